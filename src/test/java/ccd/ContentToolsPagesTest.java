/*
 * Drives the content-tool pages through HTTP gets and posts, and checks both the returned HTML and
 * the database rows the pages write. Each test starts from the loaded catalog fixture. It also has
 * a signed-in web session and a second, server-side context logged in as the admin user. The tests
 * use that context to create doc store scripts and to read category maps back through the catalog
 * manager. Wizard pages are walked by posting the next sequence number, so each test posts its
 * steps in order on the same session.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;

/**
 * The content tools on the catalog data of CatalogFixture: running a catalog's preview script,
 * the user-defined logs of a catalog, the entry processor runs, mapping one hierarchy's
 * categories onto another's, and the distribution picker.
 */
public class ContentToolsPagesTest extends PageTestSupport {

    /**
     * Server-side context, opened for each test in signInBoth and released in release. Tests go
     * through it rather than the web session to write doc store documents and read category trees.
     */
    private AustinContext ctx;

    @Before
    public void signInBoth() throws Exception {
        // The fixture is loaded before either sign-in, so the catalog, hierarchies and items that
        // the tests look up by name already exist.
        CatalogFixture.load();
        signIn();
        ctx = new AustinContext();
        // The assertion treats a null result from login as success, so a failed login stops the
        // test before any page is called.
        assertNull(ctx.getSecurityContext().login("acme", "admin", "admin"));
    }

    @After
    public void release() {
        // Frees the context's database resources after each test, whether the test passed or not.
        ctx.getDBContext().cleanUp();
    }

    /**
     * Writes a one-line preview script into the doc store at path and tags it with catalog and
     * input-spec ids. A null id is handed on as it is, as the tests do for documents that belong
     * to no catalog or spec.
     */
    private void saveDoc(String path, String catalogId, String inputSpecId) throws Exception {
        IDoc doc = ctx.getDocStoreMgr().create(path, true);
        doc.setContent("out.println('preview');");
        doc.setAttribute("CATALOG_ID", catalogId);
        doc.setAttribute("INPUT_SPEC_ID", inputSpecId);
    }

    @Test
    public void previewWizardOffersTheCatalogsScriptsAndItsInputParameters() throws Exception {
        String page = "/ccd_content/cat_run_preview_script.jsp";
        int catalogId = CatalogFixture.catalogId();
        int specId = queryInt("select spc_id from spc where spc_name = 'Shoes'");
        // Only price_sheet carries the fixture's catalog id; other_catalog carries a different
        // one. The winter document sits under the params path of price_sheet, which is where the
        // parameters step looks.
        saveDoc("/scripts/catalog_preview/price_sheet", String.valueOf(catalogId), String.valueOf(specId));
        saveDoc("/scripts/catalog_preview/other_catalog", "999999", null);
        saveDoc("/params/scripts/catalog_preview/price_sheet/winter", null, null);

        // The first step asks for the catalog. Each later post sends the previous step's choice
        // together with the next sequence number.
        assertTrue(get(page).contains("1. Catalog"));
        post(page, "sel_ctg_id", String.valueOf(catalogId), "sequence", "2");
        // Selection -1 is posted as the selection choice. Step 3 must then list only the scripts
        // tagged with the chosen catalog.
        String step = post(page, "sel_selection_id", "-1", "sequence", "3");
        assertTrue(step, step.contains("<option value=\"price_sheet\">price_sheet</option>"));
        assertFalse(step, step.contains("other_catalog"));

        step = post(page, "sel_script_name", "price_sheet", "sequence", "4");
        assertTrue(step, step.contains("<option value=\"winter\">winter</option>"));
        // No submit handler is rendered while an input-parameters document is still to be chosen.
        assertFalse(step, step.contains("submit_preview_container_form(); return false"));

        step = post(page, "sel_input_params_doc", "winter", "sequence", "5");
        // The last step builds the preview URL from all earlier choices: the catalog id, selection
        // -1, the script's doc store path and the parameters document's path under /params.
        assertTrue(step, step.contains("f.action = '/ccd_element/container_preview.jsp?catalog_id=" + catalogId
                + "&selection_id=-1&preview_script_path=/scripts/catalog_preview/price_sheet"
                + "&input_params_path=/params/scripts/catalog_preview/price_sheet/winter'"));
        assertTrue(step, step.contains("submit_preview_container_form(); return false"));
    }

    @Test
    public void previewOfAScriptWithoutInputParametersRunsIt() throws Exception {
        String page = "/ccd_content/cat_run_preview_script.jsp";
        // This script is tagged with the catalog but has no document under /params, so step 4
        // already carries the preview action.
        IDoc doc = ctx.getDocStoreMgr().create("/scripts/catalog_preview/count_only", true);
        doc.setContent("out.println('Count: ' + items[0].getItems().size());");
        doc.setAttribute("CATALOG_ID", String.valueOf(CatalogFixture.catalogId()));

        post(page, "sel_ctg_id", String.valueOf(CatalogFixture.catalogId()), "sequence", "2");
        post(page, "sel_selection_id", "-1", "sequence", "3");
        String step = post(page, "sel_script_name", "count_only", "sequence", "4");
        // Cuts the single-quoted URL assigned to f.action out of the page. The (?s) flag lets the
        // pattern span the page's line breaks.
        String preview = step.replaceAll("(?s).*f\\.action = '([^']*)'.*", "$1");
        // With no parameters document, the path is appended as the literal text null.
        assertTrue(preview, preview.endsWith("&input_params_path=null"));
        // The preview must print the script's item count, compared here with the catalog's
        // distinct items under the same version filter the query uses.
        assertTrue(get(preview).contains("Count: " + queryInt("select count(distinct itm_id) from tctg_itm_item"
                + " where itm_container_id = ? and itm_next_version_id = 999999999", CatalogFixture.catalogId())));
    }

    @Test
    public void userDefinedLogsAreMadeChangedAndDeletedWithTheirEntries() throws Exception {
        String detail = "/ccd_content/user_defined_logs_detail.jsp";
        String catalogId = String.valueOf(CatalogFixture.catalogId());
        // A checked running-log box is posted as "true" and stored as Y.
        String page = post(detail, "doit", "save_new", "udl_container_id", catalogId, "udl_container_type", "CATALOG",
                "udl_name", "Price checks", "udl_description", "prices below cost", "udl_running_log", "true");
        assertTrue(page, page.contains("The new user-defined log was added."));
        int logId = queryInt("select udl_id from tctg_udl_user_defined_log where udl_name = 'Price checks'");
        assertEquals("Y", queryString("select udl_running_log from tctg_udl_user_defined_log where udl_id = ?", logId));

        // The console lists the logs of one container, chosen by type and id.
        page = get("/ccd_content/user_defined_logs_console.jsp?udl_container_type=CATALOG&udl_container_id=" + catalogId);
        assertTrue(page, page.contains("User-defined logs for catalog Footwear"));
        assertTrue(page, page.contains("Price checks") && page.contains("submitEditLogDetail('" + logId + "')"));

        // This save leaves the box out, as an unchecked box would be, and the column turns to N.
        // So a save rewrites the running-log flag rather than keeping it.
        page = post(detail, "doit", "save", "udl_id", String.valueOf(logId), "udl_name", "Cost checks", "udl_description", "");
        assertTrue(page, page.contains("value='Cost checks'"));
        assertEquals("N", queryString("select udl_running_log from tctg_udl_user_defined_log where udl_id = ?", logId));

        int item = CatalogFixture.itemId("B-100");
        // The entry is inserted straight into the entry table for item B-100, so the edit view has
        // a row to list and delete.
        update("insert into tctg_ule_udl_entry (ule_udl_id, ule_entry_id, ule_date, ule_text) values (?, ?, current_timestamp, 'below cost')",
                logId, item);
        int entry = queryInt("select ule_id from tctg_ule_udl_entry where ule_udl_id = ?", logId);
        page = post(detail, "doit", "edit", "udl_id", String.valueOf(logId));
        assertTrue(page, page.contains("<td>B-100</td>") && page.contains("below cost"));
        // The page's delete call carries both the entry id and the item id, and the delete post
        // below sends the same pair.
        assertTrue(page, page.contains("submitDeleteLogEntry('" + entry + "', '" + item + "')"));
        page = post(detail, "doit", "delete", "udl_id", String.valueOf(logId), "log_entry_id", String.valueOf(entry),
                "entry_id", String.valueOf(item));
        assertEquals(0, queryInt("select count(*) from tctg_ule_udl_entry where ule_udl_id = ?", logId));

        // Deleting from the console removes the log row itself; its entries were already gone.
        page = post("/ccd_content/user_defined_logs_console.jsp", "doit", "delete", "udl_id", String.valueOf(logId),
                "udl_container_type", "CATALOG", "udl_container_id", catalogId);
        assertTrue(page, page.contains("The selected user-defined logs were deleted."));
        assertEquals(0, queryInt("select count(*) from tctg_udl_user_defined_log where udl_id = ?", logId));
    }

    @Test
    public void runsAreFoundByStatusWithTheProgressOfARunningOne() throws Exception {
        String runs = "/ccd_content/item_processor_runs.jsp";
        int catalogId = CatalogFixture.catalogId();
        // Adds a completed item-save run with all three entries done and a digest, then a running
        // macro run at entry 3 of 4 with no completion time.
        update("insert into tctg_epr_entry_processor_run (epr_company_id, epr_user_id, epr_type, epr_status, epr_container_id,"
                + " epr_container_type, epr_entry_cnt, epr_current_entry, epr_digest, epr_start_time, epr_completion_time)"
                + " values (1, 1, 'ITEM_SAVE', 'C', ?, 'CATALOG', 3, 3, 'saved 3 items', timestamp '2030-01-01 10:00:00',"
                + " timestamp '2030-01-01 10:00:05')", catalogId);
        update("insert into tctg_epr_entry_processor_run (epr_company_id, epr_user_id, epr_type, epr_status, epr_container_id,"
                + " epr_container_type, epr_entry_cnt, epr_current_entry, epr_start_time)"
                + " values (1, 1, 'ITEM_MACRO', 'R', ?, 'CATALOG', 4, 3, current_timestamp)", catalogId);
        int done = queryInt("select epr_run_id from tctg_epr_entry_processor_run where epr_type = 'ITEM_SAVE'");
        int running = queryInt("select epr_run_id from tctg_epr_entry_processor_run where epr_type = 'ITEM_MACRO'");

        // Listing every status, type and user shows the running run's progress: 3 of 4 entries
        // renders as 75% followed by [3/4].
        String page = post(runs, "reload", "true", "srch_by_status", "ALL", "srch_by_type", "ALL", "srch_by_userid", "-1");
        assertTrue(page, page.contains("75%&nbsp; [3/4]"));
        assertTrue(page, page.contains("Catalog [Footwear]"));
        // The digest text is expected to be absent from this unfiltered listing.
        assertFalse(page, page.contains("saved 3 items"));

        // Filtering to completed item-save runs of user 1, over a date range around the run's
        // start, must keep the completed run and drop the running one.
        page = post(runs, "srch_by_status", "C", "srch_by_type", "ITEM_SAVE", "srch_by_userid", "1",
                "srch_from_date", "12/31/2029", "srch_to_date", "01/02/2030");
        // 5.0 matches the five seconds between the completed run's start and completion times.
        assertTrue(page, page.contains("<td>" + done + "</td>") && page.contains("saved 3 items") && page.contains("5.0"));
        assertFalse(page, page.contains("<td>" + running + "</td>"));
        // The log link's file name is built from the run type, the start time as yyyyMMdd_HHmmss
        // and the run id.
        assertTrue(page, page.contains("viewdocstoredoc_webaction(document.viewdocstoredoc_webaction_form, "
                + "\"/entry_processor/admin/ITEM_SAVE/20300101_100000_" + done + ".log\")"));
    }

    @Test
    public void runsOfOtherUsersNeedTheRightToSeeTheCompanysJobs() throws Exception {
        // The role grants only the view right of the runs page.
        int userId = addUser("runs_user", "runs_pw", 0, addRole("runs_role", "PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view"));
        String run = "insert into tctg_epr_entry_processor_run (epr_company_id, epr_user_id, epr_type, epr_status, epr_container_id,"
                + " epr_container_type, epr_digest, epr_start_time, epr_completion_time)"
                + " values (1, ?, 'ITEM_SAVE', 'C', ?, 'CATALOG', ?, current_timestamp, current_timestamp)";
        update(run, 1, CatalogFixture.catalogId(), "saved by admin");
        update(run, userId, CatalogFixture.catalogId(), "saved by runs_user");
        signIn("acme", "runs_user", "runs_pw");
        String page = post("/ccd_content/item_processor_runs.jsp", "reload", "true", "srch_by_status", "ALL", "srch_by_type", "ALL",
                "srch_by_userid", "-1");
        // The inserted runs are deleted before the assertions, so they leave the table even if an
        // assertion below fails.
        update("delete from tctg_epr_entry_processor_run where epr_digest like 'saved by %'");
        assertTrue(page, page.contains("saved by runs_user"));
        // The user sees their own run but not the admin's.
        assertFalse(page.contains("saved by admin"));
    }

    @Test
    public void mapOfAHierarchyOntoAnotherIsSavedReadBackAndAnnounced() throws Exception {
        String page = "/ccd_content/cat_map_cat_generic.jsp";
        int styles = CatalogFixture.treeId("Styles");
        int seasons = CatalogFixture.treeId("Seasons");
        int boots = CatalogFixture.categoryId("Boots");
        int winter = CatalogFixture.categoryId("Winter");
        get(page);
        // Step 2 takes the hierarchy to map from, and step 3 the one to map onto. The doit names
        // the select that changed.
        post(page, "sel_ctr_Hierarchy_to_map_from", String.valueOf(styles), "sequence", "2");
        String tree = post(page, "sel_ctr_Hierarchy_to_map_onto", String.valueOf(seasons), "doit",
                "select_sel_ctr_Hierarchy_to_map_onto", "sequence", "3");
        // The rendered tree script adds Boots as a child of the Styles root node.
        assertTrue(tree, tree.contains("cnList[" + CatalogFixture.categoryId("Styles") + "].addChild(new CatNode(\"id=" + boots
                + "&name=Boots&hasChildren=true"));

        // dst_ids lists the destination category ids, each preceded by a pipe. update_src_id names
        // the source category whose map is replaced.
        String saved = post(page, "doit", "submit_map", "sequence", "3", "update_src_id", String.valueOf(boots),
                "dst_ids", "|" + winter);
        assertTrue(saved, saved.contains("The mapping was saved successfully."));
        // The refreshed node carries the new destinations, with the pipe URL-encoded as %7C.
        assertTrue(saved, saved.contains("id=" + boots + "&name=Boots&hasChildren=true&isLatest=true&isLocalized=false"
                + "&hasLocalizedName=true&dst_ids=%7C" + winter));
        ICategoryTree source = ctx.getCatalogMgr().getCategoryTreeById(styles);
        // Reads the saved map back through the catalog manager: Boots maps to exactly one
        // category, Winter.
        assertEquals(1, source.getCategoryTreeMap(ctx.getCatalogMgr().getCategoryTreeById(seasons)).getDstCategoryIdList(boots).size());
        assertEquals(winter, source.getCategoryTreeMap(ctx.getCatalogMgr().getCategoryTreeById(seasons)).getDstCategoryIdList(boots).getInt(0));
        // The save also queues a map-modified event naming the source category, and leaves no
        // master lock row behind.
        assertTrue(queryString("select evq_data from tevt_evq_event_queue where evq_type = 'CATEGORY_TREE_MAP_MODIFIED'")
                .contains("src_category_id=" + boots));
        assertEquals(0, queryInt("select count(*) from tlck_mlk_master_lock"));

        // An empty dst_ids clears the map of Boots, leaving it with no destinations.
        saved = post(page, "doit", "submit_map", "sequence", "3", "update_src_id", String.valueOf(boots), "dst_ids", "");
        assertTrue(saved, saved.contains("The mapping was saved successfully."));
        assertEquals(0, source.getCategoryTreeMap(ctx.getCatalogMgr().getCategoryTreeById(seasons)).getDstCategoryIdList(boots).size());
    }

    @Test
    public void mapPagesCategoryPickerHandsBackTheSourceCategory() throws Exception {
        String page = "/ccd_content/cat_map_cat_generic.jsp";
        int boots = CatalogFixture.categoryId("Boots");
        int summer = CatalogFixture.categoryId("Summer");
        int seasons = CatalogFixture.treeId("Seasons");
        get(page);
        post(page, "sel_ctr_Hierarchy_to_map_from", String.valueOf(CatalogFixture.treeId("Styles")), "sequence", "2");
        String tree = post(page, "sel_ctr_Hierarchy_to_map_onto", String.valueOf(seasons), "doit",
                "select_sel_ctr_Hierarchy_to_map_onto", "sequence", "3");
        // The tree opens the category picker with the clicked node's id as src_id.
        assertTrue(tree, tree.contains("'/ccd_content/select_mkt_category.jsp?src_id=' + id"));

        String picker = get("/ccd_content/select_mkt_category.jsp?src_id=" + boots + "&dst_ids=&dst_ctr_id=" + seasons
                + "&ignoreItemsOnlyOnLeaf=true");
        // Cuts out the first argument of the picker's opener.postRes call, allowing a minus sign.
        // It must equal the src_id the picker was opened with.
        String srcId = picker.replaceFirst("(?s).*opener\\.postRes\\((-?\\d+), ids\\);.*", "$1");
        assertEquals(String.valueOf(boots), srcId);
        // The id the picker hands back is posted as the save's source, which then maps Boots onto
        // Summer.
        String saved = post(page, "doit", "submit_map", "sequence", "3", "update_src_id", srcId, "dst_ids", "|" + summer);
        assertTrue(saved, saved.contains("id=" + boots + "&name=Boots&hasChildren=true&isLatest=true&isLocalized=false"
                + "&hasLocalizedName=true&dst_ids=%7C" + summer));
    }

    @Test
    public void distributionPickerOffersGroupsAndOutgoingDistributions() throws Exception {
        // Adds an email distribution, an incoming-FTP distribution and a group, all in company 1.
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type, dis_email) values (1, 'Buyers mail', 'EMAIL', 'b@example.test')");
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type) values (1, 'Drop box', 'INCOMING_FTP')");
        update("insert into tdis_dgr_distribution_group (dgr_company_id, dgr_name) values (1, 'Buyers')");
        int mail = queryInt("select dis_id from tdis_dis_distribution where dis_name = 'Buyers mail'");
        int group = queryInt("select dgr_id from tdis_dgr_distribution_group where dgr_name = 'Buyers'");
        String page = get("/ccd_content/select_distribution.jsp");
        // Groups are offered as G plus their id, and distributions by their bare id; each value is
        // followed by a pipe and the name. Incoming-FTP distributions are not offered.
        assertTrue(page, page.contains("<input type=checkbox name=cb_dist value='G" + group + "|Buyers'>"));
        assertTrue(page, page.contains("<input type=checkbox name=cb_dist value='" + mail + "|Buyers mail'>"));
        assertFalse(page, page.contains("Drop box"));
        assertTrue(page, page.contains("opener.postRes(res_ids, res_names)"));
    }
}
