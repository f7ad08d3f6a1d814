/*
 * cat_add_mod_item_jsp_include.jsp (served as a static script): the texts the item page
 * (/ccd_content/cat_add_mod_item.jsp) uses in its script.
 */
var CAT_ADD_MOD_ITEM = new Object();
CAT_ADD_MOD_ITEM.SURE_TO_DEL_ITEM_JS = "Are you sure you want to delete this item?";
