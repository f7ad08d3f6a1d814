package com.ibm.ccd.console.lookupTable;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogAttributeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.BrowseLookupTableWA;
import com.ibm.ccd.common.web.webactions.gen.ViewSpecWA;
import com.ibm.ccd.console.common.BasicConsole;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The lookup tables of the company on the lookup table console: a radio button radio_lkp_id (the
 * table's id) for each, its name browsing its entries, its kind and its spec. The table form is
 * the page's table_bean_form, whose radio the page's search and delete scripts read; the form
 * TableBean.displayForm would add for paging is left out, since the list is not paged. A table
 * posted as delete_lkp_id (LookupTableDeleteWA) is deleted before the list is read.
 */
public class LookupTableConsole extends BasicConsole
{
    public LookupTableConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu) throws IOException
    {
        super(ctx, request, out, subMenu, TableBean.FORM_NAME);
        request.setAttribute(TableBean.FORM_NAME, Boolean.TRUE);
        int deleteId = StringUtils.checkInt(request.getParameter("delete_lkp_id"), -1);
        if (deleteId != -1)
        {
            delete(deleteId);
        }
    }

    private void delete(int catalogId) throws IOException
    {
        String name = ctx.getCatalogMgr().getCatalogNameById(catalogId);
        ctx.getDBContext().useTransaction();
        try
        {
            ctx.getLkpMgr().deleteLookupTable(catalogId);
            ctx.getDBContext().commit();
            out.println(UtilBean.showResult(ctx, "The lookup table " + StringUtils.escapeForHTML(name) + " was deleted."));
        }
        catch (AustinException e)
        {
            ctx.getDBContext().rollback();
            out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.LOOKUP_INFO_DELETE_LOOKUP_TABLE), e));
        }
    }

    public String getTitle()
    {
        return ctx.getPageTitle(subMenu);
    }

    public void display() throws IOException
    {
        String[] headers = {"", ctx.getMessage(ResourceList.GENERAL_INFO_NAME), ctx.getMessage(ResourceList.GENERAL_INFO_TYPE), "Spec"};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty("There are no lookup tables.");
        String[][] tables = ctx.getLkpMgr().getLookupTables();
        for (int i = 0; i < tables.length; i++)
        {
            int id = Integer.parseInt(tables[i][0]);
            CatalogAttributeEnum kind = CatalogAttributeEnum.getEnumFromDbName(tables[i][2]);
            int specId = Integer.parseInt(tables[i][3]);
            table.addRow(new String[] {
                "<input type=radio name=radio_lkp_id value=" + id + ">",
                new BrowseLookupTableWA(ctx, id).getSubmit(tables[i][1]),
                StringUtils.escapeForHTML(kind == null ? tables[i][2] : kind.toString(ctx)),
                new ViewSpecWA(ctx, specId).getSubmit(ctx.getCatalogMgr().getSpecNameById(specId))});
        }
        totalRows = tables.length;
        out.println(table.displayTable());
    }
}
