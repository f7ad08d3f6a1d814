/*
 * perSelectListPlay.js: moving options between two lists side by side (the available and the
 * chosen entries of a page), by the options selected in them.
 */

// Moves the selected options of from to the end of to.
function moveSelection(from, to)
{
    for (var i = 0; i < from.options.length; i++)
    {
        var o = from.options[i];
        if (o.selected)
        {
            to.options[to.options.length] = new Option(o.text, o.value, false, false);
            from.options[i--] = null;
        }
    }
}

// The distribution group page's buttons: move the selected users from one list to the other.
function addDistribution(from, to)
{
    moveSelection(from, to);
}

// Copies the selected options of from to to, but for those whose value to holds already.
function copyOptionHorizUnique(from, to)
{
    for (var i = 0; i < from.options.length; i++)
    {
        var o = from.options[i];
        if (o.selected && !hasOptionValue(to, o.value))
        {
            to.options[to.options.length] = new Option(o.text, o.value, false, false);
        }
    }
}

function hasOptionValue(select, value)
{
    for (var i = 0; i < select.options.length; i++)
    {
        if (select.options[i].value == value)
        {
            return true;
        }
    }
    return false;
}

// Removes the selected options of the list.
function removeMultipleSelectedOption(select)
{
    for (var i = select.options.length - 1; i >= 0; i--)
    {
        if (select.options[i].selected)
        {
            select.options[i] = null;
        }
    }
}
