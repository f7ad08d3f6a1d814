/*
 * Serves the main frame page of the application. It resolves the session's AustinContext and sends
 * users without a valid security context to the login page. Otherwise it writes an HTML shell with
 * a banner, a menu bar built in JavaScript and an iframe for the content area. Static markup lives
 * in string constants with pre-encoded byte copies, written through writeText, and localized
 * labels, URLs and menu script are printed between them. Menu buttons come from top menus filtered
 * by hasPageAccess and expanded by renderSubmenus, plus a button for application scripts allowed
 * by the user's roles. After the page body, a finally block closes the perf log, commits or rolls
 * back the DB context and unregisters the thread, and then any pending forward stored on the GUI
 * context is carried out.
 */
package jsp_servlet._utils;

import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMap;
import com.ibm.ccd.common.gendb.GenSecRsmRoleToScriptMapTable;
import com.ibm.ccd.common.interpreter.util.ScriptManager;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.SubMenu2;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.widgets.ToggleAttributeOptionsWidget;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Page servlet for the main frame; implementing StaleIndicator lets the container ask _isStale
 * whether the page or its included files have changed since this class was built.
 */
public final class __ccdMain extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Starts true and is cleared only by _getBytes when the ISO-8859-1 charset is unsupported; once
   * false, writeText prints every block as a string and never touches the byte arrays, which are
   * then null.
   */
  private static boolean _willBeEncoded = true;
  /**
   * Charset for every __blockNBytes array and the fallback request encoding for the login forward;
   * it matches the charset in the Content-Type header set in _jspService, so the byte path is
   * normally taken.
   */
  private static final java.lang.String _originalEncoding = "ISO-8859-1";
  private static final java.lang.String __block0 = "\n\n";
  /**
   * Each __blockN string is paired with its bytes from _getBytes, and writeText is always given a
   * matching pair so either form produces the same text.
   */
  private static final byte[] __block0Bytes = _getBytes(__block0);
  private static final java.lang.String __block1 = "\n";
  private static final byte[] __block1Bytes = _getBytes(__block1);
  private static final java.lang.String __block2 = "\n\n";
  private static final byte[] __block2Bytes = _getBytes(__block2);
  private static final java.lang.String __block3 = "\n\n\n";
  private static final byte[] __block3Bytes = _getBytes(__block3);
  private static final java.lang.String __block4 = "\n<html ";
  private static final byte[] __block4Bytes = _getBytes(__block4);
  private static final java.lang.String __block5 = " dir=\"RTL\" ";
  private static final byte[] __block5Bytes = _getBytes(__block5);
  private static final java.lang.String __block6 = ">\n";
  private static final byte[] __block6Bytes = _getBytes(__block6);
  private static final java.lang.String __block7 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/editors/calendar_include.jsp\"></script>\n\n<script src=\"/js/includefiles/utils/ccdMain_jsp_include.jsp\"></script>\n\n<!--referesh js include files -->\n<!-- the scenario is that user changes its locale, but the js include files are still cached.-->\n";
  private static final byte[] __block7Bytes = _getBytes(__block7);
  private static final java.lang.String __block8 = "\n<script src=\"/js/includefiles/ccd_content/ctg_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_perf/adm_perf_profile_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/ctg_left_nav_pane_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/data_entry_exit_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_report/report_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_element/subspec_popup_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/utils/expression_editor_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/cat_add_mod_item_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/inheritance_rule_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_workflow/collaboration_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_workflow/add_next_steps_for_wfl_exit_values_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/select_spec_attrib_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/cat_full_aggregate_search_criteria_widget_jsp_include_include.jsp\"></script>\n";
  private static final byte[] __block8Bytes = _getBytes(__block8);
  private static final java.lang.String __block9 = "\n<script src=\"/js/includefiles/administration/adm_db_query_detail_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/cat_full_search_criteria_widget_jsp_include_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_element/attribute_group_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n<script src=\"/js/includefiles/utils/configure_table_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_element/attribute_group_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_customization/customize_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_workflow/select_approvers_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/select_mkt_category_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/spec_map_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_workflow/select_attr_groups_for_wfl_step_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_content/organizationpicker_js_include.jsp\"></script>\n<script src=\"/js/includefiles/ccd_workflow/workflow_console_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/js/rightpane_jsp_include.jsp\"></script>\n\n";
  private static final byte[] __block9Bytes = _getBytes(__block9);
  /**
   * Ends inside a single-quoted JavaScript literal assigned to parent.document.title; the
   * localized product title printed between this block and __block11 becomes the window title.
   */
  private static final java.lang.String __block10 = "\n\n\n\n<script>\n    parent.document.title = '";
  private static final byte[] __block10Bytes = _getBytes(__block10);
  private static final java.lang.String __block11 = "';\n</script>\n\n\n";
  private static final byte[] __block11Bytes = _getBytes(__block11);
  private static final java.lang.String __block12 = "\n\n<html ";
  private static final byte[] __block12Bytes = _getBytes(__block12);
  /**
   * Ends inside the meta charset attribute; Const.CHARSET_VALUE is printed between this block and
   * __block14.
   */
  private static final java.lang.String __block13 = ">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] __block13Bytes = _getBytes(__block13);
  private static final java.lang.String __block14 = "\">\n\n\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/rightpane.jsp\"></script>\n<script type=\"text/javascript\" src=\"/js/controller.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<style>\n body {\n     border: 0;\n     margin: 0;\n     overflow: hidden;\n     background: ButtonFace;\n}\n</style>\n</head>\n";
  private static final byte[] __block14Bytes = _getBytes(__block14);
  /**
   * Chosen instead of __block16 when the user has hidden the left pane, so the pane collapses as
   * soon as the body loads.
   */
  private static final java.lang.String __block15 = "\n          <body onLoad=\"hideLeftNavPane()\">\n          ";
  private static final byte[] __block15Bytes = _getBytes(__block15);
  private static final java.lang.String __block16 = "\n          <body>\n          ";
  private static final byte[] __block16Bytes = _getBytes(__block16);
  /**
   * Opens the 30-pixel banner table; the three printed images fill its 160-, 582- and 83-pixel
   * cells in order, with a stretching blank cell between the first two.
   */
  private static final java.lang.String __block17 = "\n<table width=\"100%\" height=\"36\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n  <tr>\n     <td width=\"100%\">\n\n<table width=\"100%\" height=\"30\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n     <td width=\"160\" bgcolor=\"#000000\">";
  private static final byte[] __block17Bytes = _getBytes(__block17);
  private static final java.lang.String __block18 = "</td>\n     <td width=\"100%\" bgcolor=\"#000000\">&nbsp;</td>\n     <td width=\"582\" bgcolor=\"#000000\">";
  private static final byte[] __block18Bytes = _getBytes(__block18);
  private static final java.lang.String __block19 = "</td>\n     <td width=\"83\" bgcolor=\"#000000\">";
  private static final byte[] __block19Bytes = _getBytes(__block19);
  /**
   * Ends inside the action attribute of sign_out_form; the sign-out page URL printed after it
   * completes the attribute.
   */
  private static final java.lang.String __block20 = "</td>\n  </tr>\n</table>\n\n    </td>\n  </tr>\n<form id=sign_out_form action=\"";
  private static final byte[] __block20Bytes = _getBytes(__block20);
  /**
   * Hooks submitSignout to window.onbeforeunload, so leaving or closing the frame submits the
   * sign-out form when the unload event has a return value; trigoReload detaches that handler
   * first so a reload does not sign out.
   */
  private static final java.lang.String __block21 = "\"></form>\n</table>\n\n<script>\nwindow.onbeforeunload =  submitSignout;\ndocument.body.onclick=null;\n\nfunction trigoReload()\n{\n    var handler = window.onbeforeunload;\n    window.onbeforeunload = null;\n    window.location.reload();\n";
  private static final byte[] __block21Bytes = _getBytes(__block21);
  private static final java.lang.String __block22 = "\n}\n\nfunction submitSignout()\n{\n   if(window.event.returnValue)\n        {\n                document.forms[\"sign_out_form\"].submit();\n        }\n}\n\nfunction showSplashScreen()\n{\n    var splashWidth = 516;\n    var splashHeight = 441;\n    var splashX = (document.body.clientWidth/2)-(splashWidth/2);\n    var splashY = (document.body.clientHeight/2)-(splashHeight/2);\n\n    splashWin = window.createPopup();\n    splashWinDoc = splashWin.document;\n\n";
  private static final byte[] __block22Bytes = _getBytes(__block22);
  /**
   * Ends inside the img src of the splash popup; the locale-specific splash path is printed here.
   */
  private static final java.lang.String __block23 = "\n\n    var splashString=\"\"+\n                     \"<html>\\n\"+\n                     \"<head>\\n\"+\n                     \"</head>\\n\"+\n                     \"<body marginwidth=0 marginheight=0 leftmargin=0 topmargin=0 rightmargin=0 bottommargin=0 scroll=no bgcolor='#ffffff' text='#000000'>\\n\"+\n                     \"\\n\"+\n                     \"<table border='0' width='516' height='441' cellspacing='0' cellpadding='0'>\\n\"+\n                     \"  <tr height='441'>\\n\"+\n                     \"    <td valign='top'><img border=0 src='";
  private static final byte[] __block23Bytes = _getBytes(__block23);
  /**
   * Ends inside the single-quoted versionString literal used by showPageInfo; the HTML-escaped
   * version text is printed here.
   */
  private static final java.lang.String __block24 = "' width=516 height=442 border=516></td>\\n\"+\n                     \"  </tr>\\n\"+\n                     \"</table>\\n\"+\n                     \"</body>\\n\"+\n                     \"</html>\\n\";\n\n    splashWinDoc.open('text/html', 'replace');\n    splashWinDoc.write(splashString);\n    splashWinDoc.close();\n\n    splashWinBody = splashWinDoc.body;\n    splashWinBody.style.backgroundColor = '#ffffff';\n    splashWinBody.style.border = '0px solid #000000';\n    splashWin.show(splashX, splashY, splashWidth, splashHeight, document.body);\n}\n\nshowSplashScreen();\n\n// i18n_begin by Robin, Jul 1, 2004\nfunction showPageInfo()\n{\n        var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    { \n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {   \n                var versionString = '";
  private static final byte[] __block24Bytes = _getBytes(__block24);
  private static final java.lang.String __block25 = "';\n            id = contentframe.rightframe.window.document.getElementById(\"pageId\");\n            str = contentframe.rightframe.window.document.getElementById(\"pageStr\");\n            alert(\"";
  private static final byte[] __block25Bytes = _getBytes(__block25);
  private static final java.lang.String __block26 = "\" + versionString + \"\\n\\n\" + \"";
  private static final byte[] __block26Bytes = _getBytes(__block26);
  /**
   * Ends inside the page_to_submit_to literal; onToggle sends the checkbox state to the user
   * settings page printed here, as property HIDE_LEFT_NAV_PANE, without reloading.
   */
  private static final java.lang.String __block27 = " \" + str.value + \" (#\" + id.value + \")\");\n        }\n    }\n}\n// i18n_end\n\n// right pane menu item\n// right pane menu item\n\n// Replaced because of WebFx updates\n//function RPMI(text, url, sIconSrc, oSubMenu)\n//{\n//    this.text = text;\n//    this.url = url;\n//    this.icon = sIconSrc;\n//    this.subMenu = oSubMenu;\n//}\n\n//RPMI.prototype = new MenuItem('', function () {\n//    openInRightPane(this.url);\n//});\n\nfunction hideLeftNavPane()\n{\n    // alert(\"called hideLeftNavPane\");\n    var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n            var contentframeset = contentframe.document.getElementById(\"topframeset\");\n            if (contentframeset != null)\n            {\n                left_frame_col = contentframeset.cols;\n                contentframeset.cols = \"0,*\";\n            }\n        }\n\n    }\n}\n\nfunction showLeftNavPane()\n{\n    var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n            var contentframeset = contentframe.document.getElementById(\"topframeset\");\n            if (contentframeset != null)\n            {\n                contentframeset.cols = left_frame_col;\n            }\n        }\n\n    }\n}\n\nfunction onToggle()\n{\n    if (!this.checked)\n    {\n        showLeftNavPane();\n    }\n    else\n    {\n        hideLeftNavPane();\n    }\n\n    var server = XmlHttp.create();\n    var page_to_submit_to = \"";
  private static final byte[] __block27Bytes = _getBytes(__block27);
  /**
   * Ends inside loadMenus just after mb and ms are created, so every menu button the server prints
   * before __block29 runs in that scope and can use both.
   */
  private static final java.lang.String __block28 = "\";\n    var query_string = \"?doit=submit_just_one&property_to_submit=HIDE_LEFT_NAV_PANE&property_to_submit_value=\" + this.checked;\n    server.Open(\"GET\", page_to_submit_to + query_string, true);\n    server.send();\n}\n\nfunction exitApp()\n{\n    var w = getFrame(\"rightframe\").window;\n    var fct = w.document.body.onbeforeunload;\n    var res = true;\n    if(fct) // check_unsaved in data_entry_exit.js is the function to call\n    {\n        res = fct();\n    }\n\n    if (res != false)\n    {\n        w.document.body.onbeforeunload = null;\n        top.parent.opener=top;\n        top.parent.window.close();\n    }\n}\n\n</script>\n\n<script>\nfunction loadMenus(){\n\ncontroller = new Controller();\n\nvar agt = navigator.userAgent.toLowerCase();\n\nif (agt.indexOf(\"xp\") != -1)\n{\n    Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n}\nelse\n{\n    Menu.prototype.cssFile = \"/menu4/skins/winclassic.css\";\n}\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n\nvar mb = new MenuBar();\nvar ms = new MenuSeparator();\n\n";
  private static final byte[] __block28Bytes = _getBytes(__block28);
  private static final java.lang.String __block29 = "\n\nvar menuButton = new MenuButton('";
  private static final byte[] __block29Bytes = _getBytes(__block29);
  /**
   * The checkbox label and then the raw boolean hide flag are printed between this block,
   * __block31 and __block32, giving CheckBoxMenuItem its text and initial checked state.
   */
  private static final java.lang.String __block30 = "', (function() {\n    var menu = new Menu();\n    var menuItem = new CheckBoxMenuItem('";
  private static final byte[] __block30Bytes = _getBytes(__block30);
  private static final java.lang.String __block31 = "', ";
  private static final byte[] __block31Bytes = _getBytes(__block31);
  private static final java.lang.String __block32 = ", onToggle);\n    menu.add(menuItem);\n    var menuItem = new MenuItem();\n    menu.add(ms);\n    var menuItem = new MenuItem(\"";
  private static final byte[] __block32Bytes = _getBytes(__block32);
  private static final java.lang.String __block33 = "\", '/site_map.jsp', '../images/menu/menu_navigation_map.gif');\n    menuItem.target='rightframe';\n    menu.add(menuItem);\n    return menu;\n})()\n);\nmb.add(menuButton);\n\n";
  private static final byte[] __block33Bytes = _getBytes(__block33);
  private static final java.lang.String __block34 = "\n\n    var menuButton = new MenuButton('";
  private static final byte[] __block34Bytes = _getBytes(__block34);
  private static final java.lang.String __block35 = "', (function() {\n    var menu = new Menu();\n    // i18n_begin by Robin, Jul 17, 2004\n    var menuItem = new MenuItem(CCDMAIN.MENU_HELP_JS,  '../help/help_intro.jsp', '../images/menu/menu_help.gif');\n    // i18n_end\n    menu.add(menuItem);\n    // i18n_begin by Robin, Jul 17, 2004\n    // var menuItem = new MenuItem(CCDMAIN.MENU_RELEASE_NOTES_JS, '../help/help_release_notes.jsp', '../images/menu/menu_release_notes.gif');\n    // i18n_end\n    // menuItem.target='rightframe';\n    // menu.add(menuItem);\n    // var menuItem = new MenuItem(\"< %=jsStringSupport % >\", 'mailto:support@helpdesk.example', '../images/menu/menu_email_support.gif'); \n    // menu.add(menuItem);\n    var menuItem = new MenuItem();\n    menu.add(ms);\n    var menuItem = new MenuItem('";
  private static final byte[] __block35Bytes = _getBytes(__block35);
  private static final java.lang.String __block36 = "', showSplashScreen);\n    menu.add(menuItem);\n        // i18n_begin by Robin, Jul 1, 2004\n        var menuItem = new MenuItem(\"";
  private static final byte[] __block36Bytes = _getBytes(__block36);
  /**
   * Closes and calls loadMenus, then adds the content iframe; its onload hides the splash popup
   * opened earlier and resets the body click handler.
   */
  private static final java.lang.String __block37 = "\", showPageInfo);\n    menu.add(menuItem);\n    // i18n_end\n    return menu;\n})()\n);\nmb.add(menuButton);\n\nmb.write();\n\n}\n\nloadMenus();\n</script>\n\n<IFRAME name=contentmain id=\"content_main\" application=yes scrolling=no frameborder=\"0\"  style='height:expression(document.body.clientHeight-60);' width=100% src='/ccd_content/ccd_enterprise.jsp' topmargin=0 leftmargin=0 rightmargin=0 bottommargin=0 marginheight=0 marginwidth=0 style='border-right:0' onload=\"document.body.onclick=''; splashWin.hide();\">\n</IFRAME>\n\n</body>\n</html>\n\n\n";
  private static final byte[] __block37Bytes = _getBytes(__block37);

  /**
   * Walks from the given tag up through its parents, calling release on each classic Tag and only
   * stepping past SimpleTags, which have no release method.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t)
  {
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag ti = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before release is called because release may clear the tag's state,
        // including its parent link.
        t = ti.getParent();
        try {
          ti.release();
        } catch (java.lang.Exception e) {
          // ignored intentionally
        }
      } else {
        // Any JspTag that is not a classic Tag is cast to SimpleTag here, so the walk assumes
        // those are the only two kinds.
        javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) t;
        t = st.getParent();
      }
    }
  }

  /**
   * Delegates to _staticIsStale, passing the servlet context cast to the container's StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Asks the checker about the page and its two included files in turn, each with its recorded
   * timestamp, and returns true at the first one reported stale; false only when none are.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker __sc) {
    if (__sc.isResourceStale("/utils/ccdMain.jsp",1196976836000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (__sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if (__sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * Writes the pre-encoded bytes when encoding is on and the response still uses a
   * Latin-1-compatible charset; otherwise it prints the string and lets the writer encode it. With
   * a UTF-8 response charset, hasEncodingChanged is true, so out.print is used.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, java.lang.String s, byte[] bytes) throws java.io.IOException {
    if (_willBeEncoded && !hasEncodingChanged(response)) {
      // The cast assumes the page writer is the container's ByteWriter, which holds only on this
      // byte path.
      weblogic.servlet.jsp.ByteWriter bw = (weblogic.servlet.jsp.ByteWriter) out;
      bw.write(bytes, s);
    } else {
        out.print(s);
    }
  }

  /**
   * Returns false only for four charset names that encode these blocks exactly as ISO-8859-1 does;
   * any other name, and a null encoding, returns true, since every equals call fails on null.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    java.lang.String pageEncoding = response.getCharacterEncoding();
    if (("ISO-8859-1".equals(pageEncoding)) ||
             ("Cp1252".equals(pageEncoding)) ||
             ("ISO8859_1".equals(pageEncoding)) ||
             ("ASCII".equals(pageEncoding))) {
      return false;
    } else if (("ISO-8859-1".equals(pageEncoding))) {
      return false;
    }
    return true;
  }

  /**
   * On an unsupported charset it clears _willBeEncoded and returns null; writeText checks that
   * flag first, so the null arrays are never written.
   */
  private static byte[] _getBytes(java.lang.String s) {
    try {
      return s.getBytes(_originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      _willBeEncoded = false;
    }
    return null;
  }


/**
 * Page object id this page runs as; it keys the perf log entry, the thread registration URL, the
 * view access check and the current submenu stored on the GUI context.
 */
static int subMenu = ResourceList.PAGE_OBJ_MENU_RIGHT_PANE;

static private JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

/**
 * Checks view access to a top-level menu through an action named PAGE_OBJ_ plus the menu id plus
 * __view; for an id ABC that is PAGE_OBJ_ABC__view. The home-tab id is allowed without a lookup,
 * and any exception is printed and treated as no access.
 */
public static boolean hasPageAccess(AustinContext actx, TopMenu2 topMenu)
{
    String pageName = "PAGE_OBJ_" + topMenu.getId() + "__view";
    boolean access;

    try
    {
        if (topMenu.getId().equals("DEFAULT_LAYOUT_HOME_TAB"))
        {
            access = true;
        }
        else
        {
            access = actx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(pageName));
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        access = false;
    }

    return access;
}

/**
 * Checks view access to a submenu whose id already carries its page prefix, so only __view is
 * appended. Sign-out is allowed without a lookup, and any exception gives false.
 */
public static boolean hasPageAccess(AustinContext actx, SubMenu2 subMenu)
{
    String pageName = subMenu.getId() + "__view";
    boolean access;

    // Pages flagged Austin-only are denied outright unless the security context's company id is 1,
    // before any action lookup is done.
    if (actx.getPageAustinOnlyFlag(subMenu.getId()) && actx.getSecurityContext().getCompanyId() != 1)
    {
        access = false;
    }
    else
    {
        try
        {
            if (subMenu.getId().equals("PAGE_OBJ_SIGN_OUT"))
            {
                access = true;
            }
            else
            {
                access = actx.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(pageName));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            access = false;
        }
    }

    return access;
}

/**
 * Builds a JavaScript fragment of the form ", (function () { var menu = new Menu(); ...; return
 * menu; })()" for the visible submenus of topMenu. The caller appends it as the extra argument of
 * a MenuButton or MenuItem. It returns an empty string when no submenu qualifies, and callers use
 * that to drop the entry. parent is the menu one level up and is never expanded again.
 */
private static String renderSubmenus(AustinContext actx, TopMenu2 topMenu, TopMenu2 parent) throws Exception
{
    // Initial capacity only; the buffer grows as items are appended.
    StringBuffer sb = new StringBuffer(500);
    boolean opened = false;
    Vector v = topMenu.getSubMenus();

    // On recursive calls the loop runs over a copy of the submenu list rather than the menu's own
    // Vector.
    if (parent != null)
    {
        Vector v2 = new Vector(v.size() + 1);
        v2.addAll(v);
        v = v2;
    }

    for (Iterator it = v.iterator(); it.hasNext();)
    {
        SubMenu2 subMenu = (SubMenu2) it.next();

        // A submenu is listed only when its page add flag is set and hasPageAccess allows it;
        // hidden entries also leave no separator or nested menu.
        if (actx.getPageAddFlag(subMenu.getPageId()) && hasPageAccess(actx, subMenu))
        {
            // The wrapper is opened lazily at the first qualifying item, so a menu with no visible
            // items produces an empty string rather than an empty Menu.
            if (!opened)
            {
                sb.append(", (function () {\n");
                sb.append("var menu = new Menu();\n");
                opened = true;
            }

            // An item gets a nested menu when it is not the parent, has children and its page show
            // flag is set. The recursive call passes this SubMenu2 as a TopMenu2 and topMenu as
            // its parent, one level deeper per call.
            if (subMenu != parent && subMenu.getSubMenus() != null && subMenu.getSubMenus().size() > 0 && subMenu.getPage().getShowFlag())
            {
                // The label is escaped for a single-quoted JavaScript literal. The recursive
                // fragment is appended before the closing parenthesis, so the nested menu becomes
                // a fourth MenuItem argument, or nothing if the recursion returns an empty string.
                sb.append("var menuItem = new MenuItem('" + StringUtils.escapeForJS(subMenu.getMainPageName(actx)) + "', '" + actx.getPageURL(subMenu.getPageId()) + "', ''");
                sb.append(renderSubmenus(actx, subMenu, topMenu).toString());
                sb.append(");\n");
                sb.append("menuItem.target='rightframe';\n");
                sb.append("menu.add(menuItem);\n");
            }
            else
            {
                sb.append("var menuItem = new MenuItem('" + StringUtils.escapeForJS(subMenu.getMainPageName(actx)) + "', '" + actx.getPageURL(subMenu.getPageId()) + "', '');\n");
                sb.append("menuItem.target='rightframe';\n");
                sb.append("menu.add(menuItem);\n");

                // After the sign-out item a separator and an Exit item are added; Exit calls
                // exitApp from __block28, which asks the right frame's unload check before closing
                // the window.
                if (subMenu.getPageId() == ResourceList.PAGE_OBJ_SIGN_OUT)
                {
                    sb.append("    var menuItem = new MenuItem();\n");
                    sb.append("    menu.add(ms);\n");
                    sb.append("    var menuItem = new MenuItem('" + actx.getMessage(ResourceList.GENERAL_INFO_EXIT) + "', exitApp,'" + "../images/menu/menu_exit_app.gif" + "');\n");
                    sb.append("    menu.add(menuItem);\n");
                    sb.append("\n");
                }
            }
        }
    }

    // Only an opened wrapper is closed, which keeps the fragment balanced.
    if (opened)
    {
        sb.append("return menu;\n");
        sb.append("})()\n");
    }

    return sb.toString();
}

/**
 * Retrieve the custom banner given by the "custom_banner" setting.
 * If the specified banner does not exist, return the default banner.
 * If no custom banner is specified, return the default banner.
 */
private static String getBannerGraphic(AustinContext actx) {
    // Empty or whitespace-only settings count as unset. The default image is requested at 582 by
    // 30 pixels to fill the 582-pixel banner cell, and a custom file is scaled only by height to
    // 30.
    String banner = "";
    String file = Configuration.getValue("custom_banner", "");
    if (file != null && file.trim().length() > 0) {
        // A null path means no such file was found, which also falls back to the default image.
        String bannerFile = SvcUtils.getFilePathAndNameInImagesMenuDir(file);
        if (bannerFile != null) {
            banner = "<img border=0 src=\"" + bannerFile + "\" height=30>";
        } else {
            banner = actx.getImageString(ResourceList.COMMON_IMAGE_MENU_BANNER_GRAPHIC, 582, 30, 0);
        }
    } else {
        banner = actx.getImageString(ResourceList.COMMON_IMAGE_MENU_BANNER_GRAPHIC, 582, 30, 0);
    }
    return banner;
}


  /**
   * Writes the main frame page for one request. Before any dynamic output it resolves the session
   * context and checks login, and an invalid login forwards to the login page and returns at once.
   * Otherwise it renders the shell and menus inside a try whose finally closes per-page resources,
   * and then carries out any pending forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.Tag __parent = null;
    javax.servlet.jsp.PageContext pageContext = null;
    __ccdMain _jsp = this;

    JspFactory _factory = JspFactory.getDefaultFactory();
    // The page uses the session, an 8192-byte buffer and autoflush. The later out.clear calls
    // before a forward discard only what is still in this buffer.
    pageContext = _factory.getPageContext(this, request, response, null, true, 8192, true);
    // Declaring ISO-8859-1 keeps the response charset in step with the byte blocks, so
    // hasEncodingChanged is false and writeText writes bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter __originalOut = out;
    // Creates a session when there is none, because the AustinContext for this user is kept there
    // under the key ctx.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {

      writeText(response,out,__block0,__block0Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block2,__block2Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block1,__block1Bytes);
      writeText(response,out,__block2,__block2Bytes);
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);

writeText(response,out,__block2,__block2Bytes);
writeText(response,out,__block3,__block3Bytes);

     // the context is kept in the session
     AustinContext actx=null;
     // Locking the session object makes the check and the creation one step, so two concurrent
     // requests holding the same session object do not each store a fresh context and lose one.
     synchronized (session)
     {
           actx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if(actx==null)
            {
                actx = new AustinContext ();
                pageContext.setAttribute("ctx", actx, PageContext.SESSION_SCOPE);
            }
     }
writeText(response,out,__block4,__block4Bytes);
// For bidi locales dir="RTL" is added to the html tag; the same check is repeated for the second
// html tag further down.
if(LocaleUtils.isBidiRegion(actx.getLocaleContext().getLocale()))
{
writeText(response,out,__block5,__block5Bytes);
}
writeText(response,out,__block6,__block6Bytes);

      // Request parameters and the request URI are read from this FuzaoRequest wrapper from here
      // on.
      HttpServletRequest frequest = new FuzaoRequest(request);


      // Set once and never cleared here, so only the PERF_POPUP session entry decides whether the
      // profile popup is shown.
      boolean showPerfPopup = true;
      // this is for login using trigo_login command
      String jsLogin = StringUtils.checkString(frequest.getParameter("trigo_login"), null);
      // Only a request carrying trigo_login initializes the context from the request; without it a
      // session that never logged in stays invalid.
      if (null != jsLogin) {
          // initialize the actx from the request, otherwise, we cannot log in
          actx.initializeContextFromRequest(frequest);
      }

      // check security
      if (!actx.getSecurityContext().isValid()) {
          String return_uri=null;
          if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != jsLogin)
          {
              return_uri = frequest.getRequestURI() + "?" + frequest.getQueryString();
          }

          actx.getGUIContext().setJSPForwardURL(return_uri);
writeText(response,out,__block1,__block1Bytes);
// Clearing the buffer drops the markup written so far, so the login page's output starts on an
// empty response.
out.clear();
String __url = Tools.getURL(actx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
String[][] __params = new String[0][];
String __enc = frequest.getCharacterEncoding();
            if ( __enc == null )
              __enc = _originalEncoding;
            // __params is created empty just above, so the plain forward is the branch that runs.
            if (__params.length == 0)
              pageContext.forward(__url);
            else
              pageContext.forward(HttpParsing.makeURI(__url, __params, __enc));
          // Returning here skips the perf log and DB cleanup below, which are only set up after a
          // successful security check.
          return;
      }

      try {
          // Registering the thread and starting the perf entry are paired with the end and
          // unregisterThread calls in the finally block below, under the same page URL key.
          FuzaoThread.registerJSP(actx.getPageURL(subMenu));
          actx.getPerfLog().reset();
          actx.getPerfLog().begin("Page::" + actx.getPageURL(subMenu));

          // View access is checked through the action named after this page's id plus __view.
          int actionId = ObjectActionInfo.getObjectActionId(actx.getPageId(subMenu) + "__view");
          boolean bAccess = actx.getSecurityContext().hasAccess(actionId);
          // The enterprise page and any page ending in PANE or SERVER are granted view access
          // regardless of the lookup.
          if(ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")||
             ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view") ||    // access to left/right pane always allowed
             ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view"))
          {
              bAccess = true;
          }
          // True only when access is denied and the page is none of the exempt pages listed here,
          // such as no-privilege, sign-out, effective company, renderer and item workflow step.
          boolean noPrivilegeSubMenu = subMenu!=ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !bAccess && subMenu!=ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
          // The double negation reduces to: the page is Austin-only and the context is not Austin.
          boolean austinOnlySubMenu =  !(!(actx.getPageAustinOnlyFlag(subMenu) && !actx.isAustin()));
          // Pages whose id starts with HELP_ are exempt. A failed check marks the context invalid
          // instead of stopping, so the rest of this response is still rendered.
          if ( (noPrivilegeSubMenu || austinOnlySubMenu) && actx.getPageId(subMenu).indexOf("HELP_") != 0)
          {
              actx.setValid(false);
          }

          // Records this page as the current submenu on the GUI context.
          actx.getGUIContext().setCurrentSubMenu(subMenu);

          int cid = actx.getCompanyId();

writeText(response,out,__block2,__block2Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block7,__block7Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block8,__block8Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block9,__block9Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block3,__block3Bytes);
writeText(response,out,__block10,__block10Bytes);
out.print( actx.getMessage(ResourceList.ADMINISTRATION_INFO_WPC_TITLE) );
writeText(response,out,__block11,__block11Bytes);



      // Reads the user's hide-left-pane setting with default false; it selects the body tag below
      // and sets the initial state of the Window menu checkbox.
      boolean bHideLeftNavPane = StringUtils.checkBoolean(actx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_LEFT_NAV_PANE_ENUM.db,"DEFAULT_INSTANCE"),false);

    writeText(response,out,__block12,__block12Bytes);
    if(LocaleUtils.isBidiRegion(actx.getLocaleContext().getLocale()))
    {
    writeText(response,out,__block5,__block5Bytes);
    }
    writeText(response,out,__block13,__block13Bytes);
    out.print( Const.CHARSET_VALUE );
    writeText(response,out,__block14,__block14Bytes);
    if (bHideLeftNavPane) {
    writeText(response,out,__block15,__block15Bytes);
    } else {
    writeText(response,out,__block16,__block16Bytes);
    }

    writeText(response,out,__block17,__block17Bytes);
    out.print(actx.getImageString(ResourceList.COMMON_IMAGE_MENU_BANNER_LOGO, 160, 30, 0).toString());
    writeText(response,out,__block18,__block18Bytes);
    out.print(getBannerGraphic(actx));
    writeText(response,out,__block19,__block19Bytes);
    out.print(actx.getImageString(ResourceList.COMMON_IMAGE_MENU_BANNER_IBM, 83, 30, 0).toString());
    writeText(response,out,__block20,__block20Bytes);
    out.print( Tools.getURL(actx, ResourceList.PAGE_OBJ_SIGN_OUT) );
    writeText(response,out,__block21,__block21Bytes);
    
    // Each load of the main frame clears the toggle-widget state kept for this user id.
    ToggleAttributeOptionsWidget.clearStateByUserId(actx.getSecurityContext().getUserId());

    writeText(response,out,__block22,__block22Bytes);
    // A locale string such as xx_YY accepted by isG1Languages gives
    // /images/menu/WPC-splash_xx_YY.jpg; any other falls back to the en_US image.
    String locale = actx.getLocaleContext().getLocale().toString();
    if (!LocaleUtils.isG1Languages(locale)) {
        locale = "en_US";
    }
    String sSplash = "/images/menu/WPC-splash_" + locale + ".jpg";
    writeText(response,out,__block23,__block23Bytes);
    out.print( sSplash );
    writeText(response,out,__block24,__block24Bytes);
    // The version text is HTML-escaped before it is placed in the JavaScript literal opened by
    // __block24.
    out.print(StringUtils.escapeForHTML("5.3.2-FP005#08 "+StringUtils.checkString(Configuration.getValue("version_info"))));
    writeText(response,out,__block25,__block25Bytes);
    out.print( actx.getMessage(ResourceList.GENERAL_INFO_FULL_VERSION) );
    writeText(response,out,__block26,__block26Bytes);
    out.print( actx.getMessage(ResourceList.GENERAL_INFO_PAGEID) );
    writeText(response,out,__block27,__block27Bytes);
    out.print( Tools.getURL(actx, ResourceList.PAGE_OBJ_USER_SETTINGS) );
    writeText(response,out,__block28,__block28Bytes);

      // Output from here lands inside loadMenus. A top menu gets a button only when hasPageAccess
      // allows it and renderSubmenus returns text, so a menu whose submenus are all hidden yields
      // an empty string and no button.
      ArrayList topMenus = actx.getTopMenus();
      String subMenuString;
      for (Iterator it = topMenus.iterator(); it.hasNext();) {
          TopMenu2 topMenu = (TopMenu2) it.next();

          if (hasPageAccess(actx, topMenu)) {
              subMenuString = renderSubmenus(actx, topMenu, null);

              // don't add it if it has no visible children
              if (null != subMenuString && 0 != subMenuString.length()) {
                  // The menu name is escaped for the single-quoted literal; subMenuString begins
                  // with a comma and supplies the button's menu argument.
                  out.println("var menuButton = new MenuButton('" + StringUtils.escapeForJS(topMenu.getName()) + "'" + subMenuString + ");\n");
                  out.println("mb.add(menuButton);\n");
              }
          }
      }

        // Every role of the user is scanned. A role with Admin__access makes all scripts visible,
        // and each other role adds the names of the scripts mapped to it. Duplicate names collapse
        // in the set.
        int currentLoggedUserId = actx.getSecurityContext().getUserId();
        int currentCompanyId = actx.getCompanyId();
        // If user is in this role, we will show all scripts.
        boolean isAdminRole = false;
        HashSet<String> hsRoleScriptName = new HashSet<String>();
        GenSecRolRole[] roles= actx.getSecurityContext().getRolesForUser(currentLoggedUserId, currentCompanyId);
        if (null != roles) {
            for (int r=0; r<roles.length; r++) {
                int roleId = roles[r].getRoleId();
                if (actx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access)) {
                    isAdminRole = true;
                } else {
                    // get all scripts bound to that role
                    GenSecRsmRoleToScriptMap[] scripts = GenSecRsmRoleToScriptMapTable.getByRoleId(actx, currentCompanyId, roleId);
                    if (null != scripts) {
                        for (int i=0; i<scripts.length; i++) {
                            hsRoleScriptName.add(scripts[i].getScriptName());
                        }
                    }
                }
            }
        }

        // Each row holds a script name at index 0 and its id at index 1, for scripts of the
        // application type.
        ScriptManager sm = new ScriptManager(actx);
        String[][] scripts = sm.getScriptNamesAndIds(ScriptTypeEnum.TRIGO_APP_ENUM);

        if (null != scripts && scripts.length>0) {
            // Rows are sorted by name with String.compareTo, so the menu lists scripts in
            // case-sensitive order.
            Arrays.sort(scripts, new StringArrayComparator());
            StringBuffer scriptAuthBuffer = new StringBuffer();
            boolean shouldShow = false;
            String scriptAuth = "" + actx.getMessage(ResourceList.GENERAL_INFO_TRIGO_APPS, null);
            for (int i = 0; i < scripts.length; i++) {
                // Scripts are matched to roles by name, not id; a non-admin user sees only scripts
                // whose names were collected from their roles.
                if (isAdminRole || hsRoleScriptName.contains(scripts[i][0])) {// other wise no permission to show the scripts
                    shouldShow = true;
                    // Each entry opens custom_page.jsp with the script id in the right frame.
                    scriptAuthBuffer.append("var menuItem = new MenuItem('" + StringUtils.escapeForJS(scripts[i][0]) + "', 'custom_page.jsp?script_id=" + scripts[i][1] + "', '');");
                    scriptAuthBuffer.append("menuItem.target='rightframe';");
                    scriptAuthBuffer.append("menu.add(menuItem);");
                }
            }
            // The scripts button is written only when at least one script passed the filter, so
            // users without matching roles see no empty menu.
            if (shouldShow) {
                out.println("var menuButton = new MenuButton('" + scriptAuth + "', (function() {");
                out.println("var menu = new Menu();");
                out.println(scriptAuthBuffer.toString());
                out.println("return menu;");
                out.println("})()");
                out.println(");");
                out.println("mb.add(menuButton);");
            }
        }

writeText(response,out,__block2,__block2Bytes);
// Localized labels for the Window and Help buttons; they are printed into the single- and
// double-quoted JavaScript literals left open by the blocks around them.
String window = "" + actx.getMessage(ResourceList.GENERAL_INFO_WINDOW, null);
String hideLeftNavPane = "" + actx.getMessage(ResourceList.GENERAL_INFO_HIDE_LEFT, null);
String siteMap = "" + actx.getMessage(ResourceList.GENERAL_INFO_NAV_MAP, null);
writeText(response,out,__block29,__block29Bytes);
out.print(window);
writeText(response,out,__block30,__block30Bytes);
out.print(hideLeftNavPane);
writeText(response,out,__block31,__block31Bytes);
// A Java boolean prints as true or false, which JavaScript reads directly as the checkbox's
// initial state.
out.print(bHideLeftNavPane);
writeText(response,out,__block32,__block32Bytes);
out.print(siteMap);
writeText(response,out,__block33,__block33Bytes);
String help = "" + actx.getMessage(ResourceList.GENERAL_INFO_HELP, null);
String aboutWPC = "" + actx.getMessage(ResourceList.GENERAL_INFO_ABOUT_TRIGO, null);
String pageVersion = "" + actx.getMessage(ResourceList.GENERAL_INFO_ABOUT_PAGE, null);
writeText(response,out,__block34,__block34Bytes);
out.print(help);
writeText(response,out,__block35,__block35Bytes);
out.print( aboutWPC );
writeText(response,out,__block36,__block36Bytes);
out.print( pageVersion );
writeText(response,out,__block37,__block37Bytes);
writeText(response,out,__block3,__block3Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block2,__block2Bytes);
writeText(response,out,__block1,__block1Bytes);

      }
      catch (Throwable t)
      {
          // Despite its name, errorInfo holds the user's locale setting, passed on so the static
          // error page can use it; an unset value becomes an empty string.
          String errorInfo = StringUtils.checkString(actx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
          // The default error output is a script that sends the top window to the static error
          // page, with the locale encoded as UTF-8 for the URL.
          String jsString =
              "<script language=\"JavaScript\">\n" +
              "top.document.location.href = \"" + Tools.getURL(actx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + java.net.URLEncoder.encode(errorInfo, "UTF-8") + "\"\n" +
              "</script>\n";

          try
          {
              // Only exceptions that are not AustinException are logged here.
              if(!(t instanceof AustinException))
              {
                  Logger.
                      getLogger("jsp.footer").
                      error("Not an AustinException", t);
              }
              // With exception_visible set to true and an Austin context, the stack trace is shown
              // through UtilBean.showError instead of the redirect script.
              if ("true".equals(Configuration.getValue("exception_visible", "")) && actx.isAustin())
              {
                  CharArrayWriter caw = new CharArrayWriter(1000);
                  PrintWriter pw = new PrintWriter(caw);
                  t.printStackTrace(pw);
                  jsString = UtilBean.showError(actx, caw.toString()) ;
                  pw.close();
              }
          }
          catch(Throwable t1)
          {
          }
          finally
          {
              // Runs even when logging or trace formatting fails, so the client gets either the
              // redirect script or the error display; failures inside this block are swallowed by
              // the empty catch.
              out.println( jsString );
          }
      }
      finally
      {

          try {

              // Page end
              actx.getDBContext().cleanUp();

              // Ends the perf entry begun before rendering, under the same page URL key.
              actx.getPerfLog().end("Page::" + actx.getPageURL(subMenu));

              // The DB context is switched to transactional use before the dump, so the profile
              // rows written by dump are committed or rolled back below as one unit.
              actx.getDBContext().useTransaction();
              // The returned sequence is the id of the stored profile, used in the analysis link
              // of the popup.
              int profileSequence = actx.getPerfLog().dump();

              try
              {
                  // A popup failure is logged and skipped, so it does not prevent the commit that
                  // follows.
                  if (null != actx.getSessionContext().getFromSession("PERF_POPUP") && showPerfPopup)
                  {
                      String sEditUrl = Tools.getURL(actx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileSequence;
                      String sButton = UtilBean.getSubmitButtonJS(actx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + sEditUrl + "'); return false;\"", false, null);
                      out.println(UtilBean.showResult(actx, "Profile info for " + profileSequence + " ready at " + sButton));
                  }
              }
              catch (Throwable t)
              {
                  Logger.
                          getLogger("jsp.footer").
                          error("Could not display popup", t);
              }

              actx.getDBContext().commit();
          }
          catch (Throwable t)
          {
              // Any failure in the perf or commit steps rolls the transaction back and is logged;
              // it is not passed on to the page.
              actx.getDBContext().rollback();
              t.printStackTrace();
              Logger.
                      getLogger("jsp.footer").
                      error("Performance: rollback", t);
          }
          finally
          {

              // Cleanup and unregistering run whether the commit succeeded or not, releasing DB
              // resources and the thread registration made before rendering.
              actx.getDBContext().cleanUp();

              FuzaoThread.unregisterThread();
          }
      }

      // if JSP forward is requested within the page, or after any action, do it now
      if (null != actx && null != actx.getGUIContext() && actx.getGUIContext().isJSPForwardSet())
      {
          StringBuffer params = new StringBuffer("");
          // Parameters are joined into a query string, the first with ? and the rest with &;
          // entries {a=1, b=2} give ?a=1&b=2, in HashMap iteration order rather than insertion
          // order.
          HashMap forwardParams = actx.getGUIContext().getJSPForwardParams();
          if (null != forwardParams && forwardParams.size() > 0)
          {
              int nCount = 0;
              Set entries = forwardParams.entrySet();
              Iterator it = entries.iterator();
              while ( it.hasNext() )
              {
                  Map.Entry entry = (Map.Entry) it.next();
                  String key = (String) entry.getKey();
                  String value = (String) entry.getValue();
                  if (nCount == 0)
                  {
                      params.append("?" + key + "=" + value + "");
                  }
                  else
                  {
                      params.append("&" + key + "=" + value + "");
                  }
                  nCount++;
              }
          }
          // The query's UTF-8 bytes are reread as ISO-8859-1 characters, so each non-ASCII
          // character becomes one character per UTF-8 byte; é becomes two characters.
          String url = actx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"), "ISO8859-1") ;
          // Clearing the stored forward URL before forwarding keeps the next request on this
          // context from repeating it.
          actx.getGUIContext().setJSPForwardURL(null);
          out.clear();
          pageContext.forward(url);
          return;
      }
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block1,__block1Bytes);
writeText(response,out,__block3,__block3Bytes);
writeText(response,out,__block1,__block1Bytes);
} catch( Throwable t ) {
// A SkipPageException ends the page quietly. Any other throwable first unwinds nested body writers
// back to the page's own writer and is then handed to the container's error page handling.
if (!(t instanceof SkipPageException)){
    while (out != null && out != __originalOut)
        out = pageContext.popBody();
    if (__parent != null)
        _releaseTags(__parent);
    pageContext.handlePageException( t );
}
}
}
/**
 * Orders script rows by their first element, the script name, using String.compareTo, so uppercase
 * names sort before lowercase ones.
 */
class StringArrayComparator
            implements Comparator
    {

        public int compare(Object o1, Object o2)
        {
        	String[] s1 = (String[])o1;
        	String[] s2 = (String[])o2;
            // Both arguments must be String arrays whose element 0 is set; other elements are
            // ignored.
            return s1[0].compareTo(s2[0]);
        }

        StringArrayComparator()
        {
        }
    }

}
