/*
 * Works on the catalog model directly rather than through pages. Each test signs a fresh
 * AustinContext in as admin, saves, reads or deletes through the catalog manager, and then checks
 * the version columns with SQL. A current row has next version 999999999. A save sets the old
 * row's next version to the new id from tctg_ver_version and inserts a new current row, and a read
 * at an earlier version picks the rows valid then. In these tests toDB gets 0 for a new object, 2
 * for saving an existing one and 1 for a delete.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.IMutableSpec;

/**
 * The version rules of the catalog model: a save closes the current row at a new version and
 * writes the new one, a read at an earlier version gives the values of then, and a delete only
 * closes rows. Also that the spec queries of the pages run on the schema as written.
 */
public class CatalogVersionTest extends PageTestSupport {

    /**
     * One context per test, set up in signInModel and released in release.
     */
    private AustinContext ctx;

    @Before
    public void signInModel() throws Exception {
        // Reloaded before every test here, as these tests save and delete catalog rows.
        CatalogFixture.load();
        ctx = new AustinContext();
        // A null result of login is taken as a successful sign-in.
        assertNull(ctx.getSecurityContext().login("acme", "admin", "admin"));
    }

    @After
    public void release() {
        // @After runs even when a test fails, so the context's database resources are released
        // either way.
        ctx.getDBContext().cleanUp();
    }

    @Test
    public void itemUpdateClosesTheOldRowsAndKeepsTheOldValuesReadable() throws Exception {
        int itemId = CatalogFixture.itemId("S-300");
        Item item = (Item) ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId()).getItemById(itemId);
        // Changing the color from Red to Green and saving with 2 closes the Red row and opens a
        // Green one.
        item.setGlobalAttribute("Shoes/color", "Green");
        item.toDB(2);

        // The newest version id is the one this save created.
        int saved = queryInt("select max(ver_id) from tctg_ver_version");
        assertEquals(saved, queryInt("select ita_next_version_id from tctg_ita_item_attributes where ita_item_id = ?"
                + " and ita_value = 'Red'", new Integer(itemId)));
        // The Green row is the current one, marked by next version 999999999.
        assertEquals(999999999, queryInt("select ita_next_version_id from tctg_ita_item_attributes where ita_item_id = ?"
                + " and ita_value = 'Green'", new Integer(itemId)));
        assertEquals(saved, queryInt("select itm_version_id from tctg_itm_item where itm_id = ? and itm_next_version_id = 999999999",
                new Integer(itemId)));
        // The item keeps exactly two category rows after the attribute save.
        assertEquals(2, queryInt("select count(*) from tctg_icm_item_category_map where icm_item_id = ?", new Integer(itemId)));

        ICatalog current = ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId());
        // The catalog read at the fixture's version sees Red again and the unchanged size 38.
        ICatalog then = ctx.getCatalogMgr().getCatalogByIdVersion(CatalogFixture.catalogId(), CatalogFixture.versionId());
        assertEquals("Green", current.getItemById(itemId).getGlobalAttribute("Shoes/color"));
        assertEquals("Red", then.getItemById(itemId).getGlobalAttribute("Shoes/color"));
        assertEquals("38", then.getItemById(itemId).getGlobalAttribute("Shoes/size"));
        assertEquals("Sandals", ((com.ibm.ccd.content.interfaces.ICategory) current.getItemById(itemId).getCategories().get(0)).getName());
    }

    @Test
    public void newItemIsWrittenAtANewVersionAndVersionsAreNamed() throws Exception {
        ICatalog catalog = ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId());
        Item item = (Item) catalog.newItem();
        item.setGlobalAttribute("Shoes/sku", "T-400");
        item.setGlobalAttribute("Shoes/color", "White");
        item.toDB(0);
        int saved = queryInt("select max(ver_id) from tctg_ver_version");
        // The item's primary key is its sku, here T-400.
        assertEquals("T-400", ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId()).getItemById(item.getId()).getPrimaryKey());
        try {
            // At the version before the save the item had no row, so the read must throw.
            ctx.getCatalogMgr().getCatalogByIdVersion(CatalogFixture.catalogId(), saved - 1).getItemById(item.getId());
            fail("item read before it was written");
        } catch (AustinException expected) {
            // no row at that version
        }
        // 999999999 is shown as Current, and a real version by its label, here beginning Fixture
        // (.
        assertEquals("Current", ctx.getCatalogMgr().getVersionDisplayName(catalog, 999999999));
        assertTrue(ctx.getCatalogMgr().getVersionDisplayName(catalog, CatalogFixture.versionId()).startsWith("Fixture ("));
    }

    @Test
    public void deletedItemIsGoneNowButReadableAtAnEarlierVersion() throws Exception {
        int itemId = CatalogFixture.itemId("B-100");
        ((Item) ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId()).getItemById(itemId)).toDB(1);
        try {
            ctx.getCatalogMgr().getCatalogById(CatalogFixture.catalogId()).getItemById(itemId);
            fail("deleted item read");
        } catch (AustinException expected) {
            // no current row
        }
        ICatalog then = ctx.getCatalogMgr().getCatalogByIdVersion(CatalogFixture.catalogId(), CatalogFixture.versionId());
        // At the fixture's version the deleted item still has its color and both category links.
        assertEquals("Black", then.getItemById(itemId).getGlobalAttribute("Shoes/color"));
        assertEquals(2, then.getItemById(itemId).getCategories().size());
    }

    @Test
    public void categorySavedWithItsHierarchyKeepsTheOldKeyAtTheOldVersion() throws Exception {
        int treeId = CatalogFixture.treeId("Seasons");
        int categoryId = CatalogFixture.categoryId("Summer");
        ICategoryTree tree = ctx.getCatalogMgr().getCategoryTreeById(treeId);
        // Only Summer's key changes, so only Summer gets a second row.
        tree.getCategory(categoryId).setPrimaryKey("SUMMER-1");
        EntryValidationErrors errors = new EntryValidationErrors();
        // Saving the tree collects validation problems in errors; none are expected.
        tree.toDB(2, errors);
        assertEquals(0, errors.size());

        // Summer now has the closed row keyed Summer and the current row keyed SUMMER-1.
        assertEquals(2, queryInt("select count(*) from tctg_cat_category where cat_id = ?", new Integer(categoryId)));
        assertEquals("SUMMER-1", ctx.getCatalogMgr().getCategoryTreeById(treeId).getCategory(categoryId).getPrimaryKey());
        assertEquals("Summer", ctx.getCatalogMgr().getCategoryTreeByIdVersion(treeId, CatalogFixture.versionId())
                .getCategory(categoryId).getPrimaryKey());
        // the categories left alone keep their one row
        assertEquals(1, queryInt("select count(*) from tctg_cat_category where cat_id = ?",
                new Integer(CatalogFixture.categoryId("Winter"))));
    }

    @Test
    public void newHierarchyGetsItsRootAndADuplicateNameIsRefused() throws Exception {
        ICategoryTree tree = ctx.getCatalogMgr().newCategoryTree("Brands", "ORGANIZATION_TREE", null, null, null, -1);
        EntryValidationErrors errors = new EntryValidationErrors();
        tree.toDB(0, errors);
        assertEquals(0, errors.size());
        // A saved new hierarchy gets a root category carrying the hierarchy's name.
        assertEquals("Brands", ctx.getCatalogMgr().getCategoryTreeById(tree.getId()).getRootCategory().getName());

        try {
            // The second save of the same name throws the duplicate message instead of writing a
            // row.
            ctx.getCatalogMgr().newCategoryTree("Brands", "ORGANIZATION_TREE", null, null, null, -1).toDB(0, errors);
            fail("a second hierarchy named Brands was saved");
        } catch (AustinException e) {
            assertEquals("A hierarchy with this name already exists.", e.getMessage());
        }
        // Exactly one Brands row is left after the refused save.
        assertEquals(1, queryInt("select count(*) from tctg_ctr_category_tree where ctr_name = 'Brands'"));
    }

    @Test
    public void savedSpecIsFoundByNameAndItsRowsByTheSpecQueries() throws Exception {
        IMutableSpec spec = ctx.getCatalogMgr().newSpec();
        spec.setCompanyId(1);
        spec.setName("Socks");
        spec.setType("PRIMARY_SPEC");
        spec.setAttributeValue("LINK_TYPE", "MASTER");
        spec.toDB(0);
        IMutableSpec found = ctx.getCatalogMgr().getMutableSpecByName("Socks", 1);
        assertEquals(spec.getId(), found.getId());
        assertEquals("MASTER", found.getAttributeValue("LINK_TYPE"));
        assertEquals("Socks", ctx.getCatalogMgr().getSpecNameById(spec.getId()));

        found.setAttributeValue("LINK_TYPE", "SLAVE");
        // Saving with 2 versions the attribute too: spa holds the closed MASTER row and the
        // current SLAVE row, hence 2 below.
        found.toDB(2);
        assertEquals("SLAVE", ctx.getCatalogMgr().getSpecById(spec.getId()).getAttributeValue("LINK_TYPE"));
        assertEquals(2, queryInt("select count(*) from spa where spa_spec_id = ?", new Integer(spec.getId())));

        // as the spec explorer asks for a spec's root node and for the group members of a node
        assertEquals(1, queryInt("select count(*) from (select spc_name, spc_id, nod_id from spc, nod where upper(spc_name)"
                + " like 'SOCKS' and nod_spec_id = spc_id and nod_type = 'ROOTNODE' and nod_next_version_id = 999999999)"));
        int shoes = queryInt("select spc_id from spc where spc_name = 'Shoes'");
        // Links a group named Colors to the color node of Shoes, so that the group query below has
        // a member to find.
        update("insert into tctg_atg_attr_group (atg_company_id, atg_name) values (1, 'Colors')");
        update("insert into tctg_agd_attr_group_dyn_node (agd_attr_group_id, agd_spec_id, agd_node_id) select atg_id, ?, nod_id"
                + " from tctg_atg_attr_group, nod where atg_name = 'Colors' and nod_name = 'color'", new Integer(shoes));
        // The join is on the spec rather than the node, so the query yields the one current root
        // node of the Shoes spec.
        assertEquals(1, queryInt("select count(*) from (select distinct nod_name, nod_spec_id, nod_id from agr, agd, nod where"
                + " agr_attr_group_id = agd_attr_group_id and agr_attr_group_name = 'Colors' and nod_spec_id = agd_spec_id"
                + " and nod_next_version_id = 999999999 and nod_type = 'ROOTNODE')"));
    }
}
