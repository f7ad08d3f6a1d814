/*
 * Renders the pop-up page for editing a rule expression or script. It writes fixed HTML and
 * JavaScript blocks mixed with values taken from the request and from the session's AustinContext.
 * _jspService creates or reuses that context and sends the browser to the login page when the
 * security context is not valid. Otherwise it builds the editor table, either straight from the
 * request for the expression editor type or from a spec map found by id or assembled from source
 * and destination parameters. A submit with doit set to validate_obm_expr posts back to this page,
 * where isObjectMapRuleValid decides what the generated postLoad function does. On that main path
 * a finally block tidies the database context and performance log, and any forward the GUI context
 * still holds is then followed.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DynamicRuleTypeEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.SpecMapType;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.Assertion;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.jspTools.TableBean;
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
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.view.DynamicRuleTable;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * <code>expression_editor.jsp</code>
 * <p>
 * Screen that displays the expression edit pane.
 * </p>
 */
public final class __expression_editor extends JspBase implements StaleIndicator
{
    
    /**
     * Shared by every static block. _getBytes sets it to false if the encoding is unsupported, and
     * nothing sets it back. From then on _writeText prints the strings and never touches the byte
     * arrays.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Used both to pre-encode the static blocks and as the charset in the Content-Type header set in
   * _jspService, so the pre-encoded bytes match what the header declares.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * HTML comment block, written first in every response before any other output.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n"
    ;
  /**
   * Each block has a byte array holding its ISO-8859-1 encoding, built once when the class loads.
   * It is null if the encoding is unavailable, and in that case _WL_ENCODED_BYTES_OK is false, so
   * the null array is never written.
   */
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n"
    ;
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n"
    ;
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n"
    ;
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

  /**
   * Opens the html tag. The RTL attribute in block5 is written after it only for bidi locales, and
   * block6 closes the tag.
   */
  private static final String _wl_block4 ="\n<html "
    ;
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String _wl_block5 =" dir=\"RTL\" "
    ;
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =">\n"
    ;
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String _wl_block7 ="\r\n"
    ;
  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

  /**
   * Starts the script with the show popup function and stops inside the td tag. appendFontReview
   * is printed between this block and block9, so an optional style attribute lands on that cell.
   */
  private static final String _wl_block8 ="\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by dev, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap "
    ;
  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n"
    ;
  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Opens an HTML comment that holds a second html tag. The RTL attribute and block11 are written
   * inside it, and block11 closes the comment before head begins.
   */
  private static final String _wl_block10 ="\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html "
    ;
  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final String _wl_block11 =">\n  -->\n<head>\n<title>"
    ;
  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 ="</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
    ;
  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 ="\">\n"
    ;
  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 ="\n<script src=\"/js/tools.js\"></script>\n"
    ;
  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
    ;
  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String _wl_block16 ="\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n"
    ;
  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

  /**
   * Body tag whose onload text comes from the onLoad string built in _jspService, closed by
   * block18.
   */
  private static final String _wl_block17 ="  \n<body bgcolor=\"#FFFFFF\" onload='"
    ;
  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

  private static final String _wl_block18 ="'>\n"
    ;
  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String _wl_block19 ="\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n"
    ;
  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 ="\n\n<script src=\"/js/includefiles/utils/expression_editor_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n\n"
    ;
  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

  /**
   * Opens the postLoad function. Block22 closes it, and the validation result statements are
   * written between the two.
   */
  private static final String _wl_block21 ="\n\n<script language='JavaScript'>\n\r\nfunction postLoad(){\n\n"
    ;
  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String _wl_block22 ="\n\r\n}\n\n</script>\n\n"
    ;
  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

  /**
   * Blocks 23 to 25 build the editor form tag. Its name comes from FORM_NAME, its action from
   * Tools.getURL for subMenu, and onsubmit returns false so the browser never submits it on its
   * own.
   */
  private static final String _wl_block23 ="\n\n<form method=post name=\""
    ;
  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String _wl_block24 ="\" action='"
    ;
  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 ="' onsubmit='return false;'>\n\n\n"
    ;
  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

  /**
   * Hidden expr_name and allow_save fields, written only when the request is not a validation
   * repost.
   */
  private static final String _wl_block26 ="\n  <input type=hidden name=\"expr_name\" value=\"\">\n  <input type=hidden name=\"allow_save\" value=\"\">\n\n"
    ;
  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

  /**
   * Ends with the text "function check_" so FORM_NAME printed after it forms the name. With
   * expr_edit_form this gives function check_expr_edit_form(), and blocks 32 and 33 call that same
   * name.
   */
  private static final String _wl_block27 ="\n\n</form>\n\n\n<script language='JavaScript'>\n\nfunction isHere()\n{\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_"
    ;
  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 ="()\n{\n    var f = document."
    ;
  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 =";\n    var doit = f.doit.value;\n\n    f.allow_save.value = \""
    ;
  private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

  /**
   * Ends with "checkText(f." so printing d_rule after it gives checkText(f.d_rule, "current
   * expression").
   */
  private static final String _wl_block30 ="\";\n\n    if (f.allow_save.value == \"y\")\n    {\n        f.expr_name.value = document.expression_name.expr_name.value;\n    }\n\n    var s = \"\";\n    s += checkText(f."
    ;
  private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final String _wl_block31 =", \"current expression\");\n\n    if (s == \"\")\n    {\n        return true;\n    }\n    showFormError(s);\n    return false;\n}\n\n\nfunction return_expr()\n{\n    f = document."
    ;
  private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String _wl_block32 =";\n    var doit = f.doit.value;\n    if (check_"
    ;
  private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String _wl_block33 ="())\n        returnToParent(doit, f."
    ;
  private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 =".value);\n}\n\nfunction check_expr()\n{\n    f = document."
    ;
  private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

  /**
   * The check_expr script sets doit to validate_obm_expr and submits the form. That posts back to
   * this page, which runs isObjectMapRuleValid on the script.
   */
  private static final String _wl_block35 =";\n    f.doit.value = \"validate_obm_expr\";\n    f.submit();\n    return true;\n}\n\nfunction returnToParent(doit, expression)\n{\n    if (!isHere())\n        // i18n_begin by Robin \n        //alert(WORKFLOW_INFO_SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        alert(EXPRESSION_EDITOR.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        // i18n_end\n    else\n    {\n\n"
    ;
  private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

  /**
   * Blocks 36 and 37 are used only for the expression editor type. The allow_save flag is printed
   * as a literal y or n and compared in the browser to choose which postRes call reaches the
   * opener.
   */
  private static final String _wl_block36 ="\n        if (\""
    ;
  private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final String _wl_block37 ="\" != \"y\")\n            opener.postRes(doit, expression, baseItemType, \"\");\n        else\n        {\n            if (document.expression_name.clicked.value == \"y\")\n            {\n                if (document.expression_name.expr_name.value == \"\")\n                    // i18n_begin by Robin\n                    //alert(CATEGORY_INFO_ENTER_NAME_FOR_EXPRESSION_JS);\n                    alert(EXPRESSION_EDITOR.ENTER_NAME_FOR_EXPRESSION_JS);      \n                    // i18n_end\n                else\n                    opener.postRes(doit, expression, \"yes\", document.expression_name.expr_name.value);\n            }\n            else\n                opener.postRes(doit, expression, \"no\", \"\");\n        }\n\n"
    ;
  private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

  /**
   * Blocks 38 and 39 are used for the other editor types: an optional assignment into the opener
   * field, then the window closes itself.
   */
  private static final String _wl_block38 ="\r\n\t\t"
    ;
  private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 ="\n        self.close();\n"
    ;
  private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final String _wl_block40 ="\n    }\n}\n\n</script>\n\n"
    ;
  private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

  /**
   * Second form with the expression name box and save button, written only for the expression type
   * when allow_save is y.
   */
  private static final String _wl_block41 ="\n\n<form method=post name=expression_name action=''\n      onsubmit='document.expression_name.clicked.value=\"y\"; return_expr(); document.expression_name.clicked.value=\"n\"; return false;'>\n\n<table>\n  <tr valign='bottom'>\n    <td colspan=2>"
    ;
  private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final String _wl_block42 ="</td>\n    <td><b><font size=+1>&nbsp;&nbsp;&nbsp;OR&nbsp;&nbsp;&nbsp;</font></b></td>\n    <td nowrap>\n      <b>Expression name:</b>\n      <input type=hidden name=\"clicked\" value=\"n\">\n      <input class=\"form\" type=text name=\"expr_name\" size=20 value='"
    ;
  private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 ="'>\n    </td>\n    <td>\n      "
    ;
  private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 ="\n    </td>\n  </tr>\n</table>\n\n</form>\n\n"
    ;
  private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

  /**
   * Starts the client timing script. The server time is appended by _jspService before block46
   * closes the script and the body.
   */
  private static final String _wl_block45 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"
    ;
  private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 ="\n// alert(sPerformance);\n</script>\n\n  </body>\n"
    ;
  private static final byte[] _wl_block46Bytes = _getBytes( _wl_block46 );


    /**
     * Page identifier used for the page URL, title, action id, GUI sub-menu and performance
     * statistics. It is only read in the code here.
     */
    static int subMenu = ResourceList.PAGE_OBJ_EXPRESSION_EDITOR;
    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/expression_editor.jsp#2 $";
    final static String cvsTagName = "$Name$";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
    /**
     * Walks from the given tag up its parent chain. Classic Tags get release() called with any
     * exception swallowed, and SimpleTags are only stepped over. The error handler below passes
     * __jsp_tag_obj, which stays null in this page, so the loop ends at once.
     */
    private static void _releaseTags(JspTag tag) {
        JspTag t = tag;
        while (t != null) {
            if (t instanceof Tag) {
                Tag th = (Tag)t;
                // The parent is read before release() so the walk can continue even if release
                // clears the tag's state.
                t = ((Tag)t).getParent();
                try { 
                    th.release();
                } catch (Exception e) {
                }
            } else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }

    /**
     * Reports staleness by treating the servlet context as a StaleChecker and delegating to
     * _staticIsStale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)
                              getServletConfig().getServletContext());
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // Returns true as soon as the checker reports the page itself or any of the five include
        // files listed below as stale, and false only when none is.
        if (checker.isResourceStale("/utils/expression_editor.jsp", 1196976836000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }
    /**
     * Uses the pre-encoded bytes only while they were built successfully and the response encoding
     * is still in the Latin-1 family. Otherwise it prints the string and lets the writer encode
     * it. The byte path casts out to ByteWriter, so it relies on the container's writer being of
     * that type.
     */
    private static void _writeText( ServletResponse resp, JspWriter out, String text, byte[] textBytes ) throws IOException {  
      if ( !_WL_ENCODED_BYTES_OK || _hasEncodingChanged( resp ) ) {
        out.print( text );
      } else {    
        ((ByteWriter) out).write( textBytes, text );
      }
    }

    /**
     * The first test compares references, so it matches only the constant string itself. The rest
     * compare names. A null encoding or a name such as UTF-8 makes this return true, which sends
     * _writeText to the string path.
     */
    private static boolean _hasEncodingChanged( ServletResponse res ) {
       String currentEncoding = res.getCharacterEncoding();
       return !(_WL_ORIGINAL_ENCODING == currentEncoding ||
             "ISO-8859-1".equals( currentEncoding ) ||
             "Cp1252".equals( currentEncoding ) ||
             "ISO8859_1".equals( currentEncoding) ||
             "ASCII".equals( currentEncoding ) ||
             "ISO-8859-1".equals( currentEncoding ) );
    }

    /**
     * Encodes a block as ISO-8859-1. If that charset is unsupported it clears _WL_ENCODED_BYTES_OK
     * and returns null, and this holds for every block.
     */
    private static byte[] _getBytes( String chars ) {  
      try {
        return chars.getBytes( _WL_ORIGINAL_ENCODING );
      } catch( UnsupportedEncodingException ue ) {
        _WL_ENCODED_BYTES_OK = false;
        return null;
      }
    }  

   /**
    * Returns true if the given script is valid in terms of OBM rule.
    *
    * @param ctx       Context for current request
    * @param script    Text of the script to be validated
    * @return          true if the script can be built, else false.
    */
   private boolean isObjectMapRuleValid(
      AustinContext ctx,
      String script
   )
   {
      // Starts as valid. Only an AustinException from the build below makes it false; any other
      // exception propagates to _jspService, where the error catch handles it.
      boolean result = true;

      if (script == null) {
         // A missing script is validated as the empty string instead of passing null to the
         // builder.
         script = "";
      } //if

      try {
         // Validity means buildScript completes for the text under the name ObjectMapRule. Its
         // result is discarded, since only the success or failure matters here.
         ScriptCache.getInstance().buildScript(
            ctx,
            script,
            false,
            null,
            "ObjectMapRule",
            false
         );
      } //try
      catch (AustinException e) {
         result = false;
      } //catch
      return (result);
   } //isObjectMapRuleValid


   /**
    * Escapes a value for use inside a quoted HTML attribute.
    *
    * @param value text to escape, may be null
    * @return the escaped text, or null if value is null
    */
   private static String escapeAttribute(String value)
   {
      // Null passes through as null. Concatenating that result into markup, as getHiddenRequest
      // does, yields the text null.
      if (value == null) {
         return null;
      } //if
      // Capacity equals the input length and grows as entities are added. For example a'b<c
      // becomes a&#39;b&lt;c, which is 11 characters from 5.
      StringBuffer escaped = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&#39;"); break;
            default: escaped.append(c);
         } //switch
      } //for
      return escaped.toString();
   } //escapeAttribute


    /**
    * Returns hidden form fields that pass along the request parameters. 
    * @param request request whose parameters are passed along
    * @param ruleParamName Name of the parameter of rule script
    * @return the hidden input fields as HTML
    */
   
	private String getHiddenRequest(HttpServletRequest request, String ruleParamName)
	{
		// Turns every request parameter into a hidden input, so the validation repost carries the
		// original parameters such as spec_map_id and attrib_id back to this page.
		StringBuffer result = new StringBuffer();
		Enumeration enumeration1, enumeration2;
		// Two enumerations over the same names are advanced together, one giving the key and the
		// other the name whose value is read. This depends on both returning names in the same
		// order.
		enumeration1 = request.getParameterNames();
		enumeration2 = request.getParameterNames();
		while (enumeration1.hasMoreElements())
		{
			String sKey = (String) enumeration2.nextElement();
			// getParameter returns only the first value, so a parameter sent several times is
			// passed along once.
			String sValue = request.getParameter((String) enumeration1.nextElement());
			// The rule parameter is emitted under the name script, and any incoming script
			// parameter is skipped. The result holds one script field. For example d_rule=x,
			// script=y and doit=view give script=x and doit=view.
			if (ruleParamName.equals(sKey))
			{ //we don't want to pass rule script via url
				result.append("<input type=hidden name='script' value='" + escapeAttribute(sValue) + "'>\n");
			}
			else if ("script".equals(sKey))
			{ //skip this parameter (in case it's not rule script)
				continue;
			}
			else
				result.append("<input type=hidden name='" + escapeAttribute(sKey) + "' value='" + escapeAttribute(sValue) + "'>\n");
		} //while

		return result.toString();
	} //getHiddenRequest




    public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException
    {
      // Never reassigned in this page, so the error handler releases from null.
      JspTag __jsp_tag_obj = null;

      JspFactory _jspxFactory = JspFactory.getDefaultFactory();
      // Page context with a session, no error page, an 8192-byte buffer and auto-flush. The buffer
      // is what lets out.clear() and forward() below discard output already written.
      PageContext pageContext = _jspxFactory.getPageContext(
		this, request, response,
		null, true, 8192, true);
      // Declares ISO-8859-1 so the pre-encoded static bytes match the response charset.
      response.setHeader("Content-Type", "text/html; charset=" + _WL_ORIGINAL_ENCODING);
      JspWriter out = pageContext.getOut();
      final JspWriter _wl_original_out = out; 
      HttpSession session = request.getSession(true);

      try {
// From here to the header call only newline characters are written, all ahead of the html tag.
_writeText( response, out, _wl_block0, _wl_block0Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block3, _wl_block3Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes );  // compiler blank line preservation
  _writeText( response, out, _wl_block2, _wl_block2Bytes ); // end of compiler blank line preservation

        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block3, _wl_block3Bytes ); // compiler blank line preservation

        AustinContext ctx;
        // Locking the session lets concurrent requests of one session share a single
        // AustinContext, instead of each creating one and the last overwriting the others.
        synchronized (session) {
            ctx = (AustinContext)  pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if (ctx == null) {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            } // if
        } // synchronized 

          // These blocks go through out.write directly rather than _writeText, so they are always
          // encoded by the writer.
          out.write( _wl_block4 ); // HTML or data
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
          out.write( _wl_block5 ); // text direction
}
          out.write( _wl_block6 ); // HTML or data
  
        // Every later parameter and attribute read uses this wrapped request instead of the raw
        // one.
        HttpServletRequest realRequest = (HttpServletRequest) new FuzaoRequest( request );

        // Never changed below, so the profile popup in the finally block depends only on the
        // PERF_POPUP session entry.
        boolean showProfileData = true;
        String login = StringUtils.checkString(realRequest.getParameter("trigo_login"), null);
        // A posted login initializes the context from the request before the validity check, so
        // the locale is already set when the reply, including a forwarded login page, is produced.
        if (null != login) 
        {
            // the login is detected here so that the locale of the request is set
            // before the reply page is generated
            ctx.initializeContextFromRequest(realRequest);            
         } //if
         // When the security context is not valid, the page records a URL to return to and
         // forwards to the login page without rendering anything else.
         if (!ctx.getSecurityContext().isValid()) {
             String referer;
             // The referer is kept only for the secure invoker page or when a login was posted.
             // For example /utils/expression_editor.jsp with query doit=view gives
             // /utils/expression_editor.jsp?doit=view, and a missing query string yields the text
             // null after the question mark.
             if ((subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER) && (null == login)) {
                 referer = null;
             } else {
                 referer = realRequest.getRequestURI() + "?" + realRequest.getQueryString();
             } //if
                 ctx.getGUIContext().setJSPForwardURL(referer);
    

          out.write( _wl_block1 ); // HTML or data
      // Discards the html opening tags already buffered, because a forward needs a response that
      // has not been committed.
      out.clear();
      { 
        
            String forwardUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            String[][] paramList = new String[0][];
            String encodingReal = realRequest.getCharacterEncoding();
            if (encodingReal == null) {
                encodingReal = "ISO-8859-1";
            }
            if (paramList.length == 0) {
                pageContext.forward(forwardUrl);
            } else {
                pageContext.forward(HttpParsing.makeURI(forwardUrl, paramList, encodingReal));
            }
          // Returning here skips the page body, its finally block and the pending-forward check at
          // the end.
          return;
        } // end forward
     
         } else {
             // Any Throwable from the page body is caught below and turned into a redirect script
             // to the static error page.
             try {

              // set the version of the thread being served
          FuzaoThread.registerJSP( ctx.getPageURL(subMenu) );
            // Resets and begins the performance log under a label built from the page URL. The
            // finally block ends it with the same label before dumping it.
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

                int actionId;
                boolean isValid;
                boolean isRestricted;

                // Verify the validity
                actionId = ObjectActionInfo.getObjectActionId(
                    ctx.getPageId(subMenu) +
                    "__view");
                isValid = ctx.getSecurityContext().hasAccess(actionId);

                // trigo enterprise page is visible by default and
                // so are all the panes and servers.
                String actionIdName = ObjectActionInfo.getObjectActionName( actionId );
                // The enterprise page, and any pane or server view, counts as accessible whatever
                // hasAccess returned.
                if ( actionIdName.equals( "PAGE_OBJ_TRIGO_ENTERPRISE__view" )
                    || actionIdName.endsWith( "PANE__view" )
                    || actionIdName.endsWith( "SERVER__view" ) ) {
                    isValid = true;
                } //if                 
                // Restricted only when access is missing and subMenu is not one of the exempt
                // pages listed.
                isRestricted = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && !isValid &&
                                (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                                (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                                (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                                (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));

                // a user is not allowed to see a page reserved to austin
                boolean austinOnlyPage = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

                if (isRestricted || austinOnlyPage)
                
                    {
                    // indexOf equal to 0 means the page id starts with HELP_, and such pages keep
                    // the context valid. Rendering of this response continues after the flag is
                    // set.
                    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                        ctx.setValid(false);
                    } //if
                } //if
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId(); 

_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block7, _wl_block7Bytes ); // compiler blank line preservation

        // override onload event
        realRequest.setAttribute("header-popup-onload-js", "postLoad();");
    
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation

    String appendFontReview = "";
    // When the GB18030_enabled setting is on, a font-family style is inserted into the popup cell
    // markup between block8 and block9. Otherwise the empty string leaves the cell unstyled.
    if(Configuration.getValue( "GB18030_enabled", "off" ).equals( "on" )){
    	appendFontReview = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }
    
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
  _writeText( response, out, _wl_block8, _wl_block8Bytes ); // end of compiler blank line preservation
  out.print(appendFontReview); 
_writeText( response, out, _wl_block9, _wl_block9Bytes ); // compiler blank line preservation

// page profiling: start;
AustinTimer at = new AustinTimer();

// P.S.: language and country are swapped in configuration file to be compliant with xml !!!
                // set the locale for this request
                if (null != realRequest.getParameter("language")) {
                    String referencedLocale = realRequest.getParameter("language");
                    String language = "";
                    String country = "";
                    String variant = "";
                    StringTokenizer tokenizer = new StringTokenizer(referencedLocale, "_");
                    if (tokenizer.hasMoreTokens()) {
                        language = tokenizer.nextToken();
                        if (tokenizer.hasMoreTokens()) {
                            country = tokenizer.nextToken();
                            if (tokenizer.hasMoreTokens()) {
                                variant = tokenizer.nextToken();
                            } //if
                        } //if
                    } //if

                    Locale forcedLocale = new Locale(country, language, variant);
                    ctx.getLocaleContext().setLocale(forcedLocale);
                } //if
            
          out.write( _wl_block10 ); // HTML or data
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
          out.write( _wl_block5 ); // text direction
}
          out.write( _wl_block11 ); // HTML or data
          // The title text comes from Tools.displayTitle for this page. The charset meta tag uses
          // Const.CHARSET_VALUE, which is separate from the Content-Type header set earlier.
          out.print( Tools.displayTitle(ctx, subMenu) );
          out.write( _wl_block12 ); // HTML or data
          out.print( Const.CHARSET_VALUE );
          out.write( _wl_block13 ); // HTML or data
          out.print( UtilBean.getHeadFont() );
          out.write( _wl_block14 ); // HTML or data
          out.write( _wl_block15 ); // HTML or data
          out.write( _wl_block1 ); // HTML or data
          out.print( ctx.getGUIContext().getLook().getStyleSheet() );
          out.write( _wl_block1 ); // HTML or data
          out.print( UtilBean.getAppFont(ctx) );
          out.write( _wl_block16 ); // HTML or data
  
    // add page onload javascript after doInitialStuff()
    String onLoad = "doInitialStuff();";
    String payload = (String)realRequest.getAttribute("header-popup-onload-js");
    if (payload != null) {
        onLoad += payload;
    } //if
    
          out.write( _wl_block17 ); // HTML or data
          out.print( onLoad );
          out.write( _wl_block18 ); // HTML or data
          out.write( _wl_block2 ); // HTML or data
          out.write( _wl_block19 ); // HTML or data
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes );  // compiler blank line preservation
  _writeText( response, out, _wl_block20, _wl_block20Bytes ); // end of compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes );  // compiler blank line preservation
  
// This list is handed to DynamicRuleTable.getHTML and printed after the script blocks. The
// editor-type branches near the end may replace it or add to it.
ButtonList b_list = new ButtonList();
// The session catalog is passed only to the expression editor table.
ICatalog ctg = SessionBeanBasket.getCtg(ctx).getBean();

// doit defaults to -1. The value view makes the editor read-only, and validate_obm_expr marks the
// validation repost.
String doit = StringUtils.checkString(realRequest.getParameter("doit"),"-1");
boolean readOnly = "view".equals(doit);

// Used both as the HTML form name and inside the generated JavaScript, as in
// document.expr_edit_form and check_expr_edit_form.
String FORM_NAME = "expr_edit_form";
String formHandle = "";
String rule = "";

// init input params
String d_rule      = "d_rule";

Form form = new Form(ctx, FORM_NAME);
// Takes the script text from the d_rule parameter, with the script parameter and then an empty
// string as fallbacks. On the repost it is the hidden script field written by getHiddenRequest.
String tempScript  = StringUtils.checkString(realRequest.getParameter(d_rule),  StringUtils.checkString(realRequest.getParameter("script"), ""));

          out.write( _wl_block21 ); // HTML or data
 // Only on the validation repost is a statement added to postLoad. A valid script calls
 // returnToParent with an empty doit and the editor field's value. An invalid one calls
 // showFormError with the localized invalid-script message.
 if ("validate_obm_expr".equals(doit)) {
        if (isObjectMapRuleValid(ctx, tempScript)) {
            out.println("     returnToParent(\"\", document." + FORM_NAME + "." + d_rule + ".value);\n");
        } else {
            out.println("     showFormError(\"" + ctx.getMessage(ResourceList.GENERAL_INFO_INVALID_SCRIPT).toString() + "\");\n");
        } //if
    }     
          out.write( _wl_block22 ); // HTML or data

// A value of -1 means the parameter was not given. A spec_map_id of -1 makes the page assemble a
// spec map from the source and destination parameters instead of loading one.
int spec_map_id = StringUtils.checkInt(realRequest.getParameter("spec_map_id"), -1);
int src_spec_id = StringUtils.checkInt(realRequest.getParameter("src_spec_id"), -1);
int dst_spec_id = StringUtils.checkInt(realRequest.getParameter("dst_spec_id"), -1);
int src_ctg_id  = StringUtils.checkInt(realRequest.getParameter("src_ctg_id"), -1);
int dst_ctg_id  = StringUtils.checkInt(realRequest.getParameter("dst_ctg_id"), -1);
String map_type    = StringUtils.checkString(realRequest.getParameter("map_type"), "");

int attrib_id      = StringUtils.checkInt(realRequest.getParameter("attrib_id"), -1);
String editor_type = StringUtils.checkString(realRequest.getParameter("editor_type"), "-1");
formHandle         = StringUtils.checkString(realRequest.getParameter("form_element_handle"), "");
// The handle may contain only word characters, dollar signs, dots, square brackets and quotes, and
// anything else empties it. For example document.f.expr is kept and a;b is cleared. An empty
// handle leaves out the opener assignment written later for the non-expression types.
if (!formHandle.matches("[\\w$.\\[\\]'\"]*")) {
    formHandle = "";
} //if

          out.write( _wl_block23 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block24 ); // HTML or data
          out.print( Tools.getURL(ctx, subMenu) );
          out.write( _wl_block25 ); // HTML or data

// The expression editor type builds a one-row table straight from the request, using the session
// catalog, the [#s] pattern and the current script text.
if (DynamicRuleTypeEnum.EXPRESSION_ENUM.db.equals(editor_type))
    {
    TableBean tableBean = new TableBean(null, ctx, subMenu,
        DynamicRuleTypeEnum.EXPRESSION_ENUM.toString(ctx), 1, null, null);
          
    tableBean.addRow(new String[]{
        DynamicRuleTable.getHTML(ctx, form, realRequest, d_rule, 20, ctg, 
            "[#s]",    
            null, null, DynamicRuleTypeEnum.getEnumFromDbName(
                editor_type), tempScript, rule, readOnly, b_list).toString()});

    out.println(tableBean.displayTable());
    }
else
    {
    ICatalog src_ctg = null;
    ISpec    src_spec = null;
    ISpec    dst_spec = null;
    ICatalog dst_ctg = null;
    ISpecMap spec_map;
    
    if (-1 == spec_map_id)
        { // no spec map id given: build a spec map from the request parameters
        // The map type number chooses which pair of objects the new map links. Types 0 and 1 link
        // spec to spec, 2 links spec to catalog, 3 catalog to spec and 4 catalog to catalog. Any
        // other type gets two new blank specs.
        switch(SpecMapType.getEnumFromDbName(map_type).num)
            {
            case 0:
            case 1:    
                src_spec = ctx.getCatalogMgr().getSpecById(src_spec_id);
                dst_spec = ctx.getCatalogMgr().getSpecById(dst_spec_id);
                spec_map = ctx.getCatalogMgr().newSpecMap(map_type, src_spec, dst_spec);
                break;

            case 2:
                src_spec = ctx.getCatalogMgr().getSpecById(src_spec_id);
                dst_ctg = ctx.getCatalogMgr().getCatalogById(dst_ctg_id);
                spec_map = ctx.getCatalogMgr().newSpecMap(map_type, src_spec, dst_ctg);
                break;

            case 3:
                src_ctg = ctx.getCatalogMgr().getCatalogById(src_ctg_id);
                dst_spec = ctx.getCatalogMgr().getSpecById(dst_spec_id);
                spec_map = ctx.getCatalogMgr().newSpecMap(map_type, src_ctg, 
                    dst_spec);
                break;

            case 4: 
                src_ctg = ctx.getCatalogMgr().getCatalogById(src_ctg_id);
                dst_ctg = ctx.getCatalogMgr().getCatalogById(dst_ctg_id);
                spec_map = ctx.getCatalogMgr().newSpecMap(map_type, src_ctg, 
                    dst_ctg);
                break; 

            default:
                src_spec = ctx.getCatalogMgr().newSpec();
                dst_spec = ctx.getCatalogMgr().newSpec();
                spec_map = ctx.getCatalogMgr().newSpecMap(map_type, src_spec, dst_spec);
                break;
            }            
        }
    else
        {
        spec_map = ctx.getCatalogMgr().getSpecMapById(spec_map_id);
        }

    // The map must exist and attrib_id must have been given. Otherwise the assertion stops the
    // page, and the error catch writes the redirect script.
    Assertion.failIfNot(null != spec_map);
    Assertion.failIfNot(-1 != attrib_id);
            
    ISpec        free_spec=null;
    ICatalog     free_ctg=null;
    
    
    // Re-derives the source and the free spec from the map itself, overwriting what the first
    // switch set. For the types with a catalog destination, 2 and 4, the free spec is looked up by
    // the attribute id and the map's version. The default case leaves free_spec null, so the next
    // assertion fails.
    switch(spec_map.getMapType().num)
        {
        case 0:
        case 1:
                    src_spec = spec_map.getSrcObject().getSpec();
                    free_spec = spec_map.getDstObject().getSpec();
                    break;
        case 2:
                    src_spec = spec_map.getSrcObject().getSpec();
            free_ctg=(ICatalog)spec_map.getDstObject();
            free_spec=ctx.getCatalogMgr().getSpecByNodeIdVersion(attrib_id,
            spec_map.getVersionId());
                    break;

        case 3:
                    src_ctg=(ICatalog)spec_map.getSrcObject();
                    free_spec = spec_map.getDstObject().getSpec();
                    break;

        case 4:
            src_ctg=(ICatalog)spec_map.getSrcObject();
            free_ctg=(ICatalog)spec_map.getDstObject();
            free_spec=ctx.getCatalogMgr().getSpecByNodeIdVersion(attrib_id,
            spec_map.getVersionId());
                    break;
                
        default:
                    break;
        }   

    Assertion.failIfNot(null != free_spec);

    INode node = free_spec.getINode(attrib_id);

    // make sure we have the node
    Assertion.failIfNot(null != node);

    // The destination address is the script-context name followed by the node path in brackets. A
    // path A/B gives that name plus [&quot;A/B&quot;], and the entities let the quotes survive
    // inside HTML markup.
    String base_address = ScriptContextEnum.SPECMAP_SCRIPT_DEST_ATTRIB_ENUM.db +
                          "[&quot;" + node.getPath() + "&quot;]";
    String ctg_address = "";

    // Maps from a file spec address source attributes through itemValidatedAttrs, while every
    // other type uses item.getEntryAttrib. The #s placeholder is left in the text for getHTML.
    if(  SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db.equals(spec_map.getType())
       ||SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db.equals(spec_map.getType())
      ){
        ctg_address = "itemValidatedAttrs[&quot;#s&quot;]";
    } else {
        ctg_address = "item.getEntryAttrib(&quot;#s&quot;)";
    }

    TableBean tableBean = new TableBean(null, ctx, subMenu,
                DynamicRuleTypeEnum.getEnumFromDbName(editor_type).toString(ctx), 1, null, null);
    tableBean.addRow(new String[]{
                DynamicRuleTable.getHTML(ctx, form, realRequest, d_rule, 25, src_ctg,
             ctg_address, src_spec, ctg_address,
             DynamicRuleTypeEnum.getEnumFromDbName(editor_type), "",
             base_address, readOnly, b_list).toString()});

    out.println(tableBean.displayTable());
    // The hidden fields let the validating repost rebuild this same spec map, and they send the
    // editor text as script.
    out.println(getHiddenRequest(realRequest, d_rule));

      // Skipped on the validation repost. On first load this script copies the opener field named
      // by formHandle into the editor field.
      if (!"validate_obm_expr".equals(doit)) {
    out.println("<script>document." + FORM_NAME + "." + d_rule + ".value = opener."+formHandle+".value; </script>");
        }
    }
    // The hidden naming fields are left out of the validation repost, the same condition as above.
    if (!"validate_obm_expr".equals(doit)) {
    
          out.write( _wl_block26 ); // HTML or data
    }
    
          out.write( _wl_block27 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block28 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block29 ); // HTML or data
          // Anything other than an allow_save of y is printed as n, so the script always compares
          // against a literal y or n.
          out.print( "y".equals(StringUtils.checkString(realRequest.getParameter("allow_save"), "n")) ? "y" : "n" );
          out.write( _wl_block30 ); // HTML or data
          out.print( d_rule );
          out.write( _wl_block31 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block32 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block33 ); // HTML or data
          out.print( d_rule );
          out.write( _wl_block34 ); // HTML or data
          out.print( FORM_NAME );
          out.write( _wl_block35 ); // HTML or data
// The expression type hands its result to opener.postRes. Other types assign it to the opener
// field and close the window.
if ( DynamicRuleTypeEnum.EXPRESSION_ENUM.db.equals(editor_type)) {
          out.write( _wl_block36 ); // HTML or data
          out.print( "y".equals(StringUtils.checkString(realRequest.getParameter("allow_save"), "n")) ? "y" : "n" );
          out.write( _wl_block37 ); // HTML or data
} else {
          out.write( _wl_block38 ); // HTML or data
          // With an empty formHandle no assignment is written, so the window closes without
          // writing the value back.
          out.print( ((!("".equals(formHandle)) ? "opener." + formHandle + ".value = expression;" : ""))  );
          out.write( _wl_block39 ); // HTML or data
 } 
          out.write( _wl_block40 ); // HTML or data
 // The expression type with allow_save=y gets the naming form, with a temporary-use button and a
 // save-with-name button.
 if ( DynamicRuleTypeEnum.EXPRESSION_ENUM.db.equals(editor_type) &&
              StringUtils.checkString(realRequest.getParameter("allow_save"), "n").equals("y")) {
          out.write( _wl_block41 ); // HTML or data
          out.print( UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.UTILS_MAP_TEMPORARY), "onclick='return_expr(); return false'", true) );
          out.write( _wl_block42 ); // HTML or data
          out.print( escapeAttribute(StringUtils.checkString(realRequest.getParameter("expr_name"), "")) );
          out.write( _wl_block43 ); // HTML or data
          out.print( UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                    ctx.getMessage(ResourceList.CATEGORY_INFO_SAVE_WITH_NAME).toString(), "expression_name", true, null) );
          out.write( _wl_block44 ); // HTML or data
 } else if ( DynamicRuleTypeEnum.EXPRESSION_ENUM.db.equals(editor_type)) { 
    b_list = new ButtonList();
    b_list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.UTILS_MAP_DONE),
        ctx.getMessage(ResourceList.CATALOG_INFO_RETURN_TO_MAIN_WINDOW).toString(),
        "onclick='return_expr(); return false'", true, null));
 } else if ( DynamicRuleTypeEnum.SCRIPTLET_ENUM.db.equals(editor_type)) { 
    // For scriptlets, read-only mode keeps the existing list and adds to it; editable mode starts
    // a new one. Done runs check_expr, which validates through the repost, and the second button
    // only closes the window.
    if (!readOnly)  {
    b_list = new ButtonList();
    } //if
    b_list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.UTILS_MAP_DONE),
        ctx.getMessage(ResourceList.CATALOG_INFO_RETURN_TO_MAIN_WINDOW).toString(),
        "onclick='check_expr(); return false'", true, null));
    b_list.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW),
        ctx.getMessage(ResourceList.CATALOG_INFO_RETURN_TO_MAIN_WINDOW).toString(),
        "onclick='self.close(); return false'", true, null));

 } 
          out.write( _wl_block2 ); // HTML or data
          // The button list is printed through its string form between two blank-line blocks.
          out.print(b_list);
          out.write( _wl_block2 ); // HTML or data
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
          out.write( _wl_block45 ); // HTML or data
      
                // page profiling: end
                try {
                    // Stops the timer, adds the server time to the client sPerformance string and
                    // records it for subMenu. A failure here is only printed, so the closing body
                    // markup is still written.
                    at.stop();
                    out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
                    AustinPerformance.update(subMenu, at.getDiff());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
          out.write( _wl_block46 ); // HTML or data
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block2, _wl_block2Bytes ); // compiler blank line preservation
_writeText( response, out, _wl_block1, _wl_block1Bytes ); // compiler blank line preservation
            } catch (Throwable destroyEx) { // destroy
                // The error reply is a script that sends the top window to the static error page
                // with the user's locale setting. For example fr_FR gives the error page URL
                // followed by ?locale=fr_FR.
                String localeStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
                        "DEFAULT_INSTANCE"), "");
                String errorContent = "<script language=\"JavaScript\">\n" +
                               "top.document.location.href = \"" +
                               Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" +
                               localeStr + "\"\n" + "</script>\n";

                try {
                    // Exceptions other than AustinException are logged under jsp.footer.
                    if(!(destroyEx instanceof AustinException)){
                        Logger logger = Logger.getLogger("jsp.footer");
                        logger.error("Not an AustinException", destroyEx);
                    } 
                    // The full stack trace replaces the redirect script only when the
                    // exception_visible setting is true and ctx.isAustin() holds.
                    if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin() ) {
                        CharArrayWriter charArray = new CharArrayWriter( 1000 );
                        PrintWriter out2 = new PrintWriter(charArray);
                        destroyEx.printStackTrace(out2);
                        errorContent = UtilBean.showError(ctx, charArray.toString());
                        out2.close();
                    }
                } catch (Throwable t) {
                } finally {
                    // Printed in finally so the reply is written even if logging or building the
                    // stack trace fails.
                    out.println(errorContent);                    
                }
            } finally {

                // release the connection
                try {
                    // Cleans up the database context, ends the page performance entry, and dumps
                    // it inside a transaction to get a profile id. It commits on success, rolls
                    // back on any failure, and cleans up again in every case.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int profileId = ctx.getPerfLog().dump();
                    
                    try {
                        // The profile link appears only when the session holds a PERF_POPUP entry.
                        // A failure while building it is logged and does not stop the commit.
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null
                            && showProfileData) {
                            String bShowProfile = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                            String url = bShowProfile + "?profile_id=" + profileId;
                            String bAction = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);                        
                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + bAction));
                        } 
                    } catch (Throwable a) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", a);
                    }

                    ctx.getDBContext().commit();
                } catch (Throwable dbe) {
                    ctx.getDBContext().rollback();
                    dbe.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", dbe);
                } finally {
                    ctx.getDBContext().cleanUp();
                }
                // Undoes the registerJSP call made at the start of the page body.
                FuzaoThread.unregisterThread();
            } // try

        } // if isValid before tag
    // end of preprocessor
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
        StringBuffer addParam = new StringBuffer("");

        HashMap mAddParam = ctx.getGUIContext().getJSPForwardParams();
        if (null != mAddParam && mAddParam.size() > 0) {
            int nIndex = 0;
            for (Iterator i = mAddParam.entrySet().iterator(); i.hasNext();) {
            	Map.Entry entry = (Map.Entry) i.next();
            	String sKey = (String)entry.getKey();
            	String sVal = (String)entry.getValue();
                if (nIndex == 0)
                    addParam.append("?" + sKey + "=" + sVal + "");
                else
                    addParam.append("&" + sKey + "=" + sVal + "");
                nIndex++;
            } //for
        } //if

        String targetUrl = ctx.getGUIContext().getJSPForwardURL();
        // The UTF-8 bytes of the parameter text are read back as ISO-8859-1 characters, so each
        // non-ASCII character becomes several one-byte characters. For example é turns into two
        // characters.
        targetUrl += new String(addParam.toString().getBytes("UTF-8"), "ISO8859-1");
        // Clearing the stored URL keeps this session-scoped context from forwarding again on a
        // later request.
        ctx.getGUIContext().setJSPForwardURL(null);
        // Drops the page output already buffered so the forward can proceed.
        out.clear();
        pageContext.forward(targetUrl);
        return;
    } //if


          out.write( _wl_block1 ); // HTML or data
          out.write( _wl_block1 ); // HTML or data
  _writeText( response, out, _wl_block2, _wl_block2Bytes ); // end of compiler blank line preservation
 } catch( Throwable t ) {
  // SkipPageException ends the page quietly. Any other Throwable pops nested body writers back to
  // the original writer, releases tags and goes to handlePageException.
  if( !( t instanceof SkipPageException ) ){
   while( (out != null) && (out != _wl_original_out) ) { out = pageContext.popBody(); }
   _releaseTags( __jsp_tag_obj );
   pageContext.handlePageException( t );
  }
 }
} 

}
