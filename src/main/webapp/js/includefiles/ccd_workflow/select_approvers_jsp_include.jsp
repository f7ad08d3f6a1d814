/*
 * select_approvers_jsp_include.jsp (served as a static script): the texts the approvers popup
 * (/ccd_workflow/select_approvers.jsp) uses in its script.
 */
var SELECT_APPROVERS = new Object();
SELECT_APPROVERS.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS = "The window that opened this one has been closed. The operation is canceled.";
