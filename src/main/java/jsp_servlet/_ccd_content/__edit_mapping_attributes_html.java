/*
 * Serves the page for viewing and editing an item's location attributes in a single category,
 * inside a dialog opened by another window. Each request gets or creates the session's
 * AustinContext, sends users without a valid login to the login page, and checks page access. It
 * then copies posted field values into the work entry's item, applies the requested action (save,
 * group-inheritance toggle, add or delete an occurrence) and renders the form that posts back to
 * this same page. A finally block always closes the database context and performance log, and a
 * pending JSP forward set on the GUI context is followed last.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.view.LocationAttributesUiHelper;
import com.ibm.ccd.content.widgets.WorkEntryHolder;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.content.widgets.WorkflowStepScreen;
import com.ibm.ccd.content.widgets.WorkflowWorkListHolder;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Generated servlet class for JSP
 *  /ccd_content/edit_mapping_attributes_html.jsp
 *  Generated from a WebLogic Server JSP Compiler
 */
public final class __edit_mapping_attributes_html extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Page identifier shared by every request and instance. It drives the login-forward decision,
     * the permission lookup, the performance-log label and the current submenu set on the GUI
     * context.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES;

    /**
     * Per-instance logger used only by the inner catch-all that prints the stack trace into the
     * page.
     */
    Logger logger = Logger.getLogger("jsp.edit_mapping_attributes_html");

	private static JspFunctionMapper _jspx_fnmap =JspFunctionMapper.getInstance();
	/**
	 * Walks from the given tag up through its parents. Classic tags are released, and any
	 * exception from release() is swallowed so the walk still reaches the outermost tag. Simple
	 * tags are only stepped over, since they have no release(). A null start does nothing.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag){
		while (tag != null) {
			if (tag instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag classicTag = (javax.servlet.jsp.tagext.Tag)tag;
				tag = classicTag.getParent();
				try{
					classicTag.release();
				} catch ( Exception e ){ /*ignore*/ }
			}
			else {
				javax.servlet.jsp.tagext.SimpleTag simpleTag = (javax.servlet.jsp.tagext.SimpleTag)tag;
				tag = simpleTag.getParent();
			}
		}
	}

    /**
     * Reports the page as stale by delegating to the static check with the servlet context, which
     * the container is expected to provide as a StaleChecker.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself, then each of the three included fragments, and returns true as soon
     * as any one of them reports a change. It returns false only when all four are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
        if(sc.isResourceStale("/ccd_content/edit_mapping_attributes_html.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")){
            return true;
        }
        if(sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")){
            return true;
        }
        if(sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")){
            return true;
        }
        if(sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")){
            return true;
        }
        return false;
    }

    /**
     * Writes a static text block. While the pre-encoded bytes are usable and the response still
     * uses a compatible encoding, the cached bytes go straight to the ByteWriter. Otherwise the
     * string is printed and encoded by the writer at write time.
     */
    private static void _writeText(ServletResponse s, JspWriter w, String text, byte[] bText) throws java.io.IOException { 
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(s)) { 
            ((weblogic.servlet.jsp.ByteWriter)w).write(bText,text); 
        } else { 
            w.print(text); 
        } 
    }
    /**
     * Returns false only for the encoding the byte blocks were built with and for three
     * single-byte names. For example, a response set to UTF-8 gives true, so every block falls
     * back to print.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse s) { 
        String encoding = s.getCharacterEncoding(); 
        return !(_WL_ORIGINAL_ENCODING.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding) || _WL_ORIGINAL_ENCODING.equals(encoding)); 
    } 
    /**
     * Encodes a static block once at class load. If the encoding is unsupported, it turns off the
     * byte path for the whole class and returns null, so the null arrays are never passed to the
     * ByteWriter.
     */
    private static byte[] _getBytes(String s) { 
        try { 
            return s.getBytes(_WL_ORIGINAL_ENCODING); 
        } catch (java.io.UnsupportedEncodingException e) { 
            _WL_ENCODED_BYTES_OK = false; 
            return null; 
        } 
    } 

    // escapes a value for use inside a quoted HTML attribute
    private static String escapeAttr(String value) {
        // Null is passed through, so callers that wrap the result in String.valueOf print the text
        // null.
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        // Replaces each of the five HTML-special characters with its entity and copies every other
        // character unchanged. For example, a"b<c becomes a&quot;b&lt;c. Escaping the single quote
        // matters because enPath is written inside a single-quoted value.
        for (int idx = 0; idx < value.length(); idx++) {
            char c = value.charAt(idx);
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
     * Declared before the byte blocks so its initializer runs first. Any _getBytes failure during
     * the later block initializers can then set it to false without being reset to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true; 
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private final static java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n";
    private final static byte[]  _wl_block0Bytes = _getBytes(_wl_block0);

    private final static java.lang.String  _wl_block1 ="     \n";
    private final static byte[]  _wl_block1Bytes = _getBytes(_wl_block1);

    private final static java.lang.String  _wl_block2 ="\n";
    private final static byte[]  _wl_block2Bytes = _getBytes(_wl_block2);

    private final static java.lang.String  _wl_block3 ="\n\n";
    private final static byte[]  _wl_block3Bytes = _getBytes(_wl_block3);

    private final static java.lang.String  _wl_block4 ="\n\n\n";
    private final static byte[]  _wl_block4Bytes = _getBytes(_wl_block4);

    private final static java.lang.String  _wl_block5 ="\n<html ";
    private final static byte[]  _wl_block5Bytes = _getBytes(_wl_block5);

    /**
     * Inserted into the html start tag only when the user's locale is a bidirectional region.
     */
    private final static java.lang.String  _wl_block6 =" dir=\"RTL\" ";
    private final static byte[]  _wl_block6Bytes = _getBytes(_wl_block6);

    private final static java.lang.String  _wl_block7 =">\n";
    private final static byte[]  _wl_block7Bytes = _getBytes(_wl_block7);

    private final static java.lang.String  _wl_block8 =">\n<head>\n    ";
    private final static byte[]  _wl_block8Bytes = _getBytes(_wl_block8);

    private final static java.lang.String  _wl_block9 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private final static byte[]  _wl_block9Bytes = _getBytes(_wl_block9);

    private final static java.lang.String  _wl_block10 ="\n    ";
    private final static byte[]  _wl_block10Bytes = _getBytes(_wl_block10);

    /**
     * Ends in the middle of a JavaScript assignment. The spell-check literal printed next and the
     * following block complete the statement.
     */
    private final static java.lang.String  _wl_block11 ="\n    <script src=\"/js/ignore_length_check.jsp\"></script>\n    <script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n    <link type=\"text/css\" rel=\"StyleSheet\" href=\"/css/ui.css\">\n    <link rel=stylesheet href=\"/css/tab_style.css\" type=\"text/css\">\n    \n    <script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n    <script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n    <script type=\"text/javascript\" src='/js/tabs.js'></script>\n    <script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n    <script src=\"/js/uicomponents/editors.js\"></script>\n    <script src=\"/js/tools.js\"></script>\n    <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n    <script src=\"/js/includefiles/js/light_ui_js_include.jsp\"></script>\n    <script src=\"/js/light_ui.js\"></script>\n    <script src=\"/js/includefiles/js/light_ui_location_js_include.jsp\"></script>\n    <script src=\"/js/light_ui_location.js\"></script>\n    <script>\n        UI=LightUI;\n        UI.spellcheckEnabled = ";
    private final static byte[]  _wl_block11Bytes = _getBytes(_wl_block11);

    private final static java.lang.String  _wl_block12 =";\n    </script>\n\n    ";
    private final static byte[]  _wl_block12Bytes = _getBytes(_wl_block12);

    private final static java.lang.String  _wl_block13 ="\n\n    \n    <script>\n    ";
    private final static byte[]  _wl_block13Bytes = _getBytes(_wl_block13);

    private final static java.lang.String  _wl_block14 =" setValidationErrs(";
    private final static byte[]  _wl_block14Bytes = _getBytes(_wl_block14);

    private final static java.lang.String  _wl_block15 ="); ";
    private final static byte[]  _wl_block15Bytes = _getBytes(_wl_block15);

    /**
     * Starts the script globals for the client code: the escaped display path, the tree and
     * category ids, and the read-only flag.
     */
    private final static java.lang.String  _wl_block16 ="\n    var g_displayPath = '";
    private final static byte[]  _wl_block16Bytes = _getBytes(_wl_block16);

    private final static java.lang.String  _wl_block17 ="';\n    var g_ctrId = ";
    private final static byte[]  _wl_block17Bytes = _getBytes(_wl_block17);

    private final static java.lang.String  _wl_block18 =";\n    var g_catId = ";
    private final static byte[]  _wl_block18Bytes = _getBytes(_wl_block18);

    private final static java.lang.String  _wl_block19 =";\n    var g_ro = ";
    private final static byte[]  _wl_block19Bytes = _getBytes(_wl_block19);

    /**
     * Closes the head, opens the body and starts the form that posts back to this page. The
     * default doit value is save, so a plain submit saves.
     */
    private final static java.lang.String  _wl_block20 =";\n\n    </script>\n\n    </head>\n    <body class=\"An\">\n\n<script>LightUI.ib()</script>\n    <div>\n\n\n\n<!-- <div id='pagesize' style='position:absolute;background-color:infobackground'></div> -->\n\n<form id=\"dataForm\" action=\"/ccd_content/edit_mapping_attributes_html.jsp\" method=\"post\">\n<input type=\"hidden\" name=\"doit\" value=\"save\">\n<input type=\"hidden\" name=\"ctrId\" value=\"";
    private final static byte[]  _wl_block20Bytes = _getBytes(_wl_block20);

    private final static java.lang.String  _wl_block21 ="\">\n<input type=\"hidden\" name=\"catId\" value=\"";
    private final static byte[]  _wl_block21Bytes = _getBytes(_wl_block21);

    private final static java.lang.String  _wl_block22 ="\">\n<input type=\"hidden\" name=\"lastCatId\" value=\"";
    private final static byte[]  _wl_block22Bytes = _getBytes(_wl_block22);

    private final static java.lang.String  _wl_block23 ="\">\n<input type=\"hidden\" name=\"stepId\" value=\"";
    private final static byte[]  _wl_block23Bytes = _getBytes(_wl_block23);

    private final static java.lang.String  _wl_block24 ="\">\n<input type=\"hidden\" name=\"caId\" value=\"";
    private final static byte[]  _wl_block24Bytes = _getBytes(_wl_block24);

    private final static java.lang.String  _wl_block25 ="\">\n<input type=\"hidden\" name=\"tabName\" value=\"";
    private final static byte[]  _wl_block25Bytes = _getBytes(_wl_block25);

    private final static java.lang.String  _wl_block26 ="\">\n<input type=\"hidden\" name=\"fid\" value=\"\">\n<input type=\"hidden\" name=\"ro\" value=\"";
    private final static byte[]  _wl_block26Bytes = _getBytes(_wl_block26);

    private final static java.lang.String  _wl_block27 ="\">\n<input type=\"hidden\" name=\"qty\" value=\"1\">\n<input type=\"hidden\" name=\"sTopWidgetName\" value=\"";
    private final static byte[]  _wl_block27Bytes = _getBytes(_wl_block27);

    private final static java.lang.String  _wl_block28 ="\">\n<input type=\"hidden\" name=\"sTopWidgetType\" value=\"";
    private final static byte[]  _wl_block28Bytes = _getBytes(_wl_block28);

    /**
     * Ends with an open hidden-input name. The page prints the name and then its value between
     * this block and the next one.
     */
    private final static java.lang.String  _wl_block29 ="\">\n<input type=\"hidden\" name=\"isDirty\" value=\"\">\n<input type=\"hidden\" name=\"bStopUiSaveIntoItem\" value=\"false\">\n<input type=\"hidden\" name=\"";
    private final static byte[]  _wl_block29Bytes = _getBytes(_wl_block29);

    private final static java.lang.String  _wl_block30 ="\" value=\"";
    private final static byte[]  _wl_block30Bytes = _getBytes(_wl_block30);

    private final static java.lang.String  _wl_block31 ="\">\n\n  ";
    private final static byte[]  _wl_block31Bytes = _getBytes(_wl_block31);

    /**
     * These hidden values use single quotes, which escapeAttr also escapes.
     */
    private final static java.lang.String  _wl_block32 ="\n<input type=\"hidden\" name=\"enPath\" value='";
    private final static byte[]  _wl_block32Bytes = _getBytes(_wl_block32);

    private final static java.lang.String  _wl_block33 ="'>\n<input type=\"hidden\" name=\"start\" value='";
    private final static byte[]  _wl_block33Bytes = _getBytes(_wl_block33);

    private final static java.lang.String  _wl_block34 ="'>\n\n\n<div class=\"ui-error\">\n   ";
    private final static byte[]  _wl_block34Bytes = _getBytes(_wl_block34);

    private final static java.lang.String  _wl_block35 ="\n</div>\n\n<script>\n    if (";
    private final static byte[]  _wl_block35Bytes = _getBytes(_wl_block35);

    /**
     * Once bSaved has been printed into the condition, a successful save clears the dirty flag
     * both in the page and on the opener window passed in the dialog arguments.
     */
    private final static java.lang.String  _wl_block36 =")\n    {\n       app.setDirty (false);\n       window.dialogArguments['opener'].__isDirty = false;\n    }\n    function setDirty()\n    {\n        window.dialogArguments['opener'].__isDirty = true;\n    }\n</script>\n\n</form>\n</div>\n</body>\n</html>\n\n    ";
    private final static byte[]  _wl_block36Bytes = _getBytes(_wl_block36);


    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException{
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag _activeTag = null;
		// Requests a page context that needs a session, has no error page, uses an 8192-character
		// buffer and flushes automatically.
		javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter _originalOut = out;
    

	// Sets the same charset the byte blocks were encoded with, so _hasEncodingChanged stays false
	// and the cached bytes are used.
	response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

	// Creates a session when none exists, so the synchronized block below always has a monitor to
	// lock on.
	HttpSession session = request.getSession(true);

	 
	try { 
      _writeText(response,out,_wl_block0,_wl_block0Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block4,_wl_block4Bytes);

  Object synchObject = null;
  AustinContext austin = null;
  
  // Locking on the session means that two concurrent first requests cannot each create and store
  // their own AustinContext.
  synchronized (session)
  { 
	austin = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austin == null){
      austin = new AustinContext();
      pageContext.setAttribute("ctx", austin, PageContext.SESSION_SCOPE);
    }
  } 

      _writeText(response,out,_wl_block5,_wl_block5Bytes);

	// The bidi check depends on the context's locale, so it can only run after the context has
	// been obtained.
	if(LocaleUtils.isBidiRegion(austin.getLocaleContext().getLocale())) {
      _writeText(response,out,_wl_block6,_wl_block6Bytes);
}
      _writeText(response,out,_wl_block7,_wl_block7Bytes);

	 // All parameters below are read through this wrapper rather than through the raw request.
	 HttpServletRequest fuzaoReq = new FuzaoRequest(request);

	// Never reassigned, so the performance popup later depends only on the PERF_POPUP session
	// value.
	boolean doItFlag = true;

    String trigoLogin = fuzaoReq.getParameter("trigo_login");
    trigoLogin = StringUtils.checkString(trigoLogin, null);
    
    // A non-empty trigo_login parameter, after normalization, makes the context initialize itself
    // from this request before the security check.
    if (null != trigoLogin ) 
    { 
        austin.initializeContextFromRequest(fuzaoReq);   
    }
	
	if (!austin.getSecurityContext().isValid())
	{
		String url = null;
		// The current URL is remembered only for the secure-invoker page or a trigo_login request.
		// Otherwise null is stored, so no return target is kept.
		if ( (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || ( null != trigoLogin) )
		{
			String qs = fuzaoReq.getQueryString();
			url = fuzaoReq.getRequestURI()+ "?" + qs;
		}

		// save the JSP url we want to come to. 
		austin.getGUIContext().setJSPForwardURL(url);

      _writeText(response,out,_wl_block2,_wl_block2Bytes);

// Discards buffered output so the forward can start a fresh response.
out.clear();				
				
				String loginPage = Tools.getURL(austin, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				// The array is empty, so the first branch is always taken and the forward goes to
				// the bare login page URL.
				String[][] params = { } ;
				String encoding = fuzaoReq.getCharacterEncoding();
				if(null == encoding) { encoding = "ISO-8859-1"; }
				
				if(params.length==0) {
					pageContext.forward(loginPage);
				} else {
					pageContext.forward(HttpParsing.makeURI(loginPage,params,encoding));	
				}
				// This return happens before the inner try, so its finally block (database
				// cleanup, performance end, thread unregister) does not run on the login path.
				return ;
	}
	try
	{

	        // Registered here and unregistered at the end of the finally block below, so the pair
	        // always matches once this line has run.
	        FuzaoThread.registerJSP(austin.getPageURL(subMenu));

				austin.getPerfLog().reset();

				austin.getPerfLog().begin("Page::" + austin.getPageURL(subMenu));

				// The permission is looked up by the page id with __view appended.
				int objectId = ObjectActionInfo.getObjectActionId( austin.getPageId(subMenu) + "__view");
				boolean viewFlag = austin.getSecurityContext().hasAccess(objectId);

				// Action names equal to the enterprise view, or ending in PANE__view or
				// SERVER__view, grant view access whatever the security context says.
				if (ObjectActionInfo.getObjectActionName(objectId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(objectId).endsWith("PANE__view") 
					|| ObjectActionInfo.getObjectActionName(objectId).endsWith("SERVER__view")
					)
				{
					viewFlag = true;
				}

				// Lack of view access counts only when this page's id differs from each listed
				// exempt page constant.
				boolean noViewAccess = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && 
					subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && 
					(!viewFlag) &&
					subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && 
					subMenu != ResourceList.PAGE_OBJ_RENDERER &&
					subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
					subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

				boolean isAustinOnlyPage = austin.getPageAustinOnlyFlag(subMenu);
				boolean austinOnlyDenied = isAustinOnlyPage && !austin.isAustin();
			
				// Pages whose id starts with HELP_ are never invalidated. For other pages, the
				// code marks the context with setValid(false) and stops handling the request.
				if ((noViewAccess || austinOnlyDenied) && austin.getPageId(subMenu).indexOf("HELP_")!=0)
				{
					austin.setValid(false);
					out.clear();
					pageContext.forward(Tools.getURL(austin, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
					return;
				}
				
				austin.getGUIContext().setCurrentSubMenu(subMenu);

			

		austin.getCompanyId();

      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
try { 

    String spell_check_enabled = "";
	// Anything other than the exact configuration value true gives the JavaScript literal false.
	if ("true".equals(Configuration.getValue("spell_check"))) 
	{                   
			spell_check_enabled = "true";       
	} 
	else 
	{
			spell_check_enabled = "false";       
	}


	boolean bSaved = false;
	// Only the exact string true makes the page read-only. Later it can still become read-only
	// through the entry check, but never go back.
	String strReadOnly = fuzaoReq.getParameter("ro") ;
	boolean bReadOnly = "true".equals(strReadOnly);
	 
	boolean bStopUiSaveIntoItem = StringUtils.checkBoolean(fuzaoReq.getParameter("bStopUiSaveIntoItem"), false);
	// Missing or unparsable numeric parameters fall back to the defaults given: 0 for start and -1
	// for ids. The code treats -1 as none.
	int iTab = StringUtils.checkInt(fuzaoReq.getParameter("start") , 0);
	String enPath = StringUtils.checkString(fuzaoReq.getParameter("enPath") , "");
	// Stored as a request attribute so the hidden enPath field at the end reads back the same
	// value.
	fuzaoReq.setAttribute("enPath" , enPath);
	int stepId = StringUtils.checkInt(fuzaoReq.getParameter("stepId"), -1);
	String tabName = StringUtils.checkString(fuzaoReq.getParameter("tabName"), "");
	int caId = StringUtils.checkInt(fuzaoReq.getParameter("caId"), -1);
	String doit = fuzaoReq.getParameter("doit");
	String topWidgetName = StringUtils.checkString(fuzaoReq.getParameter("sTopWidgetName"), "");
	String topWidgetType = StringUtils.checkString(fuzaoReq.getParameter("sTopWidgetType"), "");

	// Finds the existing widget by the type and name that the form echoed back in hidden fields.
	// Any failure from here on is caught by the inner catch-all, which prints the trace into the
	// page.
	IStandAloneWidget topWidget = (IStandAloneWidget)austin.getRenderingMgr().getExistingStandAloneWidget(topWidgetType, topWidgetName, ResourceList.PAGE_OBJ_RENDERER);

	WorkListHolder workList = (WorkListHolder)topWidget.getTopWidget().getProperty(WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER);

	IStepAtPath stepAtPath = null;
	// Only when a collaboration area id was posted is the work list used as a workflow holder to
	// get the current step. Otherwise stepAtPath stays null.
	if (caId != -1)
	{
		WorkflowWorkListHolder workflowWorkListHolder = (WorkflowWorkListHolder)(Object)workList;
		stepAtPath = workflowWorkListHolder.getWorkflowStep();
	}
	
    // The active work entry holder supplies both the item that is edited and the work entry whose
    // validation errors are shown.
    WorkEntryHolder worker = (WorkEntryHolder)workList.getProperty( WorkListHolder.PROPERTY_ACTIVE_HOLDER );
	IItem item = (IItem)worker.getProperty(WorkEntryHolder.PROPERTY_ENTRY);
	IWorkEntry workEntry = worker.getWorkEntry();

	EntryValidationErrors validationErrs = workEntry.getValidationErrors();
	// An empty error set replaces null, so hasErrors and buildPathToErrorMap always get an object.
	if (validationErrs == null)
	{
		validationErrs = new EntryValidationErrors();
	}

	int ctrId = StringUtils.checkInt(fuzaoReq.getParameter("ctrId"), -1);
	
	// restore the category tree state for the top widget
	LocationAttributesUiHelper.restoreLightCtr(austin, topWidget, ctrId);

	ICategoryTree ctr = null;
	// With no tree id, ctr stays null and is passed on as null to the helpers below.
	if (ctrId != -1)
	{
		ctr = austin.getCatalogMgr().getCategoryTreeById(ctrId);
	}

	// The form writes catId into both fields. On the next post, lastCatId therefore still names
	// the category whose fields were on screen, even if the client changed catId.
	int lastCatId = StringUtils.checkInt(fuzaoReq.getParameter("lastCatId"), -1);
	int catId = StringUtils.checkInt(fuzaoReq.getParameter("catId"), -1);

	// Posted field values are copied into the item before any action. This lets a save include the
	// latest edits and keeps them across the other actions. Posting bStopUiSaveIntoItem=true skips
	// the copy.
	if (!bStopUiSaveIntoItem)
	{
		LocationAttributesUiHelper.saveIntoItem(austin, fuzaoReq, item, lastCatId, ctr, topWidget);
	}

	// On save, the helper's errors replace the work entry's errors. bSaved becomes true only when
	// that result is empty; for example, one error leaves bSaved false and the opener stays dirty.
	if ("save".equals(doit))
	{
		validationErrs = LocationAttributesUiHelper.saveToDB(austin, workEntry, workList);
		if ( !validationErrs.hasErrors())
		{
			bSaved = true;
		}
	}

	ICollaborationArea callabDesktop = LocationAttributesUiHelper.getCollaborationArea(austin, caId);
	ICtgView ctgView = LocationAttributesUiHelper.getView(austin, item, stepAtPath, callabDesktop, ctrId );

	String systemCategoryPath = null;
	EntryNode node = null;
	ICategory category = null;

	LocationAttributesUiHelper.Info info = null;
	boolean bvalidCat = false;
	int validationStatus = 0;
	// No catId leaves validationStatus 0 and renders no attributes. A catId where the item is not
	// available gives status 1, which renderError receives at the end.
	if (catId != -1) 
	{
		bvalidCat = item.isAvailableInLocation(catId);
		if (!bvalidCat)
		{
			validationStatus = 1;
		}
	} 
	
	if (bvalidCat)
	{

		category = LocationAttributesUiHelper.getCategory(ctr, catId, topWidget);
		// Only the first sorted path is used. Its first element becomes the display path and the
		// whole array is passed into Info.
		List fullPaths = category.getFullDisplayPathsAndRawPathsSorted("\uf8ff", "\uf8ff", "\uf8ff");
		String [] categoryPath = (String[])fullPaths.get(0);		
		systemCategoryPath = categoryPath[0];	

		Map pathToErrorMap = LocationAttributesUiHelper.buildPathToErrorMap(category, validationErrs );

		info = new LocationAttributesUiHelper.Info(austin /*austinContext*/, bReadOnly , pathToErrorMap, -1 /*root*/,  item, ctgView, fuzaoReq, categoryPath, category, null);
		 
		// The entry-level read-only check can only tighten the posted flag, because the two are
		// combined with OR.
		boolean bIntermediateNvisitorContextEntryRO = LocationAttributesUiHelper.checkEntryReadOnly(austin, callabDesktop, item, caId, stepId, stepAtPath);

		bReadOnly = bReadOnly || bIntermediateNvisitorContextEntryRO;

		info.ro = bReadOnly;

		EntryNode rootSystemEn = null; 

		// root entry node of the category's location data
		node  = item.getLocationRootEntryNode(category, true);

		// A view with tabs gets its tab index set from the posted tab name. Without tabs,
		// info.iTab stays -1.
		boolean directMappingView = (ctgView.getTabs() != null);
	
		info.iTab = -1;
		if (directMappingView)
		{
			LocationAttributesUiHelper.setTabIndex(tabName, ctgView, info );
		} 

		// Toggles group inheritance on the entry node found at the posted enPath, relative to the
		// category's location root.
		if ("grp_inh".equals(doit))
		{
			EntryNode en = node.getEntryNode(enPath);
			LocationAttributesUiHelper.actionToggleGroupInh(en);
		}

		// do instance handling, if any

		if ("add".equals(doit) || "del".equals(doit))
		{
			// Add and delete act on the multi-valued node that contains the posted path. A node
			// that is not multi-dir raises AustinException, which the inner catch-all renders as a
			// trace.
			String basePath = LocationAttributesUiHelper.getMultiValueBasePath(enPath);
			EntryNode multiValuedTargetEntryNode = node.getEntryNode(basePath);
			if (!multiValuedTargetEntryNode.isMultiDir())
				throw new AustinException("add/delete instance called on a non-multidir entrynode");


			if ("add".equals(doit)) 
			{
				LocationAttributesUiHelper.actionAddOccurrences(info, category, multiValuedTargetEntryNode);
			} 
			else if ("del".equals(doit))
			{
				// The helper receives iTab and returns an occurrence count.
				int occs = LocationAttributesUiHelper.actionDelOccurrences(info, category, multiValuedTargetEntryNode, iTab);

				if (iTab >= occs)
				{
					iTab = occs - 1;
				}
			}

		}

	} // if for bvalid cats...

      // A second html start tag, this time followed by the head section, is written after request
      // handling so the head can use values computed above.
      _writeText(response,out,_wl_block5,_wl_block5Bytes);
	if(LocaleUtils.isBidiRegion(austin.getLocaleContext().getLocale())) {
      _writeText(response,out,_wl_block6,_wl_block6Bytes);
}
  _writeText(response,out,_wl_block8,_wl_block8Bytes);
      _writeText(response,out,_wl_block9,_wl_block9Bytes);
      _writeText(response,out,_wl_block10,_wl_block10Bytes);
  
// style sheet of the current look
out.print(String.valueOf(austin.getGUIContext().getLook().getStyleSheet()));
 
      _writeText(response,out,_wl_block11,_wl_block11Bytes);
out.print(String.valueOf(spell_check_enabled));
      _writeText(response,out,_wl_block12,_wl_block12Bytes);
      _writeText(response,out,_wl_block13,_wl_block13Bytes);

	// setValidationErrs is emitted only on a save request, with true or false from the errors
	// after the save.
	if ("save".equals(doit)){

      _writeText(response,out,_wl_block14,_wl_block14Bytes);
out.print(String.valueOf(validationErrs.hasErrors()));
      _writeText(response,out,_wl_block15,_wl_block15Bytes);
} 
      _writeText(response,out,_wl_block16,_wl_block16Bytes);
// The path is escaped for a single-quoted JavaScript string. The numeric ids and the boolean are
// printed raw.
out.print(String.valueOf(StringUtils.escapeForJS(systemCategoryPath)));
      _writeText(response,out,_wl_block17,_wl_block17Bytes);
out.print(String.valueOf(ctrId));
      _writeText(response,out,_wl_block18,_wl_block18Bytes);
out.print(String.valueOf(catId));
      _writeText(response,out,_wl_block19,_wl_block19Bytes);
out.print(String.valueOf(bReadOnly));
      _writeText(response,out,_wl_block20,_wl_block20Bytes);
// The hidden fields echo the state back, so the next post rebuilds the same widget, tree, category
// and step context.
out.print(String.valueOf(ctrId));
      _writeText(response,out,_wl_block21,_wl_block21Bytes);
out.print(String.valueOf(catId));
      _writeText(response,out,_wl_block22,_wl_block22Bytes);
out.print(String.valueOf(catId));
      _writeText(response,out,_wl_block23,_wl_block23Bytes);
out.print(String.valueOf(stepId));
      _writeText(response,out,_wl_block24,_wl_block24Bytes);
out.print(String.valueOf(caId));
      _writeText(response,out,_wl_block25,_wl_block25Bytes);
// Free-text values that came from the request are escaped before being placed inside double-quoted
// attributes.
out.print(String.valueOf(escapeAttr(tabName)));
      _writeText(response,out,_wl_block26,_wl_block26Bytes);
out.print(String.valueOf(bReadOnly));
      _writeText(response,out,_wl_block27,_wl_block27Bytes);
out.print(String.valueOf(escapeAttr(topWidgetName)));
      _writeText(response,out,_wl_block28,_wl_block28Bytes);
out.print(String.valueOf(escapeAttr(topWidgetType)));
      _writeText(response,out,_wl_block29,_wl_block29Bytes);
out.print(String.valueOf("rel_ctg_names"));
      _writeText(response,out,_wl_block30,_wl_block30Bytes);
out.print(String.valueOf(LocationAttributesUiHelper.renderInputForCatalogs(austin, fuzaoReq)));
      _writeText(response,out,_wl_block31,_wl_block31Bytes);

	
	// Attributes are rendered only for a category that passed the availability check, with that
	// single category as the list of trees.
	if (category != null && bvalidCat) 
	{
		List allCtrs = new ArrayList();
		allCtrs.add(category);
		
		LocationAttributesUiHelper.renderView(austin, out, ctgView, node, info, true, enPath, allCtrs, stepAtPath, callabDesktop);
	}

	// Saves the tree state on the widget after rendering, matching the restore done before the
	// item was changed.
	LocationAttributesUiHelper.widgetPersistLightCtr(austin, topWidget, ctrId);

      _writeText(response,out,_wl_block32,_wl_block32Bytes);
out.print(escapeAttr(String.valueOf(fuzaoReq.getAttribute("enPath"))));
      _writeText(response,out,_wl_block33,_wl_block33Bytes);
// The shown code never sets startIdx itself, and String.valueOf turns a missing attribute into the
// text null.
out.print(String.valueOf(fuzaoReq.getAttribute("startIdx")));
      _writeText(response,out,_wl_block34,_wl_block34Bytes);

   	// Receives 0 or 1 from the category availability check above.
   	LocationAttributesUiHelper.renderError(austin, out, validationStatus);

      _writeText(response,out,_wl_block35,_wl_block35Bytes);
out.print(String.valueOf(bSaved));
      _writeText(response,out,_wl_block36,_wl_block36Bytes);

} catch ( Throwable th ){
	// The trace is HTML-escaped first, and only then are its newlines turned into br tags so those
	// tags survive the escaping. Because the error is swallowed here, the page goes on and the
	// commit in the finally block below still runs.
	String trace = Logger.getStackTrace(th);
	trace = StringUtils.replaceString(escapeAttr(trace), "\n", "<br>");
	logger.error("catch all",th);
	if ("true".equals(Configuration.getValue("exception_visible", "")) && austin.isAustin())
	{
		out.write("<table><tr><td>"+trace+"</td></tr></table>");
	}
}
      _writeText(response,out,_wl_block4,_wl_block4Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
}
catch (Throwable e)
{
	// Errors outside the inner try end up here. The default reply is a script that sends the top
	// window to the static error page, with the user's locale setting as a parameter.
	String language = StringUtils.checkString(austin.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	String showError = "<script language=\"JavaScript\">\n" +
	"top.document.location.href = \"" + 
	Tools.getURL(austin, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" + language + "\"\n" +
	"</script>\n";
	try
	{
	        // Only errors that are not AustinException are logged here.
	        if (!(e instanceof AustinException)){
			Logger.getLogger("jsp.footer").error("Not an AustinException", e);
		}
		// The full stack trace replaces the redirect script only when exception_visible is
		// configured true and the context reports isAustin.
		if ("true".equals(Configuration.getValue("exception_visible", ""))
			&& austin.isAustin()
		)
		{
			CharArrayWriter cw = new CharArrayWriter (1000);
			PrintWriter pw = new PrintWriter (cw);
			e.printStackTrace(pw);
			showError = com.ibm.ccd.common.jspTools.UtilBean.showError(austin,cw.toString());
			pw.close();
		}
	}
	catch(Throwable t)
	{
		// ignore, the default error script is written below
	}
	finally {
		out.println(showError);
	}
}
finally
{

	try
	{
		// Cleans up, closes the performance entry and switches to a transaction before dump, so
		// the profile is written within a commit that can be rolled back.
		austin.getDBContext().cleanUp();
		austin.getPerfLog().end("Page::" + austin.getPageURL(subMenu));
		austin.getDBContext().useTransaction();


		int profileId = austin.getPerfLog().dump();
		try
		{
			// Output JS for perf profile launch only if perf popup is requested
			Object object = austin.getSessionContext().getFromSession("PERF_POPUP");
			// The profile link is printed only when the session holds PERF_POPUP. Any failure here
			// is logged and does not stop the commit.
			if (object != null && doItFlag)
			{
				String url = Tools.getURL(austin, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
				url += "?profile_id=" + profileId;
				
				String detail_page_link = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austin, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
				out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austin, "Profile info for " + profileId + " ready at " + detail_page_link));
			}
		}
		catch(Throwable t)
		{
			//Could not display popup
			Logger.getLogger("jsp.footer").error("Could not display popup", t);
		}

		// A failure anywhere in this block rolls back instead. The final cleanUp runs either way.
		austin.getDBContext().commit();
	}
	catch(Throwable t)
	{
		austin.getDBContext().rollback();
		t.printStackTrace();

		Logger.getLogger("jsp.footer").error("Performance: rollback", t);
	}
	finally
	{
		austin.getDBContext().cleanUp();
	}
    // Runs on every path that passed registration, including errors, because it sits in the
    // finally block.
    FuzaoThread.unregisterThread() ;
}

	//check whether there is a JSPForwardURL is set by the current form

		if (null != austin && null != austin.getGUIContext() && austin.getGUIContext().isJSPForwardSet())
		{
			//construct the URL with the parameters added
			StringBuffer queryString = new StringBuffer("");
			// Joins the stored forward parameters into a query string. The first pair gets ? and
			// later pairs get &, so with forward URL /x.jsp and a single pair tab=2 the result is
			// /x.jsp?tab=2. HashMap order decides the order of the pairs.
			HashMap h = austin.getGUIContext().getJSPForwardParams();
			if(null != h && h.size() > 0)
			{
				int cnt = 0;
				Set s = (Set)h.entrySet();
				String key = null;
				String value = null;
				Iterator itr = s.iterator();
				Map.Entry m = null;
								
				while(itr.hasNext())
				{
        			m =(Map.Entry)(itr.next());
          			key = (String)m.getKey();
          			value = (String)m.getValue();
          			if(cnt == 0)
          			{
          				queryString.append("?"+key+"="+value+"");
          			}
					else
					{
						queryString.append("&"+key+"="+value+"");
					}
					cnt++;
				}
			}
			//here get the query string object and do the change of encoding
			String urlToForward = austin.getGUIContext().getJSPForwardURL() + new String(queryString.toString().getBytes ("UTF-8"),"ISO8859-1");
			// Clearing the URL stops the next request from forwarding again.
			austin.getGUIContext().setJSPForwardURL(null);


		// clear throws IOException if part of the buffer was already flushed, and that exception
		// goes to the handler below.
		out.clear();
		pageContext.forward(urlToForward);
		return;
		
		}

      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block4,_wl_block4Bytes);
	} 
	catch( Throwable __ee ) 
	{
		// SkipPageException ends the page silently. Any other error unwinds nested body writers
		// back to the original writer before the container handles it. _activeTag is never set
		// here, so _releaseTags has nothing to walk.
		if(!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
			while(out != null && out != _originalOut) out = pageContext.popBody();
			_releaseTags(_activeTag);
			pageContext.handlePageException(__ee);
		}
	}
	 
}

}
