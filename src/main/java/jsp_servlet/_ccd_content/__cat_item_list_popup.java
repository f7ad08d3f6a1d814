/*
 * Renders a popup page that lists the items of one category (or the items without one) so the user
 * can pick some and send them back to the window that opened it. The request's ids pick the
 * catalog, category tree and version, with the session's current catalog and tree as fallbacks. An
 * ItemDataSource then lists the items, and ItemSetView formats them into buffers that are written
 * between fixed HTML and JavaScript fragments. Before any of this, a session-scoped AustinContext
 * must be valid and grant view access to the page. After the page body, a shared footer closes the
 * performance log and the database context, and runs any forward the page requested.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CategorySelection;
import com.ibm.ccd.content.common.ItemDataSource;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;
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
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Generated from /ccd_content/cat_item_list_popup.jsp
 *
 */
public final class __cat_item_list_popup extends JspBase implements StaleIndicator {

	/**
	 * Becomes false only when getBytes cannot encode a fragment; from then on writeText always
	 * prints strings. It must stay declared above the byte-array fields, because static
	 * initializers run in source order and a later initializer would reset it to true after
	 * getBytes had cleared it.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset used to pre-encode every fragment; hasEncodingChanged compares the response charset
	 * against it.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	// Releases the given tag and all of its parents
	private static void releaseTags(JspTag tag)
	{
		// Walks from the given tag up through its parents until getParent returns null; a null
		// argument ends the loop at once.
		JspTag next = tag;
		while (next != null)
		{
			// Classic tags are released and any exception from release is swallowed so the walk
			// reaches every ancestor; the parent is read before release in case release clears it.
			if (next instanceof Tag)
			{
				Tag t = (Tag) next;
				next = ((Tag) next).getParent();
                                try { t.release(); } catch (Exception ex) {};
			}
			else
			{
				// Simple tags have no release method, so the walk only moves on to the parent.
				next = ((javax.servlet.jsp.tagext.SimpleTag) next).getParent();
			}
		}
	}


	private static final String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";

	/**
	 * Each fragment is kept twice, as text and as ISO-8859-1 bytes; writeText picks the bytes when
	 * the response charset still matches, and the text otherwise.
	 */
	private static final byte[] copyrightBlockBytes = getBytes(copyrightBlock);

	private static final String newlineBlock = "\n";

	private static final byte[] newlineBlockBytes = getBytes(newlineBlock);

	private static final String twoNewlinesBlock = "\n\n";

	private static final byte[] twoNewlinesBlockBytes = getBytes(twoNewlinesBlock);

	private static final String threeNewlinesBlock = "\n\n\n";

	private static final byte[] threeNewlinesBlockBytes = getBytes(threeNewlinesBlock);

	private static final String htmlStartBlock = "\n<html ";

	private static final byte[] htmlStartBlockBytes = getBytes(htmlStartBlock);

	private static final String rtlAttrBlock = " dir=\"RTL\" ";

	private static final byte[] rtlAttrBlockBytes = getBytes(rtlAttrBlock);

	private static final String htmlTagEndBlock = ">\n";

	private static final byte[] htmlTagEndBlockBytes = getBytes(htmlTagEndBlock);

	/**
	 * The script fragments below are cut in the middle of JavaScript string literals, and
	 * _jspService prints a JS-escaped localized message between each pair; for example this one
	 * ends inside showError(' and selectScriptTailBlock starts by closing that call. Changing the
	 * order of the writes or the cut points breaks the page's script.
	 */
	private static final String selectScriptBlock = "\n<script language='JavaScript'>\n\n//return list of id_version, separated by |\n//-> id1_version1|id2_version2|id3_version3|...\nfunction getListOfItems() {\n    var f = document.itm_list_form;\n    var g = document.action_items_form;\n    var cb = f.itm_chkbox;\n    var length = (cb ? getLength(cb) : 0);\n    var itm_ids = g.pipe_delim_item_ids.value;\n    for (var i = 0; i < length; i++) {\n        var chkbox = getObject(cb, length, i);\n        if (chkbox.checked) {\n            itm_ids = addToDelimited(itm_ids, chkbox.value);\n        }\n        else {\n            itm_ids = deleteFromDelimited(itm_ids, chkbox.value);\n        }\n    }\n    return itm_ids;\n}\n\nfunction check_selected_items() {\n    var s = getListOfItems();\n    if (s == '') {\n        showError('";

	private static final byte[] selectScriptBlockBytes = getBytes(selectScriptBlock);

	private static final String selectScriptTailBlock = "');\n    }\n    return s;\n}\n\n// submit rm\nfunction submit_rm_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.action_items_form;\n        f.action_doit.value = 'rm_items';\n        f.pipe_delim_item_ids.value = ids;\n        var msg = '";

	private static final byte[] selectScriptTailBlockBytes = getBytes(selectScriptTailBlock);

	private static final String confirmScriptBlock = "';\n        if (confirm(msg)) {\n            f.submit();\n        }\n    }\n}\n\n// submit bulk edit\nfunction submit_bulk_edit_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.edit_form && document.edit_form.edit_option.checked)\n            f.doit.value='bulk_edit_icm';\n        else\n            f.doit.value='bulk_edit';\n\n        f.submit();\n    }\n}\n\nfunction submit_bulk_clone_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.clone_form && document.clone_form.clone_option.checked)\n            f.doit.value='bulk_clone_icm';\n        else\n            f.doit.value='bulk_clone';\n        f.submit();\n    }\n}\n\nfunction submit_bulk_add_items_form() {\n    var f = document.bulk_edit_item_form;\n    var g = document.add_form;\n    f.pipe_delim_item_ids.value = 0;\n    f.items_to_add.value = g.add_option.value;\n    f.doit.value = 'bulk_add';\n    f.submit();\n}\n\nfunction submit_category_tree_edit_form()\n{\n    var f = document.category_tree_id_form;\n    var g = document.edit_category_tree_form;\n    var valueList = getSelectedValue(f.category_tree_id).value;\n    var valueArray = new Array();\n    valueArray = valueList.split('|');\n    g.ctr_id.value = valueArray[0];\n    g.submit();\n}\n\n// submit mv/cp\nfunction submit_mv_cp_items_form(sAction) {\n    var ids = check_selected_items();\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    if (ids != '') {\n        action_name = sAction;\n        var ctr_id = getSelectedValue(f.category_tree_id).value;\n        g.category_tree_id.value = ctr_id;\n        openSelectCategoryWindow(ctr_id);\n    }\n}\n\n\nfunction submit_save_selections_form(allowAppend) {\n    var ids = check_selected_items();\n\n    var append_selection_form = document.append_selection_form;\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    var h = document.save_as_static_selection_form;\n\n    if(allowAppend)\n    {\n      var appendCB = append_selection_form.checkForAppend;\n      if(null != appendCB && appendCB.checked)\n      {\n          var selectionIndex = append_selection_form.selectionDropDown.selectedIndex;\n\n          h.selection_id.value = append_selection_form.selectionDropDown[selectionIndex].value;\n          h.doit.value = 'append';\n      }\n    }\n\n    if (ids != '') {\n        var valueList = getSelectedValue(f.category_tree_id).value;\n        var valueArray = new Array();\n        valueArray = valueList.split('|');\n        h.catalog_id.value = g.catalog_id.value;\n        h.category_tree_id.value = valueArray[0];\n        h.version_id.value = g.version_id.value;\n        h.selected_item_ids.value = ids;\n        h.submit();\n    }\n}\n\n// submit edit/view\nfunction submit_edit_view_item_form(doit, item_id, version_id) {\n    var f = document.view_edit_item_form;\n    f.doit.value = doit;\n    f.item_id.value = item_id;\n    f.version_id.value = version_id;\n    f.submit();\n}\n\n// js for category selection\nvar select_categories_window = null;\nvar action_name = null;\n\nfunction openSelectCategoryWindow(dst_ctr_id)\n{\n   select_categories_window = openTrigoPopupWin('";

	private static final byte[] confirmScriptBlockBytes = getBytes(confirmScriptBlock);

	private static final String postResBlock = "?dst_ctr_id=' + dst_ctr_id);\n}\n\nfunction closeWin()\n{\n    if (select_categories_window != null && !select_categories_window.closed)\n    {\n        select_categories_window.close();\n    }\n}\n\nfunction postRes(src_id, dst_category_ids)\n{\n    closeWin();\n    var ids = check_selected_items();\n    if (ids == '')\n        return;\n\n    //quit if its a copy and empty, 'cos it doesn't do anything then!\n    if ((dst_category_ids == '') && (action_name == 'copy')) {\n        alert(\"";

	private static final byte[] postResBlockBytes = getBytes(postResBlock);

	private static final String emptyCategoryBlock = "\");\n        return;\n    }\n    var msg;\n    if ((dst_category_ids == '') && (action_name == 'move'))\n    {\n        msg = \"";

	private static final byte[] emptyCategoryBlockBytes = getBytes(emptyCategoryBlock);

	private static final String copyMsgBlock = "\";\n    }\n    else if (action_name == 'copy')\n    {\n        msg = \"";

	private static final byte[] copyMsgBlockBytes = getBytes(copyMsgBlock);

	private static final String moveMsgBlock = "\";\n    }\n    else if (action_name == 'move')\n    {\n        msg = \"";

	private static final byte[] moveMsgBlockBytes = getBytes(moveMsgBlock);

	private static final String recategorizeMsgBlock = "\";\n    }\n    else if (action_name == 'recategorize')\n    {\n        msg = \"";

	private static final byte[] recategorizeMsgBlockBytes = getBytes(recategorizeMsgBlock);

	private static final String actionConfirmBlock = "\";\n    }\n    else\n    {\n        //should not enter this block\n        msg = 'Are you sure you want to ' + action_name + ' the selected item(s) ?';\n    }\n    if (confirm(msg)) {\n        var f = document.action_items_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (action_name == 'copy')\n            f.action_doit.value = 'cp_items';\n        else if (action_name == 'move')\n            f.action_doit.value = 'mv_items';\n        else if (action_name == 'recategorize')\n            f.action_doit.value = 'recategorize_items';\n        else {\n            showError('Invalid operation \\\"' + action_name + '\\\"');\n                return;\n        }\n        f.category_id_list.value = dst_category_ids;\n        f.submit();\n    }\n}\n\nfunction check_bulk_edit_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n    if(f.onsubmit())\n        f.submit();\n}\n\nfunction check_bulk_add_form()\n{\n    var f = document.itm_list_form;\n    f.doit.value = 'bulk_add_submit';\n    f.pipe_delim_item_ids.value = '';\n\n    var checkboxes = f.itm_chkbox;\n\n    var length = getLength(checkboxes);\n    var errStr = '';\n\n    errStr += required_checkbox_validator(checkboxes, \"";

	private static final byte[] actionConfirmBlockBytes = getBytes(actionConfirmBlock);

	private static final String bulkAddBlock = "\");\n\n    for (var i = 0; i < length; i++)\n    {\n        var obj = getObject(checkboxes,length, i);\n        if(obj.checked) {\n            errStr += check_item_by_row(i+1);\n        }\n    }\n\n    if(errStr == '')\n        f.submit();\n    else\n        showFormError(errStr);\n\n    return false;\n}\n\nfunction check_bulk_clone_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n\n    if(f.onsubmit())\n        f.submit();\n}\n\n</script>\n";

	private static final byte[] bulkAddBlockBytes = getBytes(bulkAddBlock);

	private static final String i18nBeginBlock = "\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n";

	private static final byte[] i18nBeginBlockBytes = getBytes(i18nBeginBlock);

	private static final String headerBlock = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!-- i18n_end  -->\n\n<html>\n<head>\n<title>WPC</title>\n";

	private static final byte[] headerBlockBytes = getBytes(headerBlock);

	private static final String toolsScriptBlock = "\n<script src=\"/js/tools.js\"></script>\n";

	private static final byte[] toolsScriptBlockBytes = getBytes(toolsScriptBlock);

	private static final String bodyBgBlock = "\n</head>\n<body bgcolor=\"";

	private static final byte[] bodyBgBlockBytes = getBytes(bodyBgBlock);

	private static final String treeScriptBlock = "\">\n<script src=\"/js/tree.js\"></script>\n";

	private static final byte[] treeScriptBlockBytes = getBytes(treeScriptBlock);

	private static final String returnToParentBlock = "\n\n<script language='JavaScript'>\n\nvar itmsInCategory = new Array();\n\nfunction isHere()\n{\n    return !(opener == null || opener.closed);\n}\n\nfunction returnToParent()\n{\n    if (!isHere())\n    {\n        alert(\"Source window closed. Operation canceled\");\n    }\n    else\n    {\n        var f = document.action_items_form;\n        opener.postRes(f.selected_category.value, getListOfItems());\n    }\n}\n</script>\n\n\n";

	private static final byte[] returnToParentBlockBytes = getBytes(returnToParentBlock);

	private static final String brBlock = "\n<br>\n";

	private static final byte[] brBlockBytes = getBytes(brBlock);

	private static final String paragraphBlock = "\n<p>\n<script language='JavaScript'>\n";

	private static final byte[] paragraphBlockBytes = getBytes(paragraphBlock);

	private static final String closingBodyBlock = "\n</script>\n</p>\n\n\n</body>\n";

	private static final byte[] closingBodyBlockBytes = getBytes(closingBodyBlock);

	private static final String closingHtmlBlock = "\n</html>\n";

	private static final byte[] closingHtmlBlockBytes = getBytes(closingHtmlBlock);

	/**
	 * Writes the pre-encoded bytes straight to the WebLogic byte writer, which skips re-encoding
	 * the text. If any fragment failed to encode, or the response charset differs from ISO-8859-1,
	 * it prints the string through the normal character path instead.
	 */
	private static void writeText(ServletResponse response,JspWriter out, String text, byte[] bytes) throws IOException {
		if (encodedBytesOk && !hasEncodingChanged(response))
			((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
		else
			out.print(text);
	}

	// Is the content type in the response different than
	// the encoding we used to compute the bytes?
	private static boolean hasEncodingChanged(ServletResponse response) {
		// Returns false for the common ISO-8859-1 names and ASCII, and true for anything else; for
		// example "UTF-8" gives true and sends writeText down the slower print path. An
		// unrecognized alias only costs speed, never output.
		String encoding = response.getCharacterEncoding();

		// There are many aliases for ISO-8859-1 and many possible EBCDIC
		// encodings
		// We try to cover the common values, but it is okay if we do
		// not recognize specialized encodings -- this is a performance
		// optimization
		if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding)
				 || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
			return false;
		else 	if (originalEncoding.equals(encoding))
			return false;
		else
			return true;
	}

	// If the encoding is not supported, we can not precompute the bytes
	private static byte[] getBytes(String text) {
		// On an unsupported charset this returns null and clears encodedBytesOk, so writeText
		// never touches the null array.
		byte[] b = null;
		try {
                    b = text.getBytes(originalEncoding);
                }
		catch (java.io.UnsupportedEncodingException x) {
                    encodedBytesOk = false;
		}
		return b;
	}


	/**
	 * The servlet context is cast to a StaleChecker, so this only works inside a container whose
	 * context implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Reports the page stale when the page itself or any of the three included fragments it was
	 * built with has changed since the recorded value; the first stale resource short-circuits the
	 * rest.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/ccd_content/cat_item_list_popup.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//js/itemAction.jsp.include", 1196976809000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	// Begin RCSID
	static int subMenu = ResourceList.PAGE_OBJ_CAT_ITEM_LIST_POPUP;
	final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/cat_item_list_popup.jsp#1 $";
	final static String cvsTagName = "$Name:  $";
	// End RCSID

	private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();


	/**
	 * Runs in this order: write the header and login check, then the access check, then the page
	 * body, then the footer (always), then any pending forward, then the closing html tag. Errors
	 * inside the page body are turned into a client-side redirect; errors elsewhere go to the
	 * outer catch and the container's error page.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	 {
		ServletConfig config = getServletConfig();
		ServletContext application = config.getServletContext();
  		JspTag __jsp_tag_0 = null;
		__cat_item_list_popup page = this;
		JspFactory __jspf = JspFactory.getDefaultFactory();
		// Buffered page context with an 8192-char buffer and autoflush; the out.clear calls before
		// each forward rely on the earlier output still being in this buffer.
		PageContext pageContext = __jspf.getPageContext(this, request, response, null, true, 8192, true);
		// Fixes the charset to ISO-8859-1, which keeps writeText on its pre-encoded byte path
		// unless later code changes the response charset.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter _jspx_out = out;
		// Creates a session if none exists, because the AustinContext below is stored in session
		// scope.
		HttpSession session = request.getSession(true);

		try {

		writeText(response, out, copyrightBlock, copyrightBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		// $Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/cat_item_list_popup.jsp#1 $
    com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, threeNewlinesBlock, threeNewlinesBlockBytes);
		AustinContext ctx=null;
		// regular login
		String operationInput = null;
		// Context saved in the session
		synchronized(session){
			// Locked on the session so two concurrent requests of the same session cannot each
			// create and store their own context; the second one finds the first one's object.
			ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
			if (ctx == null) {
				ctx = new AustinContext();
				pageContext.setAttribute("ctx",ctx, PageContext.SESSION_SCOPE);
			}
		}

		writeText(response, out, htmlStartBlock, htmlStartBlockBytes);
		// For a bidirectional locale the html element gets a right-to-left dir attribute;
		// otherwise the tag is closed without it.
		if ((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())))
		{
			writeText(response, out, rtlAttrBlock, rtlAttrBlockBytes);
		}

		writeText(response, out, htmlTagEndBlock, htmlTagEndBlockBytes);

		// Every parameter read from here on goes through this wrapper rather than the raw request.
		HttpServletRequest fwrequest = new FuzaoRequest(request);

		boolean showPerfProfileLink = true;

		// An empty or missing trigo_login yields null from checkString (its default), so the
		// context is only re-initialized from the request when that parameter carries a value.
		String trigoLoginStr = StringUtils.checkString(fwrequest.getParameter("trigo_login"), null);
		if (null != trigoLoginStr)
		{
		    ctx.initializeContextFromRequest(fwrequest);
		}

		// Without a valid security context the page forwards to the login page. It only remembers
		// where to come back to when this page is the secure invoker or the request carried
		// trigo_login; in every other case it stores a null return URL.
		if (!ctx.getSecurityContext().isValid())
		{
		    // no context - charge the user with the required information
		    String forwardURL = null;
		    if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLoginStr))
			forwardURL = fwrequest.getRequestURI()+"?"+fwrequest.getQueryString();
		    ctx.getGUIContext().setJSPForwardURL(forwardURL);

		    writeText(response, out, newlineBlock, newlineBlockBytes);
	out.clear();
			{
	String loginURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	String[][] loginParams = new String[][]{};
	// Falls back to ISO-8859-1 when the request declares no charset; the value is only used when
	// parameters are appended to the login URL.
	String encoding = fwrequest.getCharacterEncoding()==null?"ISO-8859-1":fwrequest.getCharacterEncoding();
	// without parameters the login page is forwarded to as is
	if (loginParams.length == 0) {
	    // The parameter array built just above is always empty, so this branch is the one that
	    // runs and the method returns right after the forward.
	    pageContext.forward(loginURL);
	    return;
	}
	pageContext.forward(HttpParsing.makeURI(loginURL, loginParams, encoding));
	return;
	}
}
		try {
			// Registers the page URL for this thread and restarts the performance log; the
			// footer's finally block ends the same "Page::" entry and unregisters the thread, so
			// each begin has a matching end.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

			/**
			 * Check if the user is authorized to access this page.
			 */
			int oaId=com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
			// Access is looked up through an object-action id built as the page id plus "__view".
			boolean privilege = ctx.getSecurityContext().hasAccess(oaId);

			// Some pages are always allowed whatever the user's rights: the enterprise page and
			// any page whose action name ends in PANE__view or SERVER__view.
			if (ObjectActionInfo.getObjectActionName(oaId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			    || ObjectActionInfo.getObjectActionName(oaId).endsWith("PANE__view")
			    || ObjectActionInfo.getObjectActionName(oaId).endsWith("SERVER__view")
			    )
			    privilege = true;

			// True only when the user lacks the privilege and this page is none of the listed
			// exempt pages.
			boolean privCheck =
							(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
							subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
							!privilege &&
							subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
							subMenu != ResourceList.PAGE_OBJ_RENDERER &&
							subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
							subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
			// A page flagged Austin-only is refused to any context that is not Austin.
			boolean austinCheck = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
			boolean pageAccessGranted = true;

			// A page whose id starts with HELP_ is never refused (indexOf returns 0). Any other
			// refused page marks the context invalid and skips the whole page body, so the
			// response holds only the header and the footer.
			if( (privCheck || austinCheck) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) // all users should be able to see the help pages regardless
			{
			    ctx.setValid(false);
			    pageAccessGranted = false;
			}

			// Recorded whether or not access was granted, so the GUI context always knows the
			// current page.
			ctx.getGUIContext().setCurrentSubMenu(subMenu);

			int compId=ctx.getCompanyId();
			if (pageAccessGranted) {
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		// The messages printed between these fragments go through escapeForJS because they land
		// inside quoted JavaScript literals; the URL printed after confirmScriptBlock becomes the
		// popup address passed to openTrigoPopupWin.
		writeText(response, out, selectScriptBlock, selectScriptBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM)) ));
		writeText(response, out, selectScriptTailBlock, selectScriptTailBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_DELETE_SELECTED_ITEMS_ORNOT)) ));
		writeText(response, out, confirmScriptBlock, confirmScriptBlockBytes);
		out.print(String.valueOf(Tools.getURL(ctx,ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)));
		writeText(response, out, postResBlock, postResBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_NO_CATEGORIES_SELECTED)) ));
		writeText(response, out, emptyCategoryBlock, emptyCategoryBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_UNCATEGORIZE_ITEMS_IN_HIERARCHY)) ));
		writeText(response, out, copyMsgBlock, copyMsgBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_COPY_SELECTED_ITEMS)) ));
		writeText(response, out, moveMsgBlock, moveMsgBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_MOVE_SELECTED_ITEMS)) ));
		writeText(response, out, recategorizeMsgBlock, recategorizeMsgBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_RECATEGORIZE_SELECTED_ITEMS)) ));
		writeText(response, out, actionConfirmBlock, actionConfirmBlockBytes);
		out.print(String.valueOf(StringUtils.escapeForJS( ctx.getMessage(ResourceList.ITEM_INFO_SELECT_ITEM_TO_ADD)) ));
		writeText(response, out, bulkAddBlock, bulkAddBlockBytes);
		writeText(response, out, i18nBeginBlock, i18nBeginBlockBytes);
		writeText(response, out, headerBlock, headerBlockBytes);
		out.print(String.valueOf(UtilBean.getHeadFont()));
		writeText(response, out, toolsScriptBlock, toolsScriptBlockBytes);
		out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
		writeText(response, out, newlineBlock, newlineBlockBytes);
		out.print(String.valueOf(UtilBean.getAppFont(ctx)));
		writeText(response, out, bodyBgBlock, bodyBgBlockBytes);
		out.print(String.valueOf(ctx.getGUIContext().getLook().getMainCellBackGround()));
		writeText(response, out, treeScriptBlock, treeScriptBlockBytes);
		// The session's current catalog and category tree serve as defaults; they are replaced
		// below only when the request names a different id or version.
		com.ibm.ccd.content.interfaces.ICatalog ctg = (com.ibm.ccd.content.interfaces.ICatalog) SessionBeanBasket.getCtg(ctx).getBean();
		com.ibm.ccd.content.interfaces.ICategoryTree ctree = (com.ibm.ccd.content.interfaces.ICategoryTree) SessionBeanBasket.getCatTree(ctx).getBean();
		// Category id of the list to show; it is also echoed back as a hidden selected_category
		// field, which returnToParent reads when it reports to the opener.
		int categoryId = Checks.checkCategoryId(fwrequest.getParameter("selected_category"));
		StringBuffer hiddenInputs = new StringBuffer(5000);
		hiddenInputs.append("<input type=hidden name=selected_category value=" + categoryId + ">\n");
		StringBuffer script = new StringBuffer(5000);
		ButtonList buttons = new ButtonList();
		// An id that fails the validity check falls back to the session bean's id; the category
		// tree id is resolved the same way.
		int reqCtgId = Checks.checkCatalogId(fwrequest.getParameter("ctg_id"));
		if (!Checks.isCatalogIdValid(reqCtgId)) {
		    reqCtgId = ctg.getId();
		}
		int reqCtrId = Checks.checkCategoryTreeId(fwrequest.getParameter("ctr_id"));
		if (!Checks.isCategoryTreeIdValid(reqCtrId)) {
		    reqCtrId = ctree.getId();
		}
		// A missing version falls back to the tree's version, and the same version is then used
		// for both the catalog and the tree.
		int versionId = Checks.checkVersionId(fwrequest.getParameter("version_id"));
		if (!Checks.isVersionIdValid(versionId)) {
		    versionId = ctree.getVersionId();
		}
		// Reloads only when the id or the version differs from the session bean. For example, with
		// no ctg_id but a version_id that differs from the catalog's version, the catalog is
		// fetched again with its own id and the requested version.
		if (reqCtgId != ctg.getId() || versionId != ctg.getVersionId())
		    ctg = ctx.getCatalogMgr().getCatalogByIdVersion(reqCtgId, versionId);
		if (reqCtrId != ctree.getId() || versionId != ctree.getVersionId())
		    ctree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(reqCtrId, versionId);
		String catPathName = "";
		com.ibm.ccd.content.common.ItemDataSource ids;
		String categoryText;
		// A valid category other than -3 lists that category's items and labels them with the
		// first of its sorted full display paths. Otherwise the selection is built from the tree
		// id and -3 and is labeled "Unassigned Items".
		if (Checks.isCategoryIdValid(categoryId) && categoryId != -3) {
		    com.ibm.ccd.content.interfaces.ICategory cat = (com.ibm.ccd.content.interfaces.ICategory) ctree.getCategory(categoryId);
		    ids = new ItemDataSource(ctx, new CategorySelection(ctx,ctg,cat));
		    String title = ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1,-1,"absmiddle");
		    categoryText = ((String[]) cat.getFullDisplayPathsAndRawPathsSorted(title, "/", "/").get(0))[0];
		}
		else {
		    ids = new ItemDataSource(ctx, new CategorySelection(ctx,ctg,ctree.getId(),-3));
		    categoryText = "Unassigned Items";
		}
		writeText(response, out, returnToParentBlock, returnToParentBlockBytes);
		// The commit button calls returnToParent, which hands the selected category and the
		// checked item ids to the opener's postRes; the abort button calls the opener's closeWin,
		// which closes this popup.
		buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "onclick='returnToParent(); return false;'", true, null));
		buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_ABORT), "onclick='opener.closeWin(); return false;'", true));
		String message;
		int size = ids.size();
		// Exactly one item uses the singular message; every other count, zero included, uses the
		// plural one with the count as text, such as "0" or "12".
		if (size == 1) {
		    message = ctx.getMessage(ResourceList.ITEM_INFO_ONE_ITEM_IN_HIERARCHY,new Object[]{categoryText}).toString();
		} else {
		    message = ctx.getMessage(ResourceList.ITEM_INFO_ITEMS_IN_HIERARCHY,new Object[]{""+size, categoryText}).toString();
		}
		// With no items, a one-column table is printed that uses the count message as its title
		// and holds a single "no items returned" row, and the ItemSetView call is skipped.
		if (size == 0) {
		    TableBean table = new TableBean(null, ctx,subMenu, message, 1 , null, null, "");
		    table.addRow( new String[] {ctx.getMessage(ResourceList.ITEM_INFO_NO_ITEMS_RETURNED).toString()});
		    out.println(table.displayTable());
		}
		else {
    StringBuffer results = new StringBuffer(5000);
    StringBuffer err = new StringBuffer(5000);
		    // Fills four buffers: results and err are printed right below, hiddenInputs gains
		    // whatever it adds next to the selected_category field, and script is printed later
		    // inside the paragraph's script element.
		    com.ibm.ccd.content.view.ItemSetView.displayItemPopupAttributes(fwrequest, ctg, ctx, ids, subMenu, message, true,buttons, results, err, hiddenInputs, script);
		    writeText(response, out, newlineBlock, newlineBlockBytes);
	out.print(String.valueOf(results));
		    writeText(response, out, newlineBlock, newlineBlockBytes);
	out.print(String.valueOf(err));
		    writeText(response, out, newlineBlock, newlineBlockBytes);
		}

		writeText(response, out, brBlock, brBlockBytes);
		// The buttons print after the list in both branches, so the abort button is still there
		// when the category is empty.
		out.print(String.valueOf(buttons));
		writeText(response, out, paragraphBlock, paragraphBlockBytes);
	out.print(String.valueOf(script));
		writeText(response, out, closingBodyBlock, closingBodyBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, twoNewlinesBlock, twoNewlinesBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
			}
		}catch(Throwable ex){
		        // By default the error output is a script that sends the top window to the static
		        // error page, carrying the user's locale setting or an empty string.
		        String url_locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
			String script = "<script language=\"JavaScript\">\n"
						+"top.document.location.href = \""
						+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
						+"?locale="+url_locale+"\"\n"
						+"</script>\n";
			try{
                // Only exceptions that are not AustinException are logged here.
                if (!(ex instanceof com.ibm.ccd.common.error.AustinException)){
                    Logger tracer = Logger.getLogger("jsp.footer");
                    tracer.error("Not an AustinException",ex);
                }
				// Only when the exception_visible setting is "true" and the context is Austin is
				// the redirect replaced by a page showing the full stack trace.
				if(Configuration.getValue("exception_visible","").equals("true") && ctx.isAustin()){
					CharArrayWriter writer=new CharArrayWriter(1000);
					PrintWriter printer=new PrintWriter(writer);
					ex.printStackTrace(printer);
					script= UtilBean.showError(ctx, writer.toString());
					printer.close();
				}
			} catch(Throwable t) {}
			finally{
				// In finally, so that either the redirect or the stack trace is written even if
				// logging or formatting throws; that throwable is swallowed.
				out.println(script);
			}
		}
		finally{

			try {
				// The database context is cleaned up before the performance log is ended and
				// dumped. useTransaction then opens a unit of work so the dump and the commit
				// happen together, and any failure in the dump rolls it back.
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

				ctx.getDBContext().useTransaction();
				int profile_id = ctx.getPerfLog().dump();
				try {
					// The profile link appears only while the session holds a PERF_POPUP entry; a
					// failure here is logged and does not stop the commit.
					if( ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfProfileLink){
						String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" +profile_id;
						String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
						out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + link));
					}
				} catch(Throwable t) {
					Logger tracer = Logger.getLogger("jsp.footer");
					tracer.error("Could not display popup",t );
				}
				ctx.getDBContext().commit();

			} catch (Throwable t) {
				// Rollback covers failures anywhere in the cleanup, log-ending, dump or commit
				// steps, and the trace is both printed and logged.
				ctx.getDBContext().rollback();
t.printStackTrace();
				Logger tracer = Logger.getLogger("jsp.footer");
				tracer.error("Performance: rollback", t);

			} finally {
				// Runs cleanUp a second time whether the footer committed or rolled back, so the
				// database context never stays open after the page.
				ctx.getDBContext().cleanUp();
					}


			// Pairs with registerJSP at the start of the page body and runs even when the page or
			// its footer failed.
			FuzaoThread.unregisterThread();

		} // end finally
// Any code that ran during the request may have set a forward on the GUI context; it is acted on
// only after the footer has committed, replacing whatever the page wrote.
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
{
    StringBuffer paramStr = new StringBuffer("");
    java.util.HashMap forwardParamMap = ctx.getGUIContext().getJSPForwardParams();
    if(null != forwardParamMap && forwardParamMap.size() > 0)
    {
	int i = 0 ;
	for(Iterator it = forwardParamMap.entrySet().iterator();it.hasNext();)
	{
	    Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // The first map entry is joined with "?" and each later one with "&", in the map's
            // iteration order; for example {a=1, b=2} gives "?a=1&b=2". Keys and values are
            // appended exactly as stored.
            if(i == 0 )
            {
		paramStr.append("?"+key+"="+value+"");
            }
            else
            {
	    paramStr.append("&"+key+"="+value+"");
            }
            i++;
	}
    }
    // The query string is turned into UTF-8 bytes and read back as ISO-8859-1, so each non-ASCII
    // character becomes one char per UTF-8 byte in the forward URL.
    String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String((paramStr.toString()).getBytes("UTF-8"),"ISO8859-1");
    ctx.getGUIContext().setJSPForwardURL(null);
    // The forward URL is cleared first so the next request does not forward again, and the buffer
    // is cleared so the target page starts from an empty response.
    out.clear();
    pageContext.forward(forwardURL);
    return;
}
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, closingHtmlBlock, closingHtmlBlockBytes);
		} catch( Throwable t ){
			// SkipPageException ends the page silently. Anything else unwinds any nested body
			// writers back to the page's own writer, releases the tag chain, and passes the error
			// to the container's error handling.
			if (t instanceof SkipPageException)
				;
			else {
				// Pops nested body writers until out is once more the page's own writer, so the
				// error output goes to the real response.
				while (out != null && out != _jspx_out)
					out = pageContext.popBody();
				// The tag variable is never assigned on this page, so releaseTags gets null here
				// and returns at once.
				releaseTags( __jsp_tag_0 );
				pageContext.handlePageException(t);
			}
		}
	}

}
