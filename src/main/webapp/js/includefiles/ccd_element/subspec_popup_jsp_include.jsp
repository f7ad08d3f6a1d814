/*
 * subspec_popup_jsp_include.jsp (served as a static script): the texts the sub-spec popup
 * (/ccd_element/subspec_popup.jsp) uses in its script.
 */
var SUBSPEC_POPUP = new Object();
SUBSPEC_POPUP.SOURCE_WINDOW_CLOSED_JS = "The window that opened this one has been closed.";
