/*
 * wfl_step.js: a step of the workflow diagram page (/ccd_workflow/view_gui.jsp), as the page's
 * init function (init_steps, written by the server) gives it: its name and type.
 */
function WflStep(name, type)
{
    this.name = name;
    this.type = type;
}

// The step's cell: the step's name in a box.
WflStep.prototype.toString = function ()
{
    return "<td nowrap class=action_class title='" + escapeForHtml(this.type) + "'>" + escapeForHtml(this.name) + "</td>";
};
