package com.ibm.ccd.common.web.webobjects.controls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A drop-down or list of options, each a label and a value. Style 0 is a drop-down, 1 a list of
 * the given size, 2 a list where several options can be selected. With no options it shows the
 * empty message instead, unless told not to. A "select" option (setSelectStr) or a "None" option
 * can lead the options.
 */
public class SelectInputCtrl extends InputCtrl {

    public static final int STYLE_DROPDOWN = 0;
    public static final int STYLE_LIST = 1;
    public static final int STYLE_MULTIPLE = 2;

    private String[] labels = new String[0];
    private String[] values = new String[0];
    private String[] selected = new String[0];
    private String elementId;
    private int style = STYLE_DROPDOWN;
    private int size = 1;
    private boolean sorted;
    private String width;
    private String selectStr;
    /** The value of the "select" option. */
    protected String selectStrValue = "";
    private boolean noneOptionIncluded;
    private boolean displayNoOptionsMessage = true;
    private String emptyMsg = "No options available";
    private String attributes;

    public SelectInputCtrl(AustinContext ctx, String name, String[] labels, String[] values) {
        super(ctx, name, "");
        setOptions(labels, values);
    }

    /** Options from lists of labels and values; multiple gives style 2. */
    public SelectInputCtrl(AustinContext ctx, String name, ArrayList labels, ArrayList values, boolean noneOptionIncluded,
                           boolean multiple) {
        this(ctx, name, (String[]) labels.toArray(new String[0]), (String[]) values.toArray(new String[0]));
        this.noneOptionIncluded = noneOptionIncluded;
        if (multiple) {
            style = STYLE_MULTIPLE;
        }
    }

    /** Options whose labels are their values, in an element with the given id. */
    public SelectInputCtrl(AustinContext ctx, String name, String[] values, String elementId) {
        this(ctx, name, values, values);
        this.elementId = elementId;
    }

    /** Sets the options; null arrays give none. */
    public void setOptions(String[] labels, String[] values) {
        this.labels = labels == null ? new String[0] : labels;
        this.values = values == null ? new String[0] : values;
    }

    public String[] getOptionValues() {
        return values;
    }

    /** Selects the options with the given values. */
    public void init(String[] values) {
        selected = values;
        value = values.length == 0 ? "" : values[0];
    }

    public void setValue(String value) {
        init(new String[] { StringUtils.checkString(value) });
    }

    public String[] getSelectedValues() {
        return selected;
    }

    public String getElementId() {
        return elementId == null ? name : elementId;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** A drop-down, or else a list. */
    public void setDropDown(boolean dropDown) {
        style = dropDown ? STYLE_DROPDOWN : STYLE_LIST;
    }

    /** The number of rows a list shows. */
    public void setSize(int size) {
        this.size = size;
    }

    /** Whether the options are shown sorted by label. */
    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    /** The CSS width, e.g. "300 px" or "200" (pixels). */
    public void setWidth(String width) {
        this.width = width;
    }

    /** The label of an option of value "" that leads the options, e.g. "Select...". */
    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    public void setNoneOptionIncluded(boolean noneOptionIncluded) {
        this.noneOptionIncluded = noneOptionIncluded;
    }

    public void setDisplayNoOptionsMessage(boolean displayNoOptionsMessage) {
        this.displayNoOptionsMessage = displayNoOptionsMessage;
    }

    /** More attributes of the select element, as HTML (e.g. an onchange handler). */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    /** The options as {label, value} pairs, sorted by label when asked. */
    protected String[][] getOptions(String[] labels, String[] values) {
        String[][] options = new String[values.length][];
        for (int i = 0; i < values.length; i++) {
            options[i] = new String[] { StringUtils.checkString(labels[i]), StringUtils.checkString(values[i]) };
        }
        if (sorted) {
            final Collator collator = Collator.getInstance(ctx.getLocaleContext().getLocale());
            Arrays.sort(options, new Comparator() {
                public int compare(Object a, Object b) {
                    return collator.compare(((String[]) a)[0], ((String[]) b)[0]);
                }
            });
        }
        return options;
    }

    private static String option(String label, String value, boolean selected) {
        return "<option value=\"" + StringUtils.escapeForHTML(value) + "\"" + (selected ? " selected" : "") + ">"
                + StringUtils.escapeForHTML(label) + "</option>\n";
    }

    public String toString() {
        if (values.length == 0 && displayNoOptionsMessage) {
            return StringUtils.escapeForHTML(emptyMsg);
        }
        List chosen = Arrays.asList(selected);
        StringBuffer sb = new StringBuffer("<select class=\"form\"").append(getCommonAttributes());
        if (!StringUtils.isEmpty(attributes)) {
            sb.append(' ').append(attributes);
        }
        if (style == STYLE_MULTIPLE) {
            sb.append(" multiple");
        }
        if (style != STYLE_DROPDOWN) {
            sb.append(" size=").append(size);
        }
        if (width != null) {
            String w = width.replaceAll("\\s", "");
            sb.append(" style=\"width: ").append(w.matches("[0-9]+") ? w + "px" : w).append('"');
        }
        sb.append(">\n");
        if (selectStr != null) {
            sb.append(option(selectStr, selectStrValue, chosen.contains(selectStrValue)));
        }
        if (noneOptionIncluded) {
            sb.append(option(ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE), "", chosen.contains("")));
        }
        String[][] options = getOptions(labels, values);
        for (int i = 0; i < options.length; i++) {
            sb.append(option(options[i][0], options[i][1], chosen.contains(options[i][1])));
        }
        sb.append("</select>");
        if (style == STYLE_MULTIPLE) {
            sb.append("<script language=\"JavaScript\">function SelectInputCtrl_clearAllOptions(s) { s.options.length = 0; }</script>");
        }
        return sb.toString();
    }
}
