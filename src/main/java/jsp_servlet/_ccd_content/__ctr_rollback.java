/*
 * Serves the hierarchy rollback page: it checks the session login and the page's view privilege,
 * writes the shared header (session time-out timers, menus, breadcrumb), then lets the user pick a
 * category tree and one of its versions and, once the confirmed form posts back, schedules an
 * immediate rollback job. Static template text is kept as strings with precomputed ISO-8859-1
 * bytes and streamed through _writeText, which falls back to character output when the response
 * encoding differs. One AustinContext per session carries security, locale, GUI, database and
 * performance state through every step. A nested try/finally always closes the performance log,
 * commits or rolls back its dump and cleans up database state, and a forward requested on the GUI
 * context is followed afterwards.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.UniqueBean;
import com.ibm.ccd.common.austinBeans.UniqueObjectVersionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectCategoryTree;
import com.ibm.ccd.common.selectBeans.SelectUniqueObjectVersion;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.common.Attributes;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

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

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or any of
 * the fragments it includes has changed since this class was built.
 */
final public class __ctr_rollback extends weblogic.servlet.jsp.JspBase
	implements weblogic.servlet.jsp.StaleIndicator
{


  /**
   * Cleared by _getBytes when the ISO-8859-1 conversion fails; from then on every block is written
   * as characters, because the byte arrays would be null.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  /**
   * Charset the byte arrays are encoded with; _hasEncodingChanged treats a response in this
   * charset as needing no re-encoding.
   */
  private static final String _WL_ORIGINAL_ENCODING ="ISO-8859-1";

  private static final java.lang.String  _wl_block0= "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each template string is paired with its bytes, converted once at class initialisation so the
   * usual path writes raw bytes with no per-request encoding.
   */
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0);

  private static final java.lang.String  _wl_block1= "\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1);

  private static final java.lang.String  _wl_block2= "\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2);

  private static final java.lang.String  _wl_block3= "\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3);

  private static final java.lang.String  _wl_block4= "\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4);

  private static final java.lang.String  _wl_block5= " dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5);

  private static final java.lang.String  _wl_block6= ">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6);

  private static final java.lang.String  _wl_block7= "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7);

  private static final java.lang.String  _wl_block8= "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8);

  private static final java.lang.String  _wl_block9= "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9);

  /**
   * Opens a script whose show() renders the text of a select box's chosen option in a popup; the
   * table cell's attribute list is left open so the optional font style can be printed between
   * this block and the next.
   */
  private static final java.lang.String  _wl_block10= "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10);

  /**
   * The popup is first shown at zero width only to read scrollWidth, hidden, then shown again at
   * the measured width near the mouse; a selectedIndex of -1 leaves the cell empty.
   */
  private static final java.lang.String  _wl_block11= " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11);

  private static final java.lang.String  _wl_block12= "\n\n<html ";
  private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12);

  private static final java.lang.String  _wl_block13= ">\n<head>\n<title>";
  private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13);

  private static final java.lang.String  _wl_block14= "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14);

  private static final java.lang.String  _wl_block15= "\">\n\n";
  private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15);

  private static final java.lang.String  _wl_block16= "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16);

  private static final java.lang.String  _wl_block17= "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17);

  /**
   * Starts the session keep-alive script; each gap between this block and block28 is filled from
   * _jspService with either the warning delay in milliseconds or the localized time-out question.
   */
  private static final java.lang.String  _wl_block18= "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18);

  private static final java.lang.String  _wl_block19= ")\n        {\n            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19);

  private static final java.lang.String  _wl_block20= "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20);

  private static final java.lang.String  _wl_block21= ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21);

  private static final java.lang.String  _wl_block22= "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22);

  /**
   * Outside IE4 the prompt runs in a small centred popup window that, when confirmed, posts an
   * empty form to keep the session alive and re-arms the timer in its opener.
   */
  private static final java.lang.String  _wl_block23= ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23);

  private static final java.lang.String  _wl_block24= "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24);

  private static final java.lang.String  _wl_block25= ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25);

  /**
   * Under IE4 a hidden iframe is the target of reset_session_form, so the keep-alive post happens
   * without opening a window.
   */
  private static final java.lang.String  _wl_block26= "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26);

  private static final java.lang.String  _wl_block27= ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27);

  private static final java.lang.String  _wl_block28= ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28);

  private static final java.lang.String  _wl_block29= "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29);

  /**
   * Begins the content area and declares the bookmark variables that the optional block31 to
   * block34 script fills for pages that can be added or bookmarked.
   */
  private static final java.lang.String  _wl_block30= "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30);

  private static final java.lang.String  _wl_block31= "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31);

  private static final java.lang.String  _wl_block32= "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32);

  private static final java.lang.String  _wl_block33= "', '";
  private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33);

  private static final java.lang.String  _wl_block34= "');\n           }\n        }\n    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34);

  /**
   * Copies the breadcrumb HTML printed after this block into the parent window's
   * path_of_active_page element, when that element exists.
   */
  private static final java.lang.String  _wl_block35= "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35);

  private static final java.lang.String  _wl_block36= "\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36);

  private static final java.lang.String  _wl_block37= "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37);

  private static final java.lang.String  _wl_block38= "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38);

  /**
   * isBidiUser and ignoreLengthCheck are completed with true or false literals printed from
   * _jspService.
   */
  private static final java.lang.String  _wl_block39= "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39);

  private static final java.lang.String  _wl_block40= ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40);

  private static final java.lang.String  _wl_block41= ";\n\n</script>\n";
  private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41);

  /**
   * Client handlers: submit_schedule_information_form posts a schedule id, and
   * submit_rollback_ctr_form asks for confirmation with the localized text printed next, then
   * either submits or alerts that the rollback was cancelled.
   */
  private static final java.lang.String  _wl_block42= "\n\n\n<script language=\"JavaScript\">\n\n\nfunction submit_schedule_information_form(id)\n{\n    var f = document.schedule_information_form;\n    f.sch_id.value = id;\n    f.submit();\n    return true;\n}\n\nfunction submit_rollback_ctr_form() {\n    var f = document.rollback_ctr_form;\n    //var msg = 'Are you sure you wish to rollback the selected hierarchy ? This operation is NOT REVERSIBLE.';\n\tvar msg = '";
  private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42);

  private static final java.lang.String  _wl_block43= "';\n    if (confirm(msg)) {\n        f.submit();\n    }\n    else {\n        alert('";
  private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43);

  private static final java.lang.String  _wl_block44= "');\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44);

  /**
   * rollback_ctr_form posts back to this page with a fixed sequence of 5, the value on which
   * _jspService schedules the rollback job.
   */
  private static final java.lang.String  _wl_block45= "\n\n<form method='post' name='rollback_ctr_form' action=\"";
  private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45);

  private static final java.lang.String  _wl_block46= "\">\n<input type='hidden' name='sequence' value='5'>\n";
  private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46);

  /**
   * schedule_information_form targets the schedule popup page; its empty sch_id is filled by
   * submit_schedule_information_form just before submitting.
   */
  private static final java.lang.String  _wl_block47= "\n</form>\n\n\n<form method=post name=schedule_information_form action='";
  private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47);

  private static final java.lang.String  _wl_block48= " '>\n<input type=hidden name=sch_id>\n";
  private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48);

  private static final java.lang.String  _wl_block49= "\n</form>\n\n";
  private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49);

  private static final java.lang.String  _wl_block50= "\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50);

  /**
   * Measures client render time from the initialTime set in the header; _jspService appends the
   * server time to sPerformance before block52 closes the script.
   */
  private static final java.lang.String  _wl_block51= "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51);

  private static final java.lang.String  _wl_block52= "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52);

  private static final java.lang.String  _wl_block53= "\n\n</body>\n</html>\n";
  private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53);

  /**
   * The fast path writes the precomputed bytes through ByteWriter only while encoding succeeded at
   * class load and the response still uses a charset accepted by _hasEncodingChanged; otherwise
   * the string is printed and the writer encodes it in the response charset. The cast relies on
   * out being a ByteWriter whenever the fast path is taken.
   */
  private static void  _writeText(ServletResponse pageContext,JspWriter out,String text,byte[] textBytes)  
    throws IOException 
  {
    if ((_WL_ENCODED_BYTES_OK) && !_hasEncodingChanged(pageContext)) {
      ((ByteWriter)out).write(textBytes,text);
    }
    else{
      out.print(text);
    }     
  }

  /**
   * Returns false for the listed ISO-8859-1 style names, Cp1252 and ASCII, and true for anything
   * else, including a null charset because every equals test then fails. A response switched to
   * UTF-8, for example, returns true and sends _writeText to out.print.
   */
  private static boolean _hasEncodingChanged(ServletResponse res) {
    String currentCharSet = res.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(currentCharSet)) {
      return false;
    }
    else if ("ISO-8859-1".equals(currentCharSet)) {
      return false;
    }
    else if ("Cp1252".equals(currentCharSet)) {
      return false;
    }
    else if ("ISO8859_1".equals(currentCharSet)) {
      return false;
    }
    else if ("ASCII".equals(currentCharSet)) {
      return false; 
    }
    else {
      return true;
    }
  }

  /**
   * Encodes a template block as ISO-8859-1; on UnsupportedEncodingException it clears
   * _WL_ENCODED_BYTES_OK and returns null, and the cleared flag keeps _writeText away from the
   * null array.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes("ISO-8859-1");
    }
    catch (UnsupportedEncodingException ue) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

    /**
     * Page identifier used for the privilege check, menu lookup, URLs, activity logging and
     * performance keys; being static and not final, it is shared by every request to this class.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CTR_ROLLBACK ;

  private static javelin.jsp.JspFunctionMapper	_jspx_fnmap =
    javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its ancestors, calling release() on each classic Tag and
   * ignoring its exceptions so one failing tag does not stop the walk; SimpleTags are only stepped
   * over. The parent is read before release() is called. With a null start, as _jspService passes,
   * the loop does nothing.
   */
  private static void _releaseTags( javax.servlet.jsp.tagext.JspTag t ) {
    for( javax.servlet.jsp.tagext.JspTag  cTag = t; cTag != null; ) {
	if( cTag instanceof javax.servlet.jsp.tagext.Tag ) {
	    javax.servlet.jsp.tagext.Tag ttag = (javax.servlet.jsp.tagext.Tag) cTag;
	    cTag = ((javax.servlet.jsp.tagext.Tag) cTag).getParent();
	    try {
		ttag.release();
	    }
	    catch( Exception ignored ) {
	    }
	}
	else {
	    cTag = ((javax.servlet.jsp.tagext.SimpleTag) cTag).getParent();
	}
    }
  } // end _releaseTags
     
  /**
   * Obtains the stale checker from the servlet context and delegates to _staticIsStale.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) 
                    getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page source or any included header, footer, menu or login fragment
   * is newer than the timestamp recorded for it, and false only when all of them are current.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if(sc.isResourceStale("/ccd_content/ctr_rollback.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if(sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }

  /**
   * Handles one request in a fixed order: session context, login check and forward, privilege
   * flags, header, rollback body, footer, cleanup, then any pending forward. Anything escaping the
   * inner handlers reaches the outer catch, which hands it to the page context.
   */
  public void
  _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    getServletConfig().getServletContext();
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.tagext.JspTag __current = null;
    __ctr_rollback page = this;
    javax.servlet.jsp.JspWriter out = null;
    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Page context with an 8192-character buffer and auto flush; buffering is what lets
    // out.clear() drop already written header text before the forwards below.
    javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(
	this, request, response, null, true, 8192, true);
    // Content type is fixed to ISO-8859-1, the charset of the precomputed template bytes.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    javax.servlet.jsp.JspWriter	__out = out;
    // The session is created if missing because the AustinContext lives in session scope.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {
      _writeText(response,out,_wl_block0,_wl_block0Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
 
    AustinContext ctx = null;
    // Locking the session makes lookup and creation one step, so two concurrent requests of the
    // same session cannot each install their own context.
    synchronized (session)
    {
        ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
    }   

      _writeText(response,out,_wl_block4,_wl_block4Bytes);
// Right-to-left locales get dir=RTL on the html element; the same test is repeated for the second
// html tag of the header.
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response,out,_wl_block5,_wl_block5Bytes);
}
      _writeText(response,out,_wl_block6,_wl_block6Bytes);
     
    // Wrapped request used for every parameter read that follows.
    final HttpServletRequest req = new FuzaoRequest(request);
    final boolean displayPagePerfProfile = true;
    // Only when trigo_login is present is the context re-initialised from the request, so a login
    // submitted to this page takes effect before the validity check below.
    String tmp = StringUtils.checkString(req.getParameter("trigo_login"), null);
    
    
    if (null != tmp) {
        ctx.initializeContextFromRequest(req);
    }
    // Without a valid login the current URL is remembered only for the secure-invoker page or a
    // login attempt, so the user can come back to it; otherwise null is stored. Buffered output is
    // cleared and the request forwarded to the login page, and the return ends the call before the
    // main try block, outside its finally.
    if (!ctx.getSecurityContext().isValid())
    {
           
        String p = null;
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER  || tmp != null)
        {
            // A request for /page with query a=1 stores /page?a=1; with no query string
            // getQueryString() returns null and the stored text ends in ?null.
            p = req.getRequestURI() + "?" + req.getQueryString();   
        }                                                                                       
        ctx.getGUIContext().setJSPForwardURL(p);
      
      _writeText(response,out,_wl_block1,_wl_block1Bytes);

    out.clear(); 
    String u;
    u = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    final String[][] extraParams = new String[0][];
    String enc = req.getCharacterEncoding();
    if (enc == null) 
        enc = "ISO-8859-1";
    String target;
    if (extraParams.length == 0) target = u; 
    else target = HttpParsing.makeURI(u,extraParams,enc);
    pageContext.forward(target);

      return;
    }
    try {

    // Registers this thread under the page URL; the finally block below unregisters it on every
    // later path.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

    // The page-level performance section opened here is closed in the finally block just before
    // the log is dumped.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    boolean has_priv = false;
    // The view action name is the page id followed by __view: for a page id P the action looked up
    // is P__view, and hasAccess gives the starting privilege.
    final String obj_act_id_str = ctx.getPageId(subMenu) + "__view";
    final int obj_act_id = ObjectActionInfo.getObjectActionId(obj_act_id_str);
    has_priv = ctx.getSecurityContext().hasAccess(obj_act_id);      

    // The enterprise page and any action whose name ends in PANE__view or SERVER__view count as
    // granted whatever the access check said.
    if ( (ObjectActionInfo.getObjectActionName(obj_act_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ) ||
         (ObjectActionInfo.getObjectActionName(obj_act_id).endsWith("PANE__view")) ||
         (ObjectActionInfo.getObjectActionName(obj_act_id).endsWith("SERVER__view")) ) {
        has_priv = true;
    }

    // help pages stay reachable whatever the privileges
    if ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
        (!has_priv) &&
        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && /* update effective company page */
        (subMenu != ResourceList.PAGE_OBJ_RENDERER) && /* rich text editor renderer page */
        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&/*workflow step page*/
        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && /* signout page */
        (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
       ) {
        // An invalid context does not stop the request; the body later shows a no-privilege
        // warning instead of the rollback form. The no-privilege, sign-out, effective-company,
        // renderer and workflow-step pages and any page id beginning with HELP_ (indexOf returns
        // 0) are never marked.
        ctx.setValid(false);
    }
    
    // Pages flagged for Austin users only are hidden the same way from other users, again except
    // help pages.
    if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
        ctx.setValid(false);
    }
    
    // Records this page as the current submenu before the header reads menus and looks from the
    // context.
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    final int cmpId = ctx.getCompanyId();
    
       
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block7,_wl_block7Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block8,_wl_block8Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
    String DEFAULT_FONT_STYLE = "";
    // With GB18030_enabled set to on, a fixed font-family style is injected into the popup cell
    // opened by block10; otherwise the printed attribute is empty.
    if (Configuration.getValue("GB18030_enabled", "off").equals("on") ) {
        DEFAULT_FONT_STYLE="style=\"font-family:\u5b8b\u4f53-18030\"";
    }
      _writeText(response,out,_wl_block9,_wl_block9Bytes);
      _writeText(response,out,_wl_block10,_wl_block10Bytes);
      out.print( String.valueOf(DEFAULT_FONT_STYLE) );
      _writeText(response,out,_wl_block11,_wl_block11Bytes);
    
    // Server-side timer for the page, stopped in the footer to report elapsed milliseconds.
    final AustinTimer pageTimer = new AustinTimer();
    
    
    
    // A locale parameter such as en_US_WIN splits on underscores into language en, country US and
    // variant WIN, and fr gives fr with empty country and variant. Empty values and the text null
    // are ignored; StringTokenizer skips empty tokens, so _US becomes language US, and tokens past
    // the third are dropped.
    final String localeStr = req.getParameter("locale");
    if (null != localeStr && !localeStr.equals("") && !localeStr.equals("null"))
    {
        final String delimiter = "_";
        String language = "";
        String country = "";
        String variant = "";
        final StringTokenizer st = new StringTokenizer(localeStr, delimiter);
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
        final Locale locale = new Locale(language, country, variant);
        ctx.getLocaleContext().setLocale(locale);
    }
    
    // Bit 1 of the log flag turns on activity logging: a flag of 3 logs, a flag of 2 does not.
    // Austin users are logged under the context company id, other users under their own security
    // company id.
    if ((ctx.getSecurityContext().getLogFlag() & 1) == 1) {
    final int userId = ctx.getSecurityContext().getUserId();
    final int companyId = ctx.isAustin() ? cmpId : ctx.getSecurityContext().getCompanyId(); 
    GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, companyId, subMenu, new Date()));
    }
    ctx.getLocalContext().setPage(subMenu);
    
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
    
    // A display_look parameter rebuilds the GUI look before any look-dependent header output is
    // written.
    final String displayLook = req.getParameter("display_look");
    if (null != displayLook)
    {
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));        
    }
    
      _writeText(response,out,_wl_block12,_wl_block12Bytes);
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      _writeText(response,out,_wl_block5,_wl_block5Bytes);
}
      _writeText(response,out,_wl_block13,_wl_block13Bytes);
      out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
      _writeText(response,out,_wl_block14,_wl_block14Bytes);
      out.print( String.valueOf(Const.CHARSET_VALUE) );
      _writeText(response,out,_wl_block15,_wl_block15Bytes);
      out.print( String.valueOf(UtilBean.getHeadFont()) );
      _writeText(response,out,_wl_block16,_wl_block16Bytes);
      _writeText(response,out,_wl_block17,_wl_block17Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
 
                    	final int NUM_SECONDS_IN_A_MINUTE = 60;
                        final int MS_IN_A_SECOND = 1000;

			// the session time-out warning comes when a sixth of the session lifetime is left
			final String mins = Configuration.getValue("max_inactive_interval");
                        final int maxInactiveInterval = StringUtils.checkInt(mins,30*NUM_SECONDS_IN_A_MINUTE);
			// maxInactiveInterval is in seconds with 30*60 = 1800 given as the default. For 1800
			// the warning time is 300 s, every delay printed below is (1800-300)*1000 = 1500000 ms
			// and the message shows 300/60 = 5 minutes; integer division truncates, so 1000 s
			// gives 166 s and 2 minutes.
			final int warnTimeInSeconds = maxInactiveInterval/6;

      _writeText(response,out,_wl_block18,_wl_block18Bytes);
      // The same delay fills every timer slot of the script, both as the elapsed-time threshold
      // and as the setTimeout interval.
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block19,_wl_block19Bytes);
      // Localized confirmation text, given the warning time in whole minutes.
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {((int)warnTimeInSeconds/NUM_SECONDS_IN_A_MINUTE) + ""})) );
      _writeText(response,out,_wl_block20,_wl_block20Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block21,_wl_block21Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block22,_wl_block22Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block23,_wl_block23Bytes);
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {((int)warnTimeInSeconds/NUM_SECONDS_IN_A_MINUTE) + ""})) );
      _writeText(response,out,_wl_block24,_wl_block24Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block25,_wl_block25Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block26,_wl_block26Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block27,_wl_block27Bytes);
      out.print( String.valueOf( (maxInactiveInterval-warnTimeInSeconds) * MS_IN_A_SECOND) );
      _writeText(response,out,_wl_block28,_wl_block28Bytes);
      out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
      _writeText(response,out,_wl_block29,_wl_block29Bytes);
    // The breadcrumb is built right to left: tmpBuf holds the trail so far and each parent is put
    // in front with a separator image. For menus C under B under A the first pass yields B, C and
    // the second, reaching root A, yields A, B, C; the root shows its menu name, others their main
    // page name, and only the current page is unlinked.
    StringBuffer pageNameAndLinks = new StringBuffer();
    StringBuffer tmpBuf = new StringBuffer();    
    
    TopMenu2 curr_menu =  ctx.getMenu(subMenu);
    IColorScheme colorScheme = null;            
    // Separator images come from the colour scheme of the current page's menu, looked up once
    // before the loop climbs to the parents.
    colorScheme = ctx.getGUIContext().getColorScheme(curr_menu.getColorSchemeName());
                                
    pageNameAndLinks.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");      
    tmpBuf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");                                                
    tmpBuf.append("<b><font color='#111111'>");     
    tmpBuf.append( curr_menu.getMainPageName(ctx) );                                
    tmpBuf.append("</font></b>");       
    tmpBuf.append("</td>");
    
    
    while (curr_menu.getParentMenu() != null)
    {                       
            curr_menu = curr_menu.getParentMenu();
            String str = ""; 
            if (curr_menu.getParentMenu() == null){
                str = curr_menu.getName();
            }else{
                str = curr_menu.getMainPageName(ctx);
            }
            
            // Keeping the previous trail in tmpBuf2 and appending it after the new cells is what
            // places each parent before its children.
            StringBuffer tmpBuf2 = tmpBuf;
                tmpBuf = new StringBuffer();       
            tmpBuf.append("<td valign='middle' nowrap style='font-size:7pt'>");
                tmpBuf.append("<a target=rightframe href='"); 
            tmpBuf.append(ctx.getPageURL(curr_menu.getMainPageId()));       
            tmpBuf.append("'><b><font color='#111111'>");
            tmpBuf.append(str);
                tmpBuf.append("</font></b></a>");       
            tmpBuf.append("</td>"); 
            tmpBuf.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
            tmpBuf.append(tmpBuf2);            
    } 
    pageNameAndLinks.append(tmpBuf);         
    pageNameAndLinks.append("</tr></table>");
    
      _writeText(response,out,_wl_block30,_wl_block30Bytes);
    
    // Only addable or bookmarkable pages emit the script that adds this page, by number and
    // escaped link HTML, to the left frame's recently visited links.
    if ( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) ) {

        String link = "<a class=popupMenu target=rightframe href=\""+ ctx.getPageURL(subMenu) + "\">" 
                    + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" 
                    + ctx.getPageTitle(subMenu) + "</td></a>";
        
              _writeText(response,out,_wl_block31,_wl_block31Bytes);
              out.print( String.valueOf(ctx.getPageId( subMenu )) );
              _writeText(response,out,_wl_block32,_wl_block32Bytes);
              out.print( String.valueOf(subMenu) );
              _writeText(response,out,_wl_block33,_wl_block33Bytes);
              out.print( String.valueOf(StringUtils.escapeForJS(link)) );
              _writeText(response,out,_wl_block34,_wl_block34Bytes);
    }

      _writeText(response,out,_wl_block35,_wl_block35Bytes);
      out.print( String.valueOf(pageNameAndLinks.toString()) );
      _writeText(response,out,_wl_block36,_wl_block36Bytes);
 
    out.println( "<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

    // Header section ends and body section begins; the body section is closed after whichever
    // branch below runs.
    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

    // An invalid context from the privilege checks gets only a warning; the flag is then reset to
    // true because the context belongs to the session and would otherwise still be invalid for
    // later pages.
    if ( ! ctx.isValid() )
    {
        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                            ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());
        ctx.setValid(true);
    }    
    else
    {
      _writeText(response,out,_wl_block37,_wl_block37Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
      _writeText(response,out,_wl_block38,_wl_block38Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
      _writeText(response,out,_wl_block39,_wl_block39Bytes);
      out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true":"false") );
      _writeText(response,out,_wl_block40,_wl_block40Bytes);
      // ignoreLengthCheck is true only when the default locale is ja_JP.
      out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false") );
      _writeText(response,out,_wl_block41,_wl_block41Bytes);
      _writeText(response,out,_wl_block42,_wl_block42Bytes);
      out.print( String.valueOf(ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_ROLLBACK_SELECTED_HIERARCHY)) );
      _writeText(response,out,_wl_block43,_wl_block43Bytes);
      out.print( String.valueOf(ctx.getJavaScriptMessage(ResourceList.CATEGORY_INFO_ROLLBACK_OPERATION_CANCELLED)) );
      _writeText(response,out,_wl_block44,_wl_block44Bytes);

        // Tree and version beans are taken from SessionBeanBasket for this context; uniqueCtr
        // wraps the current tree and is handed to the version selector.
        final CategoryTreeBean catTree = SessionBeanBasket.getCatTree(ctx);
        ICategoryTree tree = catTree.getBean();
        final UniqueBean uniqueCtr = new UniqueBean(tree);
        final UniqueObjectVersionBean uniqueOV = SessionBeanBasket.getUniqueObjectVersion(ctx);
        // ctr_id is converted into a tree id; Checks.isCategoryTreeIdValid below decides whether
        // it names a tree to load.
        final int ctrId = Checks.checkCategoryTreeId(req.getParameter("ctr_id"));
        
        final BackLink returnToPrevious = new BackLink(req);
        
        // Security object for the hierarchy rollback action, passed to the tree selector.
        final Object secObj = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Hierarchy__rollback);

        final SelectCategoryTree selCat = new SelectCategoryTree(ctx, catTree, secObj);
        final SelectUniqueObjectVersion selUV = new SelectUniqueObjectVersion(ctx, uniqueCtr, false);
        final ISelectBean[] beans = {
            selCat,
            selUV
        };
        // The manager drives the tree selector and then the version selector and keeps a sequence
        // number: this page sets it to 2 after loading a tree from ctr_id, back to 1 when the
        // chosen tree is locked, and acts when it is 5.
        final SelectBeanManager SBM = new SelectBeanManager(ctx, req, subMenu, " " + ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_ROLLBACK), "", false, beans);

        try
        {
            // A valid ctr_id loads that tree into both beans, moves the manager to sequence 2 and
            // presets the version bean to the tree's current version id. A tree the user may not
            // roll back ends the page with an error and a back button, a master-locked tree with a
            // warning; the return still runs the finally block's cleanup but skips the footer.
            if (Checks.isCategoryTreeIdValid(ctrId))
            {
                tree = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
                // Only a tree the selector offers, one the user may roll back, is taken.
                if (!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__rollback, tree.getObjectGroupId()))
                {
                     out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_OPERATION_NOT_PERMITTED)));
                     final ButtonList buttons = new ButtonList();
                     buttons.addButton(ctx, returnToPrevious);
                     out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
                     out.println(buttons);
                     return;
                }
                catTree.setBean(tree);
                uniqueCtr.setBean(tree);
                SBM.setSequence(2);
                uniqueOV.setId(tree.getVersionId());
                if (ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, tree.getId())) 
                {
                     out.println(UtilBean.displayHTMLWarningWithIcon(ctx.getMessage(ResourceList.CATEGORY_INFO_UNABLE_ROLLBACK_HIERARCHY, new Object[] {tree.getName()}), ctx));
                     final ButtonList buttons = new ButtonList();
                     buttons.addButton(ctx, returnToPrevious);
                     out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
                     out.println(buttons);
                     return;
                }
            }
        }
        catch (AustinException ae)
        {
            // Loading the tree or checking its lock failed, so the id is reported as unavailable
            // and the page ends the same way as for a locked tree.
            out.println(UtilBean.showError( ctx,ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_TREE_NOT_AVAILABLE, new Object[] {String.valueOf(ctrId)})));
            final ButtonList buttons = new ButtonList();
            buttons.addButton(ctx, returnToPrevious);
            out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
            out.println(buttons);
            return;                     
        }
        // A tree chosen through the selector instead of ctr_id is checked for a master lock as
        // well; a locked one gets an error and sequence 1, which sends the user back to tree
        // choice.
        if (SBM.isBeanSelected(selCat))
        {
            final ICategoryTree selectedTree = catTree.getBean();
            if (ctx.getLockMgr().isMasterLocked(LockObjectEnum.CATEGORY_TREE_ENUM, selectedTree.getId())) {
                out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_UNABLE_ROLLBACK_HIERARCHY, new Object[] {selectedTree.getName()})));
                SBM.setSequence(1);
            }
        }
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      // Renders both selectors in their current state under the heading that asks for the
      // hierarchy to roll back.
      out.print( String.valueOf(SBM.render(subMenu, ctx.getMessage(ResourceList.CATEGORY_INFO_CHOOSE_HIERARCHY_TO_ROLLBACK), "")) );
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
        final ButtonList buttons = new ButtonList();
        buttons.addButton(ctx, returnToPrevious);
        // Once a version is selected the caution note and rollback button appear; the button only
        // calls submit_rollback_ctr_form, so nothing is scheduled until the user confirms and the
        // form posts sequence 5.
        if (SBM.isBeanSelected(selUV))
        {

        out.println(UtilBean.displayHTMLWarningWithIcon(ctx.getMessage(ResourceList.CATEGORY_INFO_CAUTION_NOTE_FOR_ROLLBACK, new Object[] {tree.getName()}), ctx));
          buttons.addButton(UtilBean.getSubmitButtonJS(ctx, 
                                      ctx.getImage(ResourceList.COMMON_IMAGE_ROLLBACK_BUTTON), 
                                      "onClick='submit_rollback_ctr_form(); return false'", 
                                      true,
                                      null));
            buttons.addSpace();            
        }
 
        // Sequence 5 schedules the rollback: a CTR_ROLLBACK job with ctr_id and version_id
        // attributes, owned by the user and the effective company, gets one immediate schedule and
        // is inserted into the database. The tree may have been chosen on another page, so one the
        // user may not roll back gets an error instead.
        if (SBM.getSequence() == 5 && !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__rollback, tree.getObjectGroupId()))
        {
            out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_OPERATION_NOT_PERMITTED)));
        }
        else if (SBM.getSequence() == 5)
        {                   
            try
            {
                final int userId = ctx.getSecurityContext().getUserId();     
                final ExecutableEnum refExec = ExecutableEnum.CTR_ROLLBACK_ENUM;
                final Attributes attr = new Attributes();       
                attr.addToValues("ctr_id", tree.getId());
                attr.addToValues("version_id", uniqueOV.getId());
                // The job name is the localized rolling-back text followed by the version's
                // display name and a closing bold tag.
                final String shdrName = ctx.getMessage(ResourceList.CATEGORY_INFO_ROLLING_BACK_TO_VERSION, new Object[] {StringUtils.escapeForHTML(tree.getName())}) + ctx.getCatalogMgr().getVersionDisplayName(tree, uniqueOV.getId()) + "</b>";
                final Job job = new Job(ctx, refExec, shdrName, userId, ctx.getSecurityContext().getEffCmpId(), attr, 'N');
                // The schedule is created with id -1 and its id is read back through
                // getScheduleId() after insertToDb() for the view link.
                final Schedule schedule = new Schedule(ctx, -1,
                                                        ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_ROLLBACK),
                                                        ScheduleTypeEnum.IMMEDIATE_ENUM);
                job.addSchedule(schedule);
                job.insertToDb();

                // The success message embeds a button that sends the parent window to the schedule
                // popup page with sch_id set to the new schedule.
                final String ScheduleExecuteUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP);                     
                String schedId = "" + schedule.getScheduleId();
                final String schedulViewJs = UtilBean.getSubmitButtonJS(ctx, 
                                                ctx.getImage(ResourceList.COMMON_IMAGE_SCHEDULE_VIEW),
                                                "onClick=\"parent.location='" + ScheduleExecuteUrl + "?sch_id="+ schedId +"'; return false;\"",
                                                true, null);
                out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_ROLLBACK_HAS_BEEN_SCHEDULED, new Object[] {schedulViewJs} )));
                // Replacing the session tree bean with a new tree object makes the next visit
                // start again from tree selection.
                catTree.setBean(ctx.getCatalogMgr().newCategoryTree());
            }
            catch (AustinException ae)
            {
                // Building or inserting the job failed; an error is shown and the current
                // selection is left unchanged.
                out.println(UtilBean.showError( ctx,ctx.getJavaScriptMessage(ResourceList.CATEGORY_ERROR_FAILED_ROLLBACK_SCHEDULE)));             
            }
        }

      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      // The buttons collected above, the back link plus the rollback button when a version is
      // chosen, are written in the scroller and again directly.
      out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      out.print( String.valueOf(buttons) );
      _writeText(response,out,_wl_block45,_wl_block45Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, subMenu)) );
      _writeText(response,out,_wl_block46,_wl_block46Bytes);
      // Both forms carry the back link's hidden fields so the following page can still return to
      // where the user came from.
      out.print( String.valueOf(returnToPrevious.getIntoForm()) );
      _writeText(response,out,_wl_block47,_wl_block47Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SCHEDULE_POPUP)) );
      _writeText(response,out,_wl_block48,_wl_block48Bytes);
      out.print( String.valueOf(returnToPrevious.getIntoForm()) );
      _writeText(response,out,_wl_block49,_wl_block49Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block50,_wl_block50Bytes);

    }

    // Closes the body performance section for both the warning path and the form path.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

      _writeText(response,out,_wl_block51,_wl_block51Bytes);

    try
    {
        // Stops the page timer, appends the server milliseconds to sPerformance and feeds the
        // per-page statistics; any Throwable is printed and swallowed so timing cannot break the
        // page.
        pageTimer.stop();
        out.println("sPerformance += \"[Server (ms): " + pageTimer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, pageTimer.getDiff());
    }
    catch (Throwable t)
    {
        t.printStackTrace();
    }

      _writeText(response,out,_wl_block52,_wl_block52Bytes);
    // The look's bottom row closes the visible page before the final html tags.
    out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      _writeText(response,out,_wl_block53,_wl_block53Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);

        } catch (final Throwable t)
        {
            // Default reply to an unexpected error: a script sending the top window to the static
            // error page with the user's stored locale setting, or an empty locale when none is
            // stored.
            String showMessage = 
                "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + 
                    StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" +
                "</script>\n";
            try
            {
                // Only throwables other than AustinException are logged here.
                if (!(t instanceof AustinException))
                {
                    final Logger logger = Logger.getLogger("jsp.footer");
                    logger.error("Not an AustinException", t);
                }
                // With exception_visible set to true and an Austin user, the stack trace is shown
                // in an error box instead of the redirect script.
                if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
                {
                    final CharArrayWriter outBuf = new CharArrayWriter(1000);
                    final PrintWriter pw = new PrintWriter(outBuf);
                    t.printStackTrace(pw);
                    showMessage = UtilBean.showError(ctx, outBuf.toString());
                    pw.close();
                }
            } catch (Throwable ignored)
            {
            } finally
            {
                // Whatever failed while preparing the message, the finally prints the message as
                // prepared so far.
                out.println(showMessage);
            }
        } finally
        {
            try
            {
                // Cleanup runs first; then the page performance section is closed, and the log
                // dump plus optional profile link run in a fresh transaction that is committed, or
                // rolled back on any Throwable. The last cleanUp runs in every case.
                ctx.getDBContext().cleanUp();   
                ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                final int profileId = ctx.getPerfLog().dump();
                try
                {
                    // The profile link depends only on PERF_POPUP being in the session, because
                    // displayPagePerfProfile is always true; a failure here is logged and does not
                    // prevent the commit.
                    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && displayPagePerfProfile)
                    {                                           
                        final String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                        String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + link));                                
                    }
                }
                catch (Throwable th)
                {
                    Logger.getLogger("jsp.footer").error("Could not display popup", th);
                }
                ctx.getDBContext().commit();
            } catch (Throwable t)
            {
                ctx.getDBContext().rollback();
                t.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", t);
            } finally
            {
                ctx.getDBContext().cleanUp();
            }
            // Pairs with registerJSP and runs after cleanup whether the page succeeded or failed.
            FuzaoThread.unregisterThread();
        }
    
    
    // A forward requested through the GUI context while rendering replaces the page output.
    // Parameters become a query string, the first after ? and the rest after &: a map of a=1 and
    // b=2 gives ?a=1&b=2 or ?b=2&a=1, since HashMap order is not fixed; an empty or null map adds
    // nothing.
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
        final HashMap hMap2 = ctx.getGUIContext().getJSPForwardParams();
        
        StringBuffer postParamsStr = new StringBuffer("");
        int i = 0;
        if(null != hMap2 && hMap2.size()>0) {
            for (Iterator it = hMap2.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                final String key = (String) entry.getKey();
                final String value = (String) entry.getValue();
                if(i==0) {
                    postParamsStr.append("?"+key+"="+value+"");
                } else {
                    postParamsStr.append("&"+key+"="+value+"");
                }
                i++;
            }
        }
        // The query is re-read from its UTF-8 bytes as ISO8859-1, so each non-ASCII character
        // becomes one character per UTF-8 byte, two for é. The forward URL is cleared so it is
        // followed only once, and buffered output is discarded before forwarding.
        String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(postParamsStr.toString().getBytes("UTF-8"), "ISO8859-1");
        ctx.getGUIContext().setJSPForwardURL(null);

        out.clear();
        pageContext.forward(forwardURL);    
        return;
    }

      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);

  } catch( Throwable __ee) {
      // SkipPageException ends the page quietly; any other throwable unwinds pushed body writers
      // back to the page writer, releases tags and goes to the page context's error handling.
      if( __ee instanceof javax.servlet.jsp.SkipPageException) { /* do nothing */ }
      else {
	  while( out != null && out != __out ) out = pageContext.popBody();
	  _releaseTags( __current);

	  pageContext.handlePageException(__ee);
      }
      return;
  }
  } // end _jspService

}
