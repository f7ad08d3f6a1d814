/*
 * base.jsp (served as a static script): loaded by the pages with the editors of uicomponents
 * (editors.js); no script of theirs calls into it.
 */
