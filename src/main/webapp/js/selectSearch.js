/*
 * selectSearch.js: loaded by the attribute collections popup of a workflow step
 * (/ccd_workflow/select_attr_groups_for_wfl_step.jsp); no script of it calls into it.
 */
