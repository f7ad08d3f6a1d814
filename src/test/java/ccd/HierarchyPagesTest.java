/*
 * Exercises the hierarchy pages over HTTP while a second, in-process context signed in as admin
 * reads and writes the catalog model directly. Wizard pages are driven by posting their sequence
 * numbers one at a time. A later step that omits the hierarchy id acts on the one chosen at an
 * earlier step of the same session. The delete, rollback and map update pages only schedule jobs,
 * so the schedule id is pulled from the page and waitForRun polls the completion table until the
 * job ends.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;

/**
 * The hierarchy pages: the creation wizard, deleting and rolling back a hierarchy through the
 * jobs they schedule, the hierarchy map update job and the categorization map console, on the
 * catalog data of CatalogFixture. Each test works on hierarchies it makes itself.
 */
public class HierarchyPagesTest extends PageTestSupport {

    /**
     * A fresh context for each test, logged in as admin of acme; the setup expects login to return
     * null.
     */
    private AustinContext ctx;

    @Before
    public void signInBoth() throws Exception {
        // Loads the Footwear catalog data with its Styles hierarchy before each test, then signs
        // in the HTTP session.
        CatalogFixture.load();
        signIn();
        ctx = new AustinContext();
        assertNull(ctx.getSecurityContext().login("acme", "admin", "admin"));
    }

    @After
    public void release() {
        // Releases the per-test context's database resources.
        ctx.getDBContext().cleanUp();
    }

    @Test
    public void wizardSavesTheHierarchyAndRefusesADuplicateName() throws Exception {
        String page = createTree("Labels");
        assertTrue(page, page.contains("The hierarchy was created successfully."));
        int treeId = CatalogFixture.treeId("Labels");
        assertEquals("CATEGORY_TREE", queryString("select ctr_type from tctg_ctr_category_tree where ctr_id = ?", treeId));
        assertEquals("Shoes/color", queryString("select ctr_display_attr from tctg_ctr_category_tree where ctr_id = ?", treeId));
        // A new hierarchy holds a single category, its root.
        assertEquals(1, queryInt("select count(*) from tctg_cat_category where cat_category_tree_id = ?", treeId));

        page = createTree("Labels");
        // A second wizard run with the same name is refused and adds no row.
        assertTrue(page, page.contains("A hierarchy named Labels already exists."));
        assertEquals(1, queryInt("select count(*) from tctg_ctr_category_tree where ctr_name = 'Labels'"));
    }

    @Test
    public void deleteJobScheduledByThePageRemovesTheHierarchy() throws Exception {
        // Styles is the primary hierarchy of Footwear, so the page says so and offers no delete
        // button.
        String page = post("/ccd_content/ctr_delete.jsp", "ctr_id", String.valueOf(CatalogFixture.treeId("Styles")), "sequence", "2");
        assertTrue(page, page.contains("it is the primary hierarchy of the catalogs Footwear"));
        assertFalse(page.contains("submit_delete_ctr_form(); return false"));

        createTree("Regions");
        int treeId = CatalogFixture.treeId("Regions");
        page = post("/ccd_content/ctr_delete.jsp", "ctr_id", String.valueOf(treeId), "sequence", "2");
        assertTrue(page, page.contains("Caution: deleting hierarchy Regions"));
        // Step 5 carries no ctr_id; the page deletes the hierarchy chosen at step 2.
        page = post("/ccd_content/ctr_delete.jsp", "sequence", "5");
        assertTrue(page, page.contains("The hierarchy delete has been scheduled."));

        // waitForRun returns just C for a completed run, so any other status shows up in the
        // failure together with its return value.
        assertEquals("C", waitForRun(scheduleId(page)));
        assertEquals(-1, CatalogFixture.treeId("Regions"));
        // No current category of the deleted tree is left.
        assertEquals(0, queryInt("select count(*) from tctg_cat_category where cat_category_tree_id = ?"
                + " and cat_next_version_id = 999999999", treeId));
    }

    @Test
    public void rollbackJobRestoresTheCategoriesOfTheChosenVersion() throws Exception {
        createTree("Colors");
        int treeId = CatalogFixture.treeId("Colors");
        // The highest version before Red is added; rolling back to it leaves only the root, as the
        // count after the job shows.
        int before = queryInt("select max(ver_id) from tctg_ver_version");
        addCategory(treeId, "Red");
        assertEquals(2, queryInt("select count(*) from tctg_cat_category where cat_category_tree_id = ?"
                + " and cat_next_version_id = 999999999", treeId));

        // A master lock on the tree makes the rollback page refuse. Deleting every lock row
        // afterwards lets the next attempt through.
        update("insert into tlck_mlk_master_lock values (1, 'CATEGORY_TREE', ?, 1, current_timestamp)", treeId);
        String page = post("/ccd_content/ctr_rollback.jsp", "ctr_id", String.valueOf(treeId), "sequence", "2");
        assertTrue(page, page.contains("Unable to roll back hierarchy Colors."));
        update("delete from tlck_mlk_master_lock");

        page = post("/ccd_content/ctr_rollback.jsp", "ctr_id", String.valueOf(treeId), "sequence", "2");
        // The version taken before Red was added is offered as a rollback choice.
        assertTrue(page, page.contains("<option value=\"" + before + "\">"));
        // Step 3 picks that version and step 5 schedules the job, again without ctr_id.
        post("/ccd_content/ctr_rollback.jsp", "sel_version_id", String.valueOf(before), "sequence", "3");
        page = post("/ccd_content/ctr_rollback.jsp", "sequence", "5");
        assertTrue(page, page.contains("The hierarchy rollback has been scheduled."));

        assertEquals("C", waitForRun(scheduleId(page)));
        assertEquals(1, queryInt("select count(*) from tctg_cat_category where cat_category_tree_id = ?"
                + " and cat_next_version_id = 999999999", treeId));
        // The job leaves no master lock behind.
        assertEquals(0, queryInt("select count(*) from tlck_mlk_master_lock"));
    }

    @Test
    public void rollbackRefusesAHierarchyOfAGroupWithoutTheRollbackRight() throws Exception {
        // Vaults is moved into a new object group. The role's Hierarchy__rollback right is mapped
        // only to the default object group, so the signed-in user lacks that right on Vaults.
        update("insert into tsec_obg_object_group (obg_company_id, obg_name, obg_desc) values (1, 'Vault group', '')");
        createTree("Vaults");
        update("update tctg_ctr_category_tree set ctr_object_group_id = (select obg_id from tsec_obg_object_group"
                + " where obg_name = 'Vault group') where ctr_name = 'Vaults'");
        int roleId = addRole("Rollers", "PAGE_OBJ_CTR_ROLLBACK__view");
        update("insert into tsec_orm_obg_role_map values (1, ?, ?, 'Hierarchy__rollback')", roleId,
                ctx.getSecurityContext().getDefaultObjectGroupId());
        addUser("hp_roller", "pw", 0, roleId);
        signIn("acme", "hp_roller", "pw");

        String page = post("/ccd_content/ctr_rollback.jsp", "ctr_id", String.valueOf(CatalogFixture.treeId("Vaults")), "sequence", "2");
        assertTrue(page, page.contains(message("CATEGORY_INFO_OPERATION_NOT_PERMITTED")));
        // Posting step 5 anyway creates no job whose description names Vaults.
        post("/ccd_content/ctr_rollback.jsp", "sequence", "5");
        assertEquals(0, queryInt("select count(*) from tsch_job_job where job_description like '%Vaults%'"));
    }

    @Test
    public void mapUpdateJobPlacesTheItemsOfMappedCategories() throws Exception {
        createTree("Outlets");
        int treeId = CatalogFixture.treeId("Outlets");
        int clearance = addCategory(treeId, "Clearance");
        int catalogId = CatalogFixture.catalogId();
        // Links Outlets to the Footwear catalog so the job can place the catalog's items in it;
        // the finally block removes the link again.
        update("insert into tctg_ccr_catalog_category_tree values (1, ?, ?, 2)", catalogId, treeId);
        // Maps Sandals of Styles to Clearance of Outlets. The later check finds S-300 in Sandals
        // first and in Clearance second.
        update("insert into tctg_ccm_category_category_map (ccm_company_id, ccm_src_category_tree_id, ccm_src_category_id,"
                + " ccm_dst_category_tree_id, ccm_dst_category_id, ccm_version_id) values (1, ?, ?, ?, ?, 1)",
                CatalogFixture.treeId("Styles"), CatalogFixture.categoryId("Sandals"), treeId, clearance);
        try {
            String page = get("/ccd_content/load_ccm_map.jsp?src_ctr_id=" + CatalogFixture.treeId("Styles") + "&dst_ctr_id=" + treeId);
            assertTrue(page, page.contains("The request to update the items has been scheduled."));
            // This page shows its schedule id inside a submit_schedule_information_form call, not
            // as sch_id=.
            Matcher m = Pattern.compile("submit_schedule_information_form\\((\\d+)\\)").matcher(page);
            assertTrue(m.find());

            assertEquals("C", waitForRun(Integer.parseInt(m.group(1))));
            assertEquals(CatalogFixture.itemId("S-300"), queryInt("select icm_item_id from tctg_icm_item_category_map"
                    + " where icm_category_id = ? and icm_next_version_id = 999999999", clearance));
            // The item keeps Sandals and gains Clearance, in that order.
            ArrayList places = ctx.getCatalogMgr().getCatalogById(catalogId).getItemById(CatalogFixture.itemId("S-300")).getCategories();
            assertEquals(2, places.size());
            assertEquals("Sandals", ((ICategory) places.get(0)).getPrimaryKey());
            assertEquals("Clearance", ((ICategory) places.get(1)).getPrimaryKey());
        } finally {
            update("delete from tctg_ccr_catalog_category_tree where ccr_category_tree_id = ?", treeId);
        }
    }

    @Test
    public void consoleDeletesACategorizationMapWithItsCategoriesAndDetails() throws Exception {
        // Map 50 on Styles gets one detail row and one category row mapping code SND to Sandals;
        // deleting the map through the console removes all three rows.
        update("insert into tctg_ctm_categorization_map (ctm_categmap_id, ctm_company_id, ctm_categmap_name, ctm_filespec_id,"
                + " ctm_cattree_id) values (50, 1, 'Vendor codes', 1, ?)", CatalogFixture.treeId("Styles"));
        update("insert into tctg_cmd_categmap_detail values (1, 50, 1, 0)");
        update("insert into tctg_cmc_categmap_category values (1, 50, 'SND', ?)", CatalogFixture.categoryId("Sandals"));
        String page = get("/ccd_content/ctm_console.jsp");
        assertTrue(page, page.contains("Vendor codes"));
        assertTrue(page, page.contains(">Styles</a>"));

        page = post("/ccd_content/ctm_console.jsp", "doit", "dele_ctm", "ctm_id", "50");
        assertTrue(page, page.contains("The categorization map was deleted successfully."));
        assertEquals(0, queryInt("select count(*) from tctg_ctm_categorization_map where ctm_categmap_id = 50"));
        assertEquals(0, queryInt("select count(*) from tctg_cmd_categmap_detail where cmd_categmap_id = 50"));
        assertEquals(0, queryInt("select count(*) from tctg_cmc_categmap_category where cmc_categmap_id = 50"));
    }

    @Test
    public void categoryPageAddsChangesAndClonesACategoryAndCopiesItsItemSpecs() throws Exception {
        createTree("Sizes");
        int treeId = CatalogFixture.treeId("Sizes");
        // The root is the tree's category whose parent id is -1.
        int root = queryInt("select cat_id from tctg_cat_category where cat_category_tree_id = ? and cat_parent_id = -1", treeId);
        // Category attribute fields are named cat_attr_ followed by the attribute node's id.
        String color = "cat_attr_" + queryInt("select nod_id from nod where nod_name = 'color'");
        String url = "/ccd_content/category_attr.jsp";

        // Opening the new-category form yields a category id in a hidden field, and the submit
        // must send that id back.
        String page = get(url + "?ctr_id=" + treeId + "&doit=new_category&add_parent_id=" + root);
        Matcher m = Pattern.compile("name=category_id value='(\\d+)'").matcher(page);
        assertTrue(page, m.find());
        String small = m.group(1);
        page = post(url, "doit", "submit_add_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "add_parent_id", String.valueOf(root), "cat_new_name", "Small", color, "red");
        assertTrue(page, page.contains("The category was saved."));
        assertEquals("red", currentValue(small));

        page = post(url, "doit", "submit_update_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "cat_new_name", "Small", color, "blue");
        assertTrue(page, page.contains("The category was saved."));
        assertEquals("blue", currentValue(small));
        // Two attribute rows exist after the change: the earlier red one is kept next to the
        // current blue one.
        assertEquals(2, queryInt("select count(*) from tctg_caa_category_attributes where caa_category_id = ?", new Integer(small)));

        post(url, "doit", "clone_category", "ctr_id", String.valueOf(treeId), "category_id", small);
        // The clone gets the name Medium and its own id, while Small stays current under its own
        // name.
        page = post(url, "doit", "submit_clone_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "cat_new_name", "Medium", color, "blue");
        assertTrue(page, page.contains("The category was saved."));
        String medium = queryString("select cat_id from tctg_cat_category where cat_primary_key = 'Medium'");
        assertEquals("blue", currentValue(medium));
        assertEquals("Small", queryString("select cat_primary_key from tctg_cat_category where cat_id = ?"
                + " and cat_next_version_id = 999999999", new Integer(small)));

        int spec = queryInt("select spc_id from spc where spc_name = 'Shoes'");
        // Links the Shoes spec to Small only; Tiny is then added under Small without it.
        update("insert into tctg_cis_category_item_spec (cis_company_id, cis_category_tree_id, cis_category_id, cis_spec_id,"
                + " cis_version_id) values (1, ?, ?, ?, 1)", treeId, new Integer(small), spec);
        m = Pattern.compile("name=category_id value='(\\d+)'").matcher(get(url + "?ctr_id=" + treeId
                + "&doit=new_category&add_parent_id=" + small));
        assertTrue(m.find());
        String tiny = m.group(1);
        post(url, "doit", "submit_add_category", "ctr_id", String.valueOf(treeId), "category_id", tiny,
                "add_parent_id", small, "cat_new_name", "Tiny");
        // With refresh_entry and add_to_children_list set to |<spec id>, the update gives Small's
        // child Tiny the same item spec.
        page = post(url, "doit", "submit_update_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "refresh_entry", "true", "cat_new_name", "Small", "add_to_children_list", "|" + spec);
        assertTrue(page, page.contains("The category was saved."));
        assertEquals(spec, queryInt("select cis_spec_id from tctg_cis_category_item_spec where cis_category_id = ?"
                + " and cis_next_version_id = 999999999", new Integer(tiny)));

        String size = "cat_attr_" + queryInt("select nod_id from nod where nod_name = 'size'");
        // An empty name, and then a non-numeric size, are each refused with their message and
        // nothing is saved, so the color stays blue.
        page = post(url, "doit", "submit_update_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "cat_new_name", "", color, "green");
        assertTrue(page, page.contains("The category name is empty.<br>") && !page.contains("The category was saved."));
        page = post(url, "doit", "submit_update_category", "ctr_id", String.valueOf(treeId), "category_id", small,
                "cat_new_name", "Small", size, "abc");
        assertTrue(page, page.contains("Shoes/size: Only a number is allowed.<br>") && !page.contains("The category was saved."));
        assertEquals("blue", currentValue(small));
    }

    private static String currentValue(String categoryId) throws Exception {
        // The category's current attribute value; these tests use it for color only.
        return queryString("select caa_value from tctg_caa_category_attributes where caa_category_id = ?"
                + " and caa_next_version_id = 999999999", new Integer(categoryId));
    }

    /** Goes through the hierarchy wizard for a hierarchy on the spec Shoes; returns the last page. */
    private String createTree(String name) throws Exception {
        // Steps 2 to 7 post, in turn, the name, the Shoes spec id, display attribute Shoes/color,
        // path attribute Shoes/sku, type CATEGORY_TREE and the default object group. Only the last
        // page, which holds the outcome, is returned.
        String url = "/ccd_content/ctr_create.jsp";
        post(url, "sel_Hierarchy name", name, "sequence", "2");
        post(url, "sel_spec_PrimaryKey", String.valueOf(queryInt("select spc_id from spc where spc_name = 'Shoes'")), "sequence", "3");
        post(url, "sel_display_attribute", "Shoes/color", "sequence", "4");
        post(url, "sel_path_attribute", "Shoes/sku", "sequence", "5");
        post(url, "sel_tree_type", "CATEGORY_TREE", "sequence", "6");
        return post(url, "sel_object_group", String.valueOf(ctx.getSecurityContext().getDefaultObjectGroupId()), "sequence", "7");
    }

    /** Adds a category under the root of the hierarchy through the catalog model; returns its id. */
    private int addCategory(int treeId, String key) throws Exception {
        // The new category gets the root as its parent and is added as the root's child. toDB
        // saves the tree and must report no validation errors before the id is returned.
        ICategoryTree tree = ctx.getCatalogMgr().getCategoryTreeById(treeId);
        ArrayList parents = new ArrayList();
        parents.add(tree.getRootCategory());
        ICategory category = tree.newCategory(key, "", false, true, false, parents);
        tree.getRootCategory().addChild(category);
        EntryValidationErrors errors = new EntryValidationErrors();
        tree.toDB(2, errors);
        assertEquals(0, errors.size());
        return category.getId();
    }

    private static int scheduleId(String page) {
        // Takes the first sch_id= number on the page.
        Matcher m = Pattern.compile("sch_id=(\\d+)").matcher(page);
        assertTrue(page, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Waits up to 20 seconds for the schedule's completed run; returns its status. */
    private static String waitForRun(int scheduleId) throws Exception {
        // 200 rounds of 100 ms give the 20 second limit. Any status other than C has the run's
        // return value appended to it.
        for (int i = 0; i < 200; i++) {
            String status = queryString("select scc_status from tsch_scc_schedule_completion where scc_sch_id = ?", scheduleId);
            if (status != null) {
                return status + queryString("select case when scc_status = 'C' then '' else scc_return_value end"
                        + " from tsch_scc_schedule_completion where scc_sch_id = ?", scheduleId);
            }
            Thread.sleep(100);
        }
        throw new AssertionError("schedule " + scheduleId + " did not run");
    }
}
