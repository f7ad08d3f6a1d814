/*
 * Exercises the user settings page and the activity log page, checking the returned pages and the
 * rows in tper_ust_user_setting and tsec_scu_user. The settings page edits another user when
 * user_id is given and the signed-in user's own settings when it is not. Each activity log action
 * is chosen by which parameter is sent: update, delete, notify, update_emails or EmailUser. The
 * mail test starts a local GreenMail SMTP server, points the smtp_address and smtp_port system
 * properties at it while the message is sent, and clears them afterwards.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.ibm.ccd.common.enums.gen.TimezoneEnum;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import ccd.support.PageTestSupport;

/**
 * A user's settings, seen and changed by the user or an administrator, and the activity log:
 * its flags, the pages a user visited and their summary, deleting a log, the notification
 * e-mails and a message e-mailed to every user through a mail server on this machine.
 */
public class UserSettingsAndActivityTest extends PageTestSupport {

    private static final String SETTINGS = "/administration/user_settings.jsp";
    private static final String ACTIVITY = "/administration/activitylog_main.jsp";

    /**
     * Reads one setting of a user by its name in ust_name.
     */
    private static String setting(int userId, String name) throws Exception {
        return queryString("select ust_value from tper_ust_user_setting where ust_user_id = ? and ust_name = ?",
                new Integer(userId), name);
    }

    @Test
    public void settingsAreChangedForOneselfAndByAnAdministrator() throws Exception {
        int id = addUser("us_user", "pw", 0, adminRoleId());
        signIn();
        // A user without settings: the form chooses the zone shown for none, and its date
        // fields as shown (a format of one's own, empty: the default) are taken.
        String form = get(SETTINGS + "?doit=edit&user_id=" + id);
        assertTrue(form, form.contains("<option value=\"" + TimezoneEnum.getEnumFromDbName("").db + "\" selected"));
        assertTrue(form.contains("value=\"user_specific_checked\" checked>"));
        // The form posted as shown: the user-specific date choices with empty formats must still
        // be saved.
        String asShown = post(SETTINGS, "doit", "submit_edit", "user_id", String.valueOf(id),
                "dateoutput_choice", "user_specific_checked", "output_user_specific_format", "",
                "dateinput_choice", "user_specific_checked", "input_user_specific_format", "");
        assertTrue(asShown, asShown.contains(message("GENERAL_INFO_CHANGES_SAVED")));
        String page = post(SETTINGS, "doit", "submit_edit", "user_id", String.valueOf(id), "locale", "fr_FR",
                "timezone", "GMT+05:00", "scripts_console", "50", "start_page_url", "/my_home.jsp",
                "dateoutput_choice", "default_checked", "dateinput_choice", "default_checked");
        assertTrue(page, page.contains(message("GENERAL_INFO_CHANGES_SAVED")));
        assertEquals("GMT+05:00", setting(id, "TIMEZONE"));
        // The console size is found by ust_instance rather than by ust_name.
        assertEquals("50", queryString("select ust_value from tper_ust_user_setting where ust_user_id = ?"
                + " and ust_instance = 'scripts_console'", new Integer(id)));
        page = get(SETTINGS + "?doit=view&user_id=" + id);
        assertTrue(page, page.contains("(GMT+05:00)") && page.contains("/my_home.jsp"));

        // Signed in as the user, the page without user_id opens their own settings and selects the
        // zone the admin saved.
        signIn("acme", "us_user", "pw");
        page = get(SETTINGS);
        assertTrue(page, page.contains("<option value=\"GMT+05:00\" selected"));
        // Without user_id the change is stored for the signed-in user's id.
        post(SETTINGS, "doit", "submit_edit", "timezone", "GMT-03:00", "dateoutput_choice", "default_checked",
                "dateinput_choice", "default_checked");
        assertEquals("GMT-03:00", setting(id, "TIMEZONE"));
    }

    @Test
    public void everySettingIsOnTheFormAndKeptUntilTheNextSignIn() throws Exception {
        int id = addUser("us_start", "pw", 0, adminRoleId());
        signIn("acme", "us_start", "pw");
        String form = get(SETTINGS);
        assertTrue(form, form.contains("<select name='start_page_url'>") && form.contains("name='hide_left_nav_pane'")
                && form.contains("name='show_lock_icon_on_consoles'") && !form.contains("submitTableBeanForm"));
        // Saves the three display flags and ACTIVITY as the start page, then signs out and back
        // in.
        post(SETTINGS, "doit", "submit_edit", "spec_display_type", "true", "show_lock_icon_on_consoles", "true",
                "hide_left_nav_pane", "true", "start_page_url", ACTIVITY, "dateoutput_choice", "default_checked",
                "dateinput_choice", "default_checked");
        get("/utils/sign_out.jsp");
        signIn("acme", "us_start", "pw");
        // After the new sign-in the frame page loads the chosen start page in its right frame.
        assertTrue(get("/ccd_content/ccd_enterprise.jsp").contains("name=\"rightframe\" src='" + ACTIVITY + "'"));
        // The three flags are joined with "|" so one comparison checks all of them.
        assertEquals("true|true|true", setting(id, "SPEC_DISPLAY_TYPE") + "|" + setting(id, "SHOW_LOCK_ICON_ON_CONSOLES")
                + "|" + setting(id, "HIDE_LEFT_NAV_PANE"));
    }

    @Test
    public void visitedPagesAreLoggedSummedAndDeleted() throws Exception {
        int id = addUser("al_user", "pw", 0, adminRoleId());
        signIn();
        // update with the user's id in cb turns that user's activity logging on, flag 1.
        post(ACTIVITY, "update", "1", "cb", String.valueOf(id));
        assertEquals(1, queryInt("select scu_log_flag from tsec_scu_user where scu_user_id = ?", new Integer(id)));

        // As al_user the settings page is visited twice, which the summary later counts as 2.
        signIn("acme", "al_user", "pw");
        get(SETTINGS);
        get(SETTINGS);
        // The log is read as the admin, so the session switches back.
        signIn();
        String log = get("/administration/activitylog_view.jsp?user_id=" + id);
        assertTrue(log, log.contains("My Settings (/administration/user_settings.jsp)"));
        String summary = get("/administration/activitylog_view.jsp?summary=1&user_id=" + id);
        assertTrue(summary, summary.contains("My Settings (/administration/user_settings.jsp)</td><td>2</td>"));

        // The delete removes every activity row of the user checked in del_cb.
        post(ACTIVITY, "delete", "1", "del_cb", String.valueOf(id), "cb", String.valueOf(id));
        assertEquals(0, queryInt("select count(*) from tsec_log_useractivity where log_user_id = ?", new Integer(id)));
    }

    @Test
    public void notificationsAndAMessageToAllUsersAreSent() throws Exception {
        int id = addUser("nt_user", "pw", 0, adminRoleId());
        update("update tsec_scu_user set scu_email = 'nt@example.com' where scu_user_id = ?", new Integer(id));
        signIn();
        post(ACTIVITY, "notify", "1", "nfy_cb", String.valueOf(id));
        // notify moves the user's flag to 3, as read back from the user row.
        assertEquals(3, queryInt("select scu_log_flag from tsec_scu_user where scu_user_id = ?", new Integer(id)));
        // The address field name carries the user's id, for example notify_email_57, and
        // upd_nfy_cb chooses whose field is saved.
        post(ACTIVITY, "update_emails", "1", "upd_nfy_cb", String.valueOf(id), "notify_email_" + id, "boss@example.com");
        assertEquals("boss@example.com", queryString("select scu_notify_email from tsec_scu_user where scu_user_id = ?",
                new Integer(id)));

        // Port 0 lets the server take a free port, read back after start for smtp_port.
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // Set before the post so the page sends through the local server.
        System.setProperty("smtp_address", "127.0.0.1");
        System.setProperty("smtp_port", String.valueOf(mail.getSmtp().getPort()));
        try {
            String page = post(ACTIVITY, "EmailUser", "All", "subject", "Maintenance", "message", "Down at noon");
            assertTrue(page, page.contains(message("ACTIVITYLOG_INFO_EMAIL_SENT_SUCCESSFULLY")));
            MimeMessage[] received = mail.getReceivedMessages();
            assertTrue(received.length > 0);
            assertEquals("Maintenance", received[0].getSubject());
            // The address set directly on the user row must be among the recipients of the first
            // message.
            assertTrue(Arrays.asList(received[0].getAllRecipients()).toString().contains("nt@example.com"));
        } finally {
            // Cleared and stopped even when an assertion fails, so later tests do not send to a
            // stopped server.
            System.clearProperty("smtp_port");
            System.clearProperty("smtp_address");
            mail.stop();
        }
    }
}
