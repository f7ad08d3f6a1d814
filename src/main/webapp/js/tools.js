/*
 * tools.js: the helpers that the shared page header, the footers and the frame page call.
 * Loaded by every page that includes the shared header (and by the error and frame pages).
 */

// The header keeps its session timer in a hidden frame and a form posted to /blank.jsp
// when the browser can target a form at a frame (IE4 and later, or any W3C DOM browser);
// otherwise it falls back to a small popup window.
var IE4 = (document.all || document.getElementById) ? true : false;

// Stamps the time of this page load on the top window, so that every frame and popup of the
// application measures the session timeout from the last request any of them made.
function setLastPostTime()
{
    var now = (new Date()).valueOf();
    try
    {
        top.lastPostTime = now;
    }
    catch (e)
    {
        window.lastPostTime = now;
    }
}

// Returns the time (ms) of the last request made by this application window.
function getLastPostTime()
{
    var t = null;
    try
    {
        t = top.lastPostTime;
    }
    catch (e)
    {
        t = window.lastPostTime;
    }
    if (t == null)
    {
        t = (new Date()).valueOf();
    }
    return t;
}

// Opens url in a new resizable popup window of h x w pixels at (x, y), centred on the screen
// when no position is given, and returns the window.
function openTrigoPopupWin(url, h, w, y, x)
{
    if (!h) h = 600;
    if (!w) w = 800;
    if (y == null) y = (screen.availHeight) ? (screen.availHeight - h) / 2 : 0;
    if (x == null) x = (screen.availWidth) ? (screen.availWidth - w) / 2 : 0;
    var settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x +
                   ',resizable=yes,scrollbars=yes,status=yes';
    var win = window.open(url, '', settings);
    if (win != null)
    {
        win.focus();
    }
    return win;
}

// Body onload of the shared header: gives the page's cool buttons their behaviour.
function doInitialStuff()
{
    if (typeof initCoolButtons == 'function')
    {
        initCoolButtons(document);
    }
}

// Returns the window of the frame called name, searched from the top window down through
// every frame and iframe, or null when no such frame is open.
function getFrame(name)
{
    return findFrameIn(top, name);
}

function findFrameIn(win, name)
{
    var i, found;
    for (i = 0; i < win.frames.length; i++)
    {
        try
        {
            if (win.frames[i].name == name)
            {
                return win.frames[i];
            }
            found = findFrameIn(win.frames[i], name);
            if (found != null)
            {
                return found;
            }
        }
        catch (e)
        {
            // a frame of another origin: not one of ours
        }
    }
    return null;
}

// XmlHttp.create() gives a request object. The frame page calls it the MSXML way
// (server.Open(method, url, async); server.send()), so Open is kept as a name for open.
var XmlHttp = new Object();
XmlHttp.create = function ()
{
    var req = new XMLHttpRequest();
    req.Open = req.open;
    return req;
};

// Shows the messages a form's check function gathered (one per line) before it refuses to post.
function showFormError(s)
{
    alert(s);
}
