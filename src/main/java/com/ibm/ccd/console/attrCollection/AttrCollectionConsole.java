/*
 * Lists the company's general attribute collections and, when built from a request that posts
 * doit=del with checked ids, deletes those collections before anything is written. The constructor
 * runs the deletion and keeps its message in result. display writes that message first, then the
 * table, and sets totalRows. startTableForm opens the form without the old doit and checkbox
 * values, so the page's scripts choose the action afresh on each post.
 */
package com.ibm.ccd.console.attrCollection;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditAttributeGroupWA;
import com.ibm.ccd.console.common.BasicConsole;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The attribute collections console: the company's general attribute collections by name, each
 * with a checkbox del_grp_ids, its name opening it on the attribute collection page
 * (EditAttributeGroupWA) and its description. Its form table_bean_form posted with doit=del
 * deletes the checked collections.
 */
public class AttrCollectionConsole extends BasicConsole {

    private static final String FORM = "table_bean_form";
    private static final String CHECKBOX = "del_grp_ids";

    /**
     * HTML message of the deletion made by the constructor; it stays empty when no deletion was
     * asked, so display writes nothing above the table.
     */
    private String result = "";

    public AttrCollectionConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu) {
        super(ctx, request, out, subMenu, FORM);
        String[] ids = request.getParameterValues(CHECKBOX);
        // Both doit=del and at least one checked box are needed; with no box checked
        // getParameterValues gives null and nothing is deleted.
        if ("del".equals(request.getParameter("doit")) && ids != null) {
            delete(ids);
        }
    }

    /** Deletes the collections of the ids in one transaction: all of them, or none when one fails. */
    private void delete(String[] ids) {
        AttrGroupDataGatherer gatherer = new AttrGroupDataGatherer(ctx);
        try {
            ctx.getDBContext().useTransaction();
            for (int i = 0; i < ids.length; i++) {
                gatherer.delete(StringUtils.checkInt(ids[i], -1));
            }
            // Commit comes only after every delete has returned, so a failure part way through
            // reaches the rollback below with the earlier deletes still uncommitted.
            ctx.getDBContext().commit();
            result = UtilBean.showResult(ctx, ctx.getMessage(ResourceList.ATTRIBUTE_INFO_DELETED_ATTRIBUTE_COLLECTION));
        } catch (AustinException e) {
            ctx.getDBContext().rollback();
            result = UtilBean.showError(ctx, ctx.getMessage(ResourceList.ATTRIBUTE_INFO_FAILED_DELETE_ATTRIBUTE_COLLECTION));
        }
    }

    public String getTitle() {
        return ctx.getPageTitle(subMenu);
    }

    /** Opens the form with the request's parameters but the deletion's, and its doit field. */
    public void startTableForm(boolean withRequestParameters) throws IOException {
        out.println("<form method=post name=" + FORM + " action='" + Tools.getURL(ctx, subMenu) + "'>");
        if (withRequestParameters) {
            // The request's other parameters are carried as hidden fields, but doit and
            // del_grp_ids are left out so the old checked ids and action are not posted again.
            out.println(BackLink.makeHiddenOutOfRequestParameters(request, Arrays.asList(new String[] {"doit", CHECKBOX})));
        }
        // Empty doit field that the page's scripts set, e.g. to del, before submitting the form.
        out.println("<input type=hidden name=doit value=''>");
    }

    public void display() throws IOException {
        out.println(result);
        String[] headers = {UtilBean.getAllCheckBox("", CHECKBOX), ctx.getMessage(ResourceList.GENERAL_INFO_NAME),
            ctx.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION)};
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.GENERAL_INFO_NONE_AVAILABLE));
        AttrGroupDataGatherer gatherer = new AttrGroupDataGatherer(ctx);
        // Map of ids (String keys) to names of the general collections; only the keys are used,
        // each group being loaded again by id for its name and description.
        LinkedHashMap groups = gatherer.getAllAttrGroupIdNameByType(AttributeGroupTypeEnum.GENERAL_ENUM);
        for (Iterator it = groups.keySet().iterator(); it.hasNext();) {
            AttrGroup group = gatherer.getById(Integer.parseInt((String) it.next()));
            table.addRow(new String[] {
                "<input type=checkbox name=" + CHECKBOX + " value=" + group.getId() + ">",
                new EditAttributeGroupWA(ctx, group.getId()).getSubmit(group.getName()),
                StringUtils.escapeForHTML(group.getDescription())});
        }
        // Counted after the loop because every collection in the map gets a row, with none
        // filtered out.
        totalRows = groups.size();
        out.println(table.displayTable());
    }
}
