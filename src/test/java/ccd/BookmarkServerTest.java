/*
 * Drives the bookmark page over HTTP as a signed-in user and checks both the rows it leaves and
 * the script it answers with, which updates the bookmarks module of the parent window. Plain
 * bookmarks are counted in tsec_lnk_mylinks by their stored link. Rich searches are written
 * straight into four tables by addRichSearch and counted across those same four by rows. A delete
 * therefore counts as complete only when the summed count reaches zero.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

import com.ibm.ccd.common.util.StringUtils;

/**
 * /utils/bookmarkServer.jsp: the user's bookmarks (tsec_lnk_mylinks) are added, listed for the
 * bookmarks module and deleted; a bookmark with a packed query and a title; the user's saved rich
 * searches are listed and deleted only by their owner.
 */
public class BookmarkServerTest extends PageTestSupport {

    private static final String PAGE = "/utils/bookmarkServer.jsp";

    /**
     * Counts rows whose lnk_link equals the stored form exactly; a bookmark with a query and a
     * title is stored as submenu|query|title.
     */
    private static int links(String link) throws Exception {
        return queryInt("select count(*) from tsec_lnk_mylinks where lnk_link = ?", link);
    }

    @Test
    public void addListAndDeleteABookmark() throws Exception {
        signIn();
        String answer = post(PAGE, "my_links_doit", "add", "my_links_submenu", "PAGE_OBJ_CHANGE_LOOK");
        assertEquals(1, links("PAGE_OBJ_CHANGE_LOOK"));
        assertTrue(answer, answer.contains("window.parent.BookmarksModule.instance"));
        // The answer is JavaScript source, so the quotes inside the HTML it inserts appear as \'
        // and closing tags as <\/.
        assertTrue(answer.contains("href=\\'/utils/change_look.jsp\\'> <td"));
        assertTrue(answer.contains("\">Change Look<\\/td>"));

        answer = post(PAGE, "my_links_doit", "del", "my_links_submenu", "PAGE_OBJ_CHANGE_LOOK");
        assertEquals(0, links("PAGE_OBJ_CHANGE_LOOK"));
        assertFalse(answer.contains("change_look.jsp"));
    }

    @Test
    public void packedQueryAndTitleMakeTheLink() throws Exception {
        signIn();
        // The query travels packed in my_links_extra, and the page stores and links it unpacked,
        // as selection_id=5&mode=full.
        String packed = StringUtils.packQueryString("selection_id=5&mode=full");
        String answer = post(PAGE, "my_links_doit", "add", "my_links_submenu", "PAGE_OBJ_SITE_MAP",
                "my_links_extra", packed, "my_links_title", "Spring sale");
        assertEquals(1, links("PAGE_OBJ_SITE_MAP|selection_id=5&mode=full|Spring sale"));
        assertTrue(answer, answer.contains("href=\\'/site_map.jsp?selection_id=5&mode=full\\'> <td"));
        assertTrue(answer.contains("\">Spring sale<\\/td>"));

        // a rich search page is never kept as a plain bookmark
        post(PAGE, "my_links_doit", "add", "my_links_submenu", "PAGE_OBJ_ITEM_DATA_ENTRY");
        assertEquals(0, links("PAGE_OBJ_ITEM_DATA_ENTRY"));
    }

    @Test
    public void titleIsShownAsText() throws Exception {
        signIn();
        String answer = post(PAGE, "my_links_doit", "add", "my_links_submenu", "PAGE_OBJ_CONSOLES",
                "my_links_extra", StringUtils.packQueryString("mode=full"), "my_links_title", "Boots <new> & more");
        // The title is HTML-escaped in the listing, so its <, > and & cannot break the table
        // markup.
        assertTrue(answer, answer.contains("\">Boots &lt;new&gt; &amp; more<\\/td>"));
    }

    /** Adds a saved item rich search of the user on catalog 7, with one node; returns its group id. */
    private static int addRichSearch(int userId, String name) throws Exception {
        // The search spans four rows: the group, its IRS search record owned by userId, one group
        // node and one dynamic node, both on node 11.
        update("insert into tctg_atg_attr_group (atg_company_id, atg_name) values (1, ?)", name);
        // The group's id is read back by its name, so each call needs a name no other group has.
        Integer id = new Integer(queryInt("select atg_id from tctg_atg_attr_group where atg_name = ?", name));
        update("insert into trss_rsa_search_attr_group (rsa_attr_group_id, rsa_company_id, rsa_user_id, rsa_type,"
                + " rsa_container_id) values (?, 1, ?, 'IRS', 7)", id, new Integer(userId));
        update("insert into tctg_agn_attr_group_node (agn_attr_group_id, agn_node_id) values (?, 11)", id);
        update("insert into tctg_agd_attr_group_dyn_node (agd_attr_group_id, agd_spec_id, agd_node_id) values (?, 3, 11)", id);
        return id.intValue();
    }

    private static int rows(int groupId) throws Exception {
        Integer id = new Integer(groupId);
        // The sum over the four tables is 4 for a whole search and 0 once every row is gone.
        return queryInt("select count(*) from tctg_atg_attr_group where atg_id = ?", id)
                + queryInt("select count(*) from trss_rsa_search_attr_group where rsa_attr_group_id = ?", id)
                + queryInt("select count(*) from tctg_agn_attr_group_node where agn_attr_group_id = ?", id)
                + queryInt("select count(*) from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?", id);
    }

    @Test
    public void richSearchIsListedAndDeletedByItsOwnerOnly() throws Exception {
        int adminId = queryInt("select scu_user_id from tsec_scu_user where scu_username = 'admin'");
        int own = addRichSearch(adminId, "Red shirts");
        // The second search belongs to another user, so the admin must neither see it listed nor
        // be able to delete it.
        int others = addRichSearch(addUser("bm_other", "bm_pw", 0, adminRoleId()), "Blue shirts");
        signIn();

        String answer = get(PAGE);
        // A rich search links to the item data entry page with the catalog and group id of the
        // saved search.
        assertTrue(answer, answer.contains("href=\\'/ccd_content/item_data_entry.jsp"
                + "?doit=search_catalog_in_data_entry&ctg_id=7&group_id=" + own + "\\'>"));
        assertTrue(answer.contains("RICH SEARCH : <\\/b>Red shirts"));
        assertFalse(answer.contains("Blue shirts"));

        // Deleting the other user's search is tried first and must leave all four of its rows.
        post(PAGE, "my_links_doit", "del", "my_links_submenu", "PAGE_OBJ_ITEM_DATA_ENTRY", "my_links_groupid", "" + others);
        assertEquals(4, rows(others));
        answer = post(PAGE, "my_links_doit", "del", "my_links_submenu", "PAGE_OBJ_ITEM_DATA_ENTRY", "my_links_groupid", "" + own);
        assertEquals(0, rows(own));
        assertFalse(answer.contains("Red shirts"));
    }
}
