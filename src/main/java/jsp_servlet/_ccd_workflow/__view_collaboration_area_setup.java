/*
 * Renders the collaboration area setup page as a servlet. It checks the session's security
 * context, writes the shared page header, then builds a two-column table for creating, viewing,
 * editing or refreshing one collaboration area, along with the client-side JavaScript that
 * validates and posts that form. Static markup is held in paired String and ISO-8859-1 byte
 * constants and written through writeText, with dynamic values printed between them, so the order
 * of writes in _jspService is the layout of the page. A session-scoped AustinContext carries
 * locale, security, GUI, database and performance-log state through every step. The doit parameter
 * selects the mode, and the hidden fields the page writes send that state back on the next post.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.TimezoneEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDefTable;
import com.ibm.ccd.common.globalization.SortingHelper;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ctrls.SecurityCtrls;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.AustinTokenizer;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.Exp;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.NewObjectGroupWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.CheckboxInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DynamicSelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.RadioInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.icu.text.Collator;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * Page servlet. Implementing StaleIndicator lets the container call _isStale to ask whether the
 * page source or any of its include fragments has changed since this class was built.
 */
public final class __view_collaboration_area_setup extends JspBase implements StaleIndicator {
  /**
   * Cleared by toBlockBytes when ISO-8859-1 encoding fails during class initialisation. Once
   * false, every writeText call prints the String form, so a null byte array is never handed to
   * the ByteWriter.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset of every blockNBytes array and of the Content-Type header set in _jspService.
   * writeText uses the raw bytes only while the response still reports this charset or one of the
   * names hasEncodingChanged treats as equal.
   */
  private static final String originalEncoding = "ISO-8859-1";

  public __view_collaboration_area_setup() {
  }

  /**
   * Walks from the innermost open tag up through its parents. Classic tags are released and any
   * exception is swallowed, so one failing release cannot stop the rest of the chain from being
   * visited.
   */
  private static void releaseTags(JspTag t) {
    while (t != null) {
      if (t instanceof Tag) {
        Tag z = (Tag) t;
        // The parent is read before release is called, so the walk follows the chain as it stood
        // before the tag was released.
        t = ((Tag) t).getParent();
        try {
          z.release();
        } catch (Exception ex) {
        }
      } else {
        // SimpleTag has no release method, so these tags are only stepped over on the way to their
        // parent.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * Casts the servlet context to StaleChecker, so this works only in a container whose context
   * implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale(
        (StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as any one of the six resources (this page and its five include
   * fragments) is reported stale, and false only when all six pass. Each check hands the checker
   * the recorded build stamp, version string and zone of that resource.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/ccd_workflow/view_collaboration_area_setup.jsp",
        1196976797000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }

  /**
   * Writes one static block. When the byte form exists and the charset is unchanged, the
   * precomputed bytes go straight to the ByteWriter and skip per-request encoding. Otherwise the
   * String is printed so the writer encodes it in whatever charset the response now uses.
   */
  private static void writeText(ServletResponse res, JspWriter out, String s, byte [] b) throws IOException {
      if (!encodedBytesOk || hasEncodingChanged(res)) {
          out.print(s);
      }
      else {
          ((ByteWriter) out).write(b,s);
      }
  }

  /**
   * ISO-8859-1 under two spellings, Cp1252 and ASCII all count as unchanged. Any other name,
   * including null when no encoding has been set, counts as changed and sends writeText down the
   * slower print path.
   */
  private static boolean hasEncodingChanged(ServletResponse res) {
          // check to see if character encoding has changed
          String curCharEncoding = res.getCharacterEncoding();
          if (originalEncoding.equals( curCharEncoding ) || "Cp1252".equals(curCharEncoding) || "ISO8859_1".equals(curCharEncoding) || "ASCII".equals(curCharEncoding) ) {
              return false;
          } else if ("ISO-8859-1".equals(curCharEncoding) ) {
              return false;
          }
          return true;
  }

  /**
   * Runs once per block during static initialisation. On failure it returns null and clears
   * encodedBytesOk, and that flag is what keeps writeText from ever using the missing array.
   */
  private static byte [] toBlockBytes(String s) {
       try {
           return s.getBytes(originalEncoding);
       } catch(UnsupportedEncodingException ue) {
           encodedBytesOk = false;
      }
      return null;
  }

  /**
   * The page's static markup is split at every point where a dynamic value is inserted, and each
   * String below is paired with its encoded bytes. This first block is a licence notice sent as an
   * HTML comment at the top of every response.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte [] block0Bytes = toBlockBytes(block0);

  private static final String block1 = "\n";
  private static final byte [] block1Bytes = toBlockBytes(block1);

  private static final String block2 = "\n\n";
  private static final byte [] block2Bytes = toBlockBytes(block2);

  private static final String block3 = "\n\n\n";
  private static final byte [] block3Bytes = toBlockBytes(block3);

  private static final String block4 = "\n<html ";
  private static final byte [] block4Bytes = toBlockBytes(block4);

  /**
   * Inserted inside the html start tag only when the user's locale is a bidirectional region, so
   * the page renders right to left. The same block is written again for the inner html tag.
   */
  private static final String block5 = " dir=\"RTL\" ";
  private static final byte [] block5Bytes = toBlockBytes(block5);

  private static final String block6 = ">\n";
  private static final byte [] block6Bytes = toBlockBytes(block6);

  private static final String block7 = "<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Corp.\n-->\n";
  private static final byte [] block7Bytes = toBlockBytes(block7);

  private static final String block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte [] block8Bytes = toBlockBytes(block8);

  private static final String block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte [] block9Bytes = toBlockBytes(block9);

  /**
   * Opens the show() popup script. The gb18030Font style attribute is printed between this block
   * and the next, inside the popup cell's td tag, so the tag stays valid even when that attribute
   * is empty.
   */
  private static final String block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte [] block10Bytes = toBlockBytes(block10);

  /**
   * Rest of show(). The popup is first shown at zero width only to measure the option text's
   * scrollWidth, then hidden and shown again at the mouse offset with that measured width and a
   * fixed height of 25.
   */
  private static final String block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte [] block11Bytes = toBlockBytes(block11);

  private static final String block12 = "\n\n<html ";
  private static final byte [] block12Bytes = toBlockBytes(block12);

  private static final String block13 = ">\n<head>\n<title>";
  private static final byte [] block13Bytes = toBlockBytes(block13);

  /**
   * Ends inside the meta charset attribute, which Const.CHARSET_VALUE then fills in before block15
   * closes the tag.
   */
  private static final String block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte [] block14Bytes = toBlockBytes(block14);

  private static final String block15 = "\">\n\n";
  private static final byte [] block15Bytes = toBlockBytes(block15);

  private static final String block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte [] block16Bytes = toBlockBytes(block16);

  private static final String block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte [] block17Bytes = toBlockBytes(block17);

  /**
   * Blocks 18 to 27 make up one session-timeout script. The gaps after blocks 19 and 23 take the
   * localized timeout message, and every other gap takes the same warning delay in milliseconds,
   * computed from max_inactive_interval.
   */
  private static final String block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte [] block18Bytes = toBlockBytes(block18);

  private static final String block19 = ")\n        {\n            if (window.confirm(\"";
  private static final byte [] block19Bytes = toBlockBytes(block19);

  private static final String block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block20Bytes = toBlockBytes(block20);

  private static final String block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block21Bytes = toBlockBytes(block21);

  private static final String block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte [] block22Bytes = toBlockBytes(block22);

  /**
   * Route for browsers other than IE4. It opens a small popup centred on the screen, writes a
   * confirm prompt and a reset form into it, and re-arms the opener's timer after the form is
   * submitted.
   */
  private static final String block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte [] block23Bytes = toBlockBytes(block23);

  private static final String block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block24Bytes = toBlockBytes(block24);

  private static final String block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block25Bytes = toBlockBytes(block25);

  /**
   * Picks the route at load time. IE4 gets a hidden iframe that acts as the reset form's target,
   * and the other browsers get the popup route. The matching timer is armed with the delay printed
   * next.
   */
  private static final String block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte [] block26Bytes = toBlockBytes(block26);

  private static final String block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte [] block27Bytes = toBlockBytes(block27);

  private static final String block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte [] block28Bytes = toBlockBytes(block28);

  private static final String block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte [] block29Bytes = toBlockBytes(block29);

  /**
   * Starts the content div and declares the bookmark variables as empty strings. Blocks 31 to 34
   * assign them only when the page is addable or bookmarkable.
   */
  private static final String block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte [] block30Bytes = toBlockBytes(block30);

  private static final String block31 = "\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte [] block31Bytes = toBlockBytes(block31);

  /**
   * Adds a quick link to the left frame's LastVisitedModule, but only when the nested frames and
   * that module instance exist. The page number and the JS-escaped link are printed between the
   * quoted arguments.
   */
  private static final String block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte [] block32Bytes = toBlockBytes(block32);

  private static final String block33 = "', '";
  private static final byte [] block33Bytes = toBlockBytes(block33);

  private static final String block34 = "');\n           }\n        }\n    }\n";
  private static final byte [] block34Bytes = toBlockBytes(block34);

  /**
   * Copies the breadcrumb HTML built in buf into the parent window's path_of_active_page element.
   * The value is written inside a double-quoted JS string.
   */
  private static final String block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte [] block35Bytes = toBlockBytes(block35);

  private static final String block36 = "\";\n    }\n}\n\n</script>\n\n";
  private static final byte [] block36Bytes = toBlockBytes(block36);

  /**
   * Defines the SMARTRENDERER messages and the isBidiUser and ignoreLengthCheck flags for client
   * scripts. Each value is printed by the server between these blocks.
   */
  private static final String block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte [] block37Bytes = toBlockBytes(block37);

  private static final String block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte [] block38Bytes = toBlockBytes(block38);

  private static final String block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte [] block39Bytes = toBlockBytes(block39);

  private static final String block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte [] block40Bytes = toBlockBytes(block40);

  private static final String block41 = ";\n\n</script>\n";
  private static final byte [] block41Bytes = toBlockBytes(block41);

  private static final String block42 = "\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n";
  private static final byte [] block42Bytes = toBlockBytes(block42);

  /**
   * getColAreaDeadlineChoice returns the value of the checked deadline radio, or an empty string
   * when none is checked. prepare_backlink gathers every form field into hidden inputs and puts
   * them in front of the existing back link, joined by $$.
   */
  private static final String block43 = "\nfunction getColAreaDeadlineChoice(colareaeditForm)\n{\n\tvar deadlineChoices = colareaeditForm.deadline_choice;\n\tvar selectedOption = \"\";\n\tfor(i = 0; i < deadlineChoices.length ; i++)\n\t{\n\t\tif(deadlineChoices[i].checked)\n\t\t{\n\t\t\tselectedOption = deadlineChoices[i].value;\n\t\t\tbreak;\n\t\t}\n\t}\n\n\treturn selectedOption;\n}\n\nfunction prepare_backlink(f)\n{\n\tvar cur_backlink = document.col_area_edit.sBackLink.value;\n\tvar colareaeditForm = document.col_area_edit;\n\tvar pageName = \"";
  private static final byte [] block43Bytes = toBlockBytes(block43);

  /**
   * The back-link entry has the form url||page name||hidden inputs. The server fills the two doit
   * values and doit2 in the gaps between blocks 44 to 47. setup_col_area_performers is called
   * first so that the performer id and name fields are current.
   */
  private static final String block44 = "\";\n\tsetup_col_area_performers(colareaeditForm);\n\n\tvar colAreaId = colareaeditForm.col_area_id.value;\n\tvar wflName = colareaeditForm.wfl_name.value;\n\tvar wflId = colareaeditForm.wfl_id.value;\n\tvar colAreaName = colareaeditForm.col_area_name.value;\n\tvar oldColAreaName = colareaeditForm.old_col_area_name.value;\n\tvar colAreaDesc = colareaeditForm.col_area_desc.value;\n\tvar colAreaPerformersIds = colareaeditForm.cur_performers_ids.value;\n\tvar\tcolAreaPerformersNames = colareaeditForm.cur_performers_names.value;\n\tvar\tcolAreaDeadlineType = colareaeditForm.col_area_deadline_type.value;\n\tvar\tcolAreaDeadlineChoice = getColAreaDeadlineChoice(colareaeditForm);\n\tvar\tcolAreaDate = colareaeditForm.col_area_date.value;\n\tvar\tcolAreaDuration = colareaeditForm.col_area_duration.value;\n\tvar\tcolAreaDelWhenEmptyFlag = colareaeditForm.col_area_del_when_empty_flag.value;\n\tvar\tcolAreaContainerId = colareaeditForm.col_area_container.value;\n\tvar\tcolAreaWflId = colareaeditForm.col_area_wfl.value;\n\tvar\tdisabledContainerId = colareaeditForm.disabledContainerId.value\n\tvar\tobjectGroupId = colareaeditForm.object_group_id.value;\n\tvar\tdisabledWflId = colareaeditForm.disabledWflId.value;\n\n\tvar currentPageBacklinkString = \"/ccd_workflow/collaboration_area_setup.jsp||\" + pageName + \"||<input type=hidden name=doit value=\\\\'";
  private static final byte [] block44Bytes = toBlockBytes(block44);

  private static final String block45 = "\\\\'><input type=hidden name=col_area_id value=\\\\'\" + colAreaId + \"\\\\'><input type=hidden name=doit value=\\\\'";
  private static final byte [] block45Bytes = toBlockBytes(block45);

  private static final String block46 = "\\\\'><input type=hidden name=doit2 value=\\\\'";
  private static final byte [] block46Bytes = toBlockBytes(block46);

  /**
   * submit_col_area runs the name, performer, container-and-workflow and deadline checks, joins
   * any messages with newlines and shows them. It posts only when all checks return empty strings,
   * with doit set to save_col_area. refresh_col_area posts with doit set to refresh_col_area
   * instead.
   */
  private static final String block47 = "\\\\'><input type=hidden name=wfl_name value=\\\\'\" + wflName+ \"\\\\'><input type=hidden name=wfl_id value=\\\\'\" + wflId+ \"\\\\'><input type=hidden name=col_area_name value=\\\\'\" + colAreaName+ \"\\\\'><input type=hidden name=old_col_area_name value=\\\\'\" + oldColAreaName+ \"\\\\'><input type=hidden name=col_area_desc value=\\\\'\" + colAreaDesc+ \"\\\\'><input type=hidden name=cur_performers_ids value=\\\\'\" + colAreaPerformersIds+ \"\\\\'><input type=hidden name=cur_performers_names value=\\\\'\" + colAreaPerformersNames+ \"\\\\'><input type=hidden name=col_area_deadline_type value=\\\\'\" + colAreaDeadlineType+ \"\\\\'><input type=hidden name=deadline_choice value=\\\\'\" + colAreaDeadlineChoice+ \"\\\\'><input type=hidden name=col_area_date value=\\\\'\" + colAreaDate+ \"\\\\'><input type=hidden name=col_area_duration value=\\\\'\" + colAreaDuration+ \"\\\\'><input type=hidden name=col_area_del_when_empty_flag value=\\\\'\" + colAreaDelWhenEmptyFlag+ \"\\\\'><input type=hidden name=col_area_container value=\\\\'\" + colAreaContainerId+ \"\\\\'><input type=hidden name=col_area_wfl value=\\\\'\" + colAreaWflId+ \"\\\\'><input type=hidden name=disabledContainerId value=\\\\'\" + disabledContainerId+ \"\\\\'><input type=hidden name=disabledWflId value=\\\\'\" + disabledWflId+ \"\\\\'><input type=hidden name=object_group_id value=\\\\'\" + objectGroupId+ \"\\\\'>\" + \"$$\" + cur_backlink;\n\n    f.sBackLink.value= currentPageBacklinkString;\n}\nfunction submit_col_area()\n{\nvar formObj = document.col_area_edit;\n\nvar name_result = this.setup_col_area_name(formObj);\nvar desc_result = '';\nvar perf_result = this.setup_col_area_performers(formObj);\nvar rest_result = this.setup_col_area_containers_and_wfls(formObj);\nvar dead_result = this.setup_col_area_deadline(formObj);\n\n//s += name_result + desc_result + rest_result + perf_result + dead_result;\n\nvar s = '';\nif (name_result != '') {\n    havePrevious = \"true\";\n    s += name_result;\n}\n\t\nif (desc_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += desc_result;\n}\nif (rest_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n   s += rest_result;\n}\nif (perf_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += perf_result;\n}\nif (dead_result != '') {\n    if (s != '') {\n        s += \"\\n\";\n    }\n    s += dead_result;\n}\nif(s != '')\n{\nshowFormError(s);\nreturn;\n}\nformObj.doit.value = 'save_col_area';\n\nformObj.submit();\n}\n\nfunction refresh_col_area()\n{\nvar formObj = document.col_area_edit;\n\nformObj.doit.value = 'refresh_col_area';\n\nformObj.submit();\n}\n\nfunction edit_wfl()\n{\nvar ca_form = document.col_area_edit;\nvar wfl_form = document.wfl_edit;\n\nvar wflOption = getSelectedValue(";
  private static final byte [] block47Bytes = toBlockBytes(block47);

  /**
   * edit_wfl copies the selected workflow option's value and text into the wfl_edit form. It
   * records this page's state with prepare_backlink and then posts to the workflow setup page.
   */
  private static final String block48 = ");\nvar wfl_id = wflOption.value;\nvar wfl_name = wflOption.text;\n\nwfl_form.wfl_id.value = wfl_id;\nwfl_form.wfl_name.value = wfl_name;\nwfl_form.doit.value = 'edit_wfl';\nprepare_backlink(wfl_form);\nwfl_form.submit();\n}\n\n</script>\n\n";
  private static final byte [] block48Bytes = toBlockBytes(block48);

  /**
   * Hidden form used only by edit_wfl. It carries the workflow id and name, and the back link that
   * lets the workflow page come back here.
   */
  private static final String block49 = "\n\n<form name=wfl_edit method=post action=\"";
  private static final byte [] block49Bytes = toBlockBytes(block49);

  private static final String block50 = "\" onsubmit='return\ntrue'>\n<input type=hidden name=doit value='edit_wfl'>\n<input type=hidden name=doit2 value='";
  private static final byte [] block50Bytes = toBlockBytes(block50);

  private static final String block51 = "'>\n<input type=hidden name=wfl_name value='";
  private static final byte [] block51Bytes = toBlockBytes(block51);

  private static final String block52 = "'>\n<input type=hidden name=wfl_id value='";
  private static final byte [] block52Bytes = toBlockBytes(block52);

  private static final String block53 = "'>\n";
  private static final byte [] block53Bytes = toBlockBytes(block53);

  /**
   * Main form. It posts back to this same page, and its doit value is replaced by the client
   * script before each submit.
   */
  private static final String block54 = "\n</form>\n\n<form name=col_area_edit method=post action=\"";
  private static final byte [] block54Bytes = toBlockBytes(block54);

  private static final String block55 = "\"\nonsubmit='return true'>\n<input type=hidden name=doit value='save_col_area'>\n<input type=hidden name=doit2 value='";
  private static final byte [] block55Bytes = toBlockBytes(block55);

  private static final String block56 = "'>\n<input type=hidden name=old_col_area_name value='";
  private static final byte [] block56Bytes = toBlockBytes(block56);

  private static final String block57 = "\n<input type=hidden name=col_area_name value='";
  private static final byte [] block57Bytes = toBlockBytes(block57);

  private static final String block58 = "\n<input type=hidden name=col_area_id value='";
  private static final byte [] block58Bytes = toBlockBytes(block58);

  /**
   * The performer fields start empty. setup_col_area_performers fills them with *-joined values
   * and labels just before a submit or back link is built.
   */
  private static final String block59 = "'>\n<input type=hidden name=cur_performers_ids value=''>\n<input type=hidden name=cur_performers_names value=''>\n<input type=hidden name=disabledContainerId value='";
  private static final byte [] block59Bytes = toBlockBytes(block59);

  private static final String block60 = "''>\n<input type=hidden name=disabledWflId value='";
  private static final byte [] block60Bytes = toBlockBytes(block60);

  private static final String block61 = "''>\n";
  private static final byte [] block61Bytes = toBlockBytes(block61);

  private static final String block62 = "\n\n</form>\n";
  private static final byte [] block62Bytes = toBlockBytes(block62);

  private static final String block63 = "\n\n\n<!-- start footer -->\n\n";
  private static final byte [] block63Bytes = toBlockBytes(block63);

  /**
   * Footer script that measures client-side time since initialTime. The server line printed after
   * it adds the server's own time to sPerformance.
   */
  private static final String block64 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte [] block64Bytes = toBlockBytes(block64);

  private static final String block65 = "\n// alert(sPerformance);\n</script>\n\n";
  private static final byte [] block65Bytes = toBlockBytes(block65);

  private static final String block66 = "\n\n</body>\n</html>\n";
  private static final byte [] block66Bytes = toBlockBytes(block66);


      /**
       * Page object id used for every per-page lookup in this servlet: URL, title, menu, page id,
       * permissions, activity log and performance timing. The field is static and non-final, so it
       * is shared by all requests.
       */
      static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP;
      static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP004/public_html/ccd_workflow/collaboration_area_setup.jsp#1 $";
      static final String cvsTagName = "$Name:  $";
    
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    
  /**
   * Handles one request in a fixed order: the session context, the login check, the access check,
   * header markup, the form model built from the request or from a stored area, the table and its
   * scripts, the footer, and then cleanup with an optional forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __jsptag = null;
    __view_collaboration_area_setup __page = this;
    // Page context with the session enabled, an 8192-byte buffer and autoflush. The buffer is what
    // lets out.clear() discard markup already written before each forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declares ISO-8859-1, the charset the block byte arrays were encoded in, so writeText can
    // normally take its raw-byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // The starting writer is kept so the outermost catch can pop any pushed body writers back down
    // to it.
    JspWriter _originalOut = out;
    HttpSession session = request.getSession(true);
    try {
    
  writeText(response,out, block0, block0Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block3, block3Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block3, block3Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block3, block3Bytes);
  AustinContext ctx = null;
    // Locking on the session makes the look-up-or-create step atomic, so two concurrent requests
    // in one session end up sharing a single AustinContext instead of each storing its own.
    synchronized (session)
    {
        // The "ctx" attribute is kept in session scope (3), so it is shared by all pages of the session.
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
 
        // Check if there is a page context for this session.
        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, 3);
        }   
    }
  
  writeText(response,out, block4, block4Bytes);
 
                    // Adds the RTL direction to the outer html tag when the context locale is a
                    // bidirectional region.
                    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
                    {
                      
  writeText(response,out, block5, block5Bytes);
 
                    }
                 
  writeText(response,out, block6, block6Bytes);
 
    //process as servlet
    HttpServletRequest req = new FuzaoRequest(request);
    boolean popupFlag = true; 
 
    // A trigo_login parameter makes the context initialise itself from this request before its
    // validity is tested below.
    String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
    if (null != trigoLogin)
    {
        ctx.initializeContextFromRequest(req);            
    }    
    
    // A session without a valid security context is forwarded to the login page and the method
    // returns. This happens before the registration try block, so the cleanup and unregister code
    // in its finally does not run on this path.
    if (!ctx.getSecurityContext().isValid())
    {
        
    String invoker = null;   
    // The original URL is stored as the forward target only for the secure invoker page or a login
    // request. In every other case null is stored, which clears any earlier target.
    if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin))
    {
        // Set the original URL as a Forward URL
        invoker = req.getRequestURI()+"?"+req.getQueryString();
    }    
    ctx.getGUIContext().setJSPForwardURL(invoker); 
  
  writeText(response,out, block1, block1Bytes);
  // Drops everything buffered so far so the login page starts clean. Forwarding fails once the
  // response has already been flushed.
  out.clear();
    String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] forwardParams = new String[0][];
    String charEncoding = req.getCharacterEncoding();
    if (charEncoding == null)
    {
        charEncoding = "ISO-8859-1";
    }
    if (forwardParams.length == 0)
    {
        pageContext.forward(loginUrl);
        return;
    }
  pageContext.forward(HttpParsing.makeURI(loginUrl, forwardParams, charEncoding));
  
    return;
    }   
    
     
           // Register the page and check the access rights.
           try
           {  
               // Registers the page with the current thread. FuzaoThread.unregisterThread in the
               // finally block below undoes this.
               FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

               // Resets the performance log and starts the whole-page timer. The finally block
               // ends it using the same Page:: name.
               ctx.getPerfLog().reset();
               ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
               String sTmpPageId = ctx.getPageId(subMenu);

               // The view permission is looked up by the page id with __view appended, so a page
               // id P is checked as P__view.
               int objact = ObjectActionInfo.getObjectActionId(sTmpPageId+"__view");
               boolean allow = ctx.getSecurityContext().hasAccess(objact);
               // The enterprise page and any page whose view action ends in PANE__view or
               // SERVER__view are allowed whatever the user's rights are.
               if (ObjectActionInfo.getObjectActionName(objact).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objact).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objact).endsWith("SERVER__view"))
               {
                 allow = true;
               }                 
               // secOn is true only when access was refused and the page is not on the exempt
               // list. A refusal does not stop rendering here: it marks the context invalid, and
               // the body then prints a warning instead of the form.
               boolean secOn = (
                         subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                         subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
                       (!allow) &&
                       subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                       subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                       subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                       subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                       );
               // Pages flagged Austin-only are also refused to users who are not Austin users. A
               // page whose id starts with HELP_ is never marked invalid by either test.
               boolean isAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
               if ((secOn || isAustinOnly) && !ctx.getPageId(subMenu).startsWith("HELP_"))
               {
                 ctx.setValid(false);
               } 
               ctx.getGUIContext().setCurrentSubMenu(subMenu);
               int courantCompanyId = ctx.getCompanyId();  
  
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block7, block7Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block8, block8Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
 // When the GB18030_enabled setting is on, a font-family style is built for the popup cell in
 // show(). Otherwise the string stays empty and no attribute is written.
 String gb18030Font = "";
        if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
        {
          gb18030Font = "style=\"font-family:" + "\u5b8b\u4f53-18030" + "\"";
        } 
  
  writeText(response,out, block9, block9Bytes);
  writeText(response,out, block10, block10Bytes);
  out.print(String.valueOf(gb18030Font));
  writeText(response,out, block11, block11Bytes);




    // Server-side timer for this request, stopped in the footer to report the server time in
    // milliseconds.
    AustinTimer austinTimer = new AustinTimer();
    // A locale parameter in the form language_country_variant overrides the context locale. For
    // example, fr_CA gives language fr, country CA and an empty variant. An empty value or the
    // literal text null is ignored.
    String localeStr = req.getParameter("locale");
    if (null != localeStr && !(localeStr.equals("")) && !(localeStr.equals("null")))
    {
        String country = "", language = "", variant = "";
        StringTokenizer stringTokenizer = new StringTokenizer(localeStr,"_");
        if (stringTokenizer.hasMoreTokens()) 
        { 
            language = stringTokenizer.nextToken();
            if (stringTokenizer.hasMoreTokens())
            {
                country = stringTokenizer.nextToken();
                if (stringTokenizer.hasMoreTokens())
                {
                    variant = stringTokenizer.nextToken();
                }
            }
        }
        ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
    }
    
    // Bit 1 of the user's log flag turns on activity logging, which inserts one row per page view
    // with the user, company, page id and current time.
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        int user_id = ctx.getSecurityContext().getUserId();
        // Austin users are logged against the company they are working in, read before the body
        // ran. Other users are logged against their own security company.
        int companyId = ctx.isAustin() ? courantCompanyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(user_id, companyId, subMenu, new Date()));
    }

    ctx.getLocalContext().setPage(subMenu);

    ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
    
    
    // A display_look parameter rebuilds the GUI look before any look-dependent markup, such as the
    // style sheet or paragraphs, is printed.
    if (null != req.getParameter("display_look"))
    {
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));
    }

  writeText(response,out, block12, block12Bytes);
 
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
                {
                  
  writeText(response,out, block5, block5Bytes);
 
                }
                
  writeText(response,out, block13, block13Bytes);
  // Page title for the head. The charset, fonts and style sheet printed next all come from the
  // context or the configuration.
  out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
  writeText(response,out, block14, block14Bytes);
  out.print(String.valueOf(Const.CHARSET_VALUE));
  writeText(response,out, block15, block15Bytes);
  out.print(String.valueOf(UtilBean.getHeadFont()));
  writeText(response,out, block16, block16Bytes);
  writeText(response,out, block17, block17Bytes);
  writeText(response,out, block2, block2Bytes);
  out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
  writeText(response,out, block2, block2Bytes);
  out.print(String.valueOf(UtilBean.getAppFont(ctx)));
  writeText(response,out, block2, block2Bytes);
 
          // Session timeout in seconds, with 1800 as the default. The warning fires one sixth of
          // that time before expiry. With 1800, time_flame is 300, every timer is set to
          // (1800-300)*1000 = 1500000 ms, and the message reports 300/60 = 5 minutes using integer
          // division.
          int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
          int time_flame = max_inactive_interval / 6;
        
  writeText(response,out, block18, block18Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block19, block19Bytes);
  out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{time_flame/60+""})));
  writeText(response,out, block20, block20Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block21, block21Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block22, block22Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block23, block23Bytes);
  out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{time_flame/60+""})));
  writeText(response,out, block24, block24Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block25, block25Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block26, block26Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block27, block27Bytes);
  out.print(String.valueOf((max_inactive_interval-time_flame) * 1000));
  writeText(response,out, block28, block28Bytes);
  out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
  writeText(response,out, block29, block29Bytes);

               // buf receives the breadcrumb table. txt and locuri are swapped on each step of the
               // loop below.
               StringBuffer buf = new StringBuffer();

       // User location.
               StringBuffer txt = new StringBuffer();
               StringBuffer locuri = new StringBuffer();
               // The colour scheme of this page's menu supplies the separator image placed between
               // breadcrumb entries.
               TopMenu2 menu = ctx.getMenu(subMenu); 
               IColorScheme scheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

               buf.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
               locuri.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
               locuri.append("<b><font color='#111111'>");
               locuri.append(menu.getMainPageName(ctx));
               locuri.append("</font></b></td>");

               // Builds the trail right to left. It starts with the current page's unlinked name,
               // and each parent menu puts a linked name and a separator in front of the trail
               // built so far. The top menu shows its own name, while lower menus show their main
               // page name, so two parents give Top > Middle > this page.
               while (menu.getParentMenu() != null)
               {
                   menu = menu.getParentMenu();
                   int mainPageId = menu.getMainPageId();
                   String mainPageDesc = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
                   // txt holds the trail built so far so it can be appended after the new parent
                   // cell.
                   txt = locuri;
                   locuri = new StringBuffer();
                   locuri.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                   locuri.append(ctx.getPageURL(mainPageId));
                   locuri.append("'><b><font color='#111111'>");
                   locuri.append(mainPageDesc);
                   locuri.append("</font></b></a></td>");
                   locuri.append("<td valign='middle'>"+scheme.getSeparatorImgTag(ctx)+"</td>");
                   locuri.append(txt);
               }
               buf.append(locuri);
               buf.append("</tr></table>");

               String associatedLink = "";
  writeText(response,out, block30, block30Bytes);


   // Only addable or bookmarkable pages register a quick link. associatedLink is escaped for JS
   // because it is printed inside a single-quoted string argument.
   if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {

            associatedLink = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"+
                             "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                             ctx.getPageTitle(subMenu) +
                      "</td></a>";
           
  writeText(response,out, block31, block31Bytes);
  out.print(String.valueOf(ctx.getPageId(subMenu)));
  writeText(response,out, block32, block32Bytes);
  out.print(String.valueOf(subMenu));
  writeText(response,out, block33, block33Bytes);
  out.print(String.valueOf(StringUtils.escapeForJS(associatedLink)));
  writeText(response,out, block34, block34Bytes);

 }

  writeText(response,out, block35, block35Bytes);
  out.print(String.valueOf(buf.toString()));
  writeText(response,out, block36, block36Bytes);
   


  out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
  out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
    
    // The header timer ends here and the body timer starts. Both use the page URL in their names,
    // so the two phases show up as separate entries in the performance log.
    ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
    ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
    
  
    // A refusal recorded by the access check replaces the whole form with a warning paragraph.
    // Validity is then set back to true so the refusal does not carry over to the next page in
    // this session.
    if (!ctx.isValid())
    {
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
    }
  else
  {
    
  writeText(response,out, block37, block37Bytes);
  out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
  writeText(response,out, block38, block38Bytes);
  out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
  writeText(response,out, block39, block39Bytes);
  out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
  writeText(response,out, block40, block40Bytes);
  out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
  writeText(response,out, block41, block41Bytes);
  writeText(response,out, block42, block42Bytes);

    // doit selects the mode and defaults to new_col_area. edit_col_area and refresh_col_area load
    // a stored area by col_area_id, while doit2 is only echoed into the forms and the back link.
    String doit = StringUtils.checkString(req.getParameter("doit"), "new_col_area");
    String doit2 = StringUtils.checkString(req.getParameter("doit2"), "-1");
    String wflName = StringUtils.checkString(req.getParameter("wfl_name"), "");
    // An id of -1 means absent. Every id parameter that is missing or not numeric falls back to -1
    // through checkInt.
    int wflId = StringUtils.checkInt(req.getParameter("wfl_id"), -1);
    int colAreaId = StringUtils.checkInt(req.getParameter("col_area_id"), -1);

    String colAreaName = StringUtils.checkString(req.getParameter("col_area_name"), "");
    String oldColAreaName = StringUtils.checkString(req.getParameter("old_col_area_name"), "");
    String colAreaDesc = StringUtils.checkString(req.getParameter("col_area_desc"), "");

    // Administrators come back as two parallel *-joined strings of labels and typed ids, filled by
    // setup_col_area_performers on the client.
    String colAreaPerformersIds = StringUtils.checkString(req.getParameter("cur_performers_ids"),"");
    String colAreaPerformersNames = StringUtils.checkString(req.getParameter("cur_performers_names"),"");
    String colAreaDeadlineType = StringUtils.checkString(req.getParameter("col_area_deadline_type"),"");
    String colAreaDeadlineChoice = StringUtils.checkString(req.getParameter("deadline_choice"),"");
    String colAreaDate = StringUtils.checkString(req.getParameter("col_area_date"),"");
    String colAreaDuration = StringUtils.checkString(req.getParameter("col_area_duration"),"");
    String colAreaAddItemsFlag = StringUtils.checkString(req.getParameter("col_area_add_items_flag"),"");
    String colAreaDelWhenEmptyFlag = StringUtils.checkString(req.getParameter("col_area_del_when_empty_flag"),"");
    int colAreaContainerId;
    int colAreaWflId;
    // These echo the ids held by the disabled workflow and container selects. Browsers do not
    // submit disabled controls, so these values are used when the live select sends nothing valid.
    int disabledContainerId = StringUtils.checkInt(req.getParameter("disabledContainerId"), -1);
    int disabledWflId = StringUtils.checkInt(req.getParameter("disabledWflId"), -1);
    int object_group_id = StringUtils.checkInt(req.getParameter("object_group_id"), -1);

    // The user's TIMEZONE setting becomes a display label shown after the deadline date field. A
    // missing setting is looked up as an empty db name.
    String timezoneStr = StringUtils.checkString(TimezoneEnum.getEnumFromDbName(
        StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "")).
        toString(ctx), "");
    String timezoneString = ctx.getMessage(ResourceList.GENERAL_INFO_TIMEZONE)+"";
    
    // boolean to indicate whether or not the workflow should be locked for editing
    boolean wflLock = true;
        
    // Falls back to the echoed id when the posted container id fails the validity check, which is
    // what happens when the select was disabled.
    colAreaContainerId = StringUtils.checkInt(req.getParameter("col_area_container"), -1);
    if (Checks.isCollaborationAreaIdValid(colAreaContainerId) == false)
    {
        colAreaContainerId = disabledContainerId;
    }
    
    colAreaWflId = StringUtils.checkInt(req.getParameter("col_area_wfl"), -1);
    if (Checks.isWorkflowIdValid(colAreaWflId) == false)
    {
        colAreaWflId = disabledWflId;
    }
    IWorkflow wfl = null;
    boolean hasEntries = false;
    boolean isCatalog = true;    
    // isCatalog starts true and is set from the workflow's container type when a valid workflow id
    // is known. It decides whether the container id is resolved as a catalog or as a category
    // tree.
    if (Checks.isWorkflowIdValid(colAreaWflId))
    {
        wfl = ctx.getWorkflowMgr().getWorkflowById(colAreaWflId);
        isCatalog = wfl.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db) ? true : false;
    }

    // Form object that collects every control, so their JS handles all resolve against the
    // col_area_edit form.
    Form f = new Form(ctx, "col_area_edit");
    ArrayList users = new ArrayList();
    ArrayList roles = new ArrayList();
    ArrayList objectGroups = new ArrayList();
    ArrayList catalogs = new ArrayList();
    ArrayList categoryTrees = new ArrayList();
    ArrayList workflows = new ArrayList();
    
    Map containerChoices = new HashMap();
    // Catalog options are keyed by name plus a localized catalog suffix, with the id as a string
    // value. Catalogs the user may not list are left out, and two catalogs with the same label
    // keep only the one put last.
    ICatalog[] catalogList = ctx.getCatalogMgr().getCatalogs();
    Map catalogChoices = new HashMap();
    Map categoryChoices = new HashMap();
    Map workflowChoices;
    // Creates the "Catalogs" drop-down choice map
    for (int i = 0; i < catalogList.length; i++)
    {
        int catalogObjectGroupId = catalogList[i].getObjectGroupId();
        if (
                (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__list , catalogObjectGroupId))
        )
        {
            catalogChoices.put(catalogList[i].getName()+" ("+ctx.getMessage(ResourceList.WORKFLOW_INFO_CATALOG)+")" , catalogList[i].getId()+"");
        }
    }

    // Category tree options are built the same way from the root tree summary, with a hierarchy
    // suffix and no per-tree permission check.
    ICategoryTree[] rootCategories = (ICategoryTree[]) ctx.getCatalogMgr().getCategoryTreeSummary(false , true).toArray(new ICategoryTree[0]) ;    

    // Creates the "Category tree" drop-down choice map
    for (int i = 0; i < rootCategories.length; i++)
    {
        int catId = rootCategories[i].getId();
        categoryChoices.put(rootCategories[i].getName()+" ("+ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY)+")" , catId+"");
        if (!isCatalog)
        {
            categoryChoices.put(rootCategories[i].getName()+" ("+ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY)+")" , catId+"");
        }
    }

    workflowChoices = new HashMap();
    GenWflWfdWorkflowDef[] genWorkflows;
    // Every workflow of the current company, keyed by name. As with the other maps, two workflows
    // with the same name keep only one id.
    genWorkflows = GenWflWfdWorkflowDefTable.getByCompany(ctx, ctx.getCompanyId());
    GenWflWfdWorkflowDef genWorkflow;
    int id;
    if (genWorkflows.length != 0)
    {
        for (int j = 0; j < genWorkflows.length; j++)
        {
            genWorkflow = genWorkflows[j];
            id = genWorkflow.getId();
            workflowChoices.put(genWorkflow.getName(), id+"");

        }
    }



    // Both strings are split on * by separate tokenizers that advance together, so the i-th label
    // is matched with the i-th id.
    AustinTokenizer stTok1 = new AustinTokenizer(colAreaPerformersNames, '*');
    AustinTokenizer stTok2 = new AustinTokenizer(colAreaPerformersIds, '*');
    String key, value;
    Map currentPerfs = new HashMap();
    // Stops at the shorter list. Pairs where either side is null or empty are dropped, and a label
    // that repeats keeps the last id paired with it.
    while (stTok1.hasMoreTokens() && stTok2.hasMoreTokens())
    {
        key = stTok1.nextToken();
        value = stTok2.nextToken();
        if (null != key && !key.equals("") &&
            null != value && !value.equals(""))
        {
            currentPerfs.put(key,value);
        }
    }
    // Builds the user and role performer lists from the posted administrators
    if (null != currentPerfs && currentPerfs.size() > 0)
    {
        for (Iterator it = currentPerfs.entrySet().iterator() ; it.hasNext(); ) 
        {
            Map.Entry entry = (Map.Entry) it.next();
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            // Values carry a five-character type prefix, so user_12 gives user id 12 and role_3
            // gives role id 3. The label loses a trailing <User> or <Role> tag when that tag is
            // not at its very start, so buyer1 <User> becomes buyer1.
            if (value.indexOf("user_") == 0)
            {
                int userId = Checks.checkUserId(value.substring(5, value.length()));
                String userName = key.indexOf(" <User>") > 0 ? key.substring(0, key.indexOf(" <User>")) : key;
                users.add(new WorkflowPerformer(
                    ctx, userId, userName, WorkflowPerformerTypeEnum.USER_ENUM));
            }
            else if (value.indexOf("role_") == 0)
            {
                int roleId = Checks.checkRoleId(value.substring(5, value.length()));
                String roleName = key.indexOf(" <Role>") > 0 ? key.substring(0, key.indexOf(" <Role>")) : key;
                roles.add(new WorkflowPerformer(                    
                    ctx, roleId, roleName, WorkflowPerformerTypeEnum.ROLE_ENUM));
            }

        }
    }       
    // Setup variables for later
    
    boolean deadlineDate = colAreaDeadlineChoice.equals("date_checked");
    // Each flag matches the value of one deadline radio button, so a posted choice checks the same
    // radio again when the page redraws.
    boolean deadlineDuration = colAreaDeadlineChoice.equals("duration_checked");
    boolean deadlineNone = colAreaDeadlineChoice.equals("none_checked");
    // Any choice other than date or duration, including the empty value on first load, selects
    // None.
    if (!deadlineDate && !deadlineDuration)
    {
        deadlineNone = true;
    }
    // Checkbox flags are true only when the posted value equals the checkbox's own value. An
    // unchecked box posts nothing, which leaves the empty default.
    boolean addItems = colAreaAddItemsFlag.equals("cb_add_items");
    boolean delWhenEmpty = colAreaDelWhenEmptyFlag.equals("cb_del_on_empty");
    
    // The container type follows isCatalog. An id that fails the matching validity check leaves
    // container null.
    IContainer container = null;
    if (isCatalog)
    {
        if (Checks.isCatalogIdValid(colAreaContainerId))
        {
            container = ctx.getCatalogMgr().getCatalogById(colAreaContainerId);
        }
    }
    else
    {
        if (Checks.isCategoryTreeIdValid(colAreaContainerId))
        {
            container = ctx.getCatalogMgr().getCategoryTreeById(colAreaContainerId);            
        }
    }
    
    ICollaborationArea collabArea = null;
    
    // Load the existing collaboration area when editing or refreshing it.
    if (doit.equals("edit_col_area") || doit.equals("refresh_col_area"))
    {
        // The cache is cleared first so edit and refresh read the area as currently stored, not a
        // copy cached by an earlier request.
        ctx.getWorkflowMgr().clearCollaborationAreaCache();
        try
        {
            // A failed lookup is swallowed and leaves collabArea null. The form rows are then
            // skipped and the table shows its empty message.
            collabArea = ctx.getWorkflowMgr().getCollaborationAreaById(colAreaId);
        }
        catch (Exception e)
        {
        }
       
        if (null != collabArea)
        {
            if (doit.equals("refresh_col_area"))
            {
                // The refresh runs in its own transaction. It is committed on success, and on
                // failure it is rolled back and rethrown to the page's outer catch, which shows
                // the error page. cleanUp runs in both cases.
                ctx.getDBContext().useTransaction();
                try
                {
                    collabArea.refresh();
                    ctx.getDBContext().commit();
                }
                catch (Exception ex)
                {
                    ctx.getDBContext().rollback();
                    ex.printStackTrace();
                    throw ex;
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }
            }                
            // A loaded area overrides the values in the request. The disabled ids are set from it
            // so the read-only selects' values survive the next post.
            hasEntries = collabArea.hasEntries();
            
            colAreaName = collabArea.getName();
            colAreaDesc = collabArea.getDesc();
            
            container    = collabArea.getSrcContainer();
            colAreaContainerId = container.getId();
            disabledContainerId = colAreaContainerId;
            
            wfl        = collabArea.getWorkflow();
            colAreaWflId = wfl.getId();
            disabledWflId = colAreaWflId;
            
            boolean addItemsFlag = collabArea.getAddEntriesAllowedFlag();
            delWhenEmpty = collabArea.getDeleteOnExitFlag();
            
            // Stored administrators are turned into the same label-to-typed-id pairs the request
            // uses and merged into currentPerfs. A user gets user_<id> and a label with first and
            // last name plus a localized user tag, and a role gets role_<id> and a role tag. Each
            // tag is added only when the label does not already contain it.
            ArrayList arrayPerformers = collabArea.getAdminPerformers();
            
            if (null != arrayPerformers)
            {
                for (Iterator itPerf = arrayPerformers.iterator(); itPerf.hasNext(); )
                {
                    StringBuffer valueBuf = new StringBuffer("");
                    StringBuffer keyBuf = new StringBuffer("");
                    WorkflowPerformer wortemp = (WorkflowPerformer) itPerf.next();
                    key = wortemp.getAdminPerformerName();
                    if (null != key && !key.equals(""))
                    {
                        keyBuf.append(key);
                        if (wortemp.getType().db == WorkflowPerformerTypeEnum.USER_ENUM.db)
                        {
                            valueBuf.append("user_");
                            if (keyBuf.toString().indexOf(" [ "+ctx.getMessage(ResourceList.CONSOLE_INFO_USER)+"]") == -1)
                            {
                                GenSecScuUser secUser = wortemp.getUserDBPerformer();
                                keyBuf.append(" (" + secUser.getFirstName()+ ", "+ secUser.getLastName() + ")");
                                keyBuf.append(" [ "+ctx.getMessage(ResourceList.CONSOLE_INFO_USER)+"]");
                            }
                        }
                        else if (wortemp.getType().db == WorkflowPerformerTypeEnum.ROLE_ENUM.db)
                        {
                            valueBuf.append("role_");
                            if (keyBuf.toString().indexOf(" ["+ctx.getMessage(ResourceList.GENERAL_INFO_ROLE)+"]") == -1)
                            {
                                keyBuf.append(" ["+ctx.getMessage(ResourceList.GENERAL_INFO_ROLE)+"]");
                            }                            
                        }
                        valueBuf.append(wortemp.getId());
                        currentPerfs.put(keyBuf.toString(), valueBuf.toString());
                    }
                }
            }
            // A stored date is formatted for the date field. A positive duration is shown in days
            // when it divides evenly by 86400000 ms, and in hours otherwise. For example,
            // 172800000 gives 2.0 days and 5400000 gives 1.5 hours.
            WorkflowDeadline dead = collabArea.getDeadline();
            if (null != dead)
            {
                Date date = dead.getDate();
                if (null != date)
                {                    
                    colAreaDate = DateInputCtrl.formatDate(ctx, 1, date).toString();
                    deadlineDate = true;
                }
                if (-1 != dead.getDuration() && dead.getDuration() > 0)
                {                   
                    long duration = dead.getDuration();
                    double txtDuration = new Double(duration);                    
                    if (duration%(86400*1000) == 0)
                    {
                        txtDuration = new Double(txtDuration/(86400*1000));
                        colAreaDeadlineType = "days";
                    }
                    else
                    {
                        txtDuration = new Double(txtDuration/(3600*1000));
                        colAreaDeadlineType = "hours";
                    }
                    colAreaDuration = txtDuration + "";
                    deadlineDuration = true;
                } 
            }
        }

    }

    boolean addContainerWfl = false;
    oldColAreaName = "";
    
    if (null != collabArea)
    {
        hasEntries = collabArea.hasEntries();
    }
    
    // A valid posted object group id takes priority. Otherwise a loaded area supplies its own
    // group, and the selector falls back to the user's default group further down.
    if (!Checks.isObjectGroupIdValid(object_group_id) && 
         null != collabArea)
    {
        object_group_id = collabArea.getObjectGroupId();
    }

    ButtonList bList = new ButtonList();
    
        // newBackLink adds this page to the incoming back-link chain, with its mode and area id as
        // hidden inputs. It is passed to the workflow and object group forms so they can return
        // here, while the plain backLink becomes this page's back button.
        BackLink backLink = new BackLink(req);
        String cur_do_it = "edit_col_area";
        if ("new_col_area".equals(doit))
        {
            cur_do_it = "new_col_area";
        }
        BackLink newBackLink = backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SETUP) , "<input type=hidden name=doit value='"+cur_do_it+"'><input type=hidden name=col_area_id value='"+colAreaId+"'>");
        bList.addButton(ctx , backLink);
    
    

    
        // In edit mode, a user who is not an administrator of the area sees it read-only.
        boolean bReadOnly = false;
        if (null != collabArea && doit.equals("edit_col_area"))
        {
            if (!collabArea.isUserAdmin(ctx.getSecurityContext().getUsername()))
            {
                bReadOnly = true;
            }
        }
        // Any request that carries a col_area_id is read-only as well, so only a request without
        // one, such as a new area, shows editable controls.
        if (-1 != colAreaId) bReadOnly = true;
        
        // Read-only takes priority over new, and new takes priority over edit when the title is
        // chosen.
        String title = ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_COLLABORATION_AREA);
        if (doit.equals("new_col_area") || true == addContainerWfl)
        {
            title = ctx.getMessage(ResourceList.WORKFLOW_INFO_NEW_COLLABORATION_AREA);
        }
        if (bReadOnly)
        {
            title = ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_COLLABORATION_AREA);
        }

        // Two-column table of label and value. Each addRow below reuses the same row array,
        // filling both cells before every call.
        TableBean theTab = new TableBean(req, ctx, subMenu, title , 2, null, null, "");
        theTab.setMsgIfEmpty(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_COLLABORATION_AREA_INFORMATION_FOUND));
        
    

    String[] row = new String[2];

    // Rows, controls and client scripts are built only for a loaded area or a new one.
    if (null != collabArea || doit.equals("new_col_area"))
    {    
        // The name control is registered with the form, and its JS handle is used by the client
        // name check. The row itself shows the HTML-escaped text.
        TextInputCtrl name = new TextInputCtrl(ctx, "col_area_name", colAreaName, 40);
        f.addCtrl(name);
        String nameJSHandle = name.getJSHandle();
        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_NAME);
        row[1] = StringUtils.escapeForHTML(colAreaName);
        theTab.addRow(row);

        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_DESCRIPTION);
        row[1] = StringUtils.escapeForHTML(colAreaDesc);
        theTab.addRow(row);

        // Workflow select, preselected with the current workflow id and sorted. Its empty message
        // is used when no workflows exist.
        SelectInputCtrl wfls = UtilBean.dropDownCtrl(ctx, "col_area_wfl", null, null, colAreaWflId+"", "", false);
        wfls.setEmptyMsg(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_WORKFLOWS_AVAILABLE));
        f.addCtrl(wfls);
        wfls.setSorted(true);
        if (null != workflowChoices && workflowChoices.size() > 0)
        {
            String curWflChoicesValues[];
            int curWflId = colAreaWflId;
            
            // For a new area with no valid workflow chosen, the workflow whose name comes first in
            // the locale's collation order decides which container list is shown first.
            if (doit.equals("new_col_area"))
            {
                curWflChoicesValues = (String[]) workflowChoices.values().toArray(new String[0]);
                String keySortedArray[] = (String[]) workflowChoices.keySet().toArray(new String[0]);
                Collator wflColl = SortingHelper.getCollator(ctx.getLocaleContext().getLocale());
                Arrays.sort(keySortedArray, wflColl);
                if (!Checks.isWorkflowIdValid(colAreaWflId))
                {                    
                    curWflId = Checks.checkWorkflowId((String) workflowChoices.get(keySortedArray[0]));                    
                }
                
            }
            // The chosen workflow's container type selects which option map fills the container
            // select.
            IWorkflow curWfl = ctx.getWorkflowMgr().getWorkflowById(curWflId);
            if (curWfl.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
            {
                isCatalog = true;
            }
            else
            {
                isCatalog = false;
            }
            if (isCatalog)
            {
                containerChoices = catalogChoices;
            }
            else
            {
                containerChoices = categoryChoices;
            }
            wfls.setOptions((String[]) workflowChoices.keySet().toArray(new String[0]), (String[]) workflowChoices.values().toArray(new String[0]));
        }
        wfls.setWidth("300 px ");
        // Outside new-area mode both selects are disabled. Their ids then reach the server only
        // through the disabledWflId and disabledContainerId hidden fields.
        if (!doit.equals("new_col_area") && false == addContainerWfl && wflLock)
        {
            wfls.setDisabled(true);
        }
        String wflJSHandle = wfls.getJSHandle();

        String containerStr = isCatalog ? ctx.getMessage(ResourceList.WORKFLOW_INFO_CATALOG) : ctx.getMessage(ResourceList.WORKFLOW_INFO_HIERARCHY);
        
        // Container select, initialised with the current container id. Its option lists can be
        // swapped on the client.
        DynamicSelectInputCtrl containers = new DynamicSelectInputCtrl(ctx, "col_area_container");
        containers.init(new String[]{ colAreaContainerId+"" });
        containers.setEmptyMsg(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_OBJECT_AVAILABLE, new Object[]{containerStr}));
        f.addCtrl(containers);

        String curKey;
        int tempCnt;
        // Registers the container choices for each workflow, depending on its container type
        if (null != workflowChoices && workflowChoices.size() > 0)
        {
            // Registers one sorted container list per workflow id. Catalog workflows get catalogs,
            // category-tree workflows get trees, and any other type gets empty arrays, so changing
            // the workflow replaces the container options on the client.
            for (Iterator itWflChoices = workflowChoices.entrySet().iterator(); itWflChoices.hasNext(); ) 
            {
                Map.Entry entry = (Map.Entry) itWflChoices.next();
                key = (String) entry.getKey();
                value = (String) entry.getValue();
                int tempWflId = Checks.checkWorkflowId(value);
                String wflType = ctx.getWorkflowMgr().getWorkflowById(tempWflId).getContainerType();
                String curContHashValues[] = new String[0], curContHashKeys[] = new String[0];
                Collator colContainer = SortingHelper.getCollator(ctx.getLocaleContext().getLocale());
                if(wflType.equals(ContainerTypeEnum.CATALOG_ENUM.db))
                {
                    ArrayList keySort = new ArrayList(catalogChoices.keySet());
                    Collections.sort(keySort,colContainer);
                    curContHashKeys = new String[keySort.size()];
                    curContHashValues = new String[keySort.size()];
                    for(tempCnt = 0 ; tempCnt < keySort.size() ; tempCnt++)
                    {
                        curKey = (String)keySort.get(tempCnt);
                        curContHashKeys[tempCnt] = curKey;
                        curContHashValues[tempCnt] = (String)catalogChoices.get(curKey);
                    }
                }
                else if(wflType.equals(ContainerTypeEnum.CATEGORY_TREE_ENUM.db))
                {
                    if(null != categoryChoices && categoryChoices.size() > 0)
                    {
                        ArrayList keySort = new ArrayList(categoryChoices.keySet());
                        Collections.sort(keySort,colContainer);
                        curContHashKeys = new String[keySort.size()];
                        curContHashValues = new String[keySort.size()];                        
                        for(tempCnt = 0 ; tempCnt < keySort.size() ; tempCnt++)
                        {
                            curKey = (String)keySort.get(tempCnt);
                            curContHashKeys[tempCnt] = curKey;
                            curContHashValues[tempCnt] = (String)categoryChoices.get(curKey);
                        }
                    }
                }
                containers.staticPopulate(value, curContHashKeys, curContHashValues);
            }
        }
        
        // The initial options come from the map chosen above. When there are no workflows,
        // containerChoices stays an empty map and the select shows its empty message.
        if (null != containerChoices && containerChoices.size() > 0)
        {
            containers.setOptions((String[]) containerChoices.keySet().toArray(new String[0]), (String[]) containerChoices.values().toArray(new String[0]));            
        }
        containers.setSorted(true);
        containers.setForm(f);
        containers.setWidth("300 px ");
        if (!doit.equals("new_col_area") && false == addContainerWfl && wflLock)
        {
            containers.setDisabled(true);
        }
        String containerJSHandle = containers.getJSHandle();

        String staticPopulateJSName1 = containers.getStaticPopulateJsName();


        // Handler slot 0 of the workflow select calls the container's static populate function
        // with the newly selected workflow id.
        wfls.addJSEventHandler(0, new JSEventHandler() {
            public void render(StringBuffer buf)
            {
                buf.append( staticPopulateJSName1 + "(this.value);");
            }
        });

        // Administrator list. It shows five rows at a time, and its options are the
        // label-to-typed-id pairs gathered in currentPerfs.
        SelectInputCtrl performers = UtilBean.dropDownCtrl(ctx, "col_area_performers", new String[2] , new String[2] , "" , "" , false);
        f.addCtrl(performers);
        String tmpKey = "";
        if (null != currentPerfs && currentPerfs.size() > 0)
        {
            performers.setOptions((String[]) currentPerfs.keySet().toArray(new String[0]), (String[]) currentPerfs.values().toArray(new String[0]));
            // tmpKey is the read-only view of the list: the HTML-escaped labels joined with br
            // tags, in the map's iteration order.
            for (Iterator it1 = currentPerfs.entrySet().iterator(); it1.hasNext(); ) 
            {
                Map.Entry entry1 = (Map.Entry) it1.next();
                key = (String) entry1.getKey();
                value = (String) entry1.getValue();
                String oper = "";
                if (it1.hasNext())
                {
                    oper = "<br>";
                }
                tmpKey = tmpKey + StringUtils.escapeForHTML(key) + oper;
            }
        }
        performers.setSize(5);
        performers.setStyle(2);
        performers.setWidth("300 px ");
        String performersJSHandle = performers.getJSHandle();


        // add_performers opens the performer selection popup, passing the ids already listed as a
        // *-joined ids parameter. win_appr keeps that window so closePerfWin can close it later.
        StringBuffer js = new StringBuffer("");
        js.append("<script language=\"JavaScript\">\nvar win_appr = null;\n\n");

        js.append("function add_performers() {\n");
        js.append("    var cur_length = " + performersJSHandle + ".options.length;\n");
        js.append("    var cur_performers = " + performersJSHandle + ".options;\n");
        js.append("    var f = document.col_area_edit ;\n");
        js.append("    var ids = '';\n");
        js.append("    for (var i = 0; i < cur_performers.length; i++) {\n");
        js.append("    var cur_performer = cur_performers[i];\n");
        js.append("    ids = ids + \"*\" + cur_performer.value;\n");
        js.append("    }\n");
        js.append("    win_appr = openTrigoPopupWin('"+Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_PERFORMERS)+"?ids=' + ids);\n");
        js.append("    }\n");
        js.append("    \n");
        

        // del_performers removes every selected option. i is stepped back after each removal
        // because the later options shift down by one.
        js.append("function del_performers() {\n");
        js.append("    var cur_performers = " + performersJSHandle + ".options;\n");
        js.append("    for (var i = 0; i < " + performersJSHandle + ".options.length; i++) {\n");
        js.append("        var cur_performer = " + performersJSHandle + ".options[i];\n");
        js.append("        if (cur_performer.selected) {\n");
        js.append("        " + performersJSHandle + ".options[i] = null;\n");
        js.append("        i--;\n");
        js.append("        }\n");
        js.append("    }\n");
        js.append("}\n");
        js.append("    \n");
        
        js.append("function closePerfWin()\n{\n    if (win_appr != null && !win_appr.closed)\n        win_appr.close();\n}\n\n");
        
        // postPerfRes expects two *-joined strings in the same order. It clears the list, rebuilds
        // it by index from those strings and closes the popup window.
        js.append("function postPerfRes(ids, names) {\n");
        js.append("    var prfIdOptions = ids.split('*');\n");
        js.append("    var prfNameOptions = names.split('*');\n");
        js.append("    SelectInputCtrl_clearAllOptions(" + performersJSHandle + ");\n");
        js.append("    for (var i = 0; i < prfIdOptions.length; i++)\n");
        js.append("    {\n");
        js.append("    var id = prfIdOptions[i];\n");
        js.append("    var name = prfNameOptions[i];\n");
        js.append("    " + performersJSHandle + ".options[i] = new Option(name, id, false, false);\n");
        js.append("    }\n");
        js.append("    closePerfWin();\n");
        js.append("    }\n");
        js.append("\n");

        // Opens the node view of the workflow selected in the workflow select at click time.
        js.append("function view_wfl_nodes() {\n");
        js.append("    var wfl_id = " + wflJSHandle + ".value;\n");
        js.append("    win_wfl_nodes = openTrigoPopupWin('"+Tools.getURL(ctx, ResourceList.PAGE_OBJ_DISPLAY_WFL_NODES)+"?wfl_id=' + wfl_id);\n");
        js.append("    }\n");
        js.append("    \n");
       
        js.append("</script>\n");


        // These functions are written only for editable pages, and the buttons that call them are
        // rendered only in editable rows.
        if (!bReadOnly) out.println(js);

        // Each button runs its function from an onclick that returns false, so clicking it never
        // submits the surrounding form.
        String addPerformersButton = UtilBean.getSubmitButtonJS(ctx ,
                                     ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON, "ADD_PERF_BUTTON"),
                                     ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_ADMINISTRATORS) ,
                                     "onclick='add_performers(); return false'", false, null);

        String delPerformersButton = UtilBean.getSubmitButtonJS(ctx ,
                                     ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "DEL_PERF_BUTTON"),
                                     ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_ADMINISTRATORS) ,
                                     "onclick='del_performers(); return false'", false, null);
        String editCatButton = UtilBean.getSubmitButtonJS(ctx ,
                                     ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "EDIT_CTG_BUTTON"),
                                     ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_CATALOG) ,
                                     "onclick='edit_ctg(); return false'", false, null);
        String editWflButton = UtilBean.getSubmitButtonJS(ctx ,
                                     ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "EDIT_WFL_BUTTON"),
                                     ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_WORKFLOW) ,
                                     "onclick='edit_wfl(); return false'", false, null);
        String viewWflButton = UtilBean.getSubmitButtonJS(ctx ,
                                     ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON, "VIEW_WFL_NODES_BUTTON"),
                                     ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_WORKFLOW_NODES) ,
                                     "onclick='view_wfl_nodes(); return false'", false, null);

        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW);
        // Read-only rows show the workflow name as escaped text. Editable rows show the select,
        // plus edit and view buttons when at least one workflow exists.
        if (bReadOnly)
        {
            row[1] = StringUtils.escapeForHTML(wfl.getName()) ;
        }
        else
        {
            String wflSideButtons = "";
            if (null != workflowChoices && workflowChoices.size() > 0)
            {
                wflSideButtons = wflSideButtons + "&nbsp" + editWflButton + "&nbsp" + viewWflButton;
            }                      
            row[1] = wfls.toString() + wflSideButtons;
        }
        theTab.addRow(row);

        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_CONTAINER);
        if (bReadOnly)
        {
            row[1] = StringUtils.escapeForHTML(container.getName());
        }
        else
        {
            row[1] = containers.toString();
        }
        theTab.addRow(row);

        GenSecObgObjectGroup theGroup;
        
        // Without a valid group id the user's default object group is used. A failed lookup is
        // swallowed and leaves the shown name empty.
        int secObg = Checks.isObjectGroupIdValid(object_group_id) ? object_group_id : ctx.getSecurityContext().getDefaultObjectGroupId();
        theGroup = null;
        try
        {
            theGroup = GenSecObgObjectGroupTable.getById(ctx, secObg);
        }
        catch(Exception e) {}
        String objectGroupName = "";
        if (null != theGroup)
        {
            objectGroupName = theGroup.getName();
        }
        
        
        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ACCESS_CONTROL_GROUP);
        boolean modRolesAccess = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);                           
        // The group selector with its new and edit buttons appears only when the page is editable
        // and the user may modify role access. In every other case the group name is shown as
        // text.
        if (!bReadOnly && modRolesAccess)
        {            
            
            String newObGButton = "";
            String modObgButton = "";

            SelectIdCtrl objectGroup = SecurityCtrls.newDropDownObgs(ctx, "object_group_id", secObg);
            objectGroup.setWidth("200 px ");
            f.addCtrl(objectGroup);
            
            NewObjectGroupWA newObg = new NewObjectGroupWA(ctx);
            newObg.setAlt(ctx.getMessage(ResourceList.ACG_INFO_CREATE_NEW_ACCESS_CONTROL_GROUP));
            newObGButton = newObg.getSubmit(true);
            
            EditObjectGroupWA editObg = new EditObjectGroupWA(ctx, -1);
            // The edit button reads the group id from the selector's current value when it is
            // clicked, through a JS expression.
            editObg.setObgId(new Exp(objectGroup.getJSHandle()+".value"));
            editObg.setAlt(ctx.getMessage(ResourceList.ACG_INFO_EDIT_ACG));
            modObgButton = editObg.getSubmit(true);

            row[1] = "<table><tr><td>"+objectGroup.toString()+"</td><td>"+newObGButton+"</td><td>"+modObgButton+"</td></tr></table>";
        }
        else
        {
            row[1] = ""+StringUtils.escapeForHTML(objectGroupName);
        }
        theTab.addRow(row, new String[]{"style='width=20%'", "style='width=80%' nowrap"});
        
         

        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ADMINISTRATORS);
        if (bReadOnly)
        {
            row[1] = tmpKey;
        }
        else
        {
            row[1] = performers.toString() + "&nbsp" + addPerformersButton + "&nbsp" + delPerformersButton;
        }
        theTab.addRow(row);

        
        
        
         
        // All three radios share the name deadline_choice, so at most one value is posted. Those
        // values are the strings matched by the deadline flags above.
        RadioInputCtrl deadlineDateRadio     = new RadioInputCtrl(ctx, "deadline_choice" , "date_checked" , deadlineDate);
        RadioInputCtrl deadlineDurationRadio = new RadioInputCtrl(ctx, "deadline_choice" , "duration_checked" , deadlineDuration);
        RadioInputCtrl deadlineNoneRadio     = new RadioInputCtrl(ctx, "deadline_choice" , "none_checked" , deadlineNone);


        // Date field restricted to future dates, initialised with the posted or stored date text.
        DateInputCtrl deadlineDate1     = new DateInputCtrl(ctx, "col_area_date", null, 1, DateInputCtrl.DATES_FUTURE);
        deadlineDate1.init(new String[]{colAreaDate});
        f.addCtrl(deadlineDate1);

        TextInputCtrl deadlineDuration1 = new TextInputCtrl(ctx, "col_area_duration", colAreaDuration, 10);
          
        f.addCtrl(deadlineDateRadio);
        f.addCtrl(deadlineDurationRadio);
        f.addCtrl(deadlineNoneRadio);
        f.addCtrl(deadlineDuration1);
        String durationJSHandle = deadlineDuration1.getJSHandle();
        String radioHandleDate     = deadlineDateRadio.getJSHandle();
        String radioHandleDuration = deadlineDurationRadio.getJSHandle();
        String radioHandleNone   = deadlineNoneRadio.getJSHandle();

        // Handler slot 0 of the date field also checks the date radio, so picking a date selects
        // that option.
        deadlineDate1.addJSEventHandler(0, new JSEventHandler() {
            public void render(StringBuffer buf)
            {
                buf.append( radioHandleDate + ".checked = true;" );
            }
        });


        // Unit select for the duration. Its values days and hours match the type set when a stored
        // duration is converted.
        SelectInputCtrl colArea_deadline_type_combo = UtilBean.dropDownCtrl(ctx , "col_area_deadline_type" ,new String[]{"days", "hours"} , new String[]{ctx.getMessage(ResourceList.WORKFLOW_INFO_DAYS), ctx.getMessage(ResourceList.WORKFLOW_INFO_HOURS)} ,colAreaDeadlineType,"",false);

        // Read-only pages disable every deadline control so the stored values are shown but cannot
        // be changed.
        if (bReadOnly)
        {
            deadlineDateRadio.setDisabled(true);
            deadlineDurationRadio.setDisabled(true);
            deadlineNoneRadio.setDisabled(true);
            deadlineDate1.setDisabled(true);
            deadlineDuration1.setDisabled(true);
            colArea_deadline_type_combo.setDisabled(true);
        }
        f.addCtrl(colArea_deadline_type_combo);
        colArea_deadline_type_combo.setWidth("55 px ");

        // The checkbox value cb_del_on_empty is the string that delWhenEmpty is compared against
        // on the next post.
        CheckboxInputCtrl delWhenEmptyCB = new CheckboxInputCtrl(ctx, "col_area_del_when_empty_flag" , "cb_del_on_empty" , delWhenEmpty);
        f.addCtrl(delWhenEmptyCB);
        if (bReadOnly) delWhenEmptyCB.setDisabled(true);

        row[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_TIMEOUT);
        // Timeout row: the None radio, then duration with its unit, then date followed by the
        // timezone label.
        row[1] = "<table><tr><td>"+deadlineNoneRadio+ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE)+"<td colspan=2></tr>";
        row[1] = row[1] +"<tr><td nowrap>"+deadlineDurationRadio+ctx.getMessage(ResourceList.WORKFLOW_INFO_DURATION)+"</td><td>"+deadlineDuration1+"&nbsp"+colArea_deadline_type_combo+"</td></tr>";
        row[1] = row[1] +"<tr><td>"+deadlineDateRadio+ctx.getMessage(ResourceList.WORKFLOW_INFO_DATE)+"</td><td>"+deadlineDate1+timezoneString+timezoneStr+"</td></tr></table>";

        theTab.addRow(row);

        row[0] = "<table width='100%'><tr width='100%'><td width='100%'>"+ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_WHEN_EMPTY)+"</td></tr></table>";
        row[1] = delWhenEmptyCB.toString();
        theTab.addRow(row);


        StringBuffer js1 = new StringBuffer("\n<script language=\"JavaScript\">\n");

        js1.append("function setup_col_area_name(f) {\n");
        js1.append("    var s = '';\n");
        // The client-side name check is emitted only for an area without entries. It passes the
        // same escaped set of forbidden characters twice.
        if (!hasEntries)
        {
            js1.append("    s = '' + checkInvalidString("+
                       nameJSHandle + ", '" + ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_NAME) + " ', '"+StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|")+"', '"+StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|")+"');");
            js1.append("    if (s != '') { return s; }\n");
        }            
        js1.append("    return '';\n");
        js1.append("}\n");

        js1.append("function setup_col_area_deadline(f) {\n");
        js1.append("    var s = '';\n");
        js1.append("    if (" + radioHandleDuration + ".checked) {");
        js1.append("    }\n");
        js1.append("    if ("+radioHandleNone+ ".checked) {");
        js1.append("    }\n");
        js1.append("    return s;\n");
        js1.append("}\n");

        js1.append("function setup_col_area_containers_and_wfls(f) {\n");
        js1.append("    var s = '';\n");

        // Errors for an empty container or workflow list are decided on the server and written
        // into the script as fixed messages, so the check fails on every submit while the list
        // stays empty.
        if (null == containerChoices || containerChoices.size() == 0)
        {
            js1.append("                s += '"+ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_OBJECT_SELECTED, new Object[]{containerStr})+"\\n';\n");
        }
        if (null == workflowChoices || workflowChoices.size() == 0)
        {
            js1.append("                s += '"+ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_WORKFLOW_SELECTED)+"\\n';\n");
        }
        js1.append("                return s;\n");    
        js1.append("}\n");
        js1.append("    \n");

        // Besides requiring at least one administrator, this fills cur_performers_ids and
        // cur_performers_names. That is why submit_col_area and prepare_backlink call it before
        // reading those fields. Both strings begin with *, for example *user_12*role_3.
        js1.append("function setup_col_area_performers(f) {\n");
        js1.append("    var cur_performers = " + performersJSHandle + ".options;\n");
        js1.append("    var s = '';\n");
        js1.append("            if (cur_performers.length < 1) {\n");
        js1.append("                s += '"+ctx.getMessage(ResourceList.WORKFLOW_INFO_ATLEAST_ONE_ADMIN_SELECTED)+"\\n';\n");
        js1.append("                return s;\n");
        js1.append("        }\n");
        js1.append("    var ids = '';\n");
        js1.append("    var names = '';\n");
        js1.append("    var str = 'disabled add performers';\n");
        js1.append("        for (var i = 0; i < cur_performers.length; i++) {\n");
        js1.append("            var cur_performer = cur_performers[i];\n");
        js1.append("            names = names + \"*\" + cur_performer.text;\n");
        js1.append("            ids = ids + \"*\" + cur_performer.value;\n");
        js1.append("        }\n");
        js1.append("    f.cur_performers_ids.value = ids;\n");
        js1.append("    f.cur_performers_names.value = names;\n");
        js1.append("    return '';\n");
        js1.append("}\n");
        js1.append("    \n");
        out.println(js1);
  
  // The form functions are written only when rows were built. The values printed between the
  // blocks fill the page name, the two doit fields, doit2 and the workflow select handle used by
  // edit_wfl.
  writeText(response,out, block43, block43Bytes);
  out.print(String.valueOf(ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_SETUP)));
  writeText(response,out, block44, block44Bytes);
  out.print(String.valueOf(cur_do_it));
  writeText(response,out, block45, block45Bytes);
  out.print(String.valueOf(StringUtils.escapeForJS(doit)));
  writeText(response,out, block46, block46Bytes);
  out.print(String.valueOf(StringUtils.escapeForJS(doit2)));
  writeText(response,out, block47, block47Bytes);
  out.print(String.valueOf(wflJSHandle));
  writeText(response,out, block48, block48Bytes);
 }


     
  // wfl_edit posts to the workflow setup page and carries newBackLink, so that page can return
  // here with this area's mode and id.
  writeText(response,out, block49, block49Bytes);
  out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_SETUP)));
  writeText(response,out, block50, block50Bytes);
  out.print(String.valueOf(StringUtils.escapeForHTML(doit)));
  writeText(response,out, block51, block51Bytes);
  out.print(String.valueOf(StringUtils.escapeForHTML(wflName)));
  writeText(response,out, block52, block52Bytes);
  out.print(String.valueOf(wflId));
  writeText(response,out, block53, block53Bytes);
  out.print(String.valueOf(newBackLink.getIntoForm()));
  writeText(response,out, block54, block54Bytes);
  // col_area_edit posts back to this page. doit is escaped for HTML because it is echoed from the
  // request.
  out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP)));
  writeText(response,out, block55, block55Bytes);
  out.print(String.valueOf(StringUtils.escapeForHTML(doit)));
  writeText(response,out, block51, block51Bytes);
  out.print(String.valueOf(StringUtils.escapeForHTML(wflName)));
  writeText(response,out, block52, block52Bytes);
  out.print(String.valueOf(wflId));
  writeText(response,out, block56, block56Bytes);
  out.print(String.valueOf( oldColAreaName));
  writeText(response,out, block53, block53Bytes);

 // Read-only areas and areas with entries post their name through this hidden field.
 if (bReadOnly || hasEntries) {
  writeText(response,out, block57, block57Bytes);
  out.print(String.valueOf( StringUtils.escapeForHTML(colAreaName)));
  writeText(response,out, block53, block53Bytes);

 }
  // The area id travels back with each post, and the edit and refresh modes use it to reload the
  // area.
  writeText(response,out, block58, block58Bytes);
  out.print(String.valueOf( colAreaId));
  writeText(response,out, block59, block59Bytes);
  // Echoing the ids of the disabled selects keeps them across posts, because disabled controls are
  // not submitted.
  out.print(String.valueOf( disabledContainerId));
  writeText(response,out, block60, block60Bytes);
  out.print(String.valueOf( disabledWflId));
  writeText(response,out, block61, block61Bytes);
  // The plain back link is written into the main form so the chain survives a save or a refresh.
  out.print(String.valueOf( backLink.getIntoForm()));
  writeText(response,out, block1, block1Bytes);

  // Writes the table. With no rows added it shows the message set by setMsgIfEmpty.
  out.println(theTab.displayTable());
             
        // View and edit modes get a refresh button, which calls refresh_col_area to post
        // doit=refresh_col_area for the same area id.
        if (doit.equals("view_col_area")||
            doit.equals("edit_col_area"))
        {
            bList.addButton(UtilBean.getSubmitButtonJS ( 
                ctx, ctx.getImage(ResourceList.COMMON_IMAGE_REFRESH),
                ctx.getMessage(ResourceList.WORKFLOW_INFO_REFRESH_COLLABORATION_AREA),
                "onClick='refresh_col_area();return false'",true,null));
        }

        // The look's scroller shows the button list in the page frame. The list is also printed
        // after the form.
        out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bList));
   
  writeText(response,out, block62, block62Bytes);
  out.print(String.valueOf(bList));
  writeText(response,out, block2, block2Bytes);
  // Hidden forms and scripts used by the new and edit group buttons. Both return to this page
  // through newBackLink.
  out.print(String.valueOf(NewObjectGroupWA.getFormAndJS(ctx,newBackLink,true))); 
  writeText(response,out, block1, block1Bytes);
  out.print(String.valueOf(EditObjectGroupWA.getFormAndJS(ctx, newBackLink, true))); 
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block63, block63Bytes);
 
    }
  
    // The body timer is ended here, before the footer is written.
    ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
    
  
  writeText(response,out, block64, block64Bytes);

// Server time is added to the client's sPerformance string and recorded for this page. Any failure
// here is only printed, so the footer still renders.
try{
   
           austinTimer.stop();
           out.println("sPerformance += \"[Server (ms): "+austinTimer.getDiff()+"]\";");
           AustinPerformance.update(subMenu, austinTimer.getDiff());
                    
           }catch(Throwable t){t.printStackTrace();}
                   
  writeText(response,out, block65, block65Bytes);
  // The look supplies the bottom row before the body and html tags are closed.
  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
  writeText(response,out, block66, block66Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);

  }
  catch( Throwable e) {
    
          // When rendering fails, the page is replaced by a script that sends the top window to
          // the static error page in the user's locale setting.
          String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
       String message =
           "<script language=\"JavaScript\">\n" 
         + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + userLocale + "\"\n"
         + "</script>\n";
       try {
           // Only exceptions other than AustinException are logged here.
           if (!(e instanceof AustinException)) {
               Logger.getLogger("jsp.footer").error("Not an AustinException", e);
           }
           // When exception_visible is set to true and the user is an Austin user, the stack trace
           // is shown instead of the redirect.
           if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
               CharArrayWriter caw = new CharArrayWriter(1000);
               PrintWriter pw = new PrintWriter(caw);
               e.printStackTrace(pw);
               message = UtilBean.showError(ctx, caw.toString());
               pw.close();
           }
       } catch (Throwable t) {
       } finally {
           // The message is printed even when building the detailed trace fails, so the user still
           // gets either the redirect or the trace.
           out.println(message);
       }
   } finally {
        // Cleanup runs after success or error. It ends the page timer, then dumps the performance
        // log to get a profile id, and commits, or rolls back when any step fails.
        try
        {         
          ctx.getDBContext().cleanUp();
          ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
          // The dump and the profile popup run inside the transaction opened here. It is committed
          // at the end of this block.
          ctx.getDBContext().useTransaction();
          int pid = ctx.getPerfLog().dump();
          try {
          // When the session holds PERF_POPUP, a link to the profile analysis page for profile id
          // pid is printed. Any error while building it is only logged.
          if(ctx.getSessionContext().getFromSession("PERF_POPUP")!=null)
          {
            if (popupFlag)
            {
            String pfURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+
            "?profile_id="+ pid;

            out.println(UtilBean.showResult(ctx, "Profile info for "+
            pid + " ready at "+
            UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
            "onClick=\"openTrigoPopupWin('"+pfURL+"'); return false;\"", false, null)));
            }
          }
          }
          catch(Throwable t)
          {    
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
          }
          ctx.getDBContext().commit(); 
        }
        catch (Throwable e)
        {
          // A failure anywhere in cleanup rolls back, and the inner finally still runs cleanUp so
          // the connection goes back to the pool.
          ctx.getDBContext().rollback(); 
          e.printStackTrace();
          Logger.getLogger("jsp.footer").error("Performance: rollback", e);
        }
        finally {
          //Cleanup returning connection if any to the pool.
          ctx.getDBContext().cleanUp();
        }
      // Undoes the registration made before the body, on success and on error alike.
      FuzaoThread.unregisterThread();
     }
    // When some code registered a JSP forward in the GUI context, the buffered page is dropped and
    // the request is forwarded there.
    if ((null != ctx) && (null != ctx.getGUIContext()))
    {
        String forwardJspUrl = "";
        // Parameters are appended in map order, so two entries give ?k1=v1&k2=v2.
        if (ctx.getGUIContext().isJSPForwardSet())
        {
            StringBuffer jspParams = new StringBuffer("");
                HashMap forwardJspParams = ctx.getGUIContext().getJSPForwardParams();
                
                if (null != forwardJspParams && forwardJspParams.size() > 0)
                {
                    int i = 0;
                    for (Iterator it1 = forwardJspParams.entrySet().iterator(); it1.hasNext();)
                    {
                        Map.Entry entry1 = (Map.Entry) it1.next();
                        String key = (String) entry1.getKey();
                        String value = (String) entry1.getValue();
                        if (i == 0) jspParams.append("?"+key+"="+value+"");
                        else jspParams.append("&"+key+"="+value+"");
                        i = i + 1;
                    }
                }  
            forwardJspUrl = ctx.getGUIContext().getJSPForwardURL() ;
              // The query text is encoded as UTF-8 and the bytes are read back as ISO-8859-1, one
              // char per byte, so a two-byte character such as é becomes two chars.
              forwardJspUrl += new String((jspParams.toString()).getBytes("UTF-8"),"ISO8859-1");
            // Clears the target, because the context is session-scoped and the forward would
            // otherwise repeat on the next page.
            ctx.getGUIContext().setJSPForwardURL(null);
            out.clear();
           pageContext.forward(forwardJspUrl);
            return;
        }
    }
    
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
       } catch (Throwable t) {
         // SkipPageException just ends the page. Anything else pops pushed body writers back to
         // the original writer, releases open tags and hands the error to the page context.
         if (!(t instanceof SkipPageException)){
           for (; out != null && out != _originalOut; out = pageContext.popBody()) {}
           releaseTags(__jsptag);
           pageContext.handlePageException(t);
         }
  } 
    
  }
}
