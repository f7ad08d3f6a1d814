/*
 * DataModelSearchFormLeftNav.js: loaded with DataModelSearchForm.js by the same pages; no script
 * of theirs calls into it.
 */
