/*
 * Exercises the reports landing page and the report console. Reports are built by creating a
 * staging area through its page and inserting a report row linked to that area's distribution. A
 * run starts with the console's GO action, which only schedules a job. waitForRun then polls the
 * schedule completion table until the job has a completion row, and the tests read its status
 * letter and return value. One test also reads the written document through an AustinContext
 * running as the admin user.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.scheduler.common.JobStatus;

/**
 * The reports landing page and the report console: a report listed with its script and
 * distribution, run now through the scheduler (its script's output sent to the distribution),
 * a report whose script is missing failing its run, a stopped run ending its script, and a report
 * deleted.
 */
public class ReportPagesTest extends PageTestSupport {

    private static final String CONSOLE = "/ccd_report/report_console.jsp";

    /**
     * Makes the staging area and the report script through their pages and adds the report of
     * that script sending to the area; returns the report's id.
     */
    private int newReport(String name, String script, String area) throws Exception {
        // Creating the staging area also creates the distribution, named after the area, that the
        // insert below looks up.
        post("/ccd_connectivity/staging_area_create.jsp", "sel_Staging area name", area, "sequence", "2");
        // rep_type holds the script name. If no distribution has the area's name, the select
        // yields nothing and no report row is inserted.
        update("insert into trep_rep_report (rep_company_id, rep_name, rep_type, rep_distribution_id)"
                + " select 1, ?, ?, dis_id from tdis_dis_distribution where dis_company_id = 1 and dis_name = ?", name, script, area);
        return queryInt("select rep_id from trep_rep_report where rep_name = ?", name);
    }

    /** Waits up to 20 seconds for the first completed run of the report's job; returns its index. */
    private static int waitForRun(int reportId) throws Exception {
        // 200 polls with 100 ms sleeps make the 20 second limit.
        for (int i = 0; i < 200; i++) {
            int index = queryInt("select c.scc_index from tsch_scc_schedule_completion c join trep_rep_report r"
                    + " on r.rep_job_id = c.scc_job_id where r.rep_id = ?", new Integer(reportId));
            // A completion row exists only once the job linked through rep_job_id has finished, so
            // an index of 0 or more means done.
            if (index >= 0) {
                return index;
            }
            Thread.sleep(100);
        }
        // Throwing AssertionError fails the calling test like a failed assertion.
        throw new AssertionError("report " + reportId + " did not run");
    }

    @Test
    public void landingPageOffersTheReportPages() throws Exception {
        signIn();
        String page = get("/ccd_report/reports.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_REPORT_CONSOLE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_SUPPLIER_HISTORY.description")));
    }

    @Test
    public void reportRunNowSendsTheScriptsOutputToItsDistribution() throws Exception {
        signIn();
        // Script type 17 is the type the report looks up by name. The script writes a line holding
        // the company id to out.
        post("/administration/edit_script.jsp", "doit", "save", "script_type", "17", "script_name", "weekly",
                "script_content", "out.println('Weekly report of company ' + ctx.getCompanyId());");
        int id = newReport("Weekly", "weekly", "Weekly reports");
        String console = get(CONSOLE);
        assertTrue(console, console.contains(">Weekly</a>"));
        assertTrue(console.contains("submit_view_script_form(\"weekly\")"));
        assertTrue(console.contains(">Weekly reports</a>"));

        // GO only schedules the job and returns, so the run is awaited below.
        String ran = post(CONSOLE, "doit", "GO", "go_id", String.valueOf(id));
        assertTrue(ran, ran.contains(message("REPORT_INFO_JOB_SCHEDULED")));
        int index = waitForRun(id);
        // C is the completed status.
        assertEquals("C", queryString("select scc_status from tsch_scc_schedule_completion where scc_index = ?", new Integer(index)));
        // The output file is stored in the area's folder under a name starting with the report
        // name and ending in .txt.
        String sent = queryString("select doc_path from tdoc_doc_document where doc_path like '/staging_area/Weekly reports/Weekly_%.txt'");
        // The run's return value ends with that file name followed by a full stop.
        assertTrue(queryString("select scc_return_value from tsch_scc_schedule_completion where scc_index = ?", new Integer(index))
                .endsWith(sent.substring(sent.lastIndexOf('/') + 1) + "."));
        AustinContext ctx = new AustinContext();
        // Runs as the admin user in company 1 so the document store can be read directly.
        ctx.getSecurityContext().runAs(queryInt("select scu_user_id from tsec_scu_user where scu_username = 'admin'"), 1);
        try {
            assertEquals("Weekly report of company 1\n", ctx.getDocStoreMgr().get(sent).getContent());
        } finally {
            // Cleaning up in finally releases the database context even if the content check
            // fails.
            ctx.getDBContext().cleanUp();
        }
        assertTrue(get(CONSOLE).contains(message("SCHEDULER_INFO_STATUS_COMPLETED")));
    }

    @Test
    public void reportWithoutItsScriptFailsItsRun() throws Exception {
        signIn();
        // The named script does not exist, so the run must fail instead of sending anything.
        int id = newReport("Orphan", "no such script", "Orphan reports");
        post(CONSOLE, "doit", "GO", "go_id", String.valueOf(id));
        int index = waitForRun(id);
        assertEquals("F", queryString("select scc_status from tsch_scc_schedule_completion where scc_index = ?", new Integer(index)));
        // The failure message gives the full /scripts/report/ path of the missing script.
        assertEquals("There is no report script /scripts/report/no such script.",
                queryString("select scc_return_value from tsch_scc_schedule_completion where scc_index = ?", new Integer(index)));
    }

    @Test
    public void stoppedReportRunEndsItsScriptAndSendsNothing() throws Exception {
        signIn();
        // The script never ends by itself, so only a stop can finish its run.
        post("/administration/edit_script.jsp", "doit", "save", "script_type", "17", "script_name", "endless",
                "script_content", "while (true) { out.print(''); }");
        int id = newReport("Endless", "endless", "Endless reports");
        post(CONSOLE, "doit", "GO", "go_id", String.valueOf(id));
        int jobId = queryInt("select rep_job_id from trep_rep_report where rep_id = ?", new Integer(id));
        // Waits up to 20 seconds for the job to be running, so the stop below reaches a running
        // script.
        for (int i = 0; i < 200 && JobStatus.getRunningByJobId(jobId) == null; i++) {
            Thread.sleep(100);
        }
        int scheduleId = queryInt("select s.sch_id from tsch_sch_schedule s join trep_rep_report r on r.rep_job_id = s.sch_job_id"
                + " where r.rep_id = ?", new Integer(id));
        // The stop page takes the schedule id, found through the report's job id.
        assertTrue(get("/ccd_scheduler/schedule_stop.jsp?schedule_id=" + scheduleId).contains("The schedule was stopped."));
        int index = waitForRun(id);
        // S marks the stopped run, and no document was written to the area.
        assertEquals("S", queryString("select scc_status from tsch_scc_schedule_completion where scc_index = ?", new Integer(index)));
        assertEquals(0, queryInt("select count(*) from tdoc_doc_document where doc_path like '/staging_area/Endless reports/%'"));
    }

    @Test
    public void deleteRemovesTheReport() throws Exception {
        signIn();
        // The report is deleted before any run, so its script name is never resolved.
        int id = newReport("Gone", "weekly", "Gone reports");
        String deleted = post(CONSOLE, "doit", "DELETE", "delete_id", String.valueOf(id));
        assertTrue(deleted, deleted.contains(message("REPORT_INFO_REPORT_DELETED")));
        assertEquals(0, queryInt("select count(*) from trep_rep_report where rep_id = ?", new Integer(id)));
        // Running a deleted report's id gives the could-not-run error.
        String again = post(CONSOLE, "doit", "GO", "go_id", String.valueOf(id));
        assertTrue(again, again.contains(message("REPORTS_ERROR_COULD_NOT_RUN_JOB")));
    }
}
