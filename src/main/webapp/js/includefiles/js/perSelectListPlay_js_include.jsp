/*
 * perSelectListPlay_js_include.jsp (served as a static script): loaded by the pages with lists to
 * move options between; no script of theirs reads a text of it.
 */
