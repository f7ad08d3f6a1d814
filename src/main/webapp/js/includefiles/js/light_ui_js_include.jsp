/*
 * light_ui_js_include.jsp (served as a static script): the texts the attribute editor pages
 * (/ccd_content/relation_data_edit.jsp and the pages around it) use in their script.
 */
var LIGHT_UI = new Object();
LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS = "Wait until the page has finished loading.";
