/*
 * Serves two pages with one class. The subMenu picks whether privileges on catalogs or on
 * hierarchies are read, and the matching prefix is used both to select the privileges and to build
 * the key of the one to delete. display runs a pending delete first, so the table read after it no
 * longer shows the removed privilege. Each row names the container and the role and carries the
 * edit and delete web actions of the matching kind.
 */
package com.ibm.ccd.console.security;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecCmaCapRoleObjectMap;
import com.ibm.ccd.common.gendb.GenSecCmaCapRoleObjectMapTable;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;
import com.ibm.ccd.common.web.webactions.gen.DeleteCtgAccessPrvWA;
import com.ibm.ccd.common.web.webactions.gen.DeleteCtrAccessPrvWA;
import com.ibm.ccd.common.web.webactions.gen.EditCtgAccessPrvWA;
import com.ibm.ccd.common.web.webactions.gen.EditCtrAccessPrvWA;
import com.ibm.ccd.console.common.BasicConsole;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The access privileges of the roles on the company's catalogs (on the catalog access console)
 * or hierarchies (on the hierarchy access console): each container with the role holding the
 * privilege, and the buttons that edit and delete it. A privilege is deleted here, when the
 * page is posted doit delete_access_prv with the container (catalog_id or category_tree_id) and
 * role_id.
 */
public class CatalogAccessConsole extends BasicConsole
{
    /** True on the catalog access console, false on the hierarchy one. */
    private final boolean forCatalogs;
    private final String prefix;

    public CatalogAccessConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu, "access_console_form");
        // Only the hierarchy access console's subMenu gives false; any other subMenu is taken as
        // the catalog console.
        forCatalogs = subMenu != ResourceList.PAGE_OBJ_CTR_ACCESS_CONSOLE;
        prefix = forCatalogs ? GenSecCmaCapRoleObjectMap.CATALOG : GenSecCmaCapRoleObjectMap.CATEGORY_TREE;
    }

    public String getTitle()
    {
        return ctx.getPageTitle(subMenu);
    }

    public void display() throws IOException
    {
        if ("delete_access_prv".equals(request.getParameter("doit")))
        {
            delete();
        }
        String[] headers = {ctx.getMessage(forCatalogs ? ResourceList.GENERAL_INFO_CATALOG : ResourceList.CATALOG_INFO_HIERARCHY),
            ctx.getMessage(ResourceList.GENERAL_INFO_ROLE), ""};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.SECURITY_INFO_NO_ACCESS_PRIVILEGES));
        // Privileges are selected by company and by the prefix, which keeps the two kinds apart.
        GenSecCmaCapRoleObjectMap[] privileges = GenSecCmaCapRoleObjectMapTable.getByCompanyPrefix(ctx, ctx.getCompanyId(), prefix);
        for (int i = 0; i < privileges.length; i++)
        {
            int id = privileges[i].getObjectId();
            int roleId = privileges[i].getRoleId();
            // A role that getRoleInfo does not return shows as its numeric id instead of a name.
            GenSecRolRole role = ctx.getSecurityContext().getRoleInfo(roleId);
            // The cast gives both branches of the conditional the common type WebAction.
            WebAction edit = forCatalogs ? (WebAction) new EditCtgAccessPrvWA(ctx, id, roleId) : new EditCtrAccessPrvWA(ctx, id, roleId);
            WebAction delete = forCatalogs ? (WebAction) new DeleteCtgAccessPrvWA(ctx, id, roleId) : new DeleteCtrAccessPrvWA(ctx, id, roleId);
            table.addRow(new String[] {StringUtils.escapeForHTML(getContainerName(id)),
                StringUtils.escapeForHTML(role == null ? String.valueOf(roleId) : role.getRoleName()),
                edit.getSubmit(true) + delete.getSubmit(true)});
        }
        totalRows = privileges.length;
        out.println(table.displayTable());
    }

    private String getContainerName(int id)
    {
        return forCatalogs ? ctx.getCatalogMgr().getCatalogNameById(id) : ctx.getCatalogMgr().getCategoryTreeNameById(id);
    }

    private void delete() throws IOException
    {
        // The container id is read from catalog_id or from category_tree_id depending on the page,
        // and is checked as a catalog id in both cases.
        int id = Checks.checkCatalogId(request.getParameter(forCatalogs ? "catalog_id" : "category_tree_id"));
        int roleId = Checks.checkRoleId(request.getParameter("role_id"));
        GenSecRolRole role = ctx.getSecurityContext().getRoleInfo(roleId);
        // The stored key is the prefix followed by the id, so id 42 gives the prefix then 42. The
        // result message shows only when the role is known and at least one row was deleted;
        // otherwise nothing is written.
        if (role != null && GenSecCmaCapRoleObjectMapTable.delete(ctx, ctx.getCompanyId(), roleId, prefix + id) > 0)
        {
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_ACCESS_PRIVILEGE_DELETED,
                    new Object[] {StringUtils.escapeForHTML(role.getRoleName()), StringUtils.escapeForHTML(getContainerName(id))})));
        }
    }
}
