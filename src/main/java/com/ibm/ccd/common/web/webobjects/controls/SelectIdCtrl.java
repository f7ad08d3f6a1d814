package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * A drop-down of objects by id: each option is an object's name and id. Its "select" option
 * (setSelectStr) stands for the default id.
 */
public class SelectIdCtrl extends SelectInputCtrl {

    private int idDefaultValue = -1;

    public SelectIdCtrl(AustinContext ctx, String name, String[] labels, int[] ids, int selectedId) {
        super(ctx, name, labels, toStrings(ids));
        setValue(String.valueOf(selectedId));
        selectStrValue = String.valueOf(idDefaultValue);
    }

    private static String[] toStrings(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = String.valueOf(ids[i]);
        }
        return values;
    }

    /** The id the "select" option stands for. */
    public void setIdDefaultValue(int idDefaultValue) {
        this.idDefaultValue = idDefaultValue;
        selectStrValue = String.valueOf(idDefaultValue);
    }

    /** The selected id; the default id when none is. */
    public int getId() {
        return StringUtils.checkInt(getValue(), idDefaultValue);
    }
}
