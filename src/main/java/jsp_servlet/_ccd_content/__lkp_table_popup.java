/*
 * Renders a lookup-table popup page and, when the session is not logged in, forwards to the login
 * page instead. Each request goes through `_jspService`. It reuses or creates a session-scoped
 * `AustinContext`, checks login and page permission, and writes the head, the session-timeout
 * script and a breadcrumb menu. It then writes either a no-privilege warning or the popup widget,
 * followed by timing data. Static text goes out through `writeText` as ISO-8859-1 byte blocks
 * prepared at class load. `FuzaoThread` registration and performance-log timers are opened before
 * rendering and closed in a `finally` block, with the database context committed or rolled back
 * there. A JSP forward set on the GUI context during rendering replaces the whole output at the
 * end.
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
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

import weblogic.utils.http.HttpParsing;

/**
 * The servlet class behind the lookup-table popup page; `_jspService` does all request work, and
 * the static members prepare the text blocks and the staleness check.
 */
public final class __lkp_table_popup extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    //---------------------------------------------------------------------
    // Releases every classic tag up the parent chain.
    //---------------------------------------------------------------------
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        // Walks from the given tag up through its parents, so the tag and every ancestor are
        // visited once; a null start ends at once.
        while(t!=null) {
            if(t instanceof Tag) {
                Tag h=(Tag)t;
                // The parent is read before `release()` is called, because releasing a classic tag
                // may reset its state, including the parent link the walk needs next.
                t=((Tag)t).getParent();
                // A failure while releasing one tag is dropped so the remaining ancestors are
                // still released.
                try { h.release(); } catch (Exception andForgetIt) {}        
            } else {
                // Simple tags have no release step here; they are only stepped over to reach their
                // parent.
                t=((SimpleTag)t).getParent();
            }
        }    
    }


    /**
     * The container's servlet context is cast to a staleness checker and handed to the static
     * check.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Reports the page stale when the page source or any of the five included fragments it checks
     * has changed, letting the container reload it; the checks stop at the first stale resource.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        
         if (checker.isResourceStale("/ccd_content/lkp_table_popup.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
         {
           return true;
         }
        

        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
    
        

        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
    
        

        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
    
        

        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
    
        

        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
    
        

        return false;
    }

    /* Utility method to help write blocks of text */
    private static void writeText(ServletResponse resp, JspWriter out, String text, byte[] bytes) throws IOException {
        // if the encoding has changed since the time we computed the byte array
        // go the slow route -- otherwise take the fast block IO path
        if (!encodedBytesOk || hasEncodingChanged(resp)) {
            // Slow path: the text is re-encoded by the writer in the response's current encoding,
            // so output stays correct when the precomputed bytes no longer match it.
            out.print(text);
        } else {
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
        }
    }

    private static final String ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Returns false only for encoding names that the precomputed ISO-8859-1 bytes are treated as
     * matching; any other name, including null, counts as changed and forces the slow text path.
     */
    private static boolean hasEncodingChanged(ServletResponse resp) {
        String respEnc = resp.getCharacterEncoding();
        if ("ISO-8859-1".equals(respEnc) || "Cp1252".equals(respEnc) || "ISO8859_1".equals(respEnc) || "ASCII".equals(respEnc)) {
            return false;
        } else if ("ISO-8859-1".equals(respEnc)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts true and is cleared for the whole class when any block fails to encode, after which
     * `writeText` prints text for every block.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Encodes a block once at class load; on an unsupported charset it returns null and flips
     * `encodedBytesOk`, so the null bytes are never written.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

/**
 * The `blockTextN` strings are fixed page fragments, each paired with its ISO-8859-1 bytes,
 * written in order by `_jspService`. Several end mid-tag or mid-expression so a value printed next
 * completes them; for example, `blockText18` ends with `>=` and the timeout in milliseconds
 * follows.
 */
private static final String blockText0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n                                                            \n";
private static final byte[] blockBytes0 = getBytes(blockText0);  

private static final String blockText1 ="\n";
private static final byte[] blockBytes1 = getBytes(blockText1);  

private static final String blockText2 ="\n\n";
private static final byte[] blockBytes2 = getBytes(blockText2);  

private static final String blockText3 ="\n\n\n";
private static final byte[] blockBytes3 = getBytes(blockText3);  

private static final String blockText4 ="\n<html ";
private static final byte[] blockBytes4 = getBytes(blockText4);  

private static final String blockText5 =" dir=\"RTL\" ";
private static final byte[] blockBytes5 = getBytes(blockText5);  

private static final String blockText6 =">\n";
private static final byte[] blockBytes6 = getBytes(blockText6);  

private static final String blockText7 ="<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n";
private static final byte[] blockBytes7 = getBytes(blockText7);  

private static final String blockText8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] blockBytes8 = getBytes(blockText8);  

private static final String blockText9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] blockBytes9 = getBytes(blockText9);  

/**
 * Opens the popup script whose `show()` function renders the selected option's text in a
 * borderless popup; `fontstyle` is printed right after this block into the `td` tag before
 * `blockText11` closes it.
 */
private static final String blockText10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] blockBytes10 = getBytes(blockText10);  

private static final String blockText11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] blockBytes11 = getBytes(blockText11);  

private static final String blockText12 ="\n\n<html ";
private static final byte[] blockBytes12 = getBytes(blockText12);  

private static final String blockText13 =">\n<head>\n<title>";
private static final byte[] blockBytes13 = getBytes(blockText13);  

private static final String blockText14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] blockBytes14 = getBytes(blockText14);  

private static final String blockText15 ="\">\n\n";
private static final byte[] blockBytes15 = getBytes(blockText15);  

private static final String blockText16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] blockBytes16 = getBytes(blockText16);  

private static final String blockText17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] blockBytes17 = getBytes(blockText17);  

/**
 * Session-timeout script: the blocks from here through `blockText28` are interleaved with the
 * warning delay in milliseconds and the localized timeout message, so their order must match the
 * print calls in `_jspService`.
 */
private static final String blockText18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] blockBytes18 = getBytes(blockText18);  

private static final String blockText19 =")\n        {\n            if (window.confirm(\"";
private static final byte[] blockBytes19 = getBytes(blockText19);  

private static final String blockText20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] blockBytes20 = getBytes(blockText20);  

private static final String blockText21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] blockBytes21 = getBytes(blockText21);  

private static final String blockText22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] blockBytes22 = getBytes(blockText22);  

private static final String blockText23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] blockBytes23 = getBytes(blockText23);  

private static final String blockText24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] blockBytes24 = getBytes(blockText24);  

private static final String blockText25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] blockBytes25 = getBytes(blockText25);  

/**
 * The IE4 branch writes a hidden iframe and a form that targets it, so confirming the reset
 * submits in the background; other browsers use the small popup window built in `blockText23`.
 */
private static final String blockText26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] blockBytes26 = getBytes(blockText26);  

private static final String blockText27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] blockBytes27 = getBytes(blockText27);  

private static final String blockText28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] blockBytes28 = getBytes(blockText28);  

private static final String blockText29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] blockBytes29 = getBytes(blockText29);  

/**
 * Opens the script that holds the bookmark variables and the breadcrumb update; `blockText31` to
 * `blockText34` are written only for addable or bookmarkable pages.
 */
private static final String blockText30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] blockBytes30 = getBytes(blockText30);  

private static final String blockText31 ="\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] blockBytes31 = getBytes(blockText31);  

private static final String blockText32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] blockBytes32 = getBytes(blockText32);  

private static final String blockText33 ="', '";
private static final byte[] blockBytes33 = getBytes(blockText33);  

private static final String blockText34 ="');\n           }\n        }\n    }\n";
private static final byte[] blockBytes34 = getBytes(blockText34);  

private static final String blockText35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[] blockBytes35 = getBytes(blockText35);  

private static final String blockText36 ="\";\n    }\n}\n\n</script>\n\n";
private static final byte[] blockBytes36 = getBytes(blockText36);  

/**
 * Client-side strings and flags read by the rendering scripts: sync-failure and item-modified
 * messages, the bidi flag and the length-check flag are printed between these blocks.
 */
private static final String blockText37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[] blockBytes37 = getBytes(blockText37);  

private static final String blockText38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] blockBytes38 = getBytes(blockText38);  

private static final String blockText39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] blockBytes39 = getBytes(blockText39);  

private static final String blockText40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] blockBytes40 = getBytes(blockText40);  

private static final String blockText41 =";\n\n</script>\n";
private static final byte[] blockBytes41 = getBytes(blockText41);  

private static final String blockText42 ="\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/toggleEndDateWidget.js\"></script>\n\n";
private static final byte[] blockBytes42 = getBytes(blockText42);  

private static final String blockText43 ="\n<script src=\"/js/uicomponents/editors.js\"></script>\n";
private static final byte[] blockBytes43 = getBytes(blockText43);  

private static final String blockText44 ="\n\n\n<!-- start footer -->\n\n";
private static final byte[] blockBytes44 = getBytes(blockText44);  

private static final String blockText45 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[] blockBytes45 = getBytes(blockText45);  

private static final String blockText46 ="\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] blockBytes46 = getBytes(blockText46);  

private static final String blockText47 ="\n\n</body>\n</html>\n";
private static final byte[] blockBytes47 = getBytes(blockText47);  

private static final String blockText48 ="\n\n \n";
private static final byte[] blockBytes48 = getBytes(blockText48);  
    // Marker indicating the subMenu for the included JSP
 static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;
 Logger logger = Logger.getLogger("jsp.renderer");

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        JspTag __jsptag0 = null;
        Object page = this;
        // The page context needs a session, buffers 8192 bytes and auto-flushes; the buffer is
        // what `out.clear()` later empties before a forward.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
            this /*page*/, request, response, null /*errorPageURL*/,
            true /*needsSession*/, 8192, 
            true /*autoFlush*/ 
    );
        // The declared charset matches the ISO-8859-1 encoding of the precomputed blocks, which
        // keeps `writeText` on its fast byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        JspWriter _jspx_out = out;
        HttpSession session = request.getSession(true);
        try {

writeText(response,out, blockText0,blockBytes0);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText2,blockBytes2);
        
        // No caching of this page.
        response.setHeader("Pragma","No-Cache");
        response.setDateHeader("Expires",0);
        response.setHeader("Cache-Control","no-Cache");

writeText(response,out, blockText2,blockBytes2);
writeText(response,out, blockText2,blockBytes2);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText2,blockBytes2);
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
writeText(response,out, blockText2,blockBytes2);
writeText(response,out, blockText3,blockBytes3);
   
/* Initialize web context (if new session). */       
  AustinContext context = null;
  // Locking the session makes the get-or-create atomic, so two concurrent requests in one session
  // end up sharing a single context instead of each storing its own.
  synchronized (session){
      context = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
      if (context == null) {
          context = new AustinContext();
          pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
      }
  }

  writeText(response,out, blockText4,blockBytes4);
// Users in a bidirectional-script region get `dir="RTL"` on the `html` tag; the same test is
// repeated for the second `html` tag at 509.
if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
 writeText(response,out, blockText5,blockBytes5); 
}
 writeText(response,out, blockText6,blockBytes6);
 
	// All parameter and URI reads below go through this wrapper instead of the raw request.
	HttpServletRequest re = new FuzaoRequest(request);
    boolean showPerfPopup = true;

    // A present `trigo_login` parameter, whatever its value, makes the context initialize itself
    // from the request before the validity check below.
    String actionparam = StringUtils.checkString(re.getParameter("trigo_login"), null);
    if (null!=actionparam) {
        context.initializeContextFromRequest(re);    
    }
  
 // Not logged in: the forward URL is recorded, buffered output is discarded and the request goes
 // to the login page, so none of the page body is rendered.
 if (!(context.getSecurityContext().isValid())) {
 	String urlToGo = null;
    // The current URI and query string are kept only for the secure-invoker page or a login
    // submission; in every other case null is stored.
    if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER  || null != actionparam){
        // save the action invoked and add it to the url for the redirect to happen.
    urlToGo = re.getRequestURI()+ "?" + re.getQueryString();    
    }
    
    context.getGUIContext().setJSPForwardURL(urlToGo);

 
 writeText(response,out, blockText1,blockBytes1);
   
  
	// Clearing the buffer removes everything written so far, so the login page's output is not
	// preceded by this page's head.
	out.clear();
    // Send the user to the login page.
    String loginUrl = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    // An empty parameter array sends the request to the login URL unchanged; otherwise the
    // parameters would be encoded onto it using the request's encoding, falling back to
    // ISO-8859-1.
    String[][] forwardParams = new String[0][];
    String forwardEncoding = re.getCharacterEncoding();
    if (forwardEncoding == null) {
        forwardEncoding = "ISO-8859-1";
    }
    if (forwardParams.length == 0) {
        pageContext.forward(loginUrl);
        return;
    }
    pageContext.forward(HttpParsing.makeURI(loginUrl, forwardParams, forwardEncoding));
    return;
}
 else {
 try { 
        // Build and register thread ID's for the statements by this thread
        FuzaoThread.registerJSP(context.getPageURL(subMenu));
        // Set up timers to measure performance
        context.getPerfLog().reset();
        // This timer is closed in the `finally` block with the same key, so the key strings must
        // stay identical.
        context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));
	//check security permissions
	boolean security = false;
	// Permission is looked up by the action name formed from the page id plus `__view`;
	// `hasAccess` then answers for the current user.
	int objectActionID = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu) + "__view");
	security = context.getSecurityContext().hasAccess(objectActionID);
	
	// Actions named exactly `PAGE_OBJ_TRIGO_ENTERPRISE__view`, or ending in `PANE__view` or
	// `SERVER__view`, are always granted.
	if (ObjectActionInfo.getObjectActionName(objectActionID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
 	    || ObjectActionInfo.getObjectActionName(objectActionID).endsWith("PANE__view") 
 	    || ObjectActionInfo.getObjectActionName(objectActionID).endsWith("SERVER__view"))
	{
	    security = true;
	}
            
	// A missing permission counts as an error only when the page is none of the listed exempt
	// pages.
	boolean securityError = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && !security && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) ;
	// Pages flagged Austin-only are refused to users whose context is not Austin.
	boolean austinOnlyError = (context.getPageAustinOnlyFlag(subMenu) && !context.isAustin());
	// `indexOf(...) != 0` means the page id does not start with `HELP_`, so help pages are never
	// marked invalid.
	if ((securityError || austinOnlyError) && context.getPageId(subMenu).indexOf("HELP_") != 0) {
	    // Page is inaccessible.
	    context.setValid(false);
	}
		
	context.getGUIContext().setCurrentSubMenu(subMenu);
           	
	// Read once here and reused for the user-activity log below.
	int companyId = context.getCompanyId();
    
	writeText(response,out, blockText2,blockBytes2);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText7,blockBytes7);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText8,blockBytes8);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
String fontstyle = "";
// With `GB18030_enabled` set to `on`, the popup cell gets an explicit font-family style; otherwise
// an empty string is printed and no style attribute appears.
if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
    fontstyle = "style=\"font-family:宋体-18030\"";
}
writeText(response,out, blockText9,blockBytes9);
writeText(response,out, blockText10,blockBytes10);
out.print(fontstyle);
writeText(response,out, blockText11,blockBytes11);
// Server-side render timer; it is stopped at 673 and its elapsed value is written to the client
// script and recorded per page.
AustinTimer timer2 = new AustinTimer();
                    
            //Set different locale by parameter passed.
            String locale = re.getParameter("locale");
            // Empty, missing or the literal `null` leave the locale unchanged; otherwise the value
            // is split on underscores into up to three parts. For example, `en_US` becomes
            // language `en`, country `US` and an empty variant, and `fr` becomes language `fr`
            // with empty country and variant.
            if(null != locale && !locale.equals("") && !locale.equals("null"))
    	    {
    	    
    	        	String language = "";
    	        	String country = "";
    	        	String variant = "";
        		StringTokenizer st2 = new StringTokenizer(locale,"_");
        		if(st2.hasMoreTokens())
        		{
        		    language = st2.nextToken();
        	            if(st2.hasMoreTokens())
		            {
			        country = st2.nextToken();
			        if(st2.hasMoreTokens())
			        {
				        variant = st2.nextToken();
			        }
		            }    		    
        	        }        	
        	        context.getLocaleContext().setLocale(new Locale(language,country,variant));
            }
                    
           // User activity log
           if ((context.getSecurityContext().getLogFlag() & 1 ) == 1){
               int userId = context.getSecurityContext().getUserId();
               // Austin users are logged against the context's company id, other users against
               // their security-context company.
               int compId = context.isAustin()?companyId:context.getSecurityContext().getCompanyId();
               GenSecLogUseractivityTable.insert(context,new GenSecLogUseractivity(userId,compId,subMenu,new Date())); 
           }
           
            context.getLocalContext().setPage(subMenu);
            context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));
        // Apply a requested display look.
        if (null!=re.getParameter("display_look")) {
	    context.getGUIContext().buildLook(re.getParameter("display_look"));
        }       
		writeText(response,out, blockText12,blockBytes12);
if (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
 writeText(response,out, blockText5,blockBytes5); 
}
 writeText(response,out, blockText13,blockBytes13);
 out.print(Tools.displayTitle(context, subMenu)); 
writeText(response,out, blockText14,blockBytes14);
 out.print(Const.CHARSET_VALUE);
 writeText(response,out, blockText15,blockBytes15);
 out.print(UtilBean.getHeadFont());
writeText(response,out, blockText16,blockBytes16);
writeText(response,out, blockText17,blockBytes17);
writeText(response,out, blockText2,blockBytes2);
// Header info for every page.
out.print(context.getGUIContext().getLook().getStyleSheet());
writeText(response,out, blockText2,blockBytes2);
 out.print(UtilBean.getAppFont(context)); 
writeText(response,out, blockText2,blockBytes2);
        
  // Session timeout in seconds, with 1800 as the fallback value.
  int maxIdleTime = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800); 
  // The following value controls when a time-out warning comes up.
  // The warning will appear as a dialog box which will ask
  // if the user wants to reset the session.
  int showMinInactivity = maxIdleTime/6;
// ************************ End time-out values


 writeText(response,out, blockText18,blockBytes18);
 // The same millisecond delay fills every timeout slot in the script: the threshold checks and
 // each `setTimeout` rescheduling.
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText19,blockBytes19);
 out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {showMinInactivity/60 + ""}));
 writeText(response,out, blockText20,blockBytes20);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText21,blockBytes21);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText22,blockBytes22);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText23,blockBytes23);
 out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {showMinInactivity/60 + ""}));
 writeText(response,out, blockText24,blockBytes24);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText25,blockBytes25);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText26,blockBytes26);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText27,blockBytes27);
 out.print((maxIdleTime - showMinInactivity) * 1000);
 writeText(response,out, blockText28,blockBytes28);
 out.print(UtilBean.getToolbarPos(context));
 writeText(response,out, blockText29,blockBytes29);
// Create the menu.
StringBuffer menu_i = new StringBuffer();  // Initial section
StringBuffer menu_l = new StringBuffer();  // List of parent submenu

TopMenu2 parent = context.getMenu(subMenu);
// The menu's color scheme supplies the separator image placed between breadcrumb cells.
IColorScheme cs = context.getGUIContext().getColorScheme(parent.getColorSchemeName());
        
menu_i.append( "<table cellspacing=0 cellpadding=1 border=0> <tr> ");
// The current page is the last cell, shown in bold without a link, and takes the remaining width.
menu_l.append( "<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
menu_l.append( "<b><font color='#111111'>");
menu_l.append( parent.getMainPageName(context));
menu_l.append( "</font></b></td>");

// For a chain C under B under root A, the first pass gives "B link, separator, C" and the second
// gives "A link, separator, B link, separator, C", so the root ends up leftmost.
while (parent.getParentMenu() != null) {
    parent = parent.getParentMenu();
                        
    // The root menu is labelled by its own name; every other ancestor is labelled by its main
    // page's name.
    String name = (null == parent.getParentMenu())?parent.getName():parent.getMainPageName(context);
    StringBuffer parentpart = menu_l;
    // reuse menu_l for the next
    menu_l = new StringBuffer();
    menu_l.append( "<td valign='middle' nowrap style='font-size:7pt'>");
    menu_l.append( "<a target=rightframe href='");
    menu_l.append( context.getPageURL(parent.getMainPageId()));
    menu_l.append( "'><b><font color='#111111'>");
    menu_l.append( name );
    menu_l.append( "</font></b></a></td>");
    menu_l.append( "<td valign='middle'>" + 
                      cs.getSeparatorImgTag(context) + "</td>");
    menu_l.append( parentpart);
}
menu_i.append( menu_l);
menu_i.append( "</tr></table>");

writeText(response,out, blockText30,blockBytes30);
    
      
    // Only addable or bookmarkable pages register a link with the left frame's last-visited list.
    // The anchor HTML is escaped for JS because it is printed inside a single-quoted string.
    if (context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu)) {
   	StringBuilder tmp = new StringBuilder();
   	tmp.append("<a class=popupMenu target=rightframe href=\"")
	   .append(context.getPageURL(subMenu))
	   .append("\">")
	   .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
	   .append(context.getPageTitle(subMenu))
	   .append("</td></a>");
    	String mylinks_title = tmp.toString();
writeText(response,out, blockText31,blockBytes31);
 out.print(context.getPageId(subMenu));
writeText(response,out, blockText32,blockBytes32);
 out.print(subMenu);
writeText(response,out, blockText33,blockBytes33);
 out.print(StringUtils.escapeForJS(mylinks_title));
writeText(response,out, blockText34,blockBytes34);
    }  
   
writeText(response,out, blockText35,blockBytes35);
 // The breadcrumb table is printed into the script written by `blockText35`, which puts it into
 // the parent document's `path_of_active_page` element when that element exists.
 String menuHtml = menu_i.toString(); out.print(menuHtml); 
writeText(response,out, blockText36,blockBytes36);

    // Hidden fields carry both the numeric page id and its string id in the page output.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + context.getPageId(subMenu) + "'>");
            
            // Header and body timing use separate keys, each ended with the same string it began
            // with.
            context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));
            context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));
                
            // An invalid context gets only the privilege warning instead of the widget. The flag
            // is then set back to true because the context is session-scoped, and a stale false
            // would otherwise block the next page in the session.
            if (!context.isValid()){
    		out.println(context.getGUIContext().getLook().startParagraph(subMenu, context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    		out.println(context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    		out.println(context.getGUIContext().getLook().endParagraph());
     		context.setValid(true);
            } else {
writeText(response,out, blockText37,blockBytes37);
 out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())); 
writeText(response,out, blockText38,blockBytes38);
 out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())); 
writeText(response,out, blockText39,blockBytes39);
 out.print( (LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true" : "false")); 
writeText(response,out, blockText40,blockBytes40);
 // The flag is true only when the configured default locale is exactly `ja_JP`.
 out.print( (Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false")); 
writeText(response,out, blockText41,blockBytes41);
    
    
    
writeText(response,out, blockText42,blockBytes42);
writeText(response,out, blockText1,blockBytes1);
// Alternate the widget instance between two names per session.
String prefix = "lookup_table_popup_top_widget_seq";
// The sequence in the session alternates between 0 and 1. With no stored value this request uses
// `LOOK0` and saves `1`, the next uses `LOOK1` and saves `0`, and so on, so consecutive popups get
// different widget names.
String seqStr = (String)context.getSessionContext().getFromSession(prefix);
int seq = StringUtils.checkInt(seqStr, 0);
String nextSeqStr = "" + ((seq + 1) % 2);
context.getSessionContext().saveIntoSession(prefix, nextSeqStr );
String lookname = "LOOK" + seq;
// A `name` request parameter, when given, replaces the alternating name.
String name = StringUtils.checkString(re.getParameter("name"), lookname);
        
    String standAloneWidgetName = "content/LookupTablePopup";
    // The chosen name is joined onto `/` to form the widget instance path passed to the rendering
    // manager.
    String instanceName = StringUtils.concatPath("/", name);
    IStandAloneWidget standAloneWidget = context.getRenderingMgr()
        .getNewStandAloneWidget(standAloneWidgetName,  instanceName, subMenu);

   
    standAloneWidget.getRenderer().setDebug(false);        
    // The widget reads its input from the wrapped request and writes its markup straight into the
    // page output at this point.
    standAloneWidget.plug(re, out);
    
    
    
writeText(response,out, blockText43,blockBytes43);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText44,blockBytes44);
	} 		 		 		
            context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));

// `blockText45` opens a script that starts `sPerformance` with the client-side load time; the
// server time is appended to it just below.
writeText(response,out, blockText45,blockBytes45);

try {
    // Timing failures are only printed, so they never reach the error handler or break the page.
    timer2.stop();
    out.println("sPerformance += \"[Server (ms): " + timer2.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer2.getDiff());
} catch ( java.lang.Throwable ex ) {
    ex.printStackTrace();
}
     
writeText(response,out, blockText46,blockBytes46);
  // The look's bottom row goes out before the closing `body` and `html` tags.
  out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));
	writeText(response,out, blockText47,blockBytes47);

writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText2,blockBytes2);
writeText(response,out, blockText1,blockBytes1);
            
           
        } catch (Throwable e) {
            // Catching any unexpected exception
        String userLocale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db,
								"DEFAULT_INSTANCE" ) , "");
            String myPageURL = Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR);

        String errorMes = "<script language=\"JavaScript\">\n" +
  	  	              "top.document.location.href = \"" + myPageURL + "?locale="+userLocale+"\"\n"+
                              "</script>\n";
                                             
        try {

            // `AustinException`s are not logged here; every other throwable is logged to
            // `jsp.footer` with its stack trace.
            boolean trackable = (e instanceof AustinException);
            if (!trackable)
                Logger.getLogger("jsp.footer").error("Not an AustinException", e);

            // Show the stack trace to Austin users when configured.
            if (Configuration.getValue("exception_visible", "").equals("true") && context.isAustin()) {
                CharArrayWriter cw = new CharArrayWriter(1000);
                PrintWriter _out = new PrintWriter(cw);
        
                e.printStackTrace(_out);
        
                errorMes = UtilBean.showError(context, cw.toString());
                _out.close();
            }
        } catch (Throwable te) {
        } finally {
            // Printed in `finally`, so either the redirect script or the stack trace is written
            // even if building the trace itself failed.
            out.println(errorMes);
        }
        } finally {      
            try {
                // Database cleanup, perf-log closing and dump run inside one transaction, which is
                // committed at 745, rolled back on any failure and always cleaned up afterwards.
                context.getDBContext().cleanUp();
                context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
                context.getDBContext().useTransaction();
                // The dump returns the id of the stored profile, which the optional popup link
                // below points to.
                int profileId = context.getPerfLog().dump();
                try {
                    // A `PERF_POPUP` entry in the session adds a button that opens the profile
                    // analysis page for this profile id; a failure here is logged without undoing
                    // the commit.
                    if (context.getSessionContext().getFromSession("PERF_POPUP") != null
                        && showPerfPopup) {
                      String s = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                      String popup = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", ("onClick=\"openTrigoPopupWin('" + s + "'); return false;\""), false, null);
                      out.println(UtilBean.showResult(context, "Profile info for " + profileId + " ready at " + popup));
                    }
                } catch (Throwable e) {
                    Logger.getLogger("jsp.footer").error("Could not display popup", e);
                }
                context.getDBContext().commit();
            } catch (Throwable ye) {
                context.getDBContext().rollback();
                ye.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", ye);
            } finally {
                context.getDBContext().cleanUp();
            }
            
            // Runs after the database work whether it succeeded or not, ending the thread
            // registration made before rendering.
            FuzaoThread.unregisterThread();
        }
 }   
 // A forward URL set on the GUI context during rendering wins over the rendered page: its
 // parameters are appended, the flag is cleared and the request is forwarded.
 if (null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet()) {
    String orderByUrl = "";
    String restOfParams = "";
    StringBuffer buff = new StringBuffer("");
    HashMap hashVals = context.getGUIContext().getJSPForwardParams();
    if (null != hashVals && hashVals.size() > 0) {
        int count = 0;
        // The first entry starts the query with `?` and later ones use `&`. For example, `{a=1,
        // b=2}` gives `?a=1&b=2`, in the map's iteration order, with values appended as they are.
        for (Map.Entry e : (Set<Map.Entry>) hashVals.entrySet()) {
            String key = (String)e.getKey();
            String val = (String)e.getValue();
            if (count == 0) {
                buff.append("?" + key + "=" + val + "");
            } else {
                buff.append("&" + key + "=" + val + "");
            }
            
            count ++;
        }
    }
    // The UTF-8 bytes of the query are reinterpreted as ISO-8859-1, one character per byte. ASCII
    // text is unchanged, while `é` (two UTF-8 bytes) becomes two characters.
    restOfParams = new String( buff.toString().getBytes("UTF-8"), "ISO8859-1");
    orderByUrl = context.getGUIContext().getJSPForwardURL() + restOfParams;
    // Clearing the stored URL keeps the forward from happening again on a later request in this
    // session.
    context.getGUIContext().setJSPForwardURL(null);
    // Discarding the buffered page ensures only the forward target's output is sent.
    out.clear();

    pageContext.forward(orderByUrl);
    return;
}
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText1,blockBytes1);
writeText(response,out, blockText48,blockBytes48);
      } catch (Throwable t) {
        // A `SkipPageException` ends the page quietly. Any other throwable unwinds nested body
        // writers back to the original writer, releases tags and is passed to the container's
        // page-exception handling.
        if (!(t instanceof SkipPageException)){
                while (out != null && out != _jspx_out) {
                    out = pageContext.popBody();
                }
                // Release functioning tags.
                releaseTags(__jsptag0);
                pageContext.handlePageException(t);
        }
        }
    }
}
