/*
 * collaboration_console_jsp_include.jsp (served as a static script): the texts the collaboration
 * area console (/ccd_workflow/collaboration_console.jsp) uses in its script.
 */
var COLLABORATION_CONSOLE = new Object();
COLLABORATION_CONSOLE.INVALID_TYPE_COLON_JS = "Invalid type: ";
