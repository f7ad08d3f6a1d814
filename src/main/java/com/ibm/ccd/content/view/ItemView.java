package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.ISpec;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The add or modify table of an item: a row a node of the catalog view (of the whole spec when
 * there is no view), each under its parent and indented by its depth, with its name, its type and
 * its fields. A value node's field is named ita_&lt;node id&gt;, or ita_&lt;node id&gt;_&lt;n&gt;
 * for occurrence n of a node of several occurrences, and keeps the rules of its node (see
 * EntryNodeView.newValueCtrl). A date, kept as dd-MMM-yyyy HH:mm:ss, is shown in the user's
 * input format.
 */
public class ItemView {

    /** The form in which the values of dates are kept. */
    private static final String DATE_PATTERN = "dd-MMM-yyyy HH:mm:ss";

    private final AustinContext ctx;
    private final ICtgView view;
    private final IItem item;

    public ItemView(AustinContext ctx, ICtgView view, IItem item) {
        this.ctx = ctx;
        this.view = view;
        this.item = item;
    }

    /** Adds the item's rows to table (of three columns) and their fields, with their rules, to form. */
    public void displayHierarchalAddModTable(TableBean table, Form form) throws AustinException {
        ISpec spec = item.getCatalog().getSpec();
        ArrayList nodes = view == null ? spec.getNodeList() : view.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.get(i);
            StringBuffer name = new StringBuffer();
            for (int depth = node.getPath().split("/").length - 2; depth > 0; depth--) {
                name.append("&nbsp;&nbsp;&nbsp;&nbsp;");
            }
            name.append(StringUtils.escapeForHTML(node.getEntryNodeDisplayName(ctx)));
            String typeName = node.getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db);
            BasicTypeEnum type = BasicTypeEnum.getEnumFromDbName(typeName);
            String typeLabel = type == null ? StringUtils.escapeForHTML(StringUtils.checkString(typeName)) : type.toString(ctx);
            if (!node.isValue()) {
                table.addRow(new String[] {"<b>" + name + "</b>", typeLabel, "&nbsp;"});
                continue;
            }
            StringBuffer fields = new StringBuffer();
            if (node.isMultiOccurrence()) {
                int min = StringUtils.checkInt(node.getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db), 0);
                for (int n = 0; n < node.getMaxOccurrence(); n++) {
                    fields.append(n > 0 ? "<br>" : "").append(field(form, node, "ita_" + node.getId() + "_" + n,
                            node.getPath() + "#" + n, type, n < min));
                }
            } else {
                fields.append(field(form, node, "ita_" + node.getId(), node.getPath(), type,
                        EntryNodeView.isRequired(spec, node)));
            }
            table.addRow(new String[] {name.toString(), typeLabel, fields.toString()});
        }
    }

    /** The field named name of the value at path, added to form. */
    private InputCtrl field(Form form, Node node, String name, String path, BasicTypeEnum type, boolean required) {
        Object value = item.getGlobalAttribute(path);
        String text = value == null ? "" : value.toString();
        if (type == BasicTypeEnum.DATE_ENUM && text.length() > 0) {
            Date date = new SimpleDateFormat(DATE_PATTERN).parse(text, new ParsePosition(0));
            if (date != null) {
                text = DateInputCtrl.formatDate(ctx, node.isDateOnly() ? 2 : 1, date);
            }
        }
        InputCtrl ctrl = EntryNodeView.newValueCtrl(ctx, node, name, text, required);
        form.addCtrl(ctrl);
        return ctrl;
    }

    /** The hidden fields that name the item (catalog_id, item_id) in the form it is posted with. */
    public String getFormHidden() {
        return "<input type=hidden name=catalog_id value=" + item.getCatalogId() + ">"
               + "<input type=hidden name=item_id value=" + item.getId() + ">";
    }
}
