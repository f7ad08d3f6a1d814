package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A drop-down whose options change in the page: staticPopulate registers the options for a key,
 * and the script function getStaticPopulateJsName() names, called with a key (e.g. from the
 * change handler of another control), puts that key's options in place.
 */
public class DynamicSelectInputCtrl extends SelectInputCtrl {

    /** Options by key, each {labels, values}. */
    private final LinkedHashMap optionsByKey = new LinkedHashMap();

    public DynamicSelectInputCtrl(AustinContext ctx, String name) {
        super(ctx, name, new String[0], new String[0]);
    }

    /** The options may come in the page, so the select is written even with no options of its own. */
    public void staticPopulate(String key, String[] labels, String[] values) {
        optionsByKey.put(key, new String[][] { labels, values });
        setDisplayNoOptionsMessage(false);
    }

    public String getStaticPopulateJsName() {
        return name + "_staticPopulate";
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append("\n<script language=\"JavaScript\">\nvar ").append(name).append("_options = {");
        for (Iterator it = optionsByKey.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String[][] lists = (String[][]) entry.getValue();
            String[][] options = getOptions(lists[0], lists[1]);
            sb.append(toJSString((String) entry.getKey())).append(": [");
            for (int i = 0; i < options.length; i++) {
                sb.append(i > 0 ? ", [" : "[").append(toJSString(options[i][0])).append(", ").append(toJSString(options[i][1])).append(']');
            }
            sb.append(it.hasNext() ? "],\n" : "]");
        }
        sb.append("};\nfunction ").append(getStaticPopulateJsName()).append("(key) {\n")
          .append("    var s = ").append(getJSHandle()).append(";\n")
          .append("    var o = ").append(name).append("_options[key] || [];\n")
          .append("    s.options.length = 0;\n")
          .append("    for (var i = 0; i < o.length; i++) { s.options[i] = new Option(o[i][0], o[i][1]); }\n")
          .append("}\n</script>\n");
        return sb.toString();
    }
}
