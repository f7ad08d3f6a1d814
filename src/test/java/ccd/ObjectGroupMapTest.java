package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        update("insert into tsec_obg_object_group (obg_company_id, obg_name, obg_desc) values (1, ?, '')", name);
        return queryInt("select obg_id from tsec_obg_object_group where obg_company_id = 1 and obg_name = ?", name);
    }

    /** Goes through the map's three steps; returns the last page. */
    private String map(int type, String object, int group) throws Exception {
        post(MAP, "sequence", "2", "sel_object_type", String.valueOf(type));
        post(MAP, "sequence", "3", "sel_object", object);
        return post(MAP, "sequence", "4", "sel_object_group", String.valueOf(group));
    }

    @Test
    public void eachKindOfObjectIsSavedUnderTheGroupChosen() throws Exception {
        CatalogFixture.loadWorkflows();
        int catalog = CatalogFixture.catalogId();
        update("insert into tctg_sel_selection (sel_company_id, sel_catalog_id, sel_name, sel_type) values (1, ?, 'Boots', 'STATIC')",
                new Integer(catalog));
        update("insert into tdoc_doc_document (doc_company_id, doc_path) values (1, '/reports/shoes.csv')");
        int group = addGroup("Buyers");
        signIn();

        String page = post(MAP, "sequence", "2", "sel_object_type", String.valueOf(ObjectTypeInfo.Workflow));
        assertTrue(page, page.contains(">Shoe approval</option>") && page.contains(">Spare</option>"));

        String[][] kinds = {
            {String.valueOf(ObjectTypeInfo.Catalog), String.valueOf(catalog), "Catalog Footwear",
             "select ctg_object_group_id from tctg_ctg_catalog where ctg_name = 'Footwear'"},
            {String.valueOf(ObjectTypeInfo.Hierarchy), String.valueOf(CatalogFixture.treeId("Seasons")), "Hierarchy Seasons",
             "select ctr_object_group_id from tctg_ctr_category_tree where ctr_name = 'Seasons'"},
            {String.valueOf(ObjectTypeInfo.Selection), String.valueOf(queryInt("select sel_id from tctg_sel_selection")), "Selection Boots",
             "select sel_object_group_id from tctg_sel_selection"},
            {String.valueOf(ObjectTypeInfo.DocStore), "/reports/shoes.csv", "Document /reports/shoes.csv",
             "select doc_object_group_id from tdoc_doc_document where doc_path = '/reports/shoes.csv'"},
            {String.valueOf(ObjectTypeInfo.Workflow), String.valueOf(queryInt("select wfd_id from twfl_wfd_workflow_def where"
             + " wfd_name = 'Shoe approval'")), "Workflow Shoe approval",
             "select wfd_object_group_id from twfl_wfd_workflow_def where wfd_name = 'Shoe approval'"},
            {String.valueOf(ObjectTypeInfo.CollaborationArea), String.valueOf(queryInt("select coa_id from twfl_coa_collaboration_area")),
             "Collaboration area Shoe staging", "select coa_object_group_id from twfl_coa_collaboration_area"}};
        for (int i = 0; i < kinds.length; i++) {
            page = map(Integer.parseInt(kinds[i][0]), kinds[i][1], group);
            assertTrue(page, page.contains(kinds[i][2] + " was mapped to the access control group successfully."));
            assertEquals(kinds[i][2], group, queryInt(kinds[i][3]));
        }
        assertEquals(1, queryInt("select count(*) from twfl_cap_col_area_admin"));
        assertEquals(-1, queryInt("select wfd_object_group_id from twfl_wfd_workflow_def where wfd_name = 'Spare'"));
    }

    @Test
    public void hierarchyMovedToAnotherGroupIsRefusedToARoleOfTheFirst() throws Exception {
        CatalogFixture.load();
        int tree = CatalogFixture.treeId("Styles");
        int root = queryInt("select cat_id from tctg_cat_category where cat_category_tree_id = ? and cat_parent_id = -1", tree);
        int shoes = addGroup("Shoe team");
        int others = addGroup("Others");
        int role = addRole("Stylists", "PAGE_OBJ_CATEGORY_ATTR__view");
        update("insert into tsec_orm_obg_role_map values (1, ?, ?, 'Hierarchy__view_hierarchy_nodes')", new Integer(role),
                new Integer(shoes));
        addUser("stylist", "pw", 0, role);
        String category = "/ccd_content/category_attr.jsp?ctr_id=" + tree + "&category_id=" + root;
        String refused = message("CATEGORY_INFO_NO_PRIVILEGES_TO_SEE_CATALOG");

        ObjectGroupMapTest admin = new ObjectGroupMapTest();
        admin.signIn();
        admin.map(ObjectTypeInfo.Hierarchy, String.valueOf(tree), shoes);
        signIn("acme", "stylist", "pw");
        String page = get(category);
        assertFalse(page, page.contains(refused));
        assertTrue(page, page.contains("Styles"));

        admin.map(ObjectTypeInfo.Hierarchy, String.valueOf(tree), others);
        assertEquals(others, queryInt("select ctr_object_group_id from tctg_ctr_category_tree where ctr_id = ?", new Integer(tree)));
        assertTrue(get(category).contains(refused));
    }
}
