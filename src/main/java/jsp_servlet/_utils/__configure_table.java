/*
 * Renders and saves a per-user table configuration page served by WebLogic: which columns are
 * hidden, which column sorts and in what order, how many rows a page shows, plus three display
 * flags for the collaboration console. _jspService writes fixed markup blocks interleaved with
 * values computed from the session's AustinContext and the request, so the order of its _writeText
 * and print calls is the order of the HTML. Before rendering it authenticates and checks page
 * access. A request with doit=save stores the submitted settings and emits a script that closes
 * the window. The finally block commits or rolls back the database context, ends the perf log and
 * may forward elsewhere.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SortingOrderEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenPerUcsUserConsoleSetting;
import com.ibm.ccd.common.gendb.GenPerUcsUserConsoleSettingTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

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

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * This JSP configures which columns to display and the sort order for the list page.
 */
public final class __configure_table extends JspBase implements
		StaleIndicator {
	/**
	 * Starts true and is set to false by _getBytes when the encoding is unsupported; once false,
	 * _writeText prints the String form of every block instead of its bytes.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Encoding used both to pre-encode the static blocks and in the Content-Type header set at the
	 * start of _jspService, so the bytes and the declared charset agree.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
	/**
	 * Each _wl_blockN String is a fixed piece of page markup, paired with a _wl_blockNBytes array
	 * holding the same text encoded once at class load.
	 */
	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Holdings\n- 5724-I68\n-\n- (C) Copyright Acme Holdings 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n- {COPYRIGHT-END} -->\n\n";

	/**
	 * Computed during static initialization through _getBytes; it is null if the encoding is
	 * unsupported, which is why _writeText checks the flag before using the bytes.
	 */
	private static final byte [] _wl_block0Bytes = _getBytes( _wl_block0 );

	private static final String _wl_block1 ="\n";

	private static final byte [] _wl_block1Bytes = _getBytes( _wl_block1 );

	private static final String _wl_block2 ="\n\n";

	private static final byte [] _wl_block2Bytes = _getBytes( _wl_block2 );

	private static final String _wl_block3 ="\n\n\n";

	private static final byte [] _wl_block3Bytes = _getBytes( _wl_block3 );

	/**
	 * Opens the html tag without closing it so _wl_block5 can be inserted only for bidi locales
	 * before _wl_block6 closes the tag.
	 */
	private static final String _wl_block4 ="\n<html ";

	private static final byte [] _wl_block4Bytes = _getBytes( _wl_block4 );

	private static final String _wl_block5 =" dir=\"RTL\" ";

	private static final byte [] _wl_block5Bytes = _getBytes( _wl_block5 );

	private static final String _wl_block6 =">\n";

	private static final byte [] _wl_block6Bytes = _getBytes( _wl_block6 );

	/**
	 * Ends inside an unfinished td tag so the optional gb18030Check style attribute is printed
	 * between this block and _wl_block8.
	 */
	private static final String _wl_block7 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";

	private static final byte [] _wl_block7Bytes = _getBytes( _wl_block7 );

	/**
	 * Closes the popup cell markup, so _wl_block7, the gb18030Check value and this block must be
	 * written back to back.
	 */
	private static final String _wl_block8 ="  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";

	private static final byte [] _wl_block8Bytes = _getBytes( _wl_block8 );

	/**
	 * Opens an HTML comment that contains a second html tag; the bidi attribute from _wl_block5
	 * may again be printed inside it before _wl_block10 closes the comment and opens head.
	 */
	private static final String _wl_block9 ="\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";

	private static final byte [] _wl_block9Bytes = _getBytes( _wl_block9 );

	/**
	 * Followed by the page title printed from Tools.displayTitle, then _wl_block11 opens the meta
	 * tag whose charset is printed from Const.CHARSET_VALUE.
	 */
	private static final String _wl_block10 =">\n  -->\n<head>\n<title>";

	private static final byte [] _wl_block10Bytes = _getBytes( _wl_block10 );

	private static final String _wl_block11 ="</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

	private static final byte [] _wl_block11Bytes = _getBytes( _wl_block11 );

	private static final String _wl_block12 ="\">\n";

	private static final byte [] _wl_block12Bytes = _getBytes( _wl_block12 );

	private static final String _wl_block13 ="\n<script src=\"/js/tools.js\"></script>\n";

	private static final byte [] _wl_block13Bytes = _getBytes( _wl_block13 );

	private static final String _wl_block14 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

	private static final byte [] _wl_block14Bytes = _getBytes( _wl_block14 );

	private static final String _wl_block15 ="\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";

	private static final byte [] _wl_block15Bytes = _getBytes( _wl_block15 );

	/**
	 * The onload attribute value is printed between this block and _wl_block17, always starting
	 * with doInitialStuff().
	 */
	private static final String _wl_block16 ="  \n<body bgcolor=\"#FFFFFF\" onload='";

	private static final byte [] _wl_block16Bytes = _getBytes( _wl_block16 );

	private static final String _wl_block17 ="'>\n";

	private static final byte [] _wl_block17Bytes = _getBytes( _wl_block17 );

	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";

	private static final byte [] _wl_block18Bytes = _getBytes( _wl_block18 );

	/**
	 * Client validation for the form: it joins the checked col_hide values with "|", fails if the
	 * chosen sort column is also hidden, and copies the values into the hidden save_config form.
	 * The script ends mid-function so _wl_block20 can be inserted for the collaboration console
	 * only.
	 */
	private static final String _wl_block19 ="\n\n<script src=\"/js/includefiles/utils/configure_table_jsp_include.jsp\"></script>\n\n<script language='JavaScript'>\n\nfunction close_win()\n{\n    opener.location.assign(opener.location.href);\n    close();\n}\n\nfunction isHere()\n{\n    if (opener == null || opener.closed)\n    {\n        return false;\n    }\n    return true;\n}\n\nfunction check_table_config_form(tableId, jspId)\n{\n    var f = document.table_config_form;\n    var sub = document.save_config;\n    var sortCol = \"\";\n    var sortOrder = \"\";\n    var hide_id = \"\";\n    var valid = true;\n    var first = true;\n    var lst = f.elements;\n    for (var i = 0; i < lst.length; i++)\n    {\n        if ((lst[i].name == 'radio_sort') && (lst[i].checked))\n        {\n            sortCol = lst[i].value;\n        }\n\n        if ((lst[i].name == 'sort_order') && (lst[i].checked))\n        {\n            sortOrder = lst[i].value;\n        }\n    }\n\n    for (var i = 0; i < lst.length; i++)\n    {\n        if ((lst[i].name == 'col_hide') && (lst[i].checked))\n        {\n            var id = lst[i].value;\n            if (!first)\n            {\n                hide_id += \"|\";\n            }\n            hide_id += \"\" + id + \"\";\n            first = false;\n            if (id == sortCol)\n            {\n                valid = false;\n            }\n        }\n    }\n\n    if (!valid)\n    {\n        alert(CONFIGURE_TABLE.COLUMN_MUST_BE_VISIBLE_JS);\n        return false;\n    }\n\n    sub.hideCols.value = hide_id;\n    sub.sortCol.value = sortCol;\n    sub.sortOrder.value = sortOrder;\n    sub.pageSize.value = f.pageSize.value;\n    ";

	private static final byte [] _wl_block19Bytes = _getBytes( _wl_block19 );

	/**
	 * Copies the three display_choice checkboxes into save_config as "hide1", "hide2", "hide3" or
	 * "", the exact values the server compares against on save.
	 */
	private static final String _wl_block20 ="\n     if (f.display_choice1.checked) {\n         sub.display_choice1.value = \"hide1\";\n     } else {\n         sub.display_choice1.value = \"\";\n     }\n     if (f.display_choice2.checked) {\n         sub.display_choice2.value = \"hide2\";\n     } else {\n         sub.display_choice2.value = \"\";\n     }\n     if (f.display_choice3.checked) {\n         sub.display_choice3.value = \"hide3\";\n     } else {\n         sub.display_choice3.value = \"\";\n     }\n    ";

	private static final byte [] _wl_block20Bytes = _getBytes( _wl_block20 );

	/**
	 * Finishes check_table_config_form by submitting save_config, and defines checkAll, which
	 * clears every col_hide box when the master box is checked.
	 */
	private static final String _wl_block21 ="\n    sub.submit();\n}\n\nfunction checkAll()\n{\n    var f = document.table_config_form;\n    var u = f.elements;\n    for (var i = 0; i < u.length; i++)\n    {\n        if (u[i].name == 'col_hide')\n        {\n            u[i].checked = f.col_hide_master.checked ? 0 : u[i].checked;\n        }\n    }\n}\n\nfunction uncheckMaster()\n{\n    document.table_config_form.col_hide_master.checked = 0;\n}\n\n\n</script>\n\n<div style='padding:5px'>\n\n<form method=post name=table_config_form onsubmit='return check_table_config_form()'>\n";

	private static final byte [] _wl_block21Bytes = _getBytes( _wl_block21 );

	private static final String _wl_block22 ="\n\n<br>\n\n";

	private static final byte [] _wl_block22Bytes = _getBytes( _wl_block22 );

	/**
	 * The save_config form's action, headers, tableId and default sortOrder are printed into the
	 * gaps between this block and _wl_block27.
	 */
	private static final String _wl_block23 ="\n\n</form>\n<form method=post name=save_config action='";

	private static final byte [] _wl_block23Bytes = _getBytes( _wl_block23 );

	private static final String _wl_block24 ="' onSubmit='return true'>\n    <input type=hidden name=doit value='save'>\n    <input type=hidden name=headers value='";

	private static final byte [] _wl_block24Bytes = _getBytes( _wl_block24 );

	private static final String _wl_block25 ="'>\n    <input type=hidden name=tableId value='";

	private static final byte [] _wl_block25Bytes = _getBytes( _wl_block25 );

	private static final String _wl_block26 ="'>\n    <input type=hidden name=hideCols>\n    <input type=hidden name=sortCol>\n    <input type=hidden name=sortOrder value='";

	private static final byte [] _wl_block26Bytes = _getBytes( _wl_block26 );

	private static final String _wl_block27 ="'>\n    <input type=hidden name=pageSize>\n    <input type=hidden name=display_choice1>\n    <input type=hidden name=display_choice2>\n    <input type=hidden name=display_choice3>\n</form>\n\n</div>\n\n";

	private static final byte [] _wl_block27Bytes = _getBytes( _wl_block27 );

	/**
	 * Client timing script; the server time is appended to sPerformance between this block and
	 * _wl_block29.
	 */
	private static final String _wl_block28 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

	private static final byte [] _wl_block28Bytes = _getBytes( _wl_block28 );

	private static final String _wl_block29 ="\n// alert(sPerformance);\n</script>\n\n  </body>\n";

	private static final byte [] _wl_block29Bytes = _getBytes( _wl_block29 );

  /**
   * Returns true when the response charset is anything other than one of the four names accepted
   * as matching the pre-encoded bytes. For example, "UTF-8" gives true, and a null charset also
   * gives true because no equals call matches.
   */
  private static boolean _hasEncodingChanged(ServletResponse res) {
    String cs = res.getCharacterEncoding();
    return !(_WL_ORIGINAL_ENCODING.equals(cs) ||
  		   "Cp1252".equals(cs) ||
	       "ISO8859_1".equals(cs) ||
	       "ASCII".equals(cs));
  }

   /**
    * Writes a static block as raw bytes only when encoding succeeded at load and the response
    * charset still matches. Otherwise it prints the String and lets the writer encode it. The cast
    * assumes the page writer is a WebLogic ByteWriter.
    */
   private static void _writeText(ServletResponse res, JspWriter out, String src, 
                                 byte [] bytes) throws IOException {
     if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res))
       ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, src); 
     else
       out.print(src); 
   }

   /**
    * Encodes a block with _WL_ORIGINAL_ENCODING. On failure it clears _WL_ENCODED_BYTES_OK for the
    * whole class and returns null.
    */
   private static byte [] _getBytes(String src) {
     byte [] ret;
     try {
       ret = src.getBytes(_WL_ORIGINAL_ENCODING);
     } catch (java.io.UnsupportedEncodingException e) {
       _WL_ENCODED_BYTES_OK = false;
       ret = null;
     }
     return ret;
   }

   /**
    * Escapes the five HTML-special characters so header keys can sit inside single-quoted
    * attribute values; for example "a'b<c" becomes "a&#39;b&lt;c". A null input returns null, and
    * every other character passes through unchanged.
    */
   private static String htmlEncode(String s) {
     if (s == null) return null;
     StringBuilder sb = new StringBuilder(s.length());
     for (int k = 0; k < s.length(); k++) {
       char c = s.charAt(k);
       switch (c) {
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
	 * Walks from the given tag up its parent chain, releasing classic Tag handlers and ignoring
	 * any exception a release throws. SimpleTag entries are only stepped over. A null tag, as
	 * passed by _jspService, makes the loop do nothing.
	 */
	private static void _releaseTags(JspTag tag) {
		Object o = tag;
		while (o != null) {
			if (o instanceof Tag) {
				// release tag and set next
				Tag t = (Tag) o;
				o = ((Tag) o).getParent();
				try {
					t.release();
				} catch (Exception e) {
						// error closing tag
				}
			} else {
				// simple tag
				o = ((SimpleTag) o).getParent();
			}
		}
	}

	/**
	 * Lets the container ask whether this page must be reloaded; the servlet context is cast to
	 * StaleChecker and the static check does the work.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig()
			.getServletContext());
	}

	/**
	 * Checks the page itself and then five included files in turn, returning true at the first one
	 * the context reports stale and false only if none are.
	 */
	public static boolean _staticIsStale(StaleChecker _ctx) {
		if (_ctx.isResourceStale("/utils/configure_table.jsp",
			1196976836000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (_ctx.isResourceStale("//utils/login_footer.jsp.include",
			1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (_ctx.isResourceStale("//utils/header-popup.jsp.include",
			1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (_ctx.isResourceStale("//utils/menus.jsp.include",
			1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (_ctx.isResourceStale("//utils/login.jsp.include",
			1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (_ctx.isResourceStale("//utils/footer-popup.jsp.include",
			1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		return false;
	}

	/**
	 * Page id of this page; it drives the title, the access check, the perf-log label, the form
	 * action URL and the timing update.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_CONFIGURE_TABLE;
	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/configure_table.jsp#1 $";
	static final String cvsTagName = "$Name$";
	/**
	 * Used only to log failures while saving the collaboration console settings.
	 */
	static Logger logger = Logger.getLogger("jsp.config_table");

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
	/**
	 * Runs one request: it writes the header markup, loads or creates the session context,
	 * authenticates, checks access, handles a save, renders the configuration tables and forms,
	 * and finally commits the database work and may forward. Any Throwable from rendering is
	 * turned into an error page by the inner catch, so the outer catch mainly handles failures in
	 * that cleanup.
	 */
	public void _jspService(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		javax.servlet.ServletContext application = getServletConfig().getServletContext();
		JspTag tag = null;
		__configure_table page = this;
		// Creates the page context with a session and an 8192-character auto-flushing buffer. The
		// later out.clear() calls before forwarding depend on output not having been flushed yet.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset="+_WL_ORIGINAL_ENCODING);
	
		JspWriter out = pageContext.getOut();
		JspWriter _page_out = out;
		// Creates the session if absent, because it serves both as the lock for and the store of
		// the shared AustinContext.
		HttpSession session = request.getSession(true);
		try {
		  _writeText(response,out, _wl_block0,  _wl_block0Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		  _writeText(response,out, _wl_block2,  _wl_block2Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block2,  _wl_block2Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block2,  _wl_block2Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block1,  _wl_block1Bytes); 
	    _writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			/*
			 * Set the standard HTML response headers
			 */
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			/*
			 * AustinContext initialization
			 */
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block3,  _wl_block3Bytes); 
			AustinContext ctx
			= null;
			// Locks the session so two concurrent requests cannot each create and store their own
			// AustinContext.
			synchronized(session)
			{
			ctx=(AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (ctx==null)
			{
			 ctx = new AustinContext(); pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
			}
			}
			_writeText(response,out, _wl_block4,  _wl_block4Bytes); 
			// Adds the right-to-left dir attribute when the session locale is a bidi region.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
			{
			_writeText(response,out, _wl_block5,  _wl_block5Bytes); 
			}
			_writeText(response,out, _wl_block6,  _wl_block6Bytes); 
			/*
			 * Wrap the incoming request.
			 */
			com.ibm.ccd.common.appsvr.current.context.FuzaoRequest req
			= new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
			// A request carrying a non-empty trigo_login parameter reinitializes the context from
			// the request before the security check runs.
			String entLogin
			= com.ibm.ccd.common.util.StringUtils.checkString(req.getParameter("trigo_login"), null);
			// Enterprise login: initialize the context from the request
			if (null != entLogin)
			{
			ctx.initializeContextFromRequest(req);
			}
			/*
			 * Check if this user is authenticated. If not, show them a login page.
			 */
			if ( ! ctx.getSecurityContext().isValid())
			{
			// A return URL is kept only for the secure invoker page or an enterprise login.
			// Otherwise it is null, so after login the user is not sent back here. For example,
			// "/x.jsp" with query "a=1" becomes "/x.jsp?a=1".
			String redirectURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == entLogin)?
			null
			: req.getRequestURI() + "?" + req.getQueryString();
			//
			// Redirect to the login page. When forwarding, ask that the user be
			// brought back to the JSP that invalidated the security context.
			//
			ctx.getGUIContext().setJSPForwardURL(redirectURL);
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			// Prepare for forwarding
			out.clear();
			// Buffered output is cleared first so the login page is rendered alone. Because params
			// is an empty array, the plain forward branch runs and the charset is not used.
			String forwardLocation = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String [][]params = {};
			String charset = req.getCharacterEncoding();
			if (charset == null)
			charset = "ISO-8859-1";
			if (params.length == 0)
			pageContext.forward(forwardLocation);
			else
			pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(forwardLocation, params, charset));
			// Stops the page here so nothing more is rendered after the forward to the login page.
			return;
			}
			try
			{
			// Registers the page with the thread; FuzaoThread.unregisterThread in the finally
			// block undoes this on every path that reaches it.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
			// Access is looked up under the action name built from the page id plus "__view".
			int objId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__"+"view");
			boolean tempObjPrivAccess = ctx.getSecurityContext().hasAccess(objId);
			/*
			 * Grant temporary view access to the enterprise login page and to
			 * pane and server pages
			 */
			boolean action123 = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view");
			// View actions ending in PANE__view or SERVER__view, and the enterprise page's view
			// action, count as accessible even without the privilege.
			if((com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view")) || (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")))
			{
			action123 = true;
			}
			tempObjPrivAccess = action123 || tempObjPrivAccess;
			// The access is invalid only when the user lacks view access and the page is none of
			// the exempt pages. A page flagged Austin-only also makes it invalid when the context
			// is not Austin.
			boolean isInValidAccess = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
			&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
			&&
			!tempObjPrivAccess
			&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
			&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
			&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
			&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
			);
			isInValidAccess = isInValidAccess ||
			(ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
			// Help pages are never marked invalid.
			if (isInValidAccess && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
			{
			// Marks the context invalid unless the page id starts with "HELP_"; rendering
			// continues after this call.
			ctx.setValid(false);
			}
			ctx.getGUIContext().setCurrentSubMenu(subMenu);
			int companyId = ctx.getCompanyId();
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			// When the GB18030_enabled setting is "on", a font-family style is printed into the
			// popup cell left open by _wl_block7.
			String gb18030Check = "";
			String f18030 = Configuration.getValue("GB18030_enabled", "off");
			if(f18030.equals("on")){
			gb18030Check = "style=\"font-family:\u5b8b\u4f53-18030\"";
			}
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block7,  _wl_block7Bytes); 
			out.print( String.valueOf( gb18030Check ) ); 
			_writeText(response,out, _wl_block8,  _wl_block8Bytes); 
			// Timing starts here and stops just before the closing script, so the reported server
			// time excludes the authentication and access steps above.
			AustinTimer timer = new AustinTimer();
			String lang;
			String country;
			String variant;
			// A language parameter replaces the session locale. Its "_"-separated tokens are read
			// as country, then language, then variant, and any further tokens are ignored. For
			// example "US_en" gives new Locale("en", "US", ""). Missing tokens stay empty strings.
			if (null != req.getParameter("language"))
			{
			String mylanguage = req.getParameter("language");
			lang = "";
			country = "";
			variant = "";
			int i = 0;
			StringTokenizer chStr1 = new StringTokenizer(mylanguage, "_");
			while (chStr1.hasMoreTokens())
			{
			String newstring = chStr1.nextToken();
			if (i==0)
			{
			country = newstring;
			}
			else if (i==1)
			{
			lang = newstring;
			}
			else if (i==2)
			{
			variant = newstring;
			}
			i = i + 1;
			}
			Locale tempLocale = new Locale(lang, country, variant);
			ctx.getLocaleContext().setLocale(tempLocale);
			}
			_writeText(response,out, _wl_block9,  _wl_block9Bytes); 
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
			{
			_writeText(response,out, _wl_block5,  _wl_block5Bytes); 
			}
			_writeText(response,out, _wl_block10,  _wl_block10Bytes); 
			out.print( String.valueOf( Tools.displayTitle(ctx, subMenu) ) ); 
			_writeText(response,out, _wl_block11,  _wl_block11Bytes); 
			out.print( String.valueOf( Const.CHARSET_VALUE ) ); 
			_writeText(response,out, _wl_block12,  _wl_block12Bytes); 
			out.print( String.valueOf( UtilBean.getHeadFont() ) ); 
			_writeText(response,out, _wl_block13,  _wl_block13Bytes); 
			_writeText(response,out, _wl_block14,  _wl_block14Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ) ); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			out.print( String.valueOf( UtilBean.getAppFont( ctx ) ) ); 
			_writeText(response,out, _wl_block15,  _wl_block15Bytes); 
			// doInitialStuff() always runs on load, and any script a header include left in the
			// request attribute runs after it.
			String onloadevents = "doInitialStuff();";
			String headerPopupComboJS = (String)req.getAttribute("header-popup-onload-js");
			if (headerPopupComboJS != null)
			{
			onloadevents = onloadevents
			+ headerPopupComboJS;
			}
			_writeText(response,out, _wl_block16,  _wl_block16Bytes); 
			out.print( String.valueOf( onloadevents ) ); 
			_writeText(response,out, _wl_block17,  _wl_block17Bytes); 
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block18,  _wl_block18Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block19,  _wl_block19Bytes); 
			/**
			 * Parameter for which page to configure. The configurations are saved
			 * per page (ex. pageID)
			 */
			int tableId = StringUtils.checkInt(req.getParameter("tableId"), -1);
			// tableId defaults to -1 when missing or unparseable, so only an explicit
			// collaboration console id adds the display-choice script.
			if (tableId == ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE )
			{
			_writeText(response,out, _wl_block20,  _wl_block20Bytes); 
			}
			_writeText(response,out, _wl_block21,  _wl_block21Bytes); 
			String doit = StringUtils.checkString(req.getParameter("doit"), "");
			/* params for collaboration console */
			String param1 = StringUtils.checkString(req.getParameter("display_choice1"), "");
			String param2 = StringUtils.checkString(req.getParameter("display_choice2"), "");
			String param3 = StringUtils.checkString(req.getParameter("display_choice3"), "");
			boolean hidevalue1, hidevalue2, hidevalue3;
			/* check for input parameters on ca console */
			hidevalue1 = param1.equals("hide1");
			hidevalue2 = param2.equals("hide2");
			hidevalue3 = param3.equals("hide3");
			/* check whether requesting user settings or other user settings for Track Activities console */
			int other_user_id = StringUtils.checkInt(req.getParameter("user_id"), -1);
			if (-1 == other_user_id)
			{
			other_user_id = ctx.getSecurityContext().getUserId();
			}
			// On a plain view with no display_choice parameters, the flags come from stored
			// settings and default to true when checkBoolean cannot read a value. The current
			// user's values come through the session security context, another user's through
			// direct lookups.
			if (!doit.equals("save") && param1.equals("") && param2.equals("") && param3.equals(""))
			{
			if (other_user_id == ctx.getSecurityContext().getUserId())
			{
			hidevalue1 = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			hidevalue2 = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			hidevalue3 = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			}
			else
			{
			hidevalue1 = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(other_user_id, UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			hidevalue2 = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(other_user_id, UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			hidevalue3 = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(other_user_id, UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
			}
			}
			/* save logic for collaboration console */
			if(doit.equals("save")&&tableId == ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE)
			{
			// The three flags are stored as the strings "true" or "false" under DEFAULT_INSTANCE.
			// A failure is logged and shown as an error block, and the rest of the page still
			// renders.
			try
			{
			if (other_user_id == ctx.getSecurityContext().getUserId())
			{
			ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue1 + "");
			ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue2 + "");
			ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue3 + "");
			}
			else
			{
			ctx.getSecurityContext().directSetUserSettingValue(other_user_id, UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue1 + "");
			ctx.getSecurityContext().directSetUserSettingValue(other_user_id, UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue2 + "");
			ctx.getSecurityContext().directSetUserSettingValue(other_user_id, UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", hidevalue3 + "");
			}
			}
			catch (Exception e)
			{
			logger.error("Exception occurs during saving user table config", e);
			out.println(UtilBean.showError(ctx,
			ctx.getMessage(ResourceList.EXCEPTION_INFO_CAN_NOT_SAVE_TABLE_CONFIG)));
			}
			}
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			/* Display for Collaboration Console */
			if (tableId == ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE)
			{
			// The collaboration console gets a table of three checkbox rows reflecting the flags;
			// the checkbox names match the ones the client script copies into save_config.
			String displayName1 = ctx.getMessage(ResourceList.WORKFLOW_INFO_HIDE_EMPTY_STEPS);
			String displayName2 = ctx.getMessage(ResourceList.WORKFLOW_INFO_HIDE_INACCESSIBLE_STEPS);
			String displayName3 = ctx.getMessage(ResourceList.WORKFLOW_INFO_HIDE_EMPTY_COLLABORATIONS);
			TableBean templatesTable =
			new TableBean(req
			, ctx
			, subMenu
			, ctx.getMessage(ResourceList.USERSETTINGENUM_ENUM_STR_DISPLAYOPTION)
			, 3
			, null
			, null
			, "");
			String[] rowValues = {"", ""};
			rowValues[0] = "<input type=checkbox name=display_choice1 "+(hidevalue1?"checked":"")+">";
			rowValues[1] = displayName1;
			templatesTable.addRow(rowValues);
			rowValues[0] = "<input type=checkbox name=display_choice2 "+(hidevalue2?"checked":"")+">";
			rowValues[1] = displayName2;
			templatesTable.addRow(rowValues);
			rowValues[0] = "<input type=checkbox name=display_choice3 "+(hidevalue3?"checked":"")+">";
			rowValues[1] = displayName3;
			templatesTable.addRow(rowValues);
			out.println(templatesTable.displayTable());
			out.println("\n");
			out.println("&nbsp");
			}
			/**
			 * Get the current configuration.
			 */
			GenPerUcsUserConsoleSetting userConfig
			= GenPerUcsUserConsoleSettingTable.getUserConsoleSetting(ctx, ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), ctx.getPageId(tableId));
			// A missing configuration ends rendering; the throw reaches the inner catch, which
			// redirects to the static error page.
			if (null == userConfig) throw new AustinException("Failed to retrieve console settings for user.");
			/**
			 * CASE 1:  Save the configuration
			 */
			if (doit.equals("save"))
			{
			// The page size falls back to parsing "20", which itself falls back to 10, when the
			// parameter is missing or unparseable.
			int pageSize = StringUtils.checkInt(req.getParameter("pageSize"),
			StringUtils.checkInt("20", 10));
			String sortCol = StringUtils.checkString(req.getParameter("sortCol"), "");
			String sortOrder = StringUtils.checkString(req.getParameter("sortOrder"), SortingOrderEnum.ASCENDING_ENUM.db);
			String cols = StringUtils.checkString(req.getParameter("hideCols"), "");
			userConfig.setPageSize(pageSize);
			// The sort column and order are stored together as one string joined by "|"; for
			// example column "Name" and order X are saved as "Name|X". Parsing below splits them
			// again at the first "|".
			userConfig.setSortData(sortCol + "|" + sortOrder);
			userConfig.setHideColumns(cols);
			GenPerUcsUserConsoleSettingTable.updateUserConsoleSetting(ctx, userConfig);
			// After a successful save a script closes the window. The user-defined logs detail
			// page closes itself directly, while the others use close_win, which first reloads the
			// opener.
			out.println("<script language=\"JavaScript\">\n"+ ((tableId==ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_DETAIL) ? "window.close();\n":"close_win();\n")+"</script>\n");
			}
			/**
			 * Other param data
			 *
			 */
			String headers = StringUtils.checkString(req.getParameter("headers"), "");
			// Only the exact parameter value "true" enables the sort column, the sort radios and
			// the sort-order row.
			boolean canSort = "true".equals(StringUtils.checkString(req.getParameter("sortable"), ""));
			int currentPageSize = -1;
			String sortCol = "";
			String sortOrder = SortingOrderEnum.ASCENDING_ENUM.db;
			String hideColumns = "";
			if (null == userConfig) throw new AustinException("Failed to retrieve console settings for user.");
			currentPageSize = userConfig.getPageSize();
			/* parse sort data */
			String sortData = userConfig.getSortData();
			// The stored sort data is split at the first "|": "Price|X" gives column "Price" and
			// order X, and "Price|" gives "Price" with the ascending default. Data without "|" is
			// taken entirely as the column and keeps the ascending default.
			int num = sortData.indexOf('|');
			if (-1 != num)
			{
			sortCol = StringUtils.checkString(sortData.substring(0, num), "");
			sortOrder = StringUtils.checkString(sortData.substring(num+1), SortingOrderEnum.ASCENDING_ENUM.db);
			}
			else
			sortCol = StringUtils.checkString(sortData, "");
			/* parse out hidden columns */
			hideColumns = userConfig.getHideColumns();
			// StringTokenizer skips empty tokens, so "A||B" gives {A, B} and an empty string gives
			// an empty set.
			StringTokenizer chStr = new StringTokenizer(hideColumns, "|");
			Set hideSet = new HashSet();
			while (chStr.hasMoreTokens())
			{
			hideSet.add(chStr.nextToken());
			}
			/**
			 * Build the table to view table headers.
			 */
			String[] colsInfo;
			// colsInfo first supplies the header labels and is then reused as the row buffer. Its
			// length of 3 or 2 matches the radio, checkbox and name positions that j fills in each
			// row.
			if (canSort)
			{
			colsInfo = new String[]{
			ctx.getMessage(ResourceList.TABLE_INFO_SORT_COLUMN),
			ctx.getMessage(ResourceList.TABLE_INFO_HIDE),
			ctx.getMessage(ResourceList.TABLE_INFO_COLUMN)
			};
			}
			else
			{
			colsInfo = new String[]{
			ctx.getMessage(ResourceList.TABLE_INFO_HIDE),
			ctx.getMessage(ResourceList.TABLE_INFO_COLUMN)
			};
			}
			TableBean templatesTable =
			new TableBean( null
			, ctx
			, subMenu
			, ctx.getMessage(ResourceList.TABLE_INFO_CONFIGURE_TABLE)
			, colsInfo.length
			, colsInfo
			, null
			, "");
			// headers is a "|"-separated list. The first token loses its leading character, tokens
			// that end up empty or equal to a single double quote are skipped, a leading "*"
			// disables the hide checkbox, and with sorting on a trailing "*" adds a sort radio.
			// For example "x*Id*|Name" gives "Id" with hiding disabled and a radio, and "Name"
			// with neither.
			StringTokenizer st = new StringTokenizer(headers, "|");
			int i=0;
			boolean first = true;
			/**
			 * Iterate over every column and set if the user can hide or select sort for a column.
			 */
			while (st.hasMoreTokens())
			{
			String key = StringUtils.checkString(st.nextToken(), "");
			if (first)
			{
			key = key.substring(1); // drop the leading character of the first header
			first = false;
			}
			if (!key.equals("") && !key.equals("\""))
			{
			int j=0;
			boolean disableHide = false;
			// The "*" marker is stripped before the key is used, so the value posted back and
			// matched against hideSet is the bare column name.
			if (key.startsWith("*"))
			{
			disableHide = true;
			key = key.substring(1, key.length());
			}
			if (canSort)
			{
			// Only columns marked with a trailing "*" get a radio. The other columns still fill
			// the first cell with "" so the checkbox and the name stay in the same positions.
			if (key.endsWith("*"))
			{
			key = key.substring(0, key.length()-1);
			colsInfo[j++] = "<input type=radio name=radio_sort  value='"+htmlEncode(key)+"'"+(sortCol.equals(key)?" checked":"")+">";
			}
			else
			{
			colsInfo[j++] = "";
			}
			}
			// The checkbox is pre-checked when the stored hidden set contains this key. Clicking
			// it clears the master box, and a disabled box is not submitted with the form.
			colsInfo[j++] = "<input type=checkbox onClick=uncheckMaster() name=col_hide value='"+htmlEncode(key)+"'"+(hideSet.contains(key)?" checked":"")+ (disableHide?" disabled":"") +">";
			colsInfo[j] = htmlEncode(key);
			templatesTable.addRow(colsInfo);
			}
			i++;
			}
			/**
			 * Add an extra row for 'NONE'.
			 */
			int j=0;
			// The extra NONE row's radio has an empty value and is checked when no sort column is
			// stored. Its master checkbox runs checkAll, which clears the column boxes when the
			// master is checked.
			if (canSort)
			{
			colsInfo[j++] = "<input type=radio name=radio_sort  value=''"+(sortCol.equals("")?"checked":"")+">";
			}
			colsInfo[j++] = "<input type=checkbox name=col_hide_master onClick=checkAll()>";
			colsInfo[j] = ctx.getMessage(ResourceList.TABLE_INFO_NONE);
			templatesTable.addRow(colsInfo);
			out.println(templatesTable.displayTable());
			/**
			 * Build the table information to display page size and sort order
			 */
			String[] defaultInfo ={
			ctx.getMessage(ResourceList.TABLE_INFO_OPTION),
			ctx.getMessage(ResourceList.TABLE_INFO_VALUE)
			};
			// defaultInfo likewise serves first as the header labels and then as the row buffer
			// for each option row.
			TableBean optionsTable =
			new TableBean( null
			, ctx
			, subMenu
			, ctx.getMessage(ResourceList.TABLE_INFO_OTHER_OPTIONS)
			, defaultInfo.length
			, defaultInfo
			, null
			, "");
			// The ascending and descending radios are pre-checked by comparing the stored order
			// with each enum's db value.
			if (canSort)
			{
			defaultInfo[0] = ctx.getMessage(ResourceList.TABLE_INFO_SORTING_ORDER);
			defaultInfo[1] = "<input type=radio name=sort_order  value='"+SortingOrderEnum.ASCENDING_ENUM.db+"' "+(sortOrder.equals(SortingOrderEnum.ASCENDING_ENUM.db)?"checked":"")+">"+ctx.getMessage(ResourceList.TABLE_INFO_ASCENDING)+
			"<input type=radio name=sort_order  value='"+SortingOrderEnum.DESCENDING_ENUM.db+"' "+(sortOrder.equals(SortingOrderEnum.DESCENDING_ENUM.db)?"checked":"")+">"+ctx.getMessage(ResourceList.TABLE_INFO_DESCENDING);
			optionsTable.addRow(defaultInfo);
			}
			// The page-size choices come from two UtilBean ranges joined into one list, each value
			// used as both label and option value. The current size is passed as the preselected
			// value.
			ArrayList temp = UtilBean.getNumberDropDownValues(2, 4, 1);
			temp.addAll(UtilBean.getNumberDropDownValues(5,100, 5));
			String[] pageDropDownVals =(String[]) temp.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
			String pageSizeDropDown = UtilBean.dropDown(ctx, "pageSize", pageDropDownVals, pageDropDownVals, currentPageSize+"", "", false);
			defaultInfo[0] = ctx.getMessage(ResourceList.TABLE_INFO_ROWS_PER_PAGE);
			defaultInfo[1] = pageSizeDropDown;
			optionsTable.addRow(defaultInfo);
			out.println("<br>"+optionsTable.displayTable());
			_writeText(response,out, _wl_block22,  _wl_block22Bytes); 
			// The submit button posts table_config_form, whose onsubmit handler copies the choices
			// into save_config and submits that form instead.
			out.print( String.valueOf( UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "table_config_form" , true, null) ) ); 
			_writeText(response,out, _wl_block23,  _wl_block23Bytes); 
			// save_config posts back to the URL Tools resolves for subMenu, so the save arrives
			// here with doit=save.
			out.print( String.valueOf( Tools.getURL(ctx, subMenu) ) ); 
			_writeText(response,out, _wl_block24,  _wl_block24Bytes); 
			// The headers list is echoed back encoded, so the page rendered after a save can
			// rebuild the same rows.
			out.print( String.valueOf( htmlEncode(headers) ) ); 
			_writeText(response,out, _wl_block25,  _wl_block25Bytes); 
			out.print( String.valueOf( tableId ) ); 
			_writeText(response,out, _wl_block26,  _wl_block26Bytes); 
			out.print( String.valueOf( SortingOrderEnum.ASCENDING_ENUM.db ) ); 
			_writeText(response,out, _wl_block27,  _wl_block27Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block28,  _wl_block28Bytes); 
			try
			{
			// Timing runs in its own try so that a failure here only prints a stack trace and does
			// not trigger the error redirect.
			timer.stop();
			out.println( "sPerformance += \"[Server (ms): "+ timer.getDiff() + "]\";" );
			AustinPerformance.update(subMenu, timer.getDiff());
			}
			catch (java.lang.Throwable t)
			{
			t.printStackTrace();
			}
			_writeText(response,out, _wl_block29,  _wl_block29Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			_writeText(response,out, _wl_block2,  _wl_block2Bytes); 
			_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
			}
			catch (java.lang.Throwable t)	{
 	 	  // Any failure while rendering replaces the output with a script that sends the top
 	 	  // window to the static error page, passing the user's locale setting. When
 	 	  // exception_visible is "true" and the context is Austin, a rendered stack trace is shown
 	 	  // instead. Whichever text results is printed in the finally block.
 	 	  String localeQueryString = com.ibm.ccd.common.util.StringUtils.checkString((String)ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				String sStackTrace = "<script language=\"JavaScript\">\n"+
				"top.document.location.href = \""+
				Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
				localeQueryString + "\"\n" +
				"</script>\n";
				try{
				if(!(t instanceof AustinException)){
				Logger.getLogger("jsp.footer").error("Not an AustinException", t);
				}
				String exceptionVisible = Configuration.getValue("exception_visible",
				"");
				if("true".equals(exceptionVisible) && ctx.isAustin()){
				CharArrayWriter caw = new CharArrayWriter(1000);
				PrintWriter pw = new PrintWriter(caw);
				t.printStackTrace(pw);
				sStackTrace = UtilBean.showError(ctx,caw.toString());
				pw.close();
				}
				} catch(Throwable ex) {
				// Nothing more can be done here.
				} finally {
				out.println(sStackTrace);
				}
				}
				finally
				{
				try
				{
				// Ends the perf log and commits the database context for every rendered request.
				// Any failure rolls back instead, and cleanUp runs again in the inner finally.
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();
				int tranId = ctx.getPerfLog().dump();
				try
				{
				// The profile link is shown only when the session holds a PERF_POPUP entry; it
				// points at the analysis page for the transaction id that dump returned.
				boolean showPerformancePopup = true;
				if ((ctx.getSessionContext().getFromSession("PERF_POPUP")!=null) && (showPerformancePopup==true))
				{
				String popupPageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + tranId;
				String aButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + popupPageURL + "'); return false;\"", false, null);
				out.println(UtilBean.showResult(ctx, "Profile info for " + tranId + " ready at " + aButton));
				}
				}
				catch(Throwable t1)
				{
				Logger.getLogger("jsp.footer").error("Could not display popup", t1);
				}
				ctx.getDBContext().commit();
				}
				catch(Throwable t)
				{
				ctx.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				}
				finally
				{
				ctx.getDBContext().cleanUp();
				}
				// Pairs with the registerJSP call made before rendering.
				com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
				} // End finally
				/*
				 * Forward to the requested JSP, if one was set, passing along its parameters
				 */
				if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
				{
				// Builds the query string from the stored forward parameters in HashMap iteration
				// order; for example {a=1, b=2} may give "?a=1&b=2". The UTF-8 bytes are then
				// reread as ISO8859-1, so each byte becomes one char of the URL.
				StringBuffer forwardQuery = new StringBuffer("");
				HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
				if (null != forwardParams && forwardParams.size() > 0)
				{
				int paramCount = 0;
				for (Map.Entry entry : (Set<Map.Entry>) forwardParams.entrySet())
				{
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				if (paramCount == 0)
				{
				forwardQuery.append("?" + key + "=" + value + "");
				}
				else
				{
				forwardQuery.append("&" + key + "=" + value + "");
				}
				paramCount++;
				}
				}
				String forwardURL = ctx.getGUIContext().getJSPForwardURL()
				+ new String(forwardQuery.toString().getBytes("UTF-8"), "ISO8859-1");
				// The forward URL is cleared before forwarding so later requests in the same
				// session do not forward again.
				ctx.getGUIContext().setJSPForwardURL(null);
				out.clear();
				pageContext.forward(forwardURL);
				return;
				}
				_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
				_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
				_writeText(response,out, _wl_block1,  _wl_block1Bytes); 
		} catch( Throwable t ) { 
      // SkipPageException is passed over silently. For other errors, nested body writers are
      // popped back to the page writer before the container's error handling takes over.
      if( ! ( t instanceof SkipPageException ) ){
			   while( out != null && out != _page_out ) {
				   out = pageContext.popBody();
			   }
			   _releaseTags(tag);
			   pageContext.handlePageException(t);
      }
    }
	}
}
