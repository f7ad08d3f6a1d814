package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens a static selection's items for editing on the browse select page (selection_id, ctg_id,
 * ctg_version).
 */
public class EditSelectionItemsWA extends WebAction {

    private static final String NAME = "editselectionitems";
    private static final String[] FIELDS = {"selection_id", "ctg_id", "ctg_version"};

    /** The call that opens the selection's items over its catalog at the version. */
    public EditSelectionItemsWA(AustinContext ctx, int selectionId, int catalogId, int versionId) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        setArg(0, new Integer(selectionId));
        setArg(1, new Integer(catalogId));
        setArg(2, new Integer(versionId));
    }

    /** The action's form, with the back link bl, and its script. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT, FIELDS);
    }
}
