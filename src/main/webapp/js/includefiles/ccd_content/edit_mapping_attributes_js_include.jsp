/*
 * edit_mapping_attributes_js_include.jsp (served as a static script): loaded by the attribute
 * editor frames (/ccd_content/edit_mapping_attributes.jsp); no script of theirs reads a text of
 * it.
 */
