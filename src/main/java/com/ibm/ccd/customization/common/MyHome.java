package com.ibm.ccd.customization.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenPerPrfPreferencesTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.util.StringUtils;


import javax.servlet.http.HttpServletRequest;

/**
 * The user's home pages, kept in tper_prf_preferences: each page of a user has a row with the
 * default instance id, and each module placed on the page a row of its own instance id. A module
 * shows one page of the program (its module name is the page id, "PAGE_OBJ_...") and may be
 * minimized to its title bar. A module's parameters (tper_pap_parameters, saved by SaveParams) go
 * to its page as the query string.
 */
public class MyHome
{
    /**
     * The user's home pages, in page id order: each row holds the page id and its name.
     */
    public static String[][] getUserPages(AustinContext ctx, int userId)
    {
        return QueryExec.executeQuery(ctx, "select prf_page_id, coalesce(prf_page_name, '') from tper_prf_preferences"
                + " where prf_company_id = ? and prf_user_id = ? and prf_instance_id = ? order by prf_page_id",
                new Object[] { new Integer(ctx.getCompanyId()), new Integer(userId),
                               new Integer(GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE) });
    }

    /** Sets the minimized flag ("1" minimized, "0" shown) of one of the user's modules. */
    public static void updateMinimizeValue(AustinContext ctx, String minimized, int instanceId)
    {
        QueryExec.executeUpdate(ctx, "update tper_prf_preferences set prf_minimized = ?"
                + " where prf_company_id = ? and prf_user_id = ? and prf_instance_id = ?",
                new Object[] { minimized, new Integer(ctx.getCompanyId()), new Integer(ctx.getSecurityContext().getUserId()),
                               new Integer(instanceId) });
    }

    /**
     * The rows of the modules of the user's page pageId, in their order: each module is a
     * paragraph titled with its page's title, with buttons that minimize or restore it (through
     * the home page's my_home_form) and edit its parameters (edit_form). A module that is not
     * minimized shows its page in a frame.
     */
    public static String getModulesHTML(HttpServletRequest request, AustinContext ctx, int pageId, int subMenu,
                                        int companyId, int userId)
    {
        StringBuffer sb = new StringBuffer();
        String[][] modules = getPageModules(ctx, companyId, userId, pageId);
        for (int m = 0; m < modules.length; m++)
        {
            int instanceId = Integer.parseInt(modules[m][0]);
            int modulePage = ResourceList.getId(StringUtils.checkString(modules[m][1]));
            String minimized = "1".equals(modules[m][2]) ? "1" : "0";

            String title = StringUtils.escapeForHTML(PageRegistry.getTitle(ctx, modulePage));
            String toggle = UtilBean.getSubmitButtonJS(ctx, "1".equals(minimized) ? "[+]" : "[-]",
                    "onClick='f=document.my_home_form;f.instance_id.value=" + instanceId
                    + ";f.minimized.value=" + minimized + ";f.submit(); return false'",
                    true, null);
            String edit = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                    "onClick='f=document.edit_form;f.instance_id.value=" + instanceId + ";f.submit(); return false'",
                    true, null);

            sb.append("<tr><td>\n");
            sb.append(ctx.getGUIContext().getLook().startNamedParagraph(subMenu,
                    "<font color='ffffff'>&nbsp;&nbsp;<b>" + title + "</b></font>", -1,
                    "<td class='paragraphTitle' nowrap align=right>" + toggle + "&nbsp;" + edit + "&nbsp;</td>"));
            if (!"1".equals(minimized) && modulePage != -1)
            {
                sb.append("<iframe src='").append(PageRegistry.getURL(modulePage))
                  .append(getQueryString(getModuleParams(ctx, companyId, userId, instanceId)))
                  .append("' width='100%' height='250' frameborder='0'></iframe>\n");
            }
            sb.append(ctx.getGUIContext().getLook().endParagraph());
            sb.append("</td></tr>\n");
        }
        return sb.toString();
    }

    /**
     * The modules of the user's page pageId, in their order: each row holds the instance id, the
     * module name and the minimized flag.
     */
    public static String[][] getPageModules(AustinContext ctx, int companyId, int userId, int pageId)
    {
        return QueryExec.executeQuery(ctx, "select prf_instance_id, prf_module_name, prf_minimized"
                + " from tper_prf_preferences where prf_company_id = ? and prf_user_id = ? and prf_page_id = ?"
                + " and prf_instance_id <> ? order by prf_position, prf_instance_id",
                new Object[] { new Integer(companyId), new Integer(userId), new Integer(pageId),
                               new Integer(GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE) });
    }

    /**
     * The parameters of the user's module instance, in the order they were saved: each row holds
     * a name and a value, a name with several values a row per value.
     */
    public static String[][] getModuleParams(AustinContext ctx, int companyId, int userId, int instanceId)
    {
        return QueryExec.executeQuery(ctx, "select pap_name, coalesce(pap_value, '') from tper_pap_parameters"
                + " where pap_company_id = ? and pap_user_id = ? and pap_instance_id = ? order by pap_id",
                new Object[] { new Integer(companyId), new Integer(userId), new Integer(instanceId) });
    }

    /** "?name=value&..." of the parameters, URL-encoded; "" when there are none. */
    private static String getQueryString(String[][] params)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < params.length; i++)
        {
            sb.append(i == 0 ? "?" : "&").append(StringUtils.packQueryString(params[i][0])).append('=')
              .append(StringUtils.packQueryString(params[i][1]));
        }
        return sb.toString();
    }
}
