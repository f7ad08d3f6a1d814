/*
 * ccdTree.js: the trees of the explorers (TreeNode, Tree), the catalog explorer and its kinds
 * (CatalogExplorer, CategoryTreeExplorer, OrganizationExplorer), its list view
 * (HierarchyListView) and the context menus they show (showMenu). The tree nodes of a catalog,
 * CatNode, come from /js/catalogExplorerNode.jsp. Needs tools.js, menu4.js and Runtime.js.
 *
 * An explorer loads its tree from the server frame it renders: it points that frame at
 * /ccd_content/catalogExplorerServer.jsp?ctgExplorerId=<id>&catalogType=<type>&ctgName=<name>
 * &doit=<action>&<parameters>, and the script the server writes there hands the explorer the
 * container and the nodes asked for (see content.view.CatalogExplorerServer):
 *
 *   ctgExplorer.setContainer({ctgId: 1, ctgName: 'Footwear', ctrId: 2, ctrName: 'Styles',
 *           verId: 3, ctrs: [{id: 2, name: 'Styles'}, {id: 4, name: 'Seasons'}]});
 *   ctgExplorer.addNodes(catId, eltId, [{type: 'cat', id: 10, pk: 'Boots', name: 'Boots',
 *           path: 'Boots', hasChildren: true, itemCount: 4, categoryCount: 2},
 *           {type: 'itm', id: 20, pk: 'A-1', name: 'A-1', path: 'A-1'}]);
 *
 * A catId of -1 is the top of the tree. The actions are: tree (the top categories, of the
 * hierarchy ctr_id or the catalog's primary one), subtree (cat_id), browse (path), list (cat_id,
 * start) and the changes the context menus ask for (see /js/menu.jsp and moveCategory,
 * checkoutItem below).
 */

// ---------------------------------------------------------------------------- trees

// A node of a tree: its children, its parent and the tree it is in. The subclasses give its
// text (toString) and may load children on demand (isPopulated, populate).
function TreeNode()
{
    this.children = [];
    this.parent = null;
    this.tree = null;
    this.isExpanded = false;
}

TreeNode.all = [];

TreeNode.prototype.getDisplay = function ()
{
    return this.name;
};

TreeNode.prototype.toString = function ()
{
    return "<span id='" + this.eltId + "'>" + escapeForHtml(this.getDisplay()) + "</span>";
};

TreeNode.prototype.isLeaf = function ()
{
    return this.children.length == 0;
};

TreeNode.prototype.isPopulated = function ()
{
    return true;
};

TreeNode.prototype.getIcon = function ()
{
    return '';
};

// The path an entry explorer node stands for ("tab:path"), or null.
TreeNode.prototype.getNodePath = function ()
{
    return this.nodePath == null ? null : this.nodePath;
};

TreeNode.prototype.add = function (node)
{
    node.parent = this;
    node.tree = this.tree;
    if (node.jsRef == null)
    {
        node.jsRef = 'TreeNode.all[' + TreeNode.all.length + ']';
        TreeNode.all[TreeNode.all.length] = node;
    }
    node.eltId = (this.tree ? this.tree.id : 'tree') + '_' + node.jsRef.replace(/\W/g, '_');
    this.children[this.children.length] = node;
    return node;
};

// The node's row and, when it is expanded, its children.
TreeNode.prototype.render = function (depth)
{
    var sign = this.isLeaf() ? '&nbsp;&nbsp;' : "<a href='' class='treesign' onclick=\"" + this.jsRef
               + ".toggle(); return false;\">" + (this.isExpanded ? '-' : '+') + "</a>";
    var s = "<div class='treenode' style='padding-left:" + (depth * 14) + "px; white-space:nowrap'>"
            + sign + "&nbsp;" + this.getIcon(this.isExpanded) + this.toString() + "</div>";
    if (this.isExpanded)
    {
        for (var i = 0; i < this.children.length; i++)
        {
            s += this.children[i].render(depth + 1);
        }
    }
    return s;
};

// Opens or closes the node; a node whose children are not loaded yet loads them first.
TreeNode.prototype.toggle = function ()
{
    this.setExpanded(!this.isExpanded);
    if (this.isExpanded && !this.isPopulated())
    {
        this.populate();
    }
    else
    {
        this.tree.repaint();
    }
};

// A node of a model object (obj) keeps its state there, so a repaint of the model keeps it.
TreeNode.prototype.setExpanded = function (expanded)
{
    this.isExpanded = expanded;
    if (this.obj != null)
    {
        this.obj.isExpanded = expanded;
    }
};

// The node becomes the tree's selected one.
TreeNode.prototype.onActivate = function ()
{
    if (this.tree.selectedEle != null && this.tree.selectedEle != this)
    {
        this.tree.selectedEle.onDeactivate();
    }
    this.tree.selectedEle = this;
    var elt = document.getElementById(this.eltId);
    if (elt != null)
    {
        elt.style.fontWeight = 'bold';
    }
};

TreeNode.prototype.onDeactivate = function ()
{
    var elt = document.getElementById(this.eltId);
    if (elt != null)
    {
        elt.style.fontWeight = '';
    }
};

// A tree of nodes under root, shown without its root in the element of id containerId.
function Tree(root, containerId)
{
    this.id = 'tree' + (Tree.count++);
    this.root = root;
    this.containerId = containerId;
    this.selectedEle = null;
    root.tree = this;
    root.isExpanded = true;
}

Tree.count = 0;

// The HTML of the tree's nodes.
Tree.prototype.display2 = function ()
{
    var s = '';
    for (var i = 0; i < this.root.children.length; i++)
    {
        s += this.root.children[i].render(0);
    }
    return s;
};

Tree.prototype.repaint = function ()
{
    var elt = document.getElementById(this.containerId);
    if (elt != null)
    {
        elt.innerHTML = this.display2();
    }
};

// ---------------------------------------------------------------------------- context menus

// Shows the menu items at the mouse, in place of the browser's context menu. Of the elements
// a right click bubbles through, the innermost one's menu shows.
function showMenu(menuItems)
{
    var e = window.event;
    if (e != null)
    {
        if (e.menuShown)
        {
            return false;
        }
        e.menuShown = true;
        e.preventDefault();
    }
    if (showMenu.menu != null)
    {
        showMenu.menu.close();
    }
    var menu = new Menu();
    for (var i = 0; i < menuItems.length; i++)
    {
        menu.add(menuItems[i]);
    }
    loadMenuCss(Menu.prototype.cssFile);
    menu.show(e ? e.clientX : 0, e ? e.clientY : 0, null);
    showMenu.menu = menu;
    return false;
}

// A click outside the context menu closes it.
document.addEventListener('mousedown', function (e)
{
    if (showMenu.menu != null && !isInMenu(e.target))
    {
        showMenu.menu.close();
        showMenu.menu = null;
    }
}, false);

// The explorer's menu item that shows its tree as a list, or its list as a tree.
function ToggleTreeViewMenuItem(explorer)
{
    return new MenuItem(explorer.mode == CatalogExplorer.TREE_VIEW ? 'List View' : 'Tree View', function ()
    {
        explorer.setMode(explorer.mode == CatalogExplorer.TREE_VIEW ? CatalogExplorer.LIST_VIEW : CatalogExplorer.TREE_VIEW);
    });
}

// ---------------------------------------------------------------------------- the model

// A category of the explorer's model, as the server frame gives it (see the top).
function CategoryObj(props)
{
    for (var p in props)
    {
        this[p] = props[p];
    }
    this.type = 'cat';
    this.categories = [];
    this.items = [];
    this.isPopulated = false;
    this.isExpanded = false;
}

CategoryObj.prototype.getItemCount = function ()
{
    return this.itemCount == null ? this.items.length : this.itemCount;
};

CategoryObj.prototype.getCategoryCount = function ()
{
    return this.categoryCount == null ? this.categories.length : this.categoryCount;
};

CategoryObj.prototype.isLeafCategory = function ()
{
    return !this.hasChildren && this.categories.length == 0;
};

CategoryObj.prototype.isLeaf = function ()
{
    return this.isLeafCategory() && this.getItemCount() == 0;
};

CategoryObj.prototype.getIcon = function (expanded)
{
    return '';
};

CategoryObj.prototype.toString = function ()
{
    return 'category ' + this.id + ' ' + this.path;
};

// An item (or, in an organization, a user) of the explorer's model.
function ItemObj(props)
{
    for (var p in props)
    {
        this[p] = props[p];
    }
    this.type = 'itm';
}

ItemObj.prototype.getItemCount = function ()
{
    return 0;
};

ItemObj.prototype.isLeaf = function ()
{
    return true;
};

ItemObj.prototype.isLeafCategory = function ()
{
    return true;
};

ItemObj.prototype.getIcon = function (expanded)
{
    return '';
};

ItemObj.prototype.toString = function ()
{
    return 'item ' + this.id + ' ' + this.pk;
};

// The categories and items the server frame gave the explorer, by id; rootNode.categories
// are the top ones.
function CatalogTreeModel()
{
    this.rootNode = new CategoryObj({id: 0, name: '', path: ''});
    this.rootNode.isPopulated = true;
    this.rootNode.isExpanded = true;
    this.categories = {};
}

CatalogTreeModel.prototype.addCategory = function (parentId, props)
{
    var parent = parentId ? this.categories[parentId] : this.rootNode;
    var cat = this.categories[props.id];
    if (cat == null)
    {
        cat = new CategoryObj(props);
        this.categories[props.id] = cat;
    }
    for (var p in props)
    {
        cat[p] = props[p];
    }
    parent.categories[parent.categories.length] = cat;
    parent.isPopulated = true;
    return cat;
};

CatalogTreeModel.prototype.addItem = function (catId, props)
{
    var cat = this.categories[catId];
    var item = new ItemObj(props);
    cat.items[cat.items.length] = item;
    cat.isPopulated = true;
    return item;
};

// ---------------------------------------------------------------------------- catalog explorer

// The explorer of a catalog by its name: a tree of its categories and items, or the list of a
// category's entries. Its handlers (setHandlers) say what a click and the context menus do: an
// object whose members are named by the actions below, called on the explorer. Its container
// is what its destroy handler removes: the explorer itself.
function CatalogExplorer(name)
{
    this.id = 'ctgExplorer' + (CatalogExplorer.count++);
    CatalogExplorer[this.id] = this;
    this.ctgName = name;
    this.catalogType = 'CATALOG';
    this.handlers = new Object();
    this.mode = CatalogExplorer.TREE_VIEW;
    this.showItems = true;
    this.allowRootSelection = false;
    this.colAreas = [];
    this.treeModel = new CatalogTreeModel();
    this.tree = null;
    this.listView = null;
    this.locked = false;
    this.clipboard = null;
    this.container = this;
    this.SERVER_NAME = this.id + '_server';
    this.ELT_ID = this.id + '_elt';
    this.STATUS_ELT_ID = this.id + '_status';
    this.TREE_ELT_ID = this.id + '_tree';
    this.LIST_ELT_ID = this.id + '_list';
    this.DEBUG_ELT_ID = this.id + '_debug';
    this.CTRS_ELT_ID = this.id + '_ctrs';
}

CatalogExplorer.count = 0;
CatalogExplorer.DEBUG = false;
CatalogExplorer.TREE_VIEW = 0;
CatalogExplorer.LIST_VIEW = 1;
CatalogExplorer.DB_INTERNAL_PATH_SEP = '\uF8FF';
CatalogExplorer.PATH_DELIMITER = ' / ';
CatalogExplorer.SERVER_URL = '/ccd_content/catalogExplorerServer.jsp';

// The actions: each is the name of a handler and of the node's member that asks for it.
CatalogExplorer.ACTION_SELECT_ITEM = {name: 'editItem'};
CatalogExplorer.ACTION_SELECT_CATEGORY = {name: 'editCategory'};
CatalogExplorer.ACTION_SELECT_CATEGORY_ITEMS = {name: 'listItems'};
CatalogExplorer.ACTION_SELECT_CATEGORY_CATS = {name: 'listCats'};
CatalogExplorer.ACTION_SHOW_CTX_MENU = {name: 'showCtxMenu'};
CatalogExplorer.ACTION_DESTROY = {name: 'destroy'};

// The title attribute of a category's or an item's node.
CatalogExplorer.newCategoryNodeProp = function (pk, path)
{
    return " title='" + escapeForHtml(String(path).split(CatalogExplorer.DB_INTERNAL_PATH_SEP).join('/')) + "'";
};

CatalogExplorer.newItemNodeProp = function (pk)
{
    return " title='" + escapeForHtml(pk) + "'";
};

// Explorers of the kinds a left pane module names ("CatalogExplorer::<catalog name>").
CatalogExplorer.newInstance = function (name)
{
    return new CatalogExplorer(name);
};

CatalogExplorer.prototype.setHandlers = function (handlers)
{
    this.handlers = handlers;
};

CatalogExplorer.prototype.getHandler = function (action)
{
    var h = this.handlers[action];
    return typeof h == 'function' ? h : null;
};

// Calls the handler of the action on the explorer, with the explorer and args; false when
// there is none.
CatalogExplorer.prototype.handle = function (action, args)
{
    var h = this.getHandler(action);
    if (h == null)
    {
        return false;
    }
    h.apply(this, [this].concat(args));
    return true;
};

// The explorer is done with (its destroy handler says what that does).
CatalogExplorer.prototype.close = function ()
{
    this.handle('destroy', []);
};

CatalogExplorer.prototype.isActionAllowed = function (node, action)
{
    return this.getHandler(action) != null;
};

CatalogExplorer.prototype.editItem = function (ctgId, itmId, ctrId, verId, catId, pk)
{
    this.handle('editItem', [ctgId, itmId, ctrId, verId, catId, pk]);
};

CatalogExplorer.prototype.editCategory = function (ctrId, catId, verId, displayPath, pk, catInfo)
{
    this.handle('editCategory', [ctrId, catId, verId, displayPath, pk, catInfo]);
};

CatalogExplorer.prototype.listItems = function (catId, ctgId, selId, ctrId, verId)
{
    this.handle('listItems', [catId, ctgId, selId, ctrId, verId]);
};

CatalogExplorer.prototype.listCats = function (catId, ctgId, selId, ctrId, verId)
{
    this.handle('listCats', [catId, ctgId, selId, ctrId, verId]);
};

CatalogExplorer.prototype.showCtxMenu = function ()
{
    this.handle('showCtxMenu', []);
};

CatalogExplorer.prototype.showCategoryCtxMenu = function (node)
{
    this.handle('showCategoryCtxMenu', [node]);
};

CatalogExplorer.prototype.showItemCtxMenu = function (node)
{
    this.handle('showItemCtxMenu', [node]);
};

CatalogExplorer.prototype.showItemCountCtxMenu = function (node)
{
    this.handle('showItemCountCtxMenu', [node]);
};

// What editing an item does: the left pane's web action that opens it in the right pane, in the
// order of its fields (catalog, item, the explorer's version and hierarchy, the first tab).
CatalogExplorer.prototype.getEditItemFunction = function (ctgId, itmId, ctrId, verId, catId)
{
    return function ()
    {
        modifyitem_webaction(document.modifyitem_webaction_form, ctgId, itmId, verId, ctrId, 0);
    };
};

CatalogExplorer.prototype.render = function ()
{
    return this.toString();
};

CatalogExplorer.prototype.renderEltLayer = function ()
{
    return '';
};

// The explorer's HTML: a status line, the tree, the list view and its server frame.
CatalogExplorer.prototype.toString = function ()
{
    return this.renderEltLayer() + "<div id='" + this.ELT_ID + "' class='catalog-explorer'"
           + " oncontextmenu=\"CatalogExplorer['" + this.id + "'].showCtxMenu()\">"
           + "<div id='" + this.STATUS_ELT_ID + "'></div><div id='" + this.CTRS_ELT_ID + "'></div>"
           + "<div id='" + this.TREE_ELT_ID + "' style='display:" + (this.mode == CatalogExplorer.TREE_VIEW ? 'block' : 'none') + "'></div>"
           + "<div id='" + this.LIST_ELT_ID + "' style='display:" + (this.mode == CatalogExplorer.LIST_VIEW ? 'block' : 'none') + "'></div>"
           + "<div id='" + this.DEBUG_ELT_ID + "'" + (CatalogExplorer.DEBUG ? '' : " style='display:none'") + ">"
           + "<iframe name='" + this.SERVER_NAME + "' src='/blank.html'"
           + " onload=\"CatalogExplorer['" + this.id + "'].onIFrameLoad();\"></iframe></div></div>";
};

// Asks the server frame for the action; the explorer is locked until the answer repaints it.
// An action that changes the tree, or browse, names the categories whose nodes the model holds
// (open), so that the answer gives them again.
CatalogExplorer.prototype.serverSubmit = function (action, params)
{
    if (!/^(tree|subtree|list)$/.test(action))
    {
        var open = [];
        for (var id in this.treeModel.categories)
        {
            if (this.treeModel.categories[id].isPopulated)
            {
                open[open.length] = id;
            }
        }
        params.open = open.join(',');
    }
    var url = CatalogExplorer.SERVER_URL + '?ctgExplorerId=' + encodeURIComponent(this.id)
              + '&catalogType=' + encodeURIComponent(this.catalogType)
              + '&ctgName=' + encodeURIComponent(this.ctgName) + '&doit=' + encodeURIComponent(action);
    for (var p in params)
    {
        url += '&' + p + '=' + encodeURIComponent(params[p]);
    }
    this.locked = true;
    this.setStatus(typeof CCDTREE != 'undefined' && CCDTREE.LOADING_JS ? CCDTREE.LOADING_JS : '...');
    window.frames[this.SERVER_NAME].location.href = url;
};

CatalogExplorer.prototype.setStatus = function (text)
{
    var elt = document.getElementById(this.STATUS_ELT_ID);
    if (elt != null)
    {
        elt.innerHTML = text ? '<i>' + escapeForHtml(text) + '</i>' : '';
    }
};

// Loads the top of the tree (of the hierarchy ctrId when given).
CatalogExplorer.prototype.refresh = function (ctrId)
{
    this.treeModel = new CatalogTreeModel();
    this.serverSubmit('tree', ctrId ? {ctr_id: ctrId} : {});
};

CatalogExplorer.prototype.subtreeServerSubmit = function (ctrId, catId, eltId)
{
    this.serverSubmit('subtree', {ctr_id: ctrId, cat_id: catId});
};

// Opens the tree down to the category of the path (categories by their path in the
// hierarchy, joined by DB_INTERNAL_PATH_SEP).
CatalogExplorer.prototype.browseToCategoryPath = function (path, itemId, expand)
{
    this.serverSubmit('browse', {path: path, itm_id: itemId, expand: expand ? 'true' : 'false'});
};

CatalogExplorer.prototype.moveCategory = function (cat, oldParent, newParent)
{
    this.serverSubmit('move_category', {cat_id: cat.getObjId(), from_id: oldParent.getObjId(), to_id: newParent.getObjId()});
};

CatalogExplorer.prototype.checkoutItem = function (node, colAreaName)
{
    this.serverSubmit('checkout_item', {itm_id: node.getObjId(), col_area: colAreaName});
};

// True when the server frame runs again without a request of the explorer (the browser's
// back button brought its page back): its answer is not applied.
CatalogExplorer.prototype.setBackButtonFlag = function ()
{
    return !this.locked;
};

CatalogExplorer.prototype.unlock = function ()
{
    this.locked = false;
    this.setStatus('');
};

CatalogExplorer.prototype.onIFrameLoad = function ()
{
};

// Shows the model: the tree of CatNodes, or the list view.
CatalogExplorer.prototype.repaint = function ()
{
    var root = new TreeNode();
    var tree = new Tree(root, this.TREE_ELT_ID);
    tree.ctgId = this.ctgId;
    tree.ctrId = this.ctrId;
    tree.selId = this.selId;
    tree.verId = this.verId;
    this.addTreeNodes(root, this.treeModel.rootNode);
    this.setTree(tree);
};

// The server frame's answer: what the explorer shows, and the hierarchies of a catalog to
// choose from when it has several.
CatalogExplorer.prototype.setContainer = function (c)
{
    this.ctgId = c.ctgId;
    this.ctrId = c.ctrId;
    this.verId = c.verId;
    var elt = document.getElementById(this.CTRS_ELT_ID);
    if (elt != null && c.ctrs.length > 1)
    {
        var s = "<select onchange=\"CatalogExplorer['" + this.id + "'].refresh(this.value)\">";
        for (var i = 0; i < c.ctrs.length; i++)
        {
            s += "<option value='" + c.ctrs[i].id + "'" + (c.ctrs[i].id == c.ctrId ? ' selected' : '') + '>'
                 + escapeForHtml(c.ctrs[i].name) + '</option>';
        }
        elt.innerHTML = s + '</select>';
    }
};

// The server frame's answer: the nodes of the category catId (-1: the top), in place of those
// the model held.
CatalogExplorer.prototype.addNodes = function (catId, eltId, nodes)
{
    var cat = catId == -1 ? this.treeModel.rootNode : this.treeModel.categories[catId];
    if (cat != null)
    {
        cat.categories = [];
        cat.items = [];
    }
    for (var i = 0; i < nodes.length; i++)
    {
        if (nodes[i].type == 'cat')
        {
            this.treeModel.addCategory(catId == -1 ? 0 : catId, nodes[i]);
        }
        else
        {
            this.treeModel.addItem(catId, nodes[i]);
        }
    }
    this.repaint();
};

CatalogExplorer.prototype.addTreeNodes = function (parentNode, cat)
{
    var i;
    for (i = 0; i < cat.categories.length; i++)
    {
        var node = parentNode.add(new CatNode());
        node.init(cat.categories[i]);
        node.isExpanded = cat.categories[i].isExpanded;
        this.addTreeNodes(node, cat.categories[i]);
    }
    for (i = 0; this.showItems && i < cat.items.length; i++)
    {
        parentNode.add(new CatNode()).init(cat.items[i]);
    }
};

CatalogExplorer.prototype.setTree = function (tree)
{
    this.tree = tree;
    tree.ctgExplorer = this;
    tree.container = this;
    document.getElementById(this.TREE_ELT_ID).innerHTML = tree.display2();
};

// Shows the tree, or the list view of cat (of the model; the top category when not given).
CatalogExplorer.prototype.setMode = function (mode, cat)
{
    this.mode = mode;
    document.getElementById(this.TREE_ELT_ID).style.display = mode == CatalogExplorer.TREE_VIEW ? 'block' : 'none';
    document.getElementById(this.LIST_ELT_ID).style.display = mode == CatalogExplorer.LIST_VIEW ? 'block' : 'none';
    if (mode == CatalogExplorer.LIST_VIEW)
    {
        this.browseInListView(cat ? cat : this.treeModel.rootNode.categories[0]);
    }
};

// Shows the entries of the category (of the model) in the list view.
CatalogExplorer.prototype.browseInListView = function (cat)
{
    if (cat == null)
    {
        return;
    }
    var dirEnt = new CategoryDirEnt(cat.id, cat.pk, cat.name, cat.path, 0);
    this.listView = new HierarchyListView(dirEnt);
    this.listView.explorer = this;
    document.getElementById(this.LIST_ELT_ID).innerHTML = this.listView;
    this.listView.fe(dirEnt, 0, true);
};

CatalogExplorer.prototype.remove = function ()
{
    var elt = document.getElementById(this.ELT_ID);
    if (elt != null)
    {
        elt.parentNode.removeChild(elt);
    }
    delete CatalogExplorer[this.id];
};

// The explorer of a hierarchy: its categories without items.
function CategoryTreeExplorer(name)
{
    CategoryTreeExplorer.uber.constructor.call(this, name);
    this.catalogType = 'CATEGORY_TREE';
    this.showItems = false;
}
Runtime.subclass(CategoryTreeExplorer, CatalogExplorer);

// The explorer of an organization hierarchy: its organizations and their users.
function OrganizationExplorer(name)
{
    OrganizationExplorer.uber.constructor.call(this, name);
    this.catalogType = 'ORGANIZATION_TREE';
}
Runtime.subclass(OrganizationExplorer, CatalogExplorer);

// Editing a user opens the user's page through the web action the left pane writes, named by
// /js/uicomponents/modules/OrganizationExplorer_dyn.jsp.
OrganizationExplorer.prototype.getEditItemFunction = function (ctgId, itmId, ctrId, verId, catId)
{
    return function ()
    {
        window[OrganizationExplorer.DATA_ENTRY_WA_JS_FCT_NAME](document[OrganizationExplorer.DATA_ENTRY_WA_FORM_NAME], itmId, catId);
    };
};

// A category and the path of categories above it, as an editor of it needs them.
function CategoryInfo(ctrId, catId, pk, display, path, parentInfo, isRoot, isLeaf)
{
    this.ctrId = ctrId;
    this.catId = catId;
    this.pk = pk;
    this.display = display;
    this.path = path;
    this.parentInfo = parentInfo;
    this.isRoot = isRoot;
    this.isLeaf = isLeaf;
}

// ---------------------------------------------------------------------------- list view

// An entry of a list view: a category by its id, key, name and path, with its count of entries.
function CategoryDirEnt(id, pk, display, path, count)
{
    this.id = id;
    this.pk = pk;
    this.display = display;
    this.path = path;
    this.count = count;
}

// The entries of one category, a page at a time, in place of the tree; a click on a category
// lists its own entries.
function HierarchyListView(dirEnt)
{
    this.id = 'listView' + (HierarchyListView.count++);
    HierarchyListView[this.id] = this;
    this.dirEnt = dirEnt;
    this.entries = [];
    this.start = 0;
    this.explorer = null;
}

HierarchyListView.count = 0;
HierarchyListView.PAGE_SIZE = 50;

HierarchyListView.prototype.toString = function ()
{
    var s = "<div id='" + this.id + "'><b>" + escapeForHtml(this.dirEnt.display) + "</b><br>";
    for (var i = 0; i < this.entries.length; i++)
    {
        var e = this.entries[i];
        var ref = "HierarchyListView['" + this.id + "']";
        s += e.type == 'cat'
             ? "<a href='' onclick=\"" + ref + ".open(" + i + "); return false;\">" + escapeForHtml(e.name) + "</a><br>"
             : "<a href='' onclick=\"" + ref + ".select(" + i + "); return false;\">" + escapeForHtml(e.name) + "</a><br>";
    }
    if (this.entries.length == HierarchyListView.PAGE_SIZE)
    {
        s += "<a href='' onclick=\"HierarchyListView['" + this.id + "'].fe(null, " + (this.start + HierarchyListView.PAGE_SIZE)
             + ", true); return false;\">&gt;&gt;</a>";
    }
    return s + '</div>';
};

// Fetches the page of entries from start of dirEnt (or of the shown category).
HierarchyListView.prototype.fe = function (dirEnt, start, show)
{
    if (dirEnt != null)
    {
        this.dirEnt = dirEnt;
    }
    this.start = start;
    this.explorer.serverSubmit('list', {cat_id: this.dirEnt.id, start: start});
};

// The server frame's answer: the entries (categories and items) of the category.
HierarchyListView.prototype.setEntries = function (catId, start, entries)
{
    this.entries = entries;
    this.start = start;
    var elt = document.getElementById(this.id);
    if (elt != null)
    {
        elt.outerHTML = this.toString();
    }
};

HierarchyListView.prototype.open = function (i)
{
    var e = this.entries[i];
    this.fe(new CategoryDirEnt(e.id, e.pk, e.name, e.path, 0), 0, true);
};

HierarchyListView.prototype.select = function (i)
{
    var x = this.explorer;
    x.editItem(x.ctgId, this.entries[i].id, x.ctrId, x.verId, this.dirEnt.id, this.entries[i].pk);
};
