/*
 * DocStoreExplorer.js: the Document Store module of the left pane (framework.js), loaded before
 * DocStoreExplorer_dyn.jsp, which sets its pages' URLs. Needs Module.js.
 */
// The document store: a link to browse it in the right pane. Its pages' URLs are set by
// /js/uicomponents/modules/DocStoreExplorer_dyn.jsp.
function DocStoreExplorer()
{
}

DocStoreExplorer.URL_ADM_BROWSE_DOCSTORE = '/ccd_docstore/adm_browse_docstore.jsp';
DocStoreExplorer.prototype = new Module();
DocStoreExplorer.prototype.TYPE = 'DOCSTORE';

DocStoreExplorer.prototype.getTitle = function ()
{
    return 'Document Store';
};

DocStoreExplorer.prototype.toString = function ()
{
    return "<a class=popupMenu href='' onclick=\"openInRightPane(DocStoreExplorer.URL_ADM_BROWSE_DOCSTORE); return false;\">"
           + "Browse the document store</a>";
};
