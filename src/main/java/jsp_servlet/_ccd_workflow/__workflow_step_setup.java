/*
 * Serves the workflow step edit page; each request runs through _jspService, which writes static
 * markup through _writeText and builds the dynamic parts from an AustinContext kept in the HTTP
 * session under "ctx". A request without a valid security context is forwarded to the login page.
 * Other requests pass an access check and get a header with a session-timeout script and a
 * breadcrumb, then the step form. The form posts back to this same page, with the doit parameter
 * naming the action, and the step is written into a workflow object cached in the session under
 * "workflow". A final block commits or rolls back the database context and may forward to a URL
 * that was set while the page ran.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.enums.gen.WorkflowDeadlineTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepExitValueEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.globalization.NumberGlobalizationHelper;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.CheckboxInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.DynamicSelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.RadioInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.IInputValidator;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.common.TypeConversionException;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;
import com.ibm.icu.math.BigDecimal;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;


/**
 * Page servlet class. StaleIndicator lets the container ask _isStale whether the page or one of
 * its included fragments has changed. All request state lives in local variables of _jspService.
 * The static fields hold the markup text, its pre-encoded bytes and the page id.
 */
public final class __workflow_step_setup extends JspBase implements StaleIndicator
{
	/**
	 * Cleared by _getBytes when ISO-8859-1 encoding is unavailable. Once it is false, _writeText
	 * prints the String form of every block instead of writing the byte arrays, which would then
	 * be null.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
/**
 * Charset used to pre-encode every block's byte array. It matches the Content-Type header that
 * _jspService sets and the encodings that _hasEncodingChanged treats as unchanged, so the byte
 * path is valid whenever those agree.
 */
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
/**
 * Each static markup block is kept twice: as a String for the print fallback, and as bytes built
 * by _getBytes at class initialization. The common path therefore writes bytes without encoding
 * text on each request. Block 0 is a license comment written at the very start of the response.
 */
private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] _wl_block0Bytes = _getBytes( "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n" );

/**
 * One-newline block that is reused for the many blank lines emitted between directives. Every such
 * _writeText call shares this single byte array.
 */
private static final String _wl_block1 = "\n";
private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

private static final String _wl_block2 = "\n\n";
private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

private static final String _wl_block3 = "\n\n\n";
private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

/**
 * Opens the first html tag. _jspService may write the RTL direction block between this block and
 * block 6, which closes the tag, depending on whether the user's locale is a bidirectional region.
 */
private static final String _wl_block4 = "\n<html ";
private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

private static final String _wl_block5 = " dir=\"RTL\" ";
private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

private static final String _wl_block6 = ">\n";
private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

private static final String _wl_block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
private static final byte[] _wl_block7Bytes = _getBytes( "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n" );

private static final String _wl_block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] _wl_block8Bytes = _getBytes( "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n" );

private static final String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] _wl_block9Bytes = _getBytes( "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n" );

/**
 * Starts the script that defines the show(obj) popup helper. The string stops inside a td start
 * tag so that _jspService can print the optional font-family style before block 11 continues the
 * markup. That style is non-empty only when the GB18030 setting is on.
 */
private static final String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] _wl_block10Bytes = _getBytes( "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap " );

/**
 * Rest of the show helper. It copies the selected option's text into a popup and shows the popup
 * once at zero width only to read scrollWidth. It then hides the popup and shows it again at the
 * mouse event offset with the measured width. A selectedIndex of -1 skips the text lookup, so an
 * empty selection gives an empty popup.
 */
private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] _wl_block11Bytes = _getBytes( " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n" );

private static final String _wl_block12 = "\n\n<html ";
private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

private static final String _wl_block13 = ">\n<head>\n<title>";
private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

private static final String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

private static final String _wl_block15 = "\">\n\n";
private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

private static final String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

/**
 * Start of the session keep-alive script, which is split across blocks 18 to 28 so the threshold
 * in milliseconds and the localized warning text can be printed between them. The script records
 * the last post time in this window, in its parent and in any opener. It then schedules a check
 * that asks the user to refresh the session once the threshold has passed.
 */
private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

/**
 * Popup variant of the check, for browsers other than IE4. When the threshold has passed, it opens
 * a small centered window and writes a form and a confirm script into it. If the user confirms,
 * that script submits the form and re-arms the timer in the opener window.
 */
private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

/**
 * Chooses the variant when the page loads. IE4 gets a hidden zero-size iframe and a GET form that
 * targets it, so the keep-alive request does not replace the visible page. Other browsers use the
 * popup variant. Both first run after the printed threshold.
 */
private static final String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

private static final String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

private static final String _wl_block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

private static final String _wl_block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

/**
 * Opens the content div and declares empty bookmark variables. Blocks 31 to 34 fill those
 * variables only when the page is addable or bookmarkable.
 */
private static final String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );


	/**
	 * Walks from top.frames[0] to its first frame and then to that frame's first frame. It calls
	 * addLink on LastVisitedModule.instance only when every level exists, so the script does
	 * nothing harmful when the page is opened outside that frame layout.
	 */
	private final static java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private final static byte[]  _wl_block32Bytes=_getBytes(_wl_block32);

	private final static java.lang.String  _wl_block33 ="', '";
	private final static byte[]  _wl_block33Bytes=_getBytes(_wl_block33);

	private final static java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";
	private final static byte[]  _wl_block34Bytes=_getBytes(_wl_block34);

	/**
	 * Writes the breadcrumb HTML into the element with id path_of_active_page in the parent
	 * document, if that element exists. The HTML itself is printed between this block and block
	 * 36.
	 */
	private final static java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private final static byte[]  _wl_block35Bytes=_getBytes(_wl_block35);

	private final static java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private final static byte[]  _wl_block36Bytes=_getBytes(_wl_block36);

	/**
	 * Defines a SMARTRENDERER object that holds two localized messages, plus the isBidiUser and
	 * ignoreLengthCheck flags. The values are printed between blocks 37 and 41, and the messages
	 * are escaped for JavaScript string literals.
	 */
	private final static java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private final static byte[]  _wl_block37Bytes=_getBytes(_wl_block37);

	private final static java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private final static byte[]  _wl_block38Bytes=_getBytes(_wl_block38);

	private final static java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private final static byte[]  _wl_block39Bytes=_getBytes(_wl_block39);

	private final static java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private final static byte[]  _wl_block40Bytes=_getBytes(_wl_block40);

	private final static java.lang.String  _wl_block41 =";\n\n</script>\n";
	private final static byte[]  _wl_block41Bytes=_getBytes(_wl_block41);

	private final static java.lang.String  _wl_block42 ="\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n";
	private final static byte[]  _wl_block42Bytes=_getBytes(_wl_block42);

	/**
	 * Defines submit_wfl_step and add_script. Both call the setup_* functions that _jspService
	 * emits later: these copy list contents into hidden fields, and four of them return error
	 * text. If any error text comes back, the user sees it and nothing is posted; otherwise doit
	 * is set and the form is submitted. The block ends inside the form's action attribute.
	 */
	private final static java.lang.String  _wl_block43 ="\n<script language='JavaScript'>\n\nfunction submit_wfl_step()\n{\n    var formObj = document.wfl_step_edit;\n\n    var name_result = setup_wfl_step_name(formObj);\n    setup_wfl_step_exit_values(formObj);\n    var perf_result = setup_wfl_step_performers(formObj);\n    var node_result = setup_wfl_step_attr_groups(formObj);\n    var dead_result = setup_wfl_step_deadline(formObj);\n\n    var s = '';\n    s += name_result + perf_result + node_result + dead_result;\n    if (s != '')\n    {\n        showFormError(s);\n        return;\n    }\n    formObj.doit.value = 'save_wfl_step';\n\n    formObj.submit();\n}\n\nfunction add_script()\n{\n    var formObj = document.wfl_step_edit;\n\n    var name_result = setup_wfl_step_name(formObj);\n    setup_wfl_step_exit_values(formObj);\n    var perf_result = setup_wfl_step_performers(formObj);\n    var node_result = setup_wfl_step_attr_groups(formObj);\n    var dead_result = setup_wfl_step_deadline(formObj);\n\n    var s = '';\n    s += name_result + perf_result + node_result + dead_result;\n    if (s != '')\n    {\n        showFormError(s);\n        return;\n    }\n\n    formObj.doit.value = 'add_script';\n    formObj.submit();\n}\n\n</script>\n\n<form name=wfl_step_edit method=post action=\"";
	private final static byte[]  _wl_block43Bytes=_getBytes(_wl_block43);

	private final static java.lang.String  _wl_block44 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='save_wfl_step'>\n<input type=hidden name=doit2 value='";
	private final static byte[]  _wl_block44Bytes=_getBytes(_wl_block44);

	private final static java.lang.String  _wl_block45 ="'>\n<input type=hidden name=wfl_name value='";
	private final static byte[]  _wl_block45Bytes=_getBytes(_wl_block45);

	private final static java.lang.String  _wl_block46 ="'>\n<input type=hidden name=wfl_id value='";
	private final static byte[]  _wl_block46Bytes=_getBytes(_wl_block46);

	private final static java.lang.String  _wl_block47 ="'>\n<input type=hidden name=old_step_name value='";
	private final static byte[]  _wl_block47Bytes=_getBytes(_wl_block47);

	private final static java.lang.String  _wl_block48 ="'>\n<input type=hidden name=wfl_step_id value='";
	private final static byte[]  _wl_block48Bytes=_getBytes(_wl_block48);

	/**
	 * Hidden fields that the setup_* functions fill right before submission. They start empty, and
	 * the server tokenizes them on the next request. disabledType carries the step type when the
	 * type select is disabled, because disabled form controls are not submitted.
	 */
	private final static java.lang.String  _wl_block49 ="'>\n<input type=hidden name=cur_performers_ids value=''>\n<input type=hidden name=cur_performers_names value=''>\n<input type=hidden name=cur_exit_vals_ids value=''>\n<input type=hidden name=cur_exit_vals_names value=''>\n<input type=hidden name=cur_attr_groups_ids value=''>\n<input type=hidden name=cur_attr_groups_names value=''>\n<input type=hidden name=disabledType value='";
	private final static byte[]  _wl_block49Bytes=_getBytes(_wl_block49);

	private final static java.lang.String  _wl_block50 ="''>\n";
	private final static byte[]  _wl_block50Bytes=_getBytes(_wl_block50);

	private final static java.lang.String  _wl_block51 ="\n\n</form>\n";
	private final static byte[]  _wl_block51Bytes=_getBytes(_wl_block51);

	private final static java.lang.String  _wl_block52 ="\n\n\n<script language='JavaScript'>\n";
	private final static byte[]  _wl_block52Bytes=_getBytes(_wl_block52);

	private final static java.lang.String  _wl_block53 ="\n</script>\n\n";
	private final static byte[]  _wl_block53Bytes=_getBytes(_wl_block53);

	/**
	 * Second form, views_form, which new_viewform uses to post the current step fields to the step
	 * view page. Its hidden fields are prefilled here from the request, and new_viewform
	 * overwrites most of them from the edit form before posting.
	 */
	private final static java.lang.String  _wl_block54 ="\n\n\n<form method=\"post\" name=\"views_form\">\n";
	private final static byte[]  _wl_block54Bytes=_getBytes(_wl_block54);

	private final static java.lang.String  _wl_block55 ="\n<input type=hidden name=doit value=>\n<input type=hidden name=viewname value=>\n<input type=hidden name=viewid value=>\n<input type=hidden name=catalogname value=>\n<input type=hidden name=catalog_id value=>\n<input type=hidden name=sequence value='3'>\n<input type=hidden name=wfl_id value='";
	private final static byte[]  _wl_block55Bytes=_getBytes(_wl_block55);

	private final static java.lang.String  _wl_block56 ="'>\n<input type=hidden name=wfl_step_name value='";
	private final static byte[]  _wl_block56Bytes=_getBytes(_wl_block56);

	private final static java.lang.String  _wl_block57 ="'>\n<input type=hidden name=wfl_step_desc value='";
	private final static byte[]  _wl_block57Bytes=_getBytes(_wl_block57);

	private final static java.lang.String  _wl_block58 ="'>\n<input type=hidden name=wfl_step_type value='";
	private final static byte[]  _wl_block58Bytes=_getBytes(_wl_block58);

	private final static java.lang.String  _wl_block59 ="'>\n<input type=hidden name=cur_exit_vals_ids value='";
	private final static byte[]  _wl_block59Bytes=_getBytes(_wl_block59);

	private final static java.lang.String  _wl_block60 ="'>\n<input type=hidden name=cur_exit_vals_names value='";
	private final static byte[]  _wl_block60Bytes=_getBytes(_wl_block60);

	private final static java.lang.String  _wl_block61 ="'>\n<input type=hidden name=cur_performers_ids value='";
	private final static byte[]  _wl_block61Bytes=_getBytes(_wl_block61);

	private final static java.lang.String  _wl_block62 ="'>\n<input type=hidden name=cur_performers_names value='";
	private final static byte[]  _wl_block62Bytes=_getBytes(_wl_block62);

	private final static java.lang.String  _wl_block63 ="'>\n<input type=hidden name=wfl_step_entry value='";
	private final static byte[]  _wl_block63Bytes=_getBytes(_wl_block63);

	private final static java.lang.String  _wl_block64 ="'>\n<input type=hidden name=wfl_step_deadline value='";
	private final static byte[]  _wl_block64Bytes=_getBytes(_wl_block64);

	private final static java.lang.String  _wl_block65 ="'>\n<input type=hidden name=wfl_step_deadline_type value='";
	private final static byte[]  _wl_block65Bytes=_getBytes(_wl_block65);

	private final static java.lang.String  _wl_block66 ="'>\n<input type=hidden name=deadline_choice value='";
	private final static byte[]  _wl_block66Bytes=_getBytes(_wl_block66);

	private final static java.lang.String  _wl_block67 ="'>\n<input type=hidden name=wfl_step_date_date value='";
	private final static byte[]  _wl_block67Bytes=_getBytes(_wl_block67);

	private final static java.lang.String  _wl_block68 ="'>\n<input type=hidden name=wfl_step_duration value='";
	private final static byte[]  _wl_block68Bytes=_getBytes(_wl_block68);

	private final static java.lang.String  _wl_block69 ="'>\n<input type=hidden name=col_area_add_items_flag value='";
	private final static byte[]  _wl_block69Bytes=_getBytes(_wl_block69);

	private final static java.lang.String  _wl_block70 ="'>\n<input type=hidden name=col_area_recategorize_flag value='";
	private final static byte[]  _wl_block70Bytes=_getBytes(_wl_block70);

	private final static java.lang.String  _wl_block71 ="'>\n<input type=hidden name=col_area_reserve_entries_flag value='";
	private final static byte[]  _wl_block71Bytes=_getBytes(_wl_block71);

	private final static java.lang.String  _wl_block72 ="'>\n</form>\n\n\n";
	private final static byte[]  _wl_block72Bytes=_getBytes(_wl_block72);

	private final static java.lang.String  _wl_block73 ="\n\n\n<!-- start footer -->\n\n";
	private final static byte[]  _wl_block73Bytes=_getBytes(_wl_block73);

	/**
	 * Footer script that computes the client render time from initialTime. _jspService appends the
	 * server time between this block and block 75.
	 */
	private final static java.lang.String  _wl_block74 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private final static byte[]  _wl_block74Bytes=_getBytes(_wl_block74);

	private final static java.lang.String  _wl_block75 ="\n// alert(sPerformance);\n</script>\n\n";
	private final static byte[]  _wl_block75Bytes=_getBytes(_wl_block75);

	private final static java.lang.String  _wl_block76 ="\n\n</body>\n</html>\n";
	private final static byte[]  _wl_block76Bytes=_getBytes(_wl_block76);

	/**
	 * Page id passed to every ctx lookup: URL, string id, menu, access rules, activity log and
	 * performance statistics. It is static and is not reassigned anywhere in this class.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP;
static final String cvsHeader ="$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_workflow/workflow_step_setup.jsp#3 $";

static final String cvsTagName ="$Name:  $";
private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();
    /**
     * Walks from a tag up through its parents. Each classic Tag is released, and release errors
     * are swallowed so that one failure does not stop the walk; SimpleTag instances are only
     * stepped over. _jspService passes null, in which case the loop body does not run.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag current = (javax.servlet.jsp.tagext.Tag)tag;
                tag = current.getParent();
                try { current.release(); } catch(Exception ignore) {}
            }
            else {
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }


	/**
	 * Container hook. The servlet context also serves as the stale checker, and the answer comes
	 * from _staticIsStale.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}


	/**
	 * Returns true as soon as the page resource or any of its five included fragments reports a
	 * change against its recorded build time. The checks stop at the first stale resource.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/ccd_workflow/workflow_step_setup.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) return true; 
		return false;
	}



    /**
     * Writes one static block, either as its pre-encoded bytes or as text. Bytes are used only
     * when every block was encoded at class initialization and the response still uses one of the
     * Latin-1 compatible charsets. Otherwise the JspWriter encodes the String itself, so callers
     * must pass text and bytes that belong together.
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, java.lang.String  text, byte[] bytes) 
    throws java.io.IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
            ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes,text);
        else 
            writer.print(text);
    }

    
    /**
     * The four Latin-1 compatible names count as unchanged, and every other value counts as
     * changed. For example, "UTF-8" returns true, so _writeText prints the text. A null encoding
     * also returns true, because equals against null is false.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
        java.lang.String  encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || 
            "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) 
            return false;
        else if ("ISO-8859-1".equals(encoding)) 
            return false;
        else 
            return true;
    }

	/**
	 * Runs during static initialization, once for each block. On an UnsupportedEncodingException
	 * it clears _WL_ENCODED_BYTES_OK and returns null. Because the flag is checked first,
	 * _writeText then takes the print path and does not write the null arrays.
	 */
	private static byte[] _getBytes(java.lang.String  text) {
	    try {
	        return text.getBytes("ISO-8859-1");
	    } catch (java.io.UnsupportedEncodingException e) {
	        _WL_ENCODED_BYTES_OK = false;
	    }
	    return null;
	}
	


    // Collects the keys whose value is the given Boolean instance.
public java.util.ArrayList getArrayListForHashMap(java.util.Map hmap, Boolean  val)
    {
        // Builds the list in the map's iteration order, which is unspecified for a HashMap.
        // Callers turn the list into JavaScript arrays that are only searched for membership, so
        // the order does not matter there.
        java.util.ArrayList alist = new java.util.ArrayList();

        java.util.Set set = hmap.entrySet();

        java.util.Iterator iter = set.iterator();

        while(iter.hasNext())
        {
            java.util.Map.Entry me = (java.util.Map.Entry)iter.next();
            java.lang.String  key = (java.lang.String )me.getKey();
            Boolean  bval = (Boolean)me.getValue();
            // Uses == rather than equals, so a Boolean created separately with the same value does
            // not match; the capability maps must hold the shared Boolean.TRUE and Boolean.FALSE
            // instances to be found. A key that is not a String makes the cast above throw
            // ClassCastException.
            if(bval == val)
                alist.add(key);
        }

        return alist;
    }

    /**
     * @param stEntries the stepType hashmap map
     * @param type the step type
     * @param expect the expected value
     * @return true if (map has key type) and (map[type] == expect)
     */
    public boolean checkConditionForStepTypeInMap( java.util.Map  stEntries, java.lang.String  type, boolean expect)
    {
        // Example with stEntries {X=FALSE}: type X with expect false gives true, and type X with
        // expect true gives false. A type missing from the map gives false whatever expect is. A
        // key mapped to null throws NullPointerException when the value is unboxed below.
        boolean rval = false;
        if(stEntries.containsKey(type))
        {
            Boolean  val = (Boolean ) stEntries.get(type);
            if(val.booleanValue() == expect)
            {
                rval = true;
            }
        }
        return rval;
    }


    /**
     * Handles every request in one pass, with static text and dynamic values interleaved in output
     * order. Failures inside the page body are caught and turned into an error redirect script.
     * The outer catch hands any remaining Throwable, other than SkipPageException, to the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)

            throws ServletException, IOException {

        getServletConfig().getServletContext();

        JspTag __jsp_tag = null;

        __workflow_step_setup page = this;

        // Page context with a session, an 8192-byte buffer and auto-flush. The buffer is what lets
        // out.clear() discard earlier output before either of the two forwards.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

        // Fixed to ISO-8859-1 so the response charset matches the pre-encoded block bytes and
        // _writeText can take its byte path.
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

        JspWriter out = pageContext.getOut();

        JspWriter __originalOut = out;

        // Created if absent, because the AustinContext and the workflow being edited are both
        // stored in the session.
        HttpSession session = request.getSession(true);

        try {

            _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n" +

                    "- Licensed Materials - Property of Example Corp\n" +

                    "- 5724-I68\n" +

                    "-\n" +

                    "- (C) Copyright Example Corp. 2000, 2006\n" +

                    "-\n" +

                    "- US Government Users Restricted Rights - Use, duplication, or\n" +

                    "- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" +

                    "- {COPYRIGHT-END} -->\n" +

                    "\n", _wl_block0Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n\n", _wl_block3Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText(response, out, "\n\n", _wl_block2Bytes);

            _writeText(response, out, "\n\n\n", _wl_block3Bytes);

            AustinContext ctx = null;

            // Locking the session makes the get-or-create step atomic, so two concurrent requests
            // in one session cannot each install their own AustinContext and lose one of them.
            synchronized (session) {

                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);

                if (ctx == null) {

                    ctx = new AustinContext();

                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);

                }

            }

            _writeText(response, out, "\n<html ", _wl_block4Bytes);

            // Bidirectional locales get dir="RTL" on the html element. The same test is repeated
            // for the second html tag and for the isBidiUser script flag.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

                _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);

            }

            _writeText(response, out, ">\n", _wl_block6Bytes);

            // Every parameter read below goes through this wrapper rather than the raw request.
            HttpServletRequest request_wrapper = new FuzaoRequest(request);

            boolean show_performance_popup = true;

            // trigo_login is null when the parameter is absent. When it is present, the context is
            // initialized from the request before the validity test below, so that test already
            // sees the result of that initialization.
            String trigo_login = StringUtils.checkString(request_wrapper.getParameter("trigo_login"), null);

            if (null != trigo_login) {

                ctx.initializeContextFromRequest(request_wrapper);

            }

            // Without a valid security context the page stops here and forwards to the login page
            // instead of rendering anything else.
            if (!ctx.getSecurityContext().isValid()) {

                // The original URL and query are remembered only for the secure-invoker page or
                // when trigo_login was sent. For example, a request to this page without
                // trigo_login stores a null forward URL.
                String forwardurl = (this.subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigo_login)

                        ? null

                        : request_wrapper.getRequestURI() + "?" + request_wrapper.getQueryString();

                ctx.getGUIContext().setJSPForwardURL(forwardurl);

                _writeText(response, out, "\n", _wl_block1Bytes);

                // Discards the buffered output written so far, because the forward that follows
                // needs a response that has not been committed.
                out.clear();

                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

                // params is created empty, so the plain forward(url) branch runs, and
                // requestCharset only matters for the other branch.
                String[][] params = new String[0][];

                String requestCharset = request_wrapper.getCharacterEncoding();

                if (requestCharset == null) {

                    requestCharset = "ISO-8859-1";

                }

                if (params.length == 0) {

                    pageContext.forward (url);

                } else {

                    pageContext.forward (HttpParsing.makeURI (url, params, requestCharset));

                }

                // Returns before the inner try block begins. The finally block below therefore
                // does not run for a forwarded login request, and FuzaoThread.registerJSP has not
                // been called yet either.
                return;

            }

            try {

                // This registration pairs with FuzaoThread.unregisterThread in the finally block
                // below. The perf log is reset so this request's timings start empty, and the
                // outer "Page::" entry is ended in that finally block.
                FuzaoThread.registerJSP(ctx.getPageURL(this.subMenu));

                ctx.getPerfLog().reset();

                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(this.subMenu));

                // The view permission is looked up by the action name "<pageId>__view", built from
                // this page's string id.
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(this.subMenu) + "__view");

                boolean hasGroup = ctx.getSecurityContext().hasAccess(objectActionId);

                // Views of the enterprise page, and of any page whose action name ends in
                // PANE__view or SERVER__view, count as granted whatever the user's groups are.
                if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||

                        ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||

                        ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {

                    hasGroup = true;

                }

                // True when the user lacks the view right and this page is not one of the listed
                // exceptions. Together with isDevew, this decides whether the context is marked
                // invalid below.
                boolean hasRights = (true

                        && this.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE

                        && this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT

                        && !hasGroup

                        && this.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&

                        this.subMenu != ResourceList.PAGE_OBJ_RENDERER &&

                        this.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&

                        this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

                // True when the page is flagged as Austin-only and the current context is not an
                // Austin one.
                boolean isDevew = (ctx.getPageAustinOnlyFlag(this.subMenu) && !ctx.isAustin());

                if (hasRights || isDevew) {

                    // indexOf != 0 means the page id does not start with HELP_, so help pages are
                    // not invalidated here. An invalid context makes the body section print a
                    // warning instead of the form.
                    if (ctx.getPageId(this.subMenu).indexOf("HELP_") != 0) {

                        ctx.setValid(false);

                    }

                }

                ctx.getGUIContext().setCurrentSubMenu(this.subMenu);

                // Captured before any logging, so the activity log entry can use the screen's
                // company id when ctx.isAustin() is true.
                int scrCompanyId = ctx.getCompanyId();

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "<!-- \n" +

                        "-- Example Corp Confidential\n" +

                        "-- OCO Source Materials\n" +

                        "-- 5724-I68.\n" +

                        "-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n" +

                        "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +

                        "-- restricted by GSA ADP Schedule Contract with Example Corp.\n" +

                        "-->\n", _wl_block7Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n\n" +

                        "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +

                        "\n", _wl_block8Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                String style = "";

                // When the GB18030 setting is "on", the popup cell gets the font-family style
                // below. Otherwise style stays empty and prints nothing into the td start tag.
                if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {

                    style = "style=\"font-family:\u5b8b\u4f53-18030\"";

                }

                _writeText(response, out, "\n\n" +

                        "<script>var initialTime = (new Date()).valueOf();</script>\n" +

                        "\n", _wl_block9Bytes);

                _writeText(response, out, "\n" +

                        "<script language=\"JavaScript\">\n" +

                        "var pagectx = new Object();\n" +

                        "var oPopup = window.createPopup();\n" +

                        "\n" +

                        "function show(obj)\n" +

                        "{   \n" +

                        "    \n" +

                        "    var display='<table><tr><td nowrap ", _wl_block10Bytes);

                out.print( String.valueOf(style));

                _writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +

                        "\n" +

                        "    var selectedIndex = obj.selectedIndex;\n" +

                        "\n" +

                        "    // If nothing is selected the index will be -1\n" +

                        "    // which we don't want to attempt to retrieve the text for...\n" +

                        "    if (selectedIndex >= 0)\n" +

                        "    {\n" +

                        "        display+=obj.options[obj.selectedIndex].text;\n" +

                        "    }\n" +

                        "\n" +

                        "    display+='</td></tr></table>';\n" +

                        "    oPopup.document.body.innerHTML =display; \n" +

                        "    var popupBody = oPopup.document.body; \n" +

                        "    // The following popup object is used only to detect what height the\n" +

                        "    // displayed popup object should be using the scrollHeight property.\n" +

                        "    // This is important because the size of the popup object varies\n" +

                        "    // depending on the length of the definition text. This first\n" +

                        "    // popup object is not seen by the user.\n" +

                        "    oPopup.show(0, 0, 0, 25); \n" +

                        "    var realWidth= popupBody.scrollWidth;\n" +

                        "    // Hides the dimension detector popup object.\n" +

                        "    oPopup.hide(); \n" +

                        "    \n" +

                        "    var lefter2 = event.offsetY+0;\n" +

                        "    var topper2 = event.offsetX+0; \n" +

                        "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" +

                        "}\n" +

                        "</script>\n" +

                        "\n" +

                        "<script>var initialTime = (new Date()).valueOf();</script>\n" +

                        "", _wl_block11Bytes);

                // Started here and stopped in the footer, so the reported server time covers
                // locale handling, activity logging, the header and the body.
                AustinTimer at = new AustinTimer();

                // A locale parameter such as "fr_CA" replaces the context's locale. An empty value
                // and the literal string "null" are ignored.
                String locale = request_wrapper.getParameter("locale");

                if (null != locale && !locale.equals("") && !locale.equals("null")) {

                    String country = "";

                    String variant = "";

                    String language = "";

                    // Splits on underscores into at most three parts. For example, "en_US_POSIX"
                    // gives en, US and POSIX, while "de" gives de with an empty country and
                    // variant. Any parts after the third are ignored.
                    StringTokenizer tk = new StringTokenizer(locale, "_");

                    if (tk.hasMoreTokens()) {

                        language = tk.nextToken();

                        if (tk.hasMoreTokens()) {

                            country = tk.nextToken();

                            if (tk.hasMoreTokens()) {

                                variant = tk.nextToken();

                            }

                        }

                    }

                    ctx.getLocaleContext().setLocale(new Locale(language, country, variant));

                }

                // Bit 0 of the log flag turns on activity logging: a flag of 3 logs this page
                // view, a flag of 2 does not.
                if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {

                    int userId = ctx.getSecurityContext().getUserId();

                    // Austin contexts log against the screen company id captured earlier; all
                    // others log against the user's own company.
                    int companyId = (ctx.isAustin()) ? scrCompanyId : ctx.getSecurityContext().getCompanyId();

                    GenSecLogUseractivityTable.insert(ctx,

                            new GenSecLogUseractivity(userId, companyId, this.subMenu, new Date()));

                }

                ctx.getLocalContext().setPage(this.subMenu);

                /***** First Block is header *****/

                ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(this.subMenu));

                // display_look switches the GUI look before any header markup that depends on the
                // look is printed.
                if (null != request_wrapper.getParameter("display_look")) {

                    ctx.getGUIContext().buildLook(request_wrapper.getParameter("display_look"));

                }

                _writeText(response, out, "\n\n" +

                        "<html ", _wl_block12Bytes);

                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {

                    _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);

                }

                _writeText(response, out, ">\n" +

                        "<head>\n" +

                        "<title>", _wl_block13Bytes);

                // The title comes from the page id, and the meta charset comes from
                // Const.CHARSET_VALUE rather than from the response header.
                out.print( String.valueOf(Tools.displayTitle(ctx, this.subMenu)));

                _writeText(response, out, "</title>\n" +

                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +

                        "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +

                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block14Bytes);

                out.print( String.valueOf(Const.CHARSET_VALUE));

                _writeText(response, out, "\">\n" +

                        "\n", _wl_block15Bytes);

                out.print( String.valueOf(UtilBean.getHeadFont()));

                _writeText(response, out, "\n" +

                        "<script src=\"/js/tools.js\"></script>\n" +

                        "\n", _wl_block16Bytes);

                _writeText(response, out, "\n" +

                        "<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" +

                        "<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n" +

                        "<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n" +

                        "<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n" +

                        "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n" +

                        "<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n" +

                        "\n" +

                        "<script>\n" +

                        "function nyi() { alert('not yet implemented');}\n" +

                        "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +

                        "//Menu.prototype.mouseHoverDisabled = true;\n" +

                        "Menu.prototype.showTimeout = 250;\n" +

                        "Menu.prototype.closeTimeout = 250;\n" +

                        "</script>\n" +

                        "\n" +

                        "\n", _wl_block17Bytes);

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                out.print( String.valueOf(UtilBean.getAppFont(ctx)));

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                // The warning interval is one sixth of the maximum inactivity.
                final int TIMER_CHECKER = 6;

                // Value in seconds, with 1800 as the fallback given to checkInt. Worked example:
                // 1800 gives iWarningTime 300, a script threshold of (1800 - 300) * 1000 =
                // 1,500,000 ms, and a confirm message showing 300 / 60 = 5 minutes.
                int iMaxInactivity = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

                int iWarningTime = iMaxInactivity / TIMER_CHECKER;

                _writeText(response, out, "\n" +

                        "<script language=\"JavaScript\">\n" +

                        "\n" +

                        "\n" +

                        "    setLastPostTime();\n" +

                        "    \n" +

                        "    if (parent){\n" +

                        "\t        parent.top.lastPostTime = (new Date()).valueOf();\n" +

                        "        }//This will take care of any child and parent frame timer issues.\n" +

                        "    if (opener){\n" +

                        "\t        opener.top.lastPostTime = (new Date()).valueOf();\n" +

                        "        }// This will take care of the scenario where current window is opened as a popup \n" +

                        "    \n" +

                        "    function resetTrigoSessionIE4()\n" +

                        "    {\n" +

                        "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +

                        "        if (timeSinceLastPost >= ", _wl_block18Bytes);

                // Threshold in milliseconds, printed into both the check and the re-arm timer. The
                // else branches re-arm for only the remaining time, the threshold minus the time
                // since the last post.
                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ")\n" +

                        "        {\n" +

                        "            if (window.confirm(\"", _wl_block19Bytes);

                // The minutes shown in the confirm text come from integer division, so a warning
                // time of 290 seconds would show 4.
                out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { (iWarningTime/60) + "" } )));

                _writeText(response, out, "\"))\n" +

                        "            {\n" +

                        "                var f = document.reset_session_form;\n" +

                        "                f.submit();\n" +

                        "                window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block20Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ");\n" +

                        "            }\n" +

                        "        }\n" +

                        "        else\n" +

                        "        {\n" +

                        "            window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block21Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, "-timeSinceLastPost);\n" +

                        "        }\n" +

                        "    }\n" +

                        "\n" +

                        "    function resetTrigoSessionPopup(a) {\n" +

                        "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +

                        "        if (timeSinceLastPost >= ", _wl_block22Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ")\n" +

                        "        {\n" +

                        "            h = 100;\n" +

                        "            w = 100;\n" +

                        "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" +

                        "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" +

                        "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n" +

                        "\n" +

                        "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" +

                        "            reset_session_window.document.writeln('<html><body>');\n" +

                        "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" +

                        "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" +

                        "            reset_session_window.document.writeln('    if (window.confirm(\"", _wl_block23Bytes);

                out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { (iWarningTime/60) + "" } )));

                _writeText(response, out, "\"))');\n" +

                        "            reset_session_window.document.writeln('    {');\n" +

                        "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +

                        "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block24Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ");');\n" +

                        "            reset_session_window.document.writeln('    }');\n" +

                        "            reset_session_window.document.writeln('<\\/script>');\n" +

                        "            reset_session_window.document.writeln('</body></html>');\n" +

                        "            reset_session_window.close();\n" +

                        "        }\n" +

                        "        else\n" +

                        "        {\n" +

                        "            window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block25Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, "-timeSinceLastPost);\n" +

                        "        }\n" +

                        "    }\n" +

                        "\n" +

                        "    if (IE4)\n" +

                        "    {\n" +

                        "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +

                        "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +

                        "        document.writeln(\" action='/blank.jsp'></form>\");\n" +

                        "        window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block26Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ");\n" +

                        "    }\n" +

                        "    else\n" +

                        "    {\n" +

                        "        window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block27Bytes);

                out.print( String.valueOf((iMaxInactivity-iWarningTime)*1000));

                _writeText(response, out, ");\n" +

                        "    }\n" +

                        "</script>\n" +

                        "\n" +

                        "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +

                        "\n", _wl_block28Bytes);

                // Toolbar position markup from UtilBean goes between the cool-buttons script and
                // the dockbar script.
                out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));

                _writeText(response, out, "\n" +

                        "\n" +

                        "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +

                        "\n" +

                        "<style type=\"text/css\">\n" +

                        ".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +

                        "</style>\n" +

                        "\n" +

                        "</head>\n" +

                        "\n" +

                        "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n" +

                        "", _wl_block29Bytes);

                // The breadcrumb is built as a one-row table. headerMenu starts with the current
                // page name in bold and grows by prepending each ancestor in the loop below.
                StringBuffer headerButtons = new StringBuffer();

                StringBuffer headerMenu = new StringBuffer();

                // The color scheme of the current menu supplies the separator image placed between
                // breadcrumb cells.
                TopMenu2 currentSubMenuObject = ctx.getMenu(this.subMenu);

                IColorScheme colorSchemeObject = ctx.getGUIContext().getColorScheme(currentSubMenuObject.getColorSchemeName());

                headerButtons.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

                headerMenu.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

                headerMenu.append("<b><font color='#111111'>");

                headerMenu.append(currentSubMenuObject.getMainPageName(ctx));

                headerMenu.append("</font></b></td>");

                // Each iteration moves one level up and puts a link to that ancestor and a
                // separator in front of the existing cells, so the final order runs from the root
                // to the current page. Example: with Current under B under Root, the cells read
                // Root, separator, B, separator, Current.
                while(currentSubMenuObject.getParentMenu() != null)

                {

                    currentSubMenuObject =  currentSubMenuObject.getParentMenu();

                    // A top-level menu, one with no parent, is shown by its name; intermediate
                    // menus are shown by their main page name.
                    String menuName = null == currentSubMenuObject.getParentMenu() ? currentSubMenuObject.getName() : currentSubMenuObject.getMainPageName(ctx);

                    StringBuffer tempBuffer = headerMenu;

                    headerMenu = new StringBuffer();

                    headerMenu.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");

                    headerMenu.append(ctx.getPageURL(currentSubMenuObject.getMainPageId()));

                    headerMenu.append("'><b><font color='#111111'>");

                    headerMenu.append(menuName);

                    headerMenu.append("</font></b></a></td>");

                    headerMenu.append("<td valign='middle'>" + colorSchemeObject.getSeparatorImgTag(ctx) + "</td>");

                    headerMenu.append(tempBuffer);

                }

                headerButtons.append(headerMenu);

                headerButtons.append("</tr></table>");

                _writeText(response, out, "\n" +

                        "\n" +

                        "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +

                        "\n" +

                        "<script language='JavaScript'>\n" +

                        "\n" +

                        "var page_bookmark_mylinks_extra = '';\n" +

                        "var page_bookmark_mylinks_title = '';\n" +

                        "var page_bookmark_mylinks_submenu_id = '';\n" +

                        "var page_bookmark_mylinks_groupid = '';\n" +

                        "", _wl_block30Bytes);

                // Bookmark support is emitted only for pages flagged as addable or bookmarkable.
                if (ctx.getPageAddFlag(this.subMenu) || ctx.getPageBookmarkableFlag(this.subMenu)) {

                    // Link HTML that is passed to addLink. It is escaped for JavaScript below
                    // because it is placed inside a single-quoted string.
                    String hyperLinkString = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(this.subMenu) + "\">" +

                            "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" " +

                            "onMouseOut=this.style.backgroundColor=\"\">" +

                            ctx.getPageTitle(this.subMenu) +

                            "</td></a>";

                    _writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block31Bytes);

                    out.print( String.valueOf(ctx.getPageId(this.subMenu)));

                    _writeText(response, out, "';\n" +

                            "   var trigoframe = top.frames[0];\n" +

                            "    if (trigoframe != null)\n" +

                            "    {\n" +

                            "        var contentframe = trigoframe.frames[0];\n" +

                            "        if (contentframe != null)\n" +

                            "        {\n" +

                            "           var leftfrm = contentframe.frames[0];\n" +

                            "           if (leftfrm != null\n" +

                            "               && leftfrm.LastVisitedModule != null\n" +

                            "               && leftfrm.LastVisitedModule.instance != null)\n" +

                            "           {\n" +

                            "               leftfrm.LastVisitedModule.instance.addLink('", _wl_block32Bytes);

                    out.print( String.valueOf(subMenu));

                    _writeText(response, out, "', '", _wl_block33Bytes);

                    out.print( String.valueOf(StringUtils.escapeForJS(hyperLinkString)));

                    _writeText(response, out, "');\n" +

                            "           }\n" +

                            "        }\n" +

                            "    }\n" +

                            "", _wl_block34Bytes);

                }

                _writeText(response, out, "\n" +

                        "\n" +

                        "if (window.parent)\n" +

                        "{\n" +

                        "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +

                        "    {\n" +

                        "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", _wl_block35Bytes);

                // The breadcrumb goes unescaped inside a double-quoted JavaScript string. That is
                // why the literal parts built above use only single-quoted attributes, which do
                // not end the string.
                out.print( String.valueOf(headerButtons.toString()));

                _writeText(response, out, "\";\n" +

                        "    }\n" +

                        "}\n" +

                        "\n" +

                        "</script>\n" +

                        "\n" +

                        "", _wl_block36Bytes);

                // Hidden inputs carrying the numeric page id and its string id. They are printed
                // before any form is opened.
                out.println("<input type=hidden name=pageId value='" + this.subMenu + "'>");

                out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(this.subMenu) + "'>");

                ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(this.subMenu));

                /***** Second Block is the actual page *****/

                ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(this.subMenu));

                // An invalid context prints a no-privilege warning instead of the form. The
                // context was marked invalid above for missing rights or an Austin-only page. It
                // is then reset to valid so the flag does not carry over to the session's next
                // page.
                if (!ctx.isValid()) {

                    /* Something is wrong*/

                    out.println(ctx.getGUIContext().getLook().startParagraph(this.subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));

                    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

                    out.println(ctx.getGUIContext().getLook().endParagraph());

                    ctx.setValid(true);

                } else {

                    _writeText(response, out, "\n" +

                            "\n" +

                            "<script>\n" +

                            "function smartrenderer()\n" +

                            "{\n" +

                            "  this.SYNC_FAIL_JS = \"", _wl_block37Bytes);

                    // These messages are escaped for JavaScript because they sit inside
                    // double-quoted string literals in the smartrenderer function.
                    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

                    _writeText(response, out, "\";\n" +

                            "  this.ITEM_MODIFIED_JS = \"", _wl_block38Bytes);

                    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

                    _writeText(response, out, "\";\n" +

                            "  return this;\n" +

                            "}\n" +

                            "\n" +

                            "var  SMARTRENDERER = smartrenderer();\n" +

                            "\n" +

                            "//to indicate if current user is in bidi region. \n" +

                            "var isBidiUser = ", _wl_block39Bytes);

                    out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));

                    _writeText(response, out, ";\n" +

                            "\n" +

                            "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +

                            "//input more chars and then convert them to the final string.\n" +

                            "var ignoreLengthCheck = ", _wl_block40Bytes);

                    // ignoreLengthCheck depends on the default locale constant, not on the current
                    // user's locale.
                    out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));

                    _writeText(response, out, ";\n" +

                            "\n" +

                            "</script>\n", _wl_block41Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n" +

                            "\n" +

                            "<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n" +

                            "<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n" +

                            "<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n" +

                            "<script src=\"/js/light_ui.js\"></script>\n" +

                            "<script src=\"/js/light_ui_location.js\"></script>\n" +

                            "<script src=\"/js/uicomponents/editors.js\"></script>\n" +

                            "<script>Editor.writeFrames();</script>\n" +

                            "", _wl_block42Bytes);

                    _writeText(response, out, "\n\n\n", _wl_block3Bytes);

                    // Action selector set by the page's own scripts: add_wfl_step, edit_wfl_step,
                    // view_wfl_step, save_wfl_step or add_script. When it is absent the value is
                    // "-1", which matches none of the branches below.
                    String doit = StringUtils.checkString(request_wrapper.getParameter("doit"), "-1");

                    // Numeric ids fall back to -1. The page echoes them into hidden fields and
                    // URLs as they were received.
                    int wfl_id = StringUtils.checkInt(request_wrapper.getParameter("wfl_id"), -1);

                    String wfl_name = StringUtils.checkString(request_wrapper.getParameter("wfl_name"), "");

                    int wfl_step_id = StringUtils.checkInt(request_wrapper.getParameter("wfl_step_id"), -1);

                    String wfl_step_name = StringUtils.checkString(request_wrapper.getParameter("wfl_step_name"), "");

                    String old_step_name = StringUtils.checkString(request_wrapper.getParameter("old_step_name"), "");

                    String wfl_step_desc = StringUtils.checkString(request_wrapper.getParameter("wfl_step_desc"), "");

                    String wfl_step_type = StringUtils.checkString(request_wrapper.getParameter("wfl_step_type"), "");

                    String sDisabledType = StringUtils.checkString(request_wrapper.getParameter("disabledType"), "");

                    // With no type posted, an add_wfl_step request falls back to the general type
                    // when the parameter is absent. Other actions use disabledType, the hidden
                    // copy written when the type select was disabled.
                    if (wfl_step_type.equals("")) {

                        if (doit.equals("add_wfl_step")) {

                            wfl_step_type = StringUtils.checkString(request_wrapper.getParameter("wfl_step_type"), WorkflowStepTypeEnum.GENERAL_ENUM.db);

                        } else {

                            // disabledType was filled from sDisabledType by the previous render. A
                            // post from a form whose type select was disabled therefore still
                            // carries the step type.
                            wfl_step_type = sDisabledType;

                        }

                    }

                    // Lists packed by the client-side setup_* functions. Exit values and attribute
                    // groups are joined with '#', performers with '*', and names and ids travel as
                    // parallel strings in the same order.
                    String cur_exit_vals_ids = StringUtils.checkString(request_wrapper.getParameter("cur_exit_vals_ids"), "");

                    String cur_exit_vals_names = StringUtils.checkString(request_wrapper.getParameter("cur_exit_vals_names"), "");

                    String cur_performers_ids = StringUtils.checkString(request_wrapper.getParameter("cur_performers_ids"), "");

                    String cur_performers_names = StringUtils.checkString(request_wrapper.getParameter("cur_performers_names"), "");

                    String cur_attr_groups_ids = StringUtils.checkString(request_wrapper.getParameter("cur_attr_groups_ids"), "");

                    String cur_attr_groups_names = StringUtils.checkString(request_wrapper.getParameter("cur_attr_groups_names"), "");

                    String wfl_step_entry = StringUtils.checkString(request_wrapper.getParameter("wfl_step_entry"), "");

                    String wfl_step_deadline = StringUtils.checkString(request_wrapper.getParameter("wfl_step_deadline"), "");

                    String wfl_step_deadline_type = StringUtils.checkString(request_wrapper.getParameter("wfl_step_deadline_type"), "");

                    String deadline_choice = StringUtils.checkString(request_wrapper.getParameter("deadline_choice"), "");

                    String wfl_step_date = StringUtils.checkString(request_wrapper.getParameter("wfl_step_date"), "");

                    String wfl_step_duration = StringUtils.checkString(request_wrapper.getParameter("wfl_step_duration"), "");

                    String col_area_add_items_flag = StringUtils.checkString(request_wrapper.getParameter("col_area_add_items_flag"), "");

                    String col_area_recategorize_flag = StringUtils.checkString(request_wrapper.getParameter("col_area_recategorize_flag"), "");

                    String col_area_reserve_entries_flag = StringUtils.checkString(request_wrapper.getParameter("col_area_reserve_entries_flag"), "");

                    // Collects every control so that populateCtrls can fill them from the request
                    // near the end of the body.
                    Form form = new Form(ctx, "wfl_step_edit");

                    // Each checkbox is treated as checked when the posted value equals that
                    // checkbox's own value. Edit and view requests later replace these flags with
                    // the stored step's flags.
                    boolean col_area_add_items_checked = col_area_add_items_flag.equals("cb_add_items");

                    boolean col_area_recategorize_checked = col_area_recategorize_flag.equals("cb_recategorize");

                    boolean col_area_reserve_entries_checked = col_area_reserve_entries_flag.equals("cb_reserve_entries");

                    // viewid is replaced by the step's view id on edit or view, and by the
                    // session's category view bean on save.
                    int viewid = StringUtils.checkInt(request_wrapper.getParameter("viewid"), -1);

                    ArrayList performers_list = new ArrayList();

                    Set exit_values_set = new HashSet();

                    ArrayList attr_groups_list1 = new ArrayList();

                    ArrayList attr_groups_list2 = new ArrayList();

                    ArrayList attr_groups_list3 = new ArrayList();

                    ArrayList entry_notify_list = new ArrayList();

                    ArrayList deadline_notify_list = new ArrayList();

                    // The AbstractStep capability maps are keyed by step type db name and hold
                    // Boolean values. Each array below lists the types whose entry is the given
                    // instance, and is written out as a JavaScript array in the type-change
                    // handler.
                    Map stepCanHaveNodesMap = AbstractStep.getStepCanHaveNodes();

                    // Holds the types whose can-have-nodes entry is FALSE, which are the types for
                    // which the browser disables attribute groups.
                    String[] stepTypesCanHaveNodes = (String[]) getArrayListForHashMap(stepCanHaveNodesMap, Boolean.FALSE).toArray(new String[0]);

                    Map stepCanAddNewEntryMap = AbstractStep.getStepCanAddEntries();

                    String[] stepTypesCanAddNewEntry = (String[]) getArrayListForHashMap(stepCanAddNewEntryMap, Boolean.FALSE).toArray(new String[0]);

                    Map stepCanHaveRecategorizeMap = AbstractStep.getStepCanRecategorize();

                    String[] stepTypesCanHaveRecategorize = (String[]) getArrayListForHashMap(stepCanHaveRecategorizeMap, Boolean.FALSE).toArray(new String[0]);

                    Map stepCanReserveEntriesMap = AbstractStep.getStepCanReserveEntries();

                    String[] stepTypesCanReserveEntries = (String[]) getArrayListForHashMap(stepCanReserveEntriesMap, Boolean.FALSE).toArray(new String[0]);

                    // Unlike the arrays around it, this one collects TRUE entries: the types for
                    // which reserving entries is required, so the browser checks that box for
                    // them.
                    String[] stepTypesMustReserveEntries = (String[]) getArrayListForHashMap(AbstractStep.getStepReserveEntriesRequired(), Boolean.TRUE).toArray(new String[0]);

                    Map stepCanHavePerformersMap = AbstractStep.getStepCanHavePerformers();

                    // al1 holds the FALSE entries and drives disabling performers in the browser.
                    // al2 holds the TRUE entries and is reused as atLeastOnePerfTypes, the types
                    // that must have at least one performer on submit.
                    ArrayList al1 = getArrayListForHashMap(stepCanHavePerformersMap, Boolean.FALSE);

                    ArrayList al2 = getArrayListForHashMap(stepCanHavePerformersMap, Boolean.TRUE);

                    String[] stepTypesCanHavePerformers = (String[]) al1.toArray (new String[0]);

                    Map stepCanAddNewExitValuesMap = AbstractStep.getStepCanAddNewExitValues();

                    // TRUE entries again: the browser enables the add-exit-value input only for
                    // the types listed here.
                    String[] stepTypesCanAddExitValues = (String[]) getArrayListForHashMap(stepCanAddNewExitValuesMap, Boolean.TRUE).toArray(new String[0]);

                    ArrayList atLeastOnePerfTypes = al2;

                    // Types that must have at least one attribute group.
                    // setup_wfl_step_attr_groups blocks submission when such a type has none.
                    ArrayList atLeastOneNodeTypesArrayList = getArrayListForHashMap(AbstractStep.getStepShouldHaveAtleastOneNode(), Boolean.TRUE);

                    Map stepCanHaveDeadlineMap = AbstractStep.getStepCanHaveDeadline();

                    String[] stepTypesCanHaveDeadline = (String[]) getArrayListForHashMap(stepCanHaveDeadlineMap, Boolean.FALSE).toArray(new String[0]);

                    // Names and ids are read in step, and the loop stops at the end of the shorter
                    // list. Pairs with an empty or null name or id are skipped. If a name repeats,
                    // the later id replaces the earlier one in the map.
                    AustinTokenizer at1 = new AustinTokenizer (cur_exit_vals_names, '#');

                    AustinTokenizer at2 = new AustinTokenizer (cur_exit_vals_ids, '#');

                    HashMap exit_values_map = new HashMap();

                    while (at1.hasMoreTokens() && at2.hasMoreTokens()) {

                        String exit_val_name = at1.nextToken();

                        String exit_val_id = at2.nextToken();

                        if (null != exit_val_name && !exit_val_name.equals("")) {

                            if (null != exit_val_id && !exit_val_id.equals("")) {

                                exit_values_map.put(exit_val_name, exit_val_id);

                            }

                        }

                    }

                    /************************* Performers ***********************************/

                    AustinTokenizer at3 = new AustinTokenizer (cur_performers_names, '*');

                    // Performers use '*' as the separator, matching setup_wfl_step_performers and
                    // postPerfRes. The map keys are display names, and the values are ids such as
                    // "user_12" or "role_3".
                    AustinTokenizer at4 = new AustinTokenizer (cur_performers_ids, '*');

                    HashMap performers_map = new HashMap();

                    while (at3.hasMoreTokens() && at4.hasMoreTokens()) {

                        String perf_names = at3.nextToken();

                        String perf_ids = at4.nextToken();

                        if (null != perf_names && !perf_names.equals("")) {

                            if (null != perf_ids && !perf_ids.equals("")) {

                                performers_map.put(perf_names, perf_ids);

                            }

                        }

                    }

                    AustinTokenizer at5 = new AustinTokenizer (cur_attr_groups_names, '#');

                    AustinTokenizer at6 = new AustinTokenizer (cur_attr_groups_ids, '#');

                    HashMap attr_groups_map = new HashMap();

                    // Rebuilds WorkflowPerformer objects from the posted pairs. Edit and view
                    // requests later add the stored performers to performers_map for display, but
                    // performers_list only holds what was posted.
                    if ((null != performers_map) && (performers_map.size() > 0)) {

                        for (Iterator it = performers_map.entrySet().iterator(); it.hasNext();) {

                            Map.Entry e = (Map.Entry)it.next();

                            String perfName = (String)e.getKey();

                            String perfId   = (String)e.getValue();

                            // 5 is the length of both prefixes, "user_" and "role_". For example,
                            // "user_12".substring(5) gives "12", which Checks then validates.
                            int lSubStr = 5;

                            int correctId = 0;

                            WorkflowPerformer performer = null;

                            WorkflowPerformerTypeEnum dType = null;

                            if(perfId.indexOf("user_") == 0) {

                                correctId = Checks.checkUserId(perfId.substring(lSubStr, perfId.length()));

                                // Strips the " <User>" suffix used for display, so "jdoe <User>"
                                // becomes "jdoe". A missing suffix, or one found at index 0,
                                // leaves the name unchanged.
                                int endPerfNameIdx = perfName.indexOf(" <User>");

                                if(endPerfNameIdx > 0) {

                                    perfName = perfName.substring(0, endPerfNameIdx);

                                }

                                dType = WorkflowPerformerTypeEnum.USER_ENUM;

                                performer = new WorkflowPerformer(ctx, correctId, perfName, dType);

                            } else if (perfId.indexOf("role_") == 0) {

                                correctId = Checks.checkRoleId(perfId.substring(lSubStr, perfId.length()));

                                int endPerfNameIdx = perfName.indexOf(" <Role>");

                                if(endPerfNameIdx > 0) {

                                    perfName = perfName.substring(0, endPerfNameIdx);

                                }

                                dType = WorkflowPerformerTypeEnum.ROLE_ENUM;

                                performer = new WorkflowPerformer(ctx, correctId, perfName, dType);

                            }

                            // An id with neither prefix leaves performer null, and that null is
                            // added to the list as well.
                            performers_list.add(performer);

                        }

                    }

                    /***********************  End Performers ***************************************/

                    if ((null != exit_values_map) && (exit_values_map.size() > 0)) {

                        // Only the ids go into the set that is passed to createStep or addStep.
                        // For exit values loaded from a stored step, the name and the id are the
                        // same string.
                        for (Iterator it = exit_values_map.entrySet().iterator(); it.hasNext();) {

                            Map.Entry e = (Map.Entry)it.next();

                            String exitValue = (String)e.getValue();

                            exit_values_set.add(exitValue);

                        }

                    }

                    // Entry and deadline notification addresses are comma separated, and empty
                    // tokens are dropped.
                    AustinTokenizer at7 = new AustinTokenizer (wfl_step_entry, ',');

                    while (at7.hasMoreTokens()) {

                        String token = at7.nextToken();

                        if (null != token && !token.equals("")) {

                            entry_notify_list.add(token);

                        }

                    }

                    AustinTokenizer at8 = new AustinTokenizer (wfl_step_deadline, ',');

                    while (at8.hasMoreTokens()) {

                        String token = at8.nextToken();

                        if (null != token && !token.equals("")) {

                            deadline_notify_list.add(token);

                        }

                    }

                    // Exactly one radio value is expected. Any other value, including an empty
                    // one, falls through to none_checked.
                    boolean date_checked = (deadline_choice.equals("date_checked") ? true : false);

                    boolean duration_checked = (deadline_choice.equals("duration_checked") ? true : false);

                    boolean none_checked = (deadline_choice.equals("none_checked") ? true : false);

                    if (!date_checked && !duration_checked) {

                        none_checked = true;

                    }

                    /*----- Working with Workflow -----*/

                    /*Workflow Object from db if in edit mode, otherwise keep updating existing Workflow Object and store in session at the end*/

                    IWorkflow workflow = (IWorkflow) ctx.getSessionContext().getFromSession("workflow");

                    // not in session yet: load it when editing or viewing a step

                    if (null == workflow) {

                       // Only edit and view load the workflow by id and cache it. Every other
                       // action needs a workflow already cached in the session, because workflow
                       // is used right below.
                       if (doit.equals("edit_wfl_step") || doit.equals("view_wfl_step")) {

                            workflow = (IWorkflow)ctx.getWorkflowMgr().getWorkflowById(wfl_id);

                            ctx.getSessionContext().saveIntoSession("workflow", workflow);

                        }

                    }

                    String containerType = workflow.getContainerType();

                    /*----- End Working with Workflow  -----*/

                    WorkflowDeadline deadline = null;

                    // Script bean for script type 21, the same number used in the edit-script and
                    // view-script URLs below.
                    ScriptBean bean_script = SessionBeanBasket.getScriptBean(ctx,21);

                    String script_name = null;

                    String scriptPath = null;

                    // Edit and view overwrite the posted values with those of the stored step.
                    if (doit.equals("edit_wfl_step") || doit.equals("view_wfl_step")) {

                        IWorkflowStep step = workflow.getStep(wfl_step_name);

                        // If the named step is not in the workflow, the step cached in the session
                        // under "wflStep" is used and its name adopted. That cached step must then
                        // be present.
                        if(null == step) {

                            step = (IWorkflowStep) ctx.getSessionContext().getFromSession("wflStep");

                            wfl_step_name = step.getName();

                        }

                        wfl_step_desc = step.getDesc();

                        // The type comes from the stored step, so the select, which is disabled on
                        // edit, still shows the correct value.
                        wfl_step_type = step.getStepType().db;

                        col_area_add_items_checked = step.getAddEntriesFlag();

                        col_area_recategorize_checked = step.getRecategorizeFlag();

                        col_area_reserve_entries_checked = step.getReserveEntriesFlag();

                        viewid = step.getViewId();

                        Set exitValues = step.getExitValues();

                        for(Iterator it = exitValues.iterator(); it.hasNext();) {

                            String exitValue = (String)it.next();

                            // Stored exit values map to themselves, so their names and ids are
                            // identical.
                            exit_values_map.put(exitValue, exitValue);

                        }

                        ArrayList performers = step.getPerformers();

                        if (null != performers) {

                            StringBuffer perfName = new StringBuffer("");

                            StringBuffer perfId = new StringBuffer("");

                            String lPerf = ctx.getMessage(ResourceList.WIDGETS_INFO_LEFT_SQUARE_BRACKET).toString();

                            String rPerf = ctx.getMessage(ResourceList.WIDGETS_INFO_RIGHT_SQUARE_BRACKET).toString();

                            String userActionPerf = lPerf + ctx.getMessage(ResourceList.WORKFLOW_INFO_USER_TYPE).toString() + rPerf;

                            String roleActionPerf = lPerf + ctx.getMessage(ResourceList.GENERAL_INFO_ROLE).toString() + rPerf;

                            // Rebuilds the display label for each stored performer. A user named
                            // "jdoe" becomes "jdoe (First, Last) [User]", with the brackets and
                            // type word taken from the localized messages; a role gets " [Role]"
                            // appended. The id gets the "user_" or "role_" prefix that the parsing
                            // above expects.
                            for(Iterator it = performers.iterator(); it.hasNext();) {

                                perfName = new StringBuffer("");

                                perfId = new StringBuffer("");

                                WorkflowPerformer performer = (WorkflowPerformer)it.next();

                                String nextPerfName = performer.getName();

                                if(null != nextPerfName && !nextPerfName.equals("")) {

                                    perfName.append(nextPerfName);

                                    WorkflowPerformerTypeEnum currentPerfType = performer.getType();

                                    if(currentPerfType.db == WorkflowPerformerTypeEnum.USER_ENUM.db) {

                                        perfId.append("user_");

                                        // Skips the extra text when the name already contains
                                        // "[User]", so a label that was built before is not
                                        // extended a second time.
                                        if(perfName.toString().indexOf("[User]") == -1) {

                                            GenSecScuUser perfUser = performer.getUserDBPerformer();

                                            String userName = " (" + perfUser.getFirstName() + ", " + perfUser.getLastName() + ")";

                                            perfName.append(userName);

                                            perfName.append(" " + userActionPerf);

                                        }

                                    } else if (currentPerfType.db == WorkflowPerformerTypeEnum.ROLE_ENUM.db) {

                                        perfId.append("role_");

                                        if(perfName.toString().indexOf("[Role]") == -1) {

                                            perfName.append(" " + roleActionPerf);

                                        }

                                    }

                                    perfId.append(performer.getId());

                                    performers_map.put(perfName.toString(), perfId.toString());

                                }

                            }

                        }

                        HashMap collAreaAttrGroups1 = new HashMap();

                        HashMap collAreaAttrGroups2 = new HashMap();

                        HashMap collAreaAttrGroups3 = new HashMap();

                        // The step fills three maps with its attribute groups. They are merged
                        // into one map for display, so a group present in more than one map
                        // appears once, keeping the last value written.
                        step.getHashMapsOfAttrGroupsFromStepViews(collAreaAttrGroups1,

                                                                 collAreaAttrGroups2,

                                                                 collAreaAttrGroups3);

                        attr_groups_map.putAll(collAreaAttrGroups1);

                        attr_groups_map.putAll(collAreaAttrGroups2);

                        attr_groups_map.putAll(collAreaAttrGroups3);

                        deadline = step.getDeadline();

                        if (null != deadline) {

                            // A stored date selects the date radio. It is formatted with the same
                            // format argument, 1, that DateInputCtrl.parseDate gets below, so the
                            // text can be read back.
                            if (null != deadline.getDate()) {

                                wfl_step_date = DateInputCtrl.formatDate(ctx, 1, deadline.getDate()).toString();

                                date_checked = true;

                            }

                            // Durations are stored in milliseconds. Whole days are shown as days
                            // and anything else as hours: 172,800,000 ms is exactly 2 days and
                            // shows "2.0" days, while 5,400,000 ms is not a whole number of days
                            // and shows "1.5" hours.
                            if ((-1 != deadline.getDuration()) && (deadline.getDuration() > 0)) {

                                long miliseconds = deadline.getDuration();

                                double d_millis = new Double(miliseconds).doubleValue();

                                double duration;

                                if(miliseconds%(24*60*60*1000) == 0) {

                                    duration = new Double(d_millis/(24*60*60*1000)).doubleValue();

                                    wfl_step_deadline_type = "days";

                                } else {

                                    //duration is in terms of hours

                                    duration = new Double(d_millis/(60*60*1000)).doubleValue();

                                    wfl_step_deadline_type = "hours";

                                }

                                wfl_step_duration = duration + "";

                                duration_checked = true;

                            }

                        }

                        // The stored notification strings replace the posted text whenever
                        // checkString returns them.
                        wfl_step_entry = StringUtils.checkString(step.getEntryNotifications(), wfl_step_entry);

                        wfl_step_deadline = StringUtils.checkString(step.getDeadlineNotifications(), wfl_step_deadline);

                    }

                    // Looked up again after the edit block, so every action, not only edit and
                    // view, gets the display name and the script of an existing step.
                    IWorkflowStep step = workflow.getStep(wfl_step_name);

                    String wfl_step_name_display_only = wfl_step_name;

                    if (null != step) {

                        wfl_step_name_display_only = step.getDisplayName();

                        // Script names have the form "<workflow>/<step>", for example
                        // "Approval/Review". The path is read only when the bean already has
                        // content, before fromDb reloads the bean from the database.
                        bean_script.setName(wfl_name + "/" + wfl_step_name);

                        script_name = bean_script.getName();

                        if (!StringUtils.isEmpty(bean_script.getContent())) {

                            scriptPath = StringUtils.checkString(bean_script.getPath(), "");

                        }

                        bean_script.fromDb(ctx);

                    }

                    boolean isSystemNodeStepType = false;

                    // Nested, failure, initial and success steps are treated as system node types.
                    // Their name and description are disabled, and their type cannot be changed.
                    if ((wfl_step_type.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db))

                        || (wfl_step_type.equals(WorkflowStepTypeEnum.FAILURE_ENUM.db))

                        || (wfl_step_type.equals(WorkflowStepTypeEnum.INITIAL_ENUM.db))

                        || (wfl_step_type.equals(WorkflowStepTypeEnum.SUCCESS_ENUM.db))) {

                        isSystemNodeStepType = true;

                    }

                    boolean isFixitStepType = false;

                    if (wfl_step_type.equals(WorkflowStepTypeEnum.FIXIT_ENUM.db)) {

                        isFixitStepType = true;

                    }

                    // True when the type's can-add-new-exit-values entry is FALSE. It then hides
                    // the add and delete exit value buttons and emits disableAddExitValCtrl. A
                    // type missing from the map gives false here.
                    boolean canAddNewExitValue = (

                        checkConditionForStepTypeInMap(stepCanAddNewExitValuesMap,

                                                       wfl_step_type,

                                                       false));

                    // Fixit steps get no attribute groups, whatever their map entry says.
                    boolean attr_groups_disabled = ((

                        checkConditionForStepTypeInMap(stepCanHaveNodesMap,

                                                       wfl_step_type,

                                                       false))

                                                       || isFixitStepType);

                    // True only when the type's add-entries entry is FALSE. Together with view
                    // mode it disables the add-items checkbox. The recategorize and
                    // reserve-entries flags below follow the same rule with their own maps.
                    boolean add_items_disabled = (

                        checkConditionForStepTypeInMap(stepCanAddNewEntryMap,

                                                       wfl_step_type,

                                                       false));

                     boolean recategorize_disabled = (

                        checkConditionForStepTypeInMap(stepCanHaveRecategorizeMap,

                                                       wfl_step_type,

                                                       false));

                    boolean reserveEntries_disabled = (

                        checkConditionForStepTypeInMap(stepCanReserveEntriesMap,

                                                       wfl_step_type,

                                                       false));

                    // True only for types whose can-have-performers entry is FALSE. Such types
                    // show a disabled list that contains a placeholder text.
                    boolean atleast_one_perf_disabled = (

                        checkConditionForStepTypeInMap(stepCanHavePerformersMap,

                                                       wfl_step_type,

                                                       false));

                    // Affects only the deadline notification textarea. The timeout radios use
                    // canHaveDeadline further down, where a type missing from the map also
                    // disables them.
                    boolean deadline_disabled = (

                        checkConditionForStepTypeInMap(stepCanHaveDeadlineMap,

                                                       wfl_step_type,

                                                       false));



                    // Becomes false on an empty, unparsable or negative duration. It gates only
                    // the success message; replaceStep and addStep run either way.
                    boolean valid_entry = true;

                    // Date and duration exclude each other through the radios. If the edit block
                    // set both flags, the date branch wins because it is tested first.
                    if (date_checked && null != wfl_step_date && !wfl_step_date.equals("")) {

                        deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DATE_ENUM);

                        deadline.setDate( DateInputCtrl.parseDate(ctx, 1, wfl_step_date) );

                    } else if (duration_checked) {

                        deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DURATION_ENUM);

                        double db_wfl_step_duration_d = 0;

                        String invalid_msg = ctx.getMessage(ResourceList.WORKFLOW_INFO_INVALIDINPUT) ;

                        // On save, the duration is parsed as a localized number; for example,
                        // "1,5" in a locale with a decimal comma is 1.5. On other requests the
                        // value is the plain decimal produced by the edit block, and it is
                        // converted to the localized form for display.
                        if (doit.equals("save_wfl_step")) {

                            // Only a zero-length value is reported as empty here. Anything else
                            // goes to the parser, and a parse failure is caught below.
                            if ("".equals(wfl_step_duration.trim()) && wfl_step_duration.length() <= 0) {

                                out.println(UtilBean.showError(ctx, invalid_msg));

                                valid_entry = false;

                            } else {

                                try {

                                    db_wfl_step_duration_d = NumberGlobalizationHelper.parseLocalizedNumberString(wfl_step_duration, ctx.getLocaleContext().getLocale()).doubleValue();



                                    // Zero is accepted and gives a 0 ms duration; negative values
                                    // are rejected with the invalid-input message.
                                    if (db_wfl_step_duration_d < 0) {

                                        out.println(UtilBean.showError(ctx, invalid_msg));

                                        valid_entry = false;

                                    }

                                } catch (TypeConversionException e) {

                                    out.println(UtilBean.showError(ctx, invalid_msg));

                                    valid_entry = false;

                                }

                            }

                        } else {

                            try {

                                if ("".equals(wfl_step_duration.trim()) && wfl_step_duration.length() <= 0) {

                                    out.println(UtilBean.showError(ctx, invalid_msg));

                                    valid_entry = false;

                                } else {

                                    // The ICU BigDecimal parses the plain form, for example "2.0".
                                    // Anything it rejects is caught below as an invalid entry.
                                    BigDecimal bd = new BigDecimal(wfl_step_duration);

                                    db_wfl_step_duration_d = bd.doubleValue();

                                    wfl_step_duration = NumberGlobalizationHelper.formatNumberToLocalizedString(bd, ctx.getLocaleContext().getLocale());

                                }

                            } catch (Exception e) {

                                out.println(UtilBean.showError(ctx, invalid_msg));

                                valid_entry = false;

                            }

                        }

                        //Convert the duration based on type to milliseconds and set in the deadline object

                        long duration = 0;

                        // Converts to milliseconds using the selected unit: 2 days gives
                        // 172,800,000 and 1.5 hours gives 5,400,000. Fractions of a millisecond
                        // are truncated, and any other unit leaves the duration at 0.
                        if(wfl_step_deadline_type.equals("days")) {

                            duration = new Double(db_wfl_step_duration_d*24*60*60*1000).longValue() ;

                        } else if(wfl_step_deadline_type.equals("hours")) {

                            duration = new Double(db_wfl_step_duration_d*60*60*1000).longValue();

                        }

                        deadline.setDuration(duration);

                    }

                    // A step with neither a date nor a duration gets an empty deadline object
                    // rather than null.
                    if(null == deadline) {

                        deadline = new WorkflowDeadline();

                    }

                    String step_message = "";

                    // Set again for every action, because the earlier block ran only when the step
                    // already existed. As before, the path is taken only when the bean has
                    // content.
                    bean_script.setName(wfl_name + "/" + wfl_step_name);

                    script_name = bean_script.getName();

                    if (!StringUtils.isEmpty(bean_script.getContent())) {

                        scriptPath = StringUtils.checkString(bean_script.getPath(), "");

                    }

                    // add_script stores the workflow's default script under the bean's name, takes
                    // its path and sets a message. The save block below then writes the step with
                    // that path.
                    if ("add_script".equals(doit)) {

                        try {

                            bean_script.setContent(workflow.getDefaultScriptForStep());

                            bean_script.toDB(ctx);

                            scriptPath = bean_script.getPath();

                            step_message = ctx.getMessage(ResourceList.WORKFLOW_INFO_SCRIPT_ADDED_TO_STEP) + ctx.getMessage(ResourceList.WORKFLOW_INFO_COMMIT_CHANGES_EDIT_SCREEN_SAVE_WORKFLOW);

                        } catch (Exception e) {

                            out.println(UtilBean.showError(ctx, "Error adding script to step. " + e));

                            e.printStackTrace();

                        }

                    }

                    // Both save and add_script write the posted step into the cached workflow.
                    // old_step_name comes from the hidden field holding the name this page last
                    // rendered, and it identifies the step being edited.
                    if ("save_wfl_step".equals(doit) || "add_script".equals(doit)) {

                        // Decision table. If the old step exists and the new name is unused or
                        // unchanged, the step is replaced. If there is no old step and the name is
                        // unused, a step is added. If the name belongs to a different step,
                        // hasSameName becomes 1 and nothing is written. Example: renaming A to B
                        // while B exists reports a duplicate, and saving A as A replaces A.
                        int hasSameName = 0;

                        String previousName = "";

                        IWorkflowStep oldStep = null;

                        try {

                            boolean attempt_to_replace_old_step = false;

                            boolean attempt_to_add_as_new_step  = false;

                            try {

                                oldStep = workflow.getStep(old_step_name);

                                if (null != oldStep) {

                                    attempt_to_replace_old_step = true;

                                    attempt_to_add_as_new_step  = false;

                                    previousName = oldStep.getName();

                                }

                                // A step that already has the new name is a conflict unless it is
                                // the step being edited, that is, the old name is unchanged. For a
                                // new step, previousName is "", so any existing step with that
                                // name is a conflict.
                                if (null != (IWorkflowStep)workflow.getStep(wfl_step_name)) {

                                    if (!previousName.equals(wfl_step_name)) {

                                        hasSameName = 1;

                                        attempt_to_replace_old_step = false;

                                        attempt_to_add_as_new_step = false;

                                    }

                                } else {

                                    // The name is free: with no old step this is an add, and with
                                    // an old step it is a rename to an unused name.
                                    if (null == oldStep) {

                                        attempt_to_add_as_new_step = true;

                                    } else {

                                        attempt_to_replace_old_step = true;

                                    }

                                }

                            } catch(Exception ex) {

                                out.println(UtilBean.showError(ctx, "Error creating Step. " + ex));

                                ex.printStackTrace();

                            }

                            if(attempt_to_replace_old_step) {

                                // The view id is taken from the session's category view bean
                                // rather than from the posted value.
                                viewid = SessionBeanBasket.getCtgViewBean(ctx).getCtgViewId();



                                //Add all of the attributes that were added to the views in the step

                                HashMap collAreaAttrGroups1 = new HashMap();

                                HashMap collAreaAttrGroups2 = new HashMap();

                                HashMap collAreaAttrGroups3 = new HashMap();

                                // On replace, attribute groups come from the old step, not from
                                // the posted lists.
                                oldStep.getHashMapsOfAttrGroupsFromStepViews(collAreaAttrGroups1,

                                                                 collAreaAttrGroups2,

                                                                 collAreaAttrGroups3);

                                attr_groups_map.putAll(collAreaAttrGroups1);

                                attr_groups_map.putAll(collAreaAttrGroups2);

                                attr_groups_map.putAll(collAreaAttrGroups3);

                                // The same step also supplies the three lists passed to
                                // createStep, so the replacement keeps the old step's attribute
                                // groups.
                                oldStep.getArrayListsOfAttrGroupsFromStepViews(attr_groups_list1,

                                                                      attr_groups_list2,

                                                                      attr_groups_list3);



                                // createStep builds the replacement with the old step's type and
                                // id, so a type posted for an existing step has no effect here.
                                IWorkflowStep newCreatedStep = workflow.createStep(wfl_step_name, wfl_step_desc, oldStep.getStepType(), performers_list, exit_values_set, deadline,

                                        attr_groups_list1, attr_groups_list2, attr_groups_list3,

                                        scriptPath, wfl_step_entry, wfl_step_deadline,

                                        col_area_add_items_checked, col_area_recategorize_checked, col_area_reserve_entries_checked,

                                        viewid, oldStep.getId());



                                // After the step is built, its deadline is set again, and the old
                                // step's views and location availabilities are carried over to it.
                                newCreatedStep.setDeadline(deadline);

                                newCreatedStep.setViews(oldStep.getViews());

                                newCreatedStep.setLocationHierachyAvailabilities(oldStep.getLocationHierarchyAvailabilities());

                                // exit_values_map is reset to the new step's values, so the page
                                // afterwards shows what was saved.
                                Set exitValues = newCreatedStep.getExitValues();

                                exit_values_map.clear();

                                for (Iterator it = exitValues.iterator(); it.hasNext();) {

                                    String exitValue = (String)it.next();

                                    exit_values_map.put(exitValue, exitValue);

                                }

                                //Then set all of the exit value transitions into the step

                                for (Iterator it = exitValues.iterator(); it.hasNext();) {

                                    String exitValue = (String)it.next();

                                    // For each exit value, the old step receives it as well, and
                                    // the new step takes over the old step's transitions for that
                                    // value.
                                    oldStep.addExitValue(exitValue);

                                    newCreatedStep.setNextStepsForExitValue(exitValue, oldStep.getNextStepsForExitValue(exitValue), true);

                                }

                                bean_script.setName(wfl_name + "/" + wfl_step_name);

                                script_name = bean_script.getName();

                                if (!StringUtils.isEmpty(bean_script.getContent())) {

                                    scriptPath = StringUtils.checkString(bean_script.getPath(), "");

                                }

                                // Keeps the script in line with a rename. When both an old and a
                                // new path exist and they differ, the old step's script is renamed
                                // to the new path. When the new path is empty, the bean is pointed
                                // back at the old script.
                                String old_scriptPath = oldStep.getScriptPath();

                                if (!StringUtils.isEmpty(bean_script.getContent()) && null != old_scriptPath && !old_scriptPath.equals("")) {

                                    if (null != scriptPath && !scriptPath.equals("")) {

                                        if (!scriptPath.equals(old_scriptPath)) {

                                            oldStep.renameScript(scriptPath);

                                        }

                                    } else {

                                        // Cuts the bean directory off the old path to get the
                                        // name. For example, directory "/scripts/wf/" and old path
                                        // "/scripts/wf/A/Review" give the name "A/Review", which
                                        // is then reloaded from the database.
                                        bean_script.setName(old_scriptPath.substring(bean_script.getDir().length(), old_scriptPath.length()));

                                        script_name = bean_script.getName();

                                        scriptPath = StringUtils.checkString(bean_script.getPath(), "");

                                        bean_script.fromDb(ctx);

                                    }

                                }

                                // Nested workflow steps keep their nested workflow reference. The
                                // cast of newCreatedStep relies on createStep producing a
                                // NestedWorkflowStep when given the same type.
                                if(oldStep instanceof NestedWorkflowStep) {

                                    ((NestedWorkflowStep)newCreatedStep).setNestedWorkflow(((NestedWorkflowStep)oldStep).getNestedWorkflowDb());

                                }



                                // The replacement happens only in the cached workflow. The message
                                // tells the user to save the workflow on its edit screen to commit
                                // it.
                                workflow.replaceStep(oldStep, newCreatedStep);

                                // Both message branches require a save. For add_script, the
                                // message set when the script was added stays in place.
                                if ("save_wfl_step".equals(doit) && valid_entry) {

                                    step_message = ctx.getMessage(ResourceList.WORKFLOW_INFO_STEP_UPDATED_TO_WORKFLOW).toString() + ctx.getMessage(ResourceList.WORKFLOW_INFO_COMMIT_CHANGES_EDIT_SCREEN_SAVE_WORKFLOW).toString();

                                }

                            } else if(attempt_to_add_as_new_step) {

                            // New steps take the posted type. Unlike the replace path, the three
                            // attribute group lists are still empty here.
                            workflow.addStep(wfl_step_name, wfl_step_desc, WorkflowStepTypeEnum.getEnumFromDbName(wfl_step_type), performers_list, exit_values_set, deadline,

                                    attr_groups_list1, attr_groups_list2, attr_groups_list3,

                                    scriptPath, wfl_step_entry, wfl_step_deadline,

                                    col_area_add_items_checked, col_area_recategorize_checked, col_area_reserve_entries_checked, viewid);

                                if ("save_wfl_step".equals(doit) && valid_entry) {

                                    step_message = ctx.getMessage(ResourceList.WORKFLOW_INFO_STEP_ADDED_TO_WORKFLOW).toString() + ctx.getMessage(ResourceList.WORKFLOW_INFO_COMMIT_CHANGES_EDIT_SCREEN_SAVE_WORKFLOW).toString();

                                }

                            }

                            ctx.getSessionContext().saveIntoSession("workflow", workflow);

                        } catch (Exception e) {

                            // Any failure while writing the step replaces the message, so the
                            // error text is shown through showResult below.
                            step_message = "Error creating Step. " + e;

                            e.printStackTrace();

                        }

                        // A duplicate name shows an error and skips the redirect and the result
                        // message.
                        if(hasSameName == 1) {

                            out.println(UtilBean.showError(ctx, ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_SAME_NAME_STEP_EXISTS_CHANGE_RESUBMIT)));

                        } else if (!step_message.equals("")) {

                            // After a successful save the browser is sent to the workflow setup
                            // page with doit2=get_from_session. The result message after the
                            // script is still printed.
                            if ("save_wfl_step".equals(doit)) {

                                String sNextUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_SETUP) + "?doit=edit_wfl_step" +

                                        "&doit2=get_from_session" +

                                        "&wfl_id=" + wfl_id +

                                        "&wfl_step_id=" + wfl_step_id +

                                        "&wfl_step_name=" + wfl_step_name +

                                        "&wfl_step_type=" + wfl_step_type;

                                BackLink cbl = new BackLink(request_wrapper);

                                String sWorkInfBackUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE);

                                String cblForm = cbl.getIntoForm();

                                // Adds sBackLink when the console URL occurs in the back-link form
                                // HTML; the test is made at each character position of that HTML.
                                for (int i = 0; i < cblForm.length(); i++){

                                    if (cblForm.substring(i).startsWith(sWorkInfBackUrl)) {

                                        sNextUrl += "&sBackLink=" + sWorkInfBackUrl;

                                    }

                                }

                                out.println("<script language=\"JavaScript\">\n" +

                                        "document.location.href = \"" + StringUtils.escapeForJS(sNextUrl) + "\"\n" +

                                        "</script>\n");

                            }

                            out.println(UtilBean.showResult(ctx, step_message));

                        }

                    }

                    // The script row and the script functions appear only when a path is known and
                    // the bean has content. Otherwise the add-script button may be offered
                    // instead.
                    boolean showScript = ((null != scriptPath && !scriptPath.equals("")) && (!StringUtils.isEmpty(bean_script.getContent())));

                    // add_script needs both names, because the script name is built as
                    // "<workflow>/<step>".
                    boolean validStepNameAndWflName = ((null != wfl_step_name && !wfl_step_name.equals("")) && (null != wfl_name && !wfl_name.equals("")));

                    // View mode turns each row into escaped text, leaves out the editing scripts
                    // and buttons, and disables the checkboxes.
                    boolean view_wfl_step = doit.equals("view_wfl_step");

                    ButtonList buttons = new ButtonList();

                    /* Create BackLink*/

                    BackLink goback = new BackLink(request_wrapper);

                    buttons.addButton(ctx, goback);

                    String tableTitle = ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_WORKFLOW_STEP);

                    if (view_wfl_step) {

                        tableTitle = ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_WORKFLOW_STEP);

                    }

                    TableBean tb = new TableBean(request_wrapper, ctx, this.subMenu, tableTitle, 2, null, null,"" );

                    String strArray[] = new String[2];

                    TextInputCtrl wfl_step_name_Ctrl = new TextInputCtrl(ctx, "wfl_step_name", wfl_step_name_display_only, 40);

                    // System and fixit steps keep their name: the text control is disabled for
                    // them.
                    if(isSystemNodeStepType || isFixitStepType) {

                        wfl_step_name_Ctrl.setDisabled(true);

                        wfl_step_name_Ctrl.setHiddenValue(wfl_step_name); // shows the display name but submits the internal name

                    }

                    form.addCtrl(wfl_step_name_Ctrl);

                    String wfl_step_name_Handle = wfl_step_name_Ctrl.getJSHandle();

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_NAME);

                    // View mode prints escaped text instead of a control, and the same pattern
                    // repeats for every row below.
                    if (view_wfl_step) {

                        strArray[1] = StringUtils.escapeForHTML(String.valueOf(wfl_step_name_display_only));

                    } else {

                        strArray[1] = wfl_step_name_Ctrl.toString();

                    }

                    tb.addRow(strArray);

                    TextInputCtrl wfl_step_desc_Ctrl  = new TextInputCtrl(ctx, "wfl_step_desc", wfl_step_desc, 100);

                    form.addCtrl(wfl_step_desc_Ctrl);

                    wfl_step_desc_Ctrl.setTextAreaAllowed(true);

                    // Only the system types disable the description textarea; fixit steps keep it
                    // editable.
                    String isDis = "";

                    if(isSystemNodeStepType) {

                        isDis = " disabled";

                    }

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_HEADER_DESCRIPTION);

                    if (view_wfl_step) {

                        strArray[1] = StringUtils.escapeForHTML(wfl_step_desc);

                    } else {

                        // Written by hand as a 5-row textarea with a 256-character maxlength, with
                        // the description HTML-escaped inside it.
                        strArray[1] = "<textarea class=\"form\" name=wfl_step_desc rows=5 cols=85 maxlength=256" + isDis + ">" +

                            StringUtils.escapeForHTML(wfl_step_desc) + "</textarea>";

                    }

                    tb.addRow(strArray);

                    int insertDefType = -1;

                    int insertNestedWfl = -1;

                    /**

                     * type change

                     */

                    int enumCount = 0;

                    String[] types = Workflow.getDefaultStepTypeDBEnumValues();

                    WorkflowStepTypeEnum[] enumTypes = WorkflowStepTypeEnum.getEnums();

                    // Sizes the option list. Default step types are hidden unless one of them is
                    // the current type, and the nested type appears only for nested steps. Example
                    // with 10 types, 3 of them default, and nested not among the defaults: a
                    // general step gets 10 - 4 = 6 options, while a default or nested step gets 10
                    // - 3 = 7, its own type included.
                    if (wfl_step_type.equals(WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM.db)) {

                        enumCount = types.length;

                        insertNestedWfl = 1;

                    } else if (Workflow.isDefaultStepTypeDBEnumValue(wfl_step_type)) {

                        enumCount = types.length;

                        insertDefType = 1;

                    } else {

                        enumCount = types.length + 1;

                    }

                    // The arrays are sized from enumCount above. The fill loop must add exactly
                    // that many types, or the arrays will have empty or missing slots.
                    String[] db = new String[enumTypes.length - enumCount];

                    String[] desc = new String[enumTypes.length - enumCount];

                    int idx = 0;

                    for (int i = 0; i < enumTypes.length; i++) {

                        boolean add = true;

                        if (Workflow.isDefaultStepTypeEnum(enumTypes[i]) || (enumTypes[i] == WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM)) {

                            // For a default or nested type, add is true only when it is the step's
                            // own type. Other default types are left out of the list.
                            add = ((insertDefType != -1) && enumTypes[i].db.equals(wfl_step_type)) ||

                            ((insertNestedWfl != -1) && (enumTypes[i] == WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM));

                        }

                        if (add) {

                            desc[idx] = enumTypes[i].toString(ctx);

                            db[idx] = enumTypes[i].db;

                            idx++;

                        }

                    }

                    // Sorted drop-down, set to the current type. Its JavaScript handle is used by
                    // the scripts that read the chosen type.
                    SelectInputCtrl wfl_step_type_Ctrl = UtilBean.dropDownCtrl(ctx, "wfl_step_type", db, desc, "", "", false);

                            form.addCtrl(wfl_step_type_Ctrl);

                            wfl_step_type_Ctrl.setForm(form);

                            wfl_step_type_Ctrl.setSorted(true);

                    wfl_step_type_Ctrl.init(new String[] { wfl_step_type });

                            wfl_step_type_Ctrl.setWidth("200 px ");

                            // The type can be chosen only when adding a step that is not a system
                            // type. Otherwise the select is disabled, and its value is copied to
                            // sDisabledType, which is written into the disabledType hidden field
                            // because disabled selects are not posted.
                            if(isSystemNodeStepType || !doit.equals("add_wfl_step")) {

                                wfl_step_type_Ctrl.setDisabled(true);

                                sDisabledType = wfl_step_type;

                            }

                    String wfl_step_type_Handle = wfl_step_type_Ctrl.getJSHandle();

                    String options[] = new String[2];

                    String labels[] = new String[2];

                    // Default exit values for each step type. Each type's list is registered with
                    // the exit value control, so the type-change handler can swap in the defaults
                    // for the newly chosen type.
                    HashMap stepDefaultExitValuesMap = (HashMap)AbstractStep.getStepDefaultExitValues();

                    DynamicSelectInputCtrl wfl_step_exit_vals_Ctrl = new DynamicSelectInputCtrl(ctx, "wfl_step_exit_vals");

                    form.addCtrl(wfl_step_exit_vals_Ctrl);

                    wfl_step_exit_vals_Ctrl.setSorted(true);

                    String keyVal      = "";

                    String[] valArr    = new String[0];

                    String[] labelsArr = new String[0];

                    for (Iterator it = stepDefaultExitValuesMap.entrySet().iterator(); it.hasNext();) {

                        Map.Entry entry = (Map.Entry)it.next();

                        keyVal = (String)entry.getKey();

                        valArr = (String[])entry.getValue();

                        labelsArr = valArr;

                        wfl_step_exit_vals_Ctrl.staticPopulate(keyVal, valArr, labelsArr);

                    }

                    // The initial options are the defaults for the current type. The lookup
                    // returns null if the type has no entry.
                    String[] defaultOptions    = (String[])stepDefaultExitValuesMap.get(wfl_step_type);

                    String[] defaultLabels = defaultOptions;

                    wfl_step_exit_vals_Ctrl.setOptions(defaultOptions, defaultLabels);

                    String[] stepExitValueDbNames = WorkflowStepExitValueEnum.getDbNames();

                    Map stepCanDeleteDefaultExitValues = AbstractStep.getStepCanDeleteDefaultExitValues();

                    String printExitValues = "";

                    // Posted or stored exit values replace the defaults. printExitValues joins the
                    // escaped names with <br> between entries, with nothing after the last, for
                    // view mode.
                    if (null != exit_values_map && (exit_values_map.size() > 0)) {

                        defaultOptions    = (String[])exit_values_map.keySet().toArray(new String[0]);

                        defaultLabels = defaultOptions;

                        // Option values are the map keys, the names, and the labels are the map
                        // values, the ids. For values entered on this page, both are the same
                        // string.
                        wfl_step_exit_vals_Ctrl.setOptions(defaultOptions, (String [])exit_values_map.values().toArray(new String[0]));

                        for (Iterator it = exit_values_map.entrySet().iterator(); it.hasNext();) {

                            Map.Entry e = (Map.Entry)it.next();

                            String key = (String)e.getKey();

                            String separator = "";

                            if (it.hasNext()) {

                                separator = "<br>";

                            }

                            printExitValues += StringUtils.escapeForHTML(key) + separator;

                        }

                    }

                    // Shown as a five-row list box rather than a drop-down.
                    wfl_step_exit_vals_Ctrl.setDropDown(false);

                    wfl_step_exit_vals_Ctrl.setForm(form);

                    wfl_step_exit_vals_Ctrl.setSize(5);

                    wfl_step_exit_vals_Ctrl.setStyle(2);

                    wfl_step_exit_vals_Ctrl.setWidth("300 px ");

                    String wfl_step_exit_vals_Handle = wfl_step_exit_vals_Ctrl.getJSHandle();

                    String wfl_step_exit_vals_JsName = wfl_step_exit_vals_Ctrl.getStaticPopulateJsName();

                    TextInputCtrl wfl_step_add_exit = new TextInputCtrl(ctx, "wfl_step_add_exit", "", 40);

                    form.addCtrl(wfl_step_add_exit);

                    String wfl_step_add_exit_Handle = wfl_step_add_exit.getJSHandle();

                    // Exit value editing script. default_exit_vals_object maps each default exit
                    // value db name to itself. default_exit_vals_string lists them in brackets for
                    // messages; with two names A and B it ends up as "[A, B];".
                    StringBuffer stringBuff2 = new StringBuffer("\n<script language=\"JavaScript\">\n");

                    stringBuff2.append("    var default_exit_vals;\n");

                    stringBuff2.append("    var can_delete_default_exit_vals = new Object();\n");

                    stringBuff2.append("    var default_exit_vals_object = new Object();\n");

                    stringBuff2.append("    var default_exit_vals_string = '[';\n");

                    int k = 0;

                    for (k = 0; k < stepExitValueDbNames.length; k++) {

                        stringBuff2.append("    default_exit_vals_object[" + "\"" + StringUtils.escapeForJS(stepExitValueDbNames[k]) + "\"" + "]= " + "'" + StringUtils.escapeForJS(stepExitValueDbNames[k]) + "';\n");

                        stringBuff2.append("    default_exit_vals_string += " + "'" + StringUtils.escapeForJS(stepExitValueDbNames[k]) + "';\n");

                        if (k < stepExitValueDbNames.length - 1) {

                            stringBuff2.append("    default_exit_vals_string += ', ';\n");

                        }

                    }

                    stringBuff2.append("    default_exit_vals_string += '];';\n");

                    stringBuff2.append("    default_exit_vals = [");

                    for (k = 0; k < stepExitValueDbNames.length; k++) {

                        stringBuff2.append("'" + StringUtils.escapeForJS(stepExitValueDbNames[k]) + "'");

                        if (k < stepExitValueDbNames.length - 1) {

                            stringBuff2.append(",\n        ");

                        }

                    }

                    stringBuff2.append("];\n\n");

                    // can_delete_default_exit_vals maps each step type to whether its default exit
                    // values may be removed.
                    for (Iterator it = stepCanDeleteDefaultExitValues.entrySet().iterator(); it.hasNext();) {

                        Map.Entry e = (Map.Entry)it.next();

                        String key = (String)e.getKey();

                        Boolean val = (Boolean)e.getValue();

                        stringBuff2.append("    can_delete_default_exit_vals[" + "\"" + StringUtils.escapeForJS(key) + "\"" + "]= " +

                                StringUtils.escapeForJS(val.toString()) + ";\n");

                    }

                    stringBuff2.append("\n\n");

                    stringBuff2.append("function add_wfl_step_exit_value() {\n");

                    stringBuff2.append("    var cur_length = " + wfl_step_exit_vals_Handle + ".options.length;\n");

                    stringBuff2.append("    var new_val = " + wfl_step_add_exit_Handle + ".value;\n");

                    // Rejects the new value if it contains any of the listed characters; the same
                    // set is passed as both character arguments to checkInvalidString.
                    stringBuff2.append("    var s = '' + checkInvalidString(" + wfl_step_add_exit_Handle + ", '" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_EXIT_VALUE).toString() + "', '" + StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|&.") + "', '" + StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|&.") + "');");

                    stringBuff2.append("    if (s != '') { showFormError(s); return;}\n");

                    /* Check if there are any leading or trailing spaces*/

                    stringBuff2.append("    var obj1 = /^(\\s*)\\s/;\n");

                    // The two regular expressions detect a leading or a trailing whitespace
                    // character. The user can then either trim the value or cancel.
                    stringBuff2.append("    var obj2 = /(\\s*)\\s$/;\n");

                    stringBuff2.append("    if (obj1.test(new_val) || obj2.test(new_val))\n");

                    stringBuff2.append("    {\n");

                    stringBuff2.append("        if (confirm('" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_CONFIRM_EXIT_VALUE_HAS_TRAILING_SPACES_TRIM) + "'))");

                    stringBuff2.append("            new_val = trimSpaces(new_val);\n");

                    stringBuff2.append("        else return;\n");

                    stringBuff2.append("    }\n");

                    stringBuff2.append("    if (null == new_val || new_val == '') return;\n");

                    // A default matches only when its db name equals the upper-cased input. For
                    // example, typing "ok" is rejected when a default named "OK" exists.
                    stringBuff2.append("    var val = default_exit_vals_object[new_val.toUpperCase()];\n");

                    stringBuff2.append("    if (val == new_val.toUpperCase()) {\n");

                    stringBuff2.append("        showError('" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_ERROR_CANNOT_ADD_DEFAULT_EXIT_VALUE).toString() + "' + default_exit_vals_string);\n");

                    stringBuff2.append("        return;\n");

                    stringBuff2.append("    }\n");

                    // Duplicates are checked case-sensitively against the option values already in
                    // the list.
                    stringBuff2.append("    for(var i = 0; i < cur_length; i++) {\n");

                    stringBuff2.append("        if (" + wfl_step_exit_vals_Handle + ".options[i].value == new_val) {\n");

                    stringBuff2.append("            showError('" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_ERROR_CANNOT_ADD_DUPLICATE_EXIT_VALUE).toString() + "');\n");

                    stringBuff2.append("            return;\n");

                    stringBuff2.append("        }\n");

                    stringBuff2.append("    }\n");

                    stringBuff2.append("    var new_option = new Option(new_val, new_val);\n");

                    stringBuff2.append("    " + wfl_step_exit_vals_Handle + ".options[cur_length] = new_option;\n");

                    stringBuff2.append("}\n\n");

                    stringBuff2.append("function del_wfl_step_exit_value() {\n");

                    stringBuff2.append("    var cur_wfl_step_exit_values = " + wfl_step_exit_vals_Handle + ".options;\n");

                    stringBuff2.append("    var cur_type_val = " + wfl_step_type_Handle + ".value;\n");

                    stringBuff2.append("    var current_length = " + wfl_step_exit_vals_Handle + ".options.length;\n");

                    stringBuff2.append("    for (var i = 0; i < cur_wfl_step_exit_values.length; i++) {\n");

                    stringBuff2.append("        var cur_wfl_step_exit_value = cur_wfl_step_exit_values[i];\n");

                    stringBuff2.append("        if (cur_wfl_step_exit_value.selected) {\n");

                    // A selected default value is not removed when its step type is flagged as not
                    // deletable. The delete then stops, leaving the remaining selections in place.
                    stringBuff2.append("            if (can_delete_default_exit_vals[cur_type_val] == false && default_exit_vals_object[cur_wfl_step_exit_value.value] != null) {\n");

                    stringBuff2.append("                showError('" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_ERROR_CANNOT_DELETE_DEFAULT_EXIT_VALUE_FOR_STEP).toString() +

                            "' + cur_type_val + '." + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_DEFAULT_EXIT_VALUE).toString() +

                            "' + default_exit_vals_string);\n");

                    stringBuff2.append("                return;\n");

                    stringBuff2.append("            }\n");

                    // Setting an option to null removes it and shifts the later options down, so
                    // i-- makes the loop look at the same index again.
                    stringBuff2.append("            " + wfl_step_exit_vals_Handle + ".options[i] = null;\n");

                    stringBuff2.append("            i--;\n");

                    stringBuff2.append("        }\n");

                    stringBuff2.append("    }\n");

                    stringBuff2.append("}\n");

                    stringBuff2.append("    \n");

                    // Emitted only when the type cannot add exit values. The script in block 52
                    // later calls it once to disable the input and show a notice.
                    if (canAddNewExitValue) {

                        stringBuff2.append("function disableAddExitValCtrl() {\n");

                        stringBuff2.append("    " + wfl_step_add_exit_Handle + ".disabled = true;\n");

                        stringBuff2.append("    " + wfl_step_add_exit_Handle + ".value = '" +

                                ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_EXIT_VALUES) + "';\n");

                        stringBuff2.append("}\n");

                    }

                    stringBuff2.append("</script>\n");

                    // View mode leaves out the editing scripts, because no editable lists are
                    // rendered in that mode.
                    if (!view_wfl_step) {

                        out.println(stringBuff2);

                    }

                    // The add and delete buttons are left out when new exit values are not allowed
                    // for this type.
                    String addExitValues = canAddNewExitValue ? "" :

                        UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON, "ADD_EXIT_VALUE_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_EXIT_VALUE), "onclick='add_wfl_step_exit_value(); return false'", false, null);

                    String delExitValues = canAddNewExitValue ? "" :

                        UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "DEL_EXIT_VALUE_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_EXIT_VALUE), "onclick='del_wfl_step_exit_value(); return false'", false, null);

                    String addAttrGroups = "";

                    String delAttrGroups = "";

                    if(attr_groups_disabled) {

                        addAttrGroups = "";

                        delAttrGroups = "";

                    } else {

                        addAttrGroups = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON, "ADD_ATTR_GROUPS_BUTTON"), ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_ADD_ATTRIBUTE_COLLECTIONS_VALUE).toString(), "onclick='new_viewform(" + viewid +"); return false'", false, null);

                        delAttrGroups = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "DEL_ATTR_GROUPS_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_ATTRIBUTE_COLLECTIONS_VALUE), "onclick='del_attr_groups(); return false'", false, null);

                    }

                    // Starts with two empty placeholder options. These are replaced by
                    // performers_map when it has entries; otherwise the list is widened to 100%.
                    SelectInputCtrl wfl_step_performers_Ctrl = UtilBean.dropDownCtrl(ctx, "wfl_step_performers", new String[2], new String[2], "", "", false);

                    form.addCtrl(wfl_step_performers_Ctrl);

                    String printPerfs = "";

                    if (null != performers_map && (performers_map.size() > 0)) {

                        wfl_step_performers_Ctrl.setOptions((String[])performers_map.keySet().toArray(new String[0]),

                                (String[])performers_map.values().toArray(new String[0]));

                        for (Iterator it = performers_map.entrySet().iterator(); it.hasNext();) {

                            Map.Entry e = (Map.Entry)it.next();

                            String key = (String)e.getKey();

                            String separator = "";

                            if (it.hasNext()) {

                                separator = "<br>";

                            }

                            printPerfs += StringUtils.escapeForHTML(key) + separator;

                        }

                    } else {

                        wfl_step_performers_Ctrl.setWidth("100%");

                    }

                    wfl_step_performers_Ctrl.setSize(5);

                    wfl_step_performers_Ctrl.setStyle(2);

                    // Types without performers get a single placeholder option in a disabled list.
                    // setup_wfl_step_performers recognizes that placeholder and posts no
                    // performers for it.
                    if (atleast_one_perf_disabled) {

                        defaultOptions    = new String[] {ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_PERFORMERS)};

                        defaultLabels = defaultOptions;

                        wfl_step_performers_Ctrl.setOptions(defaultOptions, defaultLabels);

                        wfl_step_performers_Ctrl.setDisabled(true);

                    }

                    String wfl_step_performers_Handle2 = wfl_step_performers_Ctrl.getJSHandle();

                    StringBuffer stringBuff4 = new StringBuffer("");

                    stringBuff4.append("<script language=\"JavaScript\">\n");

                    stringBuff4.append("var win_appr = null;\n\n");

                    // add_performers joins the current ids with a leading '*', for example
                    // "*user_12*role_3", and opens the performer picker with them as the ids
                    // parameter. postPerfRes below accepts lists in the same '*'-joined format.
                    stringBuff4.append("function add_performers() {\n");

                    stringBuff4.append("    var cur_length = " + wfl_step_performers_Handle2 + ".options.length;\n");

                    stringBuff4.append("    var cur_performers = " + wfl_step_performers_Handle2 + ".options;\n");

                    stringBuff4.append("    var f = document.wfl_step_edit ;\n");

                    stringBuff4.append("    var ids = '';\n");

                    stringBuff4.append("    for (var i = 0; i < cur_performers.length; i++) {\n");

                    stringBuff4.append("    var cur_performer = cur_performers[i];\n");

                    stringBuff4.append("    ids = ids + \"*\" + cur_performer.value;\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("    win_appr = openTrigoPopupWin('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_PERFORMERS) + "?ids=' + ids);\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("    \n");

                    stringBuff4.append("function del_performers() {\n");

                    stringBuff4.append("    var cur_performers = " + wfl_step_performers_Handle2 + ".options;\n");

                    stringBuff4.append("    for (var i = 0; i < " + wfl_step_performers_Handle2 + ".options.length; i++) {\n");

                    stringBuff4.append("        var cur_performer = " + wfl_step_performers_Handle2 + ".options[i];\n");

                    stringBuff4.append("        if (cur_performer.selected) {\n");

                    stringBuff4.append("        " + wfl_step_performers_Handle2 + ".options[i] = null;\n");

                    stringBuff4.append("        i--;\n");

                    stringBuff4.append("        }\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("}\n");

                    stringBuff4.append("    \n");

                    stringBuff4.append("function closePerfWin()\n{\n    if (win_appr != null && !win_appr.closed)\n        win_appr.close();\n}\n\n");

                    // Replaces the whole list. Both strings are split on '*', the list is cleared,
                    // options are added pairwise by index, and the picker window is closed. Unlike
                    // postAttrGroupsRes, this function skips no entry.
                    stringBuff4.append("function postPerfRes(ids, names) {\n");

                    stringBuff4.append("    var prfIdOptions = ids.split('*');\n");

                    stringBuff4.append("    var prfNameOptions = names.split('*');\n");

                    // After SelectInputCtrl_clearAllOptions, the loop nulls any options that are
                    // left, walking backwards so that removals do not shift indices still to be
                    // visited.
                    stringBuff4.append("    SelectInputCtrl_clearAllOptions(" + wfl_step_performers_Handle2 + ");\n");

                    stringBuff4.append("    var cur_length = " + wfl_step_performers_Handle2 + ".options.length;\n");

                    stringBuff4.append("    for (var i = cur_length - 1; i >= 0; i--) {\n");

                    stringBuff4.append("        " + wfl_step_performers_Handle2 + ".options[i] = null;\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("    for (var i = 0; i < prfIdOptions.length; i++)\n");

                    stringBuff4.append("    {\n");

                    stringBuff4.append("    var id = prfIdOptions[i];\n");

                    stringBuff4.append("    var name = prfNameOptions[i];\n");

                    stringBuff4.append("    " + wfl_step_performers_Handle2 + ".options[i] = new Option(name, id, false, false);\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("    closePerfWin();\n");

                    stringBuff4.append("    }\n");

                    stringBuff4.append("\n");

                    stringBuff4.append("</script>\n");

                    if (!view_wfl_step) {

                        out.println(stringBuff4);

                    }

                    // The add and delete performer buttons are left out for types that cannot have
                    // performers; the type-change handler also hides them by name.
                    String addPerfs = atleast_one_perf_disabled ? "" :

                        UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON, "ADD_PERF_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_PERFORMERS), "onclick='add_performers(); return false'", false, null);

                    String delPerfs = atleast_one_perf_disabled ? "" :

                        UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "DEL_PERF_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_PERFORMERS), "onclick='del_performers(); return false'", false, null);

                    // Attribute group list. It starts from the two-element options and labels
                    // arrays and is replaced by attr_groups_map when that map has entries.
                    SelectInputCtrl wfl_step_attr_groups_Ctrl = UtilBean.dropDownCtrl(ctx, "wfl_step_attr_groups", options, labels, "", "", false);

                    form.addCtrl(wfl_step_attr_groups_Ctrl);

                    String printAttrGroups = "";

                    if (null != attr_groups_map && (attr_groups_map.size() > 0)) {

                        wfl_step_attr_groups_Ctrl.setOptions((String[])attr_groups_map.keySet().toArray(new String[0]),

                                (String[])attr_groups_map.values().toArray(new String[0]));

                        for (Iterator it = attr_groups_map.entrySet().iterator(); it.hasNext();) {

                            Map.Entry e = (Map.Entry)it.next();

                            String key = (String)e.getKey();

                            String separator = "";

                            if (it.hasNext()) {

                                separator = "<br>";

                            }

                            printAttrGroups += StringUtils.escapeForHTML(key) + separator;

                        }

                    } else {

                        wfl_step_attr_groups_Ctrl.setWidth("100%");

                    }

                    wfl_step_attr_groups_Ctrl.setSize(5);

                    wfl_step_attr_groups_Ctrl.setStyle(2);

                    if (attr_groups_disabled) {

                        defaultOptions    = new String[] {ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_ATTR_GROUPS)};

                        defaultLabels = defaultOptions;

                        wfl_step_attr_groups_Ctrl.setOptions(defaultOptions, defaultLabels);

                        wfl_step_attr_groups_Ctrl.setDisabled(true);

                    }

                    String wfl_step_attr_groups_Handle = wfl_step_attr_groups_Ctrl.getJSHandle();

                    // All three radios share the name deadline_choice, so the posted value is one
                    // of date_checked, duration_checked or none_checked.
                    RadioInputCtrl radio_button_date_checked = new RadioInputCtrl(ctx, "deadline_choice", "date_checked", date_checked);

                    RadioInputCtrl radio_button_duration_checked = new RadioInputCtrl(ctx, "deadline_choice", "duration_checked", duration_checked);

                    RadioInputCtrl radio_button_none_checked = new RadioInputCtrl(ctx, "deadline_choice", "none_checked", none_checked);

                    // Date control limited to future dates, initialized from the posted date or
                    // the stored date string.
                    DateInputCtrl wfl_step_date_Ctrl = new DateInputCtrl(ctx, "wfl_step_date", null, 1, DateInputCtrl.DATES_FUTURE);

                    wfl_step_date_Ctrl.init(new String[] { wfl_step_date });

                    form.addCtrl(wfl_step_date_Ctrl);

                    TextInputCtrl wfl_step_duration_Ctrl = new TextInputCtrl(ctx, "wfl_step_duration", wfl_step_duration, 10);

                    form.addCtrl(radio_button_date_checked);

                    form.addCtrl(radio_button_duration_checked);

                    form.addCtrl(radio_button_none_checked);

                    form.addCtrl(wfl_step_duration_Ctrl);

                    // The unit values are the internal strings that the millisecond conversion
                    // tests for; the labels are localized.
                    String[] deadline_options = new String[] { "days", "hours" };

                    String[] deadline_labels = new String[] { ctx.getMessage(ResourceList.WORKFLOW_INFO_DAYS), ctx.getMessage(ResourceList.WORKFLOW_INFO_HOURS) };

                    SelectInputCtrl wfl_step_deadline_type_Ctrl = UtilBean.dropDownCtrl(ctx, "wfl_step_deadline_type", deadline_options, deadline_labels, wfl_step_deadline_type, "", false);

                    form.addCtrl(wfl_step_deadline_type_Ctrl);

                    wfl_step_deadline_type_Ctrl.setWidth("55 px ");

                    String radio_button_date_checked_Handle = radio_button_date_checked.getJSHandle();

                    String radio_button_duration_checked_Handle = radio_button_duration_checked.getJSHandle();

                    String radio_button_none_checked_Handle = radio_button_none_checked.getJSHandle();

                    String wfl_step_date_Handle = wfl_step_date_Ctrl.getJSHandle();

                    String wfl_step_duration_Handle = wfl_step_duration_Ctrl.getJSHandle();

                    String wfl_step_deadline_type_Handle = wfl_step_deadline_type_Ctrl.getJSHandle();

                    // The checkbox values are the strings compared against on the next request:
                    // cb_add_items, cb_recategorize and cb_reserve_entries.
                    CheckboxInputCtrl col_area_add_items_flag_Ctrl = new CheckboxInputCtrl(ctx, "col_area_add_items_flag", "cb_add_items", col_area_add_items_checked);

                    if(view_wfl_step || add_items_disabled) {

                        col_area_add_items_flag_Ctrl.setDisabled(true);

                    }

                    form.addCtrl(col_area_add_items_flag_Ctrl);

                    String col_area_add_items_flag_Handle = col_area_add_items_flag_Ctrl.getJSHandle();

                    CheckboxInputCtrl col_area_recategorize_flag_Ctrl = new CheckboxInputCtrl(ctx, "col_area_recategorize_flag", "cb_recategorize", col_area_recategorize_checked);

                   if(view_wfl_step || recategorize_disabled) {

                        col_area_recategorize_flag_Ctrl.setDisabled(true);

                    }

                    form.addCtrl(col_area_recategorize_flag_Ctrl);

                    String col_area_recategorize_flag_Handle = col_area_recategorize_flag_Ctrl.getJSHandle();

                    CheckboxInputCtrl col_area_reserve_entries_flag_Ctrl = new CheckboxInputCtrl(ctx, "col_area_reserve_entries_flag", "cb_reserve_entries", col_area_reserve_entries_checked);

                   if(view_wfl_step || reserveEntries_disabled) {

                        col_area_reserve_entries_flag_Ctrl.setDisabled(true);

                    }

                    form.addCtrl(col_area_reserve_entries_flag_Ctrl);

                    String col_area_reserve_entries_flag_Handle = col_area_reserve_entries_flag_Ctrl.getJSHandle();

                    // Handler attached to the date control as event 0; it checks the none radio.
                    StringBuffer stringBuff_date_changed_js = new StringBuffer("");

                    stringBuff_date_changed_js.append(radio_button_none_checked_Handle + ".checked = true;");

                    wfl_step_date_Ctrl.addJSEventHandler(0 ,new JSEventHandler(stringBuff_date_changed_js.toString()));

                    StringBuffer stringBuff5 = new StringBuffer("");

                    stringBuff5.append("<script language=\"JavaScript\">\n");

                    stringBuff5.append("var win_appr = null;\n\n");

                    // add_attr_groups joins the current ids with ',' and opens the attribute group
                    // picker for the step.
                    stringBuff5.append("function add_attr_groups() {\n");

                    stringBuff5.append("    var cur_length = " + wfl_step_attr_groups_Handle + ".options.length;\n");

                    stringBuff5.append("    var cur_attr_groups = " + wfl_step_attr_groups_Handle + ".options;\n");

                    stringBuff5.append("    var step_name = " + wfl_step_name_Handle + ".value;\n");

                    stringBuff5.append("    var f = document.wfl_step_edit ;\n");

                    stringBuff5.append("    var ids = '';\n");

                    stringBuff5.append("    var sequence = 1;\n");

                    stringBuff5.append("    var container_type = '" + containerType + "';\n");

                    stringBuff5.append("    for (var i = 0; i < cur_attr_groups.length; i++) {\n");

                    stringBuff5.append("    var cur_node = cur_attr_groups[i];\n");

                    stringBuff5.append("    ids = ids + \",\" + cur_node.value;\n");

                    stringBuff5.append("    }\n");

                    // The picker URL passes the comma-joined ids, sequence 1 and the step name
                    // currently typed in the name field.
                    stringBuff5.append("    win_attr_groups = openTrigoPopupWin('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP) + "?&attr_group_ids=' + ids +  '&sequence=' + sequence + '&step_name=' + step_name);\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("    \n");

                    stringBuff5.append("function del_attr_groups() {\n");

                    stringBuff5.append("    var cur_attr_groups = " + wfl_step_attr_groups_Handle + ".options;\n");

                    stringBuff5.append("    for (var i = 0; i < cur_attr_groups.length; i++) {\n");

                    stringBuff5.append("        var cur_node = cur_attr_groups[i];\n");

                    stringBuff5.append("        if (cur_node.selected) {\n");

                    stringBuff5.append("            " + wfl_step_attr_groups_Handle + ".options[i] = null;\n");

                    stringBuff5.append("            i--;\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("}\n");

                    // validateName posts wfl_id and the current name to WorkflowServer.jsp and
                    // reads hasDuplicateName from the XML reply, where "Yes" means the name is
                    // taken. The result starts as true, so the function returns true unless the
                    // callback has already run and reported otherwise. If the post throws, it
                    // alerts and returns nothing.
                    stringBuff5.append(

                            "function validateName(){\n" +

                                    "          var xmlHttp =  XmlHttp.create();\n" +

                                    "          var hasSameName = true;\n" +

                                    "          var i = 0;\n" +

                                    "          var args = [['wfl_id', " + wfl_id + "], ['wfl_step_name', document.wfl_step_edit.wfl_step_name.value]];\n" +

                                    "          var callback = function (response) {\n" +

                                    "                             var wpc = response.responseXML.selectNodes(\"/wpc\");\n" +

                                    "                             var msg = wpc[i].selectSingleNode(\"hasDuplicateName\").text;\n" +

                                    "                             if(msg ==\"Yes\"){\n" +

                                    "                               hasSameName = true;\n" +

                                    "                             }\n" +

                                    "                             else\n" +

                                    "                             {\n" +

                                    "                                hasSameName = false;\n" +

                                    "                             }\n" +

                                    "                           };\n" +

                                    "         try\n" +

                                    "         {\n" +

                                    "            XmlHttp.post(xmlHttp, '/ccd_workflow/WorkflowServer.jsp', callback, args, false);\n" +

                                    "            return hasSameName;\n" +

                                    "         }\n" +

                                    "         catch (e){alert(\"xmlhttp error\");}\n" +

                                    "       }");

                    stringBuff5.append("    \n");

                    // new_viewform copies the edit form into views_form and posts it to the step
                    // view page. doit is new_view when iViewId is negative and edit_view, with the
                    // current view id, otherwise.
                    stringBuff5.append("function new_viewform(iViewId)\n");

                    stringBuff5.append("    {\n");

                    stringBuff5.append("        var hasDuplicateName = false;\n");

                    // The duplicate check runs only when the typed name differs from the name the
                    // page was rendered with; that name is escaped into the comparison.
                    stringBuff5.append("        if(document.wfl_step_edit.wfl_step_name.value != \"" + StringUtils.escapeForJS(wfl_step_name) + "\")\n");

                    stringBuff5.append("        {\n");

                    stringBuff5.append("           hasDuplicateName = validateName();\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("        if(hasDuplicateName)\n");

                    stringBuff5.append("        {\n");

                    stringBuff5.append("           var args=new Array();\n");

                    stringBuff5.append("           args[0]=document.wfl_step_edit.wfl_step_name.value;\n");

                    stringBuff5.append("           alert(\"" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_SAME_NAME_STEP_EXISTS_CHANGE_RESUBMIT) + "\");\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("        else{\n");

                    stringBuff5.append("        var formObj = document.wfl_step_edit;\n");

                    stringBuff5.append("        var name_result = setup_wfl_step_name(formObj);\n");

                    stringBuff5.append("        var s = '';\n");

                    stringBuff5.append("        s += name_result;\n");

                    stringBuff5.append("        if (s != '')\n");

                    stringBuff5.append("        {\n");

                    stringBuff5.append("            showFormError(s);\n");

                    stringBuff5.append("            return;\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("        var f = document.views_form;\n");

                    // A negative id means the step has no view yet. viewid stays -1 when neither
                    // the request nor a stored step supplied one.
                    stringBuff5.append("        if (iViewId < 0)\n");

                    stringBuff5.append("        {\n");

                    stringBuff5.append("            f.doit.value = 'new_view';\n");

                    // The view name is "<step>__<workflow>", for example "Review__Approval",
                    // escaped for the JavaScript string.
                    stringBuff5.append("            f.viewname.value = '" + StringUtils.escapeForJS(wfl_step_name + "__" + wfl_name) + "';\n");

                    stringBuff5.append("            f.wfl_id.value = '" + wfl_id + "';\n");

                    stringBuff5.append("            f.wfl_name.value = '" + StringUtils.escapeForJS(wfl_name) + "';\n");

                    stringBuff5.append("            f.wfl_step_id.value = '" + wfl_step_id + "';\n");

                    stringBuff5.append("            f.wfl_step_name.value = document.wfl_step_edit.wfl_step_name.value;\n");

                    stringBuff5.append("            f.wfl_step_desc.value = document.wfl_step_edit.wfl_step_desc.value;\n");

                    stringBuff5.append("            f.wfl_step_type.value = document.wfl_step_edit.wfl_step_type.value;\n");

                    stringBuff5.append("            setup_wfl_step_exit_values(f);\n");

                    stringBuff5.append("            setup_wfl_step_performers(f);\n");

                    stringBuff5.append("            setup_wfl_step_deadline(f);\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_add_items_flag.checked){\n");

                    stringBuff5.append("                f.col_area_add_items_flag.value = document.wfl_step_edit.col_area_add_items_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_add_items_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_recategorize_flag.checked){\n");

                    stringBuff5.append("                f.col_area_recategorize_flag.value = document.wfl_step_edit.col_area_recategorize_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_recategorize_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_reserve_entries_flag.checked){\n");

                    stringBuff5.append("                f.col_area_reserve_entries_flag.value = document.wfl_step_edit.col_area_reserve_entries_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_reserve_entries_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            f.wfl_step_entry.value = document.wfl_step_edit.wfl_step_entry.value;\n");

                    stringBuff5.append("            f.wfl_step_deadline.value = document.wfl_step_edit.wfl_step_deadline.value;\n");

                    stringBuff5.append("            f.action = '" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_WFL_STEP_VIEW) + "';\n");

                    stringBuff5.append("            f.submit();\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("        else\n");

                    stringBuff5.append("        {\n");

                    // This branch first copies the raw checkbox values, then overwrites them with
                    // '' when unchecked. The result is the same as in the new_view branch.
                    stringBuff5.append("            f.doit.value = 'edit_view';\n");

                    stringBuff5.append("            f.viewid.value = '" + viewid + "';\n");

                    stringBuff5.append("            f.viewname.value = '" + StringUtils.escapeForJS(wfl_step_name + "__" + wfl_name) + "';\n");

                    stringBuff5.append("            f.wfl_id.value = '" + wfl_id + "';\n");

                    stringBuff5.append("            f.wfl_name.value = '" + StringUtils.escapeForJS(wfl_name) + "';\n");

                    stringBuff5.append("            f.wfl_step_id.value = '" + wfl_step_id + "';\n");

                    stringBuff5.append("            f.wfl_step_name.value = document.wfl_step_edit.wfl_step_name.value;\n");

                    stringBuff5.append("            f.wfl_step_desc.value = document.wfl_step_edit.wfl_step_desc.value;\n");

                    stringBuff5.append("            f.wfl_step_type.value = document.wfl_step_edit.wfl_step_type.value;\n");

                    stringBuff5.append("            setup_wfl_step_exit_values(f);\n");

                    stringBuff5.append("            setup_wfl_step_performers(f);\n");

                    stringBuff5.append("            setup_wfl_step_deadline(f);\n");

                    stringBuff5.append("            f.col_area_add_items_flag.value = document.wfl_step_edit.col_area_add_items_flag.value;\n");

                    stringBuff5.append("            f.col_area_recategorize_flag.value = document.wfl_step_edit.col_area_recategorize_flag.value;\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_add_items_flag.checked){\n");

                    stringBuff5.append("                f.col_area_add_items_flag.value = document.wfl_step_edit.col_area_add_items_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_add_items_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_recategorize_flag.checked){\n");

                    stringBuff5.append("                f.col_area_recategorize_flag.value = document.wfl_step_edit.col_area_recategorize_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_recategorize_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            if(document.wfl_step_edit.col_area_reserve_entries_flag.checked){\n");

                    stringBuff5.append("                f.col_area_reserve_entries_flag.value = document.wfl_step_edit.col_area_reserve_entries_flag.value;\n");

                    stringBuff5.append("            }else{\n");

                    stringBuff5.append("                f.col_area_reserve_entries_flag.value = '';\n");

                    stringBuff5.append("            }\n");

                    stringBuff5.append("            f.wfl_step_entry.value = document.wfl_step_edit.wfl_step_entry.value;\n");

                    stringBuff5.append("            f.wfl_step_deadline.value = document.wfl_step_edit.wfl_step_deadline.value;\n");

                    stringBuff5.append("            f.action = '" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_WFL_STEP_VIEW) + "';\n");

                    stringBuff5.append("            f.submit();\n");

                    stringBuff5.append("        }\n");

                    stringBuff5.append("       }\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("    \n");

                    stringBuff5.append("function closeAttrGroupsWin()\n{\n    if (win_attr_groups != null && !win_attr_groups.closed)\n        win_attr_groups.close();\n}\n\n");

                    // Splits on '#', clears the list and adds only pairs whose id is not negative.
                    // A separate counter is used, so skipped entries leave no gaps in the options.
                    stringBuff5.append("function postAttrGroupsRes(ids, names) {\n");

                    stringBuff5.append("    var nodIdOptions = ids.split('#');\n");

                    stringBuff5.append("    var nodNameOptions = names.split('#');\n");

                    stringBuff5.append("    SelectInputCtrl_clearAllOptions(" + wfl_step_attr_groups_Handle + ");\n");

                    stringBuff5.append("    var cur_length = " + wfl_step_attr_groups_Handle + ".options.length;\n");

                    stringBuff5.append("    for (var i = cur_length - 1; i >= 0; i--) {\n");

                    stringBuff5.append("        " + wfl_step_attr_groups_Handle + ".options[i] = null;\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("    var cnt = 0;\n");

                    stringBuff5.append("    for (var i = 0; i < nodIdOptions.length; i++)\n");

                    stringBuff5.append("    {\n");

                    stringBuff5.append("    var id = nodIdOptions[i];\n");

                    stringBuff5.append("    var name = nodNameOptions[i];\n");

                    // JavaScript converts the id string to a number for this comparison: "-1" is
                    // skipped and "7" is kept.
                    stringBuff5.append("    if (id < 0) continue;\n");

                    stringBuff5.append("    " + wfl_step_attr_groups_Handle + ".options[cnt++] = new Option(name, id, false, false);\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("    closeAttrGroupsWin();\n");

                    stringBuff5.append("    }\n");

                    stringBuff5.append("\n");

                    stringBuff5.append("</script>\n");

                    if (!view_wfl_step) {

                        out.println(stringBuff5);

                    }

                    // Type-change handler. It first reloads the default exit values for the new
                    // type through the function registered by staticPopulate, then runs each
                    // capability check with the chosen type. The function declarations that follow
                    // belong to the same handler text.
                    StringBuffer stringBuff6 = new StringBuffer("");

                    stringBuff6.append(wfl_step_exit_vals_JsName + "(this.value);");

                    stringBuff6.append("disable_perf_for_types(this.value);\n");

                    stringBuff6.append("disable_attr_groups_for_types(this.value);\n");

                    stringBuff6.append("disable_add_entries_for_types(this.value);\n");

                    stringBuff6.append("disable_recategorize_for_types(this.value);\n");

                    stringBuff6.append("disable_reserve_entries_for_types(this.value);\n");

                    stringBuff6.append("reserve_entries_required_for_types(this.value);\n");

                    stringBuff6.append("disable_add_exit_values(this.value);\n");

                    stringBuff6.append("disable_deadline_for_types(this.value);\n");

                    // Function to disable Add Exit Values For Certain Node Types

                    stringBuff6.append("function disable_add_exit_values(current_step_type){\n");

                    stringBuff6.append("    var allow_new_exit_vals_for_types;\n");

                    // Types allowed to add exit values. disable starts as true and is cleared only
                    // when the chosen type is listed, which is the opposite default from the
                    // functions below.
                    stringBuff6.append("    allow_new_exit_vals_for_types = [");

                    for (k = 0; k < stepTypesCanAddExitValues.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanAddExitValues[k]) + "'");

                        if (k < stepTypesCanAddExitValues.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = true;\n");

                    stringBuff6.append("    for (i = 0; i < allow_new_exit_vals_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = allow_new_exit_vals_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = false;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + wfl_step_add_exit_Handle + ".disabled = disable;\n");

                    // When disabled, this hides the add button and writes a notice into the input;
                    // when enabled, it shows the button and clears the input.
                    stringBuff6.append("    if (disable) { document.ADD_EXIT_VALUE_BUTTON.style.display = 'none'; " +

                            wfl_step_add_exit_Handle + ".value = '" + ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_EXIT_VALUES) +

                            "';} else { document.ADD_EXIT_VALUE_BUTTON.style.display = '';" + wfl_step_add_exit_Handle + ".value = '';}\n");

                    stringBuff6.append("}\n");

                    // End of Function to disable Add Exit Values For Certain Node Types

                    // Function to disable performers for certain node types

                    stringBuff6.append("function disable_perf_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_perf_for_types;\n");

                    stringBuff6.append("    disable_perf_for_types = [");

                    for (k = 0; k < stepTypesCanHavePerformers.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanHavePerformers[k]) + "'");

                        if (k < stepTypesCanHavePerformers.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    // Types taken from the FALSE entries disable performers; the loop stops at the
                    // first match.
                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_perf_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_perf_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + wfl_step_performers_Handle2 + ".disabled = disable;\n");

                    stringBuff6.append("    if (disable) { document.ADD_PERF_BUTTON.style.display = 'none'; " +

                            "document.DEL_PERF_BUTTON.style.display = 'none';} else { document.ADD_PERF_BUTTON.style.display = ''; " +

                            "document.DEL_PERF_BUTTON.style.display = ''; }\n");

                    // Placeholder handling: a disabled, empty list gets the placeholder option,
                    // and enabling removes it only when it is the only option.
                    stringBuff6.append("    var current_length = " + wfl_step_performers_Handle2 + ".options.length;\n");

                    stringBuff6.append("        var str = '" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_PERFORMERS) + "';\n");

                    stringBuff6.append("    if (disable) {\n");

                    stringBuff6.append("        if (current_length == 0)\n");

                    stringBuff6.append("        {\n");

                    stringBuff6.append("            " + wfl_step_performers_Handle2 + ".options[0] = new Option(str, str);\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("        else {\n");

                    stringBuff6.append("        if (current_length == 1 && str == " + wfl_step_performers_Handle2 + ".options[0].value)\n");

                    stringBuff6.append("            " + wfl_step_performers_Handle2 + ".options[0] = null;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("}\n");

                    // Function to disable Adding Entries for certain node types

                    stringBuff6.append("function disable_add_entries_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_add_entries_for_types;\n");

                    stringBuff6.append("    disable_add_entries_for_types = [");

                    for (k = 0; k < stepTypesCanAddNewEntry.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanAddNewEntry[k]) + "'");

                        if (k < stepTypesCanAddNewEntry.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_add_entries_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_add_entries_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + col_area_add_items_flag_Handle + ".disabled = disable;\n");

                    stringBuff6.append("}\n");

                    // End of Function to disable Adding Entries for certain node types

                    // Function to disable Recategorize for certain node types

                    stringBuff6.append("function disable_recategorize_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_recategorize_for_types;\n");

                    stringBuff6.append("    disable_recategorize_for_types = [");

                    for (k = 0; k < stepTypesCanHaveRecategorize.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanHaveRecategorize[k]) + "'");

                        if (k < stepTypesCanHaveRecategorize.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_recategorize_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_recategorize_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + col_area_recategorize_flag_Handle + ".disabled = disable;\n");

                    stringBuff6.append("}\n");

                    // End of Function to disable Recategorize for certain node Types

                    // Function to disable Reserve Entries for certain node types

                    stringBuff6.append("function disable_reserve_entries_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_reserve_entries_for_types;\n");

                    stringBuff6.append("    disable_reserve_entries_for_types = [");

                    for (k = 0; k < stepTypesCanReserveEntries.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanReserveEntries[k]) + "'");

                        if (k < stepTypesCanReserveEntries.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_reserve_entries_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_reserve_entries_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + col_area_reserve_entries_flag_Handle + ".disabled = disable;\n");

                    stringBuff6.append("}\n");

                    // End of Function to disable Reserve Entries for certain node types

                    // Function to Reserve Entries for certain step types

                    stringBuff6.append("function reserve_entries_required_for_types(current_step_type){\n");

                    stringBuff6.append("    var reserve_entries_required_for_types;\n");

                    // Required types check the reserve-entries box and all other types uncheck it,
                    // because enable is assigned in both cases.
                    stringBuff6.append("    reserve_entries_required_for_types = [");

                    for (k = 0; k < stepTypesMustReserveEntries.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesMustReserveEntries[k]) + "'");

                        if (k < stepTypesMustReserveEntries.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var enable = false;\n");

                    stringBuff6.append("    for (i = 0; i < reserve_entries_required_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = reserve_entries_required_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            enable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + col_area_reserve_entries_flag_Handle + ".checked = enable;\n");

                    stringBuff6.append("}\n");

                    // End of function to Reserve Entries for certain step types

                    // Function to disable node for certain node types

                    stringBuff6.append("function disable_attr_groups_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_attr_groups_for_types;\n");

                    stringBuff6.append("    disable_attr_groups_for_types = [");

                    for (k = 0; k < stepTypesCanHaveNodes.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanHaveNodes[k]) + "'");

                        if (k < stepTypesCanHaveNodes.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_attr_groups_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_attr_groups_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    // Also sets the add-items and recategorize checkboxes. The disable_add_entries
                    // and disable_recategorize calls later in the handler then set those boxes
                    // again from their own lists.
                    stringBuff6.append("    " + wfl_step_attr_groups_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + col_area_add_items_flag_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + col_area_recategorize_flag_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    if (disable) { document.ADD_ATTR_GROUPS_BUTTON.style.display = 'none'; } else { document.ADD_ATTR_GROUPS_BUTTON.style.display = ''; }\n");

                    stringBuff6.append("    var current_length = " + wfl_step_attr_groups_Handle + ".options.length;\n");

                    stringBuff6.append("        var str = '" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_ATTR_GROUPS).toString() + "';\n");

                    stringBuff6.append("    if (disable) { \n");

                    stringBuff6.append("        if (current_length == 0)\n");

                    stringBuff6.append("        {\n");

                    stringBuff6.append("            " + wfl_step_attr_groups_Handle + ".options[0] = new Option(str, str);\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("        else {\n");

                    stringBuff6.append("        if (current_length == 1 && str == " + wfl_step_attr_groups_Handle + ".options[0].value)\n");

                    stringBuff6.append("            " + wfl_step_attr_groups_Handle + ".options[0] = null;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("}\n");

                    // Function to disable node for certain node types - END

                    // Function to disable deadline for certain step types
                    stringBuff6.append("function disable_deadline_for_types(current_step_type){\n");

                    stringBuff6.append("    var disable_deadline_for_types;\n");

                    // Disables or enables all six timeout controls together, along with the
                    // deadline notification textarea.
                    stringBuff6.append("    disable_deadline_for_types = [");

                    for (k = 0; k < stepTypesCanHaveDeadline.length; k++) {

                        stringBuff6.append("'" + StringUtils.escapeForJS(stepTypesCanHaveDeadline[k]) + "'");

                        if (k < stepTypesCanHaveDeadline.length - 1) {

                            stringBuff6.append(",\n        ");

                        }

                    }

                    stringBuff6.append("];\n");

                    stringBuff6.append("    var disable = false;\n");

                    stringBuff6.append("    for (i = 0; i < disable_deadline_for_types.length; i++)\n");

                    stringBuff6.append("    {\n");

                    stringBuff6.append("        var step_type = disable_deadline_for_types[i];\n");

                    stringBuff6.append("        if (current_step_type == step_type) {\n");

                    stringBuff6.append("            disable = true;\n");

                    stringBuff6.append("            break;\n");

                    stringBuff6.append("        }\n");

                    stringBuff6.append("    }\n");

                    stringBuff6.append("    " + radio_button_date_checked_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + radio_button_duration_checked_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + radio_button_none_checked_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + wfl_step_date_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + wfl_step_duration_Handle + ".disabled = disable;\n");

                    stringBuff6.append("    " + wfl_step_deadline_type_Handle + ".disabled = disable;\n");

                    // A disabled deadline replaces the notification text with a localized notice.
                    // Enabling clears the text only if it still holds that notice, so text the
                    // user typed is kept.
                    stringBuff6.append("    if (disable) { document.wfl_step_edit.wfl_step_deadline.value = '" +

                            StringUtils.escapeForJS(ctx.getMessage(ResourceList.WORKFLOW_INFO_DISABLED_DEADLINE_NOTIFICATION_EMAILS)) + "';}\n;");

                    stringBuff6.append("    else { if (document.wfl_step_edit.wfl_step_deadline.value == '" +

                            StringUtils.escapeForJS(ctx.getMessage(ResourceList.WORKFLOW_INFO_DISABLED_DEADLINE_NOTIFICATION_EMAILS)) + "') document.wfl_step_edit.wfl_step_deadline.value = ''; }\n;");

                    stringBuff6.append("    document.wfl_step_edit.wfl_step_deadline.disabled = disable;");

                    stringBuff6.append("}\n");

                    // The whole handler text, functions included, is attached as event 0 on the
                    // type select.
                    wfl_step_type_Ctrl.addJSEventHandler(0 ,new JSEventHandler(stringBuff6.toString()));

                    // Help button that opens the step types help page in a separate resizable
                    // window.
                    String cvMap = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.NEWLOOK_IMAGE_PRODUCT_HELP_ICON_SIMPLE, "HELP_STEP_TYPES_ICON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_HELP_ON_STEP_TYPES), "onclick='window.open(\"/ccd_workflow/steps_help.jsp\", \"\", \"width=900, height=700,resizable=yes,scrollbars=yes\"); return false;'\n", false, null);

                    String stepTypesHelp = "&nbsp&nbsp" + cvMap;

                    strArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_TYPE);

                    if (view_wfl_step) {

                        strArray[1] = "<table><tr><td>" + StringUtils.escapeForHTML(wfl_step_type) + "</td><td>" + stepTypesHelp + "</td></tr></table>";

                    } else {

                        strArray[1] = "<table><tr><td>" + wfl_step_type_Ctrl.toString() + "</td><td>" + stepTypesHelp + "</td></tr></table>";

                    }

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_EXIT_VALUES);

                    if (view_wfl_step) {

                        strArray[1] = printExitValues;

                    } else {

                        strArray[1] = "<table><tr><td>"

                                + wfl_step_exit_vals_Ctrl.toString() + "&nbsp" + delExitValues + "</tr>"

                                + "<tr><td><br>&nbsp" + wfl_step_add_exit.toString() + "&nbsp" + addExitValues + "</td></tr></table>";

                    }

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_PERFORMERS);

                    if (view_wfl_step) {

                        strArray[1] = printPerfs;

                    } else {

                        strArray[1] = wfl_step_performers_Ctrl.toString() + "&nbsp" + addPerfs + "&nbsp" + delPerfs;

                    }

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.DISTRIBUTION_INFO_ATTRIBUTES);

                    if (view_wfl_step) {

                        strArray[1] = printAttrGroups;

                    } else {

                        strArray[1] = wfl_step_attr_groups_Ctrl.toString() + "&nbsp;" + addAttrGroups;

                    }

                    tb.addRow(strArray);

                    // A type that is missing from the map is treated as having no deadline. View
                    // mode also disables all the timeout controls.
                    Boolean stepDeadlineAllowed = (Boolean)stepCanHaveDeadlineMap.get(wfl_step_type);

                    boolean canHaveDeadline = (stepDeadlineAllowed != null ? stepDeadlineAllowed.booleanValue() : false);

                    if (view_wfl_step || !canHaveDeadline) {

                        radio_button_date_checked.setDisabled(true);

                        radio_button_duration_checked.setDisabled(true);

                        radio_button_none_checked.setDisabled(true);

                        wfl_step_date_Ctrl.setDisabled(true);

                        wfl_step_duration_Ctrl.setDisabled(true);

                        wfl_step_deadline_type_Ctrl.setDisabled(true);

                    }

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_TIMEOUT);

                    // Three rows: none, duration with its unit, and date, each led by its radio
                    // button.
                    strArray[1] = "<table><tr><td>" + radio_button_none_checked + " " + ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE) + "<td colspan=2></tr>";

                    strArray[1] += "<tr><td>" + radio_button_duration_checked + " " + ctx.getMessage(ResourceList.WORKFLOW_INFO_DURATION) +

                            "</td><td>" + wfl_step_duration_Ctrl + "&nbsp" + wfl_step_deadline_type_Ctrl + "</td></tr>";

                    strArray[1] += "<tr><td>" + radio_button_date_checked + " " + ctx.getMessage(ResourceList.WORKFLOW_INFO_DATE) + "</td><td>" + wfl_step_date_Ctrl + "</td></tr></table>";

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ALLOW_IMPORT_INTO_STEP);

                    strArray[1] = col_area_add_items_flag_Ctrl.toString();

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_ALLOW_RECATEGORIZATION);

                    strArray[1] = col_area_recategorize_flag_Ctrl.toString();

                    tb.addRow(strArray);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_RESERVE_TO_EDIT);

                    strArray[1] = col_area_reserve_entries_flag_Ctrl.toString();

                    tb.addRow(strArray);

                    TextInputCtrl wfl_step_entry_Ctrl = new TextInputCtrl(ctx, "wfl_step_entry", "", 80);

                    form.addCtrl(wfl_step_entry_Ctrl);

                    wfl_step_entry_Ctrl.setTextAreaAllowed(true);

                    TextInputCtrl wfl_step_deadline_Ctrl = new TextInputCtrl(ctx, "wfl_step_deadline", "", 80);

                    form.addCtrl(wfl_step_deadline_Ctrl);

                    wfl_step_deadline_Ctrl.setTextAreaAllowed(true);

                    strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_NOTIFICATIONS);

                    // Each label is wrapped in a map element whose title attribute holds the
                    // comma-separated-addresses hint.
                    String entry_notify = "<map title=\"" + ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTER_COMMA_SEPARATED_EMAILS) + "\">" +

                            ctx.getMessage(ResourceList.WORKFLOW_INFO_TRIGGER_MESSAGE_TO_EMAILS_STEP_ENTERED) + "</map>";

                    String deadline_notify = "<map title=\"" + ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTER_COMMA_SEPARATED_EMAILS) + "\">" +

                            ctx.getMessage(ResourceList.WORKFLOW_INFO_TRIGGER_MESSAGE_TO_EMAILS_STEP_TIMEOUT) + "</map>";

                    if (view_wfl_step) {

                        strArray[1] = "<table><tr><td>" + StringUtils.escapeForHTML(wfl_step_entry) + "</td></tr>" +

                            "<tr><td>" + StringUtils.escapeForHTML(String.valueOf(wfl_step_deadline)) + "</td></tr></table>";

                    } else {

                        String sDisabled = "";

                        // Deadline notifications are disabled using the same map as the client
                        // handler, and the textarea shows the notice text. The entry notification
                        // textarea stays editable.
                        if(deadline_disabled) {

                            sDisabled = " disabled";

                            wfl_step_deadline = ctx.getMessage(ResourceList.WORKFLOW_INFO_DISABLED_DEADLINE_NOTIFICATION_EMAILS);

                        }

                        strArray[1] = "<table>"

                            + "<tr><td>"

                            + entry_notify + "<br>"

                            + "<textarea class=\"form\" name=wfl_step_entry rows=5 cols=85 maxlength=256" + ">" + StringUtils.escapeForHTML(wfl_step_entry) + "</textarea>"

                            + "</td></tr>";

                            strArray[1] += "<tr><td><br>"

                            + deadline_notify + "<br>"

                            + "<textarea class=\"form\" name=wfl_step_deadline rows=5 cols=85 maxlength=256" + sDisabled + ">" + StringUtils.escapeForHTML(String.valueOf(wfl_step_deadline)) + "</textarea>"

                            + "</td></tr></table>";

                    }

                    tb.addRow(strArray);

                    form.populateCtrls(request_wrapper);

                    String edit_script = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "EDIT_SCRIPT_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_SCRIPT), "onclick='edit_script(); return false'", false, null);

                    String view_script = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON, "VIEW_SCRIPT_BUTTON"), ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_SCRIPT), "onclick='view_script(); return false'", false, null);

                    String workflowName = workflow.getName();

                    // The script row and its functions are emitted only when showScript is true.
                    // Both functions open the script editor with the script name and type 21, with
                    // the URL passed through encodeURI.
                    if (showScript) {

                        StringBuffer stringBuff7 = new StringBuffer("");

                        stringBuff7.append("<script language=\"JavaScript\">\n");

                        stringBuff7.append("var win_script = null;\n\n");

                        stringBuff7.append("function view_script() {\n");

                        stringBuff7.append("    win_script = openTrigoPopupWin(encodeURI('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT) + "?&doit=view" +

                                "&script_name=" + StringUtils.escapeForJS(String.valueOf(script_name)) +

                                "&script_type=" + 21 + "'));\n");

                        stringBuff7.append("    }\n");

                        stringBuff7.append("    \n");

                        stringBuff7.append("function edit_script() {\n");

                        stringBuff7.append("    win_script = openTrigoPopupWin(encodeURI('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT) + "?&doit=edit" +

                                "&script_name=" + StringUtils.escapeForJS(String.valueOf(script_name)) +

                                "&script_type=" + 21 + "'));\n");

                        stringBuff7.append("    }\n");

                        stringBuff7.append("    \n");

                        stringBuff7.append("function closeScriptWin()\n{\n    if (win_script != null && !win_script.closed)\n        win_script.close();\n}\n\n");

                        stringBuff7.append("function postScriptRes(ids, names) {\n");

                        stringBuff7.append("    closeScriptWin();\n");

                        stringBuff7.append("    }\n");

                        stringBuff7.append("\n");

                        stringBuff7.append("</script>\n");

                        out.println(stringBuff7);

                        // The script path is shown bold and escaped. View mode gets the view
                        // button, edit mode gets the edit button.
                        String scriptName = "<b>" + StringUtils.escapeForHTML(scriptPath) + "</b>";

                        strArray[0] = ctx.getMessage(ResourceList.WORKFLOW_INFO_SCRIPT);

                        if (view_wfl_step) {

                            strArray[1] = "<table><tr><td>" + scriptName + "</td><td align=left> "

                                + view_script + "</td></tr></table>";

                        } else {

                            strArray[1] = "<table><tr><td>" + scriptName + "</td><td align=left> "

                                + edit_script + "</td></tr></table>";

                        }

                        tb.addRow(strArray);

                    }

                    // Validation and packing functions called by submit_wfl_step, add_script and
                    // new_viewform. Each one that returns a value returns '' when the input is
                    // valid, or error text to show.
                    StringBuffer stringBuff = new StringBuffer("\n<script language=\"JavaScript\">\n");

                    stringBuff.append("function setup_wfl_step_name(f) {\n");

                    // Step names are checked against the Workflow exclusion characters, passed as
                    // both character arguments.
                    stringBuff.append("    var s = '' + checkInvalidString(" + wfl_step_name_Handle + ", 'step name', '" + Workflow.EXCLUDE_CHARS_FOR_WORKFLOW_STEP_EXIT_NAME_IN_JS + "', '" + Workflow.EXCLUDE_CHARS_FOR_WORKFLOW_STEP_EXIT_NAME_IN_JS + "');");

                    stringBuff.append("    if (s != '') { return s; }\n");
                    stringBuff.append("    return ''\n");
                    stringBuff.append("}\n");

                    stringBuff.append("function setup_wfl_step_deadline(f) {\n");

                    stringBuff.append("    var s = '';\n");

                    // The duration branch is empty. Only the none branch adds the date control's
                    // validator, which is rendered into an eval string and called as a function.
                    stringBuff.append("    if (" + radio_button_duration_checked_Handle + ".checked) {");

                    stringBuff.append("    }\n");

                    stringBuff.append("    if (" + radio_button_none_checked_Handle + ".checked) {");

                    IInputValidator ruleVal = wfl_step_date_Ctrl.getCtrlValidator();

                    if (null != ruleVal) {

                        stringBuff.append("        s += eval(\"var fct = ");

                        ruleVal.render(stringBuff);

                        stringBuff.append("; fct(); \");\n");

                    }

                    stringBuff.append("    }\n");

                    stringBuff.append("    return s;\n");

                    stringBuff.append("}\n");

                    // Joins every option's text and value, each preceded by '#'. For example, two
                    // values A and B give "#A#B", which the server splits with AustinTokenizer on
                    // '#'.
                    stringBuff.append("function setup_wfl_step_exit_values(f) {\n");

                    stringBuff.append("    var cur_exit_values = " + wfl_step_exit_vals_Handle + ".options;\n");

                    stringBuff.append("    var ids = '';\n");

                    stringBuff.append("    var names = '';\n");

                    stringBuff.append("    for (var i = 0; i < cur_exit_values.length; i++) {\n");

                    stringBuff.append("        var cur_exit_value = cur_exit_values[i];\n");

                    stringBuff.append("        names = names + \"#\" + cur_exit_value.text;\n");

                    stringBuff.append("        ids = ids + \"#\" + cur_exit_value.value;\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    f.cur_exit_vals_ids.value = ids;\n");

                    stringBuff.append("    f.cur_exit_vals_names.value = names;\n");

                    stringBuff.append("}\n");

                    // The required-performer types, the TRUE entries, are written as a global
                    // array that setup_wfl_step_performers reads.
                    String[] performers_options    = (String[])atLeastOnePerfTypes.toArray(new String[0]);

                    stringBuff.append("    \n");

                    stringBuff.append("    var atleast_one_perf_types = [");

                    for (k = 0; k < performers_options.length; k++) {

                        stringBuff.append("'" + StringUtils.escapeForJS(performers_options[k]) + "'");

                        if (k < performers_options.length - 1) {

                            stringBuff.append(",\n        ");

                        }

                    }

                    stringBuff.append("];\n\n");

                    // A type listed in atleast_one_perf_types needs at least one option; the error
                    // message ends with the visible type name. The placeholder option counts as an
                    // option here.
                    stringBuff.append("function setup_wfl_step_performers(f) {\n");

                    stringBuff.append("    var cur_performers = " + wfl_step_performers_Handle2 + ".options;\n");

                    stringBuff.append("    var cur_type_val = " + wfl_step_type_Handle + ".value;\n");

                    stringBuff.append("    var cur_type_text = " + wfl_step_type_Handle + ".options[" + wfl_step_type_Handle + ".selectedIndex].text;\n");

                    stringBuff.append("    for (var i = 0; i < atleast_one_perf_types.length; i++) {\n");

                    stringBuff.append("        var cur_type_in_perf_list = atleast_one_perf_types[i];\n");

                    stringBuff.append("        if (cur_type_in_perf_list == cur_type_val) {\n");

                    stringBuff.append("            if (cur_performers.length < 1) {// || cur_performers[0].value.indexOf('" + ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_PERFORMERS) + "')) {\n");

                    stringBuff.append("                return \"" + ctx.getMessage(ResourceList.WORKFLOW_INFO_ONE_PERFORMER_SHOULD_BE_SELECTED) + "\" + cur_type_text + '\\n';\n");

                    stringBuff.append("            }\n");

                    stringBuff.append("        }\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    var ids = '';\n");

                    stringBuff.append("    var names = '';\n");

                    stringBuff.append("    var str = \"" + ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_PERFORMERS) + "\";\n");

                    // When the only option is the placeholder, nothing is packed, and both hidden
                    // fields receive ''.
                    stringBuff.append("    if (cur_performers.length == 1 && str == " + wfl_step_performers_Handle2 + ".options[0].value) {\n");

                    stringBuff.append("        //" + wfl_step_performers_Handle2 + ".options[0] = null;\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    else {\n");

                    stringBuff.append("        for (var i = 0; i < cur_performers.length; i++) {\n");

                    stringBuff.append("            var cur_performer = cur_performers[i];\n");

                    stringBuff.append("            names = names + \"*\" + cur_performer.text;\n");

                    stringBuff.append("            ids = ids + \"*\" + cur_performer.value;\n");

                    stringBuff.append("        }\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    f.cur_performers_ids.value = ids;\n");

                    stringBuff.append("    f.cur_performers_names.value = names;\n");

                    stringBuff.append("    return ''\n");

                    stringBuff.append("}\n");

                    stringBuff.append("    \n");

                    // The types that require attribute groups are written the same way, for
                    // setup_wfl_step_attr_groups.
                    String[] attr_groups_options = (String[])atLeastOneNodeTypesArrayList.toArray(new String[0]);

                    stringBuff.append("    \n");

                    stringBuff.append("    var atleast_one_node_types = [");

                    for (k = 0; k < attr_groups_options.length; k++) {

                        stringBuff.append("'" + StringUtils.escapeForJS(attr_groups_options[k]) + "'");

                        if (k < attr_groups_options.length - 1) {

                            stringBuff.append(",\n        ");

                        }

                    }

                    stringBuff.append("];\n\n");

                    // Same pattern as for performers, with '#' as the separator and
                    // atleast_one_node_types as the list of types that require one.
                    stringBuff.append("function setup_wfl_step_attr_groups(f) {\n");

                    stringBuff.append("    var cur_attr_groups = " + wfl_step_attr_groups_Handle + ".options;\n");

                    stringBuff.append("    var cur_type_val = " + wfl_step_type_Handle + ".value;\n");

                    stringBuff.append("    var cur_type_text = " + wfl_step_type_Handle + ".options[" + wfl_step_type_Handle + ".selectedIndex].text;\n");

                    stringBuff.append("    for (var i = 0; i < atleast_one_node_types.length; i++) {\n");

                    stringBuff.append("        var cur_type_in_node_list = atleast_one_node_types[i];\n");

                    stringBuff.append("        if (cur_type_in_node_list == cur_type_val) {\n");

                    stringBuff.append("            if (cur_attr_groups.length < 1) {// || cur_attr_groups[0].value.indexOf('" + ctx.getMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_ATTR_GROUPS) + "')) {\n");

                    stringBuff.append("                return '" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_INFO_SELECT_ONE_NODE_FOR_STEP_TYPE).toString() + "' + cur_type_text + '\\n';\n");

                    stringBuff.append("            }\n");

                    stringBuff.append("        }\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    var ids = '';\n");

                    stringBuff.append("    var names = '';\n");

                    stringBuff.append("    var str = '" + ctx.getJavaScriptMessage(ResourceList.WORKFLOW_JAVASCRIPT_DISABLED_ADD_ATTR_GROUPS) + "';\n");

                    stringBuff.append("    if (cur_attr_groups.length == 1 && str == " + wfl_step_attr_groups_Handle + ".options[0].value) {\n");

                    stringBuff.append("        //" + wfl_step_attr_groups_Handle + ".options[0] = null;\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    else {\n");

                    stringBuff.append("        for (var i = 0; i < cur_attr_groups.length; i++) {\n");

                    stringBuff.append("            var cur_node = cur_attr_groups[i];\n");

                    stringBuff.append("            names = names + \"#\" + cur_node.text;\n");

                    stringBuff.append("            ids = ids + \"#\" + cur_node.value;\n");

                    stringBuff.append("        }\n");

                    stringBuff.append("    }\n");

                    stringBuff.append("    f.cur_attr_groups_ids.value = ids;\n");

                    stringBuff.append("    f.cur_attr_groups_names.value = names;\n");

                    stringBuff.append("    return ''\n");

                    stringBuff.append("}\n");

                    stringBuff.append("    \n");

                    stringBuff.append("</script>\n");

                    if (!view_wfl_step) {

                        out.println(stringBuff);

                    }

                    // Submission scripts and the start of the edit form. Its action is this page's
                    // URL, so every post returns here with doit set by the scripts.
                    _writeText(response, out, "\n<script language='JavaScript'>\n\n" +

                            "function submit_wfl_step()\n{\n" +

                            "    var formObj = document.wfl_step_edit;\n\n" +

                            "    var name_result = setup_wfl_step_name(formObj);\n" +

                            "    setup_wfl_step_exit_values(formObj);\n" +

                            "    var perf_result = setup_wfl_step_performers(formObj);\n" +

                            "    var node_result = setup_wfl_step_attr_groups(formObj);\n" +

                            "    var dead_result = setup_wfl_step_deadline(formObj);\n\n" +

                            "    var s = '';\n" +

                            "    s += name_result + perf_result + node_result + dead_result;\n" +

                            "    if (s != '')\n" +

                            "    {\n" +

                            "        showFormError(s);\n" +

                            "        return;\n" +

                            "    }\n" +

                            "    formObj.doit.value = 'save_wfl_step';\n\n" +

                            "    formObj.submit();\n" +

                            "}\n\n" +

                            "function add_script()\n{\n" +

                            "    var formObj = document.wfl_step_edit;\n\n" +

                            "    var name_result = setup_wfl_step_name(formObj);\n" +

                            "    setup_wfl_step_exit_values(formObj);\n" +

                            "    var perf_result = setup_wfl_step_performers(formObj);\n" +

                            "    var node_result = setup_wfl_step_attr_groups(formObj);\n" +

                            "    var dead_result = setup_wfl_step_deadline(formObj);\n\n" +

                            "    var s = '';\n" +

                            "    s += name_result + perf_result + node_result + dead_result;\n" +

                            "    if (s != '')\n" +

                            "    {\n" +

                            "        showFormError(s);\n" +

                            "        return;\n" +

                            "    }\n\n" +

                            "    formObj.doit.value = 'add_script';\n" +

                            "    formObj.submit();\n" +

                            "}\n\n" +

                            "</script>\n\n" +

                            "<form name=wfl_step_edit method=post action=\"", _wl_block43Bytes);

                    out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP)));

                    _writeText(response, out, "\" onsubmit='return true'>\n" +

                            "<input type=hidden name=doit value='save_wfl_step'>\n" +

                            "<input type=hidden name=doit2 value='", _wl_block44Bytes);

                    // Values placed inside single-quoted attributes go through
                    // escapeForHtmlAttribute, so an apostrophe in a name cannot end the attribute.
                    out.print( escapeForHtmlAttribute(doit));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_name value='", _wl_block45Bytes);

                    out.print( escapeForHtmlAttribute(workflowName));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_id value='", _wl_block46Bytes);

                    out.print( String.valueOf(wfl_id));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=old_step_name value='", _wl_block47Bytes);

                    // The current name becomes old_step_name on the next post, which is how the
                    // save logic finds the step to replace.
                    out.print( escapeForHtmlAttribute(wfl_step_name));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_id value='", _wl_block48Bytes);

                    out.print( String.valueOf(wfl_step_id));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=cur_performers_ids value=''>\n" +

                            "<input type=hidden name=cur_performers_names value=''>\n" +

                            "<input type=hidden name=cur_exit_vals_ids value=''>\n" +

                            "<input type=hidden name=cur_exit_vals_names value=''>\n" +

                            "<input type=hidden name=cur_attr_groups_ids value=''>\n" +

                            "<input type=hidden name=cur_attr_groups_names value=''>\n" +

                            "<input type=hidden name=disabledType value='", _wl_block49Bytes);

                    // Holds the type whenever the select was disabled above; otherwise it holds
                    // the value posted or the empty default.
                    out.print( escapeForHtmlAttribute(sDisabledType));

                    _writeText(response, out, "''>\n", _wl_block50Bytes);

                    // The back-link fields are placed inside the edit form, so the back target
                    // survives the post to this page.
                    out.print( String.valueOf(goback.getIntoForm()));

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    out.println(tb.displayTable());

                    // The save button appears only outside view mode. The add-script button also
                    // needs no existing script and both names set.
                    if(!view_wfl_step) {

                        buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), ctx.getMessage(ResourceList.WORKFLOW_INFO_SAVE_STEP_TO_WORKFLOW), "onClick='submit_wfl_step();return false'", true, null));

                        if (!showScript && validStepNameAndWflName) {

                            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.WORKFLOW_MAP_ADD_SCRIPT), ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_SCRIPT_TO_STEP), "onClick='add_script();return false'", true, null));

                        }

                    }

                    // The buttons are rendered inside the look's scroller; the ButtonList is
                    // printed once more after the form closes.
                    out.println(ctx.getGUIContext().getLook().getScroller(this.subMenu, buttons));

                    _writeText(response, out, "\n\n</form>\n", _wl_block51Bytes);

                    out.print( String.valueOf(buttons));

                    _writeText(response, out, "\n\n\n<script language='JavaScript'>\n", _wl_block52Bytes);

                    // Calls disableAddExitValCtrl once on load for types that cannot add exit
                    // values, outside view mode.
                    if (canAddNewExitValue) {

                        StringBuffer stringBuff7 = new StringBuffer("");

                        stringBuff7.append("var exec = disableAddExitValCtrl();\n");

                        if (!view_wfl_step) {

                            out.println(stringBuff7);

                        }

                    }

                    _writeText(response, out, "\n</script>\n\n", _wl_block53Bytes);

                    // Return target for the view page: these fields reopen this page in edit mode
                    // for the same step.
                    String ownFormHtml = "<input type=\"hidden\" name=\"doit\" value=\"edit_wfl_step\">" +

                            "<input type=\"hidden\" name=\"wfl_id\" value=\"" + wfl_id + "\">" +

                            "<input type=\"hidden\" name=\"wfl_name\" value=\"" + escapeForHtmlAttribute(workflowName) + "\">" +

                            "<input type=\"hidden\" name=\"wfl_step_id\" value=\"" + wfl_step_id + "\">" +

                            "<input type=\"hidden\" name=\"wfl_step_name\" value=\"" + escapeForHtmlAttribute(wfl_step_name) + "\">" +

                            "<input type=\"hidden\" name=\"wfl_step_type\" value=\"" + escapeForHtmlAttribute(wfl_step_type) + "\">";

                    // addNewLink chains this page onto the existing back links, and the resulting
                    // link goes into views_form.
                    BackLink cobl = goback.addNewLink(Tools.getURL(ctx, this.subMenu), ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_WORKFLOW_STEP), ownFormHtml);

                    _writeText(response, out, "\n" +

                            "\n" +

                            "\n" +

                            "<form method=\"post\" name=\"views_form\">\n" +

                            "", _wl_block54Bytes);

                    // views_form carries the chained back links, so the view page has a path back
                    // to this page.
                    out.print( String.valueOf(cobl.getIntoForm()));

                    _writeText(response, out, "\n" +

                            "<input type=hidden name=doit value=>\n" +

                            "<input type=hidden name=viewname value=>\n" +

                            "<input type=hidden name=viewid value=>\n" +

                            "<input type=hidden name=catalogname value=>\n" +

                            "<input type=hidden name=catalog_id value=>\n" +

                            "<input type=hidden name=sequence value='3'>\n" +

                            "<input type=hidden name=wfl_id value='", _wl_block55Bytes);

                    out.print( String.valueOf(wfl_id));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_name value='", _wl_block45Bytes);

                    out.print( escapeForHtmlAttribute(workflowName));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_id value='", _wl_block48Bytes);

                    out.print( String.valueOf(wfl_step_id));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_name value='", _wl_block56Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_name));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_desc value='", _wl_block57Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_name));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_type value='", _wl_block58Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_type));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=cur_exit_vals_ids value='", _wl_block59Bytes);

                    // These fields echo the raw posted list strings, escaped, rather than the
                    // values loaded in edit mode.
                    out.print( escapeForHtmlAttribute(cur_exit_vals_ids));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=cur_exit_vals_names value='", _wl_block60Bytes);

                    out.print( escapeForHtmlAttribute(cur_exit_vals_names));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=cur_performers_ids value='", _wl_block61Bytes);

                    out.print( escapeForHtmlAttribute(cur_performers_ids));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=cur_performers_names value='", _wl_block62Bytes);

                    out.print( escapeForHtmlAttribute(cur_performers_names));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_entry value='", _wl_block63Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_entry));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_deadline value='", _wl_block64Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_deadline));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_deadline_type value='", _wl_block65Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_deadline_type));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=deadline_choice value='", _wl_block66Bytes);

                    out.print( escapeForHtmlAttribute(deadline_choice));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_date_date value='", _wl_block67Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_date));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=wfl_step_duration value='", _wl_block68Bytes);

                    out.print( escapeForHtmlAttribute(wfl_step_duration));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=col_area_add_items_flag value='", _wl_block69Bytes);

                    out.print( escapeForHtmlAttribute(col_area_add_items_flag));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=col_area_recategorize_flag value='", _wl_block70Bytes);

                    out.print( escapeForHtmlAttribute(col_area_recategorize_flag));

                    _writeText(response, out, "'>\n" +

                            "<input type=hidden name=col_area_reserve_entries_flag value='", _wl_block71Bytes);

                    out.print( escapeForHtmlAttribute(col_area_reserve_entries_flag));

                    _writeText(response, out, "'>\n" +

                            "</form>\n" +

                            "\n" +

                            "\n" +

                            "", _wl_block72Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n", _wl_block1Bytes);

                    _writeText(response, out, "\n\n" +

                            "\n" +

                            "<!-- start footer -->\n" +

                            "\n" +

                            "", _wl_block73Bytes);

                }

                // Ends the body timer. The header timer ended before the body began, and the outer
                // page entry ends in the finally block.
                ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(this.subMenu));

                _writeText(response, out, "\n\n" +

                        "<script>\n" +

                        "if (null != initialTime)\n" +

                        "{\n" +

                        "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +

                        "}\n" +

                        "", _wl_block74Bytes);

                // server time

                try {

                    // The server time in milliseconds is appended to the client timing string and
                    // recorded for the page. Errors in this step are printed and ignored.
                    at.stop();

                    out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");

                    AustinPerformance.update(this.subMenu, at.getDiff());

                } catch (Throwable t) {

                    t.printStackTrace();

                }

                _writeText(response, out, "\n" +

                        "// alert(sPerformance);\n" +

                        "</script>\n" +

                        "\n" +

                        "", _wl_block75Bytes);

                /***** Third Block is footer - close menu */

                out.println(ctx.getGUIContext().getLook().displayBottomRow(this.subMenu));

                /***** End of footer *****/

                _writeText(response, out, "\n\n</body>\n</html>\n", _wl_block76Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

                _writeText(response, out, "\n\n", _wl_block2Bytes);

                _writeText(response, out, "\n", _wl_block1Bytes);

            } catch (Throwable e) {

                // The error page redirect carries the user's locale setting for the default
                // instance, or an empty value if it is unset.
                String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

                String sendTo = "<script language=\"JavaScript\">\n" +

                        "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n" +

                        "</script>\n";

                try {

                    // Errors that are not AustinException are logged; the redirect is sent either
                    // way.
                    if (!(e instanceof AustinException)) {

                        Logger.getLogger("jsp.footer").error("Not an AustinException", e);

                    }

                    // When exception_visible is "true" and the context is an Austin one, the stack
                    // trace is shown in place of the redirect script.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {

                        CharArrayWriter cw = new CharArrayWriter(1000);

                        PrintWriter pw = new PrintWriter(cw);

                        e.printStackTrace(pw);

                        sendTo = UtilBean.showError(ctx, cw.toString());

                        pw.close();

                    }

                } catch (Throwable t) {

                } finally {

                    // Printed in the finally block, so something is written even if logging or
                    // capturing the trace failed.
                    out.println(sendTo);

                }

            } finally {

                // Order: clean up the database context, end the page timer, start a transaction,
                // dump the profile, then commit. A failure at any point rolls back, and the last
                // cleanUp runs in every case.
                try {

                    ctx.getDBContext().cleanUp();

                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(this.subMenu));

                    ctx.getDBContext().useTransaction();

                    // dump runs between useTransaction and commit, so a failure inside it goes to
                    // the rollback branch. The returned id is used in the optional profile link.
                    int profileid = ctx.getPerfLog().dump();

                    try {

                        // The profile link appears only when PERF_POPUP is in the session;
                        // show_performance_popup is true on this page.
                        if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && show_performance_popup) {

                            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileid;

                            String hyperlink = UtilBean.getSubmitButtonJS(ctx,

                                    "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);

                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileid + " ready at " + hyperlink));

                        }

                    } catch (Throwable t) {

                        Logger.getLogger("jsp.footer").error("Could not display popup", t);

                    }

                    // Commit runs after the profile dump. Errors from the popup link are caught
                    // and logged separately, so they do not cause a rollback.
                    ctx.getDBContext().commit();

                } catch (Throwable e) {

                    // Rolls back on any failure in the block, including a failure of the commit
                    // itself.
                    ctx.getDBContext().rollback();

                    e.printStackTrace();

                    Logger.getLogger("jsp.footer").error("Performance: rollback", e);

                } finally {

                    ctx.getDBContext().cleanUp();

                }

                // Pairs with the registerJSP call at the start, and runs after the commit or
                // rollback.
                FuzaoThread.unregisterThread();

            }

            // forward to the URL set while the page ran, with its parameters

            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {

                // A forward was requested while the page ran. Its parameters are appended as
                // "?k1=v1&k2=v2" in map order, without URL encoding.
                StringBuffer strToAppend = new StringBuffer("");

                HashMap nvps = ctx.getGUIContext().getJSPForwardParams();

                if (null != nvps && nvps.size() > 0) {

                    int cnt = 0;

                    for (Iterator it = nvps.entrySet().iterator(); it.hasNext();) {

                        String key = "";

                        String val = "";

                        Map.Entry e = (Map.Entry)it.next();

                        key = (String)e.getKey();

                        val = (String)e.getValue();

                        if (cnt == 0) {

                            strToAppend.append("?"+key+"="+val+"");

                        } else {

                            strToAppend.append("&"+key+"="+val+"");

                        }

                        cnt++;

                    }

                }

                // Re-reads the UTF-8 bytes as ISO8859-1, one character per byte, so "é" becomes
                // the two characters "Ã©".
                String urlToForwardTo = ctx.getGUIContext().getJSPForwardURL()+(new String((strToAppend.toString()).getBytes("UTF-8"), "ISO8859-1"));

                // Cleared so that the GUI context holds no pending forward URL afterwards.
                ctx.getGUIContext().setJSPForwardURL(null);

                // Buffered page output is discarded before forwarding. This works only while
                // nothing has been flushed from the 8192-byte buffer.
                out.clear();

                pageContext.forward (urlToForwardTo);

                return;

            }

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

            _writeText(response, out, "\n", _wl_block1Bytes);

        } catch (Throwable t) {

            // SkipPageException ends the page quietly. Any other Throwable first unwinds pushed
            // body writers back to the original one and releases tags, then goes to the page
            // context's error handling.
            if (!(t instanceof SkipPageException)){

                for (; out != null && out != __originalOut; out = pageContext.popBody()) {}

                _releaseTags(__jsp_tag);

                pageContext.handlePageException(t);

            }

        }

    }

    private static String escapeForHtmlAttribute(String value) {

        // String.valueOf turns null into "null" before escaping. Apostrophes become &#39; because
        // the hidden fields on this page quote their values with single quotes.
        return StringUtils.escapeForHTML(String.valueOf(value)).replaceAll("'", "&#39;");

    }

}
