/*
 * Renders a menu page of widget test links for a session user. It fetches or creates a per-session
 * context, sends users whose security context is not valid to the login page, checks view access
 * for the page, then writes static HTML blocks whose links fill a hidden field and submit a form.
 * Static text is written as ISO-8859-1 bytes prepared once per class, falling back to character
 * output when those bytes are missing or the response encoding differs. Every request that passes
 * the login check runs a finally block that ends the performance log entry, commits or rolls back
 * the database context and unregisters the thread. After that, a pending forward stored in the
 * context, if there is one, replaces the page output.
 */
package jsp_servlet._ccd_rendering;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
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
 * Static fields such as the text blocks, their byte arrays and the encoding flag are shared by
 * every request. Per-request state lives in locals of _jspService and in the session-scoped
 * context.
 */
public final class __widgets_unit_tests extends JspBase implements StaleIndicator {


    /**
     * Release the given JspTag and its enclosing tags.
     *
     * SimpleTag-s are not released.
     */
    private static void releaseTags( JspTag t ) {
        // Walks from the given tag up its parent chain. The parent is read before release so the
        // chain can still be followed afterwards. Exceptions from release are swallowed so the
        // walk reaches the outermost tag.
        Tag current = null;
        while (t != null) {
            if (t instanceof Tag) {
                current = (Tag) t;
                t = ((Tag) t).getParent();
                try {
                    current.release();
                } catch (Exception ex) {
                }
            } else {

                // A non-Tag element is cast to SimpleTag only to step to its parent and is not
                // released. A JspTag of neither kind makes this cast throw.
                t = ((SimpleTag) t).getParent();
            }
        }
    }

    public boolean _isStale() {
	// The servlet context must also implement StaleChecker, or this cast throws.
	return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

  
    public static boolean _staticIsStale(StaleChecker checker) {
        // Each resource is checked against its recorded stamp, version string and time zone. The
        // first stale one makes the page stale, and false means all three are current.
        if (checker.isResourceStale("/ccd_rendering/widgets_unit_tests.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }



    /**
     * <p>Writes a string expression to the response. The parameter
     * <code>blockOfBytes</code> holds the precompiled bytes of <code>expr</code>
     * and is written through the <code>ByteWriter</code>. If the bytes could not
     * be built or the encoding has changed, a regular <code>print()</code> is used.
     */
    private static final void writeText(ServletResponse res, JspWriter out, String expr, byte[] blockOfBytes) 
        throws IOException {
        // Bytes are sent only while every block encoded at class load and the response still uses
        // a name for ISO-8859-1. Otherwise the string is printed and the writer encodes it. The
        // byte path also needs out to be a ByteWriter, or the cast throws.
        if (!encodedBytesOk  ||
                hasEncodingChanged(res))
        out.print(expr);
        else
        {
            ((ByteWriter)out).write(blockOfBytes, expr);
        }
    } 

    /**
     * @return <code>true</code> if the encoding has changed and
     * we cannot send the bytestream of a precompiled chunk of text.
     */
    private static boolean hasEncodingChanged(ServletResponse res)
    {
        // Example: a response reporting "Cp1252" or "ASCII" keeps the byte path (false), while
        // "UTF-8" returns true and forces out.print. An identical name also returns false.
        String newEncoding = res.getCharacterEncoding();
        String encoding = originalEncoding;
        if ( !encoding.equals(newEncoding) )
        {
            // if the encoding didn't change but the name did then we don't need to
            // use strings instead of bytes
            if (encoding.equals("ISO-8859-1"))
            {
                if ("Cp1252".equals(newEncoding))
                    return false;
                if ("ISO8859_1".equals(newEncoding))
                    return false;
                if ("ASCII".equals(newEncoding))
                    return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * <p>Returns the equivalent block of bytes of the expression. Returns
     * <code>null</code> if the byte conversion is not possible.
     */
    private static final byte[] getBytes(String expr)  
    {
        try {
            // Static text is encoded in the same charset as originalEncoding and the Content-Type
            // header set in _jspService, so the precomputed bytes match what the header announces.
            return expr.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) {
            // The flag is static, so one failed conversion turns off byte output for every block,
            // not only this one.
            encodedBytesOk = false;
            return null;
        }
    }
    /** whether the precompiled blocks of bytes can be used */
    private static boolean encodedBytesOk = true;
    private static final String	originalEncoding	= "ISO-8859-1";

    private static final String	block0   = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";

  /**
   * Each blockNBytes array mirrors the string above it. _jspService passes its own literal
   * together with the array, so editing only one of them makes the byte path and the print
   * fallback emit different text.
   */
  private static final byte[] block0Bytes   = getBytes( block0 );
    private static final String	block1   = "\n";

  private static final byte[] block1Bytes   = getBytes( block1 );
    private static final String	block2   = "\n\n";

  private static final byte[] block2Bytes   = getBytes( block2 );
    private static final String	block3   = "\n\n\n";

  private static final byte[] block3Bytes   = getBytes( block3 );
    private static final String	block4   = "\n<html ";

  private static final byte[] block4Bytes   = getBytes( block4 );
    /**
     * Written inside the html tag only for locales in a bidirectional region.
     */
    private static final String	block5   = " dir=\"RTL\" ";

  private static final byte[] block5Bytes   = getBytes( block5 );
    private static final String	block6   = ">\n";

  private static final byte[] block6Bytes   = getBytes( block6 );
    /**
     * Blocks 7 to 21 each end inside a goTo(' call. The test path printed next forms the argument,
     * and the following block opens with ') and the link text.
     */
    private static final String	block7   = "\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>Rendering Widgets</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block7Bytes   = getBytes( block7 );
    private static final String	block8   = "')\">Basic widgets</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block8Bytes   = getBytes( block8 );
    private static final String	block9   = "')\">Basic widgets in a detachable widget</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block9Bytes   = getBytes( block9 );
    private static final String	block10   = "')\">Tabbed pane widget</a>\n";

  private static final byte[] block10Bytes   = getBytes( block10 );
    private static final String	block11   = "\n</ul>\n</td></tr>\n</table>\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>Data Entry</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block11Bytes   = getBytes( block11 );
    private static final String	block12   = "')\">Basic content widgets</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block12Bytes   = getBytes( block12 );
    private static final String	block13   = "')\">The data entry popups</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block13Bytes   = getBytes( block13 );
    private static final String	block14   = "')\">The data entry top bar broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block14Bytes   = getBytes( block14 );
    private static final String	block15   = "')\">The data entry bottom bar broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block15Bytes   = getBytes( block15 );
    private static final String	block16   = "')\">The item rich search screen broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block16Bytes   = getBytes( block16 );
    private static final String	block17   = "')\">The hierarchy rich search screen broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block17Bytes   = getBytes( block17 );
    private static final String	block18   = "')\">The item single edit screen broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block18Bytes   = getBytes( block18 );
    private static final String	block19   = "')\">The item multi edit screen broken apart</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block19Bytes   = getBytes( block19 );
    private static final String	block20   = "')\">The stand alone item edit screen introspected</a>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block20Bytes   = getBytes( block20 );
    private static final String	block21   = "')\">The item data entry screen introspected</a>\n</ul>\n</td></tr>\n</table>\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>DocStore/Scripts</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('";

  private static final byte[] block21Bytes   = getBytes( block21 );
    /**
     * Ends just inside the form's action attribute. The URL printed next fills it, and block23
     * closes the tag and adds the hidden type field.
     */
    private static final String	block22   = "')\">DocStore Widgets</a>\n</ul>\n</td></tr>\n</table>\n\n<form name=\"mainForm\" action=\"";

  private static final byte[] block22Bytes   = getBytes( block22 );
    private static final String	block23   = "\" >\n<input type=hidden name=type value=\"\">\n";

  private static final byte[] block23Bytes   = getBytes( block23 );
    /**
     * goTo copies the chosen path into the hidden type field and submits mainForm. Each link
     * therefore sends its path as the type parameter to the form's action URL.
     */
    private static final String	block24   = "\n</form>\n\n<script>\nfunction goTo(widgetType)\n{\n  var f = document.forms[\"mainForm\"];\n  f.elements[\"type\"].value = widgetType;\n  f.submit();\n}\n</script>\n\n\n";

  private static final byte[] block24Bytes   = getBytes( block24 );
    /**
     * Page id used to build this page's URL and page id, to register it with the thread and perf
     * log, and to decide access.
     */
    static int subMenu=ResourceList.PAGE_OBJ_WIDGETS_UNIT_TESTS;
    private static JspFunctionMapper _jspx_functionMap = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag activeTag = null;
    __widgets_unit_tests _jspx_page = this;
	// The page is buffered at 8192 with autoflush and session enabled. Buffering lets out.clear()
	// later discard markup before a forward, provided less than a buffer's worth has been flushed.
	PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    // Passing true creates a session when none exists, so the synchronized block below always has
    // a non-null session to lock.
    HttpSession session = request.getSession(true);
    try {



      writeText(response,out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n"  , block0Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n\n"  , block2Bytes );
      writeText(response,out, "\n\n"  , block2Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n\n"  , block2Bytes );

 	HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText(response,out, "\n\n"  , block2Bytes );
      writeText(response,out, "\n\n\n"  , block3Bytes );

HttpServletRequest fuzaoRequest = null;
AustinContext ctx = null;
boolean perfDebug = true;
String tmp = null;
// Locking the session makes concurrent requests of one session share a single context instead of
// each storing a new one and overwriting the other.
synchronized(session)
	{
		ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if ( ctx == null )
		{
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}
      writeText(response,out, "\n<html "  , block4Bytes );
// Adds dir="RTL" to the html tag when the context locale belongs to a bidirectional region.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
	{
      writeText(response,out, " dir=\"RTL\" "  , block5Bytes );
	}
      writeText(response,out, ">\n"  , block6Bytes );
			fuzaoRequest = new FuzaoRequest(request);
// tmp holds the trigo_login parameter as returned by checkString with a null default. Only a
// non-null value makes the context re-initialize itself from the request.
tmp = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), (String)null);
if (null != tmp)
	{
			ctx.initializeContextFromRequest(fuzaoRequest);
	}

if (!ctx.getSecurityContext().isValid())
{
		// srcURL stays null unless the page is the secure invoker page or a trigo_login parameter
		// arrived. Then it is URI plus query. Example: /x/p.jsp with a=1 gives "/x/p.jsp?a=1", and
		// a missing query string is concatenated as "null".
		String srcURL = 		((subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && 	null == tmp) 
																? (String)null 
																: fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString());
	ctx.getGUIContext().setJSPForwardURL(srcURL);



      writeText(response,out, "\n"  , block1Bytes );
// Discards the markup buffered so far, so only the login page's output reaches the client.
out.clear();
String forwardURL;
forwardURL=Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
String[][] oParams=new String[0][];

String szEncoding=fuzaoRequest.getCharacterEncoding();
// Used only as the charset for building a URI with parameters. ISO-8859-1 is assumed when the
// request names none.
if (szEncoding == null)
  szEncoding = "ISO-8859-1";
if (oParams.length==0)
  pageContext.forward(forwardURL);
else
{
  pageContext.forward(HttpParsing.makeURI(forwardURL, oParams, szEncoding));
}
// Returning here skips the try block below, so the perf log, database cleanup and thread
// registration never run for an unauthenticated request.
return;
}

try{

// Registers the thread for this page and opens a perf section. The finally block below ends the
// section and unregisters the thread.
FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
ctx.getPerfLog().reset();
ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

// Access is checked on the object action named by the page id plus "__view".
int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
boolean accessFlag = ctx.getSecurityContext().hasAccess(objectActionId);

// Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view, are
// granted view access whatever hasAccess returned.
if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")||
		ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")||
		ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")
		)
{
	accessFlag = true;
}
// The context is marked invalid when access is lacking on a page outside the listed exempt pages,
// or when the page is Austin-only and the context is not Austin. Page ids beginning with "HELP_"
// are never marked.
if (((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (accessFlag == false) && 
	(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
	(subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
		(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) ||
	(ctx.getPageAustinOnlyFlag(subMenu) && ctx.isAustin() == false))
	if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
		{
		// Only the context flag changes here; this method goes on to render the page.
		ctx.setValid(false);
		}
ctx.getGUIContext().setCurrentSubMenu(subMenu);
ctx.getCompanyId();



      writeText(response,out, "\n\n"  , block2Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      // Alternates fixed HTML with test path literals. Each path becomes the argument of one goTo
      // link in three tables: rendering widgets, data entry and DocStore.
      writeText(response,out, "\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>Rendering Widgets</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('"  , block7Bytes );
      out.print( String.valueOf("rendering/test/BasicTest") );
      writeText(response,out, "')\">Basic widgets</a>\n<li><a href=\"javascript:goTo('"  , block8Bytes );
      out.print( String.valueOf("rendering/test/DetachableBasicTest") );
      writeText(response,out, "')\">Basic widgets in a detachable widget</a>\n<li><a href=\"javascript:goTo('"  , block9Bytes );
      out.print( String.valueOf("rendering/test/TabbedPaneTest") );
      writeText(response,out, "')\">Tabbed pane widget</a>\n"  , block10Bytes );
      writeText(response,out, "\n</ul>\n</td></tr>\n</table>\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>Data Entry</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('"  , block11Bytes );
      out.print( String.valueOf("content/test/SingleEntryTest") );
      writeText(response,out, "')\">Basic content widgets</a>\n<li><a href=\"javascript:goTo('"  , block12Bytes );
      out.print( String.valueOf("content/test/PopupsTest") );
      writeText(response,out, "')\">The data entry popups</a>\n<li><a href=\"javascript:goTo('"  , block13Bytes );
      out.print( String.valueOf("content/test/TopBarBreakDown") );
      writeText(response,out, "')\">The data entry top bar broken apart</a>\n<li><a href=\"javascript:goTo('"  , block14Bytes );
      out.print( String.valueOf("content/test/BottomBarBreakDown") );
      writeText(response,out, "')\">The data entry bottom bar broken apart</a>\n<li><a href=\"javascript:goTo('"  , block15Bytes );
      out.print( String.valueOf("search/test/SearchItemTest") );
      writeText(response,out, "')\">The item rich search screen broken apart</a>\n<li><a href=\"javascript:goTo('"  , block16Bytes );
      out.print( String.valueOf("search/test/SearchCategoryTest") );
      writeText(response,out, "')\">The hierarchy rich search screen broken apart</a>\n<li><a href=\"javascript:goTo('"  , block17Bytes );
      out.print( String.valueOf("content/test/ItemSingleEditBreakDown") );
      writeText(response,out, "')\">The item single edit screen broken apart</a>\n<li><a href=\"javascript:goTo('"  , block18Bytes );
      out.print( String.valueOf("content/test/ItemMultiEditBreakDown") );
      writeText(response,out, "')\">The item multi edit screen broken apart</a>\n<li><a href=\"javascript:goTo('"  , block19Bytes );
      out.print( String.valueOf("content/test/StandAloneItemEditTest") );
      writeText(response,out, "')\">The stand alone item edit screen introspected</a>\n<li><a href=\"javascript:goTo('"  , block20Bytes );
      out.print( String.valueOf("content/test/ItemDataEntryWidgetTest") );
      writeText(response,out, "')\">The item data entry screen introspected</a>\n</ul>\n</td></tr>\n</table>\n\n<table border=0 width='100%'>\n<thead bgcolor=\"#bbbbbb\"><th>DocStore/Scripts</th></thead>\n<tr><td>\n<ul>\n<li><a href=\"javascript:goTo('"  , block21Bytes );
      out.print( String.valueOf("docstore/test/DocWidgetsTest") );
      writeText(response,out, "')\">DocStore Widgets</a>\n</ul>\n</td></tr>\n</table>\n\n<form name=\"mainForm\" action=\""  , block22Bytes );
      // The form posts the chosen test path to the URL of the widget test page.
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_TEST_WIDGETS)) );
      writeText(response,out, "\" >\n<input type=hidden name=type value=\"\">\n"  , block23Bytes );
      // Writes into the form a back link to this page, titled "Widgets Unit Test", built from the
      // current request.
      out.print( String.valueOf(new BackLink(fuzaoRequest).addNewLink(Tools.getURL(ctx, subMenu), "Widgets Unit Test", "").getIntoForm()) );
      writeText(response,out, "\n</form>\n\n<script>\nfunction goTo(widgetType)\n{\n  var f = document.forms[\"mainForm\"];\n  f.elements[\"type\"].value = widgetType;\n  f.submit();\n}\n</script>\n\n\n"  , block24Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n\n"  , block2Bytes );
      writeText(response,out, "\n"  , block1Bytes );

}
catch (Throwable e_internal)
{
String errorHTML = null;
String localeValue = null;
localeValue = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
// The default error output is a script sending the top window to the static error page with the
// user's locale. If reading the locale throws, the throwable escapes to the page-level handler.
errorHTML = "<script language=\"JavaScript\">\n" +
	"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
	"?locale=" + localeValue + "\"\n" +
       	"</script>\n";
     boolean errorVisible = false;
try { 
// Only throwables that are not AustinException are logged here.
if (!(e_internal instanceof AustinException))
	{Logger.getLogger("jsp.footer").error("Not an AustinException", e_internal);}
// A stack trace replaces the redirect only when configuration sets exception_visible to "true" and
// the context is Austin. Any failure inside this block still leaves errorHTML printed by the
// finally clause.
errorVisible = "true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin();
if (errorVisible) 
	{
	// The trace is captured into memory and passed to showError to build the HTML.
	CharArrayWriter aCharArrayWriter = new CharArrayWriter(1000);
	PrintWriter aPrinter = new PrintWriter (aCharArrayWriter);
	e_internal.printStackTrace(aPrinter);
	errorHTML = UtilBean.showError(ctx,aCharArrayWriter.toString());
	aPrinter.close();
	}
}catch (Throwable e_internal_internal) 
{}
finally { out.println (errorHTML); }

}
finally
{
try{
	// The database context is cleaned, the perf section closed, and the perf log dumped under a
	// transaction. The transaction is committed on success or rolled back on any throwable, and
	// cleanUp runs again either way.
	ctx.getDBContext().cleanUp();
	ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	ctx.getDBContext().useTransaction();
	int perfLogId = ctx.getPerfLog().dump();
try {
// perfDebug is set to true at the top of the request, so the PERF_POPUP session entry alone
// decides whether the profile button is shown.
if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfDebug)
	{
	String gURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perfLogId;
	String gWhat = "<b><u> Page Profile </u></b>";
	String gOnClick = "onClick=\"" + "openTrigoPopupWin('" + gURL + "'); return false;\"";
	String gButton = UtilBean.getSubmitButtonJS(ctx, gWhat, gOnClick, false, null);
	// The button opens the profile analysis page for the dumped log id in a popup. A failure here
	// is logged and does not block the commit.
	out.println(UtilBean.showResult(ctx, "Profile info for " + perfLogId + " ready at " + gButton));
	}
}
catch (Throwable e_internal)
{
Logger.getLogger("jsp.footer").error("Could not display popup", e_internal);
}
ctx.getDBContext().commit();
}
catch (Throwable e_internal_internal)
{
ctx.getDBContext().rollback();
e_internal_internal.printStackTrace();
Logger.getLogger("jsp.footer").error("Performance: rollback", e_internal_internal);
}
finally {
ctx.getDBContext().cleanUp();
}
// Pairs with registerJSP at the start of the try block.
FuzaoThread.unregisterThread();
}









// Runs after the page body when the GUI context holds a forward URL. The forward's output then
// replaces everything buffered.
if (null!=ctx&&null!=ctx.getGUIContext()&&ctx.getGUIContext().isJSPForwardSet())
{
StringBuffer szRequestParam=new StringBuffer("");
HashMap<String,String> hmRequestParams=ctx.getGUIContext().getJSPForwardParams();
if (null!=hmRequestParams&&hmRequestParams.size()>0)
{
int i=0;
// Parameters are joined in HashMap iteration order, the first prefixed "?" and the rest "&".
// Example: {a=1, b=2} may give "?a=1&b=2" or "?b=2&a=1". Keys and values are appended exactly as
// stored.
Set<Map.Entry<String,String>> se=(Set<Map.Entry<String,String>>)hmRequestParams.entrySet();
for (Map.Entry<String,String> e : se)
{
  String szParamValue=(String)e.getValue();
  String szParamKey=(String)e.getKey();
if (i==0)
  szRequestParam.append("?"+szParamKey+"="+szParamValue+"");
else
  szRequestParam.append("&"+szParamKey+"="+szParamValue+"");
i=i+1;
}

}

// The query string is turned into UTF-8 bytes and read back as ISO8859-1, one char per byte.
// Example: "é" becomes the two chars "Ã©".
String szForwardURL=ctx.getGUIContext().getJSPForwardURL()+new String((szRequestParam.toString()).getBytes("UTF-8"),"ISO8859-1");
// Clearing the stored URL stops the next request from forwarding again to the same target.
ctx.getGUIContext().setJSPForwardURL(null);
out.clear();
pageContext.forward(szForwardURL);
return ;
}





      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );
      writeText(response,out, "\n"  , block1Bytes );

} catch( Throwable ex ) {
// SkipPageException ends the page quietly. Any other throwable first unwinds nested body writers
// to the page writer, releases active tags, then goes to the container's page error handling.
if (!(ex instanceof SkipPageException)) { 
  // pop out of any nested tags and body writers
  while ((out != null) && (out != _jspx_out))
    {
    out = pageContext.popBody();
    }
	releaseTags(activeTag);	

  pageContext.handlePageException( ex );
}

}
}
}
