package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Shows an item of the catalog being compared in two versions side by side (the item
 * differences page): the item and the two version ids.
 */
public class ViewItemDiffsWA extends WebAction {

    private static final String NAME = "viewitemdiffs";
    private static final String[] FIELDS = {"item_id", "version_id1", "version_id2"};

    private final int itemId;
    private final int versionId1;
    private final int versionId2;

    /** The call as the item differences page receives it. */
    public ViewItemDiffsWA(AustinContext ctx, HttpServletRequest request) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        itemId = Checks.checkItemId(request.getParameter(FIELDS[0]));
        versionId1 = Checks.checkVersionId(request.getParameter(FIELDS[1]));
        versionId2 = Checks.checkVersionId(request.getParameter(FIELDS[2]));
    }

    public int getItemId() {
        return itemId;
    }

    public int getVersionId1() {
        return versionId1;
    }

    public int getVersionId2() {
        return versionId2;
    }
}
