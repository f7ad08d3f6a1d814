/*
 * Renders the detail page for one approval request and carries out the approve, reject and cancel
 * actions posted back to it. `_jspService` writes the fixed HTML blocks through `writeText` and
 * keeps an `AustinContext` in the session. It then checks sign-on and page access and emits the
 * header, the session-timeout scripts and the breadcrumb. Next it dispatches on the `doit`
 * parameter to `changeRequestStatus` or `getRequest` and always finishes the body with
 * `displayDetails`. `getRequest` stores the loaded record and a back link in the context's local
 * map, and the other two methods read the record from there and report an error when it is absent.
 * A closing phase writes timings, turns any throwable into an error page, releases the database
 * context and may forward to a URL set during the page.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.RequestStatusEnum;
import com.ibm.ccd.common.enums.gen.RequestTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Enqueue;
import com.ibm.ccd.common.gendb.GenAppReqRequest;
import com.ibm.ccd.common.gendb.GenAppReqRequestTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.MessageBundle;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.per.modules.ApprovalModule;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.DbToMkt;
import com.ibm.ccd.connectivity.common.HTTPUtils;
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
 * Servlet for the request-detail page; the container calls `_jspService` per request and
 * `_isStale` to decide whether the page must be rebuilt.
 */
public final class __request_detail extends JspBase implements StaleIndicator {

    /**
     * Shared by every request; `getBytes` clears it when the byte encoding is unavailable, after
     * which `writeText` always prints text instead of raw bytes.
     */
    private static boolean         encodedBytesOk = true; // assume its OK for now

    /**
     * Charset used to pre-encode every block; it matches the Content-Type header set in
     * `_jspService`, which is what lets the raw bytes go out unchanged.
     */
    private final static String originalEncoding="ISO-8859-1";

    /**
     * Each blockN string is fixed page text, and its blockNBytes twin holds the same text encoded
     * once at class load so `writeText` can copy bytes without re-encoding per request.
     */
    private final static String block0="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n- {COPYRIGHT-END} -->\n\n";

    private final static byte[] block0Bytes = getBytes(block0);


    /**
     * block1, block2 and block3 are one, two and three newlines, written many times to reproduce
     * the layout whitespace between template parts.
     */
    private final static String block1="\n";

    private final static byte[] block1Bytes = getBytes(block1);


    private final static String block2="\n\n";

    private final static byte[] block2Bytes = getBytes(block2);


    private final static String block3="\n\n\n";

    private final static byte[] block3Bytes = getBytes(block3);


    /**
     * The opening html tag is split across block4 and block6 so that block5, the right-to-left
     * attribute, can be written between them for bidi locales.
     */
    private final static String block4="\n<html ";

    private final static byte[] block4Bytes = getBytes(block4);


    /**
     * Also reused for the second html tag so both tags carry the same direction.
     */
    private final static String block5=" dir=\"RTL\" ";

    private final static byte[] block5Bytes = getBytes(block5);


    private final static String block6=">\n";

    private final static byte[] block6Bytes = getBytes(block6);


    /**
     * Comment block emitted into the page body after the access checks.
     */
    private final static String block7="<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo\n-->\n";

    private final static byte[] block7Bytes = getBytes(block7);


    private final static String block8="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

    private final static byte[] block8Bytes = getBytes(block8);


    private final static String block9="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

    private final static byte[] block9Bytes = getBytes(block9);


    /**
     * block10 and block11 surround the optional font style printed between them, so that style
     * lands inside the td tag of the popup markup.
     */
    private final static String block10="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

    private final static byte[] block10Bytes = getBytes(block10);


    /**
     * The show function sizes the popup from a first, hidden display, reading scrollWidth, and
     * then shows it at the mouse offset with the selected option's text.
     */
    private final static String block11=" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

    private final static byte[] block11Bytes = getBytes(block11);


    private final static String block12="\n\n<html ";

    private final static byte[] block12Bytes = getBytes(block12);


    /**
     * block13, block14 and block15 leave gaps for the page title, the charset value and the head
     * font, printed in that order.
     */
    private final static String block13=">\n<head>\n<title>";

    private final static byte[] block13Bytes = getBytes(block13);


    private final static String block14="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

    private final static byte[] block14Bytes = getBytes(block14);


    private final static String block15="\">\n\n";

    private final static byte[] block15Bytes = getBytes(block15);


    private final static String block16="\n<script src=\"/js/tools.js\"></script>\n\n";

    private final static byte[] block16Bytes = getBytes(block16);


    private final static String block17="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

    private final static byte[] block17Bytes = getBytes(block17);


    /**
     * block18 through block28 form the session-timeout script; each gap between them receives
     * either the warning delay in milliseconds or the localized timeout message.
     */
    private final static String block18="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private final static byte[] block18Bytes = getBytes(block18);


    /**
     * The timeout message goes into a double-quoted JavaScript string inside window.confirm.
     */
    private final static String block19=")\n        {\n            if (window.confirm(\"";

    private final static byte[] block19Bytes = getBytes(block19);


    private final static String block20="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private final static byte[] block20Bytes = getBytes(block20);


    private final static String block21=");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private final static byte[] block21Bytes = getBytes(block21);


    private final static String block22="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private final static byte[] block22Bytes = getBytes(block22);


    /**
     * For non-IE4 browsers the confirm runs in a small popup that submits a reset form back to the
     * server.
     */
    private final static String block23=")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

    private final static byte[] block23Bytes = getBytes(block23);


    private final static String block24="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

    private final static byte[] block24Bytes = getBytes(block24);


    private final static String block25=");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private final static byte[] block25Bytes = getBytes(block25);


    /**
     * The IE4 branch writes a hidden iframe and a form targeting it, so confirming the reset
     * submits without leaving the page.
     */
    private final static String block26="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private final static byte[] block26Bytes = getBytes(block26);


    private final static String block27=");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private final static byte[] block27Bytes = getBytes(block27);


    private final static String block28=");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

    private final static byte[] block28Bytes = getBytes(block28);


    /**
     * Closes the head and opens the body, whose onload runs doInitialStuff.
     */
    private final static String block29="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

    private final static byte[] block29Bytes = getBytes(block29);


    /**
     * Opens the content div and declares the bookmark variables that block31 to block34 fill only
     * for addable or bookmarkable pages.
     */
    private final static String block30="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

    private final static byte[] block30Bytes = getBytes(block30);


    /**
     * Receives the page id string.
     */
    private final static String block31="\n   page_bookmark_mylinks_submenu_id = '";

    private final static byte[] block31Bytes = getBytes(block31);


    /**
     * Adds the page link to the left frame's last-visited list when that frame and its module
     * instance exist; the gaps receive the numeric page id and the link HTML.
     */
    private final static String block32="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

    private final static byte[] block32Bytes = getBytes(block32);


    private final static String block33="', '";

    private final static byte[] block33Bytes = getBytes(block33);


    private final static String block34="');\n           }\n        }\n    }\n";

    private final static byte[] block34Bytes = getBytes(block34);


    /**
     * Copies the breadcrumb HTML into the parent document's path_of_active_page element when both
     * exist.
     */
    private final static String block35="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

    private final static byte[] block35Bytes = getBytes(block35);


    private final static String block36="\";\n    }\n}\n\n</script>\n\n";

    private final static byte[] block36Bytes = getBytes(block36);


    /**
     * block37 to block41 define client-side flags and messages; the gaps receive two JS-escaped
     * messages, then the bidi flag and the length-check flag as true or false.
     */
    private final static String block37="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

    private final static byte[] block37Bytes = getBytes(block37);


    private final static String block38="\";\n  this.ITEM_MODIFIED_JS = \"";

    private final static byte[] block38Bytes = getBytes(block38);


    private final static String block39="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

    private final static byte[] block39Bytes = getBytes(block39);


    private final static String block40=";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

    private final static byte[] block40Bytes = getBytes(block40);


    private final static String block41=";\n\n</script>\n";

    private final static byte[] block41Bytes = getBytes(block41);


    /**
     * `submit_doit` writes the action name into the hidden doit field of repost_form and submits
     * it; the buttons built by `displayDetails` call it, and the value reaches the dispatch in
     * `_jspService`.
     */
    private final static String block42="\n\n<script language='JavaScript'>\nfunction submit_doit(doitValue)\n{\n    var f = document.repost_form;\n    f.doit.value = doitValue;\n    f.submit();\n}\n</script>\n\n";

    private final static byte[] block42Bytes = getBytes(block42);


    /**
     * page_refresh_form reposts the page with doit set to get_by_id; the gaps receive the page
     * URL, the escaped request id and the back-link fields.
     */
    private final static String block43="\n\n<form method=post name=page_refresh_form action='";

    private final static byte[] block43Bytes = getBytes(block43);


    private final static String block44="'>\n<input type=hidden name=doit value=\"get_by_id\">\n<input type=hidden name=request_id value='";

    private final static byte[] block44Bytes = getBytes(block44);


    private final static String block45="'>\n";

    private final static byte[] block45Bytes = getBytes(block45);


    private final static String block46="\n</form>\n\n";

    private final static byte[] block46Bytes = getBytes(block46);


    /**
     * block47 to block50 form the footer; block48 starts the client-timing script, which the
     * server timing line then extends before block49 closes it.
     */
    private final static String block47="\n\n\n<!-- start footer -->\n\n";

    private final static byte[] block47Bytes = getBytes(block47);


    private final static String block48="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

    private final static byte[] block48Bytes = getBytes(block48);


    private final static String block49="\n// alert(sPerformance);\n</script>\n\n";

    private final static byte[] block49Bytes = getBytes(block49);


    private final static String block50="\n\n</body>\n</html>\n";

    private final static byte[] block50Bytes = getBytes(block50);


    /**
     * Page identifier of this page, used for its URL, title, access check, menu and performance
     * keys; it is a static field and not final, so it is shared by all requests.
     */
    static int subMenu = ResourceList.PAGE_OBJ_REQUEST_DETAIL;


    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/alerts/request_detail.jsp#1 $";

    static final String cvsTagName = "$Name:  $";



    /**
     * Key under which `getRequest` stores the loaded request record in the context's local map for
     * the other two methods.
     */
    private static final String REQUEST_OBJ = "request_obj";

    /**
     * Key for the back link that `getRequest` stores and `displayDetails` turns into a button.
     */
    private static final String BACKLINKS = "backlinks";

    /**
     * The three action values, APPROVE_REQUEST, REJECT_REQUEST and CANCEL_REQUEST, are written
     * into button handlers and compared against the posted doit value.
     */
    private static final String APPROVE_REQUEST = "approve_request";

    private static final String REJECT_REQUEST = "reject_request";
    private static final String CANCEL_REQUEST = "cancel_request";

    /**
     * Value sent by the refresh form to reload the record.
     */
    private static final String GET_BY_ID = "get_by_id";

    /**
     * Name of both the posted request id parameter and the hidden field in page_refresh_form.
     */
    private static final String REQUEST_ID = "request_id";

    /**
     * Name of the reason textarea and of the parameter read back as the response text.
     */
    private static final String RESPONSE_TXT = "response_txt";

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();



    // Releases the tag and every classic tag among its parents
    private static void releaseTags(JspTag tag){
      // Walks up from the given tag through its parents; a null tag ends the loop at once.
      Object orphan = tag;
      while(orphan!=null){
        if(orphan instanceof Tag){
          // The parent is read before release so the walk can continue afterwards.
          Tag classicTag = (Tag) orphan;
          orphan= ((Tag) orphan).getParent();
          try{
            // A failing release is ignored so the remaining ancestors are still released.
            classicTag.release();
          }catch(Exception e){
          }
          continue;
        }
        // Any non-classic tag is treated as a SimpleTag and skipped, only its parent being taken.
        orphan= ((SimpleTag) orphan).getParent();
      }
    }


    /**
     * The container's servlet context supplies the checker used for the staleness test.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any of its five included fragments is newer than the
     * time recorded for it; false only when all six are current.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/alerts/request_detail.jsp",1196976795000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        return false;

    }

    /**
     * Fast path writes the pre-encoded bytes; otherwise the text is printed and encoded by the
     * writer, e.g. for a UTF-8 response charset.
     */
    private static void writeText(ServletResponse resp, JspWriter out, String text, byte[] bytes) throws IOException {
      // Both conditions are needed: the bytes must exist and the response charset must still be
      // one treated as equal to ISO-8859-1.
      if (encodedBytesOk && !hasEncodingChanged(resp)) {
        ((ByteWriter)out).write(bytes,text);
      } else {
        out.print(text);
      }
    }

    /**
     * Returns false only for the four listed charset names; any other name, and a null charset,
     * counts as changed, so "UTF-8" returns true.
     */
    private static boolean hasEncodingChanged(ServletResponse resp) {
       String cs2=resp.getCharacterEncoding();
       // assume safe encodings which cannot be different than original
       if ( "ISO-8859-1".equals(cs2) || "Cp1252".equals(cs2) 
         || "ISO8859_1".equals(cs2) || "ASCII".equals(cs2) 
       ) return false;
       if ("ISO-8859-1".equals(cs2)) return false;
       return true;
    }

    /**
     * Called once per block during class initialization.
     */
    private static byte[] getBytes(String text) {
      try {
        return text.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e){
        // Clearing the flag keeps `writeText` off the byte path, so the null returned here is
        // never written.
        encodedBytesOk = false;
        return null;
      }
    }

    // Escapes text for use inside an HTML attribute value
    private static String escapeForHtml(String text) {
      if (text == null) {
        return null;
      }
      // Sized to the input length since most characters are copied unchanged.
      StringBuffer escaped = new StringBuffer(text.length());
      for (int idx = 0; idx < text.length(); idx++) {
        char c = text.charAt(idx);
        switch (c) {
          case '&': escaped.append("&amp;"); break;
          case '<': escaped.append("&lt;"); break;
          case '>': escaped.append("&gt;"); break;
          case '"': escaped.append("&quot;"); break;
          case '\'': escaped.append("&#39;"); break;
          default: escaped.append(c);
        }
      }
      return escaped.toString();
    }





/**
 * Applies the given status to the record stored by `getRequest` and returns HTML for the result;
 * on success this is a localized result message, and on any failure it is an error box.
 */
String changeRequestStatus(AustinContext ctx ,
                                      RequestStatusEnum status,
                                      String responseTxt)
{
    // Stays the reported message when there is no stored record or when an exception occurs.
    String responseMsg = ctx.getMessage(ResourceList.ALERT_ERROR_FAILED_TO_CHANGE_STATUS).toString();

    // Opens a transaction so the record update, the type-specific side effects and the queued
    // events commit together at the commit call, or are rolled back by the catch.
    ctx.getDBContext().useTransaction();

    try
    {
        // Null when `getRequest` has not stored a record, which skips straight to the error at the
        // end.
        GenAppReqRequest genRequest = (GenAppReqRequest)ctx.getLocalContext().get(REQUEST_OBJ);
        if (genRequest != null)
        {
            // Only the approver may approve or reject, while the approver or the requester may
            // cancel; e.g. with requester 7 and approver 9, user 7 may cancel but not approve.
            int userId = ctx.getSecurityContext().getUserId();
            int approverId = genRequest.getApproverId();
            int requesterId = genRequest.getRequesterId();

            if ((status == RequestStatusEnum.REJECTED_ENUM && userId == approverId)
                || (status == RequestStatusEnum.APPROVED_ENUM && userId == approverId)
                || (status == RequestStatusEnum.CANCELED_ENUM && userId == approverId)
                || (status == RequestStatusEnum.CANCELED_ENUM && userId == requesterId))
            {
                // These setters change the record in memory; the database sees them only through
                // `updateAll` below.
                genRequest.setStatus(status.db);
                genRequest.setResponseTxt(responseTxt);
                genRequest.setResponseDate(new java.util.Date());

                // Captured before the branches so non-syndication requests keep their original
                // text when it is written back.
                String requestTxt = genRequest.getRequestTxt();
                String requestType = genRequest.getType();


                // Each branch applies side effects by request type and queues an event carrying
                // the response text, the company id and the acting user id as strings.
                if (status == RequestStatusEnum.CANCELED_ENUM)
                {

                    // For syndication the request text is replaced by the localized completion
                    // message joined with the outcome text.
                    if (RequestTypeEnum.SYNDICATION_ENUM.db.equals(requestType)) 
                    {
                        requestTxt =  ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED) + ctx.getMessage(ResourceList.ALERTS_INFO_CANCELLED);
                    }
                     else if (RequestTypeEnum.AGGREGATION_ENUM.db.equals(requestType)) 
                   {
                        // nothing to do for aggregation requests
                    }


		    // The acting user, not the requester, is sent as the requester string.
		    String companyId = Integer.toString (ctx.getCompanyId());
                    String requestorStr1 = Integer.toString(ctx.getSecurityContext().getUserId() );                     
                    Enqueue.enQueueRequestCancelled(ctx, responseTxt,companyId,requestorStr1);                                
                    
                }
                else if (status == RequestStatusEnum.APPROVED_ENUM)
                {
                    if (RequestTypeEnum.SYNDICATION_ENUM.db.equals(requestType)) 
                    {
                        // Sends the completion messages before the text is replaced; an exception
                        // here rolls back the status change.
                        DbToMkt.sendCompletionMessages(ctx, genRequest);
                        requestTxt =  ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED) + ctx.getMessage(ResourceList.ALERTS_INFO_APPROVED);
                    }
                     else if (RequestTypeEnum.AGGREGATION_ENUM.db.equals(requestType)) 
                   {
                       // Approving an aggregation request completes its load inside the same
                       // transaction.
                       Aggregation.completeLoad(ctx, genRequest);
                    }
                    String companyId = Integer.toString (ctx.getCompanyId());
                    String requestorStr1 = Integer.toString(ctx.getSecurityContext().getUserId() );                     
                    Enqueue.enQueueRequestApproved(ctx, responseTxt,companyId,requestorStr1);
                }
                else if (status == RequestStatusEnum.REJECTED_ENUM)
                {
                   if (RequestTypeEnum.SYNDICATION_ENUM.db.equals(requestType)) 
                    {
                        requestTxt = ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED) + ctx.getMessage(ResourceList.ALERTS_INFO_REJECTED);
                    }                                      
                    String companyId = Integer.toString (ctx.getCompanyId());
                    String requestorStr1 = Integer.toString(ctx.getSecurityContext().getUserId() );                     
                    Enqueue.enQueueRequestRejected(ctx, responseTxt,companyId,requestorStr1);                    
                }
                // Persists all changed fields in one update and then commits.
                genRequest.setRequestTxt(requestTxt);
                GenAppReqRequestTable.updateAll(ctx,genRequest);

                ctx.getDBContext().commit();
                // The success message is wrapped by `showResult`, unlike the error paths that use
                // `showError`.
                responseMsg = UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ALERTS_INFO_REQUEST_STATUS_CHANGED));
                return responseMsg;
            }
            // Reached only when the user fails the role check above.
            responseMsg = ctx.getMessage(ResourceList.ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES);
        }
    }
    catch(Exception e)
    {
        // Logs the current message with the exception and undoes the uncommitted changes.
        Logger.getLogger("jsp.request_detail").error(responseMsg, e);
        ctx.getDBContext().rollback();
    }
    finally 
    {
        // Runs after every path, including the success return, to release the database context.
        ctx.getDBContext().cleanUp();
    }
    // Reached when there is no record, the user lacks the role or an exception occurred.
    return UtilBean.showError(ctx, responseMsg);
}





/**
 * Loads the record named by the request_id parameter into the local map and stores a back link;
 * returns "" on success and an error box otherwise.
 */
String getRequest(AustinContext ctx, HttpServletRequest request)
{
    int requestId= -1;
    // Stays 1 unless a record is found, so an invalid id, a missing record or an exception all
    // lead to the error below.
    int request_id_flag = 1;

    // Parses the raw parameter; the result is then checked by `isRequestIdValid` before any
    // lookup.
    requestId = Checks.checkRequestId(request.getParameter(REQUEST_ID));

    try{
        if (Checks.isRequestIdValid(requestId)) {

            // Looks the record up within the user's effective company.
            GenAppReqRequest genRequest =
              GenAppReqRequestTable.getById(ctx, ctx.getSecurityContext().getEffCmpId(), requestId);
            if (genRequest != null)
            {
                request_id_flag = 0;
                ctx.getLocalContext().put(REQUEST_OBJ,genRequest);
            }
        }
    }
    catch(Exception e){


    }

    // The back link is stored even when loading fails, so the later page still offers a way back.
    BackLink backLink = new BackLink(request);
    ctx.getLocalContext().put(BACKLINKS, backLink);

    if (request_id_flag != 0 )
     return   UtilBean.showError(ctx, ctx.getMessage(ResourceList.ALERT_ERROR_FAILED_TO_RETRIEVE_INFORMATION).toString());

    return "";
}




/**
 * Builds the request's detail table, its action buttons and the form they submit, from the record
 * stored by `getRequest`; any exception or a missing record yields a generic error box.
 */
String displayDetails(AustinContext ctx ,HttpServletRequest req)
{
    // Collects the whole form, table and button bar as one HTML string.
    StringBuffer resp = new StringBuffer(5000);
    ButtonList bl = new ButtonList();
    // row feeds the four-column rows, and rowN the two-cell rows that span the table.
    String[] row = new String[4];
    String[] rowN = new String[2];

    try
    {
        // Localized not-available text used for any field that cannot be shown.
        String err = ctx.getMessage(ResourceList.ALERT_ERROR_NOT_AVAILABLE).toString();
        GenAppReqRequest genRequest = (GenAppReqRequest)ctx.getLocalContext().get(REQUEST_OBJ);
        
        if (genRequest != null)
        {
            // repost_form posts back to this page so `submit_doit` can carry the chosen action.
            resp.append("<form name=repost_form method=post action='" + Tools.getURL(ctx, subMenu) + "'>\n");

            String type = err;
            RequestTypeEnum rType = RequestTypeEnum.getEnumFromDbName(genRequest.getType());
            if (rType != null)
                type = rType.toString(ctx);

            int requesterUserId = genRequest.getRequesterId();
            String requester = UtilBean.displayUser(ctx,requesterUserId);
            int approverId = genRequest.getApproverId();
            String approver = UtilBean.displayUser(ctx,approverId);

            // An unknown status name in the record is shown as pending.
            RequestStatusEnum rStatus = RequestStatusEnum.getEnumFromDbName(genRequest.getStatus());
            if (rStatus == null)
                rStatus = RequestStatusEnum.PENDING_ENUM;
            String status = rStatus.toString(ctx);

            String submitDate = err;
            if (null != genRequest.getRequestDate())
                submitDate = ctx.getDateContext().formatDateAsUserSpecified(genRequest.getRequestDate(),true);

            // statuses 0, 4 and 5 have not been reviewed yet
            String reviewDate = err;
            // For these three status numbers the review date is replaced by a not-yet-reviewed
            // note; for others a missing response date keeps the not-available text.
            if (rStatus.num == 0 ||
                rStatus.num == 5 ||
                rStatus.num == 4)
            {
                reviewDate = ctx.getMessage(ResourceList.ALERTS_INFO_NOT_YET_REVIEWED).toString();
            }
            else if (null != genRequest.getResponseDate())
                reviewDate = ctx.getDateContext().formatDateAsUserSpecified(genRequest.getResponseDate(),true);

            // `checkString` substitutes the not-available text for absent values.
            String requestInfo = StringUtils.checkString(genRequest.getRequestTxt(),err);
            // The response text comes from the reason textarea, so it is HTML-escaped before being
            // placed in the table.
            String responseInfo = StringUtils.checkString(escapeForHtml(genRequest.getResponseTxt()),err);

            // Table of four columns: a label and a value, twice per row.
            TableBean tb = new TableBean(null,ctx,subMenu, ctx.getMessage(ResourceList.ALERTS_INFO_TASK_APPROVAL_INFORMATION).toString(),4,null,null, "");

            row[0] = ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString();
            row[1] = type;
            row[2] = ctx.getMessage(ResourceList.GENERAL_INFO_STATUS).toString();

            MessageBundle.Image img = ApprovalModule.getStatusImage(ctx,rStatus);
            // Status cell shows the status image and next to it the image's alt text.
            row[3]="<table border=0><tr><td>"+img+"</td><td>"+img.getAlt()+"</td></tr></table>";

            tb.addRow(row);

            row[0] = ctx.getMessage(ResourceList.GENERAL_INFO_REQUESTER).toString();
            row[1] = requester;

            row[2] = ctx.getMessage(ResourceList.ALERTS_INFO_SUBMITTED_ON).toString();
            row[3] = submitDate;

            tb.addRow(row);

            row[0] = ctx.getMessage(ResourceList.GENERAL_INFO_APPROVER).toString();
            row[1] = approver;

            // Status numbers 1, 2 and 3 select the rejected, approved and canceled date labels;
            // every other number uses the generic reviewed label.
            switch (rStatus.num)
            {

            case 1:
                row[2] = ctx.getMessage(ResourceList.GENERAL_INFO_REJECTED_ON).toString();
                break;

            case 2:
                row[2] = ctx.getMessage(ResourceList.GENERAL_INFO_APPROVED_ON).toString();
                break;

            case 3:
                row[2] = ctx.getMessage(ResourceList.GENERAL_INFO_CANCELED_ON).toString();
                break;

            default:
                row[2] = ctx.getMessage(ResourceList.GENERAL_INFO_REVIEWED_ON).toString();
                break;
            }


            row[3] = reviewDate;

            tb.addRow(row);

            rowN[0] = ctx.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString();
            rowN[1] = requestInfo;

            //check if current user has approver rights for reviewing syndication info to catalog mgr 
            if (rStatus.num == 4 && approverId == ctx.getSecurityContext().getUserId() )
            {
                rowN[1] += ctx.getMessage(ResourceList.ALERTS_INFO_REVIEW_SYNDICATION).toString();
            }
            // The second cell gets colspan=3 so it fills the remaining three columns.
            tb.addRow(rowN,new String[] {"", "colspan=3"});

            // For status numbers 2 and 1 the stored reason is shown read-only; for 0 and 5 the
            // request is still open and buttons are offered.
            if (rStatus.num == 2
                || rStatus.num == 1)
            {
                rowN[0] = ctx.getMessage(ResourceList.GENERAL_INFO_REASON).toString();
                rowN[1] = responseInfo;
                tb.addRow(rowN,new String[] {"", "colspan=3"});
            }
            else if (rStatus.num == 0
                || rStatus.num == 5)
            {

                int currentUserId = ctx.getSecurityContext().getUserId();
                // The requester of an open request gets a Cancel button.
                if (requesterUserId == currentUserId){

                   bl.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getMap(ResourceList.COMMON_MAP_CANCEL),
                                                     "onClick='submit_doit(\"" + CANCEL_REQUEST + "\"); return false'",true));

                }
               
                // The approver gets a reason textarea and the Approve and Reject buttons; a user
                // who is both requester and approver gets all three buttons.
                if (approverId == currentUserId)
                {
                    rowN[0] = ctx.getMessage(ResourceList.GENERAL_INFO_REASON).toString();
                    rowN[1] = "<textarea name=" + RESPONSE_TXT + " cols=60 rows=5>" +
                              "</textarea>";
                    tb.addRow(rowN,new String[] {"", "colspan=3"});

                    bl.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getMap(ResourceList.COMMON_MAP_APPROVE),
                                                     "onClick='submit_doit(\"" + APPROVE_REQUEST + "\");return false;'",true));

                    bl.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getMap(ResourceList.COMMON_MAP_REJECT),
                                                     "onClick='submit_doit(\"" + REJECT_REQUEST + "\"); return false'",true));
                }
            }

            resp.append(tb.displayTable());
            // Hidden field that `submit_doit` fills before submitting repost_form.
            resp.append("<input type=hidden name=doit>\n");
            resp.append("</form>");
            
                      
            BackLink backLink = (BackLink)ctx.getLocalContext().get(BACKLINKS);

            // Status number 4 adds a Refresh button that submits page_refresh_form, which reloads
            // the record by id.
            if (rStatus.num == 4)
            {
                int userId = ctx.getSecurityContext().getUserId();

                bl.addButton(UtilBean.getSubmitButtonJS(ctx,ctx.getMap(ResourceList.SCHEDULER_MAP_REFRESH),
                                                     "onClick='document.page_refresh_form.submit(); return false'",true));
            }

            // The back link stored by `getRequest` becomes the last button, when present.
            if (backLink != null)
                bl.addButton(ctx,backLink);

            // The button bar is appended after the closing form tag.
            resp.append(bl);
            return resp.toString();
        }
    }
    catch(Exception e){ 
        
    }
    return UtilBean.showError(ctx, ctx.getMessage(ResourceList.ALERT_ERROR_DISPLAYING_REQUEST).toString());
}



    /**
     * Writes the page in order: preamble and context setup, sign-on check, access check, header,
     * body and footer. The closing phase then releases the database context, and the page may
     * forward elsewhere.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspTag tag = null;
        // Page context with a session and an 8192-byte buffer, so headers can still be set and the
        // output cleared before a forward.
        PageContext pageContext = JspFactory.getDefaultFactory()
                .getPageContext(this,request,response, null,true,8192, true);
        JspWriter out = pageContext.getOut();
        JspWriter _originalOut=out;
        // Declares ISO-8859-1 so the pre-encoded blocks match the response charset.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        HttpSession session = request.getSession(true);
        try {
            writeText(response,out,block0,block0Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block3,block3Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block2,block2Bytes);

  
  // Sets the HTML response headers while the output is still buffered.
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block3,block3Bytes);

 //Create (if needed), get access to AustinContext object
 //--------------------------------------------------------
 AustinContext ctx = null;
 
    // Synchronizing on the session keeps two concurrent requests of one session from each creating
    // and storing their own context.
    synchronized (session) {
   ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
   if (ctx == null)
   {
     ctx = new AustinContext();
     pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
   }
    }
     

            writeText(response,out,block4,block4Bytes);

    // Adds dir=RTL to the html tag for bidi locales; this uses the locale held before any locale
    // parameter is applied further down.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

            writeText(response,out,block5,block5Bytes);

    }

            writeText(response,out,block6,block6Bytes);

// Check security; forward to the login page when the session is not valid
// --------------------------------------------------------
// --------------------------------------------------------

   HttpServletRequest req = new FuzaoRequest(request);

   // Remains null unless the sign-on path below needs to return to this URL.
   String jspForwardTarget = null;


   // Authenticate the session and populate the ctx with what is needed 
   // --------------------------------------------------------
   
   // --------------------------------------------------------
   String clientSignOn = (String)StringUtils.checkString( req.getParameter( "trigo_login"), null );
   // When a trigo_login parameter is present the context is initialized from the request.
   if(null != clientSignOn){
     ctx.initializeContextFromRequest(req);

   }

   // Without a valid security context the page forwards to login and stops; for the secure-invoker
   // page or a sign-on request the current URI with its query is remembered for the return.
   if(!ctx.getSecurityContext().isValid()){
 
      jspForwardTarget = null;
      if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)
       || (null != clientSignOn) ){ 
        jspForwardTarget = req.getRequestURI() + "?" + req.getQueryString();
      }

      ctx.getGUIContext().setJSPForwardURL(jspForwardTarget);

            writeText(response,out,block1,block1Bytes);

      // Discards buffered output so the forward can take place.
      out.clear();

        String jspLoginPG=Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String jspForwardParams[][]=new String[][]{};
        String codePage=req.getCharacterEncoding();
        if(codePage==null) codePage="ISO-8859-1";
        // The parameter array is always empty here, so the plain login URL is used.
        if(jspForwardParams.length==0){
          pageContext.forward(jspLoginPG);
        } else {
          pageContext.forward(HttpParsing.makeURI(jspLoginPG,jspForwardParams,codePage));
        }

      return;
   }
   // --------------------------------------------------------
   // --------------------------------------------------------
   
   
 //Performance begins after ctx is set, before content produced
 //--------------------------------------------------------
 boolean dumpAPopupWindowDetailingTimings = true; 
 // From here on the outer finally always releases the database context and unregisters the thread.
 try {
   // Registers this page for the current thread; `unregisterThread` in the finally block undoes
   // it.
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

   // Resets the performance log and starts the page-wide entry ended in the finally block.
   ctx.getPerfLog().reset();
   ctx.getPerfLog().begin("Page::" + 
     ctx.getPageURL(subMenu));

  // Some pages are always accessible
   boolean HAS_ACCESS;
   int iObjectActionID;
   // Access is the page's view action, built as the page id plus "__view", looked up in the
   // security context.
   iObjectActionID = 
   ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
   HAS_ACCESS = ctx.getSecurityContext().hasAccess(iObjectActionID);
     
            // Actions named for the enterprise page, or ending in PANE__view or SERVER__view, are
            // always allowed.
            if ( ObjectActionInfo.getObjectActionName(iObjectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                 ObjectActionInfo.getObjectActionName(iObjectActionID).endsWith("PANE__view") ||
                 ObjectActionInfo.getObjectActionName(iObjectActionID).endsWith("SERVER__view") ) 
                HAS_ACCESS = true;
    
   // Access is denied only when the right is missing and the page is none of the listed exempt
   // pages; every other case sets access to true.
   if ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
       && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
       && !HAS_ACCESS
       && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
       && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
       && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
       && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))
   {
       HAS_ACCESS = false;
   }
   else
   {
       HAS_ACCESS = true;
   }
    
   boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu);
   // A page flagged this way is also refused when `ctx.isAustin()` is false.
   boolean isEitherOf = austinOnly && !ctx.isAustin();

   // A refused page marks the context invalid unless its id starts with HELP_; the body then shows
   // a warning instead of the request details.
   if (HAS_ACCESS==false || isEitherOf==true){
     // All help pages can be displayed.
     if (ctx.getPageId(subMenu).indexOf("HELP_")!=0){
       ctx.setValid(false);
     }
   }

   ctx.getGUIContext().setCurrentSubMenu(subMenu);
   int my_company_id = ctx.getCompanyId();
 
            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block7,block7Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block8,block8Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
 
    String fontStyle = "";
    // With GB18030 enabled, a font-family style is injected into the popup cell markup.
    String gb18030_enabled = Configuration.getValue("GB18030_enabled", "off");
    if (gb18030_enabled.equals("on")){
        fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }

            writeText(response,out,block9,block9Bytes);
            writeText(response,out,block10,block10Bytes);

            out.print(String.valueOf(fontStyle));

            writeText(response,out,block11,block11Bytes);

  // Server-side timer for this page, stopped in the footer.
  AustinTimer timer = new AustinTimer();

  
 //Use locale in request, set locale in ctx
 //--------------------------------------------------------
 String localeStrRequest = req.getParameter("locale");

 // An empty value and the literal "null" are ignored; e.g. "fr_CA" yields language fr, country CA
 // and an empty variant.
 if(null != localeStrRequest && 
    !localeStrRequest.equals("") &&
    !localeStrRequest.equals("null")) {

   String language = "";
   String country = "";
   String variant = "";

   StringTokenizer tokStr = new StringTokenizer(localeStrRequest, "_");
    if(tokStr.hasMoreTokens()) {
      language = tokStr.nextToken();
    
      if(tokStr.hasMoreTokens()) {
        country = tokStr.nextToken();

        if(tokStr.hasMoreTokens()) {
          variant = tokStr.nextToken();
        }
      }
    }

   // The new locale affects the rest of this response, such as the second html tag and the
   // messages.
   ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
 }
 
 // Register access when logging is enabled for the user
 //--------------------------------------------------------
 if ((byte)(1 & ctx.getSecurityContext().getLogFlag()) == 1)
 {
   int iUserId = ctx.getSecurityContext().getUserId();
   // Uses the context's company when `ctx.isAustin()` is true, otherwise the user's own company.
   int iCompanyId = 
   ctx.isAustin()?my_company_id:ctx.getSecurityContext().getCompanyId(); 
   GenSecLogUseractivityTable.insert(ctx, 
   new GenSecLogUseractivity(iUserId, iCompanyId, subMenu, new Date()));
 }


 ctx.getLocalContext().setPage(subMenu);

 // Times the header; the matching end follows the hidden page fields.
 ctx.getPerfLog().begin("Page::Header::" + 
     ctx.getPageURL(subMenu));
 // Rebuild the look when one is requested
 
   if(null != req.getParameter("display_look"))
     ctx.getGUIContext().buildLook(req.getParameter("display_look"));

  
     String headfont = UtilBean.getHeadFont();

            writeText(response,out,block12,block12Bytes);

            // Same bidi test as before, now using the possibly updated locale.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){

            writeText(response,out,block5,block5Bytes);

            }

            writeText(response,out,block13,block13Bytes);

            out.print(String.valueOf(Tools.displayTitle(ctx,subMenu))); 

            writeText(response,out,block14,block14Bytes);

            out.print(String.valueOf(Const.CHARSET_VALUE));

            writeText(response,out,block15,block15Bytes);

            out.print(String.valueOf(headfont));

            writeText(response,out,block16,block16Bytes);
            writeText(response,out,block17,block17Bytes);
            writeText(response,out,block2,block2Bytes);

            out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

            writeText(response,out,block2,block2Bytes);

            out.print(String.valueOf(UtilBean.getAppFont(ctx)));

            writeText(response,out,block2,block2Bytes);

    // Timeout in seconds, defaulting to 1800; the warning lead is a sixth, e.g. 1800 gives 300
    // seconds.
    int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
    int maxInactiveIntervalWarning = maxInactiveInterval/6; //Warning lead time, 10 min for standard 1-hour timeout

            writeText(response,out,block18,block18Bytes);
            // Script delay in milliseconds, e.g. (1800 - 300) * 1000 = 1500000, printed into every
            // timer gap.
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block19,block19Bytes);
            // The message receives the lead time in minutes, e.g. 300 / 60 = 5.
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {maxInactiveIntervalWarning/60 + ""})));
            writeText(response,out,block20,block20Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block21,block21Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block22,block22Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block23,block23Bytes);
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {maxInactiveIntervalWarning/60 + ""})));
            writeText(response,out,block24,block24Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block25,block25Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block26,block26Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block27,block27Bytes);
            out.print(String.valueOf((maxInactiveInterval - maxInactiveIntervalWarning) * 1000));
            writeText(response,out,block28,block28Bytes);
            out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
            writeText(response,out,block29,block29Bytes);
            
 // mybuff wraps the breadcrumb row; crumbBuffer holds the crumb cells.
 StringBuffer mybuff = new StringBuffer();
   StringBuffer crumbBuffer = new StringBuffer();
   TopMenu2 tm = ctx.getMenu(subMenu);
   // The separator image comes from the color scheme named by the current menu.
   IColorScheme cs = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());

   mybuff.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
   crumbBuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
   crumbBuffer.append("<b><font color='#111111'>");
   crumbBuffer.append(tm.getMainPageName(ctx));
   crumbBuffer.append("</font></b></td>");
   // Walks up the menu parents, prepending a linked cell and a separator for each one, so the
   // trail reads from the root down to the current page.
   while(tm.getParentMenu()!=null)
   {
     tm = tm.getParentMenu();
     // The top menu is shown by its own name, while the other levels use their main page name.
     String mainPageName = ((tm.getParentMenu() == null) ? tm.getName() : tm.getMainPageName(ctx));
     StringBuffer old = crumbBuffer;
     crumbBuffer = new StringBuffer();
     crumbBuffer.append("<td valign='middle' nowrap style='font-size:7pt'>" + "<a target=rightframe href='");
     crumbBuffer.append(ctx.getPageURL(tm.getMainPageId()));
     crumbBuffer.append("'>" + "<b><font color='#111111'>");
     crumbBuffer.append(mainPageName);
     crumbBuffer.append("</font></b></a></td>");
     crumbBuffer.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
     crumbBuffer.append(old);
   }

   mybuff.append(crumbBuffer);
   mybuff.append("</tr></table>");

            writeText(response,out,block30,block30Bytes);

  // Bookmark script only for pages flagged addable or bookmarkable; the link HTML is JS-escaped
  // because it is embedded in a quoted string.
  if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
    String temp_url = ctx.getPageURL(subMenu);
    String temp2 = temp_url;
    String temp = "<a class=popupMenu target=rightframe href=\"" + temp2 + "\">";
    temp += "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + ctx.getPageTitle(subMenu) + "</td></a>";

            writeText(response,out,block31,block31Bytes);
            out.print(String.valueOf(ctx.getPageId(subMenu)));
            writeText(response,out,block32,block32Bytes);
            out.print(String.valueOf(subMenu));
            writeText(response,out,block33,block33Bytes);
            out.print(String.valueOf(StringUtils.escapeForJS(temp)));
            writeText(response,out,block34,block34Bytes);
  }

            writeText(response,out,block35,block35Bytes);
            out.print(String.valueOf(mybuff.toString()));
            writeText(response,out,block36,block36Bytes);

out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) +"'>");

 // Ends the header timing and starts the body timing.
 ctx.getPerfLog().end("Page::Header::" + 
     ctx.getPageURL(subMenu));
  
 ctx.getPerfLog().begin("Page::Body::" + 
     ctx.getPageURL(subMenu));

    // An invalid context gets a warning paragraph instead of the body, and the flag is reset so it
    // does not carry over to the session's next page.
    if (!ctx.isValid()){
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, 
               ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
    }else{

            writeText(response,out,block37,block37Bytes);
            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
            writeText(response,out,block38,block38Bytes);
            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
            writeText(response,out,block39,block39Bytes);
            out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
            writeText(response,out,block40,block40Bytes);
            out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false"));
            writeText(response,out,block41,block41Bytes);
  



            writeText(response,out,block42,block42Bytes);
            writeText(response,out,block2,block2Bytes);
  
 // Missing parameters default to "-1" for doit and request id, and to "" for the response text; a
 // doit of "-1" matches no action.
 String doit = StringUtils.checkString(req.getParameter("doit"),"-1");
 String requestId = StringUtils.checkString(req.getParameter(REQUEST_ID),"-1");
 String responseTxt = StringUtils.checkString(req.getParameter(RESPONSE_TXT),"");

// Runs at most one action before the details, so the table reflects the changed record; cancel
// always sends an empty response text.
if (doit.equals(REJECT_REQUEST)) {
    out.println(changeRequestStatus(ctx, RequestStatusEnum.REJECTED_ENUM,responseTxt));
}
else if (doit.equals(APPROVE_REQUEST)) {
     out.println(changeRequestStatus(ctx, RequestStatusEnum.APPROVED_ENUM,responseTxt));
}
else if (doit.equals(CANCEL_REQUEST)) {
    out.println(changeRequestStatus(ctx, RequestStatusEnum.CANCELED_ENUM,""));
}
else if (doit.equals(GET_BY_ID)) {
     out.println(getRequest(ctx, req));
}


    // Runs on every valid request, whether or not an action ran.
    out.println(displayDetails(ctx, req));

    // Built from the current request to emit back-link fields into page_refresh_form.
    BackLink backLink = new BackLink(req);

            writeText(response,out,block43,block43Bytes);
            out.print(String.valueOf(Tools.getURL(ctx, subMenu)));
            writeText(response,out,block44,block44Bytes);
            // The id comes straight from the request and goes into a single-quoted attribute, so
            // it is escaped, including the quote.
            out.print(String.valueOf(escapeForHtml(requestId)));
            writeText(response,out,block45,block45Bytes);
            out.print(String.valueOf(backLink.getIntoForm()));
            writeText(response,out,block46,block46Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block47,block47Bytes);
    }

  ctx.getPerfLog().end("Page::Body::" + 
     ctx.getPageURL(subMenu));
 
  //Begin footer
  //---------------------------------------------------
            writeText(response,out,block48,block48Bytes);
            // Adds the server time to the client script's sPerformance text and records it per
            // page; failures here are only printed so the footer is still written.
            try {
            timer.stop();
            out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

    //Update the performance information
    AustinPerformance.update(subMenu, timer.getDiff());  


        } catch (Throwable t){
            t.printStackTrace();
        } 

            writeText(response,out,block49,block49Bytes);
            // The look's bottom row closes the visible page before the end tags.
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
 
            writeText(response,out,block50,block50Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block2,block2Bytes);
            writeText(response,out,block1,block1Bytes);



  } catch (Throwable t) {
      //As a result of an exception, we wish to display an error page
      //-----------------------------------------------------

     String errorPage = 
     "<script language=\"JavaScript\">\n" +
     "top.document.location.href = \"" +
      Tools.getURL(ctx, 
      ResourceList.PAGE_OBJ_STATIC_ERROR) +
      "?locale=" +
      StringUtils.checkString(
      ctx.getSecurityContext().getUserSettingValue(
      UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE" ), "") + "\"" +
     "\n" +
     "</script>\n"
     ;

      //----------------------------------------
    try {   
       // Exceptions other than `AustinException` are logged before the error page is emitted.
       if (!(t instanceof AustinException)) {
           Logger.getLogger("jsp.footer").error(
               "Not an AustinException", t); 
       }

       // With exception_visible set to true and `ctx.isAustin()` true, the stack trace is shown
       // instead of the redirect script.
       if ( "true".equals(Configuration.getValue("exception_visible", "")) &&
            ctx.isAustin()
             ) {
         CharArrayWriter carrWriter = new CharArrayWriter(1000);
         PrintWriter ex = new PrintWriter(carrWriter);
         t.printStackTrace(ex);
         errorPage = UtilBean.showError(ctx, carrWriter.toString()); 
         ex.close();
       }
    } catch (Throwable t1) {
    } finally {
       // Prints whichever error page was chosen, even if building the trace failed.
       out.println(errorPage);
    }
} finally {


  //Ensure released datbase connection, can be used in confidence
  //----------------------------------------
  try {
    // Releases the connection used by the page before the performance log is written in a
    // transaction of its own.
    ctx.getDBContext().cleanUp();

    //Performance popup from now on
    //-----------------------------------------------------
    ctx.getPerfLog().end("Page::" + 
     ctx.getPageURL(subMenu));

    ctx.getDBContext().useTransaction();
     // Writes the collected timings and returns the profile id used in the popup link.
     int dumpId = ctx.getPerfLog().dump();    

   try {
   // Only when the session holds a PERF_POPUP entry is a Page Profile button shown, linking to the
   // analysis page for this id.
   if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null &&
        dumpAPopupWindowDetailingTimings == true ) {
     String jspPageURL = 
     Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);   
     jspPageURL += "?profile_id=" + dumpId;
               
     String linkText = "<b><u> Page Profile </u></b>";
     String jsFunction = "openTrigoPopupWin('" + jspPageURL + "'); return false;";
     String onClickHandler = "onClick=\"" + jsFunction + "\"";
     String buttonCode = UtilBean.getSubmitButtonJS(
                                             ctx, 
                                             linkText, 
                                             onClickHandler, 
                                             false, 
                                             null);

     String message =   "Profile info for " + dumpId + 
                        " ready at " +
                        buttonCode;

     out.println(UtilBean.showResult(ctx, message));
   }
      } catch(Throwable t1) { 
        // A popup failure is logged and does not stop the commit.
        Logger.getLogger("jsp.footer").error("Could not display popup", t1);       
   }

   // Commits the performance dump, rolls back on any error, and releases the database context in
   // every case.
   ctx.getDBContext().commit();
  } catch (Throwable t) {
    ctx.getDBContext().rollback();
    t.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback", t); 
  } finally {
  ctx.getDBContext().cleanUp();

  }
  // Pairs with `registerJSP` at the start of the page.
  FuzaoThread.unregisterThread();
}



  // Forward to the URL set during the page, with its parameters appended
  if ((null != ctx) && (null != ctx.getGUIContext())
          && (ctx.getGUIContext().isJSPForwardSet())) {
    // Appends the forward parameters as "?k1=v1&k2=v2" in HashMap iteration order, e.g. {id=5}
    // gives "?id=5".
    StringBuffer sbf = new StringBuffer("");
    HashMap hash = ctx.getGUIContext().getJSPForwardParams();
    if (null != hash && hash.size() > 0) {
      int count = 0;
      for (Iterator iter = hash.entrySet().iterator(); iter.hasNext();) {
        Map.Entry entry = (Map.Entry) iter.next();
        String key = (String) entry.getKey();
        String val = (String) entry.getValue();
        if (count == 0) {
          sbf.append("?" + key + "=" + val + "");
        } else {
          sbf.append("&" + key + "=" + val + "");
        }
        count++;
      }
    }
    
    // Re-reads the query's UTF-8 bytes as ISO8859-1 characters, one char per byte, so a non-ASCII
    // value such as "é" becomes two characters.
    String encodedURI = ctx.getGUIContext().getJSPForwardURL()+new String(sbf.toString().getBytes("UTF-8"),"ISO8859-1");
    
    // Clears the forward target so the session's next page does not forward again, and discards
    // the buffered output.
    ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
    
    pageContext.forward(encodedURI);
    return;
  }

            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
            writeText(response,out,block1,block1Bytes);
    } catch( Throwable e) {
      // `SkipPageException` ends the page silently; any other throwable unwinds nested body
      // writers to the original one, releases tags and is handed to the container's error
      // handling.
      if (!(e instanceof SkipPageException)) {
        while (out!=null && out!=_originalOut) {
          out=pageContext.popBody();
        }
        releaseTags(tag);
        pageContext.handlePageException(e);
      }
    }

  }
}
