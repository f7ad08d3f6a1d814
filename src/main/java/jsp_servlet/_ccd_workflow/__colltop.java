/*
 * Renders the collaboration top page as an HTML response, writing fixed markup blocks between
 * values computed from a session-scoped AustinContext. Each static block is kept both as a string
 * and as ISO-8859-1 bytes, and _writeText picks one of the two for each write. _jspService finds
 * or creates the context, forwards to the login page when the security context is invalid, checks
 * page access, then emits the head, the session-timeout script, the breadcrumb path and up to
 * three access-gated sections. A finally step closes the performance log, commits or rolls back
 * the DB context and unregisters the thread, and a pending JSP forward stored in the GUI context
 * is then followed. _staticIsStale lists the page and its included fragments so the container can
 * tell when any of them changed.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
 * Implements StaleIndicator so the servlet container can call _isStale and learn whether the page
 * or any fragment it includes has changed since the class was built.
 */
public final class __colltop extends JspBase implements StaleIndicator{

    /**
     * Shared by all requests and cleared by _getBytes if ISO-8859-1 encoding is unsupported, which
     * sends every later write down the print path. It is declared before the blocks on purpose:
     * static initializers run in textual order, so a later declaration would reset it to true
     * after _getBytes had cleared it.
     */
    private static boolean _encodedBytesOk = true;
    /**
     * The charset used to pre-encode every block; _jspService names the same charset in the
     * Content-Type header, so the raw bytes match what the browser is told to expect.
     */
    private static final String _orig_encoding = "ISO-8859-1";

    /**
     * Each block string has a byte copy built from it at class load, so editing the string is
     * enough; the byte copy follows on the next load.
     */
    private static final String _wl_block0 ="<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor\n-->\n\n";
    /**
     * If _getBytes fails this array is null, but _encodedBytesOk is then false, so _writeText
     * never reaches the byte path that would use it.
     */
    private static final byte _wl_block0Bytes[] = _getBytes(_wl_block0);

    private static final String _wl_block1 ="\n";
    private static final byte _wl_block1Bytes[] = _getBytes(_wl_block1);

    private static final String _wl_block2 ="\n\n";
    private static final byte _wl_block2Bytes[] = _getBytes(_wl_block2);

    private static final String _wl_block3 ="\n\n\n";
    private static final byte _wl_block3Bytes[] = _getBytes(_wl_block3);

    private static final String _wl_block4 ="\n<html ";
    private static final byte _wl_block4Bytes[] = _getBytes(_wl_block4);

    /**
     * Written inside an opening html tag only when the user's locale is a bidirectional region,
     * which switches the page to right-to-left layout.
     */
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte _wl_block5Bytes[] = _getBytes(_wl_block5);

    private static final String _wl_block6 =">\n";
    private static final byte _wl_block6Bytes[] = _getBytes(_wl_block6);

    private static final String _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor\n-->\n";
    private static final byte _wl_block7Bytes[] = _getBytes(_wl_block7);

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte _wl_block8Bytes[] = _getBytes(_wl_block8);

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte _wl_block9Bytes[] = _getBytes(_wl_block9);

    /**
     * This block and the next one surround the optional font style, which _jspService prints
     * between them so it lands as an attribute on the popup's table cell.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte _wl_block10Bytes[] = _getBytes(_wl_block10);

    /**
     * The show function sizes the popup from a hidden first display (scrollWidth) before showing
     * it at the mouse offset; the selected option text is added only when selectedIndex is zero or
     * more.
     */
    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte _wl_block11Bytes[] = _getBytes(_wl_block11);

    private static final String _wl_block12 ="\n\n<html ";
    private static final byte _wl_block12Bytes[] = _getBytes(_wl_block12);

    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte _wl_block13Bytes[] = _getBytes(_wl_block13);

    /**
     * Ends inside the charset attribute of the meta tag; the next print supplies
     * Const.CHARSET_VALUE and the following block closes the quote.
     */
    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte _wl_block14Bytes[] = _getBytes(_wl_block14);

    private static final String _wl_block15 ="\">\n\n";
    private static final byte _wl_block15Bytes[] = _getBytes(_wl_block15);

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte _wl_block16Bytes[] = _getBytes(_wl_block16);

    /**
     * Loads the menu scripts and skins and sets the menu show and close timeouts; the look's
     * stylesheet and the application font are printed after this block.
     */
    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte _wl_block17Bytes[] = _getBytes(_wl_block17);

    /**
     * Blocks 18 to 28 form the session-timeout script. Each gap between two of them is filled
     * either with the warning threshold in milliseconds or with the localized timeout message, so
     * the order of prints in _jspService must match the order of gaps here.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte _wl_block18Bytes[] = _getBytes(_wl_block18);

    /**
     * Follows the printed threshold and opens a confirm call whose message text is the next value
     * printed.
     */
    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte _wl_block19Bytes[] = _getBytes(_wl_block19);

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block20Bytes[] = _getBytes(_wl_block20);

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block21Bytes[] = _getBytes(_wl_block21);

    /**
     * The text "-timeSinceLastPost" follows the printed threshold, so the check is rescheduled for
     * the time that remains; with a threshold of 1,500,000 ms and 600,000 ms elapsed, the next
     * check runs in 900,000 ms.
     */
    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte _wl_block22Bytes[] = _getBytes(_wl_block22);

    /**
     * Browsers other than IE4 get this variant, which opens a small centered window, writes into
     * it a form and a confirm prompt carrying the printed message, and submits that form on
     * confirm.
     */
    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte _wl_block23Bytes[] = _getBytes(_wl_block23);

    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block24Bytes[] = _getBytes(_wl_block24);

    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block25Bytes[] = _getBytes(_wl_block25);

    /**
     * IE4 browsers get a hidden iframe that serves as the target of the reset form, so submitting
     * the form refreshes the session without leaving the page; the first check is scheduled after
     * the printed threshold.
     */
    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block26Bytes[] = _getBytes(_wl_block26);

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block27Bytes[] = _getBytes(_wl_block27);

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte _wl_block28Bytes[] = _getBytes(_wl_block28);

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte _wl_block29Bytes[] = _getBytes(_wl_block29);

    /**
     * Opens the content area and declares the bookmark variables; blocks 31 to 34 are written only
     * when the page is addable or bookmarkable.
     */
    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte _wl_block30Bytes[] = _getBytes(_wl_block30);

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte _wl_block31Bytes[] = _getBytes(_wl_block31);

    /**
     * Adds this page to the left frame's LastVisitedModule list, but only when the nested frames
     * and that object exist; the page number and escaped link are printed into the two quoted
     * arguments.
     */
    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte _wl_block32Bytes[] = _getBytes(_wl_block32);

    private static final String _wl_block33 ="', '";
    private static final byte _wl_block33Bytes[] = _getBytes(_wl_block33);

    private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
    private static final byte _wl_block34Bytes[] = _getBytes(_wl_block34);

    /**
     * Puts the breadcrumb table into the parent window's path_of_active_page element when it
     * exists; the table HTML is printed between the quotes.
     */
    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte _wl_block35Bytes[] = _getBytes(_wl_block35);

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte _wl_block36Bytes[] = _getBytes(_wl_block36);

    /**
     * Blocks 37 to 41 define the SMARTRENDERER messages and the isBidiUser and ignoreLengthCheck
     * flags; each value is printed into the gap that follows its name.
     */
    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte _wl_block37Bytes[] = _getBytes(_wl_block37);

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte _wl_block38Bytes[] = _getBytes(_wl_block38);

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte _wl_block39Bytes[] = _getBytes(_wl_block39);

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte _wl_block40Bytes[] = _getBytes(_wl_block40);

    private static final String _wl_block41 =";\n\n</script>\n";
    private static final byte _wl_block41Bytes[] = _getBytes(_wl_block41);

    private static final String _wl_block42 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte _wl_block42Bytes[] = _getBytes(_wl_block42);

    /**
     * Starts the client timing text from initialTime; _jspService then prints the server time line
     * before block 44 closes the script.
     */
    private static final String _wl_block43 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte _wl_block43Bytes[] = _getBytes(_wl_block43);

    private static final String _wl_block44 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte _wl_block44Bytes[] = _getBytes(_wl_block44);

    private static final String _wl_block45 ="\n\n</body>\n</html>\n";
    private static final byte _wl_block45Bytes[] = _getBytes(_wl_block45);

    /**
     * Walks from the given handler up through its parents, releasing each classic Tag and only
     * stepping past SimpleTag handlers, which have no release method. A failed release is
     * swallowed so the rest of the chain is still released. In this page tag stays null, so the
     * loop does not run.
     */
    private static void releaseTags(JspTag tag)
    {
        while(tag != null){
            if(tag instanceof Tag){
                Tag current = (Tag)tag;
                tag = current.getParent();
                try {
                    current.release();
                } catch (Exception e) {
                    // keep releasing the remaining parents
                }
            } else {
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }
    /**
     * Page-object id for this page; the page URL, page id, title, access check, activity log,
     * performance stats and GUI state are all looked up by it in _jspService.
     */
    static int subMenu = ResourceList.PAGE_OBJ_COLLABORATION_TOP;

    /**
    * JSP function mapper singleton used to get the EL methods.
    */
    private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();
    /**
     * Hands the servlet context to _staticIsStale as a StaleChecker; the cast throws
     * ClassCastException if the context does not implement that interface.
     */
    public boolean _isStale(){
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page first and then its five included fragments, each against a recorded
     * timestamp, and returns true at the first stale one; false comes back only when none of the
     * six is stale.
     */
    public static boolean _staticIsStale(StaleChecker checker){
        if(checker.isResourceStale("/ccd_workflow/colltop.jsp",1196979708000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
            return true;
        return false;
    }

    /**
     * The fast path writes the pre-encoded bytes through a ByteWriter cast of out, which needs the
     * writer to be one. It is used only while encoding succeeded at class load and the response
     * charset is still one of the Latin family accepted by _hasEncodingChanged; otherwise the
     * string is printed and the writer encodes it.
     */
    private static void _writeText(ServletResponse response, JspWriter out,String text,byte[] textBytes) throws IOException {
        if (_encodedBytesOk && !_hasEncodingChanged(response)) {
            ((ByteWriter)out).write(textBytes, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value,
     * including null, because equals on a null argument is false; for example UTF-8 gives true and
     * sends writes down the print path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String currEnc = response.getCharacterEncoding();
        if(_orig_encoding.equals(currEnc) || "Cp1252".equals(currEnc) || "ISO8859_1".equals(currEnc) ||
            "ASCII".equals(currEnc)) {
            return false;
        }
        else if (_orig_encoding.equals(currEnc)){
            return false;
        }
        return true;
    }

    /**
     * Encodes with the fixed charset; an UnsupportedEncodingException clears _encodedBytesOk and
     * yields null instead of failing class initialization.
     */
    private static byte[] _getBytes(String chars) {
        try {
            return chars.getBytes(_orig_encoding);
        } catch (UnsupportedEncodingException usee) {
            _encodedBytesOk = false;
        }
        return null;
    }

    /**
     * Runs once per request. The order of steps is: find the context, check login, check access
     * and log the visit, write the head and body, clean up in finally, then follow any pending
     * forward. The outer catch hands every Throwable except SkipPageException to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException{
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        Object page = this;
        JspTag tag = null;
        // Arguments are: no error page, a session is required, an 8192-byte buffer and auto-flush;
        // the buffer is what lets out.clear and forward work before that much output has been
        // written.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Set before any output so the header can still change; its charset matches the one used
        // to pre-encode the blocks.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Kept so that the outer catch can pop any nested body writers back down to the page's own
        // writer.
        JspWriter _originalOut = out;
        // Passing true creates a session when none exists, so the synchronized block below always
        // has a session object to lock.
        HttpSession session = request.getSession(true);
        try {
          _writeText(response,out,_wl_block0,_wl_block0Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          // Called after the first blocks are written but while they are still only in the buffer,
          // so the headers it sets can still reach the client.
          HTTPUtils.setHttpServletResponseHeadersForHTML(response);
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          _writeText(response,out,_wl_block3,_wl_block3Bytes);
          java.lang.Object eh = null;
          // store our AustinContext in the current session
          AustinContext austinContext;
          // Locking the session makes the look-up and the creation of the context one step against
          // any other code that also locks this session, so two parallel requests do not each
          // store a new context.
          synchronized (session) {
              austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
              if (austinContext == null) {
                  austinContext = new AustinContext();
                  pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
              }
          }
          // Opens the first html tag and adds the RTL attribute for bidirectional locales.
          _writeText(response,out,_wl_block4,_wl_block4Bytes);
          if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){
              _writeText(response,out,_wl_block5,_wl_block5Bytes);
          }
          _writeText(response,out,_wl_block6,_wl_block6Bytes);
          // Every request parameter below is read through this wrapper rather than the raw
          // request.
          HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
           // Set once and never changed, so the fuzao != 0 test in the finally block is true on
           // every request.
           int fuzao=1;
           // Null when checkString falls back to its null default; a non-null value marks a portal
           // login request.
           String tempTrigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
           // Trigo Portal login: initialize the context from the request
           if (null != tempTrigoLogin)
           {
               // Only a portal login request loads login details from the request into the
               // context, before the validity check below.
               austinContext.initializeContextFromRequest(fuzaoRequest);
           }
           // With no valid login the page stores a return URL, drops its buffered output and
           // forwards to the login page. The URL is kept only for the secure-invoker page or a
           // portal login; otherwise null clears any earlier one.
           if (!austinContext.getSecurityContext().isValid() )
           {
               String forwardURL;
               if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != tempTrigoLogin)
               {
                   forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
               }
               else
               {
                   forwardURL = null;
               }
        
               austinContext.getGUIContext().setJSPForwardURL(forwardURL);
                _writeText(response,out,_wl_block1,_wl_block1Bytes);
                  // Discards the markup buffered so far; this works only because less than the
                  // 8192-byte buffer has been written, since JspWriter.clear throws IOException
                  // once the buffer has been flushed.
                  out.clear();
               String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
               // args is empty, so the check below always takes the plain forward; enc and
               // HttpParsing.makeURI are used only when arguments are added here.
               String[][] args = new String[][] {};
        
               String enc = fuzaoRequest.getCharacterEncoding();
               if (enc == null)
                 enc = "ISO-8859-1";
               if (args.length == 0)
               {
                   pageContext.forward(url);
               }
               else
               {
                   pageContext.forward(HttpParsing.makeURI(url, args, enc));
               }
               // This return comes before the inner try, so the performance end, DB clean-up and
               // thread unregistering in its finally do not run on the login path.
               return;
           }
           try
           {
               // Pairs with FuzaoThread.unregisterThread in the finally below, which runs on every
               // path that gets this far.
               FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
               // Resets the log and opens the whole-page segment, which the finally block closes
               // before dumping the snapshot.
               austinContext.getPerfLog().reset();
               austinContext.getPerfLog().begin( "Page::" + austinContext.getPageURL(subMenu));
               // check authentication
               int pageViewId = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view");
               // Access is tested on the page's view action, whose name is the page id followed by
               // "__view".
               boolean auth = austinContext.getSecurityContext().hasAccess(pageViewId);
               // The enterprise page and any view action whose name ends in PANE__view or
               // SERVER__view count as allowed whatever hasAccess returned.
               if (ObjectActionInfo.getObjectActionName(pageViewId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(pageViewId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(pageViewId).endsWith("SERVER__view") )
               {
                   auth = true;
               }
               boolean adminEffectiveCompanyBoolean =
                   subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY;
        
               boolean rendererPageBoolean = subMenu == ResourceList.PAGE_OBJ_RENDERER;
               // A page is unauthorized when it is not one of the exempt pages (no-privilege,
               // sign-out, admin effective company, renderer, item workflow step) and access was
               // not granted.
               boolean unauthorized = (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                       (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                      !auth && !adminEffectiveCompanyBoolean && !rendererPageBoolean &&
                       (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                       (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)));
               // Pages flagged as Austin-only are restricted for contexts whose isAustin is false.
               boolean austinOnlyRestriction = austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin();
        
        
               // Help pages, whose page id starts with HELP_ (indexOf returns 0), are never marked
               // invalid; for other pages the invalid flag later makes the body show a warning
               // instead of content.
               if (( unauthorized || austinOnlyRestriction ) && austinContext.getPageId(subMenu).indexOf("HELP_") !=0 ) {
                   austinContext.setValid(false);
               }
               austinContext.getGUIContext().setCurrentSubMenu(subMenu);
               // Used below as the company recorded in the activity log for contexts where
               // isAustin is true.
               int companyId = austinContext.getCompanyId();
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          // Writes the second fixed comment block and then the tools script include.
          _writeText(response,out,_wl_block7,_wl_block7Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block8,_wl_block8Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          // Empty unless GB18030_enabled is "on", in which case it holds a font-family style
          // attribute; it is printed into the popup cell markup between blocks 10 and 11.
          String fontStyle = "";
          if (Configuration.getValue("GB18030_enabled","off").equals("on"))
          {
              fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
          }
          _writeText(response,out,_wl_block9,_wl_block9Bytes);
          _writeText(response,out,_wl_block10,_wl_block10Bytes);
          out.print(String.valueOf(fontStyle));
          _writeText(response,out,_wl_block11,_wl_block11Bytes);
          // Measures server time from here until timer.stop in the footer; the result is shown to
          // the client and recorded per page.
          AustinTimer timer = new AustinTimer();

          // optional locale override, given as language_country_variant
          String localeParam = fuzaoRequest.getParameter("locale");
          if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
          {
              String country = "";
              String language = "";
              String variant = "";
              StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
              if (tokenizer.hasMoreTokens())
              {
                  language = tokenizer.nextToken();
                  if (tokenizer.hasMoreTokens())
                  {
                      country = tokenizer.nextToken();
                      if (tokenizer.hasMoreTokens())
                      {
                          variant = tokenizer.nextToken();
                      }
                  }
              }
              austinContext.getLocaleContext().setLocale(new Locale(language, country, variant));
          }
          // log the page visit when user activity logging is on
          if ((1 & austinContext.getSecurityContext().getLogFlag()) == 1)
          {
              int userId = austinContext.getSecurityContext().getUserId();
              // isAustin contexts log the current company from the context; others log the company
              // from their security context.
              int logCompanyId = austinContext.isAustin() ? companyId : austinContext.getSecurityContext().getCompanyId();
              GenSecLogUseractivityTable.insert(austinContext,
                      new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
          }
          // Records this page in the local context before the header is rendered.
          austinContext.getLocalContext().setPage(subMenu);
          // Opens the header timing segment, which is closed after the hidden page inputs are
          // written.
          austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));
          // Rebuilds the look from the request before its stylesheet is printed below, so the new
          // look applies to this same response.
          if (null != fuzaoRequest.getParameter("display_look"))
          {
              austinContext.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
          }
          // Opens a second html tag, again with the RTL attribute for bidirectional locales,
          // followed by the page title and charset.
          _writeText(response,out,_wl_block12,_wl_block12Bytes);
          if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){
              _writeText(response,out,_wl_block5,_wl_block5Bytes);
          }
          _writeText(response,out,_wl_block13,_wl_block13Bytes);
          out.print(String.valueOf(Tools.displayTitle(austinContext, subMenu)));
          _writeText(response,out,_wl_block14,_wl_block14Bytes);
          out.print(String.valueOf(Const.CHARSET_VALUE));
          _writeText(response,out,_wl_block15,_wl_block15Bytes);
          out.print(String.valueOf(UtilBean.getHeadFont()));
          _writeText(response,out,_wl_block16,_wl_block16Bytes);
          _writeText(response,out,_wl_block17,_wl_block17Bytes);
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          out.print(String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()));
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          out.print(String.valueOf(UtilBean.getAppFont(austinContext)));
          _writeText(response,out,_wl_block2,_wl_block2Bytes);

          // session timeout in seconds; the user is warned a sixth of it before expiry
          int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
          int warningInterval = maxInactiveInterval / 6;
          _writeText(response,out,_wl_block18,_wl_block18Bytes);
          // The same threshold is printed into all eight numeric gaps of the timeout script: the
          // comparisons and the setTimeout delays for both the IE4 and popup variants.
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block19,_wl_block19Bytes);
          // The localized timeout message receives the warning in whole minutes as its only
          // argument; the same message is printed again for the popup variant below.
          out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                  new Object[]{warningInterval / 60 + ""})));
          _writeText(response,out,_wl_block20,_wl_block20Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block21,_wl_block21Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block22,_wl_block22Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block23,_wl_block23Bytes);
          out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                  new Object[]{warningInterval / 60 + ""})));
          _writeText(response,out,_wl_block24,_wl_block24Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block25,_wl_block25Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block26,_wl_block26Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block27,_wl_block27Bytes);
          out.print(String.valueOf((maxInactiveInterval - warningInterval) * 1000));
          _writeText(response,out,_wl_block28,_wl_block28Bytes);
          // Toolbar position printed between the coolbuttons script and the dockbar script.
          out.print(String.valueOf(UtilBean.getToolbarPos(austinContext)));
          _writeText(response,out,_wl_block29,_wl_block29Bytes);

          // build the path of the active page, from the top menu down to this page
          StringBuffer pathTable = new StringBuffer();
          StringBuffer pathCells = new StringBuffer();
          TopMenu2 menu = austinContext.getMenu(subMenu);
          // Taken from this page's menu and used for every separator, so all levels share the
          // starting page's color scheme.
          IColorScheme colorScheme = austinContext.getGUIContext().getColorScheme(menu.getColorSchemeName());
          pathTable.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
          pathCells.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
          pathCells.append("<b><font color='#111111'>");
          pathCells.append(menu.getMainPageName(austinContext));
          pathCells.append("</font></b></td>");
          while (menu.getParentMenu() != null)
          {
              menu = menu.getParentMenu();
              // The top menu, which has no parent, shows its own name; intermediate menus show
              // their main page name and link to their main page.
              String menuName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(austinContext);
              StringBuffer previousCells = pathCells;
              pathCells = new StringBuffer();
              pathCells.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
              pathCells.append(austinContext.getPageURL(menu.getMainPageId()));
              pathCells.append("'><b><font color='#111111'>");
              pathCells.append(menuName);
              pathCells.append("</font></b></a></td>");
              pathCells.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>");
              pathCells.append(previousCells);
          }
          pathTable.append(pathCells);
          pathTable.append("</tr></table>");
          _writeText(response,out,_wl_block30,_wl_block30Bytes);
          // The bookmark script and the link for the left frame's recent list are written only for
          // pages flagged addable or bookmarkable.
          if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu))
          {
              // The link HTML is escaped for JavaScript before printing because it is placed
              // inside a single-quoted script argument.
              String pageLink = new StringBuilder().append("<a class=popupMenu target=rightframe href=\"")
                      .append(austinContext.getPageURL(subMenu)).append("\">")
                      .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
                      .append(austinContext.getPageTitle(subMenu)).append("</td></a>").toString();
              _writeText(response,out,_wl_block31,_wl_block31Bytes);
              out.print(String.valueOf(austinContext.getPageId(subMenu)));
              _writeText(response,out,_wl_block32,_wl_block32Bytes);
              out.print(String.valueOf(subMenu));
              _writeText(response,out,_wl_block33,_wl_block33Bytes);
              out.print(String.valueOf(StringUtils.escapeForJS(pageLink)));
              _writeText(response,out,_wl_block34,_wl_block34Bytes);
          }
          _writeText(response,out,_wl_block35,_wl_block35Bytes);
          out.print(String.valueOf(pathTable.toString()));
          _writeText(response,out,_wl_block36,_wl_block36Bytes);
          // Hidden fields carry both the numeric page number and the page id string for the page's
          // scripts and forms.
          out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
          out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");
          austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));
          austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));
          // An invalid context gets a warning paragraph instead of the body. The flag is then set
          // back to valid because the context lives in the session, and without the reset the next
          // page would also show the warning.
          if (!austinContext.isValid())
          {
              out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
              out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
              out.println(austinContext.getGUIContext().getLook().endParagraph());
              austinContext.setValid(true);
          }
          else
          {
          // The valid path writes the SMARTRENDERER script with escaped messages and the bidi and
          // length-check flags, then the access-gated sections.
          _writeText(response,out,_wl_block37,_wl_block37Bytes);
          out.print(String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
          _writeText(response,out,_wl_block38,_wl_block38Bytes);
          out.print(String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
          _writeText(response,out,_wl_block39,_wl_block39Bytes);
          out.print(String.valueOf(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())? "true" : "false"));
          _writeText(response,out,_wl_block40,_wl_block40Bytes);
          // ignoreLengthCheck is true only when the default locale is ja_JP.
          out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false"));
          _writeText(response,out,_wl_block41,_wl_block41Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          // Built from the wrapped request; its back-link table is printed after the sections.
          BackLink backLink = new BackLink(fuzaoRequest);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          // Each of the three sections is written only when the user has view access to that page:
          // a paragraph with its title, the page description, and the paragraph end.
          if ( austinContext.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_COLLABORATION_CONSOLE__view) )
          {
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
          out.print(String.valueOf(austinContext.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE, austinContext.getPageTitle(ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE),ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE, fuzaoRequest)));
          out.print(String.valueOf(austinContext.getPageDescription(ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE)));
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          out.print(String.valueOf(austinContext.getGUIContext().getLook().endParagraph()));
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          }
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
           if ( austinContext.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_COLLABORATION_AREA_SETUP__view) )
           {
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               out.print(String.valueOf(austinContext.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP, austinContext.getPageTitle(ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP),ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP, fuzaoRequest)));
               out.print(String.valueOf(austinContext.getPageDescription(ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP)));
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               out.print(String.valueOf(austinContext.getGUIContext().getLook().endParagraph()));
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               }
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
           if ( austinContext.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP__view) )
           {
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               out.print(String.valueOf(austinContext.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP, austinContext.getPageTitle(ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP),ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP, fuzaoRequest)));
               out.print(String.valueOf(austinContext.getPageDescription(ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP)));
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               out.print(String.valueOf(austinContext.getGUIContext().getLook().endParagraph()));
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
               }
               _writeText(response,out,_wl_block1,_wl_block1Bytes);
          // The back-link table is written whatever the section access results were.
          out.print(String.valueOf(backLink.displayBackTable(austinContext)));
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block42,_wl_block42Bytes);
          }
          // Closes the body timing segment on both the warning path and the normal path.
          austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));
          _writeText(response,out,_wl_block43,_wl_block43Bytes);
        
          // Timing failures are caught and printed here so that the footer, the bottom row and the
          // closing tags are still written.
          try {
              timer.stop();
              // Appends the server time in milliseconds to the sPerformance text built by the
              // client timing script.
              out.println("sPerformance += \"[Server (ms): "+ timer.getDiff() + "]\";");
              // Records this page's server time in the per-page performance statistics.
              AustinPerformance.update(subMenu, timer.getDiff());
          }
          catch (Throwable e) {
              e.printStackTrace();
          }
        
          _writeText(response,out,_wl_block44,_wl_block44Bytes);
           // The look's bottom row for this page is written just before the body and html tags
           // close.
           out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));
          _writeText(response,out,_wl_block45,_wl_block45Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          _writeText(response,out,_wl_block2,_wl_block2Bytes);
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
           }
           catch(java.lang.Throwable ex)
           {
               // The stack trace is shown only to Austin users when exception_visible is on;
               // everyone else is sent to the static error page.
               String tempStr = "";
               String staticErrorPage;
               // The user's locale setting for the default instance, or an empty string, is passed
               // to the error page as its locale parameter.
               tempStr = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
               // The default error output is a script that sends the top window to the static
               // error page.
               staticErrorPage = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                       "?locale=" + tempStr + "\"\n" + "</script>\n";
               try
               {
                   // Exceptions other than AustinException are logged with their stack trace
                   // before the error output is chosen.
                   if (!(ex instanceof AustinException))
                   {
                       Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                   }
        
                   // Builds the stack trace into a buffer and replaces the redirect with
                   // UtilBean.showError output.
                   if ("true".equals(Configuration.getValue("exception_visible","")) && austinContext.isAustin())
                   {
                       CharArrayWriter ca = new CharArrayWriter(1000);
                       PrintWriter pw = new PrintWriter(ca);
                       ex.printStackTrace(pw);
                       staticErrorPage = UtilBean.showError(austinContext , ca.toString());
                       pw.close();
                   }
               }
               catch(Throwable e)
               {
                   // Do nothing
               }
               finally
               {
                   // Runs even if choosing the error output failed, so some error output is
                   // written after whatever part of the page was already rendered.
                   out.println(staticErrorPage);
               }
           }
           finally
           {
               // This ensure that the connection is released if there is any error
               try
               {
                   // Cleans up DB work left by the page, closes the whole-page timing segment, and
                   // then, inside a transaction, dumps the snapshot and shows the optional profile
                   // link before committing. Any Throwable in that span rolls back, and a final
                   // cleanUp runs whatever happened.
                   austinContext.getDBContext().cleanUp();
                   austinContext.getPerfLog().end( "Page::" + austinContext.getPageURL(subMenu));
                   austinContext.getDBContext().useTransaction();
                   // getting the id for the snapshot.
                   int id = austinContext.getPerfLog().dump();
                   try {
        
                       // A PERF_POPUP entry in the session turns on a result message with a button
                       // that opens the profile analysis page for this snapshot.
                       if (  austinContext.getSessionContext().getFromSession("PERF_POPUP") != null && fuzao != 0 )
                       {
                           String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                           String link = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>",
                               "onClick=\"openTrigoPopupWin('" + url+"'); return false;\"",false,null);
                           out.println(UtilBean.showResult(austinContext,
                                   "Profile info for " + id+" ready at " + link));
                       }
                   }
                   catch ( Throwable e) {
                       // A failure here is logged and does not stop the commit that follows.
                       Logger.getLogger("jsp.footer").error("Could not display popup", e);
                   }
                   austinContext.getDBContext().commit();
               }
               catch (java.lang.Throwable e)
               {
                   austinContext.getDBContext().rollback();
                   e.printStackTrace();
                   Logger.getLogger("jsp.footer").error("Performance: rollback", e);
               }
               finally
               {
                   austinContext.getDBContext().cleanUp();
               }
               // Called after DB clean-up on every path that passed registerJSP, including the
               // error path.
               FuzaoThread.unregisterThread();
           }
           //  FORWARDING START
           if ((null != austinContext) && (null != austinContext.getGUIContext()) &&( austinContext.getGUIContext().isJSPForwardSet()))
           {
              StringBuffer strParam = new StringBuffer("");
              // The query is built as "?" before the first pair and "&" before each later one, so
              // {a=1, b=2} gives "?a=1&b=2" in the map's iteration order, which HashMap does not
              // fix.
              HashMap p = austinContext.getGUIContext().getJSPForwardParams();
              if ((null != p) && (p.size() > 0))
              {
                  Set set = p.entrySet();
                  int i=0;
                  Iterator it = set.iterator();
                  while (it.hasNext())
                  {
                      Map.Entry item = (Map.Entry)it.next();
                      String key = (String)item.getKey();
                      String val = (String)item.getValue();
                      if (i == 0)
                          strParam.append("?"+key+"="+val+"");
                      else
                          strParam.append("&"+key+"="+val+"");
                      i++;
                  }
              }
              // The query's UTF-8 bytes are read back as ISO8859-1, one char per byte, so a
              // non-ASCII character becomes two or more chars in the URL passed to forward.
              String forwardUrl = austinContext.getGUIContext().getJSPForwardURL() +
                                     new String(strParam.toString().getBytes("UTF-8"),"ISO8859-1");
              // Cleared before forwarding because the context is session-scoped; without this the
              // next request would forward again.
              austinContext.getGUIContext().setJSPForwardURL(null);
              // Needs an unflushed buffer; once more than 8192 bytes have been flushed, clear
              // throws IOException and the outer catch hands it to handlePageException.
              out.clear();
              pageContext.forward(forwardUrl);
              return;
           }
           //  FORWARDING END
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
          
          _writeText(response,out,_wl_block1,_wl_block1Bytes);
        } catch (java.lang.Throwable t) {
          // SkipPageException ends the page without error handling.
          if (t instanceof SkipPageException)
            // Do nothing
            return;
          {
              // Pops any nested body writers until out is the page's own writer again, so the
              // error output goes to the response.
              while (out != null && out != _originalOut)
                out = pageContext.popBody();
            // Releases the tag handler chain before error handling; tag is null here, so nothing
            // is released.
            releaseTags(tag);
            pageContext.handlePageException(t);
          }
        }
    }
}
