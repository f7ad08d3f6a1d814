/*
 * wfl_gui.js: the workflow diagram page (/ccd_workflow/view_gui.jsp). The server writes the
 * table of the workflow's steps and a function init_steps() that returns its steps (WflStep,
 * wfl_step.js); the page then calls define_steps(), validate_steps_in_table() and
 * place_steps_in_toolbar(editable).
 */
var wfl_steps = [];

// The steps of the workflow: none, until the server writes its own init_steps after this script.
function init_steps()
{
    return [];
}

function define_steps()
{
    wfl_steps = init_steps();
}

// Marks the steps the table shows: a cell whose id is step_<name>.
function validate_steps_in_table()
{
    for (var i = 0; i < wfl_steps.length; i++)
    {
        wfl_steps[i].inTable = document.getElementById('step_' + wfl_steps[i].name) != null;
    }
}

// Shows the steps the table does not in the row of available steps under it.
function place_steps_in_toolbar(editable)
{
    var row = document.getElementById('available_steps_row');
    var s = '';
    for (var i = 0; i < wfl_steps.length; i++)
    {
        if (!wfl_steps[i].inTable)
        {
            s += wfl_steps[i];
        }
    }
    if (row != null)
    {
        row.innerHTML = s;
    }
}
