/*
 * scrollbutton.js: a menu taller than the window gets a scroll bar instead of running off the
 * bottom of the window. Called by Menu.show (menu4.js).
 */
function makeMenuScrollable(el, maxHeight)
{
    el.style.maxHeight = maxHeight + 'px';
    el.style.overflowY = 'auto';
}
