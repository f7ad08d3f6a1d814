/*
 * Renders an administration page that lists login sessions from tsec_lot_login_times for every
 * service whose type is the application-server type. _jspService works in a fixed order: it makes
 * sure a session-scoped AustinContext exists, forwards visitors who are not logged in to the login
 * page, checks page privileges, and writes the header HTML and script (session keep-alive timer,
 * breadcrumb path, bookmark hook). It then writes either a no-privilege warning or the history
 * table, followed by a footer with timing. Static text blocks are written through _writeText,
 * which sends pre-encoded bytes when the response encoding allows it. A finally block closes the
 * performance log, commits or rolls back database work and unregisters the thread, and any forward
 * URL left on the GUI context is then followed.
 */
package jsp_servlet._administration;

import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcProxy;
import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AdminSvcTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecLotLoginTimes;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.DelimitedStringTools;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

/*
 * Displays the login history recorded for the application servers.
 */

public final class __login_history_view extends JspBase implements StaleIndicator {
    /**
     * Page id shared by every request. It drives the title, the access check, the menu and
     * breadcrumb, the performance log keys and the activity-log entry. It is static but not final,
     * so an assignment anywhere would change it for all concurrent requests.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/login_history_view.jsp#1 $";
    static final String cvsTagName = "$Name$";

    /**
     * Delegates to the static check. The servlet context is cast to StaleChecker, so this works
     * only when the container's context implements that interface; otherwise the cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Asks the checker about the page and each included fragment in turn, passing the resource
     * path, its recorded modification time, a build string and a time zone. It returns true at the
     * first stale resource and false only when every one is reported current.
     */
    public static boolean _staticIsStale(StaleChecker checker) {

        if (checker.isResourceStale("/administration/login_history_view.jsp",1196976795000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        return false;
    }

    /**
     * Walks from the innermost tag outward through the parent chain. The parent is read before
     * release() because a released tag may no longer report it. Exceptions from release are
     * swallowed so that one failing tag does not stop the walk. SimpleTags are only stepped over,
     * never released. A null argument makes the loop do nothing.
     */
    private static void _releaseTags(JspTag tag)  {
        Object t = tag;
        while (t != null) {
            if (t instanceof Tag) {
				Tag tag1 = (Tag) t;
				t = ((Tag) t).getParent();
				try {
					tag1.release();
				}
				catch (Exception ex) {}
            }
            else {
                t = ((SimpleTag) t).getParent();
            }
        }
    }

	static private JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Starts true and is set false by _getBytes if the byte arrays could not be built. After that,
     * _writeText always prints text and never passes a null array to the byte writer. The field is
     * static, so the switch affects every request.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Charset used to build every _wl_block byte array. It matches the charset in the Content-Type
     * header set at the start of _jspService, which is what lets the bytes be written unchanged.
     */
    private static final String _WL_ORIGINAL_ENCODING  = "ISO-8859-1";

    // Writes the pre-encoded bytes when the response encoding still matches,
    // otherwise prints the text itself.
    private static void _writeText(ServletResponse response, JspWriter out,
                                            String msg, byte[] msgBytes) throws IOException
    {
        // Bytes go out directly only when all arrays were built and the response charset is
        // byte-compatible with them. For example, a response charset of UTF-8 makes
        // _hasEncodingChanged return true, so msg is printed and the writer encodes it. The cast
        // assumes out is the container's ByteWriter.
        if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
            ((ByteWriter) out).write(msgBytes, msg);
        else
            out.print(msg);
    }

    /**
     * Returns false for ISO-8859-1 and the listed aliases or compatible charsets, meaning the
     * pre-encoded bytes are still valid. Any other value returns true, including a null from
     * getCharacterEncoding, because every equals test fails on null.
     */
    private static boolean _hasEncodingChanged(ServletResponse res){
        String responseEncoding = res.getCharacterEncoding();
        if("ISO-8859-1".equals(responseEncoding) ||
            "Cp1252".equals(responseEncoding) ||
            "ISO8859_1".equals(responseEncoding) ||
            "ASCII".equals(responseEncoding)) {
            return false;
        } else if(_WL_ORIGINAL_ENCODING.equals(responseEncoding)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs during static initialisation, once for each block constant below. On
     * UnsupportedEncodingException it returns null and clears _WL_ENCODED_BYTES_OK. _writeText
     * tests that flag before touching any array, so a null array is never written.
     */
    private static byte[] _getBytes(String msg) {
        try {
            return msg.getBytes(_WL_ORIGINAL_ENCODING);
        }
        catch(UnsupportedEncodingException uee) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
    /**
     * Each text constant is paired with its encoded bytes. _jspService passes a literal equal to
     * the constant together with the matching byte array. If one side is edited without the other,
     * the byte path and the print path send different output.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    private static final String _wl_block1 ="\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    private static final String _wl_block2 ="\n\n";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    private static final String _wl_block3 ="\n\n\n\n";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    private static final String _wl_block4 ="\n\n\n";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    /**
     * The html start tag is split across these three blocks so that the optional right-to-left dir
     * attribute can be written between the opening and the closing bracket.
     */
    private static final String _wl_block5 ="\n<html ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    private static final String _wl_block6 =" dir=\"RTL\" ";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    private static final String _wl_block7 =">\n";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private static final String _wl_block8 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


    private static final String _wl_block9 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


    private static final String _wl_block10 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


    /**
     * The popup script is split here so that fontForDocument can be inserted between "nowrap " and
     * the inline style of the popup's table cell.
     */
    private static final String _wl_block11 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


    private static final String _wl_block12 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


    private static final String _wl_block13 ="\n\n<html ";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


    private static final String _wl_block14 =">\n<head>\n<title>";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


    private static final String _wl_block15 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


    private static final String _wl_block16 ="\">\n\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


    private static final String _wl_block17 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


    private static final String _wl_block18 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


    /**
     * The session keep-alive script is cut into pieces around each place where upperBound (in
     * milliseconds) or the localized timeout message is printed. The pieces must stay in this
     * order for the emitted JavaScript to parse.
     */
    private static final String _wl_block19 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


    private static final String _wl_block20 =")\n        {\n            if (window.confirm(\"";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);


    private static final String _wl_block21 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);


    private static final String _wl_block22 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);


    private static final String _wl_block23 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);


    /**
     * Popup variant of the keep-alive check. It opens a small centered window, writes a confirm
     * prompt and a form posting to /blank.jsp into it, and re-arms the timer in the opener.
     */
    private static final String _wl_block24 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);


    private static final String _wl_block25 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);


    private static final String _wl_block26 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);


    private static final String _wl_block27 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);


    private static final String _wl_block28 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);


    private static final String _wl_block29 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);


    private static final String _wl_block30 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);


    private static final String _wl_block31 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);


    private static final String _wl_block32 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);


    private static final String _wl_block33 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);


    private static final String _wl_block34 ="', '";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);


    private static final String _wl_block35 ="');\n           }\n        }\n    }\n";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);


    private static final String _wl_block36 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);


    private static final String _wl_block37 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);


    /**
     * The smartrenderer script blocks are split around two JS-escaped messages and two boolean
     * literals that are printed between them.
     */
    private static final String _wl_block38 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);


    private static final String _wl_block39 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);


    private static final String _wl_block40 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);


    private static final String _wl_block41 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);


    private static final String _wl_block42 =";\n\n</script>\n";
	private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);


    private static final String _wl_block43 ="\n\n\n\n\n";
	private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);


    private static final String _wl_block44 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);


    private static final String _wl_block45 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);


    private static final String _wl_block46 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);


    private static final String _wl_block47 ="\n\n</body>\n</html>\n";
	private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

/**
 * Any Throwable that is not SkipPageException and is not handled inside reaches the outer catch.
 * That catch pops nested body writers back to the client writer, releases tags and hands the error
 * to pageContext.handlePageException.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
	getServletConfig().getServletContext();
	JspTag __jsp_tag_stack = null;
	// Creates a page context with a session, an 8192-character buffer and autoflush. The buffer is
	// what allows out.clear() to discard text that has already been written, both before the login
	// forward and before the final forward.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	// Declares ISO-8859-1 so that the response charset matches _WL_ORIGINAL_ENCODING and
	// _writeText can use the pre-encoded bytes.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	JspWriter out = pageContext.getOut();
	// Remembers the outermost writer so the outer catch can pop any nested body writers back to
	// it.
	JspWriter toClient = out;
	// getSession(true) always returns a session, so the synchronized block below never locks on
	// null.
	HttpSession session = request.getSession(true);
	try {
		_writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _wl_block0Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n\n\n", _wl_block3Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
      // Pre-process page variable
      
      AustinContext ctx = null;
      // Locks on the session so that concurrent requests sharing this session object cannot each
      // create an AustinContext and overwrite one another's. Everything that follows reads and
      // writes this one session-scoped context.
      synchronized (session)
      {
        ctx = (AustinContext)
          pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE); 
        if (ctx == null)
        {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx,
                                  PageContext.SESSION_SCOPE);
        }
      }
      
		_writeText(response, out, "\n\n\n", _wl_block4Bytes);
		_writeText(response, out, "\n<html ", _wl_block5Bytes);

    // set the direction through dir attribute on html tag
    if( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ))
    {

		_writeText(response, out, " dir=\"RTL\" ", _wl_block6Bytes);
      }

		_writeText(response, out, ">\n", _wl_block7Bytes);

		// All parameter reads below go through the wrapped request, not the raw one.
		HttpServletRequest wrappedRequest = new FuzaoRequest(request);
		// Stays 1 in this page. The profile popup in the footer is shown only when it is non-zero.
		int showProfile = 1;
		// A trigo_login parameter makes the context initialise itself from the request before the
		// validity check. This lets a login submission become valid on this same request.
		String loginParam = StringUtils.checkString(wrappedRequest.getParameter("trigo_login"), null);
		if (null != loginParam)
		{
			ctx.initializeContextFromRequest(wrappedRequest);
		}
		// Not logged in: remember where to return to and forward to the login page
		if (!ctx.getSecurityContext().isValid())
		{
			// The return URL is null unless the page is the secure invoker or trigo_login was
			// sent. In that case it is the request URI plus the query string; for example "/p.jsp"
			// with "a=1" gives "/p.jsp?a=1". It is stored on the session-scoped GUI context, the
			// same field the forward at the end of the page reads.
			String returnURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == loginParam)
				? null
				: wrappedRequest.getRequestURI() + "?" + wrappedRequest.getQueryString();
			ctx.getGUIContext().setJSPForwardURL(returnURL);
			_writeText(response, out, "\n", _wl_block1Bytes);
			// Discards the buffered output so the forward can take place. JspWriter.clear throws
			// IOException if the buffer has already been flushed.
			out.clear();
			String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] forwardParams = new String[0][];
			// The request charset, or ISO-8859-1 when the request has none, is used only to encode
			// forward parameters into the URI.
			String encoding = wrappedRequest.getCharacterEncoding();
			if (encoding == null)
			{
				encoding = "ISO-8859-1";
			}
			// With no forward parameters the login URL is used as it is. The return after either
			// forward stops this page from rendering any further.
			if (forwardParams.length == 0)
			{
				pageContext.forward(loginURL);
				return;
			}
			pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
			return;
		}

    {

                   
        // This try covers the whole rendered page. Its catch replaces the output with an error
        // redirect, and its finally always closes the performance log, settles the database
        // transaction and unregisters the thread.
        try
        {
            // Registers the page URL with the current thread. The matching unregisterThread call
            // is at the end of the finally block below.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::"+ ctx.getPageURL(subMenu));
            // The view action is looked up by appending "__view" to the page id; for example a
            // page id X gives the action name X__view.
            int pageActionId = ObjectActionInfo.getObjectActionId
                (ctx.getPageId(subMenu) + "__view");
            boolean hasAccess = ctx.getSecurityContext().hasAccess
                (pageActionId);

            // Access is forced on for the enterprise view action and for any action name ending in
            // PANE__view or SERVER__view, whatever the security context says. For example,
            // "FOO_PANE__view" is always granted.
            if (ObjectActionInfo.getObjectActionName
                (pageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                ObjectActionInfo.getObjectActionName
                (pageActionId).endsWith("PANE__view") ||
                ObjectActionInfo.getObjectActionName
                (pageActionId).endsWith("SERVER__view") )
            {
                hasAccess = true;
            }

            // True only when access was denied and the page is not one of the exempt pages listed.
            boolean errNoPriv =
                (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                && !hasAccess
                && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

            // True when the page is flagged Austin-only and the context is not Austin.
            boolean austinPage =
                (ctx.getPageAustinOnlyFlag(subMenu) &&
                 !ctx.isAustin());

            // Page ids starting with "HELP_" (indexOf equal to 0) are never marked invalid. An
            // invalid context does not stop rendering: the header is still written and the body is
            // replaced by a warning.
            if ((errNoPriv || austinPage) &&
                ctx.getPageId(subMenu).indexOf("HELP_") != 0)
            {
                ctx.setValid(false);
            }
            ctx.getGUIContext().setCurrentSubMenu(subMenu);

            // Captured here for the activity-log entry written below.
            int companyId = ctx.getCompanyId();

		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n", _wl_block8Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", _wl_block9Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);

    // Use the GB18030 font for the popup text when it is enabled
    String fontForDocument = "";

    // When the configuration value GB18030_enabled is "on", a font-family style is placed on the
    // popup's table cell. The default "off" leaves fontForDocument empty, so nothing is inserted.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
        fontForDocument = "style=\"font-family:宋体-18030\"";
    }

		_writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", _wl_block10Bytes);
		_writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", _wl_block11Bytes);
		out.print( String.valueOf( fontForDocument) );
		_writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", _wl_block12Bytes);

    // Stopped in the footer. Its difference is written into the client script and passed to
    // AustinPerformance.update.
    AustinTimer timer = new AustinTimer();

    String strParamTopLocale = wrappedRequest.getParameter("locale");
    // Empty values and the literal string "null" are ignored, and the context locale is left
    // unchanged.
    if( (strParamTopLocale != null) &&
        !strParamTopLocale.equals("") &&
        !strParamTopLocale.equals("null"))
    {
     
      // strParamTopLocale = xx_xx_xx or xx_xx or xx
      // xx for language, xx for country, xx for variant
      String language = "";
      String country = "";
      String variant = "";
     
      // Splits on "_" into at most language, country and variant; missing parts stay "". For
      // example, "fr_CA" gives ("fr", "CA", ""). StringTokenizer skips empty tokens, so "en__X"
      // gives country "X", not variant "X".
      StringTokenizer localeFields = new StringTokenizer(strParamTopLocale, "_");
      if (localeFields.hasMoreTokens())
      {
        language = localeFields.nextToken();
        if (localeFields.hasMoreTokens())
        {
          country = localeFields.nextToken();
          if (localeFields.hasMoreTokens())
          {
            variant = localeFields.nextToken();
          }
        }
      }
      // set locale in AustinContext
      ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
    }

    // bit 1 of the log flag enables logging of the page visit
    if( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
    {
      int userId = ctx.getSecurityContext().getUserId();
      // An Austin context logs against ctx.getCompanyId(); every other context logs against the
      // security context's company.
      int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
     
      GenSecLogUseractivityTable.insert( ctx, new GenSecLogUseractivity(userId,logCompanyId,subMenu,new Date()) );
    }

    ctx.getLocalContext().setPage(subMenu);
    // The header section of the performance log starts here and ends after the hidden inputs have
    // been written.
    ctx.getPerfLog().begin("Page::Header::"+ ctx.getPageURL(subMenu));//add perf log 

    // The look is rebuilt before the stylesheet is printed below, so a display_look parameter
    // takes effect on this same page.
    if (null != wrappedRequest.getParameter("display_look"))
    {
      ctx.getGUIContext().buildLook(
          wrappedRequest.getParameter("display_look"));
    }

		// A second html start tag is written. Its direction check is evaluated again, now after
		// any locale parameter has been applied, so dir follows the requested locale.
		_writeText(response, out, "\n\n<html ", _wl_block13Bytes);

    // set the direction through dir attribute on html tag
    if( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ))
    {

		_writeText(response, out, " dir=\"RTL\" ", _wl_block6Bytes);
      }

		_writeText(response, out, ">\n<head>\n<title>", _wl_block14Bytes);
		out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)) );
		_writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block15Bytes);
		out.print( String.valueOf( Const.CHARSET_VALUE) );
		_writeText(response, out, "\">\n\n", _wl_block16Bytes);
		out.print( String.valueOf( UtilBean.getHeadFont()) );
		_writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", _wl_block17Bytes);
		_writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", _wl_block18Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()) );
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		out.print( String.valueOf( UtilBean.getAppFont(ctx)) );
		_writeText(response, out, "\n\n", _wl_block2Bytes);
      // Session timeout in seconds; the user is asked to keep the session
      // alive when a sixth of it is left.
      int maxInactiveInterval =
        StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
      int warnInterval = maxInactiveInterval / 6;

      int upperBound = (maxInactiveInterval - warnInterval) * 1000;    

		// In the emitted script, once the time since the last post reaches upperBound, the user is
		// asked to confirm, the reset form is submitted and the timer is armed again. Otherwise
		// the timer is armed for the remaining time, upperBound minus the time since the last
		// post. IE4 browsers use a hidden iframe; others use a popup window.
		_writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block19Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ")\n        {\n            if (window.confirm(\"", _wl_block20Bytes);
		out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
      new Object[]{(warnInterval/60) + ""}) ) );
		_writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block21Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block22Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block23Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", _wl_block24Bytes);
		out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
      new Object[]{(warnInterval/60) + ""                          }) ) );
		_writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block25Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block26Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block27Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block28Bytes);
		out.print( String.valueOf( upperBound ) );
		_writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", _wl_block29Bytes);
		out.print( String.valueOf( UtilBean.getToolbarPos(ctx) ) );
		_writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", _wl_block30Bytes);


// Builds the breadcrumb table. stringbufferpath holds the table wrapper, and sbrtwpath holds the
// cells, starting with the current page's name in bold.
StringBuffer stringbufferpath = new StringBuffer();
StringBuffer sbrtwpath = new StringBuffer();

TopMenu2 menu = ctx.getMenu(subMenu);
IColorScheme scheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

stringbufferpath.append("<table cellspacing=0 cellpadding=1 border=0>" +
 " <tr> ");

sbrtwpath.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
sbrtwpath.append("<b><font color='#111111'>") ;
sbrtwpath.append(menu.getMainPageName(ctx));
sbrtwpath.append("</font></b></td>");

   
 // Each pass moves up one menu and puts that parent's link and a separator in front of what has
 // been built so far, so the path reads from the root. For C under B under A, the result is A,
 // separator, B, separator, C. The topmost menu uses getName; the other menus use getMainPageName.
 while (menu.getParentMenu() != null)
	{
		menu = menu.getParentMenu();

		String strMenuParentName =
		    menu.getParentMenu() == null ? menu.getName() : menu.getMainPageName(ctx);

		// Keeps the earlier cells so they can be appended after the new parent cell; this is how
		// the loop prepends.
		StringBuffer stringbuffertemp = sbrtwpath;
		sbrtwpath = new StringBuffer();
		sbrtwpath.append (
		    "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" +
	    ctx.getPageURL(menu.getMainPageId()) + "'><b><font color='#111111'>" +
				strMenuParentName + "</font></b></a></td>" +                   // parent name
        "<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");    // separator
        sbrtwpath.append( stringbuffertemp );
	}

stringbufferpath.append( sbrtwpath);
stringbufferpath.append("</tr></table>");

		_writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", _wl_block31Bytes);
// The bookmark hook is emitted only for pages flagged addable or bookmarkable. The script adds the
// page link to the left frame's LastVisitedModule when that frame chain exists.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    String theTarget = "rightframe";
	
    String pathName =
        "<a class=popupMenu target=" + theTarget + " href=\"" + ctx.getPageURL(subMenu) + "\">"
   + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ ctx.getPageTitle(subMenu)+"</td></a>";
    

		_writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block32Bytes);
		out.print( String.valueOf( ctx.getPageId(subMenu) ) );
		_writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _wl_block33Bytes);
		out.print( String.valueOf( subMenu ) );
		_writeText(response, out, "', '", _wl_block34Bytes);
		// The link markup is escaped for a JavaScript single-quoted string before it is printed.
		out.print( String.valueOf( StringUtils.escapeForJS( pathName ) ) );
		_writeText(response, out, "');\n           }\n        }\n    }\n", _wl_block35Bytes);

}

		_writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", _wl_block36Bytes);
		// The breadcrumb HTML is written into the parent frame's path_of_active_page element, if
		// that element exists.
		out.print( String.valueOf( stringbufferpath.toString()  ) );
		_writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", _wl_block37Bytes);

    // Hidden inputs carrying the numeric page id and the page-id string.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" +
        ctx.getPageId(subMenu) + "'>");
 
    

    ctx.getPerfLog().end("Page::Header::"+ ctx.getPageURL(subMenu));//end perf log
    ctx.getPerfLog().begin("Page::Body::"+ ctx.getPageURL(subMenu));

	    // The invalid branch shows only a warning paragraph. It then sets valid back to true, so
	    // the flag on the session-scoped context does not carry over to the next page.
	    if (!ctx.isValid())
	    {
	        out.println(ctx.getGUIContext().getLook().startParagraph(
	            subMenu,
	            ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
	            -1));
	        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
	        out.println(ctx.getGUIContext().getLook().endParagraph());
	        ctx.setValid(true);
	    }
	    else
	    {

		_writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _wl_block38Bytes);
		// Both messages are escaped for JavaScript because they are printed inside double-quoted
		// string literals.
		out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())  ) );
		_writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", _wl_block39Bytes);
		out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())  ) );
		_writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", _wl_block40Bytes);
		out.print( String.valueOf( (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ))? "true" : "false" ) );
		_writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _wl_block41Bytes);
		// ignoreLengthCheck is true only when Const.DEFAULT_LOCALE is exactly "ja_JP".
		out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP") ) ? "true" : "false") );
		_writeText(response, out, ";\n\n</script>\n", _wl_block42Bytes);
		_writeText(response, out, "\n\n\n\n\n", _wl_block43Bytes);

    // get the user id
     
    String userCom;
// The user id and company code are used only in the table title.
int userId = ctx.getSecurityContext().getUserId();
userCom = ctx.getSecurityContext().getCompanyCode();

    // The five column labels. The row loop fills exactly five cells in this same order.
    String[] header = new String[]
        {ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_LOGIN_TIME).toString(),
         ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_LOGOUT_TIME).toString(),
         ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_LOGOUT_STATUS).toString(),
         ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_SESSION_LENGTH).toString(),
         ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_SERVICE_NAME).toString()};

		// The table title is built from the user's display name and company code.
		TableBean table = new TableBean(
    null,
    ctx,
    subMenu,
    ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_LOGIN_HISTORY_FOR, new Object[]{UtilBean.displayUser(ctx,userId),userCom}).toString(),
        3,
        header,
        null );
    // the header array is reused to hold each row
    String[] currentRow = header;
        // Fetch the login records of the application servers
        ArrayList svcNames = RMIUtils.findSvcFullNames();
        ArrayList al = new ArrayList(svcNames.size());

        for(int i=0; i < svcNames.size(); i++)
        {
            String svcName = (String)svcNames.get(i);
            SvcProxy svcProxy = new SvcProxy(svcName);
            if(AdminSvcTypeEnum.APPSVR_ENUM.getNonLocalizedString().equals(svcProxy.getType()))
            {
                al.add("'"+svcName+"'");
            }
        }
        String svcList = DelimitedStringTools.buildCSV(al);
        // The query has no user or company condition, so rows for every user of the listed
        // services are returned. The result columns follow the order of the select list.
        String query =
            "\n" +
            "select lot_session_id,\n" +
            "       lot_user_id,\n" +
            "       lot_company_id,\n" +
            "       lot_login_time,\n" +
            "       lot_logout_time,\n" +
            "       lot_logout_method,\n" +
            "       lot_service_name\n" +
            "from tsec_lot_login_times\n" +
            "where lot_service_name in (" + svcList + ")";
        // Fetch the results
        String[][] results = ctx.getDBContext().executeQuery(query);
       for(int i=0; i < results.length; i++)
        {
            // Each row should have a session id, its user id, company id, login and logout
            GenSecLotLoginTimes loginRow =
                new GenSecLotLoginTimes(
                    StringUtils.checkInt(results[i][0], -1),
                    StringUtils.checkInt(results[i][1], -1),
                    StringUtils.checkInt(results[i][2], -1),
                    ctx.getDateContext().dateFromDB(results[i][3]),
                    ctx.getDateContext().dateFromDB(results[i][4]),
                    results[i][5],
                    results[i][6]);
            int col = 0;
            // Parse all pertinent fields
            Date loginTime = loginRow.getLoginTime();
            currentRow[col++] = ctx.getDateContext().formatDateAsUserSpecified(loginTime, true);
            Date logoutTime = loginRow.getLogoutTime();
            // Open sessions show a centered dash instead of a logout time.
            currentRow[col++] =
                (logoutTime == null)
                ? "<center>-</center>"
                : ctx.getDateContext().formatDateAsUserSpecified(logoutTime, true);
            // Logout method "T" means session timeout and "U" means manual logout. Any other value
            // is shown as a system error. Open sessions show a still-logged-in message.
            if (logoutTime == null)
            {
                currentRow[col++] = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_STILL_LOGGED_IN).toString();
            }
            else
            {
                String method = loginRow.getLogoutMethod();
                if (method.equals("T"))
                {
                    currentRow[col++] = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_SESSION_TIMEOUT).toString();
                }
                else if (method.equals("U"))
                {
                    currentRow[col++] = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_MANUAL_USER_LOGOUT).toString();
                }
                else
                {
                    currentRow[col++] = ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_SYSTEM_ERROR).toString();
                }
            }
            // Session length in minutes; open sessions are measured up to now
            if (logoutTime == null)
            {
                long ms = (new Date()).getTime() - loginTime.getTime();
                currentRow[col++] = (ms / (long)(60*1000)) + "+";
            }
            else
            {
                long ms = logoutTime.getTime() - loginTime.getTime();
                currentRow[col++] = ms / (long)(60*1000) + "";
            }
            String svcName = loginRow.getServiceName();
           
            currentRow[col++] = svcName;

            table.addRow(currentRow);
        }
       
        // The table is shown only when the query returned at least one row; otherwise the
        // empty-history message is printed.
        if (results.length > 0)
        {
            out.println(table.displayTable());
        }
        else
        {
            out.println(ctx.getMessage(ResourceList.ACTIVITYLOG_INFO_LOGIN_HISTORY_EMPTY).toString());
        }

		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n\n<!-- start footer -->\n\n", _wl_block44Bytes);
	    }
	    // The body section of the performance log ends in both the warning branch and the table
	    // branch.
	    ctx.getPerfLog().end("Page::Body::"+ ctx.getPageURL(subMenu));

		_writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _wl_block45Bytes);

    // Exceptions from the timer or the performance update are printed and ignored, so the footer
    // still renders.
    try {
        timer.stop();
        out.println("sPerformance += \"[Server (ms): "+ timer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, timer.getDiff());
    }
    catch (Throwable ignore){
        ignore.printStackTrace();
    }

		_writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", _wl_block46Bytes);
// The look's bottom row closes the page body before the closing html tags.
out.println(ctx.getGUIContext().getLook().displayBottomRow(
      subMenu));

		_writeText(response, out, "\n\n</body>\n</html>\n", _wl_block47Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n\n", _wl_block2Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
          }
        catch(Throwable e)
        {

            // The user's locale setting is read for the error-page URL. It becomes "" when the
            // setting is absent.
            String userLocale =StringUtils.checkString(
                ctx.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.LOCALE_ENUM.db, 
                    "DEFAULT_INSTANCE"), 
                "");

          // By default the error output is a script that sends the top window to the static error
          // page, carrying the locale as a parameter.
          String ls = new StringBuffer()
            .append("<script language=\"JavaScript\">\n")
            .append("top.document.location.href = \"")
            .append( Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) )
            .append( "?locale=" )
            .append(userLocale) 
            .append( "\"\n" )
            .append( "</script>\n")
            .toString();
            
            try{
               // Only exceptions that are not AustinException are logged here.
               if  ( ! ( e instanceof AustinException) ) {           
           		    Logger.getLogger("jsp.footer").error("Not an AustinException",e);
               }
    
    		        // A stack trace is shown instead of the redirect only when the
    		        // exception_visible setting is "true" and the context is Austin.
    		        if ("true".equals(Configuration.getValue("exception_visible",""))&& ctx.isAustin()){
          		        CharArrayWriter caw = new CharArrayWriter(1000);
          		        PrintWriter pw = new PrintWriter(caw);
          		        e.printStackTrace(pw);	
          		        String exceptionTrace = UtilBean.showError(ctx, caw.toString());
          		        ls = exceptionTrace;
    		            pw.close();
    		        }
                
            }catch(Throwable ex){
                //don't need to throw exception
            }finally{
                // Printed in the finally, so something is always written even if logging or trace
                // formatting fails.
                out.println(ls);
            }
    } finally{

        try
        {
            // The connection reference is released, and a new transaction is started so that the
            // performance dump and the popup lookup run in their own unit of work.
            ctx.getDBContext().cleanUp();//needed to clean up connection reference    
           
            ctx.getPerfLog().end("Page::"+ ctx.getPageURL(subMenu));    //end performance log
            ctx.getDBContext().useTransaction();//start a new transaction
            // The returned profile id is used in the profile popup link below.
            int profileID = ctx.getPerfLog().dump();//dump the performance log; returns the profile id

            try
            {
                // Any non-null PERF_POPUP session value turns on the profile link. Failures here
                // are logged, and the transaction still commits.
                Object namePane = ctx.getSessionContext().getFromSession("PERF_POPUP");
                if ((namePane != null) && (showProfile != 0))
                {

                    String popup = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                    popup = popup + "?profile_id=" + profileID;
                    String button =
                        UtilBean.getSubmitButtonJS(
                             ctx,
                            "<b><u> Page Profile </u></b>",
                            "onClick=\"openTrigoPopupWin('" +
                            popup + "'); return false;\"",
                            false,
                             null);
                    out.println(UtilBean.showResult(ctx,"Profile info for " + profileID + " ready at " + button));
                }
            }
            catch (Throwable t)
            {
                Logger.getLogger("jsp.footer").error("Could not display popup", t);
            }
            ctx.getDBContext().commit();
        }
        catch (Throwable t)
        {
        // Any failure in closing the log, dumping it or committing rolls the transaction back;
        // cleanUp then runs in every case.
        ctx.getDBContext().rollback();
            t.printStackTrace();
              Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        }
        finally
        {
            
            ctx.getDBContext().cleanUp();//needed to clean up connection reference
        }

        // Pairs with registerJSP at the start of the page body.
        FuzaoThread.unregisterThread();

    }

            }
            
            		// Runs after rendering whenever a forward URL was set on the GUI context
            		// during the page. Parameters are appended as "?k=v" for the first and "&k=v"
            		// for the rest, in HashMap iteration order, which is unspecified.
            		if (ctx != null && ctx.getGUIContext() != null && 
				ctx.getGUIContext().isJSPForwardSet() ) {
				StringBuffer appendUrl =new StringBuffer("");
				HashMap hm = ctx.getGUIContext().getJSPForwardParams();	
				if(null != hm && hm.size() > 0){		
				 	Iterator itr = hm.entrySet().iterator();
					int appendCount =0;
					while (itr.hasNext()){
						Map.Entry it = (Map.Entry)itr.next();
						String key = (String)it.getKey();
						String value = (String)it.getValue();	
						if(appendCount==0)
							appendUrl.append("?"+key+"="+value+"");
						else
							appendUrl.append("&"+key+"="+value+"");
							
						appendCount++;
					}
				}	
				// The query string's UTF-8 bytes are reread as ISO8859-1 characters, one character
				// per byte; for example, "é" becomes the two characters for bytes C3 and A9.
				String forwardURL = ctx.getGUIContext().getJSPForwardURL() + (new String(appendUrl.toString().getBytes("UTF-8"), "ISO8859-1"));
				// The URL is cleared before forwarding so the session-scoped context does not
				// forward again on a later page.
				ctx.getGUIContext().setJSPForwardURL(null);					
				// Discards the rendered page before forwarding. This requires that the buffer has
				// not been flushed yet.
				out.clear();
				pageContext.forward(forwardURL);
                return;
			}
			
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
		_writeText(response, out, "\n", _wl_block1Bytes);
	} catch (Throwable t) {
		// SkipPageException ends the page silently. Any other Throwable unwinds nested body
		// writers, releases tags and goes to the page's exception handler.
		if (!(t instanceof SkipPageException)){
			while (out != null && out != toClient)
				out = pageContext.popBody();
			_releaseTags(__jsp_tag_stack);
			pageContext.handlePageException(t);
		}
		
	} 
}
}
