/*
 * AttributeGroup.js: the attributes of an attribute collection by its id, as a list the page
 * shows (toString, then init) and an attribute picker adds to (addAttribute). A click on
 * [x] takes an attribute out. On the collection page (form details) the first init reads the
 * attributes the collection holds from the spec explorer server, and the list posts its paths
 * (attr_group_path) with the form.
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
    if (!this.loaded && document.details && document.details.grp_name)
    {
        this.loaded = true;
        this.load(document.details.grp_name.value);
    }
    // the paths go with the form, so that its save keeps them; the empty first one goes with an emptied list too
    var s = "<input type=hidden name=attr_group_path value=''>";
    for (var i = 0; i < this.paths.length; i++)
    {
        s += "<input type=hidden name=attr_group_path value='" + escapeForHtml(this.paths[i]) + "'>"
             + escapeForHtml(this.paths[i]) + " <a href='' onclick=\"AttributeGroup['" + this.eltId + "'].removeAttribute("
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

// Adds the paths of the nodes the collection of that name holds: the specs using it, and in each
// the nodes it holds, level by level down the grouping nodes.
AttributeGroup.prototype.load = function (name)
{
    var specs = AttributeGroup.explore('attrGroupSpecs&start=0&maxResults=1000&group_name=' + encodeURIComponent(name), 'spec');
    for (var i = 0; i < specs.length; i++)
    {
        this.loadNodes(name, specs[i].getAttribute('id'), specs[i].getAttribute('rootNodeId'), specs[i].firstChild.nodeValue);
    }
};

AttributeGroup.prototype.loadNodes = function (name, specId, nodeId, path)
{
    var nodes = AttributeGroup.explore('attrGroupNodes&show_populated=false&specId=' + specId + '&nodeId=' + nodeId
                                       + '&group_name=' + encodeURIComponent(name), 'node');
    for (var i = 0; i < nodes.length; i++)
    {
        var nodePath = path + '/' + nodes[i].firstChild.nodeValue;
        if (nodes[i].getAttribute('selected') == 'true')
        {
            this.paths[this.paths.length] = nodePath;
        }
        if (nodes[i].getAttribute('type') == 'GROUPING')
        {
            this.loadNodes(name, specId, nodes[i].getAttribute('id'), nodePath);
        }
    }
};

// The elements of the tag in the spec explorer server's answer to doit=query.
AttributeGroup.explore = function (query, tag)
{
    var req = new XMLHttpRequest();
    req.open('GET', '/ccd_content/specExplorerServer.jsp?doit=' + query, false);
    req.send(null);
    return req.responseXML == null ? [] : req.responseXML.getElementsByTagName(tag);
};
