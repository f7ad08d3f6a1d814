/*
 * Drives the three-step map page that assigns catalogs, hierarchies, selections, documents,
 * workflows and collaboration areas to an access control group, then checks the group id column
 * each one gets. map posts steps 2, 3 and 4 in order in one session. The second test uses another
 * instance of the class as the admin client, beside this instance signed in as a restricted user.
 * After each test, the group id in the four fixture tables is set back to -1.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.ibm.ccd.common.security.ObjectTypeInfo;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The object-to-access-control-group map: each kind of object saved under the group chosen, and
 * a hierarchy moved to another group that a role of the first group then may not open.
 */
public class ObjectGroupMapTest extends PageTestSupport {

    private static final String MAP = "/administration/map_object_to_access_control_group.jsp";

    private static int addGroup(String name) throws Exception {
        // Inserts the group for company 1 and reads its id back by name, so each test uses group
        // names of its own.
        update("insert into tsec_obg_object_group (obg_company_id, obg_name, obg_desc) values (1, ?, '')", name);
        return queryInt("select obg_id from tsec_obg_object_group where obg_company_id = 1 and obg_name = ?", name);
    }

    /** Puts the fixture's objects back in no group, as the other tests expect them. */
    @After
    public void ungroupFixture() throws Exception {
        // Resets every row of these tables, not just the rows a test changed.
        update("update tctg_ctg_catalog set ctg_object_group_id = -1");
        update("update tctg_ctr_category_tree set ctr_object_group_id = -1");
        update("update twfl_wfd_workflow_def set wfd_object_group_id = -1");
        update("update twfl_coa_collaboration_area set coa_object_group_id = -1");
    }

    /** Goes through the map's three steps; returns the last page. */
    private String map(int type, String object, int group) throws Exception {
        // The type is one of the ObjectTypeInfo constants; the object is an id, or a path for
        // documents.
        post(MAP, "sequence", "2", "sel_object_type", String.valueOf(type));
        post(MAP, "sequence", "3", "sel_object", object);
        return post(MAP, "sequence", "4", "sel_object_group", String.valueOf(group));
    }

    @Test
    public void eachKindOfObjectIsSavedUnderTheGroupChosen() throws Exception {
        CatalogFixture.loadWorkflows();
        int catalog = CatalogFixture.catalogId();
        // The selection and document are written straight into their tables so every kind has an
        // object to map.
        update("insert into tctg_sel_selection (sel_company_id, sel_catalog_id, sel_name, sel_type) values (1, ?, 'Map boots', 'STATIC')",
                new Integer(catalog));
        update("insert into tdoc_doc_document (doc_company_id, doc_path) values (1, '/reports/map_shoes.csv')");
        int group = addGroup("Map buyers");
        signIn();

        // Step 2 for workflows lists both fixture workflows, Shoe approval and Spare.
        String page = post(MAP, "sequence", "2", "sel_object_type", String.valueOf(ObjectTypeInfo.Workflow));
        assertTrue(page, page.contains(">Shoe approval</option>") && page.contains(">Spare</option>"));

        int workflow = queryInt("select wfd_id from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'");
        int area = queryInt("select coa_id from twfl_coa_collaboration_area where coa_name = 'Shoe staging'");
        int selection = queryInt("select sel_id from tctg_sel_selection where sel_name = 'Map boots'");
        // Counted before mapping, to show that mapping the area leaves its admin rows unchanged.
        int admins = queryInt("select count(*) from twfl_cap_col_area_admin where cap_col_area_id = ?", new Integer(area));
        // type, object, what the message calls it, table, column prefix, name
        String[][] kinds = {
            {"" + ObjectTypeInfo.Catalog, "" + catalog, "Catalog", "tctg_ctg_catalog", "ctg", "Footwear"},
            {"" + ObjectTypeInfo.Hierarchy, "" + CatalogFixture.treeId("Seasons"), "Hierarchy", "tctg_ctr_category_tree", "ctr", "Seasons"},
            {"" + ObjectTypeInfo.Selection, "" + selection, "Selection", "tctg_sel_selection", "sel", "Map boots"},
            {"" + ObjectTypeInfo.DocStore, "/reports/map_shoes.csv", "Document", "tdoc_doc_document", "doc", "/reports/map_shoes.csv"},
            {"" + ObjectTypeInfo.Workflow, "" + workflow, "Workflow", "twfl_wfd_workflow_def", "wfd", "Shoe approval"},
            {"" + ObjectTypeInfo.CollaborationArea, "" + area, "Collaboration area", "twfl_coa_collaboration_area", "coa", "Shoe staging"}};
        // Each kind maps to the same group, and the message names the kind and the object.
        for (int i = 0; i < kinds.length; i++) {
            page = map(Integer.parseInt(kinds[i][0]), kinds[i][1], group);
            assertTrue(page, page.contains(kinds[i][2] + " " + kinds[i][5] + " was mapped to the access control group successfully."));
            String p = kinds[i][4];
            // The row is found by its name column, or by doc_path for documents, for example
            // tdoc_doc_document where doc_path = '/reports/map_shoes.csv'.
            assertEquals(kinds[i][2], group, queryInt("select " + p + "_object_group_id from " + kinds[i][3] + " where " + p
                    + ("doc".equals(p) ? "_path" : "_name") + " = ?", kinds[i][5]));
        }
        assertEquals(admins, queryInt("select count(*) from twfl_cap_col_area_admin where cap_col_area_id = ?", new Integer(area)));
        // Spare was never mapped, so it keeps -1.
        assertEquals(-1, queryInt("select wfd_object_group_id from twfl_wfd_workflow_def where wfd_name = 'Spare'"));
    }

    @Test
    public void hierarchyMovedToAnotherGroupIsRefusedToARoleOfTheFirst() throws Exception {
        CatalogFixture.load();
        int tree = CatalogFixture.treeId("Styles");
        // The category of Styles whose parent id is -1 is the one the category page opens.
        int root = queryInt("select cat_id from tctg_cat_category where cat_category_tree_id = ? and cat_parent_id = -1", tree);
        int shoes = addGroup("Map stylists");
        int others = addGroup("Map others");
        int role = addRole("Map stylists", "PAGE_OBJ_CATEGORY_ATTR__view");
        // Grants the role the hierarchy-node view privilege on the first group only.
        update("insert into tsec_orm_obg_role_map values (1, ?, ?, 'Hierarchy__view_hierarchy_nodes')", new Integer(role),
                new Integer(shoes));
        addUser("map_stylist", "pw", 0, role);
        String category = "/ccd_content/category_attr.jsp?ctr_id=" + tree + "&category_id=" + root;
        String refused = message("CATEGORY_INFO_NO_PRIVILEGES_TO_SEE_CATALOG");

        // A second instance signs in as admin and maps, while this instance signs in as the
        // stylist and opens the page.
        ObjectGroupMapTest admin = new ObjectGroupMapTest();
        admin.signIn();
        // With the tree in the stylists' group, the role's grant applies and the page shows
        // Styles.
        admin.map(ObjectTypeInfo.Hierarchy, String.valueOf(tree), shoes);
        signIn("acme", "map_stylist", "pw");
        String page = get(category);
        assertFalse(page, page.contains(refused));
        assertTrue(page, page.contains("Styles"));

        // After the move to the other group, the role's grant covers the first group only, so the
        // same page now refuses.
        admin.map(ObjectTypeInfo.Hierarchy, String.valueOf(tree), others);
        assertEquals(others, queryInt("select ctr_object_group_id from tctg_ctr_category_tree where ctr_id = ?", new Integer(tree)));
        assertTrue(get(category).contains(refused));
    }
}
