/*
 * select_spec_attrib_jsp_include.jsp (served as a static script): the texts the spec attribute
 * popup (/ccd_content/select_spec_attrib.jsp) uses in its script.
 */
var SELECT_SPEC_ATTRIB = new Object();
SELECT_SPEC_ATTRIB.SOURCE_WINDOW_CLOSED_JS = "The window that opened this one has been closed.";
