package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Look;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.RequiredValidator;
import com.ibm.ccd.common.web.webobjects.validators.TypeValidator;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The view of a category on the category attributes page: its name (primary key), its values for
 * the attributes the catalog view shows, each in the field cat_attr_&lt;node id&gt;, and its item
 * specs, which can be copied to the category's children (add_to_children_list) and to the
 * categories it is mapped onto (add_across_mapping_list). Its form posts the action doit.
 */
public class CategoryNodeView extends EntryNodeView {

    public static final String DOIT_MODIFY = "modify_category";
    public static final String DOIT_NEW_CATEGORY = "new_category";
    public static final String DOIT_CLONE_CATEGORY = "clone_category";
    public static final String DOIT_SUBMIT_UPDATE = "submit_update_category";
    public static final String DOIT_SUBMIT_ADD_CATEGORY = "submit_add_category";
    public static final String DOIT_SUBMIT_CLONE_CATEGORY = "submit_clone_category";
    /** The field of the category's name. */
    public static final String CAT_NEW_NAME = "cat_new_name";

    private static final String FIELD_PREFIX = "cat_attr_";

    private final ICategoryTree tree;
    private final ICategory entry;

    /**
     * The view of the category of the hierarchy in form. Its action is the screen the posted doit
     * came from: a refused submit shows its screen again.
     */
    public CategoryNodeView(AustinContext ctx, HttpServletRequest request, ICategoryTree tree, ICategory entry,
                            ICtgView view, Form form) {
        super(ctx, request, view, form);
        setDoit(screenOf(StringUtils.checkString(request.getParameter("doit"), DOIT_MODIFY)));
        this.tree = tree;
        this.entry = entry;
    }

    protected Object getValue(String path) {
        return entry.getGlobalAttribute(path);
    }

    protected ISpec getSpec() {
        return entry.getContainer().getSpec();
    }

    private static String screenOf(String doit) {
        if (DOIT_SUBMIT_ADD_CATEGORY.equals(doit)) {
            return DOIT_NEW_CATEGORY;
        }
        if (DOIT_SUBMIT_CLONE_CATEGORY.equals(doit)) {
            return DOIT_CLONE_CATEGORY;
        }
        return DOIT_SUBMIT_UPDATE.equals(doit) ? DOIT_MODIFY : doit;
    }

    /**
     * Sets the category's values from the posted fields of the attributes of its hierarchy's spec;
     * a field not posted leaves its value. A value that is not a number for a number attribute is
     * refused by the hierarchy's save (CategoryTree.toDB). The occurrence (-1 for every caller),
     * invalidModifications, warnings and the flag are not used.
     */
    public static void setAttributeValues(ICategory entry, AustinContext ctx, HttpServletRequest request, int occurrence,
                                          StringBuffer invalidModifications, StringBuffer modificationWarnings, boolean flag) {
        ISpec spec = entry.getContainer().getSpec();
        ArrayList nodes = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            INode node = (INode) nodes.get(i);
            String value = request.getParameter(FIELD_PREFIX + node.getId());
            if (value == null) {
                continue;
            }
            entry.setGlobalAttribute(node.getPath(), value);
        }
    }

    /** Categories are not previewed: there is no control. */
    public String getPreviewEntryCtrl2() {
        return "";
    }

    /**
     * The category in a paragraph titled title (HTML): the action, the name and attribute fields
     * (disabled unless editable; the name empty when cloning) added to the form with their rules,
     * and the item specs with the choices to copy them.
     */
    public String displayViewTable(String title, boolean editable, boolean cloning) {
        Look look = ctx.getGUIContext().getLook();
        StringBuffer sb = new StringBuffer(look.startParagraph(ResourceList.PAGE_OBJ_CATEGORY_ATTR, title, -1));
        sb.append(getEntryPaneCtrInfoExtra());
        sb.append("<input type=hidden name=doit value=\"").append(StringUtils.escapeForHTML(getDoit())).append("\">\n");
        sb.append("<input type=hidden name=add_to_children_list value=''>\n");
        sb.append("<input type=hidden name=add_across_mapping_list value=''>\n");
        sb.append("<table border=0 cellspacing=0 cellpadding=3>\n");
        TextInputCtrl name = new TextInputCtrl(ctx, CAT_NEW_NAME, cloning ? "" : StringUtils.checkString(entry.getPrimaryKey()));
        name.addValidator(new RequiredValidator(name, ctx.getMessage(ResourceList.CATEGORY_ERROR_CATEGORY_NAME_IS_EMPTY)));
        row(sb, name, "Name", editable, true);
        ArrayList nodes = view.getNodeList();
        for (int i = 0; i < nodes.size(); i++) {
            INode node = (INode) nodes.get(i);
            Object value = entry.getGlobalAttribute(node.getPath());
            TextInputCtrl field = new TextInputCtrl(ctx, FIELD_PREFIX + node.getId(), value == null ? "" : String.valueOf(value));
            if (((Node) node).isNumber()) {
                field.addValidator(new TypeValidator(field, BasicTypeEnum.NUMBER_ENUM,
                        node.getPath() + ": " + ctx.getMessage(ResourceList.CATEGORY_INFO_ONLY_NUMBER_ALLOWED)));
            }
            row(sb, field, node.getName() + (isInvalid(node) ? " (!)" : ""), editable, false);
        }
        sb.append("</table>\n");
        appendItemSpecs(sb, editable);
        return sb.append(look.endParagraph()).toString();
    }

    private void row(StringBuffer sb, TextInputCtrl ctrl, String label, boolean editable, boolean required) {
        ctrl.setDisabled(!editable);
        form.addCtrl(ctrl);
        sb.append("<tr><td nowrap>").append(StringUtils.escapeForHTML(label))
          .append(required ? " " + ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED, "", 16, 16, "absmiddle", 0) : "")
          .append("</td><td>").append(ctrl).append("</td></tr>\n");
    }

    /** True when an error of the last save names the attribute's path. */
    private boolean isInvalid(INode node) {
        String errors = EntryValidationErrors.formatErrors(getInvalidAttribs());
        return errors.indexOf(node.getPath()) >= 0;
    }

    /** The item specs, each with a box to copy it to the children and one to copy it to the mapped categories. */
    private void appendItemSpecs(StringBuffer sb, boolean editable) {
        ArrayList specIds = entry.getItemSpecIds();
        if (specIds.isEmpty()) {
            return;
        }
        sb.append("<script language=\"JavaScript\">\nfunction cat_item_spec_list(box, field)\n{\n"
                + "    var boxes = box.form.elements[box.name];\n    if (boxes.length == undefined) boxes = [boxes];\n"
                + "    var s = '';\n    for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) s += '|' + boxes[i].value;\n"
                + "    box.form.elements[field].value = s;\n}\n</script>\n");
        sb.append("<br><table border=0 cellspacing=0 cellpadding=3><tr><th align=left>Item specs</th>"
                + "<th>Copy to the child categories</th><th>Copy to the mapped categories</th></tr>\n");
        String disabled = editable ? "" : " disabled";
        for (int i = 0; i < specIds.size(); i++) {
            int specId = ((Integer) specIds.get(i)).intValue();
            sb.append("<tr><td>").append(StringUtils.escapeForHTML(ctx.getCatalogMgr().getSpecNameById(specId)))
              .append("</td><td align=center><input type=checkbox name=copy_to_children value=").append(specId).append(disabled)
              .append(" onclick=\"cat_item_spec_list(this, 'add_to_children_list')\"></td><td align=center>")
              .append("<input type=checkbox name=copy_to_mapped value=").append(specId).append(disabled)
              .append(" onclick=\"cat_item_spec_list(this, 'add_across_mapping_list')\"></td></tr>\n");
        }
        sb.append("</table>\n");
    }
}
