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
 * A wizard step choosing an object type (field sel_object_type), kept in an ObjectTypeBean under
 * its display name: a type of container, catalog or hierarchy, with the default choice also the
 * type -3, which stands for every catalog and hierarchy; or any type of the objects that belong to
 * an access control group.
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

    /** The step for the type kept in bean among the types whose objects belong to an access control group. */
    public SelectObjectType(AustinContext ctx, ObjectTypeBean bean) {
        this(ctx, bean, false, false);
        add(ObjectTypeInfo.Selection, ResourceList.SECURITY_INFO_OBJECT_TYPE_SELECTION);
        add(ObjectTypeInfo.DocStore, ResourceList.SECURITY_INFO_OBJECT_TYPE_DOCSTORE);
        add(ObjectTypeInfo.Workflow, ResourceList.SECURITY_INFO_OBJECT_TYPE_WORKFLOW);
        add(ObjectTypeInfo.CollaborationArea, ResourceList.SECURITY_INFO_OBJECT_TYPE_COLLABORATIONAREA);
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
