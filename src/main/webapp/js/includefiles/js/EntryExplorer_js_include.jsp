/*
 * EntryExplorer_js_include.jsp (served as a static script): loaded by the entry explorer frame
 * (/ccd_content/entry_data_explorer.jsp); no script of theirs reads a text of it.
 */
