/*
 * Renders a popup page that lists the sub-specs of the current company, each with an add button
 * that passes the spec id and the request's node path back to the window that opened the popup.
 * _jspService writes fixed markup from static blocks through writeText and prints dynamic values
 * between them. It first gets or creates a session-scoped context and forwards to the login page
 * when the security context is invalid. Otherwise it checks page access, builds the spec table,
 * and turns any failure into an error-page redirect script. The inner finally block then ends the
 * performance log and commits or rolls back the database context. Finally, a forward URL pending
 * on the GUI context sends the request on to that page.
 */
package jsp_servlet._ccd_element;

import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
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

import weblogic.utils.http.HttpParsing;

/**
 * The container calls _isStale on this servlet to learn whether the page or any fragment it
 * includes has changed since it was built.
 */
public final class __subspec_popup extends weblogic.servlet.jsp.JspBase
  	implements weblogic.servlet.jsp.StaleIndicator{

	//
	// Performance optimization
	//
	private static boolean encodedBytesOk = true;
	/**
	 * writeText sends the pre-encoded bytes unchanged only when hasEncodingChanged accepts the
	 * response charset, so this encoding has to match the names that method treats as unchanged.
	 */
	private final static java.lang.String encodedBytesEncoding = "ISO-8859-1";

	/**
	 * The blocks below are written in a fixed order by _jspService, and many of them only make
	 * sense next to their neighbours; this first one is the page's leading comment header.
	 */
	private static final java.lang.String block1Begin = 
"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- "+
"5724-I68\n-\n- (C) Copyright Examplesoft Ltd. 2000, 2006\n-\n- US "+
"Government Users Restricted Rights - Use, duplication, or\n- "+
"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."+
"\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Each block is encoded once when the class loads. encodedBytesOk is declared above the first
	 * of these calls, so a failure recorded by getBytes is not undone by the flag's own
	 * initializer running later.
	 */
	private final static byte[] block1BeginBytes = getBytes(block1Begin);

	private static final java.lang.String block2Begin = "\n";
	private final static byte[] block2BeginBytes = getBytes(block2Begin);

	private static final java.lang.String block3Begin = "\n\n";
	private final static byte[] block3BeginBytes = getBytes(block3Begin);

	private static final java.lang.String block4Begin = "\n\n\n\n";
	private final static byte[] block4BeginBytes = getBytes(block4Begin);

	private static final java.lang.String block5Begin = "\n\n\n";
	private final static byte[] block5BeginBytes = getBytes(block5Begin);

	private static final java.lang.String block6Begin = "\n<html ";
	private final static byte[] block6BeginBytes = getBytes(block6Begin);

	/**
	 * Written into an html tag only when the locale is a bidi region, giving right-to-left layout.
	 */
	private static final java.lang.String block7Begin = " dir=\"RTL\" ";
	private final static byte[] block7BeginBytes = getBytes(block7Begin);

	private static final java.lang.String block8Begin = ">\n";
	private final static byte[] block8BeginBytes = getBytes(block8Begin);

	/**
	 * Opens a script whose show() function displays the selected option's text in a popup. The td
	 * tag is left open here so that fontStyle can be printed inside it before block10 closes the
	 * tag.
	 */
	private static final java.lang.String block9Begin = "\n<script src=\"/js/includefiles/js/tools_js_includ"+
"e.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></scri"+
"pt>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n"+
"_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunct"+
"ion show(obj)\n{   \n    var display='<table><tr><td nowrap ";
	private final static byte[] block9BeginBytes = getBytes(block9Begin);

	/**
	 * The script shows the popup once at zero width to measure the text's scrollWidth, hides it,
	 * then shows it again at the mouse offset using that measured width.
	 */
	private static final java.lang.String block10Begin = "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT:"+
" 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progi"+
"d:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorS"+
"tr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; F"+
"ONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER"+
"-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n  "+
"  display+=obj.options[obj.selectedIndex].text;\n    display+='</td></"+
"tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var "+
"popupBody = oPopup.document.body; \n    // The following popup objec"+
"t is used only to detect what height the\n    // displayed popup obje"+
"ct should be using the scrollHeight property.\n    // This is import"+
"ant because the size of the popup object varies\n    // depending on"+
" the length of the definition text. This first\n    // popup object "+
"is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realW"+
"idth= popupBody.scrollWidth;\n    // Hides the dimension detector popu"+
"p object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;"+
"\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,"+
"realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
	private final static byte[] block10BeginBytes = getBytes(block10Begin);

	/**
	 * Opens an HTML comment that contains a second html tag. As a result, the bidi attribute
	 * written after this block lands inside the comment, and block12 then closes the comment and
	 * opens head and title.
	 */
	private static final java.lang.String block11Begin = "\n<!-- WPC00032497 - removed as duplicate of same"+
" line in login.jsp.include, which\n  -- is included prior to every"+
" include of this file\n  --\n  -- <html ";
	private final static byte[] block11BeginBytes = getBytes(block11Begin);

	private static final java.lang.String block12Begin = ">\n  -->\n<head>\n<title>";
	private final static byte[] block12BeginBytes = getBytes(block12Begin);

	/**
	 * Ends the title and opens the charset value of the meta tag, which is filled from
	 * Const.CHARSET_VALUE.
	 */
	private static final java.lang.String block13Begin = "</title>\n<meta http-equiv=\"Content-Type\" content="+
"\"text/html; charset=";
	private final static byte[] block13BeginBytes = getBytes(block13Begin);

	private static final java.lang.String block14Begin = "\">\n";
	private final static byte[] block14BeginBytes = getBytes(block14Begin);

	private static final java.lang.String block15Begin = "\n<script src=\"/js/tools.js\"></script>\n";
	private final static byte[] block15BeginBytes = getBytes(block15Begin);

	private static final java.lang.String block16Begin = "\n<script type=\"text/javascript\" src=\"/menu4/j"+
"s/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4"+
"/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src="+
"\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\""+
"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSh"+
"eet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel"+
"=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction ny"+
"i() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4"+
"/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.p"+
"rototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</scri"+
"pt>\n\n\n";
	private final static byte[] block16BeginBytes = getBytes(block16Begin);

	private static final java.lang.String block17Begin = "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doIn"+
"itialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <bo"+
"dy bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
	private final static byte[] block17BeginBytes = getBytes(block17Begin);

	/**
	 * This block and block19 wrap bodyOnload in a single-quoted onload attribute, so a single
	 * quote inside that value would end the attribute early.
	 */
	private static final java.lang.String block18Begin = "  \n<body bgcolor=\"#FFFFFF\" onload='";
	private final static byte[] block18BeginBytes = getBytes(block18Begin);

	private static final java.lang.String block19Begin = "'>\n";
	private final static byte[] block19BeginBytes = getBytes(block19Begin);

	private static final java.lang.String block20Begin = "\n<script language=\"JavaScript\">\n    setLastPostTi"+
"me();\n    var pagectx = new Object();\n</script>\n\n\n\n";
	private final static byte[] block20BeginBytes = getBytes(block20Begin);

	private static final java.lang.String block21Begin = "\n<script src=\"/js/includefiles/ccd_element/subspec_"+
"popup_jsp_include.jsp\"></script>\n";
	private final static byte[] block21BeginBytes = getBytes(block21Begin);

	private static final java.lang.String block22Begin = "\n\n<p>\n\n";
	private final static byte[] block22BeginBytes = getBytes(block22Begin);

	/**
	 * add_subspec_form hands the id and path to opener.add_sub_spec and closes the popup. If the
	 * opener is gone or closed, it shows an alert instead and still closes.
	 */
	private static final java.lang.String block23Begin = "\n\n<script language=\"JavaScript\">\n    function isHere("+
") {\n        if (opener == null || opener.closed)\n           return fals"+
"e;\n        return true;\n    }\n\nfunction add_subspec_form(id, path)"+
" {\n    returnToParent(id, path);\n    self.close();\n    return false;\n"+
"}\n\n\nfunction returnToParent(id, path) {\n    if (!isHere())\n\t\t\talert("+
"SUBSPEC_POPUP.SOURCE_WINDOW_CLOSED_JS);\n    else\n        opener.add_su"+
"b_spec(id, path);\n}\n\n</script>\n\n";
	private final static byte[] block23BeginBytes = getBytes(block23Begin);

	/**
	 * Starts a script that records the client-side load time. The server time line is printed
	 * right after this block, and block25 closes the script and the body.
	 */
	private static final java.lang.String block24Begin = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = "+
"\"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"+
"";
	private final static byte[] block24BeginBytes = getBytes(block24Begin);

	private static final java.lang.String block25Begin = "\n// alert(sPerformance);\n</script>\n\n  </body>\n";
	private final static byte[] block25BeginBytes = getBytes(block25Begin);

	/**
	 * Returns null and clears encodedBytesOk if the fixed encoding is unsupported. writeText
	 * checks that flag, so a null byte array is never written.
	 */
	private static byte[] getBytes(String inputString) {
		try {
			return inputString.getBytes(encodedBytesEncoding);
		} catch (java.io.UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}	
	//
	// Performance optimization - end
	//

	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SUB_SPEC_POPUP;
	static final java.lang.String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_eleme"+
"nt/subspec_popup.jsp#1 $";
	static final java.lang.String cvsTagName = "$Name:  $";
/**
 * Instance logger, used only when building the spec listing fails.
 */
Logger logger = Logger.getLogger("jsp.subspec_popup");

  /**
   * Walks from the given tag up through its parents, calling release on classic Tag instances and
   * ignoring their exceptions. SimpleTag instances are only stepped past to reach their parent.
   */
  private static void releaseTags(JspTag tag) {
    while (tag != null) {
        if (tag instanceof Tag) {
	  	Tag t = (Tag) tag;
	  	// The parent is read before release is called, because release may clear the tag's state.
	  	tag = ((Tag) tag).getParent();
	  	try {
              	t.release();
	  	} catch (Exception e) {}
	} else {
      		tag = ((SimpleTag) tag).getParent();
	}
    }
}
	private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Uses the servlet context as the staleness checker for the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page or any of its five included fragments is reported stale
   * against its recorded build timestamp. It returns false only when all six checks pass.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
  	if (checker.isResourceStale("/ccd_element/subspec_popup.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
  	if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
  	if (checker.isResourceStale("//utils/header-popup.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
  	if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
  	if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
  	if (checker.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
		return false;
  }

	//
	// Performance optimization
	//
	private static void writeText(javax.servlet.ServletResponse response, 
				     javax.servlet.jsp.JspWriter out, 
				     java.lang.String text, byte[] bytes)
		throws java.io.IOException {
		
		// Fast path: raw pre-encoded bytes go out through the container's byte writer. Otherwise
		// the text is printed, and the writer encodes it in the response's actual charset.
		if (encodedBytesOk && !hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter) out).write(bytes, 
								      text);
		} else {
			out.print(text);
		}
		return;
	}

	/**
	 * Returns false only for the four single-byte Latin or ASCII charset names listed. Any other
	 * name, or null, counts as changed; for example, "UTF-8" yields true, so writeText prints the
	 * text instead.
	 */
	private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
		String encoding = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding)
		    || "ISO8859_1".equals(encoding) ||
		    "ASCII".equals(encoding)) {
			return false;
		} else if ("ISO-8859-1".equals(encoding)) {
			return false;
		}
		return true;
	}	


	//
	// Performance optimization - end
	//

	// Escapes a value for a double-quoted JavaScript string inside a single-quoted HTML attribute
	private static String escapeForJsAttribute(String value) {
		// A null value becomes empty, so string concatenation never inserts the word null into the
		// script.
		if (value == null) {
			return "";
		}
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20) {
				escaped.append(String.format("\\u%04x", (int) c));
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Creates the session if needed and renders the whole page. Every exit path goes through a
	 * forward, the error redirect script or the closing blocks.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException{

		getServletConfig().getServletContext();
		JspTag tag = null;	
		__subspec_popup page = this;
		// Uses a session, an 8 KB buffer and autoflush. The later out.clear calls and forwards
		// rely on nothing having been flushed yet, which holds while output stays within the
		// buffer.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, 
		request, response, null, true, 8192, 
		true);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter initOut = out;
		HttpSession session = request.getSession(true);

		try {
			writeText(response, out, block1Begin, block1BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block4Begin, block4BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block5Begin, block5BeginBytes);
			com.ibm.ccd.common.context.AustinContext context = null;

			// Locking on the session keeps two concurrent requests in the same session from each
			// creating a context and one replacing the other.
			synchronized(session) {
			context = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
			if (context == null) {
				context = new com.ibm.ccd.common.context.AustinContext();
				pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
			}
			}

			writeText(response, out, block6Begin, block6BeginBytes);
			if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
			writeText(response, out, block7Begin, block7BeginBytes);
			}
			writeText(response, out, block8Begin, block8BeginBytes);

			// All later parameter and attribute reads go through this wrapper rather than the raw
			// request.
			HttpServletRequest request2 = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
			boolean showPerf = true;
			String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(request2.getParameter("trigo_login"), null);
	

			// The context is initialized from the request only when a trigo_login parameter is
			// present.
			if (null != trigoLogin) {
			context.initializeContextFromRequest(request2);
			}

			// When the security context is invalid, a return URL is recorded only for the secure
			// invoker page or a login request, and the request is forwarded to the login page.
			// This return comes before the try block, so the performance log and database cleanup
			// below do not run on this path.
			if (!context.getSecurityContext().isValid()) {
			String forwardURL = (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)? request2.getRequestURI() + "?" + request2.getQueryString(): null;
			context.getGUIContext().setJSPForwardURL(forwardURL);
			writeText(response, out, block2Begin, block2BeginBytes);
			// Discards the buffered output so the forward can replace it.
			out.clear();
			String url = com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

			String[][] params = (String[][])(new String[0][]);
			String enc = request2.getCharacterEncoding(); 
			if (enc == null) {
				enc = "ISO-8859-1";
			} 
			
			if (params.length == 0) {
				pageContext.forward(url);
				return;
			}
			pageContext.forward(HttpParsing.makeURI(url, params, enc));
			return; 
			}

			try {
				// Registers the page with the thread; the matching unregisterThread runs after the
				// finally block below.
				com.ibm.ccd.common.util.FuzaoThread.registerJSP(context.getPageURL(subMenu));
				// The performance log is reset and begun here; its matching end call is in the
				// finally block.
				context.getPerfLog().reset();
				context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

				//** Security checks have been built into the following code.**//
				//**Be sure to modify the following to fit the requirements**//
				//**of your logic.**//
			 
				int objectActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");
				// Access is looked up for the page id plus "__view", then forced to granted for
				// the enterprise view action and for any action ending in PANE__view or
				// SERVER__view.
				boolean authFlagZero = context.getSecurityContext().hasAccess(objectActionId);

				//
				// Let page access rules pass on trigo enterprise, pane and server pages
				// 
				if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
				    || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
				    || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")
				    ) {
					authFlagZero = true;
				} 

				// A page is allowed if access was granted or if subMenu is one of the listed
				// exempt page objects.
				boolean pageAllowed = (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) 
					|| (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) 
					|| (authFlagZero) 
					|| (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) 
					|| (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)
					|| (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
					|| (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);

				// austinOnly is true only when the page is flagged that way and the context is not
				// Austin.
				boolean austinOnly = context.getPageAustinOnlyFlag(subMenu)? !(context.isAustin()): false;
				// A disallowed page marks the context invalid unless its page id starts with
				// HELP_. The rest of this request still renders.
				if ((!pageAllowed || (austinOnly))
				   && context.getPageId(subMenu).indexOf("HELP_") != 0) {
					context.setValid(false); 
				}

				context.getGUIContext().setCurrentSubMenu(subMenu); 
				context.getCompanyId();
			
				writeText(response, out, block3Begin, block3BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block3Begin, block3BeginBytes);
				writeText(response, out, block2Begin, block2BeginBytes);
				writeText(response, out, block3Begin, block3BeginBytes);

	// fontStyle stays empty unless the GB18030_enabled setting is "on". It is printed into the td
	// of the show() popup.
	java.lang.String fontStyle = ""; 
	if (com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled", "off").equals("on")) {
		fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\""; }

			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block9Begin, block9BeginBytes);
			out.print(String.valueOf(fontStyle));
			writeText(response, out, block10Begin, block10BeginBytes);
  
	// Server timing runs from here to the stop call near the end of the page.
	com.ibm.ccd.perf.common.AustinTimer _perf = new com.ibm.ccd.perf.common.AustinTimer();

	//
	// Quick and dirty support for a language parameter of the
	// form language_country_variant.
	//
	if (null != request2.getParameter("language")) {

		// Splits language_country_variant on underscores. For example, "fr_CA" gives language fr,
		// country CA and an empty variant, while "en" gives only the language. StringTokenizer
		// skips empty tokens, so "_CA" yields language CA.
		String localeStr = request2.getParameter("language");
		String country = "";
		String language = "";
		String variant = "";
		StringTokenizer st = new StringTokenizer(localeStr, "_");

		if (st.hasMoreTokens()) {
			language = st.nextToken();
			if (st.hasMoreTokens()) {
				country = st.nextToken();
				if (st.hasMoreTokens()) {
					variant = st.nextToken();
				}
			}
		}
		// The context is session-scoped, so this locale remains set for later requests in the same
		// session.
		context.getLocaleContext().setLocale(new java.util.Locale(language, country, variant));
	}

			// The bidi check is repeated after the language parameter may have changed the locale.
			writeText(response, out, block11Begin, block11BeginBytes);
			if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())) {
			writeText(response, out, block7Begin, block7BeginBytes);
			}
			writeText(response, out, block12Begin, block12BeginBytes);
			out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.displayTitle(context, subMenu)));
			writeText(response, out, block13Begin, block13BeginBytes);
			out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE ));
			writeText(response, out, block14Begin, block14BeginBytes);
			out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));
			writeText(response, out, block15Begin, block15BeginBytes);
			writeText(response, out, block16Begin, block16BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			out.print( String.valueOf(context.getGUIContext().getLook().getStyleSheet()) );
			writeText(response, out, block2Begin, block2BeginBytes);
			out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(context) ) );
			writeText(response, out, block17Begin, block17BeginBytes);
    
	// onload always calls doInitialStuff() and then appends any script stored in the
	// header-popup-onload-js request attribute.
	String bodyOnload = "doInitialStuff();";
	String headerOnloadJs = (String)request2.getAttribute("header-popup-onload-js");
	if (headerOnloadJs != null) {
		bodyOnload = bodyOnload + headerOnloadJs;
	}

			writeText(response, out, block18Begin, block18BeginBytes);
			out.print( String.valueOf( bodyOnload ) );
			writeText(response, out, block19Begin, block19BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block20Begin, block20BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block21Begin, block21BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);

try {

	// The node path is unescaped, then passed through checkString with an empty string as the
	// default.
	String nodePath = com.ibm.ccd.common.util.StringUtils.checkString(  com.ibm.ccd.common.util.StringUtils.unescapeEntities(  request2.getParameter("nodepath") ), "" );

	out.println( context.getMessage( com.ibm.ccd.common.locale.ResourceList.SPEC_INFO_PLEASE_CHOOSE_SUB_SPEC ).toString() );

	// This array first holds the column labels and sets the table's column count. The same array
	// is then refilled for each row and passed to addRow.
	String[] cells = {  context.getMessage( com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_NAME ).toString(), 
						context.getMessage( com.ibm.ccd.common.locale.ResourceList.CATALOG_INFO_ACTION ).toString(), 
					   };

	String title = context.getMessage( com.ibm.ccd.common.locale.ResourceList.SPEC_INFO_AVAILABLE_SUB_SPECS).toString();

	TableBean table = new TableBean( request2, context, subMenu, title, cells.length, null, null);

	// Each returned row holds a numeric spec id in column 0 and the spec name in column 1.
	String[][] specs = com.ibm.ccd.common.db.QueryExec.getSpecsByCompanyAndType( context, 
		context.getCompanyId(), 
		-2, 
		com.ibm.ccd.common.enums.gen.SpecAttributeEnum.TYPE_ENUM.db,		
		com.ibm.ccd.common.enums.gen.SpecTypeEnum.SUB_SPEC_ENUM.db);

	if( specs != null && specs.length > 0 ) {

		for( int i = 0; i < specs.length; i++ ) {

			// A non-numeric id throws NumberFormatException here, which the catch below logs and
			// prints.
			int specId = Integer.parseInt( specs[i][0] );
			cells[0] = specs[i][1];
			cells[1] = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS( context, context.getImage( com.ibm.ccd.common.locale.ResourceList.SPECS_IMAGE_ADD_SPEC_NODE ), "onclick='add_subspec_form(\"" + specId + "\", \"" + escapeForJsAttribute(nodePath) + "\"); return false;'", true, null );

			table.addRow( cells );
		}

		out.println( table.displayTable() );

	} else {
		
			// A null or empty result shows a no-sub-specs message instead of the table.
			out.println( context.getMessage( com.ibm.ccd.common.locale.ResourceList.SPEC_INFO_NO_SUB_SPECS_AVAILABLE ).toString() );
	}

} catch( Exception e ) { 
	// A failure in the listing is logged and printed into the page, and rendering continues with
	// the closing blocks.
	logger.error("", e );
	out.println( e );
}

			writeText(response, out, block22Begin, block22BeginBytes);
			// Adds a button that closes the popup.
			out.print( String.valueOf( com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(context, context.getMap( com.ibm.ccd.common.locale.ResourceList.COMMON_MAP_CLOSE_WINDOW ), "onClick='self.close();return false;'", true) ) );
			writeText(response, out, block23Begin, block23BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block24Begin, block24BeginBytes);
			// Timing failures are printed and ignored, so the script and body closing blocks are
			// still written.
			try {
				_perf.stop();
				// Appended inside the script opened by block24, so sPerformance holds both the
				// client and server times.
				out.println("sPerformance += \"" + "[" + "Server (ms): " + _perf.getDiff() + "]" + "\";");
				com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, _perf.getDiff());
			} catch (java.lang.Throwable _ignore_me) {
			_ignore_me.printStackTrace();
			}

			writeText(response, out, block25Begin, block25BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block3Begin, block3BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
    
	} catch (java.lang.Throwable _ignore_exception) {
		// Any throwable from the main body leads to a script that redirects the top window to the
		// static error page, with the user's locale setting passed in the query.
		String locale = com.ibm.ccd.common.util.StringUtils.checkString( context.getSecurityContext().getUserSettingValue( com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "" );
		String html = "<script language=\"JavaScript\">\ntop.document.location.href = \"" +com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" + "</script>\n";

		try {
				// Only throwables that are not AustinException are logged here.
				if (!(_ignore_exception instanceof com.ibm.ccd.common.error.AustinException))
					Logger.getLogger("jsp.footer").error("Not an AustinException", _ignore_exception);	
				// When exception_visible is "true" and the context is Austin, the redirect is
				// replaced by a rendered stack trace.
				if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && context.isAustin()) {
						java.io.CharArrayWriter ba = new java.io.CharArrayWriter(1000);
						java.io.PrintWriter pw = new java.io.PrintWriter(ba);
						_ignore_exception.printStackTrace(pw);
						html = com.ibm.ccd.common.jspTools.UtilBean.showError(context, ba.toString());
						pw.close();	
				}
			} catch (java.lang.Throwable e2) {
		} finally {
				// Printed from a finally block, so the original redirect script still goes out
				// even if building the detailed error fails.
				out.println(html);
			}
	} finally {
		{
		try {

			// Cleans up the database context, then ends the performance log and prepares a
			// transaction so the dump can be written. The returned profile id is used for the
			// profile button.
			context.getDBContext().cleanUp();

			context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
			context.getDBContext().useTransaction();

			int profile_id = context.getPerfLog().dump();
			try {
				// The profile button appears only when the session holds a PERF_POPUP entry.
				if (context.getSessionContext().getFromSession("PERF_POPUP") != null && showPerf) {
					String url = com.ibm.ccd.common.menu.Tools.getURL(context, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +  "?profile_id=" + profile_id;
					
					String profileButton = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
					out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(context, "Profile info for " + profile_id + " ready at " + profileButton));
				}
			} catch (java.lang.Throwable e) {
				Logger.getLogger("jsp.footer").error("Could not display popup", e); 
			}
			// Any failure in this block rolls back instead of committing. cleanUp then runs again
			// either way.
			context.getDBContext().commit();
		} catch (java.lang.Throwable ex) { 
				context.getDBContext().rollback();
				ex.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", ex); 
		} finally {
				context.getDBContext().cleanUp();
		}
	
	
	
}

	// Pairs with registerJSP above and runs once the finally block completes normally.
	com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
	}

	// A forward left pending on the GUI context is carried out after rendering, replacing the
	// buffered output.
	String nextPage = "";
	if (null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet()) { 
		StringBuffer postFix = new StringBuffer("");
		HashMap params = context.getGUIContext().getJSPForwardParams();
		if (null != params && params.size()!=0) {
			int i = 0;
			Object key;
			String value;
			// The first entry is prefixed with ? and the others with &, in HashMap iteration
			// order. For example, {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1".
			for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
				key = (String)entry.getKey();
				value = (String)entry.getValue();
				if (i == 0) {
					postFix.append("?" + key + "=" + value +"");
				} else {	
					postFix.append("&" + key + "=" + value +"");
				} 
				i++;
			} 
		}
		// The query is encoded as UTF-8 bytes and read back as ISO8859-1, so each UTF-8 byte
		// becomes one char of the URL.
		nextPage = context.getGUIContext().getJSPForwardURL() + new String(postFix.toString().getBytes("UTF-8"), "ISO8859-1"  );
		// The forward URL is cleared so the next request on this session context does not repeat
		// it.
		context.getGUIContext().setJSPForwardURL(null);
		out.clear();
		pageContext.forward(nextPage);
		return; 
	} 

			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block2Begin, block2BeginBytes);
			writeText(response, out, block5Begin, block5BeginBytes);
			
		} catch (java.lang.Throwable t) {
			// SkipPageException ends the page silently. Any other throwable unwinds nested body
			// writers back to the original writer, releases tags and goes to the container's page
			// exception handler.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != initOut) {
					out = pageContext.popBody();
					
				}
				releaseTags(tag);
				pageContext.handlePageException(t);
			}
		}
		

	}
}
