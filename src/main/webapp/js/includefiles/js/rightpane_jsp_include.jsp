/*
 * rightpane_jsp_include.jsp (served as a static script): loaded by the frame page and the left
 * pane; no script of theirs reads a text of it.
 */
