/*
 * Lists each role of the signed-in company in a five-column table and writes the scripts that turn
 * clicks into posts of the page's forms. display reads the roles by company and, for each role,
 * counts its user mappings. The role id and HTML-escaped name go both into the checkbox value and
 * into the link script arguments. The checkbox name role_chkbox and the form name
 * role_console_form tie the rows to role_action, which gathers the checked values and posts them
 * through view_role_form, so display, getJS and getButtons must keep these names in step.
 */
package com.ibm.ccd.console.role;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.console.common.BasicConsole;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The roles of the company on the roles page: a checkbox role_chkbox ("id#name") for each role,
 * its name opening it, its description, its users and its custom tools. The page's forms do the
 * work: view_role_form opens a role on the role page (doit view_role, edit_role, new_role,
 * delete_role for one role checked, delete_roles with the checked roles joined by "|"),
 * display_users_for_role_form lists a role's users and custom_tools_map_form its custom tools.
 */
public class RoleConsole extends BasicConsole
{
    public RoleConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        // role_console_form is the table form's name, and role_action in getJS finds the
        // checkboxes through document.role_console_form, so the two must match.
        super(ctx, request, out, subMenu, "role_console_form");
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.SECURITY_INFO_ROLES);
    }

    public void display() throws IOException
    {
        // The first header is a select-all checkbox bound to role_chkbox, the name each row's
        // checkbox uses.
        String[] headers = {UtilBean.getAllCheckBox("", "role_chkbox"), ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LABEL),
            ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_DESC_LABEL), ctx.getMessage(ResourceList.GENERAL_INFO_USERS),
            ctx.getMessage(ResourceList.SECURITY_INFO_CUSTOM_TOOLS)};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SECURITY_INFO_NO_ROLES));
        GenSecRolRole[] roles = GenSecRolRoleTable.getByCompany(ctx, ctx.getCompanyId());
        for (int i = 0; i < roles.length; i++)
        {
            String name = StringUtils.escapeForHTML(roles[i].getRoleName());
            // The name is escaped for JavaScript and then for HTML, because it sits in a quoted
            // script string inside an onclick attribute, and the browser undoes the HTML escaping
            // before the script runs; role 7 named Admin gives the arguments "7", "Admin".
            String args = "\"" + roles[i].getRoleId() + "\", \"" + StringUtils.escapeForHTML(StringUtils.escapeForJS(roles[i].getRoleName())) + "\"";
            // The Users cell is the number of user-role mapping rows for the role; with no rows it
            // shows 0, still as a link.
            int users = GenSecUrmUserRoleMapTable.getByRole(ctx, roles[i].getRoleId()).length;
            // The checkbox value is id#name, such as 7#Admin, which role_action splits on # for
            // edit_role; the name in it is HTML-escaped.
            table.addRow(new String[] {
                "<input type=checkbox name=role_chkbox value=\"" + roles[i].getRoleId() + "#" + name + "\">",
                "<a href='#' onclick='view_role(" + args + "); return false'>" + name + "</a>",
                StringUtils.escapeForHTML(StringUtils.checkString(roles[i].getRoleDesc())),
                "<a href='#' onclick='display_users_for_role(" + args + "); return false'>" + users + "</a>",
                "<a href='#' onclick='custom_tools_map(" + args + "); return false'>"
                    + ctx.getMessage(ResourceList.SECURITY_INFO_CUSTOM_TOOLS) + "</a>"});
        }
        // Set to the number of roles read, one row each.
        totalRows = roles.length;
        out.println(table.displayTable());
    }

    /** New, edit and delete, for those who may change roles. */
    public ButtonList getButtons()
    {
        ButtonList buttons = new ButtonList();
        // Without the modify-roles access the list stays empty, so no new, edit or delete button
        // shows.
        if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access))
        {
            buttons.addButton(button(ResourceList.COMMON_IMAGE_NEW_BUTTON, "role_action(\"new_role\")"));
            buttons.addButton(button(ResourceList.COMMON_IMAGE_EDIT_BUTTON, "role_action(\"edit_role\")"));
            buttons.addButton(button(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "role_action(\"delete_roles\")"));
        }
        return buttons;
    }

    /**
     * Wraps the script in an onclick that returns false, so the button runs the script instead of
     * submitting a form by itself.
     */
    private String button(int image, String script)
    {
        return UtilBean.getSubmitButtonJS(ctx, ctx.getImage(image), "onclick='" + script + "; return false'", true);
    }

    /**
     * The scripts of the table and the buttons: view_role(id, name), display_users_for_role(id,
     * name), custom_tools_map(id, name) and role_action(doit) on the checked roles.
     */
    public String getJS()
    {
        // role_chkbox is a single element, not a list, when only one role is shown, so the length
        // == null test wraps it in an array. Every doit but new_role needs at least one checked
        // role, or else the alert shows and nothing is posted. edit_role takes only the first
        // checked role, and delete_roles with one role checked becomes delete_role. Checked 3#A
        // and 5#B post role_chkbox as 3#A|5#B.
        return "<script language=\"JavaScript\">\n"
               + "function view_role(id, name)\n{\n"
               + "    var f = document.view_role_form;\n"
               + "    f.doit.value = \"view_role\";\n"
               + "    f.roleIDField.value = id;\n"
               + "    f.roleNameField.value = name;\n"
               + "    f.submit();\n}\n"
               + "function display_users_for_role(id, name)\n{\n"
               + "    var f = document.display_users_for_role_form;\n"
               + "    f.role_id.value = id;\n"
               + "    f.role_name.value = name;\n"
               + "    f.submit();\n}\n"
               + "function custom_tools_map(id, name)\n{\n"
               + "    var f = document.custom_tools_map_form;\n"
               + "    f.role_id.value = id;\n"
               + "    f.role_name.value = name;\n"
               + "    f.submit();\n}\n"
               + "function role_action(doit)\n{\n"
               + "    var f = document.view_role_form;\n"
               + "    var boxes = document.role_console_form.role_chkbox;\n"
               + "    var checked = new Array();\n"
               + "    if (boxes != null)\n    {\n"
               + "        if (boxes.length == null) boxes = new Array(boxes);\n"
               + "        for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) checked[checked.length] = boxes[i].value;\n"
               + "    }\n"
               + "    if (doit != \"new_role\" && checked.length == 0)\n    {\n"
               + "        alert(\"" + StringUtils.escapeForJS(ctx.getMessage(ResourceList.SECURITY_INFO_ATLEAST_ONE_ROLE)) + "\");\n"
               + "        return;\n    }\n"
               + "    if (doit == \"edit_role\")\n    {\n"
               + "        var pair = checked[0].split(\"#\");\n"
               + "        f.roleIDField.value = pair[0];\n"
               + "        f.roleNameField.value = pair[1];\n    }\n"
               + "    if (doit == \"delete_roles\" && checked.length == 1) doit = \"delete_role\";\n"
               + "    f.role_chkbox.value = checked.join(\"|\");\n"
               + "    f.doit.value = doit;\n"
               + "    f.submit();\n}\n"
               + "</script>\n";
    }
}
