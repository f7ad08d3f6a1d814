/*
 * edit_mapping_attributes.js: the frame set of the attribute editor of an item's location
 * (/ccd_content/edit_mapping_attributes.jsp). Its frames call it as framework (their parent).
 */

// A frame tells it has loaded; the frame set shows no busy state, so nothing waits for it.
function decrModalCnt(n)
{
}

// The frame of the entry's attributes (/ccd_content/entry_data_explorer.jsp).
function getEntryExplorerFrame()
{
    return window.frames['entry-explorer'];
}

// The frame of the item's locations (/ccd_content/relation_data_explorer.jsp).
function getLocationHierarchyFrame()
{
    return window.frames['explorer'];
}

// The validation errors frame has loaded.
function body_onload()
{
    decrModalCnt(1);
}
