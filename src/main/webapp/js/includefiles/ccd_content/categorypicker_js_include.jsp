/*
 * categorypicker_js_include.jsp (served as a static script): the texts the category picker
 * (/js/categoryPickerExplorer.jsp) uses in its script.
 */
var CATEGORYPICKEREXPLORER = new Object();
CATEGORYPICKEREXPLORER.LOADING_JS = "Loading...";
