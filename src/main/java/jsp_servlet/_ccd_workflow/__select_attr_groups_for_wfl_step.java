/*
 * Renders the HTML page where a user picks attribute groups for a workflow step, and passes the
 * choice back to the window that opened it. Each request goes through _jspService. It gets or
 * creates the session's AustinContext and forwards to the login page when the security context is
 * not valid. It then checks page access, writes the shared header with its session-timeout script
 * and breadcrumb, and builds a selection table from the comma-separated attr_group_ids parameter.
 * Fixed markup is kept as paired string and byte constants and written through _writeText. A
 * finally block always cleans up the database context and unregisters the thread, after which a
 * forward stored in the context may replace the page.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.AttrGroupCtrl;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import weblogic.utils.http.HttpParsing;

/**
 * All per-request state lives in locals of _jspService. The only shared mutable field is
 * _encodedBytesOk, and it is written only during class initialization.
 */
public final class __select_attr_groups_for_wfl_step  extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Cleared by _getBytes when ISO-8859-1 encoding fails while the byte constants are built.
	 * Because the field is static, once it is false every _writeText call, for every request,
	 * prints the string form instead of the pre-encoded bytes.
	 */
	private static boolean _encodedBytesOk = true;

   // ----------------- Static Page Block Constants ---------------------
   private static  final String __staticBlock0;
   /**
    * Each text constant is assigned in the static initializer and pairs with the byte array of the
    * same number. Several are written more than once, such as the newline-only blocks 1, 2 and 3
    * and block 5, which adds the RTL direction attribute.
    */
   private static  final String __staticBlock1;
   private static  final String __staticBlock2;
   private static  final String __staticBlock3;
   private static  final String __staticBlock4;
   private static  final String __staticBlock5;
   private static  final String __staticBlock6;
   private static  final String __staticBlock7;
   private static  final String __staticBlock8;
   private static  final String __staticBlock9;
   private static  final String __staticBlock10;
   private static  final String __staticBlock11;
   private static  final String __staticBlock12;
   private static  final String __staticBlock13;
   private static  final String __staticBlock14;
   private static  final String __staticBlock15;
   private static  final String __staticBlock16;
   private static  final String __staticBlock17;
   private static  final String __staticBlock18;
   private static  final String __staticBlock19;
   private static  final String __staticBlock20;
   private static  final String __staticBlock21;
   private static  final String __staticBlock22;
   private static  final String __staticBlock23;
   private static  final String __staticBlock24;
   private static  final String __staticBlock25;
   private static  final String __staticBlock26;
   private static  final String __staticBlock27;
   private static  final String __staticBlock28;
   private static  final String __staticBlock29;
   private static  final String __staticBlock30;
   private static  final String __staticBlock31;
   private static  final String __staticBlock32;
   private static  final String __staticBlock33;
   private static  final String __staticBlock34;
   private static  final String __staticBlock35;
   private static  final String __staticBlock36;
   private static  final String __staticBlock37;
   private static  final String __staticBlock38;
   private static  final String __staticBlock39;
   private static  final String __staticBlock40;
   private static  final String __staticBlock41;
   private static  final String __staticBlock42;
   private static  final String __staticBlock43;
   private static  final String __staticBlock44;
   private static  final String __staticBlock45;
   private static  final String __staticBlock46;
   private static  final String __staticBlock47;
   private static  final String __staticBlock48;
   private static  final String __staticBlock49;
   // ----------------- Static Page Block Native Byte Arrays ------------
   private static  final byte[] __staticBlock0Bytes;
   /**
    * ISO-8859-1 encodings of the text constants with the same numbers. They are filled in after
    * all strings are assigned. An entry is null when the encoding is unavailable, and in that case
    * _writeText never reads it because _encodedBytesOk is then false.
    */
   private static  final byte[] __staticBlock1Bytes;
   private static  final byte[] __staticBlock2Bytes;
   private static  final byte[] __staticBlock3Bytes;
   private static  final byte[] __staticBlock4Bytes;
   private static  final byte[] __staticBlock5Bytes;
   private static  final byte[] __staticBlock6Bytes;
   private static  final byte[] __staticBlock7Bytes;
   private static  final byte[] __staticBlock8Bytes;
   private static  final byte[] __staticBlock9Bytes;
   private static  final byte[] __staticBlock10Bytes;
   private static  final byte[] __staticBlock11Bytes;
   private static  final byte[] __staticBlock12Bytes;
   private static  final byte[] __staticBlock13Bytes;
   private static  final byte[] __staticBlock14Bytes;
   private static  final byte[] __staticBlock15Bytes;
   private static  final byte[] __staticBlock16Bytes;
   private static  final byte[] __staticBlock17Bytes;
   private static  final byte[] __staticBlock18Bytes;
   private static  final byte[] __staticBlock19Bytes;
   private static  final byte[] __staticBlock20Bytes;
   private static  final byte[] __staticBlock21Bytes;
   private static  final byte[] __staticBlock22Bytes;
   private static  final byte[] __staticBlock23Bytes;
   private static  final byte[] __staticBlock24Bytes;
   private static  final byte[] __staticBlock25Bytes;
   private static  final byte[] __staticBlock26Bytes;
   private static  final byte[] __staticBlock27Bytes;
   private static  final byte[] __staticBlock28Bytes;
   private static  final byte[] __staticBlock29Bytes;
   private static  final byte[] __staticBlock30Bytes;
   private static  final byte[] __staticBlock31Bytes;
   private static  final byte[] __staticBlock32Bytes;
   private static  final byte[] __staticBlock33Bytes;
   private static  final byte[] __staticBlock34Bytes;
   private static  final byte[] __staticBlock35Bytes;
   private static  final byte[] __staticBlock36Bytes;
   private static  final byte[] __staticBlock37Bytes;
   private static  final byte[] __staticBlock38Bytes;
   private static  final byte[] __staticBlock39Bytes;
   private static  final byte[] __staticBlock40Bytes;
   private static  final byte[] __staticBlock41Bytes;
   private static  final byte[] __staticBlock42Bytes;
   private static  final byte[] __staticBlock43Bytes;
   private static  final byte[] __staticBlock44Bytes;
   private static  final byte[] __staticBlock45Bytes;
   private static  final byte[] __staticBlock46Bytes;
   private static  final byte[] __staticBlock47Bytes;
   private static  final byte[] __staticBlock48Bytes;
   private static  final byte[] __staticBlock49Bytes;

	// Global code section (is outside the service method)
	static int subMenu = ResourceList.PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP;
	private static javelin.jsp.JspFunctionMapper _functionMapper = javelin.jsp.JspFunctionMapper.getInstance();
	/**
	 * Casts the servlet context to a stale checker and delegates to the static check, so the same
	 * rule can also run without an instance.
	 */
	public boolean _isStale() { return _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext()); }
	
	
	/**
	 * Checks the page source first and then each of its five included fragments, in order. It
	 * returns true at the first one the checker reports stale, and false only when all six are
	 * current. A new include added to the page needs its own check here for its changes to be
	 * detected.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/ccd_workflow/select_attr_groups_for_wfl_step.jsp",1196976797000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}
	
	/**
	 * Walks from the given tag up through its parents, calling release() on each classic Tag; for
	 * a SimpleTag only the parent link is followed. The parent is read before release() runs, so
	 * when a release throws, the exception is swallowed and the walk still moves on to that
	 * parent.
	 */
	private static void _release(javax.servlet.jsp.tagext.JspTag tag) { 
		while (tag != null) { 
			try { 
				if (tag instanceof javax.servlet.jsp.tagext.Tag) { 
					javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag; 
					tag = t.getParent(); 
					t.release(); 
				} else { 
					javax.servlet.jsp.tagext.SimpleTag t = (javax.servlet.jsp.tagext.SimpleTag)tag; 
					tag = t.getParent(); 
				} 
			} catch (Exception e) { 
				// if any interruption occurs during release, try next tag
			}
		}
	} 

	/**
	 * Writes one block of fixed text. If the bytes were encoded and the response charset is still
	 * one of the accepted single-byte names, the pre-encoded bytes go straight to the writer,
	 * which must then be a ByteWriter. Otherwise the string is printed and the writer does the
	 * encoding.
	 */
	private static void _writeText(javax.servlet.ServletResponse response,
							  javax.servlet.jsp.JspWriter out, String s, byte[] b)
												throws java.io.IOException {
		if (_encodedBytesOk && !_hasEncodingChanged(response)) {
			weblogic.servlet.jsp.ByteWriter bw = (weblogic.servlet.jsp.ByteWriter) out;
			bw.write(b, s);
		}
		else {
			out.print(s);
		}
	}
	/**
	 * Returns false for the four accepted charset names and true for any other name, null
	 * included. For example, "UTF-8" returns true, so _writeText prints the string instead of
	 * writing bytes. The last comparison can only see names that failed the earlier checks.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String encoding = response.getCharacterEncoding();
		if (ISO_8859_1.equals(encoding))
			return false;
		
		if (CP1252.equals(encoding))
			return false;
		
		if (ISO8859_1.equals(encoding))
			return false;
		
		if (ASCII.equals(encoding))
			return false;
		
		return !ISO_8859_1.equals(encoding);
	}
	/**
	 * Compared by exact spelling, so any other spelling of the same charset counts as changed and
	 * takes the print path.
	 */
	private static final String ISO_8859_1 = "ISO-8859-1";
	private static final String CP1252 = "Cp1252";
	private static final String ISO8859_1 = "ISO8859_1";
	private static final String ASCII = "ASCII";

	/**
	 * Encodes one text constant as ISO-8859-1. It runs during class initialization and does not
	 * throw on an unsupported encoding. Instead it records the failure in _encodedBytesOk and
	 * returns null.
	 */
	private static byte[] _getBytes(String chars) {
		byte[] bytes;
		try {
			bytes = chars.getBytes(ISO_8859_1);
		} catch (java.io.UnsupportedEncodingException ee) {
			_encodedBytesOk = false;
			bytes = null;
		}
		return bytes;
	}

	/**
	 * Replaces the five HTML-special characters with entities and copies every other character
	 * unchanged; null in gives null out. For example, Tom's <A&B> becomes Tom&#39;s
	 * &lt;A&amp;B&gt;. The only caller here is the table caption, which inserts the step name.
	 */
	private static String _escapeHtml(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Serves one request in fixed order. It sets up the page context and session, loads the
	 * context (or forwards to login), checks access, and writes the header and timeout script. It
	 * then writes the body, either the selector form or a warning, and then the footer. Cleanup
	 * runs in a finally block, followed by an optional forward stored in the context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		javax.servlet.jsp.JspWriter out = null;
		getServletConfig().getServletContext();
		javax.servlet.jsp.JspWriter writer = null;
		javax.servlet.jsp.tagext.JspTag tag=null;
		__select_attr_groups_for_wfl_step page = this;
		javax.servlet.jsp.PageContext pageContext = null;

		// Gets the page context with a session, an 8192-character buffer and auto-flush on. Text
		// stays buffered until that size is reached, so the later out.clear() calls before a
		// forward can still drop earlier output.
		pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// The charset is built one char at a time. Because the left operand is already a String,
		// each + concatenates, giving "text/html; charset=ISO-8859-1". If the chars were grouped
		// in parentheses first, they would be added as numbers instead.
		response.setHeader("Content-Type","text/html; charset="+'I'+'S'+'O'+'-'+'8'+'8'+'5'+'9'+'-'+'1');
		writer = out = pageContext.getOut();
		// get session object
		HttpSession session = request.getSession(true);

// Outer guard. Any Throwable not handled inside, other than SkipPageException, is passed to the
// page-exception handling at the bottom.
try {

		_writeText(response, out, __staticBlock0,__staticBlock0Bytes);

_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);

com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock3,__staticBlock3Bytes);

AustinContext ctx = null;
// Locking on the session makes the get-or-create step atomic. Two concurrent requests from one
// session therefore share one AustinContext instead of each storing its own.
synchronized(session) {
	ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
	if (ctx == null) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx",ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
	}
}
_writeText(response, out, __staticBlock4,__staticBlock4Bytes);
// For bidirectional-script locales, the html tag gets dir="RTL".
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out, __staticBlock5,__staticBlock5Bytes);
 } 
_writeText(response, out, __staticBlock6,__staticBlock6Bytes);


HttpServletRequest req = new FuzaoRequest(request);
int time_enabled = 1;
// A non-null trigo_login parameter marks a login submission, and only then is the context
// initialized from the request. The same value decides below whether a return URL is kept.
String trigo_login = StringUtils.checkString((String) req.getParameter("trigo_login"), null);
if (trigo_login != null) {
	ctx.initializeContextFromRequest(req);
}	
// Without a valid security context the page is not rendered. A return URL is recorded, the
// buffered output is dropped, and the request is forwarded to the login page. This happens before
// the inner try, so neither registerJSP nor the cleanup in its finally block runs on this path.
if(!ctx.getSecurityContext().isValid()) {
	// Return URL after login, only kept for the secure invoker page or a login request
	String forwardUrl = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && trigo_login == null) ? null : req.getRequestURI() + "?" + req.getQueryString();
	ctx.getGUIContext().setJSPForwardURL(forwardUrl);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
 // A forward needs an uncommitted response, so the text already buffered is discarded first.
 out.clear(); 
String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

    String[][] parameters = new String[0][];
    String encoding = req.getCharacterEncoding();
    if (encoding == null)
        encoding = "ISO-8859-1";

    if( parameters.length == 0 ) {
        pageContext.forward(url);
        return;
    }
    pageContext.forward(HttpParsing.makeURI(url, parameters, encoding));
    return;
}

// Registers the page URL with the thread and starts a fresh performance span named after the page.
// The matching span end and unregisterThread are in the finally block below, so every exit from
// here reaches them.
try {
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));


	// The view permission is looked up by the page id plus "__view". For example, page id
	// PAGE_OBJ_X gives the action name PAGE_OBJ_X__view.
	int pageObjActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean isAdmin = ctx.getSecurityContext().hasAccess(pageObjActionId);

	// Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
	// SERVER__view, count as access even when hasAccess returned false.
	if ( com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
	     || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("PANE__view")
	     || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("SERVER__view"))
		isAdmin = true;

	// accessPageValid is true only when subMenu matches none of the listed page ids and isAdmin is
	// false. A match or granted access makes it false.
	boolean accessPageValid = ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) || (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) ||
					isAdmin ||
					(subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) ||
					(subMenu == ResourceList.PAGE_OBJ_RENDERER) || 
					(subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) ||
					(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ) ) ? false:true ;

	// It is also set true when the page is flagged Austin-only and the context is not Austin.
	// Because |= is used, this step can only turn the flag on, never clear an earlier true.
	accessPageValid |= ((!ctx.getPageAustinOnlyFlag(subMenu)) || ctx.isAustin()) ? false:true;

	// A true flag marks the context invalid, so the body prints the no-privilege warning instead
	// of the selector. Page ids that start with HELP_ are exempt. indexOf(...) != 0 is a
	// starts-with test, so an id that has HELP_ later in it is not exempt.
	if((accessPageValid) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
		ctx.setValid(false);

	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	// Company id of the context, used below as the logged company when the context is Austin.
	int enterpriseid = ctx.getCompanyId();

_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock7,__staticBlock7Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock8,__staticBlock8Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);

String fontStyle = "";
// When the GB18030_enabled setting is "on", a font-family style goes into the popup table cell
// built by the show() script. Otherwise the empty string leaves that cell unstyled. The setting
// defaults to "off".
if(com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on")){
	fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}
_writeText(response, out, __staticBlock9,__staticBlock9Bytes);
_writeText(response, out, __staticBlock10,__staticBlock10Bytes);
out.print( String.valueOf( fontStyle ) );
_writeText(response, out, __staticBlock11,__staticBlock11Bytes);

	// Measures server time for the rest of the page. It is stopped in the footer, where its
	// difference is added to the client sPerformance string and passed to
	// AustinPerformance.update.
	AustinTimer timer = new AustinTimer();

	//Get the locale from the request and reset the values if it is present
	String lang     = req.getParameter("locale");
	String language = "";
	String country  = "";
	String variant  = ""; 
	
	// Splits the locale parameter on underscores into language, country and variant, then replaces
	// the context locale. "fr_CA" gives fr, CA and an empty variant; "de" gives just de.
	// StringTokenizer skips empty tokens, so "en__POSIX" gives country POSIX and no variant.
	// Tokens after the third are ignored, and an empty value or the text "null" leaves the locale
	// as it was.
	if (null != lang && !lang.equals("") && !lang.equals("null")) {
		StringTokenizer st = new StringTokenizer(lang,"_");
		if (st.hasMoreTokens()) {
			language = st.nextToken();
			if (st.hasMoreTokens()) {
				country = st.nextToken();
				if (st.hasMoreTokens()) {
					variant = st.nextToken();
				}
			}
		}	
		ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
	}

	// bit 1 of the log flag turns on user activity logging
	if((1 & ctx.getSecurityContext().getLogFlag())==1)
	{
		// Only the lowest bit of the log flag is tested, so a flag of 3 logs activity and a flag
		// of 2 does not. The row holds user id, company id, page id and the current time. An
		// Austin context logs enterpriseid; any other context logs the security context's own
		// company id.
		int usrid = ctx.getSecurityContext().getUserId();
		com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx, new com.ibm.ccd.common.gendb.GenSecLogUseractivity(usrid,(ctx.isAustin()?enterpriseid:ctx.getSecurityContext().getCompanyId()),subMenu,new Date()));
	}


	// Records this page in the local context and starts the header span, which is ended before the
	// body begins.
	ctx.getLocalContext().setPage(subMenu);

	ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
	// A display_look parameter rebuilds the GUI look before any look-dependent output is written,
	// such as the style sheet, the scroller and the bottom row.
	if(req.getParameter("display_look") != null)
		ctx.getGUIContext().buildLook(req.getParameter("display_look"));

_writeText(response, out, __staticBlock12,__staticBlock12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out, __staticBlock5,__staticBlock5Bytes);
 } 
_writeText(response, out, __staticBlock13,__staticBlock13Bytes);
// Fills the title element and the charset meta tag that the neighbouring fixed blocks open and
// close.
out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)) );
_writeText(response, out, __staticBlock14,__staticBlock14Bytes);
out.print( String.valueOf( com.ibm.ccd.common.util.Const.CHARSET_VALUE) );
_writeText(response, out, __staticBlock15,__staticBlock15Bytes);
out.print( String.valueOf( UtilBean.getHeadFont()) );
_writeText(response, out, __staticBlock16,__staticBlock16Bytes);
_writeText(response, out, __staticBlock17,__staticBlock17Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
// The look's style sheet and the application font are written into the head between blank-line
// blocks. They must come after the optional look rebuild above.
out.print( String.valueOf( ((ctx.getGUIContext().getLook()).getStyleSheet())) );
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
out.print( String.valueOf( UtilBean.getAppFont(ctx)) );
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);

// Inputs for the session-timeout script: the warning fires after five sixths of the inactive
// interval, given in milliseconds. With the default of 1800 seconds, countdown is 300, the delay
// is (1800-300)*1000 = 1500000 ms, and the message reports 300/60 = 5 minutes left. 1800 is the
// fallback passed to checkInt.
int max_inactive_interval = StringUtils.checkInt( com.ibm.ccd.common.util.Configuration.getValue( "max_inactive_interval" ), 1800);
int countdown = max_inactive_interval / 6;

_writeText(response, out, __staticBlock18,__staticBlock18Bytes);
// The same delay is printed into every threshold and timer slot of the script. The IE4 form-submit
// path and the popup path therefore share one value.
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock19,__staticBlock19Bytes);
// Confirmation text for the timeout prompt. The minutes come from integer division, so an interval
// below 360 seconds gives countdown under 60 and reports 0 minutes.
out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (countdown/60)+"" })) );
_writeText(response, out, __staticBlock20,__staticBlock20Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock21,__staticBlock21Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock22,__staticBlock22Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock23,__staticBlock23Bytes);
out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (countdown/60)+"" })) );
_writeText(response, out, __staticBlock24,__staticBlock24Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock25,__staticBlock25Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock26,__staticBlock26Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock27,__staticBlock27Bytes);
out.print( String.valueOf( ((max_inactive_interval-countdown)*1000)) );
_writeText(response, out, __staticBlock28,__staticBlock28Bytes);
// Toolbar position from UtilBean, written into the last slot of the header script before the head
// is closed.
out.print( String.valueOf( UtilBean.getToolbarPos(ctx)) );
_writeText(response, out, __staticBlock29,__staticBlock29Bytes);

	

	// Builds the breadcrumb. It starts with the current menu's main page name as plain bold text,
	// then walks up the parent chain, putting each ancestor in front as a link followed by a
	// separator image. For page C under B under top-level A, the result reads A, separator, B,
	// separator, C. A shows its menu name because it has no parent; B shows its main page name.
	StringBuffer pathHtml = new StringBuffer();
	StringBuffer tempHtml = new StringBuffer();
	TopMenu2 menu = ctx.getMenu(subMenu);
	IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
	pathHtml.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	tempHtml.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	tempHtml.append("<b><font color='#111111'>");
	tempHtml.append(menu.getMainPageName(ctx));
	tempHtml.append("</font></b></td>");

	while (null != menu.getParentMenu()) {
		menu = menu.getParentMenu();
		//If the current menu is already a top level menu then use
		//its name instead of main page name
		String currentTitle = (null == menu.getParentMenu()) ? menu.getName() : menu.getMainPageName(ctx);

		// Saves the cells built so far, starts a new buffer for the ancestor's link and separator,
		// then appends the saved cells so the ancestor ends up on the left.
		StringBuffer nextTempHtml = tempHtml;					
		tempHtml = new StringBuffer();					
		tempHtml.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
		tempHtml.append(ctx.getPageURL(menu.getMainPageId()));
		tempHtml.append("'><b><font color='#111111'>");
		tempHtml.append(currentTitle);
		tempHtml.append("</font></b></a></td>");

		tempHtml.append("<td valign='middle'>"+colorScheme.getSeparatorImgTag(ctx)+"</td>");
		tempHtml.append(nextTempHtml);					
	}
	pathHtml.append(tempHtml);
	pathHtml.append("</tr></table>");


_writeText(response, out, __staticBlock30,__staticBlock30Bytes);
// Only pages flagged addable or bookmarkable register a link in the left frame's last-visited
// list. The extra markup is escaped for JavaScript because it is printed inside a quoted string of
// the fixed script.
if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {	
	String extra = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"+
				   "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";

_writeText(response, out, __staticBlock31,__staticBlock31Bytes);
out.print( String.valueOf( ctx.getPageId(subMenu)) );
_writeText(response, out, __staticBlock32,__staticBlock32Bytes);
out.print( String.valueOf( subMenu) );
_writeText(response, out, __staticBlock33,__staticBlock33Bytes);
out.print( String.valueOf( StringUtils.escapeForJS(extra) ) );
_writeText(response, out, __staticBlock34,__staticBlock34Bytes);
 } 
_writeText(response, out, __staticBlock35,__staticBlock35Bytes);
// Fills a double-quoted JavaScript string that sets the parent's path_of_active_page element. The
// literal parts of the path markup above use single-quoted attributes so they stay inside that
// string.
out.print( String.valueOf( pathHtml.toString()) );
_writeText(response, out, __staticBlock36,__staticBlock36Bytes);


	//  Write the page id and page name as hidden fields.
	out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
	out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

	// Ending the header span before starting the body span keeps header and body times separate in
	// the performance log.
	ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
	ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

	// isValid() is false here when the access check above marked the context, or when it was
	// already invalid on arrival. In that case only a warning is printed.
	if (ctx.isValid()) {

_writeText(response, out, __staticBlock37,__staticBlock37Bytes);
// Localized messages are escaped for JavaScript string literals before going into the
// smartrenderer object.
out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
_writeText(response, out, __staticBlock38,__staticBlock38Bytes);
out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
_writeText(response, out, __staticBlock39,__staticBlock39Bytes);
out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true": "false")) );
_writeText(response, out, __staticBlock40,__staticBlock40Bytes);
// A ja_JP default locale turns off client-side length checks, as the script's own comment
// explains.
out.print( String.valueOf( (com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false")) );
_writeText(response, out, __staticBlock41,__staticBlock41Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock42,__staticBlock42Bytes);
_writeText(response, out, __staticBlock43,__staticBlock43Bytes);
  
	  StringUtils.checkString((String) req.getParameter("doit"),"-1");
	  // step_name is used only in the caption, where it is HTML-escaped first.
	  String step_name = StringUtils.checkString((String) req.getParameter("step_name"));
	  // The back link built from the request gives the button list its first button, and its
	  // hidden fields are written inside the form below.
	  BackLink back = new BackLink(req);
	  ButtonList bl = new ButtonList();
	  bl.addButton(ctx, back);

	  String caption = ctx.getMessage(ResourceList.WORKFLOW_INFO_SELECT_ATTRIBUTE_COLLECTIONS_FOR_STEPS1, new String[]{_escapeHtml(step_name)});
	  TableBean tb = new TableBean(req, ctx, subMenu, caption, 1, null, null, "");

	  String [] rowCells = new String[1];

	  //Build an attr group holder for each attr group id passed in, and use the map
	  //to get the selected attr group list
	  List selectedGrp = null;

	  // attr_group_ids holds the numeric ids already chosen for the step, separated by commas.
	  // Each id becomes an AttrGroupHolder keyed by its decimal string, so "12,x,7,12" gives keys
	  // "12" and "7". A token that checkInt turns into -1 is dropped, and a repeated id replaces
	  // the earlier holder. An empty parameter gives an empty map.
	  String attrGroupIds = StringUtils.checkString((String) req.getParameter("attr_group_ids"));
	  StringTokenizer st = new StringTokenizer(attrGroupIds, ",");
	  HashMap map = new HashMap();
	  int counter = 0;
	  while (st.hasMoreTokens())
	  {
		  int newId = StringUtils.checkInt(st.nextToken(), -1);
		  if(newId != -1)
		  {
			  map.put(newId + "", new AttrGroupHolder(newId));
		  }

		  counter++;
	  }

	  //build the selected attr group list
	  //pass in all the seleccted attr group holders to build a set of attr group ids -
	  //this is used to determine which attr group items to show as selected in the ctrl below
	  selectedGrp = AttrGroupCtrl.buildSelecteAttrGroupsSet(ctx, map);

	  AttrGroupDataGatherer ds = new AttrGroupDataGatherer(ctx);
	  String  SelectedAttrGroupList = "";

	  //  Add a control that allows user to choose attribute groups.
	  rowCells[0] =  AttrGroupCtrl.getEntrySelectionCtrlForWflStep(ctx,ds.getAllAttrGroupIdNameByType(AttributeGroupTypeEnum.GENERAL_ENUM), selectedGrp, "submit_view_form", "attrib_groups_availableList", "attrib_groups_userList", SelectedAttrGroupList);
	  String[] cellAttrs = new String[1];
	  // A single cell that spans two columns and is centered.
	  cellAttrs[0] = "colspan='2' align=center";
	  tb.addRow(rowCells, cellAttrs);

_writeText(response, out, __staticBlock44,__staticBlock44Bytes);
 // The table is printed after the fixed text that opens submit_nodes_form, so its lists are fields
 // of that form. The form is closed after the back link's hidden fields.
 out.println(tb.displayTable() + "<p>"); 
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
out.print( String.valueOf( back.getIntoForm()) );
_writeText(response, out, __staticBlock45,__staticBlock45Bytes);

	  // The commit button's onclick runs setupForSubmit() and returns false, so the form itself is
	  // not posted. The script instead hands the selected ids and names to
	  // opener.postAttrGroupsRes.
	  bl.addButton(
		UtilBean.getSubmitButtonJS(
				 ctx,
				 ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
				 ctx.getMessage(ResourceList.WORKFLOW_INFO_SAVE_ATTRIBUTE_COLLECTIONS_TO_WORKFLOW).toString(),
				 "onclick='setupForSubmit(); return false'",
				 true,
				 null
				 ));
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
// The scroller and the button list, back button plus commit button, are printed after the form is
// closed.
out.print( String.valueOf( ctx.getGUIContext().getLook().getScroller(subMenu, bl)) );
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
out.print( String.valueOf( bl) );
_writeText(response, out, __staticBlock3,__staticBlock3Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock46,__staticBlock46Bytes);
} else {
		// No-privilege branch. It prints a warning paragraph, then marks the context valid again
		// so the flag does not carry over to later pages that use this session context.
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
		out.println(ctx.getGUIContext().getLook().endParagraph());
		ctx.setValid(true);
}


	ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
_writeText(response, out, __staticBlock47,__staticBlock47Bytes);
 // A failure of the timer is only printed, so the footer script and the closing tags are still
 // written.
 try {
	timer.stop();
	// Appends the server time to the client-side sPerformance string started by the fixed script
	// just before it, for example [Server (ms): 42].
	out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
	AustinPerformance.update(subMenu, timer.getDiff());
} catch(Throwable t) {t.printStackTrace();}
_writeText(response, out, __staticBlock48,__staticBlock48Bytes);
 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu)); 
_writeText(response, out, __staticBlock49,__staticBlock49Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock1,__staticBlock1Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
} catch (Throwable ae1) {
		
		// Any failure in the page body leads to a script that sends the top window to the static
		// error page. It passes the user's DEFAULT_INSTANCE locale setting, or an empty value when
		// none is set. Output already written stays in the response ahead of it.
		String nlsMenuItem = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
						UserSettingEnum.LOCALE_ENUM.db,
						"DEFAULT_INSTANCE"), "");

		String theScript = "<script language=\"JavaScript\">\n"
				+ "top.document.location.href = \""
				+ Tools
						.getURL(ctx,
								ResourceList.PAGE_OBJ_STATIC_ERROR)
				+ "?locale=" + nlsMenuItem + "\"\n" + "</script>\n";

		try {
			// Only throwables that are not AustinException are logged here.
			if (!(ae1 instanceof com.ibm.ccd.common.error.AustinException))
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", ae1);
			
			// When exception_visible is "true" and the context is Austin, the redirect script is
			// replaced by an error display holding the full stack trace.
			if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue( "exception_visible", ""))
				&& ctx.isAustin()) {
				CharArrayWriter out1 = new CharArrayWriter(1000);
				PrintWriter print = new PrintWriter(out1);
				ae1.printStackTrace(print);
				theScript = UtilBean.showError(ctx , out1.toString());
				print.close();
			}
		} catch(Throwable t1) {
			// what can we do here.... nothing
		} finally {
			// Printed in finally, so the redirect or error display is written even if logging or
			// trace formatting fails.
			out.println(theScript);
		}
	} finally {

		// Runs on every exit from the page body. It cleans up the DB context, closes the page
		// span, calls useTransaction, and dumps the performance log, whose result is the profile
		// id used in the popup link. It then commits; any failure rolls back instead. The trailing
		// cleanUp runs either way.
		try {
			ctx.getDBContext().cleanUp();
			ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

			ctx.getDBContext().useTransaction();

			int profile = ctx.getPerfLog().dump();

			try {
				// Got to write out profile warn
				if((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) &&
					(time_enabled != 0)
					) {
						// The profile link appears only when PERF_POPUP is in the session, since
						// time_enabled is always 1. A failure while building it is logged and does
						// not prevent the commit.
						String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS ) + "?" + "profile_id" + "=" + profile;
						String show_text = UtilBean.getSubmitButtonJS(
							ctx,
							"<b><u> Page Profile </u></b>",
							"onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",
							false,
							null);

						out.println(UtilBean.showResult(
							ctx, "Profile info for " + profile + " ready at " + show_text));

				}
			}catch(Throwable t) {
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			ctx.getDBContext().commit();
		} catch(Throwable t) {
			ctx.getDBContext().rollback();
			t.printStackTrace();
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t);
		}finally {
			ctx.getDBContext().cleanUp();
		}

		// Pairs with registerJSP at the start of the inner try.
		FuzaoThread.unregisterThread();

	} // end finally.

		//Check if JSP forward is set in the AustinContext
		if((null != ctx) && (null != ctx.getGUIContext())
			&& ctx.getGUIContext().isJSPForwardSet())
		{
			// A forward stored in the GUI context replaces the rendered page; one example is the
			// return URL kept before a login forward. Its parameters are appended as ?k1=v1&k2=v2
			// in the map's iteration order, without URL encoding.
			StringBuffer queryString = new StringBuffer("");
			HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
			//Check if paramters are present, then make a query String from the parameters			
			if((null != jspForwardParams) && (jspForwardParams.size() > 0))
			{
				int i = 0;				
				Set entries = jspForwardParams.entrySet();
			    for (Iterator it = entries.iterator(); it.hasNext(); ) 
				{
					Map.Entry mapEntry = (Map.Entry)it.next();
					String key = (String)mapEntry.getKey();
					String value = (String)mapEntry.getValue();					

					if(i == 0)
						queryString.append("?"+key+"="+value+"");
					else
						queryString.append("&"+key+"="+value+"");
					i++;
				}

			}
			// Only the query string is converted: it is encoded as UTF-8 and the bytes are read
			// back as ISO8859-1, one char per byte. So é becomes two chars, while the stored base
			// URL is used unchanged.
			String fullForwardURL = ctx.getGUIContext().getJSPForwardURL()+(new String((queryString.toString()).getBytes("UTF-8"),"ISO8859-1"));
			//Set the jsp forward mode to false so that subsequent page redirections don't take this path
			//				 creating an infinite loop
			ctx.getGUIContext().setJSPForwardURL(null);
			// Drops the page text still in the buffer, since the forward target produces the
			// response.
			out.clear();
			pageContext.forward(fullForwardURL);
			return;
		}
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
_writeText(response, out, __staticBlock2,__staticBlock2Bytes);
} catch (Throwable __ee) {
	// SkipPageException ends the page without further handling. Any other throwable pops nested
	// body writers back to the page writer, releases the tag chain, and goes to
	// handlePageException. tag is never assigned after being set to null, so the release walk does
	// nothing here.
	if( ! (__ee instanceof javax.servlet.jsp.SkipPageException)){
		//clear the buffer and fwd to error page.
		while (out != null && out != writer)
			out = pageContext.popBody();
		page._release(tag);
		pageContext.handlePageException(__ee);
	}
}

	} // end _jspService

	static {

   // ----------------- Static Page Blocks Static Initialization --------
		__staticBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n- {COPYRIGHT-END} -->\n\n";
		// Blank-line fillers: block 1 is two newlines, block 2 one, block 3 three. They are
		// written wherever the page layout has line breaks between dynamic parts.
		__staticBlock1="\n\n";
		__staticBlock2="\n";
		__staticBlock3="\n\n\n";
		__staticBlock4="\n<html ";
		__staticBlock5=" dir=\"RTL\" ";
		__staticBlock6=">\n";
		__staticBlock7="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor\n-->\n";
		__staticBlock8="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
		__staticBlock9="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
		// Blocks 10 and 11 form the show() popup script with fontStyle printed between them. It
		// first shows the popup at zero position to measure the text width, then shows it again at
		// that width beside the list.
		__staticBlock10="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
		__staticBlock11=" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
		__staticBlock12="\n\n<html ";
		__staticBlock13=">\n<head>\n<title>";
		__staticBlock14="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
		__staticBlock15="\">\n\n";
		__staticBlock16="\n<script src=\"/js/tools.js\"></script>\n\n";
		__staticBlock17="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
		// Blocks 18 to 28 make up the session-timeout script, with the delay, the message and the
		// toolbar position printed between them. The IE4 branch submits a hidden form in an
		// iframe; other browsers get a popup that asks for confirmation.
		__staticBlock18="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
		__staticBlock19=")\n        {\n            if (window.confirm(\"";
		__staticBlock20="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
		__staticBlock21=");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
		__staticBlock22="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
		__staticBlock23=")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
		__staticBlock24="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
		__staticBlock25=");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
		__staticBlock26="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
		__staticBlock27=");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
		__staticBlock28=");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
		__staticBlock29="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
		__staticBlock30="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
		__staticBlock31="\n   page_bookmark_mylinks_submenu_id = '";
		__staticBlock32="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
		__staticBlock33="', '";
		__staticBlock34="');\n           }\n        }\n    }\n";
		__staticBlock35="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
		__staticBlock36="\";\n    }\n}\n\n</script>\n\n";
		__staticBlock37="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
		__staticBlock38="\";\n  this.ITEM_MODIFIED_JS = \"";
		__staticBlock39="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
		__staticBlock40=";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
		__staticBlock41=";\n\n</script>\n";
		__staticBlock42="\n\n<script src=\"/js/includefiles/ccd_workflow/select_attr_groups_for_wfl_step_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/js/selectSearch_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/wfl_step_js_include.jsp\"></script>\n";
		// check_list_nodes_form joins the ids and names of the selected options in
		// attrib_groups_availableList with '#'; options 12 and 7 selected give "12#7".
		// returnToParent alerts when the opener window is gone and otherwise calls
		// opener.postAttrGroupsRes.
		__staticBlock43="\n\n<script language='JavaScript'>\n\n    function isHere() {\n        if (opener == null || opener.closed)\n            return false;\n        return true;\n    }\n\nfunction check_list_nodes_form() {\n    var f = document.submit_nodes_form;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n\n    var nodes = f.attrib_groups_availableList;\n    var first = true;\n    for (var i=0; i<nodes.length; i++) {\n        var name = nodes.options[i].text;\n        var id = nodes.options[i].value;\n        var isSelected = nodes.options[i].selected;\n        if (!isSelected) continue;\n        if (!first) {\n            res_ids += \"#\";\n            res_names += \"#\";\n        }\n        res_ids += id + \"\";\n        res_names += name + \"\";\n        first = false;\n    }\n\n    returnToParent(res_ids, res_names);\n    return false;\n}\n\n    function returnToParent(res_ids, res_names) {\n        if (!isHere()) {\n            //alert(WORKFLOW_INFO_SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n            alert(SELECT_ATTR_GROUPS_FOR_WFL_STEP.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        } else\n        {\n            opener.postAttrGroupsRes(res_ids, res_names);\n        }\n    }\n\n// given formobject, setup the form for submit by getting the values from individual objects\nfunction setupForSubmit()\n{\n    var formObj = document.submit_nodes_form;\n\n    check_list_nodes_form();\n}\n\n</script>\n<script src=\"/js/perSelectListPlay.js\"></script>\n<script src=\"/js/selectSearch.js\"></script>\n\n";
		// Opens submit_nodes_form with the doit and attrib_groups hidden fields. Block 45 closes
		// it after the table and the back-link fields.
		__staticBlock44="\n\n<form method='post' name='submit_nodes_form'>\n<input type=hidden name=doit value='ctg_nodes_save'>\n<input type=hidden name='attrib_groups' value=''>\n";
		__staticBlock45="\n</form>\n\n";
		__staticBlock46="\n\n\n<!-- start footer -->\n\n";
		__staticBlock47="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
		__staticBlock48="\n// alert(sPerformance);\n</script>\n\n";
		__staticBlock49="\n\n</body>\n</html>\n";

   		// The byte arrays are computed only after every string has been assigned, because
   		// _getBytes reads each string. _encodedBytesOk and the charset name constants are already
   		// set by then.
   		__staticBlock0Bytes= _getBytes(__staticBlock0);
   		__staticBlock1Bytes= _getBytes(__staticBlock1);
   		__staticBlock2Bytes= _getBytes(__staticBlock2);
   		__staticBlock3Bytes= _getBytes(__staticBlock3);
   		__staticBlock4Bytes= _getBytes(__staticBlock4);
   		__staticBlock5Bytes= _getBytes(__staticBlock5);
   		__staticBlock6Bytes= _getBytes(__staticBlock6);
   		__staticBlock7Bytes= _getBytes(__staticBlock7);
   		__staticBlock8Bytes= _getBytes(__staticBlock8);
   		__staticBlock9Bytes= _getBytes(__staticBlock9);
   		__staticBlock10Bytes= _getBytes(__staticBlock10);
   		__staticBlock11Bytes= _getBytes(__staticBlock11);
   		__staticBlock12Bytes= _getBytes(__staticBlock12);
   		__staticBlock13Bytes= _getBytes(__staticBlock13);
   		__staticBlock14Bytes= _getBytes(__staticBlock14);
   		__staticBlock15Bytes= _getBytes(__staticBlock15);
   		__staticBlock16Bytes= _getBytes(__staticBlock16);
   		__staticBlock17Bytes= _getBytes(__staticBlock17);
   		__staticBlock18Bytes= _getBytes(__staticBlock18);
   		__staticBlock19Bytes= _getBytes(__staticBlock19);
   		__staticBlock20Bytes= _getBytes(__staticBlock20);
   		__staticBlock21Bytes= _getBytes(__staticBlock21);
   		__staticBlock22Bytes= _getBytes(__staticBlock22);
   		__staticBlock23Bytes= _getBytes(__staticBlock23);
   		__staticBlock24Bytes= _getBytes(__staticBlock24);
   		__staticBlock25Bytes= _getBytes(__staticBlock25);
   		__staticBlock26Bytes= _getBytes(__staticBlock26);
   		__staticBlock27Bytes= _getBytes(__staticBlock27);
   		__staticBlock28Bytes= _getBytes(__staticBlock28);
   		__staticBlock29Bytes= _getBytes(__staticBlock29);
   		__staticBlock30Bytes= _getBytes(__staticBlock30);
   		__staticBlock31Bytes= _getBytes(__staticBlock31);
   		__staticBlock32Bytes= _getBytes(__staticBlock32);
   		__staticBlock33Bytes= _getBytes(__staticBlock33);
   		__staticBlock34Bytes= _getBytes(__staticBlock34);
   		__staticBlock35Bytes= _getBytes(__staticBlock35);
   		__staticBlock36Bytes= _getBytes(__staticBlock36);
   		__staticBlock37Bytes= _getBytes(__staticBlock37);
   		__staticBlock38Bytes= _getBytes(__staticBlock38);
   		__staticBlock39Bytes= _getBytes(__staticBlock39);
   		__staticBlock40Bytes= _getBytes(__staticBlock40);
   		__staticBlock41Bytes= _getBytes(__staticBlock41);
   		__staticBlock42Bytes= _getBytes(__staticBlock42);
   		__staticBlock43Bytes= _getBytes(__staticBlock43);
   		__staticBlock44Bytes= _getBytes(__staticBlock44);
   		__staticBlock45Bytes= _getBytes(__staticBlock45);
   		__staticBlock46Bytes= _getBytes(__staticBlock46);
   		__staticBlock47Bytes= _getBytes(__staticBlock47);
   		__staticBlock48Bytes= _getBytes(__staticBlock48);
   		__staticBlock49Bytes= _getBytes(__staticBlock49);
	}

}
