/*
 * CustomPagesModule.js: the Custom Tools module of the left pane (framework.js), loaded before
 * CustomPagesModule_dyn.jsp, which sets the list of the user's custom tools. Needs Module.js.
 */
// The custom tools of the company; CustomPagesModule.CONTENT is their list, written by
// /js/uicomponents/modules/CustomPagesModule_dyn.jsp.
function CustomPagesModule()
{
}

CustomPagesModule.CONTENT = '';
CustomPagesModule.prototype = new Module();
CustomPagesModule.prototype.TYPE = 'CUSTOMPAGES';

CustomPagesModule.prototype.getTitle = function ()
{
    return 'Custom Tools';
};

// Each tool's link stands around its cell, which only some browsers keep; the link is put into
// the cell (framework.js's ServerModule.linkCells), so that a click on the tool opens its page everywhere.
CustomPagesModule.prototype.toString = function ()
{
    return ServerModule.linkCells(CustomPagesModule.CONTENT);
};
