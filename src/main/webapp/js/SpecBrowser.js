/*
 * SpecBrowser.js: loaded by the left pane (/ccd_content/ctg_left_nav_pane.jsp); no script of it
 * calls into it.
 */
