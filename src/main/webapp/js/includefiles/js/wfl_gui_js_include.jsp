/*
 * wfl_gui_js_include.jsp (served as a static script): loaded by the workflow diagram page
 * (/ccd_workflow/view_gui.jsp); no script of theirs reads a text of it.
 */
