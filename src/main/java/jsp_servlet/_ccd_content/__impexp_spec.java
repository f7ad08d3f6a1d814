/*
 * Serves the spec import and export screen. Each request runs _jspService, which reuses or creates
 * a session-scoped AustinContext, sends users who are not signed in to the login page, checks view
 * permission, and writes the head, scripts and menus. Depending on the doit parameter, it either
 * exports the chosen specs as XML or XSD documents into the docstore and prints a link to each, or
 * draws the multipart upload form that posts to the spec import page. Fixed page text goes through
 * _writeText, which sends the bytes prepared by the static initializer when the response charset
 * is Latin-1 compatible and prints characters otherwise. Once past the login check, a finally
 * block closes and saves the performance log and unregisters the thread, and a forward stored in
 * the GUI context is carried out after the body.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.SpecAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecFileTypeEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.TmpFileWriter;
import com.ibm.ccd.common.util.XMLUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.impexp.IBridge;
import com.ibm.ccd.content.impexp.SpecBridge;
import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.CreateXMLSchema;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet for the spec import and export screen; extending JspBase gives the JSP lifecycle
 * that calls _jspService, and implementing StaleIndicator exposes _isStale so the container can
 * ask whether the page or its fragments have changed.
 */
public final class __impexp_spec extends JspBase implements StaleIndicator
{
  /**
   * Cleared by _getBytes when ISO-8859-1 cannot be encoded; once it is false, _writeText prints
   * every block as characters and never reaches the byte arrays, so an array left null by a failed
   * encoding is never written.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset of every pre-encoded block; the same name appears as a literal in _getBytes and in the
   * Content-Type header set at the start of _jspService, so these three have to change together.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Each _wl_blockN string is a fixed piece of page text, and _wl_blockNBytes holds its ISO-8859-1
   * bytes, filled once by the static initializer; each _writeText call passes a string with its
   * own array, so either output path produces the same text.
   */
  private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _wl_block0Bytes;
  private static final String _wl_block1 = "\n";
  private static final byte[] _wl_block1Bytes;
  private static final String _wl_block2 = "\n\n";
  private static final byte[] _wl_block2Bytes;
  private static final String _wl_block3 = "\n\n\n";
  private static final byte[] _wl_block3Bytes;
  private static final String _wl_block4 = "\n<html ";
  private static final byte[] _wl_block4Bytes;
  private static final String _wl_block5 = " dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes;
  private static final String _wl_block6 = ">\n";
  private static final byte[] _wl_block6Bytes;
  /**
   * Ends inside the opening td tag of the popup markup, so the optional GB18030 style printed
   * after it lands in that tag before block 8 adds the inline style and the rest of the popup
   * script.
   */
  private static final String _wl_block7 = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";
  private static final byte[] _wl_block7Bytes;
  private static final String _wl_block8 = "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
  private static final byte[] _wl_block8Bytes;
  /**
   * Opens an HTML comment that holds a disabled html tag; the optional dir attribute is written
   * between this block and block 10, whose leading text closes the comment, so both stay inside
   * the comment.
   */
  private static final String _wl_block9 = "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";
  private static final byte[] _wl_block9Bytes;
  private static final String _wl_block10 = ">\n  -->\n<head>\n<title>";
  private static final byte[] _wl_block10Bytes;
  private static final String _wl_block11 = "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _wl_block11Bytes;
  private static final String _wl_block12 = "\">\n";
  private static final byte[] _wl_block12Bytes;
  private static final String _wl_block13 = "\n<script src=\"/js/tools.js\"></script>\n";
  private static final byte[] _wl_block13Bytes;
  private static final String _wl_block14 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] _wl_block14Bytes;
  private static final String _wl_block15 = "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
  private static final byte[] _wl_block15Bytes;
  /**
   * Ends inside the single-quoted onload attribute; the combined onload script is printed next and
   * block 17 closes the quote and the body tag, so that script must not contain a single quote.
   */
  private static final String _wl_block16 = "  \n<body bgcolor=\"#FFFFFF\" onload='";
  private static final byte[] _wl_block16Bytes;
  private static final String _wl_block17 = "'>\n";
  private static final byte[] _wl_block17Bytes;
  private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";
  private static final byte[] _wl_block18Bytes;
  /**
   * Blocks 19 to 21 build two hidden-field forms whose action URLs are printed between them,
   * followed by the script helpers the export result links call to open a docstore file or
   * directory.
   */
  private static final String _wl_block19 = "\n\n<form method=post name=sel_file_form action='";
  private static final byte[] _wl_block19Bytes;
  private static final String _wl_block20 = "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<form method=post name=sel_directory_form action='";
  private static final byte[] _wl_block20Bytes;
  private static final String _wl_block21 = "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<script language='JavaScript'>\n\nfunction submit_sel_file_form(sCode)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n\nfunction submit_sel_directory_form(sCode)\n{\n    var f = document.sel_directory_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n</script>\n\n";
  private static final byte[] _wl_block21Bytes;
  private static final String _wl_block22 = "\n ";
  private static final byte[] _wl_block22Bytes;
  private static final String _wl_block23 = "\n\n<form method=post name=\"upload_file\" action=\"";
  private static final byte[] _wl_block23Bytes;
  private static final String _wl_block24 = "\" enctype='multipart/form-data' onsubmit='return true'>\n\n";
  private static final byte[] _wl_block24Bytes;
  /**
   * showXSDOptions opens or closes the expandable XSD options section by firing its image's
   * onclick only when the section's visibility differs from the requested state, so clicking the
   * same radio button twice leaves the section as it is.
   */
  private static final String _wl_block25 = "\n\n<script>\n    function showXSDOptions(bShow)\n    {\n        if (bShow && document.getElementById(\"expandable_impexpxsd\").style.display == \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n        else if (!bShow && document.getElementById(\"expandable_impexpxsd\").style.display != \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n    }\n</script>\n\n  <input type=hidden name=doit value=\"import\">\n  <table border='0' width='100%' cellspacing='0' cellpadding='2'>\n    <tr bgcolor='#e4e4e4'>\n      <td colspan='2'>\n        ";
  private static final byte[] _wl_block25Bytes;
  private static final String _wl_block26 = "\n      </td>\n    </tr>\n    <tr bgcolor='#c1ccde'>\n      <td width='320'>";
  private static final byte[] _wl_block26Bytes;
  private static final String _wl_block27 = "</td>\n      <td>";
  private static final byte[] _wl_block27Bytes;
  private static final String _wl_block28 = "</td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='320' valign='top'><input class='form' type='file' name='file'><br><br>";
  private static final byte[] _wl_block28Bytes;
  private static final String _wl_block29 = "</td>\n      <td valign='top'>\n          <!-- 1. File Type  -->\n          <!-- input type=\"radio\" name=\"filetype\" value=\"autodetect\" checked onclick=\"showXSDOptions(false)\">Auto-detect by filename extension<br -->\n          <input type=\"radio\" name=\"filetype\" value=\"xml\" checked onclick=\"showXSDOptions(false)\">";
  private static final byte[] _wl_block29Bytes;
  private static final String _wl_block30 = "\n          <input type=\"radio\" name=\"filetype\" value=\"xsd\" onclick=\"showXSDOptions(true)\">";
  private static final byte[] _wl_block30Bytes;
  private static final String _wl_block31 = "\n      </td>\n    </tr>\n  </table>\n\n";
  private static final byte[] _wl_block31Bytes;
  private static final String _wl_block32 = "\n\n<table border='0' width='100%' cellspacing='0' cellpadding='2' bgcolor=\"#d4d4d4\"><tr><td>\n<!-- Options for XSDs  -->\n\n  <!-- 2. Spec Name -->\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n    <tr bgcolor='#c1ccde'>\n      <td colspan='2'>\n        ";
  private static final byte[] _wl_block32Bytes;
  private static final String _wl_block33 = "\n      </td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>";
  private static final byte[] _wl_block33Bytes;
  private static final String _wl_block34 = "</td>\n      <td><input class=\"form\" type=\"text\" name=\"specname\"></td>\n    </tr>\n\n    <!-- 3. Spec Type -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>";
  private static final byte[] _wl_block34Bytes;
  private static final String _wl_block35 = "</td>\n      <td>\n        <select class=\"form\" name=\"spectype\">\n          <option value=\"none\">";
  private static final byte[] _wl_block35Bytes;
  /**
   * Blocks 36 and 37 are reused for every spec type option: 36 closes the previous option and
   * opens a value attribute, the enum code is printed, 37 closes the attribute, and the label
   * follows.
   */
  private static final String _wl_block36 = "</option>\n          <option value=\"";
  private static final byte[] _wl_block36Bytes;
  private static final String _wl_block37 = "\">";
  private static final byte[] _wl_block37Bytes;
  private static final String _wl_block38 = "</option>\n        </select>\n      </td>\n    </tr>\n\n    <!-- 3.5 Top Level Name -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>";
  private static final byte[] _wl_block38Bytes;
  private static final String _wl_block39 = "</td>\n      <td><input class=\"form\" type=\"text\" name=\"toplevelname\"></td>\n    </tr>\n\n  </table>\n  <br>\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n\n  <!-- Primary Key -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ";
  private static final byte[] _wl_block39Bytes;
  /**
   * Reused three times to close a heading row and open the label cell of the next input row, for
   * the primary key, ancestors and archive sections.
   */
  private static final String _wl_block40 = "\n      </td>\n    </tr>\n    <tr bgcolor=\"#f4f4f4\">\n      <td width='318'>";
  private static final byte[] _wl_block40Bytes;
  private static final String _wl_block41 = "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"primary_key_path\"></td>\n    </tr>\n\n  <!-- 4. Ancestors -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ";
  private static final byte[] _wl_block41Bytes;
  private static final String _wl_block42 = "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"maxancestors\" size=\"3\"></td>\n    </tr>\n\n  <!-- 6. Archive -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ";
  private static final byte[] _wl_block42Bytes;
  private static final String _wl_block43 = "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"archived_filename\"></td>\n    </tr>\n\n  </table>\n\n</td></tr></table>\n";
  private static final byte[] _wl_block43Bytes;
  private static final String _wl_block44 = "\n\n</form>\n\n";
  private static final byte[] _wl_block44Bytes;
  /**
   * Blocks 45 and 46 wrap the timing script: 45 computes the client load time from the initialTime
   * set in block 7, the server time line is printed between them, and 46 closes the script and the
   * body.
   */
  private static final String _wl_block45 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _wl_block45Bytes;
  private static final String _wl_block46 = "\n// alert(sPerformance);\n</script>\n\n  </body>\n";
  private static final byte[] _wl_block46Bytes;
  /**
   * Page identifier of this screen, used for its URL, view permission, title, current submenu,
   * paragraph headers and performance statistics; the access checks compare it against several
   * special page ids.
   */
  static int subMenu = ResourceList.PAGE_OBJ_IMPEXP_SPEC;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/impexp_spec.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. Classic Tag instances are released, and any
   * exception from release is ignored so the walk goes on; SimpleTag instances are only stepped
   * over. A null tag ends the loop at once.
   */
  private static void _releaseTags(JspTag tag)
  {
    while (tag != null)
    {
      if ((tag instanceof Tag)) {
        Tag t = (Tag)tag;
        tag = t.getParent();
        try {
          t.release();
        } catch (Exception e) {
        }
      } else {
        tag = ((SimpleTag)tag).getParent();
      }
    }
  }

  /**
   * Delegates to _staticIsStale with the servlet context, which must implement StaleChecker, or
   * the cast throws ClassCastException.
   */
  public boolean _isStale()
  {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  // The page is stale if it or any of its included files changed since compilation.
  public static boolean _staticIsStale(StaleChecker sc)
  {
    // Each resource is compared against its recorded timestamp, and the first stale one returns
    // true, so the checks after it are skipped.
    if (sc.isResourceStale("/ccd_content/impexp_spec.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }if (sc.isResourceStale("//utils/header-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }if (sc.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  /**
   * Chooses between writing pre-encoded bytes through ByteWriter and plain character output. Bytes
   * are used only when the static encoding succeeded and the response charset is one of the
   * Latin-1 compatible names. With a UTF-8 response, for example, _hasEncodingChanged returns true
   * and the text is printed, so the writer encodes it. The byte path casts out to ByteWriter.
   */
  private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] blob)
    throws IOException
  {
    if ((!_WL_ENCODED_BYTES_OK) || (_hasEncodingChanged(response)))
    {
      out.print(text);
    }
    else ((ByteWriter)out).write(blob, text);
  }

  /**
   * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, the charsets under which the
   * pre-encoded bytes are sent unchanged. Any other name yields true, and so does a null charset,
   * because equals on a literal with null is false.
   */
  private static boolean _hasEncodingChanged(ServletResponse response)
  {
    String charset = response.getCharacterEncoding();
    boolean encodingChanged;
    if (("ISO-8859-1".equals(charset)) || ("Cp1252".equals(charset)) || ("ISO8859_1".equals(charset)) || ("ASCII".equals(charset)))
    {
      encodingChanged = false;
    }
    else if ("ISO-8859-1".equals(charset))
    {
      encodingChanged = false;
    }
    else
    {
      encodingChanged = true;
    }
    return encodingChanged;
  }

  /**
   * Encodes a text block as ISO-8859-1. If that charset is unsupported, it returns null and clears
   * _WL_ENCODED_BYTES_OK, which makes _writeText print every block as characters from then on.
   */
  private static byte[] _getBytes(String s)
  {
    try
    {
      return s.getBytes("ISO-8859-1"); } catch (UnsupportedEncodingException ue) {
    }
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }

  /**
   * Handles one request. It sets up the page context and writer, ensures a session-scoped
   * AustinContext and forwards to the login page when the session is not signed in. It then checks
   * permission, writes the head and menus, runs the export or draws the import form as doit asks,
   * and ends with timing and cleanup. Any throwable other than SkipPageException that leaves the
   * outer try goes to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    HttpSession session;
    ServletContext application;
    ServletConfig config;
    JspWriter out;
    Object page = this;
    JspWriter _originalOut = null;
    PageContext pageContext = null;
    JspTag __tag0 = null;

    config = getServletConfig();
    application = config.getServletContext();
    // Page context with a session and an 8192-character buffer that auto-flushes; out.clear before
    // each forward throws once part of the buffer has been flushed, so output written before a
    // forward has to fit in that buffer.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Set before any output, declaring the same charset that the pre-encoded byte blocks use.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    out = pageContext.getOut();
    _originalOut = out;
    // Creates the session if needed; it holds the AustinContext shared by this user's pages.
    session = request.getSession(true);
    try {

      _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _wl_block0Bytes);

      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);

      // Response headers are set before the buffer can flush, since headers cannot change once the
      // response is committed.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n\n\n", _wl_block3Bytes);

      AustinContext ctx = null;
      // Locking on the session makes the get-or-create step atomic, so two concurrent requests
      // from one session share a single AustinContext instead of each storing its own. Scope 3 is
      // PageContext.SESSION_SCOPE.
      synchronized (session) {
        if ((ctx = (AustinContext)pageContext.getAttribute("ctx", 3)) == null)
        {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, 3);
        }

      }

      // Adds a right-to-left dir attribute to the html tag for bidirectional locales; this check
      // uses the locale from before any language parameter below is applied.
      _writeText(response, out, "\n<html ", _wl_block4Bytes); if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
      {
        _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
      }

      _writeText(response, out, ">\n", _wl_block6Bytes);

      // All later parameter and attribute reads go through this wrapper rather than the raw
      // request.
      HttpServletRequest req = new FuzaoRequest(request);

      boolean displayProfile = true;

      // A trigo_login parameter makes the context initialize itself from the request, and also
      // makes the login redirect below keep the full request URL.
      String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);

      if (null != trigoLogin) {
        ctx.initializeContextFromRequest(req);
      }

      // Requests without a valid security context stop here. The return URL is kept only for the
      // secure invoker page or when trigo_login was sent, so a URI /p with query a=1 is stored as
      // /p?a=1; otherwise null is stored. The return comes before the thread is registered, so the
      // cleanup finally further down is not reached.
      if (!ctx.getSecurityContext().isValid()) {
        String returnURL;
        if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin))
          returnURL = req.getRequestURI() + "?" + req.getQueryString();
        else {
          returnURL = null;
        }
        ctx.getGUIContext().setJSPForwardURL(returnURL);

        _writeText(response, out, "\n", _wl_block1Bytes);
        // Discards the buffered page text so the forward to the login page starts from an empty
        // body.
        out.clear();

        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] params = new String[0][];
        // The request charset, or ISO-8859-1 when none was sent, applies only when
        // HttpParsing.makeURI has to append parameters to the login URL; with no parameters, the
        // plain login URL is forwarded.
        String encoding = req.getCharacterEncoding();
        if (encoding == null) encoding = "ISO-8859-1";
        if (params.length == 0) {
          pageContext.forward(url); return;
        }
        pageContext.forward(HttpParsing.makeURI(url, params, encoding)); return;
      }
      try
      {
        // Registers the page URL with the current thread; the outer finally unregisters it, so the
        // two stay paired for each request that gets past the login check.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

        // The performance log is reset and a segment named after the page URL is opened; the
        // finally block closes the segment with the same label before dumping the log.
        ctx.getPerfLog().reset();

        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        boolean canView = false;

        // View permission comes from an object action named after the page id plus __view; actions
        // for the enterprise page, or whose names end in PANE__view or SERVER__view, count as
        // viewable even without that access.
        int oa = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        canView = ctx.getSecurityContext().hasAccess(oa);
        if ((ObjectActionInfo.getObjectActionName(oa).equals("PAGE_OBJ_TRIGO_ENTERPRISE" + "__view")) || (ObjectActionInfo.getObjectActionName(oa).endsWith("PANE" + "__view")) || (ObjectActionInfo.getObjectActionName(oa).endsWith("SERVER" + "__view")))
        {
          canView = true;
        }

        // doError holds when the user cannot view the page and it is none of the listed special
        // pages, or when the page is flagged for Austin only and the context is not Austin. For
        // this page, a user without view access gets canView false and so doError true.
        boolean doError = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!canView) && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)) || ((ctx.getPageAustinOnlyFlag(subMenu)) && (!ctx.isAustin()));

        // Pages whose id starts with HELP_ never count as no access. When noAccess holds, the
        // context is marked invalid and the export branch below is skipped.
        boolean noAccess = (doError) && (!ctx.getPageId(subMenu).startsWith("HELP_"));
        if (noAccess) {
          ctx.setValid(false);
        }

        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        ctx.getCompanyId();

        _writeText(response, out, "\n\n", _wl_block2Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n\n", _wl_block2Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n\n", _wl_block2Bytes);

        // The popup cell gets an extra font-family style only when the GB18030_enabled setting is
        // on; with the default of off, an empty string is printed in its place.
        String gb18030Style = "";
        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
          gb18030Style = "style=\"font-family:\u5b8b\u4f53-18030\"";
        }
        _writeText(response, out, "\n\n", _wl_block2Bytes);
        _writeText(response, out, "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ", _wl_block7Bytes);

        out.print(gb18030Style);
        _writeText(response, out, "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n", _wl_block8Bytes);

        // The server timer starts here, so the time reported at the end covers the page from this
        // point and leaves out the login and permission checks above.
        AustinTimer timer = new AustinTimer();

        // A language parameter replaces the session locale. It is split on underscores into
        // language, country and variant, each empty when absent: fr_CA gives (fr, CA, empty), en
        // gives (en, empty, empty), and an empty value gives an all-empty locale. Messages
        // rendered after this use the new locale.
        if (null != req.getParameter("language"))
        {
          String localeStr = req.getParameter("language");
          String l = "";
          String c = "";
          String v = "";
          StringTokenizer st = new StringTokenizer(localeStr, "_");
          if (st.hasMoreTokens()) {
            l = st.nextToken();
            if (st.hasMoreTokens()) {
              c = st.nextToken();
              if (st.hasMoreTokens()) {
                v = st.nextToken();
              }
            }
          }
          Locale newLocale = new Locale(l, c, v);
          ctx.getLocaleContext().setLocale(newLocale);
        }

        // Unlike the check on the real html tag above, this dir check sees the locale after the
        // language parameter has been applied.
        _writeText(response, out, "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ", _wl_block9Bytes); if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
        {
          _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
        }

        _writeText(response, out, ">\n  -->\n<head>\n<title>", _wl_block10Bytes);

        out.print(Tools.displayTitle(ctx, subMenu));
        _writeText(response, out, "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block11Bytes);

        // The meta tag names Const.CHARSET_VALUE, the same value used to encode exported XML and
        // to set the import form's response type below.
        out.print(Const.CHARSET_VALUE);
        _writeText(response, out, "\">\n", _wl_block12Bytes);

        out.print(UtilBean.getHeadFont());
        _writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n", _wl_block13Bytes);

        _writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", _wl_block14Bytes);

        _writeText(response, out, "\n", _wl_block1Bytes);
        // The current look's stylesheet and the application font come after the fixed menu styles,
        // so their rules take precedence in the cascade.
        out.print(ctx.getGUIContext().getLook().getStyleSheet());
        _writeText(response, out, "\n", _wl_block1Bytes);
        out.print(UtilBean.getAppFont(ctx));
        _writeText(response, out, "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n", _wl_block15Bytes);

        // The body onload always calls doInitialStuff first, then any script a header fragment
        // left in the request attribute header-popup-onload-js; an attribute of init(); gives
        // doInitialStuff();init();.
        String bodyOnLoadFunction = "doInitialStuff();";

        String bodyFunction = (String)req.getAttribute("header-popup-onload-js");
        if (bodyFunction != null)
          bodyOnLoadFunction = bodyOnLoadFunction + bodyFunction;
        _writeText(response, out, "  \n<body bgcolor=\"#FFFFFF\" onload='", _wl_block16Bytes);

        out.print(bodyOnLoadFunction);
        _writeText(response, out, "'>\n", _wl_block17Bytes);

        _writeText(response, out, "\n\n", _wl_block2Bytes);

        _writeText(response, out, "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n", _wl_block18Bytes);

        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n\n<form method=post name=sel_file_form action='", _wl_block19Bytes);

        // sel_file_form posts a docstore file path to the document viewer, and sel_directory_form
        // posts a directory path to the docstore browser; the export result links fill
        // docstore_selected_path through the script functions and submit.
        out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT));
        _writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<form method=post name=sel_directory_form action='", _wl_block20Bytes);

        out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE));
        _writeText(response, out, "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<script language='JavaScript'>\n\nfunction submit_sel_file_form(sCode)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n\nfunction submit_sel_directory_form(sCode)\n{\n    var f = document.sel_directory_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n</script>\n\n", _wl_block21Bytes);

        // With no doit parameter, the default -1 matches neither branch, so only the page frame is
        // drawn.
        String doit = StringUtils.checkString(req.getParameter("doit"), "-1");
        // Export runs only when the user has access and doit is exportXML or exportXSD; one
        // results paragraph wraps all the per-spec messages.
        if ((!noAccess) && (("exportXML".equals(doit)) || ("exportXSD".equals(doit)))) {
          _writeText(response, out, "\n ", _wl_block22Bytes);

          out.print(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_EXPORT_RESULTS).toString(), -1));

          _writeText(response, out, "\n", _wl_block1Bytes);
          // All specs are exported inside one database transaction, which is committed after the
          // loop, rolled back if any step throws, and cleaned up in every case.
          ctx.getDBContext().useTransaction();
          try
          {
            // spec_ids may repeat to select several specs. A non-numeric id makes parseInt throw,
            // which rolls back the transaction and shows the export error, while messages already
            // printed for earlier specs stay on the page.
            String[] specIds = req.getParameterValues("spec_ids");

            if (specIds != null)
            {
              // Docstore directory that receives every exported document; the closing link browses
              // this same directory.
              String outputDir = "/public_html/tmp_files/specs_xml";

              for (int i = 0; i < specIds.length; i++) {
                int nSpecId = Integer.parseInt(specIds[i]);
                IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(nSpecId);

                // Ids with no matching spec are skipped without any message.
                if (spec == null)
                  continue;
                // Specs whose file type marks them as generated during a feed are not exported; a
                // message is printed for each such spec and the loop moves on.
                Object fileType = spec.getAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db);
                if (SpecFileTypeEnum.GENERATED_DURING_FEED_ENUM.db.equals(fileType)) {
                  out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_SPECS_CANNOT_BE_EXPORTED).toString());
                }
                else {
                  String name = spec.getName();

                  // The document name is the spec id, an underscore and the spec name with spaces
                  // turned into underscores, with no extension: spec 42 named My Spec goes to
                  // /public_html/tmp_files/specs_xml/42_My_Spec. Exporting the same spec again
                  // targets the same path.
                  name = StringUtils.replaceString(name, " ", "_");
                  String fileName = spec.getId() + "_" + name;
                  String path = outputDir + "/" + fileName;

                  IDoc doc = ctx.getDocStoreMgr().create(path, false);
                  // XML export writes the spec through SpecBridge into a temporary file in the
                  // application charset, tags the document with that charset and text/xml, and
                  // uploads the file to the document path. The finally deletes the temporary file
                  // even when writing or uploading fails.
                  if ("exportXML".equals(doit)) {
                    TmpFileWriter outFile = new TmpFileWriter(Const.CHARSET_VALUE);
                    try {
                    doc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
                    doc.setAttribute(DocAttrsEnum.CONTENT_TYPE_ENUM.db, "text/xml");
                    IBridge userBridge = new SpecBridge(ctx, spec);
                    XMLUtils.write(userBridge.toXML(), outFile);
                    ctx.getDocStoreMgr().upload(outFile.getPath(), doc.getPath());
                    } finally {
                    outFile.delete();
                    }
                  } else if ("exportXSD".equals(doit)) {
                    // XSD export stores the built schema directly as the document content, with no
                    // temporary file and no charset or content type attributes.
                    doc.setContent(CreateXMLSchema.createXMLSchema(spec, true));
                  }
                  // Clicking the bold file name calls submit_sel_file_form with the document path,
                  // which opens it in the document viewer; the href is empty and onclick returns
                  // false so the browser does not navigate on its own.
                  String link = "<a href='' onclick='submit_sel_file_form(\"" + doc.getPath() + "\"); return false;'>" + "<b>" + fileName + "</b>" + "</a><br>";

                  if ("exportXSD".equals(doit))
                    out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_XSD_FOR_SPEC_WRITTEN_TO, new Object[] { link }));
                  else {
                    out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_XML_FOR_SPEC_WRITTEN_TO, new Object[] { link }));
                  }
                }

              }

              // A single link, built after the loop, opens the export directory through
              // sel_directory_form.
              String link = "<a  href='' onclick='submit_sel_directory_form(" + "\"" + outputDir + "\"); return false;" + "'>" + ctx.getMessage(ResourceList.CATEGORY_INFO_THIS_LINK_TO_DOCSTORE).toString() + "</a>";

              out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_VIEW_CONTENT_OF_FILES_VIA_LINK, new Object[] { link }));
            }
            else {
              // Without spec_ids nothing is exported and only a spec-not-found message is shown,
              // although the empty transaction is still committed.
              out.println(ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_NOT_FOUND).toString());
            }

            ctx.getDBContext().commit();
          } catch (Exception e) {
            Logger.getLogger("log").error("There was an error exporting the Spec from the Database \n", e);
            ctx.getDBContext().rollback();
            out.println(ctx.getMessage(ResourceList.IMPEXP_ERROR_ERROR_EXPORT_SPEC).toString());
          }
          finally {
            ctx.getDBContext().cleanUp();
          }

          // The results paragraph is closed in every outcome, after the transaction has ended.
          out.println("<br>\n" + ctx.getGUIContext().getLook().endParagraph());
        }
        // The import branch only draws the upload form; the form posts multipart data to the spec
        // import page, so this page never reads an uploaded file.
        if ("import".equals(doit))
        {
          // Declares the application charset on the response type. Because _writeText reads the
          // response charset on every call, if this change takes effect with a charset outside the
          // four Latin-1 names, the remaining blocks are printed as characters instead of bytes.
          response.setContentType("text/html; charset=" + Const.CHARSET_VALUE);

          _writeText(response, out, "\n\n<form method=post name=\"upload_file\" action=\"", _wl_block23Bytes);

          out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_IMPORT_SPEC));
          _writeText(response, out, "\" enctype='multipart/form-data' onsubmit='return true'>\n\n", _wl_block24Bytes);

          out.print(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_UPLOAD_SPEC_XML_OR_XSD).toString(), -1));

          _writeText(response, out, "\n\n<script>\n    function showXSDOptions(bShow)\n    {\n        if (bShow && document.getElementById(\"expandable_impexpxsd\").style.display == \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n        else if (!bShow && document.getElementById(\"expandable_impexpxsd\").style.display != \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n    }\n</script>\n\n  <input type=hidden name=doit value=\"import\">\n  <table border='0' width='100%' cellspacing='0' cellpadding='2'>\n    <tr bgcolor='#e4e4e4'>\n      <td colspan='2'>\n        ", _wl_block25Bytes);

          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_SELECT_FILE_TO_UPLOAD_CLICK_UPLOAD).toString());
          _writeText(response, out, "\n      </td>\n    </tr>\n    <tr bgcolor='#c1ccde'>\n      <td width='320'>", _wl_block26Bytes);

          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_FILE).toString());
          _writeText(response, out, "</td>\n      <td>", _wl_block27Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_FILE_TYPE_XML_OR_XSD).toString());
          _writeText(response, out, "</td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='320' valign='top'><input class='form' type='file' name='file'><br><br>", _wl_block28Bytes);
          // The submit button targets the form named upload_file opened above.
          out.print(UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.CATALOG_MAP_UPLOAD), "upload_file", true));
          _writeText(response, out, "</td>\n      <td valign='top'>\n          <!-- 1. File Type  -->\n          <!-- input type=\"radio\" name=\"filetype\" value=\"autodetect\" checked onclick=\"showXSDOptions(false)\">Auto-detect by filename extension<br -->\n          <input type=\"radio\" name=\"filetype\" value=\"xml\" checked onclick=\"showXSDOptions(false)\">", _wl_block29Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_XML_DOCUMENT).toString());
          _writeText(response, out, "\n          <input type=\"radio\" name=\"filetype\" value=\"xsd\" onclick=\"showXSDOptions(true)\">", _wl_block30Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_XSD_SCHEMA_DEFINITION).toString());
          _writeText(response, out, "\n      </td>\n    </tr>\n  </table>\n\n", _wl_block31Bytes);
          out.print(ctx.getGUIContext().getLook().endParagraph());

          _writeText(response, out, "\n", _wl_block1Bytes);
          // showXSDOptions looks up expandable_impexpxsd and expandable_impexpxsd_img, which carry
          // this section id impexpxsd; renaming one side without the other leaves the file type
          // radio buttons unable to open or close the section.
          out.print(ctx.getGUIContext().getLook().startExpandableParagraph(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_XSD_OPTIONS).toString(), "impexpxsd", -1, true));

          _writeText(response, out, "\n\n<table border='0' width='100%' cellspacing='0' cellpadding='2' bgcolor=\"#d4d4d4\"><tr><td>\n<!-- Options for XSDs  -->\n\n  <!-- 2. Spec Name -->\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n    <tr bgcolor='#c1ccde'>\n      <td colspan='2'>\n        ", _wl_block32Bytes);

          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_IF_XSD_FOLLOWING_OPTIONS_REQUIRED).toString());
          // A 16 by 16 required-field icon, labelled with the localized required text, follows the
          // XSD heading.
          out.print(ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED, ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString(), 16, 16, "absmiddle", 0));
          _writeText(response, out, "\n      </td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>", _wl_block33Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_NAME).toString());
          _writeText(response, out, "</td>\n      <td><input class=\"form\" type=\"text\" name=\"specname\"></td>\n    </tr>\n\n    <!-- 3. Spec Type -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>", _wl_block34Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_TYPE).toString());
          _writeText(response, out, "</td>\n      <td>\n        <select class=\"form\" name=\"spectype\">\n          <option value=\"none\">", _wl_block35Bytes);
          // The spec type list offers none plus seven types; each option value is the SpecTypeEnum
          // database code and its label the matching localized message, so the import page
          // receives the code rather than the text.
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_NO_TYPE_SPECIFIED));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.FILE_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_FILE_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_PRIMARY_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.LKP_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_LKP_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.MKT_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_MKT_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.SECONDARY_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_SECONDARY_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_SCRIPT_INPUT_SPEC));
          _writeText(response, out, "</option>\n          <option value=\"", _wl_block36Bytes);
          out.print(SpecTypeEnum.SUB_SPEC_ENUM.db);
          _writeText(response, out, "\">", _wl_block37Bytes);
          out.print(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_SUB_SPEC));
          _writeText(response, out, "</option>\n        </select>\n      </td>\n    </tr>\n\n    <!-- 3.5 Top Level Name -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>", _wl_block38Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_NAME_OF_TOP_LEVEL_NODE).toString());
          _writeText(response, out, "</td>\n      <td><input class=\"form\" type=\"text\" name=\"toplevelname\"></td>\n    </tr>\n\n  </table>\n  <br>\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n\n  <!-- Primary Key -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ", _wl_block39Bytes);

          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_FOR_PRIMARY_KEY_SPEC_SPECIFY_PATH_OF_PRIMARY_KEY).toString());
          _writeText(response, out, "\n      </td>\n    </tr>\n    <tr bgcolor=\"#f4f4f4\">\n      <td width='318'>", _wl_block40Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_PRIMARY_KEY_PATH).toString());
          _writeText(response, out, "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"primary_key_path\"></td>\n    </tr>\n\n  <!-- 4. Ancestors -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ", _wl_block41Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_XSD_ANCESTORS_TRIGO_REQUIREMENT).toString());
          _writeText(response, out, "\n      </td>\n    </tr>\n    <tr bgcolor=\"#f4f4f4\">\n      <td width='318'>", _wl_block40Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_MAXIMUM_ANCESTORS_OF_SAME_TYPE).toString());
          _writeText(response, out, "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"maxancestors\" size=\"3\"></td>\n    </tr>\n\n  <!-- 6. Archive -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ", _wl_block42Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_IF_FILE_ARCHIVE_INDICATE_IMPORT).toString());
          _writeText(response, out, "\n      </td>\n    </tr>\n    <tr bgcolor=\"#f4f4f4\">\n      <td width='318'>", _wl_block40Bytes);
          out.print(ctx.getMessage(ResourceList.CATEGORY_INFO_ARCHIVED_FILE_NAME).toString());
          _writeText(response, out, "</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"archived_filename\"></td>\n    </tr>\n\n  </table>\n\n</td></tr></table>\n", _wl_block43Bytes);
          out.print(ctx.getGUIContext().getLook().endExpandableParagraph());
          _writeText(response, out, "\n\n</form>\n\n", _wl_block44Bytes);
        }

        _writeText(response, out, "\n\n", _wl_block2Bytes);

        _writeText(response, out, "\n", _wl_block1Bytes);

        _writeText(response, out, "\n", _wl_block1Bytes);

        _writeText(response, out, "\n", _wl_block1Bytes);

        _writeText(response, out, "\n\n", _wl_block2Bytes);
        // Emits the script that measures client time from the initialTime recorded in the head
        // script.
        _writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _wl_block45Bytes);

        // Report the server-side rendering time to the page and the performance statistics.
        try {
          // Stopping the timer and reporting are wrapped so that any failure is only printed to
          // the error stream and the page still closes its script and body.
          timer.stop();
          out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
          AustinPerformance.update(subMenu, timer.getDiff());
        } catch (Throwable timerErr) {
          timerErr.printStackTrace();
        }
        _writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n  </body>\n", _wl_block46Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
        _writeText(response, out, "\n\n", _wl_block2Bytes);
        _writeText(response, out, "\n", _wl_block1Bytes);
      }
      catch (Throwable xcp)
      {
        // Error path for anything thrown while rendering. The default footer redirects the top
        // window to the static error page and passes the user's locale setting, which is empty
        // when the setting is missing.
        String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        String footerJS = "<script language=\"JavaScript\">\n" + "top.document.location.href = " + "\"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" + "</script>\n";
        try
        {
          Throwable t = xcp;

          // Only errors other than AustinException are logged here.
          if (!(t instanceof AustinException)) {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
          }

          // When exception_visible is true and the context is Austin, the redirect is replaced by
          // UtilBean.showError with the full stack trace captured in memory.
          if (("true".equals(Configuration.getValue("exception_visible", ""))) && (ctx.isAustin()))
          {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            xcp.printStackTrace(pw);

            footerJS = UtilBean.showError(ctx, caw.toString());
            pw.close();
          }
        }
        catch (Throwable xcpUnderUnderCover) {
        }
        finally {
          // Printed in a finally, so the footer is written even when building the detailed error
          // fails; that failure itself is ignored.
          out.println(footerJS);
        }
      }
      finally
      {
        // Runs for every request past the login check, after success or error. The rendering
        // transaction is cleaned up first and the page's performance segment is closed. A fresh
        // transaction is then opened so the log dump is saved and committed, or rolled back if
        // anything here throws.
        try {
          ctx.getDBContext().cleanUp();
          ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

          ctx.getDBContext().useTransaction();

          // dump returns the id of the saved profile, which becomes the profile_id query value of
          // the analysis link.
          int profile = ctx.getPerfLog().dump();

          try {
            // A link to the profile analysis page is shown only when the session holds PERF_POPUP;
            // an error while building it is logged and does not stop the commit.
            if ((null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && (displayProfile))
            {
              String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
              url += "?profile_id=" + profile;
              String urlJS = "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"";

              String profileLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", urlJS, false, null);

              String message = "Profile info for " + profile + " ready at " + profileLink;
              out.println(UtilBean.showResult(ctx, message));
            }
          }
          catch (Throwable xcp2) {
            Logger.getLogger("jsp.footer").error("Could not display popup", xcp2);
          }
          ctx.getDBContext().commit();
        } catch (Throwable performanceErr) {
          ctx.getDBContext().rollback();
          performanceErr.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", performanceErr);
        } finally {
          ctx.getDBContext().cleanUp();
        }
        // Unregisters the thread registered before the try, whether rendering succeeded or not.
        FuzaoThread.unregisterThread();
      }

      // A forward stored in the GUI context during rendering replaces the page output. Parameters
      // are appended as a query string in map iteration order, with keys and values as they are:
      // {a=1, b=2} gives ?a=1&b=2 or ?b=2&a=1.
      if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()))
      {
        StringBuffer forwardStr = new StringBuffer("");

        HashMap params = ctx.getGUIContext().getJSPForwardParams();

        if ((null != params) && (params.size() > 0)) {
          int count = 0;

          Iterator it = params.entrySet().iterator();
          String key;
          String value;
          while (it.hasNext()) {
            key = (String)((Map.Entry)it.next()).getKey();
            value = (String)params.get(key);
            if (count == 0)
              forwardStr.append("?" + key + "=" + value + "");
            else {
              forwardStr.append("&" + key + "=" + value + "");
            }
            count++;
          }
        }

        // The UTF-8 bytes of the query string are read back as ISO8859-1 characters, so each
        // non-ASCII character becomes several one-byte characters; é, for example, becomes two
        // characters.
        String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(forwardStr.toString().getBytes("UTF-8"), "ISO8859-1");

        // Clearing the stored URL stops the next page rendered with this session's context from
        // forwarding again.
        ctx.getGUIContext().setJSPForwardURL(null);

        // Buffered output is dropped before forwarding; out.clear throws if part of the page has
        // already been flushed.
        out.clear();
        pageContext.forward(forwardURL);
        return;
      }
      else {
        _writeText(response, out, "\n", _wl_block1Bytes);
      }
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page quietly. For any other throwable, nested body writers are
      // popped back to the original writer and open tags are released before the page context
      // reports the error.
      if (!(t instanceof SkipPageException)) {
        while ((out != null) && (out != _originalOut)) {
          out = pageContext.popBody();
        }
        _releaseTags(__tag0);
        pageContext.handlePageException(t);
      }
    }
  }

  /**
   * Runs once when the class loads, before any request, filling each byte array from its text
   * block; a failed encoding leaves the arrays null and clears the flag that _writeText checks.
   */
  static
  {
    _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");

    _wl_block1Bytes = _getBytes("\n");

    _wl_block2Bytes = _getBytes("\n\n");

    _wl_block3Bytes = _getBytes("\n\n\n");

    _wl_block4Bytes = _getBytes("\n<html ");

    _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");

    _wl_block6Bytes = _getBytes(">\n");

    _wl_block7Bytes = _getBytes("\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by jdoe, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ");

    _wl_block8Bytes = _getBytes("  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n");

    _wl_block9Bytes = _getBytes("\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ");

    _wl_block10Bytes = _getBytes(">\n  -->\n<head>\n<title>");

    _wl_block11Bytes = _getBytes("</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");

    _wl_block12Bytes = _getBytes("\">\n");

    _wl_block13Bytes = _getBytes("\n<script src=\"/js/tools.js\"></script>\n");

    _wl_block14Bytes = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");

    _wl_block15Bytes = _getBytes("\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n");

    _wl_block16Bytes = _getBytes("  \n<body bgcolor=\"#FFFFFF\" onload='");

    _wl_block17Bytes = _getBytes("'>\n");

    _wl_block18Bytes = _getBytes("\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n");

    _wl_block19Bytes = _getBytes("\n\n<form method=post name=sel_file_form action='");

    _wl_block20Bytes = _getBytes("' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<form method=post name=sel_directory_form action='");

    _wl_block21Bytes = _getBytes("' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n</form>\n\n<script language='JavaScript'>\n\nfunction submit_sel_file_form(sCode)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n\nfunction submit_sel_directory_form(sCode)\n{\n    var f = document.sel_directory_form;\n    f.docstore_selected_path.value = sCode;\n    f.submit();\n}\n</script>\n\n");

    _wl_block22Bytes = _getBytes("\n ");

    _wl_block23Bytes = _getBytes("\n\n<form method=post name=\"upload_file\" action=\"");

    _wl_block24Bytes = _getBytes("\" enctype='multipart/form-data' onsubmit='return true'>\n\n");

    _wl_block25Bytes = _getBytes("\n\n<script>\n    function showXSDOptions(bShow)\n    {\n        if (bShow && document.getElementById(\"expandable_impexpxsd\").style.display == \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n        else if (!bShow && document.getElementById(\"expandable_impexpxsd\").style.display != \"none\")\n        {\n            document.getElementById(\"expandable_impexpxsd_img\").onclick();\n        }\n    }\n</script>\n\n  <input type=hidden name=doit value=\"import\">\n  <table border='0' width='100%' cellspacing='0' cellpadding='2'>\n    <tr bgcolor='#e4e4e4'>\n      <td colspan='2'>\n        ");

    _wl_block26Bytes = _getBytes("\n      </td>\n    </tr>\n    <tr bgcolor='#c1ccde'>\n      <td width='320'>");

    _wl_block27Bytes = _getBytes("</td>\n      <td>");

    _wl_block28Bytes = _getBytes("</td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='320' valign='top'><input class='form' type='file' name='file'><br><br>");

    _wl_block29Bytes = _getBytes("</td>\n      <td valign='top'>\n          <!-- 1. File Type  -->\n          <!-- input type=\"radio\" name=\"filetype\" value=\"autodetect\" checked onclick=\"showXSDOptions(false)\">Auto-detect by filename extension<br -->\n          <input type=\"radio\" name=\"filetype\" value=\"xml\" checked onclick=\"showXSDOptions(false)\">");

    _wl_block30Bytes = _getBytes("\n          <input type=\"radio\" name=\"filetype\" value=\"xsd\" onclick=\"showXSDOptions(true)\">");

    _wl_block31Bytes = _getBytes("\n      </td>\n    </tr>\n  </table>\n\n");

    _wl_block32Bytes = _getBytes("\n\n<table border='0' width='100%' cellspacing='0' cellpadding='2' bgcolor=\"#d4d4d4\"><tr><td>\n<!-- Options for XSDs  -->\n\n  <!-- 2. Spec Name -->\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n    <tr bgcolor='#c1ccde'>\n      <td colspan='2'>\n        ");

    _wl_block33Bytes = _getBytes("\n      </td>\n    </tr>\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>");

    _wl_block34Bytes = _getBytes("</td>\n      <td><input class=\"form\" type=\"text\" name=\"specname\"></td>\n    </tr>\n\n    <!-- 3. Spec Type -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>");

    _wl_block35Bytes = _getBytes("</td>\n      <td>\n        <select class=\"form\" name=\"spectype\">\n          <option value=\"none\">");

    _wl_block36Bytes = _getBytes("</option>\n          <option value=\"");

    _wl_block37Bytes = _getBytes("\">");

    _wl_block38Bytes = _getBytes("</option>\n        </select>\n      </td>\n    </tr>\n\n    <!-- 3.5 Top Level Name -->\n    <tr bgcolor='#f4f4f4'>\n      <td width='318'>");

    _wl_block39Bytes = _getBytes("</td>\n      <td><input class=\"form\" type=\"text\" name=\"toplevelname\"></td>\n    </tr>\n\n  </table>\n  <br>\n  <table border='0' width='100%' cellspacing='0' cellpadding='2' style='border:1px solid #b1bbcc'>\n\n  <!-- Primary Key -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ");

    _wl_block40Bytes = _getBytes("\n      </td>\n    </tr>\n    <tr bgcolor=\"#f4f4f4\">\n      <td width='318'>");

    _wl_block41Bytes = _getBytes("</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"primary_key_path\"></td>\n    </tr>\n\n  <!-- 4. Ancestors -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ");

    _wl_block42Bytes = _getBytes("</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"maxancestors\" size=\"3\"></td>\n    </tr>\n\n  <!-- 6. Archive -->\n    <tr bgcolor=\"#c1ccde\">\n      <td colspan='2' nowrap>\n        ");

    _wl_block43Bytes = _getBytes("</td>\n      <td valign='top'><input class=\"form\" type=\"text\" name=\"archived_filename\"></td>\n    </tr>\n\n  </table>\n\n</td></tr></table>\n");

    _wl_block44Bytes = _getBytes("\n\n</form>\n\n");

    _wl_block45Bytes = _getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");

    _wl_block46Bytes = _getBytes("\n// alert(sPerformance);\n</script>\n\n  </body>\n");
  }
}
