/*
 * Exercises the collaboration pages and the workflow engine over HTTP, on the workflow and catalog
 * rows loaded once for the class. Tests build their own areas with area, which writes the area and
 * its admin row directly. Entries go in through the workflow step screen: openStep first, then the
 * renderer's add action under the same screen name. stepOf reads where an entry stands. After each
 * test, deleteAreas removes every area except Shoe staging, entries and admin rows first, so area
 * names can be reused and the console's list stays predictable.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The collaboration pages and the workflow engine on the workflow Shoe approval of
 * workflow_fixture.sql (INITIAL leads to Review, whose REJECTED leads to FIXIT and APPROVED to
 * SUCCESS): the landing page, the console with its hide settings and delete, the setup, the view
 * and its refresh, the checked-out attributes, and the workflow step screen checking entries out
 * and moving them on.
 */
public class CollaborationPagesTest extends PageTestSupport {

    /**
     * The URL ends in name=%2F, so an appended screen name forms the path /name, followed by an
     * action parameter for that screen.
     */
    private static final String RENDERER = "/ccd_rendering/renderer.jsp?type=content%2FWorkflowStepScreen&name=%2F";

    @BeforeClass
    public static void loadWorkflows() throws Exception {
        CatalogFixture.loadWorkflows();
    }

    /** Takes out the areas a test made, so that the fixture's Shoe staging is again the only one. */
    @After
    public void deleteAreas() throws Exception {
        // Entries and admin rows go first, because this subquery can only find their area ids
        // while the areas still exist.
        String others = "(select coa_id from twfl_coa_collaboration_area where coa_name <> 'Shoe staging')";
        update("delete from twfl_cae_col_area_entry where cae_col_area_id in " + others);
        update("delete from twfl_cap_col_area_admin where cap_col_area_id in " + others);
        update("delete from twfl_coa_collaboration_area where coa_name <> 'Shoe staging'");
    }

    /** Makes an area of the name running Shoe approval over Footwear, administered by admin; returns its id. */
    private static int area(String name) throws Exception {
        // The insert selects the workflow id by name, so it writes nothing if Shoe approval is
        // absent.
        update("insert into twfl_coa_collaboration_area (coa_company_id, coa_name, coa_workflow_id, coa_container_id)"
                + " select 1, ?, wfd_id, ? from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'", name,
                new Integer(CatalogFixture.catalogId()));
        int id = queryInt("select coa_id from twfl_coa_collaboration_area where coa_name = ?", name);
        update("insert into twfl_cap_col_area_admin (cap_col_area_id, cap_type, cap_performer_id) values (?, 'USER', 1)", new Integer(id));
        return id;
    }

    /**
     * Steps are looked up by workflow and name, since names such as INITIAL repeat across
     * workflows.
     */
    private static int stepId(String workflow, String step) throws Exception {
        return queryInt("select wfs_id from twfl_wfs_workflow_step join twfl_wfd_workflow_def on wfd_id = wfs_workflow_id"
                + " where wfd_name = ? and wfs_name = ?", workflow, step);
    }

    /** The step of Shoe approval the entry stands in within the area, or null. */
    private static String stepOf(int areaId, String sku) throws Exception {
        // Gives null when the entry has no row in the area or its step id matches no step, as with
        // the stray -5 entry below.
        return queryString("select wfs_name from twfl_cae_col_area_entry join twfl_wfs_workflow_step on wfs_id = cae_step_id"
                + " where cae_col_area_id = ? and cae_entry_id = ?", new Integer(areaId), new Integer(CatalogFixture.itemId(sku)));
    }

    /** Opens the step of the area on the workflow step screen kept under the name. */
    private String openStep(String screen, int areaId, String step) throws Exception {
        // VIEW_ALL_RECORDS_IN_STEP lists the step's entries on the screen of that name.
        return post("/ccd_content/item_workflow_step.jsp?name=" + screen, "col_area_id", String.valueOf(areaId),
                "step_id", String.valueOf(stepId("Shoe approval", step)), "doit", "VIEW_ALL_RECORDS_IN_STEP");
    }

    /** Checks the entries of the primary keys out into the area through the screen open on its Review step. */
    private String checkout(String screen, int areaId, String keys) throws Exception {
        openStep(screen, areaId, "Review");
        // entry_keys takes primary keys separated by newlines, as the move test passes B-100,
        // S-300 and X-9.
        return post(RENDERER + screen + "&action=add", "entry_keys", keys);
    }

    @Test
    public void landingPageDescribesTheCollaborationPages() throws Exception {
        signIn();
        String page = get("/ccd_workflow/colltop.jsp");
        assertTrue(page, page.contains("/ccd_workflow/collaboration_console.jsp"));
        assertTrue(page.contains("/ccd_workflow/collaboration_area_setup.jsp"));
        assertTrue(page.contains("/ccd_workflow/view_collaboration_area_setup.jsp"));
        assertTrue(page.contains(message("PAGE_OBJ_COLLABORATION_CONSOLE.description")));
    }

    @Test
    public void consoleListsTheStepsWithTheirEntriesAndKeepsTheHideSettings() throws Exception {
        int id = area("Console area");
        signIn();
        checkout("C1", id, "B-100");
        // The display choice and checkbox arrive as name/value pairs; cb_hide_empty_steps alone
        // hides empty steps and keeps empty areas shown.
        String page = post("/ccd_workflow/collaboration_console.jsp", "doit", "ca_display_choice", "display_choice1", "cb_hide_empty_steps");
        assertTrue(page, page.contains("radio_coa_id value='" + id + "'"));
        // Review (1) counts the one checked-out entry, and its link carries the area id, the step
        // id and the view action.
        assertTrue(page.contains("editcolareaitems_webaction(document.editcolareaitems_webaction_form, \"" + id + "\", \""
                + stepId("Shoe approval", "Review") + "\", \"VIEW_ALL_RECORDS_IN_STEP\"); return false;'>Review (1)</a>"));
        // Fixit has no entries, so the hide-empty-steps setting drops it.
        assertFalse(page.contains("Fixit (0)"));
        // Shoe staging is still listed, because empty areas are not hidden under this choice.
        assertTrue(page.contains("Shoe staging"));
        // the hide settings are also chosen on the configure table page the console links to, and
        // an area's name opens its view
        assertTrue(page.contains("/utils/configure_table.jsp?tableId=" + ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE + "&"));
        assertTrue(page.contains("name=editcolarea_webaction_form action='/ccd_workflow/view_collaboration_area_setup.jsp'"));
        assertEquals("true", queryString("select ust_value from tper_ust_user_setting where ust_user_id = 1"
                + " and ust_name = 'HIDE_EMPTY_STEPS_ON_CA_CONSOLE'"));
        assertEquals("false", queryString("select ust_value from tper_ust_user_setting where ust_user_id = 1"
                + " and ust_name = 'HIDE_EMPTY_CAS_ON_CA_CONSOLE'"));

        // display_choice3 with cb_hide_empty_ca swaps the settings, so empty steps show again and
        // Shoe staging is expected to be hidden.
        post("/ccd_workflow/collaboration_console.jsp", "doit", "ca_display_choice", "display_choice3", "cb_hide_empty_ca");
        // A plain GET shows the settings were kept for the user, not only applied to the post.
        page = get("/ccd_workflow/collaboration_console.jsp");
        assertTrue(page, page.contains("Fixit (0)"));
        assertTrue(page.contains("radio_coa_id value='" + id + "'"));
        assertFalse(page.contains("Shoe staging"));
    }

    @Test
    public void consoleDeletesAnAreaWithItsEntries() throws Exception {
        int id = area("Old area");
        signIn();
        checkout("D1", id, "S-300");
        String page = post("/ccd_workflow/collaboration_console.jsp", "doit", "delete_col_area", "col_area_id", String.valueOf(id));
        assertTrue(page, page.contains("Collaboration area Old area was deleted."));
        // Area, entries and admin rows are all gone; queryInt gives -1 here when no row is found.
        assertEquals(-1, queryInt("select coa_id from twfl_coa_collaboration_area where coa_id = ?", new Integer(id)));
        assertEquals(-1, queryInt("select cae_entry_id from twfl_cae_col_area_entry where cae_col_area_id = ?", new Integer(id)));
        assertEquals(-1, queryInt("select cap_performer_id from twfl_cap_col_area_admin where cap_col_area_id = ?", new Integer(id)));
    }

    @Test
    public void setupSavesANewAreaAndRefusesADuplicateName() throws Exception {
        signIn();
        // Name/value pairs with the area name at index 3, changed below; the performers are packed
        // as *type_id, here user 1 and role 1, giving two admin rows.
        String[] fields = {"doit", "save_col_area", "col_area_name", "Boot review", "col_area_desc", "Boots only",
            "col_area_wfl", String.valueOf(queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'")),
            "col_area_container", String.valueOf(CatalogFixture.catalogId()), "cur_performers_ids", "*user_1*role_1",
            "cur_performers_names", "*admin*Admin", "deadline_choice", "duration_checked", "col_area_duration", "2",
            "col_area_deadline_type", "hours", "col_area_del_when_empty_flag", "cb_del_on_empty"};
        String page = post("/ccd_workflow/collaboration_area_setup.jsp", fields);
        assertTrue(page, page.contains("The collaboration area was added successfully."));
        int id = queryInt("select coa_id from twfl_coa_collaboration_area where coa_name = 'Boot review'");
        assertEquals("Boots only", queryString("select coa_desc from twfl_coa_collaboration_area where coa_id = ?", new Integer(id)));
        // A duration of 2 hours is stored in milliseconds: 2 × 3600 × 1000 = 7200000.
        assertEquals(7200000, queryInt("select coa_deadline_duration from twfl_coa_collaboration_area where coa_id = ?", new Integer(id)));
        // The delete-when-empty checkbox is stored as TRUE.
        assertEquals("TRUE", queryString("select coa_delete_on_exit from twfl_coa_collaboration_area where coa_id = ?", new Integer(id)));
        assertEquals(2, queryInt("select count(*) from twfl_cap_col_area_admin where cap_col_area_id = ?", new Integer(id)));

        // Posting the same fields again is refused, leaving one Boot review row.
        page = post("/ccd_workflow/collaboration_area_setup.jsp", fields);
        assertTrue(page, page.contains("A collaboration area with the same name already exists."));
        assertEquals(1, queryInt("select count(*) from twfl_coa_collaboration_area where coa_name = 'Boot review'"));

        // The name ... New ... is refused as well: no success message and no row.
        fields[3] = "... New ...";
        page = post("/ccd_workflow/collaboration_area_setup.jsp", fields);
        assertFalse(page, page.contains("The collaboration area was added successfully."));
        assertEquals(0, queryInt("select count(*) from twfl_coa_collaboration_area where coa_name = '... New ...'"));
    }

    @Test
    public void viewShowsTheAreaAndRefreshPutsStrayEntriesBackIntoTheWorkflow() throws Exception {
        int id = area("Viewed area");
        // 10800000 ms is 3 hours, which the view shows as 3.0 with hours selected.
        update("update twfl_coa_collaboration_area set coa_desc = 'Seen only', coa_deadline_duration = 10800000 where coa_id = ?", new Integer(id));
        // Step -5 matches no step of the workflow, so this entry is stray and stepOf gives null
        // for it until the refresh.
        update("insert into twfl_cae_col_area_entry (cae_col_area_id, cae_entry_id, cae_step_id, cae_checked_out, cae_entered)"
                + " values (?, ?, -5, current_timestamp, current_timestamp)", new Integer(id), new Integer(CatalogFixture.itemId("B-200")));
        signIn();
        String page = post("/ccd_workflow/view_collaboration_area_setup.jsp", "doit", "edit_col_area", "col_area_id", String.valueOf(id));
        assertTrue(page, page.contains("<td>Name</td><td>Viewed area</td>"));
        assertTrue(page.contains("<td>Description</td><td>Seen only</td>"));
        assertTrue(page.contains("<td>Workflow</td><td>Shoe approval</td>"));
        assertTrue(page.contains("<td>Container</td><td>Footwear</td>"));
        assertTrue(page.contains("admin (System, Administrator) [ User]"));
        assertTrue(page.contains("refresh_col_area()"));
        assertTrue(page.contains("id=\"col_area_duration\" disabled value=\"3.0\"") && page.contains("<option value=\"hours\" selected>"));
        assertEquals(null, stepOf(id, "B-200"));

        // The refresh puts the stray entry back into the workflow, which takes it past INITIAL to
        // Review.
        post("/ccd_workflow/view_collaboration_area_setup.jsp", "doit", "refresh_col_area", "col_area_id", String.valueOf(id));
        assertEquals("Review", stepOf(id, "B-200"));
    }

    @Test
    public void infoPageListsTheAttributesCheckedOutInEachArea() throws Exception {
        int id = area("Info area");
        signIn();
        checkout("I1", id, "B-200");
        // The info page lists the attributes checked out per area, and checkout took all three
        // Shoes attributes.
        String page = get("/ccd_workflow/col_area_info.jsp?type=item&container_id=" + CatalogFixture.catalogId() + "&entry_id="
                + CatalogFixture.itemId("B-200"));
        assertTrue(page, page.contains("The following attributes are checked out to collaboration areas:"));
        assertTrue(page.contains("Collaboration area Info area:<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Shoes/sku<br/>"
                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Shoes/color<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Shoes/size<br/>"));
    }

    @Test
    public void checkedOutEntriesPassTheInitialStepAndAnExitValueMovesThemOnRunningTheStepScript() throws Exception {
        int id = area("Moving area");
        signIn();
        // The sandbox creates a step script whose IN function writes the first entry's primary key
        // to a docstore file, so the test can see FIXIT ran and on which entry.
        post("/administration/adm_script_sandbox.jsp", "editor", "ctx.getDocStoreMgr().create('/scripts/workflow/test/fixit', false)"
                + ".setContent('function IN(entries) { ctx.getDocStoreMgr().create(\"/scripts/workflow/test/fixit.log\", false)"
                + ".setContent(\"to mend: \" + entries[0].getPrimaryKey()); }');");
        update("update twfl_wfs_workflow_step set wfs_script_path = '/scripts/workflow/test/fixit' where wfs_id = ?",
                new Integer(stepId("Shoe approval", "FIXIT")));
        // Two keys exist and land in Review; X-9 matches no entry and is reported without stopping
        // the others.
        String page = checkout("M1", id, "B-100\nS-300\nX-9");
        assertTrue(page, page.contains("2 entries were checked out into the collaboration area."));
        assertTrue(page.contains("No entry has the primary key X-9."));
        assertTrue(page.contains("<td>B-100</td>"));
        assertEquals("Review", stepOf(id, "B-100"));

        // REJECTED takes S-300 from Review to FIXIT, which drops it from the Review screen and
        // runs the step's IN script.
        page = post(RENDERER + "M1&action=move", "exit_value", "REJECTED", "entry_id", String.valueOf(CatalogFixture.itemId("S-300")));
        assertTrue(page, page.contains("1 entries left the step by the exit value REJECTED."));
        assertFalse(page.contains("<td>S-300</td>"));
        assertEquals("FIXIT", stepOf(id, "S-300"));
        assertTrue(get("/ccd_docstore/adm_view_document_content.jsp?docstore_selected_path=/scripts/workflow/test/fixit.log")
                .contains("to mend: S-300"));

        // APPROVED leads to SUCCESS, after which the entry has no step in the area and stepOf
        // gives null.
        post(RENDERER + "M1&action=move", "exit_value", "APPROVED", "entry_id", String.valueOf(CatalogFixture.itemId("B-100")));
        assertEquals(null, stepOf(id, "B-100"));
        // Clears the script path so FIXIT in other tests runs no script.
        update("update twfl_wfs_workflow_step set wfs_script_path = null where wfs_id = ?", new Integer(stepId("Shoe approval", "FIXIT")));
    }

    @Test
    public void onlyPerformersAndAdministratorsMoveTheEntriesOfAStep() throws Exception {
        int id = area("Guarded area");
        signIn();
        checkout("G1", id, "B-200");
        // The guest may open the step screen and the renderer but is neither a performer of Review
        // nor an administrator of the area.
        addUser("wfl_guest", "pw", 0, addRole("wfl_guest_role", "PAGE_OBJ_ITEM_WORKFLOW_STEP__view", "PAGE_OBJ_RENDERER__view"));
        signIn("acme", "wfl_guest", "pw");
        String page = openStep("G2", id, "Review");
        assertTrue(page, page.contains("<td>B-200</td>"));
        assertTrue(page.contains("Only the performers of this step and the administrators of the collaboration area may move its entries."));
        // The move is refused, so the entry stays in Review.
        post(RENDERER + "G2&action=move", "exit_value", "APPROVED", "entry_id", String.valueOf(CatalogFixture.itemId("B-200")));
        assertEquals("Review", stepOf(id, "B-200"));
    }

    @Test
    public void theEngineMovesEntriesWhoseDeadlinePassedOutByTheTimeoutExitValue() throws Exception {
        // Builds the workflow Timed, where INITIAL exits by DONE to Wait and Wait exits by TIMEOUT
        // to Late; only Wait gets a deadline duration, 1, the others -1.
        update("insert into twfl_wfd_workflow_def (wfd_company_id, wfd_name, wfd_container_type) values (1, 'Timed', 'CATALOG')");
        int wfl = queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Timed'");
        String[][] steps = {{"INITIAL", "INITIAL", "-1"}, {"Wait", "GENERAL", "1"}, {"Late", "GENERAL", "-1"}};
        for (int i = 0; i < steps.length; i++) {
            update("insert into twfl_wfs_workflow_step (wfs_company_id, wfs_workflow_id, wfs_name, wfs_type, wfs_deadline_duration)"
                    + " values (1, ?, ?, ?, ?)", new Integer(wfl), steps[i][0], steps[i][1], Long.valueOf(steps[i][2]));
        }
        update("insert into twfl_wse_step_exit (wse_step_id, wse_exit_value, wse_next_step_id) values (?, 'DONE', ?), (?, 'TIMEOUT', ?)",
                new Integer(stepId("Timed", "INITIAL")), new Integer(stepId("Timed", "Wait")), new Integer(stepId("Timed", "Wait")),
                new Integer(stepId("Timed", "Late")));
        int id = area("Timed area");
        update("update twfl_coa_collaboration_area set coa_workflow_id = ? where coa_id = ?", new Integer(wfl), new Integer(id));
        // Late is flagged to take added entries, and the screen below is opened on that step for
        // the add.
        update("update twfl_wfs_workflow_step set wfs_add_entries = true where wfs_id = ?", new Integer(stepId("Timed", "Late")));
        signIn();
        post("/ccd_content/item_workflow_step.jsp?name=T1", "col_area_id", String.valueOf(id), "step_id",
                String.valueOf(stepId("Timed", "Late")));
        post(RENDERER + "T1&action=add", "entry_keys", "S-300");
        // Polls up to 100 times at 200 ms, about 20 seconds, since the engine moves the entry in
        // the background; the loop ends as soon as the step reads Late.
        String step = null;
        for (int i = 0; i < 100 && !"Late".equals(step); i++) {
            Thread.sleep(200);
            // The area holds only S-300, so this reads the step of that one entry.
            step = queryString("select wfs_name from twfl_cae_col_area_entry join twfl_wfs_workflow_step on wfs_id = cae_step_id"
                    + " where cae_col_area_id = ?", new Integer(id));
        }
        assertEquals("Late", step);
    }
}
