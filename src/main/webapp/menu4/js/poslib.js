/*
 * poslib.js: window geometry for the menu bar (menu4.js): the visible area of the window and
 * how far it is scrolled, so menus are placed in page coordinates and kept inside the window.
 */
var PosLib = new Object();

PosLib.getViewport = function (doc)
{
    var el = doc.documentElement;
    var win = doc.defaultView || window;
    return {
        width: (el && el.clientWidth) || win.innerWidth || doc.body.clientWidth,
        height: win.innerHeight || (el && el.clientHeight) || doc.body.clientHeight
    };
};

PosLib.getScroll = function (doc)
{
    var win = doc.defaultView || window;
    return {
        left: win.pageXOffset || doc.documentElement.scrollLeft || doc.body.scrollLeft || 0,
        top: win.pageYOffset || doc.documentElement.scrollTop || doc.body.scrollTop || 0
    };
};
