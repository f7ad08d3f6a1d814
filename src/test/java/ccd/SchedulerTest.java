/*
 * Drives the in-process scheduler through jobs written straight to the database and through the
 * /ccd_scheduler pages, checking both the completion rows each run records and the HTML the pages
 * render. The static setup replaces the executables of three job kinds in ExecutableCache with the
 * test's own quick, stop-polling and failing ones, and the teardown registers the hierarchy-job
 * executables under the same kinds again. Tests create jobs with newJob, which commits a job with
 * one schedule in its own context. Runs happen on scheduler threads, not the test thread, so tests
 * poll the completion table with waitForRun or the live status with waitUntilRunning. runColumn
 * then reads fields of the completion row found by its index.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
import com.ibm.ccd.content.common.CategoryTreeJobs;
import com.ibm.ccd.envexpimp.common.CompanyEnvImport;
import com.ibm.ccd.scheduler.common.Executable;
import com.ibm.ccd.scheduler.common.ExecutableCache;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;
import com.ibm.ccd.scheduler.common.Schedule;

/**
 * The scheduler that runs inside the program and the pages of /ccd_scheduler: runs of immediate,
 * disabled, recurring, bound and stopped schedules, and the pages that list, show and steer them.
 * The executables are the tests' own, registered under the kinds of the hierarchy jobs, whose
 * executables are put back after the tests.
 */
public class SchedulerTest extends PageTestSupport {

    /** Reports two steps, with a debug line and a timed span, and returns "2 steps done". */
    private static final ExecutableEnum QUICK = ExecutableEnum.CTR_DELETE_ENUM;
    /** Reports progress until it is asked to stop. */
    private static final ExecutableEnum UNTIL_STOPPED = ExecutableEnum.CTR_ROLLBACK_ENUM;
    /** Fails. */
    private static final ExecutableEnum FAILING = ExecutableEnum.CCMUPDATEITEMS_ENUM;

    /**
     * User id of the 'admin' account, looked up once before any test; newJob runs as this user and
     * records it as the job's owner.
     */
    private static int adminId;

    @BeforeClass
    public static void registerExecutables() throws Exception {
        adminId = queryInt("select scu_user_id from tsec_scu_user where scu_username = 'admin'");
        // Each of the two steps opens and closes a perf span named "step", so the run's perf
        // profile counts two iterations of it. The progress values 10 and 20 give two progress
        // rows, which immediateScheduleRunsOnceAndRecordsItsRun checks.
        ExecutableCache.register(QUICK, new Executable() {
            public String execute(AustinContext ctx, Job job, RunningInfoPlus run) {
                for (int i = 1; i <= 2; i++) {
                    ctx.getPerfLog().begin("step");
                    run.debug("step " + i + " of " + job.getDescription());
                    run.progress(i * 10, "step " + i);
                    ctx.getPerfLog().end("step");
                }
                return "2 steps done";
            }
        });
        // Polls the stop flag once per round and sleeps 100 ms between rounds, so a stop from a
        // page ends the run within about a round. The last round number goes into the return
        // value, for example "stopped after 3".
        ExecutableCache.register(UNTIL_STOPPED, new Executable() {
            public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception {
                int n = 0;
                while (!run.isStopRequested()) {
                    run.progress(++n, "round " + n);
                    Thread.sleep(100);
                }
                return "stopped after " + n;
            }
        });
        // Throws at once, so the run ends with failed status 'F' and the exception message as its
        // return value.
        ExecutableCache.register(FAILING, new Executable() {
            public String execute(AustinContext ctx, Job job, RunningInfoPlus run) {
                throw new IllegalStateException("nothing to update");
            }
        });
    }

    /**
     * Puts the hierarchy jobs' executables back under the three borrowed kinds, so jobs of those
     * kinds created later in the same JVM run their usual code.
     */
    @AfterClass
    public static void restoreExecutables() {
        ExecutableCache.register(QUICK, new CategoryTreeJobs.Delete());
        ExecutableCache.register(UNTIL_STOPPED, new CategoryTreeJobs.Rollback());
        ExecutableCache.register(FAILING, new CategoryTreeJobs.MapUpdate());
    }

    /**
     * Writes a job of the kind with one schedule of the type, enabled or not, as the pages that
     * make jobs do; returns {job id, schedule id}.
     */
    private static int[] newJob(ExecutableEnum kind, String description, char recurring, ScheduleTypeEnum type,
                                boolean enabled) throws Exception {
        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().runAs(adminId, 1);
        try {
            // The job insert, the schedule insert and the optional disable share one transaction
            // and are committed together, so a schedule meant to be held is never visible to a
            // polling scheduler while still enabled.
            ctx.getDBContext().useTransaction();
            Job job = new Job(ctx, kind, description, adminId, 1, recurring);
            Schedule schedule = new Schedule(ctx, -1, description + " schedule", type);
            job.addSchedule(schedule);
            job.insertToDb();
            if (!enabled) {
                // 'D' is the disabled value of sch_enabled; enabled schedules read 'E' in the
                // tests below.
                Schedule.enableDisableSchedule(ctx, schedule.getScheduleId(), 'D');
            }
            ctx.getDBContext().commit();
            return new int[] { job.getJobId(), schedule.getScheduleId() };
        } finally {
            // cleanUp runs on every path, including when an insert throws before the commit.
            ctx.getDBContext().cleanUp();
        }
    }

    /**
     * A non-recurring ('N'), enabled, immediate schedule: the form a scheduler should pick up and
     * run once.
     */
    private static int[] newImmediateJob(ExecutableEnum kind, String description) throws Exception {
        return newJob(kind, description, 'N', ScheduleTypeEnum.IMMEDIATE_ENUM, true);
    }

    /** Waits up to 20 seconds for the schedule's first completed run; returns its index. */
    private static int waitForRun(int scheduleId) throws Exception {
        // 200 tries 100 ms apart give the 20 seconds. queryInt yields -1 when no row matches, as
        // the missing-document checks in the script tests show, so an index of 0 or more means a
        // run has completed.
        for (int i = 0; i < 200; i++) {
            int index = queryInt("select scc_index from tsch_scc_schedule_completion where scc_sch_id = ?", new Integer(scheduleId));
            if (index >= 0) {
                return index;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("schedule " + scheduleId + " did not run");
    }

    private static String runColumn(String column, int index) throws Exception {
        // The column name is pasted into the statement, so it must be a column of the completion
        // table; only the index is bound as a parameter.
        return queryString("select " + column + " from tsch_scc_schedule_completion where scc_index = ?", new Integer(index));
    }

    private static void waitUntilRunning(int jobId) throws Exception {
        // Stops as soon as the job has live running info, or after 200 waits of 100 ms; the assert
        // that follows tells the two outcomes apart.
        for (int i = 0; i < 200 && JobStatus.getRunningInfoPlusByJobId(jobId) == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull("job " + jobId + " did not start", JobStatus.getRunningInfoPlusByJobId(jobId));
    }

    @Test
    public void landingPageLeadsToTheJobsConsole() throws Exception {
        signIn();
        String page = get("/ccd_scheduler/schedule_top.jsp");
        // The page is passed as the assertion message so that a failure prints the whole HTML;
        // later asserts do the same.
        assertTrue(page, page.contains("&nbsp;Jobs Console</font></a>"));
        assertTrue(page.contains("See the jobs of the company, their schedules and runs"));
    }

    @Test
    public void immediateScheduleRunsOnceAndRecordsItsRun() throws Exception {
        int[] ids = newImmediateJob(QUICK, "Quick job");
        int index = waitForRun(ids[1]);
        assertEquals("C", runColumn("scc_status", index));
        assertEquals("2 steps done", runColumn("scc_return_value", index));
        assertTrue(runColumn("scc_debug_log", index).contains("step 2 of Quick job"));
        // One progress row for each run.progress call in QUICK, so 2.
        assertEquals(2, queryInt("select count(*) from tsch_srp_sch_run_progress where srp_scc_index = ?", new Integer(index)));
        // Joins the run's perf profile to its "step" entry, whose iteration count is 2 because
        // QUICK opens that span twice.
        assertEquals(2, queryInt("select r.ppr_count_iterations from ppr r join tsch_scc_schedule_completion c"
                + " on c.scc_perf_profile_id = r.ppr_profile_id where c.scc_index = ? and r.ppr_name = 'step'", new Integer(index)));
        // After its single run, the immediate schedule is left disabled.
        assertEquals("D", queryString("select sch_enabled from tsch_sch_schedule where sch_id = ?", new Integer(ids[1])));
        // The wait gives the scheduler time to start a second run; a count that stays at 1 shows
        // it did not.
        Thread.sleep(2500);
        assertEquals(1, queryInt("select count(*) from tsch_scc_schedule_completion where scc_sch_id = ?", new Integer(ids[1])));

        signIn();
        String status = get("/ccd_scheduler/complete_status.jsp?job_id=" + ids[0]);
        assertTrue(status, status.contains("The job is not running."));
        assertTrue(status.contains("<td>Completed</td><td>2 steps done<br>"));
        // The link to the popup carries the job id, the schedule id and the completion index of
        // this run.
        assertTrue(status.contains("submit_schedule_popup(\"" + ids[0] + "\", \"" + ids[1] + "\", \"" + index + "\")"));
        String popup = get("/ccd_scheduler/schedule_popup.jsp?sch_id=" + ids[1]);
        assertTrue(popup, popup.contains("Quick job schedule<br>On scheduler scheduler, thread "));
        // A finished run's popup does not refresh itself, unlike the popup of a running schedule
        // in stoppedRunEndsAndItsLiveAndRecordedInformationShow.
        assertFalse(popup.contains("HTTP-EQUIV=\"refresh\""));
    }

    @Test
    public void disabledScheduleDoesNotRunAndAnImmediateOneCannotBeEnabled() throws Exception {
        int[] ids = newJob(QUICK, "Held job", 'N', ScheduleTypeEnum.IMMEDIATE_ENUM, false);
        // Long enough for a free scheduler to have started the run had the schedule been enabled,
        // so zero completion rows show that it was held.
        Thread.sleep(4500);
        assertEquals(0, queryInt("select count(*) from tsch_scc_schedule_completion where scc_sch_id = ?", new Integer(ids[1])));
        signIn();
        // Enabling through the page is refused for an immediate schedule, and the row below still
        // reads 'D'.
        String page = get("/ccd_scheduler/schedule.jsp?doit=enable&job_id=" + ids[0] + "&sch_id=" + ids[1]);
        assertTrue(page, page.contains("The schedule status cannot be modified."));
        assertTrue(page.contains("Runs once, as soon as a scheduler is free.&nbsp;&nbsp; <b>(disabled)</b>"));
        assertEquals("D", queryString("select sch_enabled from tsch_sch_schedule where sch_id = ?", new Integer(ids[1])));
    }

    @Test
    public void failingExecutableAndMissingOneFailTheRun() throws Exception {
        int failing = waitForRun(newImmediateJob(FAILING, "Failing job")[1]);
        assertEquals("F", runColumn("scc_status", failing));
        assertEquals("nothing to update", runColumn("scc_return_value", failing));
        assertTrue(runColumn("scc_debug_log", failing).contains("java.lang.IllegalStateException: nothing to update"));
        // Registering null leaves the kind with no executable, so its run fails with a message
        // naming the kind. The finally block registers the import executable again even if an
        // assert fails.
        ExecutableCache.register(ExecutableEnum.IMPORTCOMPANYENV_ENUM, null);
        try {
            int missing = waitForRun(newImmediateJob(ExecutableEnum.IMPORTCOMPANYENV_ENUM, "Import job")[1]);
            assertEquals("No executable is registered for jobs of the kind IMPORTCOMPANYENV.", runColumn("scc_return_value", missing));
        } finally {
            ExecutableCache.register(ExecutableEnum.IMPORTCOMPANYENV_ENUM, new CompanyEnvImport());
        }
    }

    @Test
    public void recurringScheduleRunsAndGetsItsNextTimeADayOn() throws Exception {
        int[] ids = newJob(QUICK, "Daily job", 'R', ScheduleTypeEnum.DAILY_ENUM, true);
        // A start 23 hours in the past makes the daily schedule due now. The next time is then
        // start + 24 h, which is one hour from now: the day is added to the scheduled start, not
        // to the moment the run happened.
        Timestamp start = new Timestamp(System.currentTimeMillis() - 23L * 3600 * 1000);
        update("update tsch_sch_schedule set sch_start_time = ?, sch_next_running_time = ? where sch_id = ?", start, start,
                new Integer(ids[1]));
        waitForRun(ids[1]);
        // Unlike an immediate schedule, a recurring one stays enabled after its run.
        assertEquals("E", queryString("select sch_enabled from tsch_sch_schedule where sch_id = ?", new Integer(ids[1])));
        // Timestamp.toString is compared with the stored value read back as a string, so both
        // sides must print the same format.
        assertEquals(new Timestamp(start.getTime() + 24L * 3600 * 1000).toString(),
                queryString("select sch_next_running_time from tsch_sch_schedule where sch_id = ?", new Integer(ids[1])));

        signIn();
        String page = get("/ccd_scheduler/schedule.jsp?job_id=" + ids[0]);
        assertTrue(page, page.contains("Runs every day at the time of "));
        assertTrue(page.contains("<td>Next: "));
        assertTrue(page.contains("<br> Last start: "));
        page = get("/ccd_scheduler/schedule.jsp?doit=disable&job_id=" + ids[0] + "&sch_id=" + ids[1]);
        assertTrue(page, page.contains("The schedule was disabled successfully."));
        page = get("/ccd_scheduler/schedule.jsp?doit=enable&job_id=" + ids[0] + "&sch_id=" + ids[1]);
        assertTrue(page, page.contains("The schedule was enabled successfully."));
        page = get("/ccd_scheduler/schedule.jsp?doit=delete&job_id=" + ids[0] + "&sch_id=" + ids[1]);
        assertTrue(page, page.contains("The schedule was deleted successfully."));
        // Deleting the schedule also removes its completion rows.
        assertEquals(0, queryInt("select count(*) from tsch_scc_schedule_completion where scc_sch_id = ?", new Integer(ids[1])));
    }

    @Test
    public void jobBoundToAnotherSchedulerWaitsAndJobDetailsChangeTheBinding() throws Exception {
        // Created disabled so that it cannot run before the binding is moved away from this
        // scheduler.
        int[] ids = newJob(QUICK, "Bound job", 'R', ScheduleTypeEnum.IMMEDIATE_ENUM, false);
        signIn();
        String page = get("/ccd_scheduler/job_details.jsp?doit=change_run_on_svc&run_on_svc=elsewhere&job_id=" + ids[0]);
        assertTrue(page, page.contains("The job is set to run only on scheduler elsewhere."));
        assertTrue(page.contains("name='run_on_svc' value='elsewhere'"));
        // Enabled directly in the table once the job is bound to "elsewhere". The scheduler in
        // this process is named "scheduler", as the popup text earlier shows, so the wait below
        // must see no run.
        update("update tsch_sch_schedule set sch_enabled = 'E' where sch_id = ?", new Integer(ids[1]));
        Thread.sleep(4500);
        assertEquals(0, queryInt("select count(*) from tsch_scc_schedule_completion where scc_sch_id = ?", new Integer(ids[1])));
        // Binding the job back to "scheduler" lets the enabled schedule run, which waitForRun then
        // sees.
        page = get("/ccd_scheduler/job_details.jsp?doit=change_run_on_svc&run_on_svc=scheduler&job_id=" + ids[0]);
        assertTrue(page, page.contains("The job is set to run only on scheduler scheduler."));
        waitForRun(ids[1]);
    }

    @Test
    public void jobDetailsShowTheMonthAndStopAllSchedules() throws Exception {
        int[] ids = newJob(QUICK, "Calendar job", 'R', ScheduleTypeEnum.IMMEDIATE_ENUM, true);
        waitForRun(ids[1]);
        signIn();
        String page = get("/ccd_scheduler/job_details.jsp?job_id=" + ids[0]);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // (?s) lets .* cross line breaks; today's cell in the calendar is highlighted and lists
        // the schedule's name.
        assertTrue(page, page.matches("(?s).*<td valign='top' height='50' bgcolor='#fff3c4'><b>" + today
                + "</b><br><font size='1'>[^<]*Calendar job schedule.*"));
        // "Delete a category tree" is how the pages label the kind QUICK is registered under.
        assertTrue(page.contains("Running: Delete a category tree"));
        assertTrue(page.contains("submit_update_schedule(\"" + ids[0] + "\")"));
        // The asserts show that month counts months from 0 and rolls over the year: 13 = 12 + 1
        // gives February, and -1 gives December with links to months -2 and 0 on either side.
        String next = get("/ccd_scheduler/job_details.jsp?month=13&job_id=" + ids[0]);
        assertTrue(next, next.contains("<font color='#ffc948' size='2'>February</font>"));
        String previous = get("/ccd_scheduler/job_details.jsp?month=-1&job_id=" + ids[0]);
        assertTrue(previous, previous.contains("<font color='#ffc948' size='2'>December</font>"));
        assertTrue(previous.contains("submit_change_month(\"-2\")") && previous.contains("submit_change_month(\"0\")"));

        // A run that only ends when asked to stop, used to check the stop action of the job
        // details page.
        int[] running = newImmediateJob(UNTIL_STOPPED, "Stopped by job details");
        waitUntilRunning(running[0]);
        page = get("/ccd_scheduler/job_details.jsp?doit=stop&job_id=" + running[0]);
        assertTrue(page, page.contains("The schedules for job " + running[0] + " were stopped successfully."));
        // The stopped run is recorded with status 'S'.
        assertEquals("S", runColumn("scc_status", waitForRun(running[1])));
    }

    @Test
    public void jobConsoleListsJobsWithTheirForms() throws Exception {
        int[] ids = newJob(QUICK, "Console job", 'R', ScheduleTypeEnum.IMMEDIATE_ENUM, false);
        signIn();
        String page = get("/ccd_scheduler/job_console.jsp");
        assertTrue(page, page.contains("submit_job_console_form(\"view\", \"" + ids[0] + "\"); return false'>Console job</a></td>"
                + "<td>Delete a category tree</td>"));
        // The count is 1 because newJob gives each job exactly one schedule.
        assertTrue(page.contains("submit_view_schedules_form(\"" + ids[0] + "\"); return false'>1 associated schedules</a>"));
        assertTrue(page.contains("<form method=post name=view_schedules_form action=\"/ccd_scheduler/schedule.jsp\">"));
        assertTrue(page.contains("<form method=post name=update_schedule_form action=\"/ccd_scheduler/update_schedule.jsp\">"));
        assertTrue(page.contains("function submit_job_run_form(job_id)"));
        assertTrue(page.contains("schrunprogressforjob_webaction(document.schrunprogressforjob_webaction_form, \"job\", \""
                + ids[0] + "\", \"-1\", \"-1\")"));
    }

    @Test
    public void stoppedRunEndsAndItsLiveAndRecordedInformationShow() throws Exception {
        int[] ids = newImmediateJob(UNTIL_STOPPED, "Long job");
        waitUntilRunning(ids[0]);
        // At 100 ms per round, 300 ms lets the executable report at least "round 1" before the
        // pages read its progress.
        Thread.sleep(300);
        signIn();
        String query = "?job_id=" + ids[0];
        // With only job_id the run pages show the live running information; further down, sch_id
        // and sch_index make them show the recorded run instead.
        String info = get("/ccd_scheduler/schedule_run_info.jsp" + query);
        assertTrue(info, info.contains("<td>Running<br>"));
        assertTrue(info.contains("&nbsp;Progress Chart"));
        assertTrue(get("/ccd_scheduler/schedule_run_progress_info.jsp" + query).contains("<td>round 1</td>"));
        assertTrue(get("/ccd_scheduler/schedule_run_debug_info.jsp" + query).contains("of job " + ids[0] + " started on scheduler"));
        assertTrue(get("/ccd_scheduler/schedule_run_perf_info.jsp" + query).contains("Executable::Long job &mdash; "));
        String popup = get("/ccd_scheduler/schedule_popup.jsp?sch_id=" + ids[1]);
        // While the schedule runs, its popup reloads itself through a refresh meta tag.
        assertTrue(popup, popup.contains("<META HTTP-EQUIV=\"refresh\" CONTENT=\""));
        // query.replace turns "?job_id=..." into "&job_id=..." so that it can follow the other
        // parameters.
        String compare = get("/ccd_scheduler/schedule_run_progress_compare.jsp?doit=job_current&schedule_index=-1&schedule_id="
                + ids[1] + query.replace('?', '&'));
        assertTrue(compare, compare.contains("<td><b>Current run</b></td><td>Running</td>"));

        String stop = get("/ccd_scheduler/schedule_stop.jsp?schedule_id=" + ids[1]);
        assertTrue(stop, stop.contains("The schedule was stopped."));
        int index = waitForRun(ids[1]);
        assertEquals("S", runColumn("scc_status", index));
        assertTrue(runColumn("scc_return_value", index).startsWith("stopped after "));
        // Once stopped, the job no longer has a running entry, so a second stop request below
        // finds nothing to stop.
        assertNull(JobStatus.getRunningByJobId(ids[0]));
        assertTrue(get("/ccd_scheduler/schedule_stop.jsp?schedule_id=" + ids[1])
                .contains("Cannot find the schedule in the list of running schedules."));

        String recorded = "?job_id=" + ids[0] + "&sch_id=" + ids[1] + "&sch_index=" + index;
        info = get("/ccd_scheduler/schedule_run_info.jsp" + recorded);
        assertTrue(info, info.contains("<td>Stopped</td>"));
        assertTrue(get("/ccd_scheduler/schedule_run_progress_info.jsp" + recorded).contains("<td>round 1</td>"));
        assertTrue(get("/ccd_scheduler/schedule_run_debug_info.jsp" + recorded).contains("Stop requested."));
        assertTrue(get("/ccd_scheduler/schedule_run_perf_info.jsp" + recorded).contains("Executable::Long job &mdash; "));
        compare = get("/ccd_scheduler/schedule_run_progress_compare.jsp?doit=schedule_historical&job_id=" + ids[0]
                + "&schedule_id=" + ids[1] + "&schedule_index=" + index);
        // The compare page marks the recorded run as the selected one and shows its stopped
        // status.
        assertTrue(compare, compare.contains(index + "</a> (selected)</b></td><td>Stopped</td>"));
        assertTrue(compare.contains("<td>100%</td>"));
    }
}
