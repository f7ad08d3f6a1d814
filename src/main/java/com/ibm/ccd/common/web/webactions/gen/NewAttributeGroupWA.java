package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the attribute collection page on a new collection (doit "new"). The pages write its form
 * and script (getFormAndJS).
 */
public class NewAttributeGroupWA extends WebAction {

    private static final String NAME = "newattributegroup";
    private static final String[] FIELDS = {"doit"};

    public NewAttributeGroupWA(AustinContext ctx) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_NEW_BUTTON);
        setArg(0, "new");
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP, FIELDS);
    }
}
