package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

import com.ibm.ccd.common.db.Database;

import ccd.support.PageTestSupport;

/**
 * Sign-in through the login form: the seed admin reaches the home page, the root page's form signs
 * in to the main window, and refused sign-ins bring back the login form with the reason and leave
 * the session signed out. A sign-in is
 * recorded, and the record is in the database file once the server has stopped, which no
 * background look still running opens again.
 */
public class SignInTest extends PageTestSupport {

    private static final String LOGIN_FORM = "name=\"login_form\"";

    @Test
    public void seedAdminSignsInToTheHomePage() throws Exception {
        String home = signIn("acme", "admin", "admin");
        assertTrue(home, home.contains(message("GENERAL_INFO_NEW_USER_MSG")));
        assertFalse(home.contains(LOGIN_FORM));

        // the session stays signed in
        String again = get("/my_home.jsp");
        assertTrue(again.contains(message("GENERAL_INFO_NEW_USER_MSG")));
    }

    @Test
    public void refusedSignInsEndTheSessionsSignIn() throws Exception {
        String[][] refusals = {
            // company, user, password, reason shown
            { "acme", "admin", "Admin", "Wrong password" },
            { "acme", "nobody", "admin", "Unknown user" },
            { "acme", "", "admin", "Enter the company code, user name and password" },
            { "nowhere", "admin", "admin", "Unknown company code" },
        };
        for (int i = 0; i < refusals.length; i++) {
            String[] r = refusals[i];
            signIn(); // a refused sign-in also ends an earlier good one
            String answer = signIn(r[0], r[1], r[2]);
            assertTrue(r[3] + ": " + answer, answer.contains(LOGIN_FORM));
            assertTrue(r[3], answer.contains(r[3]));

            String next = get("/my_home.jsp");
            assertTrue(r[3], next.contains(LOGIN_FORM));
            assertFalse("the reason is shown once: " + r[3], next.contains(r[3]));
            assertFalse(r[3], next.contains(message("GENERAL_INFO_NEW_USER_MSG")));
        }
    }

    @Test
    public void theRootPagesLoginFormSignsInToTheMainWindow() throws Exception {
        String form = get("/utils/ccdMain.jsp");
        assertTrue(form, form.contains("action=\"/utils/ccdMain.jsp\""));
        // shown outside the root page's frame (the sign-out page's link), it goes to the root page
        assertTrue(form.contains("top.location.replace('/')"));
    }

    @Test
    public void sessionsThatLoadTheCustomToolsMenuHandBackTheirConnections() throws Exception {
        // more sessions than the pool has connections (each test instance keeps its own cookies);
        // the menu's page ends without DBContext.cleanUp
        for (int i = 0; i < 40; i++) {
            SignInTest browser = new SignInTest();
            browser.signIn();
            browser.get("/js/uicomponents/modules/CustomPagesModule_dyn.jsp");
            assertEquals(200, browser.lastStatus());
        }
    }

    @Test
    public void refusedSignInOnAnotherPageRetriesThere() throws Exception {
        String answer = post("/utils/ccdMain.jsp", "trigo_login", "1", "company_code", "acme",
                "user_name", "admin", "password", "wrong");
        assertTrue(answer, answer.contains("action=\"/utils/ccdMain.jsp\""));

        String frame = post("/utils/ccdMain.jsp", "trigo_login", "1", "company_code", "acme",
                "user_name", "admin", "password", "admin");
        assertTrue(frame.contains("new MenuButton('Home'"));
    }

    @Test
    public void theSignInsRecordIsInTheDatabaseFileOnceTheServerStops() throws Exception {
        signIn();
        int signIns = queryInt("select count(*) from tsec_lot_login_times");
        server.stop(); // as the launcher's shutdown hook stops it
        try {
            // a copy of the file, as the next start or RunScript finds it (not the instance open here)
            File copy = new File(Files.createTempDirectory("ccd-stopped").toFile(), "ccd.mv.db");
            Files.copy(new File(System.getProperty("top_dir"), "data/db/ccd.mv.db").toPath(), copy.toPath());
            Connection con = DriverManager.getConnection("jdbc:h2:file:" + copy.getParent() + "/ccd", "sa", "");
            try {
                ResultSet rs = con.createStatement().executeQuery("select count(*) from tsec_lot_login_times");
                rs.next();
                assertEquals(signIns, rs.getInt(1));
            } finally {
                con.close();
            }
            // a background service's look still running gets no connection: it would open the
            // database again, on a thread that the end of the program interrupts
            try {
                Database.getConnection().close();
                fail("the database opened again after the server stopped");
            } catch (SQLException expected) {
                // refused
            }
        } finally {
            startServer();
        }
    }
}
