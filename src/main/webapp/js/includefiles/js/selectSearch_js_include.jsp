/*
 * selectSearch_js_include.jsp (served as a static script): loaded by the attribute collections
 * popup of a workflow step; no script of theirs reads a text of it.
 */
