/*
 * Renders the page that stops a running scheduled job, chosen by the schedule_id request
 * parameter, and shows the result with a back button. _jspService writes fixed markup through
 * writeText, mixed with dynamic values. It first gets or creates the session's AustinContext and
 * forwards to the login page if the security context is invalid. It then checks page access,
 * applies any locale parameter, logs usage, and builds the head with session-timeout scripts and a
 * breadcrumb. In the body it looks up the running job and asks RootAdmin to stop its thread. A
 * finally block commits or rolls back the DB context and unregisters the thread, and any forward
 * URL left on the GUI context is followed last.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.admin.common.RootAdmin;
import com.ibm.ccd.admin.util.RemoteValue;
import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AdminCmdEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;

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

/**
 * Implements StaleIndicator through _isStale, which hands the servlet context, cast to
 * StaleChecker, to _staticIsStale.
 */
public final class __schedule_stop extends JspBase implements StaleIndicator {

        /**
         * Declared before every textBlock field on purpose: static initializers run in source
         * order, so if it came after them its initializer would reset to true a false already set
         * by getBytes. Once false, writeText never takes the byte path.
         */
        private static boolean encodedBytesOk = true;
        /**
         * Names the charset the text blocks are encoded in; getBytes and hasEncodingChanged spell
         * the same charset out as their own literals.
         */
        private static final String  originalEncoding = "ISO-8859-1";

        /**
         * Each textBlockN string is a fixed slice of the page, and the textBlockNBytes field after
         * it holds the same slice encoded as ISO-8859-1, so writeText can send bytes without
         * re-encoding. When a slice is edited, its byte field follows automatically because it is
         * derived from the string.
         */
        private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
        /**
         * getBytes runs during class initialization, once per fragment. It returns null only when
         * ISO-8859-1 is unsupported, and then it also clears encodedBytesOk.
         */
        private static final byte[] textBlock0Bytes = getBytes(textBlock0);
        private static final String textBlock1 = "\n";
        private static final byte[] textBlock1Bytes = getBytes(textBlock1);
        private static final String textBlock2 = "\n\n";
        private static final byte[] textBlock2Bytes = getBytes(textBlock2);
        private static final String textBlock3 = "\n\n\n";
        private static final byte[] textBlock3Bytes = getBytes(textBlock3);
        /**
         * textBlock4, textBlock5 and textBlock6 are written as a group: the html start tag, an
         * optional right-to-left dir attribute written only for bidi locales, and the closing
         * bracket.
         */
        private static final String textBlock4 = "\n<html ";
        private static final byte[] textBlock4Bytes = getBytes(textBlock4);
        private static final String textBlock5 = " dir=\"RTL\" ";
        private static final byte[] textBlock5Bytes = getBytes(textBlock5);
        private static final String textBlock6 = ">\n";
        private static final byte[] textBlock6Bytes = getBytes(textBlock6);
        private static final String textBlock7 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
        private static final byte[] textBlock7Bytes = getBytes(textBlock7);
        private static final String textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
        private static final byte[] textBlock8Bytes = getBytes(textBlock8);
        private static final String textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
        private static final byte[] textBlock9Bytes = getBytes(textBlock9);
        /**
         * The tooltip script is split here so that FontLookEnd, an empty string or an inline style
         * attribute, can be printed inside the td tag of the popup markup before textBlock11
         * continues it.
         */
        private static final String textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
        private static final byte[] textBlock10Bytes = getBytes(textBlock10);
        private static final String textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
        private static final byte[] textBlock11Bytes = getBytes(textBlock11);
        private static final String textBlock12 = "\n\n<html ";
        private static final byte[] textBlock12Bytes = getBytes(textBlock12);
        private static final String textBlock13 = ">\n<head>\n<title>";
        private static final byte[] textBlock13Bytes = getBytes(textBlock13);
        private static final String textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
        private static final byte[] textBlock14Bytes = getBytes(textBlock14);
        private static final String textBlock15 = "\">\n\n";
        private static final byte[] textBlock15Bytes = getBytes(textBlock15);
        private static final String textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
        private static final byte[] textBlock16Bytes = getBytes(textBlock16);
        private static final String textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
        private static final byte[] textBlock17Bytes = getBytes(textBlock17);
        /**
         * textBlock18 through textBlock28 form one session-keepalive script. It is cut at each
         * place where _jspService prints the timeout in milliseconds or the localized confirmation
         * text, so the order of the writes must match the order of these fragments.
         */
        private static final String textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
        private static final byte[] textBlock18Bytes = getBytes(textBlock18);
        private static final String textBlock19 = ")\n        {\n            if (window.confirm(\"";
        private static final byte[] textBlock19Bytes = getBytes(textBlock19);
        private static final String textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] textBlock20Bytes = getBytes(textBlock20);
        private static final String textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] textBlock21Bytes = getBytes(textBlock21);
        private static final String textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
        private static final byte[] textBlock22Bytes = getBytes(textBlock22);
        /**
         * This fragment opens a small popup window and writes a confirm-and-submit script into it;
         * the confirmation text printed after it lands inside a JavaScript string that is itself
         * inside a single-quoted writeln argument.
         */
        private static final String textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
        private static final byte[] textBlock23Bytes = getBytes(textBlock23);
        private static final String textBlock24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] textBlock24Bytes = getBytes(textBlock24);
        private static final String textBlock25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] textBlock25Bytes = getBytes(textBlock25);
        private static final String textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
        private static final byte[] textBlock26Bytes = getBytes(textBlock26);
        private static final String textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
        private static final byte[] textBlock27Bytes = getBytes(textBlock27);
        private static final String textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
        private static final byte[] textBlock28Bytes = getBytes(textBlock28);
        private static final String textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
        private static final byte[] textBlock29Bytes = getBytes(textBlock29);
        /**
         * Declares the bookmark variables as empty strings; textBlock31 to textBlock34 are written
         * only for addable or bookmarkable pages, and they set the submenu id and call addLink on
         * the left frame when that frame exists.
         */
        private static final String textBlock30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
        private static final byte[] textBlock30Bytes = getBytes(textBlock30);
        private static final String textBlock31 = "\n   page_bookmark_mylinks_submenu_id = '";
        private static final byte[] textBlock31Bytes = getBytes(textBlock31);
        private static final String textBlock32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
        private static final byte[] textBlock32Bytes = getBytes(textBlock32);
        private static final String textBlock33 = "', '";
        private static final byte[] textBlock33Bytes = getBytes(textBlock33);
        private static final String textBlock34 = "');\n           }\n        }\n    }\n";
        private static final byte[] textBlock34Bytes = getBytes(textBlock34);
        /**
         * The breadcrumb HTML printed after this fragment replaces the contents of the parent
         * window's path_of_active_page element, if that element exists.
         */
        private static final String textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
        private static final byte[] textBlock35Bytes = getBytes(textBlock35);
        private static final String textBlock36 = "\";\n    }\n}\n\n</script>\n\n";
        private static final byte[] textBlock36Bytes = getBytes(textBlock36);
        /**
         * textBlock37 to textBlock41 wrap two escaped localized messages and the isBidiUser and
         * ignoreLengthCheck flags, each printed as the literal true or false.
         */
        private static final String textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
        private static final byte[] textBlock37Bytes = getBytes(textBlock37);
        private static final String textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
        private static final byte[] textBlock38Bytes = getBytes(textBlock38);
        private static final String textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
        private static final byte[] textBlock39Bytes = getBytes(textBlock39);
        private static final String textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
        private static final byte[] textBlock40Bytes = getBytes(textBlock40);
        private static final String textBlock41 = ";\n\n</script>\n";
        private static final byte[] textBlock41Bytes = getBytes(textBlock41);
        private static final String textBlock42 = "\n\n\n<!-- start footer -->\n\n";
        private static final byte[] textBlock42Bytes = getBytes(textBlock42);
        /**
         * Computes client render time from initialTime, set in textBlock9; _jspService then prints
         * a line that appends the server time before textBlock44 closes the script.
         */
        private static final String textBlock43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
        private static final byte[] textBlock43Bytes = getBytes(textBlock43);
        private static final String textBlock44 = "\n// alert(sPerformance);\n</script>\n\n";
        private static final byte[] textBlock44Bytes = getBytes(textBlock44);
        private static final String textBlock45 = "\n\n</body>\n</html>\n";
        private static final byte[] textBlock45Bytes = getBytes(textBlock45);

/**
 *Delete running process
 *@pagename schedule_stop
 */
static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_STOP;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_stop.jsp#1 $";
static final String cvsTagName = "$Name:  $";

private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

        /**
         * Walks from the given tag up through its ancestors and releases each classic Tag it
         * meets; SimpleTag nodes are only stepped through. A null argument ends the loop at once.
         */
        private static void releaseTags(JspTag parentTag)
        {
           //Release every tag that implements
           //javax.servlet.jsp.tagext.Tag from the parent
           //to the child. SimpleTag(s) are only walked
           //through. No tag's setParent method(s) is(are) called.
           
           JspTag tag = parentTag;
           while(tag!=null)
           {
              if(tag instanceof Tag)
              {
                 Tag current = (Tag)tag;
                 // The parent is read before release is called, so clearing state in release
                 // cannot break the walk to the next ancestor.
                 tag = current.getParent();
                 try
                 {
                    // Exceptions from release are swallowed, so one failing tag does not stop the
                    // release of the tags above it.
                    current.release();
                 } 
                 catch(Exception ex)
                 {
                     // ignore the exception
                 }
              }
              else
              {
                 // Any JspTag that is not a Tag is cast to SimpleTag; a tag of some third kind
                 // would throw ClassCastException here.
                 tag = ((SimpleTag)tag).getParent();
              }
           }
        }

       /**
        * Answers the container's staleness query by delegating to the static check with this
        * servlet's context.
        */
       public boolean _isStale() {
          return _staticIsStale((StaleChecker)getServletConfig().getServletContext() );        
       }

       /**
        * Returns true as soon as the first stale resource is found: the page itself is checked
        * first, then its five included files. It returns false only if every one of them is
        * current.
        */
       public static boolean _staticIsStale (StaleChecker isc ) {
          // initial check of last-modified timestamps on both page and included pages
          if (isc.isResourceStale("/ccd_scheduler/schedule_stop.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
          if (isc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
          if (isc.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
          if (isc.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
          if (isc.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
          if (isc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
          return false;
       }    

        /**
         * Fast path: when the bytes were encoded and the response charset is ISO-8859-1
         * compatible, the cached bytes go straight to the writer, which must then be a ByteWriter.
         * Otherwise the string is printed and the writer encodes it with the response's charset.
         */
        private static void writeText(ServletResponse resp, JspWriter out, String text, byte[] bytes)
           throws IOException
        {
            if (encodedBytesOk && !hasEncodingChanged(resp))
                ((ByteWriter)out).write(bytes, text);
            else
                out.print(text);
        }

        /**
         * Treats four charset names as compatible with the cached ISO-8859-1 bytes and returns
         * false for them. Any other name returns true, so writeText falls back to printing. For
         * example, "UTF-8" returns true; a null charset also returns true, because equals on a
         * literal with null is false.
         */
        private static boolean hasEncodingChanged(ServletResponse resp)
        {
            String currentEncoding = resp.getCharacterEncoding();
            if ("ISO-8859-1".equals(currentEncoding) ||
                "Cp1252".equals(currentEncoding) ||
                "ISO8859_1".equals(currentEncoding) ||
                "ASCII".equals(currentEncoding))
                return false;
            else
            if ("ISO-8859-1".equals(currentEncoding)) {
               // currentLocale dependent encodings: map it back to original
               return false;  
            } else  
               return true;
            
        }

        /**
         * Encodes a fragment once at class load. A null result never reaches ByteWriter, because
         * the flag it clears makes writeText check encodedBytesOk before using any bytes.
         */
        private static byte[] getBytes(String text) {
            try {
               return text.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException ex) {
               encodedBytesOk = false;
               return null;
            }
        }

        /**
         * Everything after the newline fragments below runs inside one try, whose catch sends any
         * Throwable except SkipPageException to the page's error handling. The login redirect, the
         * secured page body, the database cleanup and any pending forward happen in that order.
         */
        public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {
            getServletConfig().getServletContext();
            Object page = this;
            JspTag __jsp_parent_tag = null;
            // Creates the page context with a session and an 8192-character autoflush buffer. The
            // buffer is what lets out.clear() discard written markup before pageContext.forward;
            // once output passes that size and is flushed, the clear can no longer take it back.
            PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
            // Declares ISO-8859-1 as the response charset, which matches the encoding of the
            // cached fragments, so hasEncodingChanged normally lets writeText use the byte path.
            response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

            JspWriter out = pageContext.getOut();
            JspWriter _originalOut = out;
            // getSession(true) creates a session when none exists, so the synchronized block below
            // never locks on null.
            HttpSession session = request.getSession(true);
            
            try
            {

                // The long run of one- and two-newline fragments only reproduces blank lines in
                // the output; it carries no content.
                writeText(response, out, textBlock0, textBlock0Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);

// Called while the response is still buffered and uncommitted, so any headers it sets still reach
// the client.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);

writeText(response, out, textBlock2, textBlock2Bytes);
writeText(response, out, textBlock3, textBlock3Bytes);

/**
*
*  Name                 Get AustinContext's instance
*
*/
Object tmpObject = null;
	AustinContext ctx;
    // Locking the session makes the lookup and creation of ctx atomic. Without the lock, two
    // concurrent requests in one session could each create an AustinContext, and one would
    // overwrite the other.
    synchronized(session) {
	// ctx lives in session scope, so its locale, GUI, security and valid state carry over from one
	// request to the next in the same session.
	ctx = (AustinContext) pageContext.getAttribute ("ctx", PageContext.SESSION_SCOPE);
	if (ctx == null) {
	    ctx = new AustinContext ();
	    pageContext.setAttribute ("ctx", ctx, PageContext.SESSION_SCOPE);
	}
    }

writeText(response, out, textBlock4, textBlock4Bytes);
// Adds the dir attribute only when the user's locale belongs to a bidi region.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
writeText(response, out, textBlock5, textBlock5Bytes);
}
writeText(response, out, textBlock6, textBlock6Bytes);

// All request parameters below are read through this wrapper rather than the raw request.
HttpServletRequest servletInterceptor = new FuzaoRequest (request);
    boolean show_perf = true;
    // trigoLogin is non-null only when a trigo_login parameter is present, as normalized by
    // StringUtils.checkString with a null default.
    String trigoLogin = StringUtils.checkString (servletInterceptor.getParameter ("trigo_login"), null);
    if (null != trigoLogin) {
        // The request contains the info for a new login. We must
        // first try to initialize the security context based on
        // that info before we try to checkValid for security.
        // This is only done when the trigo_login parameter is provided.
	ctx.initializeContextFromRequest (servletInterceptor);
    }

    // An invalid security context ends the request here with a forward to the login page. This
    // happens before the inner try, so registerJSP has not run and the database cleanup finally
    // block does not run on this path.
    if (!ctx.getSecurityContext ().isValid () ) {
	String sOldURL = null;

        // The current URI and query are kept only for the secure-invoker page or a login attempt.
        // In every other case null is stored, which clears any earlier forward URL.
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
            trigoLogin != null) {
            sOldURL = servletInterceptor.getRequestURI () +
		"?" + servletInterceptor.getQueryString ();
	}
	ctx.getGUIContext ().setJSPForwardURL(sOldURL);
writeText(response, out, textBlock1, textBlock1Bytes);
        // clear whatever is there to make sure forward command is effective
        out.clear();

	// The forward works only because the buffer was just cleared and nothing has been flushed yet.
	// The return stops any further output.
	pageContext.forward (Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN));
	return;
    }
/**
*
*  Name                 Get security context to see if the user has access to the page
*
*/

try {
      // Paired with FuzaoThread.unregisterThread in the finally block below, which runs however
      // the page ends.
      FuzaoThread.registerJSP (ctx.getPageURL (subMenu));
      // Resets the session's perf log for this request; the outermost begin here is closed by the
      // end call in the finally block.
      ctx.getPerfLog ().reset ();
      ctx.getPerfLog ().begin ("Page::"+ctx.getPageURL(subMenu));
    //Check security to see if user has access
    String pageId = ctx.getPageId (subMenu);
    // The action name is the page id plus "__view". For example, a page id of X looks up the
    // action X__view.
    int objectActionId = ObjectActionInfo.getObjectActionId (pageId + "__view");
    boolean boolAccessPage = ctx.getSecurityContext ().hasAccess (objectActionId);

    //The enterprise page is always accessible
    if (ObjectActionInfo.getObjectActionName
        (objectActionId).equals ("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
        boolAccessPage = true;
    }

    //we use special way to check pane
    if (ObjectActionInfo.getObjectActionName (objectActionId).endsWith ("PANE__view") ) {
	// Any action whose name ends in PANE__view, and below any ending in SERVER__view, is granted
	// without consulting hasAccess.
	boolAccessPage = true;
    }
    
    //we use special way to check servers
    if (ObjectActionInfo.getObjectActionName (objectActionId).endsWith ("SERVER__view") ) {
	boolAccessPage = true;
    }
    
    // don't display access denied for certain pages
    boolean accessDeniedFlag
        = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)  &&
        (!boolAccessPage) &&
        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
        (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
        );

   // Access is denied when the page is not exempt and hasAccess failed, or when the page is
   // flagged Austin-only and the user is not Austin. Pages whose id starts with HELP_ (indexOf
   // equal to 0) are never marked. Denial does not stop rendering: it marks ctx invalid, and the
   // body branch below then prints a warning instead of stopping the job.
   boolean trigoAdminPageNotInAustin = ctx.getPageAustinOnlyFlag (subMenu) && (!ctx.isAustin ()); 
   if ((accessDeniedFlag || trigoAdminPageNotInAustin) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
       // if for any reason the page is not available, set the SecurityContext's valid flag to false
       ctx.setValid (false);
   }
ctx.getGUIContext().setCurrentSubMenu(subMenu);
// Captured here for the usage log below, where Austin users are logged under this company instead
// of their security context's company.
int companyId = ctx.getCompanyId ();

writeText(response, out, textBlock2, textBlock2Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock7, textBlock7Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock8, textBlock8Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
// Stays empty unless the GB18030_enabled setting is "on"; it is then printed as a style attribute
// on the tooltip cell.
String FontLookEnd = "";
if (Configuration.getValue ("GB18030_enabled", "off").equals ("on")) {
	FontLookEnd = "style=\"font-family:\u5b8b\u4f53-18030\"";
}

/**
*
*  Name                 Tooltip script
*
*/
writeText(response, out, textBlock9, textBlock9Bytes);
writeText(response, out, textBlock10, textBlock10Bytes);
out.print( FontLookEnd );
writeText(response, out, textBlock11, textBlock11Bytes);

      // Server time is measured from here, so the login and access checks above are not counted in
      // the figure printed in the footer.
      AustinTimer timer = new AustinTimer ();

    //Set locale if it was on the request
    String param_locale = servletInterceptor.getParameter ("locale");
    // Splits the locale parameter on underscores into at most language, country and variant. For
    // example, "fr_CA" gives Locale("fr","CA",""), "de" gives Locale("de","",""), and "a_b_c_d"
    // gives variant "c" with "d" dropped. Empty values and the literal "null" leave the locale
    // unchanged.
    if (null != param_locale && !param_locale.equals ("") && !param_locale.equals ("null")) {
        String aStr = "";
        String lang = aStr;
        String coun = aStr;
        String varia = aStr;
        StringTokenizer st = new StringTokenizer (param_locale, "_");
        if (st.hasMoreTokens ()) {
            lang = st.nextToken ();
            if (st.hasMoreTokens ()) {
                coun = st.nextToken ();
                if (st.hasMoreTokens ()) {
                    varia = st.nextToken ();
                }
            }
        }
        ctx.getLocaleContext ().setLocale (new Locale (lang, coun, varia ));
    }

    //Log page usage
    if ( (1 & ctx.getSecurityContext ().getLogFlag ()) == 1) {
        int nUserId = ctx.getSecurityContext ().getUserId ();
        int nCompanyId = ctx.isAustin () ? companyId :
            ctx.getSecurityContext ().getCompanyId ();
        GenSecLogUseractivityTable.insert (ctx,
                                           new GenSecLogUseractivity (nUserId,
            nCompanyId, subMenu, new Date () ));
    }

    // Records the page on the local context before the header is built.
    ctx.getLocalContext ().setPage (subMenu);

    //Print header
    ctx.getPerfLog ().begin ("Page::Header::"+ctx.getPageURL(subMenu));

//the display_look parameter rebuilds the look and feel
{
// Rebuilding the look here, before the header, means the stylesheet, result paragraphs and bottom
// row printed later all come from the new look.
boolean expr = (null != servletInterceptor.getParameter ("display_look"));
if (expr) {
     
 ctx.getGUIContext().buildLook(servletInterceptor.getParameter ("display_look"));
 
}
}


writeText(response, out, textBlock12, textBlock12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
writeText(response, out, textBlock5, textBlock5Bytes);
}
writeText(response, out, textBlock13, textBlock13Bytes);
// Prints the localized page title into the title element opened by textBlock13.
out.print( Tools.displayTitle (ctx, subMenu) );
writeText(response, out, textBlock14, textBlock14Bytes);
out.print( Const.CHARSET_VALUE );
writeText(response, out, textBlock15, textBlock15Bytes);
out.print( UtilBean.getHeadFont() );
writeText(response, out, textBlock16, textBlock16Bytes);

    writeText(response, out, textBlock17, textBlock17Bytes);

writeText(response, out, textBlock2, textBlock2Bytes);
out.print( ctx.getGUIContext().getLook().getStyleSheet() );
writeText(response, out, textBlock2, textBlock2Bytes);
out.print( UtilBean.getAppFont(ctx) );
writeText(response, out, textBlock2, textBlock2Bytes);

    // reset session code
    int maxInactiveInterval = StringUtils.checkInt (Configuration.getValue ("max_inactive_interval"), 30*60);
    // The timeout defaults to 1800 seconds when the setting is missing or not an integer, and the
    // warning fires one sixth of the way before expiry. With 1800, firstKickoutSec is 300, the
    // scripts wait (1800-300)*1000 = 1500000 ms, and the message shows 300/60 = 5 minutes. With
    // integer division a setting of 100 gives 16 seconds and a message of 0 minutes.
    int firstKickoutSec = maxInactiveInterval / 6;
writeText(response, out, textBlock18, textBlock18Bytes);
// The same millisecond threshold is printed into each timeout slot of the script: the elapsed-time
// comparisons and every setTimeout delay.
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock19, textBlock19Bytes);
// The confirmation message takes the warning period in whole minutes as its only argument.
out.print(ctx.getMessage (ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
			  new Object[] {new String (firstKickoutSec / 60 + "")}) );
writeText(response, out, textBlock20, textBlock20Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock21, textBlock21Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock22, textBlock22Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock23, textBlock23Bytes);
out.print(ctx.getMessage (ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
			  new Object[] {new String (firstKickoutSec / 60 + "")}) );
writeText(response, out, textBlock24, textBlock24Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock25, textBlock25Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock26, textBlock26Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock27, textBlock27Bytes);
out.print((maxInactiveInterval - firstKickoutSec) * 1000 );
writeText(response, out, textBlock28, textBlock28Bytes);
out.print( UtilBean.getToolbarPos(ctx) );
writeText(response, out, textBlock29, textBlock29Bytes);
// Builds a breadcrumb from the current page up to the root menu. sb starts with the current page's
// bold name, and each loop pass prepends a linked ancestor and a separator.
StringBuffer submenuHeader = new StringBuffer();
StringBuffer sb = new StringBuffer();
TopMenu2 parentMenu = ctx.getMenu(subMenu);

// The color scheme is taken from the current page's menu before the loop climbs, so every
// separator uses this one scheme.
IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(
parentMenu.getColorSchemeName());

submenuHeader.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

sb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
sb.append("<b><font color='#111111'>");
sb.append(parentMenu.getMainPageName(ctx));
sb.append("</font></b></td>");

// Prepend a link for every parent menu
while (parentMenu.getParentMenu() != null)
{

   parentMenu = parentMenu.getParentMenu();
    // The topmost menu, which has no parent, is labeled with getName; every intermediate ancestor
    // uses its main page name. For a chain A over B over C, with C the current page, the result is
    // A, separator, B linked, separator, C.
    String menuLabel = null == parentMenu.getParentMenu() ? parentMenu.getName() : parentMenu.getMainPageName(ctx);
    // Keeps the tail built so far so that the new ancestor cell can be placed in front of it.
    StringBuffer sb1 = sb;
    sb = new StringBuffer();
    sb.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"  );
    sb.append(ctx.getPageURL(parentMenu.getMainPageId()));
    sb.append("'><b><font color='#111111'>");
    sb.append(menuLabel);
    sb.append("</font></b></a></td>");
    sb.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
   
    sb.append(sb1);
}
submenuHeader.append(sb);
    submenuHeader.append("</tr></table>");

    // Register bookmarkable pages with the last visited links
    String myLinksTitle = "";
    writeText(response, out, textBlock30, textBlock30Bytes);
    // Registers the page with the left frame's last-visited links only when it is addable or
    // bookmarkable. myLinksTitle holds the link markup, escaped for JavaScript because it is
    // printed inside a quoted script string.
    if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
            myLinksTitle = "<a class=popupMenu target=rightframe href=\"" + 
                              ctx.getPageURL(subMenu) + "\">" +
                              "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                              ctx.getPageTitle(subMenu) +
                              "</td></a>";

writeText(response, out, textBlock31, textBlock31Bytes);
out.print( ctx.getPageId(subMenu) );
writeText(response, out, textBlock32, textBlock32Bytes);
out.print( subMenu );
writeText(response, out, textBlock33, textBlock33Bytes);
out.print( StringUtils.escapeForJS(myLinksTitle) );
writeText(response, out, textBlock34, textBlock34Bytes);
}
writeText(response, out, textBlock35, textBlock35Bytes);
out.print( submenuHeader.toString() );
writeText(response, out, textBlock36, textBlock36Bytes);

    //Hidden page identifiers
    out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
    out.println("<input type=hidden name=pageStr value='"+ctx.getPageId (subMenu)+"'>");
    ctx.getPerfLog ().end ("Page::Header::"+ctx.getPageURL(subMenu));
    ctx.getPerfLog ().begin ("Page::Body::"+ctx.getPageURL(subMenu));
    //Write body html
    if (!ctx.isValid ()) {
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1) );
    out.println(ctx.getMessage (ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>" );
    out.println(ctx.getGUIContext().getLook().endParagraph());
        //Restore valid status
        ctx.setValid (true);
    } else {
writeText(response, out, textBlock37, textBlock37Bytes);
out.print( StringUtils.escapeForJS((ctx.getMessage (ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)).toString()) );
writeText(response, out, textBlock38, textBlock38Bytes);
out.print( StringUtils.escapeForJS((ctx.getMessage (ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)).toString()) );
writeText(response, out, textBlock39, textBlock39Bytes);
out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" );

//we need to ignore client-side length check for Japan company as its input method needs to
//input more chars and then convert them to the final string.
writeText(response, out, textBlock40, textBlock40Bytes);
// Depends on the server's default locale, not the user's, so it applies to every user of a ja_JP
// installation.
out.print( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" );
writeText(response, out, textBlock41, textBlock41Bytes);

       writeText(response, out, textBlock3, textBlock3Bytes);

// The button list gets a single back button, added after the result is printed.
ButtonList bl = new ButtonList();
BackLink backLink = new BackLink(servletInterceptor);

    /**
    *
    *  Name                 Stop Schedule
    *
    */
    String result = ctx.getMessage (ResourceList.SCHEDULER_INFO_CANNOT_FIND_SCHEDULE_IN_RUNNING_SCHEDULES_LIST).toString();
    // The result message starts as "not in running list" and keeps it when no running record
    // exists or the first record's schedule id differs. An id that fails isScheduleIdValid gets
    // the "cannot find schedule" message without any lookup.
    int scheduleId = Checks.checkScheduleId (servletInterceptor.getParameter ("schedule_id"));
    if (Checks.isScheduleIdValid (scheduleId)) {
        try {
            // Call static method on JobStatus to get status
            RunningInfo[] result2 = JobStatus.getRunningBySchId (scheduleId);

            // Only the first running record is used, and its schedule id is checked again before
            // anything is stopped.
            if (null != result2 && result2.length != 0) {
                RunningInfo ri = result2[0];

                // See if a record was returned with the correct Schedule ID
                if (ri.getScheduleId () == scheduleId) {

                    String svcShortName = ri.getSvcShortName ();
                    int threadIndex = ri.getThreadIndex ();

                    // Stop the thread with RootAdmin
                    RemoteValue rv = RootAdmin.execCmdOnSvc (svcShortName,
                        AdminCmdEnum.STOP_THREAD_ENUM, null, null, threadIndex);
                    // rv reports whether the stop-thread command succeeded on the service that
                    // owns the thread. On failure its own status text is shown instead of a
                    // localized message.
                    if (rv.getStatus ()) {
                        result = ctx.getMessage (ResourceList.SCHEDULER_INFO_STOP_SCHEDULE).toString();
                    } else {
                        result = rv.getStringStatus ();
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable from the lookup or the stop command is printed and replaced with a
            // generic error message, so the page still renders normally.
            t.printStackTrace ();
            result = ctx.getMessage (ResourceList.SCHEDULER_INFO_ERROR_STOP_SCHEDULE).toString();
        }
    } else {
    	result = ctx.getMessage (ResourceList.SCHEDULER_INFO_CANNOT_FIND_SCHEDULE).toString();
    }

    // The result is shown in a result paragraph, followed by the button list.
    out.println(UtilBean.showResult(ctx, result));

bl.addButton(ctx, backLink);
       writeText(response, out, textBlock1, textBlock1Bytes);
       out.print( bl );
       writeText(response, out, textBlock2, textBlock2Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock42, textBlock42Bytes);
    }
    // Closes the body timing, which is opened in both branches, so a denied page and a stopped job
    // are both timed.
    ctx.getPerfLog ().end ("Page::Body::"+ctx.getPageURL(subMenu));
    /**
    *
    *  Name                 Page performance
    *
    */
writeText(response, out, textBlock43, textBlock43Bytes);
// Stopping the timer and recording the performance figure are wrapped so that any failure there
// cannot prevent the footer and closing tags below from being written.
try { timer.stop (); out.println ("sPerformance += \"[Server (ms): "+timer.getDiff ()+"]\";");
AustinPerformance.update (subMenu, timer.getDiff ()); }catch (Throwable t) {t.printStackTrace ();}
writeText(response, out, textBlock44, textBlock44Bytes);
    /**
    *
    *  Name                 Display bottom menu
    *
    */
    //Print footer
    
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
writeText(response, out, textBlock45, textBlock45Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);
       writeText(response, out, textBlock2, textBlock2Bytes);
       writeText(response, out, textBlock1, textBlock1Bytes);

} catch (Throwable t) {
        // By default an error produces a script that sends the top window to the static error
        // page, with the user's locale setting, or an empty string, as the locale parameter. ctx
        // is always assigned before this try begins.
        String resultError = "<script language=\"JavaScript\">\ntop.document.location.href = \"" +
                Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
		+ "?locale=" + StringUtils.checkString
		(ctx.getSecurityContext ().getUserSettingValue
		 (UserSettingEnum.LOCALE_ENUM.db,
		  "DEFAULT_INSTANCE"), "") + "\"\n" +
                "</script>\n";

    try {
	// AustinException is treated as expected. Any other Throwable is logged under jsp.footer
	// first, so it is easy to find in the trace.
	if (!(t instanceof AustinException)) {
	    // Unexpected exception, log it an add a marker to easily
	    // locate problems in the trace file
	    Logger logger = Logger.getLogger ("jsp.footer");
	    logger.error ("Not an AustinException", t);
	}

	// only display errors in an instance is explicitely requested
	// and Austin is accessing the system
	String strFlag = Configuration.getValue ("exception_visible", "");
	// The stack trace is shown on the page only when exception_visible is exactly "true" and the
	// user is Austin; in every other case the redirect script stays.
	boolean showErrorFlag = "true".equals (strFlag)
	    && ctx.isAustin ();

	if (showErrorFlag) {
	    final int BLOCK = 1000;
	    CharArrayWriter buff;
	    PrintWriter printer;
	    // The writer starts at 1000 characters and grows as needed, so a long trace is not cut
	    // off.
	    buff = new CharArrayWriter (BLOCK);
	    printer = new PrintWriter (buff);
	    t.printStackTrace (printer);
	    resultError = UtilBean.showError (ctx, buff.toString ());
	    printer.close ();
	}
    } catch (Throwable e) {
        // Ignore exception as there's noting we can do about that.
    } finally {
        // Runs even if building the trace failed, so the client always receives one of the two
        // error outputs.
        out.println (resultError);
    }
} finally {
      //Cleanup process
      try {
        // Cleans up the DB context and closes the page timing first. It then opens a transaction
        // that covers the perf log dump and the optional profile link, commits it on success, and
        // rolls it back if any step throws.
        ctx.getDBContext ().cleanUp ();
        ctx.getPerfLog ().end ("Page::"+ctx.getPageURL(subMenu));

        ctx.getDBContext ().useTransaction ();

        int profile_id = ctx.getPerfLog ().dump ();
	try {
        // The profile link appears only when the session holds a PERF_POPUP entry. It points to
        // the profile analysis page with the id returned by dump.
        if (ctx.getSessionContext ().getFromSession ("PERF_POPUP") != null && show_perf) {
            String profile_popup_url = Tools.getURL(ctx,
						    ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                + "?profile_id=" + profile_id;
            String page_profile_link = UtilBean.getSubmitButtonJS (ctx,
                "<b><u> Page Profile </u></b>",
                "onClick=\"openTrigoPopupWin('" +
                profile_popup_url + "'); return false;\"", false, null);
            out.println(UtilBean.showResult (ctx, "Profile info for " + profile_id + " ready at " + page_profile_link));
        }
	} catch (Throwable t) {
	    // A failure while building the profile link is logged here, so it does not undo the
	    // transaction.
	    Logger logger = Logger.getLogger ("jsp.footer");
	    logger.error ("Could not display popup", t);
	}
        ctx.getDBContext ().commit ();

      } catch (Throwable t) {
        // Rolls back the work done since useTransaction and logs the failure under jsp.footer.
        ctx.getDBContext ().rollback ();
        t.printStackTrace ();
	    Logger logger = Logger.getLogger ("jsp.footer");
	    logger.error ("Performance: rollback", t);
      } finally {
        // Always runs, so the DB context is cleaned up and the thread registered by registerJSP is
        // released even after a rollback.
        ctx.getDBContext ().cleanUp ();
        FuzaoThread.unregisterThread ();
      }
    }

    // A forward URL may have been set on the GUI context while this request ran. It is followed
    // only after the database cleanup above, and any query parameters stored with it are added
    // first.
    if (null != ctx && null != ctx.getGUIContext () && ctx.getGUIContext ().isJSPForwardSet ()) {

	// Append additional parameters to forward URL
	StringBuffer sb = new StringBuffer("");
	// The parameters are joined as ?name=value&name=value in the HashMap's iteration order, which
	// is unspecified. For example, a=1 and b=2 may give "?a=1&b=2" or "?b=2&a=1".
	HashMap parameters = ctx.getGUIContext ().getJSPForwardParams ();
	if(parameters != null && parameters.size () > 0) {
	    int i = 0;
	    Map.Entry me;
	    for (Iterator iter = parameters.entrySet ().iterator (); iter.hasNext ();) {
		me  = (Map.Entry) iter.next ();
		String name = (String) me.getKey ();
		String value = (String) me.getValue ();
		if (i == 0){
		    sb.append("?" + name + "=" + value + "");
		} else{
		    sb.append("&" + name + "=" + value + "");
		}
		i++;
	    }
	}
	// The query part is encoded as UTF-8 and those bytes are read back as ISO8859-1, so each
	// non-ASCII character becomes one character per UTF-8 byte, while ASCII text is unchanged. For
	// example, an é becomes two characters.
	String toURL = ctx.getGUIContext ().getJSPForwardURL () + 
        			new String (sb.toString ().getBytes ("UTF-8"),"ISO8859-1");

	// Clearing the stored URL keeps the next request in this session from forwarding again.
	ctx.getGUIContext ().setJSPForwardURL (null);
        
        // clear writer to make sure that the forward command is effective
        out.clear();
	// The forward depends on the buffer not having been flushed, because the page body has already
	// been written and was only just cleared.
	pageContext.forward (toURL);
        return;
    }

writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
writeText(response, out, textBlock1, textBlock1Bytes);
            }
            catch (Throwable t)
            {
                // SkipPageException ends the page silently. Any other Throwable first unwinds
                // pushed body writers back to the original writer and releases tags, then goes to
                // the page's error handling.
                if (!(t instanceof SkipPageException))
                {
                    // popBody is called until out is the original writer again, so the error
                    // output goes to the real response and not to a nested body buffer.
                    for (; out != null && out != _originalOut ; out = pageContext.popBody());
                    releaseTags(__jsp_parent_tag);
                    pageContext.handlePageException(t);
                }
            }
        }
    }
