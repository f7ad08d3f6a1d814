/*
 * Fills the user list with the users of one organization, or of the whole company when no valid
 * organization id was posted, and writes a drop-down above the table with every organization
 * category of the company's organization trees. Each option's value is categoryId#treeId. Choosing
 * one runs reload_console, which splits that value into organization_id and organization_tree_id
 * and posts the reload form, and the parent's constructor reads those two back on the next
 * request.
 */
package com.ibm.ccd.console.user;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The user console of the display users page: the company's organizations (the categories of its
 * organization trees) to choose from, and the users of the chosen organization (organization_id;
 * none chosen: every user of the company). Its table form posts to the user role map page; a
 * new user is added to the chosen organization.
 */
public class UserConsole extends UserListConsole
{
    public UserConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu);
    }

    protected GenSecScuUser[] getUsers()
    {
        // An invalid or absent organization id means all users of the company, ordered by user
        // name.
        if (!Checks.isCategoryIdValid(organizationId))
        {
            return GenSecScuUserTable.getByCompanyOrderedUsername(ctx, ctx.getCompanyId());
        }
        ArrayList ids = GenSecUomUserOrganizationMapTable.getUserIds(ctx, organizationId);
        ArrayList users = new ArrayList();
        for (int i = 0; i < ids.size(); i++)
        {
            GenSecScuUser user = GenSecScuUserTable.getById(ctx, Checks.checkUserId((String) ids.get(i)));
            // Users come in the order of the mapping's ids; an id whose user is missing or belongs
            // to another company is dropped.
            if (user != null && user.getCompanyId() == ctx.getCompanyId())
            {
                users.add(user);
            }
        }
        return (GenSecScuUser[]) users.toArray(new GenSecScuUser[users.size()]);
    }

    protected int getFormAction()
    {
        // The table form posts to the user role map page.
        return ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP;
    }

    /** The choice of the organization, which reloads the console with the users of the one chosen. */
    protected String getHeader()
    {
        ArrayList values = new ArrayList();
        ArrayList labels = new ArrayList();
        // Option -1 stands for all users and has no #, so reload_console posts -1 as the tree id
        // too.
        values.add("-1");
        labels.add(ctx.getMessage(ResourceList.SECURITY_INFO_ALL_USERS));
        ICategoryTree[] trees = ctx.getCatalogMgr().getCategoryTreesByType(CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM);
        for (int t = 0; t < trees.length; t++)
        {
            ArrayList ids = new ArrayList();
            for (Iterator it = trees[t].getCategorySet().getIterator(); it.hasNext();)
            {
                ids.add(String.valueOf(((ICategory) it.next()).getId()));
            }
            List paths = CategoryTree.getDisplayPathsForCategories(ctx, ids, CatalogMgr.CURRENT_VERSION,
                                                                   ctx.getCategoryDisplayPathDelimiter(), "/", "/");
            for (int i = 0; i < paths.size(); i++)
            {
                String[] path = (String[]) paths.get(i);
                // The category id is the text after the last / of path[2]: with path[2] ending in
                // /34 in tree 5 the value is 34#5, labelled with the tree name and path[0].
                values.add(path[2].substring(path[2].lastIndexOf('/') + 1) + "#" + trees[t].getId());
                labels.add(trees[t].getName() + ": " + path[0]);
            }
        }
        // Built in the same categoryId#treeId form as the option values, so the chosen
        // organization stays selected; -1 is selected when none is valid.
        String selected = organizationId + "#" + organizationTreeId;
        String choice = UtilBean.dropDown(ctx, "organization_choice", (String[]) values.toArray(new String[values.size()]),
                                          (String[]) labels.toArray(new String[labels.size()]),
                                          Checks.isCategoryIdValid(organizationId) ? selected : "-1",
                                          "onchange='reload_console(this.value)'");
        return ctx.getGUIContext().getLook().displayParagraph(subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_ORGANIZATION),
                                                              choice);
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.GENERAL_INFO_USER_CONSOLE);
    }

    /** New (in the chosen organization, for those who may add users), delete, enable and disable. */
    public ButtonList getButtons()
    {
        ButtonList buttons = super.getButtons();
        buttons.addFirstButton(button(ResourceList.COMMON_IMAGE_DELETE_BUTTON, "users_action(\"delete_users\")"));
        // New shows only when an organization is chosen, since a new user is put in it; delete is
        // added whatever the choice.
        if (Checks.isCategoryIdValid(organizationId))
        {
            buttons.addFirstButton(button(ResourceList.COMMON_IMAGE_NEW_BUTTON, "new_user()"));
        }
        return buttons;
    }

    /** The scripts of the list, new_user() and reload_console("organization id#tree id"). */
    public String getJS()
    {
        // The parent's list scripts come first, then new_user, which posts view_user_form with
        // doit new_user.
        return super.getJS()
               + "<script language=\"JavaScript\">\n"
               + "function new_user()\n{\n"
               + "    var f = document.view_user_form;\n"
               + "    f.doit.value = \"new_user\";\n"
               + "    f.submit();\n}\n"
               + "function reload_console(choice)\n{\n"
               + "    var f = document.reload_table_form;\n"
               + "    var ids = choice.split(\"#\");\n"
               + "    f.organization_id.value = ids[0];\n"
               + "    f.organization_tree_id.value = ids.length > 1 ? ids[1] : \"-1\";\n"
               + "    f.submit();\n}\n"
               + "</script>\n";
    }
}
