/*
 * LeftPaneCatalogExplorer_jsp_include.jsp (served as a static script): the texts the left pane
 * explorers (/js/leftpane/LeftPaneCatalogExplorer.jsp) use in their script.
 */
var LEFTPANECATALOGEXPLORER = new Object();
LEFTPANECATALOGEXPLORER.ADD_CATEGORY_JS = "Add Category";
LEFTPANECATALOGEXPLORER.ADD_ORGANIZATION_JS = "Add Organization";
