/*
 * Tests a company's usage report and usage events, its calendar event choices, its locales and
 * currencies, and switching the company a user works in. Each test drives the administration pages
 * with get and post, then checks HTML fragments of the answer or rows read back with queryInt and
 * queryString. Rows are seeded straight into the tables with update, and addCompany creates the
 * extra companies some tests need. Two tests also call the model's AustinContext directly and
 * release its database context in a finally block.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;

import org.junit.Before;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.interfaces.ICatalog;

/**
 * The usage report and a company's usage events, the events the company's calendar shows, the
 * company's locales and currency symbols, and the company a system user works in.
 */
public class CompanySetupTest extends PageTestSupport {

    /** SHA-256 of "admin" in hex, the seed admin's password. */
    private static final String ADMIN_PASSWORD = "8c6593f8a1ff1d3c4a6870aead131411bc494da333abd10a5a4330c6a65cb04c";

    /**
     * Runs before every test, so each test starts signed in through the base class's signIn with
     * its default account.
     */
    @Before
    public void signInAdmin() throws Exception {
        signIn();
    }

    /**
     * Inserts the company and reads back the id the database gave it by looking it up by code, so
     * this relies on each code being used by one row.
     */
    private static int addCompany(String code, String name) throws Exception {
        update("insert into tsec_cmp_company (cmp_code, cmp_name) values (?, ?)", code, name);
        return queryInt("select cmp_company_id from tsec_cmp_company where cmp_code = ?", code);
    }

    @Test
    public void usageReportCountsTheEventsOfTheDateRange() throws Exception {
        // All four events belong to company 1 and user 1, and only the type and timestamp vary,
        // placed around the edges of January.
        String add = "insert into tusg_usg_usage (usg_company_id, usg_user_id, usg_type, usg_date) values (1, 1, ?, ?)";
        update(add, "ITEM_ADDED", Timestamp.valueOf("2001-01-10 09:00:00"));
        // At 23:00 on the last day this event still counts, while the one at midnight of
        // 2001-02-01 does not, giving Added 2 and Deleted 1 for 01/01 to 01/31.
        update(add, "ITEM_ADDED", Timestamp.valueOf("2001-01-31 23:00:00"));
        update(add, "ITEM_DELETED", Timestamp.valueOf("2001-01-15 12:00:00"));
        update(add, "ITEM_ADDED", Timestamp.valueOf("2001-02-01 00:00:00"));

        // Runs of whitespace collapse to one space so the cell fragments below match however the
        // page breaks its lines.
        String page = post("/administration/usage_report.jsp", "doit", "submit_search",
                "usage_report_from_date", "01/01/2001", "usage_report_to_date", "01/31/2001").replaceAll("\\s+", " ");
        assertTrue(page.contains("[01/01/2001 to 01/31/2001]"));
        assertTrue(page.contains("Added</td> <td bgcolor='c4c4c4' width='100'>2</td>"));
        assertTrue(page.contains("Deleted</td> <td bgcolor='c4c4c4' width='100'>1</td>"));
        assertTrue(page.contains("Admin</td> <td bgcolor='c4c4c4' width='100'>1</td>"));
    }

    @Test
    public void savedItemsAreListedAmongTheCompanysUsageEvents() throws Exception {
        CatalogFixture.load();
        AustinContext model = new AustinContext();
        assertNull(model.getSecurityContext().login("acme", "admin", "admin"));
        try {
            ICatalog catalog = model.getCatalogMgr().getCatalogById(CatalogFixture.catalogId());
            Item item = (Item) catalog.newItem();
            item.setGlobalAttribute("Shoes/sku", "U-500");
            // The assertions expect one added and one deleted event by admin from these two saves.
            item.toDB(0);
            item.toDB(1);
        } finally {
            // Runs in finally so the database context is released even when a save throws.
            model.getDBContext().cleanUp();
        }

        // Also folds &nbsp; into spaces, since the detail page pads its cells with it.
        String page = get("/administration/usg_dtls.jsp?company=acme&usage=SKUs").replaceAll("(\\s|&nbsp;)+", " ");
        assertTrue(page.contains("Items added </td><td> admin </td>"));
        assertTrue(page.contains("Items deleted </td><td> admin </td>"));
        assertTrue(page.contains("Item U-500 of catalog Footwear"));
    }

    @Test
    public void calendarShowsTheEventTypesTheCompanyChose() throws Exception {
        // Before any save, ITEM_ADDED is offered unchecked and PO_STATUS_NEW is not offered at
        // all.
        String page = get("/administration/cal_company_preference.jsp");
        assertTrue(page.contains("name=pm_events value=ITEM_ADDED>"));
        assertFalse(page.contains("value=PO_STATUS_NEW"));

        String saved = post("/administration/cal_company_preference.jsp", "doit", "submit_pref",
                "pm_events", "ITEM_DELETED", "utl_events", "JOB_COMPLETED");
        assertTrue(saved.contains(message("EVENTS_INFO_EVENTS_SELECTION_SAVED")));
        assertTrue(saved.contains("value=ITEM_DELETED checked>"));
        assertTrue(saved.contains("value=JOB_COMPLETED checked>"));
        // ITEM_ADDED is still offered but unchecked, so the saved choice replaces the offered
        // defaults rather than adding to them.
        assertTrue(saved.contains("value=ITEM_ADDED>"));

        // An unknown event name gives an error, and the count stays at the two rows of the earlier
        // save.
        assertTrue(post("/administration/cal_company_preference.jsp", "doit", "submit_pref", "pm_events", "NO_SUCH_EVENT")
                .contains(message("EVENTS_ERROR_PROBLEM_SELECTING_EVENTS")));
        assertEquals(2, queryInt("select count(*) from tevt_ccp_calendar_company_pref where ccp_company_id = 1"));
    }

    @Test
    public void companyKeepsItsLocalesAndCurrencySymbols() throws Exception {
        addCompany("delta", "Delta");
        // Switching to the new company makes the attributes page show its settings, where fr_FR
        // starts checked.
        post("/administration/adm_eff_company.jsp", "doit", "chg_eff", "req_eff_company_code", "delta");
        assertTrue(get("/administration/company_attributes.jsp").contains("value=\"fr_FR\" checked>"));

        String saved = post("/administration/company_attributes.jsp", "doit", "submit_changes",
                "company_locales", "de_DE", "new_currency_code", "EUR", "new_currency_symbol", "E");
        assertTrue(saved.contains(message("GENERAL_INFO_ATTRIBUTES_SAVED_SUCCESSFULLY")));
        assertTrue(saved.contains("value=\"de_DE\" checked>"));
        assertTrue(saved.contains("value=\"en_US\">"));
        assertTrue(saved.contains("name=\"currency_symbol_EUR\" id=\"currency_symbol_EUR\" value=\"E\""));

        // While de_DE is still the only locale, deleting EUR fails and its symbol field stays on
        // the page.
        String kept = post("/administration/company_attributes.jsp", "doit", "submit_changes",
                "company_locales", "de_DE", "currency_delete", "EUR");
        assertTrue(kept.contains("The currency could not be deleted: EUR"));
        assertTrue(kept.contains("currency_symbol_EUR"));

        // Once the locale becomes en_US, the same delete succeeds and the EUR field is gone.
        String deleted = post("/administration/company_attributes.jsp", "doit", "submit_changes",
                "company_locales", "en_US", "currency_delete", "EUR");
        assertFalse(deleted.contains("currency_symbol_EUR"));
        assertTrue(deleted.contains("value=\"en_US\" checked>"));
    }

    @Test
    public void systemUserWorksInAnotherCompanyByItsCode() throws Exception {
        int beta = addCompany("beta", "Beta Inc");
        // An unknown code is refused with the not-set message.
        assertTrue(post("/administration/adm_eff_company.jsp", "doit", "chg_eff", "req_eff_company_code", "nobody")
                .contains(message("ADMIN_INFO_EFFECTIVE_COMPANY_NOT_SET_CORRECTLY")));

        assertTrue(post("/administration/adm_eff_company.jsp", "doit", "chg_eff", "req_eff_company_code", "beta")
                .contains("The effective company is now Beta Inc."));
        // After switching, the saved preference is stored under beta's id rather than company 1.
        post("/administration/cal_company_preference.jsp", "doit", "submit_pref", "exp_events", "EXPORT_FAILED");
        assertEquals("EXPORT_FAILED", queryString("select ccp_event_name from tevt_ccp_calendar_company_pref"
                + " where ccp_company_id = ?", new Integer(beta)));
    }

    @Test
    public void onlyAUserOfTheInstallationsCompanyMayWorkInAnother() throws Exception {
        int gamma = addCompany("gamma", "Gamma");
        // gus belongs to gamma and gets the seed admin's password hash, so "admin" signs him in
        // below.
        update("insert into tsec_scu_user (scu_company_id, scu_username, scu_password) values (?, 'gus', ?)",
                new Integer(gamma), ADMIN_PASSWORD);
        AustinContext model = new AustinContext();
        try {
            assertNull(model.getSecurityContext().login("gamma", "gus", "admin"));
            // A user of gamma cannot switch to acme: the call returns false and the model stays on
            // gamma's id.
            assertFalse(model.getSecurityContext().setEffCmpUsingCode("acme"));
            assertEquals(gamma, model.getCompanyId());
        } finally {
            model.getDBContext().cleanUp();
        }
    }
}
