/*
 * Integration tests for the alerts, approval-request, audit-log and event-report pages. A SQL
 * fixture is loaded once per JVM, then each test drives the running web application through the
 * PageTestSupport helpers: it signs in, gets or posts pages, and checks the HTML for fixed strings
 * and for the texts that message returns for given keys. Database rows persist across tests, so
 * each test creates rows with its own distinct names. Tests whose effects come from events count
 * the undelivered rows in the event queue through awaitDelivery before they check audit rows,
 * actionables or mail.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.h2.tools.RunScript;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.db.Database;

/**
 * Alerts, events, the audit log and approval requests on the data of alerts_fixture.sql: the
 * landing page, the subscriptions console and a subscription's details, a fired alert, the
 * approval of a request with the event it raises firing a subscribed alert (and the e-mail it
 * sends through a mail server on this machine), the audit log search, an event's details, the
 * events calendar and summary, the actionable preview script and the alerts module's counts.
 */
public class AlertsPagesTest extends PageTestSupport {

    /**
     * Path of the request page, shared by the request tests; get_by_id opens a request there and
     * later posts act on it.
     */
    private static final String REQUEST = "/alerts/request_detail.jsp";

    /**
     * Static, so a second run of the class in the same JVM does not execute the fixture script
     * again over the rows it already inserted.
     */
    private static boolean loaded;

    @BeforeClass
    public static void loadAlerts() throws Exception {
        // The flag is set only after the script has run without an exception, so a failed load is
        // retried on the next run.
        if (!loaded) {
            Connection con = Database.getConnection();
            try {
                // With auto-commit on, each statement of the script is committed on its own and is
                // visible to the connections the application uses.
                con.setAutoCommit(true);
                // The script is read as UTF-8 from the root of the test classpath.
                RunScript.execute(con, new InputStreamReader(
                        AlertsPagesTest.class.getResourceAsStream("/alerts_fixture.sql"), "UTF-8"));
            } finally {
                // Closing in finally returns the connection even when the script fails.
                con.close();
            }
            loaded = true;
        }
    }

    /**
     * Looks a user up by username within company 1 only.
     */
    private static int userId(String name) throws Exception {
        return queryInt("select scu_user_id from tsec_scu_user where scu_company_id = 1 and scu_username = ?", name);
    }

    /**
     * Looks an alert subscription up by its description, so descriptions used in these tests must
     * be unique.
     */
    private static int alertId(String description) throws Exception {
        return queryInt("select ald_id from tevt_ald_alert_description where ald_description = ?", description);
    }

    /** A new pending export request of bob for admin's approval; its id. */
    private static int newRequest(String text) throws Exception {
        // The status column is left out, so the request takes the table's default. Its id is found
        // back by text, which is why each caller passes a text no other request uses, e.g. "Export
        // of Sandals" or "Export of Boots".
        update("insert into tapp_req_request (req_company_id, req_type, req_requester_id, req_approver_id, req_request_txt,"
                + " req_request_date) values (1, 'SYNDICATION', ?, ?, ?, CURRENT_TIMESTAMP)",
                new Integer(userId("bob")), new Integer(userId("admin")), text);
        return queryInt("select req_id from tapp_req_request where req_request_txt = ?", text);
    }

    private static String status(int requestId) throws Exception {
        // Returns the request's status column, e.g. PENDING, APPROVED or CANCELED as asserted
        // below.
        return queryString("select req_status from tapp_req_request where req_id = ?", new Integer(requestId));
    }

    /** Waits, ten seconds at most, until the event processor has delivered every queued event. */
    private static void awaitDelivery() throws Exception {
        // Up to 100 polls spaced 100 ms apart give the ten-second bound. The loop stops as soon as
        // no undelivered row is left.
        for (int i = 0; i < 100 && queryInt("select count(*) from tevt_evq_event_queue where evq_delivered = false") > 0; i++) {
            Thread.sleep(100);
        }
        // Fails the test if events are still undelivered when the loop ends.
        assertEquals(0, queryInt("select count(*) from tevt_evq_event_queue where evq_delivered = false"));
    }

    /**
     * Counts the alert actionables recorded for one subscription. Tests compare against a count
     * taken earlier because other tests may fire the same subscription.
     */
    private static int fired(int alertId) throws Exception {
        return queryInt("select count(*) from tevt_act_actionables where act_type = 'TRIGO_EVENT_ALERT' and act_desc_sub_id = ?",
                new Integer(alertId));
    }

    /** Runs the secure trigger script nightly as admin, which enqueues its event. */
    private void runNightlyScript() throws Exception {
        // Signs in through the query string as admin of company acme and names the nightly trigger
        // script.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + "/utils/secure_invoker.jsp"
                + "?trigo_login=1&company_code=acme&user_name=admin&password=admin&script=nightly").openConnection();
        // Enabling output makes the connection send a POST carrying the XML body below.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml");
        OutputStream os = conn.getOutputStream();
        os.write("<run/>".getBytes("UTF-8"));
        os.close();
        // Reading the response code sends the request and waits for the reply.
        assertEquals(200, conn.getResponseCode());
        // Closing the response stream releases the connection.
        conn.getInputStream().close();
    }

    @Test
    public void landingPageDescribesTheAlertsPages() throws Exception {
        signIn();
        String page = get("/alerts/alerts_help.jsp");
        // The page is passed as the assertion message so a failure shows what was rendered; later
        // tests do the same with their first check.
        assertTrue(page, page.contains(message("PAGE_OBJ_SHOW_ALERT_SUBS.description")));
        assertTrue(page.contains(message("PAGE_OBJ_SUBSCRIBE_ALERTS.description")));
        assertTrue(page.contains(message("PAGE_OBJ_ALERTS_DISPLAY.description")));
    }

    @Test
    public void approvedRequestIsSavedAndItsEventFiresTheSubscribedAlert() throws Exception {
        int request = newRequest("Export of Sandals");
        int alert = alertId("Approvals to ops");
        // Taken before approval so the check below counts only this test's firings.
        int before = fired(alert);
        // Port 0 lets the mail server pick a free port when it starts; the real port is read back
        // after start.
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // The properties are set before the approval is posted and are cleared in finally, so
        // later tests do not inherit them.
        System.setProperty("smtp_address", "127.0.0.1");
        System.setProperty("smtp_port", String.valueOf(mail.getSmtp().getPort()));
        try {
            signIn();
            // Opening the request must come first: the approval post below carries no request id,
            // so it acts on the request this get opened.
            String shown = get(REQUEST + "?doit=get_by_id&request_id=" + request);
            // The approver is offered the approve action for the pending request.
            assertTrue(shown, shown.contains("Export of Sandals") && shown.contains("submit_doit(\"approve_request\")"));
            String page = post(REQUEST, "doit", "approve_request", "response_txt", "Go ahead");
            assertTrue(page, page.contains(message("ALERTS_INFO_REQUEST_STATUS_CHANGED")));
            assertEquals("APPROVED", status(request));
            assertEquals("Go ahead", queryString("select req_response_txt from tapp_req_request where req_id = ?", new Integer(request)));

            // Delivery is asynchronous, so the audit row, actionables and mail are only checked
            // once the queue is empty.
            awaitDelivery();
            assertEquals(1, queryInt("select count(*) from taud_alo_audit_log where alo_event_name = 'REQUEST_APPROVED'"
                    + " and alo_description = 'Go ahead'"));
            // One event yields two actionables here, as the assertion message states: one for the
            // subscriber and one for the subscription's user.
            assertEquals("the subscriber and the subscription's user", before + 2, fired(alert));
            // Of those two, exactly one belongs to bob, at level INF in group WORKFLOW, carrying
            // the response text.
            assertEquals(1, queryInt("select count(*) from tevt_act_actionables where act_desc_sub_id = ? and act_user_id = ?"
                    + " and act_level = 'INF' and act_event_group_name = 'WORKFLOW' and act_text = 'Go ahead'",
                    new Integer(alert), new Integer(userId("bob"))));
            MimeMessage[] received = mail.getReceivedMessages();
            String to = "";
            for (int i = 0; i < received.length; i++) {
                to += Arrays.asList(received[i].getAllRecipients()) + received[i].getSubject();
            }
            assertTrue(to, to.contains("ops@example.test]Alert: Approvals to ops"));
            assertTrue("the requester hears of the export", to.contains("bob@example.test]"));
        } finally {
            // Runs even when an assertion fails, so the system properties and the mail server
            // never outlive the test.
            System.clearProperty("smtp_port");
            System.clearProperty("smtp_address");
            mail.stop();
        }
    }

    @Test
    public void onlyTheApproverMayApproveAndTheRequesterCancels() throws Exception {
        int request = newRequest("Export of Boots");
        // Signs in as the requester, bob, rather than the request's approver.
        signIn("acme", "bob", "admin");
        String shown = get(REQUEST + "?doit=get_by_id&request_id=" + request);
        // The requester sees cancel but not approve.
        assertFalse("the requester is offered no approval", shown.contains("submit_doit(\"approve_request\")"));
        assertTrue(shown.contains("submit_doit(\"cancel_request\")"));
        // Approve and reject are both posted anyway, and each is refused for lack of privileges.
        String refused = post(REQUEST, "doit", "approve_request", "response_txt", "Mine");
        assertTrue(refused, refused.contains(message("ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES")));
        refused = post(REQUEST, "doit", "reject_request", "response_txt", "Mine");
        assertTrue(refused.contains(message("ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES")));
        // Neither refused post changed the request.
        assertEquals("PENDING", status(request));

        String cancelled = post(REQUEST, "doit", "cancel_request");
        assertTrue(cancelled, cancelled.contains(message("ALERTS_INFO_REQUEST_STATUS_CHANGED")));
        assertEquals("CANCELED", status(request));
        // Only the enqueued event is checked, not its delivery, so there is no wait here.
        assertEquals(1, queryInt("select count(*) from tevt_evq_event_queue where evq_type = 'REQUEST_CANCELLED'"
                + " and evq_user_id = ?", new Integer(userId("bob"))));
    }

    @Test
    public void approvedImportRequestRunsTheLoadItKept() throws Exception {
        signIn();
        // The sandbox script stores a CSV whose only line is "teal" and a load script. The load
        // script reads the first line of its input and writes "got " plus that line to
        // /loaded/colors.txt, so approval running the load leaves that document behind.
        post("/administration/adm_script_sandbox.jsp", "editor",
                "var m = ctx.getDocStoreMgr(); m.create('/feed_files/held/colors.csv', false).setContent('teal');"
                + " m.create('/uploads/held.js', false).setContent(\"ctx.getDocStoreMgr().create('/loaded/colors.txt', false)"
                + ".setContent('got ' + this['in'].readLine());\");");
        update("insert into tsch_job_job (job_company_id, job_user_id, job_executable, job_description)"
                + " values (1, 1, 'AGGREGATION', 'Held colors')");
        // Takes the job just inserted as the highest id.
        int job = queryInt("select max(job_id) from tsch_job_job");
        // The feed links the job to the load script's path.
        update("insert into tfed_fed_feed (fed_company_id, fed_type, fed_name, fed_job_id, fed_script_path)"
                + " values (1, 'CSV', 'Held colors', ?, '/uploads/held.js')", new Integer(job));
        // The request names the job and the held CSV as its input; no status is given.
        update("insert into tapp_req_request (req_company_id, req_type, req_requester_id, req_approver_id, req_request_txt,"
                + " req_job_id, req_doc_store_path) values (1, 'AGGREGATION', ?, ?, 'Load of colors', ?, '/feed_files/held/colors.csv')",
                new Integer(userId("bob")), new Integer(userId("admin")), new Integer(job));
        int request = queryInt("select req_id from tapp_req_request where req_request_txt = 'Load of colors'");

        get(REQUEST + "?doit=get_by_id&request_id=" + request);
        String page = post(REQUEST, "doit", "approve_request", "response_txt", "Load it");
        assertTrue(page, page.contains(message("ALERTS_INFO_REQUEST_STATUS_CHANGED")));
        assertEquals("APPROVED", status(request));
        // The document exists only if approval ran the load script on the held file.
        assertTrue(queryInt("select doc_id from tdoc_doc_document where doc_path = '/loaded/colors.txt'") > 0);
    }

    @Test
    public void unknownRequestGivesTheRetrievalError() throws Exception {
        signIn();
        // An id with no request behind it gives the retrieval error page.
        String page = get(REQUEST + "?doit=get_by_id&request_id=99999");
        assertTrue(page, page.contains(message("ALERT_ERROR_FAILED_TO_RETRIEVE_INFORMATION")));
    }

    @Test
    public void disabledSubscriptionDoesNotFireUntilEnabled() throws Exception {
        signIn();
        // Stores the nightly trigger script that the secure invoker runs.
        post("/administration/adm_script_sandbox.jsp", "editor",
                "ctx.getDocStoreMgr().create('scripts/secure_triggers/nightly', false).setContent(\"out.println('ran');\");");
        // The fixture's "Nightly script" subscription starts out disabled, so the first run must
        // not fire it.
        int alert = alertId("Nightly script");
        runNightlyScript();
        awaitDelivery();
        // The trigger was audited even though the disabled subscription stayed silent.
        assertTrue(queryInt("select count(*) from taud_alo_audit_log where alo_event_name = 'TRIGGER_SCRIPT_INVOKED'") > 0);
        assertEquals(0, fired(alert));

        // After enabling, the page shows the subscription's condition on the script name.
        String page = post("/alerts/alert_sub_detail.jsp", "doit", "enable_alert", "alert_desc_id", String.valueOf(alert));
        assertTrue(page, page.contains(message("ALERTS_INFO_SUBSCRIPTION_ENABLED")));
        assertTrue("its condition", page.contains("script_name is scripts/secure_triggers/nightly"));
        runNightlyScript();
        awaitDelivery();
        // One run after enabling gives exactly one firing.
        assertEquals(1, fired(alert));

        // Disabling is checked in the database as ald_enabled = 'N'.
        page = post("/alerts/alert_sub_detail.jsp", "doit", "disable_alert", "alert_desc_id", String.valueOf(alert));
        assertTrue(page.contains(message("ALERTS_INFO_ALERT_SUBSCRIPTION_DISABLED")));
        assertEquals("N", queryString("select ald_enabled from tevt_ald_alert_description where ald_id = ?", new Integer(alert)));
    }

    @Test
    public void subscriptionDetailShowsEventDistributionsAndUsers() throws Exception {
        signIn();
        // The fixture subscription's page names its event, its distribution Ops and its user Bob
        // Baker.
        String page = get("/alerts/alert_sub_detail.jsp?alert_desc_id=" + alertId("Approvals to ops"));
        assertTrue(page, page.contains("Approvals to ops"));
        assertTrue(page.contains(message("EVENT_INFO_REQUEST_APPROVED")));
        assertTrue(page.contains(">Ops</a>"));
        assertTrue(page.contains(">Bob Baker</a>"));
        assertTrue(page.contains(message("ALERTS_IMAGE_ALERT_INFO_NEW_ICON")));
    }

    @Test
    public void consoleListsSubscriptionsByGroupWithCountsAndDeletes() throws Exception {
        // A subscription of this test's own on ROLE_DELETED, with one subscription row and one
        // WAR-level actionable, so its deletion can be checked without touching fixture rows.
        update("insert into tevt_ald_alert_description (ald_company_id, ald_user_id, ald_event_name, ald_description)"
                + " values (1, ?, 'ROLE_DELETED', 'Roles going')", new Integer(userId("admin")));
        int alert = alertId("Roles going");
        update("insert into tevt_ads_alert_subscription (ads_ald_id, ads_company_id) values (?, 1)", new Integer(alert));
        update("insert into tevt_act_actionables (act_company_id, act_user_id, act_type, act_desc_sub_id, act_event_group_name,"
                + " act_event_name, act_level, act_text, act_time_stamp) values (1, ?, 'TRIGO_EVENT_ALERT', ?, 'UTIL',"
                + " 'ROLE_DELETED', 'WAR', 'Role Buyers deleted', CURRENT_TIMESTAMP)", new Integer(userId("admin")), new Integer(alert));
        signIn();
        String page = get("/alerts/show_subscribed_alerts.jsp");
        // The console lists groups in order: the UTIL heading comes after WORKFLOW, the new
        // subscription after the UTIL heading, and the fixture's WORKFLOW subscription before it.
        int util = page.indexOf(message("EVENT_GROUP_INFO_UTIL"));
        assertTrue(page, util > page.indexOf(message("EVENT_GROUP_INFO_WORKFLOW")));
        assertTrue(page.indexOf("Roles going") > util && page.indexOf("Approvals to ops") < util);
        assertTrue(page.contains("show_alert(" + alert + "); return false'>"));
        // The WAR-level actionable is shown with the warning icon.
        assertTrue(page.contains("alert_warning_icon.gif"));

        // A disabled subscription is then offered enable_alert.
        page = post("/alerts/show_subscribed_alerts.jsp", "doit", "disable_alert", "alert_id", String.valueOf(alert));
        assertTrue(page.contains(message("ALERTS_INFO_ALERT_SUBSCRIPTION_DISABLED_SUCCESSFULLY")));
        assertTrue(page.contains("enable_alert(" + alert + ")"));
        // Deleting removes the subscription's actionables and subscription rows along with it.
        page = post("/alerts/show_subscribed_alerts.jsp", "doit", "delete_alert", "alert_id", String.valueOf(alert));
        assertTrue(page, page.contains(message("ALERTS_INFO_ALERT_SUBSCRIPTION_DELETED_SUCCESSFULLY")));
        assertFalse(page.contains("Roles going"));
        assertEquals(0, fired(alert));
        assertEquals(0, queryInt("select count(*) from tevt_ads_alert_subscription where ads_ald_id = ?", new Integer(alert)));

        // A second delete of the same id reports the deletion error.
        page = post("/alerts/show_subscribed_alerts.jsp", "doit", "delete_alert", "alert_id", String.valueOf(alert));
        assertTrue(page.contains(message("ALERT_ERROR_DELETING_ALERT_SUBSCRIPTION")));
    }

    @Test
    public void alertDetailShowsTheFiredAlert() throws Exception {
        // Angle brackets in the text let the page's HTML escaping be checked below.
        update("insert into tevt_act_actionables (act_company_id, act_user_id, act_type, act_desc_sub_id, act_event_group_name,"
                + " act_event_name, act_level, act_text, act_time_stamp) values (1, ?, 'TRIGO_EVENT_ALERT', ?, 'WORKFLOW',"
                + " 'REQUEST_APPROVED', 'INF', 'Sandals <approved>', CURRENT_TIMESTAMP)",
                new Integer(userId("admin")), new Integer(alertId("Approvals to ops")));
        int id = queryInt("select act_id from tevt_act_actionables where act_text = 'Sandals <approved>'");
        signIn();
        String page = get("/alerts/alert_detail.jsp?alert_id=" + id);
        assertTrue(page, page.contains("Approvals to ops"));
        assertTrue(page.contains(message("EVENT_GROUP_INFO_WORKFLOW")));
        assertTrue(page.contains("Sandals &lt;approved&gt;"));
        // The fired alert carries no further items, so the none-available text appears.
        assertTrue(page.contains(message("ALERTS_INFO_NONE_AVAILABLE")));

        // An id with no actionable gives the retrieval error.
        page = get("/alerts/alert_detail.jsp?alert_id=99999");
        assertTrue(page.contains(message("ALERT_ERROR_RETRIEVING_ALERT")));
    }

    /**
     * Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss, as every caller passes.
     */
    private static void logEvent(String user, String event, String text, String time) throws Exception {
        update("insert into taud_alo_audit_log (alo_company_id, alo_user_id, alo_event_name, alo_description, alo_timestamp)"
                + " values (1, ?, ?, ?, ?)", new Integer(userId(user)), event, text, java.sql.Timestamp.valueOf(time));
    }

    @Test
    public void auditSearchFindsTheUsersEventsBetweenTheDates() throws Exception {
        // Bob logs events on 10 March and 2 April, admin on 11 March. A search for bob from 03/01
        // to 03/31 must return only the first.
        logEvent("bob", "ROLE_ADDED", "Role Packers added", "2019-03-10 10:00:00");
        logEvent("admin", "ROLE_MODIFIED", "Role Packers renamed", "2019-03-11 10:00:00");
        logEvent("bob", "ROLE_DELETED", "Role Packers deleted", "2019-04-02 10:00:00");
        signIn();
        String page = post("/alerts/aud_search.jsp", "doit", "srch_audit_log", "srch_userid", String.valueOf(userId("bob")),
                "srch_from_date", "03/01/2019", "srch_to_date", "03/31/2019");
        assertTrue(page, page.contains("Role Packers added"));
        assertTrue(page.contains(message("EVENT_INFO_ROLE_ADDED")) && page.contains(">Bob Baker</a>"));
        assertFalse(page.contains("Role Packers renamed") || page.contains("Role Packers deleted"));

        // User -1 is posted here, and the April range then finds bob's April event but not his
        // March one.
        page = post("/alerts/aud_search.jsp", "doit", "srch_audit_log", "srch_userid", "-1",
                "srch_from_date", "04/01/2019", "srch_to_date", "04/30/2019");
        assertTrue(page.contains("Role Packers deleted") && !page.contains("Role Packers added"));

        // Month 31 makes the from date invalid, so the error shows and no results section is
        // rendered.
        page = post("/alerts/aud_search.jsp", "doit", "srch_audit_log", "srch_from_date", "31/31/2019");
        assertTrue(page, page.contains("'date from' is not valid"));
        assertFalse(page.contains(message("SYNDICATION_INFO_SEARCH_RESULTS")));
    }

    @Test
    public void auditSearchTakesInTheWholeToDay() throws Exception {
        // The event is at 15:00 on 5 June. A search from 06/05 to 06/05 finds it only if the to
        // date covers the whole day and not just its midnight.
        logEvent("admin", "ROLE_ADDED", "Role Cutters added", "2019-06-05 15:00:00");
        signIn();
        String page = post("/alerts/aud_search.jsp", "doit", "srch_audit_log", "srch_userid", "-1",
                "srch_from_date", "06/05/2019", "srch_to_date", "06/05/2019");
        assertTrue(page, page.contains("Role Cutters added"));

        // Timestamp.toString gives the form logEvent parses. A search posted with no dates still
        // finds an event stamped now.
        logEvent("admin", "ROLE_ADDED", "Role Cutters added today", new java.sql.Timestamp(System.currentTimeMillis()).toString());
        page = post("/alerts/aud_search.jsp", "doit", "srch_audit_log", "srch_userid", "-1");
        assertTrue(page, page.contains("Role Cutters added today"));
    }

    @Test
    public void eventDetailsShowOneAuditLogRow() throws Exception {
        // Angle brackets in the description check that the details page escapes them.
        logEvent("admin", "DATA_SOURCE_ADDED", "Source <Partner> added", "2019-05-01 09:30:00");
        int id = queryInt("select alo_id from taud_alo_audit_log where alo_description = 'Source <Partner> added'");
        signIn();
        String page = get("/ccd_report/event_details.jsp?alo_id=" + id);
        assertTrue(page, page.contains(message("EVENT_INFO_DATA_SOURCE_ADDED")));
        assertTrue(page.contains("Source &lt;Partner&gt; added"));
        // An id with no audit row gives the no-entry text.
        assertTrue(get("/ccd_report/event_details.jsp?alo_id=99999").contains(message("REPORT_INFO_NO_ENTRY_IN_AUDIT_LOGS")));
    }

    @Test
    public void supplierHistoryShowsTheMonthsEventsAsCalendarAndSummary() throws Exception {
        // February 2018 gets map changes on the 14th and 20th and a role addition on the 20th.
        logEvent("admin", "CATEGORY_TREE_MAP_MODIFIED", "Map Styles changed", "2018-02-14 08:00:00");
        logEvent("admin", "CATEGORY_TREE_MAP_MODIFIED", "Map Seasons changed", "2018-02-20 08:00:00");
        logEvent("admin", "ROLE_ADDED", "Role Clerks added", "2018-02-20 09:00:00");
        int first = queryInt("select alo_id from taud_alo_audit_log where alo_description = 'Map Styles changed'");
        signIn();
        String form = get("/ccd_report/supplier_history.jsp");
        assertTrue(form, form.contains("name=pm_events value=CATEGORY_TREE_MAP_MODIFIED>"));

        // Month 1 with year 2018 shows February, as the 14th's cell below proves. doit 1 gives the
        // calendar, and only the chosen map events are shown.
        String page = post("/ccd_report/supplier_history.jsp", "doit", "1", "month", "1", "year", "2018",
                "pm_events", "CATEGORY_TREE_MAP_MODIFIED");
        // The 14th's cell links its event to the details of the first logged row.
        assertTrue(page, page.contains("<b>14</b><br><a href='' onclick='openEvtDetails(" + first + "); return false'>"
                + message("EVENT_INFO_CATEGORY_TREE_MAP_MODIFIED")));
        assertTrue(page.contains("name=pm_events value=CATEGORY_TREE_MAP_MODIFIED checked>"));
        assertFalse("unchosen events stay out", page.contains(">" + message("EVENT_INFO_ROLE_ADDED") + "</a>"));

        // doit 3 gives the summary counts. Choosing both event kinds yields 2 map changes, 1 role
        // addition and a total of 3.
        page = post("/ccd_report/supplier_history.jsp", "doit", "3", "month", "1", "year", "2018",
                "pm_events", "CATEGORY_TREE_MAP_MODIFIED", "utl_events", "ROLE_ADDED");
        assertTrue(page, page.contains(message("EVENT_INFO_CATEGORY_TREE_MAP_MODIFIED") + "</td><td>2</td>"));
        assertTrue(page.contains(message("EVENT_INFO_ROLE_ADDED") + "</td><td>1</td>"));
        assertTrue(page.contains("<b>3</b></td>"));
    }

    @Test
    public void actionablePreviewRunsTheRendererOnTheMessage() throws Exception {
        signIn();
        // The renderer prints the actionable's topic, its comment and the message content, so its
        // output proves which values the preview passed in.
        post("/administration/adm_script_sandbox.jsp", "editor",
                "ctx.getDocStoreMgr().create('scripts/triggers/uccNetActionableRenderer', false).setContent("
                + "\"out.println('[' + actionableTopic + '] ' + comment + ': ' + message.getContent());\");");
        // The actionable comes from the fixture.
        int id = queryInt("select act_id from tevt_act_actionables where act_text = 'Confirm order 7'");
        String page = get("/alerts/actionable_entry_preview.jsp?actionable_id=" + id);
        assertTrue(page, page.contains("[ORDER_RECEIVED] Confirm order 7: Order 7: 12 pairs of Trail Runner"));

        // A user in a freshly added role gets a preview without the actionable's content.
        addUser("ap_user", "pw", 0, addRole("ap_role"));
        signIn("acme", "ap_user", "pw");
        assertFalse(get("/alerts/actionable_entry_preview.jsp?actionable_id=" + id).contains("Confirm order 7"));
    }

    @Test
    public void alertsServerCountsPerQueueAndGroup() throws Exception {
        signIn();
        // This page's HTML sits inside a script string with "</" written as "<\/", hence the
        // escaped backslash in these Java literals.
        String page = get("/utils/alertsServer.jsp");
        assertTrue(page, page.contains("<b>Inbound<\\/b>"));
        int inbound = page.indexOf("<b>Inbound<\\/b>");
        int other = page.indexOf(message("ALERTS_INFO_OTHER_ALERTS"));
        int imp = page.indexOf("<b>" + message("EVENT_GROUP_INFO_IMPORT") + "<\\/b>");
        // The Import group's heading lies between the Inbound heading and the other-alerts text.
        assertTrue(inbound < imp && imp < other);
        // Between the Import heading and the other-alerts text there is a centred cell holding 1.
        assertTrue("one actionable of the queue", page.substring(imp, other).contains("align=center>1<\\/td>"));
    }
}
