/*
 * Serves the item rollback page. It checks the session login and page access, then renders a
 * shared header with a session-timeout script and the navigation path. For a valid catalog and
 * item, it lists the item's versions as radio buttons. When the form posts doit=ROLLBACK with a
 * chosen version_id, it deletes and reopens version rows in three item tables inside one database
 * transaction. All per-user state lives in the session-scoped ctx, and a closing block ends the
 * performance log, commits, and may forward the request to a URL stored on the GUI context.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.RadioInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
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
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose _jspService handles every request; the container calls _isStale to learn
 * whether the page or any of its included fragments has changed on disk, and the static _wl_block
 * strings are the fixed HTML pieces it writes between dynamic values.
 */
public final  class __item_rollback extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Cleared by _getBytes if ISO-8859-1 cannot be encoded; once false, _writeText always prints the
   * string form, so the null byte arrays left behind are never passed to the byte writer.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Used both to pre-encode every static block and in the Content-Type header, so the byte arrays
   * match the response as long as its encoding stays Latin-1 compatible.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Each _wl_blockN string is paired with its bytes in _wl_blockNBytes; _jspService writes them in
   * a fixed order, and several blocks end or begin in the middle of a script or tag so that a
   * dynamic value printed between them completes it.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String _wl_block4 ="\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =">\n";
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String _wl_block7 ="<!-- \n-- ExampleCo Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with ExampleCo.\n-->\n";
  private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * This block and the next surround the fontStyle attribute printed between them; the script
   * builds a popup table showing the text of the selected option of a select box.
   */
  private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 ="\n\n<html ";
  private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 =">\n<head>\n<title>";
  private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 ="\">\n\n";
  private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * Start of the session-timeout script; the blocks up to _wl_block28 are interleaved with a
   * millisecond count and a localized warning message printed by _jspService.
   */
  private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

  /**
   * Ends inside the first argument of addLink; the page's numeric id, then the escaped bookmark
   * HTML, are printed between this and the following blocks.
   */
  private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String _wl_block33 ="', '";
  private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String _wl_block41 =";\n\n</script>\n";
  private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

  /**
   * Client-side submit for the version form: the selected radio value goes into version_id and
   * doit gets the _ROLLBACK value printed right after this block; with no radio selected the
   * script shows the message printed before _wl_block44 and returns false.
   */
  private static final String _wl_block42 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/tools.js\"></script>\n<script>\n   function submit_item_rollback_form()\n   {\n       var f = document.version_summary_form;\n       if (null != f.selected_version)\n       {\n           var selected_radio = get_selected_radio(f.selected_version);\n           if (null != selected_radio)\n           {\n               f.version_id.value = selected_radio.value;\n               f.doit.value = '";
  private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 ="';\n               f.submit();\n               return true;\n           }\n       }\n\n       showError('";
  private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 ="');\n       return false;\n\n   }\n</script>\n\n";
  private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final String _wl_block45 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final String _wl_block47 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final String _wl_block48 ="\n\n</body>\n</html>\n";
  private static final byte[] _wl_block48Bytes = _getBytes( _wl_block48 );



  /**
   * Identifies this page to ctx for its URL, id, title, menu, access rules, activity log and
   * performance statistics.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ITEM_ROLLBACK;
  /**
   * Default for the doit parameter, so a request without doit only lists versions and never rolls
   * back.
   */
  static String _NOOP = "NOOP";
  /**
   * Value of doit that triggers the rollback; the same constant is printed into the client script,
   * so both sides compare against one string.
   */
  static String _ROLLBACK = "ROLLBACK";
private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();


	

	/**
	 * Walks from the given tag up through its parents, calling release on each classic Tag and
	 * ignoring any failure; SimpleTag instances are only stepped over. A null argument returns at
	 * once.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
		javax.servlet.jsp.tagext.JspTag curr = tag;
		while (curr != null) {
			if (curr instanceof javax.servlet.jsp.tagext.Tag) {
				Tag t = (Tag) curr;
				curr = t.getParent();
				try {
					t.release();
				} catch (Exception e) {
					// ignore
				}
			}
			else {
				curr = ((javax.servlet.jsp.tagext.SimpleTag) curr).getParent();
			}
		}
	}
  /**
   * Delegates to _staticIsStale using the servlet context, which the cast expects to implement
   * StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the checker reports any one of the listed resources stale, and false
   * only when none is; the order only changes how many checks run.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    if (sci.isResourceStale("/ccd_content/item_rollback.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    if (sci.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    if (sci.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    if (sci.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    if (sci.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    if (sci.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
        return true;
    return false;
  }

  /**
   * Writes the pre-encoded bytes directly when encoding at class load worked and the response
   * still uses one of the accepted encodings; otherwise the writer encodes the string itself. The
   * fast path casts the writer to ByteWriter.
   */
  private static void _writeText(ServletResponse response, JspWriter writer, String str, byte[] textBytes)
    throws IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter)writer).write(textBytes, str);
    } else {
      writer.print(str);
    }
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value,
   * including a null encoding, since equals on null yields false.
   */
  private static boolean _hasEncodingChanged(ServletResponse res) {
    String currentCE = res.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(currentCE) || "Cp1252".equals(currentCE) || "ISO8859_1".equals(currentCE) || "ASCII".equals(currentCE)) {
        return false;
    } else if (_WL_ORIGINAL_ENCODING.equals(currentCE)) {
        return false;
    } else {
        return true;
    }
  }
  /**
   * Null passes through as null. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String _escapeHtml(String s)
  {
    if (s == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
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
   * Encodes with ISO-8859-1; on failure it returns null and clears _WL_ENCODED_BYTES_OK, which
   * keeps _writeText on the string path for every block.
   */
  private static byte[] _getBytes(String s)
  {
    try {
      return s.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException uee) {
        _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

/**
 * Builds the whole page in order: login check, access check, header, body, footer, then
 * performance and transaction cleanup, and finally an optional forward. Any throwable not handled
 * inside is passed to the page context at the end.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
    getServletConfig().getServletContext();
    JspTag _jsp_parent_tag = null;
    // Page context with no error page, a session, an 8192-byte buffer and autoflush; the buffer is
    // what lets out.clear discard already written output before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                                          null, true, 8192, true);
    // Fixes the charset to the same encoding the static blocks were encoded with, which keeps
    // _writeText on its byte path.
    response.setHeader("Content-Type", "text/html; charset=" + _WL_ORIGINAL_ENCODING);
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    HttpSession session = request.getSession(true);
  try {

   // Writes the leading static blocks and sets HTML response headers through HTTPUtils before any
   // dynamic content.
   _writeText(response,out, _wl_block0, _wl_block0Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block2, _wl_block2Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block2, _wl_block2Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block2, _wl_block2Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block2, _wl_block2Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block1, _wl_block1Bytes);   _writeText(response,out, _wl_block2, _wl_block2Bytes);   HTTPUtils.setHttpServletResponseHeadersForHTML(response);	  _writeText(response,out, _wl_block2, _wl_block2Bytes);   _writeText(response,out, _wl_block3, _wl_block3Bytes);  

AustinContext ctx = null;
// Locking on the session lets only one concurrent request in the same session create and store a
// new context; without it two requests could each store their own ctx and one would be lost.
synchronized (session)
{
    ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if(ctx == null)
    {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
}

 _writeText(response,out, _wl_block4, _wl_block4Bytes); 
// For a bidi-region locale the html tag gets dir="RTL" from _wl_block5; the same check is repeated
// for the second html tag later.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
 _writeText(response,out, _wl_block5, _wl_block5Bytes); 
}
 _writeText(response,out, _wl_block6, _wl_block6Bytes); 
// Every request parameter below is read through this wrapper rather than the raw request.
HttpServletRequest fuzaoRequest = new FuzaoRequest(request);	
// check if user uses trigo_login to log in
String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
// When the request carries trigo_login, the context is filled from the request before the validity
// check, so a login submitted to this page can make the session valid in the same request.
if (null != trigo_login)
{
// initialize the context from the login request
ctx.initializeContextFromRequest(fuzaoRequest);
}
//
// Check if we are logged on, otherwise, redirect to login page
//
if(!ctx.getSecurityContext().isValid())
{
	String forwardURL = null;
	// The URL to return to after login is kept only when this page is the secure invoker page or
	// the request carried trigo_login; otherwise null is stored on the GUI context.
	if (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigo_login)
	{
		forwardURL = null;
	}
	else
	{
		forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
	}

	ctx.getGUIContext().setJSPForwardURL(forwardURL);
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
// Discards everything buffered so far so that the forward to the login page starts from an empty
// response.
out.clear();
// param is always empty here, so the first branch below is taken and the login URL is forwarded to
// without added parameters.
String[][] param                   = new String[0][0];
String strLogouturl                = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
String strEncoding                 = null;

strEncoding                    = fuzaoRequest.getCharacterEncoding();
if (strEncoding == null)
{
    // Fallback used when the request declares no character encoding.
    strEncoding = "ISO-8859-1";
}

if (param.length == 0)
{
 // Return right after the forward, so none of the page body, footer or cleanup code runs for a
 // user who is not logged on.
 pageContext.forward( strLogouturl); 
return;
}
else
{
 pageContext.forward( HttpParsing.makeURI(strLogouturl, param, strEncoding) ); 
return;
}
}

/********************************/
/********************************/
/********************************/
/***  PROCESSING STARTS HERE  ***/
/********************************/
/********************************/
/********************************/

try
{
   // register the jsp for the current thread
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
   // The page timer started here is ended in the cleanup finally block; reset first so entries
   // from an earlier request on the same context are not mixed in.
   ctx.getPerfLog().reset();
   ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	//
	// Determine whether to allow or disallow user to file specified
	// Jsp page
	//
	String  nAction  = ctx.getPageId(subMenu) + "__view";
	// The action name is the page id with "__view" appended, looked up as a numeric action id for
	// the access check.
	int  nPageId  = ObjectActionInfo.getObjectActionId(nAction);
	
	boolean bFound = ctx.getSecurityContext().hasAccess(nPageId);
	
	
	//
	// The following block of code allows view access for some non admin pages  
	//
	if (ObjectActionInfo.getObjectActionName(nPageId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||		
		ObjectActionInfo.getObjectActionName(nPageId).endsWith("PANE__view") ||
		ObjectActionInfo.getObjectActionName(nPageId).endsWith("SERVER__view"))
	{
		bFound = true;
	}	
	
	// Access holds when the security context grants the view action or this page is one of the
	// listed always-open pages; PAGE_OBJ_SIGN_OUT appears twice, which does not change the result.
	boolean hasPrivilege = (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE   ||
	                         subMenu == ResourceList.PAGE_OBJ_SIGN_OUT      ||
	                         bFound                                ||
	                         subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY     ||
	                         subMenu == ResourceList.PAGE_OBJ_RENDERER      ||
				 subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP || // for workflow step promote confirmation 
			         subMenu == ResourceList.PAGE_OBJ_SIGN_OUT);            // You can sign out any time.
	
	boolean onlyAustinCanSee       = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
	// Pages whose id starts with "HELP_" are never marked invalid; for others, missing access or
	// an Austin-only page seen by a non-Austin user clears the valid flag, which the body checks
	// to show a warning instead of the page.
	if((!hasPrivilege || onlyAustinCanSee) && ctx.getPageId(subMenu).indexOf("HELP_")!= 0)
	{
		ctx.setValid(false);
	}
	
	
	//
	// inform context about the selected menu so it can create tag attributes accordingly
	//
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	// Captured before any locale change or logging so the activity log records the company
	// currently selected in the context.
	int selected_company_id = ctx.getCompanyId();
	//
	// DISPLAY THE PAGE
	//
 _writeText(response,out, _wl_block2, _wl_block2Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block7, _wl_block7Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block8, _wl_block8Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 

    String fontStyle = "";
		// The style attribute is added only when the configuration value GB18030_enabled is
		// exactly "on"; missing configuration counts as "off".
		if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    {
			fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }
   
 _writeText(response,out, _wl_block9, _wl_block9Bytes); 
 _writeText(response,out, _wl_block10, _wl_block10Bytes);  out.print( String.valueOf(fontStyle) );  _writeText(response,out, _wl_block11, _wl_block11Bytes); 

 // Measures server time for this page; it is stopped in the footer and its difference is printed
 // into the client performance script and sent to AustinPerformance.
 AustinTimer austinTimer = new AustinTimer();

	String locale = fuzaoRequest.getParameter("locale");
	// Empty values and the literal text "null" leave the current locale unchanged.
	if (null != locale && !locale.equals("") && !locale.equals("null"))
	{
		String country = "";
		String language = "";
		String variant = "";
		// Splits on underscores: "fr_CA" gives language fr and country CA with an empty variant,
		// "en" gives only a language, and since StringTokenizer skips empty tokens, "_US" gives
		// language US.
		StringTokenizer st = new StringTokenizer(locale, "_");
		if (st.hasMoreTokens())
		{
			language = st.nextToken();
			if (st.hasMoreTokens())
			{
				country = st.nextToken();
				if (st.hasMoreTokens())
				{
					variant = st.nextToken();
				}
			}
		}
		// always reset locale
		ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
	}

	// Only the lowest bit of the log flag enables activity logging; a flag of 3 logs, a flag of 2
	// does not.
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
  {
		int iUser		 = ctx.getSecurityContext().getUserId();
		// Austin users are logged under the company selected in the context, everyone else under
		// the company of their security context.
		int iCompany = ctx.isAustin() ? selected_company_id : ctx.getSecurityContext().getCompanyId() ;
		GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(iUser, iCompany, subMenu, new Date()));
	}
	
	ctx.getLocalContext().setPage(subMenu);
	
	//
  // Start performance check on the header too..
  //
	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  //
  // test display look
  //
  if (null != fuzaoRequest.getParameter("display_look"))
  {
  	// A display_look parameter rebuilds the look used for the stylesheet, paragraphs, scroller and
  	// bottom row further down.
  	ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
  }
	
 _writeText(response,out, _wl_block12, _wl_block12Bytes); 
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
 _writeText(response,out, _wl_block5, _wl_block5Bytes); 
}
 // Fills the title, the meta charset and the head font into the head section between the static
 // blocks.
 _writeText(response,out, _wl_block13, _wl_block13Bytes);  out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );  _writeText(response,out, _wl_block14, _wl_block14Bytes);  out.print( String.valueOf(Const.CHARSET_VALUE) );  _writeText(response,out, _wl_block15, _wl_block15Bytes);  out.print( String.valueOf(UtilBean.getHeadFont()) );  _writeText(response,out, _wl_block16, _wl_block16Bytes); 
 _writeText(response,out, _wl_block17, _wl_block17Bytes); 
 _writeText(response,out, _wl_block2, _wl_block2Bytes);  out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );  _writeText(response,out, _wl_block2, _wl_block2Bytes);  out.print( String.valueOf(UtilBean.getAppFont(ctx)) );  _writeText(response,out, _wl_block2, _wl_block2Bytes); 
	
	// ######################## Session timeout ########################
	// session inactive interval in seconds
	int session_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	// determine warning time
	int warning_time = session_inactive_interval/6;
 // Each timer and threshold in the script is (interval - warning) * 1000 milliseconds, so 1800
 // seconds gives 1500000; the message gets warning_time/60 by integer division, 5 minutes for 300
 // seconds.
 _writeText(response,out, _wl_block18, _wl_block18Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block19, _wl_block19Bytes);  out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warning_time/60 + ""})) );  _writeText(response,out, _wl_block20, _wl_block20Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block21, _wl_block21Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block22, _wl_block22Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block23, _wl_block23Bytes);  out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warning_time/60 + ""})) );  _writeText(response,out, _wl_block24, _wl_block24Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block25, _wl_block25Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block26, _wl_block26Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block27, _wl_block27Bytes);  out.print( String.valueOf((session_inactive_interval - warning_time) * 1000) );  _writeText(response,out, _wl_block28, _wl_block28Bytes);  out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );  _writeText(response,out, _wl_block29, _wl_block29Bytes); 
    /**
    **** NAVIGATION SIDE BAR TABLE HERE
    **/
    StringBuffer menuHtml = new StringBuffer();
    StringBuffer pathHtml = new StringBuffer();
    TopMenu2 menu = ctx.getMenu(subMenu);
    // The color scheme of the page's menu supplies the separator image placed between path
    // entries.
    IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
    menuHtml.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    // The current page's cell comes first and gets width 100% so that the path fills the row.
    pathHtml.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    pathHtml.append("<b><font color='#111111'>");
    pathHtml.append(menu.getMainPageName(ctx));
    pathHtml.append("</font></b></td>");
    // walk up to the top menu, putting a link to each parent in front of the path
    while (menu.getParentMenu() != null)
    {
        menu = menu.getParentMenu();
        // The top-most menu, the one with no parent, is shown by its name; every other ancestor by
        // its main page name.
        String menuName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
        StringBuffer childHtml = pathHtml;
        pathHtml = new StringBuffer();
        pathHtml.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
        pathHtml.append(ctx.getPageURL(menu.getMainPageId()));
        pathHtml.append("'><b><font color='#111111'>");
        pathHtml.append(menuName);
        pathHtml.append("</font></b></a></td>");
        pathHtml.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
        pathHtml.append(childHtml);
    }
    menuHtml.append(pathHtml);
    menuHtml.append("</tr></table>");
 _writeText(response,out, _wl_block30, _wl_block30Bytes); 

		// The bookmark link is offered only when the page has its add flag or its bookmarkable
		// flag set.
		if (ctx.getPageAddFlag(subMenu) ||
		    ctx.getPageBookmarkableFlag(subMenu))
		{
   		// construct html element for page bookmarking
			String html_element =
  		    new StringBuilder().append("<a class=popupMenu target=rightframe href=\"").
				    	append(ctx.getPageURL(subMenu)).append("\">").
	      	append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">").
    	  	append(ctx.getPageTitle(subMenu)).append("</td></a>").toString();
 // The link HTML is escaped for JavaScript because it lands inside a single-quoted string literal
 // in the addLink call.
 _writeText(response,out, _wl_block31, _wl_block31Bytes);  out.print( String.valueOf(ctx.getPageId(subMenu)) );  _writeText(response,out, _wl_block32, _wl_block32Bytes);  out.print( String.valueOf(subMenu) );  _writeText(response,out, _wl_block33, _wl_block33Bytes);  out.print( String.valueOf(StringUtils.escapeForJS(html_element)) );  _writeText(response,out, _wl_block34, _wl_block34Bytes); 
		}
		
 // The path table is written into the parent window's path_of_active_page element, if the parent
 // has one.
 _writeText(response,out, _wl_block35, _wl_block35Bytes);  out.print( String.valueOf(menuHtml.toString()) );  _writeText(response,out, _wl_block36, _wl_block36Bytes); 

	// begin header part
	   out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	   // Hidden fields carrying the numeric and string page id of this page.
	   out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    // end header part
         
    // perf check on header too..
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));


		// then perf check the page itself,
		ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

		//
		// Check if valid
		//
    if(!ctx.isValid())
    {
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu
	                                                         ,(ctx.getMessage(ResourceList.ADMIN_INFO_WARNING)).toString()
		                                                       ,-1));
      out.println((ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)).toString() + "<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
    }
    else
    {
      /**
      **** EVERYWHERE CODE HERE
      **/
 _writeText(response,out, _wl_block37, _wl_block37Bytes);  out.print( String.valueOf(StringUtils.escapeForJS((ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)).toString())) );  _writeText(response,out, _wl_block38, _wl_block38Bytes);  out.print( String.valueOf(StringUtils.escapeForJS((ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)).toString())) );  _writeText(response,out, _wl_block39, _wl_block39Bytes);  out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true" : "false") );  _writeText(response,out, _wl_block40, _wl_block40Bytes);  out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false") );  _writeText(response,out, _wl_block41, _wl_block41Bytes); 
/*
** START BODY FOR ACTUAL PAGE HERE
*/
 _writeText(response,out, _wl_block2, _wl_block2Bytes); 
 // Writes the submit script with the rollback value of doit and the error message for a missing
 // selection.
 _writeText(response,out, _wl_block42, _wl_block42Bytes);  out.print( String.valueOf(_ROLLBACK) );  _writeText(response,out, _wl_block43, _wl_block43Bytes);  out.print( String.valueOf((ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_VERSION_FOR_ROLLBACK)).toString()) );  _writeText(response,out, _wl_block44, _wl_block44Bytes); 
// A missing doit parameter becomes _NOOP, so only an explicit ROLLBACK value changes data.
String doit = StringUtils.checkString(fuzaoRequest.getParameter("doit"),_NOOP);
    // Ids are normalized by Checks and only used after both pass isItemIdValid and
    // isCatalogIdValid below; otherwise the page shows the invalid item message.
    int catalog_id = Checks.checkCatalogId(fuzaoRequest.getParameter("catalog_id"));
    int item_id    = Checks.checkItemId(fuzaoRequest.getParameter("item_id"));
// The back link is read from this request and added to the buttons, and it is also written into
// the form so that it survives the rollback post.
BackLink backLink = new BackLink(fuzaoRequest);
ButtonList buttons = new ButtonList();
buttons.addButton(ctx, backLink);
if (Checks.isItemIdValid(item_id) && Checks.isCatalogIdValid(catalog_id))
{
    ICatalog cat  = ctx.getCatalogMgr().getCatalogById(catalog_id);
    IItem    item = cat.getItemById(item_id);
    // The rollback runs first, and the version list below is then queried from the updated tables,
    // so the page already shows the result.
    if (doit.equals(_ROLLBACK))
    {
        // All six statements below share one transaction: they are committed together, and an
        // AustinException rolls all of them back. Other throwables skip this rollback and reach
        // the page's outer catch.
        ctx.getDBContext().useTransaction();
        try
        {
            // 999999999 is the fallback when version_id does not parse. It is also the value
            // written into the next_version_id columns below, so with the fallback the deletes
            // match only versions above it and the updates no row.
            int version_id = StringUtils.checkInt(fuzaoRequest.getParameter("version_id"), 999999999);
            // Removes attribute rows created after the chosen version for this company, catalog
            // and item: with version_id 5, rows at versions 6 and 7 are deleted and rows at
            // version 5 stay.
            String sql = "DELETE FROM tctg_ita_item_attributes                  \n" +
                            " WHERE ita_company_id =   " + ctx.getCompanyId() + "  \n" +
                            "   AND ita_version_id >   " + version_id + "  \n" +
                            "   AND ita_catalog_id =   " + cat.getId() + "  \n" +
                            "   AND ita_item_id =      " + item.getId() + "  \n";
            ctx.getDBContext().executeUpdate(sql);

            // The surviving rows whose next version is after the chosen one (those that held at
            // it) are reopened by setting next_version_id back to 999999999. With version_id 5, a
            // row at version 5 is reopened and a row at version 4 whose next version is 5 is not.
            sql = "UPDATE tctg_ita_item_attributes                             \n" +
                        "   SET ita_next_version_id  =   999999999 \n" +
                        " WHERE ita_company_id       =   " + ctx.getCompanyId() + " \n" +
                        "   AND ita_next_version_id >    " + version_id + " \n" +
                        "   AND ita_catalog_id       =   " + cat.getId() + " \n" +
                        "   AND ita_item_id          =   " + item.getId() + " \n";
            ctx.getDBContext().executeUpdate(sql);

            // Same cut for category mappings: mapping rows with a version above the chosen one are
            // deleted.
            sql = "DELETE FROM tctg_icm_item_category_map                \n" +
                        " WHERE icm_company_id =   " + ctx.getCompanyId() + " \n" +
                        "   AND icm_version_id >   " + version_id + " \n" +
                        "   AND icm_catalog_id =   " + cat.getId() + " \n" +
                        "   AND icm_item_id =      " + item.getId() + " \n";
            ctx.getDBContext().executeUpdate(sql);

            // Reopens surviving mappings like the attribute update, but only where a current
            // category row (cat_next_version_id 999999999) exists with the mapping's category id,
            // or, for a mapping with category id -3, where any current category row exists.
            sql ="UPDATE tctg_icm_item_category_map                                \n" +
                 "   SET icm_next_version_id       =   999999999 \n" +
                 " WHERE icm_company_id            =   " + ctx.getCompanyId() + " \n" +
                 "   AND icm_next_version_id      >    " + version_id + " \n" +
                 "   AND icm_catalog_id            =   " + cat.getId() + " \n" +
                 "   AND icm_item_id               =   " + item.getId() + " \n" +
                 "   AND exists (select                             \n" +
                 "               1                                  \n" +
                 "               from tctg_cat_category             \n" +
                 "               where (cat_id = icm_category_id    \n" +
                 "               or icm_category_id      = "+ -3 +")\n" +
                 "               and cat_next_version_id = "+ 999999999 +")\n";
            ctx.getDBContext().executeUpdate(sql);


            // The item table keys the catalog as itm_container_id instead of a catalog_id column.
            sql ="DELETE FROM tctg_itm_item                            \n" +
                 " WHERE itm_company_id =   " + ctx.getCompanyId() + "\n" +
                 "   AND itm_version_id >   " + version_id + "\n" +
                 "   AND itm_container_id =   " + cat.getId() + "\n" +
                 "   AND itm_id         =   " + item.getId() + "\n";

            ctx.getDBContext().executeUpdate(sql);

            // Reopens the item rows that were current at the chosen version, as for attributes and
            // mappings.
            sql ="UPDATE tctg_itm_item                                        \n" +
                 "   SET itm_next_version_id  =   999999999 \n" +
                 " WHERE itm_company_id       =   " + ctx.getCompanyId() + " \n" +
                 "   AND itm_next_version_id >    " + version_id + " \n" +
                 "   AND itm_container_id       =   " + cat.getId() + " \n" +
                 "   AND itm_id               =   " + item.getId() + " \n";
            ctx.getDBContext().executeUpdate(sql);
            // Single commit after all six statements, reached only if none of them threw.
            ctx.getDBContext().commit();

            out.println(UtilBean.showResult(ctx, (ctx.getMessage(ResourceList.CATEGORY_INFO_ITEM_ROLLBACK_SUCCESSFUL)).toString()) );
        }
        catch (AustinException e)
        {
            ctx.getDBContext().rollback();
            // The exception text is appended to the localized message shown to the user after the
            // rollback.
            out.println(UtilBean.showError(ctx, (ctx.getMessage(ResourceList.CATEGORY_ERROR_ERROR_DURING_ITEM_ROLLBACK_TRANSACTION_CANCELLED)).toString()+e));
        }
    }

		//
		// Display the version summary
		//
		String query = "select ver_id, ver_date, ver_type, ver_name from tctg_ver_version where ver_id in "
					 + "(select distinct itm_next_version_id from tctg_itm_item where itm_id = " + item_id
					 + " and itm_company_id = " + ctx.getCompanyId() + ")"
					 + " order by ver_id desc";
		String[][]db_data = ctx.getDBContext().executeQuery(query);


		// The form posts back to this page; version_id stays empty and doit stays _NOOP until the
		// submit script fills them.
		out.println("<form method='post' name='version_summary_form' action='" + Tools.getURL(ctx, subMenu) + "'>");
		out.println("<input type='hidden' name='catalog_id' value='" + cat.getId() + "' >");
        out.println("<input type='hidden' name='item_id' value='" + item.getId() + "' >");
		out.println("<input type='hidden' name='version_id'>");
		out.println("<input type='hidden' name='doit' value='"+_NOOP+"' >");
		out.println(backLink.getIntoForm());

        // The array first supplies the column headers to TableBean and is then reused as the row
        // buffer, with one slot per column overwritten for each version.
        String[] ToolBarButtons =
		{
	    /*00*/	""
			/*01*/    ,(ctx.getMessage(ResourceList.GENERAL_INFO_DATE)).toString()
			/*02*/    ,(ctx.getMessage(ResourceList.GENERAL_INFO_TYPE)).toString()
			/*03*/    ,(ctx.getMessage(ResourceList.GENERAL_INFO_NAME)).toString()
		};

		// The radio column is not sortable; the date, type and name columns are.
		boolean[] b_str_columns = {
					false,
					true,
					true,
					true
		};


	    // The table title is the localized summary text followed by the item's primary key.
	    TableBean tbVersions = new TableBean(fuzaoRequest
													 ,ctx
													 ,subMenu
													 ,(ctx.getMessage(ResourceList.CATEGORY_INFO_VERSION_SUMMARY_FOR_ITEM)).toString() + item.getPrimaryKey()
													 ,ToolBarButtons.length
                                                     ,ToolBarButtons
                                                     ,null
													 ,""
													 );
        tbVersions.setMsgIfEmpty((ctx.getMessage(ResourceList.CATEGORY_INFO_NO_PREVIOUS_VERSIONS_FOUND)).toString());
        tbVersions.setSortColumns(b_str_columns);
			

		// columns: ver_id, ver_date, ver_type, ver_name
		for(int i=0; i < db_data.length; i++)
	    {
	       // Radio name selected_version with ver_id as its value, which the submit script copies
	       // into version_id; no radio is preselected.
	       RadioInputCtrl radio = new RadioInputCtrl(ctx, "selected_version", db_data[i][0], false);
		   // The stored date is parsed, adjusted for display and formatted back to text for the
		   // date column.
		   Date db_date = ctx.getDateContext().dateFromDB(db_data[i][1]);


		   ToolBarButtons[0] = radio.toString();
		   ToolBarButtons[1] = ctx.getDateContext().formatJava4DBDateTime(ctx.getDateContext().addDateForDisplay(db_date));
		   // The stored version type is mapped to its enum and shown in the user's language.
		   ToolBarButtons[2] = CtgVersionEnum.getEnumFromDbName(db_data[i][2]).toString(ctx);
		   // The version name is database text placed into HTML, so it is escaped; a null name
		   // stays null.
		   ToolBarButtons[3] = _escapeHtml(db_data[i][3]);

	       tbVersions.addRow(ToolBarButtons);
	    }

	    out.println(tbVersions.displayTable());
        out.println("</form>");


        // The rollback button is shown only when at least one version was found, so an empty list
        // offers only the back link.
        if (db_data.length > 0)
        {
	        buttons.addButton(UtilBean.getSubmitButtonJS(ctx,
					ctx.getMap(ResourceList.CATALOG_MAP_ROLLBACK_ITEM),
					(ctx.getMessage(ResourceList.CATEGORY_INFO_ROLLBACK_ITEM_TO_PREVIOUS_VERSION)).toString(),
					"onclick='submit_item_rollback_form(); return false;'",
					true, null));
        }

    }

    else
    {
        out.print(UtilBean.showResult(ctx, (ctx.getMessage(ResourceList.CATEGORY_INFO_INVALID_ITEM)).toString()));
    }


 // Writes the scroller and the button bar, then the form that TableBean needs for its own paging
 // and sorting.
 _writeText(response,out, _wl_block2, _wl_block2Bytes);  out.print( String.valueOf(ctx.getGUIContext().getLook().getScroller(subMenu, buttons)) );  _writeText(response,out, _wl_block1, _wl_block1Bytes);  out.print( String.valueOf(buttons.display()) );  _writeText(response,out, _wl_block1, _wl_block1Bytes);  out.print( String.valueOf(TableBean.displayForm(ctx, fuzaoRequest, subMenu)) );  _writeText(response,out, _wl_block3, _wl_block3Bytes); 
/*
** END BODY FOR ACTUAL PAGE HERE
*/


 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block45, _wl_block45Bytes); 
}

		// end body..
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

 // Opens the client performance script, which holds the client time since the page started
 // loading.
 _writeText(response,out, _wl_block46, _wl_block46Bytes); 

		try
		{
				// Adds the server time inside the open script and records it in AustinPerformance;
				// any failure here is only printed, so the footer still renders.
				austinTimer.stop();
				out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
				// update statistics ...
				AustinPerformance.update(subMenu, austinTimer.getDiff());
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

 _writeText(response,out, _wl_block47, _wl_block47Bytes); 
 // display the bottom navbar..
 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
 _writeText(response,out, _wl_block48, _wl_block48Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block2, _wl_block2Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
}
catch (Throwable t)
{
    // Default error output is a script that sends the top window to the static error page, with
    // the locale taken from the user's locale setting.
    String outStr = "<script language=\"JavaScript\">\n" +
                    "top.document.location.href = \"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                    "</script>\n";

    try
    {
        // Exceptions other than AustinException are logged with their stack trace under
        // jsp.footer.
        if (!(t instanceof AustinException))
        {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
        }
        // When exception_visible is "true" and the user is Austin, the redirect is replaced by the
        // stack trace shown as an error message.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
        {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            t.printStackTrace(pw);
            outStr = UtilBean.showError(ctx, caw.toString());
            pw.close();
        }
    }
    catch (Throwable t2)
    {
    }
    finally
    {
        // Printed in finally, so the user gets either the redirect or the stack trace even if
        // building the message failed.
        out.println(outStr);
    }

}
finally
{
    // Runs after a normal page and after an error alike: it ends the page timer, dumps the
    // performance log in a fresh transaction and commits; any failure rolls back, and cleanUp runs
    // in every case.
    try
    {
        // dump performance information ...
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        // A new transaction is started before the dump so the performance records written by it
        // are committed or rolled back together below.
        ctx.getDBContext().useTransaction();
        int logId = ctx.getPerfLog().dump();

        boolean enablePopup = true;
        try
        {
            // A Page Profile button pointing at the dumped log id is shown only when the session
            // holds PERF_POPUP.
            if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && enablePopup)
            {
                String perfProfileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + logId;
                String submitButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + perfProfileUrl + "'); return false;\"", false, (String)null);
                out.println(UtilBean.showResult(ctx, "Profile info for " + logId + " ready at " + submitButton));
            }
        }
        catch(Throwable t)
        {
             Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
        // commit changes
        ctx.getDBContext().commit();
    }
    catch (Throwable t)
    {
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }
    finally
    {
        ctx.getDBContext().cleanUp();
    }

   // remove mapping of current thread to a jsp
   FuzaoThread.unregisterThread();

}

// A forward URL set on the GUI context during processing replaces the page output: the buffered
// text is cleared and the request is forwarded.
if (null != ctx && 
    null != ctx.getGUIContext() && 
    ctx.getGUIContext().isJSPForwardSet()){
    StringBuffer parameters = new StringBuffer("");
    HashMap parameterMap = ctx.getGUIContext().getJSPForwardParams();
    // Builds the query string in the map's iteration order: entries a=1 and b=2 give "?a=1&b=2" or
    // "?b=2&a=1"; keys and values are appended as they are.
    if (null != parameterMap && 0<parameterMap.size())
    {
        Iterator parametersIterator = parameterMap.entrySet().iterator();
        int count = 0;
        while (parametersIterator.hasNext()){
            Map.Entry entry = (Map.Entry)parametersIterator.next();
            String key = (String)entry.getKey();
            String value =  (String)entry.getValue();
            if (0 == count){
                parameters.append( "?"+key+"="+ value +"");
            }else{
                parameters.append("&"+key+"="+value+"");
            }
            count++;
        }
    }
    // The query string's UTF-8 bytes are read back as ISO8859-1 characters, so each non-ASCII
    // character becomes several Latin-1 characters: "é" becomes the two characters "Ã©".
    String path = ctx.getGUIContext().getJSPForwardURL() + new String((parameters.toString()).getBytes("UTF-8"), "ISO8859-1");
    // Reset JSP forward URL and clear the buffer
    ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(path);  
    return;	
}

 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
 _writeText(response,out, _wl_block1, _wl_block1Bytes); 
    } catch (Throwable ex) {
        // SkipPageException ends the page quietly; any other throwable unwinds nested body writers
        // back to the page writer, releases tags and goes to the page context's exception
        // handling.
        if (!(ex instanceof SkipPageException)) {
            while (out != null && out != _jspx_out) {
				out = pageContext.popBody();
			}
            _releaseTags(_jsp_parent_tag);
            pageContext.handlePageException(ex);
        }
    }
}
  /**
   * No-argument constructor used by the container to create the page servlet.
   */
  public __item_rollback () {
  }
}
