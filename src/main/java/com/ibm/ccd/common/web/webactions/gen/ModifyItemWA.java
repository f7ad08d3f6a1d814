package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens an item of a catalog on the add or modify item page: its catalog, id, catalog version,
 * hierarchy and the tab to show (catalog_id, item_id, version_id, ctr_id, active_tab).
 */
public class ModifyItemWA extends WebAction {

    private static final String NAME = "modifyitem";
    private static final String[] FIELDS = {"catalog_id", "item_id", "version_id", "ctr_id", "active_tab"};

    /** The pages use only the action's form and script. */
    private ModifyItemWA() {
        super(null, NAME, FIELDS, -1);
    }

    /** The hidden form of the action, which asks the item page to modify the item, posting into the window or frame target. */
    public static String getForm(AustinContext ctx, BackLink bl, String target) {
        return getForm(ctx, bl, target, NAME, ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM, FIELDS)
                .replaceFirst("</form>", "<input type=hidden name=doit value=modify_item>\n</form>");
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }

    /** The form and its script function. */
    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getForm(ctx, bl, null) + getJSAction();
    }
}
