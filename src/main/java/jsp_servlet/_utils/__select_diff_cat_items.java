/*
 * Serves a small popup page that offers two options from CatDifferenceEnum as checkboxes and hands
 * the user's choice back to the window that opened it. _jspService drives everything: it finds or
 * creates the session's AustinContext, sends invalid sessions to the login page, checks view
 * access for the page, and writes the fixed markup blocks through _writeText interleaved with
 * values taken from the context. It then commits or rolls back the context's database work. Each
 * markup block is encoded to bytes once at class load by _getBytes, and _writeText chooses between
 * those bytes and the string depending on the response encoding. A forward URL set on the GUI
 * context during rendering replaces the page output at the end.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatDifferenceEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

/**
 * Each request is handled by _jspService; _isStale lets the container check whether this page
 * class is out of date relative to its source page and its includes.
 */
public final class __select_diff_cat_items
extends JspBase
implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Cleared by _getBytes if ISO-8859-1 encoding is unsupported; while false, _writeText prints
	 * strings instead of writing the cached byte arrays.
	 */
	private static boolean _WL_ENCODED_BYTES_OK;
	

    static {
		// Must run before the _getBytes calls in the field initializers below, because static
		// initializers run in text order and setting true after them would hide a failure recorded
		// by _getBytes.
		_WL_ENCODED_BYTES_OK = true;
	}

    /**
     * Encoding used for every cached byte array; _hasEncodingChanged treats this name, Cp1252,
     * ISO8859_1 and ASCII as matching those bytes.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Each _wl_blockN string is a fixed piece of the page's markup, paired with its bytes encoded
	 * once at class load, so _writeText can skip encoding on each request.
	 */
	private static final java.lang.String _wl_block0= "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

	private static final java.lang.String _wl_block1= "\n";private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

	private static final java.lang.String _wl_block2= "\n\n";private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

	private static final java.lang.String _wl_block3= "\n\n\n\n";private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

	private static final java.lang.String _wl_block4= "\n\n\n";private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

	private static final java.lang.String _wl_block5= "\n<html ";private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

	/**
	 * Written inside the opening html tag only when the context locale is a bidi region, giving
	 * right-to-left layout.
	 */
	private static final java.lang.String _wl_block6= " dir=\"RTL\" ";private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

	private static final java.lang.String _wl_block7= ">\n";private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

	private static final java.lang.String _wl_block8= "\n<!--i18n_begin by jdoe, 2004-07-17 -->\n";private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

	private static final java.lang.String _wl_block9= "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n";private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

	private static final java.lang.String _wl_block10= "\n\n<html>\n<head>\n<title>Trigo</title>\n";private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

	private static final java.lang.String _wl_block11= "\n<script src=\"/js/tools.js\"></script>\n";private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

	private static final java.lang.String _wl_block12= "\n</head>\n<body bgcolor=\"";private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

	/**
	 * Client script: each checked box value has the form id|name, split at the first '|', quoted
	 * and joined with ', '. With both boxes checked, values 1|a and 0|b would give '1', '0', but
	 * both results are then replaced by All because all stays true. The text printed between this
	 * block and the next is the error shown when nothing is checked.
	 */
	private static final java.lang.String _wl_block13= "\">\n<script language='JavaScript'>\nfunction isHere() {\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_list_diff_cat_items_form() {\n    var f = document.list_diff_cat_items_form;\n    var cb = f.cb_diff_cat_items;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n    var all = true;\n    for (var i=0; i<cb.length; i++) {\n        if (cb[i].checked) {\n            var both = cb[i].value;\n            var diff_cat_itemsPipe = both.indexOf('|');\n            var id = both.substring(0, diff_cat_itemsPipe);\n            var name = both.substring(diff_cat_itemsPipe+1, both.length);\n            if (!first) {\n                res_ids += \", \";\n                res_names += \", \";\n            }\n            res_ids += \"'\" + id + \"'\";\n            res_names += \"'\" + name + \"'\";\n            first = false;\n        }\n        else\n            all = false;\n    }\n    if (res_ids == \"\")\n        showError(\"";private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

	/**
	 * returnToParent calls opener.postRes only while the opener window still exists; checkAll
	 * copies the master checkbox state to every item box. The check function returns false on
	 * every path, so submitting never posts the form to the server.
	 */
	private static final java.lang.String _wl_block14= "\");\n    else {\n        if (all) {\n            res_ids = \"All\";\n            res_names = \"All\";\n        }\n        returnToParent(res_ids, res_names);\n    }\n    return false;\n}\nfunction returnToParent(res_ids, res_names) {\n    if (!isHere())\n        alert(\"Source window closed. Operation canceled\");\n    else\n        opener.postRes(res_ids, res_names);\n}\n\nfunction checkAll() {\n    var f = document.list_diff_cat_items_form;\n    var cb = f.cb_diff_cat_items;\n    for (var i=0; i<cb.length; i++) {\n        cb[i].checked = f.cb_diff_cat_items_master.checked;\n    }\n}\n</script>\n\n<form method=post name=list_diff_cat_items_form onsubmit='return check_list_diff_cat_items_form()'>\n";private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

	private static final java.lang.String _wl_block15= "\n<input type=checkbox name=cb_diff_cat_items_master onclick='checkAll()'>All<br><br>\n";private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

	private static final java.lang.String _wl_block16= "<br>\n";private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

	private static final java.lang.String _wl_block17= "<br>\n<br>\n";private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

	private static final java.lang.String _wl_block18= "\n</form>\n</body>\n";private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

	private static final java.lang.String _wl_block19= "\n</html>\n";private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

 
	/**
	 * Page identifier passed to the context to get this page's URL, page id, access flags and
	 * submenu; the secure-invoker comparison in the login branch also depends on it.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_SELECT_DIFF_CAT_ITEMS;
	static final String cvsHeader =
		"$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/select_diff_cat_items.jsp#1 $";
	static final String cvsTagName = "$Name$";

	/**
	 * Releases the given tag and every enclosing classic tag.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		java.lang.Object parent = tag;
		while (parent != null) {
		if (parent instanceof javax.servlet.jsp.tagext.Tag) {
			Tag t = (javax.servlet.jsp.tagext.Tag) parent;
			// The parent is read before release, so the walk continues from the link the tag held
			// before it was released.
			parent = t.getParent();
			try {
			// Failures are swallowed so every remaining ancestor is still released.
			t.release();
			} catch (Exception e) {
			// ignore
			}
		}else {
			// Any tag that is not a classic Tag is cast to SimpleTag, which has no release method,
			// so it is only used to step to its parent.
			javax.servlet.jsp.tagext.SimpleTag t =
			(javax.servlet.jsp.tagext.SimpleTag) parent;
			parent = t.getParent();
		}
		}
	}

	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		// Returns true as soon as the page or either of its two included fragments is reported
		// stale against the recorded timestamp and server release; all three must be current for
		// false.
		if (checker.isResourceStale("/utils/select_diff_cat_items.jsp", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
		return false;
	}

    private static final void _writeText(javax.servlet.ServletResponse response,javax.servlet.jsp.JspWriter out, String s, byte[] bytes)
					throws java.io.IOException 
	{
		// Cached bytes are used only if they were encoded successfully and the response still uses
		// an encoding that matches them; otherwise the string is printed and the writer encodes
		// it.
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter) out).write(bytes,s);
		}
		else out.print(s);
	}

	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String currentEncoding = response.getCharacterEncoding();
		// For example, a response set to UTF-8 returns true, so _writeText falls back to printing,
		// while ISO-8859-1 returns false and the cached bytes are written.
		if(_WL_ORIGINAL_ENCODING.equals(currentEncoding)	
			|| "Cp1252".equals(currentEncoding)
			|| "ISO8859_1".equals(currentEncoding)
			|| "ASCII".equals(currentEncoding)) {
			return false;
		}
		else if (_WL_ORIGINAL_ENCODING.equals(currentEncoding)) {
			return false;
		}
		else {
			return true;
		}
	}

	private static byte[] _getBytes(String s){
		try {
			return s.getBytes(_WL_ORIGINAL_ENCODING);
		}
		catch (java.io.UnsupportedEncodingException e) {
			// On failure the flag is cleared and null is returned; _writeText checks the flag
			// first, so the null array is never written.
			_WL_ENCODED_BYTES_OK = false;
		}
		return null;
	}
 private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();


    /**
     * Builds one checkbox whose value is the int, a '|' and the enum's num field, followed by the
     * enum's localized label; for value 1 the box value is 1| followed by that enum's num. The
     * client script splits this value at the first '|'.
     */
    public String createCb(AustinContext ctx, int value) {
		return "<input type=checkbox name=cb_diff_cat_items value='"+value+"|"+CatDifferenceEnum.getEnumFromIntValue(value).num+"'>"+
			   CatDifferenceEnum.getEnumFromIntValue(value).toString(ctx);
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {
		javax.servlet.ServletContext application = getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsp_tag = null;
		__select_diff_cat_items thisPage = this;
		// Page context with session support, an 8192-character buffer and autoflush; while that
		// buffer has not been flushed, out.clear() below can discard already written text before a
		// forward.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		// Keeps the original writer so the final catch can pop any nested body writers back to it.
		final JspWriter writer = out;
		// Creates a session if none exists, so the session-scoped context lookup below always has
		// one.
		HttpSession session = request.getSession(true);
		try {
			_writeText(response,out, _wl_block0,_wl_block0Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block3,_wl_block3Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

  		HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

			_writeText(response,out, _wl_block4,_wl_block4Bytes);

		Object _jspx_AustinContext =null;

 // Locks on the session so two concurrent requests in one session cannot each create and store a
 // separate context under ctx.
 synchronized(session) { 					
					
		_jspx_AustinContext=(AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
		if(_jspx_AustinContext==null) {
			_jspx_AustinContext= new  com.ibm.ccd.common.context.AustinContext();
			pageContext.setAttribute("ctx", _jspx_AustinContext, pageContext.SESSION_SCOPE);
	 	}
	}						
AustinContext ctx  = ( AustinContext) _jspx_AustinContext;
 
		/* **************************************************************************
		   *********** DO NOT MODIFY/MOVE ANY CODE ABOVE THIS LINE *************
		   ************************************************************************** */

			_writeText(response,out, _wl_block5,_wl_block5Bytes);

            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {

			_writeText(response,out, _wl_block6,_wl_block6Bytes);

 
            }

			_writeText(response,out, _wl_block7,_wl_block7Bytes);


// a trigo_login parameter re-initializes the context from the request

    HttpServletRequest req = new FuzaoRequest(request);
    // Not changed anywhere in this page; it gates the performance profile link written in the
    // finally block.
    boolean popupErrorDisplay = true;
    String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
    if(null != trigoLogin) {
      ctx.initializeContextFromRequest(req);
    } // if
    
    // Invalid sessions leave before the inner try, so the perf log, access check and database
    // cleanup in its finally do not run for them.
    if (!ctx.getSecurityContext().isValid())
    {
	
		// The original request is only remembered for the secure invoker
		// page or when a trigo_login parameter was passed; otherwise the
		// forward URL is cleared.
		
		String forwardUrl = null;
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
		{
			forwardUrl = req.getRequestURI() + "?" + req.getQueryString();
		}

		ctx.getGUIContext().setJSPForwardURL(forwardUrl);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			// Discards the buffered markup written so far, so the forwarded login page starts with
			// an empty response.
			out.clear();
		    	
		    	String targetUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		    	String[][] params = new String[0][];
	    
		    	String encoding = req.getCharacterEncoding();
		    	// Falls back to ISO-8859-1 when the request declares no encoding; only the branch
		    	// that encodes parameters into the URI uses it.
		    	if (encoding == null)
		    	{
		    	    encoding = "ISO-8859-1";
		    	}
		    	
		    	// params is built with zero rows just above, so this forwards to the bare login
		    	// URL.
		    	if (params.length == 0)
		    	{
		    	    pageContext.forward(targetUrl);
		    	}
		    	else
		    	{
		    	    pageContext.forward(HttpParsing.makeURI(targetUrl, params, encoding));
		    	}
	
    	// Ends the request after the forward, so none of the page markup below is produced.
    	return;
    }
    
    
    try
    {
      // Registers the page URL with the current thread; the finally block below unregisters it on
      // every path out of the try.
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
      // Resetting before begin makes the dump in the finally cover only this page's timing.
      ctx.getPerfLog().reset();
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

      // Access is checked against the object action named by the page id with __view appended; for
      // a page id P the lookup key is P__view.
      int viewObjActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
      boolean viewObjActionAccess = ctx.getSecurityContext().hasAccess(viewObjActionId);
      
      // An action named as the enterprise page, or ending in PANE__view or SERVER__view, is
      // granted view access regardless of the security context.
      if (ObjectActionInfo.getObjectActionName(viewObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) 
         viewObjActionAccess = true;
	  if (ObjectActionInfo.getObjectActionName(viewObjActionId).endsWith("PANE__view")) 
         viewObjActionAccess = true;
      if (ObjectActionInfo.getObjectActionName(viewObjActionId).endsWith("SERVER__view")) 
         viewObjActionAccess = true;

      // Denied only when view access is missing and the page is not one of the listed exempt
      // pages.
      boolean accessDenied = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
		subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
		viewObjActionAccess == false &&
		subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
		subMenu != ResourceList.PAGE_OBJ_RENDERER &&
		subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
		subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
      // Pages flagged as limited to isAustin contexts are denied to other contexts.
      boolean austinOnlyAccessDenied = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

      // Pages whose id starts with HELP_ are exempt; otherwise a denial marks the context invalid
      // rather than stopping this render.
      if ( (accessDenied || austinOnlyAccessDenied) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
      {
	ctx.setValid(false);
      }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    ctx.getCompanyId();

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block8,_wl_block8Bytes);

			_writeText(response,out, _wl_block9,_wl_block9Bytes);

			_writeText(response,out, _wl_block10,_wl_block10Bytes);
 out.print( UtilBean.getHeadFont()); 
			_writeText(response,out, _wl_block11,_wl_block11Bytes);
 out.print( ctx.getGUIContext().getLook().getStyleSheet()); 
			_writeText(response,out, _wl_block1,_wl_block1Bytes);
 out.print( UtilBean.getAppFont(ctx) ); 
			_writeText(response,out, _wl_block12,_wl_block12Bytes);
 out.print( ctx.getGUIContext().getLook().getMainCellBackGround() ); 
			_writeText(response,out, _wl_block13,_wl_block13Bytes);
 // The localized message becomes the showError text in the script, shown for a submit with no box
 // checked.
 out.print( ctx.getMessage(ResourceList.CATALOG_ERROR_SELECT_ONE_DISPLAY_ITEM).toString() ); 
			_writeText(response,out, _wl_block14,_wl_block14Bytes);
 // Opens the look's paragraph frame; endParagraph further down closes it, so the two must stay
 // paired around the checkboxes.
 out.print( ctx.getGUIContext().getLook().startParagraph(subMenu,"Select display option", -1) ); 
			_writeText(response,out, _wl_block15,_wl_block15Bytes);
 // Option 1 is written before option 0, which sets the order of the ids the client script returns.
 out.print( createCb(ctx, 1) ); 
			_writeText(response,out, _wl_block16,_wl_block16Bytes);
 out.print( createCb(ctx, 0) ); 
			_writeText(response,out, _wl_block17,_wl_block17Bytes);
 // The form name passed here matches the form declared in the markup block above, so the button
 // submits that form.
 out.print( UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "list_diff_cat_items_form", true, null) ); 
			_writeText(response,out, _wl_block1,_wl_block1Bytes);
 out.print( ctx.getGUIContext().getLook().endParagraph() ); 
			_writeText(response,out, _wl_block18,_wl_block18Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			_writeText(response,out, _wl_block2,_wl_block2Bytes);

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

    }
    catch (Throwable e)
    {
	// The user's locale setting, or empty text, becomes the locale parameter of the static error
	// page URL; a setting of fr gives ?locale=fr.
	String localeParam = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");  
		// By default the error output is a script that sends the top window to the static error
		// page.
		String errorStr = 
		"<script language=\"JavaScript\">\n" +
		"top.document.location.href = \"" + 
		Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeParam+"\"\n" +
		"</script>\n";
		
		try
		{
			// AustinException failures are not logged here; any other Throwable is logged with its
			// stack trace.
			if (! (e instanceof AustinException))
			{
				Logger logger = Logger.getLogger( "jsp.footer" );
				logger.error("Not an AustinException", e);
			}
			
			String displayError = Configuration.getValue("exception_visible","");
			// The stack trace replaces the redirect only when the configuration value
			// exception_visible is exactly true and the context isAustin.
			if ("true".equals(displayError) && ctx.isAustin() )
			{
				CharArrayWriter caw = new CharArrayWriter(1000);
				PrintWriter pw = new PrintWriter(caw);
	
				e.printStackTrace(pw);
	
				errorStr = UtilBean.showError(ctx, caw.toString());
				pw.close();
			}
		}
		catch(Throwable t)
		{
			// ignore - all we wanted to do was convert the stack trace to a string
		}
		finally
		{
			// Printed in finally, so either the redirect script or the stack-trace view is written
			// even if building the latter failed.
			out.println(errorStr);
		}
    }
    finally
    {
      try
      {
        // Order matters: clean up, close the timing span, switch to transactional use, record the
        // profile, then commit; any failure rolls back, and the last cleanUp runs regardless.
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
        // The id returned here identifies the stored profile and is used in the link below.
        int id = ctx.getPerfLog().dump();
        try
        {
            // The profile link appears only when the session holds a PERF_POPUP entry; a failure
            // here is logged but does not stop the commit.
            if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && popupErrorDisplay)
            {
                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
		// For id 42 the link opens the profile analysis page with ?profile_id=42.
		url += "?profile_id="+id;
		String titleLink = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+url+"'); return false;\"",false,null);
				
                out.println(UtilBean.showResult(ctx,"Profile info for " + id + " ready at " + titleLink));
            }
        }
        catch (Throwable e)
        {
            Logger logger = Logger.getLogger( "jsp.footer" );
            logger.error("Could not display popup", e);
        }

        ctx.getDBContext().commit();
      }
      catch (Throwable e)
      {
        ctx.getDBContext().rollback();
        e.printStackTrace();
        Logger logger = Logger.getLogger( "jsp.footer" );
        logger.error("Performance: rollback", e);
      }
      finally
      {
        ctx.getDBContext().cleanUp();
      }
	// Pairs with registerJSP above and runs after the database cleanup on every path that entered
	// the inner try.
	FuzaoThread.unregisterThread();
    }
		if (   (null != ctx)
			&& (null != ctx.getGUIContext()) 
			&& (ctx.getGUIContext().isJSPForwardSet()) ) 
		{
			// do the forward, and if there are parameters to add to the forwarded page
			// use them. Note that since the JSPForwardParams is not a TreeMap (but a HashMap)
			// we will not loop thru in alphabetical order of the keys


			// first build the args string on a StringBuffer 
			StringBuffer forwardArgsString = new StringBuffer("");
			// With params a=1 and b=2 the suffix becomes ?a=1&b=2 or ?b=2&a=1, keys and values
			// unencoded; the suffix is then turned into UTF-8 bytes and each byte read back as one
			// ISO-8859-1 character, so é becomes two characters.
			HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
			String key = "";
			String value = "";  
			int paramCount = 0;
			
			if(null != forwardParams && forwardParams.size() > 0) {
				for(Iterator iter = forwardParams.entrySet().iterator();iter.hasNext();) {
					Map.Entry param = (Map.Entry) iter.next();
					key = (String) param.getKey();
					value = (String) param.getValue();
					if(paramCount == 0) {
						forwardArgsString.append("?" + key + "=" + value +"");
					} // if
					else { 
						forwardArgsString.append("&" + key + "=" + value + "");
					} // else

					paramCount++;	
				} // for(Iterator iter = forwardParams
			} // if							    						

			// now extract the URL and append the args string, 
			String url = ctx.getGUIContext().getJSPForwardURL() + 
										new String(forwardArgsString.toString().getBytes("UTF-8"),"ISO8859-1");
										
			// Cleared before forwarding so a later request does not repeat this forward.
			ctx.getGUIContext().setJSPForwardURL(null);

			// Drops the buffered page markup so the forward target writes to an empty response.
			out.clear();

			pageContext.forward(url);

			return;
		}
	


			_writeText(response,out, _wl_block1,_wl_block1Bytes);

		/* ******************************************************
		   ************* DO NOT MODIFY/MOVE ANY CODE BELOW THIS LINE! **********
		   ********************************************************** */

			_writeText(response,out, _wl_block1,_wl_block1Bytes);

			// Closes the html element opened near the top of the page.
			_writeText(response,out, _wl_block19,_wl_block19Bytes);
 
		}
		catch (Throwable t) {
			// SkipPageException ends the page quietly; any other Throwable unwinds nested writers
			// and tags and goes to the container's error handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)){
				// Pops body writers pushed by tags until out is the page's original writer again.
				while (out != null && out != writer) {
					out = pageContext.popBody();
				}
				_releaseTags(__jsp_tag);
				pageContext.handlePageException(t);
			}
		}
	}
}
