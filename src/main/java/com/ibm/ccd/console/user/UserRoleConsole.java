package com.ibm.ccd.console.user;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The users holding a role (role_id, role_name: parameters, else the request's attributes), on
 * the page of the users for a role. Its table form posts to the role controller, which enables,
 * disables or views the users checked, or takes the role from them (delete_users_for_role).
 */
public class UserRoleConsole extends UserListConsole
{
    private final int roleId;
    private final String roleName;

    public UserRoleConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu);
        int id = Checks.checkRoleId(request.getParameter("role_id"));
        roleId = Checks.isRoleIdValid(id) ? id : Checks.checkRoleId((String) request.getAttribute("role_id"));
        roleName = StringUtils.checkString(request.getParameter("role_name"),
                                           StringUtils.checkString((String) request.getAttribute("role_name")));
    }

    public int getRoleId()
    {
        return roleId;
    }

    public String getRoleName()
    {
        return roleName;
    }

    protected GenSecScuUser[] getUsers()
    {
        GenSecScuUser[] all = GenSecScuUserTable.getByRoleOrderedUsername(ctx, roleId);
        ArrayList users = new ArrayList();
        for (int i = 0; i < all.length; i++)
        {
            if (all[i].getCompanyId() == ctx.getCompanyId())
            {
                users.add(all[i]);
            }
        }
        return (GenSecScuUser[]) users.toArray(new GenSecScuUser[users.size()]);
    }

    protected int getFormAction()
    {
        return ResourceList.PAGE_OBJ_ADM_ROLE_CONTROLLER;
    }

    protected String getHeader()
    {
        return "";
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.GENERAL_INFO_USERS_FOR_ROLE) + ": " + StringUtils.escapeForHTML(roleName);
    }

    public String getBackLinkParameters()
    {
        return super.getBackLinkParameters() + "<input type=hidden name=role_id value='" + roleId + "'>"
               + "<input type=hidden name=role_name value=\"" + StringUtils.escapeForHTML(roleName) + "\">";
    }

    /** Enable, disable and remove the role from the users checked. */
    public ButtonList getButtons()
    {
        ButtonList buttons = super.getButtons();
        buttons.addButton(button(ResourceList.SECURITY_INFO_REMOVE_ROLE, "users_action(\"delete_users_for_role\")"));
        return buttons;
    }

    /** The reload form of the page, with the role. */
    public void displayReloadForm() throws java.io.IOException
    {
        startReloadForm();
        out.println("<input type=hidden name=role_id value='" + roleId + "'>");
        out.println("<input type=hidden name=role_name value=\"" + StringUtils.escapeForHTML(roleName) + "\">");
        endReloadForm();
    }
}
