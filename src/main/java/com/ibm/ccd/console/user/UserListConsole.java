package com.ibm.ccd.console.user;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.console.common.BasicConsole;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * A console listing users: a table with a checkbox user_chkbox ("id#user name") per user, the
 * user name opening the user (the page's form view_user_form, doit view_user), the names, e-mail
 * and status. Its table form user_console_form posts to the page of getFormAction with the doit
 * the buttons set (enable_users, disable_users and the console's own); the page writes the
 * form's hidden fields. The result of the last action (request attribute showMessage) shows first.
 */
public abstract class UserListConsole extends BasicConsole
{
    protected final int organizationTreeId;
    protected final int organizationId;

    protected UserListConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu, "user_console_form");
        this.organizationTreeId = Checks.checkCategoryTreeId(request.getParameter("organization_tree_id"));
        this.organizationId = Checks.checkCategoryId(request.getParameter("organization_id"));
    }

    /** The users listed, of the signed-in user's company. */
    protected abstract GenSecScuUser[] getUsers();

    /** The page the table form posts to. */
    protected abstract int getFormAction();

    /** What the console shows above its table (HTML). */
    protected abstract String getHeader();

    public int getOrganizationTreeId()
    {
        return organizationTreeId;
    }

    public int getOrganizationId()
    {
        return organizationId;
    }

    public void display() throws IOException
    {
        out.println(StringUtils.checkString((String) request.getAttribute("showMessage")));
        out.println(getHeader());
        String[] headers = {UtilBean.getAllCheckBox("", "user_chkbox"), ctx.getMessage(ResourceList.GENERAL_INFO_USER_NAME),
            ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME), ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME),
            ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL), ctx.getMessage(ResourceList.GENERAL_INFO_STATUS)};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SECURITY_INFO_NO_USERS));
        GenSecScuUser[] users = getUsers();
        for (int i = 0; i < users.length; i++)
        {
            String name = StringUtils.escapeForHTML(users[i].getUsername());
            String jsName = StringUtils.escapeForHTML(StringUtils.escapeForJS(users[i].getUsername()));
            table.addRow(new String[] {
                "<input type=checkbox name=user_chkbox value=\"" + users[i].getUserId() + "#" + name + "\">",
                "<a href='#' onclick='view_user(\"" + users[i].getUserId() + "\", \"" + jsName + "\"); return false'>" + name + "</a>",
                StringUtils.escapeForHTML(users[i].getFirstName()), StringUtils.escapeForHTML(users[i].getLastName()),
                StringUtils.escapeForHTML(users[i].getUserEmail()),
                ctx.getMessage(users[i].isEnabled() ? ResourceList.GENERAL_INFO_ENABLED : ResourceList.SECURITY_INFO_DISABLED)});
        }
        totalRows = users.length;
        out.println(table.displayTable());
    }

    public String getBackLinkParameters()
    {
        return "<input type=hidden name=organization_tree_id value='" + organizationTreeId + "'>"
               + "<input type=hidden name=organization_id value='" + organizationId + "'>";
    }

    /** The buttons that enable and disable the checked users. */
    public ButtonList getButtons()
    {
        ButtonList buttons = new ButtonList();
        buttons.addButton(button(ResourceList.SECURITY_INFO_ENABLE, "users_action(\"enable_users\")"));
        buttons.addButton(button(ResourceList.SECURITY_INFO_DISABLE, "users_action(\"disable_users\")"));
        return buttons;
    }

    protected String button(int label, String script)
    {
        return UtilBean.getSubmitButtonJS(ctx, ctx.getImage(label), "onclick='" + script + "; return false'", true);
    }

    /** The scripts of the table and the buttons: view_user(id, name) and users_action(doit). */
    public String getJS()
    {
        return "<script language=\"JavaScript\">\n"
               + "function view_user(id, name)\n{\n"
               + "    var f = document.view_user_form;\n"
               + "    f.doit.value = \"view_user\";\n"
               + "    f.userIDField.value = id;\n"
               + "    f.userNameField.value = name;\n"
               + "    f.submit();\n}\n"
               + "function users_action(doit)\n{\n"
               + "    var f = document.user_console_form;\n"
               + "    f.doit.value = doit;\n"
               + "    f.submit();\n}\n"
               + "</script>\n";
    }
}
