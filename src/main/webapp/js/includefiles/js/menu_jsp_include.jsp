/*
 * menu_jsp_include.jsp (served as a static script): the texts the left pane context menus
 * (/js/menu.jsp, /js/leftpane/LeftPaneCatalogExplorer.jsp) use in their script.
 */
var MENU = new Object();
MENU.LOADING_CATEGORY_TEMPLATE_JS = "Loading the category...";
MENU.LOADING_ITEM_TEMPLATE_JS = "Loading the item...";
