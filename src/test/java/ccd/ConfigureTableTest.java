package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The configure table page, /utils/configure_table.jsp: the columns, sort and page size chosen
 * for a table are stored in the user's console setting and offered again the next time.
 */
public class ConfigureTableTest extends PageTestSupport {

    /** The headers a configurable table passes: Name cannot be hidden, Name and Size sort. */
    static final String HEADERS = "\"*Name*|Size*|Description|\"";
    static final String TABLE_ID = String.valueOf(ResourceList.PAGE_OBJ_QUEUE_CONSOLE);

    @Test
    public void savedChoiceIsStoredAndShownNextTime() throws Exception {
        signIn();
        String answer = post("/utils/configure_table.jsp", "doit", "save", "tableId", TABLE_ID, "headers", HEADERS,
                "hideCols", "Description", "sortCol", "Size", "sortOrder", "DESC", "pageSize", "5");
        assertTrue(answer, answer.contains("close_win();"));
        String where = " from tper_ucs_user_console_setting where ucs_page_id = 'PAGE_OBJ_QUEUE_CONSOLE'";
        assertEquals(5, queryInt("select ucs_page_size" + where));
        assertEquals("Size|DESC", queryString("select ucs_sort_data" + where));
        assertEquals("Description", queryString("select ucs_hide_columns" + where));

        String page = post("/utils/configure_table.jsp", "tableId", TABLE_ID, "headers", HEADERS, "sortable", "true");
        assertTrue(page, page.contains("name=radio_sort  value='Size' checked>"));
        assertTrue(page.contains("name=radio_sort  value='Name'>"));
        assertTrue(page.contains("name=col_hide value='Description' checked>"));
        assertTrue(page.contains("name=col_hide value='Name' disabled>"));
        assertTrue(page.contains("value='DESC' checked>"));
        assertTrue(page.contains("<option value=\"5\" selected>"));
    }
}
