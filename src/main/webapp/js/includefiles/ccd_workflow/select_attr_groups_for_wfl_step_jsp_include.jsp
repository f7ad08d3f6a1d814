/*
 * select_attr_groups_for_wfl_step_jsp_include.jsp (served as a static script): the texts the
 * attribute collections popup of a workflow step
 * (/ccd_workflow/select_attr_groups_for_wfl_step.jsp) uses in its script.
 */
var SELECT_ATTR_GROUPS_FOR_WFL_STEP = new Object();
SELECT_ATTR_GROUPS_FOR_WFL_STEP.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS = "The window that opened this one has been closed. The operation is canceled.";
