/*
 * Renders a workflow landing page as HTML. It first gets or creates a session-scoped context,
 * reinitialises it on a login request, and forwards to the login page when the security context is
 * invalid. It then checks view permission for the page id held in subMenu and writes the page
 * head, the session-timeout warning script, a breadcrumb header and one section for each workflow
 * page the user can view. Fixed markup is kept as string constants with pre-encoded byte copies
 * that writeText chooses between. A finally block commits performance and database state, and a
 * forward URL left in the GUI context is honoured after rendering.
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
 * Page servlet whose only request entry point is _jspService; every other member is a static
 * helper or a constant it uses. _isStale lets the container ask whether the page or its included
 * fragments have changed.
 */
public final class __wfltop extends JspBase
    implements StaleIndicator
{
    /**
     * Starts true and is set to false by getBytes if any block fails to encode. It is static, so
     * after one failure every request on this class prints the string form of each block instead
     * of the bytes.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset used to pre-encode every block; _jspService also declares it in the Content-Type
     * header, so the bytes and the header agree.
     */
    private static final String originalEncoding = "ISO-8859-1";


    /**
     * Page id fixed by the static initializer. It is the key for every ctx lookup below: URL, page
     * id string, title, menu, permission, activity log and performance timings.
     */
    static int subMenu;

    /**
     * Shared mapper instance fetched once when the class loads.
     */
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();


    /**
     * Walks from the given tag up through its parents. Classic Tags are released and any exception
     * from release() is swallowed, so one failing tag does not stop the walk. SimpleTags are only
     * stepped past. The walk ends when a parent is null.
     */
    private static void releaseTags(JspTag currentTag) {
        JspTag tag = currentTag;
        while(tag != null) {
            if (tag instanceof Tag) {
                Tag t = (Tag) tag;
                // The parent is read before release() so the walk does not depend on what
                // release() leaves in the tag.
                tag = ((Tag)tag).getParent();
                try {
                    t.release();
                } catch (Exception e) {
                    // ignore the exception
                }
            } else {
                SimpleTag st = (SimpleTag)tag;
                tag = st.getParent();
            }
        }
    }

    public boolean _isStale() {
        // Casts the servlet context to StaleChecker; a context that is not one throws
        // ClassCastException here.
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as any listed resource, the page itself or one of its five included
     * fragments, is reported stale, and false only when none are.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_workflow/wfltop.jsp", 1196979708000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;
        return false;
    }

    /**
     * Writes one block. The pre-encoded bytes go straight to the ByteWriter only while encoding
     * has never failed and the response charset is one that hasEncodingChanged accepts. Otherwise
     * the writer encodes the string itself, so text stays correct under any other charset.
     */
    private static void writeText(ServletResponse response,
                                    JspWriter out,
                                    String source,
                                    byte[] bytes ) throws IOException {

        // Relies on out being a ByteWriter whenever this branch is taken; the cast fails
        // otherwise.
        if( encodedBytesOk && ! hasEncodingChanged(response) ) {
            ((ByteWriter)out).write(bytes, source);
        } else {
            out.print(source);
        }
    }

    /**
     * Reports whether the response charset differs from the one the blocks were encoded with. It
     * returns false only for "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII". Any other name
     * returns true, and so does a null charset, because equals(null) is false. For example,
     * "UTF-8" returns true and writeText prints the string.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String current = response.getCharacterEncoding();
        if (originalEncoding.equals(current) ||
            "Cp1252".equals(current) ||
            "ISO8859_1".equals(current) ||
            "ASCII".equals(current)) {
            return false;
        }
        else if (originalEncoding.equals(current)) {
            return false;
        }
        return true;
    }
    /**
     * Encodes one block at class load. On UnsupportedEncodingException it clears encodedBytesOk
     * and returns null. The null array is never written, because writeText checks the flag first.
     */
    private static byte[] getBytes(String valueString) {
       try {
          return valueString.getBytes(originalEncoding);
       } catch (UnsupportedEncodingException e){
           encodedBytesOk = false;
           return null;
       }
    }


/**
 * Each blockN string is paired with a blockNBytes copy built from it at class load, in declaration
 * order. Edits to a block's text must stay inside its string so the pair stays in step.
 */
private static final String block0 =
"<!---- Sample Company Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Sample Company 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Sample Company.\n-->\n\n";
    private static final byte[] block0Bytes = getBytes( block0 );


private static final String block1 =
"\n";
    private static final byte[] block1Bytes = getBytes( block1 );


private static final String block2 =
"\n\n";
    private static final byte[] block2Bytes = getBytes( block2 );


private static final String block3 =
"\n\n\n";
    private static final byte[] block3Bytes = getBytes( block3 );


private static final String block4 =
"\n<html ";
    private static final byte[] block4Bytes = getBytes( block4 );


/**
 * Direction attribute written into each html start tag only when the user's locale is in a bidi
 * region.
 */
private static final String block5 =
" dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes( block5 );


private static final String block6 =
">\n";
    private static final byte[] block6Bytes = getBytes( block6 );


private static final String block7 =
"<!-- \n-- Sample Company Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Sample Company 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Sample Company.\n-->\n";
    private static final byte[] block7Bytes = getBytes( block7 );


private static final String block8 =
"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes( block8 );


private static final String block9 =
"\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes( block9 );


/**
 * Ends inside an open td tag, so the GB18030 style attribute printed after it lands in that tag
 * before block11 closes it.
 */
private static final String block10 =
"\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes( block10 );


private static final String block11 =
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes( block11 );


private static final String block12 =
"\n\n<html ";
    private static final byte[] block12Bytes = getBytes( block12 );


private static final String block13 =
">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes( block13 );


private static final String block14 =
"</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes( block14 );


private static final String block15 =
"\">\n\n";
    private static final byte[] block15Bytes = getBytes( block15 );


private static final String block16 =
"\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes( block16 );


private static final String block17 =
"\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes( block17 );


/**
 * Blocks 18 to 28 form one session-timeout script. Each break is where the server prints either
 * the warning delay in milliseconds or the localized timeout message.
 */
private static final String block18 =
"\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes( block18 );


private static final String block19 =
")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes( block19 );


private static final String block20 =
"\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes( block20 );


private static final String block21 =
");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes( block21 );


private static final String block22 =
"-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes( block22 );


private static final String block23 =
")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes( block23 );


private static final String block24 =
"\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes( block24 );


private static final String block25 =
");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes( block25 );


private static final String block26 =
"-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes( block26 );


private static final String block27 =
");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes( block27 );


private static final String block28 =
");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes( block28 );


private static final String block29 =
"\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes( block29 );


private static final String block30 =
"\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes( block30 );


/**
 * Blocks 31 to 34 form the bookmark script. The gaps take the page id string, the numeric subMenu
 * and the JavaScript-escaped link markup.
 */
private static final String block31 =
"\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes( block31 );


private static final String block32 =
"';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes( block32 );


private static final String block33 =
"', '";
    private static final byte[] block33Bytes = getBytes( block33 );


private static final String block34 =
"');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes( block34 );


/**
 * Blocks 35 and 36 wrap the escaped breadcrumb table that the script puts into the parent frame's
 * path element.
 */
private static final String block35 =
"\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes( block35 );


private static final String block36 =
"\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes( block36 );


/**
 * Blocks 37 to 41 carry the escaped renderer messages and the isBidiUser and ignoreLengthCheck
 * flags, each printed between two blocks.
 */
private static final String block37 =
"\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes( block37 );


private static final String block38 =
"\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes( block38 );


private static final String block39 =
"\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes( block39 );


private static final String block40 =
";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes( block40 );


private static final String block41 =
";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes( block41 );


private static final String block42 =
"\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block42Bytes = getBytes( block42 );


/**
 * Opens a script that computes client render time. The server time line is printed before block44
 * closes the script.
 */
private static final String block43 =
"\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block43Bytes = getBytes( block43 );


private static final String block44 =
"\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block44Bytes = getBytes( block44 );


private static final String block45 =
"\n\n</body>\n</html>\n";
    private static final byte[] block45Bytes = getBytes( block45 );



static {
    int tempSubMenu;

        // Set once when the class loads; every request on this page uses the same id.
        tempSubMenu = ResourceList.PAGE_OBJ_WFL_TOP;

    subMenu = tempSubMenu;
}

/**
 * Request flow: header markup, context setup, login check, then permission, head, header and body
 * rendering inside an inner try. Its finally always runs cleanup once the inner try is entered.
 * After that come the pending-forward check and, outside everything, page-exception handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
{
    getServletConfig().getServletContext();
    JspTag currentTag = null;

        __wfltop page = this;

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Asks for a session, an 8192-character buffer and autoflush. The out.clear() calls before
    // forwarding only work while no buffered output has been flushed yet.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter _original_out = pageContext.getOut();
    JspWriter out = _original_out;
    // Creates the session if needed, because the context is stored in session scope and the
    // session object is used as its lock.
    HttpSession session = request.getSession(true);


    try {
            writeText( response, out, block0, block0Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block2, block2Bytes );
      // Sets the HTML response headers while output is still buffered, before any body text has
      // been sent.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText( response, out, block2, block2Bytes );
            writeText( response, out, block3, block3Bytes );

      AustinContext ctx = null;
      // Locks on the session so two concurrent requests in one session cannot both find no context
      // and each store a new one.
      synchronized(session)
      {
        ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null) {
            ctx= new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }

            writeText( response, out, block4, block4Bytes );
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            writeText( response, out, block5, block5Bytes );
 } 
            writeText( response, out, block6, block6Bytes );
      


      // All later parameter, query string and URI reads go through this wrapper rather than the
      // raw request.
      HttpServletRequest fuzaoRequest = new FuzaoRequest(request);





      // Reinitialize the ctx when the request carries trigo_login
      String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
      if (null != trigo_login)
      {
          // A request carrying trigo_login rebuilds the context from its parameters before the
          // security check below.
          ctx.initializeContextFromRequest(fuzaoRequest);
      }

      // An invalid security context sends the user to the login page. When the page is the secure
      // invoker, or a login attempt came in, the current URI and query are saved so the user can
      // return after logging in. For example, a request with query "trigo_login=1" saves
      // "<uri>?trigo_login=1".
      if (ctx.getSecurityContext().isValid() == false) {
            // Check if we came here by redirection. If yes set JSPForwardURL
            String jspForwardURL = null;
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
            {
                String queryParams = fuzaoRequest.getQueryString();
                String currentURI = fuzaoRequest.getRequestURI();
                jspForwardURL = currentURI + "?" + queryParams;
            }
            ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
            writeText( response, out, block1, block1Bytes );
            // Discards everything written so far so the forward target starts with an empty
            // response.
            out.clear();

            String charset;
            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            String[][] params = null;
            // With an empty params array, the plain forward to url below is the one taken.
            params = new String[0][];
            charset = fuzaoRequest.getCharacterEncoding();
            if (charset == null) {
                charset = "ISO-8859-1";
            }
            if (params.length == 0)
                pageContext.forward(url);
            else
                pageContext.forward(HttpParsing.makeURI(url, params, charset));
            // This return comes before the inner try, so the cleanup, performance-log end and
            // thread unregistration in its finally do not run for a login redirect.
            return;
        }

        try {
            // Registered for this request and unregistered at the end of the finally below.
            FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );



            // Clears earlier timings before starting this page's outer timer; the matching end is
            // in the finally.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

            // The view action name is the page id plus "__view", for example "SOME_PAGE" gives
            // "SOME_PAGE__view". Names equal to the enterprise view, or ending in PANE__view or
            // SERVER__view, are granted regardless of hasAccess.
            int pgObjActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            boolean permission = ctx.getSecurityContext().hasAccess(pgObjActionId);
            if (ObjectActionInfo.getObjectActionName(pgObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                || ObjectActionInfo.getObjectActionName(pgObjActionId).endsWith("PANE__view")
                || ObjectActionInfo.getObjectActionName(pgObjActionId).endsWith("SERVER__view"))
            {
                permission = true;
            }

            // True only when permission is missing and subMenu is none of the listed exempt pages.
            boolean no_access = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                                 subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                                 !permission &&
                                 subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                                 subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                                 subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                                 subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
            boolean no_access_austin_only = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
            // Pages whose id starts with "HELP_" (indexOf equals 0) are never marked invalid. An
            // invalid context makes the body show a privilege warning instead of the page content.
            if ((no_access || no_access_austin_only) &&
                (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
            {
                ctx.setValid(false);
            }
            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            // Captured here because the activity log below uses it for users where isAustin() is
            // true.
            int companyId = ctx.getCompanyId();

            writeText( response, out, block2, block2Bytes );


            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block7, block7Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block8, block8Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
 /* GB18030 enabled control font */
            String divstyle="";
                // Off unless the configuration value is exactly "on"; divstyle then stays empty
                // and nothing is added to the popup cell.
                String gb18030 = Configuration.getValue("GB18030_enabled", "off");
                if (gb18030.equals("on"))
                    divstyle="style=\"font-family:\u5b8b\u4f53-18030\"";
            writeText( response, out, block9, block9Bytes );
            writeText( response, out, block10, block10Bytes );
             out.print( divstyle ); 
            writeText( response, out, block11, block11Bytes );
 // Server-side timer started here; it is stopped in the footer, so the reported server time covers
 // header and body rendering.
 AustinTimer AustinTimer_T = new AustinTimer();  
    /*
    ** Use the locale passed in the request, if any.
    */
    String localeStr = fuzaoRequest.getParameter("locale");
    // Splits the locale parameter on underscores into language, country and variant, and ignores
    // any fourth token. For example "en_US" gives ("en","US","") and "fr" gives ("fr","",""). An
    // empty value or the text "null" leaves the locale unchanged.
    if(null != localeStr && !localeStr.equals("") && !localeStr.equals("null"))
    {
        String language = "";
        String country = "";
        String variant = "";
        StringTokenizer st_locale = new StringTokenizer(localeStr, "_");
        if (st_locale.hasMoreTokens())
        {
            language = st_locale.nextToken();
            if (st_locale.hasMoreTokens())
            {
                country = st_locale.nextToken();

                if(st_locale.hasMoreTokens())
                {
                    variant = st_locale.nextToken();
                }
            }
        }
        ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
    }
    // Bit 0 of the log flag turns on activity logging. Users where isAustin() is true are logged
    // under the context's company id, and others under their security-context company.
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
       int userId = ctx.getSecurityContext().getUserId();
       int logCompanyId;
       if (ctx.isAustin())
       {
            logCompanyId = companyId;
       }
       else
       {
            logCompanyId = ctx.getSecurityContext().getCompanyId();
       }
       GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId,logCompanyId,subMenu,new Date()));
    }
    // Recorded before the header timer starts so later context calls see this page.
    ctx.getLocalContext().setPage(subMenu);

            // Header timer; ended just before the body timer begins.
            ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

    /*
    ** Build the look if a request was made to change it..
    */
    if (null != fuzaoRequest.getParameter("display_look"))
    {
        // A display_look parameter rebuilds the look before any look-dependent markup, such as the
        // stylesheet, is written.
        ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
    }


            writeText( response, out, block12, block12Bytes );
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            writeText( response, out, block5, block5Bytes );
 } 
            writeText( response, out, block13, block13Bytes );
             // Title text is looked up from the page id in subMenu.
             out.print( Tools.displayTitle(ctx, (int)(subMenu)) ); 
            writeText( response, out, block14, block14Bytes );
             out.print( Const.CHARSET_VALUE ); 
            writeText( response, out, block15, block15Bytes );
             out.print( UtilBean.getHeadFont() ); 
            writeText( response, out, block16, block16Bytes );
            writeText( response, out, block17, block17Bytes );
            writeText( response, out, block2, block2Bytes );
             out.print( ctx.getGUIContext().getLook().getStyleSheet() ); 
            writeText( response, out, block2, block2Bytes );
             out.print( UtilBean.getAppFont(ctx) ); 
            writeText( response, out, block2, block2Bytes );
      /* For the purposes of this page, calculate the time that the session
       * should expire.
       */
      int expired_seconds;
      // Used as the fallback passed to checkInt when max_inactive_interval is not available as an
      // integer.
      int PRE_WARNING_MAX_INACTIVE_SESSION_TIME_IN_SECONDS=1800;
      expired_seconds =
      StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),
      PRE_WARNING_MAX_INACTIVE_SESSION_TIME_IN_SECONDS);
      // The warning comes one sixth of the session lifetime before expiry. With 1800 s:
      // pre_alert_interval = 300, the delay printed below is (1800-300)*1000 = 1500000 ms, and the
      // message shows 300/60 = 5 minutes.
      int pre_alert_interval =expired_seconds/6;

            writeText( response, out, block18, block18Bytes );
             // Every delay printed into blocks 18 to 28 is this same millisecond value, for both
             // the IE4 timer and the popup timer.
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block19, block19Bytes );
             // Integer division, so an interval under 60 seconds shows as 0 minutes.
             out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                        new Object[] {(pre_alert_interval/60)+""}) ); 
            writeText( response, out, block20, block20Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block21, block21Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block22, block22Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block23, block23Bytes );
             out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                        new Object[] {(pre_alert_interval/60)+""}) ); 
            writeText( response, out, block24, block24Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block25, block25Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block26, block26Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block27, block27Bytes );
             out.print( ((expired_seconds-pre_alert_interval)*1000) ); 
            writeText( response, out, block28, block28Bytes );
             out.print( UtilBean.getToolbarPos(ctx) ); 
            writeText( response, out, block29, block29Bytes );
      // Builds the breadcrumb. headerTmp starts with the current menu's page name. Each step to a
      // parent puts a link cell and a separator in front of what has been built so far, so the
      // root ends up leftmost. Example: for C under B under A, the cells become A, sep, B, sep, C.
      StringBuffer header = new StringBuffer();
      StringBuffer headerTmp = new StringBuffer();
      TopMenu2 tm = ctx.getMenu(subMenu);
      IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());
      header.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
      headerTmp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      headerTmp.append("<b><font color='#111111'>");
      headerTmp.append(tm.getMainPageName(ctx));
      headerTmp.append("</font></b></td>");

      while (tm.getParentMenu() != null)
      {
        tm = tm.getParentMenu();

        // The root menu, which has no parent, shows getName(); intermediate menus show their main
        // page name.
        String name = (tm.getParentMenu() != null) ? tm.getMainPageName(ctx) : tm.getName();

        StringBuffer buff = headerTmp;
        headerTmp = new StringBuffer();

        headerTmp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + ctx.getPageURL(tm.getMainPageId()) + "'><b><font color='#111111'>" + name + "</font></b></a></td>");
        headerTmp.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
        headerTmp.append(buff);
      }
      header.append(headerTmp);
      header.append("</tr></table>");

            writeText( response, out, block30, block30Bytes );
   // The bookmark script is written only for pages flagged addable or bookmarkable. key is anchor
   // markup escaped for JavaScript before it is placed inside the quoted script argument.
   if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
   String key = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
   "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
   ctx.getPageTitle(subMenu) + "</td></a>"; 
            writeText( response, out, block31, block31Bytes );
             out.print( ctx.getPageId(subMenu) ); 
            writeText( response, out, block32, block32Bytes );
             out.print( subMenu ); 
            writeText( response, out, block33, block33Bytes );
             out.print( StringUtils.escapeForJS(key) ); 
            writeText( response, out, block34, block34Bytes );
    } 
            writeText( response, out, block35, block35Bytes );
             out.print( StringUtils.escapeForJS(header.toString()) ); 
            writeText( response, out, block36, block36Bytes );

  // Hidden fields carrying the numeric page id and its string id.
  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
  out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
            ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
  // The invalid flag set by the permission check turns the body into a warning paragraph. It is
  // then reset to true so the shared session context does not carry it into the next request.
  if (!ctx.isValid()) {
   out.println( ctx.getGUIContext().getLook().startParagraph(
                  subMenu,
                  ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                  -1) );
   out.println( ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
   out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
    } else {
            writeText( response, out, block37, block37Bytes );
             out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ); 
            writeText( response, out, block38, block38Bytes );
             out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ); 
            writeText( response, out, block39, block39Bytes );
             // Printed as a bare JavaScript boolean literal into the isBidiUser assignment.
             out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" ); 
            writeText( response, out, block40, block40Bytes );
             // True only when the default locale constant equals "ja_JP".
             out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false" ); 
            writeText( response, out, block41, block41Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );


// Built from the wrapped request and rendered as the back-link table after the sections.
BackLink link = new BackLink(fuzaoRequest);


            writeText( response, out, block1, block1Bytes );
  // Each of the three sections appears only when the user holds the view action for that page, and
  // uses that page's id for the paragraph, title and description.
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_WORKFLOW_CONSOLE__view)) { 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE), ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE, fuzaoRequest) ); 
             out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE) ); 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().endParagraph() ); 
            writeText( response, out, block1, block1Bytes );
 } 
            writeText( response, out, block1, block1Bytes );
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_WORKFLOW_SETUP__view)) { 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_WORKFLOW_SETUP, ctx.getPageTitle(ResourceList.PAGE_OBJ_WORKFLOW_SETUP), ResourceList.PAGE_OBJ_WORKFLOW_SETUP, fuzaoRequest) ); 
             out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_WORKFLOW_SETUP) ); 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().endParagraph() ); 
            writeText( response, out, block1, block1Bytes );
 } 
            writeText( response, out, block1, block1Bytes );
  if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ITEM_WORKFLOW_STEP__view)) { 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP, ctx.getPageTitle(ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP), ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP, fuzaoRequest) ); 
             out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ); 
            writeText( response, out, block1, block1Bytes );
             out.print( ctx.getGUIContext().getLook().endParagraph() ); 
            writeText( response, out, block1, block1Bytes );
 } 
            writeText( response, out, block1, block1Bytes );
             out.print( link.displayBackTable(ctx) ); 
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            // Start of the footer; still inside the valid branch, so a privilege warning page
            // skips the sections and this marker.
            writeText( response, out, block42, block42Bytes );

    }
            // Ends the body timer for both the warning branch and the normal branch.
            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
            writeText( response, out, block43, block43Bytes );
  // Timing is wrapped so a failure in the timer or the statistics update is only printed and does
  // not abort the page. The line it prints continues the script opened by block43.
  try {
AustinTimer_T.stop(); 
      out.println("sPerformance += \"[Server (ms): " + AustinTimer_T.getDiff() + "]\";");
      AustinPerformance.update(subMenu, AustinTimer_T.getDiff());
} catch(Throwable ignore) {
    ignore.printStackTrace();
} 
            writeText( response, out, block44, block44Bytes );
 
    // Bottom row markup comes after the closing script and before the closing body tag.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
            writeText( response, out, block45, block45Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block2, block2Bytes );
            writeText( response, out, block1, block1Bytes );


    } catch (Throwable t) {
        // Force a redirect to the static error page.
        String currentLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
        // The default error output is a script that sends the top window to the static error page,
        // passing the user's locale setting or an empty string. It is replaced by a stack trace
        // view only when exception_visible is "true" and ctx.isAustin() is true.
        String errorOnPage = "<script language=\"JavaScript\">\n" +
                "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + currentLocale + "\"\n" +
                "</script>\n";
        try {
            // AustinException is treated as expected and not logged; any other throwable is logged
            // with its trace.
            if (!(t instanceof AustinException)) {
                Logger.getLogger("jsp.footer").error("Not an AustinException", t);
            }
            String debugFooter = Configuration.getValue("exception_visible", "");
            if (("true".equals(debugFooter)) && ctx.isAustin()) {
                CharArrayWriter cos = new CharArrayWriter( 1000 );
    		    PrintWriter out2 = new PrintWriter( cos );
                t.printStackTrace (out2);
                errorOnPage = UtilBean.showError( ctx, cos.toString() );
    			out2.close();
            }
        } catch (Throwable ignore) {

        } finally {
            // Runs even if building the debug output fails, so either the redirect script or the
            // trace is always printed.
            out.println(errorOnPage);
        }
    } finally {
        try {
            // Cleanup order: release the DB context, end the page timer, open a transaction, dump
            // the performance log to get its profile id, optionally show the profile button, then
            // commit. Any failure rolls back, and cleanUp runs again in either case.
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            int profile_id = ctx.getPerfLog().dump();
            try {
                // The profile button is shown only when PERF_POPUP is stored in the session.
                if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) &&
                    ("on".equals("on"))) {
                    String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                    url += "?profile_id=" + profile_id;
                    String caption = "<b><u> Page Profile </u></b>";
                    String button = UtilBean.getSubmitButtonJS(ctx, caption, "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                    out.println( UtilBean.showResult(ctx,"Profile info for " + profile_id + " ready at " + button) );
                }
            } catch (Throwable ignore) {
                Logger.getLogger("jsp.footer").error("Could not display popup", ignore);
            }
            ctx.getDBContext().commit();
        } catch (Throwable autoCommitException) {
            ctx.getDBContext().rollback();
            autoCommitException.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", autoCommitException);
        } finally {
            ctx.getDBContext().cleanUp();
        }
        // Runs after the database try has finished whether or not it failed, so this request's
        // thread is always unregistered once the inner try has been entered.
        FuzaoThread.unregisterThread();
    }


//-- FuzaoJspForwardFilter BEGIN --//

    // Check if the ctx says jspForward is set
    // If not, return normal
    // If so, obtain jspForward url from ctx, and do a forward and return.
    if (    (null != ctx)
         && (null != ctx.getGUIContext())
         && ctx.getGUIContext().isJSPForwardSet() )
    {
        // Builds a query string from the stored forward parameters: "?" before the first pair and
        // "&" before the rest. For example, {a=1,b=2} gives "?a=1&b=2". The pair order follows
        // HashMap iteration, which is not fixed.
        StringBuffer tempParamStringBuffer = new StringBuffer("");
        HashMap hm = ctx.getGUIContext().getJSPForwardParams();
        if (null != hm && (hm).size() > 0)
        {
            int i = 0;
            for (java.util.Iterator tempIterator = ((Set)(hm).entrySet()).iterator();tempIterator.hasNext(); )
            {
                Map.Entry entry1 = (Map.Entry)tempIterator.next();

                String param1 = (String)entry1.getKey();
                String value1 = (String)entry1.getValue();

                if (i==0)
                {
                    tempParamStringBuffer.append("?"+param1+"="+value1+"");
                }
                else
                {
                    tempParamStringBuffer.append("&"+param1+"="+value1+"");
                }
                i++;
            }
        }

        // The query's UTF-8 bytes are read back as ISO8859-1 characters, so each non-ASCII
        // character becomes one char per UTF-8 byte; for example "é" becomes two chars.
        String url = ctx.getGUIContext().getJSPForwardURL() + new String(tempParamStringBuffer.toString().getBytes("UTF-8"),"ISO8859-1");
        // Cleared before forwarding so the next request on this session does not forward again.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Drops the rendered page from the buffer so only the forward target's output is sent.
        out.clear();
        pageContext.forward( url );
        return;
    }

//-- FuzaoJspForwardFilter END --//



      
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );
            writeText( response, out, block1, block1Bytes );

    } catch(Throwable pageThrowable) {
        // A SkipPageException ends the request quietly with no error handling.
        if( ((Object)pageThrowable) instanceof SkipPageException ){
            return;
        }
        // Pops any nested body writers until out is back to the page's original writer, then
        // releases tags and passes the throwable to the container's page error handling.
        for( ; out != null && out != _original_out; out = pageContext.popBody() ){}
        releaseTags( currentTag );
        pageContext.handlePageException(pageThrowable);
    }
}

}
