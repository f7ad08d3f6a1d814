package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecObtObjectType;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing the type of container (field sel_object_type), catalog or hierarchy,
 * kept in an ObjectTypeBean under its display name; with the default choice also the type -3,
 * which stands for every catalog and hierarchy.
 */
public class SelectObjectType implements ISelectBean {

    /** The type that stands for every catalog and hierarchy. */
    private static final int DEFAULT_FOR_CONTAINERS = -3;

    private final AustinContext ctx;
    private final ObjectTypeBean bean;
    private final ArrayList ids = new ArrayList();
    private final ArrayList labels = new ArrayList();

    /** The step for the type kept in bean; withDefault offers the type -3. The first flag (false for every caller) is not used. */
    public SelectObjectType(AustinContext ctx, ObjectTypeBean bean, boolean flag, boolean withDefault) {
        this.ctx = ctx;
        this.bean = bean;
        if (withDefault) {
            add(DEFAULT_FOR_CONTAINERS, ResourceList.GENERAL_INFO_DEFAULT_FOR_CATALOG_AND_HIERARCHY);
        }
        add(ObjectTypeInfo.Catalog, ResourceList.GENERAL_INFO_CATALOG);
        add(ObjectTypeInfo.Hierarchy, ResourceList.CATALOG_INFO_HIERARCHY);
    }

    private void add(int id, int label) {
        ids.add(String.valueOf(id));
        labels.add(ctx.getMessage(label));
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.GENERAL_INFO_TYPE);
    }

    public String doSelect(HttpServletRequest request) {
        int i = ids.indexOf(request.getParameter("sel_object_type"));
        if (i >= 0) {
            GenSecObtObjectType type = new GenSecObtObjectType();
            type.setId(Integer.parseInt((String) ids.get(i)));
            type.setName((String) labels.get(i));
            bean.setBean(type);
        }
        return null;
    }

    public String getSelectHTML() {
        return UtilBean.dropDown(ctx, "sel_object_type", (String[]) ids.toArray(new String[ids.size()]),
                                 (String[]) labels.toArray(new String[labels.size()]), String.valueOf(bean.getBean().getId()), "");
    }

    public String getSelectedHTML() {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getBean().getName()));
    }
}
