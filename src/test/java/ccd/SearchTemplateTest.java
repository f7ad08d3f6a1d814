/*
 * Exercises the search page against the catalog that CatalogFixture loads once for the class. A
 * plain GET must list the catalog and its nodes as choices with no results. A post with search=1
 * plus a catalog, node, operator and value must report a hit count and the matching item codes.
 * Each test signs in first and checks the returned HTML as text.
 */
package ccd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The search page, /ccd_search/search_template.jsp, over the items of the catalog of
 * CatalogFixture.
 */
public class SearchTemplateTest extends PageTestSupport {

    private static final String PAGE = "/ccd_search/search_template.jsp";

    @BeforeClass
    public static void loadCatalogs() throws Exception {
        CatalogFixture.load();
    }

    /**
     * Returns the id of the node of that name as text, the form a posted node_id takes.
     */
    private static String node(String name) throws Exception {
        return String.valueOf(queryInt("select nod_id from nod where nod_name = ?", name));
    }

    @Test
    public void searchFindsTheItemsWithAMatchingValue() throws Exception {
        signIn();
        String page = get(PAGE);
        assertTrue(page, page.contains(">Footwear</option>"));
        assertTrue(page.contains("<option value=\"" + node("color") + "\">Shoes/color</option>"));
        assertFalse(page.contains("Search Results"));

        String ctg = String.valueOf(CatalogFixture.catalogId());
        page = post(PAGE, "ctg_id", ctg, "node_id", node("color"), "operator", "contains", "search_value", "BR", "search", "1");
        assertTrue(page, page.contains("Search Results (1)"));
        assertTrue(page.contains("<td>B-200</td>"));
        assertFalse(page.contains("B-100"));

        // An empty node_id sends no node, and the two hits expected for starts_with b must still
        // leave out S-300.
        page = post(PAGE, "ctg_id", ctg, "node_id", "", "operator", "starts_with", "search_value", "b", "search", "1");
        assertTrue(page, page.contains("Search Results (2)"));
        assertFalse(page.contains("S-300"));
    }

    @Test
    public void searchWithoutMatchSaysSo() throws Exception {
        signIn();
        String page = post(PAGE, "ctg_id", String.valueOf(CatalogFixture.catalogId()), "node_id", node("size"),
                "operator", "equals", "search_value", "4", "search", "1");
        assertTrue(page, page.contains(message("CATEGORY_INFO_NO_ITEMS_FOUND")));
    }
}
