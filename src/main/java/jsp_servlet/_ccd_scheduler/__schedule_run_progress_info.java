/*
 * Renders the scheduler page that shows run progress for one job, together with the shared header,
 * menu breadcrumb, session-timeout script and footer. The per-session AustinContext is fetched or
 * created first; an unauthenticated user is forwarded to the login page, and everyone else goes
 * through a privilege check whose outcome decides whether the body shows a warning or the progress
 * view. The body reads job_id, sch_id and sch_index and picks between the job's current run and a
 * stored historical run. It then adds action buttons and the hidden forms those buttons post
 * through. The fixed markup is pre-encoded into ISO-8859-1 byte arrays and written by writeText,
 * with dynamic values printed between the blocks. An inner finally commits the performance log and
 * unregisters the thread, and a pending JSP forward set during the page is honoured last.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobHistoricalCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleHistoricalCompareWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.perf.view.ScheduleDetailViewer;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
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
 * Request handler for the page; implementing StaleIndicator lets the container ask, through
 * _isStale, whether the page or any of its included fragments has changed since it was built.
 */
public final class __schedule_run_progress_info extends JspBase implements StaleIndicator {



  /**
   * Cleared by getBytes if any text block fails to encode, which sends every later writeText call
   * to the character path. Static fields are initialised in textual order, so this true is
   * assigned before any getBytes call below and cannot overwrite a false set by one.
   */
  static private boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every text block; it matches the charset in the Content-Type header
   * set in _jspService, which is what lets writeText send the stored bytes unchanged.
   */
  static private final String originalEncoding = "ISO-8859-1";

  /**
   * Each block of fixed markup is kept both as a String and as its pre-encoded bytes, so writeText
   * can fall back to printing the String when the byte form cannot be used.
   */
  static private final java.lang.String  textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n"; 
  static private final byte[]  textBlock0Bytes = getBytes( textBlock0 );
  static private final java.lang.String  textBlock1 = "\n"; 
  static private final byte[]  textBlock1Bytes = getBytes( textBlock1 );
  static private final java.lang.String  textBlock2 = "\n\n"; 
  static private final byte[]  textBlock2Bytes = getBytes( textBlock2 );
  static private final java.lang.String  textBlock3 = "\n\n\n"; 
  static private final byte[]  textBlock3Bytes = getBytes( textBlock3 );
  static private final java.lang.String  textBlock4 = "\n<html "; 
  static private final byte[]  textBlock4Bytes = getBytes( textBlock4 );
  static private final java.lang.String  textBlock5 = " dir=\"RTL\" "; 
  static private final byte[]  textBlock5Bytes = getBytes( textBlock5 );
  static private final java.lang.String  textBlock6 = ">\n"; 
  static private final byte[]  textBlock6Bytes = getBytes( textBlock6 );
  static private final java.lang.String  textBlock7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n"; 
  static private final byte[]  textBlock7Bytes = getBytes( textBlock7 );
  static private final java.lang.String  textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"; 
  static private final byte[]  textBlock8Bytes = getBytes( textBlock8 );
  static private final java.lang.String  textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"; 
  static private final byte[]  textBlock9Bytes = getBytes( textBlock9 );
  /**
   * This block stops inside the opening td tag of the popup script; the optional fontFamily
   * attribute is printed between it and the next block, which continues with the style attribute.
   */
  static private final java.lang.String  textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  static private final byte[]  textBlock10Bytes = getBytes( textBlock10 );
  static private final java.lang.String  textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"; 
  static private final byte[]  textBlock11Bytes = getBytes( textBlock11 );
  static private final java.lang.String  textBlock12 = "\n\n<html "; 
  static private final byte[]  textBlock12Bytes = getBytes( textBlock12 );
  static private final java.lang.String  textBlock13 = ">\n<head>\n<title>"; 
  static private final byte[]  textBlock13Bytes = getBytes( textBlock13 );
  static private final java.lang.String  textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="; 
  static private final byte[]  textBlock14Bytes = getBytes( textBlock14 );
  static private final java.lang.String  textBlock15 = "\">\n\n"; 
  static private final byte[]  textBlock15Bytes = getBytes( textBlock15 );
  static private final java.lang.String  textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n"; 
  static private final byte[]  textBlock16Bytes = getBytes( textBlock16 );
  static private final java.lang.String  textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"; 
  static private final byte[]  textBlock17Bytes = getBytes( textBlock17 );
  /**
   * The session-timeout script is split across the blocks from here to textBlock28; the
   * millisecond threshold and the localized confirm message are printed into the gaps between
   * them.
   */
  static private final java.lang.String  textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
  static private final byte[]  textBlock18Bytes = getBytes( textBlock18 );
  static private final java.lang.String  textBlock19 = ")\n        {\n            if (window.confirm(\""; 
  static private final byte[]  textBlock19Bytes = getBytes( textBlock19 );
  static private final java.lang.String  textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "; 
  static private final byte[]  textBlock20Bytes = getBytes( textBlock20 );
  static private final java.lang.String  textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "; 
  static private final byte[]  textBlock21Bytes = getBytes( textBlock21 );
  static private final java.lang.String  textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
  static private final byte[]  textBlock22Bytes = getBytes( textBlock22 );
  static private final java.lang.String  textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""; 
  static private final byte[]  textBlock23Bytes = getBytes( textBlock23 );
  static private final java.lang.String  textBlock24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "; 
  static private final byte[]  textBlock24Bytes = getBytes( textBlock24 );
  static private final java.lang.String  textBlock25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "; 
  static private final byte[]  textBlock25Bytes = getBytes( textBlock25 );
  static private final java.lang.String  textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "; 
  static private final byte[]  textBlock26Bytes = getBytes( textBlock26 );
  static private final java.lang.String  textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "; 
  static private final byte[]  textBlock27Bytes = getBytes( textBlock27 );
  static private final java.lang.String  textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"; 
  static private final byte[]  textBlock28Bytes = getBytes( textBlock28 );
  static private final java.lang.String  textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"; 
  static private final byte[]  textBlock29Bytes = getBytes( textBlock29 );
  static private final java.lang.String  textBlock30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"; 
  static private final byte[]  textBlock30Bytes = getBytes( textBlock30 );
  static private final java.lang.String  textBlock31 = "\n   page_bookmark_mylinks_submenu_id = '"; 
  static private final byte[]  textBlock31Bytes = getBytes( textBlock31 );
  /**
   * Together with the two blocks after it, this wraps the two arguments of the addLink call: the
   * numeric page id, then the JS-escaped link markup.
   */
  static private final java.lang.String  textBlock32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"; 
  static private final byte[]  textBlock32Bytes = getBytes( textBlock32 );
  static private final java.lang.String  textBlock33 = "', '"; 
  static private final byte[]  textBlock33Bytes = getBytes( textBlock33 );
  static private final java.lang.String  textBlock34 = "');\n           }\n        }\n    }\n"; 
  static private final byte[]  textBlock34Bytes = getBytes( textBlock34 );
  static private final java.lang.String  textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""; 
  static private final byte[]  textBlock35Bytes = getBytes( textBlock35 );
  static private final java.lang.String  textBlock36 = "\";\n    }\n}\n\n</script>\n\n"; 
  static private final byte[]  textBlock36Bytes = getBytes( textBlock36 );
  static private final java.lang.String  textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""; 
  static private final byte[]  textBlock37Bytes = getBytes( textBlock37 );
  static private final java.lang.String  textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \""; 
  static private final byte[]  textBlock38Bytes = getBytes( textBlock38 );
  static private final java.lang.String  textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "; 
  static private final byte[]  textBlock39Bytes = getBytes( textBlock39 );
  static private final java.lang.String  textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "; 
  static private final byte[]  textBlock40Bytes = getBytes( textBlock40 );
  static private final java.lang.String  textBlock41 = ";\n\n</script>\n"; 
  static private final byte[]  textBlock41Bytes = getBytes( textBlock41 );
  /**
   * The refresh form is assembled from this block through textBlock47, with the URL, job id,
   * schedule id, schedule index and back-link fields printed between them.
   */
  static private final java.lang.String  textBlock42 = "\n<form method=post name=page_refresh_form action='"; 
  static private final byte[]  textBlock42Bytes = getBytes( textBlock42 );
  static private final java.lang.String  textBlock43 = "'>\n    <input type=hidden name=job_id value='"; 
  static private final byte[]  textBlock43Bytes = getBytes( textBlock43 );
  static private final java.lang.String  textBlock44 = "'>\n    <input type=hidden name=sch_id value='"; 
  static private final byte[]  textBlock44Bytes = getBytes( textBlock44 );
  static private final java.lang.String  textBlock45 = "'>\n    <input type=hidden name=sch_index value='"; 
  static private final byte[]  textBlock45Bytes = getBytes( textBlock45 );
  static private final java.lang.String  textBlock46 = "'>\n    "; 
  static private final byte[]  textBlock46Bytes = getBytes( textBlock46 );
  static private final java.lang.String  textBlock47 = "\n</form>\n\n"; 
  static private final byte[]  textBlock47Bytes = getBytes( textBlock47 );
  static private final java.lang.String  textBlock48 = "\n\n\n<!-- start footer -->\n\n"; 
  static private final byte[]  textBlock48Bytes = getBytes( textBlock48 );
  static private final java.lang.String  textBlock49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"; 
  static private final byte[]  textBlock49Bytes = getBytes( textBlock49 );
  static private final java.lang.String  textBlock50 = "\n// alert(sPerformance);\n</script>\n\n"; 
  static private final byte[]  textBlock50Bytes = getBytes( textBlock50 );
  static private final java.lang.String  textBlock51 = "\n\n</body>\n</html>\n"; 
  static private final byte[]  textBlock51Bytes = getBytes( textBlock51 );

  /**
   * Page id that drives the page URL, privilege lookup, menu, breadcrumb, activity log and
   * performance statistics for this page. It is static, so every request shares it.
   */
  static int subMenu = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO; 
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_run_progress_info.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  static private JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  /**
   * Walks from the given tag up its parent chain, releasing each classic Tag and ignoring any
   * exception from release. The parent is read before release so the walk can continue even if
   * release clears that link. SimpleTag nodes are only stepped over, and a null start ends the
   * loop at once.
   */
  static private void releaseTags(JspTag node) {
  	while (node != null) {
      if (node instanceof Tag) {
	Tag t = (Tag)node;
	node = ((Tag) node).getParent();	
        try {
	  t.release();
	} catch (Exception ignore) {
	}
      } else {
	node = ((SimpleTag)node).getParent();
      }	  
    }
  }  

  /**
   * Delegates to the static check, using the servlet context as the StaleChecker.
   */
  public boolean _isStale() {
    ServletContext sc = getServletConfig().getServletContext();
    return _staticIsStale( (StaleChecker) sc );
  }

  /**
   * Checks the page source and then each included fragment, returning true at the first stale
   * resource and false only when none of them is stale.
   */
  static public boolean _staticIsStale(StaleChecker sc) {
    if ( sc.isResourceStale("/ccd_scheduler/schedule_run_progress_info.jsp",1196976797000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    if ( sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    if ( sc.isResourceStale("//utils/header.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    if ( sc.isResourceStale("//utils/footer.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    if ( sc.isResourceStale("//utils/menus.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    if ( sc.isResourceStale("//utils/login.jsp.include",1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true; 
    return false;
  }

  /**
   * Fast path: when every block encoded and the response charset is a Latin-1-compatible name, the
   * stored bytes go straight to the writer, which must be the container's ByteWriter for the cast
   * to work. Otherwise the String is printed and the writer encodes it in the response charset.
   */
  static private final void writeText(javax.servlet.ServletResponse response, JspWriter out, String text, byte[] textBytes) throws IOException {

    if (encodedBytesOk && (! hasEncodingChanged(response))) {
      ByteWriter bwriter =  (ByteWriter)out;
      bwriter.write(textBytes,text);
    } else {
      out.print(text);
    }
  }

  /**
   * Returns false only for the four listed charset names and true for any other value, including
   * null; a response switched to "UTF-8", for example, makes writeText print characters instead of
   * bytes.
   */
  static private boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
      return false;
    } else {
      if ("ISO-8859-1".equals(encoding)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Returns null when the encoding is unsupported. It clears encodedBytesOk at the same time, so
   * writeText never reaches a null array through its byte path.
   */
  static private byte[] getBytes(String text)
  {
      byte[] result = null;
      try
	  {
          result = text.getBytes(originalEncoding);
	  }
      catch(UnsupportedEncodingException e)
	  {
          encodedBytesOk = false;
	  }
      return result;
  }




  /**
   * Handles one request. Everything runs inside an outer try whose catch passes any Throwable
   * except SkipPageException to the page context's error handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __jsp_parent = null; 
    __schedule_run_progress_info __jsp_thisPage = this;
    // Creates the page context with a session, an 8192-byte buffer and autoflush. Buffering is
    // what allows out.clear() to discard earlier output before the login and JSP forwards, as long
    // as less than a buffer's worth has been flushed.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
        this, request, response,
        null, true, 8192, true);
    // Declares ISO-8859-1 so the response charset matches originalEncoding and writeText can take
    // its byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter __jsp_tmp_out = out;
    // Creates the session if needed, because the page keeps its AustinContext in session scope.
    HttpSession session = request.getSession(true);

    try {

      writeText(response, out,  "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n"  , textBlock0Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n"  , textBlock1Bytes);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      // Sets the shared HTML response headers before the html element is written.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText(response, out,  "\n\n"  , textBlock2Bytes);
      writeText(response, out,  "\n\n\n"  , textBlock3Bytes);
      Object ___tmp = null;

      AustinContext ctx;
      // Locking on the session keeps two concurrent requests from one session from each creating
      // an AustinContext; the first creates and stores it, later ones read the stored instance.
      synchronized (session) {
        ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null) {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }
      writeText(response, out,  "\n<html "  , textBlock4Bytes);
      // Right-to-left direction is added only for locales that LocaleUtils treats as bidi regions.
      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
      writeText(response, out,  " dir=\"RTL\" "  , textBlock5Bytes);
      }
      writeText(response, out,  ">\n"  , textBlock6Bytes);

// All request parameters below are read through this wrapper rather than the raw request.
FuzaoRequest wrapAustinRequest = new FuzaoRequest(request);

// Allows the page profile link in the footer
boolean logPerformance = true;

// A non-empty trigo_login parameter re-initialises the context from the request; when the
// parameter is absent or empty, checkString yields null and the existing context is used as is.
String trigoLogin = StringUtils.checkString(wrapAustinRequest.getParameter("trigo_login"), null);

if (null != trigoLogin)
    ctx.initializeContextFromRequest(wrapAustinRequest);


// Not logged in: remember where to come back to and forward to the login page
if (!ctx.getSecurityContext().isValid()) {
    // The return URL is remembered only for the secure-invoker page or when trigo_login was sent.
    // For a request to /page.jsp?trigo_login=x, the URL stored is "/page.jsp?trigo_login=x"; in
    // every other case the stored forward URL is reset to null.
    String q = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin
        ? wrapAustinRequest.getRequestURI() + "?" + wrapAustinRequest.getQueryString() : null;
    
    ctx.getGUIContext().setJSPForwardURL(q);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    // Discards the buffered output so the forwarded login page starts with an empty response.
    out.clear();

    String subMenuString = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

    // With vals empty, the forward goes to the login URL unchanged; enc is used only when
    // parameters have to be encoded into the URI.
    String[][] vals = new String[0][];
    String enc = wrapAustinRequest.getCharacterEncoding();
    
    if (enc == null)
        enc = "ISO-8859-1";

    if (vals.length == 0) {
        pageContext.forward(subMenuString);
        return;

    } else {
        pageContext.forward(HttpParsing.makeURI(subMenuString, vals, enc));
        return;
    }
}

// Work here is guarded: any failure is turned into a client-side redirect to the error page, and
// the finally below always closes the performance log, commits or rolls back, and unregisters the
// thread.
try {




    // Registration is paired with FuzaoThread.unregisterThread in the finally block, so the thread
    // is unregistered even when the page fails.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));


    // The log is reset before the page-level entry begins; that entry is ended in the finally
    // block just before the log is dumped.
    ctx.getPerfLog().reset();

    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));




    // The view privilege is looked up by page id plus "__view"; a page id of ABC, for example,
    // needs the action named "ABC__view".
    int privilegeNeeded = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean havePrivilegeForThisPage = ctx.getSecurityContext().hasAccess(privilegeNeeded);
    
    // The enterprise page and any action whose name ends in PANE__view or SERVER__view count as
    // granted whatever hasAccess returned.
    if (ObjectActionInfo.getObjectActionName(privilegeNeeded).equals(
            "PAGE_OBJ_TRIGO_ENTERPRISE__view")
        || ObjectActionInfo.getObjectActionName(privilegeNeeded).endsWith("PANE__view")
        || ObjectActionInfo.getObjectActionName(privilegeNeeded).endsWith("SERVER__view"))
        havePrivilegeForThisPage = true;
    // Set only when the user lacks the view privilege and the page is none of the exempt ones:
    // no-privilege, sign-out, effective-company, renderer and workflow-step pages.
    boolean checkPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        && (!havePrivilegeForThisPage
            && ((subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) 
                && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)));
    // Pages flagged as Austin-only are refused to users for whom isAustin is false.
    boolean checkAustinOnly = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());

    // indexOf(...) != 0 means the page id does not start with "HELP_", so help pages are never
    // invalidated. An invalid context makes the body print a privilege warning in place of the
    // page content.
    if ((checkPrivilege || checkAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
        ctx.setValid(false);

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    // Company id recorded in the activity log for Austin users.
    int cid = ctx.getCompanyId();

    writeText(response, out,  "\n\n"  , textBlock2Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n"  , textBlock7Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);



    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"  , textBlock8Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);
    writeText(response, out,  "\n"  , textBlock1Bytes);



    
    // Empty unless the GB18030_enabled setting is exactly "on"; the value is inserted into the
    // popup's td tag in the script below.
    String fontFamily = "";
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
        fontFamily = "style=\"font-family:宋体-18030\"";

    writeText(response, out,  "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"  , textBlock9Bytes);
    writeText(response, out,  "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "  , textBlock10Bytes);
    out.print( String.valueOf(fontFamily ));
    writeText(response, out,  " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"  , textBlock11Bytes);

    // Stopped in the footer; its difference is printed as the server time and passed to
    // AustinPerformance.
    AustinTimer austinTimer = new AustinTimer();


    


    // The locale parameter is split on '_' into language, country and variant, and missing parts
    // stay empty: "fr_CA" gives Locale("fr", "CA", ""). StringTokenizer skips empty tokens, so
    // "_CA" yields language "CA". A null value, an empty value and the literal "null" leave the
    // locale unchanged.
    String lookString = wrapAustinRequest.getParameter("locale");
    if (null != lookString && !lookString.equals("") && !lookString.equals("null")) {
        String language = "";
        String country = "";
        String variant = "";
        StringTokenizer j = new StringTokenizer(lookString, "_");
        if (j.hasMoreTokens()) {
            language = j.nextToken();
            if (j.hasMoreTokens()) {
                country = j.nextToken();
                if (j.hasMoreTokens()) {
                    variant = j.nextToken();
                }
            }
        }
        ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
    }

    
    // Only bit 0 of the security log flag turns on activity logging; a flag of 3 logs, a flag of 2
    // does not.
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {


        // Austin users are logged under the context's company id, all others under the company id
        // of their security context.
        if (ctx.isAustin())
            GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
                ctx.getSecurityContext().getUserId(), cid, subMenu, new java.util.Date()));

        else
            GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
                ctx.getSecurityContext().getUserId(), ctx.getSecurityContext().getCompanyId(),
                subMenu, new java.util.Date()));
    }

    ctx.getLocalContext().setPage(subMenu);


    String clientLook = null;


    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));


    // A display_look parameter rebuilds the GUI look before any look-dependent markup is written.
    if ((clientLook = wrapAustinRequest.getParameter("display_look")) != null)
        ctx.getGUIContext().buildLook((String) clientLook);

    // Header section: title, stylesheets, scripts, look stylesheet, fonts and the session-timeout
    // script.
    writeText(response, out,  "\n\n<html "  , textBlock12Bytes);
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
    writeText(response, out,  " dir=\"RTL\" "  , textBlock5Bytes);
    }
    writeText(response, out,  ">\n<head>\n<title>"  , textBlock13Bytes);
    out.print( String.valueOf(Tools.displayTitle(ctx, subMenu) ));
    writeText(response, out,  "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="  , textBlock14Bytes);
    out.print( String.valueOf(Const.CHARSET_VALUE ));
    writeText(response, out,  "\">\n\n"  , textBlock15Bytes);
    out.print( String.valueOf(UtilBean.getHeadFont()) );
    writeText(response, out,  "\n<script src=\"/js/tools.js\"></script>\n\n"  , textBlock16Bytes);
    writeText(response, out,  "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"  , textBlock17Bytes);
    writeText(response, out,  "\n\n"  , textBlock2Bytes);
    out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
    writeText(response, out,  "\n\n"  , textBlock2Bytes);
    out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
    writeText(response, out,  "\n\n"  , textBlock2Bytes);

    // Session timeout in seconds; the user is warned a sixth of it before expiry
    int mii = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
    // Integer division: with the default 1800 seconds, warningTime is 300, and the script
    // threshold is (1800 - 300) * 1000 = 1,500,000 ms.
    int warningTime = mii / 6;
    writeText(response, out,  "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "  , textBlock18Bytes);
    // Every timer slot in the script gets this same threshold; the script itself subtracts the
    // time since the last post to schedule the next check.
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ")\n        {\n            if (window.confirm(\""  , textBlock19Bytes);
    // The message argument is whole minutes, so 300 seconds gives "5", while an interval of 1000
    // gives warningTime 166 and "2".
    out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                new Object[]{warningTime / 60 + ""})) );
    writeText(response, out,  "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "  , textBlock20Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "  , textBlock21Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "  , textBlock22Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""  , textBlock23Bytes);
    out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                new Object[]{warningTime / 60 + ""})) );
    writeText(response, out,  "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "  , textBlock24Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "  , textBlock25Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    // The IE4 branch posts the session-reset form through a hidden iframe; other browsers go
    // through the popup window built in resetTrigoSessionPopup.
    writeText(response, out,  "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "  , textBlock26Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "  , textBlock27Bytes);
    out.print( String.valueOf((mii - warningTime) * 1000 ));
    writeText(response, out,  ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"  , textBlock28Bytes);
    // Toolbar position markup from UtilBean is placed before the dockbar script and the end of the
    // head.
    out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
    writeText(response, out,  "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"  , textBlock29Bytes);


// Breadcrumb of the menu path leading to this page
StringBuffer pathOfActivePage = new StringBuffer();
// Holds the breadcrumb cells from the current page outward; each ancestor's cells are put in front
// of it.
StringBuffer bufferFinal = new StringBuffer();

// Menu for this page and the colour scheme that supplies the separator image between breadcrumb
// cells.
TopMenu2 tm = ctx.getMenu(subMenu);
IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(tm.getColorSchemeName());

pathOfActivePage.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

bufferFinal.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
bufferFinal.append("<b><font color='#111111'>");
bufferFinal.append(tm.getMainPageName(ctx));
bufferFinal.append("</font></b></td>");

// Walks up the parent menus and prepends a link cell and a separator for each. With current page C
// under B under root A, the result after B is [B][sep][C], and after A it is [A][sep][B][sep][C].
// The root uses getName, while intermediate menus use getMainPageName.
while (tm.getParentMenu() != null) {
    tm = tm.getParentMenu();
    String mainPage;

    if (null == tm.getParentMenu())
        mainPage = tm.getName();

    else
        mainPage = tm.getMainPageName(ctx);

    // Swapping in a new buffer and appending the old one after it is how the ancestor cells end up
    // in front.
    StringBuffer tmp = bufferFinal;
    bufferFinal = new StringBuffer();

    bufferFinal.append(
        "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"
        + ctx.getPageURL(tm.getMainPageId()) + "'><b><font color='#111111'>" + mainPage
        + "</font></b></a></td>");

    bufferFinal.append(
        "<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
    bufferFinal.append(tmp);
}

pathOfActivePage.append(bufferFinal);
pathOfActivePage.append("</tr></table>");

writeText(response, out,  "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"  , textBlock30Bytes);

// The bookmark script is written only for pages flagged as addable or bookmarkable.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
    String temp_script_title = "<a class=popupMenu "
        + "target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
        + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
        + "onMouseOut=this.style.backgroundColor=\"\">"
        + ctx.getPageTitle(subMenu) + "</td></a>";
    
    writeText(response, out,  "\n   page_bookmark_mylinks_submenu_id = '"  , textBlock31Bytes);
    out.print( String.valueOf(ctx.getPageId(subMenu)) );
    writeText(response, out,  "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"  , textBlock32Bytes);
    out.print( String.valueOf(subMenu) );
    writeText(response, out,  "', '"  , textBlock33Bytes);
    // The title markup is escaped for JavaScript because it is placed inside a single-quoted
    // argument of addLink.
    out.print( String.valueOf(StringUtils.escapeForJS(temp_script_title)) );
    writeText(response, out,  "');\n           }\n        }\n    }\n"  , textBlock34Bytes);
}

writeText(response, out,  "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""  , textBlock35Bytes);
// The breadcrumb table is written into the parent frame's path_of_active_page element when that
// frame and element exist.
out.print( String.valueOf(pathOfActivePage.toString()) );
writeText(response, out,  "\";\n    }\n}\n\n</script>\n\n"  , textBlock36Bytes);



// Hidden fields carrying the numeric page id and its string id.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

// Closes the header timing entry; the body entry opened next is closed after the body, whichever
// branch runs.
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// An invalid context gets a warning paragraph instead of the page body. The flag is then set back
// to true so the next page of the session is not refused because of this one.
if (!ctx.isValid()) {
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
        ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
        + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
} else {


    // Localized messages are JS-escaped because they are placed inside double-quoted script
    // strings.
    writeText(response, out,  "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""  , textBlock37Bytes);
    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(
                ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
    writeText(response, out,  "\";\n  this.ITEM_MODIFIED_JS = \""  , textBlock38Bytes);
    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(
                ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
    writeText(response, out,  "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "  , textBlock39Bytes);
    out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false") );
    writeText(response, out,  ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "  , textBlock40Bytes);
    // Client-side length checks are turned off only when the default locale is exactly "ja_JP".
    out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") );
    writeText(response, out,  ";\n\n</script>\n"  , textBlock41Bytes);

    
    
    writeText(response, out,  "\n\n"  , textBlock2Bytes);

    // Every button row starts with the back link. The same BackLink instance is passed to all
    // forms written after the body, so they carry the same return target.
    ButtonList bl = new ButtonList(); 
    BackLink tempBack = new BackLink(wrapAustinRequest); 
    bl.addButton(ctx, tempBack);

    // The three request parameters are parsed by Checks, and their validity is tested separately
    // below.
    int jobId = Checks.checkJobId(wrapAustinRequest.getParameter("job_id"));
    int threadId = Checks.checkScheduleId(wrapAustinRequest.getParameter("sch_id"));
    int buildId = Checks.checkScheduleIndex(wrapAustinRequest.getParameter("sch_index"));

    // With an invalid job id only a "no information" message is shown, and the button row is not
    // printed.
    if (!Checks.isJobIdValid(jobId)) {
        out.println(UtilBean.showResult(ctx, ctx
            .getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE_FOR_THIS_JOB).toString()));
    } else {

        // Without a valid schedule id and index the job's current run is shown
        boolean goFetchCurrent = !(Checks.isScheduleIdValid(threadId)
            && Checks.isScheduleIndexValid(buildId));

        // The compare actions stay null when the job is not running, which suppresses the extra
        // buttons further down.
        WebAction compareJobWA = null;
        WebAction compareScheduleWA = null;


        if (goFetchCurrent) {
            
            

            // The refresh button submits page_refresh_form, which posts the job id, schedule id
            // and schedule index back to this page.
            String refreshPageString = ctx.getMap(ResourceList.SCHEDULER_MAP_REFRESH).toString();
            bl.addButton(
                UtilBean.getSubmitButtonJS(ctx, refreshPageString,
                    "onClick='document.page_refresh_form.submit(); return false'", true));

            
            

            // A null result means the job is not running now, so the not-running message is shown
            // instead.
            RunningInfoPlus ri = JobStatus.getRunningInfoPlusByJobId(jobId);

            if (ri != null) {
                // Only the schedule id is taken from the running run. buildId keeps its invalid
                // parsed value, so a refresh posts a valid sch_id with an invalid sch_index and
                // stays in current mode.
                threadId = ri.getScheduleId();

                out.println(ScheduleDetailViewer.getRunProgressInfo(ctx, wrapAustinRequest,
                    subMenu, jobId, threadId, ri.getSchDetail()));

                
                compareJobWA = new SchRunProgressForJobCurrentCompareWA(ctx, jobId,
                    threadId, buildId);
                compareScheduleWA = new SchRunProgressForScheduleCurrentCompareWA(ctx, jobId,
                    threadId, buildId);
            } else {
                out.println(UtilBean.showResult(ctx,
                    ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING_NOW).toString()));
            }
        } else {
            
            // Historical mode: both ids were valid, so the stored run is rendered by schedule id
            // and index.
            out.println(ScheduleDetailViewer.getRunProgressInfo(ctx, wrapAustinRequest,
                subMenu, jobId, threadId, buildId));

            
            
            

            compareJobWA = new SchRunProgressForJobHistoricalCompareWA(ctx, jobId, threadId,
                buildId);
            compareScheduleWA = new SchRunProgressForScheduleHistoricalCompareWA(ctx, jobId,
                threadId, buildId);
        }

        // Both actions are set in the historical path and in the running-job path, so these
        // buttons are added in both cases.
        if (compareJobWA != null && compareScheduleWA != null) {
            
            String logIcon = ctx
                .getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO).toString();
            String logString = ctx.getMessage(
                ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART).toString();
            // The onClick passes jobId, threadId and buildId as quoted string arguments to
            // submit_schedule_run_info.
            bl.addButton(UtilBean.getSubmitButtonJS(ctx, logIcon,
                "onClick='submit_schedule_run_info(\"" + jobId + "\", \"" + threadId + "\", \""
                    + buildId + "\"); return false;'",
                true, logString));

            
            
            String perfIcon = ctx
                .getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF).toString();
            
            String perfString = ctx
                .getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PERFORMANCE).toString();
            bl.addButton(UtilBean.getSubmitButtonJS(ctx, perfIcon,
                "onClick='submit_schedule_run_perf_info(\"" + jobId + "\", \"" + threadId
                    + "\", \"" + buildId + "\"); return false;'",
                true, perfString));

            
            
            String debugIcon = ctx
                .getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG).toString();
            
            String debugString = ctx
                .getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_DEBUG_REPORT).toString();
            bl.addButton(UtilBean.getSubmitButtonJS(ctx, debugIcon,
                "onClick='submit_schedule_run_debug_info(\"" + jobId + "\", \"" + threadId
                    + "\", \"" + buildId + "\"); return false;'",
                true, debugString));

            
            
            // The progress-table entry is a label row of image and text, added to the list without
            // an onClick handler.
            String progressString = "<table border=0><tr><td>"
                + ctx.getImageString(
                    ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG)
                + "</td><td>"
                + ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE).toString()
                + "</td></tr></table>";
            bl.addButton(progressString);

            // The compare submits are taken from the current or historical actions chosen above.
            bl.addButton(compareJobWA.getSubmit(true));
            bl.addButton(compareScheduleWA.getSubmit(true));
        }

        out.println("<p>");

        // The look's scroller for the button list is printed first, and then the list markup
        // itself.
        out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bl));
        out.println(bl.toString());
    }


writeText(response, out,  "\n\n"  , textBlock2Bytes);
// These forms are written for every valid context, even when the job id was invalid. All four
// compare forms are emitted whatever mode was chosen, so each compare button has a form to post
// through.
out.print( String.valueOf(JobStatus.getJobForm(ctx, tempBack)) );
writeText(response, out,  "\n"  , textBlock1Bytes);
out.print( String.valueOf(SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx, tempBack)) );
writeText(response, out,  "\n"  , textBlock1Bytes);
out.print( String.valueOf(SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx, tempBack)) );
writeText(response, out,  "\n"  , textBlock1Bytes);
out.print( String.valueOf(SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx, tempBack)) );
writeText(response, out,  "\n"  , textBlock1Bytes);
out.print( String.valueOf(SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx, tempBack)) );
// The refresh form posts back to this page's own URL with the ids resolved above.
writeText(response, out,  "\n<form method=post name=page_refresh_form action='"  , textBlock42Bytes);
out.print( String.valueOf(Tools.getURL(ctx, subMenu) ));
writeText(response, out,  "'>\n    <input type=hidden name=job_id value='"  , textBlock43Bytes);
out.print( String.valueOf(jobId ));
writeText(response, out,  "'>\n    <input type=hidden name=sch_id value='"  , textBlock44Bytes);
out.print( String.valueOf(threadId ));
writeText(response, out,  "'>\n    <input type=hidden name=sch_index value='"  , textBlock45Bytes);
out.print( String.valueOf(buildId ));
writeText(response, out,  "'>\n    "  , textBlock46Bytes);
out.print( String.valueOf(tempBack.getIntoForm()) );
writeText(response, out,  "\n</form>\n\n"  , textBlock47Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n\n\n<!-- start footer -->\n\n"  , textBlock48Bytes);

}

// Body timing ends here for both the warning branch and the normal branch.
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

writeText(response, out,  "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"  , textBlock49Bytes);

// Any failure while stopping or recording the timer is printed and swallowed, so the footer and
// closing tags are still written.
try {
    austinTimer.stop();
    out.println("sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, austinTimer.getDiff());
} catch (Throwable t) {
    t.printStackTrace();
};
writeText(response, out,  "\n// alert(sPerformance);\n</script>\n\n"  , textBlock50Bytes);


// The look's bottom row is written just before the body and html are closed.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
writeText(response, out,  "\n\n</body>\n</html>\n"  , textBlock51Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n\n"  , textBlock2Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);

} catch (Throwable t) {
    // Error path: builds a script that sends the top window to the static error page, passing the
    // user's locale setting, or an empty value when it is absent.
    String forward = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
        + "?locale=" + StringUtils.checkString(ctx.getSecurityContext()
            .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    forward = "<script language=\"JavaScript\">\n" + "top.document.location.href = \""
        + forward + "\"\n" + "</script>\n";
    try {
        // Exceptions that are not AustinException are logged with their stack trace.
        if (!(t instanceof AustinException))
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);

        // When exception_visible is "true" and the user is an Austin user, the stack trace is
        // shown on the page instead of redirecting.
        if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
            CharArrayWriter cs = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(cs);
            t.printStackTrace(pw);
            forward = UtilBean.showError(ctx, cs.toString());
            pw.close();
        }
    } catch (Throwable t1) {
    } finally {
        // Printed from finally, so the redirect script or error markup is written even if logging
        // or formatting failed.
        out.println(forward);
    }
} finally {
    // Order matters: cleanup, then the page timing end, then a transaction for dump, which stores
    // the log and returns a profile id, then commit. Any failure rolls back, and cleanUp runs in
    // every case.
    try {
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
        int profile_id = ctx.getPerfLog().dump();
        try {
            // The profile link is offered only while PERF_POPUP is in the session; logPerformance
            // is set to true at its declaration. Failures here are only logged, so the commit
            // still runs.
            if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && logPerformance) {
                String profileUrl = Tools.getURL(ctx,
                    ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="
                    + profile_id;

String msg = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
    "onClick=\"openTrigoPopupWin('" + profileUrl + "'); return false;\"", false,
    null);

out.println(
    UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + msg));
            }
        } catch (Throwable t) {
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
        }
                    
        ctx.getDBContext().commit();
    } catch (Throwable t) {
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    } finally {
        ctx.getDBContext().cleanUp();
    }
    
    // Runs after the commit or rollback and pairs with the registration at the start of the
    // guarded block.
    FuzaoThread.unregisterThread();
}

// A forward set during the page replaces the output. Its parameters become a query string in
// HashMap iteration order, with no URL encoding: {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1".
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
    StringBuffer br = new StringBuffer("");
    HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();

    if (null != jspForwardParams && jspForwardParams.size() > 0) {
        int idx = 0;
        Set set = jspForwardParams.entrySet();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            String key = (String) me.getKey();
            String value = (String) me.getValue();
            if (idx == 0) {
                br.append("?" + key + "=" + value + "");
            } else {
                br.append("&" + key + "=" + value + "");
            }
            idx++;
        }
    }
    // The query string's UTF-8 bytes are reread as ISO8859-1 characters, so a non-ASCII value such
    // as "é" turns into two characters, one per UTF-8 byte.
    String szForward = ctx.getGUIContext().getJSPForwardURL()
        + new String(br.toString().getBytes("UTF-8"), "ISO8859-1");
    // Cleared before forwarding so the same forward is not applied again on a later page of the
    // session.
    ctx.getGUIContext().setJSPForwardURL(null); 
    // Drops everything written so far so the forward target starts with an empty buffer.
    out.clear();
    pageContext.forward(szForward);
    return;
} 

writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
writeText(response, out,  "\n"  , textBlock1Bytes);
    } catch (Throwable _jspx_exception) {
      // SkipPageException ends the page quietly. Any other Throwable pops nested body writers back
      // to the original writer, releases tags, and is passed to the page context's exception
      // handling.
      if (! (_jspx_exception instanceof SkipPageException) ) {
        while (out != null && out != __jsp_tmp_out) {
              out = pageContext.popBody();
        }
        __schedule_run_progress_info.releaseTags(__jsp_parent);
        pageContext.handlePageException(_jspx_exception);
      }
    }
  }

}
