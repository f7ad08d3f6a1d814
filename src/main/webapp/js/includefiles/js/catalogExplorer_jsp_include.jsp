/*
 * catalogExplorer_jsp_include.jsp (served as a static script): the texts of the catalog explorers
 * (/js/ccdTree.js). The left pane sets CATALOGEXPLORER.LOCALE, the user's locale.
 */
var CATALOGEXPLORER = new Object();
