/*
 * Serves the user settings page. It checks sign-in and page access, writes the shared header and
 * session-timeout script, then reads, loads, stores and renders one user's display and editing
 * preferences as three name/value tables. The request parameter doit picks the path: edit and view
 * load the stored settings, submit_just_one stores one named setting and then views, and
 * submit_edit writes the values read from the request. Each setting goes through the session's
 * security context, by the signed-in user's own accessors or by the direct variants that take
 * another user id. Static text is written by _writeText from blocks pre-encoded as ISO-8859-1
 * bytes, and a finally block closes the performance log and commits or rolls back the database
 * work before any pending forward runs.
 */
package jsp_servlet._administration;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.RadioInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.enums.gen.TableRowsPerPageEnum;
import com.ibm.ccd.common.enums.gen.TimezoneEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import weblogic.utils.http.HttpParsing;

/**
 * Compiled page for /administration/user_settings.jsp.
 */
public final class __user_settings extends JspBase implements StaleIndicator {
    // cleared when the page text cannot be pre-encoded as ISO-8859-1
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Each _wl_blockNBytes array holds the ISO-8859-1 bytes of one fixed text block of the page,
     * encoded once at class load by _getBytes. _jspService passes the block's text together with
     * these bytes, so _writeText can write whichever form suits the response encoding.
     */
    private static final byte[] _wl_block0Bytes = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");
    /**
     * The single newline block, reused for every blank line between page sections; the double and
     * triple newline blocks below serve the same purpose for longer gaps.
     */
    private static final byte[] _wl_block1Bytes = _getBytes("\n");
    private static final byte[] _wl_block2Bytes = _getBytes("\n\n");
    private static final byte[] _wl_block3Bytes = _getBytes("\n\n\n");
    /**
     * Blocks 4 to 6 open the html element. Block 5 is written between them only for bidi locales,
     * so the result is either "<html >" or "<html  dir="RTL" >".
     */
    private static final byte[] _wl_block4Bytes = _getBytes("\n<html ");
    private static final byte[] _wl_block5Bytes = _getBytes(" dir=\"RTL\" ");
    private static final byte[] _wl_block6Bytes = _getBytes(">\n");
    private static final byte[] _wl_block7Bytes = _getBytes("<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n");
    private static final byte[] _wl_block8Bytes = _getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final byte[] _wl_block9Bytes = _getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    /**
     * Blocks 10 and 11 form a script that shows the selected text of a dropdown in a popup. The
     * GB18030 font style is printed between them, so it lands as an attribute of the popup's table
     * cell.
     */
    private static final byte[] _wl_block10Bytes = _getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    private static final byte[] _wl_block11Bytes = _getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final byte[] _wl_block12Bytes = _getBytes("\n\n<html ");
    private static final byte[] _wl_block13Bytes = _getBytes(">\n<head>\n<title>");
    /**
     * Ends the title and opens the charset meta tag; Const.CHARSET_VALUE is printed after it and
     * block 15 closes the attribute and the tag.
     */
    private static final byte[] _wl_block14Bytes = _getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final byte[] _wl_block15Bytes = _getBytes("\">\n\n");
    private static final byte[] _wl_block16Bytes = _getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final byte[] _wl_block17Bytes = _getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    /**
     * Blocks 18 to 28 make up the session-timeout script. Each break between them is where
     * _jspService prints either the warning threshold in milliseconds or the localized timeout
     * message, so the blocks and the prints that fill them must stay in the same order.
     */
    private static final byte[] _wl_block18Bytes = _getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final byte[] _wl_block19Bytes = _getBytes(")\n        {\n            if (window.confirm(\"");
    private static final byte[] _wl_block20Bytes = _getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] _wl_block21Bytes = _getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] _wl_block22Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final byte[] _wl_block23Bytes = _getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final byte[] _wl_block24Bytes = _getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] _wl_block25Bytes = _getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] _wl_block26Bytes = _getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final byte[] _wl_block27Bytes = _getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final byte[] _wl_block28Bytes = _getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final byte[] _wl_block29Bytes = _getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    private static final byte[] _wl_block30Bytes = _getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");

    /**
     * From block 31 on, each block is kept both as a String and as the byte encoding of that
     * String made just below it.
     */
    private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = \'";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

    /**
     * Blocks 31 to 34 form the bookmark script: the page id string goes after block 31, the
     * numeric page constant after block 32 and the JS-escaped link anchor after block 33.
     */
    private static final String _wl_block32 = "\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

    private static final String _wl_block33 = "\', \'";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

    private static final String _wl_block34 = "\');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

    /**
     * Blocks 35 and 36 wrap the breadcrumb HTML, which the script writes into the parent window's
     * path_of_active_page element only when that element exists.
     */
    private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

    private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

    /**
     * Blocks 37 to 41 define client-side values: two escaped messages inside the smartrenderer
     * object, then the bidi flag and the length-check flag, each printed into the gaps between
     * blocks.
     */
    private static final String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

    private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

    private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

    private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

    private static final String _wl_block41 = ";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

    /**
     * Client helpers that show or hide the element named lgk in user_settings_form; showElse shows
     * it only for the value 1 and hides it for anything else.
     */
    private static final String _wl_block42 = "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script language=\'JavaScript\' src=\"/js/perSelectListPlay.js\"></script>\n<script language=\"JavaScript\">\n    function closeElse(a) {\n        with (document.user_settings_form) {\n            if (a == \'1\') {\n                lgk.style.display = \'none\';\n            }\n        }\n    }\n    function showElse(a) {\n        with (document.user_settings_form) {\n            if (a == 1) {\n                lgk.style.display = \'inline\';\n            } else {\n                lgk.style.display = \'none\';\n            }\n        }\n    }\n\n</script>\n";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

    /**
     * Holds submit_user_settings_form, which copies each checkbox into its hidden field as 'true'
     * or 'false', sets doit to submit_edit and submits. Browsers send nothing for an unchecked
     * box, so these hidden fields are what the server reads for the checkbox settings.
     */
    private static final String _wl_block43 = "\n\n<script language=\"JavaScript\">\n\n    function submit_user_settings_form()\n    {\n        var f = document.user_settings_form;\n\n        f.doit.value = \'submit_edit\';\n\n        if (f.alert_email_notify_cbox.checked)\n            f.alert_email_notify.value = \'true\';\n        else\n            f.alert_email_notify.value = \'false\';\n\n        if (f.spec_display_type_cbox.checked)\n            f.spec_display_type.value = \'true\';\n        else\n            f.spec_display_type.value = \'false\';\n\n        if (f.attribute_display_type_cbox.checked)\n            f.attribute_display_type.value = \'true\';\n        else\n            f.attribute_display_type.value = \'false\';\n\n        if (f.spec_display_fancy_cbox.checked)\n            f.spec_display_fancy.value = \'true\';\n        else\n            f.spec_display_fancy.value = \'false\';\n\n        if (f.singleedit_render_attr_options_buttons_cbox.checked)\n            f.singleedit_render_attr_options_buttons.value = \'true\';\n        else\n            f.singleedit_render_attr_options_buttons.value = \'false\';\n\n        if (f.multiedit_sort_in_page_cbox.checked)\n            f.multiedit_sort_in_page.value = \'true\';\n        else\n            f.multiedit_sort_in_page.value = \'false\';\n\n        if (f.show_hierarchy_mappings_multi_edit_cbox.checked)\n            f.show_hierarchy_mappings_multi_edit.value = \'true\';\n        else\n            f.show_hierarchy_mappings_multi_edit.value = \'false\';\n\n        //ER649->devuser\n        if (f.last_saved_category_tree_cbox.checked)\n            f.last_saved_category_tree.value = \'true\';\n        else\n            f.last_saved_category_tree.value = \'false\';\n\n        if (f.show_category_specs_multi_edit_cbox.checked)\n            f.show_category_specs_multi_edit.value = \'true\';\n        else\n            f.show_category_specs_multi_edit.value = \'false\';\n        //datePattern();\n        f.submit();\n    }\n</script>\n\n";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

    private static final String _wl_block44 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

    /**
     * Blocks 45 and 46 wrap the server-time line printed in the footer, which is appended to the
     * sPerformance string begun here with the client time.
     */
    private static final String _wl_block45 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

    private static final String _wl_block46 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

    /**
     * Closing body and html tags, written after the look's bottom row.
     */
    private static final String _wl_block47 = "\n\n</body>\n</html>\n";
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

    /**
     * Returns true when format matches any option after both are trimmed, stopping at the first
     * match; for example " dd/MM " matches an option "dd/MM". An empty option array gives false,
     * and since trim is called on both sides, format and every option it reaches must be non-null.
     */
    boolean isSelectFormat(java.lang.String format, java.lang.String[] format_options) {
        boolean result = false;

        for (int i = 0; i < format_options.length; i++) {
            if (format_options[i].trim().equals(format.trim())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Reads the radio group date<type>_choice, with type "input" or "output", and returns the
     * format it picks: the localized default, the dropdown value <type>_user_select_format, or the
     * typed pattern <type>_user_specific_format. A typed pattern that fails the date context's
     * check gives null, which _jspService treats as a validation error; an absent or unknown
     * choice gives the empty string.
     */
    java.lang.String getDateFormSelectorValue(AustinContext ctx, HttpServletRequest request, java.lang.String type) {
        java.lang.String result = "";

        // For type "output" the parameter read is dateoutput_choice, the same name
        // setDateFormSelectorValue gives its radios, so the two methods must agree on this naming.
        java.lang.String date_choice = StringUtils.checkString(request.getParameter("date" + type + "_choice"), "");

        if (date_choice.equals("default_checked")) {
            // The default branch compares type with "input" only, so any other type gets the
            // output default.
            result = type.equals("input") ? ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_INPUT_FORMAT).toString() : ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_OUTPUT_FORMAT).toString();
        } else if (date_choice.equals("user_select_checked")) {
            result = StringUtils.checkString(request.getParameter(type + "_user_select_format"), "");
        } else if (date_choice.equals("user_specific_checked")) {
            result = StringUtils.checkString(request.getParameter(type + "_user_specific_format"), "");
            // an invalid custom pattern yields null
            if (!ctx.getDateContext().checkDatePattern(result)) {
                // The null reaches _jspService, which prints a form error and forces doit back to
                // edit.
                result = null;
            }
        }

        return result;
    }

    /**
     * Builds the HTML for one date-format row: a three-row table whose radios share the name
     * date<type>_choice, offering the localized default format, a dropdown of six localized
     * formats, and a text box 15 wide. The radio that starts checked follows format: the default
     * radio when it equals the localized default, the dropdown radio with that entry preselected
     * when isSelectFormat finds it, and otherwise the text radio with format typed into the box.
     */
    java.lang.String setDateFormSelectorValue(AustinContext ctx, java.lang.String type, java.lang.String format) {
        java.lang.String value = "";
        java.lang.String default_format_for_output = ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_OUTPUT_FORMAT).toString();
        java.lang.String default_format_for_input = ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_INPUT_FORMAT).toString();

        java.lang.String default_format = "";
        RadioInputCtrl date_default_checked = null;
        RadioInputCtrl date_user_select_checked = null;
        RadioInputCtrl date_user_specific_checked = null;
        TextInputCtrl date_user_specific_format = null;
        java.lang.String date_user_select_format = "";
        // The six selectable formats come from localized messages; the same array serves as values
        // and labels, so the submitted value is exactly the displayed pattern.
        java.lang.String[] calendars = { ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION1) +
                                        "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION2) +
                                            "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION3) +
                                                "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION4) +
                                                    "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION5) +
                                                        "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION6) + "" };
        boolean is_default = false;

        // Only "input" selects the input default; any other type is compared against the output
        // default.
        if (type.equals("input")) {
            // format is dereferenced here, so callers must pass a non-null string; an empty string
            // falls to the text-box branch unless it equals a default or an option that trims to
            // empty.
            if (format.equals(default_format_for_input)) {
                is_default = true;
            }

            default_format = default_format_for_input;
        } else {
            if (format.equals(default_format_for_output)) {
                is_default = true;
            }

            default_format = default_format_for_output;
        }

        // Example: type "output" with format equal to the output default checks the first radio,
        // leaves the dropdown without a selection and leaves the text box empty.
        if (is_default) {
            date_default_checked = new RadioInputCtrl(ctx, "date" + type + "_choice", "default_checked",
                                                      true);
            date_user_specific_checked = new RadioInputCtrl(ctx, "date" + type +
                                                                                                          "_choice",
                                                            "user_specific_checked", false);
            date_user_select_checked = new RadioInputCtrl(ctx, "date" + type +
                                                                                                        "_choice",
                                                          "user_select_checked", false);
            date_user_specific_format = new TextInputCtrl(ctx, (type +
                                                                                                                       "_user_specific_format"),
                                                          "", 15);
            date_user_select_format =
                    UtilBean.dropDown(ctx, (type + "_user_select_format"), calendars, calendars, "",
                                      "", false);

        } else {
            date_default_checked =
                    new RadioInputCtrl(ctx, "date" + type + "_choice", "default_checked", false);
            // A format that matches one of the six options after trimming checks the dropdown
            // radio and preselects that entry, leaving the text box empty.
            if (isSelectFormat(format, calendars)) {
                date_user_specific_checked = new RadioInputCtrl(ctx, "date" + type +
                                                                                                              "_choice",
                                                                "user_specific_checked", false);
                date_user_select_checked = new RadioInputCtrl(ctx, "date" + type +
                                                                                                                "_choice",
                                                              "user_select_checked", true);
                date_user_specific_format = new TextInputCtrl(ctx, (type +
                                                                                                                           "_user_specific_format"),
                                                              "", 15);
                date_user_select_format =
                        UtilBean.dropDown(ctx, (type + "_user_select_format"), calendars, calendars,
                                          format, "", false);
            } else {
                // Any other non-default format is treated as a custom pattern: the text radio is
                // checked and the pattern is shown in the box.
                date_user_specific_checked = new RadioInputCtrl(ctx, "date" + type +
                                                                                                              "_choice",
                                                                "user_specific_checked", true);
                date_user_select_checked =
                        new RadioInputCtrl(ctx, "date" + type + "_choice", "user_select_checked",
                                           false);
                date_user_specific_format = new TextInputCtrl(ctx, (type +
                                                                                                                           "_user_specific_format"),
                                                              format, 15);
                date_user_select_format =
                        UtilBean.dropDown(ctx, (type + "_user_select_format"), calendars, calendars,
                                          "", "", false);

            }
        }

        // Rows go in the fixed order default, dropdown, custom; the radio and text controls render
        // through toString, while the dropdown is already an HTML string.
        value = ("<table><tr><td>" + date_default_checked.toString() +
                 ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULTFORMAT) + "</td><td>" +
                 default_format + "</td></tr>" + "<tr><td>" +
                 date_user_select_checked.toString() + ctx.getMessage(ResourceList.GENERAL_INFO_USERSELECT) +
                 "</td><td>" + date_user_select_format + "</td></tr>" +
                 "<tr><td>" + date_user_specific_checked.toString() +
                 ctx.getMessage(ResourceList.GENERAL_INFO_USERSPECIFIC) + "</td><td>" +
                 date_user_specific_format.toString() + "</td></tr></table>");

        return value;
    }

    /**
     * Page constant for this page, used as the key for its URL, title, id, menu, access check,
     * activity log entry and performance record.
     */
    static int subMenu = ResourceList.PAGE_OBJ_USER_SETTINGS;

    static final java.lang.String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/user_settings.jsp#1 $";

    static final java.lang.String cvsTagName = "$Name:  $";

    /**
     * Read once at class load from the display_loading_screen configuration value; it is true only
     * for the exact string "true", and serves as the fallback for the show_loading setting.
     */
    private static final boolean DISPLAY_LOADING_SCREEN = StringUtils.checkString(Configuration.getValue("display_loading_screen"), "false").equals("true") ? true : false;

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from rootTag up through its parents, calling release on each classic Tag and ignoring
     * any exception it throws; a SimpleTag has no release, so it is only stepped over. A null
     * rootTag does nothing.
     */
    private static void _releaseTags(JspTag rootTag) {
        JspTag curTag = rootTag;
        while (curTag != null) {
            if (curTag instanceof Tag) {
                Tag tmpTag = (Tag) curTag;
                // The parent is read before release is called, so the walk continues from it once
                // the tag has been released.
                curTag = ((Tag) curTag).getParent();
                try {
                    tmpTag.release();
                } catch (Exception n) {
                    // release failures are ignored
                }
            } else {
                curTag = ((SimpleTag) curTag).getParent();
            }
        }
    }

    /**
     * Asks the servlet context, which must implement StaleChecker for this cast to work, whether
     * the page or any included fragment has changed.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as one resource reports stale, checking the page itself first and then
     * each of the five included fragments; each check passes the resource path with a fixed stamp
     * and zone recorded for it.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/administration/user_settings.jsp",
                                    1196976795000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include",
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include",
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include",
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include",
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include",
                                    1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    /**
     * Writes one fixed block: the pre-encoded bytes when they exist and the response encoding is
     * one of the Latin-1 compatible names, otherwise the String through the writer's own encoding.
     * The byte path casts out to ByteWriter, so it relies on the container supplying that writer
     * type.
     */
    private static void _writeText(ServletResponse response, JspWriter out, java.lang.String s, byte[] bytes) throws IOException {
        // The encoding is checked on each call because the response's character encoding may
        // differ from the ISO-8859-1 the bytes were made with, and bytes written under another
        // charset would be misread.
        if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response)) {
            out.print(s);
        } else {
            ((ByteWriter) out).write(bytes, s);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other encoding
     * name, including null; for example UTF-8 gives true and sends _writeText down the print path.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String responseEncoding = response.getCharacterEncoding();

        if (!"ISO-8859-1".equals(responseEncoding) &&
                !"Cp1252".equals(responseEncoding) &&
                !"ISO8859_1".equals(responseEncoding) &&
                !"ASCII".equals(responseEncoding)) {
            if ("ISO-8859-1".equals(responseEncoding)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Encodes s as ISO-8859-1 for the byte path; if the platform lacks that charset it clears
     * _WL_ENCODED_BYTES_OK and returns null, so every later _writeText prints strings and the null
     * arrays are not used. The flag is declared before the byte arrays, so its initializer runs
     * first and a failure recorded here is not overwritten.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    // Escapes a value for use inside a quoted HTML attribute.
    private static String escapeHtmlAttribute(String value) {
        // Null is returned as it is, without escaping.
        if (value == null) {
            return null;
        }
        // Ampersands are replaced first so the entities added by the later replacements are not
        // escaped again. For example a<"b becomes a&lt;&quot;b, and a single quote becomes &#39;,
        // which matters because the hidden fields below quote their values with single quotes.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * The outer try hands any uncaught Throwable other than SkipPageException to the container's
     * page-exception handling. Inside it, a second try replaces a failing body with a redirect
     * script to the error page, and its finally finishes the performance log and database work for
     * every request that got past sign-in.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {

        getServletConfig().getServletContext();

        JspTag tag = null;

        __user_settings _master_JSP_Object = this;
        // The page context is made with session support, an 8192-character buffer and autoflush;
        // the buffer is what lets out.clear discard output before the forwards below, as long as
        // it has not already filled and flushed.
        PageContext  pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
	// The charset is fixed to ISO-8859-1, the same encoding the static blocks were turned into
	// bytes with, so _writeText can use its byte path.
	response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1");

        JspWriter out = pageContext.getOut();

        // savedOut records the page's base writer; the outer catch pops nested body writers until
        // out is this one again.
        JspWriter savedOut = out;
   
	// A session is created when missing, since the context object below is kept in it.
	HttpSession session = request.getSession( true );
 try {

      // The page's opening comment block and blank lines are written before any check, into the
      // buffer that out.clear discards if the request is forwarded to the login page.
      _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", _wl_block0Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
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
      // Sets the HTML response headers; this has to happen while the response is still
      // uncommitted, which the buffered output so far ensures.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n\n\n", _wl_block3Bytes);

      AustinContext context;
      // Locking the session makes the lookup and the creation one step, so two concurrent requests
      // in one session share a single AustinContext rather than each storing its own.
      synchronized (session) {
          context = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
          if (context == null) {
              context = new AustinContext();
              pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
          }
      }

      _writeText(response, out, "\n<html ", _wl_block4Bytes);
	// A right-to-left direction attribute is added for locales in a bidi region.
	if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())){
      _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
	}
      _writeText(response, out, ">\n", _wl_block6Bytes);

	// The request is wrapped once, and the wrapper is used for every parameter read below.
	HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
	boolean perfPopup = true;

	// Only when the trigo_login parameter is present is the context initialized from the request;
	// the same value decides below whether a return URL is kept.
	String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
	if (null != trigoLogin) {
		context.initializeContextFromRequest(fuzaoRequest);
	}

	// not signed in: remember where to come back to and forward to the login page
	if (!context.getSecurityContext().isValid()) {
		// A return URL is kept only when this page is the secure invoker or trigo_login was sent,
		// otherwise null is stored. With trigo_login present the URL is the request URI, then "?",
		// then the query string.
		String returnURL = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin ? null
			: fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
		context.getGUIContext().setJSPForwardURL(returnURL);
      _writeText(response, out, "\n", _wl_block1Bytes);
		// Discards what has been buffered so the forward starts on a clean response and the login
		// page's output is all that is sent.
		out.clear();
		String loginURL = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] forwardParams = new String[0][];
		String characterEncoding = fuzaoRequest.getCharacterEncoding();
		if (characterEncoding == null) {
			characterEncoding = "ISO-8859-1";
		}
		if (forwardParams.length == 0) {
			// Forwarding ends this request; the return keeps anything else from being written
			// after it.
			pageContext.forward(loginURL);
			return;
		}
		pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, characterEncoding));
		return;
	}

	// Work from here on runs inside this try, whose finally ends the page performance entry,
	// finishes the database transaction and unregisters the thread. The login forward above
	// returns before this point, so none of that runs for a request without a valid sign-in.
	try {
		// Paired with FuzaoThread.unregisterThread in the finally below, which runs whatever
		// happens in the body.
		FuzaoThread.registerJSP(context.getPageURL(subMenu));
		// The perf log is reset and the whole-page entry is begun; its matching end is in the
		// finally, after the nested header and body entries have closed.
		context.getPerfLog().reset();
		context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

		// Access is checked against the object action named by the page id plus "__view".
		int objectActionId = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu) + "__view");
		boolean hasAccess = context.getSecurityContext().hasAccess(objectActionId);
		// View actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
		// SERVER__view, are granted whatever hasAccess returned.
		if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
				|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
				|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
			hasAccess = true;
		}
		// Lacking access counts as no privilege except on the no-privilege, sign-out,
		// effective-company, renderer and workflow-step pages, which stay usable without the view
		// right.
		boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
				&& !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
				&& subMenu != ResourceList.PAGE_OBJ_RENDERER
				&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
				&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
		// austinOnly is true when the page is flagged as Austin-only and the current context is
		// not an Austin one.
		boolean austinOnly = context.getPageAustinOnlyFlag(subMenu) && !context.isAustin();
		// Either condition marks the context invalid unless the page id starts with HELP_; the
		// body then shows a warning in place of the settings and sets the context valid again for
		// later requests.
		if ((noPrivilege || austinOnly) && context.getPageId(subMenu).indexOf("HELP_") != 0) {
			context.setValid(false);
		}
		context.getGUIContext().setCurrentSubMenu(subMenu);
		// companyId is logged for the activity record when the context is an Austin one.
		int companyId = context.getCompanyId();

      // The included header's static text starts here, after the access check has settled the
      // context's validity.
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n", _wl_block7Bytes);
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
      _writeText(response, out, "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n", _wl_block8Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);

	// GB18030 support
	String fontStyle = "";
	// When GB18030_enabled is on, a font-family style is prepared for the popup cell opened in
	// block 10; otherwise fontStyle stays empty and nothing extra is inserted there.
	if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
    	{
		fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
    	}

      // initialTime is recorded in the browser at this point; the footer script subtracts it to
      // report client-side time.
      _writeText(response, out, "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n", _wl_block9Bytes);
      _writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", _wl_block10Bytes);
      out.print(String.valueOf(fontStyle));
      _writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", _wl_block11Bytes);
      
    // Timer for server-side page time; it is stopped in the footer, where its difference is
    // printed and reported to AustinPerformance.
    AustinTimer timer = new AustinTimer();	

	// A locale parameter other than empty or the text "null" replaces the context locale. It is
	// split on underscores into language, country and variant, so "fr_CA" gives fr, CA and an
	// empty variant and "de" gives only the language; StringTokenizer skips empty tokens, so "_US"
	// gives language US. The same parameter is read again below as the UI locale setting to store.
	String s_locale = fuzaoRequest.getParameter("locale");
    	if (null != s_locale && !s_locale.equals("") && !s_locale.equals("null")) {
		String country="";
		String language="";
		String variant="";
		StringTokenizer token = new StringTokenizer(s_locale, "_");
		if (token.hasMoreTokens()) {
			language = token.nextToken();
			if (token.hasMoreTokens()) {
				country = token.nextToken();
				if (token.hasMoreTokens()) {
					variant = token.nextToken();
				}
			}
		}
		context.getLocaleContext().setLocale(new Locale(
			language, country, variant));
    	}

	// perform the page logging 
	if((1 & context.getSecurityContext().getLogFlag()) == 1){
		int personId = context.getSecurityContext().getUserId();
		// The logged company is the page's context company for an Austin context and the user's
		// own company otherwise; the row also carries the user id, this page and the current time.
		int logCompanyId = context.isAustin() ? companyId : context.getSecurityContext().getCompanyId();
		GenSecLogUseractivityTable.insert(context,
        		new GenSecLogUseractivity(personId, logCompanyId, 
			subMenu, new Date()));
	}
		
	context.getLocalContext().setPage(subMenu);

  	// Header timing entry, ended after the breadcrumb and hidden page fields have been written.
  	context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));

	// see if we were passed a new value for the look
	if( null != fuzaoRequest.getParameter("display_look") ) {
		// A display_look parameter rebuilds the GUI look before the stylesheet below is taken from
		// it, so the new look already applies to this response.
		context.getGUIContext().buildLook( fuzaoRequest.getParameter("display_look") );	
	}

      // The html element is opened again for the page proper, with the same bidi rule as at the
      // top.
      _writeText(response, out, "\n\n<html ", _wl_block12Bytes);
	if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())){
      _writeText(response, out, " dir=\"RTL\" ", _wl_block5Bytes);
	}
      _writeText(response, out, ">\n<head>\n<title>", _wl_block13Bytes);
      out.print(String.valueOf(Tools.displayTitle(context, subMenu)));
      _writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", _wl_block14Bytes);
      out.print(String.valueOf(Const.CHARSET_VALUE));
      _writeText(response, out, "\">\n\n", _wl_block15Bytes);
      out.print(String.valueOf(UtilBean.getHeadFont()));
      _writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", _wl_block16Bytes);
      _writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", _wl_block17Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      // The look's stylesheet and then the application font are printed into the head after the
      // menu scripts.
      out.print(String.valueOf(context.getGUIContext().getLook().getStyleSheet()));
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      out.print(String.valueOf(UtilBean.getAppFont(context)));
      _writeText(response, out, "\n\n", _wl_block2Bytes);
	
	// Session timeout in seconds from max_inactive_interval, with 1800 as the fallback passed to
	// checkInt.
	int timeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
	// the session reset warning comes up when a sixth of the timeout is left
	int resetWarning = timeout / 6;
      _writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block18Bytes);
      // The client checks fire at (timeout - resetWarning) seconds, printed in milliseconds; with
      // the default 1800, resetWarning is 300 and each printed value is 1500000, five sixths of
      // the timeout.
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ")\n        {\n            if (window.confirm(\"", _wl_block19Bytes);
      // The confirm text receives the warning window in whole minutes, resetWarning / 60, which is
      // 5 for the default timeout; integer division drops the seconds, so a 600-second timeout
      // gives a 100-second window shown as 1.
      out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{resetWarning/60 + ""})));
      _writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block20Bytes);
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block21Bytes);
      // This gap is followed by "-timeSinceLastPost" in the script, so the re-arm delay is the
      // threshold minus the time already elapsed since the last post.
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", _wl_block22Bytes);
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", _wl_block23Bytes);
      // The same message is embedded in a script that a small popup window writes into itself, the
      // path used for browsers other than IE4.
      out.print(String.valueOf(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{resetWarning/60 + ""})));
      _writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block24Bytes);
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block25Bytes);
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", _wl_block26Bytes);
      // The first timer: IE4 gets a hidden frame and form to send the reset, other browsers get
      // the popup path; both start with the full threshold.
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", _wl_block27Bytes);
      out.print(String.valueOf((timeout - resetWarning) * 1000));
      _writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", _wl_block28Bytes);
      // Toolbar position markup goes between the button script and the dock bar script.
      out.print(String.valueOf(UtilBean.getToolbarPos(context)));
      _writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", _wl_block29Bytes);

	// Build the path of the active page, from the top menu down
	StringBuffer menuHtml = new StringBuffer();
	// menuBuffer holds the cells from the current menu level down to the page; each pass of the
	// loop below wraps it in the parent's cell and a separator.
	StringBuffer menuBuffer = new StringBuffer();

	// Menu and color scheme for this page; the scheme supplies the separator image shown between
	// breadcrumb levels.
	TopMenu2 menu = context.getMenu(subMenu);
	IColorScheme colorScheme = context.getGUIContext().getColorScheme(menu.getColorSchemeName());
	menuHtml.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

	// The innermost cell is the current page's name in bold without a link, and it takes the
	// remaining width.
	menuBuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	menuBuffer.append("<b><font color='#111111'>");
	menuBuffer.append(menu.getMainPageName(context));
	menuBuffer.append("</font></b></td>");
	// Climbs to the root, prepending one linked cell per level. Example: page C under B under A
	// starts as [C]; at B it becomes [B link, separator, C]; at A, which has no parent, it becomes
	// [A link, separator, B link, separator, C], with A labelled by getName in place of its main
	// page name.
	while(menu.getParentMenu() != null){
		menu = menu.getParentMenu();
        	String parentName = menu.getParentMenu() == null ? menu.getName() : menu.getMainPageName(context);
		
		// The previous buffer is kept and appended after the new parent cell, which is what makes
		// the order run from root down to the page.
		StringBuffer additionalParBuf = menuBuffer;
		menuBuffer = new StringBuffer();
		
		// Parent links target the rightframe window and point at the parent menu's main page.
		menuBuffer.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"+context.getPageURL(menu.getMainPageId())+"'>");		
		menuBuffer.append("<b><font color='#111111'>");
		menuBuffer.append(parentName);
		menuBuffer.append("</font></b></a></td>");
		menuBuffer.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(context) + "</td>");
		menuBuffer.append(additionalParBuf);
	}

	// The finished cells are closed into a single-row table.
	menuHtml.append(menuBuffer);
	menuHtml.append("</tr></table>");

      _writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", _wl_block30Bytes);

	// The bookmark script is written only for pages flagged as addable or bookmarkable; in the
	// browser it hands the page number and an escaped link anchor to the left frame's last-visited
	// list, and only when each nested frame along the way exists.
	if(context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu)){
		String mylinksURL = context.getPageURL(subMenu);
		// The anchor is escaped for JavaScript before being printed between single quotes in the
		// addLink call that block 33 continues.
		String mylinksAnchor = 	"<a class=popupMenu target=rightframe href=\"" + mylinksURL + "\">"+
					"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
					context.getPageTitle(subMenu) + "</td></a>";
		
      _writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", _wl_block31Bytes);
      out.print(String.valueOf(context.getPageId(subMenu)));
      _writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", _wl_block32Bytes);
      out.print(String.valueOf(subMenu));
      _writeText(response, out, "', '", _wl_block33Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(mylinksAnchor)));
      _writeText(response, out, "');\n           }\n        }\n    }\n", _wl_block34Bytes);
	}

      _writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", _wl_block35Bytes);
      // The breadcrumb table built above becomes the innerHTML of the parent's path_of_active_page
      // element.
      out.print(String.valueOf(menuHtml.toString()));
      _writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", _wl_block36Bytes);

		// The hidden page fields come after the header script and before any form, carrying the
		// numeric page and its id string.
		out.println("<input type=hidden name=pageId value='" + subMenu +"'>");
		out.println("<input type=hidden name=pageStr value='" + context.getPageId(subMenu) +"'>");

	// Header timing ends here and body timing begins; the body entry closes just before the footer
	// performance script.
	context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));
	context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));

	// An invalid context, set by the access check above, gets only a warning paragraph and none of
	// the settings tables.
	if(context.isValid() == false){
		
		out.println(context.getGUIContext().getLook().startParagraph(subMenu, 
			context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");	
		out.println(context.getGUIContext().getLook().endParagraph());
		
		// reset validation
		context.setValid(true);	
		
	}else{

      _writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", _wl_block37Bytes);
      // Messages are escaped for JavaScript because they are printed inside double-quoted strings.
      out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
      _writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", _wl_block38Bytes);
      out.print(String.valueOf(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
      _writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", _wl_block39Bytes);
      out.print(String.valueOf(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())?"true":"false"));
      _writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", _wl_block40Bytes);
      // Client-side length checks are switched off only when the default locale is exactly ja_JP.
      out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
      _writeText(response, out, ";\n\n</script>\n", _wl_block41Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n<script language=\"JavaScript\">\n    function closeElse(a) {\n        with (document.user_settings_form) {\n            if (a == '1') {\n                lgk.style.display = 'none';\n            }\n        }\n    }\n    function showElse(a) {\n        with (document.user_settings_form) {\n            if (a == 1) {\n                lgk.style.display = 'inline';\n            } else {\n                lgk.style.display = 'none';\n            }\n        }\n    }\n\n</script>\n", _wl_block42Bytes);

		int row = 0;
		
		// doit defaults to edit; view, submit_just_one and submit_edit change the flow, and any
		// other value skips both the load and the save and renders the request values as read.
		String doit = StringUtils.checkString(fuzaoRequest.getParameter("doit"),"edit");
		
		// isViewOnly is fixed from the request's doit, so a submit_just_one request, which becomes
		// view below, still renders the editable form.
		boolean isViewOnly = "view".equals(doit);
		
		// user_id picks whose settings are read and written; when it resolves to -1 the signed-in
		// user is used.
		int user_id = StringUtils.checkInt(fuzaoRequest.getParameter("user_id"), -1);
		// no user given: edit the settings of the signed-in user
		if (-1 == user_id)
			user_id = context.getSecurityContext().getUserId();
		
		// Each setting starts from its request parameter with a fallback default; the edit and
		// view paths overwrite these with stored values, while submit_edit writes them as read.
		String alert_email_notify_str = StringUtils.checkString( fuzaoRequest.getParameter("alert_email_notify"), "" );
		String always_display_help_text_str = StringUtils.checkString( fuzaoRequest.getParameter("always_display_help_text"), "" );
		String attribute_display_type_str = StringUtils.checkString( fuzaoRequest.getParameter("attribute_display_type"), "" );
		String grouped_attribute_display_str = StringUtils.checkString( fuzaoRequest.getParameter("grouped_attribute_display"), "Collapsed" );
		String item_locale_str = StringUtils.checkString( fuzaoRequest.getParameter("item_locale"), "");
		String locale_str = StringUtils.checkString( fuzaoRequest.getParameter("locale"), "");
		String multiedit_sort_in_page_str = StringUtils.checkString( fuzaoRequest.getParameter("multiedit_sort_in_page"), "");
		String multivalued_attribute_display_str = StringUtils.checkString( fuzaoRequest.getParameter("multivalued_attribute_display"), "All" );
		// The restrict-to-locales value is gathered by LocaleUtils from the request rather than
		// from a single named parameter.
		String restrict_item_category_display_to_selected_locale_str = StringUtils.checkString( LocaleUtils.getSelectedLocales(fuzaoRequest), "");
		String sort_item_list_by_default_str = StringUtils.checkString( fuzaoRequest.getParameter("sort_item_list_by_default"), "no_sorting");
		String singleedit_mapped_hierarchy_nodes_expanded_str = StringUtils.checkString( fuzaoRequest.getParameter("singleedit_mapped_hierarchy_nodes_expanded"), "EXPANDED");
		String singleedit_common_attributes_expanded_str = StringUtils.checkString( fuzaoRequest.getParameter("singleedit_common_attributes_expanded"), "EXPANDED");
		String show_display_attribute_multi_edit_str = StringUtils.checkString( fuzaoRequest.getParameter("show_display_attribute_multi_edit"), "NO");
		String spec_attribute_display_str = StringUtils.checkString( fuzaoRequest.getParameter("spec_attribute_display"), "" );
		String spec_display_fancy_str = StringUtils.checkString( fuzaoRequest.getParameter("spec_display_fancy"), "");
		String lsct = StringUtils.checkString( fuzaoRequest.getParameter("last_saved_category_tree"), "");
		String spec_display_type_str = StringUtils.checkString( fuzaoRequest.getParameter("spec_display_type"), "" );
		String trigo_applications_as_start_page_url = StringUtils.checkString( fuzaoRequest.getParameter("start_page_url"), "" );
		String timezone_str = StringUtils.checkString( fuzaoRequest.getParameter("timezone"), "" );
		String toolbar_pos_str = StringUtils.checkString( fuzaoRequest.getParameter("toolbar_pos"), "top");
		String use_data_entry_str = StringUtils.checkString( fuzaoRequest.getParameter("use_data_entry"), "");
		String use_one_item_list = StringUtils.checkString( fuzaoRequest.getParameter("use_one_item_list"), "");
		
		boolean hide_left_nav_pane = StringUtils.checkBoolean( fuzaoRequest.getParameter("hide_left_nav_pane"), false );
		boolean show_hierarchy_mappings_multi_edit = StringUtils.checkBoolean( fuzaoRequest.getParameter("show_hierarchy_mappings_multi_edit"), false);
		boolean singleedit_render_attr_options_buttons = StringUtils.checkBoolean( fuzaoRequest.getParameter("singleedit_render_attr_options_buttons"), true);
		boolean show_category_specs_multi_edit = StringUtils.checkBoolean( fuzaoRequest.getParameter("show_category_specs_multi_edit"), false);
		// show_loading falls back to the configuration default DISPLAY_LOADING_SCREEN.
		boolean show_loading = StringUtils.checkBoolean( fuzaoRequest.getParameter("show_loading"), DISPLAY_LOADING_SCREEN);
		boolean show_lock_icon_on_consoles = StringUtils.checkBoolean( fuzaoRequest.getParameter("show_lock_icon_on_consoles"), false );
		boolean show_uom_browser = StringUtils.checkBoolean( fuzaoRequest.getParameter("show_uom_browser"), false );
		
		int base_font_size = StringUtils.checkInt( fuzaoRequest.getParameter("base_font_size"), 8 );
		int dataentry_save_threshold = StringUtils.checkInt( fuzaoRequest.getParameter("dataentry_save_threshold"), 100 );
		int dataentry_sync_threshold = StringUtils.checkInt( fuzaoRequest.getParameter("dataentry_sync_threshold"), 1 );
		int multiedit_dropdown_threshhold = StringUtils.checkInt( fuzaoRequest.getParameter("multiedit_dropdown_threshhold"), 100 );
		// Kept as a string because its choices include a localized no-limit label besides the
		// numbers.
		String search_result_report_threshhold = StringUtils.checkString( fuzaoRequest.getParameter("search_result_report_threshhold"), "1000"); 
		int textarea_threshhold = StringUtils.checkInt( fuzaoRequest.getParameter("textarea_threshhold"), 80 );

		String item_search_attribute_str  = StringUtils.checkString( fuzaoRequest.getParameter("item_search_attribute"), "DISP_OR_PK");
		String category_search_attribute_str  = StringUtils.checkString( fuzaoRequest.getParameter("category_search_attribute"), "DISP_OR_PATH_OR_PK");

		// Date formats are read and checked first. A bad custom pattern prints an error and forces
		// doit to edit, which also makes the load step below replace the null with the stored
		// format before it reaches setDateFormSelectorValue.
		String datetimeoutputformat_str = getDateFormSelectorValue(context, fuzaoRequest, "output");
		
		if (datetimeoutputformat_str == null) {
			out.println(UtilBean.showFormError(context.getMessage(ResourceList.GENERAL_INFO_USERSPECIFICDATEOUTPUTERROR).toString()));
		 	doit = "edit";
		}
		
		String datetimeinputformat_str = getDateFormSelectorValue(context, fuzaoRequest, "input");
		// The input format gets the same treatment, so both errors can print in one request.
		if (datetimeinputformat_str == null) {
			out.println(UtilBean.showFormError(
				context.getMessage(ResourceList.GENERAL_INFO_USERSPECIFICDATEINPUTERROR).toString()));
		 	doit = "edit";
		}
		// One rows-per-page value per TableRowsPerPageEnum db name, read from a parameter of that
		// same name.
		String tableRowsPerPage[] = new String[TableRowsPerPageEnum.dbNames.length];
		
		for (int i=0; i < tableRowsPerPage.length; i++){
			tableRowsPerPage[i] = StringUtils.checkString(fuzaoRequest.getParameter(TableRowsPerPageEnum.dbNames[i]), "");
		}
	
		// A user id with no row in the user table prints an error but does not stop the page; the
		// settings are still read and written for that id.
		if (null == GenSecScuUserTable.getById(context,user_id)) {
			out.println(UtilBean.showError(context, context.getMessage(ResourceList.GENERIC_ERROR_NO_USER_FOUND_IN_DATABASE).toString()));
		}
	
		// submit_just_one stores the setting named by property_to_submit under DEFAULT_INSTANCE
		// through the signed-in user's own accessor, then continues as view; an empty name stores
		// nothing.
		if ("submit_just_one".equals(doit)) {
			String name = StringUtils.checkString(fuzaoRequest.getParameter("property_to_submit"), "");
			String value = fuzaoRequest.getParameter("property_to_submit_value");
			if (!StringUtils.isEmpty(name)) {
				context.getSecurityContext().setUserSettingValue(name, "DEFAULT_INSTANCE", value);
			}
			
			doit = "view";
		}
		
		// Edit and view both load every stored setting, replacing the request values. Each read
		// uses getUserSettingValue when user_id is the signed-in user and
		// directGetUserSettingValue with the id otherwise; missing values take the same fallbacks
		// as the request reads, except multiedit_sort_in_page, which falls back to "true" here
		// instead of the empty string.
		if("edit".equals(doit)  || "view".equals(doit)){
			// load the stored settings of the user
			try{
				if( user_id == context.getSecurityContext().getUserId() ) {
					locale_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					locale_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					datetimeoutputformat_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					datetimeoutputformat_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					datetimeinputformat_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.DATETIMEINPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					datetimeinputformat_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.DATETIMEINPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					item_locale_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.ITEM_CATEGORY_DISPLAY_LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					item_locale_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.ITEM_CATEGORY_DISPLAY_LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					restrict_item_category_display_to_selected_locale_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					restrict_item_category_display_to_selected_locale_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					alert_email_notify_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.ALERT_EMAIL_NOTIFY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					alert_email_notify_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.ALERT_EMAIL_NOTIFY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					timezone_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					timezone_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					spec_display_type_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SPEC_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					spec_display_type_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SPEC_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					attribute_display_type_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.ATTRIB_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					attribute_display_type_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.ATTRIB_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					spec_display_fancy_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SPEC_DISPLAY_FANCY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					spec_display_fancy_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SPEC_DISPLAY_FANCY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					lsct = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.LAST_SAVED_CATEGORY_TREE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					lsct = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.LAST_SAVED_CATEGORY_TREE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}
				// Rows-per-page values are kept under the table-rows setting, with each enum db
				// name used as the instance in place of DEFAULT_INSTANCE.
				for(int i=0 ; i < tableRowsPerPage.length; i++){
					if( user_id == context.getSecurityContext().getUserId() ) {
						tableRowsPerPage[i] = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.dbNames[i] ), "");
					} else {
						tableRowsPerPage[i] = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.dbNames[i] ), "");
					}
					// An empty stored value takes the configuration value of the same name, with
					// fallbacks of 20 for multi-edit, 3 for textarea rows, 60 for textarea columns
					// and 20 for every other table; the dropdown selection below parses this
					// value.
					if ("".equals(tableRowsPerPage[i])){
						if(TableRowsPerPageEnum.dbNames[i].equals(TableRowsPerPageEnum.MULTI_EDIT_ENUM.db)){
							tableRowsPerPage[i] = Configuration.getValue(TableRowsPerPageEnum.dbNames[i], "20");
						}else if (TableRowsPerPageEnum.dbNames[i].equals(TableRowsPerPageEnum.TEXTAREA_ROWS_ENUM.db)){
							tableRowsPerPage[i] = Configuration.getValue(TableRowsPerPageEnum.dbNames[i], "3");
						}else if (TableRowsPerPageEnum.dbNames[i].equals(TableRowsPerPageEnum.TEXTAREA_COLS_ENUM.db)){
							tableRowsPerPage[i] = Configuration.getValue(TableRowsPerPageEnum.dbNames[i], "60");
						}else{
							tableRowsPerPage[i] = Configuration.getValue(TableRowsPerPageEnum.dbNames[i], "20");
						}
					}
				}
			
				if( user_id == context.getSecurityContext().getUserId() ) {
					singleedit_mapped_hierarchy_nodes_expanded_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE" ), "EXPANDED");
				} else {
					singleedit_mapped_hierarchy_nodes_expanded_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE" ), "EXPANDED");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					singleedit_common_attributes_expanded_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE" ), "EXPANDED");
				} else {
					singleedit_common_attributes_expanded_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE" ), "EXPANDED");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					show_display_attribute_multi_edit_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), "NO");
				} else {
					show_display_attribute_multi_edit_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), "NO");
				}
							
				if( user_id == context.getSecurityContext().getUserId() ) {
					spec_attribute_display_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					spec_attribute_display_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}

				if( user_id == context.getSecurityContext().getUserId() ) {
					use_data_entry_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					use_data_entry_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}

				if( user_id == context.getSecurityContext().getUserId() ) {
					item_search_attribute_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.ITEM_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE" ), "DISP_OR_PK");
				} else {
					item_search_attribute_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.ITEM_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE" ), "DISP_OR_PK");
				}

				if( user_id == context.getSecurityContext().getUserId() ) {
					category_search_attribute_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.CATEGORY_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE" ), "DISP_OR_PATH_OR_PK");
				} else {
					category_search_attribute_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.CATEGORY_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE" ), "DISP_OR_PATH_OR_PK");
				}
				if( user_id == context.getSecurityContext().getUserId() ){
					show_loading = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue(UserSettingEnum.SHOW_LOADING_ENUM.db, "DEFAULT_INSTANCE"), DISPLAY_LOADING_SCREEN);
				} else {
					show_loading = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue(user_id, UserSettingEnum.SHOW_LOADING_ENUM.db, "DEFAULT_INSTANCE"), DISPLAY_LOADING_SCREEN);
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					multivalued_attribute_display_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "All");
				} else {
					multivalued_attribute_display_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "All");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					grouped_attribute_display_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.GROUPED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "Collapsed");
				} else {
					grouped_attribute_display_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.GROUPED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE" ), "Collapsed");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					sort_item_list_by_default_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SORT_ITEM_LIST_BY_DEFAULT_ENUM.db, "DEFAULT_INSTANCE" ), "no_sorting");
				} else {
					sort_item_list_by_default_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SORT_ITEM_LIST_BY_DEFAULT_ENUM.db, "DEFAULT_INSTANCE" ), "no_sorting");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					use_one_item_list = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.USE_ONE_ITEM_LIST_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					use_one_item_list = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.USE_ONE_ITEM_LIST_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}					
				if( user_id == context.getSecurityContext().getUserId() ) {
					always_display_help_text_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					always_display_help_text_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}					
				if( user_id == context.getSecurityContext().getUserId() ) {
					textarea_threshhold = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue( UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db , "DEFAULT_INSTANCE" ), 80);
				} else {
					textarea_threshhold = StringUtils.checkInt(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db , "DEFAULT_INSTANCE" ), 80);
				}					
				if( user_id == context.getSecurityContext().getUserId() ) {
					toolbar_pos_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.TOOLBAR_POS_ENUM.db , "DEFAULT_INSTANCE" ), "top");
				} else {
					toolbar_pos_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.TOOLBAR_POS_ENUM.db , "DEFAULT_INSTANCE" ), "top");
				}					
				if( user_id == context.getSecurityContext().getUserId() ) {
					base_font_size = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue( UserSettingEnum.BASE_FONT_SIZE_ENUM.db , "DEFAULT_INSTANCE" ), 8);
				} else {
					base_font_size = StringUtils.checkInt(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.BASE_FONT_SIZE_ENUM.db , "DEFAULT_INSTANCE" ), 8);
				}					
				if( user_id == context.getSecurityContext().getUserId() ) {
					multiedit_dropdown_threshhold = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue( UserSettingEnum.MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM.db , "DEFAULT_INSTANCE" ), 100);
				} else {
					multiedit_dropdown_threshhold = StringUtils.checkInt(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM.db , "DEFAULT_INSTANCE" ), 100);
				}			
				if( user_id == context.getSecurityContext().getUserId() ) {
					search_result_report_threshhold = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SEARCH_RESULT_REPORT_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE" ), "1000");
				} else {
					search_result_report_threshhold = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SEARCH_RESULT_REPORT_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE" ), "1000");
				}						
				if( user_id == context.getSecurityContext().getUserId() ) {
					singleedit_render_attr_options_buttons = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM.db, "DEFAULT_INSTANCE" ), true);
				} else {
					singleedit_render_attr_options_buttons = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM.db, "DEFAULT_INSTANCE" ), true);
				}						
				if( user_id == context.getSecurityContext().getUserId() ) {
					multiedit_sort_in_page_str = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db, "DEFAULT_INSTANCE" ), "true");
				} else {
					multiedit_sort_in_page_str = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db, "DEFAULT_INSTANCE" ), "true");
				}						
				if( user_id == context.getSecurityContext().getUserId() ) {
					dataentry_sync_threshold = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue( UserSettingEnum.DATAENTRY_SYNC_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE" ), 1);
				} else {
					dataentry_sync_threshold = StringUtils.checkInt(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.DATAENTRY_SYNC_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE" ), 1);
				}						
				if( user_id == context.getSecurityContext().getUserId() ) {
					dataentry_save_threshold = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue( UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE" ), 100);
				} else {
					dataentry_save_threshold = StringUtils.checkInt(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE" ), 100);
				}			
				if( user_id == context.getSecurityContext().getUserId() ) {
					show_lock_icon_on_consoles = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM.db, "DEFAULT_INSTANCE" ), false);
				} else {
					show_lock_icon_on_consoles = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM.db, "DEFAULT_INSTANCE" ), false);
				}		
				if( user_id == context.getSecurityContext().getUserId() ) {
					show_uom_browser = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SHOW_UOM_BROWSER_ENUM.db , "DEFAULT_INSTANCE" ), false);
				} else {
					show_uom_browser = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SHOW_UOM_BROWSER_ENUM.db , "DEFAULT_INSTANCE" ), false);
				}	
				if( user_id == context.getSecurityContext().getUserId() ) {
					trigo_applications_as_start_page_url = StringUtils.checkString(context.getSecurityContext().getUserSettingValue( UserSettingEnum.TRIGO_APPLICATIONS_AS_START_PAGE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				} else {
					trigo_applications_as_start_page_url = StringUtils.checkString(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.TRIGO_APPLICATIONS_AS_START_PAGE_ENUM.db, "DEFAULT_INSTANCE" ), "");
				}		
				if( user_id == context.getSecurityContext().getUserId() ) {
					hide_left_nav_pane = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.HIDE_LEFT_NAV_PANE_ENUM.db, "DEFAULT_INSTANCE" ), false);
				} else {
					hide_left_nav_pane = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.HIDE_LEFT_NAV_PANE_ENUM.db, "DEFAULT_INSTANCE" ), false);
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					show_hierarchy_mappings_multi_edit = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), false);
                                } else {
                                        show_hierarchy_mappings_multi_edit = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), false);
                                }
				if( user_id == context.getSecurityContext().getUserId() ) {
					show_category_specs_multi_edit = StringUtils.checkBoolean(context.getSecurityContext().getUserSettingValue( UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), false);
				} else {
					show_category_specs_multi_edit = StringUtils.checkBoolean(context.getSecurityContext().directGetUserSettingValue( user_id, UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE" ), false);
				}
				boolean loaded = true;
				
			}catch ( Exception e) {
				// A failure while loading prints one error; settings loaded before it keep their
				// stored values and the rest keep their request values.
				out.println(UtilBean.showError(context, context.getMessage(ResourceList.GENERIC_ERROR_RETRIVE_USER_SETTINGS).toString()));
			}
		}
		
		// submit_edit writes the request values. Most string settings are written only when
		// non-empty, so an absent parameter leaves the stored value alone; numeric and boolean
		// settings, the start page, the search report limit, the toolbar position and both date
		// formats are written on each submit.
		if("submit_edit".equals(doit)){
			try{
				// The UI locale is written only when non-empty; the same parameter already changed
				// the session locale near the top of the request.
				if( locale_str != null && !"".equals(locale_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE", locale_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE", locale_str );
					}
				}
				// Only a null check guards the item display locale, so an empty value is written
				// as well.
				if( item_locale_str != null) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.ITEM_CATEGORY_DISPLAY_LOCALE_ENUM.db, "DEFAULT_INSTANCE", item_locale_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.ITEM_CATEGORY_DISPLAY_LOCALE_ENUM.db, "DEFAULT_INSTANCE", item_locale_str );
					}
				}
				// The restricted-locales list is written only when LocaleUtils returned a
				// non-empty value.
				if( ! StringUtils.isEmpty(restrict_item_category_display_to_selected_locale_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM.db, "DEFAULT_INSTANCE", restrict_item_category_display_to_selected_locale_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM.db, "DEFAULT_INSTANCE", restrict_item_category_display_to_selected_locale_str );
					}
				}	
				// On a form submit this hidden field arrives as 'true' or 'false' from the submit
				// script, so it is non-empty and written.
				if( null != alert_email_notify_str && !"".equals(alert_email_notify_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.ALERT_EMAIL_NOTIFY_ENUM.db, "DEFAULT_INSTANCE", alert_email_notify_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.ALERT_EMAIL_NOTIFY_ENUM.db, "DEFAULT_INSTANCE", alert_email_notify_str );
					}
				}			
				if( null != timezone_str && !"".equals(timezone_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE", timezone_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE", timezone_str );
					}
				}		
				if( null != spec_display_type_str && !"".equals(spec_display_type_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SPEC_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE", spec_display_type_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SPEC_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE", spec_display_type_str );
					}
				}			
				if( null != attribute_display_type_str && !"".equals(attribute_display_type_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.ATTRIB_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE", attribute_display_type_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.ATTRIB_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE", attribute_display_type_str );
					}
				}			
				if( null != spec_display_fancy_str && !"".equals(spec_display_fancy_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SPEC_DISPLAY_FANCY_ENUM.db, "DEFAULT_INSTANCE", spec_display_fancy_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SPEC_DISPLAY_FANCY_ENUM.db, "DEFAULT_INSTANCE", spec_display_fancy_str );
					}
				}			
				// Setting the remember-category-tree option to "false" also deletes the remembered
				// tree id for the same user.
				if( null != lsct && !"".equals(lsct) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.LAST_SAVED_CATEGORY_TREE_ENUM.db, "DEFAULT_INSTANCE", lsct);
						if( lsct.equals( "false" ) ) {
							context.getSecurityContext().deleteUserSetting(UserSettingEnum.REMEMBERED_CATEGORY_TREE_ID_ENUM.db, "DEFAULT_INSTANCE");
						}
                                        } else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.LAST_SAVED_CATEGORY_TREE_ENUM.db, "DEFAULT_INSTANCE", lsct );
						if( lsct.equals( "false" ) ) {
						        context.getSecurityContext().directDeleteUserSetting( user_id, UserSettingEnum.REMEMBERED_CATEGORY_TREE_ID_ENUM.db, "DEFAULT_INSTANCE" );
						}
                                        }
				}
				
				// Each non-empty rows-per-page value is stored under its own instance name.
				for (int i=0; i<tableRowsPerPage.length; i++){
					if(null != tableRowsPerPage[i] && !"".equals(tableRowsPerPage[i])){
							
						if( user_id == context.getSecurityContext().getUserId() ) {
							context.getSecurityContext().setUserSettingValue(UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.dbNames[i], tableRowsPerPage[i]);
						} else {
							context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.dbNames[i], tableRowsPerPage[i] );
						}
					}
				}					
				if( null != singleedit_mapped_hierarchy_nodes_expanded_str && !"".equals(singleedit_mapped_hierarchy_nodes_expanded_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE", singleedit_mapped_hierarchy_nodes_expanded_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE", singleedit_mapped_hierarchy_nodes_expanded_str );
					}
				}			
				if( null != singleedit_common_attributes_expanded_str && !"".equals(singleedit_common_attributes_expanded_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE", singleedit_common_attributes_expanded_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM.db, "DEFAULT_INSTANCE", singleedit_common_attributes_expanded_str );
					}
				}			
				if( null != show_display_attribute_multi_edit_str && !"".equals(show_display_attribute_multi_edit_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_display_attribute_multi_edit_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_display_attribute_multi_edit_str );
					}
				}
				if( null != spec_attribute_display_str && !"".equals(spec_attribute_display_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", spec_attribute_display_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", spec_attribute_display_str );
					}
				}			
				if( null != multivalued_attribute_display_str && !"".equals(multivalued_attribute_display_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", multivalued_attribute_display_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", multivalued_attribute_display_str );
					}
				}					
				if( null != grouped_attribute_display_str && !"".equals(grouped_attribute_display_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.GROUPED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", grouped_attribute_display_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.GROUPED_ATTRIBUTE_DISPLAY_ENUM.db, "DEFAULT_INSTANCE", grouped_attribute_display_str );
					}
				}			
				if( null != use_data_entry_str && !"".equals(use_data_entry_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE", use_data_entry_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.USE_DATA_ENTRY_ENUM.db, "DEFAULT_INSTANCE", use_data_entry_str );
					}
				}			
				if( null != item_search_attribute_str && !"".equals(item_search_attribute_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.ITEM_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE", item_search_attribute_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.ITEM_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE", item_search_attribute_str );
					}
				}			
				if( null != category_search_attribute_str && !"".equals(category_search_attribute_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.CATEGORY_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE", category_search_attribute_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.CATEGORY_SEARCH_ATTRIBUTE_ENUM.db, "DEFAULT_INSTANCE", category_search_attribute_str );
					}
				}
				// show_loading is written only when the request has the parameter, since otherwise
				// its local value holds the configuration default rather than a submitted choice.
				if( null != fuzaoRequest.getParameter("show_loading") ) {
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_LOADING_ENUM.db,"DEFAULT_INSTANCE", show_loading + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_LOADING_ENUM.db, "DEFAULT_INSTANCE", show_loading + "");
				}
				}
				if( null != sort_item_list_by_default_str && !"".equals(sort_item_list_by_default_str) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.SORT_ITEM_LIST_BY_DEFAULT_ENUM.db, "DEFAULT_INSTANCE", sort_item_list_by_default_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SORT_ITEM_LIST_BY_DEFAULT_ENUM.db, "DEFAULT_INSTANCE", sort_item_list_by_default_str );
					}
				}		
				// From here the thresholds, toolbar position and font size are written
				// unconditionally; when the request lacked them they carry the defaults set where
				// they were read.
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", textarea_threshhold + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", textarea_threshhold + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.TOOLBAR_POS_ENUM.db, "DEFAULT_INSTANCE", toolbar_pos_str + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.TOOLBAR_POS_ENUM.db, "DEFAULT_INSTANCE", toolbar_pos_str + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.BASE_FONT_SIZE_ENUM.db, "DEFAULT_INSTANCE", base_font_size + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.BASE_FONT_SIZE_ENUM.db, "DEFAULT_INSTANCE", base_font_size + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", multiedit_dropdown_threshhold + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", multiedit_dropdown_threshhold + "");
				}
					
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SEARCH_RESULT_REPORT_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", search_result_report_threshhold );
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SEARCH_RESULT_REPORT_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE", search_result_report_threshhold);
				}
				
				if( null != use_one_item_list && !"".equals(use_one_item_list) ) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue( UserSettingEnum.USE_ONE_ITEM_LIST_ENUM.db, "DEFAULT_INSTANCE", use_one_item_list);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.USE_ONE_ITEM_LIST_ENUM.db, "DEFAULT_INSTANCE", use_one_item_list );
					}
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM.db, "DEFAULT_INSTANCE", singleedit_render_attr_options_buttons + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM.db, "DEFAULT_INSTANCE", singleedit_render_attr_options_buttons + "");
				}
				if (!StringUtils.isEmpty(multiedit_sort_in_page_str)) {
					if( user_id == context.getSecurityContext().getUserId() ) {
						context.getSecurityContext().setUserSettingValue(UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db, "DEFAULT_INSTANCE", multiedit_sort_in_page_str);
					} else {
						context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db, "DEFAULT_INSTANCE", multiedit_sort_in_page_str );
					}
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.DATAENTRY_SYNC_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE", dataentry_sync_threshold + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.DATAENTRY_SYNC_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE", dataentry_sync_threshold + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE", dataentry_save_threshold + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db, "DEFAULT_INSTANCE", dataentry_save_threshold + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM.db, "DEFAULT_INSTANCE", show_lock_icon_on_consoles + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_LOCK_ICON_ON_CONSOLES_ENUM.db, "DEFAULT_INSTANCE", show_lock_icon_on_consoles + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_UOM_BROWSER_ENUM.db, "DEFAULT_INSTANCE", show_uom_browser + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_UOM_BROWSER_ENUM.db, "DEFAULT_INSTANCE", show_uom_browser + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_LEFT_NAV_PANE_ENUM.db, "DEFAULT_INSTANCE", hide_left_nav_pane + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.HIDE_LEFT_NAV_PANE_ENUM.db, "DEFAULT_INSTANCE", hide_left_nav_pane + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.TRIGO_APPLICATIONS_AS_START_PAGE_ENUM.db, "DEFAULT_INSTANCE", trigo_applications_as_start_page_url + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.TRIGO_APPLICATIONS_AS_START_PAGE_ENUM.db, "DEFAULT_INSTANCE", trigo_applications_as_start_page_url + "");
				}
                                if( null != always_display_help_text_str && !"".equals(always_display_help_text_str) ) {
                                        if( user_id == context.getSecurityContext().getUserId() ) {
                                                context.getSecurityContext().setUserSettingValue(UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE", always_display_help_text_str);
                                        } else {
                                                context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE", always_display_help_text_str );
                                        }
                                }
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_hierarchy_mappings_multi_edit + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_hierarchy_mappings_multi_edit + "");
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_category_specs_multi_edit + "");
				} else {
					context.getSecurityContext().directSetUserSettingValue( user_id, UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE", show_category_specs_multi_edit + "");
				}
				
				// Both date formats are written last; an invalid custom pattern already turned
				// doit into edit, so a null format does not reach this branch.
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,  "DEFAULT_INSTANCE", datetimeoutputformat_str);
				} else {
					context.getSecurityContext().directSetUserSettingValue(user_id, UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,  "DEFAULT_INSTANCE", datetimeoutputformat_str);
				}
				if( user_id == context.getSecurityContext().getUserId() ) {
					context.getSecurityContext().setUserSettingValue(UserSettingEnum.DATETIMEINPUTFORMAT_ENUM.db,  "DEFAULT_INSTANCE", datetimeinputformat_str);
				} else {
					context.getSecurityContext().directSetUserSettingValue(user_id, UserSettingEnum.DATETIMEINPUTFORMAT_ENUM.db,  "DEFAULT_INSTANCE", datetimeinputformat_str);
				}

				boolean changed = true;
				
				out.println(UtilBean.showResult(context, context.getMessage(ResourceList.GENERAL_INFO_CHANGES_SAVED).toString()));
				
				// offer to reload the application so the new settings take effect
				if( changed ){
		
					// After the saved message, a confirm offers to reload the application through
					// the top frame's trigoReload.
					out.println("<script>");
					out.println("  bRestart = window.confirm(\""+context.getMessage(ResourceList.GENERAL_INFO_REFRESH_MESSAGE).toString()+"\");");
					out.println("      if (bRestart != false) { top.frames[0].trigoReload(); }");
					out.println("      else {}");
					out.println("</script>");
				}
				
			}catch(Exception e){
				// A failure part-way leaves the settings written before it in place and prints one
				// save error.
				out.println(UtilBean.showError(context, context.getMessage(ResourceList.GENERIC_ERROR_SAVE_USER_SETTINGS).toString()));
			}
		}
		
		//table view

		ArrayList def;
		String[] default_dropdown;
		int j;

		// Set up back/forward buttons
		BackLink backlink = new BackLink( fuzaoRequest );
		ButtonList buttons = new ButtonList();
		// The back button comes first; the submit button is added after the tables when editing.
		buttons.addFirstButton( backlink.displayBackButton(context) );

		// The form wraps all three tables only when editing. Its hidden fields carry user_id, doit
		// and the current value of each checkbox setting, giving the submit script the fields it
		// fills before posting.
		if(!isViewOnly){
  			out.println("<form method='post' name='user_settings_form' action='" +
			    Tools.getURL(context, subMenu) + "'>" +
			"<input type=hidden name=user_id value=" + user_id + ">" +
			"<input type=hidden name=doit value='" + escapeHtmlAttribute(doit) + "'>" +
			"<input type=hidden name=alert_email_notify value='" + escapeHtmlAttribute(alert_email_notify_str) + "'>" +
			"<input type=hidden name=spec_display_type value='" + escapeHtmlAttribute(spec_display_type_str) + "'>" +
			"<input type=hidden name=attribute_display_type value='" + escapeHtmlAttribute(attribute_display_type_str) + "'>" +
			"<input type=hidden name=spec_display_fancy value='" + escapeHtmlAttribute(spec_display_fancy_str) + "'>" +
			"<input type=hidden name=singleedit_render_attr_options_buttons value='" + singleedit_render_attr_options_buttons + "'>" +
			"<input type=hidden name=multiedit_sort_in_page value='" + escapeHtmlAttribute(multiedit_sort_in_page_str) + "'>" +
			"<input type=hidden name=show_hierarchy_mappings_multi_edit value='" + show_hierarchy_mappings_multi_edit + "'>" +
			"<input type=hidden name=last_saved_category_tree value='" + escapeHtmlAttribute(lsct) + "'>" +
			"<input type=hidden name=show_category_specs_multi_edit value='" + show_category_specs_multi_edit + "'>" +
			backlink.getIntoForm());
		}
	
		// table start
	
		String values_row[] = {
			"" + context.getMessage(ResourceList.GENERAL_INFO_NAME),
			"" + context.getMessage(ResourceList.GENERAL_INFO_VALUE)
		};
	
		// Each TableBean is sized from the two-cell header row; values_row is then refilled for
		// each data row.
		TableBean generalTable = new TableBean( fuzaoRequest, context, subMenu, 
				"" + context.getMessage(ResourceList.GENERAL_INFO_GENERAL_SETTINGS), values_row.length, 
				null, null, "");
	
		// table rows
		values_row[0] = "" + context.getMessage(ResourceList.GENERAL_INFO_LOCALE_UI);
		// Each row shows escaped text in view mode and an input control otherwise; the control's
		// name matches the parameter read above, which closes the read-edit-submit loop.
		values_row[1] = isViewOnly ? escapeHtmlAttribute(locale_str) : UtilBean.dropDownLocales(context, "locale",locale_str, false, "");
		generalTable.addRow( values_row );
	
		values_row[0] = "" + context.getMessage(ResourceList.GENERAL_INFO_LOCALE_ITEM);
		values_row[1] = isViewOnly ? escapeHtmlAttribute(item_locale_str) : UtilBean.dropDownEntryLocales(context, "item_locale",item_locale_str, false, "");
		generalTable.addRow( values_row );
		
		values_row[0] = "" + context.getMessage(ResourceList.GENERAL_INFO_LOCALE_RESTRICT);
		values_row[1] = isViewOnly ? LocaleUtils.viewLocalesForUserSetting(context, restrict_item_category_display_to_selected_locale_str) : LocaleUtils.selectLocalesForUserSetting(context, "user_settings_form",restrict_item_category_display_to_selected_locale_str);
		generalTable.addRow( values_row );
			
		values_row[0] = "" + context.getMessage(ResourceList.GENERAL_INFO_TIMEZONE);
		// The view path looks up the timezone enum by its stored db name and shows its localized
		// label; edit shows the enum's own dropdown.
		values_row[1] = (isViewOnly ? TimezoneEnum.getEnumFromDbName(timezone_str).toString(context) : TimezoneEnum.newDropDown(context, "timezone", timezone_str).toString());
		generalTable.addRow( values_row );
		
		values_row[0] = context.getMessage(ResourceList.USERSETTINGENUM_ENUM_STR_DATETIMEOUTPUTFORMAT);
		// Date rows render the radio selector in both modes, filled from the format loaded or read
		// above.
		values_row[1] = setDateFormSelectorValue(context, "output", datetimeoutputformat_str); 
		generalTable.addRow( values_row );
		
		values_row[0] = context.getMessage(ResourceList.USERSETTINGENUM_ENUM_STR_DATETIMEINPUTFORMAT);
		values_row[1] = setDateFormSelectorValue(context, "input", datetimeinputformat_str);
		generalTable.addRow( values_row );
	
		// Font size values 7 to 11 map in order to the five localized size labels; 8 is the
		// fallback default.
		String base_font_size_values[] = {"7","8","9","10", "11"};
		String base_font_size_labels[] = {
			context.getMessage(ResourceList.GENERAL_INFO_TINY),
			context.getMessage(ResourceList.GENERAL_INFO_SMALL),
			context.getMessage(ResourceList.GENERAL_INFO_MEDIUM),
			context.getMessage(ResourceList.GENERAL_INFO_LARGE),
			context.getMessage(ResourceList.GENERAL_INFO_VERY_LARGE)
		};
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_BASEFONT);
		values_row[1] = isViewOnly ? base_font_size + "" : UtilBean.dropDown(context, "base_font_size",
			base_font_size_values, base_font_size_labels, base_font_size + "", "", false);
		generalTable.addRow( values_row );
	
		String toolbar_pos_values[] = {"top","bottom"};
		String toolbar_pos_labels[] = {
			context.getMessage(ResourceList.GENERAL_INFO_TOP),
			context.getMessage(ResourceList.GENERAL_INFO_BOTTOM)
		};
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_TOOLBAR_POSITION);
		values_row[1] = isViewOnly ? escapeHtmlAttribute(toolbar_pos_str) : UtilBean.dropDown(context, "toolbar_pos",
			toolbar_pos_values, toolbar_pos_labels, toolbar_pos_str + "", "", false);
		generalTable.addRow( values_row );
	
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_EMAIL_ALERT);
		// Checkbox rows show Yes or No in view mode; the box starts checked only when the stored
		// string is exactly "true".
		values_row[1] = isViewOnly ? ("true".equals(alert_email_notify_str) ? "Yes":"No") 
			: "<input type=checkbox name='alert_email_notify_cbox' "+(("true".equals(alert_email_notify_str)) ? "checked" : "")+">";
		generalTable.addRow( values_row );
	
		// Display table
		out.println(generalTable.displayTable());
		out.println("<br>");		
	
		String values_row2[] = {
			context.getMessage(ResourceList.GENERAL_INFO_NAME),
			context.getMessage(ResourceList.GENERAL_INFO_VALUE)
		};
	
		TableBean displayTable = new TableBean(fuzaoRequest, context, subMenu, 
			context.getMessage(ResourceList.GENERAL_INFO_TABLE_DISPLAY_SETTINGS), values_row2.length, 
			null, null, "");
	
		// Three value lists for the rows-per-page dropdowns, each from two getNumberDropDownValues
		// calls: the multi-edit list's second call ends at 50 where the others end at 100, and the
		// textarea list's first call starts at 1 where the others start at 2.
		def = UtilBean.getNumberDropDownValues(2, 4, 1);
		def.addAll(UtilBean.getNumberDropDownValues(5, 100, 5));
		default_dropdown = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
	
		// textarea rows dropdown
		def = UtilBean.getNumberDropDownValues(1, 4, 1);
		def.addAll(UtilBean.getNumberDropDownValues(5, 100, 5));
		String[] textarea_dropdown = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
			
		def = UtilBean.getNumberDropDownValues(2, 4, 1);
		def.addAll(UtilBean.getNumberDropDownValues(5, 50, 5));
		String[] multiedit_dropdown = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
		boolean multiedit = false;
		boolean textarea_rows = false;
		
		for(int i=0; i<tableRowsPerPage.length;i++){
			// The row's enum db name decides which of the three lists it uses.
			multiedit = TableRowsPerPageEnum.dbNames[i].equals(TableRowsPerPageEnum.MULTI_EDIT_ENUM.db);
			textarea_rows = TableRowsPerPageEnum.dbNames[i].equals(TableRowsPerPageEnum.TEXTAREA_ROWS_ENUM.db);
		
			values_row2[0] = TableRowsPerPageEnum.getEnumFromDbName( TableRowsPerPageEnum.dbNames[i]).toString(context);	
			String[] tmpdefualt_dropdown = (multiedit ? multiedit_dropdown : (textarea_rows ? textarea_dropdown : default_dropdown));
			// dropdownSelected starts at 1 and is only changed, and used, in edit mode.
			int dropdownSelected = 1;
			// select the first dropdown value not below the stored one
			if (!isViewOnly) {
				// The stored value is parsed as an int and the loop keeps the first list entry at
				// or above it. Example: with entries 2, 3, 4, 5, 10 and a stored 7, it stops at
				// 10; with a stored 500 no entry qualifies and the last entry is kept.
				int userValue = new Integer(tableRowsPerPage[i]).intValue();
				boolean found = false;
				for (j=0; j < tmpdefualt_dropdown.length && !found; j++){
					dropdownSelected = new Integer(tmpdefualt_dropdown[j]).intValue();
					if(dropdownSelected >=  userValue){
						found = true;
					}				
				}
			}
			values_row2[1] = isViewOnly ? escapeHtmlAttribute(tableRowsPerPage[i]) : UtilBean.dropDown(
											context, 
											TableRowsPerPageEnum.dbNames[i],
											(multiedit ? multiedit_dropdown : 
											(textarea_rows ? textarea_dropdown : default_dropdown)),
											(multiedit ? multiedit_dropdown : 
											(textarea_rows ? textarea_dropdown : default_dropdown)),
												 "" + dropdownSelected,
												 "",
												 false);
		
			displayTable.addRow( values_row2 );
		}
	
		// textarea threshold dropdown
		def = UtilBean.getNumberDropDownValues(0, 250, 5);
		default_dropdown = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

		values_row2[0] = context.getMessage(ResourceList.GENERAL_INFO_TEXTAREA_THRESHOLD);
		values_row2[1] = isViewOnly ? textarea_threshhold + "" : UtilBean.dropDown(context, "textarea_threshhold",
			default_dropdown, default_dropdown, textarea_threshhold + "", "", false);
		displayTable.addRow( values_row2 );
	
		// The display table is printed after its last row, the textarea threshold.
		out.println(displayTable.displayTable());
		out.println("<br>");		                  

		// table start
	
		String values_row3[] = {
        		context.getMessage(ResourceList.GENERAL_INFO_NAME),
			context.getMessage(ResourceList.GENERAL_INFO_VALUE)};
	
		TableBean specificTable = new TableBean(fuzaoRequest, context, subMenu, 
			context.getMessage(ResourceList.GENERAL_INFO_SPECIFIC_SETTINGS), values_row3.length, 
			null, null, "");
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_NODE_TYPE);
		values_row3[1] = isViewOnly ? ("true".equals(spec_display_type_str) ? "Yes":"No")  
				: "<input type=checkbox name='spec_display_type_cbox' "+(("true".equals(spec_display_type_str)) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_FANCY_NODE_DISPLAY);
		values_row3[1] = isViewOnly ? ("true".equals(spec_display_fancy_str) ? "Yes":"No")  
				: "<input type=checkbox name='spec_display_fancy_cbox' "+(("true".equals(spec_display_fancy_str)) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_REMEMBER_LAST_SAVED_CATEGORY_TREE).toString();
		values_row3[1] = isViewOnly ? ("true".equals(lsct) ? "Yes":"No")
				: "<input type=checkbox name='last_saved_category_tree_cbox' "+(("true".equals(lsct)) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_TYPE_OF_NODE).toString();
		values_row3[1] = isViewOnly ? ("true".equals(attribute_display_type_str) ? "Yes":"No")
				: "<input type=checkbox name='attribute_display_type_cbox' "+(("true".equals(attribute_display_type_str)) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );

		values_row3[0] = UserSettingEnum.SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM.toString(context);
		values_row3[1] = isViewOnly ? (singleedit_render_attr_options_buttons ? "Yes":"No")
				: "<input type=checkbox name='singleedit_render_attr_options_buttons_cbox' "+(( singleedit_render_attr_options_buttons ) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );
			
		values_row3[0] = UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.toString(context);
		values_row3[1] = isViewOnly ? ("true".equals(multiedit_sort_in_page_str) ? "Yes":"No") 
			: "<input type=checkbox name='multiedit_sort_in_page_cbox' "+(("true".equals(multiedit_sort_in_page_str)) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );
		
		values_row3[0] = UserSettingEnum.SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM.toString(context);
		values_row3[1] = isViewOnly ? (show_hierarchy_mappings_multi_edit ? "Yes":"No") 
			: "<input type=checkbox name='show_hierarchy_mappings_multi_edit_cbox' "+(( show_hierarchy_mappings_multi_edit ) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );
		
		values_row3[0] = UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.toString(context);
		values_row3[1] = isViewOnly ? (show_category_specs_multi_edit ? "Yes":"No") 
			: "<input type=checkbox name='show_category_specs_multi_edit_cbox' "+(( show_category_specs_multi_edit ) ? "checked" : "")+">";
		specificTable.addRow( values_row3 );
	
		// Both expansion dropdowns store the codes EXPANDED, COLLAPSED and EXPANDED_ON_ADD, shown
		// with three localized labels; EXPANDED is the fallback.
		String single_edit_hierarchy_node_values[] = {"EXPANDED","COLLAPSED","EXPANDED_ON_ADD"};
		String single_edit_hierarchy_node_labels[] = { 
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_ALWAYS_EXPANDED),
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_ALWAYS_COLLAPSED),
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_EXPANDED_ON_ADD) 
		};
		values_row3[0] = UserSettingEnum.SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM.toString(context);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(singleedit_mapped_hierarchy_nodes_expanded_str) 
			: UtilBean.dropDown(context, 
		                            "singleedit_mapped_hierarchy_nodes_expanded",
		                            single_edit_hierarchy_node_values, 
		                            single_edit_hierarchy_node_labels, 
		                            singleedit_mapped_hierarchy_nodes_expanded_str, "", false );
		specificTable.addRow( values_row3 );
	
		String singleedit_common_attributes_expanded_values[] = {"EXPANDED","COLLAPSED","EXPANDED_ON_ADD"};
		String singleedit_common_attributes_expanded_labels[] = { 
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_ALWAYS_EXPANDED),
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_ALWAYS_COLLAPSED),
			""+context.getMessage(ResourceList.GENERAL_INFO_SPAN_EXPANDED_ON_ADD)
		};
		values_row3[0] = UserSettingEnum.SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM.toString(context);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(singleedit_common_attributes_expanded_str) 
			: UtilBean.dropDown(context, 
			"singleedit_common_attributes_expanded",
			    singleedit_common_attributes_expanded_values, 
			    singleedit_common_attributes_expanded_labels, 
			    singleedit_common_attributes_expanded_str, "", false );
		specificTable.addRow( values_row3 );
		
		String showDisplayAttrMultiEdit_values[] = {"NO","LEFT_TRUNCATE",
									"RIGHT_TRUNCATE"};
		String showDisplayAttrMultiEdit_labels[] = { 
			""+context.getMessage(ResourceList.GENERAL_INFO_SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_NO),
			""+context.getMessage(ResourceList.GENERAL_INFO_SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_YES_LEFT_TRUNCATE),
			""+context.getMessage(ResourceList.GENERAL_INFO_SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_YES_RIGHT_TRUNCATE)
		};

		values_row3[0] = UserSettingEnum.SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM.toString(context);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(show_display_attribute_multi_edit_str) 
			: UtilBean.dropDown(
		 		context, 
				"show_display_attribute_multi_edit",
		            showDisplayAttrMultiEdit_values, 
		            showDisplayAttrMultiEdit_labels, 
		            show_display_attribute_multi_edit_str, 
		            "", 
		            false );
		
		specificTable.addRow( values_row3 );

		String spec_display_values[] = {"dropdown","popup" };
		String spec_display_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_DROPDOWN),
			context.getMessage(ResourceList.GENERAL_INFO_POPUP)
		};
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_SPEC_ATTRIB_DISPLAY);
		// Spec attribute display stores dropdown or popup.
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(spec_attribute_display_str) 
			: UtilBean.dropDown(context, 
			"spec_attribute_display",
		                            spec_display_values, spec_display_labels, spec_attribute_display_str, "", false );
		specificTable.addRow( values_row3 );
	
		// The edit screen choice stores S or A, labelled standalone and advanced.
		String use_data_entry_values[] = {"S","A"};
		String use_data_entry_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_STANDALONE),
			context.getMessage(ResourceList.GENERAL_INFO_ADVANCED)
		};
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_EDIT_SCREEN);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(use_data_entry_str) 
			: UtilBean.dropDown(context, 
			"use_data_entry",
		                            use_data_entry_values, 
					    use_data_entry_labels, 
					    use_data_entry_str, 
					    "", 
					    false );
		specificTable.addRow( values_row3 );

		// Item search stores DISPLAY, PK or DISP_OR_PK, the last being the fallback; category
		// search adds PATH and falls back to DISP_OR_PATH_OR_PK.
		String item_search_attribute_values[] = {"DISPLAY","PK","DISP_OR_PK"};
		String item_search_attribute_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_ATTRIBUTE),
			context.getMessage(ResourceList.GENERAL_INFO_PRIMARY_KEY),
			context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_OR_PK) + ""
		};
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_DEFAULT_ITEM_SEARCH_ATTRIBUTE);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(item_search_attribute_str) 
			: UtilBean.dropDown(context, 
			"item_search_attribute",
		                            item_search_attribute_values, 
					    item_search_attribute_labels,
					    item_search_attribute_str,
					    "",
					    false );
		specificTable.addRow( values_row3 );

		String category_search_attribute_values[] = {"DISPLAY","PATH","PK","DISP_OR_PATH_OR_PK"};
		String category_search_attribute_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_ATTRIBUTE),
			context.getMessage(ResourceList.GENERAL_INFO_PATH_ATTRIBUTE) + "",
			context.getMessage(ResourceList.GENERAL_INFO_PRIMARY_KEY),
			context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_OR_PATH_OR_PK) + ""
		};
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_DEFAULT_CATEGORY_SEARCH_ATTRIBUTE);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(category_search_attribute_str) 
			: UtilBean.dropDown(context, 
			"category_search_attribute",
		                            category_search_attribute_values, 
					    category_search_attribute_labels,
					    category_search_attribute_str,
					    "",
					    false );
		specificTable.addRow( values_row3 );

		// loading screen; this row is built but not added to the table
		String loading_values[] = {"true", "false"};
		String loading_labels[] = {context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_LOADING_SCREEN).toString(),
					   context.getMessage(ResourceList.GENERAL_INFO_NOT_DISPLAY_LOADING_SCREEN).toString()};
		
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_BROWSING_BETWEEN_SCREENS).toString();
		values_row3[1] = isViewOnly? ("" + show_loading) :  UtilBean.dropDown(context, "show_loading", loading_values, loading_labels, "" + show_loading, "", false);

		// multiedit dropdown threshold
		def = UtilBean.getNumberDropDownValues(0, 1000, 100);
		default_dropdown = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_MAX_VALUE_MULTIEDIT);
		values_row3[1] = isViewOnly ? multiedit_dropdown_threshhold + "" : UtilBean.dropDown(context, "multiedit_dropdown_threshhold",
			default_dropdown, default_dropdown, multiedit_dropdown_threshhold + "", "", false);

		specificTable.addRow( values_row3 );

		String search_result_report_threshhold_limit = context.getMessage(ResourceList.GENERAL_INFO_NO_LIMIT_ON_SEARCH_RESULT_REPORT);
		// The last choice is the localized no-limit label, so that label itself is what gets
		// stored when chosen; the fallback is "1000".
		String[] report_threshhold_values  = new String[] {"100", "200", "300", "400", "500", "1000", "2000", "3000", "4000", "5000", "10000", search_result_report_threshhold_limit};

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_MAX_ENTRIES_SEARCH_RESULT_REPORT);
        	values_row3[1] = isViewOnly ? escapeHtmlAttribute(search_result_report_threshhold) :
                         UtilBean.dropDown( context,
					    "search_result_report_threshhold",
                                            report_threshhold_values,
                                            report_threshhold_values,
                                            search_result_report_threshhold,
                                            "",
                                            false);
		specificTable.addRow( values_row3 );

		// Sort choice stores primary_key, display_attribute or no_sorting, with no_sorting as the
		// fallback.
		String sort_item_list_values[] = {"primary_key", "display_attribute", "no_sorting"};
		String sort_item_list_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_PRIMARY_KEY),
			context.getMessage(ResourceList.GENERAL_INFO_DISPLAY_ATTRIBUTE),
			context.getMessage(ResourceList.GENERAL_INFO_NO_SORTING)
		};

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_SORT_ITEM_LIST_BY);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(sort_item_list_by_default_str) : 
					UtilBean.dropDown(context, "sort_item_list_by_default", 
									sort_item_list_values, sort_item_list_labels, sort_item_list_by_default_str, "", false );
		specificTable.addRow( values_row3 );

		// Stores the literal strings No or Yes rather than booleans; the help text row below uses
		// the same pair.
		String use_one_item_list_values[] = {"No", "Yes"};
		String use_one_item_list_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_NO),
			context.getMessage(ResourceList.GENERAL_INFO_YES)
		};
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_USE_ITEM_LIST_SCREEN);

		values_row3[1] = isViewOnly ? escapeHtmlAttribute(use_one_item_list): 
					UtilBean.dropDown(context, 
					"use_one_item_list", 
					use_one_item_list_values, 
					use_one_item_list_labels, 
					use_one_item_list, 
					"", 
					false );
		specificTable.addRow( values_row3 );

		// Background sync choices come from getNumberDropDownValues(0, 25, 1), used as values and
		// labels; 1 is the fallback.
		def = UtilBean.getNumberDropDownValues(0, 25, 1);
		String[] dataentry_values = (String[]) def.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

		// These rows refill the two-cell values_row from the general table, which has already been
		// displayed, and add it to specificTable.
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_BACKGROUND);
        	values_row[1] = isViewOnly ? (dataentry_sync_threshold + "") :
                         UtilBean.dropDown( context,
                                            "dataentry_sync_threshold",
                                            dataentry_values,
                                            dataentry_values,
                                            dataentry_sync_threshold + "",
                                            "",
                                            false);
		specificTable.addRow( values_row );

 		// Save threshold choices run from 0 to 100, with 100 as the fallback.
 		String[] dataentry_save_values = new String[] {"0", "10", "25", "50", "75", "100"};
		
		values_row[0] = UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.toString(context);
        	values_row[1] = isViewOnly ? (dataentry_save_threshold + "") :
                         UtilBean.dropDown( context,
                                            "dataentry_save_threshold",
                                            dataentry_save_values,
                                            dataentry_save_values,
                                            dataentry_save_threshold + "",
                                            "",
                                            false);
		specificTable.addRow( values_row );

		// Stores First, Last or All; All is the fallback.
		String multivalued_display_values[] = {"First", "Last", "All"};
		String multivalued_display_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_FIRST_VALUE_ONLY).toString(),
			context.getMessage(ResourceList.GENERAL_INFO_LAST_VALUE_ONLY).toString(),
			context.getMessage(ResourceList.GENERAL_INFO_ALL_VALUES).toString()
		};
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_INITIAL_MULTIVALUE_DISPLAY);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(multivalued_attribute_display_str) : 
						UtilBean.dropDown(context, "multivalued_attribute_display", multivalued_display_values, 
						multivalued_display_labels, multivalued_attribute_display_str, "", false );

		specificTable.addRow( values_row3 );

		// Stores Expanded or Collapsed; the fallback is Collapsed.
		String grouped_display_values[] = {"Expanded", "Collapsed"};
		String grouped_display_labels[] = { 
			context.getMessage(ResourceList.GENERAL_INFO_EXPAND_ALL_GROUPS).toString(),
			context.getMessage(ResourceList.GENERAL_INFO_COLLAPSE_ALL_GROUPS).toString()
		};
	
		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_INITIAL_DISPLAY_OF_GROUP_ATTR).toString();
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(grouped_attribute_display_str) : 
						UtilBean.dropDown(context, "grouped_attribute_display", grouped_display_values, 
						grouped_display_labels, grouped_attribute_display_str, "", false );
				
		specificTable.addRow( values_row3 );

		String helptext_display_values[] = {"No", "Yes"};
		String helptext_display_labels[] = {
				context.getMessage(ResourceList.GENERAL_INFO_NO),
				context.getMessage(ResourceList.GENERAL_INFO_YES)
		};

		values_row3[0] = context.getMessage(ResourceList.GENERAL_INFO_HELP_TEXT);
		values_row3[1] = isViewOnly ? escapeHtmlAttribute(always_display_help_text_str) :
							UtilBean.dropDown(context, 
                                                        "always_display_help_text",
		                                           	helptext_display_values,
		                                        	helptext_display_labels,
		                                           	always_display_help_text_str,
		                                           	"",
		                                           false );

		specificTable.addRow( values_row3 );
				
		// The lock icon, unit browser and left-pane rows store "false" or "true" from a No/Yes
		// dropdown, matching how checkBoolean reads them back.
		String[] lock_icon_values = new String[] {"false", "true"};
		String[] lock_icon_labels = new String[] {
				context.getMessage(ResourceList.GENERAL_INFO_NO),
				context.getMessage(ResourceList.GENERAL_INFO_YES)
		};
		
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_LOCKED_ICON);
		values_row[1] = isViewOnly ? ("" + show_lock_icon_on_consoles) :
					 UtilBean.dropDown( context,
								 "show_lock_icon_on_consoles",
								 lock_icon_values,
								 lock_icon_labels,
			 	 					 "" + show_lock_icon_on_consoles,
			 	 					 "", 
                                            				 false
                                            				 );
		specificTable.addRow( values_row );
		
		String[] uom_browser_values = new String[] {"false", "true"};
		String[] uom_browser_labels = new String[] {
				context.getMessage(ResourceList.GENERAL_INFO_NO),
				context.getMessage(ResourceList.GENERAL_INFO_YES)
		};
		
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_UOM_BROWSER);
		values_row[1] = isViewOnly ? ("" + show_uom_browser) :
					 UtilBean.dropDown( context,
								 "show_uom_browser",
								 uom_browser_values,
								 uom_browser_labels,
			 	 					 "" + show_uom_browser,
			 	 					 "", 
                                            				 false
                                            				 );
		specificTable.addRow( values_row );
		
		String[] hide_left_nav_pane_values = new String[] {"false", "true"};
		String[] hide_left_nav_pane_labels = new String[] {
				context.getMessage(ResourceList.GENERAL_INFO_NO),
				context.getMessage(ResourceList.GENERAL_INFO_YES)
		};
		
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_HIDE_LEFT_NAV_PANE);
		values_row[1] = isViewOnly ? ("" + hide_left_nav_pane) :
					 UtilBean.dropDown( context,
								 "hide_left_nav_pane",
								 hide_left_nav_pane_values,
								 hide_left_nav_pane_labels,
			 	 					 "" + hide_left_nav_pane,
			 	 					 "", 
                                            				 false
                                            				 );
		specificTable.addRow( values_row );
		
		values_row[0] = context.getMessage(ResourceList.GENERAL_INFO_TRIGO_APPLICATION_START_PAGE);
		// The start page row offers the list from UtilBean.dropDownTrigoApplications; the view
		// shows the stored URL escaped.
		values_row[1] = isViewOnly ? escapeHtmlAttribute(trigo_applications_as_start_page_url) :
				UtilBean.dropDownTrigoApplications(context, "start_page_url", trigo_applications_as_start_page_url, true, "" );
		specificTable.addRow( values_row );

		// Display table
		out.println(specificTable.displayTable());
		out.println("<br>");		                  

		// the submit button is only shown when editing
		if (!isViewOnly) {
			// The commit button runs submit_user_settings_form and returns false, so the browser's
			// own form submission does not also fire.
			buttons.addButton( UtilBean.getSubmitButtonJS(context,
				context.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
				"onclick='submit_user_settings_form(); return false'",
				true, null));
		}
	
		// Closes the form that was opened only in edit mode.
		if(!isViewOnly){
			out.println("</form>");
		}

      // The submit script refers to the form and its checkboxes by name, so it works only in edit
      // mode, where they exist.
      _writeText(response, out, "\n\n<script language=\"JavaScript\">\n\n    function submit_user_settings_form()\n    {\n        var f = document.user_settings_form;\n\n        f.doit.value = 'submit_edit';\n\n        if (f.alert_email_notify_cbox.checked)\n            f.alert_email_notify.value = 'true';\n        else\n            f.alert_email_notify.value = 'false';\n\n        if (f.spec_display_type_cbox.checked)\n            f.spec_display_type.value = 'true';\n        else\n            f.spec_display_type.value = 'false';\n\n        if (f.attribute_display_type_cbox.checked)\n            f.attribute_display_type.value = 'true';\n        else\n            f.attribute_display_type.value = 'false';\n\n        if (f.spec_display_fancy_cbox.checked)\n            f.spec_display_fancy.value = 'true';\n        else\n            f.spec_display_fancy.value = 'false';\n\n        if (f.singleedit_render_attr_options_buttons_cbox.checked)\n            f.singleedit_render_attr_options_buttons.value = 'true';\n        else\n            f.singleedit_render_attr_options_buttons.value = 'false';\n\n        if (f.multiedit_sort_in_page_cbox.checked)\n            f.multiedit_sort_in_page.value = 'true';\n        else\n            f.multiedit_sort_in_page.value = 'false';\n\n        if (f.show_hierarchy_mappings_multi_edit_cbox.checked)\n            f.show_hierarchy_mappings_multi_edit.value = 'true';\n        else\n            f.show_hierarchy_mappings_multi_edit.value = 'false';\n\n        //ER649->alex\n        if (f.last_saved_category_tree_cbox.checked)\n            f.last_saved_category_tree.value = 'true';\n        else\n            f.last_saved_category_tree.value = 'false';\n\n        if (f.show_category_specs_multi_edit_cbox.checked)\n            f.show_category_specs_multi_edit.value = 'true';\n        else\n            f.show_category_specs_multi_edit.value = 'false';\n        //datePattern();\n        f.submit();\n    }\n</script>\n\n", _wl_block43Bytes);
  // The look's scroller receives the button list; the list is then printed again through its
  // toString.
  out.println(context.getGUIContext().getLook().getScroller(subMenu, buttons));
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      out.print(String.valueOf(buttons));
      _writeText(response, out, "\n\n", _wl_block2Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n\n\n<!-- start footer -->\n\n", _wl_block44Bytes);

	} // else from top level if statement

	// Body timing ends here, outside the invalid-context branch, so it closes on both paths.
	context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));
      _writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", _wl_block45Bytes);
      
		try{
			// The server time is added to sPerformance and recorded against this page; any failure
			// is only printed, so the footer still completes.
			timer.stop();
			out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
			AustinPerformance.update(subMenu, timer.getDiff());
		}catch( Throwable e ){
			e.printStackTrace();
		}
		
      _writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", _wl_block46Bytes);

// The look's bottom row is printed before the closing body and html tags.
out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));

      _writeText(response, out, "\n\n</body>\n</html>\n", _wl_block47Bytes);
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
 } catch( Throwable e ) { 

	// A failing body is replaced by a script that sends the top window to the static error page,
	// passing the user's stored locale as a parameter.
	String preferred_locale_string = StringUtils.checkString(
		context.getSecurityContext().getUserSettingValue(
		    UserSettingEnum.LOCALE_ENUM.db, 
                    "DEFAULT_INSTANCE"), "");
	String destinationPage = 
		"<script language=\"JavaScript\">\n"+
		"top.document.location.href = \""+
		Tools.getURL(context,
		ResourceList.PAGE_OBJ_STATIC_ERROR)+
		"?locale="+preferred_locale_string+"\"\n"+
			"</script>\n";

	    try{
			// Only exceptions other than AustinException are logged, under jsp.footer.
			if( !(e instanceof AustinException) ){

				Logger.getLogger(
					"jsp.footer").error(
					"Not an AustinException", e);
			}
		
			// show the stack trace instead when exceptions are configured visible
			if ("true".equals(Configuration.getValue(
				 "exception_visible", ""))
				&& context.isAustin()) {
				// The stack trace is captured into a character buffer and shown as an error block
				// in place of the redirect script.
				CharArrayWriter 
					charWriter = 
			    		new CharArrayWriter ( 1000 );
				PrintWriter pWriter = 
			    		new PrintWriter ( charWriter );
				e.printStackTrace(pWriter);
				destinationPage = 
			    		UtilBean.showError(context, 
			    		 charWriter.toString());
				pWriter.close();
			}

		} catch (Throwable t) {
		} finally {
		  	// Printed in the finally, so a failure while logging or capturing the trace still
		  	// leaves a destination in the output.
		  	out.println(destinationPage);
		}

	} finally {
	    	try{
			// Database cleanup runs before the perf log closes; the dump then runs in its own
			// transaction, which is committed, or rolled back on any failure, and cleanUp runs
			// once more in the inner finally.
			context.getDBContext().cleanUp();
	    	
			context.getPerfLog().end(
				"Page::" + context.getPageURL(subMenu));
		
			context.getDBContext().useTransaction();	
			// dump returns the profile id used in the popup link below.
			int profile_id = context.getPerfLog().dump();
				
			try {
				// Display profile info to target user
				if (context.getSessionContext().getFromSession("PERF_POPUP") != null &&
					perfPopup) {
					// When the session holds PERF_POPUP, a link to the profile analysis page for
					// this profile id is shown; perfPopup was set true at the top of the request.
					String perfPopupURL = Tools.getURL(context, 
						 ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
					String profile = UtilBean.getSubmitButtonJS(context,
						"<b><u> Page Profile </u></b>",
						"onClick=\"openTrigoPopupWin('" + perfPopupURL + "'); return false;\"", false, null);
					out.println(UtilBean.showResult(context,
						"Profile info for " + profile_id + " ready at " + profile));
				}
			} catch (Throwable t) {
				Logger.getLogger(
					"jsp.footer").error("Could not display popup", t);
			}
			context.getDBContext().commit();
		} catch(Throwable e){
			context.getDBContext().rollback();
			e.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback", e);
		} finally {
			context.getDBContext().cleanUp();
		}
		// Unregistered after the transaction work, whatever happened in the body.
		FuzaoThread.unregisterThread();
	}

	// After the finally, a forward requested through the GUI context is carried out: its
	// parameters become a query string, the stored URL is cleared so the next request does not
	// repeat it, and buffered output is discarded before forwarding.
	if( null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet() ) {
		StringBuffer sbQueryString = new StringBuffer("");
		HashMap queryParams = context.getGUIContext().getJSPForwardParams();
		if( null != queryParams && queryParams.size() > 0 ) {
			int qsIndex = 0;
			// The first pair is prefixed with "?" and the rest with "&", so {a=1, b=2} gives
			// ?a=1&b=2, in the map's iteration order; keys and values are appended as they are.
			for( Map.Entry queryParam : (Set<Map.Entry>) queryParams.entrySet() ) {
				String sKey = (String)queryParam.getKey();
				String sVal = (String)queryParam.getValue();
				if( qsIndex == 0 ) {
					sbQueryString.append("?"+sKey+"="+sVal+"");
				} else {
					sbQueryString.append("&"+sKey+"="+sVal+"");
				}
				qsIndex++;
			}
		}
		// The query string's UTF-8 bytes are turned back into a String one byte per character
		// using ISO8859-1, so each non-ASCII character becomes its UTF-8 byte sequence as Latin-1
		// characters; for example é becomes the two characters Ã and ©.
		String strForwardURL = context.getGUIContext().getJSPForwardURL()+new String(sbQueryString.toString().getBytes("UTF-8"), "ISO8859-1");
		context.getGUIContext().setJSPForwardURL( null );
		out.clear();
		pageContext.forward(strForwardURL);
		return;
	}

      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
      _writeText(response, out, "\n", _wl_block1Bytes);
 } catch( Throwable e ) {
	// SkipPageException is left alone; for anything else the writer stack is unwound, tags are
	// released and the container's page-exception handling runs.
	if( !(e instanceof SkipPageException) ) {
		// popBody returns the enclosing writer each time, until out is the saved base writer
		// again.
		for( ; out != null && out != savedOut; out = pageContext.popBody() ) {}
		_releaseTags( tag );
		pageContext.handlePageException( e );
	}
 }
}
}
