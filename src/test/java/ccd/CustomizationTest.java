/*
 * Exercises the home-page customization pages through the web session, and checks both the
 * rendered home page and the preference and parameter rows behind it. Each test signs in as its
 * own user, added once for the class. This keeps the pages and modules one test saves out of the
 * others' preference queries. save_customize.jsp answers a save with the home page, which the
 * tests read for page names, module titles and their order.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The customization of the home page: pages and their modules saved by save_customize.jsp, and a
 * module's parameters edited on edit_params.jsp and saved by save_params.jsp, as the home page
 * then shows them.
 */
public class CustomizationTest extends PageTestSupport {

    private static final String SAVE = "/ccd_customization/save_customize.jsp";

    /**
     * Runs once before all tests of the class, so these users persist across tests. All four get
     * the admin role.
     */
    @BeforeClass
    public static void addUsers() throws Exception {
        addUser("custom_user", "custom_pw", 0, adminRoleId());
        addUser("custom_other", "other_pw", 0, adminRoleId());
        addUser("param_user", "param_pw", 0, adminRoleId());
        addUser("customize_user", "customize_pw", 0, adminRoleId());
    }

    /**
     * Joins preferences to users on the user id to find the instance id of one module on the named
     * user's pages. It expects a single such instance.
     */
    private static int instanceOf(String user, String module) throws Exception {
        return queryInt("select prf_instance_id from tper_prf_preferences, tsec_scu_user where prf_user_id = scu_user_id"
                + " and scu_username = ? and prf_module_name = ?", user, module);
    }

    @Test
    public void pageIsAddedChangedAndDeleted() throws Exception {
        signIn("acme", "custom_user", "custom_pw");
        // page_id 0 creates a new page. add takes module names separated by commas, and the home
        // page shows them in that order.
        String home = post(SAVE, "page_id", "0", "page_name", "Sales desk", "add", "PAGE_OBJ_CHANGE_LOOK,PAGE_OBJ_SITE_MAP");
        assertTrue(home, home.contains("<b>Sales desk</b>"));
        assertTrue(home.indexOf("<b>Change Look</b>") < home.indexOf("<b>Site Map</b>"));
        assertTrue(home.contains("<iframe src='/site_map.jsp'"));
        int look = instanceOf("custom_user", "PAGE_OBJ_CHANGE_LOOK");
        int map = instanceOf("custom_user", "PAGE_OBJ_SITE_MAP");
        // The new page's id is read from the preference row of one of its modules.
        String pageId = queryString("select prf_page_id from tper_prf_preferences where prf_instance_id = ?", new Integer(look));

        // move lists instance ids in the wanted order, here putting Site Map before Change Look.
        home = post(SAVE, "page_id", pageId, "page_name", "Desk", "move", map + "," + look);
        assertTrue(home, home.contains("<b>Desk</b>"));
        assertTrue(home.indexOf("<b>Site Map</b>") < home.indexOf("<b>Change Look</b>"));

        home = post(SAVE, "page_id", pageId, "page_name", "Desk", "remove", String.valueOf(look));
        assertFalse(home.contains("<b>Change Look</b>"));
        assertTrue(home.contains("<b>Site Map</b>"));

        // Deleting the page removes all of the user's preference rows, and the home page falls
        // back to the new-user message.
        home = post(SAVE, "page_id", pageId, "delete_page", "1");
        assertFalse(home.contains("Desk"));
        assertTrue(home.contains(message("GENERAL_INFO_NEW_USER_MSG")));
        assertEquals(0, queryInt("select count(*) from tper_prf_preferences, tsec_scu_user where prf_user_id = scu_user_id"
                + " and scu_username = 'custom_user'"));
    }

    @Test
    public void blankNameOrUnknownModuleChangesNothing() throws Exception {
        signIn("acme", "custom_other", "other_pw");
        post(SAVE, "page_id", "0", "page_name", " ");
        post(SAVE, "page_id", "0", "page_name", "Other", "add", "PAGE_OBJ_NO_SUCH_PAGE");
        // Neither a blank name nor an unknown module creates a page, so the query for the user's
        // page id reads -1.
        assertEquals(-1, queryInt("select prf_page_id from tper_prf_preferences, tsec_scu_user where prf_user_id = scu_user_id"
                + " and scu_username = 'custom_other'"));
    }

    @Test
    public void aRoleWithoutTheSavePageSavesNothing() throws Exception {
        // The role may view the customize page but lacks the right to the save page. The save
        // therefore answers with the privilege message and writes nothing.
        addUser("unsaved_user", "unsaved_pw", 0, addRole("unsaved_role", "PAGE_OBJ_CUSTOMIZE__view"));
        signIn("acme", "unsaved_user", "unsaved_pw");
        String page = post(SAVE, "page_id", "0", "page_name", "Desk", "add", "PAGE_OBJ_CHANGE_LOOK");
        assertTrue(page, page.contains(message("ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS")));
        assertEquals(0, queryInt("select count(*) from tper_prf_preferences, tsec_scu_user where prf_user_id = scu_user_id"
                + " and scu_username = 'unsaved_user'"));
    }

    @Test
    public void moduleParametersAreSavedAndPassedToItsPage() throws Exception {
        signIn("acme", "param_user", "param_pw");
        post(SAVE, "page_id", "0", "page_name", "Params", "add", "PAGE_OBJ_SITE_MAP");
        String instance = String.valueOf(instanceOf("param_user", "PAGE_OBJ_SITE_MAP"));

        // Parameters other than the two double-underscore keys are stored for the instance and
        // appended, URL-encoded, to the module's iframe URL; a&b becomes a%26b.
        String home = post("/ccd_customization/save_params.jsp", "__page_id__", "1", "__instance_id__", instance,
                "view", "a&b", "tab", "2");
        assertTrue(home, home.contains("<iframe src='/site_map.jsp?view=a%26b&tab=2'"));
        String edit = get("/ccd_customization/edit_params.jsp?instance_id=" + instance);
        // The edit form shows the stored value HTML-escaped.
        assertTrue(edit, edit.contains("name=\"view\" value=\"a&amp;b\""));
        assertTrue(edit.contains("function setupForSubmit()"));

        // A second save with only tab leaves one parameter row, so each save replaces the
        // instance's parameters rather than adding to them.
        post("/ccd_customization/save_params.jsp", "__page_id__", "1", "__instance_id__", instance, "tab", "3");
        assertEquals(1, queryInt("select count(*) from tper_pap_parameters where pap_instance_id = ?", new Integer(instance)));

        signIn("acme", "custom_other", "other_pw");
        // Another user opening the same instance gets a not-found message and none of its
        // parameters.
        edit = get("/ccd_customization/edit_params.jsp?instance_id=" + instance);
        assertTrue(edit, edit.contains("There is no module " + instance + " on your home pages."));
        assertFalse(edit.contains("name=\"tab\""));
    }

    @Test
    public void customizeFormShowsThePageAndWhatSaveRefuses() throws Exception {
        signIn("acme", "customize_user", "customize_pw");
        String form = post("/ccd_customization/customize.jsp", "page_id", "0");
        assertTrue(form, form.contains("action=\"" + SAVE + "\""));
        assertTrue(form.contains("<option value=\"PAGE_OBJ_CHANGE_LOOK\">Change Look</option>"));
        // A new page, page_id 0, offers no delete.
        assertFalse(form.contains("delete_page"));

        post(SAVE, "page_id", "0", "page_name", "Desk", "add", "PAGE_OBJ_CHANGE_LOOK,PAGE_OBJ_SITE_MAP");
        int look = instanceOf("customize_user", "PAGE_OBJ_CHANGE_LOOK");
        form = post("/ccd_customization/customize.jsp", "page_id", "1");
        assertTrue(form, form.contains("name=\"page_name\" value=\"Desk\""));
        assertTrue(form.contains("<td>Change Look</td>") && form.contains("id=\"remove_0\" value=\"" + look + "\""));
        assertTrue(form.contains("name=\"delete_page\" value=\"1\""));

        // A blank name is refused with a prompt, and the form keeps the pending removal of the
        // module.
        form = post(SAVE, "page_id", "1", "page_name", " ", "remove", String.valueOf(look));
        assertTrue(form, form.contains("Enter a name for the page."));
        assertTrue(form.contains("id=\"remove_0\" value=\"" + look + "\""));
    }
}
