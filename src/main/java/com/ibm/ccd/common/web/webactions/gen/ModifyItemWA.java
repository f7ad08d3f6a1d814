package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens an item for editing on the item page: its catalog, id, catalog version, hierarchy and
 * the tab to show.
 */
public class ModifyItemWA extends WebAction {

    private static final String NAME = "modifyitem";
    private static final String[] FIELDS = {"catalog_id", "item_id", "version_id", "ctr_id", "active_tab"};

    private ModifyItemWA(AustinContext ctx) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
    }

    /** The form, which asks the item page to modify the item, and its script function. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getForm(ctx, bl, null, NAME, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM, FIELDS)
                .replaceFirst("</form>", "<input type=hidden name=doit value=modify_item>\n</form>")
                + getJSAction(NAME, FIELDS);
    }
}
