/*
 * Renders a page for one job and its schedules, and can first delete, enable or disable one of
 * those schedules. The request starts by finding or creating the session's AustinContext. It
 * checks login, sending users who are not logged in to the login page, and then checks page
 * access. It then writes the header with the breadcrumb and the session-timeout script, applies
 * the action named by "doit" to the schedule named by "sch_id", and lists the job with its
 * schedules and action buttons. Fixed markup comes from paired string and Latin-1 byte constants
 * chosen by writeText, and the hidden forms and scripts at the end carry the selected schedule id.
 * Once the main section has started, its finally block cleans up the database context and
 * performance log, and a forward requested through the GUI context can still replace the output
 * afterwards.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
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
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * This class is the main schedule.jsp. 
 * It displays information regarding the schedule such as description, next running time, type.
 * Also, it displays information about processes such as last run time, running time, status, etc.
 *  
 * User has a choice of changing the status of selected schedule such as 
 * enable, disable, delete, update etc and view the status of schedule by
 * selecting the particular schedule.   
 */
public final class __schedule extends JspBase implements StaleIndicator {


  /**
   * Must stay declared before the block constants: static initializers run in textual order, so if
   * this "= true" ran after them it would undo a false set by latin1Bytes. Once it is false,
   * writeText prints the strings and never uses the byte arrays.
   */
  private static  boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every block, and the same charset the response header declares in
   * _jspService, which is what lets the pre-encoded bytes be sent unchanged.
   */
  private static final String originalEncoding = "ISO-8859-1";

  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each blockN string is one fixed piece of page output, and its blockNBytes twin is that text
   * encoded once when the class loads. The byte array is null if encoding fails, and that failure
   * also clears encodedBytesOk so the null array is never written.
   */
  private static final byte[] block0Bytes = latin1Bytes(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = latin1Bytes(block1);

  private static final String block2 = "\n\n";
  private static final byte[] block2Bytes = latin1Bytes(block2);

  private static final String block3 = "\n\n\n";
  private static final byte[] block3Bytes = latin1Bytes(block3);

  private static final String block4 = "\n<html ";
  private static final byte[] block4Bytes = latin1Bytes(block4);

  /**
   * Written only for bidirectional locales, and only between the opening html fragment and the
   * closing ">" fragment, so the attribute lands inside the html tag.
   */
  private static final String block5 = " dir=\"RTL\" ";
  private static final byte[] block5Bytes = latin1Bytes(block5);

  private static final String block6 = ">\n";
  private static final byte[] block6Bytes = latin1Bytes(block6);

  private static final String block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
  private static final byte[] block7Bytes = latin1Bytes(block7);

  private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] block8Bytes = latin1Bytes(block8);

  private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] block9Bytes = latin1Bytes(block9);

  /**
   * The lookFont attribute is printed between this block and the next, inside the popup's td tag.
   * An empty lookFont leaves the tag unchanged.
   */
  private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[] block10Bytes = latin1Bytes(block10);

  private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[] block11Bytes = latin1Bytes(block11);

  private static final String block12 = "\n\n<html ";
  private static final byte[] block12Bytes = latin1Bytes(block12);

  private static final String block13 = ">\n<head>\n<title>";
  private static final byte[] block13Bytes = latin1Bytes(block13);

  private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] block14Bytes = latin1Bytes(block14);

  private static final String block15 = "\">\n\n";
  private static final byte[] block15Bytes = latin1Bytes(block15);

  private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] block16Bytes = latin1Bytes(block16);

  private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[] block17Bytes = latin1Bytes(block17);

  /**
   * This block and the ones after it, up to the coolbuttons script, form the session-timeout
   * script. Each gap between two of them is filled in _jspService with the warning delay in
   * milliseconds or the localized timeout message, so the order of the fragments and the printed
   * values must match.
   */
  private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] block18Bytes = latin1Bytes(block18);

  private static final String block19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte[] block19Bytes = latin1Bytes(block19);

  private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] block20Bytes = latin1Bytes(block20);

  private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] block21Bytes = latin1Bytes(block21);

  private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[] block22Bytes = latin1Bytes(block22);

  private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[] block23Bytes = latin1Bytes(block23);

  private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] block24Bytes = latin1Bytes(block24);

  private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] block25Bytes = latin1Bytes(block25);

  private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] block26Bytes = latin1Bytes(block26);

  private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] block27Bytes = latin1Bytes(block27);

  private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[] block28Bytes = latin1Bytes(block28);

  private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] block29Bytes = latin1Bytes(block29);

  private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] block30Bytes = latin1Bytes(block30);

  /**
   * The fragments from here to the closing braces form the bookmark script. They receive the page
   * id, the subMenu number and the JS-escaped link HTML, and are written only for pages flagged as
   * addable or bookmarkable.
   */
  private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] block31Bytes = latin1Bytes(block31);

  private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[] block32Bytes = latin1Bytes(block32);

  private static final String block33 = "', '";
  private static final byte[] block33Bytes = latin1Bytes(block33);

  private static final String block34 = "');\n           }\n        }\n    }\n";
  private static final byte[] block34Bytes = latin1Bytes(block34);

  /**
   * This fragment and the next wrap the breadcrumb HTML, which goes into a double-quoted
   * JavaScript string that sets path_of_active_page in the parent frame.
   */
  private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] block35Bytes = latin1Bytes(block35);

  private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[] block36Bytes = latin1Bytes(block36);

  /**
   * The fragments from here to the closing script tag define the smartrenderer messages and the
   * isBidiUser and ignoreLengthCheck flags. The gaps between them receive JS-escaped message text
   * and the literal words true or false.
   */
  private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[] block37Bytes = latin1Bytes(block37);

  private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] block38Bytes = latin1Bytes(block38);

  private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[] block39Bytes = latin1Bytes(block39);

  private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[] block40Bytes = latin1Bytes(block40);

  private static final String block41 = ";\n\n</script>\n";
  private static final byte[] block41Bytes = latin1Bytes(block41);

  private static final String block42 = "\n\n<script src=\"/js/tree.js\"></script>\n";
  private static final byte[] block42Bytes = latin1Bytes(block42);

  /**
   * The fragments from here to the form with the doit field open the three hidden forms. Form
   * actions, link fields and the job id are printed into the gaps between them.
   */
  private static final String block43 = "\n\n<form method=post name=update_schedule_form action=\"";
  private static final byte[] block43Bytes = latin1Bytes(block43);

  private static final String block44 = "\">\n<input type=hidden name=sch_id value=''>\n<input type=hidden name=edit value='save'>\n    ";
  private static final byte[] block44Bytes = latin1Bytes(block44);

  private static final String block45 = "\n</form>\n\n<form method=post name=schedule_status_form action=\"";
  private static final byte[] block45Bytes = latin1Bytes(block45);

  private static final String block46 = "\">\n     <input type=hidden name=sch_id value=''>\n    ";
  private static final byte[] block46Bytes = latin1Bytes(block46);

  private static final String block47 = "\n</form>\n\n<form  method=post name=change_sch_form action='";
  private static final byte[] block47Bytes = latin1Bytes(block47);

  private static final String block48 = "'>\n    <input type=hidden name=job_id value='";
  private static final byte[] block48Bytes = latin1Bytes(block48);

  private static final String block49 = "'>\n    <input type=hidden name=sch_id value=''>\n    <input type=hidden name=doit value=''>\n    ";
  private static final byte[] block49Bytes = latin1Bytes(block49);

  /**
   * The fragments from here to the closing script tag define the client-side submit functions.
   * Each reads the radio group in sch_sel_form and shows the message printed into its gap when
   * nothing is selected. submit_update_schedule also refuses a schedule whose hidden sch_type
   * field holds 'I'.
   */
  private static final String block50 = "\n</form>\n\n<script language=\"JavaScript\">\n\nfunction submit_change_sch_form (doit) {\n    var f = document.change_sch_form;\n    var sel_radio = get_selected_radio(document.sch_sel_form.sch_id);\n    if (sel_radio == null) {\n        showError(\"";
  private static final byte[] block50Bytes = latin1Bytes(block50);

  private static final String block51 = "\");\n        return false;\n    }\n    else {\n        f.sch_id.value = sel_radio.value;\n        f.doit.value = doit;\n        f.submit();\n        return false;\n    }\n\n}\n\nfunction submit_update_schedule(id) {\n    var f = document.update_schedule_form;\n    var sel_radio = get_selected_radio(document.sch_sel_form.sch_id);\n    if (sel_radio == null) {\n        showError(\"";
  private static final byte[] block51Bytes = latin1Bytes(block51);

  private static final String block52 = "\");\n        return false;\n    }\n    var sel_type  = document.sch_sel_form.elements['sch_type' + sel_radio.value];\n    if (sel_type.value == 'I') {\n        showError( \"";
  private static final byte[] block52Bytes = latin1Bytes(block52);

  private static final String block53 = "\");\n        return false;\n    }\n    else {\n        f.sch_id.value = sel_radio.value;\n        f.submit();\n        return false;\n    }\n}\nfunction submit_schedule_status(id) {\n    var f = document.schedule_status_form;\n    var sel_radio = get_selected_radio(document.sch_sel_form.sch_id);\n    if (sel_radio == null) {\n        showError(\"";
  private static final byte[] block53Bytes = latin1Bytes(block53);

  private static final String block54 = "\");\n        return false;\n    }\n    else {\n        f.sch_id.value = sel_radio.value;\n        f.submit();\n        return false;\n    }\n}\n</script>\n\n";
  private static final byte[] block54Bytes = latin1Bytes(block54);

  private static final String block55 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] block55Bytes = latin1Bytes(block55);

  /**
   * Starts the client timing line. The server time is printed between this fragment and the next,
   * so sPerformance ends up holding both timings.
   */
  private static final String block56 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[] block56Bytes = latin1Bytes(block56);

  private static final String block57 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[] block57Bytes = latin1Bytes(block57);

  private static final String block58 = "\n\n</body>\n</html>\n";
  private static final byte[] block58Bytes = latin1Bytes(block58);

  /**
   * Page object id for this page. It keys the URL, title, menu, access checks, activity log entry,
   * performance timers and the table beans. It is static and not final, so it is shared by every
   * request.
   */
  static int subMenu = ResourceList.PAGE_OBJ_SCH_SCHEDULE_MAIN;
  static final String cvsHeader = "$"+"Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule.jsp#1 $";
  static final String cvsTagName = "$"+"Name$";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. It calls release on classic Tag instances,
   * ignores any exception they throw, and only steps past SimpleTag instances, which have no
   * release method. A null argument does nothing.
   */
  private static void releaseTags(JspTag t){
    while (t != null) {
      if (t instanceof Tag) {
        Tag jspTag = (Tag)t;
        // The parent is read before release is called, because release may reset the tag's state,
        // and the walk would then lose its way up the chain.
        t = jspTag.getParent();
        try {
          jspTag.release();
        }
        catch (Exception e) {
          //ignore this.. all tags should dispose gracefully
        }
      }
      else {
        SimpleTag jspTag = (SimpleTag)t;
        t = jspTag.getParent();
      }
    }
  }

  public boolean _isStale() {
    // The container calls this to decide whether to reload the page. The servlet context is cast
    // to StaleChecker, so this only works where the context implements that interface.
    return _staticIsStale((StaleChecker)(getServletConfig().getServletContext()));
  }

  public static boolean _staticIsStale(StaleChecker checker) {
    // Returns true as soon as the page itself, or any of the five included fragments, is reported
    // stale against the timestamp recorded for it. Later checks are skipped once one of them is
    // true.
    if (checker.isResourceStale("/ccd_scheduler/schedule.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  //
  // Writes the pre-encoded bytes while the response still uses the
  // original encoding, and the text otherwise.
  //
  private static void writeText(ServletResponse response, JspWriter out, String text, byte[] origBytes) throws IOException {
    // encodedBytesOk being false means at least one byte array is null, so the whole byte path has
    // to be skipped. The cast assumes the page's writer is the container's ByteWriter.
    if (encodedBytesOk && !hasEncodingChanged(response))
      ((ByteWriter)out).write(origBytes, text);
    else out.print(text);
  }

  /**
   * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, all of which are treated as
   * compatible with the pre-encoded bytes, and true for any other name. For example, "UTF-8" gives
   * true and the strings are printed instead. A null charset also gives true, because none of the
   * equals calls matches.
   */
  private static  boolean hasEncodingChanged(ServletResponse response) {
    String sentCharset = response.getCharacterEncoding();
    if ((!originalEncoding.equals(sentCharset)) && 
      (!"Cp1252".equals(sentCharset)) &&
      (!"ISO8859_1".equals(sentCharset)) &&
      (!"ASCII".equals(sentCharset)))
    {
      if (originalEncoding.equals(sentCharset)) return false;
    else return true;
    }
 else return false;
  }

  /**
   * Encodes one block at class load. If the charset is unsupported it clears encodedBytesOk and
   * returns null, and the caller stores that null as the block's byte array.
   */
  private static byte[] latin1Bytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException _ex) {
      encodedBytesOk = false;
      return null;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    javax.servlet.ServletConfig config  =  getServletConfig();
    javax.servlet.ServletContext application  =  config.getServletContext();
    java.lang.Object page  =  this;
    // No error page, session creation enabled, an 8192-byte buffer and autoflush on. The buffer is
    // what lets out.clear() throw away the output already written before a forward, as long as
    // nothing has been flushed yet.
    PageContext pageContext  =  JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declares the same charset the blocks were encoded in, so hasEncodingChanged returns false
    // and writeText uses the byte path unless something later changes the response charset.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    JspWriter out  =  pageContext.getOut();
    // Kept so the outer exception handler can pop nested body writers until out is back to the
    // page's own writer.
    JspWriter _originalOut  =  out;

    // Creating the session when it is missing guarantees that the synchronized block below always
    // has an object to lock.
    HttpSession session  =  request.getSession(true);

  try {

    // Each call writes one fixed fragment in template order. The long runs of block1 and block2
    // writes are the line breaks that lie between the template's directives and includes.
    writeText(response, out, block0, block0Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block2, block2Bytes);
    writeText(response, out, block2, block2Bytes);
    writeText(response, out, block2, block2Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block3, block3Bytes);
    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block2, block2Bytes);

    /*http_header_common.jsp.include*/

  /*--------------- CUT from header.jsp.include ----------------- */


    // Prevent the browser from caching any of the HTML
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

  /* --------------- END CUT ------------------------------------ */


    /*header.jsp.include*/

    writeText(response, out, block2, block2Bytes);
    writeText(response, out, block3, block3Bytes);

  
    // Declared outside the lock so that the rest of the request, and the finally and forward
    // handling, can use the context found or created inside it.
    AustinContext ctx = null;

  /* This is the context that will be used to keep track of all the activities.
    A lock is given on the session. This will avoid other frames to get into trouble until
    it is properly initialized. This will now always be the first thing a page does and so it
    is ok to provide a lock on here.
  */
   
    synchronized (session) {
        // The look-up and the store must happen together under the session lock. Otherwise two
        // requests from the same session, such as two frames, could both find null and store
        // different contexts, and the state set up by one of them would be lost.
        ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
   
        // If the attribute was not found it means it is a different session...
        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }                    
    }

   


    writeText(response, out, block4, block4Bytes);
    // Adds dir="RTL" to the first html tag for bidirectional locales, using the locale held by the
    // session context at this point.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    writeText(response, out, block5, block5Bytes);
    }
    writeText(response, out, block6, block6Bytes);

  // Fixed at 1. The finally block tests it before showing the performance-profile link.
  int _display_look=1;


  /*------------- CUT from server open ----------------------*/


  // Get a real request object.


  HttpServletRequest req = new FuzaoRequest(request);

  // The presence of trigo_login marks a login submission. Only then is the context filled from the
  // request.
  String trigo_login = StringUtils.checkString(req.getParameter("trigo_login"), null);


   

  // Instantiate local context with info from user.
  if (null != trigo_login)  
  {
    // This is the only place in the page that can make the security context valid on a login
    // request, so it must run before the validity check below.
    ctx.initializeContextFromRequest(req);
  }


  // exit if not valid
  if (!ctx.getSecurityContext().isValid()) // continue if logged in
  {
      String standardurl;
      String url;

      // handle extra redirection possibility..
      if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
      {      
        // Keeps the requested address with its query string, so the login flow can bring the user
        // back here. Other pages get a null target, which clears any earlier one.
        url = req.getRequestURI() + "?" + req.getQueryString();
      }
      else
      {
        url = null;
      }

      ctx.getGUIContext().setJSPForwardURL(url);
      

writeText(response, out, block1, block1Bytes);
  // Throws away everything written to the buffer so far, so the forward starts from an empty body.
  // A forward only works while the response is not yet committed, which the 8192-byte buffer keeps
  // true at this point.
  out.clear();



      standardurl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

      String enc = req.getCharacterEncoding();

      String[][] params = new String[0][];

      if (enc == null)
      {
          enc = "ISO-8859-1";
      }


        
      if (params.length == 0) {
        // Sends the request to the login page and returns. This happens before the main try block,
        // so that block's finally cleanup and the deferred-forward check are not reached on this
        // path.
        pageContext.forward(standardurl);
        return;
      } else {
        pageContext.forward(
          HttpParsing.makeURI(standardurl, params, enc));
        return;
      }
  }
  /*------------- CUT from server close ------------------*/

  // Start Main Code...

  try
  {
    // Registers this page on the current thread. The outer finally calls
    // FuzaoThread.unregisterThread to undo it.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    // Opens the whole-page timer under the key "Page::" plus the page URL. The finally block ends
    // it with the same key.
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));


      // The view action for this page is looked up by appending "__view" to the page id, so the
      // page id and the action name have to agree.
      int pageObjActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

      boolean hasAccess = ctx.getSecurityContext().hasAccess(pageObjActionId);

      // Because of Multi Instance, you can't really find out if you truly
      // have the "VIEW" object action because you may have a "VIEW" for an object that
      // does not match the object you are trying to view.  In this case,
      // we will let the user access the page.  On the other hand, if this security
      // restriction is set at the menu level it will be checked at portal too.

      if (ObjectActionInfo.getObjectActionName(pageObjActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
          ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("PANE__view") ||
          ObjectActionInfo.getObjectActionName(pageObjActionId).endsWith("SERVER__view")
      )
      {
          // Views of the enterprise page, and any action whose name ends in PANE__view or
          // SERVER__view, are always allowed here, whatever hasAccess said before.
          hasAccess = true;
      }

      boolean acessCheck = false;

       // True only when the user lacks view access and the page is not one of the listed exempt
       // pages. For this page, a user without the view right gets true.
       if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                    subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                    !hasAccess &&
                    subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                    subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                    subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                  (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                    )
       {
            acessCheck = true;
       }

      // check on Austin Only
                    boolean pageCheck = false;

                     // Adds a second reason to deny: a page flagged for isAustin contexts only,
                     // viewed from a context where isAustin() is false.
                     if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
                       pageCheck = true;



      // Pages whose id starts with HELP_ are never denied. Marking the context invalid does not
      // stop the page from rendering. It replaces the body with the no-privilege message, and the
      // context is set back to valid after that message is written.
      if ((acessCheck || pageCheck)  && ctx.getPageId(subMenu).indexOf("HELP_") != 0) // all users can see help, no matter what their access.
          {
              // Put the user back to the room selection screen, forcing
              // him to get captured by the menu.

              ctx.setValid(false);

          }

          ctx.getGUIContext().setCurrentSubMenu(subMenu);

          // The company id used for the activity log entry when ctx.isAustin() is true. Otherwise
          // the security context's company id is used.
          int usercompanyid=ctx.getCompanyId();



  //------------------- END CUT -----------------------

    writeText(response, out, block2, block2Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block7, block7Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block8, block8Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    // Empty unless the GB18030_enabled setting is "on". In that case it becomes a style attribute
    // that is printed into the popup table cell.
    String lookFont="";

    // Use the GB18030 font when it is enabled
    if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
        lookFont="style=\"font-family:宋体-18030\"";
    }

    writeText(response, out, block9, block9Bytes);

  //-----------------------------------------------------
  // Show image popup stuff. Place this in one place, so
  // it does need to be re-created
  //-----------------------------------------------------

    writeText(response, out, block10, block10Bytes);

    out.print( String.valueOf(lookFont));

    writeText(response, out, block11, block11Bytes);

// Created here so the measured time covers locale handling, the header and the body. It is stopped
// just before the footer prints the server time.
AustinTimer als_timer = new AustinTimer();

    String app_locale = req.getParameter("locale");

    available_localeContext:
    {

      // No locale parameter, an empty one, or the literal text "null" leaves the session's locale
      // unchanged.
      if (null == app_locale || app_locale.equals("") || app_locale.equals("null"))
        break available_localeContext;

      // Set local context.
      Locale loc;
      String ctry = "";
      String variant = "";
      String language = "";
      // Splits on underscores into at most language, country and variant. For example, "fr_CA"
      // gives fr, CA and "", and "en" gives en, "" and "". Any tokens after the third are ignored.
      StringTokenizer st = new StringTokenizer(app_locale, "_");
      if (st.hasMoreTokens())
      {
        language = st.nextToken();
        if (st.hasMoreTokens())
        {
          ctry = st.nextToken();
          if (st.hasMoreTokens())
            variant = st.nextToken();
        }
      }
      loc = new Locale(language, ctry, variant);
      // The context lives in the session, so the new locale also applies to later requests in the
      // same session.
      ctx.getLocaleContext().setLocale(loc);

    }

     // Only bit 1 of the log flag matters here. A flag of 3 gives 3 & 1 = 1, so the visit is
     // logged. A flag of 2 gives 0, so it is not.
     if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
      {

          // Writes one activity row per page view, with the user, the company chosen below, this
          // page's id and the current time.
          int user_id = ctx.getSecurityContext().getUserId();

          // If the user is a trigo user and viewing Austin, treat it as an Austin user
          int companyId = ctx.isAustin() ? usercompanyid : ctx.getSecurityContext().getCompanyId();

            // Write to GEN_SEC_LOG_USERACTIVITY

            // log the user activity, using the company_Id.

            GenSecLogUseractivityTable.insert (ctx, new GenSecLogUseractivity(user_id,companyId, subMenu, new Date()));
      }

      ctx.getLocalContext().setPage(subMenu);

          // Opens the header timer. It is closed after the hidden pageId and pageStr inputs, so
          // its span includes the menu and breadcrumb work.
          ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

          // if <display_look> exists in string, reset the look..

          if (null != req.getParameter("display_look")) // Diagnostic - changes look..
          {
            // Any value of display_look rebuilds the look before the stylesheet and paragraphs are
            // printed. This affects the whole session, because the GUI context is stored in the
            // session.
            ctx.getGUIContext().buildLook (req.getParameter("display_look"));
          }


  //------------------------------------------------




  /* --------------- CUT TO HEADER.JSP.INCLUDE --------------- */

      writeText(response, out, block12, block12Bytes);
      // Same bidirectional check as for the first html tag, applied to the second html tag, which
      // opens the head section.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response, out, block5, block5Bytes);
      }
      writeText(response, out, block13, block13Bytes);
      out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
      writeText(response, out, block14, block14Bytes);
      // The meta charset comes from Const.CHARSET_VALUE and is independent of the ISO-8859-1
      // Content-Type header set earlier.
      out.print( String.valueOf(Const.CHARSET_VALUE));
      writeText(response, out, block15, block15Bytes);

      // Display our defined font
      out.print( String.valueOf(UtilBean.getHeadFont()));
      writeText(response, out, block16, block16Bytes);

      writeText(response, out, block17, block17Bytes);
      writeText(response, out, block2, block2Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
      writeText(response, out, block2, block2Bytes);
      out.print( String.valueOf(UtilBean.getAppFont(ctx)));
      writeText(response, out, block2, block2Bytes);

        // number of seconds in session timeout...

        int iSessionSeconds = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

        // Warns one sixth of the session before it ends, with the value held in seconds. With the
        // 1800 fallback the warning comes 300 s early, so the timers get (1800 - 300) * 1000 =
        // 1500000 ms and the message says 300 / 60 = 5. The integer division means a 100 s session
        // gives 16 s, and the message shows 0.
        int iMinutesToWarnAtEndOfSession = iSessionSeconds / 6;

        // The same delay is printed into every timer slot of the script, and the same localized
        // message into both confirm prompts, one for the IE4 path and one for the popup path.
        writeText(response, out, block18, block18Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block19, block19Bytes);
        out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {iMinutesToWarnAtEndOfSession / 60 + ""})));
        writeText(response, out, block20, block20Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block21, block21Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block22, block22Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block23, block23Bytes);
        out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] {iMinutesToWarnAtEndOfSession / 60 + ""})));
        writeText(response, out, block24, block24Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block25, block25Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block26, block26Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block27, block27Bytes);
        out.print( String.valueOf((iSessionSeconds - iMinutesToWarnAtEndOfSession) * 1000));
        writeText(response, out, block28, block28Bytes);

      // The toolbar position is printed between the coolbuttons script and the dockbar fragment.
      out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));

      writeText(response, out, block29, block29Bytes);

      //=======================================START MENU=========================================

         StringBuffer menubar_content= new StringBuffer();
         StringBuffer pathofactivepage= new StringBuffer();

         // The breadcrumb starts from this page's menu. The loop below prepends each ancestor, so
         // the result reads from the root down to the current page.
         TopMenu2 menu = ctx.getMenu(subMenu);


         // The color scheme is taken from the starting menu and supplies the separator image
         // between every pair of breadcrumb entries.
         IColorScheme scheme = ctx.getGUIContext().getColorScheme (menu.getColorSchemeName());

         menubar_content.append ("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
         pathofactivepage.append ("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
         pathofactivepage.append ("<b><font color='#111111'>");
         pathofactivepage.append (menu.getMainPageName(ctx));
         pathofactivepage.append ("</font></b></td>");

         // Walk up the parent menus, prepending each one to the path.
         while (menu.getParentMenu() != null) {
                String separatorTag;
                menu = menu.getParentMenu();
                // The root menu shows its own name. Any other ancestor shows the name of its main
                // page. For a chain A to B to C, the first loop turns "C" into "B > C" and the
                // second turns that into "A > B > C", with A shown by its name.
                String pathName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
                separatorTag = "<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>";
                // StringBuffer has no prepend, so the path built so far is saved, a new buffer is
                // started with the ancestor's link and a separator, and the saved path is appended
                // after them.
                StringBuffer tempMenu = pathofactivepage;
                pathofactivepage = new StringBuffer();
                pathofactivepage.append ("<td valign='middle' nowrap style='font-size:7pt'>");
                pathofactivepage.append ("<a target=rightframe href='");
                pathofactivepage.append (ctx.getPageURL (menu.getMainPageId()));
                pathofactivepage.append ("'><b><font color='#111111'>");
                pathofactivepage.append (pathName);
                pathofactivepage.append ("</font></b></a></td>");

                pathofactivepage.append (separatorTag);

                pathofactivepage.append (tempMenu);
        }
        menubar_content.append (pathofactivepage);
        menubar_content.append ("</tr></table>");

      // Display the menu..
      writeText(response, out, block30, block30Bytes);
      if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
        {
            String currentPageTitle = ctx.getPageTitle(subMenu);
            // The link markup goes into a single-quoted JavaScript call, so it is passed through
            // escapeForJS when it is printed.
            String pagehtml = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + currentPageTitle + "</td></a>";

            writeText(response, out, block31, block31Bytes);
            out.print( String.valueOf(ctx.getPageId(subMenu)));
            writeText(response, out, block32, block32Bytes);
            out.print( String.valueOf(subMenu));
            writeText(response, out, block33, block33Bytes);
            out.print( String.valueOf(StringUtils.escapeForJS(pagehtml)));
            writeText(response, out, block34, block34Bytes);
        }

      writeText(response, out, block35, block35Bytes);
      out.print( String.valueOf(menubar_content.toString()));
      writeText(response, out, block36, block36Bytes);



      // Put this out of the previous test. It will be used by the
      // browse pages and other pages  that use the AustinTableBean
      // objects.

      out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
      // These two hidden inputs are written outside the bookmark check, so browse pages that use
      // table beans can always find the page id and page string.
      out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

      ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

      // debugging timers..
      ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
      // START ALL PAGES SIMILAR - DO NOT CHANGE
      /*------------- CUT from server open ----------------------*/

    // Spit out a not privileged message if so...

    if (!ctx.isValid())
    {

              // Reached when the access checks marked the context invalid. Only the warning is
              // printed, and every schedule action and listing is skipped.
              out.println(ctx.getGUIContext().getLook().startParagraph (subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));

              out.println( ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS) .toString()+ "<br>");

              out.println(ctx.getGUIContext().getLook().endParagraph ());

          // This is needed to accommodate searching from home page...

          ctx.setValid(true);
    }
    else
    {

      writeText(response, out, block37, block37Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      writeText(response, out, block38, block38Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      writeText(response, out, block39, block39Bytes);
      out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
      writeText(response, out, block40, block40Bytes);
      // The flag is true only when the default locale is exactly "ja_JP".
      out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
      writeText(response, out, block41, block41Bytes);

      writeText(response, out, block42, block42Bytes);

      /*-----------------------------------------
     * All the Processing Done Starts Here
     * ----------------------------------------*/

    final int cid = ctx.getCompanyId();
    final int uid = ctx.getSecurityContext().getUserId();

    // The "-1" default matches none of the action names, so a plain view of the page changes
    // nothing.
    final String doit = StringUtils.checkString(req.getParameter("doit"), "-1");
    final int jobId = Checks.checkJobId(req.getParameter("job_id"));
    final int scheduleId = Checks.checkScheduleId(req.getParameter("sch_id"));


    // Each action runs in its own transaction. An AustinException rolls it back and shows an error
    // message in place of the result. Any other exception reaches the page-level catch.
    if ("delete".equals(doit)) {
        try{
                // The transaction is started before the schedule is loaded, so the load and the
                // delete happen in the same unit of work.
                ctx.getDBContext().useTransaction();

                Schedule schedule = Schedule.getById(ctx, scheduleId);

                schedule.delete();

                out.println(UtilBean.showResult(ctx, ctx.getMessage( ResourceList.SCHEDULER_INFO_SCHEDULE_DELETED_SUCCESSFULLY ).toString()));

                ctx.getDBContext().commit();
            }
        catch (AustinException ae)
        {
            ctx.getDBContext().rollback();
            out.println(UtilBean.showResult(ctx, ctx.getMessage (ResourceList.SCHEDULER_INFO_ERROR_DELETING_SCHEDULE).toString()));
        }
    } else if ("enable".equals(doit)) {
        try{
            ctx.getDBContext().useTransaction();

            Schedule schedule = Schedule.getById(ctx, scheduleId);

            // Just need to change the status, except when it is one-time job, can't enable one-time job.
            if (ScheduleTypeEnum.IMMEDIATE_ENUM != schedule.getSchTypeEnum()) {
                // Only schedules that are not of the IMMEDIATE type reach this check. A schedule
                // that was disabled gets its next running time recomputed before being enabled,
                // but only when reset_schedule_when_enabled is exactly "true".
                if (schedule.getEnabled() == 'D'){
                    // re-enable the disabled schedule, if this setting is configured
                    // we should reset next/last running times.
                    String resetSchedule = Configuration.getValue("reset_schedule_when_enabled");
                    if (resetSchedule.equals("true"))
                    {
                        schedule.updateNextRunningTime();
                    }
                }
                Schedule.enableDisableSchedule(ctx, scheduleId, 'E');

                out.println(UtilBean.showResult(ctx, ctx.getMessage( ResourceList.SCHEDULER_INFO_SCHEDULE_ENABLED_SUCCESSFULLY ).toString()));
            } else {
                // IMMEDIATE schedules are refused with a message. The commit below still runs,
                // although nothing was changed.
                out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_STATUS_CANNOT_BE_MODIFIED).toString()));
            }

            ctx.getDBContext().commit();
        }
        catch (AustinException ae)
        {
           ctx.getDBContext().rollback();
           out.println(UtilBean.showResult(ctx, ctx.getMessage (ResourceList.SCHEDULER_INFO_ERROR_ENABLING_SCHEDULE).toString()));
        }
    } else if ("disable".equals(doit)) {
        try{
            ctx.getDBContext().useTransaction();
            // Unlike enable, disable does not check the schedule type, so any schedule id passed
            // in is set to 'D'.
            Schedule.enableDisableSchedule(ctx, scheduleId, 'D');

            ctx.getDBContext().commit();

            out.println(UtilBean.showResult(ctx, ctx.getMessage( ResourceList.SCHEDULER_INFO_SCHEDULE_DISABLED_SUCCESSFULLY ).toString()));
        }
        catch (AustinException ae)
        {
          ctx.getDBContext().rollback();
          out.println(UtilBean.showResult(ctx, ctx.getMessage (ResourceList.SCHEDULER_INFO_ERROR_DISABLING_SCHEDULE).toString()));
        }
    }

    final BackLink backLink = new BackLink(req);
    // Creates a back link to this page that carries job_id as a hidden input, so pages reached
    // from here can return to the same job's listing.
    final BackLink link = backLink.addNewLink(
        Tools.getURL(ctx, subMenu),
        ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_INFORMATION).toString(),
            "<input type=hidden name=job_id value=\"" + jobId + "\">");

    ButtonList list = new ButtonList();

    // Holds the seven column headers first. After that, every schedule overwrites it in place
    // before being added as a table row.
    String[] row = new String[]{
            ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_CREATED_BY).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_TYPE).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_DESCRIPTION).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_INFO).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_NEXT_LAST_RUNNING_TIME).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_COMPARE_PROGRESS_FOR_RUNS).toString()
    };
    TableBean sch_table = new TableBean(req, ctx, subMenu, ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULE_INFORMATION).toString(), row.length, row, null, "");

    String[] job_row = new String[]{
            ctx.getMessage(ResourceList.SCHEDULER_INFO_CREATED_BY).toString(),
            ctx.getMessage(ResourceList.SCHEDULER_INFO_DESCRIPTION).toString()
    };

    TableBean job_table = new TableBean(req, ctx, subMenu, ctx.getMessage(ResourceList.SCHEDULER_INFO_JOBS_INFORMATION).toString(), job_row.length, job_row, null, null);

    boolean is_recurring=false;
    // Any exception while loading the job or its schedules, including an unknown job id, prints a
    // general error message. The forms and scripts below are still written.
    try{
      Job job = Job.getById(ctx, jobId);
        job_row[0] = UtilBean.displayUser(ctx, job.getUserId());
        job_row[1] = job.getDescription();
        job_table.addRow(job_row);

        // Only jobs marked 'R' get the Enable button.
        is_recurring = job.getRecurring() == 'R';

      out.println(job_table.displayTable());
      out.println("<p>");
      final Schedule schedules[] =  job.getSchedules();

      for (int i = 0; i < schedules.length; i++) {
        int index = 0;

        boolean isSelected = false;
        // The radio button for the schedule that was just acted on is pre-checked. The hidden
        // sch_type field, named by schedule id, is what submit_update_schedule reads.
        if (schedules[i].getScheduleId() == scheduleId) {
            isSelected = true;
        }
        // Select
        row[index++] = "<input type=radio name=sch_id value='" + schedules[i].getScheduleId() + '\'' +
                (isSelected ? " checked" : "") + "><input type=hidden name=sch_type" + schedules[i].getScheduleId()
                + " value='" + schedules[i].getSchTypeEnum().db + "'>";

        // Created By
        row[index++] = UtilBean.displayUser(ctx, schedules[i].getUserId());

        // Type
        row[index++] = schedules[i].getSchTypeEnum().toString(ctx);

        // Description
        row[index++] = StringUtils.escapeForHTML(schedules[i].getDescription());

        // Info
        row[index++] = schedules[i].explainSchedule();

        // Next/Last Running Time
        if ('E' == schedules[i].getEnabled()) {
            // At this point index is 5, so row[5] is the Next/Last column and row[4] is the Info
            // column. A schedule not marked 'E' has "(disabled)" appended to its info and a
            // non-recurring note in place of the next time.
            row[index] = ctx.getMessage(ResourceList.SCHEDULER_INFO_NEXT_COLON).toString() +
            ctx.getDateContext().formatDateAsUserSpecified(schedules[i].getNextRunningTime(), true);
          } else {
            row[index - 1] += "&nbsp;&nbsp; <b>(" + ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLED).toString() + ")</b>";
            row[index] = ctx.getMessage(ResourceList.SCHEDULER_INFO_NEXT_NON_RECURRING).toString();
          }
        // When the schedule has a recorded last run, its start and completion times are appended
        // to the same column.
        ScheduleStatus lastRun = ScheduleStatus.getLastRunByScheduleId(ctx, schedules[i].getScheduleId());
          if (lastRun != null) {
          row[index] += "<br> " + ctx.getMessage(ResourceList.SCHEDULER_INFO_LAST_START).toString() +
              ctx.getDateContext().formatDateAsUserSpecified(lastRun.getStartTime(), true);
            row[index] += "<br> " + ctx.getMessage(ResourceList.SCHEDULER_INFO_LAST_END).toString() +
              ctx.getDateContext().formatDateAsUserSpecified(lastRun.getCompletionTime(), true);
        }

          //Compare Progress for Runs
            SchRunProgressForScheduleWA progressPopUp =new SchRunProgressForScheduleWA(ctx, job.getJobId(), schedules[i].getScheduleId(), Checks.checkScheduleIndex(null));

            // The pre-increment moves index to 6, the last column, for the progress-compare
            // button.
            row[++index] =progressPopUp.getSubmit(true);

        sch_table.addRow(row);

      }


      // The selection form and buttons appear only when the job has at least one schedule.
      // Otherwise a single message takes their place.
      if (schedules.length > 0) {
      // The table is wrapped in sch_sel_form, which is the form every client submit function reads
      // the selected radio button from.
      out.println("<form method=post name=sch_sel_form" +
            " action='" + Tools.getURL(ctx, subMenu) + "'>");
      out.println(sch_table.displayTable());
      out.println("</form>");

        ButtonList buttons = new ButtonList();

        // The back button is always first. Enable follows only for recurring jobs, then Disable,
        // Edit, View and Delete.
        buttons.addButton(ctx, backLink);

        // Enable
        if (is_recurring) {
            String toolTip = ctx.getMessage(ResourceList.SCHEDULER_INFO_ENABLE_SELECTED_SCHEDULE).toString();
            String icon = ctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_ENABLED).toString();
            // Enable, Disable and Delete all go through submit_change_sch_form, which posts back
            // to this page with doit set to the action name.
            String extra = "onClick='submit_change_sch_form(\"enable\"); return false'";
          buttons.addButton(UtilBean.getSubmitButtonJS(ctx, icon, toolTip, extra, true, null));
        }

        // Disable
        {
            String toolTip = ctx.getMessage(ResourceList.SCHEDULER_INFO_DISABLE_SELECTED_SCHEDULE).toString();
            String icon = ctx.getImage(ResourceList.ALERTS_IMAGE_ALARM_DISABLED).toString();
            String extra = "onClick='submit_change_sch_form(\"disable\"); return false'";
          buttons.addButton(UtilBean.getSubmitButtonJS(ctx, icon, toolTip, extra, true, null));
        }

        // Edit
        {
            String toolTip =  ctx.getMessage(ResourceList.SCHEDULER_INFO_EDIT_SELECTED_SCHEDULE).toString();
            String icon = ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_LONG).toString();
            String onClick = "onClick='submit_update_schedule(); return false'";
          buttons.addButton(UtilBean.getSubmitButtonJS(ctx, icon, toolTip, onClick, true, null));
        }

        // Info
        {
            String toolTip =  ctx.getMessage(ResourceList.SCHEDULER_INFO_VIEW_SELECTED_SCHEDULE).toString();
            String icon = ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON_LONG).toString();
            String onClick = "onClick='submit_schedule_status(); return false'";
          buttons.addButton(UtilBean.getSubmitButtonJS(ctx, icon, toolTip, onClick, true, null));
        }

        // Delete
          {
              String toolTip =  ctx.getMessage(ResourceList.SCHEDULER_INFO_DELETE_SELECTED_SCHEDULE).toString();
              String icon = ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG).toString();
              String onClick = "onClick='submit_change_sch_form(\"delete\"); return false'";
            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, icon, toolTip, onClick, true, null));
          }

         // The buttons are passed to the look's scroller and also printed on their own, so both
         // outputs appear on the page.
         out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));

        out.println(buttons.toString());
      } else {
          out.println(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_SCHEDULE_INFORMATION_FOUND_FOR_JOBS).toString());
      }
    } catch (Exception ae) {
      out.println(ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_PROCESSING).toString());
    }

    writeText(response, out, block2, block2Bytes);
      // Writes the form and script used by the progress-compare buttons in the table, built around
      // the link that returns to this page.
      out.print( String.valueOf(SchRunProgressForScheduleWA.getFormAndJS(ctx, link)));

    // The update and status forms post to the update-schedule and complete-status pages with
    // link's hidden fields. The change form posts back here with job_id and backLink's fields, so
    // the reloaded page shows the same job.
    writeText(response, out, block43, block43Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_UPDATE_SCHEDULE)));
    writeText(response, out, block44, block44Bytes);
      out.print( String.valueOf(link.getIntoForm()));
    writeText(response, out, block45, block45Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_COMPLETE_STATUS)));
    writeText(response, out, block46, block46Bytes);
      out.print( String.valueOf(link.getIntoForm()));
    writeText(response, out, block47, block47Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, subMenu)));
    writeText(response, out, block48, block48Bytes);
      out.print( String.valueOf(jobId));
    writeText(response, out, block49, block49Bytes);
      out.print( String.valueOf(backLink.getIntoForm()));
    writeText(response, out, block50, block50Bytes);
    // The "select a schedule" message is printed into three separate client functions. The "cannot
    // edit" message goes only into submit_update_schedule.
    out.print( String.valueOf(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_SCHEDULE).toString()));
    writeText(response, out, block51, block51Bytes);
    out.print( String.valueOf(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_SCHEDULE).toString()));
    writeText(response, out, block52, block52Bytes);
    out.print( String.valueOf(ctx.getMessage(ResourceList.SCHEDULER_INFO_CANNOT_EDIT_SCHEDULE).toString()));
    writeText(response, out, block53, block53Bytes);
    out.print( String.valueOf(ctx.getMessage(ResourceList.SCHEDULER_INFO_SELECT_SCHEDULE).toString()));
    writeText(response, out, block54, block54Bytes);

/*-----------------------------------------
 * All the Processing Done Stops Here
 *----------------------------------------*/

    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);

      writeText(response, out, block55, block55Bytes);

      // END ALL PAGES SIMILAR - DO NOT CHANGE
      }
      // Closes the body timer that was opened after the header, whichever branch, valid or
      // no-privilege, was rendered.
      ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      writeText(response, out, block56, block56Bytes);

        try {
            // Any failure while timing or recording is only printed, so it never replaces the page
            // with the error handler.
            als_timer.stop();
            // Appends the server time in milliseconds to the client timing string that was started
            // in the script opened just before.
            out.println( "sPerformance += \"[Server (ms): " + als_timer.getDiff() +  "]\";") ;
            AustinPerformance.update(subMenu, als_timer.getDiff());
        } catch (Throwable t)
        {
              t.printStackTrace();
        }



      writeText(response, out, block57, block57Bytes);

      out.println(ctx.getGUIContext().getLook().displayBottomRow (subMenu));

      writeText(response, out, block58, block58Bytes);
      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

    /*---------------- TRY END ---------------------------*/
  } catch (Throwable t) {
    // The user's locale setting is passed to the static error page so that page can be shown in
    // the right language.
    String lang = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),""); 
    // By default the error output is a script that sends the top window to the static error page.
    String defaultErrorHandling =  "<script language=\"JavaScript\">\n" + 
                                    "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +lang+"\"\n" + 
                                   "</script>\n";
try {

    // AustinException instances are not logged here. Any other throwable is logged with its stack
    // trace.
    if (!(t instanceof com.ibm.ccd.common.error.AustinException))
    {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
    }

    // The raw stack trace replaces the redirect only when exception_visible is "true" and
    // ctx.isAustin() is true.
    if ( "true".equals(Configuration.getValue("exception_visible", "")) &&
          ctx.isAustin()) {

        CharArrayWriter cw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(cw);

        t.printStackTrace(pw);

        defaultErrorHandling = UtilBean.showError(ctx, cw.toString());

        pw.close();


    }

} catch (Throwable err) {
}

finally
{
// Printed in the finally block, so either the redirect script or the trace is written even if
// building the trace failed.
out.println(defaultErrorHandling) ;
}

    /*---------------- FINALLY BEGIN ---------------------*/
  }
  finally {
    try
    {
      // The page's database state is cleaned up first, and a fresh transaction is then opened just
      // for writing the performance dump. It is committed on success, rolled back on failure and
      // cleaned up again in either case.
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      ctx.getDBContext().useTransaction();
      // dump returns the id of the stored profile, which the optional profile link below passes as
      // profile_id.
      int analysisLog = ctx.getPerfLog().dump();
      try {
          // The profile link appears only when the session holds a PERF_POPUP entry. Any failure
          // while building it is only logged.
          if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && _display_look == 1)
          {
              String aLink = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" +  analysisLog;
              aLink = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + aLink + "'); return false;\"", false, null);
              out.println( UtilBean.showResult(ctx, "Profile info for " + analysisLog + " ready at " + aLink));
          }
      }
      catch (Throwable ne)
      {
          Logger.getLogger("jsp.footer").error("Could not display popup", ne);
      }
      ctx.getDBContext().commit();
    }
    catch (Throwable smallT)
    {
      ctx.getDBContext().rollback();
      smallT.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", smallT);
     }
     finally
     {
      ctx.getDBContext().cleanUp();
     }
     // Undoes the registration made when the main section started, after all cleanup has run.
     FuzaoThread.unregisterThread();
    /*---------------- FINALLY END ---------------------*/
  }


    // Forward if a JSP forward was requested..
      if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
      {
            // Joins the requested forward parameters into a query string. For example, {a=1, b=2}
            // gives "?a=1&b=2", in the order the HashMap returns its entries.
            StringBuffer tmpBuf = new StringBuffer("");
            HashMap param = ctx.getGUIContext().getJSPForwardParams();
            if( null != param && param.size() > 0)
            {
              int cnt = 0;
              Iterator itr = param.entrySet().iterator();
              while(itr.hasNext())
              {
                Map.Entry me = (Map.Entry) itr.next();                
                String key = (String) me.getKey();
                String value = (String) me.getValue();
                if(cnt == 0)
                {
                  tmpBuf.append ("?"+ key +"="+ value +"");
                  cnt++;
                }
                else
                {
                  tmpBuf.append ("&"+ key +"="+ value +"");
                }
              }
            }
            // The query string's UTF-8 bytes are read back as ISO8859-1, so each byte becomes one
            // character. For example, "é" becomes two characters.
            String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(tmpBuf.toString().getBytes("UTF-8"),"ISO8859-1");
            // The forward address is cleared before forwarding, so it is not applied again on a
            // later request in the same session.
            ctx.getGUIContext().setJSPForwardURL(null);
            // Drops the rendered page from the buffer. The forward works only while the response
            // has not been committed.
            out.clear();
            pageContext.forward(forwardURL);
            return;
      }

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

    writeText(response, out, block1, block1Bytes);

  } catch (Throwable t) {
    // SkipPageException ends the page quietly. Any other throwable first has nested body writers
    // popped back to the original writer, then goes to the page context's handler.
    if (t instanceof SkipPageException) return;
    while (out != null && out != _originalOut) out = pageContext.popBody();
    releaseTags(null);
    pageContext.handlePageException(t);
  }
  }
}
