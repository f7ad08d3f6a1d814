/*
 * add_next_steps_for_wfl_exit_values_jsp_include.jsp (served as a static script): the texts the
 * add next steps popup (/ccd_workflow/add_next_steps_for_wfl_exit_values.jsp) uses in its script.
 */
var ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES = new Object();
ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS = "The window that opened this one has been closed. The operation is canceled.";
