/*
 * Lists the entries of one collaboration area step and lets permitted users move them on, open an
 * item, or check out entries by primary key. open reads the area and step ids, installs a work
 * list holder for the step, and collects the node ids of the step views' attribute groups for the
 * area's container spec. act and render each look the area and step up again from the stored ids.
 * act turns checked ids or typed keys into an id list and runs the move or checkout inside a
 * database transaction. render draws the entry table with a move form, the opened item's location
 * links and, when the step allows it, an add form.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.view.LocationAttributesUiHelper;
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.rendering.common.StandAloneWidget;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * The workflow step screen (widget type content/WorkflowStepScreen): the entries standing in a
 * step (step_id) of a collaboration area (col_area_id), with the values of the attributes of the
 * step's first view. A performer of the step or an administrator of the area checks entries and
 * moves them out by an exit value (action move, entry_id and exit_value); in a step that takes
 * imports, the primary keys given (action add, entry_keys) are checked out into the area. An item
 * is opened by its link (action open, entry_id): its work list (PROPERTY_WORKLIST_HOLDER) then
 * holds it, and the screen links to the editor of its location attributes.
 */
public class WorkflowStepScreen extends StandAloneWidget {

    /** The property of a data entry screen's widget holding its work list (WorkListHolder). */
    public static final String PROPERTY_WORKLIST_HOLDER = "WORKLIST_HOLDER";

    /**
     * Parsed in open; -1 when the parameter is missing or not a number, which makes getArea and
     * getStep find nothing.
     */
    private int colAreaId;
    private int stepId;
    /**
     * Stays -1 unless open finds a container with a spec; render then loads no spec and shows only
     * the fixed columns.
     */
    private int specId = -1;
    /** The ids (Integer) of the nodes of the container's spec shown as columns. */
    private final ArrayList nodeIds = new ArrayList();

    public WorkflowStepScreen(AustinContext ctx, String type, String name, int pageId) {
        super(ctx, type, name, pageId);
    }

    protected void open(HttpServletRequest request) throws Exception {
        colAreaId = StringUtils.checkInt(request.getParameter("col_area_id"), -1);
        stepId = StringUtils.checkInt(request.getParameter("step_id"), -1);
        ctx.getWorkflowMgr().clearCollaborationAreaCache();
        ICollaborationArea area = getArea();
        IWorkflowStep step = getStep(area);
        IContainer container = area == null ? null : area.getSrcContainer();
        if (step != null) {
            // The work list holder is installed whenever the step exists, even when the container
            // or its spec is missing; act's open action and render cast this property to
            // WorkListHolder.
            setProperty(PROPERTY_WORKLIST_HOLDER, new WorkflowWorkListHolder(new StepAtPath(step)));
        }
        // Returning here leaves specId at -1 and nodeIds empty.
        if (step == null || container == null || container.getSpec() == null) {
            return;
        }
        specId = container.getSpec().getId();
        ArrayList groups = new ArrayList();
        // Only the first list, the attribute group ids, is used; the other two lists are filled
        // and dropped.
        step.getArrayListsOfAttrGroupsFromStepViews(groups, new ArrayList(), new ArrayList());
        for (int i = 0; i < groups.size(); i++) {
            Object group = groups.get(i);
            // For each group, the query returns the node ids of the group's nodes in this spec
            // (joined to nod) united with its dynamic nodes for the same spec, in id order. Each
            // half of the union has its own two placeholders, so group and spec id appear twice in
            // the parameters.
            String[][] rows = QueryExec.executeQuery(ctx, "select agn_node_id from tctg_agn_attr_group_node"
                    + " join nod on nod_id = agn_node_id and nod_next_version_id = 999999999"
                    + " where agn_attr_group_id = ? and nod_spec_id = ? union select agd_node_id from tctg_agd_attr_group_dyn_node"
                    + " where agd_attr_group_id = ? and agd_spec_id = ? order by 1", new Object[] {group, new Integer(specId), group,
                    new Integer(specId)});
            for (int r = 0; r < rows.length; r++) {
                Integer id = Integer.valueOf(rows[r][0]);
                // This removes ids repeated across groups while keeping first-seen order; groups
                // yielding 5,7 and 7,9 give nodeIds 5,7,9.
                if (!nodeIds.contains(id)) {
                    nodeIds.add(id);
                }
            }
        }
    }

    private ICollaborationArea getArea() {
        return ctx.getWorkflowMgr().getCollaborationAreaById(colAreaId);
    }

    /** The area's step of the screen, or null. */
    private IWorkflowStep getStep(ICollaborationArea area) {
        // getStep returns null when the area is null, so a non-null step implies a non-null area
        // for callers.
        if (area == null) {
            return null;
        }
        // Only the workflow's outer steps are searched, and the first step with a matching id
        // wins.
        for (Iterator it = area.getWorkflow().getOuterSteps().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            if (step.getId() == stepId) {
                return step;
            }
        }
        return null;
    }

    protected void act(HttpServletRequest request, String action) throws Exception {
        ICollaborationArea area = getArea();
        IWorkflowStep step = getStep(area);
        // Without a step or without access to it, every action is ignored silently.
        if (step == null || !area.isStepAccessible(step)) {
            return;
        }
        ArrayList ids = new ArrayList();
        if ("open".equals(action)) {
            int id = StringUtils.checkInt(request.getParameter("entry_id"), -1);
            // Only an entry currently in this step can be opened; the holder then gets a fresh
            // WorkEntryHolder for it.
            if (area.getEntryIdsInStep(step).contains(new Integer(id))) {
                ((WorkListHolder) getProperty(PROPERTY_WORKLIST_HOLDER)).activate(getEntry(area.getSrcContainer(), id));
            }
            // Opening changes only the work list, so it returns before any transaction is started.
            return;
        } else if ("move".equals(action)) {
            String[] checked = request.getParameterValues("entry_id");
            // Each checked checkbox value becomes an id; a value that is not a number becomes -1.
            for (int i = 0; checked != null && i < checked.length; i++) {
                ids.add(Integer.valueOf(StringUtils.checkInt(checked[i], -1)));
            }
        } else if ("add".equals(action) && step.getAddEntriesFlag()) {
            // The keys split on any run of commas, CRs and LFs; "A1, B2\n\nC3" gives "A1", " B2"
            // and "C3", which are trimmed. Empty pieces, such as those left by a leading
            // separator, are skipped.
            String[] keys = StringUtils.checkString(request.getParameter("entry_keys")).split("[,\\r\\n]+");
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i].trim();
                if (key.length() == 0) {
                    continue;
                }
                int id = findEntryId(area.getSrcContainer(), key);
                // An unknown key adds a message to errorInfo and the other keys are still
                // processed; checkout runs with whichever ids were found.
                if (id < 0) {
                    errorInfo.append(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_ENTRY_WITH_PRIMARY_KEY, new Object[] {key})).append(' ');
                } else {
                    ids.add(new Integer(id));
                }
            }
        } else {
            return;
        }
        // Both the move and the checkout run in one transaction and are committed on success. On
        // an exception, the success text is cleared and the exception's message is reported
        // instead. The rollback in finally runs on both paths.
        ctx.getDBContext().useTransaction();
        try {
            if ("move".equals(action)) {
                String exitValue = StringUtils.checkString(request.getParameter("exit_value"));
                area.moveEntries(step, ids, exitValue);
                // The message receives the number of ids submitted and the chosen exit value.
                info.append(ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTRIES_MOVED, new Object[] {String.valueOf(ids.size()), exitValue}));
            } else {
                // The count reported is the number checkoutEntries returns, not the number of ids
                // passed in.
                int added = area.checkoutEntries(ids);
                info.append(ctx.getMessage(ResourceList.WORKFLOW_INFO_ENTRIES_CHECKED_OUT, new Object[] {String.valueOf(added)}));
            }
            ctx.getDBContext().commit();
        } catch (Exception e) {
            info.setLength(0);
            errorInfo.append(e.getMessage());
        } finally {
            ctx.getDBContext().rollback();
        }
    }

    /** The container's entry of the id. */
    private static IEntry getEntry(IContainer container, int id) throws AustinException {
        // Any container that is not a catalog is cast to a category tree and the entry is read as
        // a category.
        return container instanceof ICatalog ? (IEntry) ((ICatalog) container).getItemById(id) : ((ICategoryTree) container).getCategory(id);
    }

    /** The id of the container's current entry of the primary key, or -1. */
    private int findEntryId(IContainer container, String key) {
        // The table is chosen by container type: items for a catalog, categories otherwise. Both
        // queries match the container id and the primary key, and filter on the same fixed
        // next-version value.
        String[][] rows = container instanceof ICatalog
                ? QueryExec.executeQuery(ctx, "select itm_id from tctg_itm_item where itm_container_id = ? and itm_primary_key = ?"
                        + " and itm_next_version_id = 999999999", new Object[] {new Integer(container.getId()), key})
                : QueryExec.executeQuery(ctx, "select cat_id from tctg_cat_category where cat_category_tree_id = ?"
                        + " and cat_primary_key = ? and cat_next_version_id = 999999999", new Object[] {new Integer(container.getId()), key});
        // Only the first matching row is used; with no row the result is -1, which act treats as
        // an unknown key.
        return rows.length == 0 ? -1 : Integer.parseInt(rows[0][0]);
    }

    protected String render(HttpServletRequest request) throws Exception {
        // Messages left by act (info, errorInfo) come first on the page.
        StringBuffer sb = new StringBuffer(getMessages());
        ICollaborationArea area = getArea();
        IWorkflowStep step = getStep(area);
        if (step == null) {
            return sb.append(UtilBean.showError(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_SELECT_COLLABORATION_AREA))).toString();
        }
        IContainer container = area.getSrcContainer();
        boolean accessible = area.isStepAccessible(step);
        // The spec is reloaded from the stored id, and node ids it no longer resolves are dropped
        // from the columns.
        ISpec spec = specId < 0 ? null : SpecLoader.getCurrentSpec(ctx, specId);
        ArrayList nodes = new ArrayList();
        for (int i = 0; spec != null && i < nodeIds.size(); i++) {
            INode node = spec.getINode(((Integer) nodeIds.get(i)).intValue());
            if (node != null) {
                nodes.add(node);
            }
        }
        // The four fixed columns are: 0 the check-all box, 1 the primary key, then the nodes, then
        // location attributes and checkout at the end. With 3 nodes there are 7 columns, with
        // location attributes at 5 and checkout at 6.
        String[] headers = new String[nodes.size() + 4];
        headers[0] = accessible ? UtilBean.getAllCheckBox("", "entry_id") : "&nbsp;";
        headers[1] = ctx.getMessage(ResourceList.GENERAL_INFO_PRIMARY_KEY);
        for (int i = 0; i < nodes.size(); i++) {
            headers[i + 2] = StringUtils.escapeForHTML(((INode) nodes.get(i)).getEntryNodeDisplayName(ctx));
        }
        headers[headers.length - 2] = StringUtils.escapeForHTML(ctx.getPageTitle(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES));
        headers[headers.length - 1] = ctx.getMessage(ResourceList.GENERAL_INFO_CHECKOUT);
        // The URL ends in "entry_id=" so each row appends its own id.
        String infoURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_COL_AREA_INFO) + "?type=" + (container instanceof ICatalog ? "item" : "category")
                + "&container_id=" + container.getId() + "&entry_id=";
        ArrayList rows = new ArrayList();
        ArrayList ids = area.getEntryIdsInStep(step);
        for (int i = 0; i < ids.size(); i++) {
            int id = ((Integer) ids.get(i)).intValue();
            IEntry entry = getEntry(container, id);
            String[] cells = new String[headers.length];
            // The checkbox name entry_id matches what the move action reads with
            // getParameterValues.
            cells[0] = accessible ? "<input type=checkbox name=entry_id value='" + id + "'>" : "&nbsp;";
            cells[1] = StringUtils.escapeForHTML(entry instanceof IItem ? ((IItem) entry).getPrimaryKey() : ((ICategory) entry).getPrimaryKey());
            for (int n = 0; n < nodes.size(); n++) {
                Object value = entry.getGlobalAttribute(((INode) nodes.get(n)).getPath());
                cells[n + 2] = value == null ? "&nbsp;" : StringUtils.escapeForHTML(String.valueOf(value));
            }
            // Only items get the open link, which points to this widget's open action; categories
            // get a blank cell.
            cells[cells.length - 2] = entry instanceof IItem ? "<a href='" + getActionURL("open") + "&entry_id=" + id + "'>"
                    + ctx.getMessage(ResourceList.GENERAL_INFO_SELECT) + "</a>" : "&nbsp;";
            // Checkout opens the info page for this entry in a popup instead of navigating away.
            cells[cells.length - 1] = "<a href='#' onclick=\"openTrigoPopupWin('" + infoURL + id + "'); return false\">"
                    + ctx.getMessage(ResourceList.GENERAL_INFO_CHECKOUT) + "</a>";
            rows.add(cells);
        }
        String title = StringUtils.escapeForHTML(area.getName() + " / " + step.getDisplayName());
        // The table sits inside the move form so the checked boxes are posted with the exit value.
        sb.append("<form method=post name=item_workflow_step_form action='").append(getActionURL("move")).append("'>\n");
        sb.append(displayTable(title, headers, rows, ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_ENTRIES_IN_STEP)));
        // Without access, the table is read-only and the page ends here: no move controls,
        // location links or add form.
        if (!accessible) {
            sb.append("</form>\n").append(UtilBean.showError(ctx, ctx.getMessage(ResourceList.WORKFLOW_INFO_STEP_NOT_ACCESSIBLE)));
            return sb.toString();
        }
        // The exit value choice and move button appear only when the step holds entries.
        if (!ids.isEmpty()) {
            sb.append(ctx.getMessage(ResourceList.WORKFLOW_INFO_EXIT_VALUE)).append(": <select name=exit_value>");
            for (Iterator it = step.getExitValues().iterator(); it.hasNext();) {
                String exitValue = StringUtils.escapeForHTML((String) it.next());
                sb.append("<option value=\"").append(exitValue).append("\">").append(exitValue).append("</option>");
            }
            sb.append("</select> ").append(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                    ctx.getMessage(ResourceList.WORKFLOW_INFO_MOVE_ENTRIES), "onclick='document.item_workflow_step_form.submit(); return false'",
                    true, null));
        }
        sb.append("</form>\n");
        IEntry open = ((WorkListHolder) getProperty(PROPERTY_WORKLIST_HOLDER)).getActiveEntry();
        // Location links show only when the opened entry is an item still standing in this step.
        if (open instanceof IItem && ids.contains(new Integer(open.getId()))) {
            sb.append(LocationAttributesUiHelper.getLocationLinks(ctx, this, (IItem) open, colAreaId, stepId));
        }
        // The add form posts the typed keys as entry_keys to the add action, which act honours
        // only for such steps.
        if (step.getAddEntriesFlag()) {
            sb.append("<form method=post name=item_workflow_step_add_form action='").append(getActionURL("add")).append("'>\n")
              .append(ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_ENTRIES)).append("<br><textarea name=entry_keys rows=4 cols=40></textarea><br>")
              .append(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                      ctx.getMessage(ResourceList.WORKFLOW_INFO_ADD_ENTRIES), "onclick='document.item_workflow_step_add_form.submit(); return false'",
                      true, null))
              .append("</form>\n");
        }
        return sb.toString();
    }
}
