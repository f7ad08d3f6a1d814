/*
 * menu4.js: the drop-down menu bar of the frame page and the shared header.
 *
 *   var mb = new MenuBar();
 *   var menu = new Menu();
 *   var item = new MenuItem(text, action, icon, subMenu);  // action: a URL or a function
 *   item.target = 'rightframe';                            // the frame a URL opens in
 *   item.disabled = true;                                  // shown grey, a click does nothing
 *   menu.add(item);
 *   menu.add(new MenuSeparator());                         // one separator may serve many menus
 *   mb.add(new MenuButton(text, menu));
 *   mb.write();                                            // writes the bar where the script is
 *
 * Menu.prototype holds the settings the pages set: cssFile (the skin style sheet), showTimeout
 * and closeTimeout (ms before a submenu opens or closes as the mouse moves over the items) and
 * mouseHoverDisabled (submenus open on click only). Needs poslib.js and scrollbutton.js.
 */

function Menu()
{
    this.items = [];
    this.element = null;
    this.parentMenu = null;
    this.bar = null;
    this.openSub = null;
    this.activeRow = null;
    this.timer = null;
}

Menu.prototype.cssFile = '/menu4/skins/winclassic.css';
Menu.prototype.showTimeout = 250;
Menu.prototype.closeTimeout = 250;
Menu.prototype.mouseHoverDisabled = false;

Menu.prototype.add = function (item)
{
    this.items[this.items.length] = item;
    return item;
};

Menu.prototype.create = function ()
{
    var el = document.createElement('div');
    var i;
    el.className = 'menu';
    el.style.position = 'absolute';
    el.style.display = 'none';
    el.style.zIndex = 10001;
    for (i = 0; i < this.items.length; i++)
    {
        el.appendChild(this.items[i].createRow(this));
    }
    document.body.appendChild(el);
    this.element = el;
    return el;
};

// Shows the menu at (x, y) of the window, kept inside the window; when it does not fit on the
// right it opens leftwards from altRight (the left edge of the item it hangs from).
Menu.prototype.show = function (x, y, altRight)
{
    if (this.element == null)
    {
        this.create();
    }
    var el = this.element;
    var view = PosLib.getViewport(document);
    var scroll = PosLib.getScroll(document);
    makeMenuScrollable(el, view.height - 4);
    el.style.display = 'block';
    var w = el.offsetWidth;
    var h = el.offsetHeight;
    if (x + w > view.width)
    {
        x = (altRight != null) ? altRight - w : view.width - w;
    }
    if (y + h > view.height)
    {
        y = view.height - h;
    }
    el.style.left = (Math.max(0, x) + scroll.left) + 'px';
    el.style.top = (Math.max(0, y) + scroll.top) + 'px';
};

Menu.prototype.close = function ()
{
    window.clearTimeout(this.timer);
    this.closeSub();
    this.setActiveRow(null);
    if (this.element != null)
    {
        this.element.style.display = 'none';
    }
};

Menu.prototype.closeSub = function ()
{
    if (this.openSub != null)
    {
        this.openSub.close();
        this.openSub = null;
    }
};

// Closes this menu with every menu it hangs from, up to the menu bar.
Menu.prototype.closeAll = function ()
{
    var root = this;
    while (root.parentMenu != null)
    {
        root = root.parentMenu;
    }
    if (root.bar != null)
    {
        root.bar.closeAll();
    }
    else
    {
        root.close();
    }
};

Menu.prototype.setActiveRow = function (row)
{
    if (this.activeRow != null)
    {
        this.activeRow.className = 'menu-item';
    }
    this.activeRow = row;
    if (row != null)
    {
        row.className = 'menu-item menu-item-active';
    }
};

Menu.prototype.openSubAt = function (item, row)
{
    var r = row.getBoundingClientRect();
    item.subMenu.parentMenu = this;
    this.openSub = item.subMenu;
    item.subMenu.show(r.right - 2, r.top - 2, r.left + 2);
};

Menu.prototype.enterRow = function (item, row)
{
    var menu = this;
    this.setActiveRow(row);
    window.clearTimeout(this.timer);
    if ((item.subMenu != null && this.openSub == item.subMenu) || this.mouseHoverDisabled)
    {
        return;
    }
    if (this.openSub == null && item.subMenu == null)
    {
        return;
    }
    this.timer = window.setTimeout(function ()
    {
        menu.closeSub();
        if (item.subMenu != null)
        {
            menu.openSubAt(item, row);
        }
    }, this.openSub != null ? this.closeTimeout : this.showTimeout);
};

Menu.prototype.clickRow = function (item, row)
{
    window.clearTimeout(this.timer);
    if (item.disabled)
    {
        return;
    }
    if (item.subMenu != null && (item.action == null || item.action == '' || this.mouseHoverDisabled))
    {
        if (this.openSub != item.subMenu)
        {
            this.closeSub();
            this.openSubAt(item, row);
        }
        return;
    }
    this.closeAll();
    item.dispatch();
};

// An entry of a menu: its text, a URL (opened in the frame named by target, else in a new
// window) or a function (called with the item as this), an icon and an optional submenu.
function MenuItem(text, action, icon, subMenu)
{
    this.text = (text == null) ? '' : text;
    this.action = action;
    this.icon = icon;
    this.subMenu = (subMenu == null) ? null : subMenu;
    this.target = '';
}

MenuItem.prototype.createRow = function (menu)
{
    var item = this;
    var row = document.createElement('div');
    var icon = document.createElement('span');
    var label = document.createElement('span');
    var arrow = document.createElement('span');
    row.className = 'menu-item';
    if (this.disabled)
    {
        row.style.color = '#808080';
    }
    icon.className = 'menu-icon';
    label.className = 'menu-label';
    arrow.className = 'menu-arrow';
    this.fillIcon(icon);
    label.appendChild(document.createTextNode(this.text));
    arrow.appendChild(document.createTextNode(this.subMenu != null ? '\u25B8' : ''));
    row.appendChild(icon);
    row.appendChild(label);
    row.appendChild(arrow);
    row.onmouseover = function () { menu.enterRow(item, row); };
    row.onclick = function () { menu.clickRow(item, row); };
    this.row = row;
    return row;
};

MenuItem.prototype.fillIcon = function (span)
{
    if (this.icon)
    {
        var img = document.createElement('img');
        img.src = this.icon;
        img.width = 16;
        img.height = 16;
        span.appendChild(img);
    }
};

MenuItem.prototype.dispatch = function ()
{
    if (typeof this.action == 'function')
    {
        this.action.call(this);
    }
    else if (this.action)
    {
        window.open(this.action, this.target ? this.target : '_blank');
    }
};

// A line between groups of items. The pages add one separator object to several menus, so
// each menu draws its own line.
function MenuSeparator()
{
}

MenuSeparator.prototype.createRow = function (menu)
{
    var el = document.createElement('div');
    el.className = 'menu-separator';
    el.onmouseover = function () { menu.setActiveRow(null); };
    return el;
};

// A button of the menu bar that drops its menu down.
function MenuButton(text, subMenu)
{
    this.text = text;
    this.subMenu = (subMenu == null) ? null : subMenu;
    this.element = null;
}

MenuButton.prototype.create = function (bar)
{
    var button = this;
    var el = document.createElement('span');
    el.className = 'menu-button';
    el.appendChild(document.createTextNode(this.text));
    el.onmousedown = function ()
    {
        if (bar.openButton == button)
        {
            bar.closeAll();
        }
        else
        {
            bar.openMenu(button);
        }
        return false;
    };
    el.onmouseover = function ()
    {
        if (bar.openButton != null && bar.openButton != button)
        {
            bar.openMenu(button);
        }
        else if (bar.openButton == null)
        {
            el.className = 'menu-button menu-button-hover';
        }
    };
    el.onmouseout = function ()
    {
        if (bar.openButton != button)
        {
            el.className = 'menu-button';
        }
    };
    this.element = el;
    return el;
};

function MenuBar()
{
    this.items = [];
    this.element = null;
    this.openButton = null;
}

MenuBar.count = 0;

MenuBar.prototype.add = function (button)
{
    this.items[this.items.length] = button;
    return button;
};

MenuBar.prototype.create = function ()
{
    var bar = this;
    var el = document.createElement('div');
    var i;
    loadMenuCss(Menu.prototype.cssFile);
    el.className = 'menu-bar';
    for (i = 0; i < this.items.length; i++)
    {
        el.appendChild(this.items[i].create(this));
    }
    document.addEventListener('mousedown', function (e)
    {
        if (!isInMenu(e.target))
        {
            bar.closeAll();
        }
    }, false);
    document.addEventListener('keydown', function (e)
    {
        if (e.keyCode == 27)
        {
            bar.closeAll();
        }
    }, false);
    // a click in another frame takes the focus from this window
    window.addEventListener('blur', function () { bar.closeAll(); }, false);
    this.element = el;
    return el;
};

// Writes the bar into the page at the place of the calling script.
MenuBar.prototype.write = function ()
{
    var id = 'menu_bar_' + (MenuBar.count++);
    document.write('<div id="' + id + '"></div>');
    document.getElementById(id).appendChild(this.create());
};

MenuBar.prototype.openMenu = function (button)
{
    this.closeAll();
    if (button.subMenu == null)
    {
        return;
    }
    var r = button.element.getBoundingClientRect();
    this.openButton = button;
    button.element.className = 'menu-button menu-button-active';
    button.subMenu.parentMenu = null;
    button.subMenu.bar = this;
    button.subMenu.show(r.left, r.bottom, null);
};

MenuBar.prototype.closeAll = function ()
{
    if (this.openButton != null)
    {
        this.openButton.element.className = 'menu-button';
        this.openButton.subMenu.close();
        this.openButton = null;
    }
};

function isInMenu(node)
{
    while (node != null)
    {
        if (typeof node.className == 'string' && /(^| )menu(-bar)?( |$)/.test(node.className))
        {
            return true;
        }
        node = node.parentNode;
    }
    return false;
}

// Adds the skin style sheet to the page unless the page links it already.
function loadMenuCss(href)
{
    if (!href)
    {
        return;
    }
    var links = document.getElementsByTagName('link');
    var i;
    for (i = 0; i < links.length; i++)
    {
        if (links[i].getAttribute('href') == href)
        {
            return;
        }
    }
    var link = document.createElement('link');
    link.rel = 'stylesheet';
    link.type = 'text/css';
    link.href = href;
    (document.getElementsByTagName('head')[0] || document.body).appendChild(link);
}
