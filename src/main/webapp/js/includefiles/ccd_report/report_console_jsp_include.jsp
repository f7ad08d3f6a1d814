/*
 * report_console_jsp_include.jsp (served as a static script): the texts the reports console
 * (/ccd_report/report_console.jsp) uses in its script.
 */
var REPORT_CONSOLE = new Object();
REPORT_CONSOLE.DELETE_REPORT_JS = "Delete this report?";
