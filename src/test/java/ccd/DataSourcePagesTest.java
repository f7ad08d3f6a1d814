/*
 * Drives the data source pages through the web session and checks the rendered pages against the
 * data source, feed, job, schedule and event tables. The create wizard is walked in order, each
 * post using the STEP doit: a name at sequence 2, a protocol at sequence 3, then the protocol's
 * details at sequence 4, where the source is stored. The wizard's state lasts between posts. A
 * fresh wizard is started by the new_source doit or by getting the page, and an edit by the
 * edit_source doit.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The data source pages: the landing page, the four-step wizard that adds and edits a data source
 * with its refusals, and the console with its delete of a source and the feeds that use it.
 */
public class DataSourcePagesTest extends PageTestSupport {

    private static final String CREATE = "/ccd_connectivity/data_source_create.jsp";
    private static final String CONSOLE = "/ccd_connectivity/data_src_console.jsp";
    /** The doit every step form of the wizard posts. */
    private static final String STEP = "add_new_feed";

    @Test
    public void landingPageOffersTheDataSourcePages() throws Exception {
        signIn();
        String page = get("/ccd_connectivity/data_src_parent.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_DATA_SRC_CONSOLE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_DATA_SOURCE_CREATE.description")));
    }

    @Test
    public void wizardAddsTheSourceAndEnqueuesTheEvent() throws Exception {
        signIn();
        // Clears any wizard state left over before the first step.
        post(CREATE, "doit", "new_source");
        // The parameter name contains spaces, as the form field's name does.
        post(CREATE, "doit", STEP, "sel_Data source name", "Supplier FTP", "sequence", "2");
        String details = post(CREATE, "doit", STEP, "sel_data_source_type", "PULL_FTP", "sequence", "3");
        // The FTP details step asks for a host and renders the password as a password input.
        assertTrue(details, details.contains("name=SOURCE_HOST") && details.contains("type=password"));
        String done = post(CREATE, "doit", STEP, "SOURCE_HOST", "localhost:2121", "SOURCE_USER", "joe",
                "SOURCE_PASSWORD", "pw", "SOURCE_PATH", "/in/items.csv", "sequence", "4");
        assertTrue(done, done.contains("Data source Supplier FTP was added."));
        assertEquals("PULL_FTP", queryString("select dso_protocol_id from tctg_dso_data_source where dso_name = 'Supplier FTP'"));
        assertEquals("/in/items.csv", queryString("select dso_path from tctg_dso_data_source where dso_name = 'Supplier FTP'"));
        // Storing the source queues one added event whose data holds the source name.
        assertEquals(1, queryInt("select count(*) from tevt_evq_event_queue where evq_type = 'DATA_SOURCE_ADDED'"
                + " and evq_data like ?", "%source_name=Supplier FTP%"));
    }

    @Test
    public void menusCreateStartsANewSourceAfterASave() throws Exception {
        signIn();
        get(CREATE);
        post(CREATE, "doit", STEP, "sel_Data source name", "Shoe docs", "sequence", "2");
        post(CREATE, "doit", STEP, "sel_data_source_type", "DOC_STORE", "sequence", "3");
        post(CREATE, "doit", STEP, "SOURCE_PATH", "/feed_files/shoes.csv", "sequence", "4");
        // After a save, getting the page again must show step 1 without the previous name, so the
        // second source does not overwrite the first.
        String fresh = get(CREATE);
        assertTrue(fresh, fresh.contains("step 1 of 3") && !fresh.contains("Shoe docs"));
        post(CREATE, "doit", STEP, "sel_Data source name", "Boot docs", "sequence", "2");
        post(CREATE, "doit", STEP, "sel_data_source_type", "DOC_STORE", "sequence", "3");
        String done = post(CREATE, "doit", STEP, "SOURCE_PATH", "/feed_files/boots.csv", "sequence", "4");
        assertTrue(done, done.contains("Data source Boot docs was added."));
        // The first source keeps its own path after the second is saved.
        assertEquals("/feed_files/shoes.csv", queryString("select dso_path from tctg_dso_data_source where dso_name = 'Shoe docs'"));
    }

    @Test
    public void wizardEditsAStoredSource() throws Exception {
        signIn();
        update("insert into tctg_dso_data_source (dso_company_id, dso_name, dso_protocol_id, dso_path) values (1, 'Shelf', 'DOC_STORE', '/a.csv')");
        int id = queryInt("select dso_id from tctg_dso_data_source where dso_name = 'Shelf'");
        // Opening a stored source jumps to its details with the saved path filled in. The next
        // post at sequence 4 updates that row rather than adding one.
        String details = post(CREATE, "doit", "edit_source", "source_id", String.valueOf(id));
        assertTrue(details, details.contains("name=SOURCE_PATH value=\"/a.csv\""));
        String done = post(CREATE, "doit", STEP, "SOURCE_PATH", "/b.csv", "sequence", "4");
        assertTrue(done, done.contains("Data source Shelf was updated."));
        assertEquals("/b.csv", queryString("select dso_path from tctg_dso_data_source where dso_id = ?", id));
        assertEquals(1, queryInt("select count(*) from tevt_evq_event_queue where evq_type = 'DATA_SOURCE_MODIFIED'"));
    }

    @Test
    public void wizardRefusesAnEmptyOrTakenName() throws Exception {
        signIn();
        update("insert into tctg_dso_data_source (dso_company_id, dso_name, dso_protocol_id) values (1, 'Taken', 'PUSH_WWW')");
        post(CREATE, "doit", "new_source");
        // A blank name and a name already used in the company are both refused, and the wizard
        // stays at step 1.
        String empty = post(CREATE, "doit", STEP, "sel_Data source name", " ", "sequence", "2");
        assertTrue(empty, empty.contains("Please enter the Data source name.") && empty.contains("step 1 of 3"));
        String taken = post(CREATE, "doit", STEP, "sel_Data source name", "Taken", "sequence", "2");
        assertTrue(taken, taken.contains("A data source named Taken already exists.") && taken.contains("step 1 of 3"));
        // Continuing past the refusals and committing must not store a source; Taken still appears
        // once.
        post(CREATE, "doit", STEP, "sel_data_source_type", "PUSH_WWW", "sequence", "3");
        String commit = post(CREATE, "doit", STEP, "sequence", "4");
        assertFalse(commit, commit.contains("was added"));
        assertEquals(1, queryInt("select count(*) from tctg_dso_data_source where dso_name = 'Taken'"));
    }

    @Test
    public void consoleListsTheSourcesAndDeletesOneWithItsFeeds() throws Exception {
        signIn();
        update("insert into tctg_dso_data_source (dso_company_id, dso_name, dso_protocol_id) values (1, 'Old drop', 'PUSH_WWW')");
        int id = queryInt("select dso_id from tctg_dso_data_source where dso_name = 'Old drop'");
        // Adds a job and a one-time schedule, then a feed on the source pointing at that job. This
        // lets the delete be checked to remove all three along with the source.
        update("insert into tsch_job_job (job_company_id, job_user_id, job_executable) values (1, 1, 'AGGREGATION')");
        int jobId = queryInt("select max(job_id) from tsch_job_job");
        update("insert into tsch_sch_schedule (sch_job_id, sch_user_id, sch_type, sch_enabled, sch_start_time, sch_next_running_time)"
                + " values (?, 1, 'O', 'D', current_timestamp, current_timestamp)", jobId);
        update("insert into tfed_fed_feed (fed_company_id, fed_type, fed_name, fed_dso_id, fed_job_id) values (1, 'CSV', 'Weekly prices', ?, ?)",
                id, jobId);
        String console = get(CONSOLE);
        // The console row links the name to the editor, shows the PUSH_WWW protocol by its label
        // and lists the feeds that use the source.
        assertTrue(console, console.contains("edit_data_src(" + id + ")\">Old drop</a></td><td>Upload from a browser</td><td>Weekly prices<br>"));

        String after = post(CONSOLE, "doit", "delete_data_src", "data_src_id", String.valueOf(id), "data_src_name", "Old drop");
        assertTrue(after, after.contains("Data source Old drop was deleted."));
        assertFalse(after.contains("edit_data_src(" + id + ")"));
        assertEquals(0, queryInt("select count(*) from tctg_dso_data_source where dso_id = ?", id));
        assertEquals(0, queryInt("select count(*) from tfed_fed_feed where fed_dso_id = ?", id));
        assertEquals(0, queryInt("select count(*) from tsch_job_job where job_id = ?", jobId));
        assertEquals(0, queryInt("select count(*) from tsch_sch_schedule where sch_job_id = ?", jobId));
    }
}
