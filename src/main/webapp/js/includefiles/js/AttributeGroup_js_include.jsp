/*
 * AttributeGroup_js_include.jsp (served as a static script): the texts the attribute collection
 * page (/ccd_element/attribute_group.jsp) uses in its script.
 */
var ATTRIBUTEGROUP = new Object();
ATTRIBUTEGROUP.ATTRIBUTE_PICKER_JS = "Attribute Picker";
