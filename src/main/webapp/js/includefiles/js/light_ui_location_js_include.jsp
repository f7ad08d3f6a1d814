/*
 * light_ui_location_js_include.jsp (served as a static script): loaded by the attribute editor
 * frame (/ccd_content/edit_mapping_attributes_html.jsp); no script of theirs reads a text of it.
 */
