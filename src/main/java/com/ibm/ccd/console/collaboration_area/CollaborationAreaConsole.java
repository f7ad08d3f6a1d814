/*
 * Builds the collaboration area table: display first handles a requested deletion, then reads the
 * company's area rows, skips areas with no entries when hideEmptyCA is set, and has row turn each
 * remaining area into table cells. While building cells, row fills two pieces of state that are
 * read later, privileges (the catalog actions held per area) and extraJS (script lines giving each
 * area's container). getColAreaPrivileges and getExtraJavaScript therefore hold the listed areas
 * only after display has run. The hide flags and back link must be set before display to take
 * effect.
 */
package com.ibm.ccd.console.collaboration_area;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.fastcollections.FastIntObjectHashMap;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationAreaTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryTreeWA;
import com.ibm.ccd.common.web.webactions.gen.EditColAreaItemsWA;
import com.ibm.ccd.common.web.webactions.gen.EditColAreaWA;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.EditWorkflowWA;
import com.ibm.ccd.console.common.BasicConsole;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The collaboration areas of the company on the collaboration console, in the page's form
 * table_bean_form: a radio button radio_coa_id for each area, its name opening its setup, its
 * workflow, container, access control group and administrators, and its steps, each with the
 * number of entries in it opening them on the workflow step screen. The hide flags leave out the
 * steps with no entries, the steps the user neither performs nor administers, and the areas with
 * no entries. Posted doit=delete_col_area with col_area_id, it first deletes that area.
 */
public class CollaborationAreaConsole extends BasicConsole
{
    /**
     * The three hide flags are false unless the page sets them, so by default every area and step
     * is shown.
     */
    private boolean hideEmptySteps;
    private boolean hideInaccessibleSteps;
    private boolean hideEmptyCA;
    private BackLink backLink;
    /**
     * Keyed by area id, each value a HashSet of Integer action ids; row adds one entry per listed
     * area.
     */
    private final FastIntObjectHashMap privileges = new FastIntObjectHashMap();
    /**
     * Lines of the form srcCatalogs[id] = n; and srcCtrs[id] = n;, appended by row;
     * getExtraJavaScript puts the array declarations in front of them.
     */
    private final StringBuffer extraJS = new StringBuffer();

    public CollaborationAreaConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        super(ctx, request, out, subMenu, "table_bean_form");
    }

    public void setHideEmptyStepsFlag(boolean hide)
    {
        hideEmptySteps = hide;
    }

    public void setHideInaccessibleStepsFlag(boolean hide)
    {
        hideInaccessibleSteps = hide;
    }

    public void setbHideEmptyCAFlag(boolean hide)
    {
        hideEmptyCA = hide;
    }

    public void setBackLink(BackLink backLink)
    {
        this.backLink = backLink;
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREAS);
    }

    /** The ids (HashSet of Integer) of the catalog actions the user holds in each listed area's access control group, by area id. */
    public FastIntObjectHashMap getColAreaPrivileges()
    {
        return privileges;
    }

    /** The script arrays srcCatalogs and srcCtrs: each listed area's catalog (or hierarchy) and hierarchy, by area id. */
    public String getExtraJavaScript()
    {
        return "var srcCatalogs = new Array();\nvar srcCtrs = new Array();\n" + extraJS;
    }

    public void display() throws IOException
    {
        // The deletion runs before the area rows are read, and its message is printed straight to
        // out, above the table.
        if ("delete_col_area".equals(request.getParameter("doit")))
        {
            delete(StringUtils.checkInt(request.getParameter("col_area_id"), -1));
        }
        String[] headers = { "&nbsp;", ctx.getMessage(ResourceList.WORKFLOW_INFO_NAME), ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW),
                ctx.getMessage(ResourceList.WORKFLOW_INFO_CONTAINER), ctx.getMessage(ResourceList.WORKFLOW_INFO_ACCESS_CONTROL_GROUP),
                ctx.getMessage(ResourceList.WORKFLOW_INFO_ADMINISTRATORS), ctx.getMessage(ResourceList.WORKFLOW_INFO_STEPS) };
        TableBean table = new TableBean(null, ctx, subMenu, getTitle(), headers.length, headers, null);
        table.setMsgIfEmpty(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_COLLABORATION_AREA_INFORMATION_FOUND));
        table.setConfigurable(true);
        GenWflCoaCollaborationArea[] rows = GenWflCoaCollaborationAreaTable.getByCompany(ctx, ctx.getCompanyId());
        for (int i = 0; i < rows.length; i++)
        {
            CollaborationArea area = new CollaborationArea(ctx, rows[i]);
            // Maps step id (Integer) to entry count (Integer), as row reads it; an empty map means
            // no step of the area holds entries.
            HashMap counts = area.getEntryCountsByStep();
            // A skipped area never reaches row, so it adds nothing to totalRows, privileges or the
            // script lines.
            if (hideEmptyCA && counts.isEmpty())
            {
                continue;
            }
            table.addRow(row(area, rows[i], counts));
            totalRows++;
        }
        out.println(table.displayTable());
    }

    private void delete(int id)
    {
        ICollaborationArea area = ctx.getWorkflowMgr().getCollaborationAreaById(id);
        // An id the workflow manager does not know gives neither a deletion nor a message.
        if (area == null)
        {
            return;
        }
        area.toDB(1);
        try
        {
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREA_DELETED,
                    new Object[] { StringUtils.escapeForHTML(area.getName()) })));
        }
        catch (IOException e)
        {
            // delete declares no IOException, so a failed write is rethrown as
            // IllegalStateException with the same message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private String[] row(CollaborationArea area, GenWflCoaCollaborationArea row, HashMap counts)
    {
        int id = area.getId();
        IWorkflow workflow = area.getWorkflow();
        // An area counts as a catalog area only when it has a workflow whose container type equals
        // the catalog type's db value; an area with no workflow is not one.
        boolean catalogArea = workflow != null && ContainerTypeEnum.CATALOG_ENUM.db.equals(workflow.getContainerType());

        HashSet held = new HashSet();
        // Every catalog action is tested against the area's object group and the held ones are
        // kept, e.g. holding two of them there gives a set of those two Integers.
        ArrayList actions = ObjectTypeInfo.getObjectActionsForObjectType(ObjectTypeInfo.Catalog);
        for (int a = 0; a < actions.size(); a++)
        {
            if (ctx.getSecurityContext().hasAccess(((Integer) actions.get(a)).intValue(), area.getObjectGroupId()))
            {
                held.add(actions.get(a));
            }
        }
        privileges.put(id, held);

        String container = "&nbsp;";
        int containerId = row.getContainerId();
        // A catalog area shows its catalog name as plain text and sets only srcCatalogs. Any other
        // area with a workflow is treated as a hierarchy area: it links the category tree and sets
        // both srcCatalogs and srcCtrs to the same container id. Without a workflow the cell stays
        // blank and no script line is written.
        if (catalogArea)
        {
            container = StringUtils.escapeForHTML(ctx.getCatalogMgr().getCatalogNameById(containerId));
            extraJS.append("srcCatalogs[").append(id).append("] = ").append(containerId).append(";\n");
        }
        else if (workflow != null)
        {
            container = new EditCategoryTreeWA(ctx, containerId).getSubmit(ctx.getCatalogMgr().getCategoryTreeNameById(containerId));
            extraJS.append("srcCatalogs[").append(id).append("] = ").append(containerId).append(";\n");
            extraJS.append("srcCtrs[").append(id).append("] = ").append(containerId).append(";\n");
        }

        GenSecObgObjectGroup group = null;
        try
        {
            // A SQLException is rethrown unchecked; a null group leaves the access control group
            // cell blank.
            group = GenSecObgObjectGroupTable.getById(ctx, area.getObjectGroupId());
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }

        StringBuffer admins = new StringBuffer();
        ArrayList performers = area.getAdminPerformers();
        for (int p = 0; p < performers.size(); p++)
        {
            // Names are escaped and joined by <br>, with no break before the first one.
            admins.append(p > 0 ? "<br>" : "").append(StringUtils.escapeForHTML(
                    ((WorkflowPerformer) performers.get(p)).getAdminPerformerName()));
        }

        StringBuffer steps = new StringBuffer();
        if (workflow != null)
        {
            // Only the workflow's outer steps are listed here.
            for (Iterator it = workflow.getOuterSteps().iterator(); it.hasNext();)
            {
                IWorkflowStep step = (IWorkflowStep) it.next();
                // A step missing from counts has no entries and its label shows 0, e.g. a step
                // with no map entry reads Name (0).
                Integer count = (Integer) counts.get(new Integer(step.getId()));
                // The two flags act on their own: an empty step that the user can reach is dropped
                // only when hideEmptySteps is set, and a step with entries that the user cannot
                // reach is dropped only when hideInaccessibleSteps is set.
                if ((hideEmptySteps && count == null) || (hideInaccessibleSteps && !area.isStepAccessible(step)))
                {
                    continue;
                }
                steps.append(new EditColAreaItemsWA(ctx, id, step.getId()).getSubmit(
                        step.getDisplayName() + " (" + (count == null ? 0 : count.intValue()) + ")")).append("<br>");
            }
        }

        // The cells follow the seven headers in order, and an empty cell gets &nbsp;. The workflow
        // cell also holds a link that calls the page's view_ca_gui script with the area id.
        return new String[] {
            "<input type=radio name=radio_coa_id value='" + id + "'>",
            new EditColAreaWA(ctx, id).getSubmit(area.getName()),
            workflow == null ? "&nbsp;" : new EditWorkflowWA(ctx, workflow.getId(), workflow.getName()).getSubmit(workflow.getName())
                + " <a href='#' onclick='view_ca_gui(" + id + "); return false'>"
                + ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_GUI) + "</a>",
            container,
            group == null ? "&nbsp;" : new EditObjectGroupWA(ctx, group.getId()).getSubmit(group.getName()),
            admins.length() == 0 ? "&nbsp;" : admins.toString(),
            steps.length() == 0 ? "&nbsp;" : steps.toString()
        };
    }

    /** The console comes back as it is: its display choices are the user's settings. */
    public String getBackLinkParameters()
    {
        return "";
    }
}
