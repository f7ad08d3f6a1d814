/*
 * Renders a catalog landing page that, once the user is signed in and allowed to view it, lists a
 * titled paragraph and description for each catalog-related page the user may open. A
 * session-scoped AustinContext carries security, locale, GUI look, performance log and database
 * context through the request, and it is created under the session lock when absent. Static HTML
 * and script text lives in paired string and byte fields written by _writeText, with dynamic
 * values printed between them. Requests without a valid login are forwarded to the login page, and
 * a rendering failure is replaced by an error redirect script. A finally block always ends the
 * performance log, commits or rolls back the database work and unregisters the thread, and only
 * then is any forward recorded on the GUI context followed.
 */
package jsp_servlet._ccd_content;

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
 * Servlet for this page; through StaleIndicator the container can ask whether the page source or
 * any of its included fragments has changed.
 */
public final class __cat_parent extends JspBase implements StaleIndicator
{

    //
    // Cleared when the blocks can't be pre-encoded; text is then printed instead
    //
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used to encode every block once when the class loads, and also one of the response
     * encodings for which those bytes may be written as they are.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    /**
     * Every fragment below comes as a String plus its bytes from _getBytes. These fields are
     * declared after _WL_ENCODED_BYTES_OK because static initializers run in textual order, so a
     * failed encoding clears a flag that is already true instead of having it set back to true
     * afterwards.
     */
    private static final String _wl_block0= "<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- © Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n\n";
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1= "\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2= "\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3= "\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4= "\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Written inside the opening html tag only when the user's locale is in a bidirectional
     * region, which makes the page right-to-left.
     */
    private static final String _wl_block5= " dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6= ">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7= "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8= "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9= "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Script for a hover popup that shows the selected option's text; the GB18030 font style is
     * printed between this block and the next, so it lands inside the td tag.
     */
    private static final String _wl_block10= "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11= " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12= "\n\n<html ";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13= ">\n<head>\n<title>";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14= "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final String _wl_block15= "\">\n\n";
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16= "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17= "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * Session keep-alive script. The millisecond threshold computed in _jspService is printed
     * after this block and after several of the following ones, and the localized confirm message
     * is printed after blocks 19 and 23.
     */
    private static final String _wl_block18= "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

    private static final String _wl_block19= ")\n        {\n            if (window.confirm(\"";
    private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20= "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21= ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

    /**
     * Starts with "-timeSinceLastPost" so that, with the threshold printed just before it, the
     * re-arm delay becomes the time still left; for example 1500000 minus 400000 elapsed gives
     * 1100000 ms.
     */
    private static final String _wl_block22= "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

    private static final String _wl_block23= ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24= "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25= ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

    /**
     * Chooses between submitting a form into a hidden iframe for IE4 and the popup variant; the
     * threshold printed after this block and after block 27 sets the first timer in each case.
     */
    private static final String _wl_block26= "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27= ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28= ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29= "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30= "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31= "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

    /**
     * The page id is printed before this block; subMenu and the escaped page link are then printed
     * around blocks 33 and 34, which completes the addLink call.
     */
    private static final String _wl_block32= "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33= "', '";
    private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34= "');\n           }\n        }\n    }\n";
    private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

    /**
     * The breadcrumb table built in _jspService is printed after this block into the parent
     * document's path_of_active_page element.
     */
    private static final String _wl_block35= "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36= "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

    private static final String _wl_block37= "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

    private static final String _wl_block38= "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39= "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

    /**
     * The value printed after this block is true only when Const.DEFAULT_LOCALE equals "ja_JP".
     */
    private static final String _wl_block40= ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41= ";\n\n</script>\n";
    private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

    private static final String _wl_block42= "\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

    /**
     * Opens a script that computes client time since initialTime; the server timing line is
     * printed into this same script before block 44 closes it.
     */
    private static final String _wl_block43= "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44= "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45= "\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

 /**
  * Feeds the login, access and menu checks in _jspService and keys the URL, title, flag,
  * activity-log and performance lookups made for this page.
  */
 static int subMenu = ResourceList.PAGE_OBJ_CATALOG_PARENT; // Page id of this JSP
private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
/**
 * Walks up from the given tag through its parents, calling release on classic tags and only
 * stepping over simple tags. Any exception from release is ignored so every ancestor is still
 * visited; a null start does nothing.
 */
private static void _releaseTags(JspTag tag) {
Object child = tag;
while (child != null) {
if (child instanceof Tag) {
Tag t = (Tag) child;
child = t.getParent();
try {
t.release();
} catch(Exception e) {
// ignored
}
} else {
child = ((SimpleTag) child).getParent();
}
}
}
/**
 * Hands the servlet context to the static check, which needs that context to implement
 * StaleChecker or the cast fails.
 */
public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}
    /**
     * Checks the page itself and then each listed include fragment in order, returning true at the
     * first stale one and false only when none are stale.
     */
    public static boolean _staticIsStale(StaleChecker sci) {
        if (sci.isResourceStale("/ccd_content/cat_parent.jsp", 1196979708000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }
    /**
     * Writes a static fragment as its stored bytes only when every block encoded at class load and
     * the response still uses a Latin-1-compatible charset. Otherwise it prints the string so the
     * writer encodes it; for example, a response switched to UTF-8 makes _hasEncodingChanged true,
     * so the text is printed.
     */
    private static void _writeText( ServletResponse response, JspWriter out, String text, byte[] textBytes )
        throws IOException
    {
        if ( _WL_ENCODED_BYTES_OK &&
             ! _hasEncodingChanged( response ) )
        {
            ((ByteWriter)out).write( textBytes, text );
        }
        else
        {
            out.print(text);
        }
    }
    
    /**
     * Treats ISO-8859-1, Cp1252, ISO8859_1, ASCII and the original encoding as unchanged, and any
     * other name as changed, including a null encoding, which fails every equals check.
     */
    private static boolean _hasEncodingChanged( ServletResponse response )
    {
       String reqEncoding = response.getCharacterEncoding();
       if ("ISO-8859-1".equals(reqEncoding) ||
            "Cp1252".equals(reqEncoding) ||
            "ISO8859_1".equals(reqEncoding) ||
            "ASCII".equals(reqEncoding))
       {
           return false;
       }
       else if ( _WL_ORIGINAL_ENCODING.equals( reqEncoding ) )
           return false;
       return true;
    }
    
    /**
     * Encodes a block in the original charset. If that charset is unsupported, it clears
     * _WL_ENCODED_BYTES_OK and returns null; because _writeText tests the flag first, a null array
     * is never written.
     */
    private static byte[] _getBytes( String param )
    {
        try
        {
            return param.getBytes( _WL_ORIGINAL_ENCODING );
        }
        catch( UnsupportedEncodingException uee )
        {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Handles one request: it prepares the page and session contexts, forwards to login when the
     * user is not signed in, checks view access, then writes the head, the session-timeout script,
     * the breadcrumb and the list of accessible catalog pages. Cleanup and any pending forward
     * come last. All output passes through an 8192-character buffer, which is what lets
     * out.clear() drop text already written before a forward.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
final JspTag rootTag = null;
__cat_parent page = this;
        // Created with session support, an 8192-character buffer and autoflush on; the forwards
        // later in this method need the response to still be uncommitted, which holds only while
        // the output fits in this buffer.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
          this, request, response, null, true, 8192, true);
        // Fixes the charset to ISO-8859-1, one of the encodings for which _writeText writes the
        // stored bytes directly.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
final JspWriter baseOut = out;
        // With true, a session is created when none exists, so the synchronized block below always
        // has a session object to lock.
        HttpSession session = request.getSession(true);
        try{
             _writeText( response, out, _wl_block0, _wl_block0Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block1, _wl_block1Bytes );_writeText( response, out, _wl_block2, _wl_block2Bytes );

          HTTPUtils.setHttpServletResponseHeadersForHTML(response);
 _writeText( response, out, _wl_block2, _wl_block2Bytes );
 _writeText( response, out, _wl_block3, _wl_block3Bytes );

AustinContext ctx;
// Locking the session makes lookup and creation of ctx one step, so two concurrent requests in the
// same session cannot each create and store their own AustinContext.
synchronized (session)
{
    ctx =	(AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
	if (ctx == null)
	{
		ctx = new AustinContext();
		pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
	}
}


 _writeText( response, out, _wl_block4, _wl_block4Bytes );

if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
    _writeText( response, out, _wl_block5, _wl_block5Bytes );
 _writeText( response, out, _wl_block6, _wl_block6Bytes );

HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

boolean perfEnabled = true;
// A trigo_login value makes the context re-initialize from the request before the security check,
// and also causes the return URL below to be kept.
String sTrigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
if(null != sTrigoLogin)
{
    ctx.initializeContextFromRequest(fuzaoRequest);
}

if (!ctx.getSecurityContext().isValid()) 
{
    String returnURL;

    // The request URI and query are kept as the return URL only for the secure invoker page or a
    // login request; otherwise null is stored, which replaces any earlier return URL.
    if (((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)) || (null != sTrigoLogin))
    {
        returnURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
    }
    else
    {
        returnURL = null;
    }

    // The URL stays on the session-scoped GUI context, because this branch returns before the
    // forward check at the end of the method.
    ctx.getGUIContext().setJSPForwardURL(returnURL);
 _writeText( response, out, _wl_block1, _wl_block1Bytes );

// Drops the buffered header text so the forward starts from an empty body; a forward on an already
// committed response would fail.
out.clear();
String strURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
// This array is empty, so the first branch runs and the login URL is forwarded without extra
// parameters.
String[][] paramsArray = new String[][] {};
String characterEncoding = fuzaoRequest.getCharacterEncoding();
if ( characterEncoding == null )
    characterEncoding = "ISO-8859-1";
if (paramsArray.length == 0)
  pageContext.forward(strURL);
else
  pageContext.forward(HttpParsing.makeURI(strURL,paramsArray,characterEncoding));

	// Returning here skips the inner try that follows, so its finally (performance log, database
	// commit, thread unregistration) does not run for requests without a valid login.
	return;
}

	try	{

	// Registered here and undone by FuzaoThread.unregisterThread in the finally below, which runs
	// on both the normal and the failing path.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	// Resets the performance log and starts the whole-page timer; the matching end is in the
	// finally, and the header and body timers are nested inside it.
	ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
    // The view permission is found by the page id plus "__view". The name checks below then grant
    // view to the enterprise page and to any action whose name ends in PANE__view or SERVER__view,
    // whatever hasAccess returned.
    int objectActionID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+ "__view");
    boolean valid=ctx.getSecurityContext().hasAccess(objectActionID);

    /* for menu viewing */ 
    if ((ObjectActionInfo.getObjectActionName(objectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
    	|| (ObjectActionInfo.getObjectActionName(objectActionID).endsWith("PANE__view"))
    	|| (ObjectActionInfo.getObjectActionName(objectActionID).endsWith("SERVER__view"))
    	)
        valid=true;

	// The page is marked invalid when the user lacks view permission and the page is none of the
	// listed always-open pages, or when the page is flagged Austin-only and the context is not
	// Austin. Pages whose id starts with "HELP_" are never marked by this block.
	if (
       (!(((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)) 
        || ((subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))
        || valid
        || ((subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)) 
        || ((subMenu == ResourceList.PAGE_OBJ_RENDERER)) 
        || ((subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP))
        || ((subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))
      )
       )
       ||
       (
        ( ctx.getPageAustinOnlyFlag(subMenu) )
        && (!ctx.isAustin())
       )
	 )
   {
        /* Accessing the help pages does not cause an error */
        if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
            ctx.setValid(false);
   }
    
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    // Used as the company for the activity-log entry when the context is Austin.
    int nCompany = ctx.getCompanyId();
 _writeText( response, out, _wl_block2, _wl_block2Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block7, _wl_block7Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block8, _wl_block8Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );

// Allow the system to switch between GB18030 and the plain vanilla character encoding.
String gb18030_font = "";
// Only the exact value "on" enables the font; the default "off" and any other value leave
// gb18030_font empty.
if (Configuration.getValue("GB18030_enabled","off").equals("on"))
    gb18030_font = "style=\"font-family:宋体-18030\"";
 _writeText( response, out, _wl_block9, _wl_block9Bytes );
 _writeText( response, out, _wl_block10, _wl_block10Bytes );
out.print(String.valueOf(gb18030_font));
 _writeText( response, out, _wl_block11, _wl_block11Bytes );

// Server timing starts here, after the login and access checks, and stops just before the footer
// script, so the reported server time covers only the rendering in between.
AustinTimer austinTimer = new AustinTimer();

// A locale parameter switches the session locale for this request and later ones; a missing or
// empty value, or the literal "null", leaves it unchanged.
String localeName = fuzaoRequest.getParameter("locale");
//save the new locale in session, so we can change the locale any time by putting a param in the URL
if (null!=localeName && !localeName.equals("") && !localeName.equals("null"))
{
    String lLanguage = "";
    String lCountry = "";
    String lVariant = "";

    // Splits on underscores into language, country and variant, filling only as many as are
    // present: "fr_CA" gives ("fr", "CA", "") and "en" gives ("en", "", ""). StringTokenizer skips
    // empty tokens, so "_US" gives language "US".
    StringTokenizer st = new StringTokenizer(localeName, "_");
    if (st.hasMoreTokens())
    {
        lLanguage = st.nextToken();
        if (st.hasMoreTokens())
        {
            lCountry = st.nextToken();
            if (st.hasMoreTokens())
            {
                lVariant = st.nextToken();
            }
        }
    }
    ctx.getLocaleContext().setLocale(new Locale(lLanguage, lCountry, lVariant) );
}

// record the page visit when user activity logging is on
if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
{
    int userId = ctx.getSecurityContext().getUserId();
    int companyId;
    
    // For an Austin context the company comes from ctx.getCompanyId(), otherwise from the security
    // context.
    if (ctx.isAustin())
    {
        companyId=nCompany;
    }
    else
    {
        companyId=ctx.getSecurityContext().getCompanyId();
    }
   GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, companyId, subMenu, new Date()) );
}

ctx.getLocalContext().setPage(subMenu);

ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

// Must run before getLook() is used below, so a display_look parameter already affects the
// stylesheet, paragraphs and bottom row printed in this same request.
if (null != fuzaoRequest.getParameter("display_look"))
{
       ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
}
 _writeText( response, out, _wl_block12, _wl_block12Bytes );

 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    _writeText( response, out, _wl_block5, _wl_block5Bytes );
 }
 _writeText( response, out, _wl_block13, _wl_block13Bytes );
out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
 _writeText( response, out, _wl_block14, _wl_block14Bytes );
out.print(String.valueOf(Const.CHARSET_VALUE));
 _writeText( response, out, _wl_block15, _wl_block15Bytes );
out.print(String.valueOf(UtilBean.getHeadFont()));
 _writeText( response, out, _wl_block16, _wl_block16Bytes );
 _writeText( response, out, _wl_block17, _wl_block17Bytes );
 _writeText( response, out, _wl_block2, _wl_block2Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
 _writeText( response, out, _wl_block2, _wl_block2Bytes );
out.print(String.valueOf( UtilBean.getAppFont(ctx)));
 _writeText( response, out, _wl_block2, _wl_block2Bytes );

// Session inactivity limit in seconds, 1800 when StringUtils.checkInt falls back to the default
// passed to it.
int crap =	StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
// One sixth of the limit by integer division. With 1800, iAdjust is 300, the script threshold is
// (1800 - 300) * 1000 = 1500000 ms, and the warning message gets 300 / 60 = 5 minutes.
int iAdjust = 1 * (crap / 6);

 _writeText( response, out, _wl_block18, _wl_block18Bytes );
// The same millisecond value serves as the threshold for prompting the user and as the delay
// before the next check after a reset; blocks 22 and 25 follow it with "-timeSinceLastPost" to
// shorten it to the time left.
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block19, _wl_block19Bytes );
// The message receives iAdjust in whole minutes as a string, so a limit of 300 seconds gives
// iAdjust 50 and shows 0 minutes.
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {iAdjust/60 + ""}) ));
 _writeText( response, out, _wl_block20, _wl_block20Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block21, _wl_block21Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block22, _wl_block22Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block23, _wl_block23Bytes );
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {iAdjust/60 + ""})));
 _writeText( response, out, _wl_block24, _wl_block24Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block25, _wl_block25Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block26, _wl_block26Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block27, _wl_block27Bytes );
out.print(String.valueOf((crap-iAdjust)*1000));
 _writeText( response, out, _wl_block28, _wl_block28Bytes );
out.print(String.valueOf( UtilBean.getToolbarPos(ctx)));
 _writeText( response, out, _wl_block29, _wl_block29Bytes );

StringBuffer sb = new StringBuffer(); 
StringBuffer sbRightMosttemp = new StringBuffer();
IColorScheme cs;
TopMenu2 myPageUrl = ctx.getMenu(subMenu);
// The color scheme named by the current menu supplies the separator image placed between
// breadcrumb cells.
cs = ctx.getGUIContext().getColorScheme(myPageUrl.getColorSchemeName());
sb.append ("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

// The current page's cell comes last, is not linked, and is 100% wide so it takes the remaining
// row space.
sbRightMosttemp.append ("<td valign='middle' nowrap style='font-size:7pt' width='100%'>"); 
sbRightMosttemp.append ("<b><font color='#111111'>");
sbRightMosttemp.append(  myPageUrl.getMainPageName(ctx) );
sbRightMosttemp.append ("</font></b></td>");

// Climbs the parent chain, each time putting the parent's linked cell and a separator in front of
// the cells built so far, so the root ends up leftmost. For C under B under root A the row grows
// from "C" to "B > C" to "A > B > C"; only the root uses getName(), while other levels use
// getMainPageName(ctx).
while (myPageUrl.getParentMenu() != null)
{
    myPageUrl = myPageUrl.getParentMenu();
    String pageName = (null == myPageUrl.getParentMenu() ? myPageUrl.getName() : myPageUrl.getMainPageName(ctx));

    StringBuffer temp;
    temp = sbRightMosttemp;
    sbRightMosttemp = new StringBuffer ();

    sbRightMosttemp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
    // Each ancestor links to the URL of its main page id and opens in the right frame.
    sbRightMosttemp.append(ctx.getPageURL(myPageUrl.getMainPageId()));
    sbRightMosttemp.append("'><b><font color='#111111'>");
    sbRightMosttemp.append(pageName);
    sbRightMosttemp.append("</font></b></a></td>");
    sbRightMosttemp.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
    sbRightMosttemp.append(temp);
}
sb.append(sbRightMosttemp);
sb.append("</tr></table>");
 _writeText( response, out, _wl_block30, _wl_block30Bytes );

// Only pages flagged as addable or bookmarkable are registered with the left frame's
// LastVisitedModule.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    
    String sPageLink = "";
    // The link HTML is JavaScript-escaped when printed, because it goes inside a single-quoted
    // string argument of the addLink call.
    sPageLink += "<a class=popupMenu target=rightframe href=\"" +
                ctx.getPageURL(subMenu) + "\">" +
                "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                ctx.getPageTitle(subMenu) +
                "</td></a>";
 _writeText( response, out, _wl_block31, _wl_block31Bytes );
out.print(String.valueOf(ctx.getPageId(subMenu)));
 _writeText( response, out, _wl_block32, _wl_block32Bytes );
out.print(String.valueOf(subMenu));
 _writeText( response, out, _wl_block33, _wl_block33Bytes );
out.print(String.valueOf(StringUtils.escapeForJS(sPageLink)));
 _writeText( response, out, _wl_block34, _wl_block34Bytes );
 }
 _writeText( response, out, _wl_block35, _wl_block35Bytes );
out.print(String.valueOf(sb.toString()));
 _writeText( response, out, _wl_block36, _wl_block36Bytes );

// Hidden fields carry both the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

// Ends the header timer started before the look was built; the body timer starts next and ends
// after both the valid and the invalid path.
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// Skip code if not valid 
if(!ctx.isValid()) {
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString() , -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
	out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
} else {
 _writeText( response, out, _wl_block37, _wl_block37Bytes );
// The renderer messages are JavaScript-escaped because they are placed inside double-quoted script
// strings.
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
 _writeText( response, out, _wl_block38, _wl_block38Bytes );
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
 _writeText( response, out, _wl_block39, _wl_block39Bytes );
out.print(String.valueOf((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))? "true" : "false"));
 _writeText( response, out, _wl_block40, _wl_block40Bytes );
out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false"));
 _writeText( response, out, _wl_block41, _wl_block41Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );

// Built from the request before the sections so that its back table can be printed after them.
BackLink link = new BackLink(fuzaoRequest);
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


// Each section below follows the same pattern: it appears only when the user has view access to
// that page object, as a look paragraph titled with the page title and tied to its id, with the
// page description as the body. The sections are independent, so a user with none of these
// permissions sees only the back table.
if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTG_CONSOLE__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTG_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTG_CONSOLE), ResourceList.PAGE_OBJ_CTG_CONSOLE, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CTG_CONSOLE)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_CREATE__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_CREATE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_CREATE), ResourceList.PAGE_OBJ_CAT_CREATE, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_CREATE)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES, ctx.getPageTitle(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES), ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_RELATION_CTG_CREATE__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_RELATION_CTG_CREATE, ctx.getPageTitle(ResourceList.PAGE_OBJ_RELATION_CTG_CREATE), ResourceList.PAGE_OBJ_RELATION_CTG_CREATE, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_RELATION_CTG_CREATE)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTG_TAB_VIEW__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTG_TAB_VIEW, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTG_TAB_VIEW), ResourceList.PAGE_OBJ_CTG_TAB_VIEW, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CTG_TAB_VIEW)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_ROLLBACK__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_ROLLBACK, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_ROLLBACK), ResourceList.PAGE_OBJ_CAT_ROLLBACK, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_ROLLBACK)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTG_VIEW__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTG_VIEW, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTG_VIEW), ResourceList.PAGE_OBJ_CTG_VIEW, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CTG_VIEW)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CTR_VIEW__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CTR_VIEW, ctx.getPageTitle(ResourceList.PAGE_OBJ_CTR_VIEW), ResourceList.PAGE_OBJ_CTR_VIEW, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CTR_VIEW)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CATALOG_DETAIL__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CATALOG_DETAIL, ctx.getPageTitle(ResourceList.PAGE_OBJ_CATALOG_DETAIL), ResourceList.PAGE_OBJ_CATALOG_DETAIL, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CATALOG_DETAIL)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_DIFFERENCES__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_DIFFERENCES, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_DIFFERENCES), ResourceList.PAGE_OBJ_CAT_DIFFERENCES, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_DIFFERENCES)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_DELETE__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_DELETE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_DELETE), ResourceList.PAGE_OBJ_CAT_DELETE, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_DELETE)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_USER_DEFINED_LOGS__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS), ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_USER_DEFINED_LOGS)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT), ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );


if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN__view)) { 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN, ctx.getPageTitle(ResourceList.PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN), ResourceList.PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN, fuzaoRequest)));
out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 } 
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
// The back table comes after every section, whichever of them were shown.
out.print(String.valueOf(link.displayBackTable(ctx)));
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 // The footer marker is written only on the valid path; the invalid path goes straight to the
 // timing script.
 _writeText( response, out, _wl_block42, _wl_block42Bytes );

}	// end if(!ctx.isvalid())

ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
 _writeText( response, out, _wl_block43, _wl_block43Bytes );
// A timing failure is only printed as a stack trace, so the footer script and bottom row still
// render.
try
{
	austinTimer.stop();
	// Printed inside the script opened by block 43, which adds the server milliseconds to the
	// client figure.
	out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
	// Records the elapsed server time under this page id.
	AustinPerformance.update(subMenu,austinTimer.getDiff());
}
catch (Throwable england)
{
	england.printStackTrace();
}
 _writeText( response, out, _wl_block44, _wl_block44Bytes );

// The bottom row comes from the look, so it also reflects any display_look chosen earlier in the
// request.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

 _writeText( response, out, _wl_block45, _wl_block45Bytes );

 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block2, _wl_block2Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );

}
	catch(Throwable bytser)
	{

	// Any failure during rendering is answered with a script that sends the top window to the
	// static error page, passing the user's locale setting or, when it is missing, an empty
	// string.
	String strLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,  "DEFAULT_INSTANCE"), "");
    String err_SomethingBroke = "<script language=\"JavaScript\">\n"
    +"top.document.location.href = \""+Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale=" +  strLocale + "\"\n"
    +"</script>\n";
	
		/*
		 * Serve up a default error page
		 */

		try
		{
			// Throwables that are not AustinException are logged to jsp.footer before the message
			// is chosen.
			if (!(bytser instanceof AustinException))
				Logger.getLogger("jsp.footer").error("Not an AustinException",bytser);

			String show_exception = Configuration.getValue("exception_visible","");

			// The redirect script is replaced by a page showing the full stack trace only when
			// exception_visible is exactly "true" and the context is Austin.
			if("true".equals(show_exception) && ctx.isAustin()) {
				CharArrayWriter blue = new CharArrayWriter(1000);
				PrintWriter blueGreen = new PrintWriter(blue);
				bytser.printStackTrace(blueGreen);
				err_SomethingBroke= UtilBean.showError(ctx, blue.toString());
				blueGreen.close();
			}

		}
		catch(Throwable greenRed)
		{
			// we failed to send the error back,
			// just show the default error
		}
		finally
		{
			// Printed in a finally, so a message goes out even if logging or stack-trace
			// formatting fails; in that case the default redirect script is kept.
			out.println(err_SomethingBroke);
		}

		}
		finally
		{
			try
			{
				// Database context is cleaned, the whole-page timer ended and the performance log
				// dumped inside a transaction; the dump returns the profile id used in the link
				// below.
				ctx.getDBContext().cleanUp();

				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
				int iProfile = ctx.getPerfLog().dump();
				try
				{
	                // The profile link appears only when the session holds PERF_POPUP, and a
	                // failure while building it is logged without affecting the commit below.
	                if(null != ctx.getSessionContext().getFromSession("PERF_POPUP"))
	                {
	                	if (perfEnabled)
	                	{
							// For example, profile 42 links to the profile analysis page with
							// "?profile_id=42".
							String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + iProfile;
			                String anchor = UtilBean.getSubmitButtonJS(
									                                ctx,
									                                "<b><u> Page Profile </u></b>",
									                                "onClick=\"openTrigoPopupWin('"+ profileURL +"'); return false;\"",
									                                false,
									                                null);
							out.println( UtilBean.showResult(ctx, "Profile info for " + iProfile + " ready at " + anchor));
	                	}
	                }
				}
				catch(Throwable t)
				{
					Logger.getLogger("jsp.footer").error("Could not display popup",t);
				}
				// Commits only when every step above succeeded; any throwable triggers a rollback
				// instead, and cleanUp runs in either case.
				ctx.getDBContext().commit();
			}catch (Throwable t)
			{
				ctx.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			}finally{
				 ctx.getDBContext().cleanUp();
		 	}

			// Runs after the database work whether or not it failed, which pairs it with
			// registerJSP.
			FuzaoThread.unregisterThread();
		}

// A forward may have been recorded on the GUI context during rendering; it is followed only after
// all cleanup above has finished.
if(null != ctx && null != ctx.getGUIContext())
{
    if(ctx.getGUIContext().isJSPForwardSet())
    {
            String url;
                StringBuffer modifiedParams = new StringBuffer("");
                HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();

                // The first entry is written with "?" and the rest with "&", in the map's
                // iteration order, so a map holding a=1 and b=2 can yield "?a=1&b=2".
                if(null != paramsMap && paramsMap.size() > 0){
                    int index = 0;

                    for(Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet())
                    {
                        String k = (String)entry.getKey();
                        String v = (String)entry.getValue();
                        if(index == 0){
                            modifiedParams.append("?"+k+"="+v+"");
                        }else{
                            modifiedParams.append("&"+k+"="+v+"");
                        }
                        index++;
                    }
                }
            
                // re-read the UTF-8 bytes of the parameters as ISO8859-1
                url = ctx.getGUIContext().getJSPForwardURL() + new String(modifiedParams.toString().getBytes("UTF-8"),"ISO8859-1");
                // Cleared before forwarding so the same forward is not repeated by a later request
                // that uses this session's context.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Drops buffered output so the forward target writes into an empty body.
                out.clear();            
                pageContext.forward(url);
            return;
    }
}
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
 _writeText( response, out, _wl_block1, _wl_block1Bytes );
        }catch( Throwable xtp ) {
  // SkipPageException ends the page quietly; any other throwable first pops nested body writers
  // back to the base writer, then releases tags and hands the error to the page context's handler.
  if (!(xtp instanceof SkipPageException)) {
      while (out != null && out != baseOut)
          out = pageContext.popBody();
      _releaseTags(rootTag);
      pageContext.handlePageException(xtp);
  }
 
    }
    }
    }
