/*
 * Serves an HTML console that lists the current company's message queues, with controls to add,
 * edit or delete a queue and to view its messages. _jspService gets or creates the session's
 * AustinContext and forwards to the login page when its security context is invalid. It then
 * decides whether the page is denied and writes header scripts, a breadcrumb and the queue table;
 * every stage reads or updates that one context. Fixed markup sits in static string blocks paired
 * with ISO-8859-1 bytes and is written through writeText. The emitted scripts fill and submit
 * three hidden forms, and a closing finally commits the performance log.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.MsgQueueProtocolEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenQueMquQueue;
import com.ibm.ccd.common.gendb.GenQueMquQueueTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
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
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet run by the WebLogic JSP container. Implementing StaleIndicator lets the container
 * ask, through _isStale, whether any source resource of the page has changed, so it can reload the
 * page.
 */
public final class __queue_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Checks six resources in order: the page itself and five included fragments. Each is compared
   * against the modification stamp recorded for it, and the method returns true at the first one
   * reported stale. False therefore means that none of the six has changed.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker _context) {
	if (_context.isResourceStale("/ccd_connectivity/queue_console.jsp", Long.parseLong("1196976796000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	if (_context.isResourceStale("//utils/login_footer.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	if (_context.isResourceStale("//utils/header.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	if (_context.isResourceStale("//utils/footer.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	if (_context.isResourceStale("//utils/menus.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	if (_context.isResourceStale("//utils/login.jsp.include", Long.parseLong("1196976837000"), "9.2.2.0", "America/Los_Angeles"))
	  return true;

	return false;
  }

  /**
   * The container calls this instance hook. It casts the servlet context to StaleChecker, so it
   * only works where the servlet context implements that interface; otherwise the cast throws
   * ClassCastException.
   */
  public boolean _isStale() { return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()); }

  // Deal with the vagaries of encodings. the canonical default for servlets (hence jsp's)
  // is ISO-8859-1, which can't represent some of the multi-lingual chars anyway!
  // Try and use the getBytes method for the writes, when the encoding hasn't changed.
  private static void writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String str, byte[] strBytes) throws IOException {
	// Writes the precomputed bytes only while getBytes has never failed and the response charset
	// is still one of the accepted single-byte names. Otherwise it prints the string, so the
	// writer encodes it with whatever charset the response now uses. The fast path casts out to a
	// WebLogic ByteWriter.
	if (encodedBytesOk && !hasEncodingChanged(resp))
	  ((weblogic.servlet.jsp.ByteWriter) out).write(strBytes, str);
	else
	  out.print(str);
  }

  /**
   * Returns false for exactly four charset names: ISO-8859-1, Cp1252, ISO8859_1 and ASCII. Any
   * other name, including a null charset, gives true, and writeText then falls back to printing
   * the string instead of writing bytes.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse resp) {
	String enc = resp.getCharacterEncoding();
	if (!(ISO_8859_1.equals(enc) || CP_1252.equals(enc) ||
	  ISO8859_1.equals(enc) || ASCII.equals(enc))) {

	  if (ISO_8859_1.equals(enc)) {
		return false;
	  }
	  return true;
	}
	return false;
  }

  /**
   * Charset name used twice: to pre-encode every static block, and as the first of the response
   * charsets that writeText accepts for the byte path.
   */
  private static final String ISO_8859_1 =
	new String("ISO-8859-1");              // The canonical default per JSP specs.
  private static final String CP_1252 = new String("Cp1252");
  private static final String ISO8859_1 = new String("ISO8859_1");
  private static final String ASCII = new String("ASCII");
  /**
   * Starts true and becomes false for good the first time getBytes cannot encode a block. From
   * then on, writeText always prints strings. Because the field is static, it affects every
   * request served by this class.
   */
  private static boolean encodedBytesOk = true;        // we think, optimistically.

  /**
   * Encodes one static block to ISO-8859-1, once, while the class initialises. On
   * UnsupportedEncodingException it clears encodedBytesOk and returns null; writeText then never
   * reads the null array because the flag is already false.
   */
  private static byte[] getBytes(String str) {
	try {
	  return str.getBytes(ISO_8859_1);
	}
	catch (UnsupportedEncodingException e) {
	  encodedBytesOk = false;
	}
	return null;
  }

  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged; null input returns null. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. The
   * page applies it to queue names, descriptions and unrecognised protocol strings before they go
   * into table cells.
   */
  private static String htmlEncode(String str) {
	if (str == null)
	  return null;
	StringBuffer sb = new StringBuffer(str.length());
	for (int i = 0; i < str.length(); i++) {
	  char c = str.charAt(i);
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
   * Static markup blocks follow, each paired with the byte array made by getBytes. Many blocks
   * begin or end in the middle of a token, such as inside a JavaScript string or an HTML
   * attribute, because _jspService prints a dynamic value between two consecutive blocks.
   */
  private static final String _wl_block0 =

  "<!-- {COPYRIGHT-TOP} -\n" +
  "- Licensed Materials - Property of Example Vendor\n" +
  "- 5724-I68\n" +
  "-\n" +
  "- (C) Copyright Example Vendor 2000, 2006\n" +
  "-\n" +
  "- US Government Users Restricted Rights - Use, duplication, or\n" +
  "- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
  "- {COPYRIGHT-END} -->\n" +
  "\n";

  private static final byte[] _wl_block0Bytes = getBytes( _wl_block0 );



  private final static java.lang.String  _wl_block1 ="\n";

  private static final byte[] _wl_block1Bytes = getBytes( _wl_block1 );



  private final static java.lang.String  _wl_block3 ="\n\n";

  private static final byte[] _wl_block3Bytes = getBytes( _wl_block3 );



  private final static java.lang.String  _wl_block4 ="\n\n\n";

  private static final byte[] _wl_block4Bytes = getBytes( _wl_block4 );



  /**
   * Opens the first html tag. _jspService writes _wl_block9 right after it only for bidi locales,
   * then closes the tag with _wl_block10.
   */
  private final static java.lang.String  _wl_block8 ="\n<html ";

  private static final byte[] _wl_block8Bytes = getBytes( _wl_block8 );



  /**
   * Right-to-left direction attribute. It is inserted into both html tags only when
   * LocaleUtils.isBidiRegion returns true for the context's locale.
   */
  private final static java.lang.String  _wl_block9 =" dir=\"RTL\" ";

  private static final byte[] _wl_block9Bytes = getBytes( _wl_block9 );



  private final static java.lang.String  _wl_block10 =">\n";

  private static final byte[] _wl_block10Bytes = getBytes( _wl_block10 );



  private final static java.lang.String  _wl_block70 =
  "<!-- \n" +
  "-- Example Vendor Confidential\n" +
  "-- OCO Source Materials\n" +
  "-- 5724-I68.\n" +
  "-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n" +
  "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "-- restricted by GSA ADP Schedule Contract with Example Vendor.\n" +
  "-->\n";

  private static final byte[] _wl_block70Bytes = getBytes( _wl_block70 );



  private final static java.lang.String  _wl_block71 =


  "\n\n" +
  "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +
  "\n";

  private static final byte[] _wl_block71Bytes = getBytes( _wl_block71 );



  private final static java.lang.String  _wl_block72 =


  "\n" +
  "\n" +
  "<script>var initialTime = (new Date()).valueOf();</script>\n" +
  "\n";

  private static final byte[] _wl_block72Bytes = getBytes( _wl_block72 );



  /**
   * Starts the tooltip script for select lists. The string stops inside an open td tag so that
   * trialFontStyle can be printed into the tag before _wl_block76 completes it.
   */
  private final static java.lang.String  _wl_block74 =
  "\n<script language=\"JavaScript\">\n" +
  "var pagectx = new Object();\n" +
  "var oPopup = window.createPopup();\n" +
  "\n" +
  "function show(obj)\n" +
  "{   \n" +
  "    \n" +
  "    var display='<table><tr><td nowrap ";

  private static final byte[] _wl_block74Bytes = getBytes( _wl_block74 );



  /**
   * Finishes the show function. The popup is first shown at size zero by 25 only to measure the
   * text's scrollWidth, then hidden. It is shown again at the event offsets with that measured
   * width and a fixed height of 25.
   */
  private final static java.lang.String  _wl_block76 =
  " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +
  "\n" +
  "    var selectedIndex = obj.selectedIndex;\n" +
  "\n" +
  "    // If nothing is selected the index will be -1\n" +
  "    // which we don't want to attempt to retrieve the text for...\n" +
  "    if (selectedIndex >= 0)\n" +
  "    {\n" +
  "        display+=obj.options[obj.selectedIndex].text;\n" +
  "    }\n" +
  "\n" +
  "    display+='</td></tr></table>';\n" +
  "    oPopup.document.body.innerHTML =display; \n" +
  "    var popupBody = oPopup.document.body; \n" +
  "    // The following popup object is used only to detect what height the\n" +
  "    // displayed popup object should be using the scrollHeight property.\n" +
  "    // This is important because the size of the popup object varies\n" +
  "    // depending on the length of the definition text. This first\n" +
  "    // popup object is not seen by the user.\n" +
  "    oPopup.show(0, 0, 0, 25); \n" +
  "    var realWidth= popupBody.scrollWidth;\n" +
  "    // Hides the dimension detector popup object.\n" +
  "    oPopup.hide(); \n" +
  "    \n" +
  "    var lefter2 = event.offsetY+0;\n" +
  "    var topper2 = event.offsetX+0; \n" +
  "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" +
  "}\n" +
  "</script>\n" +
  "\n" +
  "<script>var initialTime = (new Date()).valueOf();</script>\n";

  private static final byte[] _wl_block76Bytes = getBytes( _wl_block76 );



  private final static java.lang.String  _wl_block77 ="\n\n<html ";

  private static final byte[] _wl_block77Bytes = getBytes( _wl_block77 );



  private final static java.lang.String  _wl_block78 =">\n<head>\n<title>";

  private static final byte[] _wl_block78Bytes = getBytes( _wl_block78 );



  private final static java.lang.String  _wl_block80 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

  private static final byte[] _wl_block80Bytes = getBytes( _wl_block80 );



  private final static java.lang.String  _wl_block81 ="\">\n\n";

  private static final byte[] _wl_block81Bytes = getBytes( _wl_block81 );



  private final static java.lang.String  _wl_block82 ="\n<script src=\"/js/tools.js\"></script>\n\n";

  private static final byte[] _wl_block82Bytes = getBytes( _wl_block82 );



  private final static java.lang.String  _wl_block84 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\n" +

  "function nyi() { alert('not yet implemented');}\n" +
  "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +
  "//Menu.prototype.mouseHoverDisabled = true;\n" +
  "Menu.prototype.showTimeout = 250;\n" +
  "Menu.prototype.closeTimeout = 250;\n" +

  "</script>\n\n\n";

  private static final byte[] _wl_block84Bytes = getBytes( _wl_block84 );



  private final static java.lang.String  _wl_block85 ="\n\n";

  private static final byte[] _wl_block85Bytes = getBytes( _wl_block85 );



  /**
   * Starts the session keep-alive script. Every place where a block ends after a comparison
   * operator or a setTimeout argument is filled by _jspService with the same warning delay in
   * milliseconds.
   */
  private final static java.lang.String  _wl_block87 =


  "\n" +
  "<script language=\"JavaScript\">\n" +
  "\n" +
  "\n" +
  "    setLastPostTime();\n" +
  "    \n" +
  "    if (parent){\n" +
  "\t        parent.top.lastPostTime = (new Date()).valueOf();\n" +
  "        }//This will take care of any child and parent frame timer issues.\n" +
  "    if (opener){\n" +
  "\t        opener.top.lastPostTime = (new Date()).valueOf();\n" +
  "        }// This will take care of the scenario where current window is opened as a popup \n" +
  "    \n" +
  "    function resetTrigoSessionIE4()\n" +
  "    {\n" +
  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
  "        if (timeSinceLastPost >= ";

  private static final byte[] _wl_block87Bytes = getBytes( _wl_block87 );



  private final static java.lang.String  _wl_block88 =")\n" +
  "        {\n" +
  "            if (window.confirm(\"";

  private static final byte[] _wl_block88Bytes = getBytes( _wl_block88 );



  private final static java.lang.String  _wl_block89 ="\"))\n" +
  "            {\n" +
  "                var f = document.reset_session_form;\n" +
  "                f.submit();\n" +
  "                window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block89Bytes = getBytes( _wl_block89 );



  private final static java.lang.String  _wl_block90 =");\n" +
  "            }\n" +
  "        }\n" +
  "        else\n" +
  "        {\n" +
  "            window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block90Bytes = getBytes( _wl_block90 );



  /**
   * Tail after a delay value. If the warning time has not been reached yet, the check is
   * rescheduled for the remaining time, which is the delay minus the time elapsed since the last
   * post.
   */
  private final static java.lang.String  _wl_block91 ="-timeSinceLastPost);\n" +
  "        }\n" +
  "    }\n" +
  "\n" +
  "    function resetTrigoSessionPopup(a) {\n" +
  "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
  "        if (timeSinceLastPost >= ";

  private static final byte[] _wl_block91Bytes = getBytes( _wl_block91 );



  private final static java.lang.String  _wl_block92 =")\n" +
  "        {\n" +
  "            h = 100;\n" +
  "            w = 100;\n" +
  "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" +
  "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" +
  "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" +
  "\n" +
  "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" +
  "            reset_session_window.document.writeln('<html><body>');\n" +
  "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" +
  "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" +
  "            reset_session_window.document.writeln('    if (window.confirm(\"";

  private static final byte[] _wl_block92Bytes = getBytes( _wl_block92 );



  private final static java.lang.String  _wl_block93 ="\"))');\n" +
  "            reset_session_window.document.writeln('    {');\n" +
  "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
  "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block93Bytes = getBytes( _wl_block93 );



  private final static java.lang.String  _wl_block94 =");');\n" +
  "            reset_session_window.document.writeln('    }');\n" +
  "            reset_session_window.document.writeln('<\\/script>');\n" +
  "            reset_session_window.document.writeln('</body></html>');\n" +
  "            reset_session_window.close();\n" +
  "        }\n" +
  "        else\n" +
  "        {\n" +
  "            window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block94Bytes = getBytes( _wl_block94 );



  /**
   * When IE4 is true, the script writes a hidden zero-size iframe and a GET form that targets it,
   * so confirming the reset reloads only that iframe. Other browsers use the popup variant defined
   * above.
   */
  private final static java.lang.String  _wl_block95 ="-timeSinceLastPost);\n" +
  "        }\n" +
  "    }\n" +
  "\n" +
  "    if (IE4)\n" +
  "    {\n" +
  "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
  "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
  "        document.writeln(\" action='/blank.jsp'></form>\");\n" +
  "        window.setTimeout(\"resetTrigoSessionIE4()\", ";

  private static final byte[] _wl_block95Bytes = getBytes( _wl_block95 );



  private final static java.lang.String  _wl_block96 =");\n" +
  "    }\n" +
  "    else\n" +
  "    {\n" +
  "        window.setTimeout(\"resetTrigoSessionPopup()\", ";

  private static final byte[] _wl_block96Bytes = getBytes( _wl_block96 );



  private final static java.lang.String  _wl_block97 =");\n" +
  "    }\n" +
  "</script>\n" +
  "\n" +
  "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
  "\n";

  private static final byte[] _wl_block97Bytes = getBytes( _wl_block97 );



  private final static java.lang.String  _wl_block98 =


  "\n" +
  "\n" +
  "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +
  "\n" +
  "<style type=\"text/css\">\n" +
  ".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +
  "</style>\n" +
  "\n" +
  "</head>\n" +
  "\n" +
  "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

  private static final byte[] _wl_block98Bytes = getBytes( _wl_block98 );



  private final static java.lang.String  _wl_block99 =


  "\n" +
  "\n" +
  "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +
  "\n" +
  "<script language='JavaScript'>\n" +
  "\n" +
  "var page_bookmark_mylinks_extra = '';\n" +
  "var page_bookmark_mylinks_title = '';\n" +
  "var page_bookmark_mylinks_submenu_id = '';\n" +
  "var page_bookmark_mylinks_groupid = '';\n";

  private static final byte[] _wl_block99Bytes = getBytes( _wl_block99 );



  private final static java.lang.String  _wl_block101 =
  "\n   page_bookmark_mylinks_submenu_id = '";

  private static final byte[] _wl_block101Bytes = getBytes( _wl_block101 );



  /**
   * Continues the bookmark script. It walks top.frames[0].frames[0].frames[0] and calls addLink
   * only when that frame exposes LastVisitedModule.instance. The page number and the escaped link
   * are printed between this block and _wl_block105.
   */
  private final static java.lang.String  _wl_block103 =
  "';\n" +
  "   var trigoframe = top.frames[0];\n" +
  "    if (trigoframe != null)\n" +
  "    {\n" +
  "        var contentframe = trigoframe.frames[0];\n" +
  "        if (contentframe != null)\n" +
  "        {\n" +
  "           var leftfrm = contentframe.frames[0];\n" +
  "           if (leftfrm != null\n" +
  "               && leftfrm.LastVisitedModule != null\n" +
  "               && leftfrm.LastVisitedModule.instance != null)\n" +
  "           {\n" +
  "               leftfrm.LastVisitedModule.instance.addLink('";

  private static final byte[] _wl_block103Bytes = getBytes( _wl_block103 );



  private final static java.lang.String  _wl_block104 ="', '";

  private static final byte[] _wl_block104Bytes = getBytes( _wl_block104 );



  private final static java.lang.String  _wl_block105 ="');\n" +
  "           }\n" +
  "        }\n" +
  "    }\n";

  private static final byte[] _wl_block105Bytes = getBytes( _wl_block105 );



  /**
   * The breadcrumb markup printed after this block replaces the content of the parent window's
   * path_of_active_page element, if that element exists.
   */
  private final static java.lang.String  _wl_block106 =


  "\n" +
  "\n" +
  "if (window.parent)\n" +
  "{\n" +
  "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
  "    {\n" +
  "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

  private static final byte[] _wl_block106Bytes = getBytes( _wl_block106 );



  private final static java.lang.String  _wl_block107 ="\";\n" +
  "    }\n" +
  "}\n" +
  "\n" +
  "</script>\n" +
  "\n";

  private static final byte[] _wl_block107Bytes = getBytes( _wl_block107 );



  /**
   * Defines SMARTRENDERER with two localised alert texts, then the isBidiUser and
   * ignoreLengthCheck flags. Each value is printed between consecutive blocks as a JavaScript
   * literal.
   */
  private final static java.lang.String  _wl_block108 =

  "\n" +
  "\n" +
  "<script>\n" +
  "function smartrenderer()\n" +
  "{\n" +
  "  this.SYNC_FAIL_JS = \"";

  private static final byte[] _wl_block108Bytes = getBytes( _wl_block108 );



  private final static java.lang.String  _wl_block109 ="\";\n" +
  "  this.ITEM_MODIFIED_JS = \"";

  private static final byte[] _wl_block109Bytes = getBytes( _wl_block109 );



  private final static java.lang.String  _wl_block111 =
  "\";\n" +
  "  return this;\n" +
  "}\n" +
  "\n" +
  "var  SMARTRENDERER = smartrenderer();\n" +
  "\n" +
  "//to indicate if current user is in bidi region. \n" +
  "var isBidiUser = ";

  private static final byte[] _wl_block111Bytes = getBytes( _wl_block111 );



  private final static java.lang.String  _wl_block112 =
  ";\n" +
  "\n" +
  "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
  "//input more chars and then convert them to the final string.\n" +
  "var ignoreLengthCheck = ";

  private static final byte[] _wl_block112Bytes = getBytes( _wl_block112 );



  private final static java.lang.String  _wl_block113 =";\n" +
  "\n" +
  "</script>\n";

  private static final byte[] _wl_block113Bytes = getBytes( _wl_block113 );



  /**
   * Client-side handlers for the queue table. Each one copies a queue id into a hidden field of
   * one of the three forms written later and submits that form. The delete handler submits only
   * after the user confirms the message printed between this block and _wl_block145.
   */
  private final static java.lang.String  _wl_block144 =


  "\n" +
  "\n" +
  "\n" +
  "<script language=\"JavaScript\">\n" +
  "\n" +
  "function submit_view_messages(queue_id)\n" +
  "{\n" +
  "    document.queue_messages.doit.value = \"view\";\n" +
  "    document.queue_messages.srch_by_queue_id.value = queue_id;\n" +
  "    document.queue_messages.submit();\n" +
  "    return true;\n" +
  "}\n" +
  "\n" +
  "\n" +
  "function submit_edit_queue(queue_id)\n" +
  "{\n" +
  "    document.queue_detail_form.doit.value = \"edit\";\n" +
  "    document.queue_detail_form.queueId.value = queue_id;\n" +
  "    document.queue_detail_form.submit();\n" +
  "    return true;\n" +
  "}\n" +
  "\n" +
  "function submit_queue_delete_form(queue_id)\n" +
  "{\n" +
  "    document.queue_delete_form.queue_id.value = queue_id;\r\n" +
  "    if(confirm(\"";

  private static final byte[] _wl_block144Bytes = getBytes( _wl_block144 );



  /**
   * submit_add_queue reuses the detail form that edit uses, sending doit=add with queueId -1 in
   * place of a real id.
   */
  private final static java.lang.String  _wl_block145 ="\")){\n" +
  "\t    document.queue_delete_form.submit();\r\n" +
  "\t}\n" +
  "    return true;\n" +
  "}\n" +
  "\n" +
  "function submit_add_queue()\n" +
  "{\n" +
  "    document.queue_detail_form.doit.value = \"add\";\n" +
  "    document.queue_detail_form.queueId.value = -1;\n" +
  "    document.queue_detail_form.submit();\n" +
  "    return true;\n" +
  "}\n" +
  "</script>\n" +
  "\n";

  private static final byte[] _wl_block145Bytes = getBytes( _wl_block145 );



  /**
   * Form posted to the message console URL. It carries doit=view and the chosen queue id in
   * srch_by_queue_id, and the back-link fields are printed inside it.
   */
  private final static java.lang.String  _wl_block146 =



  "\n" +
  "\n" +
  "\n" +
  "<form method=post name=queue_messages action='";

  private static final byte[] _wl_block146Bytes = getBytes( _wl_block146 );



  private final static java.lang.String  _wl_block147 ="'>\n" +
  "<input type=hidden name=doit>\n" +
  "<input type=hidden name=srch_by_queue_id>\n";

  private static final byte[] _wl_block147Bytes = getBytes( _wl_block147 );



  /**
   * Form posted to the queue detail page. doit is add or edit, and queueId carries -1 or the
   * selected id.
   */
  private final static java.lang.String  _wl_block148 ="\n" +
  "</form>\n" +
  "\n" +
  "\n" +
  "<form method=post name=queue_detail_form action='";

  private static final byte[] _wl_block148Bytes = getBytes( _wl_block148 );



  private final static java.lang.String  _wl_block149 ="'>\n" +
  "<input type=hidden name=doit>\n" +
  "<input type=hidden name=queueId>\n";

  private static final byte[] _wl_block149Bytes = getBytes( _wl_block149 );



  /**
   * Form that posts back to this same page with doit=delete. On the next request, _jspService
   * reads its queue_id field and deletes that queue before building the table again.
   */
  private final static java.lang.String  _wl_block150 ="\n" +
  "</form>\n" +
  "\n" +
  "<form method=post name=queue_delete_form action='";

  private static final byte[] _wl_block150Bytes = getBytes( _wl_block150 );



  private final static java.lang.String  _wl_block151 ="'>\n" +
  "<input type=hidden name=doit value=delete>\n" +
  "<input type=hidden name=queue_id>\n";

  private static final byte[] _wl_block151Bytes = getBytes( _wl_block151 );



  private final static java.lang.String  _wl_block152 ="\n" +
  "</form>\n" +
  "\n" +
  "\n" +
  "\n";

  private static final byte[] _wl_block152Bytes = getBytes( _wl_block152 );



  private final static java.lang.String  _wl_block242 =


  "\n" +
  "\n" +
  "\n" +
  "<!-- start footer -->\n" +
  "\n";

  private static final byte[] _wl_block242Bytes = getBytes( _wl_block242 );



  /**
   * Footer script that computes the client render time from the initialTime value set in the
   * header scripts. The server-time line is printed between this block and _wl_block245.
   */
  private final static java.lang.String  _wl_block244 =

  "\n" +
  "\n" +
  "<script>\n" +
  "if (null != initialTime)\n" +
  "{\n" +
  "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
  "}\n";

  private static final byte[] _wl_block244Bytes = getBytes( _wl_block244 );



  private final static java.lang.String  _wl_block245 =
  "\n// alert(sPerformance);\n" +
  "</script>\n" +
  "\n";

  private static final byte[] _wl_block245Bytes = getBytes( _wl_block245 );



  private final static java.lang.String  _wl_block246 =
  "\n" +
  "\n" +
  "</body>\n" +
  "</html>\n";

  private static final byte[] _wl_block246Bytes = getBytes( _wl_block246 );



  private final static java.lang.String  _wl_block248 ="\n";

  private static final byte[] _wl_block248Bytes = getBytes( _wl_block248 );



  private final static java.lang.String  _wl_block249 ="\n";

  private static final byte[] _wl_block249Bytes = getBytes( _wl_block249 );



  /**
   * Page number used throughout the page: for the menu lookup, access checks, URLs, activity
   * logging and performance statistics. It is static and not final, so assigning it would change
   * all of these for every request.
   */
  static int subMenu           = ResourceList.PAGE_OBJ_QUEUE_CONSOLE;


  /**
   * Source control header of the page.
   */
  static final String cvsHeader =
	"$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/queue_console.jsp#1 $";



  /**
   * The function mapper
   */
  private static JspFunctionMapper __functionMapper =
								JspFunctionMapper.getInstance();




  /* Used to release tags */
  private static void __releaseTags(javax.servlet.jsp.tagext.JspTag t)
  {
	// Walks from the given tag up through its parents. It calls release on each classic Tag and
	// ignores any exception thrown. A SimpleTag is only stepped past, since it has no release
	// method. A null argument does nothing.
	while (t != null)
	{
	  if (t instanceof javax.servlet.jsp.tagext.Tag)
	  {
		javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
		t = tag.getParent();
		try
		{
		  tag.release();
		}
		catch (Exception e)
		{
		}
		continue;
	  }

	  t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
	}
  }

  /**
   * Renders one request, and the order of its steps matters. The login check may forward before
   * anything is sent. The access check sets the context validity that the body reads later. The
   * outer finally commits the performance data before any forward URL set in the context is
   * followed.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
	javax.servlet.ServletContext application = getServletConfig().getServletContext();
	javax.servlet.jsp.JspWriter out = null;
	javax.servlet.jsp.tagext.JspTag _activeTag = null;
	Object page = this;
	javax.servlet.jsp.PageContext pageContext = null;
	javax.servlet.http.HttpSession session = null;
	// Page context with session support and an 8192-byte, auto-flushing buffer. Because output is
	// buffered, the later out.clear() calls can discard what was written before a forward.
	pageContext = JspFactory.getDefaultFactory().getPageContext(
		this, request, response, null, true, 8192, true);

		// initialize the page's encoding.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		out = pageContext.getOut();
		javax.servlet.jsp.JspWriter _originalOut = out;
		// Creates a session when none exists, so the synchronized block below always has a
		// non-null lock object.
		session = request.getSession(true);

	try {
	  writeText( response, out,  _wl_block0, _wl_block0Bytes );



  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );


  writeText( response, out,  _wl_block3, _wl_block3Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );


  writeText( response, out,  _wl_block4, _wl_block4Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block3, _wl_block3Bytes );
 // Delegates the HTML response headers to HTTPUtils while only whitespace has been written to the
 // buffer.
 HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  writeText( response, out,  _wl_block3, _wl_block3Bytes );

  writeText( response, out,  _wl_block4, _wl_block4Bytes );
 AustinContext ctx = null;


							// synchronize the creation of the AustinContext.
							synchronized(session) {
								// Locking on the session makes concurrent requests of one session
								// share a single AustinContext, instead of each request creating
								// and storing its own.
								ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
								if (ctx == null)
								{
									ctx = new AustinContext();
									pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
								}

							}

writeText( response, out,  _wl_block8, _wl_block8Bytes );
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {writeText( response, out,  _wl_block9, _wl_block9Bytes );
}writeText( response, out,  _wl_block10, _wl_block10Bytes );

	// All parameters below are read through this FuzaoRequest wrapper rather than from the raw
	// request.
	HttpServletRequest requ = new FuzaoRequest(request);
	boolean perfPopup = true;
	String doTrigoLogin = StringUtils.checkString(requ.getParameter("trigo_login"), null);
	boolean needLogin = false;

	// A non-null trigo_login parameter makes the context initialise itself from this request
	// before its validity is checked below.
	if (doTrigoLogin != null) {
		ctx.initializeContextFromRequest(requ);
	}

	if (!ctx.getSecurityContext().isValid()) {
		needLogin = true;
	}

	// With an invalid security context the page itself never renders. The code stores where to
	// return to, clears the buffer and forwards to the login page.
	if (needLogin) {
		String forwardURLStr = null;

		// Remember the requested URL so it can be reopened after the login.
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || (doTrigoLogin != null)) {
		   // The return URL is kept only for this page kind or for an explicit login request. In
		   // every other case null is stored, which replaces any earlier forward URL.
		   forwardURLStr = requ.getRequestURI() + "?"+ requ.getQueryString();
		}

		ctx.getGUIContext().setJSPForwardURL(forwardURLStr);
  writeText( response, out,  _wl_block1, _wl_block1Bytes );
 // Discards everything buffered so far, so the login page starts from an empty response.
 out.clear(); String queryString = null; String uri = null;  
					  uri = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);  String [][] parameters = new String[0][];
			  // queryString holds the request's character encoding here, defaulting to ISO-8859-1.
			  // It would only matter to makeURI when parameters exist; with the empty parameters
			  // array, the plain login URL is forwarded.
			  queryString =    requ.getCharacterEncoding();
			  if (queryString == null) queryString = "ISO-8859-1";
			  if (parameters.length == 0) pageContext.forward( uri );
			  else pageContext.forward( HttpParsing.makeURI(uri, parameters, queryString) );
						
				// Returning here skips the inner try below. Its finally block, with the
				// performance logging, DB commit and thread unregistration, does not run for a
				// login redirect.
				return;
	}

	try {

   // Registers the page URL with the current thread. The matching unregisterThread call sits after
   // the inner finally block, so it also runs when rendering fails.
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
   // Resets the performance log and opens the page-level span. The finally block closes that span
   // and then calls dump, which returns the id used for the profile link.
   ctx.getPerfLog().reset();
   ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

   boolean hasAccess = false;

// Builds the action name from the page id plus __view and asks the security context whether the
// user holds that object action. For example, a page id P gives P__view.
String pageObjectAction = ctx.getPageId(subMenu) + "__view";
 int objectActionId = ObjectActionInfo.getObjectActionId(pageObjectAction);
if  (ctx.getSecurityContext().hasAccess(objectActionId))
{
	hasAccess = true;
}

// Enterprise, pane and server pages are always accessible.
String hackyPageObjectAction = ObjectActionInfo.getObjectActionName(objectActionId);

// The resolved action name grants access on its own when it is the enterprise view action or ends
// in PANE__view or SERVER__view, whatever the security check returned.
if (hackyPageObjectAction.equals("PAGE_OBJ_TRIGO_ENTERPRISE" + "__" + "view") ||
	hackyPageObjectAction.endsWith("PANE"+"__" + "view") ||
	hackyPageObjectAction.endsWith("SERVER"+"__" + "view"))
{
	hasAccess = true;
}
   boolean denied = false;
   // denied is set unless the user has access or subMenu is one of the listed page numbers. The
   // Austin-only check below can still deny a page that passed this test.
   if (!(subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
	   subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
	   hasAccess || // authenticated
	   subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
	   subMenu == ResourceList.PAGE_OBJ_RENDERER ||
	   subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
	   subMenu == ResourceList.PAGE_OBJ_SIGN_OUT
	   )){
	   // not authenticated
	   denied = true;
   }
   // Check if this page serves only Austin
   if (ctx.getPageAustinOnlyFlag(subMenu) && ! ctx.isAustin())
   {
        // A page flagged Austin-only is denied to any context whose isAustin returns false, even
        // when the user has access.
        denied = true;
   }

   // help pages stay reachable
   if (denied && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
	   // Denial only marks the context invalid. Rendering continues, and the body branch below
	   // prints the no-privilege message instead of the table. A page whose id starts with HELP_
	   // is never marked, so it renders even when denied.
	   ctx.setValid(false);
   }

   ctx.getGUIContext().setCurrentSubMenu(subMenu);
   // Read after the access check. This company id is also the one recorded in the activity log
   // when ctx.isAustin() is true.
   int companyId = ctx.getCompanyId();




  writeText( response, out,  _wl_block3, _wl_block3Bytes );
  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block70, _wl_block70Bytes );


  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );


  writeText( response, out,  _wl_block71, _wl_block71Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );
String trialFontStyle = "";
	// When the GB18030_enabled setting equals on, a font-family style is inlined into the
	// tooltip's td tag. Otherwise an empty string is printed there.
	if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
	{
		trialFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}

  writeText( response, out,  _wl_block72, _wl_block72Bytes );

  writeText( response, out,  _wl_block74, _wl_block74Bytes );
out.print(String.valueOf(trialFontStyle));

  writeText( response, out,  _wl_block76, _wl_block76Bytes );


   // Stopped in the footer. Its difference is then printed into the page script and passed to
   // AustinPerformance.update for this page number.
   AustinTimer timer = new AustinTimer();

String sLocale = requ.getParameter("locale");
// Splits an optional locale parameter on underscores into language, country and variant, leaving
// missing parts empty: fr gives Locale fr with empty country and variant. StringTokenizer skips
// empty tokens, so en__POSIX sets country to POSIX, not variant. Tokens after the third are
// dropped, and an empty value or the text null is ignored.
if (null != sLocale &&  !sLocale.equals("") && ! sLocale.equals("null")) {
	String language = "";
	String country = "";
	String variant = "";
	StringTokenizer st = new StringTokenizer(sLocale, "_");
	if (st.hasMoreTokens()) {
		language = st.nextToken();
		if (st.hasMoreTokens()) {
			country = st.nextToken();
			if (st.hasMoreTokens()) {
				variant = st.nextToken();
			}

		}
	}

	// The new locale stays in the session's context for later requests. The first html tag was
	// already written with the previous locale, while the head and the script flags below use this
	// one.
	ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
}

// Log the user activity when the user's log flag asks for it
if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
{

	// Logging is driven by the lowest bit of the log flag: a flag of 1 or 3 logs, 2 does not. Each
	// qualifying request inserts one row holding the user, a company, this page number and the
	// current time, so every reload adds a row.
	int userId = ctx.getSecurityContext().getUserId();

	// for the Austin company use the context's company id, otherwise the current user's.
	int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
	GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new java.util.Date()));
}

ctx.getLocalContext().setPage(subMenu);
// Header performance span. It is closed once the breadcrumb script and the two hidden page fields
// have been written.
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));


	// A display_look parameter rebuilds the GUI look before any markup that depends on the look is
	// written: the stylesheet, paragraphs, scroller and bottom row.
	if (null != requ.getParameter("display_look")) {
	  ctx.getGUIContext().buildLook(requ.getParameter("display_look"));
	}

  writeText( response, out,  _wl_block77, _wl_block77Bytes );
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {writeText( response, out,  _wl_block9, _wl_block9Bytes );
}writeText( response, out,  _wl_block78, _wl_block78Bytes );
// The title, the charset meta value and the font and stylesheet fragments are printed between
// consecutive head blocks, in the order the blocks expect.
out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));

  writeText( response, out,  _wl_block80, _wl_block80Bytes );
out.print(String.valueOf(Const.CHARSET_VALUE));

  writeText( response, out,  _wl_block81, _wl_block81Bytes );
out.print(String.valueOf(UtilBean.getHeadFont()));

  writeText( response, out,  _wl_block82, _wl_block82Bytes );

  writeText( response, out,  _wl_block84, _wl_block84Bytes );

  writeText( response, out,  _wl_block85, _wl_block85Bytes );
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

  writeText( response, out,  _wl_block85, _wl_block85Bytes );
out.print(String.valueOf(UtilBean.getAppFont(ctx)));

  writeText( response, out,  _wl_block85, _wl_block85Bytes );

   // Session timeout in seconds, read from max_inactive_interval, with 1800 when the value is
   // absent or not an integer. The warning comes at five sixths of it. Example: 1800 gives
   // securityWarnTime 300, a delay of (1800-300)*1000 = 1500000 ms, and a message showing 300/60 =
   // 5 minutes.
   int sessionTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
   int securityWarnTime = sessionTimeout/6;

  writeText( response, out,  _wl_block87, _wl_block87Bytes );
// This same millisecond delay fills every threshold and setTimeout slot of the keep-alive script,
// in both its IE4 and popup variants.
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block88, _wl_block88Bytes );
// The minutes shown come from integer division. A timeout of 300 seconds gives a warning time of
// 50 seconds, which displays as 0 minutes.
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {((securityWarnTime/60)+"")})));

  writeText( response, out,  _wl_block89, _wl_block89Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block90, _wl_block90Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block91, _wl_block91Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block92, _wl_block92Bytes );
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {((securityWarnTime/60)+"")})));

  writeText( response, out,  _wl_block93, _wl_block93Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block94, _wl_block94Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block95, _wl_block95Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block96, _wl_block96Bytes );
out.print(String.valueOf((sessionTimeout-securityWarnTime)*1000));

  writeText( response, out,  _wl_block97, _wl_block97Bytes );
out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

  writeText( response, out,  _wl_block98, _wl_block98Bytes );

// Builds a one-row breadcrumb table. menuData starts as the current page name in bold, and each
// loop pass puts a linked cell for the next parent and a separator in front of it. The result
// reads from the root on the left to the current page on the right.
StringBuffer menuTab = new StringBuffer();
StringBuffer menuData = new StringBuffer();

// menu of this page
TopMenu2 menu = ctx.getMenu(subMenu);
// The colour scheme comes from the page's own menu before the loop moves menu up to its parents;
// it supplies the separator image used between the breadcrumb cells.
IColorScheme scheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());



menuTab.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

menuData.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

menuData.append("<b><font color='#111111'>");
menuData.append(menu.getMainPageName(ctx));
menuData.append("</font></b></td>");

// prepend a link for every parent menu
while ( menu.getParentMenu() != null )
{
	menu = menu.getParentMenu();
	String imagename = null;
	// A top-level menu shows its own name, and a nested menu shows its main page name. Each link
	// targets rightframe and points at that menu's main page URL.
	if (menu.getParentMenu()==null)
	    imagename = menu.getName();
	else
	{
		imagename = menu.getMainPageName(ctx);
	}

	// Swapping buffers and appending previousData last is what places each parent in front. After
	// passing parents B and then A, the order is A, separator, B, separator, current page.
	StringBuffer previousData = menuData;
	menuData = new StringBuffer();

	// site name
	menuData.append("<td valign='middle' nowrap style='font-size:7pt'>");
	menuData.append("<a target=rightframe ");
	menuData.append("href='");
	menuData.append(ctx.getPageURL(menu.getMainPageId()));
	menuData.append("'>");
	menuData.append("<b><font color='#111111'>");
	menuData.append(imagename);

	menuData.append("</font></b></a>");
	menuData.append("</td>");


	// separator
	menuData.append("<td valign='middle'>"+scheme.getSeparatorImgTag(ctx)+"</td>");

	menuData.append(previousData);
}

menuTab.append(menuData);
menuTab.append("</tr></table>");

  writeText( response, out,  _wl_block99, _wl_block99Bytes );
 // Only for pages flagged addable or bookmarkable, emits script that registers this page in the
 // left frame's last-visited module. It passes the page id, the page number and a link escaped for
 // JavaScript.
 if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    String link= "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"+
					"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
					ctx.getPageTitle(subMenu)+"</td></a>";

 writeText( response, out,  _wl_block101, _wl_block101Bytes );
 out.print(String.valueOf(ctx.getPageId(subMenu)));
 writeText( response, out,  _wl_block103, _wl_block103Bytes );
 out.print(String.valueOf(subMenu));
 writeText( response, out,  _wl_block104, _wl_block104Bytes );
 out.print(String.valueOf(StringUtils.escapeForJS(link)));
 writeText( response, out,  _wl_block105, _wl_block105Bytes );

}

  writeText( response, out,  _wl_block106, _wl_block106Bytes );
out.print(String.valueOf(menuTab.toString()));

  writeText( response, out,  _wl_block107, _wl_block107Bytes );
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// An invalid context here means the access checks denied the page. Only a warning paragraph is
// printed, then validity is reset to true so the stored session context is not left invalid for
// later requests.
if (!ctx.isValid()){
	out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
	out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
	out.println(ctx.getGUIContext().getLook().endParagraph());
	ctx.setValid(true);
} else {

  writeText( response, out,  _wl_block108, _wl_block108Bytes );
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

  writeText( response, out,  _wl_block109, _wl_block109Bytes );
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

  writeText( response, out,  _wl_block111, _wl_block111Bytes );
out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));

  writeText( response, out,  _wl_block112, _wl_block112Bytes );
// True only when the server's default locale is ja_JP. It is emitted as the JavaScript
// ignoreLengthCheck flag.
out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));

  writeText( response, out,  _wl_block113, _wl_block113Bytes );



  writeText( response, out,  _wl_block144, _wl_block144Bytes );
out.print(String.valueOf(ctx.getMessage(ResourceList.QUEUE_INFO_CONFIRM_DELETE)));

  writeText( response, out,  _wl_block145, _wl_block145Bytes );


int queue_id;
// doit defaults to -1 and queue_id to -1 when a parameter is absent or not numeric. Only doit
// equal to delete triggers the delete, which passes the current company id along with the queue
// id.
String doit = StringUtils.checkString(requ.getParameter("doit"), "-1");

queue_id = StringUtils.checkInt(requ.getParameter("queue_id"), -1);

// The delete runs before the queue list is read below, so the read comes after the removal in this
// same request.
if ("delete".equals(doit))
{
	// delete the requested queue of the current company
	GenQueMquQueueTable.delByCompanyAndId(ctx, ctx.getCompanyId(), queue_id);
}


// sessionBackLink is built from the request, and backLink adds an entry for this console to it.
// backLink is written into the view and detail forms. The delete form posts back here and carries
// sessionBackLink instead.
BackLink sessionBackLink = new BackLink(requ);
BackLink backLink = sessionBackLink.addNewLink(Tools.getURL(ctx, subMenu), " "+ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_CONSOLE).toString(), "");

ButtonList buttonList = new ButtonList();

// Add-queue button whose onclick calls submit_add_queue and returns false. The button list also
// gets a back button built from sessionBackLink.
String url = UtilBean.getSubmitButtonJS(ctx,
										ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
										ctx.getMessage(ResourceList.QUEUE_INFO_ADD_NEW_QUEUE).toString(),
										"onclick='submit_add_queue() ; return false'",
										true,
										ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString());
buttonList.addButton(url);
buttonList.addButton(ctx,sessionBackLink);

// Column headers for name, description, protocol, message count and an empty-titled action column.
// The same array is then filled anew with each row's cells, and its length of five is the column
// count passed to TableBean.
String[] msg =
{
	ctx.getMessage(ResourceList.QUEUE_INFO_NAME).toString(),
	ctx.getMessage(ResourceList.QUEUE_INFO_DESCRIPTION).toString(),
	ctx.getMessage(ResourceList.QUEUE_INFO_PROTOCOL).toString(),
	ctx.getMessage(ResourceList.QUEUE_INFO_MESSAGES).toString(),
	""
};

String[] links = new String[msg.length];
boolean[] visible = {true,true,true,true,true,true,true};

// Table titled with the console label, sortable and user-configurable, sorted on the name column
// by default. setMsgIfEmpty supplies the text shown when no row is added.
TableBean tableBean = new TableBean(requ,ctx,subMenu,ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_CONSOLE).toString(),msg.length, msg, null, "");
tableBean.setMsgIfEmpty(ctx.getMessage(ResourceList.QUEUE_INFO_NO_QUEUES_FOUND).toString());
tableBean.setSortColumns(visible);
tableBean.setConfigurable(true);
tableBean.setDefaultSortColumn(0);

// Every queue of the current company. An empty array adds no rows, so the empty-table message is
// shown.
GenQueMquQueue[] MqQueues = GenQueMquQueueTable.getByCompany(ctx, ctx.getCompanyId());

for( int i=0 ; i < MqQueues.length ; i++ )
{
	// The name cell links to submit_edit_queue. The name is HTML-escaped, while the numeric queue
	// id is placed directly into the onClick call.
	msg[0] = "<a href='' onClick='submit_edit_queue(\"" + MqQueues[i].getQueueId() + "\"); return false'>" + htmlEncode(MqQueues[i].getName()) + "</a>";
	msg[1] = htmlEncode(MqQueues[i].getDesc());
	// The protocol is compared against each enum's db string. Publish-subscribe JMS,
	// point-to-point, HTTP and HTTPS each get their own icon. Any other value falls to the
	// escaped-text branch, and a null protocol prints as &nbsp;null because htmlEncode returns
	// null.
	if( MsgQueueProtocolEnum.JMS_PUBLISH_SUBSCRIBE_ENUM.db.equals(MqQueues[i].getProtocol()) )
	{
		msg[2] = ctx.getImageString(ResourceList.NEWLOOK_IMAGE_MSG_PROTOCOL_JMS, -1, -1, "absmiddle");
	}
	else if( MsgQueueProtocolEnum.JMS_POINT_TO_POINT_ENUM.db.equals(MqQueues[i].getProtocol()) )
	{
		msg[2] = ctx.getImageString(ResourceList.NEWLOOK_IMAGE_MSG_PROTOCOL_MQ, -1, -1, "absmiddle");
	}
	else if( MsgQueueProtocolEnum.HTTP_ENUM.db.equals(MqQueues[i].getProtocol()) )
	{
		msg[2] = ctx.getImageString(ResourceList.NEWLOOK_IMAGE_MSG_PROTOCOL_HTTP, -1, -1, "absmiddle");
	}
	else if( MsgQueueProtocolEnum.HTTPS_ENUM.db.equals(MqQueues[i].getProtocol()) )
	{
		msg[2] = ctx.getImageString(ResourceList.NEWLOOK_IMAGE_MSG_PROTOCOL_HTTPS, -1, -1, "absmiddle") ;
	}
	else
	{
		msg[2] = "&nbsp;" + htmlEncode(MqQueues[i].getProtocol());
	}
	// Runs one count query per queue, so rendering cost grows with the number of queues. The count
	// becomes a link that calls submit_view_messages with the queue id.
	int count = QueryExec.getMessageCountForQueue(ctx, MqQueues[i].getQueueId(), ctx.getCompanyId());
	msg[3] = "<a href='' onClick='submit_view_messages(\"" + MqQueues[i].getQueueId() + "\"); return false'>" + count + "</a>";
	// The delete button calls submit_queue_delete_form with the queue id. That script asks for
	// confirmation before posting back to this page.
	msg[4] = UtilBean.getSubmitButtonJS(ctx,
										ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
										ctx.getMessage(ResourceList.QUEUE_INFO_DELETE_QUEUE).toString(),
										"onclick='submit_queue_delete_form(\""+MqQueues[i].getQueueId()+"\") ; return false'",
										true,
										null);

	tableBean.addRow(msg);
}

out.println(tableBean.displayTable());


  writeText( response, out,  _wl_block3, _wl_block3Bytes );
// The scroller and the button list are written after the table. The three hidden forms that the
// client handlers submit come next.
out.print(String.valueOf(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList)));

  writeText( response, out,  _wl_block1, _wl_block1Bytes );
out.print(String.valueOf(buttonList));

  // The form action URLs come from Tools.getURL: the message console for viewing, the queue detail
  // page for add and edit, and this page itself for delete.
  writeText( response, out,  _wl_block146, _wl_block146Bytes );
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_MESSAGE_CONSOLE)));

  writeText( response, out,  _wl_block147, _wl_block147Bytes );
out.print(String.valueOf(backLink.getIntoForm()));

  writeText( response, out,  _wl_block148, _wl_block148Bytes );
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_QUEUE_DETAIL)));

  writeText( response, out,  _wl_block149, _wl_block149Bytes );
out.print(String.valueOf(backLink.getIntoForm()));

  writeText( response, out,  _wl_block150, _wl_block150Bytes );
out.print(String.valueOf(Tools.getURL(ctx, subMenu)));

  writeText( response, out,  _wl_block151, _wl_block151Bytes );
out.print(String.valueOf(sessionBackLink.getIntoForm()));

  writeText( response, out,  _wl_block152, _wl_block152Bytes );
// Writes the form that TableBean provides for this page number after the three queue forms.
out.print(String.valueOf(TableBean.displayForm(ctx,requ,subMenu)));

  writeText( response, out,  _wl_block85, _wl_block85Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );


  writeText( response, out,  _wl_block242, _wl_block242Bytes );
}

// Closes the body performance span on both branches, whether the table or the no-privilege message
// was shown.
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
// calculate page time on client
  writeText( response, out,  _wl_block244, _wl_block244Bytes );
		// Any failure in the timer or in AustinPerformance only prints a stack trace, and the
		// footer is still written.
		try
		{
   			timer.stop();
   			out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
			AustinPerformance.update(subMenu, timer.getDiff());
		}
		catch(Throwable tp)
		{
 			tp.printStackTrace();
		}
  writeText( response, out,  _wl_block245, _wl_block245Bytes );
// The bottom row comes from the current look, for this page number, just before the body and html
// tags are closed.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

  writeText( response, out,  _wl_block246, _wl_block246Bytes );

  writeText( response, out,  _wl_block248, _wl_block248Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block249, _wl_block249Bytes );

  writeText( response, out,  _wl_block85, _wl_block85Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );


}catch (Throwable e){
	// Any failure while rendering ends here. The user's locale setting, empty when unset, is
	// appended to the static error page URL. The emitted script sends the top window to that page.
	String localeStr = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

	String static_error_links = "<script language=\"JavaScript\">\n" +
								"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeStr + "\"\n" +
								"</script>\n";

	try{
		// Only throwables that are not AustinException are logged to jsp.footer. An
		// AustinException goes straight to the error output.
		if (!(e instanceof AustinException)) {
			Logger.getLogger("jsp.footer").error("Not an AustinException", e);
		}

		// The stack trace replaces the redirect script only when exception_visible is exactly true
		// and the context is Austin. CHAR_ARRAY_SIZE is only the writer's initial capacity, and
		// the writer grows as needed.
		java.lang.String exceptionVisible = Configuration.getValue("exception_visible", "");
		if ("true".equals(exceptionVisible) && ctx.isAustin()) {
			// Capture the stack trace for display
			int CHAR_ARRAY_SIZE = 1000;
			CharArrayWriter caw = new CharArrayWriter(CHAR_ARRAY_SIZE);
			PrintWriter printWriter = new PrintWriter(caw);
			e.printStackTrace(printWriter);

			static_error_links = UtilBean.showError(ctx, caw.toString());
			printWriter.close();
		}

	} catch (Throwable te) {
	} finally {
		// Printed in finally, so the redirect script or the error display is still written when
		// logging or trace capture throws.
		out.println(static_error_links);
	}
}finally{
	// Runs after both success and failure of the page body. It cleans the DB context, closes the
	// page span, dumps the performance log inside a transaction and commits, rolling back on any
	// error. cleanUp runs again at the end whatever happened.
	try {
		ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();
		int perfId = ctx.getPerfLog().dump();
		try
		{
			// The profile link appears only when PERF_POPUP is present in the session; perfPopup
			// is never set to anything other than true. A failure while building the link is
			// logged and does not stop the commit.
			if (ctx.getSessionContext().getFromSession("PERF_POPUP")!= null && perfPopup == true)
			{
				String sHref = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="+perfId;
				String sBtn = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + sHref + "'); return false;\"", false, null);
				out.println(UtilBean.showResult(ctx, "Profile info for "+perfId+" ready at " + sBtn));
			}
       	}
		catch(Throwable t)
		{
			Logger.getLogger("jsp.footer").error("Could not display popup",t);
		}

      	ctx.getDBContext().commit();
	} catch(Throwable t) {
		ctx.getDBContext().rollback();
		t.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback", t);
	} finally {
		ctx.getDBContext().cleanUp();
	}
	// Pairs with registerJSP and runs on every path that entered the inner try, including
	// failures.
	FuzaoThread.unregisterThread();
}

	// Check it for a forward URL set in the context.
	if ( (null != ctx) &&
		 (null != ctx.getGUIContext()) &&
		 (ctx.getGUIContext().isJSPForwardSet()) ) {
		// a forward URL is set in the context. forward
		StringBuffer sb = new StringBuffer("");
		// When the GUI context holds a forward URL, everything buffered is discarded and the
		// request is forwarded there. Parameters are appended as ?k=v&k2=v2 in HashMap iteration
		// order, which HashMap does not define.
		HashMap ctx_params = ctx.getGUIContext().getJSPForwardParams();
		if ( (null != ctx_params) && (ctx_params.size() > 0) ) {
									// build any parameters;
			int ctr = 0;
			Set s = ctx_params.entrySet();
			for (Iterator it = s.iterator(); it.hasNext();) {
				Map.Entry me = (Map.Entry) it.next();
										String sKey = (String) me.getKey();
										String sValue = (String) me.getValue();
				if (ctr == 0)
					sb.append("?" + sKey + "=" + sValue + "");
				else
					sb.append("&" + sKey + "=" + sValue + "");
				ctr++;
			}
		}

		// The parameter string is encoded to UTF-8 bytes and re-read as ISO8859-1, so each byte
		// becomes one character; é, two UTF-8 bytes, turns into two characters. The stored URL is
		// cleared afterwards, so a later request does not follow it again.
		String url = (ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"), "ISO8859-1"));
		ctx.getGUIContext().setJSPForwardURL(null);
		out.clear();
		pageContext.forward(url);
		return;
	}

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );

  writeText( response, out,  _wl_block1, _wl_block1Bytes );
} catch( Throwable t ) {
	// A SkipPageException ends the page silently. Any other throwable unwinds pushed body writers
	// back to the original writer, releases the tag chain starting at _activeTag, and is handed to
	// the container's page-exception handling.
	if (!(t instanceof javax.servlet.jsp.SkipPageException)){
		// Clean up the JspWriter used
		while ( out != null && out != _originalOut){
			out = pageContext.popBody();
		}
		__releaseTags(_activeTag);

		pageContext.handlePageException(t);
	}
}
 }
 }
