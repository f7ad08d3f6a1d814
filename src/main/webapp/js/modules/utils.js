/*
 * utils.js: the helpers of the module pages are those of tools.js; a page that loads this
 * script without tools.js (the explorers' server frame, the spell checker) gets tools.js here.
 */
if (typeof setLastPostTime == 'undefined')
{
    document.write('<script src="/js/tools.js"><\/script>');
}
