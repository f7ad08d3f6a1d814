/*
 * Tests the staging area pages after signing in: the landing page links the console and create
 * pages, and creating an area is checked both in the page reply and in the database tables. The
 * create page is posted a name and a sequence, and the tests look for one area row, a data source
 * and a distribution under /staging_area/. They also check that a refused name leaves no rows
 * behind. The console is read after a file is added under an area.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The staging area pages: the landing page, the console listing each area with its files, and
 * the create page with its refusals.
 */
public class StagingAreaPagesTest extends PageTestSupport {

    private static final String CREATE = "/ccd_connectivity/staging_area_create.jsp";

    @Test
    public void landingPageOffersTheStagingAreaPages() throws Exception {
        signIn();
        String page = get("/ccd_connectivity/staging_area_parent.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_STAGING_AREA_CONSOLE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_STAGING_AREA_CREATE.description")));
    }

    @Test
    public void createMakesTheAreaItsDataSourceAndDistribution() throws Exception {
        signIn();
        // The form field name contains spaces and is sent exactly as the page names it.
        String done = post(CREATE, "sel_Staging area name", "Outbound", "sequence", "2");
        assertTrue(done, done.contains(message("DISTRIBUTION_INFO_STAGING_AREA_CREATED")));
        // The area row is looked up for company id 1 and the posted name.
        assertEquals(1, queryInt("select count(*) from tdoc_sta_staging_area where sta_company_id = 1 and sta_name = 'Outbound'"));
        assertEquals("STAGING_AREA", queryString("select dso_protocol_id from tctg_dso_data_source where dso_name = 'Outbound'"));
        // The distribution path is built from the name with a trailing slash, so "Outbound" gives
        // "/staging_area/Outbound/".
        assertEquals("/staging_area/Outbound/", queryString("select dis_path from tdis_dis_distribution"
                + " where dis_type = 'STAGING_AREA' and dis_name = 'Outbound'"));
    }

    @Test
    public void createRefusesForbiddenCharactersAndDuplicateNames() throws Exception {
        signIn();
        // The slash in "in/out" is one of the refused characters.
        String refused = post(CREATE, "sel_Staging area name", "in/out", "sequence", "2");
        assertTrue(refused, refused.contains("may not contain any of these characters"));
        assertFalse(refused.contains(message("DISTRIBUTION_INFO_STAGING_AREA_CREATED")));
        // A refused name must leave no staging area row.
        assertEquals(0, queryInt("select count(*) from tdoc_sta_staging_area where sta_name = 'in/out'"));

        post(CREATE, "sel_Staging area name", "Twice", "sequence", "2");
        // Posting the same name a second time must fail instead of adding another area.
        String again = post(CREATE, "sel_Staging area name", "Twice", "sequence", "2");
        assertTrue(again, again.contains(message("DISTRIBUTION_ERROR_PROBLEM_CREATING_STAGING_AREA")));
        assertTrue(again.contains("already exists"));
        // After the failed second create there must still be exactly one area row and one
        // distribution row.
        assertEquals(1, queryInt("select count(*) from tdoc_sta_staging_area where sta_name = 'Twice'"));
        assertEquals(1, queryInt("select count(*) from tdis_dis_distribution where dis_name = 'Twice'"));
    }

    @Test
    public void consoleListsEachAreaWithItsFiles() throws Exception {
        signIn();
        post(CREATE, "sel_Staging area name", "Inbox", "sequence", "2");
        post(CREATE, "sel_Staging area name", "Empty", "sequence", "2");
        // Registering a document path under /staging_area/Inbox/ gives the Inbox area one file to
        // list.
        post("/administration/edit_doc_access.jsp", "doit", "submit_add", "doc_path", "/staging_area/Inbox/export1.csv");
        String console = get("/ccd_connectivity/staging_area_console.jsp");
        // In the console links the path is URL-encoded, so /staging_area/Inbox/ appears as
        // %2Fstaging_area%2FInbox%2F.
        assertTrue(console, console.contains("adm_browse_docstore.jsp?docstore_selected_path=%2Fstaging_area%2FInbox%2F'>Inbox</a>"));
        assertTrue(console.contains("docstore_selected_path=%2Fstaging_area%2FInbox%2Fexport1.csv' target=_new>export1.csv</a>"));
        // The area named "Empty" has no files, so the page must also show the no-files message.
        assertTrue(console.contains("Empty") && console.contains(message("DISTRIBUTION_INFO_NO_FILES_AVAILABLE")));
    }
}
