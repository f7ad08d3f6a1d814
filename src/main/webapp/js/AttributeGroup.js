/*
 * AttributeGroup.js: the attributes of an attribute collection by its id, as a list the page
 * shows (toString, then init) and an attribute picker adds to (addAttribute). A click on
 * [x] takes an attribute out.
 */
function AttributeGroup(id)
{
    this.id = id;
    this.eltId = 'attrGroup' + id;
    AttributeGroup[this.eltId] = this;
    this.paths = [];
}

AttributeGroup.prototype.toString = function ()
{
    return "<div id='" + this.eltId + "'></div>";
};

AttributeGroup.prototype.init = function ()
{
    var s = '';
    for (var i = 0; i < this.paths.length; i++)
    {
        s += escapeForHtml(this.paths[i]) + " <a href='' onclick=\"AttributeGroup['" + this.eltId + "'].removeAttribute("
             + i + "); return false;\">[x]</a><br>";
    }
    document.getElementById(this.eltId).innerHTML = s;
};

AttributeGroup.prototype.addAttribute = function (path)
{
    for (var i = 0; i < this.paths.length; i++)
    {
        if (this.paths[i] == path)
        {
            return;
        }
    }
    this.paths[this.paths.length] = path;
    this.init();
};

AttributeGroup.prototype.removeAttribute = function (i)
{
    this.paths.splice(i, 1);
    this.init();
};
