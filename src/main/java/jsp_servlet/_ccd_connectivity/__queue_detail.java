/*
 * Serves the message queue detail page, letting a user add a queue, view it read-only, or edit its
 * name, description, protocol and sync script path. Each request finds or creates the session's
 * AustinContext and forwards to the login page when the security context is invalid. Otherwise it
 * checks page access, writes the shared header with session-timeout and breadcrumb scripts, then
 * runs the doit-driven body that loads, saves or just renders the queue. Static markup goes
 * through writeText, which sends the ISO-8859-1 bytes prepared at class load unless the response
 * encoding differs. A finally block closes the database context and performance log, and a forward
 * URL stored in the GUI context is followed last.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.MsgQueueProtocolEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenQueMquQueueTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.NewSpecWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose _jspService builds the whole response; as a StaleIndicator it answers through
 * _isStale whether the page or its included files need reloading.
 */
public final class __queue_detail
    extends JspBase
  implements StaleIndicator
{
        /**
         * Cleared by toIsoBytes when ISO-8859-1 is unavailable, which makes writeText print
         * strings instead of writing the null byte arrays. Its declaration must stay above the
         * chunk fields: static initializers run top to bottom, so its true value is assigned first
         * and a false set by a later toIsoBytes call stays in place.
         */
        private static boolean ENCODED_BYTES_OK = true;
        /**
         * Charset of every chunkNBytes array; hasEncodingChanged treats four names as matching it,
         * and _jspService puts the same charset on the Content-Type header.
         */
        private static final String ORIGINAL_ENCODING = "ISO-8859-1";

        /**
         * Each chunkN string is a fixed piece of page text, and the chunkNBytes field after it
         * holds the same text encoded once at class load; _jspService always passes a literal
         * together with the bytes of the matching chunk, so both arguments to writeText carry
         * identical text.
         */
        private static final String chunk0 = 
"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
        private static final byte[] chunk0Bytes = toIsoBytes(chunk0);


        private static final String chunk1 = 
"\n";
        private static final byte[] chunk1Bytes = toIsoBytes(chunk1);


        private static final String chunk2 = 
"\n\n\n";
        private static final byte[] chunk2Bytes = toIsoBytes(chunk2);


        private static final String chunk3 = 
"\n\n";
        private static final byte[] chunk3Bytes = toIsoBytes(chunk3);


        private static final String chunk4 = 
"\n<html ";
        private static final byte[] chunk4Bytes = toIsoBytes(chunk4);


        /**
         * Written right after "<html " only when the context locale is a bidi region, turning the
         * page right-to-left.
         */
        private static final String chunk5 = 
" dir=\"RTL\" ";
        private static final byte[] chunk5Bytes = toIsoBytes(chunk5);


        private static final String chunk6 = 
">\n";
        private static final byte[] chunk6Bytes = toIsoBytes(chunk6);


        private static final String chunk7 = 
"<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
        private static final byte[] chunk7Bytes = toIsoBytes(chunk7);


        private static final String chunk8 = 
"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
        private static final byte[] chunk8Bytes = toIsoBytes(chunk8);


        private static final String chunk9 = 
"\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
        private static final byte[] chunk9Bytes = toIsoBytes(chunk9);


        /**
         * chunk10 and chunk11 are written on either side of fontClause, which lands inside the td
         * tag of the tooltip markup built by the script's show function.
         */
        private static final String chunk10 = 
"\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
        private static final byte[] chunk10Bytes = toIsoBytes(chunk10);


        private static final String chunk11 = 
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
        private static final byte[] chunk11Bytes = toIsoBytes(chunk11);


        private static final String chunk12 = 
"\n\n<html ";
        private static final byte[] chunk12Bytes = toIsoBytes(chunk12);


        private static final String chunk13 = 
">\n<head>\n<title>";
        private static final byte[] chunk13Bytes = toIsoBytes(chunk13);


        private static final String chunk14 = 
"</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
        private static final byte[] chunk14Bytes = toIsoBytes(chunk14);


        private static final String chunk15 = 
"\">\n\n";
        private static final byte[] chunk15Bytes = toIsoBytes(chunk15);


        private static final String chunk16 = 
"\n<script src=\"/js/tools.js\"></script>\n\n";
        private static final byte[] chunk16Bytes = toIsoBytes(chunk16);


        private static final String chunk17 = 
"\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
        private static final byte[] chunk17Bytes = toIsoBytes(chunk17);


        /**
         * chunk18 to chunk28 form the session-timeout script; the gaps between them are filled at
         * request time with the warning threshold in milliseconds and the localized timeout
         * message.
         */
        private static final String chunk18 = 
"\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
        private static final byte[] chunk18Bytes = toIsoBytes(chunk18);


        private static final String chunk19 = 
")\n        {\n            if (window.confirm(\"";
        private static final byte[] chunk19Bytes = toIsoBytes(chunk19);


        private static final String chunk20 = 
"\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] chunk20Bytes = toIsoBytes(chunk20);


        private static final String chunk21 = 
");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] chunk21Bytes = toIsoBytes(chunk21);


        private static final String chunk22 = 
"-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
        private static final byte[] chunk22Bytes = toIsoBytes(chunk22);


        private static final String chunk23 = 
")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
        private static final byte[] chunk23Bytes = toIsoBytes(chunk23);


        private static final String chunk24 = 
"\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] chunk24Bytes = toIsoBytes(chunk24);


        private static final String chunk25 = 
");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] chunk25Bytes = toIsoBytes(chunk25);


        private static final String chunk26 = 
"-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] chunk26Bytes = toIsoBytes(chunk26);


        private static final String chunk27 = 
");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] chunk27Bytes = toIsoBytes(chunk27);


        private static final String chunk28 = 
");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
        private static final byte[] chunk28Bytes = toIsoBytes(chunk28);


        private static final String chunk29 = 
"\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
        private static final byte[] chunk29Bytes = toIsoBytes(chunk29);


        private static final String chunk30 = 
"\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
        private static final byte[] chunk30Bytes = toIsoBytes(chunk30);


        /**
         * chunk31 to chunk34 are written only for pages that are addable or bookmarkable, with the
         * page id, the numeric page object id and a JS-escaped link placed between them.
         */
        private static final String chunk31 = 
"\n   page_bookmark_mylinks_submenu_id = '";
        private static final byte[] chunk31Bytes = toIsoBytes(chunk31);


        private static final String chunk32 = 
"';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
        private static final byte[] chunk32Bytes = toIsoBytes(chunk32);


        private static final String chunk33 = 
"', '";
        private static final byte[] chunk33Bytes = toIsoBytes(chunk33);


        private static final String chunk34 = 
"');\n           }\n        }\n    }\n";
        private static final byte[] chunk34Bytes = toIsoBytes(chunk34);


        private static final String chunk35 = 
"\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
        private static final byte[] chunk35Bytes = toIsoBytes(chunk35);


        private static final String chunk36 = 
"\";\n    }\n}\n\n</script>\n\n";
        private static final byte[] chunk36Bytes = toIsoBytes(chunk36);


        /**
         * chunk37 to chunk41 define the SMARTRENDERER messages and two client flags, filled with
         * JS-escaped message text and literal true or false values.
         */
        private static final String chunk37 = 
"\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
        private static final byte[] chunk37Bytes = toIsoBytes(chunk37);


        private static final String chunk38 = 
"\";\n  this.ITEM_MODIFIED_JS = \"";
        private static final byte[] chunk38Bytes = toIsoBytes(chunk38);


        private static final String chunk39 = 
"\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
        private static final byte[] chunk39Bytes = toIsoBytes(chunk39);


        private static final String chunk40 = 
";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
        private static final byte[] chunk40Bytes = toIsoBytes(chunk40);


        private static final String chunk41 = 
";\n\n</script>\n";
        private static final byte[] chunk41Bytes = toIsoBytes(chunk41);


        /**
         * chunk42 to chunk46 build the form that opens the queue's message list and the two submit
         * functions its buttons call; the gaps receive the list page URL, the queue id, the back
         * link fields and the queue name label.
         */
        private static final String chunk42 = 
"\n\n\n<form method='post' name='queue_message_list_form' action='";
        private static final byte[] chunk42Bytes = toIsoBytes(chunk42);


        private static final String chunk43 = 
"'>\n   <input type=hidden name=queue_id value='";
        private static final byte[] chunk43Bytes = toIsoBytes(chunk43);


        private static final String chunk44 = 
"'>\n   ";
        private static final byte[] chunk44Bytes = toIsoBytes(chunk44);


        private static final String chunk45 = 
"\n</form>\n\n\n<script language=\"JavaScript\">\n\n\nfunction submit_queue_detail_form()\n{\n    var f = document.queue_detail_form;\n    var s = checkText(f.queueName, \"";
        private static final byte[] chunk45Bytes = toIsoBytes(chunk45);


        private static final String chunk46 = 
"\");\n\n    if(s != \"\")\n    {\n        showError(s);\n        return;\n    }\n    f.submit();\n}\n\nfunction submit_queue_message_list_form()\n{\n    var f = document.queue_message_list_form;\n\n    f.submit();\n\n}\n</script>\n\n";
        private static final byte[] chunk46Bytes = toIsoBytes(chunk46);


        private static final String chunk47 = 
"\n\n\n<!-- start footer -->\n\n";
        private static final byte[] chunk47Bytes = toIsoBytes(chunk47);


        /**
         * chunk48 and chunk49 wrap the line that appends server time, so the client-side
         * sPerformance string ends up with both the client and the server figures.
         */
        private static final String chunk48 = 
"\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
        private static final byte[] chunk48Bytes = toIsoBytes(chunk48);


        private static final String chunk49 = 
"\n// alert(sPerformance);\n</script>\n\n";
        private static final byte[] chunk49Bytes = toIsoBytes(chunk49);


        private static final String chunk50 = 
"\n\n</body>\n</html>\n";
        private static final byte[] chunk50Bytes = toIsoBytes(chunk50);


  /**
   * Page object id of this page; it selects the page URL, title, access action, menu, performance
   * labels and the user activity record.
   */
  static int subMenu=ResourceList.PAGE_OBJ_QUEUE_DETAIL;

  static final String cvsHeader="$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/queue_detail.jsp#1 $";
  static final String cvsTagName="$Name:  $";
  
  /**
   * Releases classic Tag handlers from the given tag up through its parents, passing SimpleTag
   * parents by getParent only since they have no release; an exception from release is ignored so
   * the rest of the chain is still released. It is called with __jsptag, which stays null here, so
   * the loop ends at once.
   */
  private static void releaseTags(JspTag tag)
  {
    Object current = tag;
    while (current != null) {
      if (current instanceof Tag) {
        Tag t = (Tag) current;
        current = t.getParent();

        try {
          t.release();
        } catch (Exception e) {
        }
      } else {
        current = ((SimpleTag) current).getParent();
      }
    }
  }
  
  /**
   * Requires the servlet context to implement StaleChecker; the cast fails otherwise.
   */
  public boolean _isStale()
  {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }
  
  /**
   * Returns true as soon as any one of the six resources, the page itself and the five included
   * files, reports itself stale, and false only when none does.
   */
  public static boolean _staticIsStale(StaleChecker ctx)
  {
    if (ctx.isResourceStale("/ccd_connectivity/queue_detail.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (ctx.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (ctx.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (ctx.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (ctx.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (ctx.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

    /**
     * Uses the pre-encoded bytes only while encoding at class load worked and the response still
     * uses a compatible charset; in every other case the string is printed and the writer encodes
     * it. The byte path relies on the page writer being a ByteWriter, and str and bytes must hold
     * the same text because either may be sent.
     */
    private static void writeText(ServletResponse response, JspWriter out, String str, byte[] bytes)
            throws IOException {
        if (!ENCODED_BYTES_OK || hasEncodingChanged(response))
            out.print(str);
        else
            ((ByteWriter)out).write(bytes, str);
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other name,
     * including a null encoding. For example a response switched to UTF-8 gives true, so writeText
     * falls back to printing strings.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
        String encoding = res.getCharacterEncoding();
        if ((ORIGINAL_ENCODING.equals(encoding))
            || ("Cp1252".equals(encoding))
            || ("ISO8859_1".equals(encoding))
            || ("ASCII".equals(encoding)))
            {
            return false;
            }
        if (ORIGINAL_ENCODING.equals(encoding))
            return false;
        else
            return true;
    }

    /**
     * Runs during static initialization for every chunk; on failure it records the problem in
     * ENCODED_BYTES_OK and returns null, so a missing charset does not stop the class from
     * loading.
     */
    private static byte[] toIsoBytes(String translate) {
        try {
            return translate.getBytes(ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            // fall back to printing the strings instead of writing the bytes
            ENCODED_BYTES_OK = false;
        }
        return null;
    }


    /**
     * Replaces the five characters that can end an HTML attribute or start markup with entities
     * and copies all others; null gives null. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
     * Used for the queue values placed into the page and its hidden fields, except the editable
     * description.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Obtained once in the static block below, when the class loads.
     */
    private static JspFunctionMapper functionMapper;
    static {
      functionMapper = JspFunctionMapper.getInstance();
    }
/**
 * The page logic sits in one try whose catch hands every Throwable except SkipPageException to the
 * page context's error handling after restoring the page writer, so anything the inner blocks do
 * not catch ends there.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __jsptag = null;
          PageContext pageContext = null;
          
          __queue_detail page = this;
          // The 8192-character buffer is what lets the later out.clear calls drop text already
          // written before a forward; clear can only discard output that autoflush has not yet
          // sent.
          pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
          // Declares ISO-8859-1 so that hasEncodingChanged normally returns false and writeText
          // can send the pre-encoded bytes.
          response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
          JspWriter out = pageContext.getOut();
          JspWriter writer = out;
          // Creating the session here guarantees a non-null object to synchronize on below.
          HttpSession session = request.getSession(true);
          try {
            writeText(response, out,
          "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n"
          , chunk0Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n\n"
          , chunk2Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
 
HTTPUtils.setHttpServletResponseHeadersForHTML( response ); 
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            writeText(response, out,
          "\n\n\n"
          , chunk2Bytes);

AustinContext ctx = null;
// Lookup and creation happen under the session lock so two parallel requests of one session cannot
// each store their own context; every later page of the session reuses this one.
synchronized (session)
{
   ctx =(AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);

   if (ctx==null)
   {
      ctx=new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
   }
}	//end synchronize

            writeText(response, out,
          "\n<html "
          , chunk4Bytes);
 // This first check uses the locale the context already holds; a locale parameter on this request
 // is applied only later, so only the second html tag below reflects it.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            writeText(response, out,
          " dir=\"RTL\" "
          , chunk5Bytes);
  } 
            writeText(response, out,
          ">\n"
          , chunk6Bytes);

    // All request parameters below are read through this wrapper rather than through the raw
    // request.
    HttpServletRequest new_request = new FuzaoRequest(request);

// enables the performance profile popup in the footer
int enabled = 1;                 

// A request carrying trigo_login re-initializes the context from the request before the validity
// check below, so a login post can make the security context valid on this same request.
String trigo_login = StringUtils.checkString(new_request.getParameter("trigo_login"),null);
if (null != trigo_login)
{
	ctx.initializeContextFromRequest(new_request);
}

// An invalid security context ends the request with a forward to the login page. A forward URL
// made of the request URI, "?" and the query string is stored only for the secure invoker page or
// a login attempt; otherwise any stored URL is cleared.
if (!ctx.getSecurityContext().isValid()) {
  	if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
		String redirectPage =  ((HttpServletRequest)new_request).getRequestURI() + "?" + ((HttpServletRequest)new_request).getQueryString();
		ctx.getGUIContext().setJSPForwardURL(redirectPage);
          } else {
		ctx.getGUIContext().setJSPForwardURL(null);
          }
                  	
            writeText(response, out,
          "\n"
          , chunk1Bytes);
// Drops the markup buffered so far so the login page's output is not preceded by this page's html
// tag.
out.clear();
String jspPageStr = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
 // params is created empty, so its length is zero and the forward goes straight to the login page
 // URL; the encoding, defaulted to ISO-8859-1 when the request has none, is read only by the
 // makeURI branch.
 String [][] params = new String[0][0];
	String encoding = new_request.getCharacterEncoding();
	if (encoding == null) {
		encoding = "ISO-8859-1";
	}
if ( params.length == 0 ) {
	pageContext.forward(jspPageStr);
	// Returning here skips the else branch's try and finally; registerJSP and the performance log
	// were not started on this path either.
	return;
}
else {
	pageContext.forward(HttpParsing.makeURI(jspPageStr, params, encoding));
	return;
}
}
else {	try {
// Paired with FuzaoThread.unregisterThread at the end of the finally below, which runs however the
// page body ends.
FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );

// The log is reset per request and the outer Page span opened here is closed in the finally; the
// Header and Body spans nest inside it.
ctx.getPerfLog().reset();
ctx.getPerfLog().begin( "Page::"+ctx.getPageURL(subMenu) );
                             
{
  // The view permission is the object action named by the page id plus __view; actions for the
  // enterprise page or ending in PANE__view or SERVER__view are granted regardless of the security
  // context.
  int id= ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
                
                boolean hasAccess=ctx.getSecurityContext().hasAccess(id);
		// always allow the enterprise page, any pane and any server page
			if(ObjectActionInfo.getObjectActionName(id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
				ObjectActionInfo.getObjectActionName(id).endsWith("PANE__view") ||
				ObjectActionInfo.getObjectActionName(id).endsWith("SERVER__view")) {
				hasAccess = true;
			}
               	// noAccess holds only when permission is missing and the page is none of the
               	// listed exempt pages; a denied user on any other page gets true.
               	boolean noAccess = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
               			!hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
               			subMenu != ResourceList.PAGE_OBJ_RENDERER &&
               			subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
               			subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

                // True for pages flagged as Austin-only when the current context is not Austin.
                boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

                // help pages stay accessible
                if ((noAccess || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
                {
                    // Marking the context invalid does not stop rendering: the body below shows a
                    // privilege warning instead of the queue form and then sets the flag back.
                    ctx.setValid(false);
                }
}
ctx.getGUIContext().setCurrentSubMenu(subMenu);
            	// Captured for the user activity record, which uses it for Austin users.
            	int companyId = ctx.getCompanyId();

            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n"
          , chunk7Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"
          , chunk8Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);

StringTokenizer localeTok;
	String fontClause = "";
	// if GB18030 is enabled, use the SimSun-18030 font so that
	// chars in the GB18030 range can be displayed
	if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
		fontClause = "style=\"font-family:" + "\u5B8B\u4F53-18030" + "\"" ;
	}

            writeText(response, out,
          "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"
          , chunk9Bytes);
            writeText(response, out,
          "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "
          , chunk10Bytes);
            out.print( String.valueOf( fontClause) );
            writeText(response, out,
          " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"
          , chunk11Bytes);
 
// Created before the header is built and stopped in the footer, so the server time it reports
// covers the header and body work.
AustinTimer timer = new AustinTimer();

String tmpParam =new_request.getParameter("locale");
// The literal string "null" is treated like a missing parameter, as is an empty string.
if(null != tmpParam && !tmpParam.equals("") && !tmpParam.equals("null"))
{
	String lang= "";
	String country="";
	String extra="";
	// Splits on underscores into at most three parts; for example fr_CA gives language fr, country
	// CA and no variant, en gives only a language, and a fourth part such as d in a_b_c_d is
	// ignored.
	localeTok = new StringTokenizer(tmpParam, "_");
	
	if (localeTok.hasMoreTokens()){
		lang = localeTok.nextToken() ;
		if(localeTok.hasMoreTokens())
		{
			country = localeTok.nextToken();
			if(localeTok.hasMoreTokens())
			{
				extra = localeTok.nextToken();
			}
		} 
	}
	// The new locale stays in the session context, so it also governs later requests, the messages
	// on this page and the bidi checks below.
	ctx.getLocaleContext().setLocale(new Locale(lang,country,extra));
}

// Only the lowest bit of the log flag matters: a flag of 3 logs the visit, a flag of 2 does not.
if (( 1 & ctx.getSecurityContext().getLogFlag()) == 1)
{
	int userId=ctx.getSecurityContext().getUserId();
        // Austin users are recorded against the context company id read earlier, everyone else
        // against their security context's company.
        int cmp_id = ctx.isAustin()?companyId: ctx.getSecurityContext().getCompanyId();
	GenSecLogUseractivityTable.insert(ctx, 
                new GenSecLogUseractivity(userId,cmp_id,subMenu, new Date()));
}

ctx.getLocalContext().setPage(subMenu);

ctx.getPerfLog().begin( "Page::Header::"+ctx.getPageURL(subMenu) );
// The look is rebuilt before its stylesheet is written below, so a display_look parameter takes
// effect on this same response.
if (null!=new_request.getParameter("display_look"))
   ctx.getGUIContext().buildLook(new_request.getParameter("display_look"));

            writeText(response, out,
          "\n\n<html "
          , chunk12Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            writeText(response, out,
          " dir=\"RTL\" "
          , chunk5Bytes);
  } 
            writeText(response, out,
          ">\n<head>\n<title>"
          , chunk13Bytes);
            out.print( String.valueOf( Tools.displayTitle(ctx, subMenu )) );
            writeText(response, out,
          "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
          , chunk14Bytes);
            out.print( String.valueOf( Const.CHARSET_VALUE));
            writeText(response, out,
          "\">\n\n"
          , chunk15Bytes);
            out.print( String.valueOf( UtilBean.getHeadFont()) );
            writeText(response, out,
          "\n<script src=\"/js/tools.js\"></script>\n\n"
          , chunk16Bytes);
            writeText(response, out,
          "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
          , chunk17Bytes);
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()) );
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            out.print( String.valueOf( UtilBean.getAppFont(ctx)));
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);

// Seconds of inactivity allowed, with 1800 as the checkInt default; the warning window is a sixth
// of it, using integer division.
int session_timeout_time = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
int session_timeout_warning_time = session_timeout_time / 6;

            writeText(response, out,
          "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
          , chunk18Bytes);
            // The client warns once this many milliseconds have passed since the last post. With
            // 1800 seconds the warning window is 300 seconds and the threshold is (1800 - 300) *
            // 1000 = 1500000 ms; with 1000 it is 166 seconds and 834000 ms. The same value fills
            // every timer gap below.
            out.print( String.valueOf( (session_timeout_time - session_timeout_warning_time) * 1000 ) );
            writeText(response, out,
          ")\n        {\n            if (window.confirm(\""
          , chunk19Bytes);
            // The message receives the window in whole minutes: 300 / 60 gives 5, while 166 / 60
            // gives 2, dropping the remainder.
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {(session_timeout_warning_time / 60) + ""})) );
            writeText(response, out,
          "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "
          , chunk20Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000) ));
            writeText(response, out,
          ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "
          , chunk21Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000) ));
            writeText(response, out,
          "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
          , chunk22Bytes);
            out.print( String.valueOf( (session_timeout_time - session_timeout_warning_time) * 1000 ) );
            writeText(response, out,
          ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""
          , chunk23Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {(session_timeout_warning_time / 60) + ""})) );
            writeText(response, out,
          "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "
          , chunk24Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000)) );
            writeText(response, out,
          ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "
          , chunk25Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000) ));
            writeText(response, out,
          "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "
          , chunk26Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000)) );
            writeText(response, out,
          ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "
          , chunk27Bytes);
            out.print( String.valueOf( ((session_timeout_time - session_timeout_warning_time) * 1000) ));
            writeText(response, out,
          ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"
          , chunk28Bytes);
            out.print( String.valueOf( UtilBean.getToolbarPos(ctx)) );
            writeText(response, out,
          "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"
          , chunk29Bytes);

	// singleMenuHTML holds the finished breadcrumb table, multipleMenusHTML collects the cells
	// that go inside its single row.
	StringBuffer singleMenuHTML = new StringBuffer();
	StringBuffer multipleMenusHTML = new StringBuffer();

	// start with the current menu
	TopMenu2 topMenu = ctx.getMenu(subMenu);
	// The color scheme of the starting menu supplies the separator image for every level,
	// including parent menus.
	IColorScheme cs = ctx.getGUIContext().getColorScheme(topMenu.getColorSchemeName());
	singleMenuHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	// The current page's own cell is plain bold text with no link, and it takes the remaining
	// width.
	multipleMenusHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	multipleMenusHTML.append("<b><font color='");
	multipleMenusHTML.append("#111111'>");
	multipleMenusHTML.append( topMenu.getMainPageName(ctx) );
	multipleMenusHTML.append("</font></b></td>");

	// walk up the parent menus, prepending each one as a link
	while (topMenu.getParentMenu() != null) {
		topMenu = topMenu.getParentMenu();
		// The top-most menu, which has no parent of its own, is labelled by its name; the menus
		// between it and the current one use their main page name.
		String displayName = (null == topMenu.getParentMenu())?topMenu.getName():topMenu.getMainPageName(ctx);
		StringBuffer multipleMenusHTML_old = multipleMenusHTML;
		multipleMenusHTML = new StringBuffer();
		multipleMenusHTML.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		multipleMenusHTML.append( ctx.getPageURL(topMenu.getMainPageId()) );
		multipleMenusHTML.append("'><b><font color='");
		multipleMenusHTML.append("#111111'>");
		multipleMenusHTML.append( displayName );
		multipleMenusHTML.append("</font></b></a></td>");
		multipleMenusHTML.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
		multipleMenusHTML.append(multipleMenusHTML_old);
	}
	singleMenuHTML.append(multipleMenusHTML);

	singleMenuHTML.append("</tr></table>");

            writeText(response, out,
          "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"
          , chunk30Bytes);
 // Registers the page with the last-visited module in the left frame only if the page may be added
 // or bookmarked; sLink is JS-escaped because it is placed inside a single-quoted string argument.
 if (ctx.getPageAddFlag(subMenu)
    || ctx.getPageBookmarkableFlag(subMenu)) {
	String pageURL = ctx.getPageURL(subMenu);
	String pageTitle = ctx.getPageTitle(subMenu);
	String sLink = "<a class=popupMenu target=rightframe href=\""+pageURL+"\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+pageTitle+"</td></a>";
            writeText(response, out,
          "\n   page_bookmark_mylinks_submenu_id = '"
          , chunk31Bytes);
            out.print( String.valueOf( ctx.getPageId(subMenu) ));
            writeText(response, out,
          "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"
          , chunk32Bytes);
            out.print( String.valueOf( subMenu));
            writeText(response, out,
          "', '"
          , chunk33Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(  sLink )));
            writeText(response, out,
          "');\n           }\n        }\n    }\n"
          , chunk34Bytes);
 } 
            writeText(response, out,
          "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""
          , chunk35Bytes);
            // The breadcrumb replaces the contents of the parent window's path_of_active_page
            // element when that element exists.
            out.print( String.valueOf( singleMenuHTML.toString() ));
            writeText(response, out,
          "\";\n    }\n}\n\n</script>\n\n"
          , chunk36Bytes);

out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
ctx.getPerfLog().end( "Page::Header::"+ctx.getPageURL(subMenu) );

ctx.getPerfLog().begin( "Page::Body::"+ctx.getPageURL(subMenu) );
// Set to invalid by the access check above. Because the context lives in the session,
// setValid(true) after the warning keeps a denied page from marking later requests invalid.
if (!ctx.isValid()) {
	
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu , ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
	
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");

	out.println(ctx.getGUIContext().getLook().endParagraph());
	ctx.setValid(true);
}
else {

	//get pre-defined Strings of SMARTRENDERER so that we can get them in javascript side
            writeText(response, out,
          "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""
          , chunk37Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString() )));
            writeText(response, out,
          "\";\n  this.ITEM_MODIFIED_JS = \""
          , chunk38Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString() )));
            writeText(response, out,
          "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "
          , chunk39Bytes);
            // Emitted as the literal true or false so the client script gets a boolean rather than
            // a string.
            out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))?"true":"false"));
            writeText(response, out,
          ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "
          , chunk40Bytes);
            // True only when the configured default locale is exactly ja_JP.
            out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP"))? "true":"false"));
            writeText(response, out,
          ";\n\n</script>\n"
          , chunk41Bytes);
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n\n"
          , chunk2Bytes);

				// retrieve parameters
				
				String doit = StringUtils.checkString(new_request.getParameter("doit"), "add");
				// origDoit keeps the action the page was first opened with across its own posts;
				// on a first visit it equals doit, which defaults to add.
				String original_doit = StringUtils.checkString(new_request.getParameter("origDoit"), doit);
				// new_doit is written into the form's hidden doit field and picks the branch of
				// the next post: add leads to submit_add, edit and both submit actions lead to
				// submit_edit, and view, a queue that was not found, or any other value keep the
				// incoming action.
				String new_doit = doit;
				// Only the exact action view gives a read-only page; add, the submit actions and
				// any unrecognised value all render input fields.
				boolean is_editable = !("view".equals(doit));
				// When queueId is absent the table's default id stands for no queue, and the
				// message list button below appears only once the id differs from it.
				int queue_id = StringUtils.checkInt(new_request.getParameter("queueId"), GenQueMquQueueTable.QUEUE_ID_DEFAULT_VALUE);
				String queue_name = StringUtils.checkString(new_request.getParameter("queueName"), GenQueMquQueueTable.NAME_DEFAULT_VALUE); 
				String queue_desc = StringUtils.checkString(new_request.getParameter("queueDesc"), GenQueMquQueueTable.DESC_DEFAULT_VALUE);
				String queue_protocol = StringUtils.checkString(new_request.getParameter("queueProtocol"), GenQueMquQueueTable.PROTOCOL_DEFAULT_VALUE);
				String queue_sync_script_path = StringUtils.checkString(new_request.getParameter("queueSyncScriptPath"), GenQueMquQueueTable.SYNC_SCRIPT_PATH_DEFAULT_VALUE);
				
				// The back link is built from request data and supplies both the first button and
				// the hidden fields that carry it through this page's own form.
				BackLink backLink = new BackLink(new_request);
				ButtonList buttons = new ButtonList();
				buttons.addFirstButton(backLink.displayBackButton(ctx));
				
				// these are forms being submitted
				if("submit_edit".equals(doit) || "submit_add".equals(doit)) { // there is data to save		
					
					// Creation or update and the commit share one transaction; an AustinException
					// rolls back everything the try did, while any other Throwable leaves through
					// the outer catch to the error page.
					try {
						MsgQueueProtocolEnum protocol = MsgQueueProtocolEnum.getEnumFromDbName(queue_protocol);
						
						if("submit_add".equals(doit)) {			// brand new queue
							
							ctx.getQueueMgr().createMsgQueue(queue_name,queue_desc,protocol,queue_sync_script_path);
							// The new id is found by looking up the queue by the name just
							// created, before the commit, so the page switches to the saved
							// queue's id.
							queue_id = ctx.getQueueMgr().getMsgQueueByName(queue_name).getQueueId();
						} else {															// editing
							
							ctx.getQueueMgr().updateMsgQueue(queue_id,queue_name,queue_desc,protocol,queue_sync_script_path);
						}
						
						// in any case, commit data 
						ctx.getDBContext().commit();
						
						// The queue name is HTML-escaped before it goes into the localized result
						// message.
						out.println( 
								UtilBean.showResult(ctx, 
										"submit_add".equals(doit) ? ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_SUCCESSFULLY_ADDED, new Object [] {escapeHtml(queue_name)}) : ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_CHANGES_SUCCESSFULLY_SAVED, new Object [] {escapeHtml(queue_name)}))
								);
						
						// A successful add therefore turns the same form into an edit of the new
						// queue, so a second submit updates it instead of creating another one.
						new_doit ="submit_edit"; // after adding/editing, this will be an edit screen
					} catch (AustinException ae) {
						// After the rollback new_doit stays at the submitted action and the fields
						// keep the posted values, so submitting again retries the same add or
						// edit.
						ctx.getDBContext().rollback();
						out.println(
								UtilBean.showError(ctx, 
										ctx.getMessage(ResourceList.QUEUE_ERROR_FAILED_SAVE_QUEUE), ae
										));
					}
				} else if ("add".equals(doit)) {
					
					new_doit ="submit_add"; // if it's 'add', the new page will hold 'submit_add' in it in a hidden field
				} else if ("view".equals(doit) || "edit".equals(doit)) { // this is the first time we enter the page, let's load the value from the queue manager
					// View and edit replace the request values with the stored ones; the protocol
					// is kept by its database name so it can preselect the dropdown.
					IMsgQueue queue = ctx.getQueueMgr().getMsgQueueById(queue_id);
					// When the id matches no queue the error is shown and the form still renders
					// with request or default values, while new_doit keeps view or edit.
					if(queue == null) { // queue not found
						out.println(
								UtilBean.showError(ctx, 
										ctx.getMessage(ResourceList.QUEUE_ERROR_QUEUE_NOT_FOUND) 
										));
					} else {
						queue_name = queue.getName();
						queue_desc = queue.getDesc();
						queue_protocol = queue.getProtocol().db;
						queue_sync_script_path = queue.getSyncScriptPath();
					
						if("edit".equals(doit)) new_doit = "submit_edit";
					}
				}
				
				// Collects the select controls added below.
				Form form = new Form(ctx,"queue_detail_form");
				
				// Only editable pages open the post form with the hidden action fields; a
				// read-only page shows the table without them.
				if(is_editable) {
					out.println(NewSpecWA.getFormAndJS(ctx,backLink,true));
					out.println("<form method='post' name='queue_detail_form' action='" + Tools.getURL(ctx, subMenu) + "'>");
					
					// doit drives the branch of the next post, origDoit carries the entry action,
					// and queueId makes an edit target the same queue.
					out.println("<input type=hidden name=doit value='" + escapeHtml(new_doit) + "'>");
					out.println("<input type=hidden name=origDoit value='" + escapeHtml(original_doit) + "'>");
					out.println("<input type=hidden name=queueId value='" + queue_id + "'>");
					out.println(backLink.getIntoForm());
				}				
				// A two-column table of label and value; the same vals array is refilled for each
				// row before addRow.
				TableBean tb = new TableBean(new_request, ctx, subMenu, ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_DETAIL), 2, null,null,"");
				String [] vals = new String[2];
				vals[0]= ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_NAME);
				// The name is escaped in both modes because it lands inside a single-quoted value
				// attribute or as page text.
				vals[1] = is_editable ? "<input type='text' name='queueName' size=60 value='" + escapeHtml(queue_name) + "'>" : escapeHtml(queue_name);
		
				tb.addRow(vals);
		
				vals[0]= ctx.getMessage(ResourceList.QUEUE_INFO_DESCRIPTION);
				// Inside the editable textarea the description passes through getRidOfLessThan
				// instead of escapeHtml; the read-only view escapes it fully.
				vals[1] = is_editable ? "<textarea name='queueDesc' cols=60 rows=5 >" + StringUtils.getRidOfLessThan(queue_desc) + "</textarea>" : escapeHtml(queue_desc);
				tb.addRow(vals);
				
				vals[0]= ctx.getMessage(ResourceList.QUEUE_INFO_PROTOCOL);
				if(is_editable) {
					// The dropdown is built from the protocol enum with the current database name
					// preselected.
					SelectInputCtrl ctl = MsgQueueProtocolEnum.newDropDown(ctx,"queueProtocol",queue_protocol);
					form.addCtrl(ctl);
					vals[1] = ctl.toString();
				} else {
					vals[1] = escapeHtml(queue_protocol);
				}
				tb.addRow(vals);
				
				vals[0]= ctx.getMessage(ResourceList.QUEUE_INFO_SCRIPT);
				
				// Script choices come from the document store directory for queue message
				// processor scripts; labels[i] is the name taken from paths[i], so both arrays
				// line up by index and an empty directory yields two empty arrays.
				String [] sync_scripts_paths = ctx.getDocStoreMgr().getSubTree(DirectoriesEnum.QMSG_PROCESSOR_SCRIPTS_DIR_ENUM.str);
				String [] sync_scripts_labels = new String[sync_scripts_paths.length];
				for (int i = 0; i < sync_scripts_labels.length; i++) {
					sync_scripts_labels[i] = StringUtils.getNameFromPath(sync_scripts_paths[i]);
				}
				
				if(is_editable) {
					// The dropdown shows the names but posts the full paths, preselects the
					// current path and adds a none option so a queue can be saved without a
					// script.
					SelectInputCtrl ctl = new SelectInputCtrl(ctx,"queueSyncScriptPath",sync_scripts_labels,sync_scripts_paths);
					ctl.setValue(queue_sync_script_path);
					ctl.setNoneOptionIncluded(true);
					form.addCtrl(ctl);
					vals[1] = ctl.toString();
				} else {
					vals[1] = escapeHtml(queue_sync_script_path);
				}
				tb.addRow(vals);
		
				out.println(tb.displayTable());
				out.println("<br><br></form>");
	
				if(is_editable) {
					// The commit button runs submit_queue_detail_form, which posts only when
					// checkText on the queue name returns an empty string and otherwise shows the
					// returned text as an error.
					buttons.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),"onclick='submit_queue_detail_form(); return false'",true,null));
				}
				
				
				// After a successful add queue_id holds the new id, so the magnifier button
				// appears on the very response that confirms the save.
				if(queue_id != GenQueMquQueueTable.QUEUE_ID_DEFAULT_VALUE) {

					buttons.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getImage(ResourceList.COMMON_IMAGE_MAGNIFIER_BUTTON),"onclick='submit_queue_message_list_form(); return false'",true,null));
				}
				
				out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
				
				out.println(
						buttons.toString()
						);
			
				// These hidden fields snapshot the current values with the original action rather
				// than new_doit, so coming back reopens the page the way it was entered. Entered
				// by edit and then saved, the page itself posts submit_edit, while this snapshot
				// still carries edit.
				String hiddens =  "<input type=\"hidden\" name=\"doit\" value=\"" + escapeHtml(original_doit) + "\">"
												+ "<input type=\"hidden\" name=\"queueId\" value=\"" + queue_id + "\">"
												+ "<input type=\"hidden\" name=\"queueName\" value=\"" + escapeHtml(queue_name) + "\">"
												+ "<input type=\"hidden\" name=\"queueDesc\" value=\"" + escapeHtml(queue_desc) + "\">" 
												+ "<input type=\"hidden\" name=\"queueSyncScriptPath\" value=\"" + escapeHtml(queue_sync_script_path) + "\">"
				                        + "<input type=\"hidden\" name=\"queueProtocol\" value=\"" + escapeHtml(queue_protocol) + "\">";
				// Returns a new back link that adds this page with its title and hidden fields;
				// its form fields are written into the message list form below.
				BackLink newBackLink = backLink.addNewLink(
						Tools.getURL(ctx, subMenu),
						ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_DETAIL),
						hiddens);
				
            writeText(response, out,
          "\n\n\n<form method='post' name='queue_message_list_form' action='"
          , chunk42Bytes);
            // The message list form posts the queue id and the extended back link to the queue
            // message list page.
            out.print( String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_QUEUE_MSG_LIST)));
            writeText(response, out,
          "'>\n   <input type=hidden name=queue_id value='"
          , chunk43Bytes);
            out.print( String.valueOf( queue_id));
            writeText(response, out,
          "'>\n   "
          , chunk44Bytes);
            out.print( String.valueOf( newBackLink.getIntoForm()));
            writeText(response, out,
          "\n</form>\n\n\n<script language=\"JavaScript\">\n\n\nfunction submit_queue_detail_form()\n{\n    var f = document.queue_detail_form;\n    var s = checkText(f.queueName, \""
          , chunk45Bytes);
            out.print( String.valueOf( ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_NAME)));
            writeText(response, out,
          "\");\n\n    if(s != \"\")\n    {\n        showError(s);\n        return;\n    }\n    f.submit();\n}\n\nfunction submit_queue_message_list_form()\n{\n    var f = document.queue_message_list_form;\n\n    f.submit();\n\n}\n</script>\n\n"
          , chunk46Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n\n<!-- start footer -->\n\n"
          , chunk47Bytes);

}	//end if ctx is valid

// Closed for both the valid and the invalid-context body.
ctx.getPerfLog().end( "Page::Body::"+ctx.getPageURL(subMenu) );

            writeText(response, out,
          "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"
          , chunk48Bytes);
 
	// Timing failures are printed and swallowed so they cannot break the rest of the footer.
	try {
		timer.stop();
		// Completes the client script's sPerformance string with the server time and records the
		// same figure for this page.
		out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
		AustinPerformance.update(subMenu, timer.getDiff());
    } catch (Throwable t) {
    	t.printStackTrace();
    }

            writeText(response, out,
          "\n// alert(sPerformance);\n</script>\n\n"
          , chunk49Bytes);

// The look's bottom row is written just before the closing body and html tags.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
            writeText(response, out,
          "\n\n</body>\n</html>\n"
          , chunk50Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n\n"
          , chunk3Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);

    } catch (Throwable e) {
        // The error page is a script that moves the top window to the static error page with the
        // user's locale setting, or an empty value when none is set. Content already written stays
        // in the response and the script follows it.
        String userLocale = StringUtils.checkString(
            ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        String errorPage =
          "<script language=\"JavaScript\">\n" +
          "top.document.location.href = \"" +
          Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
          "?locale=" + userLocale + "\"\n" +
          "</script>\n";
        // Anything thrown while building the detailed page is dropped, and the finally still
        // writes whichever errorPage was built last.
        try {
          // show the full stack trace when exception_visible is on in an Austin context
          if (!(e instanceof AustinException))
              Logger.getLogger("jsp.footer").error("Not an AustinException", e);
	  // Only when exception_visible is exactly "true" and the context is Austin does the stack
	  // trace replace the redirect script; the trace is rendered into a character buffer and shown
	  // through showError.
	  if ("true".equals(Configuration.getValue("exception_visible","")) && (ctx.isAustin())) {
	  	CharArrayWriter caw = new CharArrayWriter(1000);
		PrintWriter pw = new PrintWriter(caw);
		e.printStackTrace(pw);
		errorPage = UtilBean.showError(ctx, caw.toString());
		pw.close();
	  }
        } catch (Throwable t2) {
          
        } finally {
          out.println(errorPage);
        }
        
    } finally {
    // Runs after every outcome of the page body. It closes the outer performance span, calls
    // useTransaction, dumps the profile and commits; any failure rolls back and is logged, and
    // cleanUp runs again in all cases.
    try
{
	
	ctx.getDBContext().cleanUp();

	ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

	ctx.getDBContext().useTransaction();

  int profile_id = -1;
  // dump returns the id of the stored profile, used in the analysis link below.
  profile_id=ctx.getPerfLog().dump(); 
  try {
  // The profile link is shown only when the session holds PERF_POPUP and enabled is still 1; a
  // failure here is logged without stopping the commit below.
  if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && enabled == 1)
  {
    String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS ) + 
      "?profile_id="+profile_id;
    String button = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>",
    "onClick=\"openTrigoPopupWin('"+ url +"'); return false;\"", false,null);
    out.println(UtilBean.showResult(ctx, "Profile info for "+profile_id+" ready at "+ button));
  }
  }
  catch (Throwable t2)
  {
    Logger.getLogger("jsp.footer").error("Could not display popup", t2);
  }

	ctx.getDBContext().commit();
  
}
catch(Throwable e)
{
	ctx.getDBContext().rollback();
	e.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback",e);
}
finally
{
   ctx.getDBContext().cleanUp();
}
// Ends the thread registration made by registerJSP, after all database work of the request.
FuzaoThread.unregisterThread();

      }
	}	//end if-else


// Runs after a rendered page too: if any code during the request stored a forward URL, the output
// so far is discarded and the request is forwarded there instead.
if (null!=ctx && null!=ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
{
	    StringBuffer strBuff = new StringBuffer("");
	    HashMap map = ctx.getGUIContext().getJSPForwardParams();
	    String key = "";
	    String value = "";
	    // The first map entry is prefixed with ? and the rest with &, key and value appended as
	    // they are; a map of a=1 and b=2 gives ?a=1&b=2 or ?b=2&a=1, following HashMap iteration
	    // order.
	    if(null!=map && map.size()>0) {
			Iterator it = map.entrySet().iterator();
			Map.Entry me = null;
			int i =0;
			while(it.hasNext()) {
				me = (Map.Entry) it.next();
				key = (String) me.getKey();
				value = (String) me.getValue();

				if(i==0){
					strBuff.append("?"  + key + "=" + value + "");
				}
				else {
					strBuff.append("&"  + key + "=" + value + "");
				}
				i++;
			}		
		}
	    // The query is encoded as UTF-8 and each byte read back as one ISO8859-1 char, so ASCII
	    // text stays the same while a character taking two UTF-8 bytes, such as an accented e,
	    // becomes two chars.
	    String redirectPage = ctx.getGUIContext().getJSPForwardURL() + 
	    					   (new String (strBuff.toString().getBytes ("UTF-8"), "ISO8859-1")) ;
	    // Clearing the stored URL keeps the session-scoped context from forwarding again on the
	    // next request.
	    ctx.getGUIContext().setJSPForwardURL(null);
	    out.clear();
	    pageContext.forward(redirectPage);
	    return;
}

            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
            writeText(response, out,
          "\n"
          , chunk1Bytes);
          } catch (Throwable t) {
            // SkipPageException ends the page silently. For any other Throwable the loop pops
            // pushed body writers until out is the page writer again, then the error goes to the
            // page context.
            if (! (t instanceof SkipPageException)) {
              // unwind any body writers pushed onto the page
              while (out != null && out != writer) {
                out = pageContext.popBody();
              }
              releaseTags(__jsptag);
              pageContext.handlePageException(t);
            }
          }
  }
}
