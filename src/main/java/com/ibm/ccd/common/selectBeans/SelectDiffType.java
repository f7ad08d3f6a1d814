package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.DiffTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DiffTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the kinds of differences are chosen in the select difference type popup
 * (/ccd_content/select_diff_type.jsp), which hands them back through postRes: their db names
 * joined (field diff_type_ids, kept in a DiffTypeBean) and their labels (field diff_type_names).
 */
public class SelectDiffType implements ISelectBean {

    private final AustinContext ctx;
    private final DiffTypeBean bean;

    /** The flag (true for every caller) is not used. */
    public SelectDiffType(AustinContext ctx, DiffTypeBean bean, boolean flag) {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle() {
        return "Kinds of differences";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter("diff_type_ids");
        if (value == null) {
            return null;
        }
        if (value.trim().length() == 0) {
            return "Please choose at least one kind of difference.";
        }
        bean.diff_type_ids = value.trim();
        return null;
    }

    public String getSelectHTML() {
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_DIFF_TYPE);
        return "<input type=hidden name=diff_type_ids value=\"" + StringUtils.escapeForHTML(bean.diff_type_ids) + "\">"
                + "<input type=text readonly size=40 name=diff_type_names value=\"" + getSelectedHTML() + "\"> "
                + "<a href='#' onclick=\"diffTypeWindow = openTrigoPopupWin('" + url + "'); return false;\">Choose</a>\n"
                + "<script language='JavaScript'>\nvar diffTypeWindow = null;\n"
                + "function postRes(ids, names)\n{\n"
                + "    document.getElementsByName('diff_type_ids')[0].value = ids;\n"
                + "    document.getElementsByName('diff_type_names')[0].value = names;\n"
                + "    if (diffTypeWindow != null && !diffTypeWindow.closed) diffTypeWindow.close();\n}\n</script>\n";
    }

    /** The labels of the kinds chosen, joined by commas. */
    public String getSelectedHTML() {
        String ids = StringUtils.checkString(bean.diff_type_ids);
        StringBuffer names = new StringBuffer();
        for (int i = 0; DiffTypeEnum.getEnumFromIntValue(i) != null; i++) {
            DiffTypeEnum type = DiffTypeEnum.getEnumFromIntValue(i);
            if (ids.indexOf(type.db) >= 0) {
                names.append(names.length() == 0 ? "" : ", ").append(type.toString(ctx));
            }
        }
        return StringUtils.escapeForHTML(names.toString());
    }
}
