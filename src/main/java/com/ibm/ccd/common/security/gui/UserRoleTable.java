package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMap;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

/**
 * The role table of the user view: a checkbox role_stat per role of the company, checked for the
 * roles the user holds and disabled for a role the signed-in user may not give; for a stored user
 * whose roles the signed-in user may change, a button posts the form usr_info_form with doit
 * modify_user_roles.
 */
public class UserRoleTable
{
    /** "true" when the user of the last table holds a role, else "false"; "" before a table. */
    private String hasARole = "";

    /** The script modify_user_roles_form() of the save button. */
    public String getJS(AustinContext ctx)
    {
        return "<script language=\"JavaScript\">\n"
               + "function modify_user_roles_form()\n{\n"
               + "    var f = document.usr_info_form;\n"
               + "    f.doit.value = \"modify_user_roles\";\n"
               + "    f.submit();\n"
               + "    return true;\n}\n"
               + "</script>\n";
    }

    public String getHasARole()
    {
        return hasARole;
    }

    /** The table of the user userId (userName) for the page's action doit. */
    public String getHTML(HttpServletRequest request, AustinContext ctx, int subMenu, String doit, String doit2,
                          int userId, String userName)
    {
        boolean stored = GenSecScuUserTable.getById(ctx, userId) != null;
        HashSet held = new HashSet();
        GenSecUrmUserRoleMap[] maps = stored ? GenSecUrmUserRoleMapTable.getByUser(ctx, userId) : new GenSecUrmUserRoleMap[0];
        for (int i = 0; i < maps.length; i++)
        {
            held.add(new Integer(maps[i].getRoleId()));
        }
        hasARole = String.valueOf(!held.isEmpty());
        boolean editable = UserView.canChangeRoles(ctx, stored ? userId : -1) && !doit.equals("delete_user");
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.SECURITY_INFO_ROLES), 2,
                                        null, new String[] {"5%", "95%"});
        GenSecRolRole[] roles = GenSecRolRoleTable.getByCompanyOrderedName(ctx, ctx.getCompanyId());
        for (int i = 0; i < roles.length; i++)
        {
            table.addRow(new String[] {"<input type=checkbox name=role_stat value=" + roles[i].getRoleId()
                + (held.contains(new Integer(roles[i].getRoleId())) ? " checked" : "")
                + (editable && UserView.canGrantRole(ctx, roles[i].getRoleId()) ? "" : " disabled") + ">",
                StringUtils.escapeForHTML(roles[i].getRoleName())});
        }
        if (stored && editable)
        {
            table.addRow(new String[] {"", UtilBean.getSubmitButtonJS(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_SAVE_ROLES),
                "onclick='modify_user_roles_form(); return false'", true)});
        }
        return table.displayTable();
    }
}
