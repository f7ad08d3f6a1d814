/*
 * menu.jsp (served as a static script): the items of the left pane explorers' context menus
 * (/js/leftpane/LeftPaneCatalogExplorer.jsp). Each constructor gives a MenuItem (menu4.js): an
 * item of the explorer opens a page of its catalog or hierarchy in the right pane, an item of a
 * node changes the tree through the explorer's server frame (see ccdTree.js) or opens the
 * node's page. Needs rightpane.jsp and ccdTree.js.
 */

// An item opening url in the right pane.
function rightPaneMenuItem(text, url)
{
    return new MenuItem(text, function ()
    {
        openInRightPane(url);
    });
}

// An item asking the explorer's server for action on the node's object.
function serverMenuItem(text, explorer, action, node, question)
{
    return new MenuItem(text, function ()
    {
        if (!question || confirm(question))
        {
            explorer.serverSubmit(action, {ctr_id: explorer.ctrId, cat_id: parentId(node), id: node.getObjId()});
        }
    });
}

// The id of the node's parent category; '' for a top node, whose parent is the tree's root.
function parentId(node)
{
    return node.parent && node.parent.getObjId ? node.parent.getObjId() : '';
}

function ctgParam(explorer)
{
    return '?ctg_name=' + encodeURIComponent(explorer.ctgName) + '&ctg_id=' + encodeURIComponent(explorer.ctgId);
}

function ctrParam(explorer)
{
    return '?ctr_id=' + encodeURIComponent(explorer.ctrId);
}

// The explorer's own menu.

function ItemRichSearchMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Rich Search', '/ccd_search/search_template.jsp' + ctgParam(explorer));
}

function CategoryRichSearchMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Rich Search', '/ccd_search/search_template.jsp' + ctrParam(explorer));
}

function EditCatalogAttributesMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Catalog Attributes', '/ccd_content/ctg_console.jsp' + ctgParam(explorer));
}

function EditCategoryTreeAttributesMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Hierarchy Attributes', '/ccd_content/ctr_view.jsp' + ctrParam(explorer));
}

function CatalogActivityMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Catalog Activity', '/ccd_content/catalog_version_statistics.jsp' + ctgParam(explorer)
                             + '&ver_id=' + encodeURIComponent(explorer.verId));
}

function EditCatalogViewsMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Catalog Views', '/ccd_content/ctg_view.jsp' + ctgParam(explorer));
}

function PreviewCatalogMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Preview', '/ccd_content/cat_run_preview_script.jsp' + ctgParam(explorer));
}

function CatDifferencesMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Differences', '/ccd_content/cat_differences.jsp?catalog_id=' + encodeURIComponent(explorer.ctgId));
}

function FeedsMainMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Imports', '/ccd_connectivity/feeds_main.jsp' + ctgParam(explorer));
}

function SyndicationMainMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Exports', '/ccd_connectivity/syndication_main.jsp' + ctgParam(explorer));
}

function CatRollbackMenuItem(explorer, frame)
{
    return rightPaneMenuItem('Rollback', '/ccd_content/cat_rollback.jsp' + ctgParam(explorer));
}

// The menus of a category and of an item. Cut and Copy keep the node in the explorer; Paste
// moves (after Cut) or adds (after Copy) it under the chosen category.

// The item page in add mode, placing the new item in the node's category.
function AddItemMenuItem(explorer, node)
{
    return rightPaneMenuItem('Add Item', '/ccd_content/cat_add_mod_item.jsp?doit=add_item&catalog_id='
                             + encodeURIComponent(explorer.ctgId) + '&ctr_id=' + encodeURIComponent(explorer.ctrId)
                             + '&selected_category=' + encodeURIComponent(node.getObjId()));
}

function AddCategoryMenuItem(explorer, node, text)
{
    return new MenuItem(text ? text : 'Add Category', function ()
    {
        var name = prompt(text ? text : 'Add Category', '');
        if (name != null)
        {
            explorer.serverSubmit('add_category', {ctr_id: explorer.ctrId, cat_id: node.getObjId(), name: name});
        }
    });
}

function AddUserMenuItem(node)
{
    return rightPaneMenuItem('Add User', '/administration/adm_user_details.jsp?organization_id=' + encodeURIComponent(node.getObjId()));
}

function clipboardMenuItem(text, node, cut)
{
    return new MenuItem(text, function ()
    {
        var explorer = node.getExplorer();
        if (explorer.clipboard != null && explorer.clipboard.cut)
        {
            explorer.clipboard.node.onUnCut();
        }
        explorer.clipboard = {node: node, cut: cut};
        if (cut)
        {
            node.onCut();
        }
    });
}

function CutCategoryMenuItem(explorer, node)
{
    return clipboardMenuItem('Cut', node, true);
}

function CopyCategoryMenuItem(node)
{
    return clipboardMenuItem('Copy', node, false);
}

function CutItemMenuItem(node)
{
    return clipboardMenuItem('Cut', node, true);
}

function CopyItemMenuItem(node)
{
    return clipboardMenuItem('Copy', node, false);
}

function PasteCategoryMenuItem(node)
{
    var explorer = node.getExplorer();
    var item = new MenuItem('Paste', function ()
    {
        var c = explorer.clipboard;
        explorer.clipboard = null;
        explorer.serverSubmit(c.cut ? 'move' : 'add_parent', {ctr_id: explorer.ctrId, id: c.node.getObjId(),
                              type: c.node.type, from_id: parentId(c.node), to_id: node.getObjId()});
    });
    item.disabled = explorer.clipboard == null;
    return item;
}

// Puts the cut or copied node under the chosen node's category as well.
function InsertCategoryMenuItem(node)
{
    var explorer = node.getExplorer();
    var item = new MenuItem('Insert', function ()
    {
        var c = explorer.clipboard;
        explorer.serverSubmit('add_parent', {ctr_id: explorer.ctrId, id: c.node.getObjId(), type: c.node.type,
                              to_id: node.isCategory ? node.getObjId() : node.parent.getObjId()});
    });
    item.disabled = explorer.clipboard == null;
    return item;
}

function RemoveCategoryMenuItem(node)
{
    return serverMenuItem('Remove', node.getExplorer(), 'remove_category', node);
}

function DeleteCategoryMenuItem(node)
{
    return serverMenuItem('Delete', node.getExplorer(), 'delete_category', node, 'Delete ' + node.getDisplay() + '?');
}

function RemoveItemMenuItem(node)
{
    return serverMenuItem('Remove', node.getExplorer(), 'remove_item', node);
}

function DeleteItemMenuItem(explorer, node)
{
    return serverMenuItem('Delete', explorer, 'delete_item', node, 'Delete ' + node.getDisplay() + '?');
}

function SetUserActiveMenuItem(node)
{
    return serverMenuItem('Set Active', node.getExplorer(), 'set_user_active', node);
}

function SetUserInactiveMenuItem(node)
{
    return serverMenuItem('Set Inactive', node.getExplorer(), 'set_user_inactive', node);
}

function BrowseInListViewMenuItem(node)
{
    return new MenuItem('Browse in List View', function ()
    {
        node.getExplorer().setMode(CatalogExplorer.LIST_VIEW, node.obj);
    });
}

function RefreshCategoryMenuItem(node)
{
    return new MenuItem('Refresh', function ()
    {
        node.refresh();
    });
}

// The item count's menu: the item data entry screen on the category's items.
function EditAllMenuItem(node, frame)
{
    var explorer = node.getExplorer();
    return rightPaneMenuItem('Edit All', '/ccd_content/item_data_entry.jsp?ctg_id=' + encodeURIComponent(explorer.ctgId)
                             + '&ctr_id=' + encodeURIComponent(explorer.ctrId) + '&cat_id=' + encodeURIComponent(node.getObjId()));
}
