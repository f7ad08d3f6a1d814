/*
 * workflow_console_jsp_include.jsp (served as a static script): the texts the workflow console
 * (/ccd_workflow/workflow_console.jsp) uses in its script.
 */
var WORKFLOW_CONSOLE = new Object();
WORKFLOW_CONSOLE.CONFIRM_DELETE_SELECTED_WORKFLOW_JS = "Delete the selected workflow?";
WORKFLOW_CONSOLE.OPERATION_NOT_PERMITTED_ON_THIS_WORKFLOW_JS = "The access control group of this workflow does not permit this operation.";
