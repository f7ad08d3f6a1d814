package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Shows a document of the document store (docstore_selected_path) in a new window. The pages write
 * its form and script (getFormAndJS).
 */
public class ViewDocStoreDocWA extends WebAction
{
    private static final String NAME = "viewdocstoredoc";
    private static final String[] FIELDS = { "docstore_selected_path" };

    /** The call showing the document at path, made by the action's view button. */
    public ViewDocStoreDocWA(AustinContext ctx, String path)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        setArg(0, path);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getForm(ctx, bl, "_blank", NAME, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT, FIELDS) + getJSAction(NAME, FIELDS);
    }
}
