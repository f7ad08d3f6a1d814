package ccd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The help: a help page with its text, and the help search over the help pages' text, ignoring
 * case as the search form posts it (upper case, casecheck=true) or respecting it (casecheck=1).
 */
public class HelpTest extends PageTestSupport {

    private static final String NO_RESULTS = "no search results found";

    @Test
    public void helpPageShowsItsText() throws Exception {
        signIn();
        String page = get("/help/admin/admin_help.jsp");
        assertTrue(page, page.contains("The module is composed of 8 sub-components."));
    }

    @Test
    public void searchIgnoringCaseListsMatchingPagesMostMatchesFirst() throws Exception {
        signIn();
        String found = get("/help/help_search.jsp?input_text=LOOKUP+TABLES&casecheck=true");
        assertTrue(found, found.contains("1. <a href='/help/admin/lookup_tables_admin_help.jsp'>Lookup Tables</a>"));
        assertTrue(found.contains("2. <a href='/help/admin/admin_help.jsp'>Administration Help</a>"));
        assertTrue("excerpt around the match", found.contains("Lookup Tables Extends the content management"));
        assertFalse(found.contains(NO_RESULTS));
    }

    @Test
    public void searchRespectingCaseMatchesOnlyTheSameCase() throws Exception {
        signIn();
        String none = get("/help/help_search.jsp?input_text=LOOKUP+TABLES&casecheck=1");
        assertTrue(none, none.contains(NO_RESULTS));

        // "lookup tables" in lower case is in the Lookup Tables page only
        String found = get("/help/help_search.jsp?input_text=lookup+tables&casecheck=1");
        assertTrue(found, found.contains("1. <a href='/help/admin/lookup_tables_admin_help.jsp'>"));
        assertFalse(found.contains("admin/admin_help.jsp"));
        assertFalse(found.contains(NO_RESULTS));
    }
}
