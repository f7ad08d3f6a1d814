/*
 * The company's access control groups fill a drop-down, preselecting the group already in the bean
 * or, before any choice, the security context's default group. doSelect reloads the posted id from
 * the group table and keeps the group only when it belongs to the current company. Database
 * failures are rethrown unchecked instead of being returned as step errors.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.ObjectGroupBean;
import com.ibm.ccd.common.austinBeans.ObjectTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;

import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the access control group of a new object (of the kind in an
 * ObjectTypeBean) is chosen among the company's groups; the group is kept in an ObjectGroupBean.
 */
public class SelectObjectGroup implements ISelectBean {

    private static final String FIELD = "sel_object_group";

    private final AustinContext ctx;
    private final ObjectGroupBean bean;
    private final ObjectTypeBean typeBean;

    public SelectObjectGroup(AustinContext ctx, ObjectGroupBean bean, ObjectTypeBean typeBean) {
        this.ctx = ctx;
        this.bean = bean;
        this.typeBean = typeBean;
    }

    public String getTitle() {
        // Example: a type named "Catalog" gives "Access control group of the catalog"; a type with
        // no name gives the bare title.
        return "Access control group" + (typeBean.getBean().getName() == null ? "" : " of the " + typeBean.getBean().getName().toLowerCase());
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        // A missing field means this step was not posted, so the bean is left as it is.
        if (value == null) {
            return null;
        }
        try {
            // A value that is not a number becomes -1 before the lookup.
            GenSecObgObjectGroup group = GenSecObgObjectGroupTable.getById(ctx, StringUtils.checkInt(value, -1));
            // The company check refuses a group id that exists but belongs to another company, as
            // well as an id that matches no group.
            if (group == null || group.getCompanyId() != ctx.getCompanyId()) {
                return "Please choose an access control group.";
            }
            bean.setBean(group);
            return null;
        } catch (SQLException e) {
            // The SQLException is kept as the cause so its stack trace is not lost.
            throw new RuntimeException("Cannot read the access control group: " + e.getMessage(), e);
        }
    }

    public String getSelectHTML() {
        try {
            int defaultId = ctx.getSecurityContext().getDefaultObjectGroupId();
            GenSecObgObjectGroup[] groups = GenSecObgObjectGroupTable.getByCompanyId(ctx, ctx.getCompanyId());
            String[] ids = new String[groups.length];
            String[] names = new String[groups.length];
            for (int i = 0; i < groups.length; i++) {
                ids[i] = String.valueOf(groups[i].getId());
                names[i] = groups[i].getName();
            }
            // Before any group is chosen the default group's id is preselected.
            String selected = String.valueOf(bean.getBean() == null ? defaultId : bean.getBean().getId());
            return UtilBean.dropDown(ctx, FIELD, ids, names, selected, null) + " ";
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the access control groups: " + e.getMessage(), e);
        }
    }

    public String getSelectedHTML() {
        // Nothing is shown until a group has been chosen.
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(bean.getBean().getName());
    }
}
