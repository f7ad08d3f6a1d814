/*
 * Serves an HTML page that creates, edits, saves and deletes attribute groups, streaming fixed
 * markup blocks interleaved with values computed for each request. _jspService gets or creates the
 * session's AustinContext and forwards to the login page when the security context is invalid. It
 * then checks page access and writes the header, the session-timeout script and a breadcrumb menu,
 * and dispatches on the "doit" parameter to build an AttrGroup; a save goes through doSave, which
 * validates the name and commits or rolls back. A shared footer reports server time, turns
 * failures into an error script, dumps the perf log in its own transaction and finally forwards if
 * the GUI context holds a forward URL. Fixed text goes out through _writeText, which writes
 * pre-encoded ISO-8859-1 bytes when the response encoding allows.
 */
package jsp_servlet._ccd_element;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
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
import com.ibm.ccd.common.web.webactions.gen.EditAttributeGroupWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.RequiredValidator;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupCache;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.ICache;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/*
 * This JSP file gives the user an interface to create and maintain
 * attribute groups (ie, collection of attributes).
 */

public final class __attribute_group extends JspBase implements StaleIndicator {

/**
 * Cleared by _getBytes when the encoding is unsupported, after which _writeText always prints the
 * string form. It must be declared above the byte-array fields: static initializers run in textual
 * order, so an initializer placed after them would reset it to true after a failed encode.
 */
private static boolean _WL_ENCODED_BYTES_OK=true;
/**
 * Encoding used to pre-encode every block at class load; _hasEncodingChanged also compares the
 * response encoding against it to decide whether those bytes can be written as they are.
 */
private static final String _WL_ORIGINAL_ENCODING="ISO-8859-1";

  /**
   * Page identifier shared by every request to this page; it keys the access check, perf-log
   * labels, page URL and title lookups, the menu breadcrumb and the activity log row.
   */
  static int subMenu = ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP;
  static Logger logger = Logger.getLogger("jsp.attr_group_create");

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_element/attribute_group.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


/**
 * Walks from the given tag up through its parents. Classic Tags get release() with any exception
 * swallowed so one failure doesn't stop the walk; SimpleTags have no release, so only their parent
 * is followed. The only caller passes _jspx_parent, which stays null in this page, so the loop
 * body doesn't run.
 */
private static void _releaseTags(JspTag tag) {
  // a JspTag could be a SimpleTag or a Tag
  while (tag != null) {
    if (tag instanceof Tag) {
      Tag t = (Tag)tag;
      // The parent is read before release() because releasing may reset the tag's state, including
      // its parent link.
      tag = t.getParent();
      try {
        t.release();
      } catch (Exception ex) {
        // should only happen in the most horrible of cases
      }
    } else {
      SimpleTag t = (SimpleTag)tag;
      tag = t.getParent();
    }
  }
}

  /**
   * The container calls this to decide whether the page must be reloaded; the servlet context is
   * cast to StaleChecker and the decision is delegated to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page itself or any one of its included fragments is reported stale
   * against its recorded timestamp; only when all checks pass is false returned.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/ccd_element/attribute_group.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    return false;
  }

  /**
   * Each String block pairs with a byte array encoded once at class load; _jspService writes them
   * in a fixed order, and several blocks end inside an HTML attribute or a script literal that a
   * printed value completes.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example Vendor\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Vendor 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n"+
" ";
    /**
     * Null only if ISO-8859-1 is unsupported, and in that case the flag is already false, so
     * _writeText never touches the null array.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    private static final String _wl_block2 ="\n"+
"\n";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    private static final String _wl_block3 ="\n"+
"\n"+
"\n";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    /**
     * Written into the html tag only when the context locale is a bidi region.
     */
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    private static final String _wl_block7 ="<!-- \n"+
"-- Example Vendor Confidential\n"+
"-- OCO Source Materials\n"+
"-- 5724-I68.\n"+
"-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n"+
"-- US Government Users Restricted Rights - Use, duplication or disclosure \n"+
"-- restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
"-->\n";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private static final String _wl_block8 ="\n"+
"\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n"+
"\n";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    private static final String _wl_block9 ="\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"+
"\n";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

    /**
     * Ends inside a JavaScript string literal; _jspService prints styleStartTagText right after
     * it, so the popup cell gets the GB18030 font style when that setting is on, or nothing when
     * it is off.
     */
    private static final String _wl_block10 ="\n"+
"<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
"\n"+
"    var selectedIndex = obj.selectedIndex;\n"+
"\n"+
"    // If nothing is selected the index will be -1\n"+
"    // which we don't want to attempt to retrieve the text for...\n"+
"    if (selectedIndex >= 0)\n"+
"    {\n"+
"        display+=obj.options[obj.selectedIndex].text;\n"+
"    }\n"+
"\n"+
"    display+='</td></tr></table>';\n"+
"    oPopup.document.body.innerHTML =display; \n"+
"    var popupBody = oPopup.document.body; \n"+
"    // The following popup object is used only to detect what height the\n"+
"    // displayed popup object should be using the scrollHeight property.\n"+
"    // This is important because the size of the popup object varies\n"+
"    // depending on the length of the definition text. This first\n"+
"    // popup object is not seen by the user.\n"+
"    oPopup.show(0, 0, 0, 25); \n"+
"    var realWidth= popupBody.scrollWidth;\n"+
"    // Hides the dimension detector popup object.\n"+
"    oPopup.hide(); \n"+
"    \n"+
"    var lefter2 = event.offsetY+0;\n"+
"    var topper2 = event.offsetX+0; \n"+
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
"}\n"+
"</script>\n"+
"\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    private static final String _wl_block12 ="\n\n<html ";
    private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

    private static final String _wl_block14 ="</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

    private static final String _wl_block15 ="\">\n\n";
    private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

    private static final String _wl_block16 ="\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"\n";
    private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);

    private static final String _wl_block17 ="\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
"\n"+
"<script>\n"+
"function nyi() { alert('not yet implemented');}\n"+
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
"//Menu.prototype.mouseHoverDisabled = true;\n"+
"Menu.prototype.showTimeout = 250;\n"+
"Menu.prototype.closeTimeout = 250;\n"+
"</script>\n"+
"\n"+
"\n";
    private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);

    /**
     * Blocks 18 to 28 form the session-timeout script; every gap between them is filled either
     * with the warning delay in milliseconds or with the localized timeout message, in the order
     * _jspService prints them.
     */
    private static final String _wl_block18 ="\n"+
"<script language=\"JavaScript\">\n"+
"\n"+
"\n"+
"    setLastPostTime();\n"+
"    \n"+
"    if (parent){\n"+
"\t        parent.top.lastPostTime = (new Date()).valueOf();\n"+
"        }//This will take care of any child and parent frame timer issues.\n"+
"    if (opener){\n"+
"\t        opener.top.lastPostTime = (new Date()).valueOf();\n"+
"        }// This will take care of the scenario where current window is opened as a popup \n"+
"    \n"+
"    function resetTrigoSessionIE4()\n"+
"    {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);

    private static final String _wl_block19 =")\n"+
"        {\n"+
"            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);

    private static final String _wl_block20 ="\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20);

    private static final String _wl_block21 =");\n"+
"            }\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21);

    private static final String _wl_block22 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22);

    private static final String _wl_block23 =")\n"+
"        {\n"+
"            h = 100;\n"+
"            w = 100;\n"+
"            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n"+
"            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"+
"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n"+
"\n"+
"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"+
"            reset_session_window.document.writeln('<html><body>');\n"+
"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"+
"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"+
"            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23);

    private static final String _wl_block24 ="\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24);

    private static final String _wl_block25 =");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n"+
"        else\n"+
"        {\n"+
"            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25);

    private static final String _wl_block26 ="-timeSinceLastPost);\n"+
"        }\n"+
"    }\n"+
"\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26);

    private static final String _wl_block27 =");\n"+
"    }\n"+
"    else\n"+
"    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27);

    private static final String _wl_block28 =");\n"+
"    }\n"+
"</script>\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n"+
"\n";
    private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28);

    private static final String _wl_block29 ="\n"+
"\n"+
"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n"+
"\n"+
"<style type=\"text/css\">\n"+
".coolButton\t{width: 20; height: 20; margin: 1px;}\n"+
"</style>\n"+
"\n"+
"</head>\n"+
"\n"+
"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29);

    private static final String _wl_block30 ="\n"+
"\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n"+
"\n"+
"<script language='JavaScript'>\n"+
"\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30);

    /**
     * Blocks 31 to 34 wrap the bookmark script; they are written only for pages flagged addable or
     * bookmarkable, with the page id, subMenu and a JS-escaped link filling the gaps.
     */
    private static final String _wl_block31 ="\n"+
"   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

    private static final String _wl_block32 ="';\n"+
"   var trigoframe = top.frames[0];\n"+
"    if (trigoframe != null)\n"+
"    {\n"+
"        var contentframe = trigoframe.frames[0];\n"+
"        if (contentframe != null)\n"+
"        {\n"+
"           var leftfrm = contentframe.frames[0];\n"+
"           if (leftfrm != null\n"+
"               && leftfrm.LastVisitedModule != null\n"+
"               && leftfrm.LastVisitedModule.instance != null)\n"+
"           {\n"+
"               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

    private static final String _wl_block33 ="', '";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

    private static final String _wl_block34 ="');\n"+
"           }\n"+
"        }\n"+
"    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

    private static final String _wl_block35 ="\n"+
"\n"+
"if (window.parent)\n"+
"{\n"+
"    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n"+
"        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

    private static final String _wl_block36 ="\";\n"+
"    }\n"+
"}\n"+
"\n"+
"</script>\n"+
"\n";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

    /**
     * Blocks 37 to 41 define client constants; the message strings printed into them are passed
     * through escapeForJS because they land inside double-quoted JavaScript literals.
     */
    private static final String _wl_block37 ="\n\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

    private static final String _wl_block38 ="\";\n"+
"  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

    private static final String _wl_block39 ="\";\n"+
"  return this;\n"+
"}\n"+
"\n"+
"var  SMARTRENDERER = smartrenderer();\n"+
"\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

    private static final String _wl_block40 =";\n"+
"\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

    private static final String _wl_block41 =";\n"+
"\n"+
"</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

    private static final String _wl_block42 ="\n"+
"\n"+
"<script>\n"+
"var GB18030_enabled='";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

    private static final String _wl_block43 ="';\n"+
"//to pass this setting to AttributePicker.js\n"+
"</script>\n"+
"\n"+
"<script src=\"/js/includefiles/js/AttributeGroup_js_include.jsp\"></script>\n"+
"<script src=\"/js/includefiles/js/AttributePicker_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/DataModelSearchForm_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/DataModelSearchFormLeftNav_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/utils_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n"+
"<script src=\"/js/includefiles/js/ResultPager_js_include.jsp\" ></script>\n"+
"\n"+
"\n"+
"<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/Runtime.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/uicomponents/base.jsp\"></script>\n"+
"\n";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

    private static final String _wl_block44 ="\n"+
"\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
"\n"+
"\n"+
"<script>\n"+
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
"</script>\n"+
"\n"+
"\n"+
"<script src=\"/js/tools.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/uicomponents/modules/Module.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/AttributePicker.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/AttributeGroup.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/DataModelSearchForm.js\"></script>\n"+
"<script language=\"JavaScript\" src=\"/js/DataModelSearchFormLeftNav.js\"></script>\n"+
"\n";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

    private static final String _wl_block45 ="\n"+
"<script>\n";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

    private static final String _wl_block46 ="\n"+
"</script>\n";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

    private static final String _wl_block47 ="\n"+
"<table cellspacing='0' cellpadding='0' width='600' border='0'>\n"+
"  <tr>\n"+
"    <td>\n"+
"\n"+
"<p>\n"+
"<script>\n"+
"        var locales = \"\";\n"+
"\n"+
"        var picker = new AttributePicker();\n"+
"        picker.setContext(\"attr_group\", [\"attr_group_id\", ";
    /**
     * The attribute group id printed after this block completes the picker's context array; block
     * 48 then registers the page's global attrGroup as the picker's listener, so that variable
     * must already exist when this script runs.
     */
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

    private static final String _wl_block48 ="]);\n"+
"        picker.addListener(attrGroup);\n"+
"        var subModule = new SubModule(ATTRIBUTEGROUP.ATTRIBUTE_PICKER_JS, picker, \"";
    private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48);

    private static final String _wl_block49 ="\", true);\n"+
"        document.writeln(subModule);\n"+
"        // Need to init the attribute picker. This used to be done in the expand method.\n"+
"        // This method is no longer called as the attribute picker is called expanded.\n"+
"        picker.init();\n"+
"</script>\n"+
"\n"+
"\n"+
"    </td>\n"+
"  </tr>\n"+
"</table>\n"+
"\n";
    private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49);

    /**
     * del() switches the hidden doit field to delete before submitting, and save() fires the
     * form's onsubmit handler so the client validation runs first; both rely on the form named
     * details written by _jspService.
     */
    private static final String _wl_block50 ="\n"+
"\n"+
"<script>\n"+
"\n"+
"    function del()\n"+
"    {\n"+
"        document.details.doit.value='delete';\n"+
"        document.details.submit();\n"+
"    }\n"+
"    function save()\n"+
"{\n"+
"    document.details.onsubmit();\n"+
"}\n"+
"</script>\n"+
"\n"+
"\n";
    private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50);

    private static final String _wl_block51 ="\n"+
"\n"+
"\n"+
"<!-- start footer -->\n"+
"\n";
    private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51);

    /**
     * Opens the script that computes client render time; _jspService prints the server time line
     * between this block and block 53.
     */
    private static final String _wl_block52 ="\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n";
    private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52);

    private static final String _wl_block53 ="\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n";
    private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53);

    private static final String _wl_block54 ="\n"+
"\n"+
"</body>\n"+
"</html>\n";
    private static final byte[] _wl_block54Bytes = _getBytes(_wl_block54);

/**
 * Writes the pre-encoded bytes straight to the writer when encoding succeeded and the response
 * still uses a compatible single-byte charset; otherwise prints the string so the writer encodes
 * it. The byte path casts the page writer to ByteWriter.
 */
private static void _writeText(ServletResponse resp, JspWriter w, String s, byte[] b) throws IOException{
  if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp))
    ((ByteWriter)w).write(b,s);
  else
    w.print(s);
}

/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else, including
 * a null encoding. For example "UTF-8" returns true, so _writeText falls back to printing the
 * string.
 */
private static boolean _hasEncodingChanged(ServletResponse resp) {
  String encoding = resp.getCharacterEncoding();
  if (_WL_ORIGINAL_ENCODING.equals(encoding) || "Cp1252".equals(encoding) ||  "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
    return false;
  else if (_WL_ORIGINAL_ENCODING.equals(encoding))
    return false;
  else
    return true;
}

/**
 * Runs once per block during class initialization; on UnsupportedEncodingException it clears the
 * shared flag and returns null.
 */
private static byte[] _getBytes(String s) {
  try{
    return s.getBytes(_WL_ORIGINAL_ENCODING);
  }
  catch (UnsupportedEncodingException e){
    _WL_ENCODED_BYTES_OK=false;
    return null;
  }
}

  //-- save the item neutral attribute collection
  private static final String doSave(AustinContext ctx,
                                     HttpServletRequest rq,
                                     IAttrGroup attrGroup)
  {
    // A group whose id equals the default sentinel is treated as new. Every path, whether
    // validation failure, duplicate name, success or AustinException, assigns a localized message
    // that the caller shows at the top of the page.
    boolean bCreate = (attrGroup.getId() == Checks.ATTR_GROUP_ID_DEFAULT_VALUE);
    // Stays false unless the commit succeeded; the finally block rolls back whenever it is false,
    // so the transaction opened below is closed on validation failures and exceptions alike.
    boolean success = false;
    String  sMsg    = "";

    try
    {
      //-- start transaction
      ctx.getDBContext().useTransaction();

      // check name
      String sName = attrGroup.getName();
      // Only an exact empty string hits this branch; a null name falls through to the character
      // check.
      if("".equals(sName))
      {
        sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_NO_NAME_PROVIDED);
      }
      
      // check invalid characters
      else if (!StringUtils.checkValidChars(sName)) {
        sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_NAME_CANNOT_CONTAIN_CHARACTER, new Object[] {"[]{}:\\\\/\"'#@<>,*|"});
      }

      else
      {
        // The conditions below treat a result equal to ATTR_GROUP_ID_DEFAULT_VALUE as no group
        // having that name.
        int nId = new AttrGroupDataGatherer(ctx).getIdByName(sName);

        // CREATE Case where name is unique
        // UPDATE Case where name matches item updated
        if( (bCreate && nId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE) ||
            (!bCreate && (nId == attrGroup.getId() || nId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)))
        {
          // transaction set to success in every case this point is reached
          attrGroup.save(ctx);
          // Committed before the cache flush, so the reload triggered by the flush sees the saved
          // data; success is set only after commit returns, so a failed commit still rolls back.
          ctx.getDBContext().commit();
          success = true;

          if(bCreate)
          {
            sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION_CREATED);
          }
          else
          {
            sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION_UPDATED);
          }
          // flush the attribute group cache
          ((ICache)AttrGroupCache.getInstance()).flushCache();
        }
        else
        {
          if(bCreate)
          {
            sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_CREATE_ATTRIBUTE_COLLECTION_EXISTS);
          }
          else
          {
            sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_UPDATE_ATTRIBUTE_COLLECTION_EXISTS);
          }
        }

       }
    }

    // indicate the operation failed
    catch(AustinException ex)
    {
      // Only AustinException is turned into a message; any other exception still triggers the
      // rollback in finally and then propagates to the page's footer handler.
      if(bCreate)
      {
        sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_FAILED_CREATE_ATTRIBUTE_COLLECTION);
      }
      else
      {
        sMsg = ctx.getMessage(ResourceList.ATTRIBUTE_INFO_FAILED_UPDATE_ATTRIBUTE_COLLECTION);
      }
    }
    finally
    {
      // Runs on every path that didn't commit, including the validation branches, which opened the
      // transaction but saved nothing.
      if(!success) ctx.getDBContext().rollback();
    }

    return sMsg;
  }


  public  void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
        throws IOException, ServletException
  {
    JspTag _jspx_parent = null;
    // The page context gets an 8192-character buffer with autoflush and a session. The later
    // out.clear() calls before forwarding only work while the buffer has not yet been flushed.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Fixes the response charset to ISO-8859-1, which keeps _hasEncodingChanged false so
    // _writeText can use the pre-encoded bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;
    // The session is created when absent, because the context below is kept in it and the session
    // object also serves as the lock.
    HttpSession session = request.getSession(true);


    try {
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
       
      // These newline blocks reproduce whitespace from the page's directives and includes; they
      // are plain output with no logic.
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
// Runs while the output is still small and buffered, so headers can still be changed on the
// response.
HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
 
AustinContext ctx = null;
// Locking on the session keeps two concurrent requests of one session from each creating and
// storing a different context.
synchronized(session){
  ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
  if(ctx == null){
    ctx = new AustinContext();
    // keep the context in session scope
    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
  }
}
      _writeText(response, out, _wl_block4, _wl_block4Bytes);
// Uses the locale as stored in the context before the locale request parameter is applied further
// down; the second html tag check runs after it.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
} 
      _writeText(response, out, _wl_block6, _wl_block6Bytes);

// the rest of the page works on the wrapped request
request = new FuzaoRequest(request);

// A non-null value makes the context initialize itself from the request before the validity check,
// and also makes an invalid session remember this URL to return to after login.
String sTrigoLogin = StringUtils.checkString(request.getParameter("trigo_login"), null);

if (null != sTrigoLogin) ctx.initializeContextFromRequest(request);

// Example: an invalid session requesting this page with a trigo_login parameter gets the URI plus
// "?" plus the query string stored as forward URL; without that parameter and on other pages the
// stored URL is cleared.
if (!ctx.getSecurityContext().isValid())
{
  if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != sTrigoLogin)
  {
    ctx.getGUIContext().setJSPForwardURL(request.getRequestURI() + "?" +
                                         request.getQueryString());
  }
  else
  {
    ctx.getGUIContext().setJSPForwardURL(null);
  }
  
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
  // Discards the header markup buffered so far so the forwarded login page starts from an empty
  // response.
  out.clear();
  // forward to the login page
  String sLoginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  // With no parameters the plain login URL is forwarded to; otherwise makeURI would append the
  // parameters encoded with the request's encoding, falling back to ISO-8859-1 when none is set.
  String[][] forwardParams = new String[0][];
  String sEncoding = request.getCharacterEncoding();
  if (sEncoding == null) sEncoding = "ISO-8859-1";
  if (forwardParams.length == 0)
  {
    pageContext.forward(sLoginUrl);
    // Returns right after forwarding so nothing more is written to a response the login page now
    // owns.
    return;
  }
  pageContext.forward(HttpParsing.makeURI(sLoginUrl, forwardParams, sEncoding));
  return;
}
  
// check authorization for this page

try
{
  ////////////////////////////////////////////////////////////////////////////
  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
  // Resets the perf log and opens the page-level section; the finally block closes it with the
  // same "Page::" key, so both labels must stay identical.
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
  
  // Builds the view action from the page id plus "__view"; the enterprise page and any action name
  // ending in PANE__view or SERVER__view are granted access regardless of the security check.
  int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  boolean hasAccess = ctx.getSecurityContext().hasAccess(objId);
  // these pages are always viewable
  if (ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
      ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view") ||
      ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")) hasAccess = true;
  
  // True only when the user lacks access and the page is none of the exempt ones listed.
  boolean noPriv = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                   (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                   (!hasAccess) && 
                   (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
                   (subMenu != ResourceList.PAGE_OBJ_RENDERER) && 
                   (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
                   (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

  // Pages flagged as Austin-only fail for any context where isAustin() is false.
  boolean AustinOnlyFailure = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

  // Help pages, whose id starts with "HELP_", are never invalidated. Marking the context invalid
  // doesn't stop rendering: the header still renders, and the body later shows a warning instead
  // of the form.
  if ((noPriv||AustinOnlyFailure) &&
      (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
  {
    ctx.setValid(false);
  }
  ctx.getGUIContext().setCurrentSubMenu(subMenu);
  
    // Read here so the activity log can record this company when ctx.isAustin() is true.
    int companyId = ctx.getCompanyId();
  
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block7, _wl_block7Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block8, _wl_block8Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
 //format attribute value string according to GB18030 setting 
        String styleStartTagText= "";
        // The configuration defaults to "off"; only the exact value "on" injects the font style
        // attribute into the popup script.
        if(Configuration.getValue("GB18030_enabled","off").equals("on")) 
                 styleStartTagText="style=\"font-family:\u5b8b\u4f53-18030\"";
      _writeText(response, out, _wl_block9, _wl_block9Bytes);
      _writeText(response, out, _wl_block10, _wl_block10Bytes);
      out.print( String.valueOf(styleStartTagText) );
      _writeText(response, out, _wl_block11, _wl_block11Bytes);

// Measures server time from here until the footer, where it is stopped, printed into the page's
// performance script and reported to AustinPerformance.
AustinTimer ttt0 = new AustinTimer();

String locale = request.getParameter("locale");

// An empty value and the literal text "null" are ignored, so the context keeps its current locale.
if (null != locale && !locale.equals("") && !locale.equals("null"))
{
  String country = "";
  String variant = "";
  String language = "";

  // Example: "fr_CA" gives language fr and country CA with an empty variant; "de" sets only the
  // language; tokens after the third are ignored.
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
  
  // Set on the session-scoped context, so the header, title and messages rendered below use the
  // new locale.
  ctx.getLocaleContext().setLocale(new Locale(language, country, variant)); 
}

  // log the user activity if enabled
  if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
  {
    // Reached only when the lowest bit of the log flag is set; for example flag 3 logs and flag 2
    // doesn't. Austin users are logged under ctx.getCompanyId(), and all other users under their
    // security context's company.
    int userId = ctx.getSecurityContext().getUserId();
    int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
  }
  ctx.getLocalContext().setPage(subMenu);
  ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

  // Rebuilt before the style sheet is printed further down, so the chosen look applies to this
  // response.
  if (null != request.getParameter("display_look"))
  {
    ctx.getGUIContext().buildLook(request.getParameter("display_look"));
  }

      _writeText(response, out, _wl_block12, _wl_block12Bytes);
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
} 
      _writeText(response, out, _wl_block13, _wl_block13Bytes);
      out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
      _writeText(response, out, _wl_block14, _wl_block14Bytes);
      out.print( String.valueOf(Const.CHARSET_VALUE) );
      _writeText(response, out, _wl_block15, _wl_block15Bytes);
      out.print( String.valueOf(UtilBean.getHeadFont()) );
      _writeText(response, out, _wl_block16, _wl_block16Bytes);
      _writeText(response, out, _wl_block17, _wl_block17Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

        // the session timeout warning comes one sixth of the interval before it expires
        int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
        // Example: with the default 1800 seconds this is 300, the warning fires after (1800 - 300)
        // * 1000 = 1,500,000 ms, and the message shows 300 / 60 = 5 minutes.
        int thirty_minute = max_inactive_interval / 6;
      _writeText(response, out, _wl_block18, _wl_block18Bytes);
      // The same delay fills every timer slot of the timeout script, both in the IE branch and in
      // the popup branch.
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block19, _wl_block19Bytes);
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] { ""+(thirty_minute/60) })) );
      _writeText(response, out, _wl_block20, _wl_block20Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block21, _wl_block21Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block22, _wl_block22Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block23, _wl_block23Bytes);
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] { ""+(thirty_minute/60) })) );
      _writeText(response, out, _wl_block24, _wl_block24Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block25, _wl_block25Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block26, _wl_block26Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block27, _wl_block27Bytes);
      out.print( String.valueOf((max_inactive_interval - thirty_minute) * 1000) );
      _writeText(response, out, _wl_block28, _wl_block28Bytes);
      out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
      _writeText(response, out, _wl_block29, _wl_block29Bytes);
     

  
  // Builds the breadcrumb table: the current page name in bold first, then each parent menu is
  // prepended as a link followed by a separator, so the final row reads from the top menu down to
  // this page.
  StringBuffer top_string = new StringBuffer();
  StringBuffer temp_string;
  
  StringBuffer sMenus;
  
  temp_string = new StringBuffer();
  
  TopMenu2 top_menu = ctx.getMenu(subMenu);

  IColorScheme cs =
      ctx.getGUIContext().getColorScheme(top_menu.getColorSchemeName());
  
  top_string.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  
  String sLabel = null;

  // write current page name in bold first
  
  temp_string.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  temp_string.append("<b><font color='#111111'>");

  temp_string.append(top_menu.getMainPageName(ctx));
  
  temp_string.append("</font></b></td>");
  
  sMenus = temp_string;
  
  while (top_menu.getParentMenu() != null)
  {
    top_menu = top_menu.getParentMenu();
      // The topmost menu, the one without a parent, shows its own name; intermediate menus show
      // their main page name.
      sLabel = null == top_menu.getParentMenu() ?
          top_menu.getName() : top_menu.getMainPageName(ctx);

      temp_string = new StringBuffer().append("<td valign='middle' nowrap " +
        "style='font-size:7pt'><a target=rightframe href='");
    
      temp_string.append(ctx.getPageURL(top_menu.getMainPageId()));
      temp_string.append("'><b><font color='#111111'>");
      temp_string.append(sLabel);
      temp_string.append("</font></b></a></td>");
      
      temp_string.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");

       // Prepends: the new parent cell comes first and the previously built cells follow. Example:
       // for menus A > B > this page, the result is [A][sep][B][sep][this page].
       temp_string.append(sMenus);
       sMenus = temp_string;
  }
  
  
  top_string.append(sMenus); // append the menu from largest (parent) to smallest (child)

  top_string.append("</tr></table>");
   
      _writeText(response, out, _wl_block30, _wl_block30Bytes);
      
// Only pages flagged addable or bookmarkable register a link with the left frame's last-visited
// list.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) { 
   // The link markup is embedded in a single-quoted JavaScript call, which is why it goes through
   // escapeForJS when printed.
   String sExtra = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu)  + "\">";  

   // this arcane code is neccessary to make the menu return to normal once the mouse is moved off

   String mouseOver = "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">";
   
   sExtra += mouseOver;
   sExtra += ctx.getPageTitle(subMenu) + "</td></a>";

      _writeText(response, out, _wl_block31, _wl_block31Bytes);
      out.print( String.valueOf(ctx.getPageId(subMenu) ) );
      _writeText(response, out, _wl_block32, _wl_block32Bytes);
      out.print( String.valueOf(subMenu) );
      _writeText(response, out, _wl_block33, _wl_block33Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(sExtra)) );
      _writeText(response, out, _wl_block34, _wl_block34Bytes);
} 
      _writeText(response, out, _wl_block35, _wl_block35Bytes);
      // The breadcrumb table is written into the parent window's path_of_active_page element, if
      // that element exists.
      out.print( String.valueOf(top_string.toString()) );
      _writeText(response, out, _wl_block36, _wl_block36Bytes);
// Hidden fields naming the page, written outside any form.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

  // Closes the header section and opens the body section of the perf log; the body section is
  // closed after the page-specific code.
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
  
  //-- warn the user if not authorized to access the page
  if(!ctx.isValid())
  { 
    // When the access check invalidated the context, the body shows only this warning and no form
    // or buttons.
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    // The context lives in the session, and the flag is set false only by the access check above,
    // so it is reset here or every later request would show the warning too.
    ctx.setValid(true);
  }
  else
  {
  
    //write constants to be used by the javascript code
      _writeText(response, out, _wl_block37, _wl_block37Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
      _writeText(response, out, _wl_block38, _wl_block38Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
      _writeText(response, out, _wl_block39, _wl_block39Bytes);
      out.print( String.valueOf((LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))?"true":"false") );
      _writeText(response, out, _wl_block40, _wl_block40Bytes);
      // Client length checks are skipped when the default locale is ja_JP.
      out.print( String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false") );
      _writeText(response, out, _wl_block41, _wl_block41Bytes);

 //print GB18030 settings    
  
      _writeText(response, out, _wl_block42, _wl_block42Bytes);
      // Printed as the raw configuration value for the attribute picker script.
      out.print( String.valueOf(Configuration.getValue("GB18030_enabled","off")) );
      _writeText(response, out, _wl_block43, _wl_block43Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
      _writeText(response, out, _wl_block44, _wl_block44Bytes);
      
  
      /*
       * Page specific code below - all above must be used for all pages
       */
      // create an item neutral attribute group object with the input parameters
IAttrGroup attrGroup = null;

// add a button to allow the user to go back on the page
BackLink backLink = new BackLink(request);

// buttons shown at the bottom of the page
ButtonList buttons = new ButtonList();
// The back link is always the first button, whatever command is run.
buttons.addButton(ctx, backLink);

// Dispatch: null or "new" builds a blank group, "save" builds from the posted fields and saves,
// "delete" removes the group, and "edit" loads it; any other value leaves attrGroup null, so only
// the buttons render.
String command = request.getParameter("doit");


// A blank group carries the default sentinel id, which makes the form post a create and hides the
// locale row, the picker and the delete button.
if(command == null || command.equals("new"))
{
  // create an empty attribute collection
  attrGroup = new AttrGroup(ctx.getCompanyId(),
                            Checks.ATTR_GROUP_ID_DEFAULT_VALUE,
                            "",
                            AttributeGroupTypeEnum.GENERAL_ENUM,
                            "");
}

else
{
  if(command.equals("save"))
  {
    // getting data from the input parameters
    String sName = request.getParameter("grp_name");
    // The group type is not read from the request; every saved group is GENERAL_ENUM.
    String sDesc = request.getParameter("grp_desc");
    // types are disabled in this jsp
    AttributeGroupTypeEnum type = AttributeGroupTypeEnum.GENERAL_ENUM;
    // The selected locales arrive as a comma-separated string and are turned into a set before
    // being attached to the group.
    Set setLocales = LocaleUtils.getLocalesFromCSVLocaleString(LocaleUtils.getSelectedLocales(request));
    // A missing or non-numeric grp_id throws NumberFormatException, which the footer handler logs
    // as a non-Austin exception and turns into its error output.
    int nId = Integer.parseInt(request.getParameter("grp_id"));
    
    // create the item neutral attribute collection object
    attrGroup = new AttrGroup(ctx.getCompanyId(), nId, sName, type, sDesc);
    // After the save message is printed, the same object drives the form below, so the user sees
    // the values they submitted.
    attrGroup.setLocales(setLocales);
    
    // add save result message to top of the page
    out.println(UtilBean.showResult(ctx, doSave(ctx, request, attrGroup)));
  }
  else if(command.equals("delete"))
  {
    // getting the attribute group ID from the input parameters
    int nId = Integer.parseInt(request.getParameter("grp_id"));
    try
    {
      // Runs the delete in its own transaction. attrGroup stays null afterwards, so no form is
      // rendered, only the result message and buttons.
      ctx.getDBContext().useTransaction();
      new AttrGroupDataGatherer(ctx).delete(nId);
      ctx.getDBContext().commit();
      out.println(
        UtilBean.showResult(
          ctx, 
          ctx.getMessage(ResourceList.ATTRIBUTE_INFO_DELETED_ATTRIBUTE_COLLECTION)
        )
      );
    }
    catch(AustinException e)
    {
      out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ATTRIBUTE_INFO_FAILED_DELETE_ATTRIBUTE_COLLECTION)));
      // Only AustinException is handled here; other failures reach the footer handler, and the
      // finally block cleans up the database context.
      ctx.getDBContext().rollback();
      
    }
  }
  else if (command.equals("edit"))
  {
    // load the attribute group basic information to be displayed
    EditAttributeGroupWA appWA = new EditAttributeGroupWA(ctx, request);
    // The web action reads the group id from the request, and the group is then loaded with it.
    attrGroup = new AttrGroupDataGatherer(ctx).getById(appWA.getAttrGroupId());
  }
}


if(attrGroup != null)
{
  String s_name = attrGroup.getName() ;
  String s_desc = attrGroup.getDescription();
  // The form always fixes the type, so the value returned here is not used.
  attrGroup.getType();


  // The name "details" must match the form tag written below and the document.details references
  // in the del() and save() script.
  Form form = new Form(ctx, "details");

  // The required validator supplies the client-side check, with the error message, that the name
  // is not empty.
  TextInputCtrl name_ctrl = new TextInputCtrl(ctx, "grp_name", s_name);
  name_ctrl.addValidator(
    new RequiredValidator(
      name_ctrl, 
      ctx.getMessage(ResourceList.NODE_ERROR_NO_VALUE_FOR_NAME)
    )
  );

  // maximum length of the name
  name_ctrl.setMaxLength(33);

  // Only the name control is registered, so the generated validation code checks the name and
  // nothing else.
  form.addCtrl(name_ctrl);
  
  // arbitrarily set it
  int nLength = 2000;
  

      _writeText(response, out, _wl_block45, _wl_block45Bytes);
      // The form's validation code is printed inside a script block before the form itself.
      out.print( String.valueOf(form.getJSValidationCode()) );
      _writeText(response, out, _wl_block46, _wl_block46Bytes);

  TextInputCtrl desc_ctrl = new TextInputCtrl(ctx, "grp_desc", s_desc);
  // The same 2000 sets both the input limit and the display length, and it is also shown in the
  // description label.
  desc_ctrl.setMaxLength(nLength);
  desc_ctrl.setLength(nLength);
  
  // Built for every group, but added to the table only for existing groups whose name has no
  // "[*]".
  String sLocaleSelectionControl = LocaleUtils.getLocaleSelectionControl(ctx,
      ctx.getSecurityContext().getCompanyLocales(),
      new AttrGroupDataGatherer(ctx).getLocalesFromDb(attrGroup.getId(), 999999999),
      "details");

  // Create the form table (name + description).
  TableBean form_table = new TableBean(request, ctx, subMenu, ctx.getMessage(ResourceList.ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION), 2, new String[0], null, "width='600'");

  // Required-field marker image, 16 by 16, shown beside the name label.
  String sSpecsReqImg = ctx.getImageString(
    ResourceList.SPECS_IMAGE_NODE_ATTRIB_REQUIRED, 
    ctx.getMessage(ResourceList.CATEGORY_INFO_REQUIRED), 
    16,
    16, 
    "absmiddle",
    0
  );
  
  // The name row shows the label with the required marker next to the name input.
  form_table.addRow(new String[] {ctx.getMessage(ResourceList.GENERAL_INFO_NAME) + " " + sSpecsReqImg, name_ctrl.toString()});
  String sNumberOfChar = String.valueOf(nLength);
  form_table.addRow(new String[] {ctx.getMessage(ResourceList.ATTRIBUTE_INFO_DESCRIPTION, new Object[] {sNumberOfChar}), desc_ctrl.toString()});
      
  // The same test, existing group and no "[*]" in the name, gates the locale row, the picker row,
  // the picker block and the delete button; the commit button only needs the name without "[*]".
  // Example: a new group shows name, description and commit.
  if (attrGroup.getId() != Checks.ATTR_GROUP_ID_DEFAULT_VALUE &&
      -1 == attrGroup.getName().indexOf("[*]")
  )
  {
    // add locale restriction row
    form_table.addRow(
      new String[] {
        ctx.getMessage(ResourceList.ATTRIBUTE_INFO_LOCALE_RESTRICTIONS), 
        sLocaleSelectionControl
      },
      null,
      null,
      false,
      null,
      null,
      true,
      ctx.getMessage(ResourceList.ATTRIBUTE_INFO_LOCALE_RESTRICTIONS),
      ctx.getMessage(ResourceList.ATTRIBUTE_INFO_SHOW_LOCALE_RESTRICTIONS),
      ctx.getMessage(ResourceList.ATTRIBUTE_INFO_HIDE_LOCALE_RESTRICTIONS)
    );
        
    // Creates the page-global attrGroup object; the picker block written after the form registers
    // it as a listener, which is why this table row must be written before that block.
    final String sAttributePicker = 
        "<script>var attrGroup = new AttributeGroup(" + attrGroup.getId() + ");" +
        "document.writeln(attrGroup);" +
        "attrGroup.init();" +
        "</script>";
    
    form_table.addRow(
      new String[] {
        ctx.getMessage(ResourceList.ATTRIBUTE_INFO_SELECTED_SPECS), 
        sAttributePicker
      }
    );
  }
  
  // Display the form table followed by the back link and buttons.
  out.write("<form name='details' method='post' action='" + Tools.getURL(ctx, subMenu )+ "' onsubmit='if(check_details()){this.submit();}'>\n");
  // Defaults to save; del() overwrites it with delete before submitting. grp_id posts the sentinel
  // for a new group, which sends doSave down the create path.
  out.write("<input type='hidden' name=doit value='save'>\n");
  out.write("<input type='hidden' name=grp_id value='" + attrGroup.getId() + "'>\n");
  // Puts the back link's state into the form so that the posted save keeps the same back target.
  out.write(backLink.getIntoForm());

  // The table holds the name, description and, for existing groups, the locale and attribute rows.
  out.write(form_table.displayTable());
  out.write("</form>\n");
  
  //-- existing group: show the attribute picker
  if(attrGroup.getId() != Checks.ATTR_GROUP_ID_DEFAULT_VALUE &&
      -1 == attrGroup.getName().indexOf("[*]")
  )
  {
      // The picker's context gets the group id and an icon image string, then init() runs at once
      // because the picker is shown expanded.
      _writeText(response, out, _wl_block47, _wl_block47Bytes);
      out.print( String.valueOf(attrGroup.getId()) );
      _writeText(response, out, _wl_block48, _wl_block48Bytes);
      out.print( String.valueOf(ctx.getImageString(ResourceList.SPECS_IMAGE_ATTR_PICKER_HEADER_ICON, 22, 18, 0)) );
      _writeText(response, out, _wl_block49, _wl_block49Bytes);
  }
  
  //-- open case
  if (attrGroup.getName().indexOf("[*]") == -1)      
  {
    //commit
    buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "onclick='save(); return false;'", true, null));
  }
  //-- edit case
  if(attrGroup.getId() != Checks.ATTR_GROUP_ID_DEFAULT_VALUE &&
      -1 == attrGroup.getName().indexOf("[*]")
  )
  {
    //delete
    buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), "onclick='del(); return false;'", true, null));
  }
}

//-- scroll buttons
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
// draw each button
out.println(buttons);
      
      // Block 50 defines del() and save(), which the button handlers call; the remaining blocks
      // close the body markup.
      _writeText(response, out, _wl_block50, _wl_block50Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block51, _wl_block51Bytes);

}
  //
	// End of page specific code
	//
  // finish the body performance log
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));


      // Opens the script; the next line appends server time, so a timer failure is printed to the
      // stack trace instead of aborting the footer.
      _writeText(response, out, _wl_block52, _wl_block52Bytes);
try{
  ttt0.stop();
  // Example: a 250 ms request appends "[Server (ms): 250]" to the client string.
  out.println("sPerformance += \"[Server (ms): " + ttt0.getDiff() + "]\";");
  AustinPerformance.update(subMenu, ttt0.getDiff());
}catch(Throwable error){error.printStackTrace();}
      _writeText(response, out, _wl_block53, _wl_block53Bytes);
  // The look's bottom row is written before the closing body and html tags.
  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
   

      _writeText(response, out, _wl_block54, _wl_block54Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
    }
catch (Throwable footerError)
{
	// Default error output: a script sending the top window to the static error page, with the
	// user's locale setting or an empty string when none is stored.
	String errorStr = "<script language=\"JavaScript\">\n" +
    "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
    StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
		"</script>\n";

  try  {

    if (! (footerError instanceof AustinException))
    {
      // AustinExceptions are not logged here; every other throwable is logged with its stack
      // trace.
      Logger.getLogger("jsp.footer").error("Not an AustinException", footerError);
    }

    // Only when exception_visible is "true" and ctx.isAustin() holds does the stack trace replace
    // the redirect script.
    if ("true".equals(Configuration.getValue("exception_visible", "")) &&
        ctx.isAustin())
    {
      CharArrayWriter caw = new CharArrayWriter(1000);
      PrintWriter pw = new PrintWriter(caw);
      
      footerError.printStackTrace(pw);
      
      errorStr = UtilBean.showError(ctx, caw.toString());

      pw.close();
    }    
  }

  catch (Throwable ignore) {}
  finally
  {
    // Prints either the redirect script or the stack trace, even if building the trace failed.
    out.println(errorStr);
  }
  
}
finally
{
  try
  {
    // Cleans up before the perf dump, so the dump runs in a fresh transaction opened next and
    // committed below.
    ctx.getDBContext().cleanUp();
    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    
    ctx.getDBContext().useTransaction();
    
    // The returned profile id is shown in the optional popup link below.
    int nPerfProfileId = ctx.getPerfLog().dump();

    try
    {
      // Only sessions holding a PERF_POPUP value get the profile link.
      boolean bPerfPopup = ctx.getSessionContext().getFromSession("PERF_POPUP") != null;
      
      if (bPerfPopup)
      {
        String sUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + nPerfProfileId;
        String sOnClick =
           "onClick=\"openTrigoPopupWin('" + sUrl + "'); return false;\"";

        String sLink =
        	UtilBean.getSubmitButtonJS(
            ctx,
            "<b><u>" + " Page Profile " + "</u></b>", 
            sOnClick, 
            false,
            null
          );
          
        // Popup failures are logged inside their own try, so the perf data is still committed.
        out.println(UtilBean.showResult(ctx, "Profile info for " + nPerfProfileId + " ready at " + sLink));
      }
    }

    catch (Throwable t)
    {
      Logger.getLogger("jsp.footer").error("Could not display popup", t);
    }

    // Any failure in the dump or the commit rolls back and is logged; the finally block cleans up
    // the database context in every case.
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

  // Pairs with the register call at the start of the page.
  FuzaoThread.unregisterThread();
}

  // A forward URL may have been set during page processing; the page output is then discarded and
  // the request goes to that URL.
  if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
          StringBuffer buff = new StringBuffer("");
          StringBuffer sbOut = new StringBuffer("");
          String paramValue = "";
          String paramName = "";
          HashMap params = ctx.getGUIContext().getJSPForwardParams();
          if(params != null && params.size() > 0) {
                  int index = 0;
                  Iterator iterator = params.entrySet().iterator();
                  Map.Entry row = null;

                  while(iterator.hasNext()) {
                          row = (Map.Entry)iterator.next();
                          paramName = (String)row.getKey();
                          paramValue = (String)row.getValue();
                          // The first parameter starts with "?" and each later one with "&"; for
                          // example {a=1, b=2} gives "?a=1&b=2", in the map's iteration order.
                          if (index == 0) {
                                  buff.append("?"+paramName+"="+paramValue+"");
                          }else {
                                  buff.append("&"+paramName+"="+paramValue+"");
                          }
                  index ++;
                  }
          }
          sbOut.append(ctx.getGUIContext().getJSPForwardURL());
          // The query is encoded as UTF-8 and its bytes are reread as ISO-8859-1 characters, so
          // each non-ASCII character becomes several single-byte characters; for example "é"
          // becomes two.
          sbOut.append(new String(buff.toString().getBytes("UTF-8"),"ISO8859-1"));
          // Cleared so the session-scoped context doesn't forward again on the next request.
          ctx.getGUIContext().setJSPForwardURL(null);
  // Discarding the page output needs the 8192-character buffer not yet flushed; if it has been,
  // clear() throws IOException, which the outer catch hands to the page exception handler.
  out.clear();
  pageContext.forward(sbOut.toString());
 
  return;
  }

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
}
catch (Throwable t)
{
  // SkipPageException ends the page quietly; any other throwable goes to the container's page
  // exception handling.
  if (!(t instanceof SkipPageException))
  {
    // Pops nested body writers until out is back to the page's original writer, then releases the
    // tag chain before handling the exception.
    while ( out != null && out != _jspx_out )
      out = pageContext.popBody();
    _releaseTags(_jspx_parent);
    pageContext.handlePageException(t);
  }
}

  }
}
