/*
 * alertsModule_js_include.jsp (served as a static script): loaded by the left pane; no script there
 * reads a text of it.
 */
