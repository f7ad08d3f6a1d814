/*
 * menu4_utils.js: menu items beyond the plain ones of menu4.js.
 *
 * CheckBoxMenuItem(text, checked, action): an item with a check mark. A click flips
 * item.checked, redraws the mark and then calls action with the item as this.
 */
function CheckBoxMenuItem(text, checked, action)
{
    MenuItem.call(this, text, action, null, null);
    this.checked = checked ? true : false;
}

CheckBoxMenuItem.prototype = new MenuItem();

CheckBoxMenuItem.prototype.fillIcon = function (span)
{
    while (span.firstChild != null)
    {
        span.removeChild(span.firstChild);
    }
    span.appendChild(document.createTextNode(this.checked ? '\u2713' : ''));
};

CheckBoxMenuItem.prototype.dispatch = function ()
{
    this.checked = !this.checked;
    if (this.row != null)
    {
        this.fillIcon(this.row.firstChild);
    }
    if (typeof this.action == 'function')
    {
        this.action.call(this);
    }
};
