/*
 * attribute_group_console_jsp_include.jsp (served as a static script): the texts the attribute
 * collections console (/ccd_element/attribute_group_console.jsp) uses in its script.
 */
var ATTRIBUTE_GROUP_CONSOLE = new Object();
ATTRIBUTE_GROUP_CONSOLE.CHECK_ATTRIBUTE_COLLECTIONS_TO_DELETE_JS = "Select the attribute collections to delete.";
ATTRIBUTE_GROUP_CONSOLE.DELETE_SELECTED_ATTRIBUTE_COLLECTIONS_JS = "Delete the selected attribute collections?";
