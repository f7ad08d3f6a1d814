package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Form controls the pages share.
 */
public class Utils
{
    /**
     * A multiple choice (of the page's form formName), posted as selected_values, of the values of
     * selected (chosen) and unselected, each shown by its label in labels; title is its tooltip.
     */
    public static String getMultiSelectionControl(AustinContext ctx, String title, HashSet unselected, HashSet selected,
                                                  HashMap labels, String formName)
    {
        ArrayList values = new ArrayList(unselected);
        values.addAll(selected);
        Collections.sort(values);
        StringBuffer sb = new StringBuffer("<select name='selected_values' multiple size=5 title=\""
                                           + StringUtils.escapeForHTML(title) + "\">\n");
        for (int i = 0; i < values.size(); i++)
        {
            String value = (String) values.get(i);
            sb.append("<option value=\"").append(StringUtils.escapeForHTML(value)).append("\"")
              .append(selected.contains(value) ? " selected" : "").append(">")
              .append(StringUtils.escapeForHTML(StringUtils.checkString((String) labels.get(value), value)))
              .append("</option>\n");
        }
        return sb.append("</select>").toString();
    }
}
