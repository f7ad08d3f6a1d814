package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The attribute collection pages (landing page, console, the collection page), the catalog
 * preview that runs a preview script over a catalog or a selection, and the attribute picker
 * that leads from a catalog (one sharing a hierarchy with the source catalog) through a hierarchy
 * and a collection to an attribute.
 */
public class AttributeCollectionPagesTest extends PageTestSupport {

    private static final String GROUP = "/ccd_element/attribute_group.jsp";
    private static final String CONSOLE = "/ccd_element/attribute_group_console.jsp";
    private static final String PREVIEW = "/ccd_element/container_preview.jsp";
    private static final String PICKER = "/ccd_content/select_spec_attrib.jsp";

    @Before
    public void signInWithCatalog() throws Exception {
        CatalogFixture.load();
        signIn();
    }

    private String save(int id, String name, String... more) throws Exception {
        String[] fields = new String[6 + more.length];
        System.arraycopy(new String[] {"doit", "save", "grp_id", String.valueOf(id), "grp_name", name}, 0, fields, 0, 6);
        System.arraycopy(more, 0, fields, 6, more.length);
        return post(GROUP, fields);
    }

    private static int groupId(String name) throws Exception {
        return queryInt("select atg_id from tctg_atg_attr_group where atg_name = ?", name);
    }

    /** Puts the Shoes node of that name in the collection. */
    private static void addNode(int groupId, String node) throws Exception {
        update("insert into tctg_agd_attr_group_dyn_node (agd_attr_group_id, agd_spec_id, agd_node_id) select ?, nod_spec_id, nod_id"
                + " from nod, spc where spc_name = 'Shoes' and nod_spec_id = spc_id and nod_next_version_id = 999999999 and nod_name = ?", new Integer(groupId), node);
    }

    @Test
    public void landingPageDescribesTheConsoleAndTheCollectionPage() throws Exception {
        String page = get("/ccd_element/attribute_groups_parent.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_EDIT_ATTRIBUTE_GROUP.description")));
    }

    @Test
    public void collectionIsCreatedEditedWithLocalesAndDeleted() throws Exception {
        assertTrue(save(-1, "Trims", "grp_desc", "Trim colours").contains(message("ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION_CREATED")));
        int id = groupId("Trims");
        String updated = save(id, "Trims", "grp_desc", "Trim colours", "selected_locales", "fr_FR");
        assertTrue(updated, updated.contains(message("ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION_UPDATED")));

        String edit = post(GROUP, "doit", "edit", "grp_id", String.valueOf(id));
        assertTrue(edit, edit.contains("value=\"Trims\""));
        assertTrue(edit.contains(">Trim colours</textarea>"));
        assertTrue(edit.contains("<option value=\"fr_FR\" selected>"));
        assertTrue(edit.contains("new AttributeGroup(" + id + ")"));
        // the picker's icon goes into a double-quoted script string, so it holds no double quote
        assertTrue(edit.matches("(?s).*new SubModule\\(ATTRIBUTEGROUP.ATTRIBUTE_PICKER_JS, picker, \"<img [^\"]*>\", true\\).*"));

        addNode(id, "color");
        assertTrue(post(GROUP, "doit", "delete", "grp_id", String.valueOf(id)).contains(message("ATTRIBUTE_INFO_DELETED_ATTRIBUTE_COLLECTION")));
        assertEquals(0, queryInt("select count(*) from tctg_atg_attr_group where atg_id = ?", new Integer(id)));
        assertEquals(0, queryInt("select count(*) from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?", new Integer(id)));
        assertEquals(0, queryInt("select count(*) from tctg_agl_attr_group_locale where agl_attr_group_id = ?", new Integer(id)));
        String again = post(GROUP, "doit", "delete", "grp_id", String.valueOf(id));
        assertTrue(again.contains(message("ATTRIBUTE_INFO_FAILED_DELETE_ATTRIBUTE_COLLECTION")));
    }

    @Test
    public void saveKeepsTheMembersItsListPosts() throws Exception {
        save(-1, "Widths");
        int id = groupId("Widths");
        addNode(id, "size");
        String members = "select listagg(nod_name, ',') within group (order by nod_name) from agd"
                + " join nod on nod_id = agd_node_id and nod_next_version_id = 999999999 where agd_attr_group_id = ?";
        // the list posts an empty path first, then each path it shows
        save(id, "Widths", "attr_group_path", "", "attr_group_path", "Shoes/size", "attr_group_path", "Shoes/color");
        assertEquals("color,size", queryString(members, new Integer(id)));
        save(id, "Widths", "attr_group_path", "", "attr_group_path", "Shoes/color");
        assertEquals("color", queryString(members, new Integer(id)));
    }

    @Test
    public void membersHeldNodeByNodeAreFoundBySpec() throws Exception {
        save(-1, "Uppers");
        update("insert into tctg_agn_attr_group_node (agn_attr_group_id, agn_node_id) select ?, nod_id from nod, spc"
                + " where spc_name = 'Shoes' and nod_spec_id = spc_id and nod_next_version_id = 999999999 and nod_name in ('sku', 'color')", new Integer(groupId("Uppers")));
        String explorer = "/ccd_content/specExplorerServer.jsp?group_name=Uppers&doit=";
        String specs = get(explorer + "attrGroupSpecs&start=0&maxResults=1000");
        assertTrue(specs, specs.contains("count=\"1\"") && specs.contains(">Shoes</spec>"));
        int spec = queryInt("select spc_id from spc where spc_name = 'Shoes'");
        String nodes = get(explorer + "attrGroupNodes&specId=" + spec + "&nodeId=" + queryInt("select nod_id from nod where nod_spec_id = ?"
                + " and nod_type = 'ROOTNODE'", new Integer(spec)));
        assertTrue(nodes, nodes.contains("selected=\"true\">sku</node>") && nodes.contains("selected=\"true\">color</node>"));
        assertFalse(nodes.contains(">size</node>"));
    }

    @Test
    public void emptyAndTakenNamesAreRefused() throws Exception {
        assertTrue(save(-1, "").contains(message("ATTRIBUTE_INFO_NO_NAME_PROVIDED")));
        save(-1, "Soles");
        save(-1, "Heels");
        assertTrue(save(-1, "Soles").contains(message("ATTRIBUTE_INFO_CREATE_ATTRIBUTE_COLLECTION_EXISTS")));
        assertTrue(save(groupId("Heels"), "Soles").contains(message("ATTRIBUTE_INFO_UPDATE_ATTRIBUTE_COLLECTION_EXISTS")));
        assertTrue(save(groupId("Heels"), "Heels").contains(message("ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION_UPDATED")));
        assertEquals(1, queryInt("select count(*) from tctg_atg_attr_group where atg_name = 'Soles'"));
    }

    @Test
    public void consoleListsTheCollectionsAndDeletesTheCheckedOnes() throws Exception {
        save(-1, "Laces", "grp_desc", "Lace lengths");
        save(-1, "Straps");
        save(-1, "Insoles");
        String console = get(CONSOLE);
        assertTrue(console, console.contains("editattributegroup_webaction(document.editattributegroup_webaction_form, \"edit\", \""
                + groupId("Laces") + "\"); return false;'>Laces</a>"));
        assertTrue(console.contains("Lace lengths"));

        String after = post(CONSOLE, "doit", "del", "del_grp_ids", String.valueOf(groupId("Laces")), "del_grp_ids",
                String.valueOf(groupId("Straps")));
        assertTrue(after, after.contains(message("ATTRIBUTE_INFO_DELETED_ATTRIBUTE_COLLECTION")));
        assertFalse(after.contains(">Laces</a>"));
        assertTrue(after.contains(">Insoles</a>"));
        assertEquals(0, queryInt("select count(*) from tctg_atg_attr_group where atg_name in ('Laces', 'Straps')"));
    }

    @Test
    public void previewShowsTheScriptsOutputForTheCatalogOrASelection() throws Exception {
        post("/administration/adm_script_sandbox.jsp", "editor", "ctx.getDocStoreMgr().create('/scripts/catalog_preview/skus', false)"
                + ".setContent(\"out.println('<h3>' + ctg.getName() + ' for ' + request.get('who') + '</h3>');"
                + " var list = items[0].getItems(); for (var i = 0; i < list.size(); i++) out.println('<li>' + list.get(i).getPrimaryKey());\");"
                + " ctx.getDocStoreMgr().create('/params/who', false).setContent('who=Ann');");
        String url = PREVIEW + "?catalog_id=" + CatalogFixture.catalogId() + "&preview_script_path=/scripts/catalog_preview/skus"
                + "&input_params_path=/params/who";
        String whole = get(url);
        assertTrue(whole, whole.contains("<h3>Footwear for Ann</h3>\n<li>"));
        assertTrue(whole.contains("<li>B-200\n") && whole.contains("<li>S-300\n"));
        assertEquals(queryInt("select count(distinct itm_id) from tctg_itm_item where itm_container_id = ?"
                + " and itm_next_version_id = 999999999", new Integer(CatalogFixture.catalogId())), whole.split("<li>").length - 1);

        update("insert into tctg_sel_selection (sel_company_id, sel_catalog_id, sel_name, sel_desc, sel_type, sel_category_tree_id)"
                + " values (1, ?, 'Preview pick', '', 'STATIC', ?)", new Integer(CatalogFixture.catalogId()),
                new Integer(CatalogFixture.treeId("Styles")));
        int selection = queryInt("select sel_id from tctg_sel_selection where sel_name = 'Preview pick'");
        update("insert into tctg_sit_selection_item (sit_selection_id, sit_item_id) values (?, ?)", new Integer(selection),
                new Integer(CatalogFixture.itemId("S-300")));
        String picked = get(url + "&selection_id=" + selection);
        assertTrue(picked, picked.contains("<h3>Footwear for Ann</h3>\n<li>S-300\n"));
        assertEquals(2, picked.split("<li>").length);

        assertTrue(get(PREVIEW + "?catalog_id=" + CatalogFixture.catalogId()).contains(message("SPEC_ERROR_REQUIRED_INFORMATION_NOT_AVAILABLE")));
    }

    @Test
    public void previewRunsOnlyAScriptOfThePreviewScriptsFolder() throws Exception {
        post("/administration/adm_script_sandbox.jsp", "editor", "ctx.getDocStoreMgr().create('/params/not_a_preview', false)"
                + ".setContent(\"out.println('<h3>ran</h3>');\");");
        String page = get(PREVIEW + "?catalog_id=" + CatalogFixture.catalogId() + "&preview_script_path=/params/not_a_preview");
        assertFalse(page, page.contains("<h3>ran</h3>"));
        assertTrue(page.contains(message("SPEC_ERROR_REQUIRED_INFORMATION_NOT_AVAILABLE")));
    }

    @Test
    public void pickerLeadsFromTheCatalogThroughACollectionToAnAttribute() throws Exception {
        save(-1, "Fastening");
        int group = groupId("Fastening");
        addNode(group, "size");
        update("insert into tctg_ctr_category_tree (ctr_company_id, ctr_name, ctr_type) values (1, 'Brims', 'ORGANIZATION_TREE')");
        update("insert into tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id) select 1, 'Slippers',"
                + " spc_id, ? from spc where spc_name = 'Shoes'", new Integer(CatalogFixture.treeId("Styles")));
        update("insert into tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id) select 1, 'Hats',"
                + " spc_id, ? from spc where spc_name = 'Shoes'", new Integer(CatalogFixture.treeId("Brims")));
        String catalogs = get(PICKER + "?source_ctg_id=" + CatalogFixture.catalogId());
        assertTrue(catalogs, catalogs.contains("<option value=\"" + CatalogFixture.catalogId() + "\" selected>Footwear</option>"));
        assertTrue(catalogs.contains(">Slippers</option>"));
        assertFalse(catalogs.contains(">Hats</option>"));

        String trees = post(PICKER, "sel_ctg_id", String.valueOf(CatalogFixture.catalogId()), "sequence", "2");
        assertTrue(trees, trees.contains(">Seasons</option>") && trees.contains(">Styles</option>"));
        String groups = post(PICKER, "ctr_id", String.valueOf(CatalogFixture.treeId("Styles")), "sequence", "3");
        assertTrue(groups, groups.contains("<option value=\"" + group + "\">Fastening</option>"));
        String attributes = post(PICKER, "sel_attr_group_id", String.valueOf(group), "sequence", "4");
        assertTrue(attributes, attributes.contains(">Shoes/size</option>"));
        assertFalse(attributes.contains(">Shoes/color</option>"));

        int size = queryInt("select nod_id from nod where nod_name = 'size'");
        String flat = CatalogFixture.catalogId() + "||" + CatalogFixture.treeId("Styles") + "||"
                + queryInt("select spc_id from spc where spc_name = 'Shoes'") + "||" + size + "||Shoes/size";
        String done = post(PICKER, "sel_attr_csa", flat.replace("||", "@@"), "sequence", "5");
        assertTrue(done, done.contains("name=\"flattened_csa\" value=\"" + flat + "\""));
        assertTrue(done.contains("var csa_name = 'Shoes\\u002fsize';"));
    }
}
