/*
 * Builds the web action that sends a spec node path to the sub-spec popup page, shown with the add
 * spec node image rather than the edit button. getFormAndJS writes the popup's form and script.
 */
package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.web.webactions.WebAction;

/**
 * Opens the choice of the sub-specs to add under the spec node of the path nodepath.
 */
public class EditSubNodeSpecAssociationsWA extends WebAction
{
    private static final String NAME = "editsubnodespecassociations";
    private static final String[] FIELDS = { "nodepath" };

    public EditSubNodeSpecAssociationsWA(AustinContext ctx, String nodePath)
    {
        super(ctx, NAME, FIELDS, ResourceList.SPECS_IMAGE_ADD_SPEC_NODE);
        // The path is set as the string it is given, with no conversion.
        setArg(0, nodePath);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_SUB_SPEC_POPUP, FIELDS);
    }
}
