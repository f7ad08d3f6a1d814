/*
 * Serves an HTML help page on logging in. Fixed template text is encoded to ISO-8859-1 bytes once,
 * when the class loads, and writeText picks between those bytes and plain character output for
 * each response. _jspService makes sure the session holds an AustinContext. If its security
 * context is not valid, the request is forwarded to the login-entry page. Otherwise the method
 * runs access checks, writes the help header and body, then cleans up the DB context and perf log,
 * and unregisters the thread in a finally block. It ends by forwarding to any URL left on the GUI
 * context, which replaces the trailing text.
 */
package jsp_servlet._help._home;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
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
 * The page servlet; as a StaleIndicator it lets the container ask, through _isStale, whether this
 * page or any of its included fragments has changed.
 */
public final class __login_home_help extends JspBase implements StaleIndicator   {


/**
 * Starts true and is cleared by getBytes if the ISO-8859-1 charset is missing; once false,
 * writeText always takes the character path. It must be declared before the blockNBytes fields:
 * static initializers run in textual order, so a later declaration would reset the flag to true
 * after getBytes had cleared it.
 */
private static boolean encodedBytesOk = true;
/**
 * Charset used to pre-encode every template block; hasEncodingChanged also accepts it as a
 * response encoding that matches those bytes.
 */
private static final String originalEncoding = "ISO-8859-1";

/**
 * Each blockN text is paired with blockNBytes, which holds the same characters encoded as
 * ISO-8859-1, so writeText can write either form.
 */
private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Computed once at class load through getBytes; if encoding fails it is null, and encodedBytesOk
 * is then false, so writeText never touches the null array.
 */
private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n- {COPYRIGHT-END} -->\n\n");

private static final String block1 = "\n";
private static final byte[] block1Bytes = getBytes("\n");

private static final String block2 = "\n\n";
private static final byte[] block2Bytes = getBytes("\n\n");

private static final String block3 = "\n\n\n";
private static final byte[] block3Bytes = getBytes("\n\n\n");

private static final String block4 = "\n<html ";
private static final byte[] block4Bytes = getBytes("\n<html ");

private static final String block5 = " dir=\"RTL\" ";
private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");

private static final String block6 = ">\n";
private static final byte[] block6Bytes = getBytes(">\n");

private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
private static final byte[] block7Bytes = getBytes("\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");

private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
private static final byte[] block8Bytes = getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");

private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
private static final byte[] block9Bytes = getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");

private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I login to Prodex?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nProdex is a web-based application. It can be accessed through a Browser. To start using Prodex,\nsimply type <a href=\"http://www.prodex.example/\">http://www.prodex.example/</a> in your browser and click on Customer Login\non the upper-right portion of the page.\n<br>\n<br>\nUpon seeing the login screen, enter the username and password you have been provided with, and your supplier company\ncode.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
private static final byte[] block10Bytes = getBytes("\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I login to Prodex?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nProdex is a web-based application. It can be accessed through a Browser. To start using Prodex,\nsimply type <a href=\"http://www.prodex.example/\">http://www.prodex.example/</a> in your browser and click on Customer Login\non the upper-right portion of the page.\n<br>\n<br>\nUpon seeing the login screen, enter the username and password you have been provided with, and your supplier company\ncode.\n      </p>\n    </td>\n  </tr>\n</table>\n\n");

private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
private static final byte[] block11Bytes = getBytes("\n\n\n\n            <p>&nbsp;</p>\n");

       
    
       /**
        * Page resource id for this page. It drives the page URL, page id, perf log label, access
        * checks and the current submenu. It is static, so every request shares one value.
        */
       static int subMenu = ResourceList.HELP_SYSTEM_LOGIN; 
       static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/login_home_help.jsp#1 $";
       static final String cvsTagName = "$Name$";

       private static JspFunctionMapper jspxFnmap = JspFunctionMapper.getInstance();
      
       /**
        * Walks from the given tag up through its parents, calling release on each classic Tag and
        * ignoring any exception it throws; SimpleTags are only stepped over. With a null tag the
        * loop does not run, and _jspService never assigns its tag variable, so its call here does
        * nothing.
        */
       private static void releaseTags(JspTag tag){
        Object current = tag;

        while(current != null)
        {
            if(current instanceof Tag)
            {
                Tag classicTag = (Tag)current;
                // The parent is read before release so the walk can still go on if release resets
                // the tag's fields.
                current = ((Tag) (current)).getParent();

                try
                {
                    classicTag.release();
                }
                catch(Exception ignored) {}
            } else
            {
                // Any JspTag that is not a Tag must be a SimpleTag here, or this cast throws
                // ClassCastException.
                current = ((SimpleTag)current).getParent();
            }
        }
    }


    /**
     * The servlet context is cast to StaleChecker, so the container's context must implement that
     * interface.
     */
    public boolean _isStale() {
         return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }
    /**
     * Checks the page source and four included fragments, each against its recorded timestamp, and
     * returns true as soon as one is stale; false means all five are current.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/home/login_home_help.jsp", 1196976799000L,"9.2.2.0", "America/Los_Angeles"))
        return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
        return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L,"9.2.2.0", "America/Los_Angeles"))
        return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L,"9.2.2.0", "America/Los_Angeles"))
        return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L,"9.2.2.0", "America/Los_Angeles"))
        return true;
  return false;
    }




/**
 * The fast path hands the pre-encoded bytes to the writer, which must then be a ByteWriter. When
 * encoding failed at load or the response charset differs, print is used instead, so the writer
 * encodes the text itself. For example, a response in UTF-8 makes hasEncodingChanged return true,
 * so the block is printed rather than copied as ISO-8859-1 bytes.
 */
private static void writeText(ServletResponse out, JspWriter writer, String text, byte[] bytes) throws IOException {
    if (encodedBytesOk && !(hasEncodingChanged(out))) {
      ((ByteWriter) writer).write(bytes, text);
    } else {
      writer.print(text);
    }
  }

  /**
   * Returns false only for encoding names whose output the ISO-8859-1 bytes fit: ISO-8859-1,
   * Cp1252, ISO8859_1 and ASCII. Any other name returns true, and so does a null encoding, because
   * equals(null) is false in both tests.
   */
  private static boolean hasEncodingChanged(ServletResponse out){
    String encoding = out.getCharacterEncoding();
    if ("ISO-8859-1".equals(encoding) ||
        "Cp1252".equals(encoding)     || 
        "ISO8859_1".equals(encoding)  ||
        "ASCII".equals(encoding)) {
      return false;
    } else if (originalEncoding.equals(encoding)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Encodes with originalEncoding and returns null if the charset is unsupported, clearing
   * encodedBytesOk so no caller relies on the missing bytes.
   */
  private static byte[] getBytes(String chars) {
       byte[] bytes = null;
       try{
         bytes = chars.getBytes(originalEncoding);
       }catch(UnsupportedEncodingException e){
           encodedBytesOk = false;
       }
       return bytes;
   }

    /**
     * The request either forwards to login, renders the page, or renders and then forwards to a
     * URL queued on the GUI context. A Throwable from rendering becomes an error script; a
     * Throwable outside that part goes to the page context's exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

        ServletContext application = getServletConfig().getServletContext();
        final __login_home_help page = this;

        JspWriter out = null;
        JspTag tag = null;

        JspFactory jspxFactory = null;
        PageContext pageContext = null;


        jspxFactory = JspFactory.getDefaultFactory();
        // The page context is given no error page, takes part in the session, and uses an
        // 8192-char buffer with autoflush on. The buffer is what lets out.clear drop earlier
        // output before each forward.
        pageContext = jspxFactory.getPageContext(
                    this, request, response, null, true, 8192, true);

        // Set before any output. It names the same charset as the pre-encoded blocks, so writeText
        // can use the byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        out = pageContext.getOut();

        // Keeps the top-level writer so the outer catch can pop nested body writers until out
        // points back at it.
        JspWriter writer = out;

        // getSession(true) creates a session if needed, so the synchronized block below always has
        // a session object to lock.
        HttpSession session = request.getSession(true);

        try
        {

            // write template text

            writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
            // Single newline blocks all reuse the shared block1Bytes array; writing them one by
            // one gives the same output as one longer block.
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
    
     
            // write header 
            writeText(response, out, "\n\n\n", block3Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);

            // Runs while the text written so far still fits in the 8192-char buffer, so the
            // response is not yet committed and headers can still change.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n\n\n", block3Bytes);
    
            AustinContext ctx = null; 
    
            // Locks on the session so two requests of one session cannot each create and store
            // their own AustinContext under "ctx".
            synchronized(session)
            {
                // Session scope keeps one context per session across requests; a new session
                // starts with a fresh AustinContext.
                ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if(ctx == null)
                {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);

                }
            }

            // Set BIDI
            writeText(response, out, "\n<html ", block4Bytes);

                // Adds dir="RTL" to the html tag when the context locale is in a bidi region;
                // otherwise the tag has no direction attribute.
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                    writeText(response, out, " dir=\"RTL\" ", block5Bytes);
                }
            
            // Closes the html start tag, whether or not the RTL attribute was written.
            writeText(response, out, ">\n", block6Bytes);
           
            // Stays true in this method and gates the perf profile link in the finally block.
            boolean showPerfPopup = true;
    
            // The request is wrapped once, and that wrapper is used for every parameter, URI and
            // encoding read below.
            FuzaoRequest r = new FuzaoRequest(request); 

            // Support for automated login
            String automatedLogin = StringUtils.checkString(r.getParameter("trigo_login"), null);
            // When checkString yields a non-null trigo_login value, the context is set up from the
            // request before the validity check below, so that request is not sent to the login
            // page if this makes the security context valid.
            if (null != automatedLogin)
            {
                ctx.initializeContextFromRequest(r);
            }
            
            // not logged in yet: remember where to come back to and forward to the login page
            if( !ctx.getSecurityContext().isValid() )
            {
                String forwardURL = null;
                // The return URL is kept only for the secure-invoker page or an automated login.
                // Otherwise null is stored, which clears any earlier forward URL. For example,
                // /page?trigo_login=x gives "/page?trigo_login=x".
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != automatedLogin)
                {
                    forwardURL = r.getRequestURI() + "?" + r.getQueryString();
                }
                
                ctx.getGUIContext().setJSPForwardURL(forwardURL);

            writeText(response, out, "\n", block1Bytes);
            // Drops the buffered template text so the forward starts with an empty body; clear
            // throws if the buffer was already flushed.
            out.clear();
    
            String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            
            String encoding = r.getCharacterEncoding();
            // Falls back to ISO-8859-1 when the request names no encoding; it is used only when
            // building a URI with parameters.
            if (encoding == null) encoding = "ISO-8859-1";
            String[][] params1 = new String[][]
            { 
            
            };
    
            // params1 is an empty array, so the plain forward branch is the one taken. The return
            // after it comes before the try at 301, so none of the later cleanup or thread
            // unregistration runs on the login path.
            if( params1.length == 0 )
                pageContext.forward(url);
            else
                pageContext.forward(HttpParsing.makeURI(url, params1, encoding));

            // don't write the rest of the page
                return;

           }
    

    
            try
            {
            // Registers this page's URL with the current thread; unregisterThread in the finally
            // block below undoes it.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    
               
            // Resets the perf log, then opens a section labelled "Page::" plus the page URL; the
            // finally block closes it with the same label.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
            

            int objectActionId;
        		// The view action id is looked up from the page id with "__view" appended.
        		objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view" );
            	
                boolean fAccess = ctx.getSecurityContext().hasAccess(objectActionId);
                // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
                // SERVER__view, are granted access whatever hasAccess returned.
                if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
                    ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||
                    ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                	fAccess = true;
                }
    
                // Denial needs both missing access and a subMenu outside the listed exempt pages;
                // an exempt page is never denied here.
                boolean bDeny = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
                                !fAccess && 
                                subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && 
                                subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                                subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
    
                // The page counts as Austin-only blocked when its flag is set and the context is
                // not Austin. Either condition marks the context invalid only for page ids not
                // starting with "HELP_": "HELP_X" keeps validity, "ADMIN_X" loses it. No later
                // step in this method checks validity, so the body is written either way.
                boolean bAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();        
                        
                // pages whose id starts with HELP_ stay accessible
                if ( (bDeny || bAustinOnly)  && (ctx.getPageId(subMenu).indexOf("HELP_") != 0) )          
                    ctx.setValid(false);
                    

                // set the current submenu
                ctx.getGUIContext().setCurrentSubMenu(subMenu);                    
    
                ctx.getCompanyId();        
           
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);

            // Opens the header table and the bold title cell; the next line fills in the title
            // text.
            writeText(response, out, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", block7Bytes);
            // The title comes from the context's message resources, so it follows the context's
            // locale; print encodes it for the actual response charset.
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
            writeText(response, out, "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", block8Bytes);
            // Supplies the search form's action URL. The form, search link and release-notes link
            // all sit inside an HTML comment in the template, so browsers do not show them.
            out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
            writeText(response, out, "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", block9Bytes);

            // The body is fixed help text and is not localized, unlike the title above.
            writeText(response, out, "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I login to Prodex?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nProdex is a web-based application. It can be accessed through a Browser. To start using Prodex,\nsimply type <a href=\"http://www.prodex.example/\">http://www.prodex.example/</a> in your browser and click on Customer Login\non the upper-right portion of the page.\n<br>\n<br>\nUpon seeing the login screen, enter the username and password you have been provided with, and your supplier company\ncode.\n      </p>\n    </td>\n  </tr>\n</table>\n\n", block10Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);

            // Closes the body with an empty paragraph; the blank lines after it only add
            // whitespace.
            writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", block11Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);

            }
            catch(Throwable ex)
            {
               // The error script sends the whole window (top) to the static error page, passing
               // the user's locale setting as a query value; a missing setting becomes an empty
               // string.
               String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");

               String s1 = new StringBuilder().append("<script language=\"JavaScript\">\ntop.document.location.href = \"")
               .append(com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR))
               .append("?locale=")
               .append(locale)
               .append("\"")
               .append("\n").append("</script>\n")
               .toString();

               try{
                   // Only non-AustinException throwables are logged here, under the jsp.footer
                   // logger.
                   if( ! (ex instanceof AustinException ) )
                        Logger.getLogger("jsp.footer").error("Not an AustinException", ex);

                   String visible = Configuration.getValue("exception_visible", "");
                   // The stack trace replaces the redirect script only when the exception_visible
                   // setting is exactly "true" and the context is Austin; otherwise the user is
                   // just redirected.
                   if ("true".equals(visible) && ctx.isAustin())
                   {
                       CharArrayWriter cw = new CharArrayWriter(1000);
                       PrintWriter pw = new PrintWriter(cw);
                       ex.printStackTrace(pw);
                       s1 = UtilBean.showError(ctx, cw.toString());                       

                       pw.close();               
                   }
                    
               }
               catch( Throwable ignored )
               {
               }
               finally
               {
                   // Printed in finally, so the redirect script still goes out even if logging,
                   // reading config or formatting the trace throws.
                   out.println(s1);
               }
           }
            finally
            {
                try
                {
                        // DB resources are cleaned before the perf section ends. A transaction is
                        // then started for dump, which stores the profile and returns its id, and
                        // commit at the end makes it permanent.
                        ctx.getDBContext().cleanUp();
                        
                        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

                        ctx.getDBContext().useTransaction();
                        // The returned id becomes the profile_id query value in the popup link
                        // below.
                        int profileId = ctx.getPerfLog().dump();
                        
                        try
                        {
                            // offer a link to the page profile when perf popups are on
                            if( ctx.getSessionContext().getFromSession("PERF_POPUP") != null  && showPerfPopup) {
                                // Built only when the session holds PERF_POPUP. For example,
                                // profile id 42 gives a link to the profile analysis page with
                                // "?profile_id=42".
                                String pageURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profileId;
       		
                                String s = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + pageURL + "'); return false;\"", false, null);
                                String resultString = "Profile info for " + profileId + " ready at "+ s;

                                out.println( UtilBean.showResult(ctx, resultString));
                            }
                        }
                        catch( Throwable t )
                        {
                            // A failure to build or print the popup is logged but does not stop
                            // the commit below.
                            Logger.getLogger("jsp.footer").error("Could not display popup", t);
                        }
                        ctx.getDBContext().commit();
                }
                catch(Throwable aex)
                {
                    // Any failure in cleanup, perf logging, dump or commit rolls back the
                    // transaction and is both printed and logged; cleanUp in finally then runs
                    // either way.
                    ctx.getDBContext().rollback();
                    aex.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", aex);
                }
                finally
                {    
                	ctx.getDBContext().cleanUp();
                }
                // Pairs with registerJSP at the start of rendering, so the thread is unregistered
                // on both the normal and the error path.
                FuzaoThread.unregisterThread();
            }  
            
            // A forward URL set on the GUI context during rendering replaces the rest of the page,
            // using the parameters stored with it.
            if (null != ctx && 
                null != ctx.getGUIContext() && 
                ctx.getGUIContext().isJSPForwardSet())
            {
                StringBuffer forwardParametersSb = new StringBuffer("");
                
                HashMap forwardParametersHM = ctx.getGUIContext().getJSPForwardParams();                
                if (null != forwardParametersHM && forwardParametersHM.size() > 0)
                {
                    Set theEntries = forwardParametersHM.entrySet();
                    Iterator theIter = theEntries.iterator();
                    // The counter makes the first parameter start with "?" and the rest with "&".
                    // For example, a map holding a=1 and b=2 gives "?a=1&b=2", in HashMap
                    // iteration order.
                    int i = 0;
                    
                    while (theIter.hasNext())
                    {
                        Map.Entry theEntry = (Map.Entry)theIter.next();
                        String theName = (String)theEntry.getKey();
                        String theValue = (String)theEntry.getValue();
                    
                        if (i==0)
                            forwardParametersSb.append("?" + theName + "=" + theValue + "");
                        else
                            forwardParametersSb.append("&" + theName + "=" + theValue + "");
                        i++;
                    }
                }
                
                String retURL = ctx.getGUIContext().getJSPForwardURL();
                // The query is encoded as UTF-8 and the bytes are read back as ISO8859-1, so each
                // UTF-8 byte becomes one char: "é" (two UTF-8 bytes) becomes two chars in the URL.
                retURL += new String(forwardParametersSb.toString().getBytes("UTF-8"), "ISO8859-1");
                // Cleared before forwarding so a later request in the same session does not
                // forward again.
                ctx.getGUIContext().setJSPForwardURL(null);
               
                // Drops the rendered page from the buffer so only the target's output is sent;
                // clear throws if the buffer was already flushed.
                out.clear();
                pageContext.forward(retURL);
                return;
            }            
            // Trailing newlines, written only when no forward took place.
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
        }
        catch(Throwable t)
        {
            // SkipPageException ends the page quietly. Any other throwable pops nested body
            // writers back to the top-level writer, releases tags, and is passed to the page
            // context's exception handling.
            if(!(t instanceof SkipPageException))
            {
                while (out != null && out != writer)
                {
                    out = pageContext.popBody();
                }
                releaseTags(tag);
                pageContext.handlePageException(t);
            }
        }
    }
        
}
