/*
 * Tests the content frame pages over the catalogs and trees that CatalogFixture loads once for the
 * class. Most tests fetch a page or a server answer and look for exact HTML or JavaScript
 * fragments. Some seed rows of tper_lft_leftnav or tctg_ctg_catalog with update, then delete them
 * after the request so later tests do not see them. Two tests run the served scripts in a Rhino
 * context over a small stub of the browser objects, fetching each script with get. They then feed
 * the server's answers back into the scripts and read what the scripts built.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

import ccd.support.CatalogFixture;
import ccd.support.PageTestSupport;

/**
 * The content frame: the frameset, the left pane with its saved module windows, and the catalog
 * explorer's popup and server over the catalog of CatalogFixture.
 */
public class ContentFrameTest extends PageTestSupport {

    /**
     * Base of every explorer server request: each test appends the catalog type first, then the
     * query parameters it needs.
     */
    private static final String SERVER = "/ccd_content/catalogExplorerServer.jsp?ctgExplorerId=x1&catalogType=";

    /**
     * Loads the fixture once for all tests of the class, not before each one.
     */
    @BeforeClass
    public static void loadCatalogs() throws Exception {
        CatalogFixture.load();
    }

    @Test
    public void framesetLoadsTheLeftPane() throws Exception {
        signIn();
        String page = get("/ccd_content/ccd_enterprise.jsp");
        assertTrue(page, page.contains("<FRAME name=\"leftframe\" src='/ccd_content/ctg_left_nav_pane.jsp'"));
    }

    @Test
    public void leftPaneShowsTheUserAndTheSavedWindowsOfCatalogsThatStand() throws Exception {
        // Seeds four saved windows for admin by joining a VALUES list to the user's row. Only
        // window 1 (Footwear, maximized Y shown as true, state open) and window 3 (Bookmarks, N
        // shown as false) are expected back. Window 2 names a catalog Gone that does not exist,
        // and window 4 is a second Bookmarks.
        update("insert into tper_lft_leftnav (lft_company_id, lft_user_id, lft_window_id, lft_module_moniker,"
                + " lft_window_maximized, lft_module_state) select 1, scu_user_id, w, m, x, s from tsec_scu_user,"
                + " (values (1, 'CatalogExplorer::Footwear', 'Y', 'open'), (2, 'CatalogExplorer::Gone', 'Y', ''),"
                + " (3, 'Bookmarks', 'N', ''), (4, 'Bookmarks', 'Y', '')) v(w, m, x, s) where scu_username = 'admin'");
        signIn();
        String page = get("/ccd_content/ctg_left_nav_pane.jsp");
        assertTrue(page, page.contains("<b>System Administrator&nbsp;@&nbsp;<a target=rightframe href=/administration/adm_eff_company.jsp>Acme</a>"));
        assertTrue(page.contains("leftPaneInst.createModuleWindows([\nnew ModuleInfo('CatalogExplorer::Footwear', 1, true, 'open'),"
                + " new ModuleInfo('Bookmarks', 3, false, '')]);"));
        assertTrue(page.contains("<script language=\"JavaScript\" src=\"/js/uicomponents/modules/DocStoreExplorer_dyn.jsp\"></script>"));
        assertTrue(page.contains("name=catitemlist_webaction_form action='/ccd_content/cat_item_list.jsp' target='rightframe'"));
    }

    @Test
    public void moduleListOffersTheExplorersOfTheCatalogsAndHierarchies() throws Exception {
        // Copies Footwear's spec and primary container into a second catalog, so the list must
        // offer both catalog explorers as its first two lines.
        update("insert into tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id) select 1,"
                + " 'Sneakers', ctg_spec_id, ctg_primary_ctr_id from tctg_ctg_catalog where ctg_name = 'Footwear'");
        signIn();
        String list = get("/utils/moduleListServer.jsp");
        // Deleted before the assertions, so a failing assertion cannot leave the extra catalog for
        // other tests.
        update("delete from tctg_ctg_catalog where ctg_name = 'Sneakers'");
        assertTrue(list, list.startsWith("CatalogExplorer::Footwear\tFootwear (Catalog explorer)\n"
                + "CatalogExplorer::Sneakers\tSneakers (Catalog explorer)\n"));
        assertTrue(list.contains("CategoryTreeExplorer::Styles\tStyles (Category tree explorer)\n"));
        assertTrue(list.contains("OrganizationExplorer::Seasons\tSeasons (Organization explorer)\n"));
    }

    @Test
    public void leftPaneWindowsThePaneKeepsComeBackAfterSignOut() throws Exception {
        addUser("pane_keeper", "pw", 0, adminRoleId());
        signIn("acme", "pane_keeper", "pw");
        // Posts two windows in one request by repeating the parameter names, and their order
        // becomes window ids 1 and 2 after signing in again.
        post("/utils/moduleStateServer.jsp", "moniker", "ALERTS", "maximized", "Y", "state", "",
                "moniker", "CatalogExplorer::Footwear", "maximized", "N", "state", "");
        get("/utils/sign_out.jsp");
        signIn("acme", "pane_keeper", "pw");
        String page = get("/ccd_content/ctg_left_nav_pane.jsp");
        assertTrue(page, page.contains("createModuleWindows([\nnew ModuleInfo('ALERTS', 1, true, ''),"
                + " new ModuleInfo('CatalogExplorer::Footwear', 2, false, '')]);"));
    }

    @Test
    public void leftPaneNamesAnLdapUserWhoseDirectoryHasNoEntryByTheUserName() throws Exception {
        // The role grants only the left pane's view, enough for this user to open the page.
        int role = addRole("Pane user", "PAGE_OBJ_CTG_LEFT_NAV_PANE__view");
        int user = addUser("ldapuser", "ldapuser", 0, role);
        // Marks the user as LDAP and gives a first name, yet the page is expected to show the user
        // name and never that first name.
        update("update tsec_scu_user set scu_ldap_flag = 'Y', scu_first_name = 'Zebedee' where scu_user_id = ?", new Integer(user));
        signIn("acme", "ldapuser", "ldapuser");
        String page = get("/ccd_content/ctg_left_nav_pane.jsp");
        assertTrue(page, page.contains("<b>ldapuser&nbsp;@&nbsp;"));
        assertFalse(page.contains("Zebedee"));
    }

    @Test
    public void browsePopupLoadsTheExplorerOfTheCatalog() throws Exception {
        signIn();
        String page = get("/ccd_content/cat_browse_select_popup.jsp?ctgName=Footwear");
        assertTrue(page, page.contains("<script language=\"JavaScript\" src=\"/js/uicomponents/modules/CatalogExplorer.js\"></script>"));
        assertTrue(page.contains("setCtg('Footwear');"));
    }

    @Test
    public void explorerServerAnswersTheTopAndTheContentsOfACategory() throws Exception {
        signIn();
        int styles = CatalogFixture.treeId("Styles");
        // The top answer names Styles as the container and lists both trees, Styles then Seasons,
        // with version id 999999999.
        String top = get(SERVER + "CATALOG&ctgName=Footwear&debug=true");
        assertTrue(top, top.contains("ctgExplorer.setContainer({ctgId: " + CatalogFixture.catalogId()
                + ", ctgName: \"Footwear\", ctrId: " + styles + ", ctrName: \"Styles\", verId: 999999999, ctrs: [{id: "
                + styles + ", name: \"Styles\"}, {id: " + CatalogFixture.treeId("Seasons") + ", name: \"Seasons\"}]});"));
        // Top level nodes are added under parent -1 with an empty element id.
        assertTrue(top.contains("ctgExplorer.addNodes(-1, \"\", [\n    {type: \"cat\", id: " + CatalogFixture.categoryId("Styles")
                + ", pk: \"Styles\", name: \"Styles\", path: \"Styles\", hasChildren: true, itemCount: 0, categoryCount: 2},"));
        assertTrue(top.contains("ctgExplorer.repaint();"));
        // With debug=true the answer does not send the frame to /blank.html, while the Boots
        // request without debug does.
        assertFalse(top.contains("/blank.html"));

        // The elt_id n7 comes back as the second argument of addNodes, tying the nodes to the
        // element that asked for them.
        String boots = get(SERVER + "CATALOG&ctgName=Footwear&elt_id=n7&cat_id=" + CatalogFixture.categoryId("Boots"));
        assertTrue(boots, boots.contains("ctgExplorer.addNodes(" + CatalogFixture.categoryId("Boots") + ", \"n7\", ["));
        assertTrue(boots.contains("{type: \"cat\", id: " + CatalogFixture.categoryId("Winter Boots")
                + ", pk: \"Winter Boots\", name: \"Winter Boots\", path: \"Boots/Winter Boots\", hasChildren: false,"));
        assertTrue(boots.contains("onload=\"window.location.href='/blank.html';\""));

        // A CATEGORY_TREE answer lists categories only, with no item nodes and no repaint call.
        String seasons = get(SERVER + "CATEGORY_TREE&ctgName=Seasons&cat_id=" + CatalogFixture.categoryId("Seasons"));
        assertTrue(seasons, seasons.contains("{type: \"cat\", id: " + CatalogFixture.categoryId("Winter")
                + ", pk: \"Winter\", name: \"Winter\", path: \"Winter\", hasChildren: false, itemCount: 0, categoryCount: 0}"));
        assertFalse(seasons.contains("type: \"itm\""));
        assertFalse(seasons.contains("ctgExplorer.repaint();"));
    }

    @Test
    public void explorerServerAddsAndDeletesACategory() throws Exception {
        signIn();
        int sandals = CatalogFixture.categoryId("Sandals");
        // Both open and cat_id point at Sandals, so each answer lists the contents of Sandals.
        String url = SERVER + "CATEGORY_TREE&ctgName=Styles&debug=true&open=" + sandals + "&cat_id=" + sandals;
        String added = get(url + "&doit=add_category&name=Espadrilles");
        // The new category's id is read from the database to build the node the answer should
        // hold.
        int id = queryInt("select cat_id from tctg_cat_category where cat_primary_key = 'Espadrilles'");
        assertTrue(added, added.contains("ctgExplorer.addNodes(" + sandals + ", \"\", [\n    {type: \"cat\", id: " + id
                + ", pk: \"Espadrilles\", name: \"Espadrilles\", path: \"Sandals/Espadrilles\""));
        // Adding the same name again under the same parent is refused with an alert.
        String again = get(url + "&doit=add_category&name=Espadrilles");
        assertTrue(again, again.contains("alert(\"A category named Espadrilles already exists under the same parent.\\n\");"));

        String deleted = get(url + "&doit=delete_category&id=" + id);
        assertTrue(deleted, deleted.contains("ctgExplorer.addNodes(" + sandals + ", \"\", []);"));
        // After the delete, no row with this id is left with next version 999999999.
        assertEquals(0, queryInt("select count(*) from tctg_cat_category where cat_id = ? and cat_next_version_id = 999999999", id));
    }

    @Test
    public void explorerScriptShowsTheServersAnswers() throws Exception {
        signIn();
        // Context.enter binds a Rhino context to this thread, and the matching Context.exit in
        // finally releases it even when an assertion fails.
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            // elts creates and caches an element per id on first request. frame stands for the
            // server frame whose location.href the explorer sets.
            cx.evaluateString(scope, "var elts = {}, frame = {location: {}}, window = {parent: this, frames: {}};"
                    + " var document = {addEventListener: function () {}, getElementById: function (id) {"
                    + " return elts[id] || (elts[id] = {style: {}, innerHTML: ''}); }};", "dom", 1, null);
            // Order matters: each later script uses what the earlier ones define.
            String[] scripts = {"/js/tools.js", "/js/util/Runtime.js", "/js/ccdTree.js", "/js/catalogExplorerNode.jsp"};
            for (int i = 0; i < scripts.length; i++) {
                cx.evaluateString(scope, get(scripts[i]), scripts[i], 1, null);
            }
            // each step asks the server frame for a url, whose answer runs as the frame would run it
            String[] steps = {"var x = new CatalogExplorer('Footwear'); window.frames[x.SERVER_NAME] = frame; x.refresh();",
                    "x.tree.root.children[0].toggle();", "x.tree.root.children[0].children[0].toggle();",
                    "var h = new CategoryTreeExplorer('Seasons'); window.frames[h.SERVER_NAME] = frame; h.refresh();"};
            for (int i = 0; i < steps.length; i++) {
                // Appending frame.location.href makes the step return the url it asked for. The
                // body between the last <script> and </script> is then run, and 8 is the length of
                // "<script>".
                String answer = get((String) cx.evaluateString(scope, steps[i] + " frame.location.href", "step", 1, null));
                String script = answer.substring(answer.lastIndexOf("<script>") + 8, answer.lastIndexOf("</script>"));
                cx.evaluateString(scope, script, "answer", 1, null);
            }
            String tree = (String) cx.evaluateString(scope, "x.tree.display2()", "tree", 1, null);
            // display2 returns the tree's HTML, expected to show Styles opened down to Winter
            // Boots and item B-100, then Sandals and Unassigned.
            assertTrue(tree, tree.matches("(?s).*>Styles<.*>Boots<.*>Winter Boots<.*>B-100<.*>Sandals<.*>Unassigned<.*"));
            String ctrs = (String) cx.evaluateString(scope, "elts[x.CTRS_ELT_ID].innerHTML", "ctrs", 1, null);
            assertTrue(ctrs, ctrs.contains(">Styles</option><option value='" + CatalogFixture.treeId("Seasons") + "'>Seasons</option>"));
            tree = (String) cx.evaluateString(scope, "h.tree.display2()", "tree", 1, null);
            // The Seasons tree is expected to show an expand link, +, before its root.
            assertTrue(tree, tree.matches("(?s).*>\\+</a>&nbsp;<span [^>]*>Seasons</span>.*"));
        } finally {
            Context.exit();
        }
    }

    @Test
    public void leftPanePutsItsSavedWindowsIntoItsModuleArea() throws Exception {
        // Window 5 holds the Styles tree explorer and is deleted right after the page is fetched.
        update("insert into tper_lft_leftnav (lft_company_id, lft_user_id, lft_window_id, lft_module_moniker) select 1,"
                + " scu_user_id, 5, 'CategoryTreeExplorer::Styles' from tsec_scu_user where scu_username = 'admin'");
        signIn();
        String page = get("/ccd_content/ctg_left_nav_pane.jsp");
        update("delete from tper_lft_leftnav where lft_window_id = 5");
        Context cx = Context.enter();
        try {
            Scriptable scope = cx.initStandardObjects();
            // written collects document.write output, elements keep appended children, and nine
            // server frames ctgExplorer0_server to ctgExplorer8_server are ready for the
            // explorers.
            cx.evaluateString(scope, "var elts = {}, written = '', window = {frames: {}};"
                    + " var document = {addEventListener: function () {}, write: function (s) { written += s; },"
                    + " createElement: function () { return {}; }, getElementById: function (id) { return elts[id]"
                    + " || (elts[id] = {children: [], appendChild: function (c) { this.children.push(c); }}); }};"
                    + " for (var i = 0; i < 9; i++) window.frames['ctgExplorer' + i + '_server'] = {location: {}};", "dom", 1, null);
            String[] scripts = {"/js/tools.js", "/js/util/Runtime.js", "/js/ccdTree.js", "/js/uicomponents/modules/Module.js",
                    "/js/leftpane/framework.js", "/js/leftpane/LeftPaneCatalogExplorer.jsp"};
            for (int i = 0; i < scripts.length; i++) {
                cx.evaluateString(scope, get(scripts[i]), scripts[i], 1, null);
            }
            // Skips the 8 characters of "<script>" so the evaluated text starts at the
            // createModuleWindows call and ends at the next </script>.
            int at = page.indexOf("<script>leftPaneInst.createModuleWindows(") + 8;
            cx.evaluateString(scope, page.substring(at, page.indexOf("</script>", at)), "pane", 1, null);
            // the pane does not scroll: a window written after its module area stands out of sight
            String area = (String) cx.evaluateString(scope, "written + '|' + elts.catnavdiv.children.map("
                    + "function (c) { return c.innerHTML; }).join('')", "area", 1, null);
            // Nothing may be written before the bar, and the module area must hold a moduleWindow
            // div that shows Styles.
            assertTrue(area, area.matches("(?s)\\|<div id='moduleWindow\\d+' .*<b>Styles</b>.*"));
        } finally {
            Context.exit();
        }
    }
}
