/*
 * Lets the user pick a hierarchy type: CategoryTreeTypeEnum renders the sel_tree_type drop-down
 * with the StringBean's name preselected, and doSelect stores the posted value as that name only
 * when the enum knows it as a db name. getSelectedHTML maps the kept name back to the escaped
 * localized label, or an empty string.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the type of a new hierarchy is chosen (a CategoryTreeTypeEnum, kept
 * by its db name in a StringBean).
 */
public class SelectTreeType implements ISelectBean {

    private static final String FIELD = "sel_tree_type";

    private final AustinContext ctx;
    private final StringBean bean;

    public SelectTreeType(AustinContext ctx, StringBean bean) {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle() {
        return "Hierarchy type";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        // An unknown value yields the prompt and leaves the bean's earlier type unchanged.
        if (CategoryTreeTypeEnum.getEnumFromDbName(value) == null) {
            return "Please choose the hierarchy type.";
        }
        bean.setName(value);
        return null;
    }

    public String getSelectHTML() {
        return CategoryTreeTypeEnum.getDropDown(ctx, FIELD, bean.getName()) + " ";
    }

    public String getSelectedHTML() {
        CategoryTreeTypeEnum type = CategoryTreeTypeEnum.getEnumFromDbName(bean.getName());
        return type == null ? "" : StringUtils.escapeForHTML(type.toString(ctx));
    }
}
