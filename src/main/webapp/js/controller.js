/*
 * controller.js: the frame page (/utils/ccdMain.jsp) makes the window's one controller,
 * `controller = new Controller()`, before it builds its menu bar. No page of the frame calls a
 * member of it yet.
 */
function Controller()
{
}
