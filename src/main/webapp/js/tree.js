/*
 * tree.js: the tree of categories of the category mapping page
 * (/ccd_content/cat_map_cat_generic.jsp). The page makes a CatNode of each category from its
 * flattened attributes, joins them with addChild and writes the tree under its root with
 * displayDrillDownNode. Attributes are flattened as a query string: name=value pairs joined by
 * &, names and values URL-encoded ("id=12&name=Shoes&hasChildren=true").
 */

// The attributes of a flattened string, by name.
function unflattenAttribs(flattened)
{
    var attribs = new Object();
    var pairs = flattened == null || flattened == '' ? [] : flattened.split('&');
    for (var i = 0; i < pairs.length; i++)
    {
        var eq = pairs[i].indexOf('=');
        var name = decodeURIComponent(eq < 0 ? pairs[i] : pairs[i].substring(0, eq));
        attribs[name] = eq < 0 ? '' : decodeURIComponent(pairs[i].substring(eq + 1).replace(/\+/g, ' '));
    }
    return attribs;
}

// A node's addChild: child becomes a child of this node, and this node a parent of child.
function Node_addChild(child)
{
    this.children[this.children.length] = child;
    child.parents[child.parents.length] = this;
    return child;
}

// The table rows of node and, when they are loaded, of its children below it; a category with
// children has a link that opens or closes it (submit_refocus_form of the page).
function displayDrillDownNode(node, indent, isLast, isRoot)
{
    var sign = '&nbsp;&nbsp;';
    if (node.hasChildren)
    {
        sign = "<a href='' onclick='submit_refocus_form(\"" + node.id + "\"); return false;'>"
               + (node.children.length != 0 ? '-' : '+') + "</a>";
    }
    var s = "<tr><td nowrap>" + indent + (isRoot ? '' : sign) + node + "</td></tr>";
    for (var i = 0; i < node.children.length; i++)
    {
        s += displayDrillDownNode(node.children[i], indent + '&nbsp;&nbsp;&nbsp;&nbsp;', i == node.children.length - 1, false);
    }
    return s;
}
