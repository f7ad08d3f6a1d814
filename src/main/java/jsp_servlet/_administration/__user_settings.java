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

/**
 * Compiled page for /administration/user_settings.jsp.
 */
public final class __user_settings extends JspBase implements StaleIndicator {
    // cleared when the page text cannot be pre-encoded as ISO-8859-1
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * The value written after this block and before _wl_block32 lands inside a single-quoted
     * JavaScript string. The same holds for the two values around _wl_block33. Those values must
     * not contain an unescaped quote or a line break.
     */
    private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = \'";
    private static final byte[] _wl_block31Bytes = _getBytes(_wl_block31);

    private static final String _wl_block32 = "\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'";
    private static final byte[] _wl_block32Bytes = _getBytes(_wl_block32);

    private static final String _wl_block33 = "\', \'";
    private static final byte[] _wl_block33Bytes = _getBytes(_wl_block33);

    private static final String _wl_block34 = "\');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes(_wl_block34);

    /**
     * The value written after this block ends up inside a double-quoted string that is assigned to
     * innerHTML. It is parsed as markup.
     */
    private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes(_wl_block35);

    private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes(_wl_block36);

    private static final String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes(_wl_block37);

    private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes(_wl_block38);

    /**
     * The value written after this block is emitted bare as a JavaScript expression, as is the one
     * after _wl_block40. It must be a literal such as true or false.
     */
    private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes(_wl_block39);

    private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes(_wl_block40);

    private static final String _wl_block41 = ";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes(_wl_block41);

    /**
     * closeElse compares with '1' and showElse with 1. Loose equality makes both match a string or
     * a number argument.
     */
    private static final String _wl_block42 = "\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<!-- i18n_end -->\n\n<script language=\'JavaScript\' src=\"/js/perSelectListPlay.js\"></script>\n<script language=\"JavaScript\">\n    function closeElse(a) {\n        with (document.user_settings_form) {\n            if (a == \'1\') {\n                lgk.style.display = \'none\';\n            }\n        }\n    }\n    function showElse(a) {\n        with (document.user_settings_form) {\n            if (a == 1) {\n                lgk.style.display = \'inline\';\n            } else {\n                lgk.style.display = \'none\';\n            }\n        }\n    }\n\n</script>\n";
    private static final byte[] _wl_block42Bytes = _getBytes(_wl_block42);

    /**
     * Unchecked checkboxes are not submitted at all, so each *_cbox is copied into its hidden
     * field as the string 'true' or 'false'. Every checkbox added here needs both form elements,
     * or submit throws in the browser.
     */
    private static final String _wl_block43 = "\n\n<script language=\"JavaScript\">\n\n    function submit_user_settings_form()\n    {\n        var f = document.user_settings_form;\n\n        f.doit.value = \'submit_edit\';\n\n        if (f.alert_email_notify_cbox.checked)\n            f.alert_email_notify.value = \'true\';\n        else\n            f.alert_email_notify.value = \'false\';\n\n        if (f.spec_display_type_cbox.checked)\n            f.spec_display_type.value = \'true\';\n        else\n            f.spec_display_type.value = \'false\';\n\n        if (f.attribute_display_type_cbox.checked)\n            f.attribute_display_type.value = \'true\';\n        else\n            f.attribute_display_type.value = \'false\';\n\n        if (f.spec_display_fancy_cbox.checked)\n            f.spec_display_fancy.value = \'true\';\n        else\n            f.spec_display_fancy.value = \'false\';\n\n        if (f.singleedit_render_attr_options_buttons_cbox.checked)\n            f.singleedit_render_attr_options_buttons.value = \'true\';\n        else\n            f.singleedit_render_attr_options_buttons.value = \'false\';\n\n        if (f.multiedit_sort_in_page_cbox.checked)\n            f.multiedit_sort_in_page.value = \'true\';\n        else\n            f.multiedit_sort_in_page.value = \'false\';\n\n        if (f.show_hierarchy_mappings_multi_edit_cbox.checked)\n            f.show_hierarchy_mappings_multi_edit.value = \'true\';\n        else\n            f.show_hierarchy_mappings_multi_edit.value = \'false\';\n\n        //ER649->devuser\n        if (f.last_saved_category_tree_cbox.checked)\n            f.last_saved_category_tree.value = \'true\';\n        else\n            f.last_saved_category_tree.value = \'false\';\n\n        if (f.show_category_specs_multi_edit_cbox.checked)\n            f.show_category_specs_multi_edit.value = \'true\';\n        else\n            f.show_category_specs_multi_edit.value = \'false\';\n        //datePattern();\n        f.submit();\n    }\n</script>\n\n";
    private static final byte[] _wl_block43Bytes = _getBytes(_wl_block43);

    private static final String _wl_block44 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block44Bytes = _getBytes(_wl_block44);

    /**
     * This reads initialTime, which must already be declared by earlier script on the page.
     */
    private static final String _wl_block45 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block45Bytes = _getBytes(_wl_block45);

    private static final String _wl_block46 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block46Bytes = _getBytes(_wl_block46);

    private static final String _wl_block47 = "\n\n</body>\n</html>\n";
    private static final byte[] _wl_block47Bytes = _getBytes(_wl_block47);

    boolean isSelectFormat(java.lang.String format, java.lang.String[] format_options) {
        boolean result = false;

        for (int i = 0; i < format_options.length; i++) {
            // Both sides are trimmed before comparing. A null format or a null option throws
            // NullPointerException.
            if (format_options[i].trim().equals(format.trim())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns the chosen format, "" when no choice matched, or null when the custom pattern fails
     * validation. Callers must tell "" and null apart.
     */
    java.lang.String getDateFormSelectorValue(AustinContext ctx, HttpServletRequest request, java.lang.String type) {
        java.lang.String result = "";

        // Parameter names follow the pattern "date" + type + "_choice". For type "input" that is
        // "dateinput_choice", plus "input_user_select_format" and "input_user_specific_format".
        // These must match the names generated in setDateFormSelectorValue.
        java.lang.String date_choice = StringUtils.checkString(request.getParameter("date" + type + "_choice"), "");

        // A missing or unrecognised choice leaves the result as the empty string. Any type other
        // than "input" gets the output default.
        if (date_choice.equals("default_checked")) {
            result = type.equals("input") ? ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_INPUT_FORMAT).toString() : ctx.getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_OUTPUT_FORMAT).toString();
        } else if (date_choice.equals("user_select_checked")) {
            result = StringUtils.checkString(request.getParameter(type + "_user_select_format"), "");
        } else if (date_choice.equals("user_specific_checked")) {
            result = StringUtils.checkString(request.getParameter(type + "_user_specific_format"), "");
            // an invalid custom pattern yields null
            if (!ctx.getDateContext().checkDatePattern(result)) {
                result = null;
            }
        }

        return result;
    }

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
        // Appending "" turns each message into a String. A null message becomes the text "null".
        java.lang.String[] calendars = { ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION1) +
                                        "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION2) +
                                            "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION3) +
                                                "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION4) +
                                                    "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION5) +
                                                        "", ctx.getMessage(ResourceList.GENERAL_INFO_DATE_FORMAT_OPTION6) + "" };
        boolean is_default = false;

        // Any type other than "input" is treated as output.
        if (type.equals("input")) {
            // The default is matched exactly, while isSelectFormat trims both sides. " x" can
            // therefore miss the default and still hit a list option.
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

        // Exactly one of the three radios is checked. Default wins over a listed option, and a
        // listed option wins over a custom pattern.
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
            // The options serve as both labels and values, so the submitted value is the option
            // text that isSelectFormat later compares against.
            date_user_select_format =
                    UtilBean.dropDown(ctx, (type + "_user_select_format"), calendars, calendars, "",
                                      "", false);

        } else {
            date_default_checked =
                    new RadioInputCtrl(ctx, "date" + type + "_choice", "default_checked", false);
            // A format that is neither the default nor a listed option falls through to the custom
            // field, which is prefilled with it.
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

    static int subMenu = ResourceList.PAGE_OBJ_USER_SETTINGS;

    static final java.lang.String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/user_settings.jsp#1 $";

    static final java.lang.String cvsTagName = "$Name:  $";

    /**
     * True only when the configured value is exactly "true", compared case-sensitively.
     */
    private static final boolean DISPLAY_LOADING_SCREEN = StringUtils.checkString(Configuration.getValue("display_loading_screen"), "false").equals("true") ? true : false;

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    private static void _releaseTags(JspTag rootTag) {
        JspTag curTag = rootTag;
        while (curTag != null) {
            if (curTag instanceof Tag) {
                Tag tmpTag = (Tag) curTag;
                // The parent is read before release(), so the walk still reaches the ancestors
                // whatever release() does to this tag's state.
                curTag = ((Tag) curTag).getParent();
                try {
                    // Each failure is swallowed so that the remaining ancestors are still
                    // released.
                    tmpTag.release();
                } catch (Exception n) {
                    // release failures are ignored
                }
            } else {
                // Simple tags have no release(). They are only stepped over on the way to the
                // root.
                curTag = ((SimpleTag) curTag).getParent();
            }
        }
    }

    public boolean _isStale() {
        // This only works when the servlet context also implements StaleChecker.
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    public static boolean _staticIsStale(StaleChecker checker) {
        // Checks the page and every included fragment against the recorded time and server
        // version. The first stale one returns true, and the rest are not checked.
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

    private static void _writeText(ServletResponse response, JspWriter out, java.lang.String s, byte[] bytes) throws IOException {
        // The pre-encoded bytes are Latin-1. They may go straight to the ByteWriter only while the
        // response charset is one of the names _hasEncodingChanged accepts. Otherwise the writer
        // must encode the string itself. The cast needs out to be a ByteWriter.
        if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response)) {
            out.print(s);
        } else {
            ((ByteWriter) out).write(bytes, s);
        }
    }

    private static boolean _hasEncodingChanged(ServletResponse response) {
        String responseEncoding = response.getCharacterEncoding();

        // Returns false only for these four encoding names. Any other value, including a null
        // encoding, returns true and forces the string path in _writeText.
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

    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // The flag is static and shared, so one failed encoding switches every block of this
            // page to out.print for good. It also keeps _writeText from ever passing these null
            // byte arrays to the ByteWriter. This works only because the flag is declared and set
            // to true above the _wlBytes fields. If it were declared after them, its initializer
            // would run later and reset it to true.
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }
}
