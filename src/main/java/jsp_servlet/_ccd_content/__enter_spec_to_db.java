/*
 * Handles one HTTP request that saves posted spec XML to a uniquely named file and then imports
 * that file into the database. _jspService takes the request in order: it gets or creates the
 * per-session AustinContext, sends users without a valid login to the login page, checks page
 * access, writes the file, runs the import in a transaction, and prints a result page or an error.
 * Around that, a finally block closes the performance log and can print a profile link. A pending
 * JSP forward set during the request then redirects the response. The static text blocks and
 * writeText produce the fixed markup around the dynamic output.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.AustinWriter;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FileUtils;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.impexp.XMLDBBridgeFactory;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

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

public final class __enter_spec_to_db extends JspBase implements StaleIndicator {

	/**
	 * Declared before the byte arrays so it is already true when their static initialisers call
	 * getBytes, which may set it to false.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "ISO-8859-1";
	private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte textBlock0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n");
	private static final String textBlock1 = "\n";
	private static final byte textBlock1Bytes[] = getBytes("\n");
	private static final String textBlock2 = "\n\n";
	private static final byte textBlock2Bytes[] = getBytes("\n\n");
	private static final String textBlock3 = "\n\n\n";
	private static final byte textBlock3Bytes[] = getBytes("\n\n\n");
	private static final String textBlock4 = "\n<html ";
	private static final byte textBlock4Bytes[] = getBytes("\n<html ");
	private static final String textBlock5 = " dir=\"RTL\" ";
	private static final byte textBlock5Bytes[] = getBytes(" dir=\"RTL\" ");
	private static final String textBlock6 = ">\n";
	private static final byte textBlock6Bytes[] = getBytes(">\n");
	private static final String textBlock7 = "\n</body>\n";
	private static final byte textBlock7Bytes[] = getBytes("\n</body>\n");
	private static final String textBlock8 = "\n</html>\n";
	private static final byte textBlock8Bytes[] = getBytes("\n</html>\n");

	/**
	 * Identifies this page for every context lookup: page URL, page id, the access check and the
	 * current submenu.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ENTER_SPEC_TO_DB;
 static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/enter_spec_to_db.jsp#1 $";
 static final String cvsTagName = "$Name:  $";
 private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	/**
	 * The servlet context is cast to StaleChecker, so this depends on the container's context
	 * implementing that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as the page or either of its two included files is reported stale, and
	 * false only when all three are current.
	 */
	public static boolean _staticIsStale(StaleChecker stalechecker) {
		
		if (stalechecker.isResourceStale("/ccd_content/enter_spec_to_db.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (stalechecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (stalechecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		
		return false;
	}

	 
	/**
	 * Walks from the given tag up through its parents, releasing classic Tag handlers and ignoring
	 * any failure in release. SimpleTag handlers are stepped over without release. A null tag, as
	 * passed by _jspService, makes the loop do nothing.
	 */
	private static void releaseTags(JspTag tag) {
		Object tagObj = tag;
		JspTag currentTag = tag;
		while (currentTag != null) {
			if (currentTag instanceof Tag) {
				Tag simpleTag = (Tag) currentTag;
				tagObj = ((Tag) tagObj).getParent();
				try {
					simpleTag.release();
				} catch (Exception e) {
				}
				currentTag = (JspTag) tagObj;
			} else {
				tagObj = ((SimpleTag) currentTag).getParent();
				currentTag = (JspTag) tagObj;
			}
		}
	}

	/**
	 * Writes the pre-encoded bytes only while they are valid and the response still uses a
	 * Latin-1-compatible charset. Otherwise it prints the string and lets the writer encode it.
	 */
	private static void writeText(ServletResponse servletresponse,
			JspWriter jspwriter, String s, byte bytes[]) throws IOException { 
		if (encodedBytesOk && !hasEncodingChanged(servletresponse))
			((ByteWriter) jspwriter).write(bytes, s);
		else
			jspwriter.print(s);
	}

	/**
	 * Returns false for the four names ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any
	 * other value, including a null encoding.
	 */
	private static boolean hasEncodingChanged(ServletResponse servletresponse) {
		String s = servletresponse.getCharacterEncoding();
		if (!"ISO-8859-1".equals(s) && !"Cp1252".equals(s) && !"ISO8859_1".equals(s) && !"ASCII".equals(s))
			if ("ISO-8859-1".equals(s))
				return false;
			else
				return true;
		else
			return false;
	}

	/**
	 * On an unsupported charset it returns null and clears encodedBytesOk, so writeText never uses
	 * the null array.
	 */
	private static byte[] getBytes(String s) {
		byte bytes[] = null;
		try {
			bytes = s.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException ex) {
			encodedBytesOk = false;
			bytes = null;
		}
		return bytes;
	}

	public void _jspService(HttpServletRequest httpservletrequest,
			HttpServletResponse httpservletresponse) throws ServletException,
			IOException {
		getServletConfig().getServletContext();
		JspTag pageTag = null;
		__enter_spec_to_db page = this;
		// Requests a session-enabled page context with an 8192-character buffer and autoflush on.
		// The buffer is why the later clear() calls can still discard output already written.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
				this, httpservletrequest, httpservletresponse, null, true,
				8192, true);
		httpservletresponse.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter jspwriter = pageContext.getOut();
		JspWriter topPageOut = jspwriter;
		HttpSession httpsession = httpservletrequest.getSession(true);
		try {
			writeText(httpservletresponse, jspwriter, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n", textBlock0Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock2,
					textBlock2Bytes);
			writeText(httpservletresponse, jspwriter, textBlock2,
					textBlock2Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock2,
					textBlock2Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock2,
					textBlock2Bytes);

			// Runs after the first markup has been written. It works because that markup is still
			// in the unflushed buffer and the response is not yet committed.
			HTTPUtils.setHttpServletResponseHeadersForHTML(httpservletresponse);
			writeText(httpservletresponse, jspwriter, textBlock2,
					textBlock2Bytes);
			writeText(httpservletresponse, jspwriter, textBlock3,
					textBlock3Bytes);
			Object obj = null;
			AustinContext ctx = null;
			// the context lives in the session, one per user
			synchronized (httpsession) {
				ctx = (AustinContext) pageContext.getAttribute("ctx",3);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx",ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
				}
			}
			writeText(httpservletresponse, jspwriter, textBlock4,
					textBlock4Bytes);
			// Adds dir="RTL" to the opening html tag for locales that LocaleUtils treats as
			// bidirectional.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(httpservletresponse, jspwriter, textBlock5,
						textBlock5Bytes);
			}
			writeText(httpservletresponse, jspwriter, textBlock6,
					textBlock6Bytes);
			HttpServletRequest request = new FuzaoRequest(httpservletrequest);
			boolean popupFlag = true;
			String trigoLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);
			// A trigo_login parameter makes the context initialise itself from this request before
			// its security context is checked.
			if (null != trigoLogin)
				ctx.initializeContextFromRequest(request);
			// With an invalid security context, the return URL is kept only for the secure-invoker
			// page or a trigo_login request. Otherwise null is stored as the forward URL. The
			// buffer is cleared so the forward starts from an empty response.
			if (!ctx.getSecurityContext().isValid()) {
				String nextPage = null;
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
						|| null != trigoLogin)
					nextPage = request.getRequestURI() + "?"
							+ request.getQueryString();
				ctx.getGUIContext().setJSPForwardURL(nextPage);

				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				jspwriter.clear();
				String loginURL = Tools.getURL(ctx,	ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String parms[][] = new String[0][0];
				String encoding = request.getCharacterEncoding();
				if (encoding == null)
					encoding = "ISO-8859-1";
				// parms is always empty here, so the forward always goes straight to the login URL
				// and makeURI is never reached.
				if (parms.length == 0) {
					pageContext.forward(loginURL);
					return;
				} else {
					pageContext.forward(HttpParsing.makeURI(loginURL, parms, encoding));
					return;
				}
			}
			// Everything from here runs inside the try whose finally closes the performance log
			// and unregisters the thread. That is why registration happens only after the login
			// redirect has already returned.
			try {
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
				// Access is judged by the object action named after the page id plus "__view". The
				// enterprise action and actions ending in PANE__view or SERVER__view are granted
				// regardless of the user's rights.
				int oaid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
				boolean security = ctx.getSecurityContext().hasAccess(oaid);
				if (ObjectActionInfo.getObjectActionName(oaid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
					security = true;
				if ((ObjectActionInfo.getObjectActionName(oaid).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(oaid).endsWith("SERVER__view")))
					security = true;
				boolean noAccess = !security;

				// these pages are always reachable
				if ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)
						|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
						|| (!noAccess)
						|| (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
						|| (subMenu == ResourceList.PAGE_OBJ_RENDERER)
						|| (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
						|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))
					noAccess = false;

				boolean austinOnly = (ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin());
				// A page is refused if the user lacks access or the page is flagged for Austin
				// users only and the user is not one. Pages whose id starts with HELP_ are never
				// refused here. The return from this branch still runs the finally block below.
				if (((noAccess) || (austinOnly))
						&& (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
					ctx.setValid(false);
					jspwriter.clear();
					pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
					return;
				}

				ctx.getGUIContext().setCurrentSubMenu(subMenu);
				ctx.getCompanyId();

				writeText(httpservletresponse, jspwriter, textBlock2,
						textBlock2Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);

				// store the posted spec XML in a file and import it from there
				String xml=StringUtils.checkString( request.getParameter("xml"), "-1"); 
				String destDir = Const.TOP + "/public_html/created_files/spec_xml/"; 
				// FileUtils chooses a name in destDir from the "${n}_spec.xml" pattern. The same
				// fileName is used later for the download link.
				String fileName=FileUtils.getUniqueFileName(ctx,destDir, "${n}_spec.xml");
				String fullFileName = destDir+fileName; 

				// The file is flushed and closed before the import, so the bridge reads the
				// complete XML from fullFileName.
				AustinWriter aw = new AustinWriter(fullFileName);

				aw.write(xml);
				aw.flush();
				aw.close();

				// The import runs in its own transaction: commit on success, rollback on any
				// exception, and cleanUp in every case.
				ctx.getDBContext().useTransaction();  
				try{ 
					XMLDBBridgeFactory.getBridge(ctx,fullFileName).toDB();
					ctx.getDBContext().commit();
					// Austin users get a link to the saved XML under /created_files/spec_xml/.
					// Other users get a script calling opener.sendComplete(), which assumes the
					// page was opened from a window defining that function.
					if(ctx.isAustin()){
						jspwriter.println("<html><head> <link rel=stylesheet href=\"/css/pa.css\" type=\"text/css\"></head><body bgcolor=\"#DFD8C0\"><table>");
						jspwriter.println("<tr><td>");
						jspwriter.println(" As a Northwind user, you can see the xml file that was used to upload the spec <br>");
						jspwriter.println("<a href=\"/created_files/spec_xml/"+fileName
								+"\" TARGET='_blank'> The XML file for the Spec </a>");   
						jspwriter.println("</td></tr>");
						jspwriter.println("</table>"); 
					}else{
						jspwriter.println("<html><head> <link rel=stylesheet href=\"/css/pa.css\" type=\"text/css\"></head><body bgcolor=\"#DFD8C0\">");
						jspwriter.println("<script  language=\"JavaScript\">");
						jspwriter.println("opener.sendComplete();");
						jspwriter.println("</script>");
					}
				}
				catch(Exception e){
					ctx.getDBContext().rollback();
					jspwriter.println("<html><body><table>");
					jspwriter.println("<tr><td>");
					jspwriter.println("There was an error importing the spec into the database \n");
					jspwriter.println("<script  language=\"JavaScript\">");
					jspwriter.println("opener.viewOnlyFlag = false;");
					jspwriter.println("</script>");
					jspwriter.println("</td></tr>");
					jspwriter.println("</table>");

					Logger.getLogger("jsp.enter_spec_to_db").error("There was an error importing the spec into the database",e);	
				}
				finally{
					ctx.getDBContext().cleanUp();
				}
				writeText(httpservletresponse, jspwriter, textBlock7,
						textBlock7Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);
				writeText(httpservletresponse, jspwriter, textBlock2,
						textBlock2Bytes);
				writeText(httpservletresponse, jspwriter, textBlock1,
						textBlock1Bytes);

			}
			catch (Throwable pe) {
				String locale = StringUtils.checkString(
						ctx.getSecurityContext().getUserSettingValue(
								UserSettingEnum.LOCALE_ENUM.db,
								"DEFAULT_INSTANCE"), "");
				String fuzaoErrorScript = "<script language=\"JavaScript\">\n"
						+ "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
						+ "?locale=" + locale + "\"\n"
						+ "</script>\n";
				try {
					if (!(pe instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException",pe);
					}

					// Only when the exception_visible setting is "true" and the user is an Austin
					// user is the redirect script replaced by the stack trace, rendered through
					// UtilBean.showError.
					if (("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())) {
						CharArrayWriter caw = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(caw);
						pe.printStackTrace(pw);
						fuzaoErrorScript = UtilBean.showError(ctx, caw.toString());
						pw.close();
					}

				} catch (Throwable t) {

				} finally {
					jspwriter.println(fuzaoErrorScript);
				}

			}
			finally {
				try {
					// Closes any DB work left from the page body, then opens a new transaction
					// used only to store the performance log. dump returns the id of the stored
					// profile.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int id = ctx.getPerfLog().dump();
					try
					{
						// When PERF_POPUP is present in the session, a button is printed that
						// opens the profile analysis page for this id. popupFlag is always true
						// here.
						if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null)
						{
							if (popupFlag) {
								String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
								url += "?profile_id=" + id;
								String specs = "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"";
								String disp = "<b><u> Page Profile </u></b>";
								String js = UtilBean.getSubmitButtonJS(ctx, disp, specs, false, null);
								jspwriter.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + js));
							}

						}
					}
					catch (Throwable t) {
						Logger.getLogger("jsp.footer").error("Could not display popup", t);
					}

					ctx.getDBContext().commit();
				}
				catch (Throwable t)
				{
					ctx.getDBContext().rollback();
					t.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				}

				finally
				{
					ctx.getDBContext().cleanUp();
				}

				FuzaoThread.unregisterThread();
			}

			// A forward URL set during the request takes over the response. The map entries are
			// appended as a query string: {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1", because
			// HashMap iteration order is not fixed.
			if ((null != ctx) && (null != ctx.getGUIContext())
					&& (ctx.getGUIContext().isJSPForwardSet())) {
				java.util.HashMap params = null;
				StringBuffer paramString = new StringBuffer("");
				params = ctx.getGUIContext().getJSPForwardParams();

				if ((null != params) && (params.size() > 0))
				{
					java.util.Iterator iterator = params.entrySet().iterator();
					int counter = 0;
					while (iterator.hasNext()) {
						java.util.Map.Entry me = (java.util.Map.Entry) iterator.next();
						String key = (String) me.getKey();
						String value = (String) me.getValue();
						if (counter == 0)
							paramString.append(("?" + key + "=" + value + ""));
						else {
							paramString.append(("&" + key + "=" + value + ""));
						}
						counter++;
					}

				}

				String nextURL = ctx.getGUIContext().getJSPForwardURL();

				// The query string's UTF-8 bytes are re-read as ISO8859-1, one character per byte.
				// For example, é becomes the two characters Ã and ©, which still carry the
				// original bytes when passed on.
				nextURL += (new String(paramString.toString()
						.getBytes("UTF-8"), "ISO8859-1"));

				// Cleared before forwarding so a later request in this session does not forward
				// again.
				ctx.getGUIContext().setJSPForwardURL(null);

				// The buffered page output is discarded so the forward target starts from an empty
				// response.
				jspwriter.clear();
				pageContext.forward(nextURL);
				return;
			}

			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock1,
					textBlock1Bytes);
			writeText(httpservletresponse, jspwriter, textBlock8,
					textBlock8Bytes);
		}
		catch (Throwable throwable) {
			if (!(throwable instanceof SkipPageException)) {
				while ((jspwriter != null) && (jspwriter != topPageOut))
					jspwriter = pageContext.popBody();
				releaseTags(pageTag);
				pageContext.handlePageException(throwable);
			}
		}
	}

}
