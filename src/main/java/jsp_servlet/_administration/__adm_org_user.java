/*
 * Serves an administration page that lists links to several administration sections, each shown
 * only if the signed-in user may view it. A request goes through _jspService, which gets or
 * creates the session-scoped AustinContext and forwards to the login page when its security
 * context is invalid. It then checks view access for the page identified by subMenu and writes the
 * header, the breadcrumb, the body and the footer. Static markup lives in paired String and
 * ISO-8859-1 byte constants written through writeText, mixed with values computed from the
 * context. Performance logging and database cleanup run in a finally block, and a forward queued
 * on the GUI context is followed only after that cleanup.
 */
package jsp_servlet._administration;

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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Stateless apart from static constants, so one instance can serve concurrent requests. All
 * per-request state lives in locals of _jspService and in the session-scoped context. The
 * StaleIndicator methods let the container ask whether the page or its included fragments have
 * changed since this class was built.
 */
public final class __adm_org_user extends JspBase
    implements StaleIndicator {

    /**
     * Resource path and modification timestamp that _staticIsStale compares against the current
     * page. They are passed unchanged to the stale checker and not interpreted here.
     */
    private final static String _resourceName = "/administration/adm_org_user.jsp";
    private final static long _lastModified = 1196979708000L;

  /**
   * Starts true and is only ever set to false, by getBytes when the byte encoding fails. Once
   * false, writeText prints every block as text instead of writing raw bytes.
   */
  private static boolean encodedBytesOk = true;

  //fields for writing encoded characters directly to output stream
  private final static String originalEncoding = "ISO-8859-1";

  
    /**
     * Page identifier passed to nearly every context call, for URLs, ids, titles, flags and the
     * access check. It is static, so every request and thread shares the same value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ADM_ORG_USER;


    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag. Any
     * exception from release is swallowed so that one failing tag does not stop the rest.
     * SimpleTag instances have no release step and are only used to reach their parent. A null
     * argument ends the loop at once.
     */
    private static void
    releaseTags(JspTag t)
    {
        while (null != t)
        {
            if (t instanceof javax.servlet.jsp.tagext.Tag)
            {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)t;
                t = tag.getParent();
                try
                {
                    tag.release();
                }
                catch (Exception e)
                {
                    // ignore
                }
            }
            else
            {
                t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
            }
        }
    }


    // a flag set to true if is file is stale
    public boolean _isStale() {
        // Casts the servlet context to the container's StaleChecker, so this only works when the
        // container's context implements that interface.
        return _staticIsStale( (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of the five included fragments reports itself
     * stale against its recorded timestamp. The order of the checks only decides where the scan
     * stops, not the result.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
        if (sc.isResourceStale(_resourceName, _lastModified, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

  
  /**
   * Writes a String of text directly to the output stream or to the given
   * JspWriter, depending on whether the default encoding has been modified.
   */
  private static void writeText(ServletResponse response,JspWriter out,
        final String text, final byte[] bytes)throws IOException
  {
    // The fast path writes the precomputed bytes directly. That is only correct while the response
    // still uses a single-byte Latin-1 style encoding and every constant was encoded successfully.
    // Otherwise the text is printed so the writer encodes it in the response charset. The cast
    // assumes the page writer is a ByteWriter whenever the fast path is taken.
    if(encodedBytesOk && !hasEncodingChanged(response)){
      ByteWriter bwriter = (ByteWriter)out;
      bwriter.write(bytes, text);
    } else {
      out.print(text);
    }
  }
  
  /**
   * Test if the HTTP content type header has overriden the original
   * default encoding so as not to expect loss of fidelity when reading the 
   * JSP page.
   */
  private static boolean hasEncodingChanged(ServletResponse response)
  {
    // A response encoding of "UTF-8" makes this return true, so writeText prints text.
    // "ISO-8859-1", "Cp1252", "ISO8859_1" or "ASCII" return false. A null encoding matches none of
    // the names and counts as changed.
    String responseEncoding = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(responseEncoding)	|| 
	"Cp1252".equals(responseEncoding)	|| 
	"ISO8859_1".equals(responseEncoding) 	||
	"ASCII".equals(responseEncoding) ){
      
        return false;
    } else if(originalEncoding.equals(responseEncoding)){
      return false;
    } else{
      return true;
    }
  }
  
  /**
   * Convert a String to a byte[] using the single byte ISO-8859-1 
   * encoding which had previously been used to read the JSP page.
   */
  private static byte[] getBytes(String s)
  {
    // If ISO-8859-1 is unsupported, the exception turns off the byte path for every later
    // writeText call and the returned array stays null. writeText then never reads that array,
    // because encodedBytesOk is false.
    byte[] bytes = null;
    try{
      bytes = s.getBytes(originalEncoding);
    } catch(UnsupportedEncodingException e){
      encodedBytesOk = false;
    }
    return bytes;
  }
  
  private static final String block0 = "<!---- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Examplesoft Inc. 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n-->\n\n";
  /**
   * Each blockN String holds a run of literal markup and blockNBytes holds its ISO-8859-1
   * encoding, computed once when the class loads. writeText picks one of the pair on each call, so
   * both must always hold the same text.
   */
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
   * Written into an opening html tag only when the user's locale is a bidirectional region, so the
   * page lays out right to left.
   */
  private static final String block5 = " dir=\"RTL\" ";
  private static final byte[] block5Bytes = getBytes(block5);

  private static final String block6 = ">\n";
  private static final byte[] block6Bytes = getBytes(block6);

  private static final String block7 = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n-->\n";
  private static final byte[] block7Bytes = getBytes(block7);

  private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] block8Bytes = getBytes(block8);

  private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] block9Bytes = getBytes(block9);

  /**
   * block10 and block11 together form a script whose show function builds a tooltip table from a
   * select's chosen option. The optional fontStyle attribute is printed between them, inside the
   * td tag.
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
   * Blocks 18 through 28 make up one session keep-alive script. Each gap between them receives
   * either a millisecond delay or a localized confirm message computed in _jspService, so the
   * order of the print calls must match the order of the gaps.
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

  private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] block31Bytes = getBytes(block31);

  /**
   * The gaps after block31, block32 and block33 receive the page id, the numeric subMenu and the
   * JS-escaped page label. Together they produce an addLink call on a frame found in the browser's
   * frame tree.
   */
  private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] block32Bytes = getBytes(block32);

  private static final String block33 = "', '";
  private static final byte[] block33Bytes = getBytes(block33);

  private static final String block34 = "');\n           }\n        }\n    }\n";
  private static final byte[] block34Bytes = getBytes(block34);

  private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] block35Bytes = getBytes(block35);

  private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] block36Bytes = getBytes(block36);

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

  private static final String block42 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] block42Bytes = getBytes(block42);

  /**
   * Opens the footer script that computes client-side render time from initialTime. The
   * server-side time is appended as a separate println before block44 closes the script.
   */
  private static final String block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] block43Bytes = getBytes(block43);

  private static final String block44 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] block44Bytes = getBytes(block44);

  private static final String block45 = "\n\n</body>\n</html>\n";
  private static final byte[] block45Bytes = getBytes(block45);

private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    getServletConfig().getServletContext();

    // Creates a session if none exists, because the context lives in session scope and the
    // synchronized block below locks on the session.
    HttpSession session = request.getSession(true);
    // The page context has an 8192-byte buffer with auto-flush. The later out.clear calls before
    // forwarding only work while that buffer has not yet been flushed to the client.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declaring ISO-8859-1 keeps hasEncodingChanged false in the usual case, so writeText can take
    // the byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Keeps the page-level writer so the outer error handler can pop any nested body writers back
    // to it.
    JspWriter webPageOut = out;
    JspTag jspTag = null;

    try {
      writeText(response,out,block0, block0Bytes);



      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);



      writeText(response,out,block2, block2Bytes);


    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
 
      writeText(response,out,block2, block2Bytes);
      writeText(response,out,block3, block3Bytes);




        AustinContext ctx = null;
        // Locking on the session makes the get-or-create step atomic across concurrent requests of
        // one session. Without it, two requests could each create and store a different context.
        synchronized (session)
        {
            // Common variables for transactions.
            // These variables define the true security "context"
            // that AUSTIN uses in the delivery of the results ...
            ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if ( null == ctx)
            {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
            }
        }

      writeText(response,out,block4, block4Bytes);

        // Bidirectional locales add the right-to-left attribute to this first html tag; the same
        // test repeats for the second html tag further down.
        if ( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale()))
        {
          writeText(response,out,block5, block5Bytes);

        }
      writeText(response,out,block6, block6Bytes);

        //
        HttpServletRequest req = new FuzaoRequest(request);
        

        // Read only in the finally block, where it must also be true for the performance popup to
        // appear.
        boolean perfPopupAllowed = true;


        //
        // If the request carries a trigo_login parameter, initialize the
        // context from the request.
        //
        String sTrigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);

        // A non-empty login parameter re-initializes the context from this request before the
        // validity check below. That lets a login request turn an invalid context into a valid
        // one.
        if (null != sTrigoLogin)
        {
            ctx.initializeContextFromRequest(req);
        }

        //
        // Requires authentication if the security context is not valid.
        //
        if ( ! (ctx.getSecurityContext().isValid()) )
        {
            // An invalid security context ends the request with a forward to the login page. The
            // URL saved here tells later code where to return afterwards.
            String saveURL = null;
            // The return URL is kept only for the secure invoker page or for a login request. In
            // every other case null is stored, which clears any earlier forward target. For
            // example, a request to /x.jsp with query a=1 saves "/x.jsp?a=1".
            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != sTrigoLogin)
            {
                saveURL = req.getRequestURI() + "?" + req.getQueryString();
            }
            ctx.getGUIContext().setJSPForwardURL(saveURL);

          writeText(response,out,block1, block1Bytes);

            // Drops the markup already buffered so the forward can start a fresh response.
            // Forwarding after output has been committed would fail.
            out.clear();
            String URL = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            String[][] params = new String[0][];
            // Defaults to ISO-8859-1 when the request declares no encoding. The value matters only
            // when parameters are encoded into the forward URI.
            String encoding = req.getCharacterEncoding();
            if (encoding == null)
            {
                encoding = "ISO-8859-1";
            }
            if (params.length == 0)
            {
                pageContext.forward(URL);
            }
            else
            {
                URL = HttpParsing.makeURI(URL, params, encoding);
                pageContext.forward(URL);
            }
            // Ends the request here. The inner try below has not been entered, so its finally
            // block, with the performance dump and database cleanup, does not run for a login
            // redirect.
            return;
        }
        //-------------------------
        // Check view access for the current page
        //-------------------------
        try
        {
          // Registers the page URL with the current thread. The matching unregisterThread call is
          // the last step of the finally block, so it runs however rendering ends.
          FuzaoThread.registerJSP( ctx.getPageURL(subMenu));
          // Resets the performance log before opening the outer "Page::" marker. The finally block
          // closes that marker and dumps the log, so entries from earlier requests do not leak
          // into this profile.
          ctx.getPerfLog().reset();

          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
          // The view permission is found by appending "__view" to the page id, so a page id "X"
          // resolves the action named "X__view".
          int current_object_action_id = ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu) + "__view");
          boolean accessesAvailable = ctx.getSecurityContext().hasAccess( current_object_action_id);
          // Three kinds of action are treated as always viewable whatever hasAccess returned: one
          // fixed enterprise action, and any action whose name ends in "PANE__view" or
          // "SERVER__view".
          if (ObjectActionInfo.getObjectActionName(current_object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
              ObjectActionInfo.getObjectActionName(current_object_action_id).endsWith("PANE__view") ||
              ObjectActionInfo.getObjectActionName(current_object_action_id).endsWith("SERVER__view")  ) {
              accessesAvailable = true;
          }
          //--------------------------------

          boolean maybeDenied =  (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                                  subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && !accessesAvailable &&
              (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ) &&
              (subMenu != ResourceList.PAGE_OBJ_RENDERER ) && 
              (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ) &&
              subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
          
          // Some pages are flagged as limited to contexts where isAustin is true. Any other
          // context is denied those pages even if it holds the view permission.
          boolean austinOnlyDenied = ctx.getPageAustinOnlyFlag( subMenu) && (!ctx.isAustin());
          // Access is denied when the user lacks view access on a page outside the exempt list
          // (no-privilege, sign-out, effective company, renderer, workflow step), or when the page
          // is limited and the context does not qualify.
          boolean access_denied = (maybeDenied ||
                                   austinOnlyDenied);
          if (access_denied)
          {
              // Denial only marks the context invalid; the header still renders, and the body
              // shows a warning instead of content. Pages whose id starts with "HELP_" stay valid
              // even when denied.
              if(ctx.getPageId( subMenu).indexOf("HELP_") != 0) 
              ctx.setValid(false);
          }
          // Records this page as the current submenu on the GUI context before the menus and look
          // are rendered.
          ctx.getGUIContext().setCurrentSubMenu( subMenu);
          // Read once here. It is used as the logged company whenever the context isAustin.
          int company_id = ctx.getCompanyId();



                            writeText(response,out,block2, block2Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block7, block7Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block8, block8Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
    //GB18030: add font support
    String fontStyle = "";
    // When the GB18030_enabled setting is "on", the tooltip cell gets a font family that covers
    // that character set. Any other value, including the "off" default, leaves fontStyle empty.
    if(Configuration.getValue("GB18030_enabled", "off").equals("on")){
	fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }

                            // block9 stores the client start time that the footer script subtracts
                            // to compute client render time.
                            writeText(response,out,block9, block9Bytes);
                            writeText(response,out,block10, block10Bytes);
                              out.print( fontStyle );
                            writeText(response,out,block11, block11Bytes);

        // The server timer starts after the access check and the first scripts, so the reported
        // server time covers only the rest of the page. It is stopped in the footer.
        AustinTimer timer_server = new AustinTimer();


          // Override the locale from the "locale" parameter (language_country_variant)
          String thisClientLocale=req.getParameter("locale");
                                            
          // A value such as "fr_CA" becomes language "fr" and country "CA" with an empty variant,
          // while "de" alone gives Locale("de","",""). An empty value or the literal "null" leaves
          // the locale unchanged.
          if (null != thisClientLocale && !thisClientLocale.equals("") && !thisClientLocale.equals("null")){
            String country = "";
            String language = "";
            String variant = "";
            // StringTokenizer skips empty tokens, so "en__X" yields language "en" and country "X"
            // rather than an empty country and variant "X".
            StringTokenizer st = new StringTokenizer(thisClientLocale,"_");
            if (st.hasMoreTokens()){
                language = st.nextToken();
                if (st.hasMoreTokens()){
                    country = st.nextToken();
                    if (st.hasMoreTokens()){
                        variant = st.nextToken();
                    }
                }
            }
            // The locale is stored on the session context, so it persists for later pages of the
            // session, not just this one.
            ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
          }

          // Log the user activity if the activity log flag is set
          if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
          {
              // Reached only when bit 0 of the log flag is set. A flag of 3 (binary 11) logs, a
              // flag of 2 (binary 10) does not.
              int userid = ctx.getSecurityContext().getUserId();
              // Contexts where isAustin is true log the context's current company; all others log
              // the company of the signed-in user.
              int logcompanyid = ctx.isAustin() ? company_id : ctx.getSecurityContext().getCompanyId();
              // Inserts one activity row per page view, holding the user, company, page id and
              // current time.
              GenSecLogUseractivityTable.insert( ctx, new GenSecLogUseractivity( userid, logcompanyid, subMenu, new Date()));
          }
          // Records this page on the local context before the header is opened.
          ctx.getLocalContext().setPage( subMenu);
          // Opens the header performance marker, which is closed once the hidden page inputs have
          // been written.
          ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

          if (null != req.getParameter("display_look"))
          {
              // A display_look parameter rebuilds the look before its stylesheet is printed below.
              // Any later request without the parameter keeps the rebuilt look.
              ctx.getGUIContext().buildLook(req.getParameter("display_look"));
          }

                            // A second html opening tag and head follow; the bidirectional check
                            // repeats so this tag also gets the right-to-left attribute.
                            writeText(response,out,block12, block12Bytes);

                        if ( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale()))
                        {
                          writeText(response,out,block5, block5Bytes);

                        }
                            writeText(response,out,block13, block13Bytes);
                              out.print( Tools.displayTitle( ctx, subMenu) );
                            writeText(response,out,block14, block14Bytes);
                              // The charset printed into the meta tag comes from a constant and
                              // may differ from the ISO-8859-1 set in the response header.
                              out.print( Const.CHARSET_VALUE );
                            writeText(response,out,block15, block15Bytes);
                              out.print( UtilBean.getHeadFont() );
                            writeText(response,out,block16, block16Bytes);
                            writeText(response,out,block17, block17Bytes);
                            writeText(response,out,block2, block2Bytes);
                              out.print(  ctx.getGUIContext().getLook().getStyleSheet());
                            writeText(response,out,block2, block2Bytes);
                              out.print( UtilBean.getAppFont(ctx));
                            writeText(response,out,block2, block2Bytes);

        // A missing or non-numeric max_inactive_interval falls back to 1800 seconds. With that
        // default, refTime is 300 seconds.
        int timeOut = StringUtils.checkInt( Configuration.getValue("max_inactive_interval"), 1800);

        // 10 / 60 of session time for refresh time (default at 5 min)

        int refTime = timeOut / 6;
                            writeText(response,out,block18, block18Bytes);
                              // The keep-alive delay is (1800 - 300) * 1000 = 1,500,000 ms, so the
                              // prompt appears 25 minutes after the last post. Every timer and
                              // check in the script uses this same value.
                              out.print( (timeOut - refTime) * 1000 );
                            writeText(response,out,block19, block19Bytes);
                              // The message receives refTime/60 minutes, 5 for the default.
                              // Integer division truncates: a timeout of 1000 gives refTime 166
                              // and a message of 2 minutes.
                              out.print( ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (refTime/60)+""}));
                            writeText(response,out,block20, block20Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block21, block21Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block22, block22Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block23, block23Bytes);
                              out.print( ctx.getMessage( ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (refTime/60)+""}));
                            writeText(response,out,block24, block24Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block25, block25Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block26, block26Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block27, block27Bytes);
                              out.print( (timeOut - refTime) * 1000);
                            writeText(response,out,block28, block28Bytes);
                              // The toolbar position is printed between the coolbuttons script and
                              // the head close.
                              out.print( UtilBean.getToolbarPos(ctx));
                            writeText(response,out,block29, block29Bytes);

        // The breadcrumb is built from the current menu upward. Each parent is placed in front of
        // the existing trail, so the finished table reads from the root down to this page.
        StringBuffer pageHierarchy = new StringBuffer();
        StringBuffer buffer = new StringBuffer();
        // The menu found for this page also supplies the color scheme whose separator image sits
        // between breadcrumb entries.
        TopMenu2 menu = ctx.getMenu( subMenu);
        IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
        pageHierarchy.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
        buffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        buffer.append("<b><font color='#111111'>");
        buffer.append( menu.getMainPageName(ctx));
        buffer.append("</font></b></td>");
        // With a root R, a child A and the current page C, the first pass gives A as a link
        // followed by a separator and C. The second pass puts R in front, giving R, A, C.
        while (menu.getParentMenu() != null)
        {
            menu = menu.getParentMenu();
            // The top menu shows its own name, while intermediate menus show the name of their
            // main page.
            String menuName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
            StringBuffer previousBuffer = buffer;
            buffer = new StringBuffer();
            buffer.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
            buffer.append(ctx.getPageURL(menu.getMainPageId()));
            buffer.append("'><b><font color='#111111'>");
            buffer.append(menuName);
            buffer.append("</font></b></a></td>");
            buffer.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
            // Wrapping the previous buffer after the new cell is what puts parents in front of
            // their children.
            buffer.append(previousBuffer);
        }
        // buffer now holds the whole trail, so it is appended once and the table row is closed.
        pageHierarchy.append(buffer);
        pageHierarchy.append("</tr></table>");
                            writeText(response,out,block30, block30Bytes);
        // Pages that are addable or bookmarkable publish their id and a clickable label so a frame
        // of the enclosing window can add them to its link list.
        if (ctx.getPageAddFlag( subMenu) || ctx.getPageBookmarkableFlag( subMenu) )
        {
            // The label is raw markup here; it is escaped for JavaScript only when printed inside
            // the quoted addLink argument.
            String pageLabel = (new StringBuilder("<a class=popupMenu target=rightframe href=\"")).append( ctx.getPageURL(subMenu)).append("\">").append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">").append( ctx.getPageTitle(subMenu)).append("</td></a>").toString();
                            writeText(response,out,block31, block31Bytes);
                              out.print(  ctx.getPageId( subMenu));
                            writeText(response,out,block32, block32Bytes);
                              out.print( subMenu);
                            writeText(response,out,block33, block33Bytes);
                              out.print( StringUtils.escapeForJS(pageLabel));
                            writeText(response,out,block34, block34Bytes);
        }
                            // The breadcrumb markup replaces the contents of the
                            // path_of_active_page element in the parent document, when that
                            // element exists.
                            writeText(response,out,block35, block35Bytes);
                              out.print( pageHierarchy.toString());
                            writeText(response,out,block36, block36Bytes);
        
        // Expose the numeric page id and the string page id as hidden inputs in the page markup.
        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
          ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

        // A denied page shows a warning paragraph instead of the body. Setting valid back to true
        // means the next request starts its own check from a valid context.
        if (!ctx.isValid())
        {
          // Access Denied
            out.println( ctx.getGUIContext().getLook().startParagraph( subMenu, ctx.getMessage( ResourceList.ADMIN_INFO_WARNING).toString(), -1));
            out.println( ctx.getMessage( ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
            out.println( ctx.getGUIContext().getLook().endParagraph());
            ctx.setValid(true);
        }
        else
        {
          //	Access Approved
                            writeText(response,out,block37, block37Bytes);
                              out.print( StringUtils.escapeForJS(ctx.getMessage( ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
                            writeText(response,out,block38, block38Bytes);
                              out.print( StringUtils.escapeForJS(ctx.getMessage( ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
                            writeText(response,out,block39, block39Bytes);
                              // True when the user's current locale is a bidirectional region.
                              out.print( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) ? "true":"false");
                            writeText(response,out,block40, block40Bytes);
                              // Depends on the default locale constant, not on the user's locale.
                              // Only an exact "ja_JP" gives true.
                              out.print((Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                            writeText(response,out,block41, block41Bytes);

                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
          // Built from the request before the sections; its table is printed after the last
          // section.
          BackLink back_link = new BackLink(req);
                            writeText(response,out,block1, block1Bytes);

        // Seven sections follow the same pattern. Each is printed only when the user holds that
        // page's view action, as a paragraph with the page's title and description. Their order
        // here fixes their order on screen.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ADM_DISPLAY_USERS__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS), ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);

        // Security roles section, shown only with the roles page's view action.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ADM_SEC_ROLES__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ADM_SEC_ROLES, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_SEC_ROLES), ResourceList.PAGE_OBJ_ADM_SEC_ROLES, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_SEC_ROLES));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);

        // Company attributes section, shown only with that page's view action.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES), ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_COMPANY_ATTRIBUTES));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);

        // Section for the ACG parent page, shown only with its view action.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ACG_PARENT__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ACG_PARENT, ctx.getPageTitle(ResourceList.PAGE_OBJ_ACG_PARENT), ResourceList.PAGE_OBJ_ACG_PARENT, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ACG_PARENT));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);

        // Section for the access parent page, shown only with its view action.
        if (  ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ACCESS_PARENT__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ACCESS_PARENT, ctx.getPageTitle( ResourceList.PAGE_OBJ_ACCESS_PARENT), ResourceList.PAGE_OBJ_ACCESS_PARENT, req));
                              out.print( ctx.getPageDescription( ResourceList.PAGE_OBJ_ACCESS_PARENT));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);

        // Section for the ALG parent page, shown only with its view action.
        if (  ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_ADM_ALG_PARENT__view))
        {
                            writeText(response,out,block1, block1Bytes);
   				              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_ADM_ALG_PARENT, ctx.getPageTitle(ResourceList.PAGE_OBJ_ADM_ALG_PARENT), ResourceList.PAGE_OBJ_ADM_ALG_PARENT, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_ADM_ALG_PARENT));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);
 
        }
                            writeText(response,out,block1, block1Bytes);

        // Company calendar preference section, shown only with its view action.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_CAL_COMPANY_PREFERENCE__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE, ctx.getPageTitle(ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE), ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE, req));
                              out.print( ctx.getPageDescription(ResourceList.PAGE_OBJ_CAL_COMPANY_PREFERENCE));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }

                            writeText(response,out,block1, block1Bytes);

        // Site map section, shown only with its view action.
        if ( ctx.getSecurityContext().hasAccess( ObjectActionInfo.PAGE_OBJ_SITE_MAP__view))
        {
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_SITE_MAP, ctx.getPageTitle(ResourceList.PAGE_OBJ_SITE_MAP), ResourceList.PAGE_OBJ_SITE_MAP, req));
                              out.print( ctx.getPageDescription( ResourceList.PAGE_OBJ_SITE_MAP));
                            writeText(response,out,block1, block1Bytes);
                              out.print( ctx.getGUIContext().getLook().endParagraph());
                            writeText(response,out,block1, block1Bytes);

        }
                            writeText(response,out,block1, block1Bytes);
                              // The back-link table is printed after the sections, so it appears
                              // below whichever sections were shown.
                              out.print( back_link.displayBackTable(ctx));
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block42, block42Bytes);

        }

          // Closes the body marker opened after the header. It is reached only when rendering
          // finished without an exception.
          ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));




                            writeText(response,out,block43, block43Bytes);

try
{   timer_server.stop();
        out.println("sPerformance += \"[Server (ms): " + timer_server.getDiff() + "]\";");
        // Records the server time per page id for the performance statistics.
        AustinPerformance.update(subMenu, timer_server.getDiff());
}
catch (Throwable t)
{
    t.printStackTrace();
}


                            writeText(response,out,block44, block44Bytes);

                        // The look's bottom row is written before the closing body and html tags.
                        out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
                            writeText(response,out,block45, block45Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);
                            writeText(response,out,block1, block1Bytes);

                            writeText(response,out,block2, block2Bytes);

                            writeText(response,out,block1, block1Bytes);
    }
    catch(Throwable e)
    {
        String errorText;
        //
        // determine the correct locale to use with the error message
        //
        String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

        // By default the error output is a script that sends the whole window, not just this
        // frame, to the static error page.
        StringBuffer txt = new StringBuffer("<script language=\"JavaScript\">\n" + "top.document.location.href = \"");
        txt.append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR));
        txt.append("?locale=");
        txt.append(locale);
        txt.append("\"\n" +
                   "</script>\n");
        errorText = txt.toString();
        try
        {
            // Exceptions other than AustinException are logged with their stack trace before the
            // error page is chosen.
            if ( !(e instanceof AustinException))
            {
                Logger.getLogger("jsp.footer").error("Not an AustinException", e);
            }
            // The stack trace replaces the redirect only when the exception_visible setting is
            // "true" and the context isAustin.
            if ( "true".equals(Configuration.getValue("exception_visible", "")) &&
                 ctx.isAustin() )
            {
                CharArrayWriter buffer = new CharArrayWriter(1000);

                PrintWriter history = new PrintWriter(buffer);
                e.printStackTrace(history);
                errorText = UtilBean.showError(ctx, buffer.toString());
                history.close();
            }
        }
        catch (Throwable t)
        {
            // ignore
        }
        finally
        {
                // Printing in finally guarantees that either the redirect script or the detail
                // text is emitted, even if building the detail failed.
                out.println(errorText);
        }
    }
    finally
    {
        

        try
        {
            // Cleans up the database context first, then closes the page marker and dumps the
            // performance log in a fresh transaction. The dump returns the profile id used by the
            // popup.
            ctx.getDBContext().cleanUp();

            ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
            ctx.getDBContext().useTransaction();
            int profileId = ctx.getPerfLog().dump();

            try
            {
                // The performance popup appears only when the session holds a PERF_POPUP entry. It
                // links to the profile analysis page with the dumped profile id.
                if ( (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && perfPopupAllowed)
                {
                    String popupName = "<b><u> Page Profile </u></b>";
                    String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                        "?profile_id=" + profileId;
                    String profilePopup = UtilBean.getSubmitButtonJS( ctx, popupName, "onClick=\"openTrigoPopupWin('" + url +
                        "'); return false;\"", false, null);
                    out.println( UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + profilePopup));
                }
            }
            catch (Throwable t)
            {
                // A popup failure is logged but does not stop the commit below.
                Logger.getLogger("jsp.footer").error("Could not display popup", t);
            }
            // Commits the transaction opened for the performance dump.
            ctx.getDBContext().commit();
        }
        catch (Throwable t)
        {
            // Any failure in the dump or commit rolls back and logs, without changing what the
            // user already received.
            ctx.getDBContext().rollback();
            t.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        }
        finally
        {
            // Cleanup runs again whether the commit succeeded or not.
            ctx.getDBContext().cleanUp();
        }

        // Pairs with the registration before the access check and runs after all database work for
        // the request.
        FuzaoThread.unregisterThread();

    }


    // A forward queued on the GUI context is followed only after rendering and cleanup. Output
    // already buffered is discarded first.
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
    {
        StringBuffer sb = new StringBuffer("");

        HashMap map = ctx.getGUIContext().getJSPForwardParams();

        int count = 0;
        // Entries become a query string: the first gets "?", the rest "&". A map holding a=1 and
        // b=2 gives "?a=1&b=2", in the map's iteration order. An empty or null map adds nothing.
        if (null != map && map.size() > 0)
        {
            Set entrySet = map.entrySet();
            for (Iterator it = entrySet.iterator(); it.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                if (count == 0)
                {
                    sb.append("?" + key + "=" + val + "");
                }
                else
                {
                    sb.append("&" + key + "=" + val + "");
                }
                count++;
            }
        }

        // The query is encoded as UTF-8 and each byte is turned into one ISO8859-1 character, so
        // "é" (two UTF-8 bytes) becomes two characters in the URI.
        String uri = ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");
        // Clearing the target before forwarding stops later requests from repeating this forward.
        ctx.getGUIContext().setJSPForwardURL(null);
        // The buffer is discarded so the target page starts a fresh response.
        out.clear();
        pageContext.forward(uri);
        return;
    }

      // Reached only when no forward was queued; these are the page's trailing newlines.
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);
      writeText(response,out,block1, block1Bytes);

  }
  catch (Throwable t)
  {
      // A SkipPageException means the page should stop quietly, so it is neither unwound nor
      // reported.
      if (!(t instanceof SkipPageException))
      {
          // unwind any pushed body writers before handing the error to the container
          while (out != null && out != webPageOut)
          {
              // Pops nested body writers until the page writer is current again, so the error page
              // writes to the real response.
              out = pageContext.popBody();
          }
          // Releases the current tag and its ancestors before control passes to the container's
          // error handling.
          releaseTags(jspTag);
          // Hands the exception to the container's error page handling for this page.
          pageContext.handlePageException(t);
      }
  }
  }
}
