/*
 * Renders a static help page that explains where alert setup can be viewed. The page is written as
 * fixed markup chunks, each kept both as a String and as ISO-8859-1 bytes made by _getBytes, and
 * _writeText picks the byte form only while the response charset still matches those bytes. Each
 * request first gets or creates the session-held AustinContext. If the security context is
 * invalid, the request is forwarded to login; otherwise view access is checked before the body is
 * written. A finally block always handles database cleanup, commit or rollback, and performance
 * logging. At the end, a forward URL left in the GUI context replaces the rendered output.
 */
package jsp_servlet._help._admin;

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
 *  The JSP class for URL: /help/admin/view_alerts_admin_help.jsp
 *
 */

public final class __view_alerts_admin_help extends JspBase implements StaleIndicator{
	/**
	 * Cleared by _getBytes when the charset is unsupported, after which _writeText always prints
	 * strings. It is declared before every byte-array field, so its true initializer runs first
	 * and cannot overwrite a later failure.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Charset used to encode every precomputed byte array; it is also the fallback when the
	 * request has no character encoding.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private static final String copyrightBanner = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- " +
            "5724-I68\n-\n- (C) Copyright IBM Corp. 2000, " +
            "2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Encoded once at class load so each request writes bytes without encoding them again; it is
     * null only if the charset is unavailable.
     */
    private static final byte[] copyrightBannerBytes = _getBytes(copyrightBanner);
    
	private static final String newline = "\n";

	private static final byte[] newlineBytes = _getBytes(newline);
	
	private static final String twoNewlines = "\n\n";
    private static final byte[] twoNewlinesBytes = _getBytes(twoNewlines);
    private static final String threeNewlines = "\n\n\n";
    private static final byte[] threeNewlinesBytes = _getBytes(threeNewlines);
    
    private static final String htmlTagStart = "\n<html ";
    private static final byte[] htmlTagStartBytes = _getBytes(htmlTagStart);
    /**
     * Written between htmlTagStart and htmlTagEnd only for bidirectional locales, turning the
     * opening html tag into a right-to-left one.
     */
    private static final String rtlAttribute = " dir=\"RTL\" ";
    private static final byte[] rtlAttributeBytes = _getBytes(rtlAttribute);
    private static final String htmlTagEnd = ">\n";
    private static final byte[] htmlTagEndBytes = _getBytes(htmlTagEnd);
    
    /**
     * Starts with a browser-side check that rejects a null or empty keyword and upper-cases the
     * keyword before submitting. It then opens the header table and ends inside a bold title cell
     * that _jspService fills with the localized intro text.
     */
    private static final String searchScriptAndHeader = "\n\n<script>\n// check if string has a space in it!\n// returns true" +
            " if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == " +
            "\"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var" +
            " c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;" +
            "\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = " +
            "document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n " +
            "       f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n  " +
            "      alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}" +
            "\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-sty" +
            "le:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgc" +
            "olor='ffffff' width='100%' valign='top' span class='body'>\n            <table" +
            " width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor=" +
            "'#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src" +
            "='/help/images/spacer.gif' width='1' height='41'></td>\n                <td v" +
            "align='middle' span class='title' width='100%' height='41'><b>";

    private static final byte[] searchScriptAndHeaderBytes = _getBytes(searchScriptAndHeader);
    /**
     * Closes the title cell and stops inside the form's action attribute, so the search URL
     * printed next lands between its quotes. The whole search table sits inside an HTML comment,
     * so browsers do not display it.
     */
    private static final String searchFormStart =  "</b><br></td>\n                <td>\n<!--\n              " +
            "  <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n     " +
            "               <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n      " +
            "              <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' wid" +
            "th='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] searchFormStartBytes = _getBytes(searchFormStart);
    
    /**
     * Resumes right after the printed action URL by closing its quote, then finishes the
     * commented-out search table and the header.
     */
    private static final String searchFormEnd = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'" +
            ">\n                    </td>\n                    <td width='10' NOWRAP valign='middle'" +
            "><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' b" +
            "order='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>searc" +
            "h</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n     " +
            "             </tr>\n                </table>\n\n-->\n                </td>\n              </tr>" +
            "\n            </table>\n<!--            <font color='ffffff' size='3'>-----------------------------" +
            "--------------------------------------------------------------------------------------------" +
            "--</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] searchFormEndBytes = _getBytes(searchFormEnd);
    
    /**
     * Fixed help text for this page; only the surrounding intro text and search URL vary by
     * request.
     */
    private static final String helpBody = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr" +
            ">\n    <td span class=\"subtitle\">\n      <br><br><p>How can I view how alerts have bee" +
            "n setup?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>" +
            "Management | Alerts | Alert Console</b>.\n<br>\n<br>\nThe Alert Console is the area where all al" +
            "erts are managed in Trigo. From this\n    screen, it is possible to subscribe to alerts an" +
            "d browse through alerts\nthat have been triggered. It is also where alerts can be configure" +
            "d and users\ncan be associated to specific alerts.\n<br>\n<br>\nThe Alert Console is broken down int" +
            "o multiple sections that correspond to the\nvarious functional areas of the application." +
            " The sections also match the\ndifferent alerts available in the toolbar at the left of t" +
            "he screen.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[] helpBodyBytes = _getBytes(helpBody);
    
    private static final String trailingParagraph = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] trailingParagraphBytes = _getBytes(trailingParagraph);

	/**
	 * Resource id of this page. The page URL, page id, Austin-only flag, current submenu and the
	 * exemption checks below are all looked up from it.
	 */
	static int subMenu = ResourceList.HELP_SYSTEM_VIEW_ALERTS;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/view_alerts_admin_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain, calling release on each classic Tag.
     * Exceptions are swallowed so that one failure does not stop the walk, and SimpleTag instances
     * are only stepped over. A null argument makes the loop run zero times.
     */
    private static void _releaseTags(JspTag tag)
    {
        JspTag t = tag;
        while (t != null)
        {
            if (t instanceof Tag)
            {
                Tag t1 = (Tag)t;
                // The parent is read before release is called, so the walk does not depend on the
                // tag's state after release.
                t = ((Tag)t).getParent();
                try
                {
                    t1.release();
                }
                catch (Exception et)
                {
                }
            }
            else
            {
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    
    /**
     * Treats the servlet context as the container's staleness checker to decide whether this page
     * must be rebuilt.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any of its four included fragments is reported stale.
     * Each check is independent, so their order only affects how early the method stops.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/admin/view_alerts_admin_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }

	/**
	 * The byte path needs out to be a ByteWriter and the precomputed bytes to match the response
	 * charset. For example, a response switched to UTF-8 makes _hasEncodingChanged return true, so
	 * the string is printed and the writer does the encoding.
	 */
	private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] text_bytes) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
            ((ByteWriter)out).write(text_bytes, text);
        } else {
            out.print(text);
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response) {
        String current = response.getCharacterEncoding();
        
        // These Latin-1 and ASCII names count as unchanged. Any other name, or a null encoding,
        // reaches the final branch and returns true.
        if ("ISO-8859-1".equals(current) || "Cp1252".equals(current) || "ISO8859_1".equals(current) || "ASCII".equals(current)) {
            return false;
        } else if ("ISO-8859-1".equals(current)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Encodes once per constant at class load. On failure it turns off the byte path for the whole
     * class and returns null, which _writeText then never reads.
     */
    private static byte[] _getBytes(String text) {
        try {
            return text.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
		getServletConfig().getServletContext();
		JspTag jspTag0 = null;
		final __view_alerts_admin_help self = this;
		// Requires a session and uses an 8192-char buffer with autoflush. The buffer is what lets
		// out.clear later discard the text written before a forward.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Declares Latin-1 output, which is what the precomputed byte arrays assume.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		final JspWriter writer = out;
		// Created if absent, because the context is stored in session scope.
		HttpSession session = request.getSession(true);

		try {
				_writeText(response, out, copyrightBanner, copyrightBannerBytes); 
				_writeText(response, out,newline, newlineBytes);
				_writeText(response, out,newline, newlineBytes);
				_writeText(response, out,newline, newlineBytes);
				_writeText(response, out,newline, newlineBytes);
				_writeText(response, out,newline, newlineBytes);
				_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,twoNewlines, twoNewlinesBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,threeNewlines, threeNewlinesBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,newline, newlineBytes);
    			_writeText(response, out,twoNewlines, twoNewlinesBytes);
    			
    			// Headers only take effect while nothing has been flushed; the leading text
    			// written so far is far smaller than the 8192-char buffer.
    			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    			
    			_writeText(response, out,twoNewlines, twoNewlinesBytes);
    			_writeText(response, out,threeNewlines, threeNewlinesBytes);
    			Object obj = null;
    			AustinContext ctx;
    			
    		// Locking the session makes get-or-create atomic, so two concurrent requests in one
    		// session share a single context rather than each storing its own.
    		synchronized (session) {
    			ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    			if (ctx == null) {
    				ctx = new AustinContext();
    				pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    			}
    		} // synchronized
    		
			_writeText(response, out,htmlTagStart, htmlTagStartBytes);
            	if (LocaleUtils.isBidiRegion (ctx.getLocaleContext().getLocale())) {
                    _writeText(response, out,rtlAttribute, rtlAttributeBytes);
            	}
                _writeText(response, out,htmlTagEnd, htmlTagEndBytes);
                    // Wraps the request; all parameter reads and the return URL below go through
                    // this wrapper.
                    HttpServletRequest __fuzaoRequest = new FuzaoRequest(request);
				// Constant 1, so the performance popup below depends only on the session flag.
				int __localPerfLogging = 1;

					// Null when the login parameter is absent. When it is present, the context is
					// re-initialized from the request before the validity check.
					String ssoLogin = StringUtils.checkString(__fuzaoRequest.getParameter("trigo_login"),null);
					
					
					if (null != ssoLogin) {
						ctx.initializeContextFromRequest(__fuzaoRequest);
					}
			
					// An invalid security context sends the user to the login page and returns
					// without writing the body or reaching the database and performance handling
					// below.
					if (!ctx.getSecurityContext().isValid()) {	
					String __jspForwardUrl;
			
					__jspForwardUrl = null;
					
					// The current URI plus query string is kept as a return URL only for the
					// secure-invoker page or a request carrying the login parameter; in every
					// other case null is stored.
					if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != ssoLogin ){
							__jspForwardUrl = __fuzaoRequest.getRequestURI() + "?" + __fuzaoRequest.getQueryString();
					}
			
					ctx.getGUIContext().setJSPForwardURL(__jspForwardUrl);
			
			
				   _writeText(response, out,newline, newlineBytes);
            	    // Discards everything buffered so far, so that only the login page is sent.
            	    out.clear();
                
					String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            
                    // Always empty, so the forward below always goes to the plain login URL and
                    // the encoding is never used.
                    String[][] params = new String[0][];
					String encoding = __fuzaoRequest.getCharacterEncoding();
            		
					if (encoding == null)  {
                		encoding = _WL_ORIGINAL_ENCODING;
            		}
            
            		if (params.length == 0) {
                		pageContext.forward(url);
            		} else {
                		String finalURL = HttpParsing.makeURI(url, params, encoding);
                		pageContext.forward(finalURL);
	    			}
			
			return;	
			}
			
			    try {
		
				// Ties this page URL to the current thread; the finally at the end of this block
				// unregisters it on every path.
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
			
					// The action id is looked up from the page id plus a __view suffix; for
					// example, page id X gives X__view.
					int objectAction = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			
					boolean accessFlg = ctx.getSecurityContext().hasAccess(objectAction);
					// The enterprise view and any action name ending in PANE__view or SERVER__view
					// grant access regardless of the user's rights.
					if ((ObjectActionInfo.getObjectActionName(objectAction)).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || (ObjectActionInfo.getObjectActionName(objectAction)).endsWith("PANE__view") || (ObjectActionInfo.getObjectActionName(objectAction)).endsWith("SERVER__view")) {
						accessFlg = true;
					}

					boolean denyAccessFlg = false;
					// Denial applies only when access is missing and the page is not one of the
					// exempt pages: no-privilege, sign-out, effective company, renderer or
					// workflow step.
					if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE  && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !accessFlg && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )  {
						denyAccessFlg = true;
					}
			
					boolean austinOnlyDeny = false;
					// Austin-only pages are also denied when the context is not Austin.
					if (ctx.getPageAustinOnlyFlag(subMenu) == true && ctx.isAustin() == false) {
						austinOnlyDeny = true;
					}
		
					// for HELP pages, the isvalid flag should always be true
					if ((denyAccessFlg || austinOnlyDeny) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
						// Fires only for page ids that do not begin with HELP_. A test of indexOf
						// against 0 also treats ids containing HELP_ later in the string as
						// non-help ids.
						ctx.setValid(false);
					}
			
				// Records this page as the current submenu, so the GUI context knows which page is
				// showing.
				ctx.getGUIContext().setCurrentSubMenu(subMenu);

				ctx.getCompanyId();

			_writeText(response, out,twoNewlines, twoNewlinesBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,searchScriptAndHeader, searchScriptAndHeaderBytes);
            // Fills the bold title cell left open by searchScriptAndHeader. It is printed as a
            // string because the text depends on the locale.
            out.print(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString());
            _writeText(response, out,searchFormStart, searchFormStartBytes);
            // Becomes the form's action value between searchFormStart and searchFormEnd.
            out.print(HelpTools.getURL(ctx,ResourceList.HELP_SYSTEM_HELP_SEARCH));
    		_writeText(response, out,searchFormEnd, searchFormEndBytes);
            _writeText(response, out,helpBody, helpBodyBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
			 		_writeText(response, out,newline, newlineBytes);
            		_writeText(response, out,newline, newlineBytes);
            		_writeText(response, out,newline, newlineBytes);
            		_writeText(response, out,newline, newlineBytes);
            		_writeText(response, out,trailingParagraph, trailingParagraphBytes);
    		_writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,twoNewlines, twoNewlinesBytes);
            _writeText(response, out,newline, newlineBytes);

			    } catch (Throwable ex) {
				// The user's locale setting is passed to the error page, with an empty string as
				// the default when checkString finds no usable value.
				String str = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
				// The default reply is a script that sends the top window to the static error
				// page. For example, a locale value of fr gives that page URL followed by
				// ?locale=fr.
				String footerBody = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + str + "\"\n" + "</script>\n";
			
				try {
					// AustinException failures skip this log entry; every other Throwable is
					// logged with its stack.
					if (!(ex instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
					}
				
					// The stack trace replaces the redirect only when the exception_visible
					// setting is exactly "true" and the context is Austin.
					if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
						CharArrayWriter logWriter = new CharArrayWriter(1000);
						PrintWriter outTxt = new PrintWriter(logWriter);
						ex.printStackTrace(outTxt);
						footerBody = UtilBean.showError(ctx, logWriter.toString());
						outTxt.close();
					}
				} catch (Throwable eee) {
					// we've hit a problem creating the error page, so just give up
				} finally {
					// Printed in finally, so either the redirect or the error view is written even
					// if building the error view failed.
					out.println(footerBody);
				}
			} finally {
				try {
				// The order here is: clean up the DB context, end the page timer, call
				// useTransaction, dump the log to get its id, then commit. Any failure rolls back,
				// and cleanup runs again at the end.
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
						ctx.getDBContext().useTransaction();
				
					// The id returned by dump is the profile id used in the popup link below.
					int perfId = ctx.getPerfLog().dump();
			

				try {
					// The popup link appears only when the session holds PERF_POPUP. A failure
					// while building it is logged and does not block the commit.
					if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && __localPerfLogging != 0) {
						String openScriptURL = Tools.getURL(ctx,
						ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?"
						+ "profile_id=" + perfId;
						String msg = UtilBean.getSubmitButtonJS
						(ctx,"<b><u> " + "Page Profile "
						+ " </u></b>",
						"onClick=\"openTrigoPopupWin('" + openScriptURL + "'); return false;\"",false,null);
			
						out.println(UtilBean.showResult(ctx,"Profile info for " + perfId + " ready at "+msg));
					}
				} catch (Throwable popEx) {
					Logger.getLogger("jsp.footer").error("Could not display popup", popEx);
				}
			
				ctx.getDBContext().commit();

			} catch (Throwable ex) {
					// Reached if cleanup, logging or commit throws; the transaction is rolled back
					// and the error is printed and logged.
					ctx.getDBContext().rollback();
          		ex.printStackTrace();
            		Logger.getLogger("jsp.footer").error("Performance: rollback", ex);
			} finally {

				// Runs after both commit and rollback.
				ctx.getDBContext().cleanUp();
			}
			
				FuzaoThread.unregisterThread();
			}
		
// A forward URL stored in the GUI context during the request replaces the rendered output with a
// server-side forward.
if(null !=ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
		StringBuffer queryString = new StringBuffer("");

		HashMap params = ctx.getGUIContext().getJSPForwardParams();

		if(null != params && params.size() > 0) {
			int counter = 0;
			// Joins the parameters in map iteration order, putting ? before the first and & before
			// the rest. For example, a=1 and b=2 give ?a=1&b=2 or ?b=2&a=1, with names and values
			// appended as they are.
			for (Object objectParam : params.entrySet()) {
				Map.Entry c = (Map.Entry) objectParam;
				String paramName = (String) c.getKey();
				String paramValue = (String) c.getValue();
				if (counter == 0) {
					queryString.append("?" + paramName + "=" + paramValue + "");
				} else {
			        queryString.append("&" + paramName + "=" + paramValue + "");
				}
				counter++;
			}
		}
		// Reads the UTF-8 bytes back one byte per char as ISO8859-1. For example, é (two UTF-8
		// bytes) becomes two chars in the forward URL.
		String url = ctx.getGUIContext().getJSPForwardURL() + new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");

		// Reset before forwarding, so the stored URL does not trigger another forward on a later
		// request that shares this session context.
		ctx.getGUIContext().setJSPForwardURL(null);

		// Drops the page text already buffered, so only the target of the forward is sent.
		out.clear();
		pageContext.forward(url);

return;
}
                
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
            _writeText(response, out,newline, newlineBytes);
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Any other failure pops nested body writers
			// back to the page writer, releases tags starting from jspTag0, and passes the error
			// to the container's page error handling.
			if(!(t instanceof SkipPageException)) {
				// Body writers stack on top of the page writer; comparing against writer stops
				// popping once the original writer is reached.
				while (out != null && out != writer) {
					out = pageContext.popBody();
				}
                _releaseTags(jspTag0);
				pageContext.handlePageException(t);
			}
		}
	}

}
