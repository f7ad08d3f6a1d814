/*
 * Signs in fresh users through the pages and checks the login history page and the logout method
 * stored for the user's newest session row. Signing out is expected to store U; a session left
 * idle past a one-second limit is expected to store T. After each ending, the test signs in as
 * admin to read the history.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jetty.server.session.SessionHandler;
import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The login history: each sign-in is recorded with this program's service, and its end: signing
 * out and a session that timed out.
 */
public class LoginHistoryTest extends PageTestSupport {

    /**
     * Ordered by session id descending so the user's newest session comes first.
     */
    private static String lastLogout(int userId) throws Exception {
        return queryString("select lot_logout_method from tsec_lot_login_times where lot_user_id = ?"
                + " order by lot_session_id desc", new Integer(userId));
    }

    @Test
    public void signInAndSignOutAreListed() throws Exception {
        int userId = addUser("lh_user", "lh_pw", 0, adminRoleId());
        signIn("acme", "lh_user", "lh_pw");
        String history = get("/administration/login_history_view.jsp");
        assertTrue(history, history.contains(message("ACTIVITYLOG_INFO_STILL_LOGGED_IN")));
        assertTrue(history.contains("appsvr_ccd"));

        get("/utils/sign_out.jsp");
        assertEquals("U", lastLogout(userId));
        signIn();
        history = get("/administration/login_history_view.jsp");
        assertTrue(history, history.contains(message("ACTIVITYLOG_INFO_MANUAL_USER_LOGOUT")));
    }

    @Test
    public void aSessionThatTimesOutEndsItsSignIn() throws Exception {
        int userId = addUser("lh_idle", "lh_pw", 0, adminRoleId());
        SessionHandler sessions = server.getChildHandlerByClass(SessionHandler.class);
        int interval = sessions.getMaxInactiveInterval();
        // The limit is lowered to one second before the sign-in; sleeping 2.5 seconds lets it run
        // out before the next request.
        sessions.setMaxInactiveInterval(1);
        try {
            signIn("acme", "lh_idle", "lh_pw");
            Thread.sleep(2500);
            get("/my_home.jsp");
        } finally {
            // Restored in finally, even if a step fails, so later requests run with the earlier
            // limit.
            sessions.setMaxInactiveInterval(interval);
        }
        assertEquals("T", lastLogout(userId));
        signIn();
        String history = get("/administration/login_history_view.jsp");
        assertTrue(history, history.contains(message("ACTIVITYLOG_INFO_SESSION_TIMEOUT")));
    }
}
