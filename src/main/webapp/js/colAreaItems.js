/*
 * colAreaItems.js: loaded by the collaboration area console
 * (/ccd_workflow/collaboration_console.jsp); no script of it calls into it.
 */
