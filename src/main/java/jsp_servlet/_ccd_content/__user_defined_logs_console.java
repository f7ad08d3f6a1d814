/*
 * Serves a page that lists the user-defined logs of one container, chosen by the request
 * parameters udl_container_id and udl_container_type (a catalog when the type matches the catalog
 * enum's db value, otherwise a hierarchy), and deletes one log first when doit is "delete".
 * _jspService does all the work: it fetches or creates the session-scoped AustinContext, forwards
 * to the login page when its security context is invalid, checks page access, and writes the
 * header, the session-timeout script and the breadcrumb trail. When access holds it prints the log
 * table with edit and delete buttons plus two hidden forms that the page's JavaScript fills and
 * submits; otherwise it prints a privilege warning. Constant text goes out through _writeText, as
 * bytes encoded once at class load when the response charset allows it. A finally block closes the
 * performance log inside its own transaction, and a forward URL left in the GUI context is
 * followed last.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.error.AustinException;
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
import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Implementing StaleIndicator lets the container ask _isStale whether the page or any of the
 * fragments it pulls in has changed since this class was built.
 */
public final class __user_defined_logs_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Casts the servlet context to StaleChecker, so this only works in a container whose context
   * implements that interface; otherwise the cast throws ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale(((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext()));
  }
	static final String 	cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/user_defined_logs_console.jsp#1 $";
	static final String		cvsTagName = "$Name$";
	   
	/**
	 * Page identifier that drives almost everything per request: page URL and id lookups, the view
	 * access check, the menu for the breadcrumb, the audit record and the performance statistics.
	 * It is static and not final, so one value is shared by every request to this class.
	 */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE;
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		// Walks from the given tag up its parent chain; a null argument ends the loop at once and
		// nothing is released.
		Object o = tag;
		while (o != null) {
			if (o instanceof javax.servlet.jsp.tagext.Tag) {
				javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)o;
				// The parent is read before release() is called, so the walk does not depend on
				// what release leaves in the tag's parent link.
				o = ((javax.servlet.jsp.tagext.Tag)o).getParent();
				try {
					// Release failures are swallowed so that one bad tag cannot stop the rest of
					// the chain from being released or hide the original page exception.
					t.release();
				} catch (Exception e) { }
			} else {
				// A SimpleTag has no release(), so it is only stepped over on the way to its
				// parent.
				o = ((javax.servlet.jsp.tagext.SimpleTag)o).getParent();
			}
		}
	}
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    // Returns true at the first resource reported stale for its recorded timestamp: the page
    // itself first, then the five included fragments; false only when all six checks pass.
    if (sc.isResourceStale("/ccd_content/user_defined_logs_console.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Cleared by _getBytes when ISO-8859-1 is unsupported. It is declared before every _wl_block
   * byte field, and static initializers run in text order, so it is already true when those fields
   * call _getBytes; were it declared after them, its own initializer would overwrite a false set
   * by a failure.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING =  "ISO-8859-1" ;

  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String asciiText, byte[] asciiBytes) throws java.io.IOException {
    // The byte path is taken only while the bytes were encoded and the response charset is one of
    // the Latin-1/ASCII names; otherwise the string is printed and the JspWriter encodes it for
    // the current charset.
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
        ((weblogic.servlet.jsp.ByteWriter)writer).write(asciiBytes, asciiText);
    } else {
        writer.print(asciiText);
    }
  }

  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    // A null encoding matches none of the names, so it counts as changed and sends _writeText down
    // the string path.
    String enc = response.getCharacterEncoding();
    if (	 "ISO-8859-1".equals(enc) || "Cp1252".equals(enc) || "ISO8859_1".equals(enc) || "ASCII".equals(enc)) return false;
    if (	 "ISO-8859-1".equals(enc)) return false;
    return true;
  }

  private static byte[] _getBytes(String asciiContent) {
    try {
       // Runs once per fragment during class initialization, so the per-request path never
       // re-encodes constant text.
       return asciiContent.getBytes("ISO-8859-1");
    } catch (java.io.UnsupportedEncodingException e) {
       _WL_ENCODED_BYTES_OK = false;
       // Returning null is harmless because the flag is now false, and _writeText then never reads
       // a byte array.
       return null;
    }
  }

  // encodes every character other than letters, digits, '_', '-' and '.' as an HTML entity
  private static String escapeForHtml(String value) {
    // Null in gives null out. For other input every char that is not a letter, digit, '_', '-' or
    // '.' becomes its decimal code point entity: "a b'c" becomes "a&#32;b&#39;c".
    // Character.isLetterOrDigit accepts non-ASCII letters too, so "é" passes through unchanged,
    // while a supplementary character is split by charAt into two surrogate halves, each encoded
    // on its own.
    if (value == null) {
       return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
       char c = value.charAt(i);
       if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') {
           sb.append(c);
       } else {
           sb.append("&#").append((int) c).append(';');
       }
    }
    return sb.toString();
  }
  /**
   * Each constant fragment below is paired with its ISO-8859-1 bytes, computed once at class load;
   * _jspService interleaves them with printed dynamic values, and several fragments end
   * mid-attribute or mid-string so that the printed value lands inside them.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
	private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 ="\n";
	private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 ="\n\n";
	private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 ="\n\n\n";
	private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  private static final String _wl_block4 ="\n<html ";
	private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  private static final String _wl_block5 =" dir=\"RTL\" ";
	private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  private static final String _wl_block6 =">\n";
	private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

  private static final String _wl_block7 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
	private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

  private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>	\n\n";
	private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

  private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

  /**
   * Ends inside an open td tag: _jspService prints strFont right after it, so the optional
   * font-family style becomes an attribute of that cell before the next fragment adds its own
   * style attribute.
   */
  private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

  private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

  private static final String _wl_block12 ="\n\n<html ";
	private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

  private static final String _wl_block13 =">\n<head>\n<title>";
	private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

  private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

  private static final String _wl_block15 ="\">\n\n";
	private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

  private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

  private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

  /**
   * Starts the session-timeout script; it ends just after ">=", where the warning threshold in
   * milliseconds is printed, and fragments 19 to 28 alternate in the same way with the threshold
   * and the timeout message.
   */
  private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

  private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

  private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

  private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

  /**
   * The "-timeSinceLastPost" here follows a printed threshold, so the rescheduled check fires when
   * the rest of the threshold has passed: with a threshold of 1500000 ms and 400000 ms elapsed,
   * the next check runs in 1100000 ms.
   */
  private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

  private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

  private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

  private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

  /**
   * On IE4 the reset form posts into a hidden zero-size iframe so the session can be kept alive
   * without leaving the page; other browsers take the popup path instead.
   */
  private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

  private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

  private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

  private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton	{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

  private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

  private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

  /**
   * Ends inside the first single-quoted argument of addLink; subMenu is printed here, then
   * fragment 33 separates it from the second argument, which is why the link HTML printed there
   * goes through escapeForJS.
   */
  private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

  private static final String _wl_block33 ="', '";
	private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

  private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

  /**
   * Ends inside a double-quoted JavaScript string; the breadcrumb table printed next becomes the
   * innerHTML of the parent window's path_of_active_page element.
   */
  private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

  private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

  private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

  private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

  private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

  private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

  private static final String _wl_block41 =";\n\n</script>\n";
	private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

  /**
   * Defines the three client actions: edit fills udl_id and sets doit to "edit" in log_entry_form,
   * delete asks for confirmation and submits log_form (whose doit is fixed to "delete"), and new
   * sets doit to "new_udl" in log_entry_form.
   */
  private static final String _wl_block42 ="\n\n<script language=JavaScript>\n    function submitEditLogDetail(udl_id)\n    {\n        var formObj = document.log_entry_form;\n        formObj.udl_id.value = udl_id;\n        formObj.doit.value = 'edit';\n        formObj.submit();\n        return true;\n    }\n\n    function submitDeleteLog(udl_id)\n    {\n        if (!confirm(\"";
	private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

  private static final String _wl_block43 ="\"))\n            return;\n\n        var formObj = document.log_form;\n        formObj.udl_id.value = udl_id;\n        formObj.submit();\n        return true;\n    }\n\n    function submitNewLog()\n    {\n        var formObj = document.log_entry_form;\n        formObj.doit.value = 'new_udl';\n        formObj.submit();\n        return true;\n    }\n</script>\n\n\n";
	private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

  /**
   * log_entry_form receives the log detail page's URL as its action, while log_form below receives
   * this page's own URL, so only a delete comes back here.
   */
  private static final String _wl_block44 ="\n\n<form method=post name=log_entry_form action=\"";
	private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

  private static final String _wl_block45 ="\">\n    <input type=hidden name=doit>\n    <input type=hidden name=udl_id>\n    <input type=hidden name=udl_container_type value=";
	private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

  private static final String _wl_block46 =">\n    <input type=hidden name=udl_container_id value=";
	private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

  private static final String _wl_block47 =">\n    ";
	private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

  private static final String _wl_block48 ="\n</form>\n\n<form method=post name=log_form action=\"";
	private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

  private static final String _wl_block49 ="\">\n    <input type=hidden name=doit value=\"delete\">\n    <input type=hidden name=udl_id>\n    <input type=hidden name=udl_container_type value=";
	private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

  private static final String _wl_block50 ="\n</form>\n<p>\n\n";
	private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);

  private static final String _wl_block51 ="\n\n<p>\n\n";
	private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);

  private static final String _wl_block52 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);

  private static final String _wl_block53 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53);

  private static final String _wl_block54 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[] _wl_block54Bytes = _getBytes(_wl_block54);

  private static final String _wl_block55 ="\n\n</body>\n</html>\n";
	private static final byte[] _wl_block55Bytes = _getBytes(_wl_block55);

	private static JspFunctionMapper _jspx_fnmap = null;
	static {
		_jspx_fnmap = JspFunctionMapper.getInstance();
	}

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {
    // Passing true creates a session when none exists, because the AustinContext must be stored in
    // session scope below.
    HttpSession session = request.getSession(true);
    getServletConfig().getServletContext();
    JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    JspTag _activeTag = null;
    // The 8192-char buffer matters for the two out.clear() calls before a forward: clear() throws
    // IOException once any part of the buffer has been flushed, so a forward works only while the
    // page so far fits in it.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
	 this, request, response, null, true, 8192, true);
    // Declares ISO-8859-1 so that the response charset matches the encoding the constant fragments
    // were turned into bytes with.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
	try {
      out = pageContext.getOut();
      _jspx_out = out;

      _writeText(response, out, _wl_block0,  _wl_block0Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block3,  _wl_block3Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
 // Response headers must be set before the buffered output is first flushed; at this point only
 // the leading comment and whitespace are buffered.
 HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block3,  _wl_block3Bytes);


Object obj = null;
AustinContext austinContext;
// Locking the session keeps two concurrent requests of the same session from each creating a
// context and overwriting the other's; scope 3 is PageContext.SESSION_SCOPE, the same scope
// setAttribute uses below.
synchronized (session) {
    austinContext = (AustinContext) pageContext.getAttribute("ctx", 3);
    if (austinContext == null) {
        austinContext = new AustinContext();
        pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
    }
}


      _writeText(response, out, _wl_block4,  _wl_block4Bytes);
 // For a bidirectional locale the html element gets dir="RTL"; the same test is repeated for the
 // second html element written later.
 if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) { 
      _writeText(response, out, _wl_block5,  _wl_block5Bytes);
 } 
      _writeText(response, out, _wl_block6,  _wl_block6Bytes);
 
// All later parameter reads go through this wrapper rather than the raw request.
HttpServletRequest req = new FuzaoRequest(request);

// Never changed below, so whether the profiling popup appears in the footer depends only on the
// PERF_POPUP session entry.
boolean showPerfPopup = true;
String login_id = StringUtils.checkString(req.getParameter("trigo_login"), null);
if (null != login_id)
{
	// Runs before the validity check below, so login parameters on this very request can change
	// what that check sees.
	austinContext.initializeContextFromRequest(req);
}
// An invalid security context ends this request with a forward to the login page; nothing after
// this block runs in that case.
if (!austinContext.getSecurityContext().isValid()) {
  	    // Save the forward URI so that user will be
  	    // forwarded back here again; the full URI is only saved
  	    // if subMenu = SECURE_INVOKER or login_id is not null
  	    String url = null;
  	    // url stays null unless one of these two holds; with trigo_login present a request for
  	    // /page?x=1 saves "/page?x=1" so the user comes back here after logging in.
  	    if ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != login_id))
  	    {
  	        url = req.getRequestURI() + "?" + req.getQueryString();
  	    }
  	    
  	    austinContext.getGUIContext().setJSPForwardURL(url);
 
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);

      out.clear();  // Clear out unwritten buffer and avoid IllegalStateException on pageContext.forward below
  	    String forwardURI = Tools.getURL(austinContext,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
	  	    
	  	    String[][] params = new String[0][0];
	      // The charset falls back to ISO-8859-1 when the request declares none; it is only used
	      // to build a forward URI with parameters.
	      String charSet = req.getCharacterEncoding();
	      if (charSet == null) {
	          charSet = "ISO-8859-1";
	      }
	  if (params.length == 0)
	  {
      // Returning right after the forward stops this page from writing anything further; the
      // response now comes from the login page.
      pageContext.forward(forwardURI);  
	      return;
	  }
      pageContext.forward(HttpParsing.makeURI(forwardURI, params, charSet));  
	return;
}

// Everything from here to the footer runs inside this try; its finally always closes the
// performance log, cleans up DB state and unregisters the thread, on the error path too.
try
{
    // Paired with FuzaoThread.unregisterThread at the end of the finally block below.
    FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
    
    // The log is reset per request; "Page::" is begun here and ended in the finally block, while
    // "Page::Header::" and "Page::Body::" are begun and ended inside it, and each end uses the
    // same name as its begin.
    austinContext.getPerfLog().reset();
    austinContext.getPerfLog().begin("Page::"+austinContext.getPageURL(subMenu));

    // The action name is the page id plus "__view", for example "PAGE_OBJ_TRIGO_ENTERPRISE" gives
    // "PAGE_OBJ_TRIGO_ENTERPRISE__view".
    int actionId = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__" + "view");
    boolean hasPageAccess = austinContext.getSecurityContext().hasAccess(actionId);
    
	// the PAGE_OBJ_TRIGO_ENTERPRISE__view object_action and the PANE and
	// SERVER view object_actions are always treated as accessible
	if(			(ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
			||	(ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view"))
			||	(ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view"))
	  )
			
	{
		// A name that ends in "PANE__view" or "SERVER__view", or equals the enterprise view name,
		// grants access whatever hasAccess returned.
		hasPageAccess = true;
	}

	// The page counts as invalid only when access is missing and subMenu is none of the exempt
	// pages listed; all operands are ANDed, so any one exemption makes it valid.
	boolean invalid =    

	( 	( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE	) &&
		( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT		) &&	 
		( !hasPageAccess													) &&
		( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY 	) &&
		( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER 		) &&
		( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP	) &&
		( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT		)
	
	); 
	
	
	
	// A failed check does not stop the request: it only clears the context's valid flag, which the
	// body checks later, and page ids starting with "HELP_" (indexOf returns 0 for a prefix) are
	// never flagged.
	if (invalid || (austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin()))
	{
		// This user does not have privilege access to this page
		if(			
			(austinContext.getPageId(subMenu).indexOf("HELP_")!=0)
		)		
		{
			austinContext.setValid(false);
		}
	}

	// Recorded before the header is rendered, so header and menu code read this page as the
	// current one.
	austinContext.getGUIContext().setCurrentSubMenu(subMenu);
    
    // Used only for the audit record, and only when the context is Austin.
    int companyId = austinContext.getCompanyId();
  

      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block7,  _wl_block7Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block8,  _wl_block8Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
   
   // display font for GB18030
   String strFont = "";
   // Only the exact value "on" enables the font style; a missing setting defaults to "off" and
   // leaves strFont empty, so nothing is inserted into the popup cell.
   if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
       strFont = "style=\"font-family:宋体-18030\"";

      _writeText(response, out, _wl_block9,  _wl_block9Bytes);
      _writeText(response, out, _wl_block10,  _wl_block10Bytes);
      out.print( strFont );
      _writeText(response, out, _wl_block11,  _wl_block11Bytes);


    // Started here, so the server time reported in the footer covers the page from this point on,
    // not the login and access checks above.
    AustinTimer timer = new AustinTimer();


// In case there are multiple locale="xxx_xx" strings, take the first one as one to use.
String strLocale = req.getParameter("locale");                      
// Null, empty and the literal text "null" all leave the current locale untouched.
if ( (null != strLocale) && !strLocale.equals("") 
                          && !strLocale.equals("null")  )

{
	
	String lang="";
	String country="";
	String variant="";
	// The locale parameter is split on '_': "fr_CA" gives language fr, country CA, no variant;
	// "en_US_POSIX" also sets variant POSIX; a fourth part is ignored. StringTokenizer skips empty
	// parts, so "_US" yields language "US" and "_" yields an empty locale.
	StringTokenizer st = new StringTokenizer(strLocale, "_");
	if (st.hasMoreTokens())
	{
		lang = st.nextToken();

		if (st.hasMoreTokens())
		{
			country = st.nextToken();

			if (st.hasMoreTokens())
			{
				variant = st.nextToken();
			} 
	

		}
	
	}

	// Stored in the session-scoped context, so the chosen locale also applies to later requests.
	austinContext.getLocaleContext().setLocale(new Locale(lang, country, variant));
}


    

	// Only bit 0 of the log flag enables activity auditing: a flag of 3 gives 1 & 3 = 1 and logs,
	// a flag of 2 gives 0 and does not.
	if( (1 & austinContext.getSecurityContext().getLogFlag()) == 1 )
	{
        // An Austin context audits under its current company; any other user is audited under the
        // security context's own company.
        int user_audit_companyid = 
      		austinContext.isAustin()? companyId : 
      		austinContext.getSecurityContext().getCompanyId();
	
		GenSecLogUseractivityTable.insert(austinContext,
								new GenSecLogUseractivity(austinContext.getSecurityContext().getUserId(),
													  user_audit_companyid, 
													  subMenu,
													  new java.util.Date()
													 )
							 );
	}

    austinContext.getLocalContext().setPage(subMenu);

    austinContext.getPerfLog().begin("Page::Header::"+austinContext.getPageURL(subMenu));

    

// Rebuilding the look here, before the header is written, means the stylesheet printed below
// already comes from the requested look.
if( null != req.getParameter("display_look") )
{
    austinContext.getGUIContext().buildLook(req.getParameter("display_look"));
}

      _writeText(response, out, _wl_block12,  _wl_block12Bytes);
 if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) { 
      _writeText(response, out, _wl_block5,  _wl_block5Bytes);
 } 
      _writeText(response, out, _wl_block13,  _wl_block13Bytes);
            out.print( Tools.displayTitle(austinContext, subMenu) );
      _writeText(response, out, _wl_block14,  _wl_block14Bytes);
            out.print( Const.CHARSET_VALUE );
      _writeText(response, out, _wl_block15,  _wl_block15Bytes);
            out.print( UtilBean.getHeadFont() );
      _writeText(response, out, _wl_block16,  _wl_block16Bytes);
      _writeText(response, out, _wl_block17,  _wl_block17Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
            out.print( austinContext.getGUIContext().getLook().getStyleSheet() );
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
            out.print( UtilBean.getAppFont(austinContext) );
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
 
   // With the 1800 s default the warning window is 1800 / 6 = 300 s, the script threshold is (1800
   // - 300) * 1000 = 1500000 ms, and the message shows 300 / 60 = 5 minutes. Integer division
   // applies: a 100 s setting gives 16 s and a displayed 0 minutes.
   int defaultTimeout = 1800;							// 30 minutes
   // checkInt is given 1800 as its fallback value for the configuration entry.
   int max_inactive_interval          = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), defaultTimeout),
	   max_inactive_interval_popup	  = max_inactive_interval / 6;

      _writeText(response, out, _wl_block18,  _wl_block18Bytes);
            // The same threshold is printed at every place the timeout script compares or
            // schedules against it.
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block19,  _wl_block19Bytes);
            out.print( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] { max_inactive_interval_popup/60 + "" }) );
      _writeText(response, out, _wl_block20,  _wl_block20Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block21,  _wl_block21Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block22,  _wl_block22Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block23,  _wl_block23Bytes);
            out.print( austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] { max_inactive_interval_popup/60 + "" }) );
      _writeText(response, out, _wl_block24,  _wl_block24Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block25,  _wl_block25Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block26,  _wl_block26Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block27,  _wl_block27Bytes);
            out.print( (max_inactive_interval - max_inactive_interval_popup) * 1000 );
      _writeText(response, out, _wl_block28,  _wl_block28Bytes);
            out.print( UtilBean.getToolbarPos(austinContext) );
      _writeText(response, out, _wl_block29,  _wl_block29Bytes);

// The navigation tree

StringBuffer 		sb_pathOfActivePage			= new StringBuffer(),
		 			sb_pathOfActivePage_lines 	= new StringBuffer();
// The breadcrumb starts from this page's menu; the separator images on every level come from this
// starting menu's color scheme.
TopMenu2 mt = austinContext.getMenu(subMenu);
//get properties
IColorScheme cs = austinContext.getGUIContext().getColorScheme(mt.getColorSchemeName());

sb_pathOfActivePage.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
sb_pathOfActivePage_lines.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
sb_pathOfActivePage_lines.append("<b><font color='#111111'>");
// The current page is the last crumb, in bold and without a link.
sb_pathOfActivePage_lines.append(mt.getMainPageName(austinContext));
sb_pathOfActivePage_lines.append("</font></b></td>");

// Each parent is prepended in front of what is built so far, so the root ends up first. For root
// R, child S and this page P: pass one adds S with a link and separator before P; pass two adds R,
// giving R > S > P.
while (mt.getParentMenu()!=null)
{
  mt=mt.getParentMenu();
  // The root menu shows its own name; every other level shows its main page name.
  String label = null==mt.getParentMenu()
                      ?mt.getName()
                      :mt.getMainPageName(austinContext);
  // Swapping in a new buffer and appending the old one after the new crumb is what makes each
  // parent appear before its children.
  StringBuffer sb_temp = sb_pathOfActivePage_lines;
  sb_pathOfActivePage_lines=new StringBuffer();
  sb_pathOfActivePage_lines.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
  sb_pathOfActivePage_lines.append(austinContext.getPageURL(mt.getMainPageId()));
  sb_pathOfActivePage_lines.append("'><b><font color='#111111'>");
  sb_pathOfActivePage_lines.append(label);
  sb_pathOfActivePage_lines.append("</font></b></a></td>");
  // A separator cell follows each linked crumb, so separators sit only between crumbs, never after
  // the last.
  sb_pathOfActivePage_lines.append("<td valign='middle'>"+ cs.getSeparatorImgTag(austinContext)  + "</td>");
  sb_pathOfActivePage_lines.append(sb_temp);
};
		
sb_pathOfActivePage.append(sb_pathOfActivePage_lines);
sb_pathOfActivePage.append("</tr></table>");     	

      _writeText(response, out, _wl_block30,  _wl_block30Bytes);

	// The bookmark script is written only for pages flagged as addable or bookmarkable.
	if( (austinContext.getPageAddFlag(subMenu)) || (austinContext.getPageBookmarkableFlag(subMenu)) )
	{

StringBuilder temp_name_SB = new StringBuilder("");

// The link HTML built here is later embedded in a single-quoted JavaScript string, hence the
// escapeForJS when it is printed.
temp_name_SB.append("<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu) + "\">");
temp_name_SB.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
temp_name_SB.append(austinContext.getPageTitle(subMenu));
temp_name_SB.append("</td></a>");

      _writeText(response, out, _wl_block31,  _wl_block31Bytes);
            out.print( austinContext.getPageId(subMenu)  );
      _writeText(response, out, _wl_block32,  _wl_block32Bytes);
            out.print( subMenu );
      _writeText(response, out, _wl_block33,  _wl_block33Bytes);
            out.print( StringUtils.escapeForJS(temp_name_SB.toString()) );
      _writeText(response, out, _wl_block34,  _wl_block34Bytes);

	}

      _writeText(response, out, _wl_block35,  _wl_block35Bytes);
            out.print( sb_pathOfActivePage.toString() );
      _writeText(response, out, _wl_block36,  _wl_block36Bytes);

// Exposes both the numeric and the string page id in the page.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");
    austinContext.getPerfLog().end("Page::Header::"+austinContext.getPageURL(subMenu));
    austinContext.getPerfLog().begin("Page::Body::"+austinContext.getPageURL(subMenu));

    // A page flagged invalid by the access check shows only the warning: no log listing and no
    // delete are processed.
    if( !austinContext.isValid() )
    {
      String msg =        austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString();

        
        out.println( austinContext.getGUIContext().getLook().startParagraph(subMenu,
                                                 msg,
                                                 -1
                                                 )
                   );

        out.println( (austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString())+"<br>");

        out.println( austinContext.getGUIContext().getLook().endParagraph() );

        // The flag is reset right after the warning so that the next page rendered with this
        // session-scoped context starts out valid.
        austinContext.setValid(true);
    }
    else
    {

      // Both messages land inside double-quoted JavaScript strings, so they are escaped for
      // JavaScript first.
      _writeText(response, out, _wl_block37,  _wl_block37Bytes);
            out.print( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
      _writeText(response, out, _wl_block38,  _wl_block38Bytes);
            out.print( StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
      _writeText(response, out, _wl_block39,  _wl_block39Bytes);
            out.print( LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ? "true" : "false" );
      _writeText(response, out, _wl_block40,  _wl_block40Bytes);
            // Only an exact "ja_JP" default locale switches ignoreLengthCheck on.
            out.print( Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false");
      _writeText(response, out, _wl_block41,  _wl_block41Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block42,  _wl_block42Bytes);
            // The delete confirmation text is inserted between the double quotes of the confirm
            // call in the script fragment.
            out.print( austinContext.getMessage(ResourceList.CATALOG_INFO_SURE_WANNA_DEL_SELECTED_LOG).toString() );
      _writeText(response, out, _wl_block43,  _wl_block43Bytes);
    
    
		// A missing or unparsable container id falls back to -1, and a missing type to "CATALOG".
		int udl_container_id = StringUtils.checkInt(req.getParameter("udl_container_id"), -1);
		String udl_container_type = StringUtils.checkString(req.getParameter("udl_container_type"), "CATALOG");
		// Without doit the page only lists; only "delete" triggers a deletion, and any other
		// value, including "edit", just lists.
		String doit = StringUtils.checkString(req.getParameter("doit"), "edit");
		// The incoming back chain is kept for the delete form, while newBackPage adds this page,
		// with hidden fields for the same container id and escaped type, for the detail page to
		// return to.
		BackLink backPage = new BackLink(req);
  
		BackLink newBackPage = backPage.addNewLink(Tools.getURL(austinContext,subMenu),
			austinContext.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOGS).toString(), "<input type=hidden name=udl_container_id value="+
				udl_container_id+">" + "<input type=hidden name=udl_container_type value='" + escapeForHtml(udl_container_type) + "'>");

		// now display existing UDLs
		ButtonList buttonRow = new ButtonList();

		// The button row holds, in order: a space, the back button, a space and the new-log
		// button, which calls submitNewLog.
		buttonRow.addSpace();
		buttonRow.addButton( austinContext, backPage );
		buttonRow.addSpace();	
		buttonRow.addButton( UtilBean.getSubmitButtonJS(austinContext, austinContext.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG),
			austinContext.getMessage(ResourceList.CATALOG_INFO_NEW_USER_DEFINED_LOGS).toString(),
			"onclick='submitNewLog(); return false'", true, austinContext.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()));


		// The deletion runs before the listing query below, so the deleted log is already absent
		// from the table in the same response.
		if( doit.equals("delete") )
		{
			try
			{
				// A missing udl_id becomes -1 and is rejected with an AustinException, which the
				// catch below turns into the error message.
				int udl_id = StringUtils.checkInt(req.getParameter("udl_id"), -1);
				if( udl_id == -1 )
					throw new AustinException("Trying to delete an invalid user defined log");
				UserDefinedLog log = UserDefinedLog.getLogById(austinContext, udl_id);
				
				// toDb is called with 1 inside a transaction that is committed only when it
				// returns without an AustinException.
				austinContext.getDBContext().useTransaction();
				log.toDb(1);
				austinContext.getDBContext().commit();
				out.println( UtilBean.showResult(austinContext,
					austinContext.getMessage(ResourceList.CATALOG_INFO_DELETED_USER_DEFINED_LOGS).toString()) );
			}
			catch(AustinException ae)
			{
				// On an AustinException the transaction is rolled back and the error is shown
				// above the listing; other exceptions are not caught here and reach the outer
				// handler, which writes the error script instead.
				austinContext.getDBContext().rollback();
				out.println( UtilBean.showError(austinContext,
					austinContext.getMessage(ResourceList.CATALOG_INFO_DELETE_FAIL_USER_DEFINED_LOGS).toString(), ae) );
			}
		}

		// The listing uses the same container id and type that the forms carry back on the next
		// request.
		UserDefinedLog[] udls = UserDefinedLog.getLogByContainerIdContainerType(austinContext, udl_container_id, udl_container_type);

		// The same two-element array serves as the column headers for the constructor and then as
		// the row buffer: each row overwrites the name and the button cell before addRow.
		String tableAttrs, tableHeaders[] = new String[] {austinContext.getMessage(ResourceList.CATALOG_INFO_LOG_NAME_CAPITAL).toString(), ""};
		tableAttrs = null;
		String title = "";
		
		// Only a type equal to the catalog enum's db value gets a catalog title; any other type is
		// titled by the category tree name.
		if( ContainerTypeEnum.CATALOG_ENUM.db.equals(udl_container_type) )
		{
			title = austinContext.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOGS_FOR_CATALOG,
					new Object[] {austinContext.getCatalogMgr().getCatalogNameById(udl_container_id)});
		}
		else
		{
			title = austinContext.getMessage(ResourceList.CATALOG_INFO_USER_DEFINED_LOGS_FOR_HIERARCHY,
					new Object[] {austinContext.getCatalogMgr().getCategoryTreeNameById(udl_container_id)});
		}

		// The column count comes from the header array, so the table has two columns: name and
		// buttons.
		TableBean udl_table = new TableBean(req, austinContext, subMenu, title, tableHeaders.length,
                        tableHeaders, null, "");
        // Shown instead of rows when the container has no logs.
        udl_table.setMsgIfEmpty( austinContext.getMessage(ResourceList.CATALOG_INFO_NO_USER_DEFINED_LOGS_IN_CONTAINER).toString() );

        // add each of the rows
        for( int i = 0; i < udls.length; i++ )
        {
			tableHeaders[0] = udls[i].getName();
			ButtonList butRow = new ButtonList();
			// Each button calls the matching script function with the log id as a quoted argument,
			// filling the hidden udl_id field of its form.
			butRow.addButton(UtilBean.getSubmitButtonJS(austinContext,  
				austinContext.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
				"onclick=\"submitEditLogDetail('" + udls[i].getId() +
					"'); return false\"", true, null) );
			butRow.addButton(UtilBean.getSubmitButtonJS(austinContext,   
				austinContext.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
				"onclick=\"submitDeleteLog('" + udls[i].getId() +
					"'); return false\"", true, null) );

			tableHeaders[1] = butRow.toString();

            udl_table.addRow(tableHeaders);
        }
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      // The table is printed above the two forms its buttons submit.
      out.print( udl_table.displayTable() );
      _writeText(response, out, _wl_block44,  _wl_block44Bytes);
      // Edit and new both post log_entry_form to the detail page.
      out.print( Tools.getURL(austinContext,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_DETAIL) );
      _writeText(response, out, _wl_block45,  _wl_block45Bytes);
      // The type comes from the request, so it is escaped before going into the unquoted value
      // attribute; the id is an int and is printed directly.
      out.print( escapeForHtml(udl_container_type) );
      _writeText(response, out, _wl_block46,  _wl_block46Bytes);
      out.print( udl_container_id );
      _writeText(response, out, _wl_block47,  _wl_block47Bytes);
      // Carries the extended back chain so the detail page can return here to the same container.
      out.print( newBackPage.getIntoForm() );
      _writeText(response, out, _wl_block48,  _wl_block48Bytes);
      // log_form posts back to this page with doit fixed to "delete", so the delete branch above
      // handles it.
      out.print( Tools.getURL(austinContext,subMenu) );
      _writeText(response, out, _wl_block49,  _wl_block49Bytes);
      out.print( escapeForHtml(udl_container_type) );
      _writeText(response, out, _wl_block46,  _wl_block46Bytes);
      out.print( udl_container_id );
      _writeText(response, out, _wl_block47,  _wl_block47Bytes);
      // The delete round trip carries the original back chain, so this page is not appended to it
      // again.
      out.print( backPage.getIntoForm() );
      _writeText(response, out, _wl_block50,  _wl_block50Bytes);
            // The scroller gets the button row first, and the row is then printed on its own as
            // well.
            out.println( austinContext.getGUIContext().getLook().getScroller(subMenu,buttonRow) );

      out.println( buttonRow.display() );

      _writeText(response, out, _wl_block51,  _wl_block51Bytes);
            out.print( TableBean.displayForm(austinContext, req, subMenu) );
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block52,  _wl_block52Bytes);
    }


    // Reached only when the body completes; an exception skips straight to the outer catch.
    austinContext.getPerfLog().end("Page::Body::"+austinContext.getPageURL(subMenu));
    
      _writeText(response, out, _wl_block53,  _wl_block53Bytes);
try
{
    // Failures while reporting the timing are printed and ignored, so the footer still renders.
    timer.stop();
    // Appends the server time to the client-side sPerformance string begun by the preceding
    // fragment, for example "[Server (ms): 120]".
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer.getDiff());
}
catch(Throwable e) {e.printStackTrace();}

      _writeText(response, out, _wl_block54,  _wl_block54Bytes);
      // The bottom row is written after the timing script and before the closing body and html
      // tags.
      out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));
      _writeText(response, out, _wl_block55,  _wl_block55Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block2,  _wl_block2Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);

}
catch (Throwable e2)
{
    // The default error output is a script that sends the top window to the static error page,
    // carrying the user's locale setting: "de_DE" gives "?locale=de_DE", a missing setting gives
    // "?locale=".
    String errorMsg = "<script language=\"JavaScript\">\n"+
                      "top.document.location.href = "+
                      "\""+Tools.getURL(austinContext,
                                         com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR);
     String userLocale = StringUtils.checkString(austinContext.getSecurityContext()
                        .getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
     errorMsg += "?locale=" + userLocale + "\"\n";
  	    errorMsg += "</script>\n";   

    try
    {

// exceptions that are ok to throw
        if( !(e2 instanceof AustinException) )
        {
            // AustinException counts as an expected failure and is not logged; anything else is
            // logged as an error.
            Logger.getLogger("jsp.footer").error("Not an AustinException", e2);
        }
        
        // we don't know who we are so always set the above as a default
        if( "true".equals(Configuration.getValue("exception_visible", "")) && austinContext.isAustin() )
        {
            // Only when exception_visible is exactly "true" and the context is Austin is the
            // redirect replaced by a page showing the full stack trace.
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            e2.printStackTrace(pw);
            errorMsg = UtilBean.showError(austinContext, caw.toString());
            pw.close();
        }        
       
    }
    catch(Throwable e3){}
    finally
    {
        // Whatever errorMsg holds at this point is printed, so a failure while building the stack
        // trace page still leaves the redirect script.
        out.println(errorMsg);
    }
}
finally
{
  // The first cleanUp runs before the transaction for the performance dump is opened, so the dump
  // starts from a cleaned DB context.
  try
  {
      austinContext.getDBContext().cleanUp();
      // Ends the "Page::" entry begun at the top of the inner try, on both the success and the
      // error path.
      austinContext.getPerfLog().end("Page::"+austinContext.getPageURL(subMenu));

      austinContext.getDBContext().useTransaction();

      // The returned id becomes the profile_id parameter of the profiling link below.
      int dumpId=austinContext.getPerfLog().dump();
      try
      {
          // The popup appears only when a PERF_POPUP entry exists in the session; a failure here
          // is logged and does not stop the commit.
          if( null != austinContext.getSessionContext().getFromSession("PERF_POPUP") && showPerfPopup)
          {
              String hrefPopUp = Tools.getURL(austinContext,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+dumpId;
              String popUp = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", 
                  "onClick=\"openTrigoPopupWin('"+hrefPopUp+"'); return false;\"", false, null);
              out.println(UtilBean.showResult(austinContext, "Profile info for "+dumpId+" ready at "+popUp));
          }
      }
      catch(Throwable e){ Logger.getLogger("jsp.footer").error("Could not display popup", e);}
      // Any failure while ending, dumping or committing rolls back, and cleanUp runs again in
      // every case.
      austinContext.getDBContext().commit();
  }
  catch(Throwable e)
  {
      austinContext.getDBContext().rollback();
      e.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", e);
  }
  finally {austinContext.getDBContext().cleanUp();}


  // Matches the registerJSP call at the top of the inner try.
  FuzaoThread.unregisterThread();
}

    

   



// Code run during the page can leave a forward URL in the GUI context; when one is set it replaces
// the rendered page.
if( null != austinContext && null != austinContext.getGUIContext()
            && austinContext.getGUIContext().isJSPForwardSet())
{
    // Parameters join as "?" for the first and "&" for the rest: {a=1, b=2} gives "?a=1&b=2" or
    // "?b=2&a=1", since HashMap iteration order is not fixed.
    StringBuffer forwardURIParams=new StringBuffer("");        
    String forwardURI = austinContext.getGUIContext().getJSPForwardURL();
    
    java.util.HashMap forwardParams = austinContext.getGUIContext().getJSPForwardParams();
    if (null != forwardParams && forwardParams.size() > 0)
    {
        int counter = 0;
        for (java.util.Iterator forwardParamsIterator = forwardParams.entrySet().iterator(); 
                forwardParamsIterator.hasNext(); counter++)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry) forwardParamsIterator.next();
            String fieldName = (String) entry.getKey();
            String fieldValue = (String)entry.getValue();
            if (counter == 0)
            {
                forwardURIParams.append("?" + fieldName + "=" + fieldValue + "");
            }
            else
            {
                forwardURIParams.append("&" + fieldName + "=" + fieldValue + "");
            }
        }
     }
        
     // The query string is encoded as UTF-8 and each byte is read back as one ISO-8859-1 char, so
     // "é" (two UTF-8 bytes) turns into two chars, "Ã©".
     forwardURI = forwardURI + new String(forwardURIParams.toString().getBytes("UTF-8"), "ISO8859-1");     

    // The URL is cleared before forwarding so it is not followed again by a later request that
    // shares this session-scoped context.
    austinContext.getGUIContext().setJSPForwardURL(null);
    
    out.clear();  // Clear out unwritten buffer and avoid IllegalStateException on pageContext.forward below
        
    // As with the login forward, this works only while the buffered output has not been flushed
    // yet.
    pageContext.forward(forwardURI);
    
    return;

}

      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
      _writeText(response, out, _wl_block1,  _wl_block1Bytes);
    } catch( Throwable t ) {
      // SkipPageException is ignored; any other throwable has nested body writers popped back to
      // the page writer and the active tags released before the container handles it.
      if (!(t instanceof SkipPageException)) {
        while ((out != null) && (out != _jspx_out)) out = pageContext.popBody();
        _releaseTags(_activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
}
