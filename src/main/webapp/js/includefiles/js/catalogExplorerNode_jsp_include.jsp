/*
 * catalogExplorerNode_jsp_include.jsp (served as a static script): loaded by the explorer pages;
 * no script of theirs reads a text of it.
 */
