/*
 * Opens each pick-list popup page as a signed-in user and checks the HTML it returns. The checks
 * cover the check boxes and their value attributes, the form's onsubmit check, and the script line
 * that hands the choices to the opener window. Values are pipe-joined id|name pairs, or for the
 * category list a pipe-prefixed list of ids. The order of boxes in the page is asserted by
 * comparing indexOf positions.
 */
package ccd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The pick lists a page opens in a popup: each shows its choices as check boxes whose values its
 * script hands to the opener window (setupNames or postRes).
 */
public class SelectPagesTest extends PageTestSupport {

    @Test
    public void selectUserIdsListsTheCompanysUsers() throws Exception {
        int ann = addUser("sel_ann", "pw", 0, adminRoleId());
        int bo = addUser("sel_bo", "pw", 0, adminRoleId());
        // Ann's last name holds an apostrophe, so the page must render it as &#39; inside the
        // single-quoted value attribute.
        update("update tsec_scu_user set scu_first_name = ?, scu_last_name = ? where scu_user_id = ?", "Ann", "O'Neil", new Integer(ann));
        update("update tsec_scu_user set scu_first_name = ?, scu_last_name = ? where scu_user_id = ?", "Bo", "Chan", new Integer(bo));
        // A second company with its own user, Zed, whom the list must leave out because it shows
        // only the signed-in company's users.
        update("insert into tsec_cmp_company (cmp_code, cmp_name) values ('sel_other', 'Other')");
        update("insert into tsec_scu_user (scu_company_id, scu_username, scu_password, scu_first_name, scu_last_name)"
                + " values (?, 'sel_al', 'x', 'Zed', 'Other')", new Integer(queryInt("select cmp_company_id from tsec_cmp_company where cmp_code = 'sel_other'")));
        signIn();
        String page = get("/utils/select_user_ids.jsp");
        int first = page.indexOf("<input type=checkbox name=user_list value='" + ann + "|Ann O&#39;Neil'></td><td>Ann O&#39;Neil</td>");
        int second = page.indexOf("<input type=checkbox name=user_list value='" + bo + "|Bo Chan'>");
        // indexOf gives -1 for a missing box, so first > 0 and second > first check both that the
        // boxes are present and that Ann comes before Bo.
        assertTrue(page, first > 0 && second > first);
        assertFalse("a user of another company", page.contains("Zed"));
        assertTrue(page.contains("<form method=post name=user_list_form onsubmit='return check_user_list_form()'>"));
        assertTrue(page.contains("opener.setupNames(ids, names);"));
    }

    @Test
    public void selectDiffCatItemsOffersTheItemParts() throws Exception {
        signIn();
        String page = get("/utils/select_diff_cat_items.jsp");
        assertTrue(page, page.contains("<input type=checkbox name=cb_diff_cat_items value='1|1'>Category differences<br>\n"
                + "<input type=checkbox name=cb_diff_cat_items value='0|0'>Attribute differences<br>"));
        assertTrue(page.contains("onsubmit='return check_list_diff_cat_items_form()'"));
        assertTrue(page.contains("opener.postRes(res_ids, res_names);"));
    }

    @Test
    public void selectDiffTypeOffersTheKindsOfDifferences() throws Exception {
        signIn();
        String page = get("/ccd_content/select_diff_type.jsp");
        assertTrue(page, page.contains("<input type=checkbox name=cb_diff_type value='ADDED|Added'>Added<br>"));
        assertTrue(page.contains("<input type=checkbox name=cb_diff_type value='UNCHANGED|Unchanged'>Unchanged<br>"));
        assertTrue("all boxes give ALL", page.contains("res_ids = \"ALL\";"));
        assertTrue(page.contains("opener.postRes(res_ids, res_names);"));
    }

    @Test
    public void selectMktCategoryHandsTheTickedCategoriesToPostRes() throws Exception {
        // The catalog is loaded inside this test, as it is the only test in this class that needs
        // the categories.
        CatalogFixture.load();
        signIn();
        int boots = CatalogFixture.categoryId("Boots");
        int winterBoots = CatalogFixture.categoryId("Winter Boots");
        int sandals = CatalogFixture.categoryId("Sandals");
        // dst_ids is the pipe-prefixed list of ids already chosen, here |<Sandals id>, which must
        // come back ticked.
        String page = get("/ccd_content/select_mkt_category.jsp?dst_ctr_id=" + CatalogFixture.treeId("Styles") + "&dst_ids=|" + sandals);
        String box = "<input type=\"checkbox\" name=\"category_id\" id=\"cat_";
        // Top-level categories are indented 0px and their children 20px. The three positions check
        // Boots, then its child Winter Boots, then Sandals.
        int first = page.indexOf("<div style=\"padding-left:0px\">" + box + boots + "\" value=\"" + boots + "\">");
        int child = page.indexOf("<div style=\"padding-left:20px\">" + box + winterBoots + "\"");
        int last = page.indexOf(box + sandals + "\" value=\"" + sandals + "\" checked>");
        assertTrue(page, first > 0 && child > first && last > child);
        assertFalse("the root category", page.contains(">Styles</label>"));
        // The script builds ids in the same |id|id form that dst_ids arrives in.
        assertTrue(page.contains("if (boxes[i].checked) ids += '|' + boxes[i].value;"));
        assertTrue(page.contains("opener.postRes(-1, ids);"));

        // the item page passes its item, whose categories are ticked
        int item = CatalogFixture.itemId("B-100");
        // With doit=init and an item, the ticks come from the item's own categories while dst_ids
        // is empty. B-100 is in Boots but not in Sandals, and postRes gets the item id where the
        // plain call passed -1.
        page = get("/ccd_content/select_mkt_category.jsp?doit=init&ctgId=" + CatalogFixture.catalogId() + "&itemId=" + item
                + "&dst_ids=&dst_ctr_id=" + CatalogFixture.treeId("Styles"));
        assertTrue(page, page.contains(box + boots + "\" value=\"" + boots + "\" checked>"));
        assertTrue(page.contains(box + sandals + "\" value=\"" + sandals + "\">"));
        assertTrue(page.contains("opener.postRes(" + item + ", ids);"));
    }
}
