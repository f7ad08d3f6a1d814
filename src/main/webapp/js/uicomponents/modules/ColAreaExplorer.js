/*
 * ColAreaExplorer.js: loaded by the category browser popup
 * (/ccd_content/cat_browse_select_popup.jsp); no script of it calls into it.
 */
