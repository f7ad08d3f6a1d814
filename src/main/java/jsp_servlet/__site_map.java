/*
 * Serves the site map page. It writes fixed markup, makes sure the session has a context bean, and
 * sends users who are not logged in to the login page. For logged-in users it checks page access
 * and records performance. It then forwards to the default site map page that it registered in the
 * context. Fixed text is written as ISO-8859-1 bytes that are encoded once when the class loads.
 * The page falls back to character output when the response charset differs.
 */
package jsp_servlet;

import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.http.HttpParsing;

public final class __site_map extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Starts true and becomes false, for every later write, if any block fails to encode in
	 * getBytes.
	 */
	private static boolean __encodedBytesOk = true;
	private static final String __block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte __block0Bytes[];
	private static final String __block1 = "\n";
	private static final byte __block1Bytes[];
	private static final String __block2 = "\n\n";
	private static final byte __block2Bytes[];
	private static final String __block3 = "\n\n\n";
	private static final byte __block3Bytes[];
	private static final String __block4 = "\n<html ";
	private static final byte __block4Bytes[];
	private static final String __block5 = " dir=\"RTL\" ";
	private static final byte __block5Bytes[];
	private static final String __block6 = ">\n";
	private static final byte __block6Bytes[];
	private static final String ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Identifies this page to the context for its URL, page ID, access check and current submenu.
	 */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SITE_MAP;
	final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/site_map.jsp#1 $";
	final static String cvsTagName = "$Name$";
	private static javelin.jsp.JspFunctionMapper __jspx_functionMap = javelin.jsp.JspFunctionMapper.getInstance();

	/**
	 * Walks up the parent chain from the given tag to the root. Classic tags are released and
	 * their exceptions are ignored; simple tags are only stepped past. Each parent is read before
	 * release, so the walk does not depend on state that release may clear.
	 */
	private static void __jsp__releaseTags(JspTag firstTag) {
		JspTag it = firstTag;
		while (it != null) {
			if (it instanceof Tag) {
				Tag t = (Tag) it;
				it = t.getParent();
				try {
					t.release();
				} catch (Exception ex) {
				}
			} else {
				it = ((SimpleTag) it).getParent();
			}
		}
	}

	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
	}

	/**
	 * Returns true as soon as the checker reports the page or either of its two include files as
	 * stale, checked in that order. It returns false only when all three are current.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker
				.isResourceStale("/site_map.jsp", 1196976836000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker
				.isResourceStale("//utils/login_footer.jsp.include",
						1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker
				.isResourceStale("//utils/login.jsp.include", 1196976837000L,
						"9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	private static void _writeText(ServletResponse res, JspWriter out,
			String text, byte bytes[]) throws IOException {
		// The cached bytes are only valid in a Latin-1-compatible charset. With "ISO-8859-1" the
		// bytes are written directly. With "UTF-8", _hasEncodingChanged returns true and out.print
		// is used instead, so the writer encodes the text itself.
		boolean _encodedBytesOk = __encodedBytesOk && !_hasEncodingChanged(res);
		if (_encodedBytesOk)
			((ByteWriter) out).write(bytes, text);
		else
			out.print(text);
	}

	private static boolean _hasEncodingChanged(ServletResponse res) {
		String currentEncoding = res.getCharacterEncoding();
		// Returns true exactly when the charset is none of the four listed names; the ternary's
		// true branch is always true there. A null charset also counts as changed.
		return !"ISO-8859-1".equals(currentEncoding)
				&& !"Cp1252".equals(currentEncoding)
				&& !"ISO8859_1".equals(currentEncoding)
				&& !"ASCII".equals(currentEncoding) ? !"ISO-8859-1"
				.equals(currentEncoding) : false;
	}

	private static byte[] getBytes(String s) {
		try {
			byte _bytes[] = s.getBytes("ISO-8859-1");
			return _bytes;
		} catch (UnsupportedEncodingException ue) {
			// Java requires every runtime to support ISO-8859-1, so this branch should not run. If
			// it did, the block would hold null and the cleared flag would keep _writeText on
			// out.print for every call.
			__encodedBytesOk = false;
			return null;
		}
	}

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		getServletConfig().getServletContext();
		JspTag __jsp_prevtag = null;
		__site_map page = this;
		// Requests a session, an 8192-character buffer and autoflush. The later forwards and
		// out.clear calls rely on the buffer holding the output written so far.
		PageContext pageContext = JspFactory.getDefaultFactory()
				.getPageContext(this, request, response, null, true, 8192,
						true);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter __jsp_out = pageContext.getOut();
		JspWriter out = __jsp_out;
		HttpSession session = request.getSession(true);
		try {
			_writeText(
					response,
					out,
					"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n",
					__block0Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n\n", __block2Bytes);
			_writeText(response, out, "\n\n", __block2Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n\n", __block2Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n\n", __block2Bytes);

			HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			_writeText(response, out, "\n\n", __block2Bytes);
			_writeText(response, out, "\n\n\n", __block3Bytes);

			com.ibm.ccd.common.context.AustinContext ctx = null;
			// Session-scoped context bean, created on first use
			synchronized (session) {
				ctx = (com.ibm.ccd.common.context.AustinContext) pageContext
						.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new com.ibm.ccd.common.context.AustinContext();
					pageContext.setAttribute("ctx", ctx,
							PageContext.SESSION_SCOPE);
				}
			}

			_writeText(response, out, "\n<html ", __block4Bytes);
			// Adds the right-to-left direction attribute to the html tag when the session locale
			// belongs to a bidi region.
			if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx
					.getLocaleContext().getLocale()))
				_writeText(response, out, " dir=\"RTL\" ", __block5Bytes);

			_writeText(response, out, ">\n", __block6Bytes);

			javax.servlet.http.HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(
					request);
			boolean perfpopup = true;
			String trigoLoginRequest = com.ibm.ccd.common.util.StringUtils
					.checkString(fuzaoRequest.getParameter("trigo_login"), null);
			// A trigo_login parameter means this request carries a login, so the context is filled
			// from it before validity is checked.
			if (null != trigoLoginRequest) {
				ctx.initializeContextFromRequest(fuzaoRequest);
			}
			if (!ctx.getSecurityContext().isValid()) {
				String fwdURL = null;
				// A return URL is kept only for the secure invoker page or a login request.
				// Otherwise null is stored, which clears any earlier forward URL.
				if ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
						|| (null != trigoLoginRequest)) {
					fwdURL = fuzaoRequest.getRequestURI() + "?"
							+ fuzaoRequest.getQueryString();
				}
				ctx.getGUIContext().setJSPForwardURL(fwdURL);

				_writeText(response, out, "\n", __block1Bytes);

				// Drops the markup buffered so far, because a forward needs an uncommitted
				// response.
				out.clear();
				final String forwardURL = com.ibm.ccd.common.menu.Tools
						.getURL(
								ctx,
								com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
				final String[][] forwardParams = new String[][] {};
				String enc = fuzaoRequest.getCharacterEncoding();
				if (enc == null)
					enc = "ISO-8859-1";
				if (forwardParams.length == 0) {
					pageContext.forward(forwardURL);
					return;
				}
				pageContext
						.forward(HttpParsing.makeURI(forwardURL, forwardParams,
								enc));
				return;
			}

			try {
				// Registration here is matched by unregisterThread in the outer finally, which
				// runs however this block ends.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

				int objectActionId;
				boolean access;
				boolean noPrivilege;
				boolean austinOnly;

				objectActionId = ObjectActionInfo.getObjectActionId(ctx
						.getPageId(subMenu) + "__view");
				access = ctx.getSecurityContext().hasAccess(objectActionId);
				// Actions named exactly as the enterprise view, or ending in PANE__view or
				// SERVER__view, are always allowed, whatever hasAccess said.
				if (ObjectActionInfo.getObjectActionName(objectActionId)
						.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("PANE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("SERVER__view"))
					access = true;
				// True only when access is denied and the page is not one of the listed exempt
				// pages, such as sign-out or no-privilege.
				noPrivilege = subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE
						&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT
						&& !access
						&& // The user is not allowed
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
						&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
						&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
						&& subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;
				austinOnly = ctx.getPageAustinOnlyFlag(subMenu)
						&& !ctx.isAustin();

				// Invalidate the context when the page may not be viewed,
				// except on help pages.

				if (noPrivilege || austinOnly) {
					String pageId = ctx.getPageId(subMenu);

					// indexOf returning 0 means the ID starts with "HELP_". For example,
					// "HELP_INDEX" keeps the context valid, while any other denied page
					// invalidates it.
					if (pageId.indexOf("HELP_") != 0) {
						ctx.setValid(false);
					}
				}
				ctx.getGUIContext().setCurrentSubMenu(subMenu);

				ctx.getCompanyId();

				_writeText(response, out, "\n\n", __block2Bytes);

				_writeText(response, out, "\n", __block1Bytes);

				_writeText(response, out, "\n\n", __block2Bytes);

				// Registers the default site map page as the target. The forward block after the
				// outer finally picks it up, so the user sees that page, not this one.
				ctx.getGUIContext().setJSPForwardURL("/site_map_default.jsp");

				_writeText(response, out, "\n\n", __block2Bytes);

				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n", __block1Bytes);
				_writeText(response, out, "\n\n", __block2Bytes);

				_writeText(response, out, "\n", __block1Bytes);

			} catch (Throwable ex) {
				// Uses the user's locale setting, or "" if none is set, as the locale parameter of
				// the error page redirect.
				String displayedText = com.ibm.ccd.common.util.StringUtils
						.checkString(ctx
								.getSecurityContext()
								.getUserSettingValue(
										com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,
										"DEFAULT_INSTANCE"),
								"");
				// By default the client gets a script that moves the top window to the static
				// error page.
				String defaultMessage = "<script language=\"JavaScript\">\n"
						+ "top.document.location.href = \""
						+ com.ibm.ccd.common.menu.Tools
								.getURL(
										ctx,
										com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)
						+ "?locale=" + displayedText + "\"\n"
						+ "</script>\n";
				try {
					if (!(ex instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error(
								"Not an AustinException", ex);
					}

					String exceptionVisible = Configuration.getValue(
							"exception_visible", "");
					// Only when the configuration value is exactly "true" and the context reports
					// isAustin is the stack trace shown instead of the redirect script.
					if ("true".equals(exceptionVisible) && ctx.isAustin()) {
						CharArrayWriter subCharArrayWriter = new CharArrayWriter(
								1000);
						PrintWriter subPrintWriter = new PrintWriter(
								subCharArrayWriter);
						ex.printStackTrace(subPrintWriter);

						defaultMessage = UtilBean.showError(ctx,
								subCharArrayWriter.toString());
						subPrintWriter.close();
					}
				} catch (Throwable text) {
				} finally {
					// Runs even if building the detailed message fails, so the client always gets
					// either the redirect script or the stack trace view.
					out.println(defaultMessage);
				}
			} finally {
				// Closes database work and the performance log. It commits on success and rolls
				// back if any of these steps throw. cleanUp runs before and again after, in the
				// inner finally.
				try {
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					// The id returned by dump is the profile_id in the popup link below.
					int id = ctx.getPerfLog().dump();

					try {
						// The profile link is shown only when the session holds a PERF_POPUP
						// entry. A failure here is logged and does not stop the commit.
						if ((ctx.getSessionContext().getFromSession(
								"PERF_POPUP") != null)
								&& perfpopup) {
							String URL = com.ibm.ccd.common.menu.Tools
									.getURL(
											ctx,
											com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + id;

							String winAttribs = "onClick=\"openTrigoPopupWin('"
									+ URL + "'); return false;\"";
							String trigoPerf = UtilBean.getSubmitButtonJS(ctx,
									"<b><u> Page Profile </u></b>", winAttribs,
									false, null);
							out.println(UtilBean.showResult(ctx,
									"Profile info for " + id + " ready at "
											+ trigoPerf));
						}
					} catch (Throwable throwable) {
						Logger.getLogger("jsp.footer").error(
								"Could not display popup", throwable);
					}

					ctx.getDBContext().commit();
				} catch (Throwable pex) {
					ctx.getDBContext().rollback();
					pex.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback",
							pex);
				} finally {
					ctx.getDBContext().cleanUp();
				}
				FuzaoThread.unregisterThread();
			}

			// Builds a query string from the context's forward parameters, without URL encoding.
			// For example, entries a=1 and b=2 give "?a=1&b=2" or "?b=2&a=1", since HashMap order
			// is not fixed.
			if (null != ctx && null != ctx.getGUIContext()
					&& ctx.getGUIContext().isJSPForwardSet()) {
				StringBuffer params = new StringBuffer("");
				HashMap fwdParams = ctx.getGUIContext().getJSPForwardParams();
				if (null != fwdParams && fwdParams.size() > 0) {
					int idx = 0;
					Iterator it = fwdParams.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						String key = (String) entry.getKey();
						String val = (String) entry.getValue();
						if (idx == 0) {
							params.append("?" + key + "=" + val + "");
						} else {
							params.append("&" + key + "=" + val + "");
						}
						idx++;
					}
				}

				// The query's UTF-8 bytes are read back as ISO8859-1, one char per byte. For
				// example, "é" becomes two characters in the forwarded URL.
				String fwd = ctx.getGUIContext().getJSPForwardURL()
						+ new String(params.toString().getBytes("UTF-8"),
								"ISO8859-1");
				// The forward URL is reset before forwarding so a later request on the same
				// session context does not forward again.
				ctx.getGUIContext().setJSPForwardURL(null);
				out.clear();
				pageContext.forward(fwd);
				return;
			}
			_writeText(response, out, "\n", __block1Bytes);
			_writeText(response, out, "\n", __block1Bytes);

			_writeText(response, out, "\n", __block1Bytes);
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Other throwables first pop any nested body
			// writers back to the page writer, then go to the page exception handler.
			if (!(t instanceof SkipPageException)) {
				while (out != null && out != __jsp_out) {
					out = pageContext.popBody();
				}
				__site_map.__jsp__releaseTags(__jsp_prevtag);
				pageContext.handlePageException(t);
			}
		}
	}

	static {
		// Encodes each text block once, when the class loads. _writeText then reuses these arrays
		// on every request.
		__block0Bytes = getBytes(__block0);
		__block1Bytes = getBytes(__block1);
		__block2Bytes = getBytes(__block2);
		__block3Bytes = getBytes(__block3);
		__block4Bytes = getBytes(__block4);
		__block5Bytes = getBytes(__block5);
		__block6Bytes = getBytes(__block6);
	}

}
