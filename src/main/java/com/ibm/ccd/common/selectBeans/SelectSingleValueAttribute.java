package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.SpecAttributeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which an attribute of the spec chosen in an earlier step is picked: one that
 * holds a single value (no grouping, occurring once). The hierarchy wizard picks its display
 * attribute and its path attribute this way; the attribute's path is kept in a SpecAttributeBean.
 */
public class SelectSingleValueAttribute implements ISelectBean {

    private final SpecAttributeBean bean;
    private final SpecBean specBean;
    private final boolean display;
    private final AustinContext ctx;

    /**
     * The step for the display attribute (display true) or the path attribute of the spec in
     * specBean. The last flag (true for every caller) is not used.
     */
    public SelectSingleValueAttribute(AustinContext ctx, SpecAttributeBean bean, SpecBean specBean, boolean display,
                                      boolean flag) {
        this.ctx = ctx;
        this.bean = bean;
        this.specBean = specBean;
        this.display = display;
    }

    public String getTitle() {
        return display ? "Display attribute" : "Path attribute";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(fieldName());
        if (value == null) {
            return null;
        }
        if (!getPaths().contains(value)) {
            return "Please choose the " + getTitle().toLowerCase() + " among the attributes of the spec.";
        }
        bean.setAttribute(value);
        return null;
    }

    /** The paths of the spec's attributes that hold one value. */
    private ArrayList getPaths() {
        ArrayList paths = new ArrayList();
        ISpec spec = specBean.getBean();
        ArrayList nodes = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            INode node = (INode) nodes.get(i);
            String max = node.getAttributeValue("MAX_OCCURRENCE");
            if (!"GROUPING".equals(node.getAttributeValue("TYPE")) && (max == null || "1".equals(max))) {
                paths.add(node.getPath());
            }
        }
        return paths;
    }

    public String getSelectHTML() {
        String[] paths = (String[]) getPaths().toArray(new String[0]);
        return UtilBean.dropDown(ctx, fieldName(), paths, paths, bean.getAttribute(), null) + " ";
    }

    public String getSelectedHTML() {
        return StringUtils.escapeForHTML(StringUtils.checkString(bean.getAttribute()));
    }

    private String fieldName() {
        return display ? "sel_display_attribute" : "sel_path_attribute";
    }
}
