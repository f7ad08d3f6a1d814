/*
 * framework.js: the left pane (/ccd_content/ctg_left_nav_pane.jsp) and its modules. The pane
 * (leftPaneInst) keeps a window for each module the user opened; the select of the pane lists
 * the modules it can add. Needs tools.js, rightpane.jsp, ccdTree.js, Module.js and the left
 * pane explorers (/js/leftpane/LeftPaneCatalogExplorer.jsp).
 *
 *   leftPaneInst.createModuleWindows([new ModuleInfo(moniker, windowId, maximized, state)]);
 *   leftPaneInst.addModule(moniker);
 */

// A saved module window: its module's moniker, its number, whether it is open, its state.
function ModuleInfo(moniker, windowId, maximized, state)
{
    this.moniker = moniker;
    this.windowId = windowId;
    this.maximized = maximized;
    this.state = state;
}

function LeftPane()
{
    this.windows = [];
}

// The kinds of module by the start of their monikers: the title the select shows (null for a
// kind that needs a name, as a catalog's explorer) and the function making the module.
LeftPane.types = [];

LeftPane.addType = function (prefix, title, create)
{
    LeftPane.types[LeftPane.types.length] = {prefix: prefix, title: title, create: create};
};

LeftPane.getSelectModuleCtrl = function ()
{
    return document.getElementsByName('selectModuleCtrl')[0];
};

// The module of the moniker, or null when no kind of module has it.
LeftPane.createModule = function (moniker)
{
    for (var i = 0; i < LeftPane.types.length; i++)
    {
        var t = LeftPane.types[i];
        if (moniker.indexOf(t.prefix) == 0)
        {
            return t.create(moniker.substring(t.prefix.length));
        }
    }
    return null;
};

// Fills the pane's select with the modules it can add: the kinds with a title, then the
// explorers of the company's catalogs and hierarchies the server lists, a line
// "moniker<tab>title" each (/utils/moduleListServer.jsp).
LeftPane.prototype.refreshModuleList = function ()
{
    var select = LeftPane.getSelectModuleCtrl();
    if (select == null)
    {
        return;
    }
    var req = XmlHttp.create();
    req.onload = function ()
    {
        select.options.length = 1;
        for (var i = 0; i < LeftPane.types.length; i++)
        {
            if (LeftPane.types[i].title != null)
            {
                select.options[select.options.length] = new Option(LeftPane.types[i].title, LeftPane.types[i].prefix);
            }
        }
        var lines = req.responseText.split('\n');
        for (var j = 0; j < lines.length; j++)
        {
            var f = lines[j].split('\t');
            if (f.length == 2)
            {
                select.options[select.options.length] = new Option(f[1], f[0]);
            }
        }
    };
    req.open('GET', '/utils/moduleListServer.jsp', true);
    req.send(null);
};

// Puts the saved windows into the pane's module area (catnavdiv), where addModule adds its own.
LeftPane.prototype.createModuleWindows = function (infos)
{
    for (var i = 0; i < infos.length; i++)
    {
        var module = LeftPane.createModule(infos[i].moniker);
        if (module != null)
        {
            var w = new ModuleWindow(module, infos[i].maximized);
            this.windows[this.windows.length] = w;
            var div = document.createElement('div');
            div.innerHTML = w.toString();
            document.getElementById('catnavdiv').appendChild(div);
            w.module.refresh();
        }
    }
};

// Adds a window of the module of the moniker at the end of the pane.
LeftPane.prototype.addModule = function (moniker)
{
    var module = moniker ? LeftPane.createModule(moniker) : null;
    if (module == null)
    {
        return;
    }
    var w = new ModuleWindow(module, true);
    this.windows[this.windows.length] = w;
    var div = document.createElement('div');
    div.innerHTML = w.toString();
    document.getElementById('catnavdiv').appendChild(div);
    module.refresh();
    this.save();
};

LeftPane.prototype.removeWindow = function (w)
{
    var elt = document.getElementById(w.id);
    elt.parentNode.removeChild(elt);
    for (var i = 0; i < this.windows.length; i++)
    {
        if (this.windows[i] == w)
        {
            this.windows.splice(i, 1);
        }
    }
    this.save();
};

// Keeps the pane's windows, in their order, as the user's saved windows: the module state server
// writes them where the pane reads them at its next start (tper_lft_leftnav).
LeftPane.prototype.save = function ()
{
    var form = '';
    for (var i = 0; i < this.windows.length; i++)
    {
        form += '&moniker=' + encodeURIComponent(this.windows[i].module.getMoniker()) + '&maximized='
                + (this.windows[i].maximized ? 'Y' : 'N') + '&state=' + encodeURIComponent(this.windows[i].module.saveParams());
    }
    var req = new XMLHttpRequest();
    req.open('POST', '/utils/moduleStateServer.jsp', false);
    req.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    req.send(form.substring(1));
};

var leftPaneInst = new LeftPane();

// The window of a module in the pane: its title bar, with buttons to open or close its body
// and to remove it, over the module's content.
function ModuleWindow(module, maximized)
{
    this.id = 'moduleWindow' + (ModuleWindow.count++);
    ModuleWindow[this.id] = this;
    this.module = module;
    this.maximized = maximized;
    module.window = this;
}

ModuleWindow.count = 0;

ModuleWindow.prototype.toString = function ()
{
    var ref = "ModuleWindow['" + this.id + "']";
    return "<div id='" + this.id + "' class='leftpanemodule' style='margin-bottom:2px; border:1px solid #466480'>"
           + "<table width='100%' cellspacing='0' cellpadding='1' bgcolor='#d4d4d4'><tr>"
           + "<td><b>" + escapeForHtml(this.module.getTitle()) + "</b></td>"
           + "<td align='right' nowrap><a href='' onclick=\"" + ref + ".toggle(); return false;\">[" + (this.maximized ? '-' : '+') + "]</a>"
           + " <a href='' onclick=\"leftPaneInst.removeWindow(" + ref + "); return false;\">[x]</a></td></tr></table>"
           + "<div id='" + this.id + "_body' style='display:" + (this.maximized ? 'block' : 'none') + "'>" + this.module + "</div></div>";
};

ModuleWindow.prototype.setContent = function (html)
{
    var body = document.getElementById(this.id + '_body');
    if (body != null)
    {
        body.innerHTML = html;
    }
};

// Opens or closes the window's body and draws its sign, the title bar's first link, as toString does.
ModuleWindow.prototype.toggle = function ()
{
    this.maximized = !this.maximized;
    document.getElementById(this.id + '_body').style.display = this.maximized ? 'block' : 'none';
    document.getElementById(this.id).getElementsByTagName('a')[0].innerHTML = '[' + (this.maximized ? '-' : '+') + ']';
    leftPaneInst.save();
};

// A button of the pane: html (an image) with the label as its tip; attrs are the button's
// own attributes (its onClick); the classes show it up, under the mouse and pressed.
function renderJSButton(html, label, attrs, size, cls, clsOver, clsDown)
{
    document.write("<span class='" + cls + "' title='" + escapeForHtml(label) + "' style='cursor:pointer'"
                   + " onmouseover=\"this.className='" + clsOver + "'\" onmouseout=\"this.className='" + cls + "'\""
                   + " onmousedown=\"this.className='" + clsDown + "'\" onmouseup=\"this.className='" + clsOver + "'\" "
                   + attrs + ">" + html + "</span>");
}

// A module whose content a server page writes in a hidden frame of the module: the page calls
// the module's setContent.
function ServerModule(type, title, url)
{
    this.TYPE = type;
    this.title = title;
    this.url = url;
    this.frameName = type + '_server';
}

ServerModule.prototype = new Module();

ServerModule.prototype.getTitle = function ()
{
    return this.title;
};

ServerModule.prototype.toString = function ()
{
    return '...';
};

ServerModule.prototype.refresh = function ()
{
    var frame = window.frames[this.frameName];
    if (frame == null)
    {
        var f = document.createElement('iframe');
        f.name = this.frameName;
        f.style.display = 'none';
        document.body.appendChild(f);
        frame = window.frames[this.frameName];
    }
    frame.location.href = this.url;
};

// The alerts of the user, by group, with the count of each level (ERR, INF, ACT).
function AlertsModule()
{
    ServerModule.call(this, 'ALERTS', 'Alerts', '/utils/alertsServer.jsp');
    AlertsModule.instance = this;
}

AlertsModule.prototype = new ServerModule();

AlertsModule.prototype.preview = function (level, group)
{
    openInRightPane('/alerts/alerts_display.jsp?level=' + encodeURIComponent(level) + '&group=' + encodeURIComponent(group));
};

// The selections of the company the user may see.
function SelectionsModule()
{
    ServerModule.call(this, 'SELECTIONS', 'Selections', '/utils/selectionServer.jsp');
    SelectionsModule.instance = this;
}

SelectionsModule.prototype = new ServerModule();

// The selections and bookmarks servers and the custom tools list write each entry's link around
// its cell (<tr><a><td>), and the browser moves the link out of the table; the link is put into
// the cell, so that a click on the entry opens it.
ServerModule.linkCells = function (html)
{
    return html.replace(/(<a [^>]*>)\s*(<td[^>]*>)([\s\S]*?)<\/td><\/a>/gi, '$2$1$3</a></td>');
};

SelectionsModule.prototype.setContent = function (html)
{
    Module.prototype.setContent.call(this, ServerModule.linkCells(html));
};

SelectionsModule.prototype.preview = function (selectionId)
{
    openInRightPane('/ccd_content/cat_preview_select.jsp?selection_id=' + encodeURIComponent(selectionId));
};

// The user's bookmarks of pages.
function BookmarksModule()
{
    ServerModule.call(this, 'BOOKMARKS', 'Bookmarks', '/utils/bookmarkServer.jsp');
    BookmarksModule.instance = this;
}

BookmarksModule.prototype = new ServerModule();

// The bookmarks, under the action that bookmarks the page shown in the right pane.
BookmarksModule.prototype.setContent = function (html)
{
    Module.prototype.setContent.call(this, "<a class=popupMenu href='' onclick='BookmarksModule.instance.add(); return false;'>"
                                           + "Bookmark this page</a>" + ServerModule.linkCells(html));
};

// Bookmarks the page of the right pane as the bookmarks server takes it: the page's id, query
// and title, which a page that can be bookmarked sets (page_bookmark_mylinks_...).
BookmarksModule.prototype.add = function ()
{
    var page = getFrame('rightframe');
    if (page == null || !page.page_bookmark_mylinks_submenu_id)
    {
        alert('This page cannot be bookmarked.');
        return;
    }
    window.frames[this.frameName].location.href = this.url + '?my_links_doit=add&my_links_submenu='
        + encodeURIComponent(page.page_bookmark_mylinks_submenu_id) + '&my_links_extra='
        + encodeURIComponent(page.page_bookmark_mylinks_extra) + '&my_links_title=' + encodeURIComponent(page.page_bookmark_mylinks_title);
};

// A selection of the selections module, with what the user may do to it.
function Selection(id, catalogId, owner, company, name, desc, canEditRule, canDelete)
{
    this.id = id;
    this.catalogId = catalogId;
    this.owner = owner;
    this.company = company;
    this.name = name;
    this.desc = desc;
    this.canEditRule = canEditRule;
    this.canDelete = canDelete;
}

// The context menu of a selection: preview it, edit it in the selections console, delete it.
function showSelectionContextMenu(sel)
{
    var consoleUrl = '/ccd_content/selections_console.jsp';
    var items = [new MenuItem('Preview', function ()
    {
        openInRightPane('/ccd_content/cat_preview_select.jsp?selection_id=' + sel.id + '&catalog_id=' + sel.catalogId);
    })];
    if (sel.canEditRule)
    {
        items[items.length] = new MenuItem('Edit', function ()
        {
            openInRightPane(consoleUrl);
        });
    }
    if (sel.canDelete)
    {
        items[items.length] = new MenuItem('Delete', function ()
        {
            if (confirm('Delete ' + sel.name + '?'))
            {
                openInRightPane(consoleUrl + '?doit=del_sel&selection_id=' + sel.id);
            }
        });
    }
    return showMenu(items);
}

// The Custom Tools and Document Store modules are in /js/uicomponents/modules/
// (CustomPagesModule.js, DocStoreExplorer.js), loaded before their _dyn pages.

// The pages the user saw last, newest first; the pages add themselves (addLink).
function LastVisitedModule()
{
    this.links = [];
    LastVisitedModule.instance = this;
}

LastVisitedModule.MAX = 10;
LastVisitedModule.prototype = new Module();
LastVisitedModule.prototype.TYPE = 'LASTVISITED';

LastVisitedModule.prototype.getTitle = function ()
{
    return 'Last Visited';
};

// A page adds itself by its page number and its link (<a href=url><td>title</td></a>).
LastVisitedModule.prototype.addLink = function (pageNo, link)
{
    for (var i = 0; i < this.links.length; i++)
    {
        if (this.links[i].pageNo == pageNo)
        {
            this.links.splice(i, 1);
        }
    }
    this.links.unshift({pageNo: pageNo, link: link});
    this.links.length = Math.min(this.links.length, LastVisitedModule.MAX);
    this.refresh();
};

LastVisitedModule.prototype.toString = function ()
{
    var s = '';
    for (var i = 0; i < this.links.length; i++)
    {
        s += this.links[i].link.replace(/<\/?td[^>]*>/gi, '') + "<br>";
    }
    return s;
};

// An explorer of the left pane as a module.
function ExplorerModule(moniker, explorer)
{
    this.moniker = moniker;
    this.explorer = explorer;
}

ExplorerModule.prototype = new Module();

ExplorerModule.prototype.getMoniker = function ()
{
    return this.moniker;
};

ExplorerModule.prototype.getTitle = function ()
{
    return this.explorer.ctgName;
};

ExplorerModule.prototype.toString = function ()
{
    return this.explorer.render();
};

ExplorerModule.prototype.refresh = function ()
{
    this.explorer.refresh();
};

LeftPane.addType('ALERTS', 'Alerts', function ()
{
    return new AlertsModule();
});
LeftPane.addType('BOOKMARKS', 'Bookmarks', function ()
{
    return new BookmarksModule();
});
LeftPane.addType('SELECTIONS', 'Selections', function ()
{
    return new SelectionsModule();
});
LeftPane.addType('CUSTOMPAGES', 'Custom Tools', function ()
{
    return new CustomPagesModule();
});
LeftPane.addType('DOCSTORE', 'Document Store', function ()
{
    return new DocStoreExplorer();
});
LeftPane.addType('LASTVISITED', 'Last Visited', function ()
{
    return LastVisitedModule.instance != null ? LastVisitedModule.instance : new LastVisitedModule();
});
LeftPane.addType('CatalogExplorer::', null, function (name)
{
    return new ExplorerModule('CatalogExplorer::' + name, LeftPaneCatalogExplorer.newInstance(name));
});
LeftPane.addType('CategoryTreeExplorer::', null, function (name)
{
    return new ExplorerModule('CategoryTreeExplorer::' + name, LeftPaneCategoryTreeExplorer.newInstance(name));
});
LeftPane.addType('OrganizationExplorer::', null, function (name)
{
    return new ExplorerModule('OrganizationExplorer::' + name, LeftPaneOrganizationExplorer.newInstance(name));
});
