/*
 * AttributePicker.js: picks attributes of the specs by their paths (spec/attribute) for a
 * page, and tells its listeners (addAttribute(path)). The attribute collection page
 * (/ccd_element/attribute_group.jsp) shows it in a SubModule:
 *
 *   var picker = new AttributePicker();
 *   picker.setContext("attr_group", ["attr_group_id", 12]);  // what the picks are for
 *   picker.addListener(attrGroup);
 *   document.writeln(new SubModule(title, picker, icon, true));
 *   picker.init();
 */
function AttributePicker()
{
    this.id = 'attrPicker' + (AttributePicker.count++);
    AttributePicker[this.id] = this;
    this.listeners = [];
    this.context = null;
    this.contextArgs = [];
}

AttributePicker.count = 0;

AttributePicker.prototype.setContext = function (context, args)
{
    this.context = context;
    this.contextArgs = args;
};

AttributePicker.prototype.addListener = function (listener)
{
    this.listeners[this.listeners.length] = listener;
};

AttributePicker.prototype.toString = function ()
{
    return "<span id='" + this.id + "'></span>";
};

// Shows the picker's field and button in its place.
AttributePicker.prototype.init = function ()
{
    var ref = "AttributePicker['" + this.id + "']";
    document.getElementById(this.id).innerHTML =
        "<input type=text class=form id='" + this.id + "_path' size=40> "
        + "<input type=button class=form value='Add' onclick=\"" + ref + ".pick(); return false;\">";
};

// Gives the path in the field to the listeners.
AttributePicker.prototype.pick = function ()
{
    var field = document.getElementById(this.id + '_path');
    var path = trimSpaces(field.value);
    if (path == '')
    {
        return;
    }
    for (var i = 0; i < this.listeners.length; i++)
    {
        this.listeners[i].addAttribute(path);
    }
    field.value = '';
};
