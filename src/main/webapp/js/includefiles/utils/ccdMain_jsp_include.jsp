/*
 * ccdMain_jsp_include.jsp (served as a static script): the texts the frame page
 * (/utils/ccdMain.jsp) uses in its menu script.
 */
var CCDMAIN = new Object();
CCDMAIN.MENU_HELP_JS = "Help";
