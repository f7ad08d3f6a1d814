/*
 * Tests the environment import pages over HTTP. upload sends a hand-built multipart request to the
 * fetch page, carrying the session cookie from signIn, and zip builds the archive in memory. An
 * upload schedules a job; waitForImport finds that job by the document store path in its
 * attributes and polls the schedule completion table for its status and return value. The imported
 * documents are then read back through an AustinContext running as the admin user in company 1.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The environment import pages: the upload form, the upload that stores the zip in the document
 * store and schedules its IMPORTCOMPANYENV job, whose run loads the documents the zip holds (and
 * fails on a file that is no zip), and the selective import's upload form.
 */
public class EnvImportPagesTest extends PageTestSupport {

    private static final String FETCH_EXECUTE = "/ccd_envexpimp/fetch_execute.jsp";

    /** Posts the file as the field "file" of the import form, multipart, with this test's session. */
    private String upload(String fileName, byte[] content) throws IOException {
        // The boundary must not occur inside the uploaded bytes, or the multipart body would be
        // split there.
        String boundary = "ccdtestboundary";
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port + FETCH_EXECUTE).openConnection();
        conn.setDoOutput(true);
        // Reuses the session signIn opened, so the upload runs as the signed-in user.
        conn.setRequestProperty("Cookie", "JSESSIONID=" + cookie("JSESSIONID"));
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream os = conn.getOutputStream();
        // The doit part with value upload_file comes before the file part. ISO-8859-1 turns each
        // header character into one byte.
        os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"doit\"\r\n\r\nupload_file\r\n--" + boundary
                + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/zip\r\n\r\n").getBytes("ISO-8859-1"));
        os.write(content);
        // The closing boundary, ending in two dashes, ends the multipart body.
        os.write(("\r\n--" + boundary + "--\r\n").getBytes("ISO-8859-1"));
        os.close();
        // HttpURLConnection.getInputStream throws an IOException on an error status, so a rejected
        // upload fails the test.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        in.close();
        // ISO-8859-1 maps each byte to one character, so the whole page survives whatever its
        // charset.
        return new String(body.toByteArray(), "ISO-8859-1");
    }

    /** A zip holding each path with its text. */
    private static byte[] zip(String... pathsAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // Arguments come in path, text pairs, and the loop needs both i and i + 1, so an odd last
        // argument is dropped. For example, zip("a", "x", "b") writes only entry a.
        for (int i = 0; i + 1 < pathsAndTexts.length; i += 2) {
            zip.putNextEntry(new ZipEntry(pathsAndTexts[i]));
            zip.write(pathsAndTexts[i + 1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** Waits up to 20 seconds for the run of the import job of the uploaded file; returns {status, return value}. */
    private static String[] waitForImport(String docStorePath) throws Exception {
        // The subquery must match a single job, so each test uploads under its own file name.
        String job = "select job_id from tsch_job_job where job_attributes like '%doc_store_path=" + docStorePath + "%'";
        // 200 tries 100 ms apart make the 20 seconds; a null status means no completion row has
        // been written yet.
        for (int i = 0; i < 200; i++) {
            String status = queryString("select scc_status from tsch_scc_schedule_completion where scc_job_id = (" + job + ")");
            if (status != null) {
                return new String[] {status, queryString("select scc_return_value from tsch_scc_schedule_completion"
                        + " where scc_job_id = (" + job + ")")};
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the import of " + docStorePath + " did not run");
    }

    @Test
    public void importPageOffersTheUploadForm() throws Exception {
        signIn();
        String page = get("/ccd_envexpimp/import_env_main.jsp");
        assertTrue(page, page.contains("action=\"/ccd_envexpimp/fetch_execute.jsp\" enctype='multipart/form-data'"));
        assertTrue(page.contains("type=file name=file"));
    }

    @Test
    public void uploadedEnvironmentIsLoadedByItsImportJob() throws Exception {
        signIn();
        String page = upload("acme_env.zip", zip("scripts/trigo_app/env_hello", "out.println('hello');",
                "env_notes/readme.txt", "Notes of the environment"));
        // The upload is stored under /uploads/ by its file name, and the page links it in the
        // store browser with the path URL-encoded.
        assertTrue(page, page.contains("The import of environment file <a href=\"/ccd_docstore/adm_browse_docstore.jsp"
                + "?docstore_selected_path=%2Fuploads%2Facme_env.zip\">acme_env.zip</a> has been scheduled."));
        assertEquals("IMPORTCOMPANYENV", queryString("select job_executable from tsch_job_job"
                + " where job_attributes like '%doc_store_path=/uploads/acme_env.zip%'"));
        String[] run = waitForImport("/uploads/acme_env.zip");
        // The run must end with status C and report both zip entries as imported.
        assertEquals("C", run[0]);
        assertEquals("2 documents imported from /uploads/acme_env.zip.", run[1]);
        // The import is checked through the store API rather than the pages, as the admin user in
        // company 1. The finally block runs cleanUp on the DB context even when an assertion
        // fails.
        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().runAs(queryInt("select scu_user_id from tsec_scu_user where scu_username = 'admin'"), 1);
        try {
            // Zip entry paths without a leading slash are read back under the store root.
            assertEquals("out.println('hello');", ctx.getDocStoreMgr().get("/scripts/trigo_app/env_hello").getContent());
            assertEquals("Notes of the environment", ctx.getDocStoreMgr().get("/env_notes/readme.txt").getContent());
        } finally {
            ctx.getDBContext().cleanUp();
        }
    }

    @Test
    public void fileThatIsNoZipFailsItsImport() throws Exception {
        signIn();
        // The bytes are no zip, yet the upload is still accepted and scheduled; only the job's run
        // ends with status F.
        upload("broken.zip", "not a zip".getBytes("UTF-8"));
        assertEquals("F", waitForImport("/uploads/broken.zip")[0]);
    }

    @Test
    public void selectiveImportOffersItsUploadForm() throws Exception {
        signIn();
        String page = get("/ccd_envexpimp/import_file_upload.jsp");
        assertTrue(page, page.contains(message("ENVEXPIMP_INFO_SELECTIVE_IMPORT_UPLOAD_FILE_TITLE")));
        // The selective import form names its file field fileName, not file as the main import
        // form does.
        assertTrue(page.contains("type=\"file\" name=\"fileName\""));
    }
}
