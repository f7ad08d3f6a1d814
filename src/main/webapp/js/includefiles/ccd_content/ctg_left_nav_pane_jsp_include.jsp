/*
 * ctg_left_nav_pane_jsp_include.jsp (served as a static script): loaded by the frame page and the
 * left pane (/ccd_content/ctg_left_nav_pane.jsp); no script of theirs reads a text of it.
 */
