/*
 * Renders content pages as a signed-in user against the catalog data that CatalogFixture loads
 * once for the class. It checks the page text, the ids the fixture assigned, and how privileges
 * narrow what a page shows. No id is hard-coded: each is looked up by name through CatalogFixture
 * or a query, so the checks hold whatever ids the database hands out.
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
 * The content pages over the catalog model: the landing pages, the spec chooser, the statistics
 * of a catalog version and the items of a category, on the catalog data of CatalogFixture.
 */
public class CatalogPagesTest extends PageTestSupport {

    /**
     * Runs once for the whole class rather than before each test.
     */
    @BeforeClass
    public static void loadCatalogs() throws Exception {
        CatalogFixture.load();
    }

    @Test
    public void landingPagesDescribeEachSubPage() throws Exception {
        signIn();
        // Each row gives the page name under /ccd_content, a title it must show, and the
        // description of one sub-page it must list.
        String[][] pages = {
            {"cat_parent", "Catalog Console", "List the catalogs of your company"},
            {"cat_content", "Hierarchy Console", "List the hierarchies of your company"},
            {"cat_spec", "Spec Console", "List the specs of your company by type"},
            {"lkp_parent", "Lookup Table Console", "List the lookup tables of your company"},
            {"selections_parent", "Selection Console", "List the selections of your company"},
            {"spec_map_parent", "Spec Map Console", "List the spec maps"},
            {"category_tree_map_parent", "Hierarchy Map Console", "List the hierarchy maps"}};
        for (int i = 0; i < pages.length; i++) {
            String page = get("/ccd_content/" + pages[i][0] + ".jsp");
            assertTrue(pages[i][0] + ": " + page, page.contains(pages[i][1]));
            assertTrue(pages[i][0], page.contains(pages[i][2]));
        }
    }

    @Test
    public void landingPageShowsOnlyTheSubPagesTheUserMayOpen() throws Exception {
        // The role grants view on the landing page and on the catalog console only, so the landing
        // page lists the console but not the create-catalog entry.
        int role = addRole("Catalog viewer", "PAGE_OBJ_CATALOG_PARENT__view", "PAGE_OBJ_CTG_CONSOLE__view");
        addUser("viewer", "viewer", 0, role);
        signIn("acme", "viewer", "viewer");
        String page = get("/ccd_content/cat_parent.jsp");
        assertTrue(page, page.contains("List the catalogs of your company"));
        assertFalse(page.contains("Create a new catalog from a spec"));
    }

    @Test
    public void viewSpecOffersCompanyAndSystemSpecs() throws Exception {
        // A spec under company -2 is expected in the list of system specs, apart from company
        // specs such as Shoes.
        update("insert into spc (spc_company_id, spc_name, spc_type, spc_version_id) values (-2, 'Script input', 'SCRIPT_INPUT_SPEC', 1)");
        signIn();
        String page = get("/ccd_content/view_spec.jsp");
        int shoes = queryInt("select spc_id from spc where spc_name = 'Shoes'");
        int system = queryInt("select spc_id from spc where spc_name = 'Script input'");
        assertTrue(page, page.contains("name='sel_cmp_spec_id'"));
        assertTrue(page.contains("value=\"" + shoes + "\""));
        assertTrue(page.contains(">Shoes<"));
        assertTrue(page.contains("Available System Specs"));
        assertTrue(page.contains("value=\"" + system + "\""));
        assertTrue(page.contains("action='/ccd_content/spec_tree.jsp'"));
    }

    @Test
    public void itemListPopupListsTheItemsOfACategory() throws Exception {
        signIn();
        // Winter Boots in the Styles hierarchy holds B-200 but not B-100, which the asserts below
        // tell apart.
        String page = get("/ccd_content/item_list_popup.jsp?cat_id=" + CatalogFixture.categoryId("Winter Boots")
                + "&ctr_id=" + CatalogFixture.treeId("Styles") + "&ctg_id=" + CatalogFixture.catalogId());
        assertTrue(page, page.contains("1 item in category 'Styles > Boots > Winter Boots'"));
        assertTrue(page.contains("B-200"));
        assertTrue(page.contains("Brown"));
        assertFalse(page.contains("B-100"));
        // Each item row carries a checkbox whose value is its item id.
        assertTrue(page.contains("name=itm_chkbox value=\"" + CatalogFixture.itemId("B-200") + "\""));

        // Summer in Seasons has no items, so the page shows its empty message instead of a list.
        String none = get("/ccd_content/item_list_popup.jsp?cat_id=" + CatalogFixture.categoryId("Summer")
                + "&ctr_id=" + CatalogFixture.treeId("Seasons") + "&ctg_id=" + CatalogFixture.catalogId());
        assertTrue(none, none.contains("No items returned."));
    }

    @Test
    public void catalogVersionStatisticsCountsTheSessionCatalog() throws Exception {
        signIn();
        // the item list of a catalog keeps the catalog the user works on in the session
        get("/ccd_content/cat_preview_select.jsp?catalog_id=" + CatalogFixture.catalogId());
        String page = get("/ccd_content/catalog_version_statistics.jsp?ver_id=" + CatalogFixture.versionId());
        assertTrue(page, page.contains("Statistics summary for catalog Footwear"));
        assertTrue(page.contains("3 items in this version"));
        // Items outside a hierarchy are the version's items minus those in it: 3 - 3 = 0 for
        // Styles and 3 - 2 = 1 for Seasons.
        assertTrue(page.contains("3 items of this version are in 3 categories of hierarchy Styles; 0 items are outside it."));
        assertTrue(page.contains("2 items of this version are in 1 categories of hierarchy Seasons; 1 items are outside it."));

        // The version before the fixture's holds no items, and the page still answers with status
        // 200 instead of failing.
        String before = get("/ccd_content/catalog_version_statistics.jsp?ver_id=" + (CatalogFixture.versionId() - 1));
        assertTrue(before, before.contains("0 items in this version"));
        assertEquals(200, lastStatus());

        // This user may open the item list but not the statistics page, so the same request gets
        // the privilege message and no summary.
        addUser("stats_user", "stats_pw", 0, addRole("stats_role", "PAGE_OBJ_CAT_PREVIEW_SELECT__view"));
        signIn("acme", "stats_user", "stats_pw");
        get("/ccd_content/cat_preview_select.jsp?catalog_id=" + CatalogFixture.catalogId());
        String refused = get("/ccd_content/catalog_version_statistics.jsp?ver_id=" + CatalogFixture.versionId());
        assertTrue(refused, refused.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")) && !refused.contains("Statistics summary"));
    }
}
