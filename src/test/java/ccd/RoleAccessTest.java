/*
 * Works the role pages by posting their forms as the admin and by signing in as users given narrow
 * roles. It checks privilege rows, events and role attributes with SQL. roleId, groupId, grants
 * and events read the security and event tables, while addRoleThroughPage builds the add-role
 * form. Privilege checkboxes are named obg_cb_, then a group id, then an underscore and the action
 * name. Group -1 stands for system-wide access, and new stands for the group posted as new_obg.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * Roles and their privileges: the role console, a role made, changed and deleted on the role page
 * with its privileges per access control group and system-wide (and the refusal of a duplicate or
 * empty name), a removed privilege refusing a page at once, a privilege that holds in one group
 * only, and the role's locales.
 */
public class RoleAccessTest extends PageTestSupport {

    private static final String ROLE = "/administration/role_security_access.jsp";
    /**
     * System-wide view privilege on the roles screen; grants stores it under group -1 without the
     * obg_cb_-1_ prefix.
     */
    private static final String SCREEN = "obg_cb_-1_PAGE_OBJ_ADM_SEC_ROLES__view";

    private static int roleId(String name) throws Exception {
        // Tests compare the result with -1 for a role that no longer exists.
        return queryInt("select rol_role_id from tsec_rol_role where rol_company_id = 1 and rol_role_name = ?", name);
    }

    private static int groupId(String name) throws Exception {
        return queryInt("select obg_id from tsec_obg_object_group where obg_company_id = 1 and obg_name = ?", name);
    }

    private static int grants(int roleId, int groupId, String action) throws Exception {
        // Counts the map rows granting one action to one role in one group; the tests expect 0 or
        // 1.
        return queryInt("select count(*) from tsec_orm_obg_role_map where orm_role_id = ? and orm_obg_id = ?"
                + " and orm_object_action_name = ?", new Integer(roleId), new Integer(groupId), action);
    }

    private static int events(String type, String roleName) throws Exception {
        // Matches the event type and looks for role_name=<name> anywhere in the event data.
        return queryInt("select count(*) from tevt_evq_event_queue where evq_type = ? and evq_data like ?", type,
                "%role_name=" + roleName + "%");
    }

    private static int addGroup(String name) throws Exception {
        update("insert into tsec_obg_object_group (obg_company_id, obg_name, obg_desc) values (1, ?, '')", name);
        return groupId(name);
    }

    private String addRoleThroughPage(String name, String... privileges) throws Exception {
        // The form is a flat name, value list: 10 fixed entries, then each privilege name followed
        // by on. Two privileges give an array of 14.
        String[] form = new String[10 + privileges.length * 2];
        String[] fixed = {"doit", "add_new_role", "roleIDField", "-1", "mRoleName", name, "mRoleDesc", "About " + name,
            "new_obg", String.valueOf(groupId("Default"))};
        System.arraycopy(fixed, 0, form, 0, fixed.length);
        for (int i = 0; i < privileges.length; i++) {
            form[fixed.length + 2 * i] = privileges[i];
            form[fixed.length + 2 * i + 1] = "on";
        }
        return post(ROLE, form);
    }

    @Test
    public void consoleListsTheRolesWithTheirForms() throws Exception {
        signIn();
        String page = get("/administration/sec_roles.jsp");
        // Each role checkbox carries the value id#name.
        assertTrue(page, page.contains("<input type=checkbox name=role_chkbox value=\"" + adminRoleId() + "#Admin\">"));
        assertTrue(page.contains("view_role(\"" + adminRoleId() + "\", \"Admin\")"));
        assertTrue(page.contains("name=view_role_form") && page.contains("name=display_users_for_role_form")
                && page.contains("name=custom_tools_map_form"));
        assertTrue(page.contains("role_action(\"delete_roles\")"));
    }

    @Test
    public void newRoleIsSavedWithItsPrivilegesLocalesAndEvent() throws Exception {
        signIn();
        String form = post(ROLE, "doit", "new_role");
        // The blank new-role form offers system-wide and new-group checkboxes.
        assertTrue(form, form.contains(message("SECURITY_INFO_SYSTEM_WIDE_ACCESS_FOR_NEW")));
        assertTrue(form.contains("name=\"" + SCREEN + "\">") && form.contains("name=\"obg_cb_new_DocStore__view_files\">"));

        String page = addRoleThroughPage("Editors", SCREEN, "obg_cb_new_DocStore__view_files");
        assertTrue(page, page.contains("New role Editors was added."));
        int id = roleId("Editors");
        int group = groupId("Default");
        // The system-wide box is stored under group -1, and the obg_cb_new_ box under the Default
        // group posted as new_obg.
        assertEquals(1, grants(id, -1, "PAGE_OBJ_ADM_SEC_ROLES__view"));
        assertEquals(1, grants(id, group, "DocStore__view_files"));
        assertEquals(1, events("ROLE_ADDED", "Editors"));
        // A new role's locale list starts with en_US.
        assertTrue(queryString("select rat_attr_value from tsec_rat_role_attributes where rat_role_id = ?"
                + " and rat_name = 'ROLE_LOCALES'", new Integer(id)).startsWith("en_US,"));
        // The saved page renders the group box under the real group id and checked.
        assertTrue(page.contains("name=\"obg_cb_" + group + "_DocStore__view_files\" checked"));
    }

    @Test
    public void duplicateOrEmptyRoleNameIsRefused() throws Exception {
        signIn();
        addRoleThroughPage("Twice");
        // The second add with the same name is refused. Its privilege is not granted to the
        // existing role either.
        String again = addRoleThroughPage("Twice", SCREEN);
        assertTrue(again, again.contains("A role named Twice already exists."));
        assertEquals(1, queryInt("select count(*) from tsec_rol_role where rol_role_name = 'Twice'"));
        assertEquals(0, grants(roleId("Twice"), -1, "PAGE_OBJ_ADM_SEC_ROLES__view"));
        // An empty name is refused with the incorrect-name error.
        assertTrue(addRoleThroughPage("").contains(message("SECURITY_ERROR_ROLE_NAME_INCORRECT")));
    }

    @Test
    public void editChangesTheRoleAndItsPrivileges() throws Exception {
        signIn();
        addRoleThroughPage("Writers", SCREEN, "obg_cb_new_DocStore__view_files");
        int id = roleId("Writers");
        int group = groupId("Default");
        // Only privileges posted as on are kept after the edit. The two granted at creation are
        // dropped and the page lists the removed group privilege.
        String page = post(ROLE, "doit", "ok_edit_role", "roleIDField", String.valueOf(id), "obg_id", String.valueOf(group),
                "mRoleName", "Authors", "mRoleDesc", "Write", "obg_cb_-1_Security__modify_users", "on",
                "obg_cb_" + group + "_DocStore__delete_files", "on");
        assertTrue(page, page.contains("Role Authors (Write) was updated."));
        assertTrue(page.contains("Role Authors no longer holds in access control group Default: DocStore__view_files"));
        assertEquals("Authors", queryString("select rol_role_name from tsec_rol_role where rol_role_id = ?", new Integer(id)));
        assertEquals(0, grants(id, -1, "PAGE_OBJ_ADM_SEC_ROLES__view"));
        assertEquals(1, grants(id, -1, "Security__modify_users"));
        assertEquals(0, grants(id, group, "DocStore__view_files"));
        assertEquals(1, grants(id, group, "DocStore__delete_files"));
        assertEquals(1, events("ROLE_MODIFIED", "Authors"));

        // a role with full access shows its privileges but cannot be changed
        String admin = post(ROLE, "doit", "edit_role", "roleIDField", String.valueOf(adminRoleId()), "obg_id",
                String.valueOf(group));
        // The Admin role's form has no save action, and its boxes are disabled.
        assertFalse(admin.contains("ok_edit_role_privileges_form(\""));
        assertTrue(admin.contains("name=\"" + SCREEN + "\" disabled>"));
    }

    @Test
    public void deleteRemovesARoleWithoutUsersOrAccessPrivileges() throws Exception {
        signIn();
        addRoleThroughPage("Gone", SCREEN);
        int gone = roleId("Gone");
        // delete_role only shows a confirmation; ok_delete_role performs the deletion.
        String confirm = post(ROLE, "doit", "delete_role", "role_chkbox", gone + "#Gone", "obg_id",
                String.valueOf(groupId("Default")));
        assertTrue(confirm, confirm.contains("ok_delete_role_privileges_form(\"" + gone + "\""));
        String page = post(ROLE, "doit", "ok_delete_role", "roleIDField", String.valueOf(gone), "roleNameField", "Gone");
        assertTrue(page, page.contains("Deleted the role Gone."));
        assertEquals(-1, roleId("Gone"));
        assertEquals(0, grants(gone, -1, "PAGE_OBJ_ADM_SEC_ROLES__view"));
        // Deletion records one event for the role's group privileges and one for the role itself.
        assertEquals(1, events("ROLE_OBGS_DELETED", "Gone"));
        assertEquals(1, events("ROLE_DELETED", "Gone"));

        int held = addRole("Held");
        addUser("ra_held", "pw", 0, held);
        int mapped = addRole("Mapped");
        update("insert into tsec_cma_cap_role_object_map (cma_company_id, cma_role_id, cma_object_action_name)"
                + " values (1, ?, 'CATALOG_5')", new Integer(mapped));
        // Several roles are passed as id#name pairs joined by |. One has a user and the other an
        // access privilege mapping, so both refusals appear and both roles remain.
        String refused = post(ROLE, "doit", "delete_roles", "role_chkbox", held + "#Held|" + mapped + "#Mapped");
        assertTrue(refused, refused.contains("1 assigned user"));
        assertTrue(refused.contains("Please delete the Access Priviledge Mappings"));
        assertTrue(roleId("Held") > 0 && roleId("Mapped") > 0);
    }

    @Test
    public void rolesAreNotAddedOrDeletedWithoutTheRightToModifyThem() throws Exception {
        // Roles and users are added without a signed-in session; only the login below uses the
        // pages.
        int kept = addRole("Kept");
        // This user may view the role page but holds no right to change roles.
        addUser("ra_looker", "pw", 0, addRole("Lookers", "PAGE_OBJ_ROLE_SECURITY_ACCESS__view"));
        signIn("acme", "ra_looker", "pw");
        String page = addRoleThroughPage("Sneaky");
        assertTrue(page, page.contains(message("ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES")));
        assertEquals(-1, roleId("Sneaky"));
        // The delete attempt by the same user leaves the role and its id unchanged.
        post(ROLE, "doit", "ok_delete_role", "roleIDField", String.valueOf(kept), "roleNameField", "Kept");
        assertEquals(kept, roleId("Kept"));
    }

    @Test
    public void removedPrivilegeRefusesThePageAtOnce() throws Exception {
        int id = addRole("Viewers", "PAGE_OBJ_ADM_SEC_ROLES__view");
        addUser("ra_viewer", "pw", 0, id);
        // A second test instance carries the admin's requests while this instance signs in as the
        // viewer.
        RoleAccessTest admin = new RoleAccessTest();
        admin.signIn();

        signIn("acme", "ra_viewer", "pw");
        String allowed = get("/administration/sec_roles.jsp");
        assertFalse(allowed.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertFalse(allowed, allowed.contains("role_action(\"new_role\")"));

        // The edit posts no privilege boxes, so the role loses its view grant.
        admin.post(ROLE, "doit", "ok_edit_role", "roleIDField", String.valueOf(id), "obg_id", String.valueOf(groupId("Default")),
                "mRoleName", "Viewers", "mRoleDesc", "Nothing left");
        assertEquals(0, grants(id, -1, "PAGE_OBJ_ADM_SEC_ROLES__view"));
        // The viewer, still signed in, is refused on the very next request.
        assertTrue(get("/administration/sec_roles.jsp").contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
    }

    @Test
    public void groupPrivilegeHoldsInItsGroupOnly() throws Exception {
        int seen = addGroup("Seen");
        int hidden = addGroup("Hidden");
        int id = addRole("Readers", "PAGE_OBJ_SCRIPTS_CONSOLE__view");
        // Inserts in the table's column order a grant of view_files to the role in the Seen group
        // only.
        update("insert into tsec_orm_obg_role_map values (1, ?, ?, 'DocStore__view_files')", new Integer(id), new Integer(seen));
        // One script document is placed in each group.
        String doc = "insert into tdoc_doc_document (doc_company_id, doc_path, doc_object_group_id) values (1, ?, ?)";
        update(doc, "/scripts/trigo_app/in_seen", new Integer(seen));
        update(doc, "/scripts/trigo_app/in_hidden", new Integer(hidden));
        addUser("ra_reader", "pw", 0, id);

        signIn("acme", "ra_reader", "pw");
        String page = get("/administration/scripts_console.jsp");
        // The scripts console lists only the document of the group where the role holds
        // view_files.
        assertTrue(page, page.contains("\"in_seen\""));
        assertFalse(page.contains("\"in_hidden\""));
    }

    @Test
    public void localesAreMappedToTheRoleAndDeleted() throws Exception {
        signIn();
        addRoleThroughPage("Translators");
        int id = roleId("Translators");
        CatalogFixture.load();
        String catalog = String.valueOf(CatalogFixture.catalogId());
        String wizard = "/administration/map_container_to_locales.jsp";
        // The wizard steps forward by sequence: role, object type, the catalog, and then the
        // locales.
        assertTrue(post(wizard, "sequence", "2", "sel_role", String.valueOf(id)).contains("step 2 of 4"));
        post(wizard, "sequence", "3", "sel_object_type", String.valueOf(com.ibm.ccd.common.security.ObjectTypeInfo.Catalog));
        assertTrue(post(wizard, "sequence", "4", "sel_object", catalog).contains("Footwear"));
        // sel_locales is posted twice to map two locales at once.
        String saved = post(wizard, "sequence", "5", "sel_locales_posted", "1", "sel_locales", "de_DE", "sel_locales", "fr_FR");
        assertTrue(saved, saved.contains(message("SECURITY_INFO_MAPPED_LOCALES_TO_ROLE")));
        // The locales are stored comma-joined under ROLE_LOCALES_CATALOG_ plus the catalog id.
        assertEquals("de_DE,fr_FR", queryString("select rat_attr_value from tsec_rat_role_attributes where rat_role_id = ?"
                + " and rat_name = ?", new Integer(id), "ROLE_LOCALES_CATALOG_" + catalog));

        String role = post(ROLE, "doit", "edit_role", "roleIDField", String.valueOf(id), "obg_id", String.valueOf(groupId("Default")));
        // The role page lists the mapping by object type and name with the locales joined by a
        // comma and a space.
        assertTrue(role, role.contains("Catalog Footwear") && role.contains("de_DE, fr_FR"));
        String deleted = post(ROLE, "doit", "delete_role_locale", "roleIDField", String.valueOf(id), "obg_id",
                String.valueOf(groupId("Default")), "type_name", "Catalog", "obj_id", catalog);
        assertTrue(deleted, deleted.contains(message("SECURITY_INFO_MAPPING_DELETED")));
        // Deleting the mapping removes the attribute row, so the query returns null.
        assertEquals(null, queryString("select rat_attr_value from tsec_rat_role_attributes where rat_role_id = ?"
                + " and rat_name = ?", new Integer(id), "ROLE_LOCALES_CATALOG_" + catalog));
    }
}
