/*
 * Sets up one restricted role and user once for the class, plus document rows under script folders
 * and one role-to-script row. Each test signs in as that user and checks what a page shows, then
 * signs in as admin where a comparison is needed. menu cuts one button's script out of the frame
 * page, so each menu is checked on its own. Tests share the user added once, and each test signs
 * in again.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * A user whose role holds a few pages only: the home page warns instead of showing, the visit is
 * logged when the user's log flag is set, granted and help pages still open, and the frame's menu
 * bar holds only the tabs, pages and application scripts the role may open.
 */
public class NoPrivilegeTest extends PageTestSupport {

    /**
     * Id of np_user, set before any test; loggedVisits counts this user's home page visits.
     */
    private static int userId;

    @BeforeClass
    public static void addRestrictedUser() throws Exception {
        // The role holds four view privileges, by their keys: change look, the security tab, the
        // roles page and the content tab. None of them is for the home page.
        int roleId = addRole("np_role", "PAGE_OBJ_CHANGE_LOOK__view",
                "PAGE_OBJ_DEFAULT_LAYOUT_SECURITY_TAB__view", "PAGE_OBJ_ADM_SEC_ROLES__view",
                "PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_TAB__view");
        // The third argument is 1 here, against 0 for the users of the other tests, which the
        // logging check depends on.
        userId = addUser("np_user", "np_pw", 1, roleId);

        String doc = "insert into tdoc_doc_document (doc_company_id, doc_path) values (1, ?)";
        // Two documents sit directly in /scripts/trigo_app/, one in a subfolder, and one in a
        // folder whose name differs by one character. Admin's menu is expected to list only the
        // first two.
        update(doc, "/scripts/trigo_app/np_alpha");
        update(doc, "/scripts/trigo_app/np_beta");
        update(doc, "/scripts/trigo_app/sub/np_gamma");
        update(doc, "/scripts/trigoXapp/np_delta");
        // Only np_beta is mapped to the role, so the restricted menu holds np_beta and not
        // np_alpha.
        update("insert into tsec_rsm_role_to_script_map (rsm_company_id, rsm_role_id, rsm_script_name) values (1, ?, ?)",
                new Integer(roleId), "np_beta");
    }

    private static int loggedVisits(int user) throws Exception {
        // Counts the user's activity rows for company 1 and the task list page id.
        return queryInt("select count(*) from tsec_log_useractivity where log_user_id = ? and log_company_id = 1"
                + " and log_page_id = ?", new Integer(user), new Integer(ResourceList.PAGE_OBJ_MY_TASKLIST));
    }

    @Test
    public void homePageWarnsAndLogsTheVisit() throws Exception {
        // Counted before, since the count may already hold visits, so the test checks a rise of
        // exactly one.
        int before = loggedVisits(userId);
        String home = signIn("acme", "np_user", "np_pw");
        assertTrue(home, home.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertFalse(home.contains("my_home_form"));
        assertEquals(before + 1, loggedVisits(userId));

        // the warning does not stick to the session: a granted page opens
        String look = get("/utils/change_look.jsp");
        assertFalse(look.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertTrue(look.contains("Business Display Style"));

        // the seed admin's log flag is off
        signIn();
        // Admin is the seed user of company 1, looked up by name.
        int adminId = queryInt("select scu_user_id from tsec_scu_user where scu_company_id = 1 and scu_username = 'admin'");
        assertEquals(0, loggedVisits(adminId));
    }

    @Test
    public void helpPagesOpenWithoutTheirPrivilege() throws Exception {
        signIn("acme", "np_user", "np_pw");
        String help = get("/help/admin/admin_help.jsp");
        assertTrue(help, help.contains("The module is composed of 8 sub-components."));
        assertFalse(help.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
    }

    @Test
    public void siteMapListsOnlyWhatTheRoleMayOpen() throws Exception {
        signIn("acme", "np_user", "np_pw");
        String map = get("/site_map.jsp");
        assertTrue(map, map.contains("<a href=\"/utils/change_look.jsp\">Change Look</a>"));
        assertFalse(map.contains(">My Home</a>"));
        signIn();
        assertTrue(get("/site_map.jsp").contains("<a href=\"/my_home.jsp\">My Home</a>"));
    }

    @Test
    public void frameMenuHoldsOnlyWhatTheRoleMayOpen() throws Exception {
        signIn("acme", "np_user", "np_pw");
        String frame = get("/utils/ccdMain.jsp");
        String home = menu(frame, "Home");
        assertTrue(home, home.contains("'Change Look'"));
        assertTrue(home.contains("'Sign Out'"));
        assertFalse(home.contains("'My Home'"));
        String security = menu(frame, "Security");
        assertTrue(security, security.contains("'Roles'"));
        assertFalse(security.contains("'Users'"));
        // Content is granted as a tab, but none of its pages is, so it gets no button; Import is
        // not granted at all.
        assertFalse("tab granted, no page of it", frame.contains("new MenuButton('Content'"));
        assertFalse("tab not granted", frame.contains("new MenuButton('Import'"));
        String apps = menu(frame, message("GENERAL_INFO_TRIGO_APPS"));
        assertTrue(apps, apps.contains("'np_beta'"));
        assertFalse(apps.contains("'np_alpha'"));

        signIn();
        frame = get("/utils/ccdMain.jsp");
        assertTrue(menu(frame, "Home").contains("'My Home'"));
        assertTrue(menu(frame, "Security").contains("'Users'"));
        assertTrue(frame.contains("new MenuButton('Content'"));
        apps = menu(frame, message("GENERAL_INFO_TRIGO_APPS"));
        assertTrue(apps, apps.contains("'np_alpha'") && apps.contains("'np_beta'"));
        assertFalse("only scripts of the folder itself", apps.contains("np_gamma") || apps.contains("np_delta"));
    }

    /** The script of the menu bar's button of the given label, up to its adding to the bar. */
    private static String menu(String frame, String label) {
        // Cuts from the button's constructor to the first mb.add(menuButton) after it. The assert
        // fails the test when no button has the label; if no add call follows, indexOf gives -1
        // and substring throws.
        int start = frame.indexOf("new MenuButton('" + label + "'");
        assertTrue("no menu " + label, start >= 0);
        return frame.substring(start, frame.indexOf("mb.add(menuButton)", start));
    }
}
