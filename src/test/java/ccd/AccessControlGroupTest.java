/*
 * Drives the administration pages through PageTestSupport's get and post helpers, then checks both
 * the returned HTML and the rows written to the security tables. Roles and users are added
 * directly, and sign-ins switch between the default user and a restricted one. The helpers below
 * read group ids and role-map grants back from the database, so each test can confirm what a page
 * save actually stored.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * Access control groups and access privileges: a group made and changed with its role-by-privilege
 * matrix (and the refusal of a duplicate name), the group console, the catalog and hierarchy
 * access consoles with their delete action, the landing and console pages listing what the
 * user may open, and the Edit button beside a group drop-down.
 */
public class AccessControlGroupTest extends PageTestSupport {

    /**
     * Both the new-group form and every save in the first test post to this page.
     */
    private static final String EDIT = "/administration/edit_access_control_group.jsp";

    /**
     * Finds the group by name within company 1, the company the tests sign in to.
     */
    private static int groupId(String name) throws Exception {
        return queryInt("select obg_id from tsec_obg_object_group where obg_company_id = 1 and obg_name = ?", name);
    }

    /**
     * Counts the role-map rows that tie one role to one action in one group; the tests expect 0 or
     * 1.
     */
    private static int grants(int roleId, int groupId, String action) throws Exception {
        return queryInt("select count(*) from tsec_orm_obg_role_map where orm_role_id = ? and orm_obg_id = ?"
                + " and orm_object_action_name = ?", new Integer(roleId), new Integer(groupId), action);
    }

    @Test
    public void groupIsMadeWithARoleAndItsMatrixChanged() throws Exception {
        // A role holding a screen (a system-wide action) is still offered for a new group.
        int role = addRole("Marketers", "PAGE_OBJ_MY_TASKLIST__view");
        signIn();
        // An obg_id of -1 with doit new_obg asks for the empty form of a new group.
        String form = post(EDIT, "doit", "new_obg", "obg_id", "-1");
        assertTrue(form, form.contains("<option value=\"" + role + "\">Marketers</option>"));
        assertTrue(form.contains("name=obg_cb_new_DocStore__view_files>"));
        assertTrue(form.contains("name=obg_name size=80 value='' >"));

        // Checkbox names follow obg_cb_<column>_<action>; the "new" column is saved under the role
        // picked in new_role, so afterwards the same box appears as obg_cb_<role
        // id>_DocStore__view_files, checked.
        String saved = post(EDIT, "doit", "obg_save", "doit2", "new_obg", "obg_id", "-1", "obg_name", "Marketing",
                "obg_desc", "Marketing files", "new_role", String.valueOf(role), "obg_cb_new_DocStore__view_files", "on");
        assertTrue(saved, saved.contains(message("ACG_INFO_ACG_SUCCESSFULLY_UPDATED")));
        int group = groupId("Marketing");
        assertEquals(1, grants(role, group, "DocStore__view_files"));
        assertTrue(saved.contains("name=obg_cb_" + role + "_DocStore__view_files checked>"));

        // Saving a second new group with the same name must be refused and leave exactly one
        // Marketing row.
        String twice = post(EDIT, "doit", "obg_save", "doit2", "new_obg", "obg_id", "-1", "obg_name", "Marketing",
                "obg_desc", "again");
        assertTrue(twice, twice.contains("A role named Marketing already exists."));
        assertEquals(1, queryInt("select count(*) from tsec_obg_object_group where obg_name = 'Marketing'"));

        // Saving the existing group with only delete_files checked replaces its matrix:
        // view_files, now unchecked, is removed (checked below) and delete_files is added.
        String changed = post(EDIT, "doit", "obg_save", "obg_id", String.valueOf(group), "obg_name", "Marketing",
                "obg_desc", "Changed", "obg_cb_" + role + "_DocStore__delete_files", "on");
        assertTrue(changed, changed.contains("Role Marketers was granted in access control group Marketing: DocStore__delete_files"));
        assertEquals(0, grants(role, group, "DocStore__view_files"));
        assertEquals(1, grants(role, group, "DocStore__delete_files"));
        assertEquals("Changed", queryString("select obg_desc from tsec_obg_object_group where obg_id = ?", new Integer(group)));

        String console = get("/administration/access_control_group_console.jsp");
        assertTrue(console, console.contains("submitObgForm(\"edit_obg\", \"" + group + "\")"));
        assertTrue(console.contains(">Marketing</a>") && console.contains("Marketers"));
        assertTrue(console.contains("editsystemwideaccess_webaction(document.editsystemwideaccess_webaction_form)"));
    }

    @Test
    public void accessConsolesListAndDeleteThePrivileges() throws Exception {
        CatalogFixture.load();
        int catalog = CatalogFixture.catalogId();
        int role = addRole("Buyers");
        String cap = "insert into tsec_cma_cap_role_object_map (cma_company_id, cma_role_id, cma_object_action_name) values (1, ?, ?)";
        // A capability row whose action name is "CATALOG_" followed by the catalog id gives the
        // role an access privilege on that catalog.
        update(cap, new Integer(role), "CATALOG_" + catalog);
        signIn();
        String page = get("/administration/ctg_access_console.jsp");
        assertTrue(page, page.contains("Footwear") && page.contains("Buyers"));
        assertTrue(page.contains("deletectgaccessprv_webaction(document.deletectgaccessprv_webaction_form, \"delete_access_prv\", \""
                + catalog + "\", \"" + role + "\")"));
        assertTrue(page.contains("name=newctgaccessprv_webaction_form action='/administration/ctg_access_prv.jsp'"));
        // No row was made for any hierarchy, so its console shows the no-privileges message.
        assertTrue(get("/administration/ctr_access_console.jsp").contains(message("SECURITY_INFO_NO_ACCESS_PRIVILEGES")));

        String deleted = post("/administration/ctg_access_console.jsp", "doit", "delete_access_prv", "catalog_id",
                String.valueOf(catalog), "role_id", String.valueOf(role));
        assertTrue(deleted, deleted.contains("The access privilege of role Buyers on Footwear was deleted."));
        assertEquals(0, queryInt("select count(*) from tsec_cma_cap_role_object_map where cma_role_id = ?", new Integer(role)));
    }

    @Test
    public void landingAndConsolePagesListWhatTheUserMayOpen() throws Exception {
        // The role holds four screens but not PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP or the catalog
        // access console, so those entries must be missing for this user.
        int role = addRole("Auditors", "PAGE_OBJ_CONSOLES__view", "PAGE_OBJ_ACG_PARENT__view",
                "PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view", "PAGE_OBJ_ADM_SEC_ROLES__view");
        addUser("acg_auditor", "pw", 0, role);
        // The default user sees the edit entry; after switching to acg_auditor below, that entry
        // and the new-group button must be absent.
        signIn();
        String acg = get("/administration/acg_parent.jsp");
        assertTrue(acg, acg.contains(message("PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP.description")));
        assertTrue(get("/administration/access_parent.jsp").contains(message("PAGE_OBJ_CTG_ACCESS_CONSOLE.description")));

        signIn("acme", "acg_auditor", "pw");
        acg = get("/administration/acg_parent.jsp");
        assertTrue(acg.contains(message("PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE.description")));
        assertFalse(acg.contains(message("PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP.description")));
        String consoles = get("/administration/consoles.jsp");
        assertTrue(consoles, consoles.contains("<li><a href='/administration/sec_roles.jsp'>Role Console</a></li>"));
        assertTrue(consoles.contains("access_control_group_console.jsp"));
        assertFalse(consoles.contains("ctg_access_console.jsp"));
        assertFalse(get("/administration/access_control_group_console.jsp").contains("submitObgForm(\"new_obg\""));
    }

    @Test
    public void editButtonBesideAGroupDropDownHasAWholeOnclick() throws Exception {
        // The button's script reads the drop-down by its quoted id; those quotes must not end the
        // single-quoted onclick, which the browser would then take as a syntax error.
        update("insert into tdoc_doc_document (doc_company_id, doc_path) values (1, ?)", "/shared/acg.txt");
        signIn();
        // The inner quotes are written as &#39;, so they cannot close the single-quoted attribute.
        String onclick = "onclick='editobjectgroup_webaction(document.editobjectgroup_webaction_form,"
                + " document.getElementById(&#39;object_group_id&#39;).value); return false;'";
        // The document access editor, opened for the path inserted above, and both collaboration
        // area setup pages show a group drop-down with this button.
        String[] pages = { post("/administration/edit_doc_access.jsp", "doit", "edit", "doc_path", "/shared/acg.txt"),
                get("/ccd_workflow/collaboration_area_setup.jsp"), get("/ccd_workflow/view_collaboration_area_setup.jsp") };
        for (int i = 0; i < pages.length; i++) {
            assertTrue(pages[i], pages[i].contains(onclick));
        }
    }
}
