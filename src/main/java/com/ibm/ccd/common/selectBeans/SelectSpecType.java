/*
 * Offers the types of SpecTypeEnum in a drop-down named sel_spec_type, with db names as values and
 * localized labels as text, and stores the posted db name in the SpecTypeBean. getSelectedHTML
 * turns the stored db name back into the enum's localized label, or an empty string when no
 * constant matches.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.SpecTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

/**
 * The step of the new-spec wizard in which the spec's type is chosen.
 */
public class SelectSpecType implements ISelectBean {

    private static final String FIELD = "sel_spec_type";

    private final AustinContext ctx;
    private final SpecTypeBean bean;

    public SelectSpecType(AustinContext ctx, SpecTypeBean bean) {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_TYPE);
    }

    public String doSelect(HttpServletRequest request) {
        String type = request.getParameter(FIELD);
        if (type == null) {
            return null;
        }
        // Only a db name SpecTypeEnum knows is kept; any other value yields the no-type message
        // and leaves the bean's type unchanged.
        if (SpecTypeEnum.getEnumFromDbName(type) == null) {
            return ctx.getMessage(ResourceList.CATEGORY_INFO_NO_TYPE_SPECIFIED);
        }
        bean.setSpecType(type);
        return null;
    }

    public String getSelectHTML() {
        return UtilBean.dropDown(ctx, FIELD, SpecTypeEnum.getDbNames(), SpecTypeEnum.getLabels(ctx), bean.getSpecType(), null) + " ";
    }

    public String getSelectedHTML() {
        SpecTypeEnum type = SpecTypeEnum.getEnumFromDbName(bean.getSpecType());
        return type == null ? "" : type.toString(ctx);
    }
}
