/*
 * Serves the page that searches generated catalog files and lists the matches. Each request first
 * runs a shared header: it gets or creates the session-scoped AustinContext, forwards users
 * without a valid login to the login page, checks page access, writes the session-timeout scripts,
 * and builds the breadcrumb. It then renders a search form (from date, to date, destination spec)
 * and, when asked, a results table built from FileEntry.getEntries. Fixed HTML is kept as
 * String/byte[] pairs and written through writeText between dynamic values. A finally block ends
 * the performance log, commits or rolls back the database context, and unregisters the thread
 * before any pending forward is followed.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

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
 * A page servlet built on JspBase. Through StaleIndicator it reports to the container whether its
 * page source or its included fragments have changed.
 */
public final class __generated_files extends JspBase implements StaleIndicator {
    /**
     * Cleared by getBytes if the page encoding cannot be encoded. Static initializers run in
     * textual order, so this assignment runs before any blockNBytes field calls getBytes. A false
     * set there is therefore not overwritten, and writeText then uses the print path for every
     * block.
     */
    private static boolean encodedBytesOk = true;

    /**
     * This is the charset used to pre-encode every block. It matches the charset _jspService puts
     * in the Content-Type header, so the pre-encoded bytes are valid as written.
     */
    private final static String originalEncoding="ISO-8859-1";


    /**
     * This page's id in ResourceList. It selects the title, menu, access check, bookmark data,
     * activity log entry and performance labels. The field is static, so every request and thread
     * reads the same value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_GENERATED_FILES;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/generated_files.jsp#1 $";
    static final String cvsTagName = "$Name:  $";


    /**
     * Each blockN holds a stretch of fixed page text, and blockNBytes holds the same text
     * pre-encoded at class load. writeText then sends the bytes without re-encoding them on each
     * request.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);

    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);

    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);

    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes(block4);

    /**
     * Written only when the user's locale is in a bidi region. It turns the html tag into a
     * right-to-left one.
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(block5);

    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(block6);

    private static final String block7 = "<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo.\n-->\n";
    private static final byte[] block7Bytes = getBytes(block7);

    private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes(block8);

    private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes(block9);

    /**
     * Ends inside an opening td tag, so the charFontStyle attribute printed next lands on that
     * cell before block11 closes the tag.
     */
    private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes(block10);

    private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes(block11);

    private static final String block12 = "\n\n<html ";
    private static final byte[] block12Bytes = getBytes(block12);

    private static final String block13 = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes(block13);

    private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes(block14);

    private static final String block15 = "\">\n\n";
    private static final byte[] block15Bytes = getBytes(block15);

    private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes(block16);

    private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * The session-timeout script is split into blocks 18 to 28. Each split point takes one printed
     * value: a millisecond delay or a localized confirm message, in the order _jspService writes
     * them.
     */
    private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes(block18);

    private static final String block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes(block19);

    private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes(block20);

    private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes(block21);

    private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes(block22);

    /**
     * The popup variant writes a small window whose own script asks for confirmation and submits a
     * reset form. This block ends inside that confirm call's string, so the message is printed
     * next.
     */
    private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(block23);

    private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes(block24);

    private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes(block25);

    private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes(block26);

    private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes(block27);

    private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes(block28);

    private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes(block29);

    private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes(block30);

    /**
     * Blocks 31 to 34 wrap the page id, the subMenu number and the escaped bookmark link into an
     * addLink call on the left frame's LastVisitedModule. Each value sits in single quotes.
     */
    private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes(block31);

    private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes(block32);

    private static final String block33 = "', '";
    private static final byte[] block33Bytes = getBytes(block33);

    private static final String block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes(block34);

    /**
     * Ends inside a JavaScript string assigned to innerHTML of the parent's path_of_active_page
     * element, so the breadcrumb table HTML is printed next.
     */
    private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes(block35);

    private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes(block36);

    /**
     * Blocks 37 to 41 declare the SMARTRENDERER messages and the isBidiUser and ignoreLengthCheck
     * flags. The values printed between the blocks must be valid JavaScript literals.
     */
    private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes(block37);

    private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes(block38);

    private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes(block39);

    private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes(block40);

    private static final String block41 = ";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes(block41);

    private static final String block42 = "\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n\n";
    private static final byte[] block42Bytes = getBytes(block42);

    /**
     * Defines the client-side date check run on submit and opens the search form. The block ends
     * at the action attribute's opening quote, so the form URL is printed next.
     */
    private static final String block43 = "\n\n        <script language=\"JavaScript\">\n        function check_srch_form()\n        {\n            var f = document.srch_form;\n            var s = \"\"\n                + checkDate(f, \"srch_from_date\", \"\", \"date from\")\n                + checkDate(f, \"srch_to_date\", \"\", \"date to\");\n            if (s == \"\")\n            {\n                return true;\n            }\n            showFormError(s);\n            return false;\n        }\n        </script>\n\n        <form method=post name=srch_form action=\"";
    private static final byte[] block43Bytes = getBytes(block43);

    private static final String block44 = "\" OnSubmit='return check_srch_form()'>\n            <input type=hidden name=doit value=\"display_results\">\n\n            ";
    private static final byte[] block44Bytes = getBytes(block44);

    private static final String block45 = "\n\n        </form>\n";
    private static final byte[] block45Bytes = getBytes(block45);

    private static final String block46 = "\n\n<br>\n\n";
    private static final byte[] block46Bytes = getBytes(block46);

    private static final String block47 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block47Bytes = getBytes(block47);

    /**
     * Starts the client timing text from initialTime, which block9 set near the top of the page.
     * The server time is appended in _jspService before block49 closes the script.
     */
    private static final String block48 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block48Bytes = getBytes(block48);

    private static final String block49 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block49Bytes = getBytes(block49);

    private static final String block50 = "\n\n</body>\n</html>\n";
    private static final byte[] block50Bytes = getBytes(block50);


    private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();





    /**
     * Walks from the given tag up through its parents until it reaches null. A classic Tag has
     * release called on it, with any exception ignored. A SimpleTag is only stepped over. A null
     * start does nothing.
     */
    private static void releaseTags(JspTag t)
    {
        while(t!=null) {
            if(t instanceof Tag) {
                Tag st = (Tag) t;
                t=((Tag)t).getParent();
                try {
                    st.release();
                } catch(Exception e){
                }
            } else {
                t=((SimpleTag)t).getParent();
            }
        }
    }


    /**
     * The container's servlet context is cast to StaleChecker and handed to the static check.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig()
        .getServletContext());
    }

    /**
     * Checks the page and five included fragments against their recorded timestamps. It returns
     * true at the first stale resource and false only when all six are current.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/ccd_connectivity/generated_files.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }




        return false;
    }


    /**
     * Takes the fast path only when every block encoded at load and the response charset is still
     * in the Latin-1 family; it then writes the pre-encoded bytes through the ByteWriter cast.
     * Otherwise the string is printed so the writer encodes it in the current charset. The fast
     * path needs out to be a ByteWriter.
     */
    private static void writeText(ServletResponse response, JspWriter out, String outStr, byte[] outBytes) throws java.io.IOException {
        if(encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter)out).write(outBytes,outStr);
        } else {
            out.print(outStr);
        }
    }

    /**
     * Returns false for four charset names that share byte values with the pre-encoded blocks, and
     * true for anything else. For example, "UTF-8" or a null encoding returns true, which sends
     * writeText to the print path.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding=response.getCharacterEncoding();
        if(("ISO-8859-1".equals(encoding)) || ("Cp1252".equals(encoding)) || ("ISO8859_1".equals(encoding)) || ("ASCII".equals(encoding))) {
            return false;
        } else if("ISO-8859-1".equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * When the charset is unsupported, this returns null and clears encodedBytesOk. writeText
     * checks that flag first, so a null byte array is never written.
     */
    private static byte[] getBytes(String str)
    {
        try {
            return str.getBytes(originalEncoding);
        } catch(java.io.UnsupportedEncodingException e) {
            encodedBytesOk=false;
            return null;
        }
    }



    /**
     * Runs one request. The header stage ends with a forward to login if the user is not logged
     * in. The body stage is wrapped in a try/catch/finally that cleans up the database and
     * performance state. A forward recorded in the GUI context is followed last. Any escaping
     * Throwable reaches the outer handler, which hands it to the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {


        getServletConfig().getServletContext();
        JspTag _activeTag=null;
        __generated_files page = this;
        // Uses no error page, takes part in the session, and has an 8192-character buffer with
        // autoflush. The buffer matters: the out.clear calls before each forward only work while
        // nothing has been flushed to the client.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

        // Declares the same charset the blocks were encoded in, so the byte fast path in writeText
        // applies to this response.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        JspWriter out=pageContext.getOut();
        JspWriter writer = out;

        // Creates the session if needed. The context lookup below synchronizes on this session
        // object.
        HttpSession session = request.getSession(true);

        try {

            boolean showPerf = true;

            writeText(response,out,block0,block0Bytes);

            // These writes copy line breaks that sit between page directives. They only shape the
            // HTML source and carry no markup.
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

            writeText(response,out,block2,block2Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block2,block2Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block1,block1Bytes);

            writeText(response,out,block2,block2Bytes);


            // Sets HTML response headers while output is still buffered. Headers set after the
            // response is committed have no effect.
            com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);


            writeText(response,out,block2,block2Bytes);

            writeText(response,out,block3,block3Bytes);
            /* The context is kept in the session scope */
            AustinContext ctx;
            // Locking the session makes the create-if-absent step atomic. Without the lock, two
            // concurrent requests on one session could each see null and store different contexts.
            synchronized (session) {
                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }
            writeText(response,out,block4,block4Bytes);
            // Only bidi-region locales get the dir="RTL" attribute on this first html tag. The
            // same test repeats at the second html tag further down.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(response,out,block5,block5Bytes);
            }


            writeText(response,out,block6,block6Bytes);


            // Every later parameter, URI and encoding read goes through this wrapper instead of
            // the raw request.
            HttpServletRequest dupRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
            showPerf = true;


            String trigo_login = dupRequest.getParameter("trigo_login");
            // The trigo_login parameter passes through StringUtils.checkString with a null default
            // before the null test below.
            trigo_login=com.ibm.ccd.common.util.StringUtils.checkString(trigo_login, null);
            // Re-initialise the context from the request when a trigo_login parameter is present.
            if (trigo_login != null)
            {
                ctx.initializeContextFromRequest(dupRequest);
            }

            // The user has no valid login, so the page records where to return to and forwards to
            // the login page instead of rendering.
            if (!ctx.getSecurityContext().isValid())
            {
                /* Remember the original destination so the user can be taken there after logging in */
                String secondaryURL;
                // The return URL is kept only for the secure-invoker page or a request carrying
                // trigo_login. For example, a request for
                // /ccd_connectivity/generated_files.jsp?trigo_login=x gives that full path and
                // query; every other page stores null.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null)
                {
                    secondaryURL = dupRequest.getRequestURI() + "?" + dupRequest.getQueryString();
                }
                else 
                {
                    secondaryURL = null;
                }

                ctx.getGUIContext().setJSPForwardURL(secondaryURL);

                writeText(response,out,block1,block1Bytes);

                // Drops the buffered preamble so the forward starts with an empty buffer. This
                // works only because the 8192-character buffer has not been flushed yet.
                out.clear();


                String forwardUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // The array is created empty, so the plain forward branch below is the one that
                // runs. makeURI would only be used if parameters were put into it.
                String[][] encodedParameters = new String[0][];

                String characterEncoding = dupRequest.getCharacterEncoding();
                if (characterEncoding == null)
                    characterEncoding = "ISO-8859-1";

                if (encodedParameters.length == 0) {
                    pageContext.forward(forwardUrl);
                    // Returning here leaves before the performance log and thread registration
                    // begin, so the cleanup finally further down is not entered on this path.
                    return;
                }
                else {
                    pageContext.forward(HttpParsing.makeURI(forwardUrl, encodedParameters, characterEncoding));
                    return;
                }
            }


            try
            {


                /* Register this thread with the utility so that the performance data will be associated with the proper jsp */
                com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

                /* Begin the performance monitoring */
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                // The view action id is looked up by the page id plus "__view", and the user's
                // security context decides access from it.
                int objId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
                boolean isAccess=ctx.getSecurityContext().hasAccess(objId);

                // Pages whose view action is the enterprise view, or whose name ends in PANE__view
                // or SERVER__view, are granted access whatever hasAccess returned.
                if (
                    (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) ||
                    (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view")) ||
                    (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view"))

                )
                {
                    isAccess = true;
                }


                // From here on isAccess is true when the user is denied access to this page
                isAccess = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                && !isAccess
                && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                /* Couple of other excluded pages */
                && subMenu != ResourceList.PAGE_OBJ_RENDERER
                && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;


                // True when this page is flagged Austin-only and the current context is not
                // Austin.
                boolean isAustinOnly = (ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin());

                // indexOf("HELP_") != 0 means the page id does not start with HELP_. A page id
                // such as "HELP_INDEX" gives 0 and is never marked invalid, even when access is
                // denied.
                if ((isAccess || isAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
                {
                    // Mark the context invalid so the body shows a warning; HELP pages stay accessible to everybody.
                    ctx.setValid(false);
                }


                ctx.getGUIContext().setCurrentSubMenu(subMenu);

                // The company id is captured before the body runs. When the context is Austin, the
                // activity log below records this id.
                int middleCompanyId = ctx.getCompanyId();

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

                String charFontStyle = "";
                // Only when the GB18030_enabled setting is "on" does the popup cell get a
                // font-family style. Otherwise an empty string is printed into the td tag.
                if (com.ibm.ccd.common.util.Configuration.getValue ("GB18030_enabled", "off").equals("on")) {
                    charFontStyle = "style=\"font-family:宋体-18030\"";
                }

                writeText(response,out,block9,block9Bytes);

                writeText(response,out,block10,block10Bytes);

                out.print( charFontStyle );

                writeText(response,out,block11,block11Bytes);

                // Override the locale from the "locale" request parameter (language_country_variant).
                AustinTimer timer = new AustinTimer();
                String querylocale = dupRequest.getParameter("locale");
                // Missing, empty or literal "null" values leave the locale unchanged.
                if (null != querylocale && !querylocale.equals("") && !querylocale.equals("null")) 
                {
                    String language = "";
                    String country = "";
                    String variant = "";
                    // The value splits on underscores into language, country and variant, in that
                    // order. "fr_CA" gives fr, CA and an empty variant; "de" gives only a
                    // language. StringTokenizer skips empty tokens, so "_US" makes "US" the
                    // language.
                    java.util.StringTokenizer st = new java.util.StringTokenizer(querylocale, "_");
                    if (st.hasMoreTokens())
                    {
                        language = st.nextToken();
                        if (st.hasMoreTokens()) {
                            country = st.nextToken();
                            if (st.hasMoreTokens()) {
                                variant = st.nextToken();
                            }
                        }
                    }
                    ctx.getLocaleContext().setLocale(new Locale( language, country, variant));
                }

                int logFlag = ctx.getSecurityContext().getLogFlag();
                // Activity is recorded only when bit 0 of the user's log flag is set. For example,
                // a flag of 3 logs and a flag of 2 does not.
                if (( logFlag & 1 ) == 1) {
                    int insUser = ctx.getSecurityContext().getUserId();
                    // An Austin context logs against the page's current company; any other context
                    // logs against the security context's company.
                    int insAframe = ctx.isAustin() ? middleCompanyId : ctx.getSecurityContext().getCompanyId();
                    /* Record the user activity */
                    com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx,new com.ibm.ccd.common.gendb.GenSecLogUseractivity(insUser, insAframe, subMenu, new java.util.Date()));
                }

                ctx.getLocalContext().setPage(subMenu);

                // Starts timing of the header section. It is closed by the matching end call after
                // the hidden page inputs are written.
                ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

                // Apply the requested display look
                if (null != dupRequest.getParameter("display_look"))
                {
                    // The look is rebuilt only when display_look is present, so later look calls
                    // on this request use the requested look.
                    ctx.getGUIContext().buildLook(dupRequest.getParameter("display_look"));
                }

                writeText(response,out,block12,block12Bytes);

                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                    writeText(response,out,block5,block5Bytes);
                }


                writeText(response,out,block13,block13Bytes);

                // The localized page title goes inside the title tag that block13 opened.
                out.print(Tools.displayTitle(ctx, subMenu));

                writeText(response,out,block14,block14Bytes);

                // Fills the charset value of the meta Content-Type tag that block14 started.
                out.print(Const.CHARSET_VALUE);

                writeText(response,out,block15,block15Bytes);

                out.print( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont() );

                writeText(response,out,block16,block16Bytes);

                writeText(response,out,block17,block17Bytes);


                writeText(response,out,block2,block2Bytes);

                out.print( ctx.getGUIContext().getLook().getStyleSheet() );

                writeText(response,out,block2,block2Bytes);

                out.print( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx) );

                writeText(response,out,block2,block2Bytes);

                /* Session timeout in seconds, from the configuration */ 
                int max_inactive_interval = com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue ("max_inactive_interval"), 1800);

                /* The user is warned one sixth of the timeout before it expires */
                int timeout_minus_warning_time = max_inactive_interval / 6;

                writeText(response,out,block18,block18Bytes);

                // The same delay is printed eight times, into both elapsed-time thresholds and
                // every setTimeout delay of the in-frame and popup variants. With 1800 seconds it
                // is (1800 − 300) × 1000 = 1,500,000 ms. The product is int arithmetic.
                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block19,block19Bytes);

                // The message argument is the warning window in whole minutes. For 300 seconds it
                // is "5"; a window under 60 seconds shows "0".
                out.print( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (timeout_minus_warning_time/60)+"" }) );

                writeText(response,out,block20,block20Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block21,block21Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block22,block22Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block23,block23Bytes);

                out.print( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (timeout_minus_warning_time/60)+"" }) );

                writeText(response,out,block24,block24Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block25,block25Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block26,block26Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block27,block27Bytes);

                out.print( (max_inactive_interval - timeout_minus_warning_time) * 1000 );

                writeText(response,out,block28,block28Bytes);

                out.print( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx) );

                writeText(response,out,block29,block29Bytes);


                // The breadcrumb is built from the right. It starts with the current page's name
                // in bold, without a link, in a cell that fills the remaining width.
                StringBuffer breadCrumbString = new StringBuffer();
                StringBuffer breadCrumbClass = new StringBuffer();

                String breadcrumb="";

                breadCrumbString.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                TopMenu2 m = ctx.getMenu(subMenu);
                // The color scheme named by the page's menu supplies the separator image placed
                // between crumbs.
                IColorScheme cs = ctx.getGUIContext().getColorScheme(m.getColorSchemeName());

                breadcrumb="<td valign='middle' nowrap style='font-size:7pt' width='100%'>";
                breadcrumb=breadcrumb+"<b><font color='#111111'>"+m.getMainPageName(ctx)+"</font></b>";
                breadcrumb=breadcrumb+"</td>";
                breadCrumbClass = new StringBuffer(breadcrumb);
                // Prepend a link for each parent menu, walking up to the top
                while( m.getParentMenu() != null)
                {
                    m = m.getParentMenu();

                    // The topmost menu shows its plain name. Intermediate menus show their
                    // localized main page name.
                    String name = null == m.getParentMenu() ? m.getName() : m.getMainPageName(ctx);

                    breadcrumb="<td valign='middle' nowrap style='font-size:7pt'>";
                    breadcrumb=breadcrumb+"<a target=rightframe href='"+ctx.getPageURL(m.getMainPageId())+"'><b><font color='#111111'>"+name+"</font></b></a>";
                    breadcrumb=breadcrumb+"</td>";
                    breadcrumb=breadcrumb+ "<td valign='middle'>" + cs.getSeparatorImgTag(ctx)+"</td>";
                    breadcrumb=breadcrumb+breadCrumbClass;
                    breadCrumbClass = new StringBuffer(breadcrumb);
                }
                breadCrumbString.append(breadCrumbClass);
                breadCrumbString.append("</tr></table>");


                writeText(response,out,block30,block30Bytes);

                /*
                --Add the bookmark link information to the page, if distinguishable
                */
                if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {




                    // The link HTML is escaped for JavaScript before it is printed inside the
                    // quoted addLink argument.
                    String bookmarkStr = "<a class=popupMenu target=rightframe href=\"" +
                    ctx.getPageURL(subMenu) + "\">" + 
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
                    ctx.getPageTitle(subMenu) + "</td></a>";

                    writeText(response,out,block31,block31Bytes);

                    out.print( ctx.getPageId(subMenu) );

                    writeText(response,out,block32,block32Bytes);

                    out.print( subMenu );

                    writeText(response,out,block33,block33Bytes);

                    out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(bookmarkStr) );

                    writeText(response,out,block34,block34Bytes);

                }

                /*
                -- Add the breadcrumb path (breadCrumbString) below the top toolbar of the current window, 
                -- if the parent window has an appropriate placeholder for the path 
                */
                writeText(response,out,block35,block35Bytes);

                out.print( breadCrumbString.toString() );

                writeText(response,out,block36,block36Bytes);


                /* Drop a hidden tag for the jsp page and text name; useful for debug information
                */
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

                ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

                // Start tracking the time that we spend in the main body of the app
                ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                // A context marked invalid by the access check shows only a warning in place of
                // the body. The flag is then set back to true, because the context lives in the
                // session and would otherwise block the next page too.
                if( !ctx.isValid() ) {
                    // The user may not access this page; show a warning instead of the body

                    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(),-1));
                    out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
                    out.println(ctx.getGUIContext().getLook().endParagraph());
                    ctx.setValid(true);
                }
                else {

                    writeText(response,out,block37,block37Bytes);

                    out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );

                    writeText(response,out,block38,block38Bytes);

                    out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );

                    writeText(response,out,block39,block39Bytes);

                    // This flag and the one below are printed as the bare literals true or false,
                    // so the surrounding script gets JavaScript booleans.
                    out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false" );

                    writeText(response,out,block40,block40Bytes);

                    // Decided by the server's default locale, not the user's: only "ja_JP" gives
                    // true.
                    out.print( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" );

                    writeText(response,out,block41,block41Bytes);


                    writeText(response,out,block42,block42Bytes);


                    //Begin the main contents of the body
                    String doit = com.ibm.ccd.common.util.StringUtils.checkString(dupRequest.getParameter("doit"), "-1");
                    String srch_from_date = com.ibm.ccd.common.util.StringUtils.checkString(dupRequest.getParameter("srch_from_date"), "");
                    String srch_to_date = com.ibm.ccd.common.util.StringUtils.checkString(dupRequest.getParameter("srch_to_date"), "");
                    // mktspec_id defaults to -1 when absent. The spec control is preselected with
                    // it and the file query receives it.
                    int mktspec_id = com.ibm.ccd.common.util.StringUtils.checkInt(dupRequest.getParameter("mktspec_id"), -1);

                    Date srchFromDate = null;
                    Date srchToDate = null;
                    boolean hasDateError = false;
                    String dateErrorMsg = "";

                    try
                    {
                        // An empty field leaves the date null, and defaults are applied later. A
                        // parse failure adds a localized message and a newline instead of stopping
                        // the page, so both dates can add errors.
                        srchFromDate = (srch_from_date.length() == 0) ? null : DateInputCtrl.parseDate(ctx, 2, srch_from_date);
                    }
                    catch (AustinException e)
                    {
                        hasDateError = true;
                        dateErrorMsg += ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_DATE_FROM_IS_NOT_VALID).toString()+"\n";
                    }

                    try
                    {
                        srchToDate = (srch_to_date.length() == 0) ? null : DateInputCtrl.parseDate(ctx, 2, srch_to_date);

                    }
                    catch (AustinException e)
                    {
                        hasDateError = true;
                        dateErrorMsg += ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.FILE_INFO_DATE_TO_IS_NOT_VALID).toString()+"\n";
                    }

                    if( !doit.equals("display"))
                    {

                        out.println(ctx.getGUIContext().getLook().displayParagraph(
                        subMenu,
                        ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_SEARCH_GENERATED_FILES,null),
                        ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_GEN_FILES_SEARCH_INSTRUCTIONS,null)));


                        writeText(response,out,block43,block43Bytes);

                        // The form posts back to this same page, and block44 adds a hidden doit of
                        // display_results. Submitting therefore redraws the form and adds the
                        // results.
                        out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_GENERATED_FILES) );

                        writeText(response,out,block44,block44Bytes);

                        // Builds a two-column input table: a label column and a control column.
                        com.ibm.ccd.common.jspTools.TableBean ctb = new com.ibm.ccd.common.jspTools.TableBean(
                        dupRequest,
                        ctx,
                        subMenu,
                        ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_SEARCH_GENERATED_FILES,null),
                        2,
                        null, null, "");

                        String[] csine = new String[2];
                        String[] buttons = new String[1];

                        csine[0] = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_DATE_FROM,null);
                        csine[1] = new com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl(ctx, "srch_from_date", srchFromDate, 2) + "";
                        ctb.addRow(csine);

                        csine[0] = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_DATE_TO,null);
                        csine[1] = new com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl(ctx, "srch_to_date", srchToDate, 2) + "";
                        ctb.addRow(csine);

                        csine[0] = ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_LEXICON_DESTINATION_SPEC,null);
                        // The spec selector is limited to market specs and preselects the current
                        // mktspec_id.
                        csine[1] = new com.ibm.ccd.content.controls.SpecsCtrl(ctx, "mktspec_id", mktspec_id + "", com.ibm.ccd.common.enums.gen.SpecTypeEnum.MKT_SPEC_ENUM).toString();
                        ctb.addRow(csine);

                        buttons[0] = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON), "srch_form", true, null);

                        // The search button row spans both columns and is centered.
                        ctb.addRow(buttons, new String[] {"colspan='2' align=center"} );

                        out.println(ctb.displayTable());

                        writeText(response,out,block45,block45Bytes);

                    }

                    if( doit.equals("display_results") || doit.equals("display"))
                    {
                        writeText(response,out,block2,block2Bytes);

                        // Any date error shows the collected messages and skips the file query.
                        if ( hasDateError == true)
                        {

                            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "<p>"+dateErrorMsg+"</p>"));
                        }
                        else
                        {

                            com.ibm.ccd.common.context.interfaces.IDateContext dctx = ctx.getDateContext();


                            // A missing from-date falls back to 01-01-2000, and a missing to-date
                            // falls back to now. Both go through the date context before being
                            // formatted as database date strings.
                            if (srchFromDate == null) srchFromDate = dctx.parseCurrentDate("01-01-2000");
                            if (srchToDate == null) srchToDate = dctx.addDateForDisplay(new Date());
                             
                            Date fromJavaDate = dctx.addDateForJava(srchFromDate);
                            Date toJavaDate = dctx.addDateForJava(srchToDate);

                            String dateFrom = ctx.getDateContext().formatJava4DBDate(fromJavaDate);
                            String dateTo = ctx.getDateContext().formatJava4DBDate(toJavaDate);

                            // Fetches generated-catalog file entries for the chosen spec within
                            // the date range. Each entry is a HashMap keyed by the FileEnum column
                            // names.
                            java.util.ArrayList list = com.ibm.ccd.connectivity.common.FileEntry.getEntries(ctx, mktspec_id, com.ibm.ccd.common.enums.gen.FileEnum.TYPE_GENERATED_CATALOG_ENUM.db, dateFrom, dateTo);

                            // An empty result list shows a localized "no files found" message
                            // instead of a table.
                            if ( 0 == list.size() ) 
                            {

                                out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "<p>"+ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_NO_FILES_FOUND,null)+"</p>"));
                            } 
                            else 
                            {

                                String[] headings = { ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_LEXICON_DESTINATION_SPEC,null),
                                                      ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_SEARCH_GENERATED_FILES,null),
                                                      ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_DATE_CREATED,null), };

                                // One row array is filled on each loop pass and handed to addRow
                                // each time.
                                String[] row = new String[headings.length];
                                com.ibm.ccd.common.jspTools.TableBean ctb = new com.ibm.ccd.common.jspTools.TableBean(
                                dupRequest,
                                ctx,
                                subMenu,
                                ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SYNDICATION_INFO_SEARCH_RESULTS,null),
                                headings.length,
                                headings, null);

                                for (int k = 0; k < list.size(); k++) 
                                {
                                    HashMap hash = (HashMap)list.get(k);

                                    // Concatenating with an empty string turns a missing value
                                    // into the text "null" instead of throwing.
                                    String name = hash.get(com.ibm.ccd.common.enums.gen.FileEnum.ATTR_MKTPLACE_SPEC_NAME_ENUM.db)+"";
                                    // The creation date is read back from its string form, then
                                    // formatted the way the user's settings ask for display.
                                    Date date = dctx.parseDate(hash.get(com.ibm.ccd.common.enums.gen.FileEnum.ATTR_DATE_CREATED_ENUM.db)+"");
                                    String dateCreated = ctx.getDateContext().formatDateAsUserSpecified(date, true);
                                    String summary = hash.get(com.ibm.ccd.common.enums.gen.FileEnum.ATTR_SUMMARY_ENUM.db)+"";



                                    row[0] = "<center>" + name + "</center>";
                                    row[1] = summary;
                                    row[2] = "<center>" + dateCreated + "</center>";

                                    ctb.addRow(row);
                                }


                                out.println(ctb.displayTable());
                            }
                        }
                    }


                    writeText(response,out,block46,block46Bytes);

                    // Writes the table helper's form for this page after the search and results
                    // sections.
                    out.print( com.ibm.ccd.common.jspTools.TableBean.displayForm(ctx, dupRequest, subMenu) );

                    writeText(response,out,block2,block2Bytes);


                    writeText(response,out,block1,block1Bytes);

                    writeText(response,out,block1,block1Bytes);

                    writeText(response,out,block1,block1Bytes);


                    writeText(response,out,block47,block47Bytes);



                }

                //End the main contents of the body

                // Stop tracking the time spent in the main body of the app
                ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));


                writeText(response,out,block48,block48Bytes);

                // Stops the timer started before the locale override and appends the server time
                // to sPerformance. The total also goes to AustinPerformance. Any Throwable here is
                // printed and ignored, so timing cannot break the page.
                try {
                    timer.stop();
                    out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
                    AustinPerformance.update(subMenu,timer.getDiff());
                } catch(Throwable t) {
                    t.printStackTrace();
                }
                writeText(response,out,block49,block49Bytes);

                // The look's bottom row is written before the closing body and html tags.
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

            } catch( Throwable e ) {
                // The default error output is a script that sends the top window to the static
                // error page. It carries the user's locale setting as a parameter, or an empty one
                // when the setting is not set.
                String errorResult = "<script language=\"JavaScript\">\n" +
                    "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                    com.ibm.ccd.common.util.StringUtils.checkString( ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                    "</script>\n";

                try {
                    // Only throwables that are not AustinException are logged here.
                    if ( !(e instanceof AustinException )) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException",e);
                    }
                    // With exception_visible set to "true" and an Austin context, the stack trace
                    // is shown in place of the redirect script. Whatever this step throws is
                    // ignored, and the finally still prints the chosen output.
                    if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
                        CharArrayWriter caw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter( caw );
                        e.printStackTrace( pw );
                        errorResult = UtilBean.showError(ctx, caw.toString());
                        pw.close();
                    }
                } catch(Throwable ignored) {}
                finally {
                    out.println(errorResult);
                }
            }
            finally {
                // The order matters here. The database is cleaned up first, then the page timing
                // begun before the header is ended, then the log is dumped for a profile index.
                // The popup link appears only when PERF_POPUP is in the session. Any failure
                // before commit causes a rollback, and cleanUp runs again either way.
                String jspUrl;
                int profileIndex;
                Object popupFlagObj;

                /* Commit, or roll back on failure */
                try {
                    /* Close the database */
                    ctx.getDBContext().cleanUp();

                    /* Stop observing performance */
                    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();

                    /* Dump the performance data */
                    profileIndex = ctx.getPerfLog().dump();

                    /* Popup of profile if we want it */
                    try {
                        /* Get some session data to see if we need to show the popup */
                        popupFlagObj = ctx.getSessionContext().getFromSession("PERF_POPUP");
                        // showPerf is set to true earlier in this method, so the session's
                        // PERF_POPUP entry alone decides whether the profile link is shown.
                        if (popupFlagObj != null && showPerf) {
                            jspUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                            + "?profile_id=" + profileIndex;

                            String popupLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                                                          "onClick=\"openTrigoPopupWin('" + jspUrl + "'); return false;\"",
                                                                          false, null);

                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileIndex + " ready at " + popupLink));
                        }
                    } catch (Throwable t) {
                        Logger.getLogger("jsp.footer").error("Could not display popup",t);
                    }
                    ctx.getDBContext().commit();
                } catch (Throwable ignored) {
                    ctx.getDBContext().rollback();
                    ignored.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback",ignored);
                }
                finally {
                    ctx.getDBContext().cleanUp();
                }

                /* Unregister this thread from the FuzaoThread object */
                com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
            }

            // A forward recorded in the GUI context during the request is followed after the page
            // is finished. Its parameters are appended as a query string.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {


                StringBuffer params = new StringBuffer("");


                HashMap parameterMap = ctx.getGUIContext().getJSPForwardParams();
                if (null != parameterMap && parameterMap.size() > 0) {

                    Iterator iter = parameterMap.entrySet().iterator();
                    int c = 0;
                    while (iter.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iter.next();


                        String paramName = (String)mapentry.getKey();
                        String paramValue = (String)mapentry.getValue();

                        // The first parameter is joined with "?" and the rest with "&". For a map
                        // of a=1 and b=2 this gives "?a=1&b=2", in whatever order the HashMap
                        // iterates.
                        if (c == 0) {
                            params.append("?" + paramName + "=" + paramValue + "");
                        } else {
                            params.append("&" + paramName + "=" + paramValue + "");
                        }

                        c++;

                    }
                }

                // The query text is encoded as UTF-8 and the bytes are read back as ISO8859-1
                // characters. Each non-ASCII character becomes one character per UTF-8 byte; for
                // example "é" becomes the two characters "Ã©".
                String forward = ctx.getGUIContext().getJSPForwardURL()+ new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
                /* Set the jspforward to null, so that it won't infinitely forward back and forth */
                ctx.getGUIContext().setJSPForwardURL(null);
                // Buffered page output is discarded so the forward target starts with an empty
                // response.
                out.clear();


                pageContext.forward(forward);
                return;

            }
            else {
                // Without a forward, only trailing line breaks are written after the closing html
                // tag.
                writeText(response,out,block1,block1Bytes);

                writeText(response,out,block1,block1Bytes);

                writeText(response,out,block1,block1Bytes);
            }
        } catch (Throwable t) {
            // A SkipPageException ends the request without error handling.
            if (t instanceof SkipPageException)
                return;
            // Nested body writers are popped until out is the page's own writer again. The parent
            // chain of the active tag is then released before the page context handles the
            // throwable.
            while( out != null && out != writer ) {
                out=pageContext.popBody();
            }
            releaseTags( _activeTag );
            pageContext.handlePageException(t);
        }
    }
}
