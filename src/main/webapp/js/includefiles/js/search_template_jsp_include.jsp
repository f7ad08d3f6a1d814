/*
 * search_template_jsp_include.jsp (served as a static script): loaded by the search template page
 * (/ccd_search/search_template.jsp); no script of theirs reads a text of it.
 */
