/*
 * invokeCal.js: loaded by the script input parameters page (/administration/edit_input_params.jsp)
 * for a calendar of its date fields; no script of it calls one.
 */
