/*
 * toggleEndDateWidget.js: loaded by the data entry pages; no script of theirs calls into it.
 */
