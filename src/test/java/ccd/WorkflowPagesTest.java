/*
 * Drives the workflow pages over HTTP against the fixture workflow Shoe approval and its
 * collaboration area Shoe staging, checking the HTML each page returns and, where a page writes,
 * the rows left in the workflow tables. Each test signs in first, because the cookie map sits on
 * the test instance and JUnit 4 runs each test on a new one. Step edits depend on the server
 * session: editReview or a new_wfl request puts a workflow there, and step saves and next-step
 * posts change it. The tests look for a new workflow's rows only after commit_wfl. Rows a test
 * inserts stay in the shared database for later tests.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The workflow pages on the workflows of workflow_fixture.sql: the landing page, the console and
 * its delete, the workflow setup's commit, the step setup (edit, view, save, script, duplicate
 * names), the pickers of next steps, performers and attribute collections, the attribute paths
 * and the graph.
 */
public class WorkflowPagesTest extends PageTestSupport {

    /**
     * Target of every step edit, view, save and script post; the pickers and the workflow setup
     * use their own pages.
     */
    private static final String STEP_SETUP = "/ccd_workflow/workflow_step_setup.jsp";

    /**
     * JUnit 4 runs the superclass's startServer before this method, so the server is already up
     * when the fixtures load; CatalogFixture loads the catalog data before the workflow data and
     * skips both when another class has loaded them.
     */
    @BeforeClass
    public static void loadWorkflows() throws Exception {
        CatalogFixture.loadWorkflows();
    }

    /**
     * Looked up by name on each call, since generated ids are unknown; a missing workflow yields
     * -1 from queryInt, which then flows into URLs and makes the page assertions fail.
     */
    private static int workflowId() throws Exception {
        return queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'");
    }

    /** Opens the Review step for editing, which puts its workflow in the session. */
    private String editReview() throws Exception {
        // Tests that post to the step setup or the next-steps picker without a wfl_id call this
        // first, since those requests read the workflow from the session this GET fills.
        return get(STEP_SETUP + "?doit=edit_wfl_step&wfl_name=Shoe+approval&wfl_step_name=Review&wfl_id=" + workflowId());
    }

    /**
     * Exit values go as one string of '#'-prefixed values, sent as both ids and names, and
     * performers as '*'-prefixed ids and names, e.g. "#DONE#PRICED" and "*user_1*role_1". An empty
     * oldName saves a new step; a non-empty one saves the step of that name under the new name.
     * The deadline is always a duration of 3 days.
     */
    private String saveStep(String name, String oldName, String exitValues, String performerIds, String performerNames)
            throws Exception {
        return post(STEP_SETUP, "doit", "save_wfl_step", "wfl_id", String.valueOf(workflowId()), "wfl_name", "Shoe approval",
                "wfl_step_name", name, "old_step_name", oldName, "wfl_step_type", "GENERAL", "wfl_step_desc", "Set the prices",
                "cur_exit_vals_ids", exitValues, "cur_exit_vals_names", exitValues, "cur_performers_ids", performerIds,
                "cur_performers_names", performerNames, "deadline_choice", "duration_checked", "wfl_step_duration", "3",
                "wfl_step_deadline_type", "days");
    }

    @Test
    public void landingPageDescribesTheWorkflowPages() throws Exception {
        signIn();
        String page = get("/ccd_workflow/wfltop.jsp");
        assertTrue(page, page.contains("/ccd_workflow/workflow_console.jsp"));
        assertTrue(page.contains("&nbsp;Workflow Console</font>"));
        assertTrue(page.contains("/ccd_workflow/workflow_setup.jsp"));
    }

    /**
     * The console writes the workflow id into its JavaScript calls and a switch case, so each
     * check builds the expected text from workflowId().
     */
    @Test
    public void consoleListsWorkflowsWithTheirCollaborationAreas() throws Exception {
        signIn();
        String page = get("/ccd_workflow/workflow_console.jsp");
        assertTrue(page, page.contains("editworkflow_webaction(document.editworkflow_webaction_form, \"edit_wfl\", \""
                + workflowId() + "\", \"Shoe approval\")"));
        assertTrue(page.contains("New shoes are reviewed before release"));
        assertTrue(page.contains("Shoe staging</a></map>"));
        assertTrue(page.contains("<span title=\"Workflow for a catalog container\">Catalog</span>"));
        assertTrue(page.contains("case \"" + workflowId() + "\":"));
        assertTrue(page.contains("view_wfl_gui(" + workflowId() + ")"));
    }

    /**
     * The workflow, its INITIAL step and that step's exit are inserted directly so the delete has
     * all three tables to clear. No collaboration area uses this workflow, unlike in the next
     * test.
     */
    @Test
    public void consoleDeletesAWorkflowWithItsSteps() throws Exception {
        update("insert into twfl_wfd_workflow_def (wfd_company_id, wfd_name) values (1, 'Old drafts')");
        int id = queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Old drafts'");
        update("insert into twfl_wfs_workflow_step (wfs_company_id, wfs_workflow_id, wfs_name, wfs_type) values (1, ?, 'INITIAL', 'INITIAL')", id);
        int step = queryInt("select wfs_id from twfl_wfs_workflow_step where wfs_workflow_id = ?", id);
        update("insert into twfl_wse_step_exit (wse_step_id, wse_exit_value) values (?, 'DONE')", step);
        signIn();
        String page = post("/ccd_workflow/workflow_console.jsp", "doit", "delete_wfl", "radio_wfl_id", String.valueOf(id));
        assertTrue(page, page.contains("Workflow Old drafts was deleted."));
        assertFalse(page.contains("radio_wfl_id value='" + id + "'"));
        // queryInt returns -1 when no row matches, so these three checks prove the definition, its
        // steps and their exits are all gone.
        assertEquals(-1, queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_id = ?", id));
        assertEquals(-1, queryInt("select wfs_id from twfl_wfs_workflow_step where wfs_workflow_id = ?", id));
        assertEquals(-1, queryInt("select wse_step_id from twfl_wse_step_exit where wse_step_id = ?", step));
    }

    /**
     * Shoe staging uses Shoe approval, so the delete is refused and the definition row keeps the
     * same id.
     */
    @Test
    public void consoleKeepsAWorkflowACollaborationAreaUses() throws Exception {
        signIn();
        String page = post("/ccd_workflow/workflow_console.jsp", "doit", "delete_wfl", "radio_wfl_id", String.valueOf(workflowId()));
        assertTrue(page, page.contains("Workflow Shoe approval cannot be deleted: the collaboration areas Shoe staging use it."));
        assertEquals(workflowId(), queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'"));
    }

    /**
     * Every value checked here comes from the fixture's Review step: its description, exit values,
     * performers, attribute collections, a duration of 2 and its notification address.
     */
    @Test
    public void editingAStepShowsItsStoredFields() throws Exception {
        signIn();
        String page = editReview();
        assertTrue(page, page.contains("name=\"wfl_step_name\" id=\"wfl_step_name\" value=\"Review\""));
        assertTrue(page.contains(">Check the pictures and sizes</textarea>"));
        assertTrue(page.contains("<option value=\"APPROVED\">APPROVED</option>"));
        assertTrue(page.contains("<option value=\"REJECTED\">REJECTED</option>"));
        assertTrue(page.contains("<option value=\"user_1\">admin (System, Administrator) [User]</option>"));
        assertTrue(page.contains("<option value=\"role_1\">Admin [Role]</option>"));
        assertTrue(page.contains(">Shoe basics</option>"));
        assertTrue(page.contains(">Sizes</option>"));
        assertTrue(page.contains("name=wfl_step_duration value='2'"));
        assertTrue(page.contains("value=\"cb_add_items\" checked"));
        assertTrue(page.contains(">buyer@example.com</textarea>"));
    }

    /**
     * The select of exit values must be on the page even for SUCCESS, which the edit loads with no
     * exit values.
     */
    @Test
    public void editingAStepWithoutExitValuesStillWritesTheirListForItsScripts() throws Exception {
        signIn();
        String page = get(STEP_SETUP + "?doit=edit_wfl_step&wfl_name=Shoe+approval&wfl_step_name=SUCCESS&wfl_id=" + workflowId());
        assertTrue(page, page.contains("<select class=\"form\" name=\"wfl_step_exit_vals\" id=\"wfl_step_exit_vals\""));
    }

    /**
     * The view page may list the exit values in either order, so both orders are accepted; a
     * missing performers select shows the view has no edit controls.
     */
    @Test
    public void viewingAStepShowsItWithoutControls() throws Exception {
        signIn();
        String page = get(STEP_SETUP + "?doit=view_wfl_step&wfl_name=Shoe+approval&wfl_step_name=Review&wfl_id=" + workflowId());
        assertTrue(page, page.contains("View Workflow Step"));
        assertTrue(page.contains("APPROVED<br>REJECTED") || page.contains("REJECTED<br>APPROVED"));
        assertFalse(page.contains("name=\"wfl_step_performers\""));
    }

    /**
     * The step is added to the workflow in the session, so doit2=get_from_session reads it back
     * from there, not from the database.
     */
    @Test
    public void savedStepIsReadBackWithExitValuesAndPerformers() throws Exception {
        signIn();
        editReview();
        // Empty oldName makes Pricing a new step, hence "added" rather than "updated".
        String page = saveStep("Pricing", "", "#DONE#PRICED", "*user_1*role_1", "*admin*Admin");
        assertTrue(page, page.contains("The step was added to the workflow."));
        page = get(STEP_SETUP + "?doit=edit_wfl_step&doit2=get_from_session&wfl_step_name=Pricing&wfl_id=" + workflowId());
        assertTrue(page, page.contains("value=\"Pricing\""));
        assertTrue(page.contains(">Set the prices</textarea>"));
        assertTrue(page.contains("<option value=\"PRICED\">PRICED</option>"));
        assertTrue(page.contains("<option value=\"DONE\">DONE</option>"));
        assertTrue(page.contains("<option value=\"user_1\">admin (System, Administrator) [User]</option>"));
        assertTrue(page.contains("<option value=\"role_1\">Admin [Role]</option>"));
        assertTrue(page.contains("name=wfl_step_duration value='3'"));
    }

    /**
     * Pricing is saved first so the second save, renaming Pricing to Review, clashes with the
     * Review step the fixture already holds.
     */
    @Test
    public void aStepCannotTakeTheNameOfAnother() throws Exception {
        signIn();
        editReview();
        saveStep("Pricing", "", "#DONE", "*user_1", "*admin");
        String page = saveStep("Review", "Pricing", "#DONE", "*user_1", "*admin");
        assertTrue(page, page.contains("A step with the same name already exists."));
        assertFalse(page.contains("The step was updated"));
    }

    /**
     * The fixture's INITIAL step sends DONE to Review (see the graph test), so after the rename
     * the next-steps picker must preselect Inspection and offer no Review at all.
     */
    @Test
    public void renamingAStepKeepsItsPlaceAndTheExitsLeadingToIt() throws Exception {
        signIn();
        editReview();
        String page = saveStep("Inspection", "Review", "#APPROVED#REJECTED", "*user_1", "*admin");
        assertTrue(page, page.contains("The step was updated in the workflow."));
        // No wfl_name is passed, so the page reads INITIAL from the workflow the rename left in
        // the session.
        page = get(STEP_SETUP + "?doit=view_wfl_step&wfl_step_name=INITIAL&wfl_id=" + workflowId());
        assertTrue(page, page.contains("View Workflow Step"));
        page = get("/ccd_workflow/add_next_steps_for_wfl_exit_values.jsp?step_name=INITIAL&exit_val=DONE&ids=Inspection");
        assertTrue(page, page.contains("<option value=\"Inspection\" selected>Inspection</option>"));
        assertFalse(page.contains(">Review</option>"));
    }

    /**
     * The page answers with a link to the script editor for Shoe approval/Review, the script's
     * document row is stored under /scripts/workflow/, and the editor then shows the default
     * script text.
     */
    @Test
    public void addingAScriptStoresTheDefaultScriptOfTheStep() throws Exception {
        signIn();
        editReview();
        String page = post(STEP_SETUP, "doit", "add_script", "wfl_id", String.valueOf(workflowId()), "wfl_name", "Shoe approval",
                "wfl_step_name", "Review", "old_step_name", "Review", "wfl_step_type", "GENERAL",
                "cur_exit_vals_ids", "#APPROVED#REJECTED", "cur_exit_vals_names", "#APPROVED#REJECTED",
                "cur_performers_ids", "*user_1", "cur_performers_names", "*admin");
        assertTrue(page, page.contains("The script was added to the step."));
        assertTrue(page.contains("script_name=Shoe approval/Review&script_type=21"));
        assertTrue(queryInt("select doc_id from tdoc_doc_document where doc_path = '/scripts/workflow/Shoe approval/Review'") > 0);
        page = get("/administration/edit_script.jsp?doit=edit&script_name=Shoe+approval/Review&script_type=21");
        assertTrue(page, page.contains("function IN(entries)"));
    }

    /**
     * Walks a new workflow from start to commit: a blank name is refused, the add_step post keeps
     * the name, description and container type in the session, then one step is saved, given a
     * script and linked to next steps before the commit.
     */
    @Test
    public void setupCommitsANewWorkflowWithItsStepsExitsPerformersDeadlinesAndScripts() throws Exception {
        String setup = "/ccd_workflow/workflow_setup.jsp";
        signIn();
        get(setup + "?doit=new_wfl");
        String page = post(setup, "doit", "commit_wfl", "doit2", "get_from_session", "wfl_name", " ");
        assertTrue(page, page.contains("Enter a name for the workflow."));
        post(setup, "doit", "add_step", "doit2", "get_from_session", "wfl_name", "Photo flow", "wfl_desc", "Photos first",
                "wfl_container_type", "CATALOG");
        // followRedirects is false, so the redirect is not followed and its Location header is
        // checked instead; the uncommitted workflow has no id yet and is addressed as -1.
        assertTrue(lastLocation(), lastLocation().contains(STEP_SETUP + "?doit=add_wfl_step&wfl_id=-1&wfl_name=Photo+flow"));
        String[] step = { "wfl_id", "-1", "wfl_name", "Photo flow", "wfl_step_name", "Photo check", "wfl_step_type", "GENERAL",
                "cur_exit_vals_ids", "#DONE#NO_PHOTO", "cur_exit_vals_names", "#DONE#NO_PHOTO", "cur_performers_ids", "*user_1",
                "cur_performers_names", "*admin", "deadline_choice", "duration_checked", "wfl_step_duration", "3",
                "wfl_step_deadline_type", "days", "doit", "save_wfl_step", "old_step_name", "" };
        post(STEP_SETUP, step);
        // In the 26-entry array, index 23 holds the doit value and index 25 the old_step_name
        // value; the script request must name the step as it now exists, Photo check.
        step[step.length - 3] = "add_script";
        step[step.length - 1] = "Photo check";
        assertTrue(post(STEP_SETUP, step).contains("The script was added to the step."));
        post(setup, "doit", "set_next_steps", "doit2", "get_from_session", "step_name", "INITIAL", "exit_val", "DONE",
                "next_steps", "Photo check");
        // Two next steps are sent joined by '*', and the edit page later lists them as "Failure,
        // Fixit".
        post(setup, "doit", "set_next_steps", "doit2", "get_from_session", "step_name", "Photo check", "exit_val", "NO_PHOTO",
                "next_steps", "FAILURE*FIXIT");
        page = post(setup, "doit", "commit_wfl", "doit2", "get_from_session");
        assertTrue(page, page.contains("Workflow Photo flow was saved."));

        int id = queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Photo flow' and wfd_desc = 'Photos first'");
        // Three days come back as 3 × 24 × 3600 × 1000 = 259200000 ms, and the script path follows
        // the workflow and step names.
        int check = queryInt("select wfs_id from twfl_wfs_workflow_step where wfs_workflow_id = ? and wfs_name = 'Photo check'"
                + " and wfs_script_path = '/scripts/workflow/Photo flow/Photo check' and wfs_deadline_duration = 259200000", id);
        assertTrue(check > 0);
        assertEquals(check, queryInt("select wse_next_step_id from twfl_wse_step_exit join twfl_wfs_workflow_step on wfs_id = wse_step_id"
                + " where wfs_workflow_id = ? and wfs_name = 'INITIAL' and wse_exit_value = 'DONE'", id));
        // The performer "*user_1" is stored as performer id 1 of type USER.
        assertEquals(1, queryInt("select wsp_performer_id from twfl_wsp_step_performer where wsp_step_id = ? and wsp_type = 'USER'", check));
        page = get(setup + "?doit=edit_wfl&wfl_id=" + id);
        assertTrue(page, page.contains("NO_PHOTO</a> &rarr; Failure, Fixit<br>"));
        // Only Photo check's NO_PHOTO exit was given next steps, so a DONE exit with an empty list
        // is expected on the page.
        assertTrue(page.contains("DONE</a> &rarr; <br>"));
    }

    /**
     * A 1100-character description makes the first commit fail, after which the workflow in the
     * session must still be committable once the description is shortened.
     */
    @Test
    public void setupCommitsANewWorkflowAgainAfterAFailedCommit() throws Exception {
        String setup = "/ccd_workflow/workflow_setup.jsp";
        signIn();
        get(setup + "?doit=new_wfl");
        post(setup, "doit", "add_step", "doit2", "get_from_session", "wfl_name", "Retry flow", "wfl_container_type", "CATALOG");
        String[] step = { "wfl_id", "-1", "wfl_name", "Retry flow", "wfl_step_name", "Check", "wfl_step_type", "GENERAL",
                "cur_exit_vals_ids", "#DONE", "cur_exit_vals_names", "#DONE", "doit", "save_wfl_step", "old_step_name", "",
                "wfl_step_desc", new String(new char[1100]).replace('\0', 'x') };
        post(STEP_SETUP, step);
        String page = post(setup, "doit", "commit_wfl", "doit2", "get_from_session");
        assertFalse("the description is too long for its column", page.contains("was saved."));
        // In this 18-entry array, index 15 is the old_step_name value and index 17 the
        // description, so the resave updates the step Check in place with a short description.
        step[step.length - 3] = "Check";
        step[step.length - 1] = "A short one";
        post(STEP_SETUP, step);
        page = post(setup, "doit", "commit_wfl", "doit2", "get_from_session");
        assertTrue(page, page.contains("Workflow Retry flow was saved."));
        // The count goes by workflow name, so step rows the failed commit left under a Retry flow
        // definition would raise it above five.
        assertEquals(5, queryInt("select count(*) from twfl_wfs_workflow_step join twfl_wfd_workflow_def on wfd_id = wfs_workflow_id"
                + " where wfd_name = 'Retry flow'"));
    }

    /**
     * The ids list preselects Review and SUCCESS and leaves FAILURE unselected; values stay upper
     * case while SUCCESS, FAILURE and the exit value in the heading are shown capitalised.
     */
    @Test
    public void nextStepsPickerListsTheStepsOfTheSessionWorkflow() throws Exception {
        signIn();
        editReview();
        String page = get("/ccd_workflow/add_next_steps_for_wfl_exit_values.jsp?step_name=Review&exit_val=APPROVED"
                + "&ids=*Review*SUCCESS&suffix=approved");
        assertTrue(page, page.contains("Review"));
        assertTrue(page.contains("<option value=\"Review\" selected>Review</option>"));
        assertTrue(page.contains("<option value=\"SUCCESS\" selected>Success</option>"));
        assertTrue(page.contains("<option value=\"FAILURE\">Failure</option>"));
        assertTrue(page.contains("Select the next steps for step Review and exit value Approved"));
    }

    /**
     * Each checkbox value pairs id and name as "id|name"; ids=*role_1 checks the role only and
     * leaves the user unchecked.
     */
    @Test
    public void performersPickerChecksTheChosenUsersAndRolesAndAnswersTheOpener() throws Exception {
        signIn();
        String page = get("/ccd_workflow/select_approvers.jsp?ids=*role_1");
        assertTrue(page, page.contains("name=cb_appr_user value='user_1|admin' >"));
        assertTrue(page.contains("name=cb_appr_role value='role_1|Admin' checked>"));
        assertTrue(page.contains("opener.postPerfRes(res_ids, res_names)"));

        // A user whose only role grants just this view action is refused: the page shows the
        // privilege message and no user checkboxes.
        addUser("wf_viewer", "wf_pw", 0, addRole("wf_viewer_role", "PAGE_OBJ_CHANGE_LOOK__view"));
        signIn("acme", "wf_viewer", "wf_pw");
        page = get("/ccd_workflow/select_approvers.jsp");
        assertTrue(page, page.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertFalse(page.contains("cb_appr_user"));
    }

    /**
     * The inserted group is also written as a row in the search attribute group table, so the
     * picker must leave it out while still listing the fixture's Shoe basics and Sizes.
     */
    @Test
    public void attributeCollectionPickerOffersTheGeneralCollections() throws Exception {
        update("insert into tctg_atg_attr_group (atg_company_id, atg_name) values (1, 'Saved search')");
        update("insert into trss_rsa_search_attr_group (rsa_attr_group_id, rsa_company_id, rsa_user_id, rsa_type)"
                + " select atg_id, 1, 1, 'IRS' from tctg_atg_attr_group where atg_name = 'Saved search'");
        int basics = queryInt("select atg_id from tctg_atg_attr_group where atg_name = 'Shoe basics'");
        signIn();
        String page = get("/ccd_workflow/select_attr_groups_for_wfl_step.jsp?step_name=Review&attr_group_ids=," + basics);
        assertTrue(page, page.contains("<option value=\"" + basics + "\" selected>Shoe basics</option>"));
        assertTrue(page.contains(">Sizes</option>"));
        assertFalse(page.contains("Saved search"));
        assertTrue(page.contains("opener.postAttrGroupsRes(res_ids, res_names)"));
    }

    /**
     * The paths come from the attribute collections the fixture's steps use.
     */
    @Test
    public void nodesPageListsTheAttributePathsOfTheSteps() throws Exception {
        signIn();
        String page = get("/ccd_workflow/display_wfl_nodes.jsp?wfl_id=" + workflowId());
        assertTrue(page, page.contains(">Shoes/sku</option>"));
        assertTrue(page.contains(">Shoes/color</option>"));
        assertTrue(page.contains(">Shoes/size</option>"));
    }

    /**
     * The graph page is reached by workflow id, by workflow name and by collaboration area name,
     * and each must render the same step table and the same JavaScript exits.
     */
    @Test
    public void graphShowsTheStepsAndWhereTheirExitValuesLead() throws Exception {
        signIn();
        String[] urls = { "?doit=view_wfl&wfl_id=" + workflowId(), "?wfl_name=Shoe+approval",
                "?doit=view_ca&ca_name=Shoe+staging" };
        for (int i = 0; i < urls.length; i++) {
            String page = get("/ccd_workflow/view_gui.jsp" + urls[i]);
            assertTrue(urls[i] + page, page.contains("<td>Review</td><td>General</td><td>APPROVED &rarr; Success<br>REJECTED &rarr; Fixit<br>"));
            assertTrue(page.contains("step.exits['DONE'] = ['Review'];"));
            assertTrue(page.contains("define_steps();"));
        }
        // An id 1000 above the fixture workflow's is expected to match no workflow, so the page
        // falls back to its no-graph message.
        String page = get("/ccd_workflow/view_gui.jsp?wfl_id=" + (workflowId() + 1000));
        assertTrue(page, page.contains("No graph is available for this workflow."));
    }
}
