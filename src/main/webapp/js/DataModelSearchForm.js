/*
 * DataModelSearchForm.js: loaded by the attribute collection, search and left pane pages with the
 * attribute picker (AttributePicker.js); no script of theirs calls into it.
 */
