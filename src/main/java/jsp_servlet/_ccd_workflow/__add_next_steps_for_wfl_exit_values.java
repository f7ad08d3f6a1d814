/*
 * Renders a popup page where the user picks which outer steps of the session's workflow follow one
 * exit value of a workflow step. The choice is not posted: client script joins the chosen option
 * values and texts with '*' and hands both strings to the opener window's function
 * postNextStepsRes_ plus the suffix parameter. _jspService writes the page as fixed text blocks
 * with dynamic values between them. It gets or creates the session's AustinContext, forwards to
 * login when its security context is invalid, then checks page access and writes the header, then
 * either a no-privilege warning or the selection form. A finally block always frees DB resources,
 * commits or rolls back, and unregisters the thread; after it, any forward URL set on the GUI
 * context during the request is followed.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepExitValueEnum;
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
import com.ibm.ccd.common.util.AustinTokenizer;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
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

public final class __add_next_steps_for_wfl_exit_values extends JspBase implements StaleIndicator
{
	/**
	 * Charset in which every static block is pre-encoded at class load. hasEncodingChanged also
	 * compares the response charset against it.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Declared before the blocks on purpose: static initializers run in text order, so this is
	 * already true when getBytes may set it false. If it came after the blocks, its initializer
	 * would reset a failure back to true.
	 */
	private static boolean encodedBytesOk = true;
	
	/**
	 * Static comment markup written first on every response, before any session or login check.
	 */
	private	static final String	block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Each block's bytes are encoded once, here, and reused for every request; the value is null
	 * if the charset is unsupported.
	 */
	private	static final byte[]	block0Bytes = getBytes(block0);
	
	/**
	 * Runs of one to four newlines (block1 to block4) are written again and again to keep the
	 * page's whitespace layout.
	 */
	private	static final String	block1 ="\n";
	private	static final byte[]	block1Bytes = getBytes(block1);
	
	private	static final String	block2 ="\n\n";
	private	static final byte[]	block2Bytes = getBytes(block2);
	
	private	static final String	block3 ="\n\n\n\n";
	private	static final byte[]	block3Bytes = getBytes(block3);
	
	private	static final String	block4 ="\n\n\n";
	private	static final byte[]	block4Bytes = getBytes(block4);
	
	/**
	 * The opening html tag is split so that block6, the right-to-left dir attribute, can go
	 * between this and block7, for bidi locales only.
	 */
	private	static final String	block5 ="\n<html ";
	private	static final byte[]	block5Bytes = getBytes(block5);
	
	/**
	 * Shared by both html tags (after block5 and after block13), each time only when LocaleUtils
	 * reports a bidi region.
	 */
	private	static final String	block6 =" dir=\"RTL\" ";
	private	static final byte[]	block6Bytes = getBytes(block6);
	
	private	static final String	block7 =">\n";
	private	static final byte[]	block7Bytes = getBytes(block7);
	
	private	static final String	block8 ="<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
	private	static final byte[]	block8Bytes = getBytes(block8);
	
	private	static final String	block9 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private	static final byte[]	block9Bytes = getBytes(block9);
	
	/**
	 * initialTime is read again by the footer script in block52 to compute the client-side render
	 * time in ms.
	 */
	private	static final String	block10 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private	static final byte[]	block10Bytes = getBytes(block10);
	
	/**
	 * Ends inside the td tag of a JavaScript string, so the fontName value printed next becomes an
	 * attribute of that cell; an empty fontName leaves the tag plain.
	 */
	private	static final String	block11 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private	static final byte[]	block11Bytes = getBytes(block11);
	
	/**
	 * Finishes the show() popup function that block11 began, then resets initialTime.
	 */
	private	static final String	block12 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private	static final byte[]	block12Bytes = getBytes(block12);
	
	private	static final String	block13 ="\n\n<html ";
	private	static final byte[]	block13Bytes = getBytes(block13);
	
	private	static final String	block14 =">\n<head>\n<title>";
	private	static final byte[]	block14Bytes = getBytes(block14);
	
	/**
	 * Ends inside the charset meta tag; Const.CHARSET_VALUE is printed between this block and
	 * block16.
	 */
	private	static final String	block15 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private	static final byte[]	block15Bytes = getBytes(block15);
	
	private	static final String	block16 ="\">\n\n";
	private	static final byte[]	block16Bytes = getBytes(block16);
	
	private	static final String	block17 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private	static final byte[]	block17Bytes = getBytes(block17);
	
	private	static final String	block18 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private	static final byte[]	block18Bytes = getBytes(block18);
	
	/**
	 * Blocks 19 to 29 make up the session-timeout script. The numbers printed between them are the
	 * warning delay in ms, and the text is the localized timeout message, both computed in
	 * _jspService.
	 */
	private	static final String	block19 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private	static final byte[]	block19Bytes = getBytes(block19);
	
	private	static final String	block20 =")\n        {\n            if (window.confirm(\"";
	private	static final byte[]	block20Bytes = getBytes(block20);
	
	private	static final String	block21 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private	static final byte[]	block21Bytes = getBytes(block21);
	
	private	static final String	block22 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private	static final byte[]	block22Bytes = getBytes(block22);
	
	/**
	 * Popup variant of the timeout check. Like block19, it ends at the comparison, and the delay
	 * in ms is printed right after it.
	 */
	private	static final String	block23 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private	static final byte[]	block23Bytes = getBytes(block23);
	
	/**
	 * Writes a small window whose inline confirm text is printed between this block and block25.
	 * The text lands inside a single-quoted writeln argument.
	 */
	private	static final String	block24 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private	static final byte[]	block24Bytes = getBytes(block24);
	
	private	static final String	block25 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private	static final byte[]	block25Bytes = getBytes(block25);
	
	private	static final String	block26 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private	static final byte[]	block26Bytes = getBytes(block26);
	
	/**
	 * Hidden-iframe variant used when IE4 is true; its first setTimeout delay follows this block.
	 */
	private	static final String	block27 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private	static final byte[]	block27Bytes = getBytes(block27);
	
	private	static final String	block28 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private	static final byte[]	block28Bytes = getBytes(block28);
	
	private	static final String	block29 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private	static final byte[]	block29Bytes = getBytes(block29);
	
	/**
	 * Closes the head and opens the body; the toolbar position markup from UtilBean.getToolbarPos
	 * is printed just before it.
	 */
	private	static final String	block30 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private	static final byte[]	block30Bytes = getBytes(block30);
	
	private	static final String	block31 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private	static final byte[]	block31Bytes = getBytes(block31);
	
	/**
	 * Blocks 32 to 35 form an addLink call on the left frame's LastVisitedModule, filled in with
	 * the page id, the subMenu number and a JS-escaped href.
	 */
	private	static final String	block32 ="\n   page_bookmark_mylinks_submenu_id = \'";
	private	static final byte[]	block32Bytes = getBytes(block32);
	
	private	static final String	block33 ="\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'";
	private	static final byte[]	block33Bytes = getBytes(block33);
	
	private	static final String	block34 ="\', \'";
	private	static final byte[]	block34Bytes = getBytes(block34);
	
	private	static final String	block35 ="\');\n           }\n        }\n    }\n";
	private	static final byte[]	block35Bytes = getBytes(block35);
	
	/**
	 * Puts the breadcrumb HTML, printed between this block and block37, into the parent window's
	 * element path_of_active_page.
	 */
	private	static final String	block36 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private	static final byte[]	block36Bytes = getBytes(block36);
	
	private	static final String	block37 ="\";\n    }\n}\n\n</script>\n\n";
	private	static final byte[]	block37Bytes = getBytes(block37);
	
	/**
	 * Blocks 38 to 42 define client constants: two JS-escaped messages, then the isBidiUser and
	 * ignoreLengthCheck booleans.
	 */
	private	static final String	block38 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private	static final byte[]	block38Bytes = getBytes(block38);
	
	private	static final String	block39 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private	static final byte[]	block39Bytes = getBytes(block39);
	
	private	static final String	block40 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private	static final byte[]	block40Bytes = getBytes(block40);
	
	private	static final String	block41 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private	static final byte[]	block41Bytes = getBytes(block41);
	
	private	static final String	block42 =";\n\n</script>\n";
	private	static final byte[]	block42Bytes = getBytes(block42);
	
	private	static final String	block43 ="\n<script src=\"/js/includefiles/ccd_workflow/add_next_steps_for_wfl_exit_values_jsp_include.jsp\" ></script>\n";
	private	static final byte[]	block43Bytes = getBytes(block43);
	
	/**
	 * Client logic of the form. check_list_step_form walks every selected option of next_steps and
	 * builds two parallel '*'-joined strings from their values and texts. It passes both to
	 * returnToParent and always returns false, so the form never posts. If the opener is gone or
	 * closed, an alert shows instead.
	 */
	private	static final String	block44 ="\n<script language=\'JavaScript\'>\n\n    function isHere() {\n        if (opener == null || opener.closed)\n            return false;\n        return true;\n    }\n\nfunction check_list_step_form(suffix) {\n    var f = document.list_step_form;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n\n    var next_steps = f.next_steps;\n    var first = true;\n    for (var i=0; i<next_steps.length; i++) {\n        if (next_steps.options[i].selected) {\n            var name = next_steps.options[i].text;\n            var id = next_steps.options[i].value;\n            if (!first) {\n                res_ids += \"*\";\n                res_names += \"*\";\n            }\n            res_ids += \"\" + id + \"\";\n            res_names += \"\" + name + \"\";\n            first = false;\n        }\n    }\n\n    returnToParent(suffix, res_ids, res_names);\n    return false;\n}\n\n    function returnToParent(suffix, res_ids, res_names) {\n        if (!isHere()) {\n            //alert(WORKFLOW_INFO_SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n            alert(ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS);\n        } else\n        {\n            opener['postNextStepsRes_' + suffix](res_ids, res_names);\n        }\n    }\n\n</script>\n\n";
	private	static final byte[]	block44Bytes = getBytes(block44);
	
	/**
	 * The suffix is printed next, inside a JS string inside a single-quoted onsubmit attribute; it
	 * picks which postNextStepsRes_ function the opener must define.
	 */
	private	static final String	block45 ="\n\n<form method=post name=list_step_form onsubmit=\'return check_list_step_form(\"";
	private	static final byte[]	block45Bytes = getBytes(block45);
	
	/**
	 * Hidden fields echo the step, wfl_name and wfl_id request values, printed between blocks 46
	 * to 49.
	 */
	private	static final String	block46 ="\");\'>\n<input type=hidden name=step value=\'";
	private	static final byte[]	block46Bytes = getBytes(block46);
	
	private	static final String	block47 ="\'>\n<input type=hidden name=wfl_name value=\'";
	private	static final byte[]	block47Bytes = getBytes(block47);
	
	private	static final String	block48 ="\'>\n<input type=hidden name=wfl_id value=\'";
	private	static final byte[]	block48Bytes = getBytes(block48);
	
	private	static final String	block49 ="\'>\n\n";
	private	static final byte[]	block49Bytes = getBytes(block49);
	
	private	static final String	block50 ="\n\n<br>\n</form>\n";
	private	static final byte[]	block50Bytes = getBytes(block50);
	
	private	static final String	block51 ="\n\n\n<!-- start footer -->\n\n";
	private	static final byte[]	block51Bytes = getBytes(block51);
	
	/**
	 * Starts the footer timing script; the server time line printed between this block and block53
	 * appends to sPerformance.
	 */
	private	static final String	block52 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private	static final byte[]	block52Bytes = getBytes(block52);
	
	private	static final String	block53 ="\n// alert(sPerformance);\n</script>\n\n";
	private	static final byte[]	block53Bytes = getBytes(block53);
	
	private	static final String	block54 ="\n\n</body>\n</html>\n";
	private	static final byte[]	block54Bytes = getBytes(block54);
	
	/**
	 * Writes a static block. It uses the pre-encoded bytes through the container's ByteWriter only
	 * when every block was encoded and the response charset still matches; otherwise it prints the
	 * String and lets the writer encode it.
	 */
	private static void writeText(ServletResponse response, JspWriter out, String text, byte[] textBytes) throws IOException {
		if (encodedBytesOk && !hasEncodingChanged(response)) {
			((ByteWriter) out).write(textBytes, text);
		} else {
			out.print(text);
		}
	}

	/**
	 * On UnsupportedEncodingException the null result is never written, because the cleared flag
	 * sends every later writeText call to the print path.
	 */
	private static byte[] getBytes(String text) {
		try {
			return text.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
			return null;
		}
	}

	/**
	 * Returns false, meaning the pre-encoded bytes are still correct, only for ISO-8859-1, Cp1252,
	 * ISO8859_1 and ASCII. Any other name, or a null charset, gives true: "UTF-8" gives true, so
	 * the blocks are printed as text.
	 */
	private static boolean hasEncodingChanged(ServletResponse response) {
		String trimmedEncoding = response.getCharacterEncoding();
		if ((originalEncoding.equals(trimmedEncoding) || "Cp1252".equals(trimmedEncoding) || "ISO8859_1".equals(trimmedEncoding) || "ASCII".equals(trimmedEncoding))) {
			return false;
		} else if (originalEncoding.equals(trimmedEncoding)) {
			return false;
		} else {
			return true;
		}
	}

	// Escapes text for output inside HTML attribute values.
	private static String escapeHtml(String text) {
		// Null in gives null out; the String.valueOf calls at the call sites then print the text
		// "null".
		if (text == null) {
			return null;
		}
		// Capacity starts at the input length and grows as entities lengthen the text.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int idx = 0; idx < text.length(); idx++) {
			char c = text.charAt(idx);
			// Each of the five special characters becomes an entity and all others pass through,
			// so a<b'c becomes a&lt;b&#39;c.
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Walks from the given tag up its parent chain. Classic Tag handlers are released, with any
	 * exception ignored; SimpleTag parents are only stepped through. A null argument does nothing.
	 */
	private static void releaseTags(JspTag tag) {
		Object o = tag;
		while (o != null) {

			if (o instanceof Tag) {
				Tag tag1 = (Tag) o;
				// The parent is read before release so the walk can go on even if release resets
				// the tag's state.
				o = ((Tag) o).getParent();
				try {
					tag1.release();
				} catch (Exception e) {
				}
			} else {
				o = ((SimpleTag) o).getParent();
			}
		}
	}

	/**
	 * The container calls this to decide whether to rebuild the page; the servlet context is cast
	 * to StaleChecker and passed on.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
	}

	/**
	 * True as soon as the page itself or any of the five included files is reported stale; false
	 * only when none is.
	 */
	public static boolean _staticIsStale(StaleChecker sc) {
		if (sc.isResourceStale("/ccd_workflow/add_next_steps_for_wfl_exit_values.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) { return true; }
		return false;
	}

	/**
	 * Page identifier used for the title, URLs, access check, activity log, breadcrumb and
	 * performance stats of this page.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES;

	//JSP declarations

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_workflow/add_next_steps_for_wfl_exit_values.jsp#1 $";
	static final String cvsTagName = "$Name:  $";
	private static JspFunctionMapper jspFnMap = JspFunctionMapper.getInstance();
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
	
		this.getServletConfig().getServletContext();
		JspTag tag = null;
		// An 8192-byte buffer with autoflush. The out.clear calls before each forward work only
		// while nothing has been flushed yet; JspWriter.clear throws IOException once any part of
		// the buffer has gone out.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		// Fixed to ISO-8859-1, which equals originalEncoding, so writeText takes the byte path
		// unless the charset is changed later.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter _originalOut = out;
		// The session is created if absent, because it serves both as the lock and as the store
		// for the context.
		HttpSession session = request.getSession(true);

		try {
			writeText(response, out, block0,block0Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block3,block3Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);

			// extra no-cache code
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block4,block4Bytes);
			AustinContext	ctx =	null;
			// The lock makes sure two requests from one session cannot each create and store their
			// own AustinContext; both then share the first one.
			synchronized (session){
				ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}

			writeText(response, out, block5,block5Bytes);
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(response, out, block6,block6Bytes);
			}// End if
			writeText(response, out, block7,block7Bytes);

			// All later request reads go through this FuzaoRequest wrapper, not the raw request.
			HttpServletRequest origRequest = new FuzaoRequest(request);
			// Never changed in this page; the profile popup in the finally block checks it.
			int performanceFlag = 1;

			// A trigo_login parameter marks a login submission, which sets up the context from the
			// request before the validity check.
			String trigoLogin = StringUtils.checkString(origRequest.getParameter("trigo_login"), null);
			if (null != trigoLogin) {
				ctx.initializeContextFromRequest(origRequest);
			}

			// With no valid security context the page only forwards to login. The return URL is
			// kept only for the secure invoker page or a login request; otherwise null is stored.
			if (!ctx.getSecurityContext().isValid()) {
				String requestQueryString = null;
				if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin)) {
					requestQueryString = origRequest.getRequestURI() + "?" + origRequest.getQueryString();
				}
				ctx.getGUIContext().setJSPForwardURL(requestQueryString);

				writeText(response, out, block1,block1Bytes);
				// Drops the blocks written so far so the login page alone makes up the response.
				out.clear();
				String action = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				String[][] forwardParams = new String[0][];
				String encoding = origRequest.getCharacterEncoding();
				if (encoding == null) encoding = "ISO-8859-1";
				if (forwardParams != null && forwardParams.length != 0) pageContext.forward(HttpParsing.makeURI(action, forwardParams, encoding)); else pageContext.forward(action);
				return;
			}

			try {

			// Paired with FuzaoThread.unregisterThread in the finally block below, which runs
			// however the body ends.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
			// The perf log is reset and the "Page::" section is opened here; the finally block
			// ends it before dump.
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

			// The view permission for this page is the object action named by its page id plus
			// "__view".
			int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

			boolean isValid = (ctx.getSecurityContext().hasAccess(objId));

			// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
			// SERVER__view, count as granted whatever hasAccess said.
			if (ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
				isValid = true;
			} else if (ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view")) {
				isValid = true;
			} else if (ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")) {
				isValid = true;
			}
			// from here on isValid is true when access to the page has to be denied
			isValid = ((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE)
					|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
					|| isValid
					|| (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
					|| (subMenu == ResourceList.PAGE_OBJ_RENDERER)
					|| (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
					|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
					) ? false : true;
			// A page flagged Austin-only is denied to any context that is not Austin, overriding
			// the result above. Example: flag true and isAustin false gives isValid true, which
			// means deny.
			isValid = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() ? true : isValid;
			// indexOf equal to 0 means the page id starts with "HELP_"; such pages are never
			// marked invalid here, even when denied.
			if (isValid && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
				ctx.setValid(false);
			}

			// Set the link of menu for the selected page.
			ctx.getGUIContext().setCurrentSubMenu(subMenu);

			// The company id is used later as the logged company when the context is Austin.
			int cls = ctx.getCompanyId(); 

			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block8,block8Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block9,block9Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			String fontName = "";
			// When GB18030_enabled is "on", a font-family style is put into the popup cell opened
			// by block11; otherwise fontName stays empty.
			if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
			{
				fontName = "style=\"font-family:\u5b8b\u4f53-18030\"";
			} 
			writeText(response, out, block10,block10Bytes);
			writeText(response, out, block11,block11Bytes);
			out.print( String.valueOf(fontName));
			writeText(response, out, block12,block12Bytes);
			AustinTimer at = new AustinTimer();
			// A locale parameter is split at underscores into language, country and variant.
			// "en_US_x" gives Locale("en","US","x"), "fr" gives Locale("fr","",""), and tokens
			// past the third are dropped. An empty value or the text "null" leaves the locale as
			// it was.
			String locale = origRequest.getParameter("locale");
			if (null != locale && !locale.equals("") && !locale.equals("null"))
			{
				StringTokenizer st = new StringTokenizer(locale, "_");
				String country = "";
				String language = "";
				String variant = "";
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
				ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
			}
			// Bit 0 of the log flag turns on activity logging. The record holds the user, the
			// company (the context company when Austin, else the user's security company), the
			// page and the current time.
			if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
			{
				int userId = ctx.getSecurityContext().getUserId();
				int logCompanyId = ctx.isAustin() ? cls : ctx.getSecurityContext().getCompanyId(); 
				GenSecLogUseractivity genSecLogUseractivity = new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()); 
				GenSecLogUseractivityTable.insert(ctx, genSecLogUseractivity);
			}
			ctx.getLocalContext().setPage(subMenu);
			
			ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
			// A display_look parameter rebuilds the look first, so the stylesheet printed below
			// already comes from it.
			if(null != origRequest.getParameter("display_look"))
			{
				ctx.getGUIContext().buildLook(origRequest.getParameter("display_look"));
			}
			writeText(response, out, block13,block13Bytes);
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(response, out, block6,block6Bytes);
			}// End if
			writeText(response, out, block14,block14Bytes);
			out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
			writeText(response, out, block15,block15Bytes);
			out.print( String.valueOf(Const.CHARSET_VALUE));
			writeText(response, out, block16,block16Bytes);
			out.print( String.valueOf(UtilBean.getHeadFont()));
			writeText(response, out, block17,block17Bytes);
			writeText(response, out, block18,block18Bytes);
			writeText(response, out, block2,block2Bytes);
			out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
			writeText(response, out, block2,block2Bytes);
			out.print( String.valueOf(UtilBean.getAppFont(ctx)));
			writeText(response, out, block2,block2Bytes);
			// 1800 is passed as the fallback interval in seconds. With 1800: showTimeOut = 300,
			// the warning fires after (1800-300)*1000 = 1500000 ms, and the message says 300/60 =
			// 5 minutes. Integer division means an interval of 100 gives 16 and a message of 0
			// minutes.
			int sessionTimeOut = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
			int showTimeOut = sessionTimeOut/6;
			writeText(response, out, block19,block19Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block20,block20Bytes);
			out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (showTimeOut/60 + "") })));
			writeText(response, out, block21,block21Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block22,block22Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block23,block23Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block24,block24Bytes);
			out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (showTimeOut/60 + "") })));
			writeText(response, out, block25,block25Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block26,block26Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block27,block27Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block28,block28Bytes);
			out.print( String.valueOf((sessionTimeOut - showTimeOut) * 1000));
			writeText(response, out, block29,block29Bytes);
			out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
			writeText(response, out, block30,block30Bytes);

			StringBuffer path_of_active_page = new StringBuffer();
			StringBuffer l_pagePath = new StringBuffer();
			TopMenu2 menu2 = ctx.getMenu(subMenu);
			
			// The color scheme of the page's menu supplies the separator image placed between
			// breadcrumb cells.
			IColorScheme local_colorScheme = ctx.getGUIContext().getColorScheme(menu2.getColorSchemeName());
			path_of_active_page.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
			l_pagePath.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
			l_pagePath.append("<b><font color='#111111'>");
			l_pagePath.append(menu2.getMainPageName(ctx));
			l_pagePath.append("</font></b></td>");
			
			// build the breadcrumb from the current page up to the top menu
			while (menu2.getParentMenu() != null)
			{
				// Each step up the menu tree puts the parent's linked cell and a separator in
				// front of the crumb built so far, so the final order is top menu first, current
				// page last. For menus A, B, then the page, the crumb goes page, then B > page,
				// then A > B > page. The top menu shows getName; the others show getMainPageName.
				menu2 = menu2.getParentMenu();
				String menuName = null == menu2.getParentMenu() ? menu2.getName() : menu2.getMainPageName(ctx);
				StringBuffer prevcrumb = l_pagePath;
				l_pagePath = new StringBuffer();
				l_pagePath.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
				l_pagePath.append(ctx.getPageURL(menu2.getMainPageId()));
				l_pagePath.append("'><b><font color='#111111'>");
				l_pagePath.append(menuName);
				l_pagePath.append("</font></b></a></td>");
				l_pagePath.append("<td valign='middle'>" + local_colorScheme.getSeparatorImgTag(ctx) + "</td>");
				l_pagePath.append(prevcrumb);
			}
			path_of_active_page.append(l_pagePath);
			path_of_active_page.append("</tr></table>");
			writeText(response, out, block31,block31Bytes);

			// The bookmark script is written only for pages flagged as addable or bookmarkable.
			// The href is escaped for JS because it lands inside a single-quoted string.
			if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
				String href = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
					+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
					+ ctx.getPageTitle(subMenu) + "</td>"
					+ "</a>";
				writeText(response, out, block32,block32Bytes);
				out.print( String.valueOf(ctx.getPageId(subMenu)));
				writeText(response, out, block33,block33Bytes);
				out.print( String.valueOf(subMenu));
				writeText(response, out, block34,block34Bytes);
				out.print( String.valueOf(StringUtils.escapeForJS(href)));
				writeText(response, out, block35,block35Bytes);
			}
			writeText(response, out, block36,block36Bytes);
			out.print( String.valueOf(path_of_active_page.toString()));
			writeText(response, out, block37,block37Bytes);
			// These hidden inputs are written outside any form, right after the header script.
			out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
			out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
			ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

			// For a denied page only a warning paragraph is shown, and valid is set back to true.
			// Because the context lives in the session, the next page then starts out valid.
			if (!ctx.isValid()) {  // check page access;
				out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
				ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
				out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
				out.println(ctx.getGUIContext().getLook().endParagraph());
				ctx.setValid(true);
			} else {

			writeText(response, out, block38,block38Bytes);
			out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
			writeText(response, out, block39,block39Bytes);
			out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
			writeText(response, out, block40,block40Bytes);
			out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) ? "true" : "false" ));
			writeText(response, out, block41,block41Bytes);
			// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
			out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
			writeText(response, out, block42,block42Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block43,block43Bytes);
			writeText(response, out, block44,block44Bytes);
			// The back button is added first and the commit button after the table, so the buttons
			// show in that order.
			BackLink backLink = new BackLink(origRequest);
			ButtonList buttons = new ButtonList();

			buttons.addButton(ctx, backLink);

			Form form1 = new Form(ctx, "list_step_form");

			// ids holds the '*'-separated current selection sent by the opener; suffix names the
			// opener callback; wfl_id becomes -1 when missing or not a number.
			String ids = StringUtils.checkString(origRequest.getParameter("ids"));
			String suffix = StringUtils.checkString(origRequest.getParameter("suffix"));

			String wfl_name = StringUtils.checkString(origRequest.getParameter("wfl_name"));

			String step_name = StringUtils.checkString(origRequest.getParameter("step_name"));
			String exit_val = StringUtils.checkString(origRequest.getParameter("exit_val"));

			int wfl_id = StringUtils.checkInt(origRequest.getParameter("wfl_id"), -1);

			AustinTokenizer ids_t = new AustinTokenizer(ids, '*');
			writeText(response, out, block45,block45Bytes);
			// The suffix is escaped for JS and then for HTML, because it sits in a JS string
			// within an HTML attribute.
			out.print( String.valueOf(escapeHtml(StringUtils.escapeForJS(suffix))));
			writeText(response, out, block46,block46Bytes);
			out.print( String.valueOf(escapeHtml(StringUtils.checkString(origRequest.getParameter("step")))));
			writeText(response, out, block47,block47Bytes);
			out.print( String.valueOf(escapeHtml(wfl_name)));
			writeText(response, out, block48,block48Bytes);
			out.print( String.valueOf(wfl_id));
			writeText(response, out, block49,block49Bytes);
			// Empty tokens are skipped and repeats collapse, so "A*B**A" yields the key set {A,
			// B}.
			HashMap map1 = new HashMap();
			while (ids_t.hasMoreTokens()) {
				String sel_id = ids_t.nextToken();
				if ((null != sel_id) && (!sel_id.equals("")))
				{
					map1.put(sel_id, "");
				}
			}
			// The workflow must already be in the session under "workflow". If it is missing, the
			// null causes a NullPointerException that the catch below turns into the error-page
			// redirect.
			IWorkflow workflow = (IWorkflow)ctx.getSessionContext().getFromSession("workflow");
			Collection col = workflow.getOuterSteps();
			Iterator it = col.iterator();
			IWorkflowStep step;
			// Both arrays are sized to the step count and filled in step with each other by pos,
			// so each step's name and display name share an index.
			String names [] = new String[col.size()];
			String disp_names [] = new String[col.size()];
			int pos = 0;

			HashMap selected_map = new HashMap();
			while (it.hasNext()) {
				step = (IWorkflowStep)it.next();
				disp_names[pos] = step.getDisplayName();
				// A step is preselected when its name, the option value handed back, is one of the
				// ids; "SUCCESS" selects the step shown as "Success".
				if (map1.containsKey(step.getName()))
				{
					selected_map.put(step.getName(), step.getName());
				}
				names[pos++] = step.getName();
			}

			// Option values are the step names and option texts the display names. After it is
			// added to the form, the control is given the selected step names, shows 10 rows and
			// is sorted.
			SelectInputCtrl ctrl1 = UtilBean.dropDownCtrl(ctx, "next_steps",
			              names, disp_names, "", "", false);

			form1.addCtrl(ctrl1);
			ctrl1.init((String [])selected_map.values().toArray(new String[0]));
			ctrl1.setSize(10);
			ctrl1.setSorted(true);
			ctrl1.setStyle(2);

			// The exit value is shown raw unless it matches a WorkflowStepExitValueEnum by db
			// name, in which case its localized text is used.
			String disp_exit_val = escapeHtml(exit_val);
			if (WorkflowStepExitValueEnum.getEnumFromDbName(exit_val) != null)
			{
				disp_exit_val = WorkflowStepExitValueEnum.getEnumFromDbName(exit_val).toString(ctx);
			}
			String label = ctx.getMessage(ResourceList.WORKFLOW_INFO_SELECT_NEXT_STEPS_FOR, new String[] { escapeHtml(AbstractStep.getStepDisplayName(step_name, ctx)), disp_exit_val});
			TableBean table1 = new TableBean(origRequest, ctx, subMenu,
			                        label, 1, null, null, "");
			// A one-cell table holds the whole control HTML under the label built from the step's
			// display name and the exit value.
			String content1[] = new String[1];
			content1[0] = ctrl1.toString();
			table1.addRow(content1);
			out.println(table1.displayTable());

			// This submit button triggers list_step_form's onsubmit, which always returns false,
			// so the choice goes to the opener instead of being posted.
			buttons.addButton(UtilBean.getSubmitButton(ctx,
			          ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),"list_step_form",true,null));
			writeText(response, out, block50,block50Bytes);
			
			// footer including bottom buttons are within contentDiv
			out.print( String.valueOf(ctx.getGUIContext().getLook().getScroller(subMenu, buttons)));
			writeText(response, out, block1,block1Bytes);
			out.print( String.valueOf(buttons));
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block51,block51Bytes);
			}	//page access
			// Closes the body section opened after the header, for both the denied and the normal
			// path.
			ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
			
			writeText(response, out, block52,block52Bytes);
			// Server time counts from the AustinTimer created before the header. A failure here is
			// only printed and does not abort the page.
			try {
				at.stop();
				out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
				AustinPerformance.update(subMenu, at.getDiff());
			} catch (Throwable t){
				t.printStackTrace();
			}
			writeText(response, out, block53,block53Bytes);
			out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
			writeText(response, out, block54,block54Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block2,block2Bytes);
			writeText(response, out, block1,block1Bytes);
			}
			catch (Throwable t)
			{
				// The error output replaces the page by sending the top window to the static error
				// page, passing the user's locale setting.
				String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
				String errorLink = "<script language=\"JavaScript\">\n" 
				    + "top.document.location.href = \""
				    + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) 
				    + "?locale=" + locale + "\"\n" 
				    + "</script>\n";

				try {
					// Only non-AustinException throwables are logged here. When exception_visible
					// is "true" and the context is Austin, the redirect is replaced by a stack
					// trace display.
					if(!(t instanceof AustinException))	{
						Logger logger = Logger.getLogger("jsp.footer");
						logger.error("Not an AustinException", t);					
					}
					if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
					{
						CharArrayWriter ca = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(ca);
						t.printStackTrace(pw);
						errorLink = UtilBean.showError(ctx, ca.toString());
						pw.close();
					}
				} catch (Throwable t1) { // swallow exception and move on
				} finally {
					// In a finally block, so some error output is always printed, even if building
					// the detailed one failed.
					out.println(errorLink);
				}
			}
			finally
			{
				try {
					// Resources are freed before the perf dump. The transaction begun next holds
					// the dump's writes until the commit below.
					ctx.getDBContext().cleanUp(); // release all allocated DB resource
					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int profileLogId = ctx.getPerfLog().dump();
				
					try
					{
						// The profile link is shown only when the session holds PERF_POPUP; a
						// failure here is logged and does not block the commit.
						if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && performanceFlag == 1)
						{
							out.println(UtilBean.showResult(ctx, "Profile info for " + profileLogId + " ready at " + UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profileLogId + "'"+"); return false;\"", false, null)));									
						}
					} catch (Throwable t){
						Logger logger = Logger.getLogger("jsp.footer");
						logger.error("Could not display popup", t);	
					}
					ctx.getDBContext().commit(); // do the final commit, otherwise, all updates and track in the transaction is rollback
				} catch (Throwable t) { // don't really care if there is are SQL exception. Just issue a rollback.
					// Any failure during clean-up, dump or commit rolls the transaction back. The
					// finally below frees DB resources either way.
					ctx.getDBContext().rollback();	// rollback all updates and track in the transaction
					t.printStackTrace();
					Logger logger = Logger.getLogger("jsp.footer");
					logger.error("Performance: rollback", t);					
				} finally {
					ctx.getDBContext().cleanUp();
				}
 
				// Releases the registration made before the page body, also when the body threw.
				FuzaoThread.unregisterThread();
			}


			// A forward URL set by code run during this page wins over the page output; the query
			// is built from the forward parameter map.
			if((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet()) {
				StringBuffer params = new StringBuffer("");
				HashMap param_map = ctx.getGUIContext().getJSPForwardParams();

				if((null != param_map) && (param_map.size() > 0))
				{
					int cnt = 0;
					Iterator it = param_map.entrySet().iterator();
					while(it.hasNext()) {
						Map.Entry entry = (Map.Entry)it.next();
						String key = (String)entry.getKey();
						String val = (String)entry.getValue();
						// The first entry gets "?" and the rest "&", so {a=1, b=2} gives
						// "?a=1&b=2". The order follows HashMap iteration and is not fixed.
						if(cnt == 0) {
							params.append("?" + key + "=" + val + "");
						} else {
							params.append("&" + key + "=" + val + "");
						}
						cnt++;
					}
				}
				// The query's UTF-8 bytes are read back as ISO8859-1, one char per byte, so a
				// non-ASCII character becomes several chars.
				String strURL = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
				// Clearing the stored URL keeps the next request on this session from forwarding
				// again.
				ctx.getGUIContext().setJSPForwardURL(null);

				out.clear(); 
				pageContext.forward(strURL); 

				return;
			}

			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);
			writeText(response, out, block1,block1Bytes);

		} catch (Throwable t) {
			// SkipPageException ends the page quietly. For anything else, nested body writers are
			// popped back to the original writer and tags released before the container's page
			// error handling takes over.
			if (!(t instanceof SkipPageException)){
				while (out != null && out != _originalOut) {
					out = pageContext.popBody();
				}
				releaseTags(tag);
				pageContext.handlePageException(t);
			}
		}
	}
}
