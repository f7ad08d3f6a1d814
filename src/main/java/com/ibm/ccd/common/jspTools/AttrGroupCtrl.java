package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.SelectInputCtrl;
import com.ibm.ccd.element.common.AttrGroupHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The controls that pick attribute collections.
 */
public class AttrGroupCtrl {

    /** The ids (as Strings) of the picked attribute collections: the AttrGroupHolder values of the map. */
    public static List buildSelecteAttrGroupsSet(AustinContext ctx, Map holders) {
        ArrayList ids = new ArrayList();
        for (Iterator it = holders.values().iterator(); it.hasNext();) {
            ids.add(String.valueOf(((AttrGroupHolder) it.next()).getId()));
        }
        return ids;
    }

    /**
     * The list availableListName of the attribute collections groups (id to name) of form
     * formName, the selected ones chosen, with the hidden field userListName holding the ids the
     * user had chosen before (selectedList, or the selected ids joined by ',').
     */
    public static String getEntrySelectionCtrlForWflStep(AustinContext ctx, LinkedHashMap groups, List selected,
            String formName, String availableListName, String userListName, String selectedList) {
        SelectInputCtrl list = new SelectInputCtrl(ctx, availableListName,
                (String[]) groups.values().toArray(new String[0]), (String[]) groups.keySet().toArray(new String[0]));
        list.setStyle(SelectInputCtrl.STYLE_MULTIPLE);
        list.setSize(15);
        list.setWidth("300");
        list.init((String[]) selected.toArray(new String[0]));
        StringBuffer chosen = new StringBuffer(StringUtils.checkString(selectedList));
        for (int i = 0; StringUtils.checkString(selectedList).length() == 0 && i < selected.size(); i++) {
            chosen.append(i > 0 ? "," : "").append(selected.get(i));
        }
        return list.toString() + "<input type=hidden name=" + userListName + " value=\""
                + StringUtils.escapeForHTML(chosen.toString()) + "\">";
    }
}
