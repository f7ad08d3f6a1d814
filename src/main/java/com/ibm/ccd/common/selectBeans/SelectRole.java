/*
 * Carries the role step of a wizard: getSelectHTML lists the roles of the context's company in a
 * drop-down named sel_role, with the bean's role id preselected, and doSelect looks up the posted
 * id through the security context and copies that role's id and name into the RoleBean.
 * getSelectedHTML then shows the kept name escaped for HTML.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.RoleBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step choosing one of the company's roles (field sel_role), kept in a RoleBean.
 */
public class SelectRole implements ISelectBean {

    private final AustinContext ctx;
    private final RoleBean bean;

    /** The step for the role kept in bean. The flags (false for every caller) are not used. */
    public SelectRole(AustinContext ctx, RoleBean bean, boolean flag1, boolean flag2) {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.GENERAL_INFO_ROLE);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter("sel_role");
        // An absent field means this step's form was not posted, so nothing is checked or changed
        // and no message is returned.
        if (value == null) {
            return null;
        }
        // The posted text becomes an id, with -1 as the fallback passed to checkInt; a null role
        // gives the invalid-role message and leaves the bean's earlier role in place.
        GenSecRolRole role = ctx.getSecurityContext().getRoleInfo(StringUtils.checkInt(value, -1));
        if (role == null) {
            return ctx.getMessage(ResourceList.SECURITY_ERROR_INVALID_ROLE);
        }
        // Id and name come from the looked-up role, not from the request, so the shown name always
        // matches the stored id.
        bean.setRoleId(role.getRoleId());
        bean.setRoleName(role.getRoleName());
        return null;
    }

    public String getSelectHTML() {
        GenSecRolRole[] roles = GenSecRolRoleTable.getByCompany(ctx, ctx.getCompanyId());
        String[] values = new String[roles.length];
        String[] labels = new String[roles.length];
        for (int i = 0; i < roles.length; i++) {
            values[i] = String.valueOf(roles[i].getRoleId());
            labels[i] = roles[i].getRoleName();
        }
        // values and labels are parallel: entry i holds the id and the name of the same role.
        return UtilBean.dropDown(ctx, "sel_role", values, labels, String.valueOf(bean.getRoleId()), "");
    }

    public String getSelectedHTML() {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getRoleName()));
    }
}
