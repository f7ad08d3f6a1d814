/*
 * Serves an administration page where a user picks a role, an object type, a container and a set
 * of locales, and saves which locales that role may use for that container. _jspService writes
 * fixed HTML blocks through _writeText, interleaved with values from the session's AustinContext.
 * It first makes sure a valid security context exists, forwarding to the login page otherwise. It
 * then checks page access and renders the header, the session-timeout script and the breadcrumb.
 * Next it drives four select beans through a SelectBeanManager and, once the locales bean is
 * selected, stores the mapping in a database transaction. A finally block cleans up the DB
 * context, closes and dumps the performance log and unregisters the thread, and any JSP forward
 * recorded during rendering is carried out afterwards.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.ObjectBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.austinBeans.RoleBean;
import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecObtObjectType;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectLocales;
import com.ibm.ccd.common.selectBeans.SelectObject;
import com.ibm.ccd.common.selectBeans.SelectObjectType;
import com.ibm.ccd.common.selectBeans.SelectRole;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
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

public final class __map_container_to_locales
    extends JspBase
    implements StaleIndicator
{
    /**
     * Delegates to _staticIsStale with the servlet context; the cast requires that context to
     * implement StaleChecker.
     */
    public boolean _isStale()
    {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    //Call StaleChecker to see if the page is stale or not.
    public static boolean _staticIsStale(StaleChecker checker)
    {
        // Asks the checker about the page itself and then each included fragment, each with a
        // fixed timestamp, version and time zone. The first resource reported stale makes the
        // whole page stale; false means none of the six changed.
        if (checker.isResourceStale("/administration/map_container_to_locales.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

    // Releases the given tag and all of its parent tags.
    private static void _releaseTags(JspTag t)
    {
        // Walks from the given tag up through its parents until null, so a null start does
        // nothing. Classic Tag instances get release() called, and any exception is swallowed so
        // one failing tag does not stop the walk. SimpleTag instances are only stepped over,
        // without a release call.
        while (t != null)
        {
            if (t instanceof Tag)
            {
                Tag tag = (Tag) t;
                // The parent is read before release() so the walk does not depend on what
                // release() leaves in the tag.
                t = ((Tag)t).getParent();
                try
                {
                    tag.release();
                }
                catch (Exception ignore)
                {
                }
            }
            else
            {
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response)
    {
        // Returns false when the response charset is ISO-8859-1 or one of the other names treated
        // like it here (Cp1252, ISO8859_1, ASCII); in that case the pre-encoded block bytes can be
        // written as they are. Any other charset, for example UTF-8, returns true, and so does a
        // null charset, because none of the equals calls match null.
        String charsetName = response.getCharacterEncoding();
        if (originalEncoding.equals(charsetName) ||
            "Cp1252".equals(charsetName) ||
            "ISO8859_1".equals(charsetName) ||
            "ASCII".equals(charsetName))
        return false;
        else if ("ISO-8859-1".equals(charsetName))
        return false;

        return true;
    }

    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes)
        throws IOException
    {
        // Takes the byte path only when every static block encoded at class load and the charset
        // still matches; the cast then relies on the page writer being a ByteWriter. Otherwise the
        // String is printed and the writer encodes it in the current charset, so output stays
        // correct after a charset change.
        if ( encodedBytesOk && ! _hasEncodingChanged(response))
        {
            ((ByteWriter) out).write(bytes, text);
        }
        else
        {
            out.print(text);
        }
    }

    /**
     * Cleared by _getBytes when an encoding fails and never set back, so one failure sends every
     * later write through out.print. It is declared above the block fields because static
     * initializers run in textual order; placed after them, its initializer would reset it to true
     * after a failure.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset of the pre-encoded block bytes; it matches the charset that _jspService writes into
     * the Content-Type header before any output.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Encodes a static block as ISO-8859-1. On failure it records that byte output cannot be used
     * and returns null; _writeText never passes that null on, because encodedBytesOk is then
     * false.
     */
    private static byte[] _getBytes(String s)
    {
        try
        {
            return s.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException e)
        {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Each static block is held both as a String and as its ISO-8859-1 bytes, built once at class
     * load, so _writeText can write bytes without re-encoding them on every request.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = _getBytes(block0);

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes(block1);

    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = _getBytes(block2);

    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = _getBytes(block3);

    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = _getBytes(block4);

    /**
     * Inserted into each html tag only when the user's locale is in a bidirectional region, which
     * gives right-to-left layout.
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = _getBytes(block5);

    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = _getBytes(block6);

    private static final String block7 = "<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo.\n-->\n";
    private static final byte[] block7Bytes = _getBytes(block7);

    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = _getBytes(block8);

    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = _getBytes(block9);

    /**
     * Opens a script whose show(obj) builds a popup table. The cell's opening tag is left
     * unfinished so _jspService can print the optional font style between block10 and block11.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = _getBytes(block10);

    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = _getBytes(block11);

    private static final String block12 = "\n\n<html ";
    private static final byte[] block12Bytes = _getBytes(block12);

    private static final String block13 = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = _getBytes(block13);

    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = _getBytes(block14);

    private static final String block15 = "\">\n\n";
    private static final byte[] block15Bytes = _getBytes(block15);

    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = _getBytes(block16);

    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = _getBytes(block17);

    /**
     * Blocks 18 to 28 form one script for session-timeout warnings. Each gap between them is
     * filled by _jspService with either the warning delay in milliseconds or the localized warning
     * text, so the order of the print calls must follow the block order exactly.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = _getBytes(block18);

    private static final String block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = _getBytes(block19);

    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = _getBytes(block20);

    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = _getBytes(block21);

    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = _getBytes(block22);

    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = _getBytes(block23);

    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = _getBytes(block24);

    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = _getBytes(block25);

    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = _getBytes(block26);

    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = _getBytes(block27);

    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = _getBytes(block28);

    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = _getBytes(block29);

    /**
     * Starts the content div and declares the bookmark variables; blocks 31 to 34 fill them only
     * for addable or bookmarkable pages.
     */
    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = _getBytes(block30);

    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = _getBytes(block31);

    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = _getBytes(block32);

    private static final String block33 = "', '";
    private static final byte[] block33Bytes = _getBytes(block33);

    private static final String block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = _getBytes(block34);

    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = _getBytes(block35);

    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = _getBytes(block36);

    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = _getBytes(block37);

    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = _getBytes(block38);

    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = _getBytes(block39);

    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = _getBytes(block40);

    private static final String block41 = ";\n\n</script>\n";
    private static final byte[] block41Bytes = _getBytes(block41);

    private static final String block42 = "\n\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n";
    private static final byte[] block42Bytes = _getBytes(block42);

    private static final String block43 = "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script src=\"/js/perSelectListPlay.js\">\n</script>\n\n";
    private static final byte[] block43Bytes = _getBytes(block43);

    private static final String block44 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block44Bytes = _getBytes(block44);

    private static final String block45 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block45Bytes = _getBytes(block45);

    private static final String block46 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block46Bytes = _getBytes(block46);

    private static final String block47 = "\n\n</body>\n</html>\n";
    private static final byte[] block47Bytes = _getBytes(block47);

    /**
     * Resource id of this page. It selects the page URL, id, title, menu and flags from
     * AustinContext, and it is recorded as the visited page in the activity log.
     */
    static int subMenu = ResourceList.PAGE_OBJ_MAP_CONTAINER_TO_LOCALES;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/map_container_to_locales.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Renders one request. The inner try covers everything after the login check, and its finally
     * does per-request cleanup; the outer catch hands any remaining throwable to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        this.getServletConfig().getServletContext();
        JspTag current_tag = null;
        __map_container_to_locales page = this;
        // Buffer of 8192 with autoflush. Each out.clear() before a forward works only while
        // nothing has been flushed yet.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1 before any output, matching the encoding of the static block bytes
        // so _writeText can take its byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        JspWriter top_out = out;
        // Creates the session if needed, because the AustinContext is stored in session scope.
        HttpSession session = request.getSession(true);
        try
        {
            _writeText(response, out, block0, block0Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block2, block2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText(response, out, block2, block2Bytes);
            _writeText(response, out, block3, block3Bytes);

            Object nl_3_file = null; // unused
            
            AustinContext austinContext = null;
            
            // Locking the session makes lookup and creation one step, so two concurrent requests
            // of the same session cannot each create and store their own context.
            synchronized(session)
            {
                austinContext = (AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
                if (austinContext==null) {
                    austinContext = new AustinContext();
                    pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
                }
            }

            _writeText(response, out, block4, block4Bytes);
            if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){_writeText(response, out, block5, block5Bytes);
            }_writeText(response, out, block6, block6Bytes);
            
            // All later parameter reads go through this FuzaoRequest wrapper instead of the raw
            // request.
            HttpServletRequest request1 = new FuzaoRequest(request);
            
            int exceptionFlag = 1;
            // When trigo_login yields a value, the context is initialized from the request before
            // the security check below, so a login carried in the request can make that check
            // pass.
            String encrypted_data = StringUtils.checkString( request1.getParameter( "trigo_login" ), null);
            if( null != encrypted_data )
            {
                austinContext.initializeContextFromRequest(request1);
            }
            
            // Without a valid security context the page forwards to the login page. The original
            // URI and query are kept as the forward URL only for the secure-invoker page or a
            // request carrying trigo_login; in every other case null is stored, which replaces any
            // earlier target.
            if (! austinContext.getSecurityContext().isValid())
            {
                //JSP_forwarding
                String forwardURL = null;
                if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != encrypted_data)
                {
                    forwardURL = request1.getRequestURI() + "?" + request1.getQueryString();
                }
                austinContext.getGUIContext().setJSPForwardURL(forwardURL);

                _writeText(response, out, block1, block1Bytes);

                // Drops everything buffered so far, because pageContext.forward needs a response
                // that has not been committed.
                out.clear();

                String URL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // With no name/value pairs the login URL is forwarded as it is. The makeURI branch
                // would append the pairs encoded in the request charset, which defaults to
                // ISO-8859-1.
                String[][] forwardNV_1 = {};
                String charset = request1.getCharacterEncoding();
                if  ( charset == null )
                    charset =  "ISO-8859-1";
                if( forwardNV_1.length == 0 )
                {
                    pageContext.forward( URL );
                } else {
                    pageContext.forward( HttpParsing.makeURI( URL, forwardNV_1, charset ));
                }
                
                // JSP_forwarding block end
                return;
            }
            
            try
            {
                // Registers this page with the thread, resets the performance log so its dump
                // covers only this request, and opens the outer Page:: timing entry. All three are
                // undone in the finally block of this try, which also runs when an exception is
                // thrown.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
                
                austinContext.getPerfLog().reset();
                austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
                
                // Looks up the page's view action (the page id plus __view) and whether the user
                // holds it. Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in
                // PANE__view or SERVER__view, are allowed regardless of that check.
                int object_action_id = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
                boolean allow = austinContext.getSecurityContext().hasAccess(object_action_id);
                if (ObjectActionInfo.getObjectActionName(object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                  || ObjectActionInfo.getObjectActionName(object_action_id).endsWith("PANE__view")
                  || ObjectActionInfo.getObjectActionName(object_action_id).endsWith("SERVER__view"))
                {
                    allow = true;
                }
                // check for the all page's access from here, except there are some exceptions which
                // can not be performed from here due to their functionality.
                boolean accessExempted = false;
                // A page is exempted if access is allowed or if subMenu is one of the listed page
                // ids.
                if ( (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                     || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) 
                     || (allow )
                     || (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                     || (subMenu == ResourceList.PAGE_OBJ_RENDERER)
                     || (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                     || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
                   )
                {
                     accessExempted = true;
                }
                
                // True for a page flagged Austin-only when the current context is not Austin; it
                // invalidates even an exempted page.
                boolean austinOnly = ( austinContext.getPageAustinOnlyFlag( subMenu ) && !austinContext.isAustin());
            
                // Check the access to a page from here.
                if (( !accessExempted || austinOnly ) && !austinContext.getPageId(subMenu).startsWith("HELP_"))
                {
                    // Marks the context invalid unless the page id starts with HELP_. An exempted
                    // page that is not Austin-only stays valid; otherwise the body later shows a
                    // privilege warning instead of the form. Rendering of the header continues
                    // either way.
                    austinContext.setValid(false);
                }
            
                austinContext.getGUIContext().setCurrentSubMenu( subMenu );
                
                int companyId = austinContext.getCompanyId();

                _writeText(response, out, block2, block2Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block7, block7Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block8, block8Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);

                String fonts = "";
                // With GB18030_enabled set to on, a font-family style attribute is inserted into
                // the popup cell built by block10 and block11; otherwise an empty string is
                // printed there.
                if (Configuration.getValue("GB18030_enabled","off").equals("on"))
                {
                    fonts = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }

                _writeText(response, out, block9, block9Bytes);
                _writeText(response, out, block10, block10Bytes);
                out.print( String.valueOf(fonts) );
                _writeText(response, out, block11, block11Bytes);

                // Started here and stopped near the footer, so the server time written into
                // sPerformance covers locale handling, logging, header and body.
                AustinTimer timer = new AustinTimer();
                
                // A locale parameter such as en_US sets language en, country US and an empty
                // variant; de sets only the language; de_DE_x also sets variant x. StringTokenizer
                // skips empty tokens, so _US gives language US. An empty value or the text null
                // leaves the locale unchanged. The first html tag was already written with the old
                // locale.
                String new_locale_str = request1.getParameter("locale");
                
                if (null != new_locale_str && !new_locale_str.equals("") && !new_locale_str.equals("null") )
                {
                    String language = "";
                    String country = "";
                    String variant = "";
                    StringTokenizer st = new StringTokenizer(new_locale_str,"_");
                    if (st.hasMoreTokens())
                    {
                        language = st.nextToken();
                        if (st.hasMoreTokens())
                        {
                            country = st.nextToken();
                            if (st.hasMoreTokens())
                            {
                                variant = st.nextToken();
                            }
                        }
                    }
                    
                    austinContext.getLocaleContext().setLocale(new Locale(language,country,variant));
                }
                
                // Bit 0 of the log flag enables activity logging: flag 3 gives 3 & 1 = 1 and logs,
                // while flag 2 gives 0 and skips. The recorded company is the context's company id
                // for Austin and the security context's company id otherwise.
                if ( (1 & austinContext.getSecurityContext().getLogFlag()) == 1)
                {
                    int id = austinContext.getSecurityContext().getUserId();
                    int cid = -1;
                    if (austinContext.isAustin())
                    {
                        cid = companyId;
                    }
                    else
                    {
                        cid = austinContext.getSecurityContext().getCompanyId();
                    }
                    Date time = new Date();
                
                    GenSecLogUseractivityTable.insert(austinContext, new GenSecLogUseractivity(id,cid,subMenu,time));
                }
                
                // Records the page in the local context and opens the Page::Header:: timing entry,
                // which is closed once the header is written.
                austinContext.getLocalContext().setPage(subMenu);
                
                austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));
                
                // check if ad hoc Look definition
                if ( null != request1.getParameter("display_look") )
                {
                    // A display_look parameter builds a look for this request before any
                    // look-based stylesheet or paragraph is printed.
                    austinContext.getGUIContext().buildLook(request1.getParameter("display_look"));
                }

                // The second html tag and the head are written after the locale parameter and
                // display_look have been applied, so the dir attribute, title and styles reflect
                // them.
                _writeText(response, out, block12, block12Bytes);
                if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){_writeText(response, out, block5, block5Bytes);
                }_writeText(response, out, block13, block13Bytes);
                // Title, charset, head font, the look's stylesheet and the app font are printed as
                // they are between the static blocks.
                out.print( String.valueOf(Tools.displayTitle(austinContext, subMenu)) );
                _writeText(response, out, block14, block14Bytes);
                out.print( String.valueOf(Const.CHARSET_VALUE) );
                _writeText(response, out, block15, block15Bytes);
                out.print( String.valueOf(UtilBean.getHeadFont() ));
                _writeText(response, out, block16, block16Bytes);
                _writeText(response, out, block17, block17Bytes);
                _writeText(response, out, block2, block2Bytes);
                out.print( String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()) );
                _writeText(response, out, block2, block2Bytes);
                out.print( String.valueOf(UtilBean.getAppFont(austinContext)) );
                _writeText(response, out, block2, block2Bytes);
                
                // warn about the session timeout one sixth of the interval before it expires
                int interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);
                // With the default of 30*60 = 1800 seconds, test is 300, so the script warns after
                // (1800-300)*1000 = 1,500,000 ms and the message gets 300/60 = 5 minutes. Integer
                // division truncates: 1000 seconds gives 166, a delay of 834,000 ms and 2 minutes,
                // and an interval under 6 gives test 0.
                int test = interval/6;
                
                _writeText(response, out, block18, block18Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block19, block19Bytes);
                // The message goes straight into JavaScript string literals: once for
                // window.confirm in the IE4 variant and once inside the writeln calls of the popup
                // variant.
                out.print( String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (test/60) + ""})) );
                _writeText(response, out, block20, block20Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block21, block21Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block22, block22Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block23, block23Bytes);
                out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (test/60) + ""}) ));
                _writeText(response, out, block24, block24Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block25, block25Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block26, block26Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block27, block27Bytes);
                out.print( String.valueOf((interval-test)*1000) );
                _writeText(response, out, block28, block28Bytes);
                // The toolbar position is written just before block29 closes the head and opens
                // the body, whose onload calls doInitialStuff.
                out.print( String.valueOf(UtilBean.getToolbarPos(austinContext)) );
                _writeText(response, out, block29, block29Bytes);

                StringBuffer html = new StringBuffer();
                StringBuffer tailbuffer = new StringBuffer();
                // The color scheme comes from the page's own menu and supplies the separator image
                // placed between every two breadcrumb levels.
                TopMenu2 topmenu = austinContext.getMenu(subMenu);
                IColorScheme colorScheme = austinContext.getGUIContext().getColorScheme(topmenu.getColorSchemeName());
                
                html.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                
                // tailbuffer starts with the current page's main page name, in bold and without a
                // link, as the rightmost breadcrumb cell.
                tailbuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                tailbuffer.append("<b><font color='#111111'>");
                tailbuffer.append(topmenu.getMainPageName(austinContext));
                tailbuffer.append("</font></b></td>");
                
                // prepend a link for each parent menu up to the top menu
                while ( null !=topmenu.getParentMenu() )
                {
                    // Each pass climbs one parent and prepends a linked cell plus a separator. For
                    // C under B under A: pass one gives link(B), separator, C; pass two gives
                    // link(A), separator, link(B), separator, C. Only the top menu, having no
                    // parent, is labelled with getName; the others use getMainPageName.
                    topmenu = topmenu.getParentMenu();
                
                    String menuname = null == topmenu.getParentMenu() ? topmenu.getName() : topmenu.getMainPageName(austinContext);
                
                    // Swapping buffers lets the new link be written first and the earlier content
                    // appended after it, which prepends without inserting into the middle of a
                    // buffer.
                    StringBuffer tempbuffer = tailbuffer;
                    tailbuffer = new StringBuffer();
                
                    tailbuffer.append("<td valign='middle' nowrap style='font-size:7pt'>");
                    tailbuffer.append("<a target=rightframe href='").append(austinContext.getPageURL(topmenu.getMainPageId())).append("'>");
                    tailbuffer.append("<b><font color='#111111'>");
                
                    tailbuffer.append(menuname);
                
                    tailbuffer.append("</font></b></a></td>");
                
                    tailbuffer.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>");
                    tailbuffer.append(tempbuffer);
                }
                
                html.append(tailbuffer);
                html.append("</tr></table>");

                _writeText(response, out, block30, block30Bytes);
                // Only pages flagged addable or bookmarkable register a link. An anchor with the
                // page URL and title is escaped for JavaScript and passed, together with the page
                // id and subMenu, to addLink of the left frame's LastVisitedModule, provided those
                // frames and objects exist in the browser.
                if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu))
                {
                    StringBuffer buffer = new StringBuffer();
                    
                    buffer.append("<a class=popupMenu");
                    buffer.append(" target=rightframe");
                    buffer.append(" href=\"");
                    buffer.append(austinContext.getPageURL(subMenu));
                    buffer.append("\">");
                    buffer.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
                    buffer.append(austinContext.getPageTitle(subMenu));
                    buffer.append("</td>");
                    buffer.append("</a>");
                
                    String bookmarkURL = buffer.toString();
                
                    _writeText(response, out, block31, block31Bytes);
                    out.print( String.valueOf( austinContext.getPageId(subMenu) ));
                    _writeText(response, out, block32, block32Bytes);
                    out.print( String.valueOf( subMenu ));
                    _writeText(response, out, block33, block33Bytes);
                    out.print( String.valueOf( StringUtils.escapeForJS(bookmarkURL) ));
                    _writeText(response, out, block34, block34Bytes);
                }

                // The breadcrumb HTML is placed in a JavaScript string assigned to the parent
                // window's path_of_active_page element, if that element exists.
                _writeText(response, out, block35, block35Bytes);
                out.print( String.valueOf(html.toString()) );
                _writeText(response, out, block36, block36Bytes);
                
                // Hidden fields carry the numeric page id and its string id.
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");
                
                // Header timing ends and body timing begins; the body entry is closed after either
                // the warning or the form has been written.
                austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));
                austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));
                
                // An invalid context from the access check shows only a privilege warning in place
                // of the form, and the context is then set valid again.
                if (!austinContext.isValid())
                {
                    out.println(
                        austinContext.getGUIContext().getLook().startParagraph( subMenu,
                            austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1 ));
                    out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
                        + "<br>" );
                    out.println( austinContext.getGUIContext().getLook().endParagraph());
                    
                    // To ensure the bad page does not have any effect over the rest of the page
                    austinContext.setValid(true);
                }
                else
                {
                    _writeText(response, out, block37, block37Bytes);
                    out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ));
                    _writeText(response, out, block38, block38Bytes);
                    out.print( String.valueOf( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));
                    _writeText(response, out, block39, block39Bytes);
                    // isBidiUser and ignoreLengthCheck are written as JavaScript booleans;
                    // ignoreLengthCheck is true only when the default locale is ja_JP.
                    out.print( String.valueOf( LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ? "true" : "false" ));
                    _writeText(response, out, block40, block40Bytes);
                    out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ));
                    _writeText(response, out, block41, block41Bytes);
                    _writeText(response, out, block42, block42Bytes);
                    _writeText(response, out, block43, block43Bytes);

                    BackLink backLink = new BackLink(request1);
                    ButtonList buttonList = new ButtonList();
                    // doit defaults to -1, so only an explicit edit_locales action preloads the
                    // beans from request parameters; otherwise the beans obtained from
                    // SessionBeanBasket are used as they are.
                    String action = StringUtils.checkString(request1.getParameter("doit"), "-1");
                    RoleBean roleBean = SessionBeanBasket.getRoleBean(austinContext);
                    ObjectTypeBean obtBean = SessionBeanBasket.getObtBean(austinContext);
                    ObjectBean objectBean = SessionBeanBasket.getObjectBean(austinContext);
                    // The selected locale list is held in the string bean obtained under the key
                    // localesList.
                    StringBean stringBean = SessionBeanBasket.getStringBean(austinContext, "localesList");

                    // preload the select beans from the request when editing an existing mapping
                    if (action.equals("edit_locales"))
                    {
                        // Missing ids become -1. The object type bean gets the id and the display
                        // name, while the plain name decides whether object_bean_id is read as a
                        // category tree (Hierarchy) or a catalog (Catalog); any other name leaves
                        // objectBean as it was. role_locales becomes the selected locale list, or
                        // empty if absent.
                        int roleBeanId = StringUtils.checkInt(request1.getParameter("role_bean_id"), -1);
                        roleBean.setRoleName(StringUtils.checkString(request1.getParameter("role_bean_name")));
                        roleBean.setRoleId(roleBeanId);
                        String objectTypeName = StringUtils.checkString(request1.getParameter("object_type_bean_name"));
                        String objectTypeDisplayName = StringUtils.checkString(request1.getParameter("object_type_bean_displayName"));
                        int objectTypeId = StringUtils.checkInt(request1.getParameter("object_type_bean_id"), -1);
                        GenSecObtObjectType objectType = new GenSecObtObjectType();
                        objectType.setId(objectTypeId);
                        objectType.setName(objectTypeDisplayName);
                        obtBean.setBean(objectType);
                        int objectBeanId = StringUtils.checkInt(request1.getParameter("object_bean_id"), -1);
                        if (objectTypeName.equals("Hierarchy"))
                        {
                            ICategoryTree categoryTree = austinContext.getCatalogMgr().getCategoryTreeById(objectBeanId);
                            objectBean.setBean(categoryTree);
                            objectBean.setName(categoryTree.getName());
                        }
                        else if (objectTypeName.equals("Catalog"))
                        {
                            ICatalog catalog = austinContext.getCatalogMgr().getCatalogById(objectBeanId);
                            objectBean.setBean(catalog);
                            objectBean.setName(catalog.getName());
                        }
                        stringBean.setName(StringUtils.checkString(request1.getParameter("role_locales"), ""));
                    }

                    austinContext.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__modify_items);
                    // The four beans are ordered role, object type, object, locales, so index 2 in
                    // beans is selectObject. SelectLocales offers the company's locales, in the
                    // string built by getCSVLocaleStringForLocales, and stores the choice in
                    // stringBean.
                    SelectRole selectRole = new SelectRole(austinContext, roleBean, false, false);
                    SelectObjectType selectObjectType = new SelectObjectType(austinContext, obtBean, false, true);
                    SelectObject selectObject = new SelectObject(austinContext, obtBean, objectBean);
                    SelectLocales selectLocales = new SelectLocales(austinContext,
                        LocaleUtils.getCSVLocaleStringForLocales(austinContext.getSecurityContext().getCompanyLocales()),
                        stringBean);
                    ISelectBean[] beans = { selectRole, selectObjectType, selectObject, selectLocales };
                    // The manager is built from the request and the beans, with the
                    // container-to-locales message, prefixed by a space, as its title.
                    SelectBeanManager manager = new SelectBeanManager(austinContext, request1, subMenu,
                        " " + austinContext.getMessage(ResourceList.SECURITY_INFO_CONTAINER_TO_LOCALES_MAP).toString(),
                        "", false, beans);

                    // the object type -3 has no container to select
                    if (manager.getSequence() > 2 && obtBean.getBean().getId() == -3)
                    {
                        // For object type id -3, once the sequence is past 2, hideBean is given 2,
                        // which is the index of selectObject in beans.
                        manager.hideBean(2);
                    }
                    // When the sequence is 3 for type -3, or 4 for any other type, stringBean is
                    // overwritten with the role's stored locales. For -3 they are read through the
                    // catalog lookup with -1 as the container id; otherwise the chosen container
                    // decides which lookup is used.
                    if ((obtBean.getBean().getId() == -3 && manager.getSequence() == 3)
                        || (obtBean.getBean().getId() != -3 && manager.getSequence() == 4))
                    {
                        if (obtBean.getBean().getId() == -3)
                        {
                            stringBean.setName(LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCatalog(austinContext,
                                roleBean.getRoleId(), -1)));
                        }
                        else
                        {
                            // The cast assumes the object bean holds an IContainer; a catalog is
                            // read through the catalog lookup and anything else through the
                            // category tree lookup.
                            IContainer container = (IContainer) objectBean.getBean();
                            if (container instanceof ICatalog)
                            {
                                stringBean.setName(LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCatalog(austinContext,
                                    roleBean.getRoleId(), container.getId())));
                            }
                            else
                            {
                                stringBean.setName(LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCategoryTree(austinContext,
                                    roleBean.getRoleId(), container.getId())));
                            }
                        }
                    }

                    _writeText(response, out, block2, block2Bytes);
                    out.print( String.valueOf( manager.render(subMenu,
                        austinContext.getMessage(ResourceList.SECURITY_INFO_CONTAINER_TO_LOCALES_MAP).toString(), "") ));
                    _writeText(response, out, block2, block2Bytes);

                    // Once the locales bean is selected, the mapping is saved in a transaction:
                    // type -3 stores the list for the role alone, and other types store it for the
                    // chosen container. Commit is followed by a success message. Any exception
                    // rolls back and shows an error message instead, and cleanUp runs in both
                    // cases.
                    if (manager.isBeanSelected(selectLocales))
                    {
                        austinContext.getDBContext().useTransaction();
                        try
                        {
                            if (null != obtBean)
                            {
                                int objectTypeId = obtBean.getBean().getId();
                                int roleId = roleBean.getRoleId();
                                if (objectTypeId == -3)
                                {
                                    LocaleUtils.setRoleLocales(austinContext, roleId, stringBean.getName());
                                }
                                else
                                {
                                    IContainer container = (IContainer) objectBean.getBean();
                                    LocaleUtils.setRoleLocales(austinContext, roleId, stringBean.getName(), container);
                                }
                                austinContext.getDBContext().commit();
                                out.println(UtilBean.showResult(austinContext,
                                    austinContext.getMessage(ResourceList.SECURITY_INFO_MAPPED_LOCALES_TO_ROLE).toString()));
                            }
                        }
                        catch (Exception _ex)
                        {
                            austinContext.getDBContext().rollback();
                            out.println(UtilBean.showResult(austinContext,
                                austinContext.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_MAPPING_LOCALES_TO_ROLE).toString()));
                        }
                        finally
                        {
                            austinContext.getDBContext().cleanUp();
                        }
                    }

                    // The button list holds only the back link built from the request, and it is
                    // printed below the form.
                    buttonList.addButton(austinContext, backLink);
                    _writeText(response, out, block1, block1Bytes);
                    out.print( String.valueOf(buttonList) );
                    _writeText(response, out, block1, block1Bytes);
                    _writeText(response, out, block1, block1Bytes);
                    _writeText(response, out, block1, block1Bytes);
                    _writeText(response, out, block1, block1Bytes);
                    _writeText(response, out, block44, block44Bytes);
                }

                austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));

                // block45 opens the script that starts sPerformance with the client time, and the
                // server time from the timer is appended to it. Failures here are printed and
                // ignored so the footer still renders.
                _writeText(response, out, block45, block45Bytes);
                try
                {
                    timer.stop();
                    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
                    AustinPerformance.update(subMenu, timer.getDiff());
                }
                catch (Throwable _ex)
                {
                    _ex.printStackTrace();
                }
                _writeText(response, out, block46, block46Bytes);
                
                // The look's bottom row is written before the closing body and html tags.
                out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));
                
                _writeText(response, out, block47, block47Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block1, block1Bytes);
                _writeText(response, out, block2, block2Bytes);
                _writeText(response, out, block1, block1Bytes);
            }
            catch (Throwable _ex)
            {
                // Any throwable from rendering ends the page with a script that sends the top
                // window to the static error page, passing the user's locale setting (empty if
                // there is none). Errors that are not AustinException are logged. When
                // exception_visible is true and the context is Austin, the stack trace is shown
                // instead. The finally prints whichever script is set, even if building the trace
                // failed.
                String localeStr = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                    + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
                    + localeStr + "\"\n" + "</script>\n";
                try
                {
                    if (!(_ex instanceof AustinException))
                    {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", _ex);
                    }
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && austinContext.isAustin())
                    {
                        CharArrayWriter charWriter = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(charWriter);
                        _ex.printStackTrace(printWriter);
                        errorScript = UtilBean.showError(austinContext, charWriter.toString());
                        printWriter.close();
                    }
                }
                catch (Throwable ignore)
                {
                }
                finally
                {
                    out.println(errorScript);
                }
            }
            finally
            {
                try
                {
                    // Runs after normal, warning and failed rendering alike. DB work is cleaned up
                    // first, the outer Page:: timing entry is closed, and the performance log is
                    // dumped in its own transaction. When PERF_POPUP is in the session, the
                    // returned id is linked to the profile analysis page.
                    austinContext.getDBContext().cleanUp();
                    
                    austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
                    
                    austinContext.getDBContext().useTransaction();
                    int id = austinContext.getPerfLog().dump();
                    try
                    {
                        if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null && exceptionFlag != 0)
                        {
                            String performanceURL = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                            
                            String pl = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + performanceURL + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(austinContext, "Profile info for " + id + " ready at " + pl));
                        }
                    }
                    catch( Throwable _ex )
                    {
                        Logger.getLogger("jsp.footer").error("Could not display popup", _ex );
                    }
                    
                    // The commit covers the dump. Any failure in this block rolls back and is
                    // logged, and cleanUp runs again in every case.
                    austinContext.getDBContext().commit();
                }
                catch( Throwable _ex )
                {
                    austinContext.getDBContext().rollback();
                    _ex.printStackTrace(); 
                    Logger.getLogger("jsp.footer").error("Performance: rollback", _ex );
                }
                finally
                {
                    austinContext.getDBContext().cleanUp();
                }
                
                // Pairs with registerJSP at the start of the inner try.
                FuzaoThread.unregisterThread();
            }
            // A forward URL set in the GUI context during rendering is carried out here, after all
            // output and cleanup. Parameters are joined as a query string in HashMap iteration
            // order, with no encoding applied here; for example, a=1 and b=2 give ?a=1&b=2.
            if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet())
            {
                StringBuffer Request_Params = new StringBuffer("");
                HashMap jspForwardParams = austinContext.getGUIContext().getJSPForwardParams();
                if (null != jspForwardParams && jspForwardParams.size() > 0)
                {
                    String param_key, param_value;
                    int counter = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet())
                    {
                        param_key = (String) entry.getKey();
                        param_value = (String) entry.getValue();
                        
                        if (counter == 0)
                            Request_Params.append("?" + param_key + "=" + param_value + "");
                        else
                            Request_Params.append("&" + param_key + "=" + param_value + "");
                        counter++;
                    }
                }
                // The query string is turned into UTF-8 bytes and read back as ISO8859-1, so each
                // non-ASCII character becomes one char per UTF-8 byte; a two-byte character, for
                // example, becomes two chars. The forward URL is cleared so a later page does not
                // forward again, and the buffer is cleared before forwarding.
                String Send_URL = austinContext.getGUIContext().getJSPForwardURL() + new String(Request_Params.toString().getBytes("UTF-8"), "ISO8859-1");
                austinContext.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(Send_URL);
                return;
            }
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
            _writeText(response, out, block1, block1Bytes);
        }
        catch (Throwable _ex)
        {
            // SkipPageException ends the page without further handling. Other errors unwind any
            // nested body writers back to the page writer, release the tag chain starting at
            // current_tag, and pass the error to the page context.
            if (!(_ex instanceof SkipPageException))
            {
                while (out != null && out != top_out) out = pageContext.popBody();
                _releaseTags(current_tag);
                pageContext.handlePageException(_ex);
            }
        }
    }
}
