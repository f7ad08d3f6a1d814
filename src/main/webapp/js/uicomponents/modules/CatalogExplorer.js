/*
 * CatalogExplorer.js: loaded by the pages that show the CatalogExplorer module
 * (LeftPane.getScriptIncludesFor); its class is in /js/ccdTree.js, which those pages load first.
 */
