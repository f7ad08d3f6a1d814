/*
 * Tests /my_home.jsp by signing in, requesting the page and checking both its HTML and the
 * prf_minimized column of tper_prf_preferences. The class setup runs once and gives each of two
 * users a page holding one module row, all with instance id MODULE. Every test then reads or
 * changes those same rows. The minimize test relies on both module rows starting at '0', and it
 * flips the user's row twice so it ends at '0' again.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The home page, /my_home.jsp: its message parameter, the user's own page with its modules
 * (rows of tper_prf_preferences) and the minimize toggle, and a page of another user refused.
 */
public class HomePageTest extends PageTestSupport {

    /**
     * Fixed page and module ids, shared by the rows of both users, so queries below also filter on
     * the user.
     */
    private static final Integer PAGE = new Integer(7001);
    private static final Integer OTHER_PAGE = new Integer(7002);
    private static final Integer MODULE = new Integer(7101);
    /**
     * Start of the module's frame markup; it is present while the module is expanded and absent
     * while it is minimized.
     */
    private static final String MODULE_FRAME = "<iframe src='/utils/change_look.jsp'";

    private static Integer userId;
    private static Integer otherId;

    @BeforeClass
    public static void addUsersWithPages() throws Exception {
        userId = new Integer(addUser("home_user", "home_pw", 0, adminRoleId()));
        otherId = new Integer(addUser("home_other", "other_pw", 0, adminRoleId()));
        addPage(userId, PAGE, "Sales desk");
        addPage(otherId, OTHER_PAGE, "Other desk");
    }

    /** A home page of the user holding one shown module (the Change Look page) of instance MODULE. */
    private static void addPage(Integer user, Integer page, String name) throws Exception {
        // Each page is two rows: a page row with instance -1, the page name and no module, and a
        // module row at position 1 with no page name, both starting unminimized.
        String insert = "insert into tper_prf_preferences (prf_company_id, prf_user_id, prf_page_id, prf_page_name,"
                + " prf_instance_id, prf_module_name, prf_position, prf_minimized) values (1, ?, ?, ?, ?, ?, ?, '0')";
        update(insert, user, page, name, new Integer(-1), null, new Integer(0));
        update(insert, user, page, null, MODULE, "PAGE_OBJ_CHANGE_LOOK", new Integer(1));
    }

    /**
     * Both users' module rows have instance MODULE, so the user id is what selects a single row.
     */
    private static String minimized(Integer user) throws Exception {
        return queryString("select prf_minimized from tper_prf_preferences where prf_user_id = ? and prf_instance_id = ?",
                user, MODULE);
    }

    @Test
    public void errorMsgIsShownWithoutMarkup() throws Exception {
        signIn();
        // The parameter is the URL-encoded text "Saved <script>alert(1)"; the asserts expect '<'
        // escaped to &lt; while '>' is left as it is.
        String home = get("/my_home.jsp?errorMsg=Saved%20%3Cscript%3Ealert(1)");
        assertTrue(home, home.contains("Saved &lt;script>alert(1)"));
        assertFalse(home.contains("Saved <script>"));
    }

    @Test
    public void minimizedTogglesTheUsersModule() throws Exception {
        String home = signIn("acme", "home_user", "home_pw");
        assertTrue(home, home.contains("<b>Sales desk</b>"));
        assertTrue(home.contains("<b>Change Look</b>"));
        assertTrue(home.contains(MODULE_FRAME));
        assertFalse(home.contains(message("GENERAL_INFO_NEW_USER_MSG")));

        // The posted value is the module's current state and the page stores the opposite: posting
        // "0" leads to "1" here, and posting "1" below leads back to "0".
        home = post("/my_home.jsp", "page_id", PAGE.toString(), "instance_id", MODULE.toString(), "minimized", "0");
        assertEquals("1", minimized(userId));
        assertTrue(home.contains("[+]"));
        assertFalse(home.contains(MODULE_FRAME));
        // Only the posting user's row changes, although the other user's row has the same instance
        // id.
        assertEquals("another user's module keeps its flag", "0", minimized(otherId));

        home = post("/my_home.jsp", "page_id", PAGE.toString(), "instance_id", MODULE.toString(), "minimized", "1");
        assertEquals("0", minimized(userId));
        assertTrue(home.contains("[-]"));
        assertTrue(home.contains(MODULE_FRAME));
    }

    @Test
    public void anotherUsersPageGoesToNoPrivilege() throws Exception {
        signIn("acme", "home_user", "home_pw");
        // Asks for the page of the other user while signed in as home_user.
        String answer = get("/my_home.jsp?page_id=" + OTHER_PAGE);
        assertTrue(answer, answer.contains("value='PAGE_OBJ_NO_PRIVILEGE'"));
        assertFalse(answer.contains("Other desk"));
    }
}
