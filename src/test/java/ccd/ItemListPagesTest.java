/*
 * Drives the web pages for selections, category item lists and catalog differences over HTTP, then
 * checks both the HTML returned and the catalog tables behind it. Before each test, the fixture
 * catalog is loaded and a model context signs in as admin. addItem saves and commits items through
 * that context, while addSelection writes selection rows straight into the tables. Pages are then
 * requested through the signed-in web session of PageTestSupport, and categoriesOf reads back the
 * category map to show what an item action changed.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;

/**
 * The item lists over the catalog of CatalogFixture: the preview of a selection with its item
 * actions, the category item popup, the selections console and server, and the catalog
 * differences. Each test works on items of its own, added through the catalog model.
 */
public class ItemListPagesTest extends PageTestSupport {

    /**
     * Path of the preview page: act posts item actions to it, and the tests open it by
     * selection_id or catalog_id.
     */
    private static final String PREVIEW = "/ccd_content/cat_preview_select.jsp";

    /**
     * Model context signed in as admin for one test. addItem and the differences test save items
     * through it, and release cleans up its database context.
     */
    private AustinContext model;

    @Before
    public void signInModel() throws Exception {
        // Loaded first, so the catalog, hierarchies and categories whose ids CatalogFixture hands
        // out exist when the model looks them up.
        CatalogFixture.load();
        model = new AustinContext();
        // The test treats a null result from login as a successful sign-in and fails here
        // otherwise, before any item is saved.
        assertNull(model.getSecurityContext().login("acme", "admin", "admin"));
    }

    @After
    public void release() {
        // Runs after each test, passed or failed, so the model's database work does not outlive
        // the test.
        model.getDBContext().cleanUp();
    }

    /** Adds an item of the sku to Footwear, in the categories named; returns its id. */
    private int addItem(String sku, String... categories) throws Exception {
        // The catalog is fetched anew on each call. Every item gets the colour Grey, so only its
        // sku tells items apart in the pages.
        ICatalog catalog = model.getCatalogMgr().getCatalogById(CatalogFixture.catalogId());
        IItem item = catalog.newItem();
        item.setGlobalAttribute("Shoes/sku", sku);
        item.setGlobalAttribute("Shoes/color", "Grey");
        // Each category name is looked up in every hierarchy of the catalog, and only a tree that
        // holds that category id adds it. So Winter goes in through Seasons and Sandals through
        // Styles, and a name found in no tree adds nothing.
        for (int i = 0; i < categories.length; i++) {
            for (int t = 0; t < catalog.getCategoryTreeList().size(); t++) {
                ICategoryTree tree = (ICategoryTree) catalog.getCategoryTreeList().get(t);
                if (tree.getCategory(CatalogFixture.categoryId(categories[i])) != null) {
                    item.addToCategoryMapAndCCMCategories(tree.getCategory(CatalogFixture.categoryId(categories[i])));
                }
            }
        }
        // Commits after saving so the page requests and the test's own queries that follow can see
        // the item.
        item.toDB(0);
        model.getDBContext().commit();
        return item.getId();
    }

    /** The names of the categories the item is in now, sorted and joined by commas. */
    private static String categoriesOf(int itemId) throws Exception {
        // Keeps only map and category rows whose next-version ids are 999999999. The names are
        // distinct and ordered, so an item added to Winter and then Boots still reads
        // "Boots,Winter".
        return queryString("select group_concat(distinct cat_name order by cat_name) from tctg_icm_item_category_map,"
                + " tctg_cat_category where icm_item_id = ? and icm_next_version_id = 999999999 and cat_id = icm_category_id"
                + " and cat_next_version_id = 999999999", new Integer(itemId));
    }

    /** Adds a selection of Footwear of the type holding the items; returns its id. */
    private static int addSelection(String name, String type, int... itemIds) throws Exception {
        // Writes the row directly for company 1, the fixture catalog and the Styles hierarchy. The
        // type string is stored as given, so tests choose STATIC or VISIBLE.
        update("insert into tctg_sel_selection (sel_company_id, sel_catalog_id, sel_name, sel_desc, sel_type,"
                + " sel_category_tree_id) values (1, ?, ?, 'made by the test', ?, ?)", new Integer(CatalogFixture.catalogId()),
                name, type, new Integer(CatalogFixture.treeId("Styles")));
        // The id is read back by name, so each test gives its selection a name of its own.
        int id = queryInt("select sel_id from tctg_sel_selection where sel_name = ?", name);
        // One selection-item row per id. With no ids the selection stays empty, as
        // emptySelectionOffersToAddItems needs.
        for (int i = 0; i < itemIds.length; i++) {
            update("insert into tctg_sit_selection_item (sit_selection_id, sit_item_id) values (?, ?)", new Integer(id),
                    new Integer(itemIds[i]));
        }
        return id;
    }

    /** Posts an item action of the preview page on the items. */
    private String act(String action, String itemIds, String treeName, String categoryIds) throws Exception {
        // Several item ids are joined by pipes by the caller. A null tree name posts an empty
        // category_tree_id, which the remove and recategorize calls use.
        return post(PREVIEW, "action_doit", action, "pipe_delim_item_ids", itemIds, "catalog_id",
                String.valueOf(CatalogFixture.catalogId()), "category_tree_id",
                treeName == null ? "" : String.valueOf(CatalogFixture.treeId(treeName)), "category_id_list", categoryIds);
    }

    @Test
    public void previewListsTheSelectionAndKeepsItsCatalogInTheSession() throws Exception {
        int mine = addItem("P-1", "Sandals");
        // The selection holds the new item and the fixture's B-200, so the heading reads items 1
        // to 2 of 2.
        int selection = addSelection("Preview test", "STATIC", mine, CatalogFixture.itemId("B-200"));
        signIn();
        String page = get(PREVIEW + "?selection_id=" + selection);
        assertTrue(page, page.contains("Footwear - 'Preview test' Items 1 to 2 of 2"));
        assertTrue(page.contains("name=itm_chkbox value=\"" + mine + "\""));
        assertTrue(page.contains(">P-1</a>"));
        assertTrue(page.contains("name=action_items_form"));
        assertTrue(page.contains("submit_mv_cp_items_form(\"copy\")"));

        // The statistics page of the fixture's catalog version is opened in the same signed-in
        // session.
        String statistics = get("/ccd_content/catalog_version_statistics.jsp?ver_id=" + CatalogFixture.versionId());
        assertTrue(statistics, statistics.contains("Statistics summary for catalog Footwear"));
    }

    @Test
    public void itemActionsCopyMoveRecategorizeAndRemove() throws Exception {
        int first = addItem("A-1", "Sandals");
        // first starts in Sandals only; second starts in Sandals and Winter.
        int second = addItem("A-2", "Sandals", "Winter");
        signIn();

        // Copying into Winter of Seasons adds a category and keeps the old one, so first ends in
        // Sandals,Winter.
        String page = act("cp_items", String.valueOf(first), "Seasons", String.valueOf(CatalogFixture.categoryId("Winter")));
        assertTrue(page, page.contains("1 items were copied to 1 categories."));
        assertEquals("Sandals,Winter", categoriesOf(first));

        // Moving both into Boots of Styles replaces Sandals, the Styles category, while Winter in
        // Seasons stays, so both read Boots,Winter.
        act("mv_items", first + "|" + second, "Styles", String.valueOf(CatalogFixture.categoryId("Boots")));
        assertEquals("Boots,Winter", categoriesOf(first));
        assertEquals("Boots,Winter", categoriesOf(second));

        // With no tree given, recategorizing replaces every category of second, both Boots and
        // Winter, with Sandals alone.
        act("recategorize_items", String.valueOf(second), null, String.valueOf(CatalogFixture.categoryId("Sandals")));
        assertEquals("Sandals", categoriesOf(second));

        // The answer to the removal lists the items that remain, so it shows A-2 and no longer
        // A-1.
        page = act("rm_items", String.valueOf(first), null, "");
        assertTrue(page, page.contains("1 items were deleted."));
        // The test expects -1 once no row with that next-version id is left for the item.
        assertEquals(-1, queryInt("select itm_id from tctg_itm_item where itm_id = ? and itm_next_version_id = 999999999",
                new Integer(first)));
        assertFalse(page.contains(">A-1</a>"));
        assertTrue(page.contains(">A-2</a>"));
    }

    @Test
    public void itemActionsRefuseWhatTheyCannotDo() throws Exception {
        int item = addItem("E-1", "Sandals");
        signIn();
        // Each refusal is reported on the page: copying with an empty category list, moving into
        // Winter (which Styles does not hold), and removing with no item ids.
        assertTrue(act("cp_items", String.valueOf(item), "Styles", "").contains("No categories are selected."));
        assertTrue(act("mv_items", String.valueOf(item), "Styles", String.valueOf(CatalogFixture.categoryId("Winter")))
                .contains("There is no category " + CatalogFixture.categoryId("Winter") + " to place the items in."));
        assertTrue(act("rm_items", "", null, "").contains("Please select at least one item."));
        // None of the refused actions changed the item's categories.
        assertEquals("Sandals", categoriesOf(item));

        // The role holds only the preview view and catalog item view privileges, so the removal is
        // refused with the access message, the categories stay, and no remove button is offered.
        int viewer = addRole("Item viewer", "PAGE_OBJ_CAT_PREVIEW_SELECT__view", "Catalog__view_items");
        addUser("itemviewer", "itemviewer", 0, viewer);
        signIn("acme", "itemviewer", "itemviewer");
        String page = act("rm_items", String.valueOf(item), null, "");
        assertTrue(page, page.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertEquals("Sandals", categoriesOf(item));
        assertFalse(page.contains("submit_rm_items_form(); return false;'>"));
    }

    @Test
    public void emptySelectionOffersToAddItems() throws Exception {
        // A selection created with no items; its preview shows the empty message and two forms
        // that post to the add/modify item page.
        int selection = addSelection("Empty test", "STATIC");
        signIn();
        String page = get(PREVIEW + "?selection_id=" + selection);
        assertTrue(page, page.contains("No items were found."));
        assertTrue(page.contains("action='/ccd_content/cat_add_mod_item.jsp'"));
        assertTrue(page.contains("<input type=hidden name=doit value='add_item'>"));
        assertTrue(page.contains("<input type=hidden name=doit value='bulk_add'>"));
    }

    @Test
    public void categoryItemPopupListsACategoryOrTheUnassignedItems() throws Exception {
        // U-1 sits in Sandals of Styles and so in no category of Seasons, the hierarchy set below.
        // The test expects it in the unassigned list and not in Summer.
        int unassigned = addItem("U-1", "Sandals");
        signIn();
        get(PREVIEW + "?catalog_id=" + CatalogFixture.catalogId());
        // the item page that opens the popup keeps the hierarchy it shows in the session
        SessionHandler sessions = ((ServletContextHandler) server.getHandler()).getSessionHandler();
        // Finds the server-side session by the client's JSESSIONID cookie to reach the context the
        // pages keep under ctx.
        HttpSession session = sessions.getSession(sessions.getSessionIdManager().getId(cookie("JSESSIONID")));
        AustinContext ctx = (AustinContext) session.getAttribute("ctx");
        try {
            // Sets the hierarchy in the session basket to Seasons, and the context's database work
            // is cleaned up whether or not this throws.
            SessionBeanBasket.getCatTree(ctx).setBean(ctx.getCatalogMgr().getCategoryTreeById(CatalogFixture.treeId("Seasons")));
        } finally {
            ctx.getDBContext().cleanUp();
        }
        // -3 is the selected_category for which the test expects the Unassigned Items list; the
        // page repeats it in a hidden field.
        String page = get("/ccd_content/cat_item_list_popup.jsp?selected_category=-3");
        assertTrue(page, page.contains(" in Unassigned Items"));
        assertTrue(page.contains("name=itm_chkbox value=\"" + unassigned + "\""));
        assertTrue(page.contains("<input type=hidden name=selected_category value=-3>"));

        page = get("/ccd_content/cat_item_list_popup.jsp?selected_category=" + CatalogFixture.categoryId("Summer"));
        assertTrue(page, page.contains("in Summer"));
        assertFalse(page.contains("name=itm_chkbox value=\"" + unassigned + "\""));
    }

    @Test
    public void selectionsConsoleListsAndDeletesSelections() throws Exception {
        // The selection holds B-200, so deleting it also has selection-item rows to remove.
        int selection = addSelection("Console test", "STATIC", CatalogFixture.itemId("B-200"));
        signIn();
        String page = get("/ccd_content/selections_console.jsp");
        assertTrue(page, page.contains("onclick=\"catPreviewForm('" + selection + "'); return false\">Console test</a>"));
        assertTrue(page.contains("submitSelectionDelete('" + selection + "')"));
        assertTrue(page.contains("name=editselectionitems_webaction_form"));

        // After del_sel the selection's link is gone and none of its selection-item rows are left.
        page = post("/ccd_content/selections_console.jsp", "doit", "del_sel", "selection_id", String.valueOf(selection));
        assertTrue(page, page.contains("Selection Console test was deleted."));
        assertFalse(page.contains(">Console test</a>"));
        assertEquals(0, queryInt("select count(*) from tctg_sit_selection_item where sit_selection_id = ?", new Integer(selection)));
    }

    @Test
    public void selectionServerListsTheSelectionsButTheVisibleOnes() throws Exception {
        // Two selections that differ only by type: the server page lists the STATIC one with a
        // preview call and leaves out the VISIBLE one.
        int shown = addSelection("Server test", "STATIC");
        addSelection("Hidden test", "VISIBLE");
        signIn();
        String page = get("/utils/selectionServer.jsp");
        assertTrue(page, page.contains("SelectionsModule.instance.preview(" + shown + ")"));
        assertTrue(page.contains("Server test"));
        assertFalse(page.contains("Hidden test"));
    }

    @Test
    public void catalogDifferencesCountEachKindAndListOne() throws Exception {
        int deleted = addItem("D-1", "Sandals");
        int moved = addItem("D-2", "Sandals");
        int resaved = addItem("D-3", "Sandals");
        // before is the highest version id once D-1 to D-3 exist; it is later picked as the second
        // version to compare.
        int before = queryInt("select max(ver_id) from tctg_ver_version");
        // D-4 is saved after that version, so the comparison counts it as added.
        int added = addItem("D-4", "Boots");
        ICatalog catalog = model.getCatalogMgr().getCatalogById(CatalogFixture.catalogId());
        // The saves of D-1 and D-3 with these arguments are committed together, and the test
        // expects D-1 to show as deleted.
        catalog.getItemById(deleted).toDB(1);
        catalog.getItemById(resaved).toDB(2);
        model.getDBContext().commit();
        signIn();
        // D-2 is moved into Boots of Styles through the same post that act makes.
        post(PREVIEW, "action_doit", "mv_items", "pipe_delim_item_ids", String.valueOf(moved), "catalog_id",
                String.valueOf(CatalogFixture.catalogId()), "category_tree_id", String.valueOf(CatalogFixture.treeId("Styles")),
                "category_id_list", String.valueOf(CatalogFixture.categoryId("Boots")));
        // current counts the fixture catalog's items whose next-version id is 999999999 once all
        // changes are made.
        int current = queryInt("select count(*) from tctg_itm_item where itm_container_id = ? and itm_next_version_id = 999999999",
                new Integer(CatalogFixture.catalogId()));

        String differences = "/ccd_content/cat_differences.jsp";
        // Steps 1 and 2 go by get, and Footwear is preselected. The later posts carry no
        // catalog_id, so the earlier choices must carry over through the session.
        String first = get(differences);
        assertTrue(first, first.contains("step 1 of 4"));
        assertTrue(first.contains("<option value=\"" + CatalogFixture.catalogId() + "\" selected>Footwear</option>"));
        assertTrue(get(differences + "?catalog_id=" + CatalogFixture.catalogId()).contains("step 2 of 4"));
        // Version one is given as 999999999 and version two as before.
        post(differences, "sequence", "3", "sel_ctg_version_one", "999999999");
        assertTrue(post(differences, "sequence", "4", "sel_ctg_version_two", String.valueOf(before)).contains("step 4 of 4"));
        String page = post(differences, "sequence", "5", "diff_type_ids", "ALL", "diff_type_names", "All");
        assertTrue(page, page.contains("Number added: </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;1</b>"));
        assertTrue(page.contains("Number deleted: </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;1</b>"));
        assertTrue(page.contains("Number modified: </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;1</b>"));
        // Unchanged is current less the added D-4 and the one modified item; for example, with 7
        // current items it must read 5.
        assertTrue(page.contains("Number unchanged: </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;" + (current - 2) + "</b>"));

        // Posting the same step with diff_type_to_display lists one kind only: the deleted list
        // holds D-1 and not the moved D-2.
        page = post(differences, "sequence", "5", "diff_type_ids", "ALL", "diff_type_names", "All",
                "diff_type_to_display", "DELETED");
        assertTrue(page, page.contains("Deleted Items (1-1 of 1)"));
        assertTrue(page.contains(">D-1</a>"));
        assertFalse(page.contains(">D-2</a>"));
        // The added list, asked for without diff_type_names, still shows D-4's checkbox.
        assertTrue(post(differences, "sequence", "5", "diff_type_ids", "ALL", "diff_type_to_display", "ADDED")
                .contains("name=itm_chkbox value=\"" + added + "\""));
    }
}
