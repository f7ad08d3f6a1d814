/*
 * DataModelSearchFormLeftNav_js_include.jsp (served as a static script): loaded by the attribute
 * collection page and the left pane; no script of theirs reads a text of it.
 */
