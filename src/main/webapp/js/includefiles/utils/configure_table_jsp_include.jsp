/*
 * configure_table_jsp_include.jsp (served as a static script): the texts the configure table page
 * (/utils/configure_table.jsp) uses in its script.
 */
var CONFIGURE_TABLE = new Object();
CONFIGURE_TABLE.COLUMN_MUST_BE_VISIBLE_JS = "The sort column cannot be hidden.";
