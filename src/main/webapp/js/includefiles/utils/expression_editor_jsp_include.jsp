/*
 * expression_editor_jsp_include.jsp (served as a static script): the texts the expression editor
 * (/utils/expression_editor.jsp) uses in its script.
 */
var EXPRESSION_EDITOR = new Object();
EXPRESSION_EDITOR.ENTER_NAME_FOR_EXPRESSION_JS = "Enter a name for the expression.";
EXPRESSION_EDITOR.SRC_WINDOW_CLOSED_OPERATION_CANCELED_JS = "The window that opened this one has been closed. The operation is canceled.";
