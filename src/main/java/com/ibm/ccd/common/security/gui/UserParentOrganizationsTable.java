package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CategoryTree;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The parent organizations table of the user view: the paths of the organizations the user
 * belongs to, or for a new user, of the organization the user is added to.
 */
public class UserParentOrganizationsTable
{
    /** The organizations of the user userId, at the version versionId. */
    public String getHtml(HttpServletRequest request, AustinContext ctx, int subMenu, int userId, int versionId)
    {
        return table(ctx, subMenu, GenSecUomUserOrganizationMapTable.getOrganizationIds(ctx, userId), versionId);
    }

    /** The organization organizationId (of the tree organizationTreeId) a new user is added to. */
    public String getHtmlforNewUser(HttpServletRequest request, AustinContext ctx, int subMenu, int organizationId,
                                    int organizationTreeId)
    {
        ArrayList ids = new ArrayList();
        ids.add(String.valueOf(organizationId));
        return table(ctx, subMenu, ids, CatalogMgr.CURRENT_VERSION);
    }

    private static String table(AustinContext ctx, int subMenu, ArrayList organizationIds, int versionId)
    {
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.SECURITY_INFO_PARENT_ORGANIZATIONS),
                                        1, new String[] {ctx.getMessage(ResourceList.GENERAL_INFO_ORGANIZATION)}, null);
        List paths = CategoryTree.getDisplayPathsForCategories(ctx, organizationIds, versionId,
                                                               ctx.getCategoryDisplayPathDelimiter(), "/", "/");
        for (int i = 0; i < paths.size(); i++)
        {
            table.addRow(new String[] {StringUtils.escapeForHTML(((String[]) paths.get(i))[0])});
        }
        return table.displayTable();
    }
}
