/*
 * organizationpicker_js_include.jsp (served as a static script): loaded by the frame page; no
 * script of theirs reads a text of it.
 */
