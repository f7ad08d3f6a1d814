/*
 * EntryExplorer.js: the explorer of an entry's attributes (the frame entry-explorer of
 * /ccd_content/edit_mapping_attributes.jsp): a tree of the entry's tabs and their attributes,
 * under a choice of views. A click on an attribute puts the cursor in its field of the editor
 * frame. Needs tools.js and ccdTree.js.
 *
 *   explorer = EntryExplorer.newInstance([[tabName, [path, ...]], ...], [[viewName, viewId], ...],
 *                                        selectedViewId, name);
 */
function EntryExplorer(args, views, viewId, name)
{
    this.id = 'entryExplorer' + (EntryExplorer.count++);
    EntryExplorer[this.id] = this;
    this.args = args;
    this.views = views;
    this.viewId = viewId;
    this.name = name;
    this.isWfl = false;
    var root = new TreeNode();
    this.tree = new Tree(root, this.id + '_tree');
    for (var i = 0; i < args.length; i++)
    {
        var tab = root.add(new EntryNode(this, args[i][0], null));
        tab.isExpanded = true;
        for (var j = 0; j < args[i][1].length; j++)
        {
            tab.add(new EntryNode(this, args[i][0], args[i][1][j]));
        }
    }
}

EntryExplorer.count = 0;

EntryExplorer.newInstance = function (args, views, viewId, name)
{
    return new EntryExplorer(args, views, viewId, name);
};

EntryExplorer.prototype.getViewId = function ()
{
    var select = document.getElementById(this.id + '_views');
    return select != null ? select.value : this.viewId;
};

EntryExplorer.prototype.render = function ()
{
    var s = "<select id='" + this.id + "_views' onchange='showEntry(EntryExplorer[\"" + this.id + "\"].args)'>";
    for (var i = 0; i < this.views.length; i++)
    {
        s += "<option value='" + escapeForHtml(this.views[i][1]) + "'" + (this.views[i][1] == this.viewId ? ' selected' : '')
             + ">" + escapeForHtml(this.views[i][0]) + "</option>";
    }
    return s + "</select><div id='" + this.id + "_tree'>" + this.tree.display2() + "</div>";
};

// Selects the attribute path of the tab and shows it in the editor.
EntryExplorer.prototype.browseTo = function (tabName, path)
{
    var tabs = this.tree.root.children;
    for (var i = 0; i < tabs.length; i++)
    {
        for (var j = 0; tabs[i].tabName == tabName && j < tabs[i].children.length; j++)
        {
            if (tabs[i].children[j].path == path)
            {
                tabs[i].children[j].select();
            }
        }
    }
};

// A tab of the entry, or (with a path) one of its attributes.
function EntryNode(explorer, tabName, path)
{
    TreeNode.call(this);
    this.explorer = explorer;
    this.tabName = tabName;
    this.path = path;
    this.name = path == null ? tabName : path;
    this.nodePath = path == null ? null : tabName + ':' + path;
}

EntryNode.prototype = new TreeNode();

EntryNode.prototype.toString = function ()
{
    return this.path == null ? TreeNode.prototype.toString.call(this)
           : "<a id='" + this.eltId + "' href='' onclick=\"" + this.jsRef + ".select(); return false;\">"
             + escapeForHtml(this.name) + "</a>";
};

EntryNode.prototype.select = function ()
{
    this.onActivate();
    var editor = window.parent.frames['detail-bottom'];
    if (editor != null && editor.LightUI)
    {
        editor.LightUI.showAttribute(this.tabName, this.path);
    }
};
