/*
 * Signs in once, then requests each script page under /js and checks that its output holds one
 * expected line. Some expected lines are built from the localized text of a message key, so the
 * check follows the current resources.
 */
package ccd;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The pages under /js that answer a script with the messages and URLs it needs.
 */
public class JsPagesTest extends PageTestSupport {

    @Test
    public void scriptPagesPrintTheirMessagesAndURLs() throws Exception {
        signIn();
        // Pairs of page path and a fragment its output must contain.
        String[][] scripts = {
            {"/js/ShortcutModifiers.jsp", "function shortcutTriggered(event)"},
            {"/js/catalogExplorerNode.jsp", "formatMessage(\"view {0} items\",args)"},
            {"/js/categoryPickerExplorer.jsp", "Runtime.subclass(CategoryPickerExplorer, CategoryTreeExplorer);"},
            {"/js/ignore_length_check.jsp", "var ignoreLengthCheck = false;"},
            {"/js/includefiles/js/categoryTreeExplorer_jsp_include.jsp",
                "this.HIERARCHY_JS = \"" + message("CATEGORY_JAVASCRIPT_HIERARCHY") + "\";"},
            {"/js/includefiles/js/ccdTree_js_include.jsp", "this.LOADING_JS = \"" + message("GENERAL_JAVASCRIPT_LOADING") + "\";"},
            {"/js/includefiles/js/customPages_jsp_include.jsp",
                "this.CUSTOM_TOOLS_JS = \"" + message("GENERAL_JAVASCRIPT_CUSTOM_TOOLS") + "\";"},
            {"/js/leftpane/LeftPaneCatalogExplorer.jsp", "var menutitle = '" + message("GENERAL_INFO_CHECKOUT") + "'"},
            {"/js/uicomponents/modules/DocStoreExplorer_dyn.jsp",
                "DocStoreExplorer.URL_ADM_BROWSE_DOCSTORE = \"/ccd_docstore/adm_browse_docstore.jsp\";"},
            {"/js/uicomponents/modules/OrganizationExplorer_dyn.jsp",
                "OrganizationExplorer.DATA_ENTRY_WA_FORM_NAME = \"modifyuserindataentryscreen_webaction_form\";"}};
        for (int i = 0; i < scripts.length; i++) {
            String script = get(scripts[i][0]);
            // The failure message carries the path and the whole output, which shows which page
            // broke.
            assertTrue(scripts[i][0] + ": " + script, script.contains(scripts[i][1]));
        }
    }
}
