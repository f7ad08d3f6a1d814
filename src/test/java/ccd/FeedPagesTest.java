/*
 * Drives the feed connectivity pages over HTTP in a signed-in session, then checks what they leave
 * in the database and the document store. Each test makes its own data source and feed through
 * addSource and addFeed, which give every feed a job of its own. It then calls the fetch, upload,
 * load or image page and asserts on the returned HTML. Scheduled fetches run outside the request,
 * so waitForContent polls for the document tagged with the feed's FEED_ID before reading its bytes
 * from the data folder. The FTP tests start an in-process fake server on a free port and stop it
 * in finally.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.util.Configuration;

/**
 * The feed pages: the fetch of a feed by its data source's type (a job run at once for the
 * document store and FTP, an upload form for the browser), the upload into the feed's folder, the
 * load through the feed's import script or its wait for an approval, and the image uploader.
 */
public class FeedPagesTest extends PageTestSupport {

    /**
     * Fetch handler that chooses the kind of fetch from the data source's type; fetchUrl supplies
     * the feed, source and job ids.
     */
    private static final String FETCH = "/ccd_connectivity/feed_fetch_handler.jsp";
    /**
     * Upload target. With a feed_id the file lands under /feed_files/<feed id>/; without one the
     * tests read it from /uploads/, which the doc-store source and the load parameters point at.
     */
    private static final String PUSH = "/ccd_connectivity/fetch_process_push_www.jsp";
    /**
     * Load page. It takes the feed, its job and the document to load, plus an optional parameters
     * document and an optional approval request id.
     */
    private static final String LOAD = "/ccd_connectivity/load_process.jsp";

    /**
     * The upload without feed_id comes first, so /uploads/prices.csv, the source's path, exists
     * when the immediate job copies it into the feed's folder.
     */
    @Test
    public void fetchOfADocStoreSourceRunsTheFeedsJobAtOnce() throws Exception {
        signIn();
        postMultipart(PUSH, "file", "prices.csv", "A-1,9.90\n".getBytes("UTF-8"));
        int feedId = addFeed("Prices", addSource("Price shelf", "DOC_STORE", null, null, "/uploads/prices.csv"), null);
        String page = get(fetchUrl(feedId));
        // Only characters 3 to 39 of the localized message are matched, so the page needs to
        // contain just that slice of the text.
        assertTrue(page, page.contains(message("FILE_INFO_FEED_FETCH_HAS_BEEN_SCHEDULED_FOR_AN_IMMEDIATE_FETCH").substring(3, 40)));
        // An immediate fetch leaves exactly one schedule of type 'I' on the feed's job.
        assertEquals(1, queryInt("select count(*) from tsch_sch_schedule where sch_job_id = ? and sch_type = 'I'", jobOf(feedId)));
        assertEquals("A-1,9.90\n", waitForContent("/feed_files/" + feedId + "/prices.csv"));
        // The copied document carries a FEED_ID attribute holding the feed's id, the same
        // attribute waitForContent looks for.
        assertEquals(String.valueOf(feedId), queryString("select dat_value from tdoc_dat_doc_attribute, tdoc_doc_document"
                + " where dat_doc_id = doc_id and doc_path = ? and dat_name = 'FEED_ID'", "/feed_files/" + feedId + "/prices.csv"));
    }

    @Test
    public void fetchOfAnFtpSourceTakesTheFileFromTheServer() throws Exception {
        // Port 0 lets the fake server take any free port; getServerControlPort reads the real port
        // after start, and it goes into the source's host as localhost:<port>.
        FakeFtpServer ftp = new FakeFtpServer();
        ftp.setServerControlPort(0);
        // The account's home is /, so the relative source path outbox/stock.csv resolves to the
        // file added below.
        ftp.addUserAccount(new UserAccount("joe", "s3cret", "/"));
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new FileEntry("/outbox/stock.csv", "B-2,17\n"));
        ftp.setFileSystem(files);
        ftp.start();
        try {
            signIn();
            int feedId = addFeed("Stock", addSource("Warehouse FTP", "PULL_FTP", "localhost:" + ftp.getServerControlPort(),
                    "joe", "outbox/stock.csv"), null);
            get(fetchUrl(feedId));
            assertEquals("B-2,17\n", waitForContent("/feed_files/" + feedId + "/stock.csv"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server's port open.
            ftp.stop();
        }
    }

    /**
     * The source has a null user name and the server knows only the anonymous account, which needs
     * no password. The copy can therefore succeed only if the fetch logs in as anonymous.
     */
    @Test
    public void fetchOfAnFtpSourceWithoutAUserLogsInAnonymously() throws Exception {
        FakeFtpServer ftp = new FakeFtpServer();
        ftp.setServerControlPort(0);
        UserAccount anonymous = new UserAccount("anonymous", "", "/");
        anonymous.setPasswordRequiredForLogin(false);
        ftp.addUserAccount(anonymous);
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new FileEntry("/outbox/open.csv", "C-3,5\n"));
        ftp.setFileSystem(files);
        ftp.start();
        try {
            signIn();
            int feedId = addFeed("Open stock", addSource("Open FTP", "PULL_FTP", "localhost:" + ftp.getServerControlPort(),
                    null, "outbox/open.csv"), null);
            get(fetchUrl(feedId));
            assertEquals("C-3,5\n", waitForContent("/feed_files/" + feedId + "/open.csv"));
        } finally {
            ftp.stop();
        }
    }

    /**
     * A browser source gets an upload form and no scheduled job; a staging area source gets the
     * unsupported-feed message instead of a form.
     */
    @Test
    public void fetchOffersTheUploadFormForABrowserSourceAndRefusesOtherTypes() throws Exception {
        signIn();
        int feedId = addFeed("Manual", addSource("My browser", "PUSH_WWW", null, null, null), null);
        String form = get(fetchUrl(feedId));
        assertTrue(form, form.contains("action=\"/ccd_connectivity/fetch_process_push_www.jsp\" enctype='multipart/form-data'"));
        // The form carries the feed id as a hidden field, which lets the upload reach the feed's
        // folder.
        assertTrue(form.contains("<input type=hidden name=feed_id value=\"" + feedId + "\">"));
        assertEquals(0, queryInt("select count(*) from tsch_sch_schedule where sch_job_id = ?", jobOf(feedId)));

        int staged = addFeed("Staged", addSource("Outbound area", "STAGING_AREA", null, null, null), null);
        String refused = get(fetchUrl(staged));
        assertTrue(refused, refused.contains(message("FILE_ERROR_CURRENTLY_THIS_FEED_IS_NOT_SUPPORTED")));
        // The refused page contains no upload field either.
        assertFalse(refused.contains("name=\"upload_file\""));
    }

    @Test
    public void uploadIsStoredInTheFeedsFolder() throws Exception {
        signIn();
        int feedId = addFeed("Pushed", addSource("Pushed by hand", "PUSH_WWW", null, null, null), null);
        // The sBackLink value, a path and a label between || marks, becomes the back link shown on
        // the result page as &laquo; Import Console.
        String page = postMultipart(PUSH, "file", "colors.csv", "red\nblue\n".getBytes("UTF-8"), "doit", "upload_file",
                "feed_id", String.valueOf(feedId), "sBackLink", "/ccd_connectivity/feeds_main.jsp|| Import Console||");
        // The document store link carries the stored path URL-encoded, with each / as %2F.
        assertTrue(page, page.contains("The file colors.csv was placed in the <a href='/ccd_docstore/adm_browse_docstore.jsp"
                + "?docstore_selected_path=%2Ffeed_files%2F" + feedId + "%2Fcolors.csv'>document store</a>."));
        assertTrue(page.contains("&laquo; Import Console"));
        assertEquals("red\nblue\n", waitForContent("/feed_files/" + feedId + "/colors.csv"));
    }

    /**
     * The uploaded script reads the CSV line by line from this['in'] and makes one item per line,
     * taking sku and color from the fields. It then prints the count with the supplier from the
     * parameters document, so two lines and supplier=Lakeside give "2 shoes from Lakeside".
     */
    @Test
    public void loadRunsTheImportScriptIntoTheFeedsCatalog() throws Exception {
        // The fixture supplies the Footwear catalog that addFeed points the feed at; without it
        // the feed's catalog id would be -1.
        CatalogFixture.load();
        signIn();
        // The feed's import script path names shoes.js, which is uploaded next without a feed_id.
        int feedId = addFeed("Shoes in", addSource("Shoe drop", "PUSH_WWW", null, null, null), "/uploads/shoes.js");
        postMultipart(PUSH, "file", "shoes.js", ("var line, n = 0;\n"
                + "while ((line = this['in'].readLine()) != null) {\n"
                + "  var f = String(line).split(',');\n"
                + "  var item = ctg.newItem();\n"
                + "  item.setGlobalAttribute('Shoes/sku', f[0]); item.setGlobalAttribute('Shoes/color', f[1]);\n"
                + "  item.toDB(0); n++;\n"
                + "}\n"
                + "out.println(n + ' shoes from ' + request.getProperty('supplier'));\n").getBytes("UTF-8"));
        // Posted with the feed_id, so the data lands at /feed_files/<feed id>/shoes.csv, the
        // doc_store_path given to the load.
        postMultipart(PUSH, "file", "shoes.csv", "L-700,teal\nL-800,grey\n".getBytes("UTF-8"), "feed_id", String.valueOf(feedId));
        postMultipart(PUSH, "file", "shoes.properties", "supplier=Lakeside\n".getBytes("UTF-8"));

        String page = get(LOAD + "?feed_id=" + feedId + "&job_id=" + jobOf(feedId) + "&doc_store_path=/feed_files/" + feedId
                + "/shoes.csv&params_doc_path=/uploads/shoes.properties");
        assertTrue(page, page.contains("Loading shoes.csv"));
        assertTrue(page.contains("The file /feed_files/" + feedId + "/shoes.csv was loaded through the feed Shoes in."));
        assertTrue(page.contains("2 shoes from Lakeside"));
        // The item L-700 got its color from the second CSV column.
        assertEquals("teal", queryString("select ita_value from tctg_ita_item_attributes, nod"
                + " where ita_node_id = nod_id and nod_name = 'color' and ita_item_id = ?", CatalogFixture.itemId("L-700")));
    }

    /**
     * The script /uploads/none.js is never uploaded, yet the first load still reports that it is
     * waiting for approval.
     */
    @Test
    public void loadWaitsForAnApprovalRequestAndTheFeedIsHeldMeanwhile() throws Exception {
        signIn();
        int feedId = addFeed("Approved only", addSource("Approval drop", "PUSH_WWW", null, null, null), "/uploads/none.js");
        // A pending AGGREGATION request of company 1. Its id is read back as the highest req_id,
        // which is this row only if no other request is inserted in between.
        update("insert into tapp_req_request (req_company_id, req_type, req_status) values (1, 'AGGREGATION', 'PENDING')");
        int requestId = queryInt("select max(req_id) from tapp_req_request");
        String load = LOAD + "?feed_id=" + feedId + "&job_id=" + jobOf(feedId) + "&doc_store_path=/feed_files/" + feedId + "/big.csv";
        String page = get(load + "&request_id=" + requestId);
        assertTrue(page, page.contains("waits for the approval of request " + requestId + "."));
        // The load records the document path on the request and the request id on the feed.
        assertEquals("/feed_files/" + feedId + "/big.csv", queryString("select req_doc_store_path from tapp_req_request where req_id = ?", requestId));
        assertEquals(requestId, queryInt("select fed_request_id from tfed_fed_feed where fed_id = ?", feedId));

        // The same load without request_id is refused while the feed holds the pending request.
        String held = get(load);
        assertTrue(held, held.contains(message("WEB_ERROR_GUI_SUBVERSION")));
    }

    @Test
    public void imageUploaderStoresAnImageFromAUrlOrALocalFile() throws Exception {
        signIn();
        String uploader = "/ccd_connectivity/image_uploader.jsp";
        // An empty file part with upload_type url makes the page fetch the image from this server.
        // The subdir pics/ here, with a trailing slash, and pics below, without one, both end up
        // in the same folder.
        String fromUrl = postMultipart(uploader, "file", "", new byte[0], "doit", "upload", "upload_type", "url",
                "url", "http://localhost:" + port + "/images/content/rollback.gif", "subdir", "pics/",
                "form_element_handle", "document.f.img");
        assertTrue(fromUrl, fromUrl.contains("The image rollback.gif was uploaded."));
        // form_element_handle names the opener's field that the returned script fills with the
        // image name.
        assertTrue(fromUrl.contains("opener.document.f.img.value = image_name"));
        assertTrue(fromUrl.contains("returnToParent(\"rollback.gif\")"));
        // Images are stored under top_dir plus supplier_base_dir, then the company id 1, then the
        // subdir.
        File pics = new File(Configuration.getValue("top_dir") + Configuration.getValue("supplier_base_dir") + "1/pics/");
        assertTrue(new File(pics, "rollback.gif").length() > 0);

        String fromFile = postMultipart(uploader, "file", "logo.jpg", new byte[] {1, 2, 3}, "doit", "upload",
                "upload_type", "file", "subdir", "pics");
        assertTrue(fromFile, fromFile.contains("The image logo.jpg was uploaded."));
        // The stored file holds exactly the three posted bytes.
        assertEquals(3, new File(pics, "logo.jpg").length());

        // A .png URL is refused with the unsupported-type message.
        String refused = postMultipart(uploader, "file", "", new byte[0], "doit", "upload", "upload_type", "url",
                "url", "http://localhost:" + port + "/favicon.png");
        assertTrue(refused, refused.contains(message("FILE_INFO_UNSUPPORTED_IMAGE_TYPE_SPECIFIED_IN_URL")));
    }

    /** Adds a data source of company 1; returns its id. */
    private static int addSource(String name, String type, String host, String user, String path) throws SQLException {
        // The password is always s3cret. The id is read back by name, so each source name must
        // occur only once for the lookup to find a single row.
        update("insert into tctg_dso_data_source (dso_company_id, dso_name, dso_protocol_id, dso_host, dso_username,"
                + " dso_password, dso_path) values (1, ?, ?, ?, ?, 's3cret', ?)", name, type, host, user, path);
        return queryInt("select dso_id from tctg_dso_data_source where dso_name = ?", name);
    }

    /** Adds a feed of company 1 on the data source, into the fixture's catalog, with its own job; returns its id. */
    private static int addFeed(String name, int sourceId, String scriptPath) throws SQLException {
        // The feed takes the highest job id, which is the job inserted just above provided no
        // other job is added in between. Without the Footwear catalog its catalog id falls back to
        // -1. The id is looked up by feed name, so feed names must not repeat.
        update("insert into tsch_job_job (job_company_id, job_user_id, job_executable, job_description) values (1, 1, 'AGGREGATION', ?)", name);
        update("insert into tfed_fed_feed (fed_company_id, fed_type, fed_name, fed_dso_id, fed_job_id, fed_catalog_id, fed_script_path)"
                + " values (1, 'CSV', ?, ?, (select max(job_id) from tsch_job_job),"
                + " coalesce((select ctg_id from tctg_ctg_catalog where ctg_name = 'Footwear'), -1), ?)", name, sourceId, scriptPath);
        return queryInt("select fed_id from tfed_fed_feed where fed_name = ?", name);
    }

    private static int jobOf(int feedId) throws SQLException {
        // Returns the job that addFeed stored on the feed; the schedule checks and the page
        // parameters use it.
        return queryInt("select fed_job_id from tfed_fed_feed where fed_id = ?", feedId);
    }

    private static String fetchUrl(int feedId) throws SQLException {
        // feed_name is always F. The data source id is read from the feed, so the handler sees the
        // source chosen in addFeed.
        return FETCH + "?feed_id=" + feedId + "&feed_name=F&ds_id="
                + queryInt("select fed_dso_id from tfed_fed_feed where fed_id = ?", feedId) + "&job_id=" + jobOf(feedId);
    }

    /**
     * The content of the company's document at path, once it stands with its feed's id (waiting
     * for the scheduler up to 30 s).
     */
    private static String waitForContent(String path) throws Exception {
        // 300 rounds of 100 ms give the 30 second limit. A document counts as found once an id
        // above zero comes back with a FEED_ID attribute; its bytes are then read as UTF-8 from
        // data_dir/docstore/1/<doc id>.
        for (int i = 0; i < 300; i++) {
            int docId = queryInt("select doc_id from tdoc_doc_document, tdoc_dat_doc_attribute where doc_company_id = 1"
                    + " and doc_path = ? and dat_doc_id = doc_id and dat_name = 'FEED_ID'", path);
            if (docId > 0) {
                File file = new File(Configuration.getValue("data_dir"), "docstore/1/" + docId);
                return new String(Files.readAllBytes(file.toPath()), "UTF-8");
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No document " + path);
    }
}
