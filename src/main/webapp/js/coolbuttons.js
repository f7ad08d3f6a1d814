/*
 * coolbuttons.js: flat toolbar buttons. Every element of class coolButton is drawn flat, raised
 * while the mouse is over it and sunken while it is pressed. The shared header sets the size of
 * the class; doInitialStuff (tools.js) calls initCoolButtons when the page has loaded.
 */

function initCoolButtons(doc)
{
    var all = doc.getElementsByTagName('*');
    var i;
    for (i = 0; i < all.length; i++)
    {
        if ((' ' + all[i].className + ' ').indexOf(' coolButton ') != -1)
        {
            createCoolButton(all[i]);
        }
    }
}

function createCoolButton(el)
{
    setCoolButtonBorder(el, 'flat');
    el.onmouseover = function () { setCoolButtonBorder(this, 'raised'); };
    el.onmouseout = function () { setCoolButtonBorder(this, 'flat'); };
    el.onmousedown = function () { setCoolButtonBorder(this, 'sunken'); };
    el.onmouseup = function () { setCoolButtonBorder(this, 'raised'); };
}

function setCoolButtonBorder(el, state)
{
    if (state == 'flat')
    {
        el.style.border = '1px solid transparent';
    }
    else if (state == 'raised')
    {
        el.style.border = '1px outset #ffffff';
    }
    else
    {
        el.style.border = '1px inset #ffffff';
    }
}
