package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AlertEnum;
import com.ibm.ccd.common.enums.gen.AlertLevelEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Alerts;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscription;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscriptionTable;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescription;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescriptionTable;
import com.ibm.ccd.common.gendb.GenSecCmpCompanyTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.utils.http.HttpParsing;

/**
 * Page servlet whose whole response is produced by _jspService. Its static fields are fixed text
 * blocks shared by all requests; _encodedBytesOK is the only static that can change after class
 * load.
 */
public final class __alert_sub_detail extends JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Cleared only by _getBytes when ISO-8859-1 encoding fails during class initialisation. Once
   * false, _writeText prints the string form of every block for the rest of the class's life.
   */
  private static boolean _encodedBytesOK = true;
  /**
   * The charset every byte block is encoded in. It matches the Content-Type charset set in
   * _jspService and is the first name _hasEncodingChanged accepts as unchanged.
   */
  private static final String _originalEncoding = "ISO-8859-1";
  /**
   * Leading comment block written as the first output of every response, before any setup work.
   */
  private static final java.lang.String _wl_block0Text =
    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Traders\n- 5724-I68\n-\n- (C) Copyright Northwind Traders 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Traders.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each Text/Bytes pair holds the same content twice. The byte form is encoded once at class
   * load, so when the response encoding matches, _writeText can skip per-request character
   * encoding.
   */
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0Text);

  private static final java.lang.String _wl_block1Text =
    "\n";
  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1Text);

  private static final java.lang.String _wl_block2Text =
    "\n\n";
  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2Text);

  private static final java.lang.String _wl_block3Text =
    "\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3Text);

  private static final java.lang.String _wl_block4Text =
    "\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4Text);

  /**
   * Inserted inside the opening html tag only when the user's locale is a bidi region, which makes
   * the page render right to left.
   */
  private static final java.lang.String _wl_block5Text =
    " dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5Text);

  private static final java.lang.String _wl_block6Text =
    ">\n";
  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6Text);

  private static final java.lang.String _wl_block7Text =
    "<!-- \n-- Northwind Traders Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Traders 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Traders.\n-->\n";
  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7Text);

  private static final java.lang.String _wl_block8Text =
    "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8Text);

  private static final java.lang.String _wl_block9Text =
    "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9Text);

  /**
   * This block ends inside an opening td tag. bgStyle is printed between it and block 11, so the
   * optional font style lands on that popup table cell.
   */
  private static final java.lang.String _wl_block10Text =
    "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10Text);

  /**
   * Continues the popup script after the td attributes. The popup is first shown at zero size to
   * measure scrollWidth, then shown again at that measured width near the mouse offset.
   */
  private static final java.lang.String _wl_block11Text =
    " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11Text);

  private static final java.lang.String _wl_block12Text =
    "\n\n<html ";
  private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12Text);

  /**
   * The page title is printed between this block and block 14, and the charset value right after
   * block 14, so these blocks must stay in this order.
   */
  private static final java.lang.String _wl_block13Text =
    ">\n<head>\n<title>";
  private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13Text);

  private static final java.lang.String _wl_block14Text =
    "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14Text);

  private static final java.lang.String _wl_block15Text =
    "\">\n\n";
  private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15Text);

  private static final java.lang.String _wl_block16Text =
    "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16Text);

  private static final java.lang.String _wl_block17Text =
    "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17Text);

  /**
   * Blocks 18 to 28 form one session-timeout script. They are split at each point where a warning
   * time in milliseconds or the localized timeout message is printed, so each piece must be
   * followed by exactly the value _jspService writes after it.
   */
  private static final java.lang.String _wl_block18Text =
    "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18Text);

  private static final java.lang.String _wl_block19Text =
    ")\n        {\n            if (window.confirm(\"";
  private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19Text);

  private static final java.lang.String _wl_block20Text =
    "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block20Bytes = _getBytes(_wl_block20Text);

  private static final java.lang.String _wl_block21Text =
    ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block21Bytes = _getBytes(_wl_block21Text);

  /**
   * Starts with a minus sign so that the printed warning time becomes the expression
   * warningTime-timeSinceLastPost. The next check is then scheduled for the time still remaining.
   */
  private static final java.lang.String _wl_block22Text =
    "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] _wl_block22Bytes = _getBytes(_wl_block22Text);

  /**
   * The popup variant writes a tiny window containing its own form and confirm dialog. If the user
   * confirms, that window submits the form and reschedules the check on its opener.
   */
  private static final java.lang.String _wl_block23Text =
    ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] _wl_block23Bytes = _getBytes(_wl_block23Text);

  private static final java.lang.String _wl_block24Text =
    "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block24Bytes = _getBytes(_wl_block24Text);

  private static final java.lang.String _wl_block25Text =
    ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block25Bytes = _getBytes(_wl_block25Text);

  private static final java.lang.String _wl_block26Text =
    "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] _wl_block26Bytes = _getBytes(_wl_block26Text);

  private static final java.lang.String _wl_block27Text =
    ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] _wl_block27Bytes = _getBytes(_wl_block27Text);

  private static final java.lang.String _wl_block28Text =
    ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] _wl_block28Bytes = _getBytes(_wl_block28Text);

  private static final java.lang.String _wl_block29Text =
    "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] _wl_block29Bytes = _getBytes(_wl_block29Text);

  private static final java.lang.String _wl_block30Text =
    "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] _wl_block30Bytes = _getBytes(_wl_block30Text);

  /**
   * Opens the JavaScript string for the bookmark submenu id. The page id, subMenu and the escaped
   * bookmark link follow as the three quoted arguments closed by blocks 32 to 34.
   */
  private static final java.lang.String _wl_block31Text =
    "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31Text);

  private static final java.lang.String _wl_block32Text =
    "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32Text);

  private static final java.lang.String _wl_block33Text =
    "', '";
  private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33Text);

  private static final java.lang.String _wl_block34Text =
    "');\n           }\n        }\n    }\n";
  private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34Text);

  /**
   * Ends inside a JavaScript string literal. The breadcrumb HTML is printed raw at this point and
   * copied into the parent document's path_of_active_page element.
   */
  private static final java.lang.String _wl_block35Text =
    "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35Text);

  private static final java.lang.String _wl_block36Text =
    "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36Text);

  private static final java.lang.String _wl_block37Text =
    "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37Text);

  private static final java.lang.String _wl_block38Text =
    "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38Text);

  private static final java.lang.String _wl_block39Text =
    "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39Text);

  /**
   * Ends after the assignment operator so the printed literal true or false becomes the value of
   * ignoreLengthCheck.
   */
  private static final java.lang.String _wl_block40Text =
    ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40Text);

  private static final java.lang.String _wl_block41Text =
    ";\n\n</script>\n";
  private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41Text);

  /**
   * Defines the client functions that fill a hidden field and submit one of the forms. The forms
   * themselves are written later by blocks 43 to 49, below the detail table; enable_alert and
   * disable_alert set alert_desc_id before submitting.
   */
  private static final java.lang.String _wl_block42Text =
    "\n\n<script language=\"JavaScript\">\n\nfunction detail_distribution_group(d_id)\n{\n    var f = document.detail_distribution_group_form;\n    f.groupId = d_id;\n    f.submit();\n    return true;\n}\nfunction detail_distribution(id)\n{\n    var f = document.detail_distribution_form;\n    f.dist_id = id;\n    f.submit();\n    return true;\n}\nfunction enable_alert(alert_desc_id)\n{\n    var f = document.enable_alert_form;\n    f.alert_desc_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\n\nfunction disable_alert(alert_desc_id)\n{\n    var f = document.disable_alert_form;\n    f.alert_desc_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\n</script>\n\n";
  private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42Text);

  private static final java.lang.String _wl_block43Text =
    "\n<form method=post name=detail_distribution_group_form action='";
  private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43Text);

  private static final java.lang.String _wl_block44Text =
    "'>\n<input type=hidden name=groupId>\n</form>\n\n<form method=post name=detail_distribution_form action='";
  private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44Text);

  private static final java.lang.String _wl_block45Text =
    "'>\n<input type=hidden name=dist_id>\n</form>\n<form method=post name=enable_alert_form action='";
  private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45Text);

  /**
   * Ends with value= so the quoted and escaped sBackLink parameter can be appended directly as the
   * attribute value.
   */
  private static final java.lang.String _wl_block46Text =
    "'>\n<input type=hidden name=doit value=enable_alert>\n<input type=hidden name=alert_desc_id>\r\n<input type=hidden name=sBackLink value=";
  private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46Text);

  private static final java.lang.String _wl_block47Text =
    ">\n</form>\n\n\n<form method=post name=disable_alert_form action='";
  private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47Text);

  private static final java.lang.String _wl_block48Text =
    "'>\n<input type=hidden name=doit value=disable_alert>\n<input type=hidden name=alert_desc_id>\n<input type=hidden name=sBackLink value=";
  private static final byte[] _wl_block48Bytes = _getBytes(_wl_block48Text);

  private static final java.lang.String _wl_block49Text =
    ">\r\n</form>\n\n\n";
  private static final byte[] _wl_block49Bytes = _getBytes(_wl_block49Text);

  private static final java.lang.String _wl_block50Text =
    "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] _wl_block50Bytes = _getBytes(_wl_block50Text);

  /**
   * Opens a script that computes client render time. The server time statement is printed after
   * it, and block 52 closes the script.
   */
  private static final java.lang.String _wl_block51Text =
    "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] _wl_block51Bytes = _getBytes(_wl_block51Text);

  private static final java.lang.String _wl_block52Text =
    "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] _wl_block52Bytes = _getBytes(_wl_block52Text);

  private static final java.lang.String _wl_block53Text =
    "\n\n</body>\n</html>\n";
  private static final byte[] _wl_block53Bytes = _getBytes(_wl_block53Text);

  /**
  Sub Menu of this page.
  */
  static int subMenu = ResourceList.PAGE_OBJ_ALERT_SUB_DETAIL;


  /** This page displays the information of a subscription to the specified alert.
  */
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/alerts/alert_sub_detail.jsp#1 $";
  /**
   * Source-control keyword constant; it is not read by the page logic shown.
   */
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper _functionMapper = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. Each classic Tag is released, with any
   * exception from release ignored, while SimpleTag entries are only stepped past. In _jspService
   * tag stays null, so this loop does not run there.
   */
  private static void releaseTags(JspTag tag) {
    Object t = tag;
    while (t != null) {
      if (t instanceof Tag) {
        Tag tag_ = (Tag) t;
        // The parent is read before release() is called, so the walk does not depend on the tag's
        // state after it has been released.
        t = ((Tag) t).getParent();
        try {
          tag_.release();
        } catch (Exception e) {
        }
      } else {
        t = (Object) ((SimpleTag) t).getParent();
      }
    }
  }
   /**
    * Reports whether this page or any of its included fragments has changed. It relies on the
    * servlet context implementing StaleChecker; any other context would make the cast throw
    * ClassCastException.
    */
   public boolean _isStale() {
     return _staticIsStale((weblogic.servlet.jsp.StaleChecker)this
       .getServletConfig().getServletContext() );
    }

    /**
     * Checks the main page first, then the five include fragments in order, and returns true at
     * the first stale resource. False comes back only when all six are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
      if (checker.isResourceStale("/alerts/alert_sub_detail.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }

      if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }
      if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }
      if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }
      if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }
      if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
      }

      return false;
    }

  /**
   * Writes the pre-encoded bytes through the container's ByteWriter only when bytes exist and the
   * response still uses a compatible encoding. Otherwise it prints the string and lets the writer
   * encode it. The cast assumes out is a ByteWriter whenever the byte path is taken.
   */
  private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, java.lang.String s,
                      byte b[])
    throws java.io.IOException {
    if (! _encodedBytesOK || _hasEncodingChanged(resp)) {
      out.print(s);
    }
    else {
      ((weblogic.servlet.jsp.ByteWriter) out).write(b, s);
    }
  }

  /**
   * Returns false for ISO-8859-1 and for three names treated as compatible with it: Cp1252,
   * ISO8859_1 and ASCII. Any other value, including null, returns true; for example, a UTF-8
   * response sends every block through out.print.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse resp) {
    String enc = resp.getCharacterEncoding();

    if (_originalEncoding.equals(enc)
        || "Cp1252".equals(enc)
        || "ISO8859_1".equals(enc)
        || "ASCII".equals(enc))
      return false;

    if (_originalEncoding.equals(enc))
      return false;

    return true;
  }

  /**
   * Runs from the static initialisers of the block fields. On failure it returns null and clears
   * _encodedBytesOK, so _writeText never passes a null byte array to the ByteWriter.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(_originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      // JDK doesn't support the original encoding. This should never happen.
      _encodedBytesOK = false;
      return null;
    }
  }

  // Escapes a value for use inside a double-quoted HTML attribute
  private static String escapeHtmlAttribute(String s) {
    // Replaces the five HTML-special characters with entities and copies every other character
    // unchanged; for example, a"b<c becomes a&quot;b&lt;c. The buffer is presized to the input
    // length, its minimum output size. A null argument throws, so callers wrap values with
    // String.valueOf, which turns a missing parameter into the text null.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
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
   * Builds the entire response. The outer try catches every Throwable; a SkipPageException is
   * swallowed, and anything else goes to the page context's error handling.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag tag = null;
    // The page context is created with a session, an 8 KB buffer and autoflush. Later forwards
    // call out.clear(), which can only discard output that has not yet been flushed from this
    // buffer.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8*1024, true);
    // Keeps the declared charset in line with _originalEncoding, which the byte blocks were
    // encoded in.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    JspWriter _jspx_out = out;

    // getSession(true) creates the session if it is absent, so the context lookup below always has
    // a session to read from and synchronize on.
    HttpSession session = request.getSession(true);

    try {
      _writeText(response, out, _wl_block0Text, _wl_block0Bytes); // ========================================================================= always include this at the top of a jsp
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);

   /* start setup section  ========================================================================= BEGIN SET UP SECTION  */

      _writeText(response, out, _wl_block3Text, _wl_block3Bytes);

     /* 1) get austin context from session  */
      AustinContext pctx=null;
      // Locking the session stops two concurrent requests in the same session from each creating
      // and storing a separate AustinContext.
      synchronized (session) 
      {
        pctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
        if ( pctx == null ) 
        {
          pctx = new AustinContext();
          pageContext.setAttribute("ctx", pctx , PageContext.SESSION_SCOPE);
        }
      }

      /* 2) setup the html document tag */
      _writeText(response, out, _wl_block4Text, _wl_block4Bytes);
      // First bidi decision for the outer html tag. It uses the locale as it stands before any
      // locale request parameter is applied further down.
      if(LocaleUtils.isBidiRegion(pctx.getLocaleContext().getLocale()))
      {
        _writeText(response, out, _wl_block5Text, _wl_block5Bytes);
      }
       _writeText(response, out, _wl_block6Text, _wl_block6Bytes);

       /* 4) create the request object */
      javax.servlet.http.HttpServletRequest request_ = new FuzaoRequest(request);

      boolean do_perf_popup = true;
      // After normalisation by checkString with a null default, a null result means no trigo_login
      // parameter was sent, and the context is left uninitialised from this request.
      String param = (String) request_.getParameter("trigo_login");
      param=StringUtils.checkString(param,null);
      if (null != param) {
        pctx.initializeContextFromRequest(request_);
      }
      
      // save URI in session whenever trigo login is needed or jsp needs secure invocation
      // default value for URI is null
      String tmpURI = null;
      // The requested URI and query string are kept only when this page is the secure invoker page
      // or a login parameter arrived. Otherwise tmpURI stays null and a null forward URL is stored
      // for the login step.
      boolean isJSPSecure = (subMenu==ResourceList.PAGE_OBJ_SECURE_INVOKER);
      if (isJSPSecure||null!=param) {
          tmpURI = request_.getRequestURI()+"?"+ request_.getQueryString();    
      }
            
      // With no valid security context, the URI to return to is stored on the GUI context,
      // buffered output is discarded, and the request is forwarded to the login page. loginArgs is
      // created empty, so the plain login URL branch is the one taken.
      if (! pctx.getSecurityContext().isValid()) {
        pctx.getGUIContext().setJSPForwardURL(tmpURI);
        
        _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
        // clear() discards the text already buffered, so the login page starts with an empty
        // response; it needs the buffer not to have been flushed yet.
        out.clear();
        String url = com.ibm.ccd.common.menu.Tools.getURL(pctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String loginArgs[][] = new String[0][];
        String enc = request_.getCharacterEncoding();
        if (enc == null) enc = "ISO-8859-1";
        if (loginArgs.length ==0)
        {
          pageContext.forward(url);
        }
        else
        {
          pageContext.forward(HttpParsing.makeURI(url, loginArgs, enc));
        }
        // Ends the request here. The inner try has not been entered, so the cleanup finally block
        // and thread unregistration below are not run for this path.
        return;
      }

    
      try {

        /* 5) synchronize the austin context with the servlet */
        com.ibm.ccd.common.util.FuzaoThread.registerJSP(pctx.getPageURL(subMenu));
        // The performance log is reset per request. The Page:: entry opened here is closed in the
        // finally block before the log is dumped.
        pctx.getPerfLog().reset();
        pctx.getPerfLog().begin("Page::" + pctx.getPageURL(subMenu));

        /* 7) Check security */
        int OAView = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId( pctx.getPageId(subMenu)+"__view");
        boolean authorized = pctx.getSecurityContext().hasAccess( OAView);

        // Pages whose view action is the enterprise page, or ends in PANE__view or SERVER__view,
        // count as authorized regardless of the access check.
        if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName( OAView).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName( OAView).endsWith("PANE__view") ||
                com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName( OAView).endsWith("SERVER__view"))
        {
            authorized = true;
        }

        // Access is denied only when the user lacks the view right and this page is none of the
        // listed always-open pages.
        boolean notAuthorized = subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE
            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT
            && !authorized && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&  subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;
        // A page flagged for Austin-only use is refused to contexts where isAustin() is false.
        boolean austinOnly = pctx.getPageAustinOnlyFlag(subMenu) && !pctx.isAustin();

        // help pages are never marked invalid
        if ((notAuthorized || austinOnly) && (pctx.getPageId(subMenu)).indexOf("HELP_") != 0)
        {
          pctx.setValid(false);
        }
        
        pctx.getGUIContext().setCurrentSubMenu(subMenu);

        /* 8) Setup Defaults */
        int companyId = pctx.getCompanyId();



      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block7Text, _wl_block7Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block8Text, _wl_block8Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);

		    String bgStyle = "";
        // When the GB18030_enabled setting is on, the popup cell gets a font-family style. The
        // setting defaults to off when it is missing.
        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
          bgStyle = "style=\"font-family:\u5B8B\u4F53-18030\"";
        }
       


      _writeText(response, out, _wl_block9Text, _wl_block9Bytes);
      _writeText(response, out, _wl_block10Text, _wl_block10Bytes);
      out.print(String.valueOf(bgStyle));
      _writeText(response, out, _wl_block11Text, _wl_block11Bytes);

      // The timer starts here and is stopped after the body. The elapsed time is printed as server
      // milliseconds and recorded for this page's statistics.
      AustinTimer timer  = new AustinTimer();

		    // A locale parameter is split on underscores into language, country and variant. For
		    // example, fr_CA gives language fr, country CA and an empty variant, while en gives
		    // language en only. An empty value or the literal text null leaves the locale
		    // unchanged.
		    String pLocale = (String) request_.getParameter("locale");
        if (null != pLocale && !pLocale.equals("") && !pLocale.equals("null"))
        {
          String country = "";
          String language = "";
          String variant = "";
          StringTokenizer st = new StringTokenizer(pLocale,"_");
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
          // The new locale affects everything written after this point, including the second bidi
          // check and all localized messages.
          pctx.getLocaleContext().setLocale(new java.util.Locale(language,country,variant));
        }
			  /* 9) Log the useractivity */
        if (1 == (pctx.getSecurityContext().getLogFlag() & 1))
        {
          int userId = pctx.getSecurityContext().getUserId();
          int targetCompanyId = (pctx.isAustin()? companyId: pctx.getSecurityContext().getCompanyId());
          GenSecLogUseractivityTable.insert(pctx, new GenSecLogUseractivity(userId, targetCompanyId, subMenu, new Date()));
        }

    
        /* end setup section  ==========================================================================*/

        // 1) Initialize this page's URL and it's title
        pctx.getLocalContext().setPage(subMenu);

        pctx.getPerfLog().begin("Page::Header::" + pctx.getPageURL(subMenu));
    
        // little hack to display a theme from parameter
        if (null != request_.getParameter("display_look"))
        {
          pctx.getGUIContext().buildLook( request_.getParameter("display_look"));
        }
    
    
      _writeText(response, out, _wl_block12Text, _wl_block12Bytes);
    // Second bidi decision, for the html tag that holds the head section; it reflects any locale
    // parameter applied above.
    if(LocaleUtils.isBidiRegion(pctx.getLocaleContext().getLocale()))
    {
      _writeText(response, out, _wl_block5Text, _wl_block5Bytes);
    }
     _writeText(response, out, _wl_block13Text, _wl_block13Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.displayTitle(pctx, subMenu)));
      _writeText(response, out, _wl_block14Text, _wl_block14Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
      _writeText(response, out, _wl_block15Text, _wl_block15Bytes);
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getHeadFont());
      _writeText(response, out, _wl_block16Text, _wl_block16Bytes);
      _writeText(response, out, _wl_block17Text, _wl_block17Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      out.print( pctx.getGUIContext().getLook().getStyleSheet());
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(pctx));
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);

      // this number in seconds at which trigo will prompt client
      // that they will soon be automatically signed out
      int sessionTimeOut=StringUtils.checkInt(
        Configuration.getValue("max_inactive_interval"),
        1800 ); // seconds 1800 is 30 minutes

      // Integer division applies to both the warning time and the minutes shown. For example, with
      // 1000 seconds, 1000/6 is 166, the warning fires at (1000-166)*1000 = 834000 ms, and the
      // message shows 166/60 = 2 minutes.
      int sessionTimeOutWarningTime = (1000*(sessionTimeOut - sessionTimeOut/6)); 
      // the warning comes a sixth of the timeout before the session expires (5 minutes for 1800 seconds)

      _writeText(response, out, _wl_block18Text, _wl_block18Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block19Text, _wl_block19Bytes);
      // The localized message is printed into a JavaScript string literal inside confirm() without
      // JavaScript escaping.
      out.print(String.valueOf(pctx.getMessage(
                                          com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                          new Object[] { (((sessionTimeOut/6)/60)+"")})));
      _writeText(response, out, _wl_block20Text, _wl_block20Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block21Text, _wl_block21Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block22Text, _wl_block22Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block23Text, _wl_block23Bytes);
      out.print(String.valueOf(pctx.getMessage(
                                          com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                          new Object[] { (((sessionTimeOut/6)/60)+"")})));
      _writeText(response, out, _wl_block24Text, _wl_block24Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block25Text, _wl_block25Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block26Text, _wl_block26Bytes);
      // IE4 browsers use a hidden iframe and form to reset the session. Other browsers use the
      // popup window variant; each is scheduled with the same warning time.
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block27Text, _wl_block27Bytes);
      out.print(String.valueOf(sessionTimeOutWarningTime));
      _writeText(response, out, _wl_block28Text, _wl_block28Bytes);
      // The toolbar position value is printed between blocks 28 and 29.
      out.print( com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(pctx));
      _writeText(response, out, _wl_block29Text, _wl_block29Bytes);


          // path of active page & book mark
          StringBuffer path_of_active_page = new StringBuffer();
          StringBuffer sTR_cells = new StringBuffer();
          StringBuffer sTR_cells_next;

          TopMenu2 m = pctx.getMenu(subMenu);
          // The color scheme comes from the starting menu and supplies the separator image at
          // every level.
          IColorScheme colorScheme = pctx.getGUIContext().getColorScheme(m.getColorSchemeName());
          path_of_active_page.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
          sTR_cells.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
          sTR_cells.append("<b><font color='#111111'>");
          sTR_cells.append(m.getMainPageName(pctx));
          sTR_cells.append("</font></b></td>");

          while (null != m.getParentMenu())
          {
            m =  m.getParentMenu();
            
            // The topmost menu, the one with no parent, shows its own name; every other ancestor
            // shows its main page name.
            String s = null == m.getParentMenu()? m.getName() : m.getMainPageName(pctx);
            sTR_cells_next = sTR_cells;
            sTR_cells = new StringBuffer();
            sTR_cells.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
            sTR_cells.append(pctx.getPageURL(m.getMainPageId()));
            sTR_cells.append("'><b><font color='#111111'>");
            sTR_cells.append(s);
            sTR_cells.append("</font></b></a></td>");
            sTR_cells.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(pctx) + "</td>");
            sTR_cells.append(sTR_cells_next);
          }

          path_of_active_page.append(sTR_cells);
          path_of_active_page.append("</tr></table>");


      _writeText(response, out, _wl_block30Text, _wl_block30Bytes);

          // book mark
          if (pctx.getPageAddFlag(subMenu) || pctx.getPageBookmarkableFlag(subMenu))
          {
            String url = "<a class=popupMenu target=rightframe href=\"" +  pctx.getPageURL(subMenu) + "\">"
                     + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                     + pctx.getPageTitle(subMenu) + "</td></a>" ;

      _writeText(response, out, _wl_block31Text, _wl_block31Bytes);
      out.print( pctx.getPageId(subMenu));
      _writeText(response, out, _wl_block32Text, _wl_block32Bytes);
      out.print(String.valueOf(subMenu));
      _writeText(response, out, _wl_block33Text, _wl_block33Bytes);
      out.print(String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(url)));
      _writeText(response, out, _wl_block34Text, _wl_block34Bytes);
          }

      _writeText(response, out, _wl_block35Text, _wl_block35Bytes);
      out.print(String.valueOf(path_of_active_page.toString()));
      _writeText(response, out, _wl_block36Text, _wl_block36Bytes);
          // These hidden inputs carry the numeric page id and the page id string into the page
          // output.
          out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
          out.println("<input type=hidden name=pageStr value='" + pctx.getPageId(subMenu) + "'>");

          pctx.getPerfLog().end("Page::Header::" + pctx.getPageURL(subMenu));
          pctx.getPerfLog().begin("Page::Body::" + pctx.getPageURL(subMenu));
          // For a refused page, the body shows a privilege warning instead of the alert details.
          // The context is then marked valid again, because it is session-scoped and the next
          // request would otherwise start out refused.
          if (!pctx.isValid())
          {
            out.println(pctx.getGUIContext().getLook().startParagraph(subMenu,
                          pctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
            out.println(pctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    
            out.println(pctx.getGUIContext().getLook().endParagraph());
            pctx.setValid(true);
          }
          else 
          {
    

      // The client renderer messages are escaped for JavaScript because they are placed inside
      // double-quoted string literals.
      _writeText(response, out, _wl_block37Text, _wl_block37Bytes);
      out.print(String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(pctx.getMessage(
        com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL ).toString())));
      _writeText(response, out, _wl_block38Text, _wl_block38Bytes);
      out.print(String.valueOf( com.ibm.ccd.common.util.StringUtils.escapeForJS(pctx.getMessage(
        com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response, out, _wl_block39Text, _wl_block39Bytes);
      out.print(String.valueOf(LocaleUtils.isBidiRegion(pctx.getLocaleContext().getLocale())?"true":"false"));
      _writeText(response, out, _wl_block40Text, _wl_block40Bytes);
      // ignoreLengthCheck is true only when the default locale is ja_JP.
      out.print(String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
      _writeText(response, out, _wl_block41Text, _wl_block41Bytes);


      _writeText(response, out, _wl_block42Text, _wl_block42Bytes);
                    // doit defaults to "-1", which matches neither action, so a plain view only
                    // displays the alert. The alert id passes through checkAlertDescId before use.
                    String doit = com.ibm.ccd.common.util.StringUtils.checkString(
                      (String)request_.getParameter("doit") ,"-1");
                    int alert_desc_id = com.ibm.ccd.common.util.Checks.checkAlertDescId(
                      (String)request_.getParameter("alert_desc_id") );
                    // The back link target is this page, labelled with the alert description
                    // message.
                    BackLink back = new BackLink(request_);
                    back.addNewLink(com.ibm.ccd.common.menu.Tools.getURL( pctx, subMenu),
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ALERTS_DESCRIPTION).toString(),
                        "");

                    // The ownership check runs inside the transaction before the update. If it
                    // throws an AustinException, no update happens, the transaction is rolled back
                    // and an error is shown. Only AustinException is caught here; anything else
                    // goes to the page-level Throwable handler.
                    if ( doit.equals("enable_alert"))
                    {
                      try
                      {
                        pctx.getDBContext().useTransaction();
                        Alerts.checkOwnsAlert(pctx, alert_desc_id);
                        // The record passed in carries the alert id and the new enabled value,
                        // with the other constructor fields filled by defaults and empty strings.
                        GenEvtAldAlertDescriptionTable.updateEnabled(
                                        pctx,
                                        new GenEvtAldAlertDescription(
                                        alert_desc_id,
                                        com.ibm.ccd.common.enums.gen.AlertEnum.ENABLED_ENUM.db,
                                        com.ibm.ccd.common.util.Checks.checkUserId(null),
                                        GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE,
                                        "",
                                        "",
                                        ""));
        
                        // The success message is written before the commit. If the commit throws
                        // an AustinException, the catch block below rolls back and the error
                        // message follows the success message.
                        out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(pctx,
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_SUBSCRIPTION_ENABLED).toString()));
                          pctx.getDBContext().commit();
                      }
                      catch (AustinException e)
                      {
                      pctx.getDBContext().rollback();
                      out.println(com.ibm.ccd.common.jspTools.UtilBean.showError(pctx,
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERT_ERROR_ENABLING_ALERT_SUBSCRIPTION).toString(), e));
                      }
                    }
                    // A separate if rather than else-if; doit can equal only one action string, so
                    // at most one update runs per request.
                    if ( doit.equals("disable_alert"))
                    {
                      try
                      {
                        pctx.getDBContext().useTransaction();
                        Alerts.checkOwnsAlert(pctx, alert_desc_id);
                        GenEvtAldAlertDescriptionTable.updateEnabled(
                                        pctx,
                                        new GenEvtAldAlertDescription(
                                        alert_desc_id,
                                        com.ibm.ccd.common.enums.gen.AlertEnum.DISABLE_ENUM.db,
                                        com.ibm.ccd.common.util.Checks.checkUserId(null),
                                        GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE,
                                        "",
                                        "",
                                        ""));
        
                        out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(pctx,
                            pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ALERT_SUBSCRIPTION_DISABLED).toString()));
                        pctx.getDBContext().commit();
                      }
                      catch (AustinException e)
                      {
                      pctx.getDBContext().rollback();
                      out.println(com.ibm.ccd.common.jspTools.UtilBean.showError(pctx,
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERT_ERROR_DISABLING_ALERT_SUBSCRIPTION).toString(), e));
                    }
                    }

              HashMap icon = new HashMap();
              icon.put(AlertLevelEnum.ERROR_ENUM.db, "alert_error_icon.gif");
              icon.put(AlertLevelEnum.INFORMATION_ENUM.db, "alert_info_icon.gif");
              icon.put(AlertLevelEnum.SYSTEM_ENUM.db, "alert_system_icon.gif");
              icon.put(AlertLevelEnum.WARNING_ENUM.db, "alert_warning_icon.gif");



    // Errors while building the detail table are caught here and shown as a message. The hidden
    // forms and footer are still written afterwards.
    try
    {

      // An invalid alert id shows a no-details message in place of the table; the back button
      // below is printed in both cases.
      if (!com.ibm.ccd.common.util.Checks.isAlertDescIdValid(alert_desc_id))
      {
        out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(pctx,
            pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_NO_DESCRIPTION_DETAILS_AVAILABLE).toString()));
      }
      else
      {
        // The description is read after any enable or disable update above, so the toggle button
        // shows the state just saved.
        GenEvtAldAlertDescription alertDesc = GenEvtAldAlertDescriptionTable.getById(
                    pctx, alert_desc_id);
        // eventIdIndex selects one entry from the parallel EventXML arrays for level, group and
        // description.
        int eventIdIndex = EventXML.getEventId(alertDesc.getEventName());
      
        Object[] args = null;
        args = new String[2];
        
        String eventLevelIcon=null;
        
        // Rows added to this table each hold two strings: a localized label and its value.
        TableBean alertTable = new TableBean(request_, pctx, subMenu, alertDesc.getAlertDescription(), 2, 
                                            null, null, "");
        

        // The event level is upper-cased and compared with the four alert level names in turn. If
        // none matches, eventLevelIcon stays null.
        if ( EventXML.eventLevel[eventIdIndex].toUpperCase().equals( AlertLevelEnum.ERROR_ENUM.db) )
        {
          eventLevelIcon = pctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_ERROR_NEW_ICON, "center", 0);
        }
        else if ( EventXML.eventLevel[eventIdIndex].toUpperCase().equals( AlertLevelEnum.INFORMATION_ENUM.db ))
        {
          eventLevelIcon = pctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_INFO_NEW_ICON, "center", 0);
        }
        else if ( EventXML.eventLevel[eventIdIndex].toUpperCase().equals( AlertLevelEnum.SYSTEM_ENUM.db ))
        {
          eventLevelIcon = pctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_SYSTEM_ICON, "center", 0);
        }
        else if ( EventXML.eventLevel[eventIdIndex].toUpperCase().equals( AlertLevelEnum.WARNING_ENUM.db ))
        {
          eventLevelIcon = pctx.getImageString(ResourceList.ALERTS_IMAGE_ALERT_WARNING_ICON, "center", 0);
        }

        alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_EVENT_GROUP).toString(),
          "<b><font size=2>" + EventXML.eventGroup[eventIdIndex] + "</font></b>"});
        alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_EVENT_TYPE).toString(),
          "<b><font>" + pctx.getMessage( ResourceList.getId(EventXML.eventDesc[eventIdIndex])) .toString()+ "</font></b>"});
        alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_EVENT_LEVEL).toString(),
          (eventLevelIcon)  + "&nbsp;" + "<b> " +
                          AlertLevelEnum.getEnumFromDbName(EventXML.eventLevel[eventIdIndex]).toString(pctx) + "</b>"});
        String buttons="";
  
        // An enabled alert shows the enabled image, whose click calls disable_alert and posts
        // doit=disable_alert back to this page. A disabled alert shows the opposite button. The
        // onclick returns false so the button's own submit does not also run.
        if (alertDesc.getEnabled().equals(AlertEnum.ENABLED_ENUM.db))
        {

          buttons = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(
                        pctx,
                        pctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_ENABLED), 
                        "onclick='disable_alert(" + alertDesc.getArlDescId() + ") ; return false'",
                        true,
                        null)  
                        + pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ALERT_ENABLED).toString();
                        
        }
        else
        {
          buttons = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(
                        pctx,
                        pctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_DISABLED),
                        "onclick='enable_alert(" + alertDesc.getArlDescId() + ") ; return false'",
                        true,
                        null) +
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ALERT_DISABLED).toString();
        }
                        
        alertTable.addRow(new String[] {
                        pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ENABLED_DISABLED).toString(),
                        buttons});
    
        alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ALERT_CONDITIONS).toString(),
          ""+Alerts.displayCondition(pctx, alertDesc.getCondition())});
    
        // The subscription is looked up by the alert description id and the current company.
        GenEvtAdsAlertSubscription alertSub = GenEvtAdsAlertSubscriptionTable.getById( pctx, 
            alertDesc.getArlDescId(), pctx.getCompanyId());

        // Distribution group ids are pipe-separated; for example, "4|9" gives two rows and an
        // empty string gives none. Each id is passed through checkDistId before lookup.
        StringTokenizer st = new StringTokenizer(alertSub.getDistGrps(), "|");

        TableBean distGrps = new TableBean(null, pctx, subMenu, null, 1, null, null);
        distGrps.setType(1);
        // yes becomes true once any group or single distribution has been added. It decides
        // whether the distributions cell shows the nested table or the none-available message.
        boolean yes = false;
        String distGrpId = "";
        String distId = "";
        while ( st.hasMoreTokens() )
        {
          yes = true;
          distGrpId = st.nextToken();
          DistributionGroup distGrp = DistributionGroup.getById(pctx, 
                    Checks.checkDistId(distGrpId));
          // Each group row links to the distribution group page with that group's id as the
          // groupId query parameter.
          distGrps.addRow(new String[] {pctx.getImageString(ResourceList.ALERTS_IMAGE_DISTRIBUTION_GROUP_ICON, "center", 0) + 
                      "<a href='" + Tools.getURL(pctx,  ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP) + 
                      "?groupId=" + distGrp.getDistributionGroupId() + "'>" +
                      distGrp.getDistributionGroupName() + "</a>"});
        }

        StringTokenizer st2 = new StringTokenizer(alertSub.getDists(), "|");

        while ( st2.hasMoreTokens() )
        {
          yes = true;
          distId = st2.nextToken();
          Distribution dist = Distribution.getById(pctx, 
                    Checks.checkDistId(distId));
          // Single distributions link to the distribution table page without an id parameter.
          distGrps.addRow(new String[] {pctx.getImageString(ResourceList.ALERTS_IMAGE_DISTRIBUTION_SINGLE_ICON, "center", 0) + 
                      "<a href='"+ 
                      Tools.getURL( pctx, ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE) + "'>" +
                      dist.getName()+"</a>"});
        }

        String distGrpTable = distGrps.displayTable();
        alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_DISTRIBUTIONS).toString(), 
              yes ? distGrpTable :
               pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_NONE_AVAILABLE).toString()});
                                      
        // All of the company's users are loaded once, ordered by username, and used to resolve the
        // subscribed user ids below.
        GenSecScuUser[] userRecords = GenSecScuUserTable.getByCompanyOrderedUsername(pctx, pctx.getCompanyId()); //  array of all users for a company
            TableBean userTable = new TableBean(null, pctx, subMenu, null, 1, null, null);
            userTable.setType(1);

        StringTokenizer stUserList = new StringTokenizer(alertSub.getUserIdList(), "|");

        String user="";
        // Each id from the pipe-separated user list is matched by a linear search against the
        // company's users. Rows follow the list order, so "12|7" lists user 12 before user 7. An
        // id with no matching user adds no row.
        while (stUserList.hasMoreTokens())
        {
          user = stUserList.nextToken();
          for ( int i=0; i < userRecords.length; i++)
          {
            if ( user.equals(Integer.toString(userRecords[i].getUserId())))
            {
              userTable.addRow(new String[] {com.ibm.ccd.common.jspTools.UtilBean.displayUser(pctx, userRecords[i].getUserId(), 
                                  userRecords[i].getFirstName(), userRecords[i].getLastName() )});
              break;
            }
          }
        }

        // Unlike the distributions cell, the additional users table is added even when it has no
        // rows.
        String tableString = userTable.displayTable();
          alertTable.addRow(new String[] { pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERTS_INFO_ADDITIONAL_USERS).toString(), 
                 tableString});

        out.println(alertTable.displayTable());
      }
      out.println("<p>" + "<table cellspacing='0' border='0'><tr><td>" + back.displayBackButton(pctx) + "</td>");
      out.println("</td></tr></table>");
    }
    catch (Exception e)
    {
      out.println(com.ibm.ccd.common.jspTools.UtilBean.showError(pctx,
                pctx.getMessage( com.ibm.ccd.common.locale.ResourceList.ALERT_ERROR_VIEW_USERS_SUBSCRIBED_ALERTS).toString(), e));
    }
                    

      // The two detail forms post to the distribution group and distribution table pages. The
      // enable and disable forms post back to this page with the current sBackLink value, quoted
      // and HTML-escaped.
      _writeText(response, out, _wl_block43Text, _wl_block43Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.getURL(pctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_DISTRIBUTION_GROUP)));
      _writeText(response, out, _wl_block44Text, _wl_block44Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.getURL(pctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE)));
      _writeText(response, out, _wl_block45Text, _wl_block45Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.getURL(pctx, subMenu)));
      _writeText(response, out, _wl_block46Text, _wl_block46Bytes);
      out.print("\"" + escapeHtmlAttribute(String.valueOf(request_.getParameter("sBackLink"))) + "\"");
      _writeText(response, out, _wl_block47Text, _wl_block47Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.menu.Tools.getURL(pctx, subMenu)));
      _writeText(response, out, _wl_block48Text, _wl_block48Bytes);
      out.print("\"" + escapeHtmlAttribute(String.valueOf(request_.getParameter("sBackLink"))) + "\"");
      _writeText(response, out, _wl_block49Text, _wl_block49Bytes);
      out.print(String.valueOf( com.ibm.ccd.common.jspTools.TableBean.displayForm(pctx,request_,subMenu)));
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block50Text, _wl_block50Bytes);
          }

          // Closes the Page::Body:: entry; this runs for both the refused-page branch and the
          // normal branch.
          pctx.getPerfLog().end("Page::Body::" + pctx.getPageURL(subMenu));

      _writeText(response, out, _wl_block51Text, _wl_block51Bytes);

  // Prints a JavaScript statement inside the script opened by block 51. Any failure here is only
  // printed as a stack trace, so the page continues.
  try {
    timer.stop();
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    com.ibm.ccd.perf.common.AustinPerformance.update( subMenu, timer.getDiff());
  } catch (Throwable e) {
    e.printStackTrace();
  }

      _writeText(response, out, _wl_block52Text, _wl_block52Bytes);

  // The look's bottom row is printed before the closing body and html tags.
  out.println(pctx.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response, out, _wl_block53Text, _wl_block53Bytes); // ========================================================================= Always include this at bottom
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block2Text, _wl_block2Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      }
      catch (Throwable e) {
        String lLocale = StringUtils.checkString(pctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
        String exception = "<script language=\"JavaScript\">\n" +
                                    "top.document.location.href = \"" +
                                    Tools.getURL(pctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) +
                                    "?locale=" + lLocale+ "\"\n" +
                                    "</script>\n";
        try {
          if (!(e instanceof AustinException)) {
            // log the exception
              Logger.getLogger("jsp.footer").error("Not an AustinException",e);
          }
          if ("true".equals(Configuration.getValue("exception_visible", "")) && pctx.isAustin()) {
            CharArrayWriter caw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(caw);
            e.printStackTrace( pw );
            exception = com.ibm.ccd.common.jspTools.UtilBean.showError(pctx,caw.toString());
            pw.close();
          }
        } catch (Throwable e2) {
        } finally {
          // Printing from finally means the redirect script or the error view is written even if
          // logging or building the stack trace fails.
          out.println(exception);
        }
      }
      finally
      {
        try
        {
          // The database context is cleaned up first so the performance log can be written in a
          // fresh transaction.
          pctx.getDBContext().cleanUp();
          pctx.getPerfLog().end("Page::" + pctx.getPageURL(subMenu));          
          pctx.getDBContext().useTransaction();

          // dump() returns the profile id that the optional Page Profile link below points to.
          int id = pctx.getPerfLog().dump();

          try 
          {
              // check to see if we're in perf popup
              if ((pctx.getSessionContext().getFromSession("PERF_POPUP") != null) && do_perf_popup) 
              {
                String url = com.ibm.ccd.common.menu.Tools.getURL(pctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                String popup = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(pctx,"<b><u> Page Profile </u></b>", 
                      "onClick=\"openTrigoPopupWin('" +  url + "'); return false;\"",false,null);
                out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(pctx,"Profile info for " + id + " ready at " + popup));
              }
          } 
          catch (Throwable t2) 
          {
            com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup",t2);
          }
          
          // The performance data is committed here; on any failure it is rolled back and logged,
          // and the context is cleaned up again in all cases.
          pctx.getDBContext().commit();
        } catch (Throwable e) {
          pctx.getDBContext().rollback();
          e.printStackTrace();
          com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback",e);
        } finally {
          pctx.getDBContext().cleanUp();
        }
        
        // Unregister thread
        com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
      }
    

   // A forward URL set on the GUI context during processing takes over the response after the page
   // has been built. Its parameters are appended as ?k=v for the first and &k=v for the rest. With
   // {a=1, b=2} the result is ?a=1&b=2, in HashMap iteration order.
   if ( null != pctx && null != pctx.getGUIContext() && pctx.getGUIContext().isJSPForwardSet()){ 
   
    // forward to the URL set during processing, with its parameters appended
	  StringBuffer queryString = new StringBuffer("");
	  
    HashMap params = pctx.getGUIContext().getJSPForwardParams();
  
    if (null != params && params.size() > 0){
      int index = 0;
      Set set = params.entrySet();  
      Iterator it = set.iterator();  
      while (it.hasNext()) {   	
      	Map.Entry<String, String> me = (Map.Entry<String, String>)it.next();
      	String key = me.getKey();
        String value = me.getValue();
        if (index == 0)
              queryString.append("?"+key+"="+value+"");
        else
        	queryString.append("&"+key+"="+value+"");
      	index++;
      }  
    }
    
    // The query string's UTF-8 bytes are read back as ISO8859-1 characters, so each multi-byte
    // character becomes several single-byte characters in the forwarded URL.
    String url = (pctx.getGUIContext().getJSPForwardURL()+new String(queryString.toString().getBytes("UTF-8"),"ISO8859-1"));
    // The stored URL is reset before forwarding so the same forward is not repeated on the next
    // request in this session.
    pctx.getGUIContext().setJSPForwardURL(null);
    // Discards the page already buffered so that only the forward target's output is sent; clear()
    // throws if that output has already been flushed.
    out.clear();
 	  pageContext.forward(url);
    return;
   }

      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
      _writeText(response, out, _wl_block1Text, _wl_block1Bytes);
    }
    
    catch (Throwable ____t){
      // SkipPageException simply ends the page. For other errors, nested body writers are popped
      // back to the original writer and tags are released before the page context's error handling
      // runs.
      if (!(____t instanceof javax.servlet.jsp.SkipPageException)){
        while (out != null && out != _jspx_out)
          out = pageContext.popBody();
        releaseTags(tag);
        pageContext.handlePageException(____t);
      }
    }
  }
}
