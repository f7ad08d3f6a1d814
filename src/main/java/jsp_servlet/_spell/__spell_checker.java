/*
 * Renders the HTML for the spell checker dialog: an editor text area, a suggestions list, action
 * buttons and a drop-down of dictionary languages, with labels localized through the session's
 * AustinContext. _jspService drives everything: it finds or creates the session context, forwards
 * to the login page when the security context is invalid, checks page access, then writes fixed
 * HTML blocks interleaved with localized messages and lexicon options from SpellService. Static
 * text is kept both as a String and as ISO-8859-1 bytes so _writeText can send pre-encoded bytes
 * while the response encoding still matches. For every request that passes the login check, a
 * finally block closes out database work and performance logging, and a pending forward stored on
 * the GUI context is followed after the page body.
 */
package jsp_servlet._spell;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.services.spell.CCDLexicon;
import com.ibm.ccd.services.spell.SpellService;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __spell_checker extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator  {

	/**
	 * Cleared by _getBytes when ISO-8859-1 cannot be encoded; once false, _writeText prints every
	 * block as a String instead of writing the pre-encoded bytes.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Charset the byte twins are encoded in; it has to agree with the Content-Type header set in
	 * _jspService, or the raw bytes would be decoded by the browser under a different charset.
	 */
	static private final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

/**
 * Header comment written first in every response, ahead of any context or login handling.
 */
static private final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Northwind Software\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Northwind Software 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n"+
"- {COPYRIGHT-END} -->\n";
/**
 * Each String block gets a byte twin built once at class load; _jspService writes the blocks in a
 * fixed order, printing dynamic values between them.
 */
static private final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

static private final String  _wl_block1 ="\n";
static private final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

static private final String  _wl_block2 ="\n\n";
static private final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

static private final String  _wl_block3 ="\n\n\n";
static private final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

static private final String  _wl_block4 ="\n<html ";
static private final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

/**
 * Inserted between the opening "<html " and its closing ">" only when the user's locale is a
 * bidirectional region.
 */
static private final String  _wl_block5 =" dir=\"RTL\" ";
static private final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

static private final String  _wl_block6 =">\n";
static private final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

static private final String  _wl_block7 ="\n\n<html>\n  <head>\n    <title>";
static private final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

static private final String  _wl_block8 ="</title>\n"+
"    <script src=\"/js/modules/utils.js\"></script>\n"+
"    <script src=\"/js/includefiles/spell/spell_service_jsp_include.jsp\"></script>\n"+
"    <script src=\"/js/includefiles/spell/spell_ui_jsp_include.jsp\"></script>\n"+
"    <script language=\"JavaScript\" src=\"js/SpellService.js\"></script>\n"+
"    <script language=\"JavaScript\" src=\"js/spell_checker_ui.js\"></script>\n"+
"    <link rel=\"stylesheet\" type=\"text/css\" href=\"spell_checker.css\">\n"+
"  </head>\n\n"+
"  <body onload=\"BODY_onload()\" onunload=\"BODY_onunload()\" onkeydown=\"BODY_onkeydown()\">\n"+
"    <input type='hidden' name=\"locale\" value=\"";
static private final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

static private final String  _wl_block9 ="\"/> \n"+
"    <table cellpadding=\"1\" cellspacing=\"1\" id=\"formTable\">\n\n"+
"      <!-- editor widget -->\n"+
"      <tr>\n"+
"        <td>\n"+
"          <table cellpadding=\"1\" cellspacing=\"1\">\n"+
"            <tr><td align=\"left\" colspan=\"2\"><span class=\"label\">";
static private final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

static private final String  _wl_block10 ="</span></td></tr>\n"+
"            <tr>\n"+
"              <td class=\"widget\">\n"+
"                <textarea id=\"editorCtrl\" class=\"inputCtrl\" onpaste=\"editorCtrl_onpaste()\" onkeydown=\"editorCtrl_onkeydown()\"></textarea>\n"+
"              </td>\n"+
"              <td valign=\"top\">\n"+
"                <table cellpadding=\"1\" cellspacing=\"1\">\n"+
"                  <tr>\n"+
"                    <td>\n"+
"                      <button accesskey=\"I\" class=\"button\" name=\"ignoreBtn\" onclick=\"ignoreBtn_onclick()\" state=\"ignore\">\n"+
"                        <u>I</u>gnore\n"+
"                      </button>\n"+
"                    </td>\n"+
"                  </tr>\n"+
"                  <tr>\n"+
"                    <td>\n"+
"                      <button accesskey=\"G\" class=\"button\" name=\"ignoreAllBtn\" onclick=\"ignoreAllBtn_onclick()\">\n"+
"                       ";
static private final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

static private final String  _wl_block11 ="\n                      </button>\n"+
"                    </td>\n"+
"                  </tr>\n\n"+
"                  <tr><td><input class=\"button\" disabled=\"false\" type=button name=\"addToDictBtn\" value=\"";
static private final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

static private final String  _wl_block12 ="\" onclick=\"addToDictBtn_onclick()\"></td></tr>\n"+
"                </table>\n"+
"              </td>\n"+
"            </tr>\n"+
"          </table>\n"+
"        </td>\n"+
"      </tr>\n\n"+
"      <!-- suggestions widget -->\n"+
"      <tr>\n"+
"        <td>\n"+
"          <table cellpadding=\"1\" cellspacing=\"1\">\n"+
"            <tr><td align=\"left\" colspan=\"2\"><span class=\"label\">";
static private final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

static private final String  _wl_block13 ="</span></td></tr>\n"+
"            <tr>\n"+
"              <td class=\"widget\">\n"+
"                <select size=\"10\" id=\"suggestionsCtrl\" class=\"inputCtrl\" onkeydown=\"suggestionsCtrl_onkeydown()\" ondblclick=\"suggestionsCtrl_ondblclick()\">\n"+
"                </select>\n"+
"              </td>\n"+
"              <td valign=\"top\">\n"+
"                <table cellpadding=\"1\" cellspacing=\"1\">\n"+
"                  <tr>\n"+
"                    <td>\n"+
"                      <button  accesskey=\"C\" class=\"button\" name=\"changeBtn\" onclick=\"changeBtn_onclick()\">\n"+
"                        ";
static private final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

static private final String  _wl_block14 ="\n                      </button>\n"+
"                    </td>\n"+
"                  </tr>\n"+
"                  <tr>\n"+
"                    <td>\n"+
"                      <button  accesskey=\"l\" class=\"button\" name=\"changeAllBtn\" onclick=\"changeAllBtn_onclick()\">\n"+
"                        ";
static private final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

static private final String  _wl_block15 ="\n                      </button>\n"+
"                    </td>\n"+
"                  </tr>\n"+
"                </table>\n"+
"              </td>\n"+
"            </tr>\n"+
"          </table>\n"+
"        </td>\n"+
"      </tr>\n\n"+
"      <tr>\n"+
"        <td>\n"+
"          <table cellpadding=\"1\" cellspacing=\"1\" >\n"+
"            <tr>\n"+
"              <td valign=\"bottom\">\n"+
"                <table cellpadding=\"1\" cellspacing=\"1\" class=\"widget\">\n"+
"                  <tr>\n"+
"                    <td align=\"left\">\n"+
"                      <span class=\"label\">";
static private final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

static private final String  _wl_block16 ="</span>\n"+
"                    </td>\n"+
"                    <td align=\"right\">\n"+
"                      <select name=\"dictCtrl\" id=\"dictCtrl\" class=\"inputCtrl\" onchange=\"dictCtrl_onchange()\">\n"+
"                        ";
static private final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

static private final String  _wl_block17 ="\n                        \n                        ";
static private final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

/**
 * Blocks 18, 19, 20 and 21 build the first option of the dictionary select; blocks 22, 19, 20 and
 * 23 build each remaining option, reusing the same name and value separators.
 */
static private final String  _wl_block18 ="\n                        <option name=\"";
static private final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

static private final String  _wl_block19 ="\" value=\"";
static private final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

static private final String  _wl_block20 ="\">";
static private final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

static private final String  _wl_block21 ="</option>\n                        \n                        ";
static private final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

static private final String  _wl_block22 ="\n                          \t<option name=\"";
static private final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

static private final String  _wl_block23 ="</option>\n                        ";
static private final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

static private final String  _wl_block24 ="\n\n                      </select>\n"+
"                    </td>\n"+
"                  </tr>\n\n"+
"                  <tr>\n"+
"                    <td align=\"right\" colspan=\"2\">\n"+
"                      <input disabled class=button type=button name=\"Options\" value=";
static private final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

static private final String  _wl_block25 =" onclick=\"options_onclick()\">\n"+
"                    </td>\n"+
"                  </tr>\n"+
"                </table>\n"+
"              </td>\n"+
"              <td align=\"right\" valign=\"bottom\">\n"+
"                <table cellpadding=\"1\" cellspacing=\"1\">\n"+
"                  <tr><td>\n"+
"                      <input class=button type=button name=\"Cancel\" value=";
static private final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

static private final String  _wl_block26 =" onclick=\"cancel_onclick()\">\n"+
"                  </tr></td>\n"+
"                </table>\n"+
"              </td>\n"+
"            </tr>\n"+
"          </table>\n"+
"        </td>\n"+
"      </tr>\n"+
"    </table>\n"+
"  </body>\n"+
"</html>\n\n";
static private final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

/**
 * Page identity for this view: it selects the page URL, the view permission name, the perf log
 * label and the current submenu, and is compared against several exempt pages in the access check.
 */
static int subMenu = ResourceList.PAGE_OBJ_ADM_ALG_MAIN;


	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


/**
 * Walks from the innermost tag up the parent chain, releasing each classic Tag and ignoring any
 * exception so that one failing release does not stop the rest.
 */
private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    javax.servlet.jsp.tagext.JspTag curTag = tag;
    while (curTag != null) {
        if (curTag instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) curTag;
            // The parent is read before release() because release is meant to reset the tag's
            // state.
            curTag = ((javax.servlet.jsp.tagext.Tag)curTag).getParent();
            try {
                 t.release();
                }
            catch (Exception e) {}
        }
        else {
            // Simple tags have no release step, so they are only stepped over on the way up.
            curTag = ((javax.servlet.jsp.tagext.SimpleTag) curTag).getParent();
        }
    }
}




	/**
	 * The servlet context is cast to StaleChecker, so this only works in a container whose context
	 * implements that interface.
	 */
	public boolean _isStale()  {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

    /**
     * Reports stale as soon as the page itself or either of its two included fragments is stale
     * against the recorded timestamp; false only when all three are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc ) {
	if (sc.isResourceStale("/spell/spell_checker.jsp",1196976836000L,"9.2.2.0","America/Los_Angeles"))
		return true;
	if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
		return true;
	if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
		return true;
	return false;
    }


    /**
     * Uses the pre-encoded bytes only while encoding succeeded at class load and the response
     * charset is still compatible; otherwise the String is printed and encoded by the writer.
     */
    private static void _writeText(javax.servlet.ServletResponse sr,javax.servlet.jsp.JspWriter writer, java.lang.String s, byte[] utf8ba) throws java.io.IOException {
    	if ( _WL_ENCODED_BYTES_OK && !(_hasEncodingChanged(sr)) ) {
			((weblogic.servlet.jsp.ByteWriter)writer).write(utf8ba,s);
		}
    	else {
			writer.print(s);
		}
    }

	/**
	 * True only when the response charset is none of the four names treated as compatible. For
	 * example, "Cp1252" gives false and the byte path, while "UTF-8" gives true and the print
	 * path; a null charset matches none of the names and also gives true.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse sr) {
    	String newEncoding = sr.getCharacterEncoding();
    	if ( !_WL_ORIGINAL_ENCODING.equals(newEncoding) &&
    		!"Cp1252".equals(newEncoding) && !"ISO8859_1".equals(newEncoding) && !"ASCII".equals(newEncoding) ) {
			return !(_WL_ORIGINAL_ENCODING.equals(newEncoding));
		}
		return false;
	}

	/**
	 * Returns null when the charset is unsupported; that case is covered because the flag it
	 * clears stops _writeText from ever touching the null array.
	 */
	private static byte[] _getBytes(String s) {
		byte[] ret = null;
		try { ret = s.getBytes(_WL_ORIGINAL_ENCODING);  }
		catch ( java.io.UnsupportedEncodingException uee ) { _WL_ENCODED_BYTES_OK = false; }
		return ret;
	}


    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {

		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __jspx_inner_tag_stack_top = null;
		Object page = this;
		// An 8192-char buffer with autoflush and a session; the buffer is what lets the later
		// out.clear() and forward() calls drop header text already written.
		javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Declares the same charset the byte blocks were encoded in.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		// initialize the initial out
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter _originalOut = out;
		// Created eagerly because the context is cached in session scope just below.
		javax.servlet.http.HttpSession session = request.getSession(true);

		try {
		// begin writting in outputstream
		_writeText(response,out,_wl_block0,_wl_block0Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block2,_wl_block2Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block1,_wl_block1Bytes);
		_writeText(response,out,_wl_block2,_wl_block2Bytes);
		com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		_writeText(response,out,_wl_block2,_wl_block2Bytes);
		_writeText(response,out,_wl_block3,_wl_block3Bytes);
		AustinContext ctx = null;
        // Locking on the session keeps two concurrent requests from each creating and storing
        // their own AustinContext.
        synchronized (session)
        {
            ctx = (AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
            if (ctx == null)
            {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
            }
        }
		_writeText(response,out,_wl_block4,_wl_block4Bytes);
// The locale check runs before any login check, on a context that may not yet be initialized from
// the request.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		_writeText(response,out,_wl_block5,_wl_block5Bytes);
}
		_writeText(response,out,_wl_block6,_wl_block6Bytes);

		// All parameter reads below go through this wrapper rather than the raw request.
		HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
		boolean displaySessionTime = true;
		// A trigo_login parameter means the request carries login data, so the context is rebuilt
		// from it before the security check.
		String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
		if (null != trigo_login) {
			ctx.initializeContextFromRequest(fuzaoRequest);
		}
		// On an invalid security context the page body is never rendered; the request is forwarded
		// to the login page instead.
		if (!(ctx.getSecurityContext().isValid())) {
			// The return URL is kept only for the secure invoker page or a request that carried
			// trigo_login; otherwise null is stored, so no return location is recorded.
			String url = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigo_login ? null
				: fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			ctx.getGUIContext().setJSPForwardURL(url);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			// Discards the buffered header text so the forward starts from an empty response; this
			// works because the 8192-char buffer has not yet been committed.
			out.clear();
			url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] parameters = new String[][]{};
			String inEnc = fuzaoRequest.getCharacterEncoding();
			if (inEnc == null) inEnc = "ISO-8859-1";
			// The parameter array is built empty, so the login URL is forwarded as is.
			if(parameters.length==0)
				pageContext.forward(url);
			else
				pageContext.forward(HttpParsing.makeURI(url, parameters, inEnc));
			// Returning here also skips registerJSP, so the finally block that unregisters the
			// thread and closes database work is not entered either.
			return;
		}
		try {
			// Paired with FuzaoThread.unregisterThread in the finally block below.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

			// Perf logging
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
			// The permission id is looked up by the page id plus "__view", then the access result
			// is overridden for the names matched in the following check.
			int permId_view = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			boolean isAuthorizedPage = ctx.getSecurityContext().hasAccess(permId_view);
			// these pages skip the access check
			if(ObjectActionInfo.getObjectActionName(permId_view).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(permId_view).endsWith("PANE__view") || 
					ObjectActionInfo.getObjectActionName(permId_view).endsWith("SERVER__view"))isAuthorizedPage=true;
			// Denied only when the view permission is missing and the page is none of the listed
			// exempt pages.
			boolean accessDenied = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !isAuthorizedPage
					&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
					&& subMenu != ResourceList.PAGE_OBJ_RENDERER
					&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
					&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
			// A page flagged for Austin users only is denied to any other user, regardless of
			// permissions.
			boolean austinOnlyDenied = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

			// Pages whose id starts with "HELP_" never mark the context invalid; note the page
			// still renders after setValid(false).
			if ((accessDenied || austinOnlyDenied) && ctx.getPageId(subMenu).indexOf("HELP_")!=0)
			{
				ctx.setValid(false);
			}

			ctx.getGUIContext().setCurrentSubMenu(subMenu);
			ctx.getCompanyId();
		


			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);

 //check for initial locale control value


			String initialLocale = StringUtils.checkString(fuzaoRequest.getParameter("localeCtrl"),Configuration.getValue("default_locale"));
			// The user's locale is used below to render each dictionary language name in the
			// user's own language.
			Locale localeContext = ctx.getLocaleContext().getLocale();
			_writeText(response,out,_wl_block7,_wl_block7Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_SPELLING).toString()));}
			// The initial locale is HTML-escaped into the hidden input; String.valueOf turns a
			// null into the text "null".
			_writeText(response,out,_wl_block8,_wl_block8Bytes);
{out.print(String.valueOf(initialLocale == null ? null : StringUtils.escapeForHTML(initialLocale)));}
			_writeText(response,out,_wl_block9,_wl_block9Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_NOT_IN_DICTIONARY).toString()));}
			_writeText(response,out,_wl_block10,_wl_block10Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_IGNORE_ALL).toString()));}
			_writeText(response,out,_wl_block11,_wl_block11Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_ADD_TO_DICTIONARY).toString()));}
			_writeText(response,out,_wl_block12,_wl_block12Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_SUGGESTIONS).toString()));}
			_writeText(response,out,_wl_block13,_wl_block13Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CHANGE).toString()));}
			_writeText(response,out,_wl_block14,_wl_block14Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CHANGE_ALL).toString()));}
			_writeText(response,out,_wl_block15,_wl_block15Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_DICTIONARY_LANGUAGE).toString()));}
			_writeText(response,out,_wl_block16,_wl_block16Bytes);
 // get an iterator for the Lexicon objects from SpellService
			String lexiconLocaleName = null;
			String lexiconLocaleStr = null;
			// Scans for the lexicon matching the initial locale so it can be written as the first
			// option, which a single-choice select shows by default. Example with en_US, de_DE,
			// fr_FR and "de_DE": the loop writes padding once for en_US and stops at de_DE.
			for(Iterator itr = SpellService.getLexiconList().iterator(); itr.hasNext();)
			{
				CCDLexicon lex = (CCDLexicon)itr.next();
				Locale lexLocale = lex.getLocale();

				lexiconLocaleName = lexLocale.getDisplayName(localeContext);
				lexiconLocaleStr = StringUtils.escapeForHTML(lexLocale.toString());
				// The comparison uses the escaped string, so initialLocale must match the escaped
				// form of the lexicon locale. Without a match, the variables keep the last
				// lexicon, which becomes the first option.
				if(lexiconLocaleStr.equals(initialLocale))
					break;
				_writeText(response,out,_wl_block17,_wl_block17Bytes);
				// iterate through list as long as the items do not match the default language
			}
		
			// If the lexicon list is empty, the name and value are still null and the option
			// prints "null".
			_writeText(response,out,_wl_block18,_wl_block18Bytes);
{out.print(String.valueOf(lexiconLocaleName));}
			_writeText(response,out,_wl_block19,_wl_block19Bytes);
{out.print(String.valueOf(lexiconLocaleStr));}
			_writeText(response,out,_wl_block20,_wl_block20Bytes);
{out.print(String.valueOf(lexiconLocaleName));}
			_writeText(response,out,_wl_block21,_wl_block21Bytes);
 // list the remaining lexicons, skipping the selected one to avoid a duplicate item
			String selectedLocaleStr = lexiconLocaleStr;
			// Second pass over the same list writes every other lexicon; with the example above it
			// writes en_US then fr_FR, skipping de_DE.
			for(Iterator itr = SpellService.getLexiconList().iterator(); itr.hasNext(); )
			{
				CCDLexicon lex = (CCDLexicon)itr.next();
				Locale lexLocale = lex.getLocale();

				lexiconLocaleName = lexLocale.getDisplayName(localeContext);
				lexiconLocaleStr = StringUtils.escapeForHTML(lexLocale.toString());
				// do not write out the item that is already displayed
				if(lexiconLocaleStr.equals(selectedLocaleStr))
					continue;
				
			
				_writeText(response,out,_wl_block22,_wl_block22Bytes);
{out.print(String.valueOf(lexiconLocaleName));}
				_writeText(response,out,_wl_block19,_wl_block19Bytes);
{out.print(String.valueOf(lexiconLocaleStr));}
				_writeText(response,out,_wl_block20,_wl_block20Bytes);
{out.print(String.valueOf(lexiconLocaleName));}
				_writeText(response,out,_wl_block23,_wl_block23Bytes);
				// iterate through list and write out all languages that do not match the default one
			}
		
			_writeText(response,out,_wl_block24,_wl_block24Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_OPTIONS).toString()));}
			_writeText(response,out,_wl_block25,_wl_block25Bytes);
{out.print(String.valueOf(ctx.getMessage(ResourceList.SPELL_INFO_CANCEL).toString()));}
			_writeText(response,out,_wl_block26,_wl_block26Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
		

		}
		catch(Throwable t) {
			// The error script sends the whole window to the static error page, passing the user's
			// locale setting as a query parameter.
			String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
			String SUBMIT_SCRIPT = "<script language=\"JavaScript\">\n"+
			"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+userLocale+"\"\n" +
			"</script>\n";


			// Any failure while logging or building the detailed error is swallowed so that the
			// error script is still written.
			try
			{
				// AustinException instances are not logged here; all other throwables are logged
				// with their stack trace.
				if(!(t instanceof com.ibm.ccd.common.error.AustinException)) {
					Logger logger = Logger.getLogger("jsp.footer");
					logger.error("Not an AustinException",t);
				}
				// Only when exception_visible is "true" and the user is an Austin user is the
				// redirect replaced with the stack trace rendered by UtilBean.showError.
				if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()){ 
					CharArrayWriter charArray = new CharArrayWriter(1000);
					PrintWriter pWriter = new PrintWriter(charArray);
					t.printStackTrace(pWriter);
					SUBMIT_SCRIPT = UtilBean.showError(ctx, charArray.toString());
                    pWriter.close();
				}                            
			
			} catch (Throwable e){
			
			}
			finally
			{
				out.println(SUBMIT_SCRIPT);
			}

		}
		finally
		{
			// Runs after both normal rendering and the error path, so database resources and perf
			// logging are settled whichever way the page ended.
			try
			{
				// explicitly cleanup any open, cached result sets, etc.
				ctx.getDBContext().cleanUp();

				// Perf logging - stop timer and output perf info
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				// useTransaction is called before dump, so the profile write and the commit below
				// share one transaction.
				ctx.getDBContext().useTransaction();
				int perfId = ctx.getPerfLog().dump();
				try
				{
					// displaySessionTime is true on this page, so the profile link depends only on
					// PERF_POPUP being in the session.
					if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && displaySessionTime)
					{	
						String pURL = com.ibm.ccd.common.menu.Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+perfId;
						String pLink = "<b><u> Page Profile </u></b>";
						String pHTML = UtilBean.getSubmitButtonJS(ctx,pLink,"onClick=\"openTrigoPopupWin('"+pURL+"'); return false;\"",false,null);
						String sTemp = "Profile info for "+perfId+" ready at "+pHTML;
						String sRes = UtilBean.showResult(ctx,sTemp);

						out.println(sRes);
					}
				}
				catch (Throwable ioe)
				{
					Logger logger = Logger.getLogger("jsp.footer");
					logger.error("Could not display popup", ioe);					
				}

				// The commit is reached only if every step above succeeded; any throwable jumps to
				// the rollback.
				ctx.getDBContext().commit();
			}
			catch (Throwable t2)
			{
				// The failure is printed and logged, not rethrown, so the page output stands.
				ctx.getDBContext().rollback();
				t2.printStackTrace();
				Logger logger = Logger.getLogger("jsp.footer");
				logger.error("Performance: rollback", t2);
			}
			finally
			{
				ctx.getDBContext().cleanUp();
			}
			// Runs after database cleanup whether the commit succeeded or was rolled back.
			FuzaoThread.unregisterThread();
		}

    
    
		// A forward URL set on the GUI context during this request replaces the rendered page.
		if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
			StringBuffer params = new StringBuffer("");
			HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
			if(null != jspForwardParams && jspForwardParams.size() > 0 ) {
				Iterator it = jspForwardParams.entrySet().iterator();
				int k=0;
				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry)it.next();
					String key = (String)pairs.getKey();
					String value = (String)pairs.getValue();
					// The first entry gets "?" and the rest "&"; for example {a=1, b=2} becomes
					// "?a=1&b=2", though the order follows HashMap iteration and is not fixed.
					if(k == 0){
						params.append("?" + key + "=" + value +"");
					}else{
						params.append("&" + key + "=" + value +"");
					}
					k++;
				}
			}
			// The query string is turned into UTF-8 bytes and read back as ISO8859-1, so each byte
			// becomes one char; a non-ASCII char such as "é" turns into two chars.
			String fullUrl = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
			// Clearing the stored URL keeps a later request on this session from forwarding again.
			ctx.getGUIContext().setJSPForwardURL(null);
			out.clear();
			pageContext.forward(fullUrl);
			return;		
		}
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
	_writeText(response,out,_wl_block1,_wl_block1Bytes);
		}
		catch (Throwable t) {
			// A SkipPageException ends the page quietly; any other throwable goes to the
			// container's page error handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)){
				// restore the original stream and release the tags before handling the error
				while ((out != null) && (out != _originalOut))  {
					out = pageContext.popBody();
				}
				_releaseTags(__jspx_inner_tag_stack_top);	
				pageContext.handlePageException(t);
			}
		} 
	}
}
