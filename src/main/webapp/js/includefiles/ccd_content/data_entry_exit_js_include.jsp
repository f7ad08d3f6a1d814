/*
 * data_entry_exit_js_include.jsp (served as a static script): loaded by the frame page and the
 * data entry pages; no script of theirs reads a text of it.
 */
