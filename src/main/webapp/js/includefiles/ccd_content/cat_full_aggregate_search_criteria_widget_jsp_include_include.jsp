/*
 * cat_full_aggregate_search_criteria_widget_jsp_include_include.jsp (served as a static script):
 * loaded by the frame page; no script of theirs reads a text of it.
 */
