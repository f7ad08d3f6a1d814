/*
 * Renders a fixed help page about aggregation for a user of the session-scoped application
 * context. Each request fetches or creates an AustinContext in the session and forwards to the
 * login page when its security context is not valid. Otherwise it writes a header with a localized
 * title and search URL, followed by static body text. All text goes through writeText, which emits
 * prebuilt ISO-8859-1 bytes when the response encoding is compatible and prints the string
 * otherwise. Around the body the page registers itself with the thread, times itself in the
 * context's perf log, and then cleans up and commits the DB context. A forward URL left in the GUI
 * context at the end redirects the request instead of finishing the page.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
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
 * Servlet for the page; implementing StaleIndicator lets the container call _isStale to learn
 * whether the page or one of its included fragments is reported stale.
 */
public final class __aggregation_help
  extends JspBase implements StaleIndicator
{
  /**
   * Indicates whether or not encoded bytes can be written out.  This will
   * be false when the original char encoding is not supported.
   */
  private static boolean encodedBytesOk = true;

  /**
   * The default character encoding.  This is the char encoding that is 
   * used to read the jsp and is the char encoding that the precompiled
   * constants are in.  It is also the char encoding that is used to
   * encode the constants if necessary.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Each text block is paired with a byte array built from it below, and _jspService passes the
   * same text as a literal together with that array. The two must stay identical, since writeText
   * writes the bytes on some requests and the literal on others, depending on the response
   * encoding.
   */
  private static final String copyrightBlock = 
"<!-- {COPYRIGHT-TOP} -\n" +
"- Licensed Materials - Property of Northwind Vendor\n" +
"- 5724-I68\n" +
"-\n" +
"- (C) Copyright Northwind Vendor Ltd. 2000, 2006\n" +
"-\n" +
"- US Government Users Restricted Rights - Use, duplication, or\n" +
"- disclosure restricted by GSA ADP Schedule Contract with Northwind Vendor Ltd.\n" +
"- {COPYRIGHT-END} -->\n" +
"\n";



  /**
   * These byte arrays are built during class initialization after encodedBytesOk has already been
   * set to true, so a false written by getBytes for an unsupported encoding persists; declaring
   * the flag below them would let its initializer reset it to true.
   */
  private static final byte[] copyrightBlockBytes = getBytes(copyrightBlock);

  /**
   * Single newline, reused by most of the whitespace-only writes in _jspService.
   */
  private static final String newlineBlock = 
"\n";



  private static final byte[] newlineBlockBytes = getBytes(newlineBlock);

  private static final String twoNewlinesBlock = 
"\n" +
"\n";



  private static final byte[] twoNewlinesBlockBytes = getBytes(twoNewlinesBlock);

  private static final String threeNewlinesBlock = 
"\n" +
"\n" +
"\n";



  private static final byte[] threeNewlinesBlockBytes = getBytes(threeNewlinesBlock);

  /**
   * The opening html tag is split across three blocks so the right-to-left dir attribute can be
   * written between them only for bidi locales; without it the tag comes out as an html tag with a
   * trailing space.
   */
  private static final String htmlOpenBlock = 
"\n" +
"<html ";



  private static final byte[] htmlOpenBlockBytes = getBytes(htmlOpenBlock);

  private static final String rtlAttributeBlock = 
" dir=\"RTL\" ";



  private static final byte[] rtlAttributeBlockBytes = getBytes(rtlAttributeBlock);

  private static final String htmlCloseBlock = 
">\n";



  private static final byte[] htmlCloseBlockBytes = getBytes(htmlCloseBlock);

  /**
   * Ends inside an open bold element of the title cell; _jspService prints the localized help
   * title right after it, and searchFormStartBlock closes the element.
   */
  private static final String searchScriptBlock = 
"\n" +
"\n" +
"<script>\n" +
"// check if string has a space in it!\n" +
"// returns true if sText is a valid string\n" +
"function isStringValid(sText) {\n" +
"	if (sText == null || sText == \"\")\n" +
"        return false;\n" +
"\n" +
"    //    for (var i=0; i<sText.length; i++) {\n" +
"    //        var c = sText.charAt(i);\n" +
"    //        if (c == '')\n" +
"    //            return false;\n" +
"    //    }\n" +
"    return true;\n" +
"}\n" +
"\n" +
"function search_text() {\n" +
"    var f = document.search_form;\n" +
"    var text = f.input_text.value;\n" +
"    if (isStringValid(text)) {\n" +
"        f.input_text.value = text.toUpperCase();\n" +
"        f.submit();\n" +
"    }\n" +
"    else {\n" +
"        alert(\"Please provide a keyword to perform a search\");;\n" +
"    }\n" +
"    return false;\n" +
"\n" +
"}\n" +
"</script>\n" +
"\n" +
"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
"        <tr>\n" +
"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
"              <tr>\n" +
"				        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
"                <td valign='middle' span class='title' width='100%' height='41'><b>";



  private static final byte[] searchScriptBlockBytes = getBytes(searchScriptBlock);

  /**
   * Ends inside the single-quoted action attribute of the search form so the help search URL can
   * be printed next. The release notes link and the form sit inside an HTML comment, so the
   * browser does not display them although the URL is still written.
   */
  private static final String searchFormStartBlock = 
"</b><br></td>\n" +
"                <td>\n" +
"<!--\n" +
"                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" +
"                  <tr>\n" +
"                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" +
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
"                    <td valign='middle' width='10' nowrap>\n" +
"                        <form name='search_form' method=post action='";



  private static final byte[] searchFormStartBlockBytes = getBytes(searchFormStartBlock);

  /**
   * Starts by closing the action attribute quote left open by searchFormStartBlock, then closes
   * the HTML comment and the header tables.
   */
  private static final String searchFormEndBlock = 
"'>\n" +
"                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" +
"                    </td>\n" +
"                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" +
"				            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" +
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
"                  </tr>\n" +
"                </table>\n" +
"\n" +
"-->\n" +
"                </td>\n" +
"              </tr>\n" +
"            </table>\n" +
"<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" +
"          </td>\n" +
"        </tr>\n" +
"      </table>\n" +
"<br>";



  private static final byte[] searchFormEndBlockBytes = getBytes(searchFormEndBlock);

  /**
   * Description of the aggregation module shown as the page body; it holds no dynamic values.
   */
  private static final String aggregationIntroBlock = 
"\n" +
"\n" +
"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
"  <tr>\n" +
"    <td span class=\"subtitle\"><br>\n" +
"      <p>Aggregation: To gather into a mass, sum or whole.</p>\n" +
"      <p>&nbsp;</p>\n" +
"    </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p>Aggregation is the tool that is used to create supplier catalogs from\n" +
"        various sources of data. Aggregation consists of defining and conducting\n" +
"        numerous data and file feeds into Trigo that would, through assembling\n" +
"        all of the pieces of data, create a product catalog that is complete and\n" +
"        easily browsed. This module is composed of 2 components:</p>\n" +
"      </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p>&nbsp;</p>\n" +
"    </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p><b>1. Console</b><br><br>\n" +
"      	The console acts as a control center for aggregating data into Trigo.\n" +
"        It lists all of the Feeds that have been created for aggregation purposes. Feeds\n" +
"        let you define, populate and modify various Trigo Entities such as Catalogs,\n" +
"        Category Trees and Maps, the feed's target, using imported data. From the console you can define new\n" +
"        feeds, delete feeds and browse the configuration of existing feeds. </p>\n" +
"\n" +
"      <p>Aggregation of data into trigo using the feeds console is a three step process.<br>\n" +
"\n" +
"        <ul>\n" +
"<li> a user must create a feed through which all data will be imported from its source into Trigo.\n" +
"<li> once a feed is created it can be used to import data into Trigo by fetching the relevant files using the <b><u>fetch</u></b> &nbsp;\n" +
"             <img src='../../images/newlook/action_go_icon.gif'> &nbsp; button of the feed.\n" +
"<li> once you have fetched one or more files, you use the <b><u>load</u></b> &nbsp;\n" +
"             <img src='../../images/newlook/action_go_icon.gif'> &nbsp; button of the feed to perform the actual aggregation. This\n" +
"             is the step that populates/modifies the Trigo entity (catalog, category tree, item set, etc.) that is the target of the feed.             This action is performed through the scheduler and is the job that does the major portion of the data transfer work.\n" +
"        </ul>\n" +
"        <br>\n" +
"\n" +
"      <p><b>2. Create | Edit</b><br><br>\n" +
"      	The Create/Edit screen provides the user the opportunity to view and\n" +
"        modify all previously defined components of data feeds and syndications.\n" +
"      </p>\n" +
"    </td>\n" +
"  </tr>\n" +
"</table>\n" +
"\n";



  private static final byte[] aggregationIntroBlockBytes = getBytes(aggregationIntroBlock);

  /**
   * Spacer paragraph written after the body text.
   */
  private static final String emptyParagraphBlock = 
"\n" +
"\n" +
"\n" +
"\n" +
"            <p>&nbsp;</p>\n";



  private static final byte[] emptyParagraphBlockBytes = getBytes(emptyParagraphBlock);

    /**
     * Resource id that identifies this page to the context. It drives the page URL, page id, perf
     * log label and current sub menu, and the login and access checks compare it with other page
     * ids.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_AGGREGATION;

	/* this is the cvs id information */
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/aggregation_help.jsp#1 $";
	static final String cvsTagName = "$Name$";

  /**
   * This releases all of the tags that were used in the JSP page.
   * We basically walk the tag tree and release all of the Tag objects
   */
  private static void releaseTags(JspTag tag) {
    // Walks from the given tag up through its ancestors. A classic Tag has its parent read before
    // release() is called, so the walk does not rely on the tag's state afterwards, while a
    // SimpleTag is only passed through.
    JspTag current = tag;

    while (current != null) {
      if (current instanceof Tag) {
        Tag thisTag = (Tag) current;
        current = ((Tag) current).getParent();
        // A failing release is ignored so the remaining ancestors are still released.
        try { thisTag.release(); } catch (Exception ignore) {}
      } else {
        current = ((SimpleTag) current).getParent();
      }
    }
  }
  
  private static JspFunctionMapper functionMapper = 
    JspFunctionMapper.getInstance();
  
  /**
   * Delegates to the static check, handing over the servlet context, which must implement
   * StaleChecker or the cast throws ClassCastException.
   */
  public boolean _isStale() {
    return __aggregation_help._staticIsStale(
      (StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Asks the checker about the page itself and then each of its four included fragments in turn,
   * with the fixed arguments given for each. It returns true at the first one reported stale and
   * false only when none is.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale(
      "/help/aggregation/aggregation_help.jsp", 1196976798000L, "9.2.2.0", 
        "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale(
      "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", 
        "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale(
      "//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", 
        "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale(
      "//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", 
        "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale(
      "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", 
        "America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * Writes out the text.  The precompiled bytes are written when they could
   * be encoded and the declared encoding has not changed; otherwise the
   * string is printed with the declared encoding.
   */
  private static void writeText(ServletResponse response, JspWriter out, String input, byte[] buf) 
                               throws IOException {
    // The byte path needs both a successful encoding at class load and a compatible response
    // encoding, and it casts out to the container's ByteWriter. For example, a response encoding
    // of UTF-8 makes hasEncodingChanged return true, so the string is printed and the writer
    // encodes it.
    if (encodedBytesOk && !hasEncodingChanged(response)) {
      ((ByteWriter) out).write(buf, input);
    } else {
      out.print(input);
    }
  }

  /**
   * Returns false if we can still write out encoded bytes.  If we can't
   * return true
   */
  private static boolean hasEncodingChanged(ServletResponse response) {
    // Compares the response encoding against names treated as compatible with the prebuilt Latin-1
    // bytes; a null encoding matches none of them and so counts as changed.
    String encoding = response.getCharacterEncoding();

    if ("ISO-8859-1".equals(encoding) ||
	"Cp1252".equals(encoding) ||
	"ISO8859_1".equals(encoding) ||
	"ASCII".equals(encoding)) {
      return false;
    } else if ("ISO-8859-1".equals(encoding)) {
      return false;
    } else { 
      return true;
    }
  }

  /**
   * Returns the bytes in the given string.
   * This method wraps the String.getBytes method so that the 
   * UnsupportedEncodingException can be handled.  If the exception
   * is hit, null will be returned.
   */
  private static byte[] getBytes(String s) {
    try {
      // Runs during class initialization for each block. On UnsupportedEncodingException it clears
      // encodedBytesOk and returns null; writeText checks that flag before touching the array, so
      // the null is never written.
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException ex) {
      encodedBytesOk = false;
    }
    return (byte[]) null;
  }

  /**
   * Handles each request in order: writes the prologue, obtains the session context, sends users
   * without a valid security context to login, renders the page inside a timed block with DB
   * cleanup, then honours any pending forward. Failures outside the inner block go to the page
   * context's error handling.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    getServletConfig().getServletContext();

    JspTag tag = null;

    // The arguments request a session, an 8192-character buffer and auto-flush; the out.clear()
    // calls in the login and forward paths only work while the output written so far still sits
    // unflushed in that buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    // Keeps the top-level writer so the outer handler can pop nested body writers back to it.
    JspWriter _jspx_out = out;

    // Creates the session when absent; the session object then serves as the lock for creating the
    // context.
    HttpSession session = request.getSession(true);

    try {
      writeText(response, out, 
"<!-- {COPYRIGHT-TOP} -\n" +
"- Licensed Materials - Property of Northwind Vendor\n" +
"- 5724-I68\n" +
"-\n" +
"- (C) Copyright Northwind Vendor Ltd. 2000, 2006\n" +
"-\n" +
"- US Government Users Restricted Rights - Use, duplication, or\n" +
"- disclosure restricted by GSA ADP Schedule Contract with Northwind Vendor Ltd.\n" +
"- {COPYRIGHT-END} -->\n" +
"\n", copyrightBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n", twoNewlinesBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n" +
"\n", threeNewlinesBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n", twoNewlinesBlockBytes);

      HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText(response, out, 
"\n" +
"\n", twoNewlinesBlockBytes);
      writeText(response, out, 
"\n" +
"\n" +
"\n", threeNewlinesBlockBytes);

  AustinContext ctx;
  // Locking on the session makes lookup and creation one step, so concurrent requests holding the
  // same session object don't each store their own context.
  synchronized (session)
  {
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null)
    {
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }

      writeText(response, out, 
"\n" +
"<html ", htmlOpenBlockBytes);
      
      // For a bidi locale in the context, adds the right-to-left dir attribute between the two
      // halves of the html tag.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
        writeText(response, out, 
" dir=\"RTL\" ", rtlAttributeBlockBytes);
      }
      
      writeText(response, out, 
">\n", htmlCloseBlockBytes);


		// Wraps the request for the parameter and URI reads below and for reinitialising the
		// context.
		FuzaoRequest new_request = new FuzaoRequest(request);
	  // Gates the performance popup in the finally block; it is not reassigned in this method.
	  boolean spit_exceptions = true;
  // a login request re-initialises the context from the request
	String incomingLoginPage = StringUtils.checkString(new_request.getParameter("trigo_login"), null);
 // When the login parameter yields a non-null value, the context reloads itself from this request
 // before the validity check below.
 if (null != incomingLoginPage)
 {
   ctx.initializeContextFromRequest(new_request);
 }

 // A context whose security context is not valid is treated as not signed in.
 boolean rights = ctx.getSecurityContext().isValid();

 if (!rights)
 {
  String forwardURL = null;
  // The current address is kept only for the secure-invoker page or a login request; otherwise
  // null is stored, which clears any forward URL set earlier in the GUI context.
  if ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
    || (null != incomingLoginPage ))
  {
	  // Rebuilds the current address from URI and query string, e.g. path
	  // /help/aggregation/aggregation_help.jsp with query a=1 gives that path followed by ?a=1.
	  forwardURL = new_request.getRequestURI() + "?" + new_request.getQueryString();
  }
  ctx.getGUIContext().setJSPForwardURL(forwardURL);

  writeText(response, out, 
"\n", newlineBlockBytes);
   // Discards the buffered prologue so the forwarded login page starts with an empty response
   // body.
   out.clear();

   String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
   String[][] forwardParams = new String[0][];
   String encoding = new_request.getCharacterEncoding();
   if (encoding == null)
   {
     encoding = "ISO-8859-1";
   }
   // forwardParams is created empty just above, so this branch is taken and the login URL is
   // forwarded unchanged; the encoding only matters for the makeURI call.
   if (forwardParams.length == 0)
   {
     pageContext.forward(loginURL);
     // Returning here happens before registerJSP and the perf timing, so there is no thread
     // registration or timer to undo.
     return;
   }
   pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
   return;
 }
 
 // Anything thrown while rendering is caught below and turned into an error script; the finally
 // block then runs DB cleanup, perf logging and thread unregistration.
 try
 {
   // register the JSP name with the thread local instance.
   // FuzaoThread.unregisterThread() called in finally below.
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

   // init the timer from the context
   ctx.getPerfLog().reset();
   // The same label is passed to end() in the finally block, closing this timing.
   ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
   
  // figure out our security for this item
  String thisPageID  = ctx.getPageId(subMenu);
  // Looks up the action id for the page's view permission, whose name is the page id with "__view"
  // appended.
  int this_action_id  = ObjectActionInfo.getObjectActionId(thisPageID + "__view");
  boolean viewable  = ctx.getSecurityContext().hasAccess(this_action_id);
  // Some pages count as viewable regardless of access: the enterprise page and any whose action
  // name ends in PANE__view or SERVER__view, e.g. an action named X_PANE__view.
  if (ObjectActionInfo.getObjectActionName(this_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE" + "__view")
    || ObjectActionInfo.getObjectActionName(this_action_id).endsWith("PANE" + "__view")
    || ObjectActionInfo.getObjectActionName(this_action_id).endsWith("SERVER" + "__view"))
  {
    viewable  = true;
  }

  // True only when the user lacks view access and the page is none of the exempt pages listed.
  boolean invalidItem = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE)
  	&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)
  	&& (!viewable)
  	&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
  	&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)
  	&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
  	&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)
  	;
  // Flags a page marked Austin-only when the context is not Austin.
  boolean invalidAUI = ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin());
     

  // help pages stay valid even without view access
  if ((invalidItem || invalidAUI) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
  {
    // This only marks the context, and rendering below continues. For a page id starting with
    // HELP_, indexOf returns 0 and the context stays valid even when either flag is set.
    ctx.setValid(false);
  }

  // Records this page as the current sub menu in the GUI context.
  ctx.getGUIContext().setCurrentSubMenu(subMenu);
  ctx.getCompanyId();


      writeText(response, out, 
"\n" +
"\n", twoNewlinesBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n" +
"<script>\n" +
"// check if string has a space in it!\n" +
"// returns true if sText is a valid string\n" +
"function isStringValid(sText) {\n" +
"	if (sText == null || sText == \"\")\n" +
"        return false;\n" +
"\n" +
"    //    for (var i=0; i<sText.length; i++) {\n" +
"    //        var c = sText.charAt(i);\n" +
"    //        if (c == '')\n" +
"    //            return false;\n" +
"    //    }\n" +
"    return true;\n" +
"}\n" +
"\n" +
"function search_text() {\n" +
"    var f = document.search_form;\n" +
"    var text = f.input_text.value;\n" +
"    if (isStringValid(text)) {\n" +
"        f.input_text.value = text.toUpperCase();\n" +
"        f.submit();\n" +
"    }\n" +
"    else {\n" +
"        alert(\"Please provide a keyword to perform a search\");;\n" +
"    }\n" +
"    return false;\n" +
"\n" +
"}\n" +
"</script>\n" +
"\n" +
"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
"        <tr>\n" +
"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
"              <tr>\n" +
"				        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
"                <td valign='middle' span class='title' width='100%' height='41'><b>", searchScriptBlockBytes);
      
        // The localized help title fills the bold title cell opened by the previous block.
        out.print(String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
      
      writeText(response, out, 
"</b><br></td>\n" +
"                <td>\n" +
"<!--\n" +
"                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" +
"                  <tr>\n" +
"                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" +
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
"                    <td valign='middle' width='10' nowrap>\n" +
"                        <form name='search_form' method=post action='", searchFormStartBlockBytes);
      
        // The help search URL becomes the form's action value, between the quotes opened and
        // closed by the surrounding blocks.
        out.print(String.valueOf(HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)));
      
      writeText(response, out, 
"'>\n" +
"                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" +
"                    </td>\n" +
"                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" +
"				            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" +
"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
"                  </tr>\n" +
"                </table>\n" +
"\n" +
"-->\n" +
"                </td>\n" +
"              </tr>\n" +
"            </table>\n" +
"<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" +
"          </td>\n" +
"        </tr>\n" +
"      </table>\n" +
"<br>", searchFormEndBlockBytes);
      // Body text, identical on every request.
      writeText(response, out, 
"\n" +
"\n" +
"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
"  <tr>\n" +
"    <td span class=\"subtitle\"><br>\n" +
"      <p>Aggregation: To gather into a mass, sum or whole.</p>\n" +
"      <p>&nbsp;</p>\n" +
"    </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p>Aggregation is the tool that is used to create supplier catalogs from\n" +
"        various sources of data. Aggregation consists of defining and conducting\n" +
"        numerous data and file feeds into Trigo that would, through assembling\n" +
"        all of the pieces of data, create a product catalog that is complete and\n" +
"        easily browsed. This module is composed of 2 components:</p>\n" +
"      </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p>&nbsp;</p>\n" +
"    </td>\n" +
"  </tr>\n" +
"  <tr>\n" +
"    <td span class=\"body\">\n" +
"      <p><b>1. Console</b><br><br>\n" +
"      	The console acts as a control center for aggregating data into Trigo.\n" +
"        It lists all of the Feeds that have been created for aggregation purposes. Feeds\n" +
"        let you define, populate and modify various Trigo Entities such as Catalogs,\n" +
"        Category Trees and Maps, the feed's target, using imported data. From the console you can define new\n" +
"        feeds, delete feeds and browse the configuration of existing feeds. </p>\n" +
"\n" +
"      <p>Aggregation of data into trigo using the feeds console is a three step process.<br>\n" +
"\n" +
"        <ul>\n" +
"<li> a user must create a feed through which all data will be imported from its source into Trigo.\n" +
"<li> once a feed is created it can be used to import data into Trigo by fetching the relevant files using the <b><u>fetch</u></b> &nbsp;\n" +
"             <img src='../../images/newlook/action_go_icon.gif'> &nbsp; button of the feed.\n" +
"<li> once you have fetched one or more files, you use the <b><u>load</u></b> &nbsp;\n" +
"             <img src='../../images/newlook/action_go_icon.gif'> &nbsp; button of the feed to perform the actual aggregation. This\n" +
"             is the step that populates/modifies the Trigo entity (catalog, category tree, item set, etc.) that is the target of the feed.             This action is performed through the scheduler and is the job that does the major portion of the data transfer work.\n" +
"        </ul>\n" +
"        <br>\n" +
"\n" +
"      <p><b>2. Create | Edit</b><br><br>\n" +
"      	The Create/Edit screen provides the user the opportunity to view and\n" +
"        modify all previously defined components of data feeds and syndications.\n" +
"      </p>\n" +
"    </td>\n" +
"  </tr>\n" +
"</table>\n" +
"\n", aggregationIntroBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n" +
"\n" +
"\n" +
"            <p>&nbsp;</p>\n", emptyParagraphBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n" +
"\n", twoNewlinesBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
  }
  catch (Throwable inner_exception)
  {
    // Builds a script that sends the whole browser window to the static error page with the user's
    // locale setting; when none is set, the query ends in locale= with nothing after it.
    String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String auth_string = "<script language=\"JavaScript\">"
                       + "\ntop.document.location.href = \"" 
                       + Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) +  "?locale=" 
                       + locale + "\"\n"
                       + "</script>\n";
    try
    {
      // Only exceptions that are not AustinException are logged here.
      if (!(inner_exception instanceof AustinException))
      {
        Logger log = Logger.getLogger("jsp.footer");
        log.error("Not an AustinException", inner_exception);
      }

      // the stack trace is only shown when exception_visible is "true" and the user is Austin
      String visibleExcept = Configuration.getValue("exception_visible", "");
      if ("true".equals(visibleExcept) && ctx.isAustin())
      {
        // Captures the stack trace as text through a PrintWriter over a character buffer.
        CharArrayWriter stringWriter = new CharArrayWriter(1000);
        PrintWriter writer = new PrintWriter(stringWriter);
        inner_exception.printStackTrace(writer);
        String except = stringWriter.toString();
        // Replaces the redirect script with the error display built from the trace.
        auth_string = UtilBean.showError(ctx , except);
        writer.close();
      }
    }
    catch (Throwable e)
    {
    }
    finally
    {
      // Prints whichever string is set; a failure while preparing it is swallowed above, so the
      // redirect script is still written.
      out.println(auth_string);
    }
  }
  finally
  {
    try
    {
      // cleanup the db context before we do anything else
      ctx.getDBContext().cleanUp();
      // Ends the timing opened at the start of the rendering block, after the DB context has been
      // cleaned up.
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	
      // The perf log dump runs between useTransaction and the commit below, and returns the
      // profile id used in the popup link.
      ctx.getDBContext().useTransaction();
      int perf_profile_id = ctx.getPerfLog().dump();
	
      try 
      {
        // display the profile info when the popup switch is in the session
        if (   (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) 
             && (spit_exceptions))
        {
          // For example, profile id 42 gives a link to the profile analysis page ending in
          // ?profile_id=42.
          String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perf_profile_id;
          // The button's click handler opens that link in a popup window and suppresses the
          // default action.
          String buttonBuf = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+ pageURL +"'); return false;\"", false, null);
          String infoWindow = UtilBean.showResult(ctx, "Profile info for " + perf_profile_id + " ready at " + buttonBuf);
          out.println(infoWindow);
        }
      }
      catch(Throwable any) {
        // a failing popup is only logged
        Logger log = Logger.getLogger("jsp.footer");
        log.error("Could not display popup", any);        
      }
      // Reached only when cleanup, timing and dump succeeded; failures of the popup itself are
      // caught and logged just above.
      ctx.getDBContext().commit();
    }
    catch(Throwable any)
    {
      // Any failure from cleanup through commit is rolled back, printed and logged but not
      // rethrown, so processing continues to the forward check.
      ctx.getDBContext().rollback();
      any.printStackTrace();
      Logger log = Logger.getLogger("jsp.footer");
      log.error("Performance: rollback", any);
    }
    finally
    {
      // This second cleanUp runs whether the commit or the rollback happened.
      ctx.getDBContext().cleanUp();
    }
    
    // Pairs with registerJSP at the start of the rendering block; it is reached after a commit or
    // a swallowed rollback.
    FuzaoThread.unregisterThread();
	}
  
  // A forward URL set during rendering takes over the response after cleanup, with the parameters
  // stored beside it appended as a query string.
  if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
  {
  	StringBuffer fwdParms = new StringBuffer("");
  	HashMap forwardParamMap = ctx.getGUIContext().getJSPForwardParams();
  	if (null != forwardParamMap && forwardParamMap.size() > 0)
  	{
  		int idx = 0;
  	    // The first entry adds ?key=value and later ones &key=value, e.g. a map holding a=1 and
  	    // b=2 yields ?a=1&b=2 or ?b=2&a=1, since HashMap iteration order is unspecified.
  	    for (Map.Entry entry : (Set<Map.Entry>) forwardParamMap.entrySet()) 
        {
  	        String  key = (String)entry.getKey();
  	        String  value = (String)entry.getValue();
  	        if (idx==0)
            {
  	            fwdParms.append("?" + key + "=" + value + "");
  	        }
            else
            {
  	            fwdParms.append("&" + key + "=" + value + "");
  	        }  	        
  	        idx++;
  	    }
  	}
  	// The query string's UTF-8 bytes are reread as ISO8859-1, one char per byte, so a character
  	// such as é becomes two chars before being appended to the forward URL.
  	String forward_url = ctx.getGUIContext().getJSPForwardURL() + new String(fwdParms.toString().getBytes("UTF-8"), "ISO8859-1");
  	// Clears the stored URL so a later request in the same session does not forward again.
  	ctx.getGUIContext().setJSPForwardURL(null);
  	// Discards the buffered page output before forwarding.
  	out.clear();
  	pageContext.forward(forward_url);
    // short circuit all processing
    return;
  }
  
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
      writeText(response, out, 
"\n", newlineBlockBytes);
    } catch (Throwable ouch) {
      // SkipPageException ends the page without error handling. Any other failure unwinds nested
      // body writers to the top writer, releases tags, and is passed to the page context's error
      // handling.
      if (!(ouch instanceof SkipPageException)) {
        while (out != null && out != _jspx_out) {
          out = pageContext.popBody();
        }
        releaseTags(tag);
        pageContext.handlePageException(ouch);
      }
    }
  }
}
