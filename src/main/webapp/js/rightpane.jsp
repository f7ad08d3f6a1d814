/*
 * rightpane.jsp (served as a static script): opening a page in the right pane, the frame named
 * rightframe of the frame page (/utils/ccdMain.jsp). Needs tools.js (getFrame, escapeForHtml).
 */

// Shows action in the right pane: a URL, or a function that posts a form to the right frame
// (a web action). msg, when given, shows in the right pane while the page loads.
function openInRightPane(action, msg)
{
    var frame = getFrame('rightframe');
    if (frame != null && msg)
    {
        try
        {
            frame.document.body.innerHTML = '<p><i>' + escapeForHtml(msg) + '</i></p>';
        }
        catch (e)
        {
            // a page of another origin: it is replaced anyway
        }
    }
    if (typeof action == 'function')
    {
        action();
    }
    else if (frame != null)
    {
        frame.location.href = action;
    }
    else
    {
        window.open(action, 'rightframe');
    }
}
