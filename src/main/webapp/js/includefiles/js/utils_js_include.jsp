/*
 * utils_js_include.jsp (served as a static script): loaded by the explorer pages; no script there
 * reads a text of it.
 */
