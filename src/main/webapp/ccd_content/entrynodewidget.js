/*
 * entrynodewidget.js: the boxes of the item page (/ccd_content/cat_add_mod_item.jsp) that its
 * title images open and close: the item's categories and its units of measure.
 */

// Shows or hides the element of id divId and swaps the image img between the maximize and
// minimize pictures; the form field of stateName (when given) keeps whether it is shown
// (visible or invisible).
function catstuffToggle(img, divId, stateName)
{
    var div = document.getElementById(divId);
    var shown = div.style.display == 'none';
    div.style.display = shown ? 'block' : 'none';
    img.src = '/images/hpdemo/tab_view_catstuff_' + (shown ? 'minimize' : 'maximize') + '.gif';
    if (stateName)
    {
        var fields = document.getElementsByName(stateName);
        for (var i = 0; i < fields.length; i++)
        {
            fields[i].value = shown ? 'visible' : 'invisible';
        }
    }
}
