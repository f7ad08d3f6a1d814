/*
 * Exercises an item's location attribute pages through HTTP requests. Covered are the data entry
 * screen's link to the editor, the editor's save, add, delete and group-inheritance actions, the
 * validation error list, the relation and entry explorers and the entry preview. The workflow and
 * location fixtures are loaded once for the class, so every test shares one database. noteUsage
 * marks the highest usage id before each test, and cleanUp removes what the tests added after it.
 * Most tests open an item on a named screen with openItem, then post to the editor through edit or
 * editIn, which prepend the frame parameters naming screen, tree, category, area and step.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The pages of an entry's locations on the location spec Store data of location_fixture.sql
 * (price required, up to three aisles, on category Boots and below it): the location attribute
 * editor with its save, occurrences and group inheritance, the validation errors, the entry
 * explorer and the entry preview, for an item of a data entry screen and one in a step of a
 * collaboration area.
 */
public class EntryLocationPagesTest extends PageTestSupport {

    /**
     * Every save, add, delete and inheritance action of these tests posts here, with doit choosing
     * the action; a post without doit just renders the editor.
     */
    private static final String EDITOR = "/ccd_content/edit_mapping_attributes_html.jsp";
    /**
     * Renders a workflow step screen. Callers append the area name as the screen name, then an
     * action parameter.
     */
    private static final String STEP_SCREEN = "/ccd_rendering/renderer.jsp?type=content%2FWorkflowStepScreen&name=%2F";

    /**
     * Runs once for the class, so every test shares the catalog, categories, items and workflows
     * and must undo its own changes in cleanUp.
     */
    @BeforeClass
    public static void loadLocations() throws Exception {
        CatalogFixture.loadWorkflows();
        CatalogFixture.loadLocations();
    }

    /** The last usage event before the test. */
    private int lastUsage;

    @Before
    public void noteUsage() throws Exception {
        // coalesce turns an empty usage table into 0, so the delete in cleanUp still removes every
        // usage row a test added.
        lastUsage = queryInt("select coalesce(max(usg_id), 0) from tusg_usg_usage");
    }

    /** Takes out the location values, areas, places, views and usage events (item saves) the tests made. */
    @After
    public void cleanUp() throws Exception {
        // Deletes only events newer than the mark taken in noteUsage, leaving earlier usage in
        // place.
        update("delete from tusg_usg_usage where usg_id > ?", new Integer(lastUsage));
        // Every location value in the table is removed, whichever test or item wrote it.
        update("delete from tctg_ila_item_location_attributes");
        // Every area these tests make has a name starting with Location. Its entries and admins
        // are deleted before the area rows they name.
        String areas = "(select coa_id from twfl_coa_collaboration_area where coa_name like 'Location%')";
        update("delete from twfl_cae_col_area_entry where cae_col_area_id in " + areas);
        update("delete from twfl_cap_col_area_admin where cap_col_area_id in " + areas);
        update("delete from twfl_coa_collaboration_area where coa_name like 'Location%'");
        // Undoes the Boots mapping of B-200 added by the inheritance test; the delete matches
        // nothing when that test did not run.
        update("delete from tctg_icm_item_category_map where icm_item_id = ? and icm_category_id = ?",
                new Integer(CatalogFixture.itemId("B-200")), new Integer(CatalogFixture.categoryId("Boots")));
        // Resets the view of every step to -1, undoing the Buyers view the explorer test set on
        // Review; that view row is then dropped.
        update("update twfl_wfs_workflow_step set wfs_view_id = -1");
        update("delete from tsec_cvi_ctg_view where cvi_name = 'Buyers'");
    }

    /** Opens the item on the item data entry screen kept under the name. */
    private void openItem(String screen, String sku) throws Exception {
        get("/ccd_content/item_data_entry.jsp?name=" + screen + "&ctg_id=" + CatalogFixture.catalogId() + "&item_id="
                + CatalogFixture.itemId(sku));
    }

    /** Posts the editor of the item of the data entry screen in the category, with the fields given. */
    private String edit(String screen, String category, String... fields) throws Exception {
        // A data entry screen has no collaboration area or step, so both ids are passed as -1.
        return editIn("content/ItemDataEntryScreen", screen, -1, -1, category, fields);
    }

    /**
     * Builds the request as 14 frame values (seven name-value pairs) followed by the caller's
     * pairs, so fields must come in name, value order. The tree is always Styles. The category
     * fills both catId and lastCatId, so the editor sees no move between categories, unlike the
     * explicit move post in the explorer test.
     */
    private String editIn(String type, String screen, int caId, int stepId, String category, String... fields) throws Exception {
        int catId = CatalogFixture.categoryId(category);
        // 14 is the length of frame below; changing one requires changing the other.
        String[] all = new String[fields.length + 14];
        String[] frame = {"sTopWidgetType", type, "sTopWidgetName", "/" + screen, "ctrId", String.valueOf(CatalogFixture.treeId("Styles")),
                "catId", String.valueOf(catId), "lastCatId", String.valueOf(catId), "caId", String.valueOf(caId), "stepId",
                String.valueOf(stepId)};
        System.arraycopy(frame, 0, all, 0, frame.length);
        System.arraycopy(fields, 0, all, frame.length, fields.length);
        return post(EDITOR, all);
    }

    /**
     * Reads the value of one occurrence of a location attribute, found by node name, item and
     * category. It yields null when no row matches, which the tests use to show a value was not
     * saved.
     */
    private static String locationValue(String sku, String category, String node, int occurrence) throws Exception {
        return queryString("select ila_value from tctg_ila_item_location_attributes join nod on nod_id = ila_node_id"
                + " where ila_item_id = ? and ila_category_id = ? and nod_name = ? and ila_occurrence = ?"
                + " and ila_next_version_id = 999999999", new Integer(CatalogFixture.itemId(sku)),
                new Integer(CatalogFixture.categoryId(category)), node, new Integer(occurrence));
    }

    /** Makes an area running Shoe approval over Footwear with the item checked out into Review; returns its id. */
    private int areaWith(String name, String sku) throws Exception {
        // Creates the area for the workflow named Shoe approval over the catalog, with user 1 as
        // its admin. It then views all records of the Review step and adds the item to the area's
        // step screen by its SKU.
        update("insert into twfl_coa_collaboration_area (coa_company_id, coa_name, coa_workflow_id, coa_container_id)"
                + " select 1, ?, wfd_id, ? from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'", name,
                new Integer(CatalogFixture.catalogId()));
        int id = queryInt("select coa_id from twfl_coa_collaboration_area where coa_name = ?", name);
        update("insert into twfl_cap_col_area_admin (cap_col_area_id, cap_type, cap_performer_id) values (?, 'USER', 1)", new Integer(id));
        post("/ccd_content/item_workflow_step.jsp?name=" + name, "col_area_id", String.valueOf(id), "step_id",
                String.valueOf(reviewStepId()), "doit", "VIEW_ALL_RECORDS_IN_STEP");
        post(STEP_SCREEN + name + "&action=add", "entry_keys", sku);
        return id;
    }

    private static int reviewStepId() throws Exception {
        // The step is found by its name alone, across all workflows.
        return queryInt("select wfs_id from twfl_wfs_workflow_step where wfs_name = 'Review'");
    }

    @Test
    public void locationAttributesOfTheScreensItemAreSavedIntoTheItem() throws Exception {
        signIn();
        openItem("LA1", "B-100");
        // The screen must link to the editor with the screen name, the Styles tree and the item's
        // category Boots.
        String screen = get("/ccd_rendering/renderer.jsp?type=content%2FItemDataEntryScreen&name=%2FLA1");
        assertTrue(screen, screen.contains("/ccd_content/edit_mapping_attributes.jsp?sTopWidgetType=content%2FItemDataEntryScreen&amp;"
                + "sTopWidgetName=%2FLA1&amp;ctrId=" + CatalogFixture.treeId("Styles") + "&amp;catId=" + CatalogFixture.categoryId("Boots")));

        String page = edit("LA1", "Boots");
        assertTrue(page, page.contains("<b>Store data</b>"));
        assertTrue(page.contains("name=\"Store data/price#0\""));

        // Field names are group/attribute#occurrence. A save with no errors calls
        // setValidationErrs(false) and writes each value as occurrence 0 of the item in Boots.
        page = edit("LA1", "Boots", "doit", "save", "Store data/price#0", "12.5", "Store data/aisles#0", "A1");
        assertTrue(page, page.contains("setValidationErrs(false)"));
        assertEquals("12.5", locationValue("B-100", "Boots", "price", 0));
        assertEquals("A1", locationValue("B-100", "Boots", "aisles", 0));

        // The item is not in Sandals, so the editor refuses that category.
        assertTrue(edit("LA1", "Sandals").contains("The item is not in this category."));
    }

    @Test
    public void aRoleWithoutTheEditorSavesNoLocationValues() throws Exception {
        // The role may view the data entry page but lacks the editor's right, so the save is
        // refused with the privilege message and no price row is written.
        addUser("la_user", "la_pw", 0, addRole("la_role", "PAGE_OBJ_ITEM_DATA_ENTRY__view"));
        signIn("acme", "la_user", "la_pw");
        openItem("LA9", "B-100");
        String page = edit("LA9", "Boots", "doit", "save", "Store data/price#0", "9");
        assertTrue(page, page.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertNull(locationValue("B-100", "Boots", "price", 0));
    }

    @Test
    public void locationExplorerListsTheItemsCategoriesByHierarchyAndAMoveKeepsTheValuesTyped() throws Exception {
        signIn();
        openItem("LA6", "B-100");
        int styles = CatalogFixture.treeId("Styles");
        int seasons = CatalogFixture.treeId("Seasons");
        // Carries the same frame the editor reads; -1 for area and step stands for a data entry
        // screen, as in edit.
        String query = "?sTopWidgetType=content%2FItemDataEntryScreen&sTopWidgetName=%2FLA6&ctrId=" + styles + "&catId="
                + CatalogFixture.categoryId("Boots") + "&caId=-1&stepId=-1&ctgId=" + CatalogFixture.catalogId();
        assertTrue(get("/ccd_content/relation_data_header.jsp" + query).contains("Item Location Attributes: B-100 (Footwear)"));
        String page = get("/ccd_content/relation_data_explorer.jsp" + query).replace("\r", "");
        assertTrue(page, page.contains("function browseToCategory(ctrId, catId, tabName, path)"));
        // The explorer lists each tree with the item's categories in it, Boots under Styles and
        // Winter under Seasons. Each links to browseToCategory with its tree and category ids.
        assertTrue(page, page.contains("<b>Styles</b>\n<ul>\n<li><a href=\"#\" onclick=\"browseToCategory(" + styles + ", "
                + CatalogFixture.categoryId("Boots") + "); return false;\">Boots</a></li>\n</ul>\n<b>Seasons</b>\n<ul>\n"
                + "<li><a href=\"#\" onclick=\"browseToCategory(" + seasons + ", " + CatalogFixture.categoryId("Winter")
                + "); return false;\">Winter</a></li>\n</ul>"));

        // Posting doit edit with Winter as catId and Boots as lastCatId, plus a typed price of 17,
        // is a category move. Returning to Boots then shows 17 in the price field, so the move
        // kept the typed value.
        post(EDITOR, "sTopWidgetType", "content/ItemDataEntryScreen", "sTopWidgetName", "/LA6", "doit", "edit", "ctrId",
                String.valueOf(seasons), "catId", String.valueOf(CatalogFixture.categoryId("Winter")), "lastCatId",
                String.valueOf(CatalogFixture.categoryId("Boots")), "Store data/price#0", "17");
        assertTrue(edit("LA6", "Boots").contains("name=\"Store data/price#0\" id=\"Store data/price#0\" value=\"17\""));
    }

    @Test
    public void aRequiredLocationAttributeLeftEmptyIsShownAsAValidationError() throws Exception {
        signIn();
        openItem("LA2", "B-100");
        // The empty required price fails the whole save: aisles A1, though valid, is not written
        // either.
        String page = edit("LA2", "Boots", "doit", "save", "Store data/price#0", "", "Store data/aisles#0", "A1");
        assertTrue(page, page.contains("setValidationErrs(true)"));
        assertTrue(page.contains("<font color='red'>price: This field must have a value.</font>"));
        assertEquals(null, locationValue("B-100", "Boots", "aisles", 0));

        // The error list covers the failed save of the same screen. It names the location by
        // category and tree, and each failed attribute by its field path and error kind.
        String errors = get("/ccd_content/entry_data_validation_errors.jsp?sTopWidgetType=content/ItemDataEntryScreen"
                + "&sTopWidgetName=/LA2");
        assertTrue(errors, errors.contains("The save failed. 1 location failed validation."));
        assertTrue(errors.contains("catId=\"" + CatalogFixture.categoryId("Boots") + "\" ctrId=\"" + CatalogFixture.treeId("Styles") + "\""));
        assertTrue(errors.contains("<a path=\"Store data/price#0\" href=\"\" onclick=\"browseToError (this); return false;\">"
                + "<span class=\"error-attr-name\">price:</span> [<span class=\"error-attr-type\">Value required</span>]"));
        // the list opens from its expander, a blank image that the style sheet gives a size to click
        assertTrue(errors.contains("<link rel=\"stylesheet\" href=\"/css/validation_errors.css\">"));
        assertTrue(errors.contains("<img onclick='showHideErrorList(this)' class=\"error-expand\""));
        // (?s) lets .* span lines, so the rule may sit anywhere in the style sheet. Width 9px must
        // be followed by height 9px inside the .error-expand block.
        assertTrue(get("/css/validation_errors.css").matches("(?s).*\\.error-expand \\{[^}]*width: 9px;\\s*height: 9px;.*"));

        // A non-numeric price gives a different message and the kind Invalid value instead of
        // Value required.
        page = edit("LA2", "Boots", "doit", "save", "Store data/price#0", "cheap");
        assertTrue(page.contains("<font color='red'>price: Only a number is allowed.</font>"));
        assertTrue(get("/ccd_content/entry_data_validation_errors.jsp?sTopWidgetType=content/ItemDataEntryScreen&sTopWidgetName=/LA2")
                .contains("[<span class=\"error-attr-type\">Invalid value</span>]"));
    }

    @Test
    public void aValueTheScreensSaveRefusedIsNotWrittenByTheLocationSave() throws Exception {
        signIn();
        openItem("LA6", "B-100");
        // The screen's own save of a sku already held by S-300 is refused. The location save
        // afterwards must still succeed and write the price, and S-300 stays the only current item
        // with that key.
        String page = post("/ccd_rendering/renderer.jsp?type=content%2FItemDataEntryScreen&name=%2FLA6&action=save", "Shoes/sku", "S-300");
        assertTrue(page, page.contains("sku: the value S-300 is already used by another item."));
        assertTrue(edit("LA6", "Boots", "doit", "save", "Store data/price#0", "12").contains("setValidationErrs(false)"));
        assertEquals("12", locationValue("B-100", "Boots", "price", 0));
        assertEquals(1, queryInt("select count(*) from tctg_itm_item where itm_primary_key = 'S-300' and itm_next_version_id = 999999999"));
    }

    @Test
    public void occurrencesOfAnAttributeOfSeveralValuesAreAddedAndDeleted() throws Exception {
        signIn();
        openItem("LA3", "B-100");
        // The first add posts occurrence 0 of aisles with a price, the second posts occurrence 1.
        // The page then shows an empty occurrence 2 and no longer offers the add action for
        // aisles, in line with the three-aisle limit of the spec.
        edit("LA3", "Boots", "doit", "add", "enPath", "Store data/aisles", "Store data/price#0", "9", "Store data/aisles#0", "A1");
        String page = edit("LA3", "Boots", "doit", "add", "enPath", "Store data/aisles", "Store data/aisles#1", "B2");
        assertTrue(page, page.contains("name=\"Store data/aisles#2\""));
        assertFalse(page.contains("f.enPath.value = 'Store data/aisles'; f.submit()"));

        // Deleting occurrence 0 moves B2 down to occurrence 0 and drops the empty third field.
        // After the save, B2 is at 0 and a row for occurrence 1 remains with a null or empty
        // value; coalesce reads both as an empty string.
        page = edit("LA3", "Boots", "doit", "del", "enPath", "Store data/aisles#0", "start", "0");
        assertTrue(page, page.contains("name=\"Store data/aisles#0\" id=\"Store data/aisles#0\" value=\"B2\""));
        assertFalse(page.contains("name=\"Store data/aisles#2\""));
        edit("LA3", "Boots", "doit", "save");
        assertEquals("B2", locationValue("B-100", "Boots", "aisles", 0));
        assertEquals("", queryString("select coalesce(ila_value, '') from tctg_ila_item_location_attributes join nod on nod_id = ila_node_id"
                + " where nod_name = 'aisles' and ila_occurrence = 1 and ila_next_version_id = 999999999"));
    }

    @Test
    public void anInheritedGroupShowsTheItemsValuesInTheParentCategory() throws Exception {
        // Copies B-200's current Styles mapping with Boots as the category, so the item lies in
        // Boots as well as in Winter Boots below it.
        update("insert into tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id, icm_category_tree_id,"
                + " icm_category_id, icm_version_id) select 1, icm_catalog_id, icm_item_id, icm_category_tree_id, ?, icm_version_id"
                + " from tctg_icm_item_category_map where icm_item_id = ? and icm_next_version_id = 999999999 and icm_category_tree_id = ?",
                new Integer(CatalogFixture.categoryId("Boots")), new Integer(CatalogFixture.itemId("B-200")),
                new Integer(CatalogFixture.treeId("Styles")));
        signIn();
        openItem("LA4", "B-200");
        // The first post types 30 in Winter Boots without saving; then 20 is saved in Boots.
        edit("LA4", "Winter Boots", "Store data/price#0", "30");
        assertTrue(edit("LA4", "Boots", "doit", "save", "Store data/price#0", "20").contains("setValidationErrs(false)"));

        // grp_inh makes Store data in Winter Boots inherit from Boots. The page shows 20 as plain
        // text with no input field, and saving stores one row for the group node itself in Winter
        // Boots.
        String page = edit("LA4", "Winter Boots", "doit", "grp_inh", "enPath", "Store data");
        assertTrue(page, page.contains("<b>Store data</b> <i>(inherited from the parent category)</i>"));
        assertTrue(page, page.contains("<td>20<br></td>"));
        assertFalse(page.contains("name=\"Store data/price#0\""));
        page = edit("LA4", "Winter Boots", "doit", "save");
        assertTrue(page, page.contains("setValidationErrs(false)"));
        assertEquals(1, queryInt("select count(*) from tctg_ila_item_location_attributes join nod on nod_id = ila_node_id"
                + " where ila_category_id = ? and nod_name = 'Store data' and ila_next_version_id = 999999999",
                new Integer(CatalogFixture.categoryId("Winter Boots"))));

        // A second grp_inh turns inheritance off, and the field comes back holding 30, the value
        // typed before inheriting.
        page = edit("LA4", "Winter Boots", "doit", "grp_inh", "enPath", "Store data");
        assertTrue(page, page.contains("name=\"Store data/price#0\" id=\"Store data/price#0\" value=\"30\""));
    }

    @Test
    public void anEntryCheckedOutIntoAnAreaIsEditedInItsStepAndOnlyReadInItsCatalog() throws Exception {
        signIn();
        int area = areaWith("LocationArea", "B-100");
        // Opening the checked-out entry on the step screen must link the editor with the area id
        // and the Review step id.
        String screen = post(STEP_SCREEN + "LocationArea&action=open", "entry_id", String.valueOf(CatalogFixture.itemId("B-100")));
        assertTrue(screen, screen.contains("caId=" + area + "&amp;stepId=" + reviewStepId()));

        // Editing in the step labels the category as Boots (area / step), and the saved value is
        // read from the item's location rows like any other save.
        String page = editIn("content/WorkflowStepScreen", "LocationArea", area, reviewStepId(), "Boots", "doit", "save",
                "Store data/price#0", "7");
        assertTrue(page, page.contains("Boots (LocationArea / Review)"));
        assertTrue(page.contains("setValidationErrs(false)"));
        assertEquals("7", locationValue("B-100", "Boots", "price", 0));

        // While the entry is checked out, the catalog screen's editor is read-only (g_ro true) and
        // has no input fields.
        openItem("LA5", "B-100");
        page = edit("LA5", "Boots");
        assertTrue(page, page.contains("var g_ro = true;"));
        assertFalse(page.contains("name=\"Store data/price#0\""));

        // Moving the entry out of Review with exit value APPROVED reverses this: the step's editor
        // turns read-only and the catalog's becomes editable.
        post(STEP_SCREEN + "LocationArea&action=move", "exit_value", "APPROVED", "entry_id", String.valueOf(CatalogFixture.itemId("B-100")));
        assertTrue(editIn("content/WorkflowStepScreen", "LocationArea", area, reviewStepId(), "Boots").contains("var g_ro = true;"));
        assertTrue(edit("LA5", "Boots").contains("var g_ro = false;"));
    }

    @Test
    public void entryExplorerOffersTheCatalogsViewsWithTheStepsChosen() throws Exception {
        // Creates a view named Buyers on the catalog and sets it as the Review step's view;
        // cleanUp undoes both.
        update("insert into tsec_cvi_ctg_view (cvi_company_id, cvi_object_id, cvi_object_type, cvi_name) values (1, ?, 'CTG', 'Buyers')",
                new Integer(CatalogFixture.catalogId()));
        int view = queryInt("select cvi_id from tsec_cvi_ctg_view where cvi_name = 'Buyers'");
        update("update twfl_wfs_workflow_step set wfs_view_id = ? where wfs_name = 'Review'", new Integer(view));
        signIn();
        int area = areaWith("LocationExplorerArea", "B-100");
        String query = "?sTopWidgetType=content%2FWorkflowStepScreen&sTopWidgetName=%2FLocationExplorerArea&ctgId=" + CatalogFixture.catalogId();
        get("/ccd_content/edit_mapping_attributes.jsp" + query);

        // Without area and step, the explorer offers System Default (-1) and Buyers, selects the
        // default and sets g_isWfl false. With them, it selects the step's view and sets g_isWfl
        // true.
        String page = get("/ccd_content/entry_data_explorer.jsp" + query);
        assertTrue(page, page.contains("var views = [['System Default', '-1'],['Buyers','" + view + "']]; var selViewId = '-1';"));
        assertTrue(page.contains("g_isWfl= false"));
        assertTrue(page.contains("EntryExplorer.newInstance(args, views, selViewId, 'content/WorkflowStepScreen!/LocationExplorerArea');"));

        page = get("/ccd_content/entry_data_explorer.jsp" + query + "&caId=" + area + "&stepId=" + reviewStepId());
        assertTrue(page, page.contains("var selViewId = '" + view + "';"));
        assertTrue(page.contains("g_isWfl= true"));
    }

    @Test
    public void entryPreviewRunsItsScriptOverTheEntryWithItsAreaStepAndLocation() throws Exception {
        signIn();
        // Stores a preview script whose heading names the item, its catalog and the size of
        // items[0].getItems(). It appends the location and the area and step only when the page
        // defines those variables.
        post("/administration/adm_script_sandbox.jsp", "editor", "ctx.getDocStoreMgr().create('/scripts/entry_preview/where', false)"
                + ".setContent('out.println(\"<h3>\" + item.getPrimaryKey() + \" of \" + container.getName() + \", \" + items[0].getItems().size()"
                + " + (typeof location != \"undefined\" ? \" at \" + location.getName() : \"\")"
                + " + (typeof colArea != \"undefined\" ? \" in \" + colArea.getName() + \" / \" + step.getName() : \"\") + \"</h3>\");');");
        String script = "&preview_script_path=scripts/entry_preview/where";

        // Called with the catalog and item only, neither location nor colArea is defined, so the
        // heading ends after the count.
        String page = get("/ccd_element/entry_preview.jsp?catalog_id=" + CatalogFixture.catalogId() + "&item_id="
                + CatalogFixture.itemId("S-300") + script);
        assertTrue(page, page.contains("<h3>S-300 of Footwear, 1</h3>"));

        int area = areaWith("LocationPreviewArea", "B-100");
        post(STEP_SCREEN + "LocationPreviewArea&action=open", "entry_id", String.valueOf(CatalogFixture.itemId("B-100")));
        // Given the step screen, area, step, tree and category, the script sees the location, area
        // and step as well.
        page = get("/ccd_element/entry_preview.jsp?sTopWidgetType=content%2FWorkflowStepScreen&sTopWidgetName=%2FLocationPreviewArea"
                + script + "&ca_id=" + area + "&step_at_path_id=" + reviewStepId() + "&ctr_id=" + CatalogFixture.treeId("Styles")
                + "&cat_id=" + CatalogFixture.categoryId("Boots"));
        assertTrue(page, page.contains("<h3>B-100 of Footwear, 1 at Boots in LocationPreviewArea / Review</h3>"));

        // A script path that climbs out of scripts/entry_preview with .. renders nothing and
        // yields the no-information message.
        page = get("/ccd_element/entry_preview.jsp?catalog_id=" + CatalogFixture.catalogId() + "&item_id=" + CatalogFixture.itemId("S-300")
                + "&preview_script_path=scripts/entry_preview/../triggers/x");
        assertTrue(page, page.contains("No information is available to render."));
    }
}
