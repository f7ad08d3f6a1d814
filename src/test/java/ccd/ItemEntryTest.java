/*
 * Drives the item, version, data entry and rendering pages through HTTP and checks both the
 * returned HTML and the database rows. Before each test, CatalogFixture reloads the catalog. A
 * fresh AustinContext logged in as admin then builds items directly through the catalog API, and a
 * signed-in web session makes the page calls. After each test, the context's database resources
 * are released. Queries treat rows whose next version id is 999999999 as the current ones.
 * modify() first opens an item's modify page, so the later submit has that item in the web
 * session.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICatalog;

/**
 * The item pages on the catalog of CatalogFixture: modify, add, clone and delete an item with the
 * rules of its attributes, its versions and their rollback, two versions side by side, the data
 * entry screens and the rendering pages.
 */
public class ItemEntryTest extends PageTestSupport {

    private static final String ITEM_PAGE = "/ccd_content/cat_add_mod_item.jsp";
    private static final String RENDERER = "/ccd_rendering/renderer.jsp";

    /**
     * Context for the API calls of newItem; it is separate from the web session that the page
     * requests use.
     */
    private AustinContext ctx;
    private int catalogId;

    @Before
    public void load() throws Exception {
        // The fixture must be loaded before its catalog id is read.
        CatalogFixture.load();
        catalogId = CatalogFixture.catalogId();
        ctx = new AustinContext();
        ctx.getSecurityContext().login("acme", "admin", "admin");
        signIn();
    }

    @After
    public void release() {
        ctx.getDBContext().cleanUp();
    }

    /** A new item of the catalog in category Boots, saved; returns its id. */
    private int newItem(String sku, String color) throws Exception {
        // Builds and saves the item through the API rather than the pages, so the page tests start
        // from an item that already exists.
        ICatalog catalog = ctx.getCatalogMgr().getCatalogById(catalogId);
        Item item = (Item) catalog.newItem();
        item.setGlobalAttribute("Shoes/sku", sku);
        item.setGlobalAttribute("Shoes/color", color);
        // The item goes into Boots of the catalog's primary category tree, which the pages later
        // show as "Styles > Boots".
        item.addToCategoryMapAndCCMCategories(catalog.getPrimaryCategoryTree().getCategory(CatalogFixture.categoryId("Boots")));
        item.toDB(0);
        return item.getId();
    }

    private String currentColor(int itemId) throws Exception {
        // Takes the current color rows newest version first, so the value after the latest save is
        // the one returned.
        return queryString("select ita_value from tctg_ita_item_attributes, nod where ita_item_id = ? and nod_id = ita_node_id"
                + " and nod_name = 'color' and ita_next_version_id = 999999999 order by ita_version_id desc", itemId);
    }

    /**
     * The GET puts the item into the web session, and only then is the submit posted. The given
     * values are name/value pairs placed after the three fixed pairs. For example, modify(5,
     * "Shoes/color", "Green") posts doit, catalog_id, item_id, and Shoes/color=Green as eight
     * strings.
     */
    private String modify(int itemId, String... values) throws Exception {
        get(ITEM_PAGE + "?doit=modify_item&catalog_id=" + catalogId + "&item_id=" + itemId);
        String[] form = new String[values.length + 6];
        System.arraycopy(new String[] {"doit", "submit_item_changes", "catalog_id", "" + catalogId, "item_id", "" + itemId}, 0, form, 0, 6);
        System.arraycopy(values, 0, form, 6, values.length);
        return post(ITEM_PAGE, form);
    }

    @Test
    public void modifyItemShowsItsPlacesAndSavesTheValues() throws Exception {
        int id = newItem("M-1", "Black");
        String page = get(ITEM_PAGE + "?doit=modify_item&catalog_id=" + catalogId + "&item_id=" + id);
        // The modify form carries the saved color in its input for Shoes/color.
        assertTrue(page, page.contains("name=\"Shoes/color\" id=\"Shoes/color\" value=\"Black\""));
        assertTrue(page.contains("Categories This Item Appears In"));
        assertTrue(page.contains("Styles > Boots"));

        page = modify(id, "Shoes/color", "Green", "Shoes/size", "41");
        assertTrue(page, page.contains("Item M-1 was saved."));
        // The database, not only the message, confirms the new value.
        assertEquals("Green", currentColor(id));
    }

    @Test
    public void itemPagePlacesTheItemInTheCategoriesItIsGiven() throws Exception {
        int id = newItem("RC-1", "Black");
        // Comma-joined, name-sorted names of the item's current categories, with current category
        // rows only.
        String places = "select group_concat(cat_name order by cat_name) from tctg_icm_item_category_map, tctg_cat_category"
                + " where icm_item_id = ? and icm_next_version_id = 999999999 and cat_id = icm_category_id"
                + " and cat_next_version_id = 999999999";
        // the picker's postRes: the ids of one hierarchy replace the item's categories in it
        String page = modify(id, "recategorize", "YES", "category_tree_id", "" + CatalogFixture.treeId("Seasons"),
                "category_id_list", "|" + CatalogFixture.categoryId("Summer") + "|" + CatalogFixture.categoryId("Winter"));
        assertTrue(page, page.contains("Item RC-1 was saved."));
        assertTrue(page.contains("Seasons > Summer"));
        // Boots, in the Styles tree, stays because only the categories of Seasons were replaced,
        // so the list is Boots plus Summer and Winter.
        assertEquals("Boots,Summer,Winter", queryString(places, id));
        // the page's button that opens the picker, in the hierarchy chosen beside it
        assertTrue(page, page.contains("<form name=category_tree_id_form"));
        assertTrue(page.contains("openSelectCategoryWindow(\"recategorize\")"));
        // no hierarchy: the ids replace all of them
        modify(id, "recategorize", "YES", "category_id_list", "|" + CatalogFixture.categoryId("Sandals"));
        // With no tree given, Boots, Summer and Winter all give way to Sandals.
        assertEquals("Sandals", queryString(places, id));

        // an add posted without the add form placed in its session item
        get(ITEM_PAGE + "?doit=modify_item&catalog_id=" + catalogId + "&item_id=" + id);
        page = post(ITEM_PAGE, "doit", "submit_add_item", "catalog_id", "" + catalogId, "item_id", "-1",
                "ctr_id", "" + CatalogFixture.treeId("Styles"), "selected_category", "" + CatalogFixture.categoryId("Boots"),
                "Shoes/sku", "RC-2", "Shoes/color", "Blue");
        assertTrue(page, page.contains("Item RC-2 was added."));
        // The ctr_id and selected_category fields of the post placed the new item in Boots.
        assertEquals("Boots", queryString(places, queryInt("select itm_id from tctg_itm_item where itm_primary_key = 'RC-2'")));
    }

    @Test
    public void saveIsRefusedForAMissingRequiredOrAWrongValue() throws Exception {
        int id = newItem("M-2", "Black");
        // An empty sku is refused as a required value, and the color change in the same post is
        // not saved either.
        String page = modify(id, "Shoes/sku", "", "Shoes/color", "Red");
        assertTrue(page, page.contains("sku: This field must have a value."));
        assertFalse(page.contains("was saved"));
        assertEquals("Black", currentColor(id));

        // A non-numeric size is refused with a red message; the color stays Black.
        page = modify(id, "Shoes/sku", "M-2", "Shoes/size", "big");
        assertTrue(page, page.contains("<font color='red'>size: Only a number is allowed.</font>"));
        assertEquals("Black", currentColor(id));
    }

    @Test
    public void validationRuleWithAnAttributeLinkIsSavedAndHoldsOnTheItemSave() throws Exception {
        int id = newItem("V-1", "Black");
        String tree = "/ccd_content/spec_tree.jsp";
        get(tree + "?specid=" + queryInt("select spc_id from spc where spc_name = 'Shoes'"));
        String page = post("/ccd_content/validation_rule_editor.jsp", "action", "save", "nodepath", "Shoes/size",
                "type", "VALIDATION_RULE", "d_rule", "res = [Shoes/size] > 30;");
        // The rule text comes back with '>' escaped as &gt; and with no syntax error.
        assertTrue(page, page.contains(">res = [Shoes/size] &gt; 30;</textarea>") && !page.contains("Syntax error"));
        post(tree, "doit", "save_spec");
        // The finally block removes the rule and saves the spec again whatever the asserts did, so
        // the rule does not stay on the Shoes spec.
        try {
            // 20 fails the rule "size > 30", while 40 below passes it and is stored.
            assertTrue(modify(id, "Shoes/size", "20").contains("<font color='red'>size: Invalid value (Validation rule)</font>"));
            assertTrue(modify(id, "Shoes/size", "40").contains("Item V-1 was saved."));
            assertEquals("40", queryString("select ita_value from tctg_ita_item_attributes, nod where ita_item_id = ?"
                    + " and nod_id = ita_node_id and nod_name = 'size' and ita_next_version_id = 999999999", id));
        } finally {
            post(tree, "doit", "rem_attr", "node_path", "Shoes/size", "node_attr_name", "VALIDATION_RULE");
            post(tree, "doit", "save_spec");
        }
    }

    @Test
    public void addCloneAndDeleteItems() throws Exception {
        int boots = CatalogFixture.categoryId("Boots");
        // The add page is opened with Boots selected, while the submit below posts no category, so
        // Boots reaches the item through the session.
        String page = get(ITEM_PAGE + "?doit=add_item&catalog_id=" + catalogId + "&selected_category=" + boots);
        assertTrue(page, page.contains("Add Item"));
        page = post(ITEM_PAGE, "doit", "submit_add_item", "catalog_id", "" + catalogId, "item_id", "-1",
                "Shoes/sku", "N-1", "Shoes/color", "Blue");
        assertTrue(page, page.contains("Item N-1 was added."));
        int id = queryInt("select itm_id from tctg_itm_item where itm_primary_key = 'N-1'");
        assertEquals(boots, queryInt("select icm_category_id from tctg_icm_item_category_map where icm_item_id = ?", id));

        // the clone is a new item; its key must differ from those of the other items
        get(ITEM_PAGE + "?doit=clone_item&catalog_id=" + catalogId + "&item_id=" + id);
        page = post(ITEM_PAGE, "doit", "submit_clone_item", "catalog_id", "" + catalogId, "item_id", "-1", "Shoes/sku", "N-1");
        assertTrue(page, page.contains("sku: the value N-1 is already used by another item."));
        page = post(ITEM_PAGE, "doit", "submit_clone_item", "catalog_id", "" + catalogId, "item_id", "-1", "Shoes/sku", "N-2");
        assertTrue(page, page.contains("Item N-2 was added."));
        assertEquals("Blue", queryString("select ita_value from tctg_ita_item_attributes, tctg_itm_item where itm_primary_key = 'N-2'"
                + " and ita_item_id = itm_id and ita_value = 'Blue'"));

        // Deletes the first item, N-1, not its clone.
        page = post(ITEM_PAGE, "doit", "submit_del_item", "catalog_id", "" + catalogId, "item_id", "" + id);
        assertTrue(page, page.contains("Item N-1 was deleted."));
        // Expects no current row left for the item; queryInt gives -1 here.
        assertEquals(-1, queryInt("select itm_id from tctg_itm_item where itm_id = ? and itm_next_version_id = 999999999", id));
    }

    @Test
    public void rollbackBringsBackTheValuesOfTheChosenVersion() throws Exception {
        int id = newItem("R-1", "Black");
        modify(id, "Shoes/color", "Grey");
        // The highest version id right after the Grey save is the version holding Grey.
        int grey = queryInt("select max(ver_id) from tctg_ver_version");
        modify(id, "Shoes/color", "White");
        String page = get("/ccd_content/item_rollback.jsp?catalog_id=" + catalogId + "&item_id=" + id);
        assertTrue(page, page.contains("Version summary for item R-1"));
        // The rollback page lists that version as a choice.
        assertTrue(page.contains("value=\"" + grey + "\""));

        page = post("/ccd_content/item_rollback.jsp", "doit", "ROLLBACK", "catalog_id", "" + catalogId, "item_id", "" + id,
                "version_id", "" + grey);
        assertTrue(page, page.contains("The item was rolled back successfully."));
        // After the rollback, no attribute row of the item is left with a version above the Grey
        // one.
        assertEquals(-1, queryInt("select ita_version_id from tctg_ita_item_attributes where ita_item_id = ? and ita_version_id > ?",
                id, grey));
        // refresh_entry is passed so the view shows the values as they are after the rollback.
        page = get(ITEM_PAGE + "?doit=view_item&refresh_entry=true&catalog_id=" + catalogId + "&item_id=" + id);
        assertTrue(page, page.contains("<td>Grey</td>"));
        // one current row; after the next save the version rolled back to is still listed
        assertEquals(1, queryInt("select count(*) from tctg_itm_item where itm_id = ? and itm_next_version_id = 999999999", id));
        // Exactly two current attribute rows remain for the item after the rollback.
        assertEquals(2, queryInt("select count(*) from tctg_ita_item_attributes where ita_item_id = ? and ita_next_version_id = 999999999", id));
        modify(id, "Shoes/color", "Red");
        page = get("/ccd_content/item_rollback.jsp?catalog_id=" + catalogId + "&item_id=" + id);
        assertTrue(page, page.contains("value=\"" + grey + "\""));
    }

    @Test
    public void itemDifferencesMarkTheChangedValues() throws Exception {
        int id = newItem("D-1", "Black");
        // The version made by the API save in newItem, which holds Black.
        int first = queryInt("select max(ver_id) from tctg_ver_version");
        modify(id, "Shoes/color", "Grey");
        // Finds the Jetty session of this test's requests by its JSESSIONID cookie and takes the
        // AustinContext the pages keep under "ctx".
        SessionHandler sessions = ((ServletContextHandler) server.getHandler()).getSessionHandler();
        HttpSession session = sessions.getSession(sessions.getSessionIdManager().getId(cookie("JSESSIONID")));
        AustinContext sessionCtx = (AustinContext) session.getAttribute("ctx");
        try {
            // Sets this catalog as the session's catalog bean before the differences page is
            // requested; the finally block releases that context's database resources.
            SessionBeanBasket.getCtg(sessionCtx).setBean(sessionCtx.getCatalogMgr().getCatalogById(catalogId));
        } finally {
            sessionCtx.getDBContext().cleanUp();
        }
        String page = get("/ccd_content/cat_item_differences.jsp?item_id=" + id + "&version_id1=" + first
                + "&version_id2=999999999");
        assertTrue(page, page.contains("<b>Black</b>"));
        assertTrue(page.contains("<b>Grey</b>"));
        assertTrue(page.contains(">D-1<"));
        // Changed values are bold and unchanged ones plain: the sku D-1 appears but not in bold.
        assertFalse(page.contains("<b>D-1</b>"));
        assertTrue(page.contains("Styles > Boots"));
    }

    @Test
    public void itemDataEntryScreenSavesThroughTheRenderer() throws Exception {
        int id = newItem("DE-1", "Black");
        String page = get("/ccd_content/item_data_entry.jsp?ctg_id=" + catalogId + "&item_ids=" + id + "&name=entry");
        assertTrue(page, page.contains("Footwear: DE-1"));
        // The URL-encoded form of type content/ItemDataEntryScreen and name /entry, matching the
        // name given when the screen was opened.
        String action = RENDERER + "?type=content%2FItemDataEntryScreen&name=%2Fentry&action=save";
        assertTrue(page.contains("action='" + action + "'"));
        // A non-numeric size is refused by the renderer save as it is on the item page.
        page = post(action, "Shoes/size", "x");
        assertTrue(page, page.contains("size: Only a number is allowed."));
        page = post(action, "Shoes/size", "40", "Shoes/color", "Tan");
        assertTrue(page, page.contains("Item DE-1 was saved."));
        assertEquals("Tan", currentColor(id));
    }

    @Test
    public void categoryDataEntryScreenListsItsItemsAndSavesItsKey() throws Exception {
        int tree = CatalogFixture.treeId("Seasons");
        int summer = CatalogFixture.categoryId("Summer");
        String page = get("/ccd_content/category_data_entry.jsp?ctr_id=" + tree + "&category_id=" + summer + "&name=cat");
        // Summer holds no items, since the fixture's items are placed in Boots.
        assertTrue(page, page.contains("0 items in Seasons &gt; Summer"));
        // Saves the category's primary key through the renderer screen named /cat that the GET
        // above opened.
        page = post(RENDERER + "?type=content%2FCategoryDataEntryScreen&name=%2Fcat&action=save", "primary_key", "SUMMER-1");
        assertTrue(page, page.contains("The attributes were saved successfully."));
        assertEquals("SUMMER-1", queryString("select cat_primary_key from tctg_cat_category where cat_id = ?"
                + " and cat_next_version_id = 999999999", summer));
    }

    @Test
    public void lookupTablePopupListsTheEntries() throws Exception {
        // Builds a lookup table from scratch with a LKP_SPEC spec, root node 9101 with child node
        // 9102 named code, the PRIMARY_KEY attribute pointing at 9102, and a catalog on that spec
        // with the Seasons tree as its primary tree.
        update("insert into spc (spc_company_id, spc_name, spc_type, spc_version_id) values (1, 'Codes', 'LKP_SPEC', 1)");
        int spec = queryInt("select spc_id from spc where spc_name = 'Codes'");
        update("insert into nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id) values"
                + " (9101, ?, 1, 'Codes', 'ROOTNODE', 1), (9102, ?, 1, 'code', 'NODE', 1)", spec, spec);
        update("insert into noh (noh_spec_id, noh_company_id, noh_parent_node_id, noh_child_node_id, noh_version_id)"
                + " values (?, 1, 9101, 9102, 1)", spec);
        update("insert into spa (spa_spec_id, spa_company_id, spa_name, spa_value, spa_version_id) values (?, 1, 'PRIMARY_KEY', '9102', 1)", spec);
        update("insert into tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id) values (1, 'Codes', ?, ?)",
                spec, CatalogFixture.treeId("Seasons"));
        int table = queryInt("select ctg_id from tctg_ctg_catalog where ctg_name = 'Codes'");
        String page = post(ITEM_PAGE, "doit", "submit_add_item", "catalog_id", "" + table, "item_id", "-1", "Codes/code", "XL");
        assertTrue(page, page.contains("Item XL was added."));
        // Adding the entry leaves exactly one timestamp row for the table.
        assertTrue(queryInt("select count(*) from tctg_lkt_lkp_timestamp where lkt_catalog_id = ?", table) == 1);

        page = get("/ccd_content/lkp_table_popup.jsp?catalog_id=" + table);
        // Each entry in the popup links to the item page's modify action.
        assertTrue(page, page.contains("&doit=modify_item&item_id="));
        assertTrue(page.contains(">XL</a>"));
    }

    @Test
    public void inheritanceRuleKeepsTheChosenAttributeGroups() throws Exception {
        update("insert into tctg_atg_attr_group (atg_company_id, atg_name) values (1, 'Looks'), (1, 'Fit')");
        int looks = queryInt("select atg_id from tctg_atg_attr_group where atg_name = 'Looks'");
        int fit = queryInt("select atg_id from tctg_atg_attr_group where atg_name = 'Fit'");
        // Links both groups to the Shoes spec with node id 0, so the inheritance page offers them
        // for this catalog.
        update("insert into tctg_agd_attr_group_dyn_node (agd_attr_group_id, agd_spec_id, agd_node_id)"
                + " select atg_id, spc_id, 0 from tctg_atg_attr_group, spc where spc_name = 'Shoes' and atg_name in ('Looks', 'Fit')");
        String page = get("/ccd_content/relation_inh_rule.jsp?relCtgId=" + catalogId);
        assertTrue(page, page.contains("<option value=\"" + looks + "\">Looks</option>"));
        // The chosen group ids are posted as a comma-led list, here only Fit.
        page = post("/ccd_content/relation_inh_rule.jsp", "doit", "save", "relCtgId", "" + catalogId, "attr_groups", "," + fit);
        // Fit appears after the selectedGroups field, so it is shown among the selected groups.
        assertTrue(page.indexOf("name=\"selectedGroups\"") < page.indexOf(">Fit</option>"));
        // Only Fit is stored for the inheritance rule of this catalog.
        assertEquals(fit, queryInt("select ira_attr_group_id from tctg_ira_inh_rule_attr_group, tctg_inr_inheritance_rule"
                + " where ira_rule_id = inr_id and inr_catalog_id = ?", catalogId));
    }

    @Test
    public void renderingPagesOfferTheWidgets() throws Exception {
        String page = get("/ccd_rendering/widgets_unit_tests.jsp");
        assertTrue(page, page.contains("content/test/ItemDataEntryWidgetTest"));
        page = get("/ccd_rendering/test_widgets.jsp?type=content/ItemDataEntryScreen&ctg_id=" + catalogId + "&name=t");
        assertTrue(page, page.contains("Footwear: "));
        page = get("/ccd_rendering/test_widgets.jsp?type=rendering/none");
        // An unknown widget type gets the error text with the type appended directly after it.
        assertTrue(page, page.contains("The widget type is not valid.rendering/none"));
        // Goes to index 1 of the screen named /t opened above; the page shows 2 in bold for it.
        page = get(RENDERER + "?type=content%2FItemDataEntryScreen&name=%2Ft&action=goto&index=1");
        assertTrue(page, page.contains("<b>2</b>"));
        page = get("/ccd_content/data_entry_error.jsp?error=widgetNotFound");
        // The widgetNotFound error gives the aborted-session message.
        assertTrue(page, page.contains("This data entry session has previously been aborted by the system."));
    }
}
