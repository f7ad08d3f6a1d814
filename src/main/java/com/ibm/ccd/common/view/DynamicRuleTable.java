package com.ibm.ccd.common.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DynamicRuleTypeEnum;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.EditorPaneCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

/**
 * The editor of a rule or expression script: the script's text area, the attributes it may
 * refer to (those of a catalog's spec, and of a spec), each a link that writes its reference
 * into the script, the variable the script's result goes to, and the editor's buttons.
 */
public class DynamicRuleTable {

    /**
     * The editor of the script value in the text area fieldName (rows lines high, a control of
     * form). The attributes of ctg's spec are referred to by ctgPattern, those of spec by
     * specPattern, each with #s standing for the attribute's path (HTML, as the patterns are
     * written). resultName (HTML), when not empty, is where the script's result goes. Read-only,
     * the text cannot be changed and no reference is offered.
     */
    public static StringBuffer getHTML(AustinContext ctx, Form form, HttpServletRequest request, String fieldName, int rows,
                                       ICatalog ctg, String ctgPattern, ISpec spec, String specPattern,
                                       DynamicRuleTypeEnum type, String value, String resultName, boolean readOnly,
                                       ButtonList buttons) {
        EditorPaneCtrl pane = new EditorPaneCtrl(ctx, fieldName, value);
        pane.setRows(rows);
        pane.setDisabled(readOnly);
        form.addCtrl(pane);
        StringBuffer sb = new StringBuffer("<table border=0 cellspacing=0 cellpadding=3 width='100%'><tr valign=top><td width='70%'>");
        sb.append(pane);
        if (!StringUtils.isEmpty(resultName)) {
            sb.append("<br>").append(type.toString(ctx)).append(": <code>").append(resultName).append("</code>");
        }
        sb.append("</td><td>");
        if (!readOnly) {
            ISpec ctgSpec = ctg == null ? null : ctg.getSpec();
            appendReferences(sb, form, fieldName, ctgSpec, ctgPattern);
            if (spec != null && (ctgSpec == null || ctgSpec.getId() != spec.getId())) {
                appendReferences(sb, form, fieldName, spec, specPattern);
            }
        }
        sb.append("</td></tr></table>\n").append(buttons.display());
        return sb;
    }

    /** A link for each attribute of the spec, by path, that adds its reference to the script. */
    private static void appendReferences(StringBuffer sb, Form form, String fieldName, ISpec spec, String pattern) {
        if (spec == null) {
            return;
        }
        ArrayList paths = new ArrayList(spec.getPathMap().keySet());
        Collections.sort(paths);
        sb.append("<b>").append(StringUtils.escapeForHTML(spec.getName())).append("</b><br>\n");
        for (int i = 0; i < paths.size(); i++) {
            String path = (String) paths.get(i);
            if (path.indexOf('/') < 0) {
                continue;
            }
            String reference = StringUtils.replaceString(pattern, "#s", StringUtils.escapeForHTML(StringUtils.escapeForJS(path)));
            sb.append("<a href='#' onclick=\"document.forms['").append(form.getName()).append("'].").append(fieldName)
              .append(".value += '").append(reference).append("'; return false;\">")
              .append(StringUtils.escapeForHTML(path.substring(path.indexOf('/') + 1))).append("</a><br>\n");
        }
    }
}
