package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Opens the attribute collection page on a collection (doit "edit", grp_id). The pages write its
 * form and script (getFormAndJS).
 */
public class EditAttributeGroupWA extends WebAction {

    private static final String NAME = "editattributegroup";
    private static final String[] FIELDS = {"doit", "grp_id"};

    private final int attrGroupId;

    /** The call for the collection of that id. */
    public EditAttributeGroupWA(AustinContext ctx, int attrGroupId) {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        this.attrGroupId = attrGroupId;
        setArg(0, "edit");
        setArg(1, new Integer(attrGroupId));
    }

    /** The call as the attribute collection page receives it. */
    public EditAttributeGroupWA(AustinContext ctx, HttpServletRequest request) {
        this(ctx, StringUtils.checkInt(request.getParameter(FIELDS[1]), Checks.ATTR_GROUP_ID_DEFAULT_VALUE));
    }

    public int getAttrGroupId() {
        return attrGroupId;
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl) {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP, FIELDS);
    }
}
