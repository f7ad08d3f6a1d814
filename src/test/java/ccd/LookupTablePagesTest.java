/*
 * Saves lookup specs through a model context of its own, then drives the lookup table wizard and
 * console over HTTP and checks the catalog and hierarchy rows they write. saveLookupSpec must run
 * first, because createTable posts its id. createTable then posts the wizard's steps in order
 * (kind, spec, name) in the signed-in session. The tests look tables up by name in the catalog
 * table, so each test uses names of its own.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;

/**
 * The lookup table pages: the wizard that makes a lookup table (a catalog of a lookup kind on a
 * lookup spec, with its own primary hierarchy) and the console that lists, opens and deletes them.
 */
public class LookupTablePagesTest extends PageTestSupport {

    private static final String WIZARD = "/ccd_content/lkp_add.jsp";

    /** Saves a lookup spec of the name with the string primary key node code; returns its id. */
    private static int saveLookupSpec(String name) throws Exception {
        // A separate admin context writes the spec and is cleaned up in finally, whatever toDB
        // does.
        AustinContext ctx = new AustinContext();
        assertNull(ctx.getSecurityContext().login("acme", "admin", "admin"));
        try {
            IMutableSpec spec = ctx.getCatalogMgr().newSpec();
            spec.setName(name);
            spec.setType("LKP_SPEC");
            spec.setCompanyId(1);
            // The node is added under the spec's name, so its field in the item form is name/code,
            // for example Widths/code.
            IMutableNode code = spec.addNode(name, "code");
            code.addToAttributeValues("TYPE", "STRING");
            // The primary key attribute holds the code node's id as a string.
            spec.setAttributeValue("PRIMARY_KEY", String.valueOf(code.getId()));
            // The value toDB returns is what the wizard later receives as the spec id.
            return spec.toDB(0);
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }

    /** Runs the wizard's three steps for a lookup table of the kind on the spec; returns the last page. */
    private String createTable(String kind, int specId, String name) throws Exception {
        get(WIZARD);
        // Each post names the step it completes with sequence, so kind, spec and name must be
        // posted in this order.
        post(WIZARD, "sel_lookup_table_type", kind, "sequence", "2");
        post(WIZARD, "dd_sel", String.valueOf(specId), "sequence", "3");
        return post(WIZARD, "sel_lookup_table_name", name, "sequence", "4");
    }

    @Test
    public void wizardMakesTheTableAndRefusesANameThatExists() throws Exception {
        signIn();
        int specId = saveLookupSpec("Units");
        String page = createTable("LOOKUP_SINGLE_KEY", specId, "Unit Codes");
        assertTrue(page, page.contains("Lookup table Unit Codes was created successfully."));
        // The new catalog keeps the kind and spec chosen, and its primary hierarchy is a tree
        // named after the table.
        assertEquals("LOOKUP_SINGLE_KEY", queryString("select ctg_type from tctg_ctg_catalog where ctg_name = 'Unit Codes'"));
        assertEquals(specId, queryInt("select ctg_spec_id from tctg_ctg_catalog where ctg_name = 'Unit Codes'"));
        assertEquals("Unit Codes", queryString("select ctr_name from tctg_ctr_category_tree, tctg_ctg_catalog"
                + " where ctg_name = 'Unit Codes' and ctr_id = ctg_primary_ctr_id"));

        // A second run with the same name is refused and leaves exactly one catalog of that name.
        page = createTable("LOOKUP_SINGLE_KEY", specId, "Unit Codes");
        assertTrue(page, page.contains("A lookup table named Unit Codes already exists."));
        assertEquals(1, queryInt("select count(*) from tctg_ctg_catalog where ctg_name = 'Unit Codes'"));
    }

    @Test
    public void wizardMakesARangeTableOnAStringKey() throws Exception {
        signIn();
        String page = createTable("LOOKUP_STRING_RANGE", saveLookupSpec("Bands"), "Band Ranges");
        assertTrue(page, page.contains("Lookup table Band Ranges was created successfully."));
        assertEquals("LOOKUP_STRING_RANGE", queryString("select ctg_type from tctg_ctg_catalog where ctg_name = 'Band Ranges'"));
    }

    @Test
    public void consoleListsOpensAndDeletesATable() throws Exception {
        signIn();
        createTable("LOOKUP_SINGLE_KEY", saveLookupSpec("Grades"), "Grade Codes");
        int id = queryInt("select ctg_id from tctg_ctg_catalog where ctg_name = 'Grade Codes'");
        String page = get("/ccd_content/lkp_main.jsp");
        // The console shows a radio and a browse call, both carrying the catalog id, and the
        // kind's label.
        assertTrue(page, page.contains("<input type=radio name=radio_lkp_id value=" + id + ">"));
        assertTrue(page, page.contains("browselookuptable_webaction(document.browselookuptable_webaction_form, \"" + id + "\")"));
        assertTrue(page, page.contains("Single key"));
        // the search and delete scripts read the radio from the one form of that name
        assertEquals(1, page.split("name=table_bean_form").length - 1);
        assertTrue(page, page.contains("name=lookuptablesearch_webaction_form action='/ccd_content/lkp_table_popup.jsp'"));

        // The popup opened by catalog id names the table.
        page = post("/ccd_content/lkp_table_popup.jsp", "catalog_id", String.valueOf(id));
        assertTrue(page, page.contains("Grade Codes"));

        // Deleting by id removes both the catalog and its hierarchy tree, and the console drops
        // the radio.
        page = post("/ccd_content/lkp_main.jsp", "delete_lkp_id", String.valueOf(id));
        assertTrue(page, page.contains("The lookup table Grade Codes was deleted."));
        assertFalse(page, page.contains("radio_lkp_id value=" + id + ">"));
        assertEquals(0, queryInt("select count(*) from tctg_ctg_catalog where ctg_name = 'Grade Codes'"));
        assertEquals(0, queryInt("select count(*) from tctg_ctr_category_tree where ctr_name = 'Grade Codes'"));
    }

    @Test
    public void addAnotherOpensAnEmptyEntryOfTheSameTable() throws Exception {
        signIn();
        createTable("LOOKUP_SINGLE_KEY", saveLookupSpec("Widths"), "Width Codes");
        String id = String.valueOf(queryInt("select ctg_id from tctg_ctg_catalog where ctg_name = 'Width Codes'"));
        // The catalog id and its primary hierarchy id are read back for the entry post, which
        // names both.
        String ctr = String.valueOf(queryInt("select ctg_primary_ctr_id from tctg_ctg_catalog where ctg_id = ?", Integer.valueOf(id)));
        post("/ccd_content/lkp_table_popup.jsp", "catalog_id", id);
        get("/ccd_content/cat_add_mod_item.jsp?catalog_id=" + id + "&doit=add_item");
        // The test posts item_id -1 for the new entry, whose code W is keyed by the spec's node
        // path.
        String page = post("/ccd_content/cat_add_mod_item.jsp", "doit", "submit_add_item", "catalog_id", id, "item_id", "-1",
                "ctr_id", ctr, "Widths/code", "W");
        assertTrue(page, page.contains("name=add_another_item_form"));
        // the add-another form posts no catalog_id
        page = post("/ccd_content/cat_add_mod_item.jsp", "doit", "add_item", "ctr_id", ctr, "selected_category", "-1");
        // The test expects the Add Entry heading of the same table and an empty Widths/code field,
        // though this post names only the hierarchy.
        assertTrue(page, page.contains("Width Codes </font>Add Entry")
                && page.contains("name=\"Widths/code\" id=\"Widths/code\" value=\"\""));
    }
}
