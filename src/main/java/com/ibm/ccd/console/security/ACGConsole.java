/*
 * Reads the company's access control groups and writes one row for each: a link to the group, its
 * description, and the names of the roles that hold actions in it, joined by commas. The default
 * group id is asked for before the groups are read, and each group then costs one more query for
 * its roles.
 */
package com.ibm.ccd.console.security;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.console.common.BasicConsole;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The access control groups of the company (its group Default made first when it has none), each
 * with its description and the roles that hold actions in it; a group's name opens it on the
 * access control group page through the page's script submitObgForm("edit_obg", id).
 */
public class ACGConsole extends BasicConsole
{
    public ACGConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu, "acg_console_form");
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.ACG_INFO_ACCESS_CONTROL_GROUP_CONSOLE);
    }

    public void display() throws IOException
    {
        String[] headers = {ctx.getMessage(ResourceList.ACG_INFO_NAME), ctx.getMessage(ResourceList.ACG_INFO_DESCRIPTION),
            ctx.getMessage(ResourceList.SECURITY_INFO_ROLES)};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.ACG_INFO_NO_ACCESS_CONTROL_GROUPS));
        GenSecObgObjectGroup[] groups;
        try
        {
            ctx.getSecurityContext().getDefaultObjectGroupId();
            groups = GenSecObgObjectGroupTable.getByCompanyId(ctx, ctx.getCompanyId());
        }
        catch (SQLException e)
        {
            // A failed read ends the page with an unchecked exception that keeps the SQL error as
            // its cause, since display may throw only IOException.
            throw new RuntimeException("Cannot read the access control groups: " + e.getMessage(), e);
        }
        for (int i = 0; i < groups.length; i++)
        {
            // One query per group; column 1 of each returned row is taken as the role name.
            String[][] roles = QueryExec.getOrmByObgId(ctx, groups[i].getId(), ctx.getCompanyId());
            StringBuffer names = new StringBuffer();
            for (int j = 0; j < roles.length; j++)
            {
                // There is no separator before the first name, so roles A and B give "A, B", and a
                // group with no roles leaves the cell empty.
                names.append(j == 0 ? "" : ", ").append(StringUtils.escapeForHTML(roles[j][1]));
            }
            // The link hands the group id, as a quoted string, to the page's submitObgForm with
            // edit_obg, and returns false so the # href is not followed.
            table.addRow(new String[] {
                "<a href='#' onclick='submitObgForm(\"edit_obg\", \"" + groups[i].getId() + "\"); return false'>"
                    + StringUtils.escapeForHTML(groups[i].getName()) + "</a>",
                StringUtils.escapeForHTML(StringUtils.checkString(groups[i].getDescription())), names.toString()});
        }
        totalRows = groups.length;
        out.println(table.displayTable());
    }
}
