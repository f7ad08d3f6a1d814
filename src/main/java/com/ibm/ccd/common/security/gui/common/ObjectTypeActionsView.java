package com.ibm.ccd.common.security.gui.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectTypeInfo;

/**
 * How the object actions are named on the privilege pages.
 */
public class ObjectTypeActionsView {

    /**
     * The display name of the action: the page's title for a page's view action, else its action
     * part in words ("Catalog__view_items": "View items").
     */
    public static String getDisplayNameForObjectAction(String objectActionName, AustinContext ctx) {
        String type = ObjectTypeInfo.getObjectTypeName(objectActionName);
        if (type.startsWith("PAGE_OBJ_")) {
            int pageId = ResourceList.getId(type);
            return pageId < 0 ? type : ctx.getPageTitle(pageId);
        }
        String action = objectActionName.length() > type.length() + 2
                        ? objectActionName.substring(type.length() + 2) : objectActionName;
        action = action.replace('_', ' ');
        return Character.toUpperCase(action.charAt(0)) + action.substring(1);
    }
}
