/*
 * wfl_step_js_include.jsp (served as a static script): loaded by the workflow diagram page; no
 * script of theirs reads a text of it.
 */
