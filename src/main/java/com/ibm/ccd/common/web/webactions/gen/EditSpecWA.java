/*
 * Supplies, through static methods only, the form and script of the action that posts a specid to
 * the spec tree page. The constructor is private, so no other class can create an instance with
 * arguments.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the spec editor on a spec. The pages write its form and script (getFormAndJS, or getForm and getJSAction).
 */
public class EditSpecWA extends WebAction {

    private static final String NAME = "editspec";
    private static final String[] FIELDS = {"specid"};

    private EditSpecWA(AustinContext ctx) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
    }

    /**
     * Passes a null target, unlike the three-argument getForm of the other actions, so callers
     * cannot choose a window or frame.
     */
    public static String getForm(AustinContext ctx, BackLink bl) {
        return getForm(ctx, bl, null, NAME, ResourceList.PAGE_OBJ_SPEC_TREE, FIELDS);
    }

    public static String getJSAction() {
        return getJSAction(NAME, FIELDS);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_SPEC_TREE, FIELDS);
    }
}
