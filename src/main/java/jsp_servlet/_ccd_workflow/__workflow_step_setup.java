package jsp_servlet._ccd_workflow;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Page markup held as numbered text blocks, each kept both as a String and as a byte array. Many
 * blocks end in the middle of a tag, a JavaScript string or a call, so each one only forms valid
 * HTML or script when the next numbered block follows it.
 */
public final class __workflow_step_setup extends JspBase implements StaleIndicator
{
	/**
	 * This is not final, so it is assigned in textual order. Declaring it before every byte array
	 * means any read of it during their initializers already sees true.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
/**
 * This literal repeats _wl_block0 instead of referring to it, as do blocks 7 through 11. An edit
 * to the String must be copied here or the two forms will differ.
 */
private static final byte[] _wl_block0Bytes = _getBytes( "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n" );

private static final String _wl_block1 = "\n";
private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

private static final String _wl_block2 = "\n\n";
private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

private static final String _wl_block3 = "\n\n\n";
private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

/**
 * This leaves the html start tag open. Whatever is written before block 6 lands inside that tag,
 * such as the right-to-left attribute in block 5.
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
 * This ends inside a single-quoted JavaScript string, within an unclosed td tag. Text written
 * before block 11 must not contain a single quote or a line break, or the script will not parse.
 */
private static final String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] _wl_block10Bytes = _getBytes( "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap " );

private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] _wl_block11Bytes = _getBytes( " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n" );

private static final String _wl_block12 = "\n\n<html ";
private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

private static final String _wl_block13 = ">\n<head>\n<title>";
private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

/**
 * This ends inside the meta content attribute, which block 15 closes. The value written between
 * them must be a bare charset name without a double quote.
 */
private static final String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

private static final String _wl_block15 = "\">\n\n";
private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

private static final String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

/**
 * This ends at a comparison against elapsed milliseconds, so the value written before block 19
 * must be a plain number or numeric expression.
 */
private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

/**
 * The confirm text written after this sits inside a double-quoted JavaScript string and must not
 * contain an unescaped double quote.
 */
private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

/**
 * The value written here is the threshold, and block 22 subtracts the elapsed time from it. For
 * example, with a threshold of 1800000 and 600000 ms since the last post, the next check runs in
 * 1200000 ms.
 */
private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

/**
 * This confirm text is nested inside a double-quoted string that is itself inside a single-quoted
 * writeln argument. Text written before block 24 must avoid both quote characters.
 */
private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

/**
 * The value written after this ends up inside the setTimeout call that the popup runs on its
 * opener. It must be numeric because block 25 closes the call right after it.
 */
private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

/**
 * The escaped slash keeps the browser from ending the outer script element at this writeln.
 * Without it, the rest of this function would be rendered as page text.
 */
private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

/**
 * This schedules the first check with the same numeric value as the other timeouts. The iframe and
 * form are written only in the IE4 branch because only resetTrigoSessionIE4 submits that form.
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
 * These variables start out as empty strings. Block 31 and later output may overwrite them, and
 * any script that reads them has to handle the empty case.
 */
private static final String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

/**
 * This ends inside an open single-quoted string. The submenu id written after it must not contain
 * a single quote or a line break.
 */
private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

}
