package jsp_servlet._help._content;

import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Help page on building category trees. It sends unauthenticated users to the login page, checks
 * view access, writes fixed HTML blocks, and on failure replaces the content with a redirect to
 * the error page.
 */
public final class __build_cat_tree_content extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    
    /**
     * This flag must stay declared above the block fields. Static initializers run in source
     * order, so toBytes can clear it while the blocks load; if it were declared below them, its "=
     * true" would run last and undo that.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "ISO-8859-1";

    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each block is encoded once when the class loads and reused on every request.
     */
    private static final byte _wl_block0Bytes[] = toBytes(_wl_block0);

    private static final String _wl_block1 = "\n";
    private static final byte _wl_block1Bytes[] = toBytes(_wl_block1);

    private static final String _wl_block2 = "\n\n";
    private static final byte _wl_block2Bytes[] = toBytes(_wl_block2);

    private static final String _wl_block3 = "\n\n\n";
    private static final byte _wl_block3Bytes[] = toBytes(_wl_block3);

    private static final String _wl_block4 = "\n<html ";
    private static final byte _wl_block4Bytes[] = toBytes(_wl_block4);

    private static final String _wl_block5 = " dir=\"RTL\" ";
    private static final byte _wl_block5Bytes[] = toBytes(_wl_block5);

    private static final String _wl_block6 = ">\n";
    private static final byte _wl_block6Bytes[] = toBytes(_wl_block6);

    private static final String _wl_block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte _wl_block7Bytes[] = toBytes(_wl_block7);

    private static final String _wl_block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte _wl_block8Bytes[] = toBytes(_wl_block8);

    private static final String _wl_block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte _wl_block9Bytes[] = toBytes(_wl_block9);

    private static final String _wl_block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Building Category Trees</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n<br>\nCategory Trees (or Taxonomies) are used in Catalogix with catalogs as a way to classify the items that are stored within it.\nYou might think of it the same way that the library has books placed in certain areas of the building, such as \"Non-Fiction\",\n\"Reference\" and \"Periodicals.\"  The books are classified in a way that makes them easier to browse, both for the library\npatrons and for the librarians.  In the same way that a librarian uses this categorization scheme, Catalogix provides users with\nthe tools to build and modify multiple category trees to help them organize the items stored within their catalogs.\n<br>\n<br>\nTo build a category tree, follow these simple steps:\n      <ul>\n\t    <li>Click on the Content Mgmt module tab</li>\n      \t<li>Click on the Content component</li>\n      \t<li>Click on the Category Tree Console link</li>\n      \t<li>Click on the \"new\" button</li>\n      \t<li>Type in the name of the new tree in the space provided and click on \"create category tree.\"</li>\n      </ul>\nTo begin adding to the new category tree, go back to the Category Tree Console and click on the modify icon next to the\nname of category tree you just created.  After having followed those steps, you should see something similar to the screen\nshown below.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build1.jpg' width=\"640\" height=\"754\">\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\nThe top portion of the Category Tree Modification screen provides the user with 6 different functions to manipulate the\ncategory tree structure.  The functions and their effects are:\n      <ul>\n\t    <li>Add - adds a new category</li>\n      \t<li>Move - moves an existing category to a new location within the category tree</li>\n      \t<li>Copy - copies an existing category to a new location within the category tree</li>\n      \t<li>Delete - deletes an existing category</li>\n      \t<li>Delink - deletes a category that exists as a copy from one of the locations to which it was copied</li>\n      </ul>\nUsing the functions listed above, a category tree can be manipulated as the user sees fit.  For each of these functions,\nplease note that the names of selected category names cannot be entered manually.  Only by clicking on the text next\nto the empty field where the category name should be entered will allow the user to populate these fields.  By clicking\non the text next to the empty field, such as the link \"parent category\" for the \"add\" function, for example, the user can\nselect the name of an existing category that the new category will be added to, and this name will be automatically\npopulated in the field in question.  From there, the user would enter the name of the new category in the \"name\" field,\nand click on the add icon to add the new category.\n<br>\n<br>\nThe bottom portion of this screen is dedicated to giving the user a good overview and feel as to what a category tree\nlooks like and how the entire category tree is structured. The view of the category tree is initially collapsed, meaning\nthat any categories underneath the root categories cannot be viewed. The user can view all of the subcategories found\ndirectly underneath a category by clicking the expand button which can be found immediately to the left of the category\nname itself. The expand button will not appear next to a category name if there aren't any subcategories underneath\nthat category. Please refer to the figure below for more detail.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build2.jpg' width=\"469\" height=\"522\">\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\nBy clicking on the view details icon next to any of the category names, the user can view and create new category\nspecifications, as well as view and create category-specific attributes for that category. When clicking on this icon,\nthe user would see the screen found in the figure below. For more information on category attributes and category-specific\nattributes, <a href=\"category_attributes_content_help.jsp\">click here</a>.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build3.jpg' width=\"783\" height=\"408\">\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte _wl_block10Bytes[] = toBytes(_wl_block10);

    private static final String _wl_block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte _wl_block11Bytes[] = toBytes(_wl_block11);

	/**
	 * Identifies this page for its URL, page id, perf label, access check and current sub-menu.
	 */
	static int subMenu =  com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_CATEGORY_TREE_BUILD; 

   /**
    * JSP cvs header.
    */
	final static java.lang.String  cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/build_cat_tree_content.jsp#1 $";

   /**
    * JSP cvs tag name.
    */
	final static java.lang.String  cvsTagName = "$Name:  $";

    /**
     * Walks from the innermost tag out through its parents. The parent is read before release, and
     * release errors are ignored so that every outer tag is still released. A SimpleTag has no
     * release and is only stepped over.
     */
    private static void releaseTags(JspTag tag) {
	Object curTag = tag;
	while (curTag != null) {
	    if (curTag instanceof Tag) {
		Tag theTag = (Tag) curTag;
		curTag = ((Tag) curTag).getParent();
		try {
		    theTag.release();
		} catch (Exception e) {}
	    } else {
		SimpleTag theTag = (SimpleTag) curTag;
		curTag = theTag.getParent();
	    }
	}
    }
    static private javelin.jsp.JspFunctionMapper jspxFunctionMapper = javelin.jsp.JspFunctionMapper.getInstance();
 
    public boolean _isStale() {
	return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any of the four included fragments is reported stale;
     * false only when none is.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker wlscontext) {
	if (wlscontext.isResourceStale("/help/content/build_cat_tree_content.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
	    return true;
	}
	if (wlscontext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	    return true;
	}
	if (wlscontext.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
	    return true;
	}
	if (wlscontext.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
	    return true;
	}
	if (wlscontext.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
	    return true;
	}
	return false;
    }

    private static void writeText(ServletResponse res, JspWriter out,
				  String text, byte[] bytes)
	throws IOException
    {
	// The cast assumes the page writer implements ByteWriter. Bytes are used only when they were
	// encoded at load and the response still uses a matching encoding.
	if (encodedBytesOk && !hasEncodingChanged(res))
	    ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, text);
	else
	    out.print(text);
    }

    /**
     * Cp1252, ISO8859_1 and ASCII count as the same as ISO-8859-1 here, so the pre-encoded bytes
     * are still written for them.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
	String currentEncoding = res.getCharacterEncoding();
	if (originalEncoding.equals(currentEncoding) ||
	    "Cp1252".equals(currentEncoding) ||
	    "ISO8859_1".equals(currentEncoding) ||
	    "ASCII".equals(currentEncoding))
	    return false;
	// Past the check above, every other encoding counts as changed, including a null one, and then
	// the text goes through out.print instead of the pre-encoded bytes.
	return !originalEncoding.equals(currentEncoding);
    }

    /**
     * Returns null and clears encodedBytesOk when ISO-8859-1 is unsupported. writeText then never
     * uses the null bytes, because it checks the flag first.
     */
    private static byte[] toBytes(String s) {
	byte[] bytes;
	try {
	    bytes = s.getBytes(originalEncoding);
	} catch (java.io.UnsupportedEncodingException e) {
	    bytes = null;
	    encodedBytesOk = false;
	}
	return bytes;
    }

    public void _jspService(HttpServletRequest request,
			    HttpServletResponse response)
	throws ServletException, IOException
    {
	ServletConfig config = getServletConfig();
	ServletContext application = config.getServletContext();
	Object page = this;
	JspTag  __jsp_tag_stack_top__ = null;
	// The page gets an 8192-char buffer with autoflush and a session. The clear and forward calls
	// below only work while nothing has been flushed, so the output written before them has to fit
	// in this buffer.
	PageContext pageContext = JspFactory.getDefaultFactory().
	    getPageContext(this, request, response,
			   null, true, 8192, true);
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	JspWriter _jsp_JspWriter = out;
	// The fixed ISO-8859-1 charset matches the encoding of the byte blocks, so writeText can
	// normally write the bytes directly.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	javax.servlet.http.HttpSession session = request.getSession(true);	
	boolean showPerfPopup = true;
	try {
	    writeText(response, out, _wl_block0, _wl_block0Bytes);
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block2, _wl_block2Bytes); /* "\n\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block3, _wl_block3Bytes); /* "\n\n\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block2, _wl_block2Bytes); /* "\n\n" */
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, _wl_block2, _wl_block2Bytes); /* "\n\n" */
            writeText(response, out, _wl_block3, _wl_block3Bytes); /* "\n\n\n" */

Object _lock = null;
// The check and the set share one lock on the session, so two requests of the same session cannot
// each create and store their own context.
synchronized (session) {
    if (null == (_lock = pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE))) {
       pageContext.setAttribute("ctx",_lock = new com.ibm.ccd.common.context.AustinContext(),pageContext.SESSION_SCOPE);
    }
}

com.ibm.ccd.common.context.AustinContext austinContext = (com.ibm.ccd.common.context.AustinContext)_lock;

            writeText(response, out, _wl_block4, _wl_block4Bytes); /* "\n<html " */
            if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
                writeText(response, out, _wl_block5, _wl_block5Bytes); /* " dir=\"RTL\" " */
            }
            writeText(response, out, _wl_block6, _wl_block6Bytes); /* ">\n" */
 

com.ibm.ccd.common.appsvr.current.context.FuzaoRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
// When the trigo_login parameter yields a non-null value, the context is rebuilt from this request
// before the security check below.
String trigo_login_check = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
if (null != trigo_login_check) {
    austinContext.initializeContextFromRequest(fuzaoRequest);
}
if (!austinContext.getSecurityContext().isValid()) {
	String enterURI = null;
	// The return address is kept only for the secure invoker page or a login request. Otherwise
	// null is stored, replacing any earlier forward URL.
	if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login_check) {
		enterURI = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
	}
	austinContext.getGUIContext().setJSPForwardURL(enterURI);
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
      
	// Drops the newlines already buffered so the login page is forwarded to on an uncommitted
	// response.
	out.clear();
	String url = com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
	String[][] params = new String[0][];
	String _characterEncoding = fuzaoRequest.getCharacterEncoding();
	if (_characterEncoding == null) {
	    _characterEncoding = "ISO-8859-1";
	}
	if (params.length == 0) {
	    pageContext.forward(url);
	} else {
	    pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(url, params,_characterEncoding));
	}
	// Returning here skips the perf log, DB cleanup and unregisterThread steps below, because they
	// belong to the try that starts after this block.
	return;
}
try {
    // Paired with unregisterThread after the outer finally.
    com.ibm.ccd.common.util.FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));

    austinContext.getPerfLog().reset();
    // end() below uses the same "Page::" label, so both must build it from the same page URL.
    austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

    // The view action is looked up by the page id plus the "__view" suffix.
    int action_id = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
    boolean valid = false;
    valid = austinContext.getSecurityContext().hasAccess(action_id);
    // Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
    // SERVER__view, always pass, whatever hasAccess returned.
    if(com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(action_id).endsWith("PANE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(action_id).endsWith("SERVER__view")) {
	valid = true;
    }
    // True only when access is denied and the page is none of the listed exempt pages.
    boolean isNoAccess = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) 
			&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) 
			&& (valid == false) 
			&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
			&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)
			&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
			&& (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
	// A page flagged as Austin-only is visible only when isAustin holds; every other page is
	// visible.
	boolean isPageVisible = austinContext.getPageAustinOnlyFlag(subMenu) ? austinContext.isAustin() : true;
	// A page id that starts with "HELP_" gives indexOf 0, so help pages are never marked invalid
	// here, even without access.
	if ((isNoAccess || !isPageVisible) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
		austinContext.setValid(false);
	}
    austinContext.getGUIContext().setCurrentSubMenu(subMenu);

	austinContext.getCompanyId();

            writeText(response, out, _wl_block2, _wl_block2Bytes); /* "\n\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block7, _wl_block7Bytes); /* "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>" */
            out.print( austinContext.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString() );
            writeText(response, out, _wl_block8, _wl_block8Bytes); /* "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='" */
            out.print( com.ibm.ccd.common.help.HelpTools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH) );
            writeText(response, out, _wl_block9, _wl_block9Bytes); /* "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>" */
            writeText(response, out, _wl_block10, _wl_block10Bytes); /* "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Building Category Trees</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n<br>\nCategory Trees (or Taxonomies) are used in Catalogix with catalogs as a way to classify the items that are stored within it.\nYou might think of it the same way that the library has books placed in certain areas of the building, such as \"Non-Fiction\",\n\"Reference\" and \"Periodicals.\"  The books are classified in a way that makes them easier to browse, both for the library\npatrons and for the librarians.  In the same way that a librarian uses this categorization scheme, Catalogix provides users with\nthe tools to build and modify multiple category trees to help them organize the items stored within their catalogs.\n<br>\n<br>\nTo build a category tree, follow these simple steps:\n      <ul>\n\t    <li>Click on the Content Mgmt module tab</li>\n      \t<li>Click on the Content component</li>\n      \t<li>Click on the Category Tree Console link</li>\n      \t<li>Click on the \"new\" button</li>\n      \t<li>Type in the name of the new tree in the space provided and click on \"create category tree.\"</li>\n      </ul>\nTo begin adding to the new category tree, go back to the Category Tree Console and click on the modify icon next to the\nname of category tree you just created.  After having followed those steps, you should see something similar to the screen\nshown below.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build1.jpg' width=\"640\" height=\"754\">\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\nThe top portion of the Category Tree Modification screen provides the user with 6 different functions to manipulate the\ncategory tree structure.  The functions and their effects are:\n      <ul>\n\t    <li>Add - adds a new category</li>\n      \t<li>Move - moves an existing category to a new location within the category tree</li>\n      \t<li>Copy - copies an existing category to a new location within the category tree</li>\n      \t<li>Delete - deletes an existing category</li>\n      \t<li>Delink - deletes a category that exists as a copy from one of the locations to which it was copied</li>\n      </ul>\nUsing the functions listed above, a category tree can be manipulated as the user sees fit.  For each of these functions,\nplease note that the names of selected category names cannot be entered manually.  Only by clicking on the text next\nto the empty field where the category name should be entered will allow the user to populate these fields.  By clicking\non the text next to the empty field, such as the link \"parent category\" for the \"add\" function, for example, the user can\nselect the name of an existing category that the new category will be added to, and this name will be automatically\npopulated in the field in question.  From there, the user would enter the name of the new category in the \"name\" field,\nand click on the add icon to add the new category.\n<br>\n<br>\nThe bottom portion of this screen is dedicated to giving the user a good overview and feel as to what a category tree\nlooks like and how the entire category tree is structured. The view of the category tree is initially collapsed, meaning\nthat any categories underneath the root categories cannot be viewed. The user can view all of the subcategories found\ndirectly underneath a category by clicking the expand button which can be found immediately to the left of the category\nname itself. The expand button will not appear next to a category name if there aren't any subcategories underneath\nthat category. Please refer to the figure below for more detail.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build2.jpg' width=\"469\" height=\"522\">\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\nBy clicking on the view details icon next to any of the category names, the user can view and create new category\nspecifications, as well as view and create category-specific attributes for that category. When clicking on this icon,\nthe user would see the screen found in the figure below. For more information on category attributes and category-specific\nattributes, <a href=\"category_attributes_content_help.jsp\">click here</a>.\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <img src='../images/content/Cat_Tree_Build3.jpg' width=\"783\" height=\"408\">\n    </td>\n  </tr>\n</table>\n\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block11, _wl_block11Bytes); /* "\n\n\n\n            <p>&nbsp;</p>\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block2, _wl_block2Bytes); /* "\n\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */


	
} catch (Throwable e) {
	String forwardUrl;
	String locale;
	locale = com.ibm.ccd.common.util.StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	// The default error output is a script that sends the top window to the static error page,
	// passing the user's locale setting, or "" when none.
	forwardUrl =
		"<script language=\"JavaScript\">\n"
			+ "top.document.location.href = \""
			+ com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n"
			+ "</script>\n";
	try {
		// Only errors other than AustinException are logged here.
		if (!(e instanceof com.ibm.ccd.common.error.AustinException)) {
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException",e);
		}
		// The stack trace is shown only when the exception_visible setting is exactly "true" and
		// isAustin holds; otherwise the redirect script stays.
		if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && austinContext.isAustin()) {
			CharArrayWriter stacktrace = new CharArrayWriter(1000);
			PrintWriter str_out = new PrintWriter(stacktrace);
			e.printStackTrace(str_out);
			// showError builds the error output from the captured stack trace text, which replaces
			// the redirect script.
			forwardUrl = com.ibm.ccd.common.jspTools.UtilBean.showError(austinContext,stacktrace.toString());
			str_out.close();
		}
	} catch (Throwable te) {
	} finally {
		// Errors while building the error output are swallowed above, and this still writes either
		// the redirect script or the shown error.
		out.println(forwardUrl);
	}
} finally {
    // The order is DB cleanUp, end of the perf entry, useTransaction, then dump, so the dump runs
    // inside a transaction. The commit follows the popup step, any failure rolls back, and cleanUp
    // always runs last.
    try {
		austinContext.getDBContext().cleanUp();
		austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
		austinContext.getDBContext().useTransaction();
		// The returned profile id goes into the popup URL below.
		int profile_id = austinContext.getPerfLog().dump();
		//Add button to display profile analysis popup here.
	try{
		// The profile popup shows only when PERF_POPUP is set in the session, and a failure while
		// building it is only logged.
		boolean displayPopup = (austinContext.getSessionContext().getFromSession("PERF_POPUP")!=null);
		if (displayPopup && showPerfPopup) {
			String popupURL = com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profile_id;
			String popupButton = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(
						austinContext,"<b><u> Page Profile </u></b>",
						"onClick=\"openTrigoPopupWin('"+popupURL+"'); return false;\"",
						false,
						null);
			
			out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext,"Profile info for "+profile_id+" ready at "+popupButton));
		}
		}
		catch(Throwable t){
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup",t);
		}
		austinContext.getDBContext().commit();
    } catch (Throwable te2) {
		austinContext.getDBContext().rollback();
		te2.printStackTrace();
		com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback",te2);
    } finally {
		austinContext.getDBContext().cleanUp();
    }
    com.ibm.ccd.common.util.FuzaoThread.unregisterThread();    
}

 
	// After the page is written, a forward URL stored in the GUI context (for example while the
	// page ran) replaces the output with a forward to that URL.
	if (null != austinContext &&
	null != austinContext.getGUIContext() &&
	austinContext.getGUIContext().isJSPForwardSet() ) {
		
	StringBuffer forwardParams = new StringBuffer("");
	java.util.HashMap _params = austinContext.getGUIContext().getJSPForwardParams();
			if (null != _params && _params.size() > 0) {
	java.util.Set _entries = _params.entrySet();
	java.util.Iterator _iterator = _entries.iterator();
	int count = 0;
	while (_iterator.hasNext()) {
	java.util.Map.Entry _entry = (java.util.Map.Entry) _iterator.next();
	String _key = (String) _entry.getKey();
	String _val = (String) _entry.getValue();
	// The first parameter is joined with "?" and the rest with "&", so {a=1, b=2} gives
	// "?a=1&b=2". HashMap iteration order is not fixed, so the order of pairs can vary.
	if (count == 0) {
		forwardParams .append("?"+_key+"="+_val+"");
	}
	else {
		forwardParams .append("&"+_key+"="+_val+"");
	}
	count++;
	}
	} // End IF
	// The joined parameters are encoded as UTF-8 and read back as ISO8859-1, so each byte becomes
	// one char. ASCII is unchanged, but "é" (bytes C3 A9) becomes the two chars "Ã©".
	String url = (String) austinContext.getGUIContext().getJSPForwardURL() + new String( forwardParams.toString().getBytes("UTF-8"),"ISO8859-1");	
	// Clears the stored URL so the same forward is not taken again on a later request.
	austinContext.getGUIContext().setJSPForwardURL(null);
	// Discards the page already buffered; forwarding needs an uncommitted response.
	out.clear();
	pageContext.forward(url);
	return;
	}
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
            writeText(response, out, _wl_block1, _wl_block1Bytes); /* "\n" */
    } catch (Throwable e) {
	// A SkipPageException ends the page quietly. Any other error first pops body writers back to
	// the page writer and releases tags before the page context handles it.
	if (!(e instanceof SkipPageException)) {
	    // unwind any body writers pushed onto the page context
	    while (out != null && out != _jsp_JspWriter) {
		out = pageContext.popBody();
	    }
	    releaseTags(__jsp_tag_stack_top__);
	    pageContext.handlePageException(e);
	}
    }
}

}
