package ccd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.locale.ResourceList;

/**
 * The table of the pages (TableBean) as a page request gives it: one page of rows from the
 * requested start, sorted by the clicked column, and a configurable table shown as the user
 * chose on the configure table page. No page of the build has a sortable or configurable table
 * yet, so the table is built here in a session signed in as the seed admin.
 */
public class TableBeanTest extends PageTestSupport {

    private static final String[] NAMES = { "e", "a", "d", "b", "c" };
    private static final String[] SIZES = { "5", "40", "7", "12", "9" };

    private AustinContext ctx;

    @Before
    public void signInSession() {
        ctx = new AustinContext();
        ctx.initializeContextFromRequest(request(new String[] { "company_code", "acme", "user_name", "admin",
                "password", "admin" }));
    }

    @After
    public void releaseConnection() {
        ctx.getDBContext().cleanUp();
    }

    /** A request holding the given parameters. */
    private static HttpServletRequest request(String[] namesAndValues) {
        final Map params = new LinkedHashMap();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
        }
        return (HttpServletRequest) Proxy.newProxyInstance(TableBeanTest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getParameterNames")) {
                            return Collections.enumeration(params.keySet());
                        }
                        String[] values = (String[]) params.get(args[0]);
                        return m.getName().equals("getParameter") && values != null ? values[0] : values;
                    }
                });
    }

    /** The queue console's table of NAMES and SIZES, filled from one array as the pages do. */
    private TableBean table(HttpServletRequest request) {
        TableBean table = new TableBean(request, ctx, ResourceList.PAGE_OBJ_QUEUE_CONSOLE, "Queues", 2,
                new String[] { "Name", "Size" }, null, "");
        table.setSortColumns(new boolean[] { true, true });
        String[] row = new String[2];
        for (int i = 0; i < NAMES.length; i++) {
            row[0] = NAMES[i];
            row[1] = SIZES[i];
            table.addRow(row);
        }
        return table;
    }

    @Test
    public void showsThePageOfRowsSortedByTheClickedColumn() {
        TableBean table = table(request(new String[] { "table_start_at_row", "2", "table_sort_column", "1",
                "table_sort_order", "DESC" }));
        table.setPageSize(2);
        String html = table.displayTable();
        // by size, descending and as numbers: a 40, b 12, c 9, d 7, e 5; rows 3 and 4 shown
        assertTrue(html, html.contains("<td>c</td><td>9</td></tr>\n<tr bgcolor='#f1f4f8'><td>d</td><td>7</td>"));
        assertFalse(html.contains("<td>a</td>") || html.contains("<td>b</td>") || html.contains("<td>e</td>"));
        assertTrue(html.contains("Rows 3-4 of 5"));
        assertTrue(html.contains("submitTableBeanForm(0, null, null); return false'>&laquo; Previous"));
        assertTrue(html.contains("submitTableBeanForm(4, null, null); return false'>Next"));
        assertTrue(html.contains("submitTableBeanForm(0, 1, \"ASC\"); return false'>Size</a> &#9660;"));
    }

    @Test
    public void configurableTableShowsTheUsersChoice() throws Exception {
        signIn();
        post("/utils/configure_table.jsp", "doit", "save", "tableId", ConfigureTableTest.TABLE_ID, "headers",
                ConfigureTableTest.HEADERS, "hideCols", "Size", "sortCol", "Name", "sortOrder", "DESC", "pageSize", "2");
        TableBean table = table(request(new String[0]));
        table.setConfigurable(true);
        String html = table.displayTable();
        assertTrue(html, html.contains("<td>e</td></tr>\n<tr bgcolor='#f1f4f8'><td>d</td></tr>"));
        assertFalse(html.contains(">Size</a>") || html.contains("<td>5</td>") || html.contains("<td>c</td>"));
        assertTrue(html.contains("Rows 1-2 of 5"));
        assertTrue(html, html.contains("/utils/configure_table.jsp?tableId=" + ResourceList.PAGE_OBJ_QUEUE_CONSOLE
                + "&sortable=true&headers=%22*Name*%7CSize*%7C%22"));
    }
}
