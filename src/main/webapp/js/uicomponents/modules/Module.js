/*
 * Module.js: a module of the left pane (/ccd_content/ctg_left_nav_pane.jsp), shown in a module
 * window of the pane (framework.js), and SubModule, a box with a title that opens and closes
 * over its content.
 *
 * A module's TYPE names its kind; getMoniker names the module among the saved windows of the
 * user ("CatalogExplorer::<catalog name>" for a catalog); toString is its content and
 * setContent replaces it; refresh loads it again; saveParams is the state kept with its window.
 */
function Module()
{
}

Module.prototype.TYPE = 'MODULE';
Module.prototype.window = null;

Module.prototype.getMoniker = function ()
{
    return this.TYPE;
};

Module.prototype.getTitle = function ()
{
    return this.getMoniker();
};

Module.prototype.toString = function ()
{
    return '';
};

Module.prototype.setContent = function (html)
{
    if (this.window != null)
    {
        this.window.setContent(html);
    }
};

Module.prototype.refresh = function ()
{
    this.setContent(this.toString());
};

Module.prototype.saveParams = function ()
{
    return '';
};

// A box of title, after its icon (an img tag, or none), over content (a string, or an object
// whose toString is its HTML), open when expanded.
function SubModule(title, content, icon, expanded)
{
    this.title = title;
    this.content = content;
    this.icon = icon ? icon : '';
    this.id = 'subModule' + (SubModule.count++);
    this.expanded = expanded;
}

SubModule.count = 0;

SubModule.prototype.toString = function ()
{
    return "<div class='submodule' style='border:1px solid #999999; margin:2px 0'>"
           + "<div style='background:#d4d4d4; padding:1px 4px; cursor:pointer'"
           + " onclick=\"var b = document.getElementById('" + this.id + "_body'); b.style.display = b.style.display == 'none' ? 'block' : 'none';\">"
           + this.icon + "<b>" + escapeForHtml(this.title) + "</b></div>"
           + "<div id='" + this.id + "_body' style='padding:2px; display:" + (this.expanded ? 'block' : 'none') + "'>"
           + this.content + "</div></div>";
};
