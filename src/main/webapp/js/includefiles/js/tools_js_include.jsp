/*
 * tools_js_include.jsp (served as a static script): the first script of the shared header,
 * loaded before the header's own script block. It holds what that block needs before tools.js
 * arrives: window.createPopup, the popup of the header's select tooltips (show) and of the frame
 * page's splash screen, for browsers that do not have it. The popup is a borderless box laid over
 * the page, not a frame, so that the page's frames keep their order (top.frames[0]...); it
 * closes on hide() or on a click anywhere else in the page.
 */
if (!window.createPopup)
{
    window.createPopup = function ()
    {
        return new TrigoPopup(document);
    };
}

function TrigoPopup(ownerDoc)
{
    this.ownerDoc = ownerDoc;
    this.frame = null;
    this.isOpen = false;
    this.closer = null;
}

// The popup's document: its body is the box's content, which open, write and close set as the
// page writes it. The box is made on first use: the header makes its popup in the head, before
// the page has a body to hold it.
Object.defineProperty(TrigoPopup.prototype, 'document', {
    get: function () { this.getFrame(); return this.doc; }
});

TrigoPopup.prototype.getFrame = function ()
{
    if (this.frame == null)
    {
        var doc = this.ownerDoc;
        var f = doc.createElement('div');
        f.style.cssText = 'position:absolute; display:none; left:0; top:0; width:0; height:0; overflow:hidden;' +
                          ' margin:0; padding:0; border:0; z-index:10000; background:#ffffff;';
        (doc.body || doc.documentElement).appendChild(f);
        var body = doc.createElement('div');
        f.appendChild(body);
        var html = '';
        this.doc = {
            body: body,
            open: function () { html = ''; },
            write: function (s) { html += s; },
            writeln: function (s) { html += s + '\n'; },
            close: function () { body.innerHTML = html.replace(/^[\s\S]*<body[^>]*>/i, '').replace(/<\/body>[\s\S]*$/i, ''); }
        };
        this.frame = f;
    }
    return this.frame;
};

// Shows the popup at (x, y), relative to the top left corner of el when given (else of the
// window), with the given width and height in pixels.
TrigoPopup.prototype.show = function (x, y, w, h, el)
{
    var f = this.getFrame();
    var doc = this.ownerDoc;
    var win = doc.defaultView || window;
    var left = x + (win.pageXOffset || 0);
    var top = y + (win.pageYOffset || 0);
    if (el && el.getBoundingClientRect)
    {
        var r = el.getBoundingClientRect();
        left += r.left;
        top += r.top;
    }
    f.style.left = left + 'px';
    f.style.top = top + 'px';
    f.style.width = w + 'px';
    f.style.height = h + 'px';
    f.style.display = 'block';
    this.isOpen = true;

    if (this.closer == null)
    {
        var popup = this;
        this.closer = function (e)
        {
            if (!popup.frame.contains(e.target))
            {
                popup.hide();
            }
        };
        doc.addEventListener('mousedown', this.closer, true);
    }
};

TrigoPopup.prototype.hide = function ()
{
    if (this.frame != null)
    {
        this.frame.style.display = 'none';
    }
    if (this.closer != null)
    {
        this.ownerDoc.removeEventListener('mousedown', this.closer, true);
        this.closer = null;
    }
    this.isOpen = false;
};
