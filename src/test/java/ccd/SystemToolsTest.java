/*
 * Runs the administration tool pages through the signed-in test session and checks fragments of
 * the HTML they return. Before each test the session is signed in, and a test writes any files it
 * needs under the folder named by the top_dir system property before requesting the page. Page
 * text comes back HTML-escaped, so a "<" in a file appears as "&lt;". The tail test also checks
 * that a path climbing out of the logs folder, or a user whose role was added with no privileges,
 * gets a refusal message and none of the file's text.
 */
package ccd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The system tools: the log folder's listing and a log's tail (and a file outside the folder or a
 * user without the page refused), the configuration files, the analysis of tables and indexes, and
 * the document size distribution of the document store.
 */
public class SystemToolsTest extends PageTestSupport {

    /**
     * Root of every file the tests write; if top_dir is unset, getProperty gives null and new
     * File(null) throws NullPointerException, so the class fails to load.
     */
    private static final File TOP = new File(System.getProperty("top_dir"));

    /**
     * Runs before every test, so each test starts signed in and only switches users when it calls
     * signIn with a user name.
     */
    @Before
    public void signInAdmin() throws Exception {
        signIn();
    }

    /**
     * Resolves the path against TOP, creates any missing parent folders (an existing folder is
     * fine), writes the text as UTF-8 over any earlier content, and returns the File so a test can
     * build page paths from it.
     */
    private static File write(String path, String content) throws IOException {
        File file = new File(TOP, path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    @Test
    public void logFolderListsItsFilesWithSizes() throws Exception {
        File log = write("logs/listed.log", "12345\n");
        String page = get("/administration/tail_log.jsp");
        assertTrue(page.contains("<td width='200'> listed.log</td>"));
        // "12345\n" is six bytes in UTF-8, hence the size of 6.
        assertTrue(page.contains("6 " + message("GENERAL_INFO_BYTES")));
        // The page identifies a log by its full path: the log folder, a separator, then the name.
        assertTrue(page.contains("value='" + log.getParent() + File.separator + "listed.log'"));
    }

    @Test
    public void tailShowsTheLastLinesOrTheWholeLogAndRefusesOtherFiles() throws Exception {
        File log = write("logs/tail.log", "one\ntwo <b>\nthree\n");
        String tail = get("/administration/proc_tail.jsp?filename=" + log.getPath() + "&num_lines=2&entire_file=false");
        assertTrue(tail.contains("two &lt;b>\nthree\n"));
        assertFalse(tail.contains("one"));
        assertTrue(get("/administration/proc_tail.jsp?filename=" + log.getPath() + "&entire_file=true")
                .contains("one\ntwo &lt;b>\nthree"));

        write("outside.txt", "secret");
        // The name starts inside the logs folder but climbs out with "/.." to reach outside.txt at
        // TOP, so the page must refuse it without showing its text.
        String refused = get("/administration/proc_tail.jsp?filename=" + log.getParent() + "/../outside.txt"
                + "&num_lines=2&entire_file=false");
        assertTrue(refused.contains("is not in the logs directory"));
        assertFalse(refused.contains("secret"));

        addUser("st_user", "pw", 0, addRole("st_role"));
        signIn("acme", "st_user", "pw");
        String denied = get("/administration/proc_tail.jsp?filename=" + log.getPath() + "&entire_file=true");
        assertTrue(denied, denied.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertFalse(denied.contains("two &lt;b>"));
    }

    @Test
    public void configurationFilesAreShownWithLineNumbers() throws Exception {
        write("etc/common.properties", "port=7507\nname=<a>\n");
        String page = get("/administration/adm_cfg_properties.jsp");
        // Each line is numbered, right-aligned to three places, and its "<" is escaped.
        assertTrue(page.contains("  1: port=7507\n  2: name=&lt;a>\n"));
        assertTrue(page.contains("data_entry_properties.xml</b>"));
    }

    @Test
    public void chosenTablesAndIndexesAreAnalyzed() throws Exception {
        String page = get("/administration/analyze_db.jsp");
        assertTrue(page.contains("value='TSEC_CMP_COMPANY'"));
        // Picks an index name of TSEC_SCU_USER from the USER_INDEXES dictionary view, so the index
        // post names one that exists.
        String index = queryString("select index_name from USER_INDEXES where table_name = 'TSEC_SCU_USER'");

        // Repeating the table_names parameter sends both tables, so the page reports 2 analyzed.
        assertTrue(post("/administration/analyze_db.jsp", "table_names", "TSEC_CMP_COMPANY", "table_names", "TSEC_SCU_USER")
                .contains("Analyze Table Successful. 2 Table(s) Analyzed."));
        assertTrue(post("/administration/analyze_db.jsp", "index_names", index)
                .contains("Analyze Index Successful. 1 Index(es) Analyzed."));
        assertTrue(post("/administration/analyze_db.jsp", "table_names", "NO_SUCH_TABLE")
                .contains(message("ADMINISTRATION_INFO_ANALYZE_FAIL")));
    }

    @Test
    public void documentSizesAreSummedByFolderLevel() throws Exception {
        // Path and content pairs; the contents are 10, 4, 2 and 1 bytes long.
        String[] docs = {"/blob/a.txt", "0123456789", "/blob/sub/b.txt", "0123", "/blob/sub/c.txt", "01", "/other/d.txt", "0"};
        for (int i = 0; i < docs.length; i += 2) {
            // Creates each document by running a script on the sandbox page; the content sits
            // inside single quotes in the script.
            post("/administration/adm_script_sandbox.jsp", "editor", "ctx.getDocStoreMgr().create('" + docs[i]
                    + "', false).setContent('" + docs[i + 1] + "');");
        }
        String page = post("/administration/blob_size_dist.jsp", "doit", "list", "cmp", "1", "max_slash_levels", "3",
                "doc_path_like", "/blob/%");
        // For /blob/: 16 is 10+4+2 over 3 documents, and 5 is 16/3 with the fraction dropped.
        assertTrue(page.contains(">/blob/</td><td width='5%'>16</td><td width='5%'>3</td><td width='5%'>5</td>"));
        // For /blob/sub/: 6 is 4+2 over 2 documents, and 3 is 6/2.
        assertTrue(page.contains(">/blob/sub/</td><td width='5%'>6</td><td width='5%'>2</td><td width='5%'>3</td>"));
        // d.txt lies outside the doc_path_like pattern "/blob/%", so its folder is not listed.
        assertFalse(page.contains("/other/"));
    }
}
