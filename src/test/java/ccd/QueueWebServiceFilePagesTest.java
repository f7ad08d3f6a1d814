/*
 * Checks the queue detail and queue console pages, the web services console and the generated
 * files search by posting forms and reading pages. Rows are seeded with update, and outcomes are
 * confirmed both in the HTML and with queryInt or queryString. The web services test sets the
 * soap_company and soap_user system properties to choose whose services the console shows. It
 * clears them in a finally block, so the checks after it see the console with neither property
 * set.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The message queue console and detail page (adding, editing, viewing, deleting a queue and the
 * refusal of an empty or taken name), the web services console of the company configured for
 * web services, and the search of generated files by destination spec and dates.
 */
public class QueueWebServiceFilePagesTest extends PageTestSupport {

    private static final String DETAIL = "/ccd_connectivity/queue_detail.jsp";
    private static final String QUEUES = "/ccd_connectivity/queue_console.jsp";
    private static final String SERVICES = "/ccd_connectivity/wbs_console.jsp";
    private static final String FILES = "/ccd_connectivity/generated_files.jsp";

    @Test
    public void detailAddsEditsAndViewsAQueueWithItsScript() throws Exception {
        signIn();
        // A document under /scripts/queue_processors/ gives the add form a script option, labelled
        // by its file name.
        update("insert into tdoc_doc_document (doc_company_id, doc_path) values (1, '/scripts/queue_processors/orders.js')");
        String form = get(DETAIL + "?doit=add");
        assertTrue(form, form.contains("<option value=\"/scripts/queue_processors/orders.js\">orders.js</option>"));
        // submit_add carries the name, description, protocol and sync script path of the new
        // queue.
        String added = post(DETAIL, "doit", "submit_add", "queueName", "Inbound orders", "queueDesc", "Orders from shops",
                "queueProtocol", "HTTPS", "queueSyncScriptPath", "/scripts/queue_processors/orders.js");
        assertTrue(added, added.contains("Queue Inbound orders was added successfully."));
        int id = queryInt("select mqu_id from tque_mqu_queue where mqu_name = 'Inbound orders'");
        // After the add, the page turns into the edit form of the new queue, holding submit_edit
        // and the new queue id as hidden fields.
        assertTrue(added, added.contains("name=doit value='submit_edit'") && added.contains("name=queueId value='" + id + "'"));
        assertEquals("/scripts/queue_processors/orders.js", queryString("select mqu_sync_script_path from tque_mqu_queue where mqu_id = ?", id));

        // The edit clears the script path and changes the protocol. Only the protocol is then read
        // back.
        String saved = post(DETAIL, "doit", "submit_edit", "queueId", String.valueOf(id), "queueName", "Orders in",
                "queueDesc", "All orders", "queueProtocol", "JMS_PUBLISH_SUBSCRIBE", "queueSyncScriptPath", "");
        assertTrue(saved, saved.contains("The changes to queue Orders in were saved successfully."));
        assertEquals("JMS_PUBLISH_SUBSCRIBE", queryString("select mqu_protocol from tque_mqu_queue where mqu_id = ?", id));

        String view = get(DETAIL + "?doit=view&queueId=" + id);
        assertTrue(view, view.contains("<td>Orders in</td>") && view.contains("<td>All orders</td>")
                && view.contains("<td>JMS_PUBLISH_SUBSCRIBE</td>"));
        // The view page shows the values as table cells and offers no name field to edit.
        assertFalse(view, view.contains("name='queueName'"));
        // An id with no queue gives the not-found error rather than an empty form.
        String missing = get(DETAIL + "?doit=edit&queueId=999999");
        assertTrue(missing, missing.contains(message("QUEUE_ERROR_QUEUE_NOT_FOUND")));
    }

    @Test
    public void detailRefusesAnEmptyOrTakenName() throws Exception {
        signIn();
        // Both queues are seeded directly so the page's name checks have an existing name to clash
        // with.
        update("insert into tque_mqu_queue (mqu_company_id, mqu_name) values (1, 'Taken queue')");
        update("insert into tque_mqu_queue (mqu_company_id, mqu_name) values (1, 'Other queue')");
        int other = queryInt("select mqu_id from tque_mqu_queue where mqu_name = 'Other queue'");
        // A name of only spaces counts as empty and is refused with the save-failed message.
        String empty = post(DETAIL, "doit", "submit_add", "queueName", "  ", "queueProtocol", "HTTP");
        assertTrue(empty, empty.contains(message("QUEUE_ERROR_FAILED_SAVE_QUEUE")) && empty.contains("A queue needs a name."));
        String taken = post(DETAIL, "doit", "submit_add", "queueName", "Taken queue", "queueProtocol", "HTTP");
        assertTrue(taken, taken.contains("A queue named Taken queue already exists."));
        // Renaming another queue to a taken name is refused just like adding one. Afterwards the
        // count stays at one.
        String renamed = post(DETAIL, "doit", "submit_edit", "queueId", String.valueOf(other), "queueName", "Taken queue",
                "queueProtocol", "HTTP");
        assertTrue(renamed, renamed.contains("A queue named Taken queue already exists."));
        assertEquals(1, queryInt("select count(*) from tque_mqu_queue where mqu_name = 'Taken queue'"));
        // Saving a queue under its own unchanged name is not counted as a clash.
        String same = post(DETAIL, "doit", "submit_edit", "queueId", String.valueOf(other), "queueName", "Other queue",
                "queueDesc", "kept its name", "queueProtocol", "HTTP");
        assertTrue(same, same.contains("The changes to queue Other queue were saved successfully."));
    }

    @Test
    public void consoleListsTheQueuesWithTheirMessagesAndDeletesOne() throws Exception {
        signIn();
        // Clears stored console settings for the queue console so settings saved earlier do not
        // shape the listing checked below.
        update("delete from tper_ucs_user_console_setting where ucs_page_id = 'PAGE_OBJ_QUEUE_CONSOLE'");
        update("insert into tque_mqu_queue (mqu_company_id, mqu_name, mqu_desc, mqu_protocol) values (1, 'Price updates', 'Prices', 'HTTP')");
        int id = queryInt("select mqu_id from tque_mqu_queue where mqu_name = 'Price updates'");
        // Two messages on the queue make its message count link read 2.
        update("insert into tque_msg_message (msg_company_id, msg_queue_id, msg_content, msg_date) values (1, ?, 'a', current_timestamp)", id);
        update("insert into tque_msg_message (msg_company_id, msg_queue_id, msg_content, msg_date) values (1, ?, 'b', current_timestamp)", id);
        String page = get(QUEUES);
        // The protocol is shown as the alt text of a spacer image, not as cell text.
        assertTrue(page, page.contains(">Price updates</a></td><td>Prices</td><td><img src=\"/images/newlook/spacer.gif\" alt=\"HTTP\"")
                && page.contains("<td><a href='' onClick='submit_view_messages(\"" + id + "\"); return false'>2</a></td>"));
        assertTrue(page, page.contains("submit_queue_delete_form(\"" + id + "\")"));
        // Deleting a queue also removes its messages, as the count below checks.
        String deleted = post(QUEUES, "doit", "delete", "queue_id", String.valueOf(id));
        assertFalse(deleted, deleted.contains("Price updates"));
        assertEquals(0, queryInt("select count(*) from tque_msg_message where msg_queue_id = ?", id));
    }

    @Test
    public void webServicesConsoleListsTheConfiguredCompanysServices() throws Exception {
        signIn();
        // The service is seeded with one transaction, so its message link below reads 1.
        update("insert into twbs_wbs_webservice (wbs_company_id, wbs_name, wbs_desc, wbs_protocol) values (1, 'StockCheck', 'Stock levels', 'SOAP_HTTP')");
        int id = queryInt("select wbs_id from twbs_wbs_webservice where wbs_name = 'StockCheck'");
        update("insert into twbs_wtx_transaction (wtx_company_id, wtx_wbs_id, wtx_date) values (1, ?, current_timestamp)", id);
        // These properties name the company and user the console works as. The finally block
        // clears them even when an assertion fails.
        System.setProperty("soap_company", "acme");
        System.setProperty("soap_user", "admin");
        try {
            String page = get(SERVICES);
            assertTrue(page, page.contains("StockCheck</a></td><td>Stock levels</td><td><img") && page.contains("alt=\"HTTP\"")
                    && page.contains(">&nbsp;SOAP_HTTP</td>"));
            assertTrue(page, page.contains("submit_view_messages(\"" + id + "\"); return false'>1</a>"));
            String deleted = post(SERVICES, "doit", "delete", "wbs_id", String.valueOf(id));
            assertFalse(deleted, deleted.contains("StockCheck"));
            assertEquals(0, queryInt("select count(*) from twbs_wtx_transaction where wtx_wbs_id = ?", id));

            // A user the company does not have gives the needs-configuration message instead of
            // the list.
            System.setProperty("soap_user", "nobody");
            String unknown = get(SERVICES);
            assertTrue(unknown, unknown.contains(message("WBS_INFO_NEED_TO_CONFIG_SOAP")));
        } finally {
            System.clearProperty("soap_company");
            System.clearProperty("soap_user");
        }
        // With neither property set, the page shows only the needs-configuration message and never
        // reaches the no-services-found message.
        String page = get(SERVICES);
        assertTrue(page, page.contains(message("WBS_INFO_NEED_TO_CONFIG_SOAP")));
        assertFalse(page, page.contains(message("WBS_INFO_NO_WEB_SERVICES_FOUND")));
    }

    @Test
    public void generatedFilesAreFoundBySpecAndDates() throws Exception {
        signIn();
        // Both specs are of type MKT_SPEC, which is the kind the search form offers as options.
        update("insert into spc (spc_company_id, spc_name, spc_type, spc_version_id) values (1, 'Outlet feed', 'MKT_SPEC', 1)");
        update("insert into spc (spc_company_id, spc_name, spc_type, spc_version_id) values (1, 'Partner feed', 'MKT_SPEC', 1)");
        int outlet = queryInt("select spc_id from spc where spc_name = 'Outlet feed'");
        int partner = queryInt("select spc_id from spc where spc_name = 'Partner feed'");
        // One parameterised insert is reused; the parameters are the spec id, creation time and
        // summary.
        String insert = "insert into tdoc_fen_file_entry (fen_company_id, fen_type, fen_spec_id, fen_date_created, fen_summary)"
                + " values (1, 'GENERATED_CATALOG', ?, ?, ?)";
        // The three files fall on 4 March, late on 31 May and on 1 July, so a March-to-May range
        // splits them two and one.
        update(insert, outlet, java.sql.Timestamp.valueOf("2019-03-04 10:20:00"), "Outlet spring list");
        update(insert, partner, java.sql.Timestamp.valueOf("2019-05-31 23:00:00"), "Partner summer list");
        update(insert, partner, java.sql.Timestamp.valueOf("2019-07-01 09:00:00"), "Partner late list");

        String form = get(FILES);
        assertTrue(form, form.contains("<option value=\"" + outlet + "\">Outlet feed</option>"));
        // Dates are MM/dd/yyyy and mktspec_id=-1 searches every spec. The 23:00 file on the to
        // date is found, so the to date covers its whole day.
        String all = get(FILES + "?doit=display_results&srch_from_date=03/01/2019&srch_to_date=05/31/2019&mktspec_id=-1");
        assertTrue(all, all.contains("Outlet spring list") && all.contains("Partner summer list"));
        assertFalse(all, all.contains("Partner late list"));
        // Results show the spec name and the creation date in MM/dd/yyyy form.
        assertTrue(all, all.contains("<center>Partner feed</center>") && all.contains("03/04/2019"));
        // Naming one spec drops the partner files even though the range now covers all of 2019.
        String one = get(FILES + "?doit=display_results&srch_from_date=03/01/2019&srch_to_date=12/31/2019&mktspec_id=" + outlet);
        assertTrue(one, one.contains("Outlet spring list") && !one.contains("Partner summer list"));
        // A range with no files gives the no-files message; mktspec_id is omitted here.
        String none = get(FILES + "?doit=display_results&srch_from_date=01/01/2018&srch_to_date=01/31/2018");
        assertTrue(none, none.contains(message("SYNDICATION_INFO_NO_FILES_FOUND")));

        update(insert, outlet, new java.sql.Timestamp(System.currentTimeMillis()), "Outlet current list");
        // With no dates given, the search still finds a file created just now, so the default
        // range reaches the present.
        String recent = get(FILES + "?doit=display_results&mktspec_id=-1");
        assertTrue(recent, recent.contains("Outlet current list"));
    }

    @Test
    public void generatedFilesRefuseBadDates() throws Exception {
        signIn();
        // 31.12.2019 is not MM/dd/yyyy, so only the from date is reported invalid.
        String from = get(FILES + "?doit=display_results&srch_from_date=31.12.2019&srch_to_date=12/31/2019");
        assertTrue(from, from.contains(message("FILE_INFO_DATE_FROM_IS_NOT_VALID")));
        assertFalse(from, from.contains(message("FILE_INFO_DATE_TO_IS_NOT_VALID")));
        // Month 13 and the word soon are both refused. With both dates invalid, no results section
        // is shown.
        String both = get(FILES + "?doit=display_results&srch_from_date=13/45/2019&srch_to_date=soon");
        assertTrue(both, both.contains(message("FILE_INFO_DATE_FROM_IS_NOT_VALID"))
                && both.contains(message("FILE_INFO_DATE_TO_IS_NOT_VALID")));
        assertFalse(both, both.contains(message("SYNDICATION_INFO_SEARCH_RESULTS")));
    }
}
