/*
 * Renders a page in which the user picks an attribute associated with a catalog and hands the
 * chosen value back to the window that opened it. _jspService first makes sure a session-wide
 * AustinContext exists, and forwards to the login page when its security context is invalid.
 * Otherwise it resolves the source catalog and spec from the request and session, builds four
 * select beans under a SelectBeanManager and writes the page. Fixed markup is kept as paired
 * strings and ISO-8859-1 byte arrays written through _writeText, and dynamic values are escaped by
 * _jsStringText or _htmlAttrText. A finally block closes the performance log and the database
 * context, after which any forward the context requested is performed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectCategoryTree;
import com.ibm.ccd.common.selectBeans.SelectCtgRelatedAttr;
import com.ibm.ccd.common.selectBeans.SelectCtgRelatedAttributeGroup;
import com.ibm.ccd.common.selectBeans.SelectRelatedCtg;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.ISpec;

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
 * Declares no instance fields; per-request data is held in locals of _jspService and in the
 * session-scoped context.
 */
@SuppressWarnings("unchecked")
public final class __select_spec_attrib extends JspBase implements StaleIndicator {

	/**
	 * Cleared by _getBytes if the ISO-8859-1 encoding is unavailable, which makes _writeText print
	 * strings instead of bytes. It must stay declared before the byte arrays: static initializers
	 * run in textual order, and a later declaration would reset it to true after _getBytes had
	 * cleared it.
	 */
	private static boolean _Jsp_Encode = true;
	private static final String _Jsp_Encoding = "ISO-8859-1";
	/**
	 * Each text string is paired with a byte array of the same text, encoded once in ISO-8859-1,
	 * so _writeText can copy bytes without encoding on every request; the two members of a pair
	 * must always be passed together.
	 */
	private static final String _text6 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] _text_6 = _getBytes(_text6);
	private static final String _text7 = "\n";
	private static final byte[] _text_7 = _getBytes(_text7);
	private static final String _text26 = "\n\n\n";
	private static final byte[] _text_26 = _getBytes(_text26);
	private static final String _text29 = "\n\n";
	private static final byte[] _text_29 = _getBytes(_text29);

	private static final String _text35 = "\n<html ";
	private static final byte[] _text_35 = _getBytes(_text35);
	private static final String _text36 = " dir=\"RTL\" ";
	private static final byte[] _text_36 = _getBytes(_text36);
	private static final String _text37 = ">\n";
	private static final byte[] _text_37 = _getBytes(_text37);
	private static final String _text39 = "\n<script src=\"/js/includefiles/ccd_content/select_spec_attrib_jsp_include.jsp\"></script>\n";
	private static final byte[] _text_39 = _getBytes(_text39);
	private static final String _text84 = "\n<!--i18n_begin by jsmith, 2004-07-17 -->\n";
	private static final byte[] _text_84 = _getBytes(_text84);
	private static final String _text85 = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<!--i18n_end                            -->\n<html>\n<head>\n<title>Trigo</title>\n";
	private static final byte[] _text_85 = _getBytes(_text85);
	private static final String _text87 = "\n<script src=\"/js/tools.js\"></script>\n";
	private static final byte[] _text_87 = _getBytes(_text87);
	private static final String _text100 = "\n</head>\n<body bgcolor=\"";
	private static final byte[] _text_100 = _getBytes(_text100);
	private static final String _text101 = "\">\n\n";
	private static final byte[] _text_101 = _getBytes(_text101);

	/**
	 * _text107, _text109, _text114 and _text116 are consecutive pieces of one script and form.
	 * _jspService inserts an escaped value between each pair, and the quote at the start of the
	 * next piece closes the JavaScript string literal or the value attribute that the previous
	 * piece opened.
	 */
	private static final String _text107 = "\n\n<script language='JavaScript'>\n\nfunction isHere()\n{\n    return !(opener == null || opener.closed);\n}\n\nfunction returnToParent()\n{\n    if (!isHere())\n    {\n        //alert(CATEGORY_INFO_SOURCE_WINDOW_CLOSED_JS);\n        //i18n_begin\n        alert(SELECT_SPEC_ATTRIB.SOURCE_WINDOW_CLOSED_JS);\n        //i18n_end\n    }\n    else\n    {\n        var f = document.select_attrib_form;\n        var flat_csa = '";
	private static final byte[] _text_107 = _getBytes(_text107);
	private static final String _text109 = "';\n        var csa_name = '";
	private static final byte[] _text_109 = _getBytes(_text109);
	private static final String _text114 = "';\n        opener.attrSelectPostRes(flat_csa, csa_name);\n    }\n}\n</script>\n\n<form name=\"select_attrib_form\">\n    <input type=\"hidden\" name=\"flattened_csa\" value=\"";
	private static final byte[] _text_114 = _getBytes(_text114);
	private static final String _text116 = "\">\n</form>\n\n<table cellspacing=0 cellpadding=0 border=0>\n<tr valign='top'><td>\n";
	private static final byte[] _text_116 = _getBytes(_text116);
	private static final String _text119 = "\n</td><td>";
	private static final byte[] _text_119 = _getBytes(_text119);
	private static final String _text134 = "\n</td></tr>\n</table>\n\n</body>\n</html>\n";
	private static final byte[] _text_134 = _getBytes(_text134);
	private static final String _text135 = "\n";
	private static final byte[] _text_135 = _getBytes(_text135);
	private static final String _text136 = "\n";
	private static final byte[] _text_136 = _getBytes(_text136);
	private static final String _text137 = "\n";
	private static final byte[] _text_137 = _getBytes(_text137);
	private static final String _text152 = "\n\n";
	private static final byte[] _text_152 = _getBytes(_text152);
	private static final String _text153 = "\n";
	private static final byte[] _text_153 = _getBytes(_text153);

	/**
	 * Page-object identifier of this page, set once in the static block; it keys the page URL,
	 * page id, current submenu and the access checks in _jspService.
	 */
	static int subMenu;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/select_spec_attrib.jsp#1 $";
	static final String cvsTagName = "$Name:  $";

	static {
		__select_spec_attrib.subMenu = ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB;
	}

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up through its ancestors, calling release on each classic Tag and
	 * ignoring any exception it throws, so the rest of the chain is still released. SimpleTag
	 * instances are only stepped over, and a null argument ends the walk at once.
	 */
	private static void __releaseTags(final JspTag $tag) {
		for(JspTag starttag = $tag; starttag != null;) {
			if(starttag instanceof Tag) {
				final Tag $oldTag = (Tag)starttag;
				starttag = ((Tag)starttag).getParent();
				try {
					$oldTag.release();
				}
				catch(Exception ex) {}
				continue;
			}
			starttag = ((SimpleTag)starttag).getParent();
		}
	}

	/**
	 * Delegates to _staticIsStale with the servlet context, which must implement StaleChecker for
	 * the cast to succeed.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as any of the three resources is reported stale, checking the page
	 * first and then the footer and login includes; returns false only when none is.
	 */
	public static boolean _staticIsStale(final StaleChecker check) {
		if(check.isResourceStale("/ccd_content/select_spec_attrib.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if(check.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if(check.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the byte form when encoding is enabled and the response still uses one of the
	 * accepted charsets; otherwise it prints the string, so the writer encodes it in the
	 * response's actual charset. If _getBytes failed, _Jsp_Encode is false and the null byte array
	 * is never touched.
	 */
	private static void _writeText(final ServletResponse resp, final JspWriter out, final String text, final byte[] textBytes) throws IOException {
		if(__select_spec_attrib._Jsp_Encode && !_hasEncodingChanged(resp)) {
			((ByteWriter)out).write(textBytes, text);
		}
		else {
			out.print(text);
		}
	}

	/**
	 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII. For any other value, including a
	 * null encoding, the inner test is always true, so the method returns true.
	 */
	private static boolean _hasEncodingChanged(final ServletResponse resp) {
		final String respEnc = resp.getCharacterEncoding();
		if(!"ISO-8859-1".equals(respEnc) && !"Cp1252".equals(respEnc) && !"ISO8859_1".equals(respEnc) && !"ASCII".equals(respEnc)) {
			return !"ISO-8859-1".equals(respEnc);
		}
		return false;
	}

	private static String _jsStringText(final String text) {
		final String v = String.valueOf(text);
		final StringBuilder sb = new StringBuilder(v.length());
		for(int i = 0; i < v.length(); i++) {
			final char c = v.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '.' || c == ',' || c == '-' || c == '|') {
				sb.append(c);
			}
			else {
				sb.append(String.format("\\u%04x", (int)c));
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes the five characters that can end or alter an HTML attribute value and leaves all
	 * others unchanged; for example a<"b> becomes a&lt;&quot;b&gt;. A null input yields the text
	 * null.
	 */
	private static String _htmlAttrText(final String text) {
		final String v = String.valueOf(text);
		final StringBuilder sb = new StringBuilder(v.length());
		for(int i = 0; i < v.length(); i++) {
			final char c = v.charAt(i);
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Runs once per text constant at class load. On UnsupportedEncodingException it turns off byte
	 * output for all pairs and returns null, an array that _writeText then never dereferences.
	 */
	private static byte[] _getBytes(final String text) {
		try {
			return text.getBytes("ISO-8859-1");
		}
		catch(UnsupportedEncodingException uee) {
			__select_spec_attrib._Jsp_Encode = false;
			return null;
		}
	}

	public void _jspService(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
		this.getServletConfig().getServletContext();
		Object page = this;
		final JspWriter out;
		final JspWriter _jspx_out;
		JspTag __parent = null;
		// The trailing arguments request a session and an 8192-byte auto-flushing buffer. The
		// out.clear calls before each forward only succeed while the output written so far still
		// fits in this buffer and has not been flushed.
		final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, req, res, (String)null, true, 8192, true);
		res.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		out = pageContext.getOut();
		_jspx_out = out;
		final HttpSession session = req.getSession(true);
		try {
			_writeText(res, out, _text6, _text_6);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text26, _text_26);
			_writeText(res, out, _text29, _text_29);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text26, _text_26);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text7, _text_7);
			_writeText(res, out, _text29, _text_29);
			HTTPUtils.setHttpServletResponseHeadersForHTML(res);
			_writeText(res, out, _text29, _text_29);
			_writeText(res, out, _text26, _text_26);
			AustinContext ctx = null;
			// Locks the session so that two concurrent requests of the same session cannot both
			// find no context and store separate ones. Scope 3 is the session scope, so the
			// context is shared by every page of the session.
			synchronized(session) {
				ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
				if(ctx == null) {
					pageContext.setAttribute("ctx", (Object)(ctx = new AustinContext()), 3);
				}
			}
			_writeText(res, out, _text35, _text_35);
			// Adds dir="RTL" to the html tag when the context's locale belongs to a bidirectional
			// region.
			if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				_writeText(res, out, _text36, _text_36);
			}
			_writeText(res, out, _text37, _text_37);
			final HttpServletRequest request = (HttpServletRequest)new FuzaoRequest(req);
			final boolean displayProfileInfo = true;
			// Non-null only when the request carries trigo_login; in that case
			// initializeContextFromRequest is called before the security check reads the context.
			final String trigo_login = StringUtils.checkString(request.getParameter("trigo_login"), null);
			if(null != trigo_login) {
				ctx.initializeContextFromRequest(request);
			}
			// For an invalid security context the page is not rendered. The return URL is kept
			// only for the secure-invoker page or when trigo_login was sent, buffered output is
			// cleared, and the request is forwarded to the login page. This return comes before
			// the inner try, so the perf and database finally blocks do not run, and nothing has
			// been registered with FuzaoThread yet.
			if(!ctx.getSecurityContext().isValid()) {
				String forwardURL = null;
				if(__select_spec_attrib.subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
					forwardURL = request.getRequestURI() + "?" + request.getQueryString();
				}
				ctx.getGUIContext().setJSPForwardURL(forwardURL);
				_writeText(res, out, _text7, _text_7);
				out.clear();
				final String EnterLogin_URL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				// __p is an empty array, so the first branch is taken and the login URL is
				// forwarded without added parameters.
				final String[][] __p = new String[0][];
				String charEnc = request.getCharacterEncoding();
				if(charEnc == null) {
					charEnc = "ISO-8859-1";
				}
				if(__p.length == 0) {
					pageContext.forward(EnterLogin_URL);
				}
				else {
					pageContext.forward(HttpParsing.makeURI(EnterLogin_URL, __p, charEnc));
				}
				return;
			}
			try {
				// Starts per-page bookkeeping. The matching perf end and
				// FuzaoThread.unregisterThread run in the finally block below, so an exception
				// from here on still closes both.
				FuzaoThread.registerJSP(ctx.getPageURL(__select_spec_attrib.subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(__select_spec_attrib.subMenu));
				// The view action is looked up from this page's id plus "__view". The enterprise
				// page, and any action whose name ends in PANE__view or SERVER__view, is granted
				// regardless of the security context's answer.
				final int action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(__select_spec_attrib.subMenu) + "__view");
				boolean bSecurity = ctx.getSecurityContext().hasAccess(action_id);
				if(ObjectActionInfo.getObjectActionName(action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(action_id).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(action_id).endsWith("SERVER__view")) {
					bSecurity = true;
				}
				final boolean bNoSecurity = __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !bSecurity && __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_RENDERER && __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && __select_spec_attrib.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
				final boolean bAustinOnly = ctx.getPageAustinOnlyFlag(__select_spec_attrib.subMenu) && !ctx.isAustin();
				// indexOf(...) != 0 means the page id does not start with HELP_, so help pages are
				// never marked invalid. Rendering in this method continues whether or not
				// setValid(false) is called.
				if((bNoSecurity || bAustinOnly) && ctx.getPageId(__select_spec_attrib.subMenu).indexOf("HELP_") != 0) {
					ctx.setValid(false);
				}
				ctx.getGUIContext().setCurrentSubMenu(__select_spec_attrib.subMenu);
				ctx.getCompanyId();
				_writeText(res, out, _text29, _text_29);
				_writeText(res, out, _text7, _text_7);
				_writeText(res, out, _text7, _text_7);
				_writeText(res, out, _text7, _text_7);
				_writeText(res, out, _text39, _text_39);
				_writeText(res, out, _text84, _text_84);
				_writeText(res, out, _text85, _text_85);
				out.print(UtilBean.getHeadFont());
				_writeText(res, out, _text87, _text_87);
				out.print(ctx.getGUIContext().getLook().getStyleSheet());
				_writeText(res, out, _text7, _text_7);
				out.print(UtilBean.getAppFont(ctx));
				_writeText(res, out, _text100, _text_100);
				out.print(ctx.getGUIContext().getLook().getMainCellBackGround());
				_writeText(res, out, _text101, _text_101);
				CatalogBean srcCatalog = null;
				// When source_ctg_id is given (-1 is the default passed to checkInt), that catalog
				// is loaded into the session catalog bean, and srcCatalog stays null, so a fresh
				// CatalogBean replaces the stored one. For example, with source_ctg_id=42 the bean
				// for catalog 42 is saved, and a later request without the parameter reuses it;
				// the session catalog bean's catalog is used only when nothing is stored yet.
				final int catalog_id = StringUtils.checkInt(request.getParameter("source_ctg_id"), -1);
				final CatalogBean ctgBean = SessionBeanBasket.getCtg(ctx);
				ICatalog catRef;
				if(-1 != catalog_id) {
					final ICatalog thisCtgr = ctx.getCatalogMgr().getCatalogById(catalog_id);
					ctgBean.setBean(thisCtgr);
					catRef = thisCtgr;
				}
				else {
					srcCatalog = (CatalogBean)ctx.getSessionContext().getFromSession("ctg_bean_for_attrib_selection");
					catRef = ctgBean.getBean();
				}
				if(null == srcCatalog) {
					srcCatalog = new CatalogBean(ctx, catRef);
					ctx.getSessionContext().saveIntoSession("ctg_bean_for_attrib_selection", (Object)srcCatalog);
				}
				final CategoryTreeBean catTreeBean = SessionBeanBasket.getCatTree(ctx);
				// The stored spec bean is built once from the session basket's spec, then reused
				// on every later request of the session, even if the basket's spec changes.
				final ISpec spec = SessionBeanBasket.getSpec(ctx, "").getBean();
				SpecBean srcSpecBean = (SpecBean)ctx.getSessionContext().getFromSession("spc_bean_for_attrib_selection");
				if(null == srcSpecBean) {
					srcSpecBean = new SpecBean(spec);
					ctx.getSessionContext().saveIntoSession("spc_bean_for_attrib_selection", (Object)srcSpecBean);
				}
				final Object sec_obj = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__view_items);
				// A select_attribute_group_type parameter is saved into the session and used.
				// Without one, the last saved value is read back, so the choice persists across
				// requests. Either way, checkInt with default 0 yields the group type.
				final String sattrGroupType = request.getParameter("select_attribute_group_type");
				int attrGroupType = 0;
				if(null != sattrGroupType) {
					ctx.getSessionContext().saveIntoSession("select_attribute_group_type", sattrGroupType + "");
					attrGroupType = StringUtils.checkInt(sattrGroupType, 0);
				}
				else {
					final String tmp = (String)ctx.getSessionContext().getFromSession("select_attribute_group_type");
					attrGroupType = StringUtils.checkInt(tmp, 0);
				}
				// The four beans go to SelectBeanManager in this order: related catalog, category
				// tree, attribute group, attribute. The catalog and attribute beans use the
				// item-view security object, and the tree bean uses the hierarchy-view one.
				final ISelectBean sb_cat = (ISelectBean)new SelectRelatedCtg(ctx, catRef, srcCatalog, sec_obj);
				final Object tree_sec_obj = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Hierarchy__view_hierarchy_nodes);
				final ISelectBean sb_ctgTree = (ISelectBean)new SelectCategoryTree(ctx, catTreeBean, srcCatalog, tree_sec_obj);
				final ISelectBean sb_standardAttrGroup = (ISelectBean)new SelectCtgRelatedAttributeGroup(ctx, srcCatalog, catTreeBean, srcSpecBean, sec_obj, attrGroupType);
				final ISelectBean sb_standardAttr = (ISelectBean)new SelectCtgRelatedAttr(ctx, srcCatalog, catTreeBean, srcSpecBean, sec_obj);
				final ISelectBean[] beans = { sb_cat, sb_ctgTree, sb_standardAttrGroup, sb_standardAttr };
				final SelectBeanManager sbm = new SelectBeanManager(ctx, request, __select_spec_attrib.subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_ATTRIBUTE_COLLECTION_SELECTION).toString(), "", false, beans);
				// The incoming selection uses @@ where the flattened form uses ||. A non-empty
				// value is unflattened and flattened again, so the value returned to the opener is
				// in CategorySpecAttrib's own form, and its display name is read from the same
				// object. An empty or missing value is passed on unchanged with an empty name.
				final String selattr_csa = StringUtils.replaceString(request.getParameter("sel_attr_csa"), "@@", "||");
				String attr_csa_name = "";
				String attr_csa_flatten = selattr_csa;
				if(null != selattr_csa && !selattr_csa.equals("")) {
					final CategorySpecAttrib obj = CategorySpecAttrib.unflatten(selattr_csa);
					attr_csa_flatten = obj.flatten();
					attr_csa_name = obj.getDisplayAttributeName();
				}
				final BackLink backLink = new BackLink(request);
				final ButtonList buttonList = new ButtonList();
				_writeText(res, out, _text29, _text_29);
				// Emits the manager's rendering of the four select beans, titled with the
				// attribute-associated-to-catalog message.
				out.print(sbm.render(__select_spec_attrib.subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_ATTRIBUTE_ASSOCIATED_TO_CATALOG).toString(), ""));
				_writeText(res, out, _text26, _text_26);
				_writeText(res, out, _text107, _text_107);
				// The flattened value and the name go into single-quoted JavaScript literals, so
				// they are escaped with _jsStringText. The same flattened value in the hidden
				// input's double-quoted attribute is escaped with _htmlAttrText instead.
				out.print(_jsStringText(attr_csa_flatten));
				_writeText(res, out, _text109, _text_109);
				out.print(_jsStringText(attr_csa_name));
				_writeText(res, out, _text114, _text_114);
				out.print(_htmlAttrText(attr_csa_flatten));
				_writeText(res, out, _text116, _text_116);
				// The commit button runs returnToParent, which alerts when the opening window is
				// missing or closed, and otherwise passes flat_csa and csa_name to
				// opener.attrSelectPostRes. The abort button below calls opener.attrSelectCloseWin
				// directly.
				out.print(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "onclick='returnToParent(); return false;'", true, null));
				_writeText(res, out, _text119, _text_119);
				out.print(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_ABORT), "onclick='opener.attrSelectCloseWin(); return false;'", true));
				_writeText(res, out, _text134, _text_134);
				_writeText(res, out, _text135, _text_135);
				_writeText(res, out, _text136, _text_136);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text137, _text_137);
				_writeText(res, out, _text152, _text_152);
				_writeText(res, out, _text153, _text_153);
			}
			catch(Throwable fuzaoinc_e) {
				final String __defaultLocaleStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				String error_html = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + __defaultLocaleStr + "\"\n" + "</script>\n";
				try {
					if(!(fuzaoinc_e instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error("Not an AustinException", (Throwable)fuzaoinc_e);
					}
					if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
						final CharArrayWriter cw = new CharArrayWriter(1000);
						final PrintWriter pw = new PrintWriter(cw);
						fuzaoinc_e.printStackTrace(pw);
						error_html = UtilBean.showError(ctx, cw.toString());
						pw.close();
					}
				}
				catch(Throwable e) {}
				finally {
					out.println(error_html);
				}
			}
			finally {
				try {
					// Closes the request's database work in a fixed order: clean up, end the page
					// timer begun above, switch to a transaction, dump the perf log for its
					// profile id, optionally show the profile link, then commit. Any failure rolls
					// back and is logged, and cleanUp runs again in the finally either way.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(__select_spec_attrib.subMenu));
					ctx.getDBContext().useTransaction();
					final int profileId = ctx.getPerfLog().dump();
					try {
						// The profile link is shown only while the session holds a PERF_POPUP
						// entry, since displayProfileInfo is always true here. A failure while
						// building the link is logged and does not prevent the commit.
						if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && displayProfileInfo) {
							final String page_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
							final String close_button_html = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + page_url + "'); return false;\"", false, null);
							out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + close_button_html));
						}
					}
					catch(Throwable e) {
						Logger.getLogger("jsp.footer").error("Could not display popup", e);
					}
					ctx.getDBContext().commit();
				}
				catch(Throwable e) {
					ctx.getDBContext().rollback();
					e.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", e);
				}
				finally {
					ctx.getDBContext().cleanUp();
				}
				// Runs only after the database work has been committed or rolled back and cleaned
				// up.
				FuzaoThread.unregisterThread();
			}
			// Carries out a forward requested through the context during rendering. Its parameters
			// are appended as ?k1=v1&k2=v2 in the HashMap's iteration order, with keys and values
			// as they are. The stored URL is cleared before forwarding, so a later request of the
			// session does not reuse it.
			if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
				final StringBuffer forward_params = new StringBuffer("");
				final HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
				if(null != jspForwardParams && jspForwardParams.size() > 0) {
					int cntr = 0;
					for(final Map.Entry m : (Set<Map.Entry>)jspForwardParams.entrySet()) {
						final String key = (String)m.getKey();
						final String value = (String)m.getValue();
						if(cntr == 0) {
							forward_params.append("?" + key + "=" + value + "");
						}
						else {
							forward_params.append("&" + key + "=" + value + "");
						}
						++cntr;
					}
				}
				String lforwardURL = ctx.getGUIContext().getJSPForwardURL();
				// The UTF-8 bytes of the query string are read back as ISO-8859-1, one char per
				// byte, so a parameter value é (bytes C3 A9) is appended as the two chars Ã©.
				lforwardURL += new String(forward_params.toString().getBytes("UTF-8"), "ISO8859-1");
				ctx.getGUIContext().setJSPForwardURL((String)null);
				// Discards the buffered page output so the forward target starts a fresh response.
				out.clear();
				pageContext.forward(lforwardURL);
				return;
			}
			_writeText(res, out, _text136, _text_136);
			_writeText(res, out, _text137, _text_137);
			_writeText(res, out, _text137, _text_137);
		}
		catch(Throwable t) {
			final Throwable __ee = t;
			if(!(__ee instanceof SkipPageException)) {
				for(JspWriter fuzao_fn__temp_2 = out; fuzao_fn__temp_2 != null && fuzao_fn__temp_2 != _jspx_out; fuzao_fn__temp_2 = pageContext.popBody()) {}
				__releaseTags(__parent);
				pageContext.handlePageException(__ee);
				return;
			}
		}
	}
}
