/*
 * Serves a popup page that edits one rule script attached to a node of a spec held in the session,
 * checks the script, and renders the editor form. _jspService drives the whole request. It writes
 * fixed markup blocks through _writeText, which sends cached ISO-8859-1 bytes when the response
 * charset allows. It checks login and view rights and forwards away when either fails, then reads
 * the action, node path and facet type from the request. On save, the text must pass
 * checkRuleValidity, a byte limit plus a script parse, before it is added to the node. A finally
 * block settles database and performance state, and any forward URL left in the GUI context is
 * followed last.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DynamicRuleTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.interpreter.engine.ScriptError;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.view.DynamicRuleTable;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Keeps no per-request data in fields: every request value lives in locals or in the
 * session-scoped context, so one instance can serve concurrent requests.
 */
public final class __validation_rule_editor
extends	weblogic.servlet.jsp.JspBase
implements	weblogic.servlet.jsp.StaleIndicator {


/**
 * Each markup block is held both as a String and as its ISO-8859-1 bytes, and _writeText picks
 * which one to send. This first block is a license comment that opens every response.
 */
private static final String	_wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
private static final	byte[]	 _wl_block0Bytes =	_getBytes( _wl_block0);

private static final String	_wl_block1 ="\n";
private static final	byte[]	 _wl_block1Bytes =	_getBytes( _wl_block1);

private static final String	_wl_block2 ="\n\n";
private static final	byte[]	 _wl_block2Bytes =	_getBytes( _wl_block2);

private static final String	_wl_block3 ="\n\n\n";
private static final	byte[]	 _wl_block3Bytes =	_getBytes( _wl_block3);

/**
 * Opens the html tag. Block5 follows it only for bidirectional locales, and block6 closes the tag.
 */
private static final String	_wl_block4 ="\n<html ";
private static final	byte[]	 _wl_block4Bytes =	_getBytes( _wl_block4);

private static final String	_wl_block5 =" dir=\"RTL\" ";
private static final	byte[]	 _wl_block5Bytes =	_getBytes( _wl_block5);

private static final String	_wl_block6 =">\n";
private static final	byte[]	 _wl_block6Bytes =	_getBytes( _wl_block6);

/**
 * Loads the tool scripts and starts the popup helper show(). An optional font style is printed
 * between this block and block8, inside the td tag.
 */
private static final String	_wl_block7 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";
private static final	byte[]	 _wl_block7Bytes =	_getBytes( _wl_block7);

private static final String	_wl_block8 ="  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
private static final	byte[]	 _wl_block8Bytes =	_getBytes( _wl_block8);

/**
 * Starts an html tag inside an HTML comment, so the dir attribute printed after it has no effect
 * on the page. Block10 closes the comment and opens head and title.
 */
private static final String	_wl_block9 ="\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";
private static final	byte[]	 _wl_block9Bytes =	_getBytes( _wl_block9);

private static final String	_wl_block10 =">\n  -->\n<head>\n<title>";
private static final	byte[]	 _wl_block10Bytes =	_getBytes( _wl_block10);

private static final String	_wl_block11 ="</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final	byte[]	 _wl_block11Bytes =	_getBytes( _wl_block11);

private static final String	_wl_block12 ="\">\n";
private static final	byte[]	 _wl_block12Bytes =	_getBytes( _wl_block12);

private static final String	_wl_block13 ="\n<script src=\"/js/tools.js\"></script>\n";
private static final	byte[]	 _wl_block13Bytes =	_getBytes( _wl_block13);

private static final String	_wl_block14 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final	byte[]	 _wl_block14Bytes =	_getBytes( _wl_block14);

private static final String	_wl_block15 ="\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
private static final	byte[]	 _wl_block15Bytes =	_getBytes( _wl_block15);

/**
 * Starts the body onload attribute. The handler text printed before block17 sits inside single
 * quotes, so a single quote in that text would end the attribute early.
 */
private static final String	_wl_block16 ="  \n<body bgcolor=\"#FFFFFF\" onload='";
private static final	byte[]	 _wl_block16Bytes =	_getBytes( _wl_block16);

private static final String	_wl_block17 ="'>\n";
private static final	byte[]	 _wl_block17Bytes =	_getBytes( _wl_block17);

private static final String	_wl_block18 ="\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";
private static final	byte[]	 _wl_block18Bytes =	_getBytes( _wl_block18);

private static final String	_wl_block19 ="\n\n<form name=\"";
private static final	byte[]	 _wl_block19Bytes =	_getBytes( _wl_block19);

private static final String	_wl_block20 ="\" method=post onsubmit='return false;'>\n\n";
private static final	byte[]	 _wl_block20Bytes =	_getBytes( _wl_block20);

/**
 * Hidden fields that make the next submit a save of the same node and facet. The node path is
 * printed after this block, and the facet's db name after block22.
 */
private static final String	_wl_block21 ="\n  <input type=hidden name=action value=save>\n  <input type=hidden name=nodepath value=";
private static final	byte[]	 _wl_block21Bytes =	_getBytes( _wl_block21);

private static final String	_wl_block22 =">\n  <input type=hidden name=type value=";
private static final	byte[]	 _wl_block22Bytes =	_getBytes( _wl_block22);

private static final String	_wl_block23 =">\n</form>\n\n<p>\n\n\n\n";
private static final	byte[]	 _wl_block23Bytes =	_getBytes( _wl_block23);

/**
 * Opens a script that computes client load time. The server-time statement is printed after it,
 * before block25 closes the script.
 */
private static final String	_wl_block24 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final	byte[]	 _wl_block24Bytes =	_getBytes( _wl_block24);

private static final String	_wl_block25 ="\n// alert(sPerformance);\n</script>\n\n  </body>\n";
private static final	byte[]	 _wl_block25Bytes =	_getBytes( _wl_block25);


  /**
   * Page id of this editor. It drives the title, the view-permission lookup, performance logging
   * and the submenu recorded in the GUI context.
   */
  static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR;

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/validation_rule_editor.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

/**
 * Walks from the given tag up through its parents. Classic tags are released, and simple tags are
 * only stepped over, since they have no release method. A failing release is swallowed so the
 * remaining ancestors are still released.
 */
static private void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
      while (tag != null) {
          if (tag instanceof javax.servlet.jsp.tagext.Tag) {
              javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
              tag = t.getParent();
              try {
                  t.release();
              } catch(Exception e) {
                  // release failures are ignored
              }
          } else {
              javax.servlet.jsp.tagext.SimpleTag t =
                  (javax.servlet.jsp.tagext.SimpleTag)tag;
              tag = t.getParent();
          }
      }
  }


static private javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();
/**
 * Casts the servlet context to a StaleChecker and delegates to the static check.
 */
public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().
                          getServletContext());
}

/**
 * Reports the page stale when the page itself or any of its five included fragments no longer
 * matches its recorded timestamp. The first stale resource ends the checks.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/ccd_content/validation_rule_editor.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))return true;
    if (checker.isResourceStale("//utils/header-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))return true;
    if (checker.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))return true;

    return false;
}



	/**
	 * Writes the pre-encoded bytes only when ISO-8859-1 is available and the response still uses a
	 * Latin-1 or ASCII charset. Otherwise it prints the text, so the writer encodes it in the
	 * actual charset.
	 */
	private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && ! _hasEncodingChanged(response)){
			((weblogic.servlet.jsp.ByteWriter)writer).write(bytes, text);
		}else{
			writer.print(text);
		}
	}

	/**
	 * Returns false only when the response charset is one of the four Latin-1 or ASCII names
	 * listed. Any other name, or null, returns true and forces the print path.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response){
		String encoding1 = response.getCharacterEncoding();
		return 	!("ISO-8859-1".equals(encoding1)
			|| "Cp1252".equals(encoding1)
			|| "ISO8859_1".equals(encoding1)
			|| "ASCII".equals(encoding1))
				&&
			!("ISO-8859-1".equals(encoding1));

	}

	/**
	 * True when the platform can encode ISO-8859-1. Java platforms are required to support it, so
	 * the cached-byte path is normally enabled.
	 */
	private static final boolean _WL_ENCODED_BYTES_OK;

	private static final String _WL_ORIGINAL_ENCODING ="ISO-8859-1";

	/**
	 * Returns null only if ISO-8859-1 is unsupported. That same case sets _WL_ENCODED_BYTES_OK to
	 * false, so _writeText never uses a null array.
	 */
	private static byte[] _getBytes(String text){

		try {
			return text.getBytes("ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	static {

		boolean result =	 true;
		try {
			"".getBytes("ISO-8859-1");
		} catch (java.io.UnsupportedEncodingException e) {
			result = false;
		}

		_WL_ENCODED_BYTES_OK = result;
	}

/**
 * Escapes every character except letters, digits and -_./:[]#, as a decimal character reference.
 * For example, "a b<" becomes "a&#32;b&#60;". Null gives an empty string.
 */
private static String encodeAttributeValue(String value)
{
    if (value == null)
    {
        return "";
    }
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
        char c = value.charAt(i);
        if (Character.isLetterOrDigit(c) || "-_./:[]#,".indexOf(c) >= 0)
        {
            sb.append(c);
        }
        else
        {
            sb.append("&#").append((int) c).append(';');
        }
    }
    return sb.toString();
}

/**
 * Returns null when the rule text is acceptable. Otherwise it returns a localized message: a
 * length message when the UTF-8 form exceeds 3000 bytes, or a syntax message when the script cache
 * fails to parse the text for the node.
 */
private String checkRuleValidity( AustinContext austinCtx,
                                  String ruleContent,
                                  INode node )
        throws UnsupportedEncodingException
{
    // When validating the string we need to make sure that the encoding used
    // to save the string in the database will not result in an string that is too
    // long (as determined by the database config) later on.

    boolean valid = true;

    try
    {
        // The limit counts encoded bytes, not characters. For example, 1500 two-byte characters
        // make 3000 bytes and pass, while 1501 make 3002 and fail.
        if (ruleContent.getBytes("UTF-8").length > 3000)
        {
            valid = false;
        }
    }
    catch (java.io.UnsupportedEncodingException uee)
    {
        // UTF-8 is always supported, so this catch only keeps the method total. The length is
        // never checked when the encoding fails.
        valid = false;
    }

    if (valid)
    {
        // Receives the parse errors from getScriptFromNode, so they can be read after it throws.
        ArrayList errList = new ArrayList();
        try
        {
            // Parses the text as a validation rule for this node only to detect errors. The
            // returned script is not kept.
            ScriptCache.getInstance().getScriptFromNode(austinCtx, ruleContent, errList, node, Script.NodeScriptType.VALIDATION_RULE, false);
        }
        catch(AustinException e)
        {
            String errstr = "";
            ScriptError[] errors = (ScriptError[])errList.toArray(new ScriptError[] {});

            for(int j=0; j < errors.length -1 ;j++)
            {
                if(j > 0) errstr+="\n";
                errstr += errors[j];
            }

            // The joined error text is substituted into the localized syntax-error message.
            return(austinCtx.getMessage(ResourceList.INTERPRETER_ERROR_SYNTAX_ERROR, new Object[]{errstr}));
        }
        return null;
    }
    else
    {
        // The limit is passed as text so the message can show the same 3000 that the check above
        // uses.
        return (austinCtx.getMessage(ResourceList.GENERIC_ERROR_VALUE_LONGER_THAN_DB_LIMIT, new Object[]{String.valueOf(3000)}));
    }
}
/**
 * Handles both the initial display and the save post. Any Throwable escaping the page body lands
 * in the outer catch, which lets the page context report it.
 */
public void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse	 response)
	throws	java.io.IOException, javax.servlet.ServletException{

		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session =	null;
		javax.servlet.ServletContext application =	null;
		javax.servlet.ServletConfig config	=	null;

		javax.servlet.jsp.JspWriter out=null;
		javax.servlet.jsp.JspWriter _originalOut	=	null;
		java.lang.Object	page =	this;
		javax.servlet.jsp.tagext.JspTag __jsp_current_tag = null;
		config = getServletConfig();
		application = config.getServletContext();
  		// Uses an 8192-byte buffer with auto-flush. Each later out.clear() before a forward works
  		// only while none of this buffer has been flushed; after a flush, JspWriter.clear throws
  		// IOException.
  		pageContext	=	JspFactory.getDefaultFactory().getPageContext(this,	request, response, null, true,  8192, true);
        out=pageContext.getOut();
        _originalOut=out;
		session = request.getSession(true);
		// Declares ISO-8859-1 up front, which matches the charset the cached block bytes were
		// encoded in.
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

	try {

        // Fixed text and blank lines from the page and its included fragments, written before any
        // logic runs.
        _writeText(response,  out, _wl_block0,  _wl_block0Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);

  // ----- Set the standard HTML response headers -----

  HTTPUtils.setHttpServletResponseHeadersForHTML(response);

  _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
  _writeText(response,  out, _wl_block3,  _wl_block3Bytes);

  // ----- Get core context info (kept in the session) -----

  AustinContext austinCtx = null;
  // Locking the session makes concurrent requests from one browser share a single context instead
  // of each creating one and overwriting the others.
  synchronized (session)
  {
    austinCtx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (austinCtx == null)
    {
      austinCtx = new AustinContext();
      pageContext.setAttribute("ctx", austinCtx, PageContext.SESSION_SCOPE);
    }
  }

  // Set the text direction in the <html> tag

  _writeText(response,  out, _wl_block4,  _wl_block4Bytes);
          // Adds dir="RTL" to the html tag only for bidirectional-region locales.
          out.print(LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())?_wl_block5:"");
          _writeText(response,  out, _wl_block6,  _wl_block6Bytes);

  // Wrapped request used for all parameter access
  HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

  // allow performance profiling popup to be displayed
  boolean enableProfileDialog =	true;

  // A non-null value marks a request carrying login data. It initializes the context below and is
  // one of the two cases that remember the URL for after login.
  String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

  // Initialize the context from the request when a login parameter is present
  if( null != trigoLogin )
  {
    // Runs before the validity check so a login request can make the security context valid in the
    // same request.
    austinCtx.initializeContextFromRequest(fuzaoRequest);
  }

  /**
   * Check for valid session.
   *
   * On the secure invoker page, or when a login parameter was sent, the
   * current URL is remembered so that the login can return to it.
   */
  if (!austinCtx.getSecurityContext().isValid())
  {
    // Stays null except on the secure invoker page or a login request. For example, /page?a=1 with
    // trigo_login stores "/page?a=1" as the forward URL.
    String forwardURL = null;
    if ( ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ) ||
         ( trigoLogin != null )
       )
    {
      forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
    }

    austinCtx.getGUIContext().setJSPForwardURL(forwardURL);
    _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
    // Discards the markup buffered so far so the forward to the login page starts with an empty
    // response.
    out.clear();
    String forwardTo = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    // With an empty parameter array, the plain login URL is used. makeURI and the encoding lookup
    // only matter when parameters are present.
    String AuthForward_paramValue[][] = new String [0][0];
    String encoding = "ISO-8859-1";
      encoding = fuzaoRequest.getCharacterEncoding();
      if (encoding == null) {  encoding = "ISO-8859-1";}
    pageContext.forward(( AuthForward_paramValue.length == 0) ? forwardTo : HttpParsing.makeURI(forwardTo, AuthForward_paramValue, encoding));

          // Stops here so nothing is written after the forward. The context was never registered
          // for performance logging, so the cleanup block below is not reached either.
          return;
    }

  try
  {
    // register JSP for perf logging
    FuzaoThread.registerJSP(austinCtx.getPageURL(subMenu));
    // Resetting before begin gives each request a fresh performance log for the dump in the
    // finally block.
    austinCtx.getPerfLog().reset();
    austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenu));

    /**
     * Verify correct authority to access this component
     */
    int view_object_action_id = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu) + "__view");
    boolean canView = austinCtx.getSecurityContext().hasAccess(view_object_action_id);

    // Enterprise, pane and server pages can be viewed by every logged-in user.
    if( ObjectActionInfo.getObjectActionName(view_object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
        ObjectActionInfo.getObjectActionName(view_object_action_id).endsWith("PANE__view") ||
        ObjectActionInfo.getObjectActionName(view_object_action_id).endsWith("SERVER__view"))
      canView = true;

    // A page is refused only when the user lacks view access and the page is none of the
    // always-open pages listed, such as sign-out and the no-privilege page.
    boolean invalidPage =       ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                                ( subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                                !(canView) &&
                                ( subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                                ( subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                                ( subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                                ( subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);



    // Pages flagged for Austin only are refused to any context whose isAustin() is false.
    boolean pageAustinOnly = austinCtx.getPageAustinOnlyFlag(subMenu) && !(austinCtx.isAustin());

    // Page ids beginning with "HELP_" are never forwarded away, even when the two checks above
    // fail.
    if ((invalidPage || pageAustinOnly) && (austinCtx.getPageId(subMenu).indexOf("HELP_") != 0))
    {
        // Marks the context invalid before clearing the buffer and forwarding to the no-privilege
        // page.
        austinCtx.setValid(false);
        out.clear();
        pageContext.forward(Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
        return;
    }


    // Set authenticated submenu
    austinCtx.getGUIContext().setCurrentSubMenu(subMenu);

    austinCtx.getCompanyId();

  _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);

        // When GB18030 is enabled, the page components use the GB18030 font.
        String GB18030FontStyle="";
        // The font style is added only when the GB18030_enabled setting is exactly "on". The
        // default "off" leaves it empty.
        if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
          GB18030FontStyle="style=\"font-family:宋体-18030\"";
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block7,  _wl_block7Bytes);
        out.print(GB18030FontStyle);
        _writeText(response,  out, _wl_block8,  _wl_block8Bytes);
        

    // Start server time here.
    AustinTimer timer = new AustinTimer();

    /**
     * Check for localization overriding.
     *
     * The syntax for the language parameter is:
     * LANGUAGE_COUNTRY or LANGUAGE_COUNTRY_VARIANT
     */
    if (null != fuzaoRequest.getParameter("language"))
    {
      // Splits on underscores into at most three parts. For example, "fr_CA" gives
      // Locale("fr","CA",""), "de" gives Locale("de","",""), and an empty value gives an all-empty
      // locale.
      String locale = fuzaoRequest.getParameter("language");

      String language = "", country = "", variant = "";
      StringTokenizer toke = new StringTokenizer( locale, "_");
      if (toke.hasMoreTokens())
      {
        language = toke.nextToken();
        if (toke.hasMoreTokens())
        {
          country = toke.nextToken();
          if (toke.hasMoreTokens())
          {
            variant = toke.nextToken();
          }
        }
      }

      // Override language
      austinCtx.getLocaleContext().setLocale( new Locale(language,country,variant) );
    }

  _writeText(response,  out, _wl_block9,  _wl_block9Bytes);
            out.print(LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())?_wl_block5:"");
            _writeText(response,  out, _wl_block10,  _wl_block10Bytes);
            out.print(Tools.displayTitle( austinCtx, subMenu ));
            _writeText(response,  out, _wl_block11,  _wl_block11Bytes);
            out.print(Const.CHARSET_VALUE);
            _writeText(response,  out, _wl_block12,  _wl_block12Bytes);
            out.print(UtilBean.getHeadFont());
            _writeText(response,  out, _wl_block13,  _wl_block13Bytes);
            _writeText(response,  out, _wl_block14,  _wl_block14Bytes);
            _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
            out.print(austinCtx.getGUIContext().getLook().getStyleSheet());
            _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
            out.print(UtilBean.getAppFont(austinCtx));
            _writeText(response,  out, _wl_block15,  _wl_block15Bytes);
            

    // alternate onload handler if a popup is set to be automatically opened
    String onload = "doInitialStuff();";
    // Extra onload script left as a request attribute is appended after doInitialStuff(). For
    // example, "openX();" yields "doInitialStuff();openX();".
    String popupjs = (String)fuzaoRequest.getAttribute( "header-popup-onload-js" );
    if ( null != popupjs )
    {
      onload += popupjs;
    }

  _writeText(response,  out, _wl_block16,  _wl_block16Bytes);
            out.print(onload);
            _writeText(response,  out, _wl_block17,  _wl_block17Bytes);
            _writeText(response,  out, _wl_block2,  _wl_block2Bytes);

  _writeText(response,  out, _wl_block18,  _wl_block18Bytes);
	  _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);

    // The form's hidden action field sends "save". A request without action falls back to doit,
    // which can carry "edit" or "view".
    String action     = StringUtils.checkString(fuzaoRequest.getParameter( "action" ));
    String doit       = StringUtils.checkString(fuzaoRequest.getParameter( "doit" ));

    // Fall back to "doit" when no action was sent.
    if ( null == action || action.equals("")){
      action = doit;
    }

    // Becomes true only for "view" and is passed to the rule table renderer.
    boolean validate_only = false;

    String ruleName = "d_rule";
    // Rule text submitted under the same name the editor is rendered with, so a failed save
    // redisplays what the user typed.
    String d_rule = StringUtils.checkString(fuzaoRequest.getParameter(ruleName), "");
    // Node path, entity-unescaped. It is the reverse of the escaping applied when the path is
    // written into the hidden field, so the value round-trips between requests.
    String scope_id = StringUtils.checkString(StringUtils.unescapeEntities(fuzaoRequest.getParameter( "nodepath" )), "");

    SchemaFacetEnum saf = SchemaFacetEnum.getEnumFromDbName(StringUtils.unescapeEntities(fuzaoRequest.getParameter("type")));
    // The spec view must already be stored in the session under spec_view_entry, and the node path
    // must be a key of that spec's path map.
    ISpecView sv = (ISpecView) austinCtx.getSessionContext().getFromSession("spec_view_entry");

    IMutableSpec spec = sv.getSpec();
    IMutableNode node = (IMutableNode)spec.getPathMap().get(scope_id);
    // Stored value of the rule facet, where saf.db is the attribute name the rule text is kept
    // under.
    String val = node.getAttributeValue(saf.db);

    // Name of the form on this page
    String formName="action_form";
    // Form named to match the form tag and the save button's document.action_form reference.
    Form form = new Form( austinCtx, formName );


    // Saves only text that passes checkRuleValidity. On failure, the error is printed and the node
    // is left unchanged.
    if( "save".equals(action) )
    {
            String defval = StringUtils.checkString( d_rule, "");
            String checkval = defval;

            String warning_message = checkRuleValidity(austinCtx, checkval, node);
            if (warning_message == null)
            {
                // Adds the checked text to the node's values for this facet. d_rule still holds
                // the same text, so the editor shows what was saved.
                node.addToAttributeValues( saf.db, checkval);
            }
            else
            {
            	out.println( UtilBean.showError(austinCtx, warning_message) );
            }
    }
    else if ("edit".equals(action) || "view".equals(action))
    {
        // Edit and view reload the stored text into the editor, using an empty string when no
        // value is stored.
        val = node.getAttributeValue(saf.db);
        d_rule = (val != null ? val : "");
        if ("view".equals(action))
        {
            validate_only = true;
        }
    }

    DynamicRuleTypeEnum d_type = null;

    // Maps the five supported schema facets to the matching rule type. Any other facet leaves
    // d_type null, and the dereference below then throws into the page-level handler.
    if (saf == SchemaFacetEnum.VALIDATION_RULE_ENUM)
    {
        d_type = DynamicRuleTypeEnum.VALIDATION_RULE_ENUM;
    }
    else if (saf == SchemaFacetEnum.VALUE_RULE_ENUM)
    {
        d_type = DynamicRuleTypeEnum.VALUE_RULE_ENUM;
    }
    else if (saf == SchemaFacetEnum.DEFAULT_VALUE_RULE_ENUM)
    {
        d_type = DynamicRuleTypeEnum.DEFAULT_VALUE_RULE_ENUM;
    }
    else if (saf == SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM)
    {
        d_type = DynamicRuleTypeEnum.STRING_ENUMERATION_RULE_ENUM;
    }
    else if (saf == SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM)
    {
        d_type = DynamicRuleTypeEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM;
    }

    ButtonList validation_buttons = new ButtonList();
    // The form's onsubmit returns false, which blocks implicit submission. This button calls
    // submit() directly, and that call does not fire onsubmit, so only the button posts the form.
    String save_button = UtilBean.getSubmitButtonJS(austinCtx, austinCtx.getMap(ResourceList.CATALOG_MAP_SAVE),
                                                    austinCtx.getMessage(ResourceList.CATALOG_INFO_VALIDATE_SCRIPTLET_AND_SAVE).toString(),
                                                    "onclick='document.action_form.submit(); return false'",
                                                    true,
                                                    null );
    // Closes the popup window without posting.
    String cancel_button = UtilBean.getSubmitButtonJS(austinCtx, austinCtx.getMap(ResourceList.CATALOG_MAP_CLOSE),
                                                    austinCtx.getMessage(ResourceList.CATALOG_INFO_RETURN_TO_MAIN_WINDOW).toString(),
                                                    "onclick='self.close(); return false'",
                                                    true,
                                                    null );
    validation_buttons.addButton(save_button);
    validation_buttons.addButton(cancel_button);
  _writeText(response,  out, _wl_block19,  _wl_block19Bytes);
        out.print(formName);
        _writeText(response,  out, _wl_block20,  _wl_block20Bytes);
        // Titles the paragraph with the localized rule type name.
        out.print(austinCtx.getGUIContext().getLook().startParagraph(subMenu, d_type.toString(austinCtx), -1));
          _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
          // Renders the editor for d_rule under the field name ruleName, with the spec, rule type
          // and validate_only flag, and places the button list inside it.
          out.println( DynamicRuleTable.getHTML(austinCtx, form, fuzaoRequest, ruleName, 20, null, "[#s]", spec, "[#s]", d_type, d_rule, ScriptContextEnum.RULE_RESULT_ENUM.db, validate_only, validation_buttons ).toString() );
        _writeText(response,  out, _wl_block21,  _wl_block21Bytes);
        // The node path goes into an unquoted value attribute. Escaping spaces and quotes keeps
        // the whole path inside that one attribute.
        out.print(encodeAttributeValue(scope_id));
            _writeText(response,  out, _wl_block22,  _wl_block22Bytes);
            out.print(saf.db);
            _writeText(response,  out, _wl_block23,  _wl_block23Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);

    // Client time is measured from initialTime, which the page sets when it starts loading.
     _writeText(response,  out, _wl_block24,  _wl_block24Bytes);


      try
      {
        // Stops the timer started after the head markup, so the server time excludes the login and
        // access checks.
        timer.stop();
        // Must be printed between block24 and block25, because it appends to sPerformance inside
        // the script those blocks open and close.
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

        // add time log
        AustinPerformance.update(subMenu, timer.getDiff());
      }
      catch (Throwable e)
      {
        // A timing failure is only printed, so the page still closes its script and body.
        e.printStackTrace();
      }

      _writeText(response,  out, _wl_block25,  _wl_block25Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
        _writeText(response,  out, _wl_block2,  _wl_block2Bytes);
        _writeText(response,  out, _wl_block1,  _wl_block1Bytes);

  }
  catch ( Throwable pageException )
  {
    // Get user locale
    String locale = StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");

    // Generate the error reporting JavaScript that redirects the user to the error page
    StringBuffer errorReporter = new StringBuffer();
    errorReporter.append("<script language=\"JavaScript\">\n");
    // Redirects the whole window to the static error page, passing the user's locale setting; an
    // empty string is used when the setting is absent.
    errorReporter.append("top.document.location.href = \"" + Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n");
    errorReporter.append("</script>\n");


    try
    {

      // AustinException is treated as expected and not logged, while any other Throwable is logged
      // with its trace.
      if (!(pageException instanceof com.ibm.ccd.common.error.AustinException))
        Logger.getLogger("jsp.footer").error("Not an AustinException", pageException);

      /**
       * Show the stack trace instead if the exception_visible setting is 'true'.
       */
      if("true".equals(Configuration.getValue("exception_visible", "")) && austinCtx.isAustin())
      {
        // Only when exception_visible is "true" and isAustin() holds is the stack trace rendered
        // into a string.
        CharArrayWriter charWriter = new CharArrayWriter(1000);
        PrintWriter  printWriter = new PrintWriter(charWriter);
        pageException.printStackTrace(printWriter);

        // Replaces the redirect script, so the trace is shown instead of leaving the page.
        errorReporter = new StringBuffer();
        errorReporter.append(UtilBean.showError(austinCtx, charWriter.toString()));
        printWriter.close();
      }

    }
    // Errors while reporting the error are ignored
    catch(Throwable miniException)
    {
    }
    finally
    {
      // Runs in finally, so the redirect or the trace is always written, even if logging itself
      // failed.
      out.println(errorReporter.toString());
    }
  }
  finally    // Finish perf logging and release resources
  {
    // ********
    // Un-register this JSP thread. Should cleanly exit now.
    // ********
    try
    {
      // Cleans up the database context before closing the performance log and again in the inner
      // finally, so it runs on success and failure alike.
      austinCtx.getDBContext().cleanUp();

      // end perf logging for this JSP call
      austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenu));

      // Selects a transaction before the dump, so the profile write is committed or rolled back
      // below.
      austinCtx.getDBContext().useTransaction();

      /**
       * Obtain Performance profile ID used in the popup below.
       */
      int profileId = austinCtx.getPerfLog().dump();

      /**
       * Show a link to the page profile if the performance popup is enabled in the session.
       */
      try
      {
          // The profile link appears only when the session holds a PERF_POPUP entry and
          // enableProfileDialog, which is always true here, allows it.
          if ((null != austinCtx.getSessionContext().getFromSession("PERF_POPUP")) && enableProfileDialog)
          {


            // Links to the profile analysis page for the id just dumped. For example, id 42 gives
            // the page URL plus "?profile_id=42".
            String profileURL = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                                "?profile_id=" + profileId;

            String profileTitle = "<b><u> Page Profile </u></b>";
           String javaScriptcode = "openTrigoPopupWin" + "('" + profileURL + "'); return false;";
                     String link_button = UtilBean.getSubmitButtonJS(austinCtx, profileTitle,
                                     "onClick=\"" + javaScriptcode + "\"",
                                     false,
                                     null );
            out.println(UtilBean.showResult(austinCtx, "Profile info for " +
                                                                               profileId +
                                                                               " ready at " + link_button));
          }

      }
      // Something bad happened in the popup, but might as well keep going
      catch(Throwable e)
      {
        // A failure while building the link is logged and does not block the commit.
        Logger.getLogger("jsp.footer").error("Could not display popup", e);
      }

      // Commits the profile data written by the dump. Any failure above jumps to the rollback
      // instead.
      austinCtx.getDBContext().commit();
    }
    catch(Throwable e)
    {
      // Rolls back whatever the dump or the commit left pending, then logs the failure.
      austinCtx.getDBContext().rollback();
      e.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", e);

    }
    finally
    {
      // Runs on every path, after the commit or the rollback.
      austinCtx.getDBContext().cleanUp();
    }

    // End logging of JSP-thread relationship
    FuzaoThread.unregisterThread();

  }

  // ********
  // JSP forwarding code
  // ********
  if ((null != austinCtx) && (null != austinCtx.getGUIContext()) && austinCtx.getGUIContext().isJSPForwardSet())
  {
    // Builds the query string from the stored forward parameters. For example, {a=1,b=2} gives
    // "?a=1&b=2", in HashMap iteration order, with keys and values appended as stored.
    StringBuffer paramValue = new StringBuffer("");
    HashMap params = austinCtx.getGUIContext().getJSPForwardParams();
    if ((null != params) && (params.size() > 0))
    {
      int index =0;
      for (Iterator iter = (params.entrySet()).iterator(); iter.hasNext();)
      {
        Map.Entry entry = (Map.Entry) iter.next();
        String mapKey = (String) entry.getKey();
        String mapValue = (String) entry.getValue();
        if (index == 0)
        {
           paramValue.append("?" + mapKey + "=" + mapValue + "");
        }
        else
        {
          paramValue.append("&" + mapKey + "=" + mapValue + "");
        }
        index++;
      }
    }

    // Turns the UTF-8 bytes of the query back into one char per byte. For example, "é" becomes two
    // chars, so the forward carries the UTF-8 byte sequence.
    String url = austinCtx.getGUIContext().getJSPForwardURL() + new String(paramValue.toString().getBytes("UTF-8"), "ISO8859-1");
    // Clearing the stored URL before forwarding keeps the next request from repeating this
    // forward.
    austinCtx.getGUIContext().setJSPForwardURL(null);

    // Drops the page output so far; the forward needs a buffer that has not been flushed.
    out.clear();
    pageContext.forward(url);

    return;
  }

		  _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
		  _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
		  _writeText(response,  out, _wl_block1,  _wl_block1Bytes);
		  
  } catch(Throwable e) {
    // handle an exception escaping from our generated code or the custom tag in this page
    if(e instanceof javax.servlet.jsp.SkipPageException) {
      // SkipPageException ends the page without reporting an error.
      return;
    }

    // Close any open bodies
    while (out != null &&
           out != _originalOut) {
        // Pops any body writers pushed above the original writer, so the error is reported through
        // the page's own output.
        out = pageContext.popBody();
    }

    // Release any open tags on exception
    _releaseTags(__jsp_current_tag);

    // Hands the Throwable to the page context, which applies the container's error handling.
    pageContext.handlePageException(e);
  }
}
}
