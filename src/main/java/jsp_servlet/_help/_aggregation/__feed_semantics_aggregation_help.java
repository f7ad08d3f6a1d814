/*
 * Serves a help page that explains data feed semantics, built from fixed HTML blocks written in
 * order to the response. It first gets or creates an AustinContext stored in the session, then
 * opens the html tag, adding a right-to-left attribute for bidi locales. If the context's security
 * context is not valid, it clears the output and forwards to the login page. Otherwise it
 * registers the page with FuzaoThread, starts a performance log, checks view access and writes the
 * header, help text and footer. A finally block then records and commits the performance data, and
 * any forward URL left on the GUI context redirects the request afterwards.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator through _isStale, which reports whether the page source or any of its
 * included fragments is stale; the rest of the class is the request handler and helpers that write
 * the pre-encoded text blocks.
 */
public final class __feed_semantics_aggregation_help extends weblogic.servlet.jsp.JspBase
		implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Starts true and is set false by _getBytes if ISO-8859-1 encoding fails. It is static, so one
	 * failure sends every later write of every block through the string path. It is declared above
	 * the block fields so its initializer runs before any _getBytes call and cannot reset a
	 * failure back to true.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Used both to pre-encode the blocks and as the fallback request encoding when building the
	 * login forward.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Walks from the given tag up its parent chain until a null parent. Classic Tag instances are
	 * released on the way, and each tag's parent is read before release so the walk can continue.
	 * SimpleTag instances are only stepped past. A null argument returns at once.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
		javax.servlet.jsp.tagext.Tag tag = null;
		javax.servlet.jsp.tagext.SimpleTag simpletag = null;
		javax.servlet.jsp.tagext.JspTag parentTag = t;
		while (parentTag != null) {
			if (parentTag instanceof javax.servlet.jsp.tagext.Tag) {
				tag = (javax.servlet.jsp.tagext.Tag) parentTag;
				parentTag = tag.getParent();
				// Exceptions from release are swallowed so one failing tag does not stop the
				// remaining parents from being released.
				try {
					tag.release();
				} catch (Exception e) {
				}
			} else {
				simpletag = (javax.servlet.jsp.tagext.SimpleTag) parentTag;
				parentTag = simpletag.getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to StaleChecker, so the container's context must implement that
	 * interface, and delegates to the static check.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Checks the page and then four included fragments, returning true at the first stale resource
	 * and false only if none is stale. Each call passes the fixed long value, server version
	 * string and time zone recorded for that resource.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
		if (sc.isResourceStale("/help/aggregation/feed_semantics_aggregation_help.jsp",
				1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//help/help_header.jsp.include",
				1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//help/help_footer.jsp.include",
				1196976798000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (sc.isResourceStale("//utils/login.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * Takes the fast path, writing the pre-encoded bytes through the writer cast to ByteWriter,
	 * only when encoding succeeded and the response charset is Latin-1 compatible. For example, a
	 * response reporting UTF-8 makes _hasEncodingChanged return true, so s is printed and the
	 * writer encodes it itself.
	 */
	private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s,
			byte[] bs) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
			((weblogic.servlet.jsp.ByteWriter) out).write(bs, s);
		else
			out.print(s);
	}

	/**
	 * Returns false only for the four charset names that match the pre-encoding. A null encoding
	 * matches none of them and yields true, which sends output down the string path.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String newEnc = response.getCharacterEncoding();

		if ("ISO-8859-1".equals(newEnc) || "Cp1252".equals(newEnc) || "ISO8859_1".equals(newEnc)
				|| "ASCII".equals(newEnc))
			return false;
		if ("ISO-8859-1".equals(newEnc))
			return false;
		return true;
	}

	/**
	 * On UnsupportedEncodingException it flips the shared flag and returns null. The null array is
	 * never written, because _writeText tests the flag before using the bytes.
	 */
	private static byte[] _getBytes(String s) {
		try {
			return s.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	/**
	 * Resource id of this page. It selects the page URL and page id for the performance log, the
	 * access check and the GUI context's current submenu, and it is compared against the
	 * secure-invoker page when deciding whether to keep a return URL for login.
	 */
	static int subMenu = ResourceList.HELP_SYSTEM_FEED_SEMANTICS;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/feed_semantics_aggregation_help.jsp#1 $";
	static final String cvsTagName = "$Name$";

	/**
	 * Each block string is paired with its ISO-8859-1 bytes, computed once when the class
	 * initializes.
	 */
	private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

	private static final String _wl_block1 = "\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

	private static final String _wl_block2 = "\n\n";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

	private static final String _wl_block3 = "\n\n\n";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

	/**
	 * Blocks 4, 5 and 6 together build the opening html tag, with block 5 inserted between the
	 * other two only for bidi locales.
	 */
	private static final String _wl_block4 = "\n<html ";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

	private static final String _wl_block5 = " dir=\"RTL\" ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

	private static final String _wl_block6 = ">\n";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

	/**
	 * Ends inside an open bold tag in the title cell. The localized intro message is printed there
	 * before block 8 closes it.
	 */
	private static final String _wl_block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

	/**
	 * Ends inside the action attribute of the search form. The help-search URL is printed there
	 * before block 9 closes the quote.
	 */
	private static final String _wl_block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

	private static final String _wl_block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

	/**
	 * The static body of the page: the explanation of the Update, Replace and Delete feed
	 * semantics.
	 */
	private static final String _wl_block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What does data feed semantics mean?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\nRecall that the general concept of a Feed in Acme is that of modifying a Acme Object (i.e. the target of the feed)\nusing some external source of data. 'Data Feed Semantics' specify <b>how</b> the external data is to be interpreted in\nmofifying the feed's target.\n\nDifferent data feed semantics each specify a different behavior or course of action that is to be taken when processing a feed's data.\nFor example you might want to define one feed to delete entries in the target\nand another to update existing entries of target whose new values are specified in the feed. These two feeds would\ndiffer in the value of their respective Data  Feed Semantics qualifier: the first would specify  'Delete' as  it's semantics, while\nthe second would specify 'Update'. We would refer to the former as a 'delete feed' and the latter as an 'update feed'.\n\nThere are currently 3 different feed semantics to choose from when defining a data feed:\n</p>\n\n<dl>\n  <dt>Update</dt>\n        <dd>This is the most commonly used qualifier. An 'update' feed will add to the target entries that previously did not exist and update existing\n        entries with their corresponding values as found in the feed. Entries already present in the target but not in the feed will be left\n        unchanged.</dd>\n\n  <dt>Replace</dt>\n        <dd>This specifies that all existing entries of a the target are to be be deleted or replaced by the entries found in the replace feed. This\n        is equivalent to manually deleting all the target's entries and then running an 'update feed' using the same feed data.</dd>\n\n  <dt>Delete</dt>\n        <dd>This specifies that all the feed's target's  entries that are listed in the feed's data, are to be deleted. Thus you can\n        use a 'delete feed' to specify a set of entries to remove from a feed's target.\n        </dd>\n</dl>\n\n\nThus data feed semantics lets you specify different actions to perform on the feed's target using data external to Acme.\n\n\n    </td>\n  </tr>\n</table>\n\n\n";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

	private static final String _wl_block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * The order matters. The login check must run before the try block that registers the thread
	 * and starts the performance log, so that redirected requests never need that cleanup. The
	 * pending forward must run after the finally block has committed the performance data.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException {
		getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsp_tag_stack_temp = null;

		__feed_semantics_aggregation_help self = this;

		// Output is buffered up to 8192 chars with auto-flush. The later out.clear calls can
		// discard what was written only while that buffer has not yet been flushed.
		javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,
				response, null, true, 8192, true);
		// Declares ISO-8859-1, the charset the blocks are pre-encoded in. If the response later
		// reports another charset, _writeText falls back to printing strings.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		// Kept so the outer catch can pop nested body writers until out is the page writer again.
		JspWriter _originalOut = out;
		// Creates a session if none exists, because the context is stored in session scope.
		HttpSession session = request.getSession(true);

		try {
			_writeText(response, out, _wl_block0, _wl_block0Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block2, _wl_block2Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block3, _wl_block3Bytes);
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

			// check login session

			_writeText(response, out, _wl_block3, _wl_block3Bytes);

			{
				AustinContext ctx = null;
				// Lookup and creation happen under the session lock. Two concurrent requests in
				// one session therefore share one context rather than each storing its own and
				// overwriting the other.
				synchronized (session) {
					// get the austin context
					ctx = (AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
					if (ctx == null) {
						ctx = new AustinContext();
						// Make the context available for JSPs
						pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
					}
				}
				_writeText(response, out, _wl_block4, _wl_block4Bytes);
				// Uses the context's locale, so a user in a bidi region gets dir="RTL" on the html
				// tag.
				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
					_writeText(response, out, _wl_block5, _wl_block5Bytes);
				}
				_writeText(response, out, _wl_block6, _wl_block6Bytes);
				// From here on every read of the request, including context initialization and the
				// URI kept for login, goes through the FuzaoRequest wrapper.
				request = new FuzaoRequest(request);
				boolean displayProfileFlag = true;
				// When checkString yields a value for trigo_login, the context is initialized from
				// the request before the validity test. A login submission can therefore make the
				// session valid within this same request.
				String isLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);
				if (null != isLogin) {
					ctx.initializeContextFromRequest(request);
				}
				if (!ctx.getSecurityContext().isValid()) {
					// redirect to login page
					String jspForwardURLContent = null;
					// A return URL is kept only for the secure-invoker page or a login attempt. In
					// every other case the forward URL is set to null, clearing any earlier one.
					if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != isLogin) {
						jspForwardURLContent = request.getRequestURI() + "?" + request.getQueryString();
					}
					ctx.getGUIContext().setJSPForwardURL(jspForwardURLContent);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					{
						// Discards the buffered markup so that the login page's response starts
						// empty.
						out.clear();
						String action = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
						// With an empty parameter array the action URL is forwarded unchanged. The
						// encoding would only be needed to append a query string.
						String[][] finalParams = {};
						String enc = request.getCharacterEncoding();
						if (enc == null) {
							enc = _WL_ORIGINAL_ENCODING;
						}
						if (finalParams.length == 0) {
							pageContext.forward(action);
						} else {
							pageContext.forward(HttpParsing.makeURI(action, finalParams, enc));
						}
					}
					// Leaves before the try block below, so no thread registration, performance
					// logging or database cleanup happens for a redirected request.
					return;
				}
				try {
					// register jsp in fuzao thread
					FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

					ctx.getPerfLog().reset();
					ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

					// Builds the view action from the page id plus "__view" and asks the security
					// context whether the user has it.
					int viewAction = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
					boolean isValid = ctx.getSecurityContext().hasAccess(viewAction);
					// enterprise, pane and server pages are viewable by everyone
					if (ObjectActionInfo.getObjectActionName(viewAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
							|| ObjectActionInfo.getObjectActionName(viewAction).endsWith("PANE__view")
							|| ObjectActionInfo.getObjectActionName(viewAction).endsWith("SERVER__view")) {
						isValid = true;
					}

					// check security is valid
					boolean subMenuCheck = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
							&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && isValid == false
							&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
							&& subMenu != ResourceList.PAGE_OBJ_RENDERER
							&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
							&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
					// True when the page is flagged Austin-only but the context is not Austin.
					boolean austinCheck = ctx.getPageAustinOnlyFlag(subMenu) && ctx.isAustin() == false;
					// Either failure marks the context invalid, unless the page id starts with
					// "HELP_". For example, an id beginning "HELP_" gives indexOf 0 and stays
					// valid. The page still renders below; setValid only records the flag on the
					// context.
					if ((subMenuCheck || austinCheck) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
						ctx.setValid(false);
					}
					ctx.getGUIContext().setCurrentSubMenu(subMenu);

					ctx.getCompanyId();

					_writeText(response, out, _wl_block2, _wl_block2Bytes);

					_writeText(response, out, _wl_block1, _wl_block1Bytes);

					_writeText(response, out, _wl_block1, _wl_block1Bytes);

					_writeText(response, out, _wl_block7, _wl_block7Bytes);
					// The localized help intro becomes the bold title text opened at the end of
					// block 7.
					out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
					_writeText(response, out, _wl_block8, _wl_block8Bytes);
					// Fills the search form's action attribute left open by block 8.
					out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
					_writeText(response, out, _wl_block9, _wl_block9Bytes);
					_writeText(response, out, _wl_block10, _wl_block10Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block1, _wl_block1Bytes);

					_writeText(response, out, _wl_block11, _wl_block11Bytes);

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

				} catch (Throwable throwable) {
					// Builds a script that sends the top window to the static error page, passing
					// the user's locale setting, or an empty value when none is set. It is
					// appended to whatever markup was already written.
					String locale = StringUtils
							.checkString(ctx.getSecurityContext()
									.getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
					String errorMessage = "<script language=\"JavaScript\">\n"
							+ "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
							+ "?locale=" + locale + "\"\n" + "</script>\n";
					try {
						// log anything that is not an AustinException
						if (!(throwable instanceof com.ibm.ccd.common.error.AustinException)) {
							Logger log = Logger.getLogger("jsp.footer");
							log.error("Not an AustinException", throwable);
						}

						// The stack trace replaces the redirect script only when the configuration
						// value exception_visible is "true" and the context is Austin.
						if ("true".equals(Configuration.getValue("exception_visible", ""))
								&& ctx.isAustin()) {
							CharArrayWriter caw = new CharArrayWriter(1000);
							PrintWriter dumpWriter = new PrintWriter(caw);
							throwable.printStackTrace(dumpWriter);
							errorMessage = UtilBean.showError(ctx, caw.toString());

							dumpWriter.close();
						}
					} catch (Throwable e) {
					} // ignore
					finally {
						out.println(errorMessage);
					}
				} finally {
					// Database cleanup and the performance log's end run first. useTransaction
					// then brackets the dump and the popup so that commit saves them. Any failure
					// rolls back and is logged, and cleanUp runs again in every case.
					try {
						ctx.getDBContext().cleanUp();
						ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
						ctx.getDBContext().useTransaction();
						int id = ctx.getPerfLog().dump();
						// Popup failures are caught here so they are only logged and do not roll
						// back the performance dump.
						try {
							Object openWin = ctx.getSessionContext().getFromSession("PERF_POPUP");
							// A link appears when the session holds PERF_POPUP. For dump id 42 the
							// link opens the profile analysis page with "?profile_id=42".
							if (openWin != null && displayProfileFlag) {
								String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
										+ "?profile_id=" + id;
								String profileLink = "<b><u> Page Profile </u></b>";
								String submitButtonJS = UtilBean.getSubmitButtonJS(ctx, profileLink,
										"onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"", false,
										null);
								out.println(UtilBean.showResult(ctx,
										"Profile info for " + id + " ready at " + submitButtonJS));
							}
						} catch (Throwable e) {
							Logger log = Logger.getLogger("jsp.footer");
							log.error("Could not display popup", e);
						}
						ctx.getDBContext().commit();
					} catch (Throwable throwable) {
						ctx.getDBContext().rollback();
						throwable.printStackTrace();
						Logger log = Logger.getLogger("jsp.footer");
						log.error("Performance: rollback", throwable);
					} finally {
						ctx.getDBContext().cleanUp();
					}
					// de-register jsp in fuzao thread
					FuzaoThread.unregisterThread();
				}

				// forward is handled after performance logging
				if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

					// Entries are joined with "?" before the first and "&" before the rest,
					// without URL encoding. For example, {a=1, b=2} becomes "?a=1&b=2", in HashMap
					// iteration order. A null or empty map gives "".
					StringBuffer parms = new StringBuffer("");
					HashMap params = ctx.getGUIContext().getJSPForwardParams();
					if (null != params && params.size() > 0) {
						// iterate over the params
						int parmNo = 0;
						for (Map.Entry element : (Set<Map.Entry>) params.entrySet()) {
							String parm = (String) element.getKey();
							String value = (String) element.getValue();

							if (parmNo == 0) {
								parms.append("?" + parm + "=" + value + "");
							} else {
								parms.append("&" + parm + "=" + value + "");
							}
							parmNo++;
						}
					}

					// Re-reads the UTF-8 bytes as ISO8859-1, one char per byte. A two-byte
					// character such as é therefore becomes two chars in the query string.
					String forwardURLEncoded = new String(parms.toString().getBytes("UTF-8"), "ISO8859-1");
					String forwardURL = ctx.getGUIContext().getJSPForwardURL() + forwardURLEncoded;

					// Clearing the stored URL stops a later request on this session from
					// forwarding again. The buffer is cleared so the target page's output starts
					// empty.
					ctx.getGUIContext().setJSPForwardURL(null);
					out.clear();
					pageContext.forward(forwardURL);
					return;
				}

			}

			// These trailing blocks are written only when no forward happened.
			_writeText(response, out, _wl_block1, _wl_block1Bytes);

			_writeText(response, out, _wl_block1, _wl_block1Bytes);

			_writeText(response, out, _wl_block1, _wl_block1Bytes);

		} catch (Throwable t) {
			// SkipPageException ends the page silently. Any other throwable has its body writers
			// popped and its tags released, and is then handed to the page context's error
			// handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
				_releaseTags(__jsp_tag_stack_temp);
				pageContext.handlePageException(t);
			}
		}
	}
}
