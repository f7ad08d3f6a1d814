/*
 * textarea_htc_include.jsp (served as a static script): loaded by the data entry pages; no script
 * of theirs reads a text of it.
 */
