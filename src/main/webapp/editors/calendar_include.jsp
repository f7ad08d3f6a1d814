/*
 * calendar_include.jsp (served as a static script): loaded by the frame page (/utils/ccdMain.jsp)
 * for the calendars of date fields; no script of it calls one: the date fields of the pages are
 * plain text fields.
 */
