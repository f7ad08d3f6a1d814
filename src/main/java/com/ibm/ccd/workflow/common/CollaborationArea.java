/*
 * Moves entries through the steps of a collaboration area's workflow and stores the area, its
 * administrators and its entries. The area's fields live in its row, and the two administrator
 * lists are read together on first use; each entry stands as a row (area, entry, step) of
 * twfl_cae_col_area_entry with its check-out, entry and deadline times. checkoutEntries,
 * moveEntries and refresh all work through enter and leave, which call each other: enter inserts
 * rows and runs IN, and for the initial step calls leave by DONE, while leave deletes rows, runs
 * OUT and calls enter for each next step. Each entry's check-out time is carried along in a map,
 * so the area deadline keeps counting from check-out across steps. After moves and deadline runs,
 * deleteIfEmpty removes the area through toDB(1) when its delete-on-exit flag is set and no entry
 * is left.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowDeadlineTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepExitValueEnum;
import com.ibm.ccd.common.enums.gen.WorkflowStepTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationAreaTable;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.common.Attributes;
import com.ibm.ccd.common.util.interfaces.IAttributes;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A collaboration area as WorkflowMgr loads it (its row, twfl_coa_collaboration_area, and its
 * administrators, twfl_cap_col_area_admin), and the workflow engine's work on its entries
 * (twfl_cae_col_area_entry). An entry entering a step runs the step script's function IN, and
 * one leaving it OUT; entries whose deadline passes run TIMEOUT and leave by the exit value
 * TIMEOUT. The initial step passes its entries on at once by its exit value DONE; the success
 * and failure steps check them in: they leave the area. Each script function is called with the
 * entries concerned (an IEntry[] named entries; the area is colArea, the step step).
 */
public class CollaborationArea implements ICollaborationArea {

    /** The exit value entries leave a step by when their deadline there passes. */
    public static final String TIMEOUT_EXIT_VALUE = "TIMEOUT";

    /**
     * loadAdmins compares each row's cap_type with this code; every other value is taken as a
     * role.
     */
    private static final String USER = WorkflowPerformerTypeEnum.USER_ENUM.db;

    /**
     * Supplies the company id, the managers and the security context used by every query and
     * lookup.
     */
    private final AustinContext ctx;
    /**
     * Holds the area's stored fields; the getters and setters go straight to it, and toDB writes
     * it.
     */
    private final GenWflCoaCollaborationArea row;
    /**
     * Cached by getWorkflow from the row's workflow id; setWorkflow sets both, so the cache and
     * the row agree.
     */
    private IWorkflow workflow;
    /** The administrators (WorkflowPerformers) by type, read when first asked for. */
    private ArrayList userAdmins;
    /**
     * loadAdmins fills this list together with userAdmins, so a null userAdmins stands for both
     * lists being unread.
     */
    private ArrayList roleAdmins;

    /**
     * Reads nothing; the workflow and the administrators are fetched on first use.
     */
    public CollaborationArea(AustinContext ctx, GenWflCoaCollaborationArea row) {
        this.ctx = ctx;
        this.row = row;
    }

    /** The name of the company's area with the id, or "" when there is none. */
    public static String getNameFromId(AustinContext ctx, int id) {
        // The lookup is limited to the context's company, so an id of another company also gives
        // "".
        GenWflCoaCollaborationArea area = GenWflCoaCollaborationAreaTable.getById(ctx, id, ctx.getCompanyId());
        return area == null ? "" : area.getName();
    }

    /**
     * The attributes of the entry checked out into areas: for each node of the steps' views of
     * an area holding the entry, the ids of those areas (node id to area ids); an area whose
     * workflow has no attribute collections holds the whole entry, under no node.
     */
    public static IAttributes getColAreaInfoNodes(AustinContext ctx, IEntry entry, ContainerTypeEnum type) {
        // One row per distinct area holding the entry in its own container, for the company, whose
        // workflow is of the given container type; areas come in ascending id order.
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct coa_id from twfl_cae_col_area_entry"
                + " join twfl_coa_collaboration_area on coa_id = cae_col_area_id"
                + " join twfl_wfd_workflow_def on wfd_id = coa_workflow_id"
                + " where cae_entry_id = ? and coa_container_id = ? and coa_company_id = ? and wfd_container_type = ? order by coa_id",
                new Object[] {new Integer(entry.getId()), new Integer(entry.getContainer().getId()), new Integer(ctx.getCompanyId()),
                type.db});
        Attributes attributes = new Attributes();
        for (int i = 0; i < rows.length; i++) {
            ICollaborationArea area = ctx.getWorkflowMgr().getCollaborationAreaById(Integer.parseInt(rows[i][0]));
            // A workflow with attribute collections gives the nodes of all its steps' views here;
            // an empty list marks an area that holds the whole entry.
            ArrayList nodes = area.getWorkflow().getUnionOfAllNodes();
            if (nodes.isEmpty()) {
                // The key "-1" stands for the whole entry; for example, area 7 with no nodes adds
                // "7" under "-1", while area 9 with nodes 3 and 4 adds "9" under "3" and under
                // "4".
                attributes.addToValues(String.valueOf(-1), rows[i][0]);
            }
            for (int n = 0; n < nodes.size(); n++) {
                attributes.addToValues(String.valueOf(((INode) nodes.get(n)).getId()), rows[i][0]);
            }
        }
        return attributes;
    }

    public int getId() {
        return row.getId();
    }

    public String getName() {
        return row.getName();
    }

    public void setName(String name) {
        row.setName(name);
    }

    public String getDesc() {
        return StringUtils.checkString(row.getDesc(), "");
    }

    public void setDesc(String desc) {
        row.setDesc(desc);
    }

    public IWorkflow getWorkflow() {
        // Loaded once; a later change of the row's workflow id is not seen unless setWorkflow is
        // called.
        if (workflow == null) {
            workflow = ctx.getWorkflowMgr().getWorkflowById(row.getWorkflowId());
        }
        return workflow;
    }

    public void setWorkflow(IWorkflow workflow) {
        this.workflow = workflow;
        // -1 is stored when the workflow is null.
        row.setWorkflowId(workflow == null ? -1 : workflow.getId());
    }

    private boolean isCatalogArea() {
        // The workflow's container type decides whether the row's container id names a catalog or
        // a category tree.
        return ContainerTypeEnum.CATALOG_ENUM.db.equals(getWorkflow().getContainerType());
    }

    public IContainer getSrcContainer() throws AustinException {
        // A negative container id means no container; setSrcContainer stores -1 for null.
        if (row.getContainerId() < 0) {
            return null;
        }
        return isCatalogArea() ? (IContainer) ctx.getCatalogMgr().getCatalogById(row.getContainerId())
                : ctx.getCatalogMgr().getCategoryTreeById(row.getContainerId());
    }

    public void setSrcContainer(IContainer container) {
        row.setContainerId(container == null ? -1 : container.getId());
    }

    public int getObjectGroupId() {
        return row.getObjectGroupId();
    }

    public void setObjectGroupId(int objectGroupId) {
        row.setObjectGroupId(objectGroupId);
    }

    public boolean getDeleteOnExitFlag() {
        return row.getDeleteOnExit();
    }

    public void setDeleteOnExitFlag(boolean deleteOnExit) {
        row.setDeleteOnExit(deleteOnExit);
    }

    public WorkflowDeadline getDeadline() {
        // Rebuilt from the two columns on each call, so changes made by setDeadline show at once.
        return WorkflowDeadline.of(row.getDeadlineDate(), row.getDeadlineDuration());
    }

    public void setDeadline(WorkflowDeadline deadline) {
        // Both columns are cleared first so that at most one kind is kept: a DATE deadline with no
        // date, or a deadline of another type, leaves the area with none.
        row.setDeadlineDate(null);
        row.setDeadlineDuration(-1);
        if (deadline != null && deadline.getType() == WorkflowDeadlineTypeEnum.DATE_ENUM && deadline.getDate() != null) {
            row.setDeadlineDate(new Timestamp(deadline.getDate().getTime()));
        } else if (deadline != null && deadline.getType() == WorkflowDeadlineTypeEnum.DURATION_ENUM) {
            row.setDeadlineDuration(deadline.getDuration());
        }
    }

    private void loadAdmins() {
        // The lists are read once; later changes come from setAdminPerformers and reach the table
        // only through toDB.
        if (userAdmins != null) {
            return;
        }
        userAdmins = new ArrayList();
        roleAdmins = new ArrayList();
        // coalesce takes the user name or the role name, whichever join matched, and ordering by
        // that third column keeps each list sorted by name.
        String[][] rows = QueryExec.executeQuery(ctx, "select cap_type, cap_performer_id, coalesce(scu_username, rol_role_name)"
                + " from twfl_cap_col_area_admin"
                + " left join tsec_scu_user on cap_type = 'USER' and scu_user_id = cap_performer_id"
                + " left join tsec_rol_role on cap_type = 'ROLE' and rol_role_id = cap_performer_id"
                + " where cap_col_area_id = ? order by 3", new Object[] {new Integer(getId())});
        for (int i = 0; i < rows.length; i++) {
            // Each row goes to one list, and its performer type follows the list it goes to.
            boolean user = USER.equals(rows[i][0]);
            (user ? userAdmins : roleAdmins).add(new WorkflowPerformer(ctx, Integer.parseInt(rows[i][1]), rows[i][2],
                    user ? WorkflowPerformerTypeEnum.USER_ENUM : WorkflowPerformerTypeEnum.ROLE_ENUM));
        }
    }

    public ArrayList getAdminPerformers() {
        loadAdmins();
        // A new list with users first and roles after, so callers cannot change the stored lists
        // through it.
        ArrayList all = new ArrayList(userAdmins);
        all.addAll(roleAdmins);
        return all;
    }

    public void setAdminPerformers(ArrayList performers, WorkflowPerformerTypeEnum type) {
        // Loading first keeps the list not replaced filled with the stored administrators, which
        // toDB writes back with the new ones; it also stops loadAdmins from later skipping the
        // read because userAdmins is already set.
        loadAdmins();
        if (type == WorkflowPerformerTypeEnum.USER_ENUM) {
            userAdmins = new ArrayList(performers);
        } else {
            roleAdmins = new ArrayList(performers);
        }
    }

    public boolean isUserAdmin(String userName) {
        loadAdmins();
        // User administrators match by name; role administrators below match when the user holds
        // the role's id.
        for (int i = 0; i < userAdmins.size(); i++) {
            if (((WorkflowPerformer) userAdmins.get(i)).getName().equals(userName)) {
                return true;
            }
        }
        ArrayList roles = rolesOf(userName);
        for (int i = 0; i < roleAdmins.size(); i++) {
            if (roles.contains(new Integer(((WorkflowPerformer) roleAdmins.get(i)).getId()))) {
                return true;
            }
        }
        return false;
    }

    /** The ids (Integer) of the roles of the company's user of that name. */
    private ArrayList rolesOf(String userName) {
        // Limited to the context's company, since user names are looked up within one company.
        String[][] rows = QueryExec.executeQuery(ctx, "select urm_role_id from tsec_urm_user_role_map"
                + " join tsec_scu_user on scu_user_id = urm_user_id where scu_username = ? and scu_company_id = ?",
                new Object[] {userName, new Integer(ctx.getCompanyId())});
        ArrayList roles = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            roles.add(Integer.valueOf(rows[i][0]));
        }
        return roles;
    }

    public boolean isStepAccessible(IWorkflowStep step) {
        // With no signed-in user name no step is accessible.
        String userName = ctx.getSecurityContext().getUsername();
        if (userName == null) {
            return false;
        }
        ArrayList roles = rolesOf(userName);
        ArrayList performers = step.getPerformers();
        for (int i = 0; i < performers.size(); i++) {
            WorkflowPerformer performer = (WorkflowPerformer) performers.get(i);
            // User performers are compared by name with the signed-in user, role performers by id
            // with that user's roles.
            if (performer.getType() == WorkflowPerformerTypeEnum.USER_ENUM ? performer.getName().equals(userName)
                    : roles.contains(new Integer(performer.getId()))) {
                return true;
            }
        }
        // Administrators of the area reach every step even when they are none of the step's
        // performers.
        return isUserAdmin(userName);
    }

    public boolean getAddEntriesAllowedFlag() {
        // Entries may be added when at least one outer step of the workflow allows it.
        for (Iterator it = getWorkflow().getOuterSteps().iterator(); it.hasNext();) {
            if (((IWorkflowStep) it.next()).getAddEntriesFlag()) {
                return true;
            }
        }
        return false;
    }

    /**
     * mode 0 inserts the row, 1 deletes the area with its entries and administrators, 2 updates
     * the row; any other value rewrites only the administrator rows.
     */
    public void toDB(int mode) {
        // A one-element array so the id can be replaced after the insert and shared by every later
        // statement.
        Object[] id = {new Integer(getId())};
        // Read before any delete, so that when the administrators were not yet loaded the stored
        // ones are read before their rows are removed.
        ArrayList admins = getAdminPerformers();
        if (mode == 0) {
            row.setCompanyId(ctx.getCompanyId());
            GenWflCoaCollaborationAreaTable.insert(ctx, row);
            // Read again after the insert so the administrator rows use the id the row holds then.
            id[0] = new Integer(getId());
        } else {
            QueryExec.executeUpdate(ctx, "delete from twfl_cap_col_area_admin where cap_col_area_id = ?", id);
        }
        if (mode == 1) {
            // The area's entry rows go before the area's own row.
            QueryExec.executeUpdate(ctx, "delete from twfl_cae_col_area_entry where cae_col_area_id = ?", id);
            GenWflCoaCollaborationAreaTable.delById(ctx, getId());
        } else {
            if (mode == 2) {
                GenWflCoaCollaborationAreaTable.update(ctx, row);
            }
            // Every administrator is inserted again, users first and roles after, since all rows
            // of the area were deleted above.
            for (int i = 0; i < admins.size(); i++) {
                WorkflowPerformer admin = (WorkflowPerformer) admins.get(i);
                QueryExec.executeUpdate(ctx, "insert into twfl_cap_col_area_admin (cap_col_area_id, cap_type, cap_performer_id)"
                        + " values (?, ?, ?)", new Object[] {id[0], admin.getType().db, new Integer(admin.getId())});
            }
        }
        // Runs for every mode so the manager's cached areas reflect the change.
        ctx.getWorkflowMgr().clearCollaborationAreaCache();
    }

    public boolean hasEntries() {
        // Only asks whether one row exists; limit 1 keeps the query from reading all entries.
        return QueryExec.executeQuery(ctx, "select 1 from twfl_cae_col_area_entry where cae_col_area_id = ? limit 1",
                new Object[] {new Integer(getId())}).length > 0;
    }

    public HashMap getEntryCountsByStep() {
        String[][] rows = QueryExec.executeQuery(ctx, "select cae_step_id, count(*) from twfl_cae_col_area_entry"
                + " where cae_col_area_id = ? group by cae_step_id", new Object[] {new Integer(getId())});
        // Maps step id to the number of entries in it; steps with no entries have no key.
        HashMap counts = new HashMap();
        for (int i = 0; i < rows.length; i++) {
            counts.put(Integer.valueOf(rows[i][0]), Integer.valueOf(rows[i][1]));
        }
        return counts;
    }

    public ArrayList getEntryIdsInStep(IWorkflowStep step) {
        // Ordered by the time the entries entered the step, ties by entry id.
        String[][] rows = QueryExec.executeQuery(ctx, "select cae_entry_id from twfl_cae_col_area_entry"
                + " where cae_col_area_id = ? and cae_step_id = ? order by cae_entered, cae_entry_id",
                new Object[] {new Integer(getId()), new Integer(step.getId())});
        return ids(rows);
    }

    private static ArrayList ids(String[][] rows) {
        ArrayList ids = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            ids.add(Integer.valueOf(rows[i][0]));
        }
        return ids;
    }

    public int checkoutEntries(ArrayList entryIds) throws AustinException {
        ArrayList fresh = new ArrayList();
        HashMap checkedOut = new HashMap();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (int i = 0; i < entryIds.size(); i++) {
            Integer id = (Integer) entryIds.get(i);
            // An id already standing anywhere in the area, or repeated in the list, is skipped;
            // for example, [5, 5, 8] with 8 already in the area checks out only 5 and returns 1.
            if (!fresh.contains(id) && QueryExec.executeQuery(ctx, "select 1 from twfl_cae_col_area_entry"
                    + " where cae_col_area_id = ? and cae_entry_id = ?", new Object[] {new Integer(getId()), id}).length == 0) {
                fresh.add(id);
                // All entries of one call share one check-out time, from which the area deadline
                // counts.
                checkedOut.put(id, now);
            }
        }
        if (!fresh.isEmpty()) {
            // The initial step's IN runs, and the entries pass on by DONE at once.
            enter(getWorkflow().getStep(WorkflowStepTypeEnum.INITIAL_ENUM.db), fresh, checkedOut);
        }
        return fresh.size();
    }

    public void moveEntries(IWorkflowStep step, ArrayList entryIds, String exitValue) throws AustinException {
        ArrayList inStep = getEntryIdsInStep(step);
        // Only the given entries that stand in this step move; ids in other steps or outside the
        // area are ignored.
        inStep.retainAll(entryIds);
        leave(step, inStep, exitValue);
        // The area may be gone after this when its delete-on-exit flag is set and no entry is
        // left.
        deleteIfEmpty();
    }

    public void refresh() throws AustinException {
        ArrayList stepIds = new ArrayList();
        // Only outer steps count; rows in any other step are treated as lost below.
        for (Iterator it = getWorkflow().getOuterSteps().iterator(); it.hasNext();) {
            stepIds.add(new Integer(((IWorkflowStep) it.next()).getId()));
        }
        String[][] rows = QueryExec.executeQuery(ctx, "select cae_entry_id, cae_step_id, cae_checked_out from twfl_cae_col_area_entry"
                + " where cae_col_area_id = ?", new Object[] {new Integer(getId())});
        ArrayList lost = new ArrayList();
        HashMap checkedOut = new HashMap();
        for (int i = 0; i < rows.length; i++) {
            Integer id = Integer.valueOf(rows[i][0]);
            // A row whose step is no longer an outer step of the workflow is deleted, and its
            // entry starts again from the initial step.
            if (!stepIds.contains(Integer.valueOf(rows[i][1]))) {
                QueryExec.executeUpdate(ctx, "delete from twfl_cae_col_area_entry where cae_col_area_id = ? and cae_entry_id = ?"
                        + " and cae_step_id = ?", new Object[] {new Integer(getId()), id, Integer.valueOf(rows[i][1])});
                // An entry found in several such steps enters once, with the check-out time of its
                // first row.
                if (!lost.contains(id)) {
                    lost.add(id);
                    checkedOut.put(id, Timestamp.valueOf(rows[i][2]));
                }
            }
        }
        if (!lost.isEmpty()) {
            enter(getWorkflow().getStep(WorkflowStepTypeEnum.INITIAL_ENUM.db), lost, checkedOut);
        }
        // Deadlines are checked after lost entries re-enter, so their new deadlines are already
        // stored.
        expireDeadlines();
    }

    /** Runs TIMEOUT for the entries whose deadline in their step has passed and moves them out by TIMEOUT. */
    void expireDeadlines() throws AustinException {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        for (Iterator it = getWorkflow().getOuterSteps().iterator(); it.hasNext();) {
            IWorkflowStep step = (IWorkflowStep) it.next();
            // The same parameters, with one fixed now, serve both the select and the update, so
            // exactly the selected rows are cleared.
            Object[] params = {new Integer(getId()), new Integer(step.getId()), now};
            ArrayList expired = ids(QueryExec.executeQuery(ctx, "select cae_entry_id from twfl_cae_col_area_entry"
                    + " where cae_col_area_id = ? and cae_step_id = ? and cae_deadline <= ? order by cae_entry_id", params));
            if (!expired.isEmpty()) {
                // The deadline is cleared before the scripts run, so an entry that stays in the
                // step because TIMEOUT leads nowhere is not timed out again by the next check.
                QueryExec.executeUpdate(ctx, "update twfl_cae_col_area_entry set cae_deadline = null"
                        + " where cae_col_area_id = ? and cae_step_id = ? and cae_deadline <= ?", params);
                runStepScript(step, "TIMEOUT", expired);
                leave(step, expired, TIMEOUT_EXIT_VALUE);
            }
        }
        deleteIfEmpty();
    }

    /** Deletes the area when it is to be deleted once empty and it is. */
    private void deleteIfEmpty() {
        // Rechecked after every move, so the area goes as soon as its last entry leaves.
        if (row.getDeleteOnExit() && !hasEntries()) {
            toDB(1);
        }
    }

    /**
     * The entries enter the step (checkedOut gives each one's check-out time): they stand in it
     * with their deadline there, and the step's IN runs; the initial step passes them on by DONE
     * and the success and failure steps check them in.
     */
    private void enter(IWorkflowStep step, ArrayList entryIds, HashMap checkedOut) throws AustinException {
        Timestamp now = new Timestamp(System.currentTimeMillis());
        ArrayList entered = new ArrayList();
        for (int i = 0; i < entryIds.size(); i++) {
            Integer id = (Integer) entryIds.get(i);
            Object[] key = {new Integer(getId()), id, new Integer(step.getId())};
            // An entry already standing in this step gets no second row, and IN does not run for
            // it again.
            if (QueryExec.executeQuery(ctx, "select 1 from twfl_cae_col_area_entry where cae_col_area_id = ? and cae_entry_id = ?"
                    + " and cae_step_id = ?", key).length == 0) {
                Timestamp out = (Timestamp) checkedOut.get(id);
                QueryExec.executeUpdate(ctx, "insert into twfl_cae_col_area_entry (cae_col_area_id, cae_entry_id, cae_step_id,"
                        + " cae_checked_out, cae_entered, cae_deadline) values (?, ?, ?, ?, ?, ?)",
                        new Object[] {key[0], id, key[2], out, now, deadline(step, out, now)});
                entered.add(id);
            }
        }
        if (entered.isEmpty()) {
            return;
        }
        // IN runs only for the entries that were newly inserted.
        runStepScript(step, "IN", entered);
        WorkflowStepTypeEnum type = step.getStepType();
        if (type == WorkflowStepTypeEnum.INITIAL_ENUM) {
            leave(step, entered, WorkflowStepExitValueEnum.DONE_ENUM.db);
        } else if (type == WorkflowStepTypeEnum.SUCCESS_ENUM || type == WorkflowStepTypeEnum.FAILURE_ENUM) {
            // Success and failure steps delete the rows right after IN; no OUT runs for them, and
            // the entries leave the area.
            for (int i = 0; i < entered.size(); i++) {
                QueryExec.executeUpdate(ctx, "delete from twfl_cae_col_area_entry where cae_col_area_id = ? and cae_entry_id = ?"
                        + " and cae_step_id = ?", new Object[] {new Integer(getId()), entered.get(i), new Integer(step.getId())});
            }
        }
    }

    /**
     * The entries leave the step by the exit value (the step's OUT runs) and enter each step it
     * leads to; an exit value that leads to no step leaves them where they are.
     */
    private void leave(IWorkflowStep step, ArrayList entryIds, String exitValue) throws AustinException {
        ArrayList next = step.getNextStepsForExitValue(exitValue);
        // With no next step, nothing changes: the rows stay, and OUT does not run.
        if (next.isEmpty() || entryIds.isEmpty()) {
            return;
        }
        HashMap checkedOut = new HashMap();
        for (int i = 0; i < entryIds.size(); i++) {
            Object[] key = {new Integer(getId()), entryIds.get(i), new Integer(step.getId())};
            String[][] rows = QueryExec.executeQuery(ctx, "select cae_checked_out from twfl_cae_col_area_entry"
                    + " where cae_col_area_id = ? and cae_entry_id = ? and cae_step_id = ?", key);
            // The check-out time comes from the entry's row in this step; an entry with no row
            // there gets now.
            checkedOut.put(entryIds.get(i), rows.length == 0 ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(rows[0][0]));
            QueryExec.executeUpdate(ctx, "delete from twfl_cae_col_area_entry where cae_col_area_id = ? and cae_entry_id = ?"
                    + " and cae_step_id = ?", key);
        }
        // OUT runs after the rows are deleted and before any next step's IN.
        runStepScript(step, "OUT", entryIds);
        for (int i = 0; i < next.size(); i++) {
            IWorkflowStep nextStep = getWorkflow().getStep((String) next.get(i));
            // A next step name the workflow does not know is skipped.
            if (nextStep != null) {
                enter(nextStep, entryIds, checkedOut);
            }
        }
    }

    /** The entry's deadline in the step: the earlier of the step's deadline and the area's, or null. */
    private Timestamp deadline(IWorkflowStep step, Timestamp checkedOut, Timestamp now) {
        // For example, with a check-out at 10:00, an area duration of two hours and entry into a
        // step at 11:00 with a 30-minute step duration, the result is 11:30, the earlier of 12:00
        // and 11:30.
        Timestamp stepDeadline = at(step.getDeadline(), now);
        Timestamp areaDeadline = at(getDeadline(), checkedOut);
        // When only one of the two deadlines exists, that one is returned; when neither does,
        // null.
        if (stepDeadline == null || (areaDeadline != null && areaDeadline.before(stepDeadline))) {
            return areaDeadline;
        }
        return stepDeadline;
    }

    /** The time of the deadline counted from start, or null for none. */
    private static Timestamp at(WorkflowDeadline deadline, Timestamp start) {
        // A deadline without a type counts as none.
        if (deadline == null || deadline.getType() == null) {
            return null;
        }
        if (deadline.getType() == WorkflowDeadlineTypeEnum.DATE_ENUM) {
            return deadline.getDate() == null ? null : new Timestamp(deadline.getDate().getTime());
        }
        // The duration is added to milliseconds, so two hours is 7200000; a duration of zero or
        // less counts as none.
        return deadline.getDuration() > 0 ? new Timestamp(start.getTime() + deadline.getDuration()) : null;
    }

    /** Runs the function of the step's script (IN, OUT or TIMEOUT) on the entries, when the step has a script defining it. */
    private void runStepScript(IWorkflowStep step, String function, ArrayList entryIds) throws AustinException {
        // A step without a script path, or whose script the document store does not find, runs
        // nothing.
        IDoc doc = StringUtils.isEmpty(step.getScriptPath()) ? null : ctx.getDocStoreMgr().get(step.getScriptPath());
        if (doc == null || entryIds.isEmpty()) {
            return;
        }
        String text;
        try {
            text = doc.getContent();
        } catch (java.io.IOException e) {
            throw new AustinException("Cannot read the script " + step.getScriptPath() + ": " + e.getMessage(), e);
        }
        // The appended call checks that the function is defined, so a script lacking IN, OUT or
        // TIMEOUT runs without error.
        text += "\nif (typeof " + function + " == 'function') " + function + "(entries);\n";
        // The cache name joins the script path and the function, so each function's built script
        // is kept apart.
        Script script = ScriptCache.getInstance().buildScript(ctx, text, true, null, step.getScriptPath() + "#" + function, false);
        IContainer container = getSrcContainer();
        IEntry[] entries = new IEntry[entryIds.size()];
        for (int i = 0; i < entries.length; i++) {
            int id = ((Integer) entryIds.get(i)).intValue();
            // Ids name items in a catalog area and categories in a category tree area.
            entries[i] = container instanceof ICatalog ? (IEntry) ((ICatalog) container).getItemById(id)
                    : ((ICategoryTree) container).getCategory(id);
        }
        HashMap vars = new HashMap();
        vars.put("entries", entries);
        vars.put("colArea", this);
        vars.put("step", step);
        // The run is named by area, step and function.
        script.run(ctx, getName() + " / " + step.getName() + " " + function, vars);
    }
}
