package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.RequiredValidator;
import com.ibm.ccd.common.web.webobjects.validators.TypeValidator;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The data entry view of an entry: a table of the attributes its catalog view shows, each a
 * field of the page's form named by the node path when the entry can be changed, or its value
 * otherwise. The node attributes the view reads are TYPE (INTEGER, NUMBER, DATE or GROUPING;
 * any other type is text), MIN_OCCURRENCE (1 or more: a value is required), MAX_LENGTH and UNIQUE
 * ("true"); the spec's primary key is always required and unique. The view also keeps the action
 * (doit) its form posts next, the errors of the attributes last saved, and the extra HTML shown
 * above the entry.
 */
public abstract class EntryNodeView {

    protected final AustinContext ctx;
    protected final HttpServletRequest request;
    protected final ICtgView view;
    protected final Form form;
    private String doit;
    private EntryValidationErrors invalidAttribs = new EntryValidationErrors();
    private StringBuffer entryPaneTopExtra;
    private StringBuffer entryPaneUOMExtra;
    private StringBuffer entryPaneViewInfoExtra;
    private StringBuffer entryPaneCtrInfoExtra = new StringBuffer();

    protected EntryNodeView(AustinContext ctx, HttpServletRequest request, ICtgView view, Form form) {
        this.ctx = ctx;
        this.request = request;
        this.view = view;
        this.form = form;
        this.doit = StringUtils.checkString(request.getParameter("doit"), "view_item");
    }

    /** The value at the node path, or null. */
    protected abstract Object getValue(String path);

    /** The spec of the entry's container. */
    protected abstract ISpec getSpec();

    /** The action the view's form posts, written in its hidden field doit. */
    public String getDoit() {
        return doit;
    }

    public void setDoit(String doit) {
        this.doit = doit;
    }

    /** Marks the values whose errors are given; the view shows each error by its field. */
    public void setInvalidAttribs(EntryValidationErrors errors) {
        invalidAttribs = errors;
    }

    protected EntryValidationErrors getInvalidAttribs() {
        return invalidAttribs;
    }

    /** HTML shown above the entry's attributes. */
    public void setEntryPaneCtrInfoExtra(StringBuffer entryPaneCtrInfoExtra) {
        this.entryPaneCtrInfoExtra = entryPaneCtrInfoExtra;
    }

    protected StringBuffer getEntryPaneCtrInfoExtra() {
        return entryPaneCtrInfoExtra;
    }

    /** False: the views here lay the attributes out in one table, not in tabs. */
    public boolean isTabView() {
        return false;
    }

    /** Shown above the attributes of a tab view. */
    public void setEntryPaneTopExtra(StringBuffer html) {
        entryPaneTopExtra = html;
    }

    /** Shown above the attributes of a tab view, after the top extra. */
    public void setEntryPaneUOMExtra(StringBuffer html) {
        entryPaneUOMExtra = html;
    }

    /** Shown first above the attributes of a tab view. */
    public void setEntryPaneViewInfoExtra(StringBuffer html) {
        entryPaneViewInfoExtra = html;
    }

    /** The extras set for a tab view, in their order. */
    protected String getTabViewExtras() {
        StringBuffer sb = new StringBuffer();
        StringBuffer[] extras = {entryPaneViewInfoExtra, entryPaneTopExtra, entryPaneUOMExtra};
        for (int i = 0; i < extras.length; i++) {
            if (extras[i] != null) {
                sb.append(extras[i]);
            }
        }
        return sb.toString();
    }

    /** Adds the button that previews the entry, when it has one. */
    public void getPreviewEntryCtrl(ButtonList buttons) {
        String ctrl = getPreviewEntryCtrl2();
        if (ctrl.length() > 0) {
            buttons.addButton(ctrl);
        }
    }

    /** The button that previews the entry, or "" for an entry not yet saved. */
    public abstract String getPreviewEntryCtrl2();

    /**
     * The rows of the attribute table: a grouping node as a heading, a value node with its name,
     * marks (required, unique) and its field (when modify) or value, and its error.
     */
    protected String getAttributeRows(boolean modify) {
        StringBuffer sb = new StringBuffer();
        ArrayList nodes = view.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            String path = node.getPath();
            String name = StringUtils.escapeForHTML(node.getEntryNodeDisplayName(ctx));
            if (!node.isValue()) {
                sb.append("<tr><td colspan=2 class='paragraphTitle'><b>").append(name).append("</b></td></tr>\n");
                continue;
            }
            sb.append("<tr><td nowrap valign=top width='20%'>").append(name);
            if (isRequired(getSpec(), node)) {
                sb.append(' ').append(ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,
                        ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED), 16, 16, "absmiddle", 0));
            }
            if (isUnique(getSpec(), node)) {
                sb.append(' ').append(ctx.getImageString(ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_UNIQUE, "", 16, 16,
                        "absmiddle", 0));
            }
            sb.append("</td><td>");
            Object value = getValue(path);
            if (modify) {
                InputCtrl ctrl = newValueCtrl(ctx, getSpec(), node, value == null ? "" : value.toString());
                form.addCtrl(ctrl);
                sb.append(ctrl);
            } else {
                sb.append(value == null ? "&nbsp;" : StringUtils.escapeForHTML(value.toString()));
            }
            String error = invalidAttribs.getError(path);
            if (error != null) {
                sb.append("<br><font color='red'>").append(StringUtils.escapeForHTML(error)).append("</font>");
            }
            sb.append("</td></tr>\n");
        }
        sb.append("<input type=hidden name=doit value=\"").append(StringUtils.escapeForHTML(doit)).append("\">\n");
        return sb.toString();
    }

    /** True when the node must have a value: the primary key, or MIN_OCCURRENCE of 1 or more. */
    public static boolean isRequired(ISpec spec, Node node) {
        return node.getId() == spec.getPrimaryKeyNodeId() || StringUtils.checkInt(node.getAttributeValue("MIN_OCCURRENCE"), 0) > 0;
    }

    /** True when no two entries may have the same value of the node: the primary key, or UNIQUE. */
    public static boolean isUnique(ISpec spec, Node node) {
        return node.getId() == spec.getPrimaryKeyNodeId() || "true".equals(node.getAttributeValue("UNIQUE"));
    }

    /** The field of a value node, named by its path, with the rules of its node. */
    public static InputCtrl newValueCtrl(AustinContext ctx, ISpec spec, Node node, String value) {
        return newValueCtrl(ctx, node, node.getPath(), value, isRequired(spec, node));
    }

    /** The field of a value node named name, with the rules of its node; a value is needed when required. */
    public static InputCtrl newValueCtrl(AustinContext ctx, Node node, String name, String value, boolean required) {
        TextInputCtrl ctrl = new TextInputCtrl(ctx, name, value);
        int maxLength = StringUtils.checkInt(node.getAttributeValue("MAX_LENGTH"), -1);
        if (maxLength > 0) {
            ctrl.setMaxLength(maxLength);
        }
        if (required) {
            ctrl.addValidator(new RequiredValidator(ctrl, node.getName() + ": "
                    + ctx.getMessage(ResourceList.CATEGORY_INFO_FIELD_MUST_HAVE_VALUE)));
        }
        BasicTypeEnum basicType = node.isNumber() ? BasicTypeEnum.NUMBER_ENUM
                : "DATE".equals(node.getAttributeValue("TYPE")) ? BasicTypeEnum.DATE_ENUM : BasicTypeEnum.STRING_ENUM;
        ctrl.addValidator(new TypeValidator(ctrl, basicType, node.getName() + ": "
                + ctx.getMessage(ResourceList.CATEGORY_INFO_ONLY_NUMBER_ALLOWED)));
        return ctrl;
    }
}
