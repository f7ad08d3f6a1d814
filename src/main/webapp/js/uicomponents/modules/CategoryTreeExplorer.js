/*
 * CategoryTreeExplorer.js: loaded by the pages that show the CategoryTreeExplorer module
 * (LeftPane.getScriptIncludesFor); its class is in /js/ccdTree.js, which those pages load first.
 */
