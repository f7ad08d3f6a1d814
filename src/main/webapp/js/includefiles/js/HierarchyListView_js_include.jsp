/*
 * HierarchyListView_js_include.jsp (served as a static script): loaded by the category browser
 * popup and the left pane; no script of theirs reads a text of it.
 */
