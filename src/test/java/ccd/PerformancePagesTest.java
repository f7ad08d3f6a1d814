/*
 * Drives the performance admin pages over HTTP as a signed-in user and checks each result twice:
 * once in the rendered HTML and once in the rows the pages write. Every test first visits other
 * pages to create live timings or stored profiles. It then reads those back through the timings,
 * profile list, profile detail and analysis pages, and through SQL via queryInt. latestProfile
 * links a page path to the newest profile that visit stored, so the expected id can be found in
 * the markup.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The performance pages: the landing page, the page timings live and flushed to a stored result
 * set, the stored profiles each page visit writes (listed by pattern and duration, detailed and
 * deleted), a profile's database-time analysis and the switch that adds a profile link to every
 * page.
 */
public class PerformancePagesTest extends PageTestSupport {

    private static final String TIMINGS = "/ccd_perf/adm_perf.jsp";
    private static final String PROFILES = "/ccd_perf/adm_perf_profile.jsp";
    private static final String ANALYSIS = "/ccd_perf/adm_perf_profile_analysis.jsp";

    /** The id of the latest stored profile of the name. */
    private static int latestProfile(String name) throws Exception {
        // Profiles are named "Page::" plus the page path. Taking max picks the highest id when the
        // same page has been visited more than once.
        return queryInt("select max(ppi_profile_id) from ppi where ppi_profile_name = ?", name);
    }

    @Test
    public void landingPageOffersThePerformancePages() throws Exception {
        signIn();
        String page = get("/ccd_perf/admin_perf_main.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_ADM_PERF_PROFILE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_ADM_PERF_INFO.description")));
    }

    @Test
    public void pageTimingsShowLiveAndFlushToAStoredResultSet() throws Exception {
        signIn();
        get("/ccd_report/reports.jsp");
        get("/ccd_report/reports.jsp");
        // srch=-1 asks for the live timings that have not yet been flushed to a stored result set.
        String live = get(TIMINGS + "?doit=search&srch=-1");
        assertTrue(live, live.contains(message("PERFORMANCE_INFO_CURRENT_RESULT")));
        // (?s) lets .* span line breaks. The pattern needs a Reports row with three numeric cells,
        // then a cell of at least 2, matching the two visits above. ([2-9]|\d\d+) accepts 2 or 10
        // but refuses 1.
        assertTrue(live.matches("(?s).*<td[^>]*>\\s*Reports</td>(\\s*<td[^>]*>\\s*\\d+</td>){3}\\s*<td[^>]*>\\s*([2-9]|\\d\\d+)</td>.*"));

        // Flushing copies the live timings into a new stored result set. That set then appears as
        // an option in the result-set selector.
        String flushed = get(TIMINGS + "?doit=flush");
        assertTrue(flushed, flushed.contains(message("PERFORMANCE_INFO_DB_FLUSH")));
        // The highest pfi_index is the result set this flush created. Its option label starts with
        // the index followed by an arrow.
        int index = queryInt("select max(pfi_index) from pfi");
        assertTrue(flushed.contains("<option value=\"" + index + "\">" + index + " -&gt; "));
        // The stored count for the Reports page object must cover at least the two visits made
        // before the flush.
        assertTrue(queryInt("select pfm_count from pfm where pfm_index = ? and pfm_nref = ?", new Integer(index),
                new Integer(ResourceList.PAGE_OBJ_REPORTS)) >= 2);
        String stored = get(TIMINGS + "?doit=search&srch=" + index);
        assertTrue(stored, stored.contains(message("PERFORMANCE_INFO_PAST_RESULT")));
        assertTrue(stored.matches("(?s).*<td[^>]*>\\s*Reports</td>.*"));
        // After the flush the live set starts over, so the Reports row is gone from it.
        String afterFlush = get(TIMINGS + "?doit=search&srch=-1");
        assertFalse(afterFlush.matches("(?s).*<td[^>]*>\\s*Reports</td>.*"));
    }

    @Test
    public void pageVisitWritesAProfileTheListFinds() throws Exception {
        signIn();
        get("/ccd_perf/admin_perf_main.jsp");
        // Visiting the landing page is enough to store a profile under its path.
        int id = latestProfile("Page::/ccd_perf/admin_perf_main.jsp");
        assertTrue(id > 0);
        // The profile belongs to company 1, the company the list below shows as acme.
        assertEquals(1, queryInt("select ppi_company_id from ppi where ppi_profile_id = ?", new Integer(id)));
        // elapsed=0 lists profiles of any duration.
        String list = get(PROFILES + "?elapsed=0");
        assertTrue(list, list.contains("submit_perf_profile_detail(\"" + id + "\",\"acme\",\"admin\","));
        // Rendering the profile list does not store a profile of its own.
        assertEquals(0, queryInt("select count(*) from ppi where ppi_profile_name = ?", "Page::" + PROFILES));

        String detail = post(PROFILES, "do_it", "detail", "profile_id", String.valueOf(id));
        // The detail page names the body span as "Page::Body::" plus the path, followed by its
        // figures.
        assertTrue(detail, detail.contains("Page::Body::/ccd_perf/admin_perf_main.jsp &mdash; "));
    }

    @Test
    public void profileListFiltersByPatternAndDuration() throws Exception {
        signIn();
        get("/ccd_report/reports.jsp");
        get("/administration/scripts_console.jsp");
        int reports = latestProfile("Page::/ccd_report/reports.jsp");
        int scripts = latestProfile("Page::/administration/scripts_console.jsp");
        String all = get(PROFILES + "?elapsed=0");
        assertTrue(all.contains("submit_perf_profile_detail(\"" + reports + "\""));
        // Without a pattern, the scripts console profile is absent from the list. The
        // /administration/ pattern in the next request brings it in.
        assertFalse(all.contains("submit_perf_profile_detail(\"" + scripts + "\""));

        String matching = get(PROFILES + "?do_it=&elapsed=0&pattern=/administration/");
        assertTrue(matching.contains("submit_perf_profile_detail(\"" + scripts + "\""));
        assertFalse(matching.contains("submit_perf_profile_detail(\"" + reports + "\""));

        // Setting the root span (depth 0) to 5 makes the profile shorter than the elapsed=6
        // filter, so the list drops it.
        update("update ppr set ppr_elapsed_time = 5 where ppr_profile_id = ? and ppr_depth = 0", new Integer(reports));
        assertFalse(get(PROFILES + "?elapsed=6").contains("submit_perf_profile_detail(\"" + reports + "\""));
    }

    @Test
    public void listDeleteRemovesTheMatchingProfilesAndTheirSpans() throws Exception {
        signIn();
        get("/ccd_report/reports.jsp");
        get("/ccd_perf/admin_perf_main.jsp");
        int kept = latestProfile("Page::/ccd_perf/admin_perf_main.jsp");
        // The pattern is an SQL LIKE pattern, so % matches every report page profile.
        String deleted = post(PROFILES, "do_it", "list_delete", "profile_name_pattern", "Page::/ccd_report/%");
        assertTrue(deleted, deleted.contains(message("PERFORMANCE_INFO_PROFILES_DELETED")));
        assertEquals(0, queryInt("select count(*) from ppi where ppi_profile_name like 'Page::/ccd_report/%'"));
        // No span row is left without its profile, which shows the deletion also removes the
        // spans.
        assertEquals(0, queryInt("select count(*) from ppr where not exists (select 1 from ppi where ppi_profile_id = ppr_profile_id)"));
        // A profile not matching the pattern keeps its id.
        assertEquals(kept, latestProfile("Page::/ccd_perf/admin_perf_main.jsp"));
    }

    @Test
    public void analysisBreaksDownTheDatabaseTimeOfAProfile() throws Exception {
        signIn();
        get("/ccd_report/report_console.jsp");
        int id = latestProfile("Page::/ccd_report/report_console.jsp");
        String analysis = get(ANALYSIS + "?profile_id=" + id);
        assertTrue(analysis, analysis.contains("Profile: <b> Page::/ccd_report/report_console.jsp </b>"));
        // Summing iterations over the spans named as prepared statements gives the count the
        // analysis row must show.
        int queries = queryInt("select sum(ppr_count_iterations) from ppr where ppr_profile_id = ?"
                + " and ppr_name like 'DB::Query::PreparedStatement%'", new Integer(id));
        assertTrue(queries > 0);
        // The Prepared Queries row holds one number cell and then that summed count.
        assertTrue(analysis.matches("(?s).*Prepared Queries</td>\\s*<td[^>]*>\\s*\\d+</td>\\s*<td[^>]*>\\s*" + queries + "</td>.*"));
        assertTrue(analysis.contains("DB::Query::PreparedStatement::select r.rep_id"));
        // Viewing the analysis does not store a profile of the analysis page.
        assertEquals(0, queryInt("select count(*) from ppi where ppi_profile_name = ?", "Page::" + ANALYSIS));
    }

    @Test
    public void popupSwitchAddsTheProfileLinkToEveryPage() throws Exception {
        signIn();
        assertFalse(get("/ccd_report/reports.jsp").contains("Profile info for"));
        get(ANALYSIS + "?profile_id=-1&enable_popup=true");
        String page = get("/ccd_report/reports.jsp");
        int id = latestProfile("Page::/ccd_report/reports.jsp");
        // With the switch on, each page carries a note and a link to the analysis of the profile
        // that same visit stored.
        assertTrue(page, page.contains("Profile info for " + id + " ready at "));
        assertTrue(page.contains(ANALYSIS + "?profile_id=" + id));
        get(ANALYSIS + "?profile_id=-1&enable_popup=false");
        assertFalse(get("/ccd_report/reports.jsp").contains("Profile info for"));
    }
}
