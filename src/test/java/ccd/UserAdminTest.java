/*
 * Drives the user administration pages over HTTP with the PageTestSupport helpers, checking both
 * the returned HTML and the rows left in the security tables. A one-time setup inserts
 * organization tree 901 with a root category "Acme Org" and a child "Sales" (902), which the
 * console, add and details tests read. Most user changes go through the single MAP page, where the
 * doit parameter chooses the action. addThroughForm builds the whole add-user post, so a test
 * varies only the name and the two passwords. After each refusal a test queries the database to
 * show that nothing changed.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The administration of users: the landing page, the user console with its organizations, a
 * user's view (add, profile, password, roles) through the user role map page, the own profile,
 * the users of a role, a user's summary and details, and the refusals: a duplicate user name,
 * a password and a confirmation that differ, a user without the right to change users.
 */
public class UserAdminTest extends PageTestSupport {

    /**
     * One page that serves many actions, chosen by the doit parameter.
     */
    private static final String MAP = "/administration/sec_user_role_map.jsp";
    /**
     * Matches the category id inserted for Sales; it is used both as organization_id in forms and
     * in assertions.
     */
    private static final Integer SALES = new Integer(902);

    /**
     * Runs once for the whole class, so the tree and categories stay for every test.
     */
    @BeforeClass
    public static void addOrganizations() throws Exception {
        // The tree of type ORGANIZATION_TREE for company 1; its id 901 is sent as
        // organization_tree_id.
        update("insert into tctg_ctr_category_tree (ctr_id, ctr_company_id, ctr_name, ctr_type)"
                + " values (901, 1, 'Org Tree', 'ORGANIZATION_TREE')");
        String category = "insert into tctg_cat_category (cat_id, cat_company_id, cat_category_tree_id, cat_parent_id,"
                + " cat_primary_key, cat_version_id) values (?, 1, 901, ?, ?, 0)";
        // The root has parent -1 and Sales has parent 901, which gives the path "Acme Org/Sales"
        // shown on the console.
        update(category, new Integer(901), new Integer(-1), "Acme Org");
        update(category, SALES, new Integer(901), "Sales");
    }

    /**
     * The tests expect -1 for a name that has no user row.
     */
    private static int userId(String name) throws Exception {
        return queryInt("select scu_user_id from tsec_scu_user where scu_company_id = 1 and scu_username = ?", name);
    }

    private String addThroughForm(String name, String password, String confirm) throws Exception {
        return post(MAP, "doit", "add_new_user", "doit2", "add_new_user", "organization_id", SALES.toString(),
                "organization_tree_id", "901", "userIDField", "", "user_name", name, "first_name", "Ann",
                "last_name", "Lee", "email", name + "@example.com", "new_password", password,
                "confirm_password", confirm, "role_stat", String.valueOf(adminRoleId()));
    }

    @Test
    public void landingPageListsTheSectionsTheUserMayOpen() throws Exception {
        signIn();
        String page = get("/administration/adm_org_user.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_ADM_DISPLAY_USERS.description")));
        assertTrue(page.contains(message("PAGE_OBJ_ADM_ALG_PARENT.description")));
        page = get("/administration/activitylog_parent.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW.description")));
    }

    @Test
    public void consoleListsTheUsersOfTheChosenOrganization() throws Exception {
        int inSales = addUser("uc_sales", "pw", 0, adminRoleId());
        addUser("uc_other", "pw", 0, adminRoleId());
        // Maps only uc_sales to Sales, so the Sales listing must show it and leave uc_other out.
        update("insert into tsec_uom_user_organization_map values (?, ?, 1)", new Integer(inSales), SALES);
        signIn();
        String all = get("/administration/sec_users.jsp");
        assertTrue(all, all.contains("uc_sales") && all.contains("uc_other"));
        // The console names the tree, then the path from the root to the organization.
        assertTrue(all.contains("Org Tree: Acme Org/Sales"));
        String sales = post("/administration/display_users.jsp", "organization_id", SALES.toString(),
                "organization_tree_id", "901");
        assertTrue(sales.contains("uc_sales"));
        assertFalse(sales.contains("uc_other"));
        assertTrue(sales.contains("new_user()"));
    }

    @Test
    public void newUserIsAddedWithRolesAndOrganization() throws Exception {
        signIn();
        // doit=new_user opens the empty form for the chosen organization, with its path shown.
        String form = post(MAP, "doit", "new_user", "organization_id", SALES.toString(), "organization_tree_id", "901");
        assertTrue(form, form.contains(message("GENERAL_INFO_INFO_FOR_NEW_USER")));
        assertTrue(form.contains("Acme Org/Sales"));

        String page = addThroughForm("ann", "pw1", "pw1");
        assertTrue(page, page.contains("User ann was added."));
        int id = userId("ann");
        // After the add, the page carries the new user's id in the hidden field, so later actions
        // on that page refer to this user.
        assertTrue(page.contains("<input type=hidden name=userIDField value=" + id + ">"));
        assertEquals("ann@example.com", queryString("select scu_email from tsec_scu_user where scu_user_id = ?", new Integer(id)));
        assertEquals(adminRoleId(), queryInt("select urm_role_id from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));
        assertEquals(SALES.intValue(), queryInt("select uom_organization_id from tsec_uom_user_organization_map"
                + " where uom_user_id = ?", new Integer(id)));
        // A successful sign-in lands on a page that mentions my_home.
        assertTrue(signIn("acme", "ann", "pw1").contains("my_home"));
    }

    @Test
    public void duplicateUserNameAndDifferentConfirmationAreRefused() throws Exception {
        signIn();
        addThroughForm("dup", "pw", "pw");
        // The second add with the same name must be refused, leaving a single row.
        String page = addThroughForm("dup", "pw", "pw");
        assertTrue(page, page.contains("A user named dup already exists in the company."));
        assertEquals(1, queryInt("select count(*) from tsec_scu_user where scu_username = 'dup'"));

        // Passwords that differ stop the add, so no row exists for the name.
        page = addThroughForm("mismatch", "pw", "other");
        assertTrue(page.contains(message("SECURITY_ERROR_PASSWORDS_DO_NOT_MATCH") + "</font>"));
        assertEquals(-1, userId("mismatch"));

        // A reset with differing passwords must leave the stored value as it was, compared before
        // and after.
        String before = queryString("select scu_password from tsec_scu_user where scu_username = 'dup'");
        post(MAP, "doit", "reset_password", "userIDField", String.valueOf(userId("dup")), "new_password", "a",
                "confirm_password", "b");
        assertEquals(before, queryString("select scu_password from tsec_scu_user where scu_username = 'dup'"));
    }

    /**
     * Two users given the same password must end up with different stored values, while each can
     * still sign in with it.
     */
    @Test
    public void equalPasswordsAreKeptUnequal() throws Exception {
        signIn();
        addThroughForm("eq_one", "same", "same");
        addThroughForm("eq_two", "same", "same");
        assertFalse(queryString("select scu_password from tsec_scu_user where scu_username = 'eq_one'")
                .equals(queryString("select scu_password from tsec_scu_user where scu_username = 'eq_two'")));
        // The sign-in form missing from the returned page marks a successful sign-in.
        assertFalse(signIn("acme", "eq_two", "same").contains("login_form"));
    }

    @Test
    public void profilePasswordAndRolesAreSaved() throws Exception {
        int id = addUser("pr_user", "old", 0, adminRoleId());
        int viewer = addRole("pr_viewer");
        signIn();
        // view_user fills the form with the chosen user's values.
        String view = post(MAP, "doit", "view_user", "userIDField", String.valueOf(id));
        assertTrue(view, view.contains("value=\"pr_user\""));

        String saved = post(MAP, "doit", "modify_usr_profile", "userIDField", String.valueOf(id), "user_name", "pr_user",
                "first_name", "Pat", "last_name", "Ray", "title", "Buyer", "email", "pat@example.com");
        assertTrue(saved.contains(message("SECURITY_INFO_USER_INFO_UPDATED")));
        assertEquals("Buyer", queryString("select scu_title from tsec_scu_user where scu_user_id = ?", new Integer(id)));

        // Sending only the viewer role in role_stat replaces the admin role the user was created
        // with.
        post(MAP, "doit", "modify_user_roles", "userIDField", String.valueOf(id), "role_stat", String.valueOf(viewer));
        assertEquals(viewer, queryInt("select urm_role_id from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));

        // After the reset, the new password must sign in.
        post(MAP, "doit", "reset_password", "userIDField", String.valueOf(id), "new_password", "new",
                "confirm_password", "new");
        assertFalse(signIn("acme", "pr_user", "new").contains("login_form"));
    }

    @Test
    public void ownProfileOpensForTheSignedInUser() throws Exception {
        // The role holds only view rights for the profile, user view and map pages, with no right
        // to modify users.
        addUser("own_user", "pw", 0, addRole("own_role", "PAGE_OBJ_ADM_USR_PROFILE__view", "PAGE_OBJ_ADM_USER_VIEW__view",
                "PAGE_OBJ_ADM_SEC_USER_ROLE_MAP__view"));
        signIn("acme", "own_user", "pw");
        String page = get("/administration/usr_profile.jsp");
        assertTrue(page, page.contains("value=\"own_user\""));
        // The own profile offers the profile form but not the role form.
        assertTrue(page.contains("modify_usr_profile_form("));
        assertFalse(page.contains("modify_user_roles_form();"));

        int id = userId("own_user");
        // doit2=usr_profile sends the save down the own-profile path; the role holds view rights
        // only, yet the first name is saved.
        post(MAP, "doit", "modify_usr_profile", "doit2", "usr_profile", "userIDField", String.valueOf(id),
                "first_name", "Own", "last_name", "User");
        assertEquals("Own", queryString("select scu_first_name from tsec_scu_user where scu_user_id = ?", new Integer(id)));
    }

    @Test
    public void usersAreDisabledEnabledAndDeleted() throws Exception {
        int id = addUser("ed_user", "pw", 0, adminRoleId());
        signIn();
        // Checkbox values have the form "id#name", for example "57#ed_user".
        post(MAP, "doit", "disable_users", "user_chkbox", id + "#ed_user");
        assertTrue(signIn("acme", "ed_user", "pw").contains("The user is disabled"));
        signIn();
        String page = post(MAP, "doit", "enable_user", "userIDField", String.valueOf(id));
        assertTrue(page, page.contains(message("SECURITY_INFO_USERS_ENABLED")));
        assertFalse(signIn("acme", "ed_user", "pw").contains("login_form"));
        signIn();
        page = post(MAP, "doit", "delete_users", "user_chkbox", id + "#ed_user");
        assertTrue(page.contains(message("SECURITY_INFO_USERS_DELETED")));
        assertEquals(-1, userId("ed_user"));
        // Deleting the user also removes its role map rows.
        assertEquals(0, queryInt("select count(*) from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));
    }

    @Test
    public void aUserWithoutTheRightToChangeUsersIsRefused() throws Exception {
        int target = addUser("nr_target", "pw", 0, adminRoleId());
        // nr_user can open the map and user pages but holds no right to change users.
        addUser("nr_user", "pw", 0, addRole("nr_role", "PAGE_OBJ_ADM_SEC_USER_ROLE_MAP__view",
                "PAGE_OBJ_ADM_DISPLAY_USERS__view", "PAGE_OBJ_ADM_USER_VIEW__view"));
        signIn("acme", "nr_user", "pw");
        String page = post(MAP, "doit", "disable_user", "userIDField", String.valueOf(target));
        assertTrue(page, page.contains(message("ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES")));
        // The refused disable must leave the target enabled.
        assertEquals("TRUE", queryString("select scu_enabled from tsec_scu_user where scu_user_id = ?", new Integer(target)));
        // addThroughForm posts in the current nr_user session, so the add is refused as well.
        page = addThroughForm("nr_new", "pw", "pw");
        assertTrue(page.contains(message("ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES")));
        assertEquals(-1, userId("nr_new"));
    }

    @Test
    public void onlyAnAdministratorGivesARoleWithFullAccess() throws Exception {
        // fa_role holds the right to modify users, yet its user tries to add the admin role to
        // itself.
        int role = addRole("fa_role", "Security__modify_users", "PAGE_OBJ_ADM_SEC_USER_ROLE_MAP__view",
                "PAGE_OBJ_ADM_DISPLAY_USERS__view", "PAGE_OBJ_ADM_USER_VIEW__view");
        int id = addUser("fa_user", "pw", 0, role);
        signIn("acme", "fa_user", "pw");
        post(MAP, "doit", "modify_user_roles", "userIDField", String.valueOf(id), "role_stat", String.valueOf(role),
                "role_stat", String.valueOf(adminRoleId()));
        // The user keeps fa_role, and the count of 1 shows the admin role was not added beside it.
        assertEquals(role, queryInt("select urm_role_id from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));
        assertEquals(1, queryInt("select count(*) from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));
    }

    @Test
    public void usersOfARoleAreListedAndLoseTheRole() throws Exception {
        int roleId = addRole("ur_role");
        int id = addUser("ur_user", "pw", 0, roleId);
        signIn();
        String page = get("/administration/display_users_for_role.jsp?role_id=" + roleId + "&role_name=ur_role");
        assertTrue(page, page.contains("ur_user"));
        // The role controller disables the checked users of the role, and the page then shows them
        // as disabled.
        page = post("/administration/role_controller.jsp", "doit", "disable_users", "role_id", String.valueOf(roleId),
                "role_name", "ur_role", "user_chkbox", id + "#ur_user");
        assertTrue(page, page.contains(message("SECURITY_INFO_USERS_DISABLED")));
        assertTrue(page.contains(">" + message("SECURITY_INFO_DISABLED") + "<"));
        // Removing the role from the checked users drops the user from the list and removes its
        // role map row.
        page = post("/administration/role_controller.jsp", "doit", "delete_users_for_role", "role_id", String.valueOf(roleId),
                "role_name", "ur_role", "user_chkbox", id + "#ur_user");
        assertTrue(page.contains(message("SECURITY_INFO_ROLE_DELETED_FOR_SELECTED_USERS")));
        assertFalse(page.contains("ur_user"));
        assertEquals(0, queryInt("select count(*) from tsec_urm_user_role_map where urm_user_id = ?", new Integer(id)));
    }

    @Test
    public void summaryAndDetailsShowTheUser() throws Exception {
        int id = addUser("sd_user", "pw", 0, adminRoleId());
        // Sets the name and phone directly in the table, so the pages must read them back.
        update("update tsec_scu_user set scu_first_name = 'Sam', scu_last_name = 'Dee', scu_phone = '555-0101'"
                + " where scu_user_id = ?", new Integer(id));
        signIn();
        String brief = get("/administration/user_brief_view.jsp?user_id=" + id);
        assertTrue(brief, brief.contains("555-0101") && brief.contains("sd_user"));
        String details = get("/administration/adm_user_details.jsp?user_id=" + id);
        assertTrue(details, details.contains("name=phone size=40 value='555-0101'"));
        // The Sales option comes from the categories inserted by addOrganizations.
        assertTrue(details.contains("<option value=\"902\">Sales</option>"));
    }
}
