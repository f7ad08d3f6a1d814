package com.ibm.ccd.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and reads strings of values joined by a delimiter.
 */
public class DelimitedStringTools {

    /** The values joined by commas: a, b, c gives "a,b,c". */
    public static String buildCSV(ArrayList values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    /**
     * The ints of a delimited string, skipping empty fields: "|4|9" by "|" gives 4, 9. A missing
     * string gives an empty list; a field that is not a number throws NumberFormatException.
     */
    public static MultiTypeList delimStringToIntArrayList(String s, String delimiter) {
        List fields = StringUtils.split(StringUtils.checkString(s), delimiter);
        MultiTypeList ints = new MultiTypeList(fields.size());
        for (int i = 0; i < fields.size(); i++) {
            ints.addInt(Integer.parseInt(((String) fields.get(i)).trim()));
        }
        return ints;
    }
}
