/*
 * Serves the script-editing administration page as HTML. It writes fixed text blocks and fills in
 * values taken from a session-scoped AustinContext, which is created on first use. If the security
 * context is invalid, the request goes to the login page. Otherwise the method checks the view
 * privilege, writes a head with session-timeout JavaScript and a breadcrumb, and hands the page
 * body to EditScriptHelper. A Throwable during rendering is turned into a script that sends the
 * browser to a static error page. A finally block closes the performance log and cleans up the DB
 * context, and a forward URL left pending on the GUI context replaces the page with a forward.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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
 * Written as a JSP page class; the container calls _jspService per request and asks _isStale
 * whether the page or its included fragments have changed.
 */
public final class __edit_script extends JspBase implements StaleIndicator {
    /**
     * Starts true and is set to false by _getBytes if ISO-8859-1 encoding fails; it is declared
     * before the byte arrays, so that reset happens after this initializer runs.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset that every _wl_blockNBytes array is encoded in; _hasEncodingChanged compares the
     * response charset against it.
     */
    private static final String originalEncoding = "ISO-8859-1";
    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each text block is kept twice, as a String and as its ISO-8859-1 bytes computed once at
     * class load, so _writeText can write raw bytes when the response charset allows it.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    /**
     * Blocks 1 to 3 hold only line breaks and are written between the other blocks to keep the
     * page layout.
     */
    private static final String _wl_block1 = "\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    private static final String _wl_block2 = "\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    private static final String _wl_block3 = "\n\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    private static final String _wl_block4 = "\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    private static final String _wl_block5 = " dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    private static final String _wl_block6 = ">\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    private static final String _wl_block7 =  "<!-- \n"+
"-- IBM Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with IBM Corp.\n"+
"-->\n";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    /**
     * Pulls in the shared tools script include before the popup script in block 10.
     */
    private static final String _wl_block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    /**
     * Records initialTime in the browser; the footer script in block 43 subtracts it to report
     * client-side milliseconds.
     */
    private static final String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

    /**
     * Opens the popup script; the fontFace attribute is printed between this block and block 11,
     * inside the attributes of the popup's table cell.
     */
    private static final String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

    /**
     * Ends the show() function, which sizes the popup in two passes: a hidden show to measure
     * scrollWidth, then a visible show at the event offset.
     */
    private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    private static final String _wl_block12 = "\n\n<html ";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

    private static final String _wl_block13 = ">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

    /**
     * The meta charset value is printed after this block from Const.CHARSET_VALUE.
     */
    private static final String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

    private static final String _wl_block15 = "\">\n\n";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

    private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

    /**
     * Loads the menu scripts and sets the menu show and close delays to 250 ms.
     */
    private static final String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

    /**
     * Starts the session-timeout script; the warning threshold in milliseconds is printed right
     * after this block.
     */
    private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

    private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

    /**
     * After the user confirms, the reset form is submitted and the check is scheduled again after
     * one full threshold interval.
     */
    private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

    private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

    /**
     * The text "-timeSinceLastPost" follows the printed threshold, so the next check waits only
     * for the time that remains. For example, a 1,500,000 ms threshold with 1,000,000 ms elapsed
     * waits 500,000 ms.
     */
    private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

    /**
     * For browsers other than IE4, opens a small centered window that writes its own reset form
     * and confirm prompt. With h=100 and availHeight=900, the window's top is (900-100)/2=400.
     */
    private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

    private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

    private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

    /**
     * For IE4, writes a hidden iframe and a form that targets it, so the reset request does not
     * replace the visible page.
     */
    private static final String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

    private static final String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

    /**
     * The toolbar position from UtilBean.getToolbarPos is printed between this block and block 29.
     */
    private static final String _wl_block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

    /**
     * Closes the head and opens the body, whose onload calls doInitialStuff().
     */
    private static final String _wl_block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

    /**
     * Declares empty bookmark variables; blocks 31 to 34 fill in the submenu id and add a link
     * only when the page can be added or bookmarked.
     */
    private static final String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

    private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

    /**
     * Walks top.frames[0].frames[0].frames[0] and adds the link only if every frame and
     * LastVisitedModule.instance exist.
     */
    private static final String _wl_block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

    private static final String _wl_block33 = "', '";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

    private static final String _wl_block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

    /**
     * Writes the breadcrumb HTML into the parent window's path_of_active_page element, if that
     * element exists.
     */
    private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

    private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

    /**
     * Blocks 37 to 41 set the JavaScript messages for sync failure and item modification, plus the
     * isBidiUser and ignoreLengthCheck flags.
     */
    private static final String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

    private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

    private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

    private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

    private static final String _wl_block41 = ";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

    private static final String _wl_block42 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

    /**
     * Starts the footer timing script; the server time in milliseconds is appended to sPerformance
     * by the println in the timing block.
     */
    private static final String _wl_block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

    private static final String _wl_block44 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

    private static final String _wl_block45 = "\n\n</body>\n</html>\n";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

    /**
     * Releases a tag and its ancestors. A classic Tag goes into slot 0 and a SimpleTag into slot
     * 1. Each chain is walked through getParent, and release() is called only on classic Tags.
     * With null, both slots stay null and nothing is done.
     */
    private static void releaseTags(JspTag t)
    {
        JspTag tags[] = new JspTag[2];

        if(t instanceof Tag)
            tags[0] = t;
        else
            tags[1] = t;

        for(int i = 0; i < 2; i++)
        {
            /** Walk up the parent chain, releasing each tag on the way */

            JspTag currTag = tags[i];
            while (currTag != null)
            {
                JspTag prevTag;
                if(currTag instanceof Tag)
                {
                    Tag t1 = (Tag)currTag;
                    prevTag = ((Tag)currTag).getParent();
                    try
                    {
                        t1.release();
                    }
                    catch (Exception e)
                    {
                        // If release() throws, the walk continues with the parent, and stops only
                        // when there is no parent left.
                        if(prevTag == null) break;
                    }
                } else
                {
                    prevTag = ((SimpleTag)currTag).getParent();
                }
                currTag = prevTag;
            }
        }
    }

    /**
     * The servlet context is cast to StaleChecker; this casting call works only on a container
     * whose context implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    }
    /**
     * Checks the page and then five included fragments in order, each against its recorded
     * timestamp and zone. The first stale resource returns true, and false means that none
     * changed.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/administration/edit_script.jsp",1196976795000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        return false;
    }


    /**
     * Fast path: while the pre-encoded bytes are valid and the response charset is one of the
     * accepted names, the bytes are written directly through ByteWriter. Otherwise the String is
     * printed and the writer encodes it.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String wl_blockString,
                                   byte[] wl_blockBytes) throws IOException {
        if ( encodedBytesOk && !_hasEncodingChanged(response) )
            ((ByteWriter)out).write( wl_blockBytes, wl_blockString );
        else
            out.print( wl_blockString );
    }

    /**
     * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII. "UTF-8" returns true, and so
     * does a null encoding, because none of the equals calls match null; both cases send
     * _writeText down the String path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String contentType = response.getCharacterEncoding();
        return ( !originalEncoding.equals(contentType) &&
                 !"Cp1252".equals(contentType) &&
                 !"ISO8859_1".equals(contentType) &&
                 !"ASCII".equals(contentType)  &&
                 !originalEncoding.equals(contentType));

    }

    /**
     * Returns null and clears encodedBytesOk if the encoding is unsupported; _writeText then never
     * reads the null arrays.
     */
    private static byte[] _getBytes(String blockString)
    {
        byte[] byteBuffer = null;
        try {
             byteBuffer = blockString.getBytes("ISO-8859-1");
        }
        catch(java.io.UnsupportedEncodingException e) {
            encodedBytesOk = false;
        }

        return byteBuffer;
    }

    /**
     * Renders one request. The outer try catches any Throwable, and the inner try/catch/finally
     * handles page errors and cleanup.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        this.getServletConfig().getServletContext();

        JspTag prevTag = null;



        __edit_script page = this;





        // Asks for a session, an 8192-char buffer and auto-flush. Because output is buffered, the
        // later out.clear() calls can discard output before a forward, as long as nothing has been
        // flushed yet.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192 , true);



        // Declares ISO-8859-1, which matches originalEncoding, so _writeText normally takes the
        // byte path.
        response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");



        JspWriter out = pageContext.getOut();
        JspWriter wl_out = out;
        // getSession(true) creates a session if none exists, so the synchronized block below
        // always has a session to lock on.
        HttpSession session = request.getSession(true);
        try
        {
_writeText(response, out, _wl_block0, _wl_block0Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block3, _wl_block3Bytes);

        /* *************** start dynamic looks ****************** */

        AustinContext austinContext = null;
        // The lookup and creation of the "ctx" attribute happen under the session lock, so
        // concurrent requests in one session do not each store a different context.
        synchronized (session) {
            austinContext = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if (austinContext  == null) {
                austinContext = new AustinContext();
                pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
            }
        }

_writeText(response, out, _wl_block4, _wl_block4Bytes);

        // Adds dir="RTL" to the html tag when the context locale is in a bidi region.
        if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
_writeText(response, out, _wl_block5, _wl_block5Bytes);
        }

_writeText(response, out, _wl_block6, _wl_block6Bytes);

            HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.
                                                  FuzaoRequest(request);

            // Left true here; the finally block shows the profile link only when this flag is set
            // and PERF_POPUP is in the session.
            boolean logPerfPopup = true;

            String trigo_login_param =
                    StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),
                                            null);
            // A trigo_login parameter means the context is initialized from this request before
            // security is checked.
            if (null != trigo_login_param) {
                // we're coming to initialize the session...
                austinContext.initializeContextFromRequest(fuzaoRequest);
            }


            // The return URL is kept only for the secure invoker page or a login request. In any
            // other case it is set to null, which clears any earlier forward URL.
            if (!austinContext.getSecurityContext().isValid()) {
                String thisURL = null;
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
                    null != trigo_login_param) {
                    // this is only valid back into a trigo mode page
                    thisURL = fuzaoRequest.getRequestURI() +
                              "?" + fuzaoRequest.getQueryString();
                }
                austinContext.getGUIContext().setJSPForwardURL(thisURL);


_writeText(response, out, _wl_block1, _wl_block1Bytes);

                // Discards the text buffered so far, so the forwarded login page starts with empty
                // output.
                out.clear();

                String loginURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // With zero extra parameters, the first branch forwards to the login URL
                // unchanged.
                String[][] _params = new String[0][];
                String _encoding = fuzaoRequest.getCharacterEncoding();
                if (_encoding == null)
                    _encoding = "ISO-8859-1";

                if (_params.length == 0) {
                    pageContext.forward(loginURL);
                    // This return happens before the try that registers the thread, so the DB
                    // cleanup and unregister in its finally block do not run on this path.
                    return;
                } else {
                    pageContext.forward(HttpParsing.makeURI(loginURL, _params, _encoding));

                    return;
                }

           }


            try {
                // Registers the page URL for this thread; the finally block at the end of the page
                // calls unregisterThread.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
                austinContext.getPerfLog().reset();
                austinContext.getPerfLog().begin("Page::"+austinContext.getPageURL(subMenu));
                // The view action is looked up by the page id plus "__view"; hasAccess then
                // decides whether the user may view the page.
                int viewObjectActionID =
                           com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(austinContext
                                                                                                            .getPageId(subMenu)+"__view");
                boolean hasPriv = austinContext.getSecurityContext().hasAccess(viewObjectActionID);
                // by default, you can view the pane_files, and the other
                // server scripts
                if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewObjectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewObjectActionID).endsWith("PANE__view") ||
                    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(viewObjectActionID).endsWith("SERVER__view")) {
                    hasPriv = true;
                }
                // True only when the user lacks the privilege and the page is none of the exempt
                // pages listed.
                boolean noPriv =
                    (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                     subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                     !hasPriv &&
                     (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                     (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                     (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                     (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ));

                // adding check for austin only pages
                boolean notAustinUser = (austinContext.getPageAustinOnlyFlag(subMenu)) &&
                    !austinContext.isAustin();

                // indexOf("HELP_")==0 tests for a prefix, so help pages are never invalidated
                // here. An invalid context later makes the body show a warning instead of the
                // editor.
                if((noPriv || notAustinUser) &&  austinContext.getPageId(subMenu).indexOf("HELP_")!=0) {
                    // don't boot out just because invalid help_id
                    // you could have already been flagged invalid
                    austinContext.setValid(false);
                }

                austinContext.getGUIContext().setCurrentSubMenu(subMenu);

                int acm_company_id = austinContext.getCompanyId();

_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block7, _wl_block7Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block8, _wl_block8Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);

     // Stays empty unless GB18030_enabled is "on". The style attribute is printed inside the popup
     // cell written by blocks 10 and 11.
     String fontFace = "";
     if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
           fontFace = "style=\"font-family:宋体-18030\"";
     }

_writeText(response, out, _wl_block9, _wl_block9Bytes);
_writeText(response, out, _wl_block10, _wl_block10Bytes);
          out.print( String.valueOf( fontFace) );
_writeText(response, out, _wl_block11, _wl_block11Bytes);

// initialize this var after login
AustinTimer initTimer = new AustinTimer();

// Empty values and the literal "null" are skipped. "fr_CA" gives language fr, country CA and
// variant "". A fourth token is ignored. Because StringTokenizer skips empty tokens, "_CA" makes
// CA the language.
String accountLocale = fuzaoRequest.getParameter("locale");
if (null != accountLocale && !accountLocale.equals("") && !accountLocale.equals("null")) {
  String newLanguage = "";
  String newCountry = "";
  String newVariant = "";

  java.util.StringTokenizer st =
      new java.util.StringTokenizer(accountLocale,
                                    "_");

  if (st.hasMoreTokens()) {
    newLanguage = st.nextToken();
    if (st.hasMoreTokens()) {
      newCountry = st.nextToken();
      if (st.hasMoreTokens()) {
        newVariant = st.nextToken();
      }
    }
  }
  // we're initializing with the account locale here...
  austinContext.getLocaleContext().setLocale(new Locale(newLanguage,
                                                        newCountry,
                                                        newVariant));
}

// insert user activity for this user
if ((1 &
     austinContext.getSecurityContext().getLogFlag()) ==
    1) {
  int userId = austinContext.getSecurityContext().getUserId();

  int saveAcmCompanyId = acm_company_id;
  // A user for whom isAustin() is false is logged under the security context's company id instead
  // of the context company id.
  if (!austinContext.isAustin()) {
    saveAcmCompanyId = austinContext.getSecurityContext().getCompanyId();
  }
  com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(austinContext,
                                                             new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId,
                                                                                                                saveAcmCompanyId,
                                                                                                                subMenu,
                                                                                                                new java.util.Date()));
}
            austinContext.getLocalContext().setPage(subMenu);
            austinContext.getPerfLog().begin("Page::Header::"+
                                   austinContext.getPageURL(subMenu));

            // A display_look parameter rebuilds the look before the head is written, so the style
            // sheet printed below comes from the new look.
            if (null != fuzaoRequest.getParameter("display_look")) {
                austinContext.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
            }


// Starts the second html tag, which again gets dir="RTL" for bidi locales.
_writeText(response, out, _wl_block12, _wl_block12Bytes);

            if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
_writeText(response, out, _wl_block5, _wl_block5Bytes);
            }

_writeText(response, out, _wl_block13, _wl_block13Bytes);
          out.print( String.valueOf( com.ibm.ccd.common.menu.Tools.displayTitle(austinContext, subMenu)) );
_writeText(response, out, _wl_block14, _wl_block14Bytes);
          out.print( String.valueOf( Const.CHARSET_VALUE) );
_writeText(response, out, _wl_block15, _wl_block15Bytes);
          out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()) );
_writeText(response, out, _wl_block16, _wl_block16Bytes);
_writeText(response, out, _wl_block17, _wl_block17Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
          out.print( String.valueOf( austinContext.getGUIContext().getLook().getStyleSheet()) );
_writeText(response, out, _wl_block2, _wl_block2Bytes);
          out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(austinContext)) );
_writeText(response, out, _wl_block2, _wl_block2Bytes);
 /* DEFAULT is 30 minutes */

 int max_inactive_interval =
     StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),
                          1800);
 /* warn when 1/6 of the total is left */
 int warn_interval = max_inactive_interval / 6;

_writeText(response, out, _wl_block18, _wl_block18Bytes);
          // The same threshold fills each timer slot in blocks 18 to 27. Integer division applies:
          // an interval of 100 gives a warn_interval of 16 and a message showing 0 minutes.
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block19, _wl_block19Bytes);
          out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                  new Object[] { (warn_interval / 60) + "" })) );
_writeText(response, out, _wl_block20, _wl_block20Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block21, _wl_block21Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block22, _wl_block22Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block23, _wl_block23Bytes);
          out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                  new Object[] { (warn_interval / 60) + "" })) );
_writeText(response, out, _wl_block24, _wl_block24Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block25, _wl_block25Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block26, _wl_block26Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block27, _wl_block27Bytes);
          out.print( String.valueOf( (max_inactive_interval - warn_interval) * 1000 ) );
_writeText(response, out, _wl_block28, _wl_block28Bytes);
          out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(austinContext)) );
_writeText(response, out, _wl_block29, _wl_block29Bytes);

    // Builds the breadcrumb from the current menu up to the root. breadcrumbFirstBuff holds the
    // trail so far, and sep temporarily holds the old buffer while a parent cell is put in front
    // of it.
    StringBuffer breadcrumbFirstBuff = new StringBuffer();
    StringBuffer breadcrumbAllBuff = new StringBuffer();
    StringBuffer sep = null;
    com.ibm.ccd.common.menu.TopMenu2
            thisMenu = austinContext.getMenu(subMenu);

    com.ibm.ccd.common.menu.interfaces.
      IColorScheme colors = austinContext.getGUIContext().getColorScheme(thisMenu.getColorSchemeName());

    breadcrumbAllBuff.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

    breadcrumbFirstBuff.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    breadcrumbFirstBuff.append("<b><font color='#111111'>");
    breadcrumbFirstBuff.append(thisMenu.getMainPageName(austinContext));
    breadcrumbFirstBuff.append("</font></b></td>");

    // each parent menu is prepended before the entries collected so far
    while (thisMenu.getParentMenu() != null) {
      thisMenu = thisMenu.getParentMenu();
      // Only the topmost menu, the one with no parent, is labeled with getName(); the others use
      // their main page name.
      String text = (null == thisMenu.getParentMenu()) ? thisMenu.getName() : thisMenu.getMainPageName(austinContext);
      sep = breadcrumbFirstBuff;
      breadcrumbFirstBuff = new StringBuffer();
      breadcrumbFirstBuff.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
      breadcrumbFirstBuff.append(austinContext.getPageURL(thisMenu.getMainPageId()));
      breadcrumbFirstBuff.append("'><b><font color='#111111'>");
      breadcrumbFirstBuff.append(text);
      breadcrumbFirstBuff.append("</font></b></a></td>");
      breadcrumbFirstBuff.append("<td valign='middle'>" + colors.getSeparatorImgTag(austinContext) + "</td>");
      breadcrumbFirstBuff.append(sep);
    }
    breadcrumbAllBuff.append(breadcrumbFirstBuff);
    breadcrumbAllBuff.append("</tr></table>");

_writeText(response, out, _wl_block30, _wl_block30Bytes);
   // The bookmark link is written only for pages flagged as addable or bookmarkable. Its HTML is
   // escaped for JavaScript because it is placed inside a quoted string in block 32.
   if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu)) {
        String datavalue =
            "<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu) +
            "\">" +
            "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
            austinContext.getPageTitle(subMenu) + "</td></a>";
_writeText(response, out, _wl_block31, _wl_block31Bytes);
          out.print( String.valueOf( austinContext.getPageId(subMenu)) );
_writeText(response, out, _wl_block32, _wl_block32Bytes);
          out.print( String.valueOf( subMenu) );
_writeText(response, out, _wl_block33, _wl_block33Bytes);
          out.print( String.valueOf( StringUtils.escapeForJS(datavalue)) );
_writeText(response, out, _wl_block34, _wl_block34Bytes);
 }

_writeText(response, out, _wl_block35, _wl_block35Bytes);
          out.print( String.valueOf( breadcrumbAllBuff.toString()) );
_writeText(response, out, _wl_block36, _wl_block36Bytes);
// Hidden fields carry both the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");

            // Closes the header timing and opens the body timing; both are keyed by the page URL.
            austinContext.getPerfLog().end("Page::Header::"+
                                   austinContext.getPageURL(subMenu));
            austinContext.getPerfLog().begin("Page::Body::" +
                                  austinContext.getPageURL(subMenu));
            // With an invalid context, a privilege warning replaces the editor, and valid is reset
            // to true so the flag does not carry over to the next request.
            if (!austinContext.isValid()) {
                out.println(austinContext.getGUIContext().getLook().
                                                      startParagraph(subMenu,
                                                                     austinContext.getMessage(ResourceList.
                                         ADMIN_INFO_WARNING).
                                       toString(), -1));
                out.
              println(austinContext.getMessage(ResourceList.
                                    ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() +
                      "<br>");
                out.println(austinContext.getGUIContext().getLook().endParagraph());
                austinContext.setValid(true);
            } else {

_writeText(response, out, _wl_block37, _wl_block37Bytes);
          out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).
                                         toString())) );
_writeText(response, out, _wl_block38, _wl_block38Bytes);
          out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).
                                        toString())) );
_writeText(response, out, _wl_block39, _wl_block39Bytes);
          out.print( String.valueOf( LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())?
             "true":"false") );
_writeText(response, out, _wl_block40, _wl_block40Bytes);
          // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
          out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP")?
             "true":"false") );
_writeText(response, out, _wl_block41, _wl_block41Bytes);
_writeText(response, out, _wl_block3, _wl_block3Bytes);
// EditScriptHelper writes the editing body into the same writer, between the script block and the
// footer marker.
new com.ibm.ccd.common.jspTools.EditScriptHelper(austinContext, fuzaoRequest, out, subMenu).display();
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block42, _wl_block42Bytes);
 }
            austinContext.getPerfLog().end("Page::Body::"+
                                   austinContext.getPageURL(subMenu));
            // need to run profiling background debug stuff
_writeText(response, out, _wl_block43, _wl_block43Bytes);
// The timing runs in its own try, so a failure there only prints a stack trace and does not stop
// the footer being written.
try {
  initTimer.stop();
  out.println("sPerformance += \"[Server (ms): " + initTimer.getDiff() + "]\";");
  com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, initTimer.getDiff());
} catch (Throwable t) {
  t.printStackTrace();
}
_writeText(response, out, _wl_block44, _wl_block44Bytes);
out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));
_writeText(response, out, _wl_block45, _wl_block45Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
} catch (Throwable t) {
  // The fallback output is a script that sends the top window to the static error page, passing
  // the user's locale setting (or "" from checkString).
  String forwardURLTag = "";
  String urlStr = "";
  String userLocale = StringUtils.checkString(austinContext.getSecurityContext().
                                              getUserSettingValue(com.ibm.ccd.common.enums.gen.
                                                                  UserSettingEnum.
                                                                  LOCALE_ENUM.db,
                                                                  "DEFAULT_INSTANCE"),
                                              "");


  forwardURLTag += "<script language=\"JavaScript\">\n";
  forwardURLTag += "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR);
  forwardURLTag += "?locale=" + userLocale + "\"\n" +
    "</script>\n";
  urlStr = forwardURLTag;
  try {
    // Throwables that are not AustinException are also logged to the jsp.footer logger.
    if (!(t instanceof AustinException)) {
      Logger.getLogger("jsp.footer").error("Not an AustinException", t);

    }

    // When exception_visible is "true" and isAustin() holds, the stack trace is shown through
    // UtilBean.showError instead of the redirect script.
    if ("true".equals(Configuration.getValue("exception_visible", "")) &&
        austinContext.isAustin()) {
      CharArrayWriter caw = new CharArrayWriter(1000);
      PrintWriter w = new PrintWriter(caw);
      t.printStackTrace(w);
      urlStr = UtilBean.showError(austinContext, caw.toString());
      w.close();
    }
  } catch (Throwable t2) {
  } finally {
    // Runs even if building the error view fails, so the client always receives either the
    // redirect script or the error view.
    out.println(urlStr);
  }
} finally {
    // Runs on both success and error. The perf log is closed and dumped, the profile link may be
    // shown, and then commit is called; any failure rolls back instead. cleanUp and
    // unregisterThread run in nested finally blocks, so they run whatever happens.
    try {
      austinContext.getDBContext().cleanUp();
      austinContext.getPerfLog().end("Page::"+
                             austinContext.getPageURL(subMenu));
      austinContext.getDBContext().useTransaction();
      // dump returns the record id, which is passed as profile_id in the profile analysis link.
      int recId = austinContext.getPerfLog().dump();
      try {
        if (austinContext.getSessionContext().getFromSession("PERF_POPUP") !=
            null && logPerfPopup) {
          String newWinUrl = Tools.getURL(austinContext,
                                          ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                             "?profile_id=" + recId;
          String tmpURL = UtilBean.getSubmitButtonJS(austinContext,
                                                     "<b><u> Page Profile </u></b>",
                                                     "onClick=\"openTrigoPopupWin('" + newWinUrl +
                                            "'); return false;\"",
                                                     false, null);

          out.println(UtilBean.showResult(austinContext, "Profile info for " + recId +
                                          " ready at " + tmpURL));
        }
      } catch (Throwable t1) {
        Logger.getLogger("jsp.footer").error("Could not display popup", t1);
      }
      austinContext.getDBContext().commit();
    } catch (Throwable t1) {
      austinContext.getDBContext().rollback();
      t1.printStackTrace();
      Logger.getLogger("jsp.footer").
      error("Performance: rollback", t1);
    } finally {
      try {
        austinContext.getDBContext().cleanUp();
      } finally {
        FuzaoThread.unregisterThread();
      }
    }

}
// A forward URL left on the GUI context is applied after the page is rendered. The query is built
// in HashMap iteration order, so {a=1, b=2} may give "?a=1&b=2" or "?b=2&a=1".
if (null != austinContext && null != austinContext.getGUIContext() &&
    austinContext.getGUIContext().isJSPForwardSet()) {
  StringBuffer args = new StringBuffer("");
  HashMap jspUrlParams = austinContext.getGUIContext().getJSPForwardParams();
  if (null != jspUrlParams && jspUrlParams.size() > 0) {
    int i = 0;
    for (Map.Entry entry : (Set<Map.Entry>) jspUrlParams.entrySet()) {
      String key = (String)entry.getKey();
      String jspUrlParamValue = (String)entry.getValue();
      if (i == 0) {
        args.append("?" + key + "=" + jspUrlParamValue + "");
      } else {
        args.append("&" + key + "=" + jspUrlParamValue + "");
      }
      i++;
    }
  }
  // The query is encoded as UTF-8 and the bytes are read back as ISO8859-1, one char per byte; for
  // example "é" becomes two chars.
  String theURL =
      austinContext.getGUIContext().getJSPForwardURL() +
      new String(args.toString().getBytes("UTF-8"), "ISO8859-1");

  // Cleared before the forward, so the next request on this context does not forward again.
  austinContext.getGUIContext().setJSPForwardURL(null);

  // Discards the page output already buffered so the forward target starts clean.
  out.clear();
  pageContext.forward(theURL);
  return;
}

_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
        }
        catch( Throwable e ) {
            // SkipPageException ends the page quietly. Any other Throwable pops pushed body
            // writers back to the page writer, releases tags and goes to handlePageException.
            if( !(e instanceof SkipPageException)) {
                // unwind any pushed body writers back to the page writer
                for (; out != null && out != wl_out; out = pageContext.popBody()) {
                }

                releaseTags(prevTag);

                pageContext.handlePageException(e);
            }
        }
    }
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/edit_script.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    /**
     * Static page id shared by all requests; it is used as the key for every page lookup,
     * privilege check and perf log entry in _jspService.
     */
    static int subMenu = ResourceList.PAGE_OBJ_EDIT_SCRIPT ;
}
