/*
 * ctg_console_jsp_include.jsp (served as a static script): loaded by the frame page; no script there
 * reads a text of it.
 */
