/*
 * Renders a spec in the spec editor and applies each request's edits to the in-memory spec.
 * getHTML runs one fixed order: it resets errorOccurred, reads doit and node_path, and, when
 * editable, first takes the fields posted for the node shown (renaming it if asked). It then runs
 * act, unless the rename was refused. After that it renders the spec table, the tree and, if a
 * node is chosen, its detail table, and adds one button to the caller's list. detailPath and
 * errorOccurred are instance state read and written by these steps, and detailPath carries the
 * chosen node from one getHTML call to the next on the same view.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.SpecAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpecView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The spec editor's view of a spec (see ISpecView). Editable, each request first takes the
 * posted fields of the node whose details were shown (its name and attribute values) and the
 * spec's primary key, then carries out doit on the node of node_path: detail shows its details,
 * new_node adds a node under it (the nodes of the sub-spec sub_spec_id when one is posted),
 * add_attr and rem_attr add and remove its attribute node_attr_name, delete_node, move_up and
 * move_down change the tree, and save_spec writes the spec. Read-only, it only shows details.
 */
public class SpecView implements ISpecView {

    /**
     * Used both as the doit value that act and getHTML test and as the action name written into
     * each tree link, so a click on a node name posts exactly this value.
     */
    private static final String DETAIL = "detail";

    private final AustinContext ctx;
    private final IMutableSpec spec;
    /**
     * Decides whether posted fields are taken and actions run, which inputs and action buttons are
     * drawn, and whether the page gets a save or an edit button.
     */
    private final boolean readonly;
    /** The path of the node whose details are shown, or null. */
    private String detailPath;
    /**
     * Set by nameRefused, addSubSpec and save; reset at the start of each getHTML, so it describes
     * only the latest request.
     */
    private boolean errorOccurred;

    /**
     * detailPath starts null, so no detail table is drawn until a node is chosen or added.
     */
    public SpecView(AustinContext ctx, IMutableSpec spec, boolean readonly) {
        this.ctx = ctx;
        this.spec = spec;
        this.readonly = readonly;
    }

    public IMutableSpec getSpec() {
        return spec;
    }

    /** True when the action of the last getHTML was refused or failed. */
    public boolean hasErrorOccurred() {
        return errorOccurred;
    }

    public String getHTML(HttpServletRequest request, ButtonList buttons) {
        // Reset here so an error from an earlier request does not show through hasErrorOccurred.
        errorOccurred = false;
        StringBuffer sb = new StringBuffer();
        String doit = StringUtils.checkString(request.getParameter("doit"), "");
        // Entities are unescaped so the posted path compares equal to the plain paths that
        // getINode and the rename check use.
        String path = StringUtils.unescapeEntities(StringUtils.checkString(request.getParameter("node_path"), ""));
        if (!readonly) {
            // Fields are taken before the action so that values typed on the page are kept when
            // the user clicks another action instead of save.
            String[] renamed = takeFields(request, sb);
            // The check needs equality or a "/" after the old path: after renaming Spec/a to
            // Spec/b, Spec/a/x becomes Spec/b/x, while Spec/ab is left alone.
            if (renamed != null && (path.equals(renamed[0]) || path.startsWith(renamed[0] + "/"))) {
                path = renamed[1] + path.substring(renamed[0].length());
            }
            // A refused rename skips the action, so nothing else changes on that request.
            if (!errorOccurred) {
                act(doit, path, request, sb);
            }
        } else if (DETAIL.equals(doit)) {
            // Read-only views ignore every doit but detail.
            detailPath = path;
        }
        // A delete or rename can leave detailPath pointing at no node; clearing it keeps
        // detailTable from being handed null.
        if (detailPath != null && spec.getINode(detailPath) == null) {
            detailPath = null;
        }
        sb.append(specTable());
        sb.append(treeTable());
        if (detailPath != null) {
            sb.append(detailTable((IMutableNode) spec.getINode(detailPath)));
        }
        // act reads these two fields; node_attr_name posted empty adds or removes nothing, and act
        // treats a sub_spec_id not above 0 as no sub-spec.
        sb.append("<input type=hidden name=node_attr_name value=''>\n<input type=hidden name=sub_spec_id value=''>\n");
        if (!readonly) {
            // The save button runs the page function save_spec.
            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.CATALOG_MAP_SAVE),
                    "onclick='return save_spec();'", true));
        } else if (spec.getId() > 0 && spec.getCompanyId() != -2
                   && ctx.getSecurityContext().hasAccess(ObjectActionInfo.Spec__modify_spec)) {
            // The edit button appears only for a saved spec (id above 0) whose company id is not
            // -2, and only to users with modify_spec access.
            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                    "onclick='return toggleEditView(\"false\", \"" + spec.getId() + "\");'", true));
        }
        return sb.toString();
    }

    public String getFormJS(HttpServletRequest request) {
        // Opens every popup in the one window named spec_popup, so a second popup reuses the
        // window of the first.
        return "<script language='JavaScript'>\n"
               + "function open_spec_popup(url)\n{\n"
               + "    window.open(url, 'spec_popup', 'width=640,height=520,scrollbars=yes,resizable=yes');\n"
               + "    return false;\n}\n</script>\n";
    }

    /**
     * Takes the posted name and attribute values of the node shown, and the primary key. Returns
     * the node's old and new path when it was renamed, else null.
     */
    private String[] takeFields(HttpServletRequest request, StringBuffer sb) {
        // A null key means the field was not posted and the key is kept; an empty string is the
        // blank first option of the drop-down and removes the key; any other value is a leaf node
        // id.
        String key = request.getParameter("spec_primary_key");
        if (key != null && key.length() > 0) {
            spec.setAttributeValue(CommonAttributesEnum.PRIMARY_KEY_ENUM.db, key);
        } else if (key != null) {
            spec.getAttributes().remove(CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
        }
        String shown = request.getParameter("shown_node_path");
        // shown_node_path is written only for a non-root node shown in an editable view, so with
        // no such node the attributes and name are left untouched.
        IMutableNode node = shown == null ? null : (IMutableNode) spec.getINode(StringUtils.unescapeEntities(shown));
        if (node == null) {
            return null;
        }
        // Only String attributes are taken from their attr_ fields, trimmed; Collection attributes
        // are not posted here, since the page shows them as a list with a popup button.
        for (Iterator it = node.getAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String value = request.getParameter("attr_" + e.getKey());
            if (value != null && e.getValue() instanceof String) {
                e.setValue(value.trim());
            }
        }
        String name = request.getParameter("node_name");
        // The name is trimmed before the comparison, so " a " for a node named a is no rename and
        // returns null.
        if (name != null && !name.trim().equals(node.getName())) {
            // The parent is found from the path so the new name can be checked against the node's
            // siblings.
            IMutableNode parent = (IMutableNode) spec.getINode(StringUtils.getParentPath(node.getPath()));
            // A refused name returns null, but the attribute values set above stay on the node.
            if (nameRefused(parent, name.trim(), sb)) {
                return null;
            }
            String oldPath = node.getPath();
            node.setName(name.trim());
            // detailPath follows the renamed node so its details stay shown.
            if (oldPath.equals(detailPath)) {
                detailPath = node.getPath();
            }
            // For node a of spec Spec renamed b, this returns {"Spec/a", "Spec/b"}; getHTML uses
            // the pair to rewrite node_path.
            return new String[] {oldPath, node.getPath()};
        }
        return null;
    }

    /** True, with the error shown, when the name is empty, holds a "/" or is taken under parent. */
    private boolean nameRefused(IMutableNode parent, String name, StringBuffer sb) {
        String error = null;
        // "/" joins path names, so a name holding it would make the node's path ambiguous.
        if (name.length() == 0 || name.indexOf('/') >= 0) {
            error = ctx.getMessage(ResourceList.SPEC_ERROR_INVALID_NODE_NAME);
        } else if (childNamed(parent, name) != null) {
            // The name is checked among parent's children; the caller has already filtered out a
            // rename to the same name, so the node is not compared with itself.
            error = ctx.getMessage(ResourceList.SPEC_ERROR_NODE_NAME_EXISTS, new Object[] {name, parent.getPath()});
        }
        if (error != null) {
            // The message is escaped before it goes into the page.
            errorOccurred = true;
            sb.append(UtilBean.showError(ctx, StringUtils.escapeForHTML(error)));
        }
        return error != null;
    }

    /**
     * Scans in child order and returns the first child of that exact name, or null when none has
     * it.
     */
    private static IMutableNode childNamed(IMutableNode parent, String name) {
        List children = parent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (((IMutableNode) children.get(i)).getName().equals(name)) {
                return (IMutableNode) children.get(i);
            }
        }
        return null;
    }

    /** Carries out the posted action on the node of path. */
    private void act(String doit, String path, HttpServletRequest request, StringBuffer sb) {
        // Saving needs no node, so it runs before the path is looked up.
        if ("save_spec".equals(doit)) {
            save(sb);
            return;
        }
        IMutableNode node = (IMutableNode) spec.getINode(path);
        // For an unknown or empty path only new_node goes on, and it adds under the root.
        if (node == null && !"new_node".equals(doit)) {
            return;
        }
        String attribute = StringUtils.checkString(request.getParameter("node_attr_name"), "");
        if (DETAIL.equals(doit)) {
            detailPath = path;
        } else if ("new_node".equals(doit)) {
            IMutableNode parent = node == null ? spec.getRootNode() : node;
            int subSpecId = StringUtils.checkInt(request.getParameter("sub_spec_id"), -1);
            // A posted sub-spec id above 0 copies that spec's nodes instead of adding one blank
            // node.
            if (subSpecId > 0) {
                addSubSpec(parent, subSpecId, sb);
            } else {
                // Takes the lowest free name: with node1 and node3 taken, the new node is node2.
                int n = 1;
                while (childNamed(parent, "node" + n) != null) {
                    n++;
                }
                IMutableNode added = spec.addNode(parent.getPath(), "node" + n);
                // Each new node starts as a string attribute and becomes the node shown, so its
                // fields appear at once.
                added.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
                detailPath = added.getPath();
            }
        } else if ("add_attr".equals(doit)) {
            // An existing attribute is never overwritten; a multi-valued one starts as an empty
            // list and any other as "", matching the casts in valueCell.
            if (attribute.length() > 0 && !node.getAttributes().containsKey(attribute)) {
                node.getAttributes().put(attribute, Node.isMultiValued(attribute) ? (Object) new ArrayList() : "");
            }
            detailPath = path;
        } else if ("rem_attr".equals(doit)) {
            // TYPE is never removed, and detailTable draws no remove button for it either.
            if (!SchemaFacetEnum.TYPE_ENUM.db.equals(attribute)) {
                node.getAttributes().remove(attribute);
            }
            detailPath = path;
        } else if ("delete_node".equals(doit) && node != spec.getRootNode()) {
            spec.removeNode(path);
            sb.append(UtilBean.showResult(ctx, StringUtils.escapeForHTML(ctx.getMessage(
                    ResourceList.CATEGORY_INFO_NODE_DELETED_SUCCESSFULLY, new Object[] {node.getName()}))));
        } else if ("move_up".equals(doit)) {
            node.moveUp();
        } else if ("move_down".equals(doit)) {
            node.moveDown();
        }
    }

    /** Copies the nodes of the sub-spec, with their attributes, under parent. */
    private void addSubSpec(IMutableNode parent, int subSpecId, StringBuffer sb) {
        // The sub-spec is read by id; when none is found the error is shown and the tree is not
        // changed.
        IMutableSpec subSpec = ctx.getCatalogMgr().getMutableSpecById(subSpecId);
        if (subSpec == null) {
            errorOccurred = true;
            sb.append(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_ERROR_RETRIEVING_SPEC)));
            return;
        }
        // Every name is checked before any node is copied, so one clash leaves the parent
        // unchanged; only the root's children are copied, not the root itself.
        List children = subSpec.getRootNode().getChildren();
        for (int i = 0; i < children.size(); i++) {
            IMutableNode child = (IMutableNode) children.get(i);
            if (nameRefused(parent, child.getName(), sb)) {
                return;
            }
        }
        for (int i = 0; i < children.size(); i++) {
            copyNode((IMutableNode) children.get(i), parent);
        }
        // Shows the parent's details, under which the copied nodes now sit.
        detailPath = parent.getPath();
    }

    /**
     * Copies recursively, parent before children; each Collection gets a new ArrayList so edits to
     * the copy leave the sub-spec's lists as they were, while other values are put in as they are.
     */
    private void copyNode(IMutableNode from, IMutableNode parent) {
        IMutableNode copy = spec.addNode(parent.getPath(), from.getName());
        for (Iterator it = from.getAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object value = e.getValue();
            copy.getAttributes().put(e.getKey(), value instanceof Collection ? new ArrayList((Collection) value) : value);
        }
        List children = from.getChildren();
        for (int i = 0; i < children.size(); i++) {
            copyNode((IMutableNode) children.get(i), copy);
        }
    }

    /** Writes the spec, a new one only when its name is not taken, in one transaction. */
    private void save(StringBuffer sb) {
        // Only a new spec (id below 0) is checked for a name taken in its company; a saved spec
        // keeps its name check-free.
        if (spec.getId() < 0 && ctx.getCatalogMgr().getMutableSpecByName(spec.getName(), spec.getCompanyId()) != null) {
            errorOccurred = true;
            sb.append(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_WITH_NAME_EXISTS_TRY_ANOTHER_ONE)));
            return;
        }
        // Mode 0 inserts a new spec and mode 2 saves a saved one as a new version; a
        // RuntimeException rolls the whole write back and shows its message.
        ctx.getDBContext().useTransaction();
        try {
            spec.toDB(spec.getId() < 0 ? 0 : 2);
            ctx.getDBContext().commit();
            sb.append(UtilBean.showResult(ctx, StringUtils.escapeForHTML(
                    ctx.getMessage(ResourceList.SPEC_INFO_SPEC_SAVED, new Object[] {spec.getName()}))));
        } catch (RuntimeException e) {
            ctx.getDBContext().rollback();
            errorOccurred = true;
            sb.append(UtilBean.showError(ctx, StringUtils.escapeForHTML(e.getMessage())));
        }
    }

    /** The spec's name, type, its file attributes and its primary key. */
    private String specTable() {
        TableBean table = new TableBean(null, ctx, ResourceList.PAGE_OBJ_SPEC_TREE, StringUtils.escapeForHTML(spec.getName()), 2, null, null);
        // A type with no matching SpecTypeEnum is shown as its raw stored name, escaped.
        SpecTypeEnum type = SpecTypeEnum.getEnumFromDbName(spec.getType());
        table.addRow(new String[] {ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_NAME), StringUtils.escapeForHTML(spec.getName())});
        table.addRow(new String[] {ctx.getMessage(ResourceList.CATEGORY_INFO_SPEC_TYPE),
                                   type == null ? StringUtils.escapeForHTML(spec.getType()) : type.toString(ctx)});
        // Of the spec's attributes, only these four are listed, each only when it is set.
        SpecAttributeEnum[] shown = {SpecAttributeEnum.FILE_TYPE_ENUM, SpecAttributeEnum.DELIMITER_ENUM,
                                     SpecAttributeEnum.IGNORE_HEADER_ENUM, SpecAttributeEnum.LINK_TYPE_ENUM};
        for (int i = 0; i < shown.length; i++) {
            String value = spec.getAttributeValue(shown[i].db);
            if (value != null) {
                table.addRow(new String[] {shown[i].toString(ctx), StringUtils.escapeForHTML(value)});
            }
        }
        String key = spec.getAttributeValue(CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
        String keyCell;
        // Read-only shows the key node's path, or "-" when the spec names no key node.
        if (readonly) {
            keyCell = spec.getINode(spec.getPrimaryKeyNodeId()) == null ? "-"
                      : StringUtils.escapeForHTML(spec.getINode(spec.getPrimaryKeyNodeId()).getPath());
        } else {
            // The first option is blank (no key); the rest are leaf nodes, with node ids as values
            // and paths as labels, and the stored key value is selected.
            ArrayList ids = new ArrayList();
            ArrayList paths = new ArrayList();
            ids.add("");
            paths.add("");
            addLeaves(spec.getRootNode(), ids, paths);
            keyCell = UtilBean.dropDown(ctx, "spec_primary_key", (String[]) ids.toArray(new String[ids.size()]),
                    (String[]) paths.toArray(new String[paths.size()]), key, null);
        }
        table.addRow(new String[] {ctx.getMessage(ResourceList.GENERAL_INFO_PRIMARY_KEY), keyCell});
        return table.displayTable();
    }

    /**
     * Collects nodes with no children, depth-first in tree order; recursing into a leaf adds
     * nothing.
     */
    private static void addLeaves(IMutableNode parent, ArrayList ids, ArrayList paths) {
        List children = parent.getChildren();
        for (int i = 0; i < children.size(); i++) {
            IMutableNode child = (IMutableNode) children.get(i);
            if (child.getChildren().isEmpty()) {
                ids.add(String.valueOf(child.getId()));
                paths.add(child.getPath());
            }
            addLeaves(child, ids, paths);
        }
    }

    /** The node tree: each node indented under its parent, with its type and actions. */
    private String treeTable() {
        String[] headers = {ctx.getMessage(ResourceList.GENERAL_INFO_NAME), ctx.getMessage(ResourceList.GENERAL_INFO_TYPE),
                            ctx.getMessage(ResourceList.CATALOG_INFO_ACTION)};
        TableBean table = new TableBean(null, ctx, ResourceList.PAGE_OBJ_SPEC_TREE,
                ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_TREE), headers.length, headers, null);
        addTreeRows(table, spec.getRootNode(), 0);
        return table.displayTable();
    }

    private void addTreeRows(TableBean table, IMutableNode node, int depth) {
        String path = node.getPath();
        // The path is escaped for JavaScript and then for HTML, because it sits in a script string
        // inside a single-quoted onclick attribute.
        String js = StringUtils.escapeForHTML(StringUtils.escapeForJS(path));
        StringBuffer name = new StringBuffer();
        // Four non-breaking spaces per level: a node at depth 2 gets eight.
        for (int i = 0; i < depth; i++) {
            name.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        }
        // The node whose details are shown is written in bold.
        boolean selected = path.equals(detailPath);
        name.append("<a href='#' onclick='return perform_node_action(\"" + DETAIL + "\", \"" + js + "\");'>")
            .append(selected ? "<b>" : "").append(StringUtils.escapeForHTML(node.getName()))
            .append(selected ? "</b>" : "").append("</a>");
        StringBuffer actions = new StringBuffer();
        if (!readonly) {
            actions.append(button(ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE), "return add_new_node(\"" + js + "\");"));
            actions.append(button(ctx.getMessage(ResourceList.SPECTYPEENUM_ENUM_STR_SUB_SPEC), "return open_spec_popup(\""
                    + popupURL(ResourceList.PAGE_OBJ_SUB_SPEC_POPUP, "nodepath=" + encode(path)) + "\");"));
            // The root (depth 0) gets no delete or move buttons, matching act, which never deletes
            // it.
            if (depth > 0) {
                actions.append(button(ctx.getImage(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE), "return confirm_node_delete(\"delete_node\", \""
                        + js + "\", \"" + StringUtils.escapeForHTML(StringUtils.escapeForJS(node.getName())) + "\");"));
                actions.append(button("&uarr;", "return perform_node_action(\"move_up\", \"" + js + "\");"));
                actions.append(button("&darr;", "return perform_node_action(\"move_down\", \"" + js + "\");"));
            }
        }
        // The root row has no type, since the root has no TYPE attribute.
        table.addRow(new String[] {name.toString(), depth == 0 ? "" : StringUtils.escapeForHTML(
                StringUtils.checkString(node.getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db), "")), actions.toString()});
        List children = node.getChildren();
        for (int i = 0; i < children.size(); i++) {
            addTreeRows(table, (IMutableNode) children.get(i), depth + 1);
        }
    }

    /** The details of the node: its name and attributes, each editable unless read-only. */
    private String detailTable(IMutableNode node) {
        String path = node.getPath();
        String js = StringUtils.escapeForHTML(StringUtils.escapeForJS(path));
        TableBean table = new TableBean(null, ctx, ResourceList.PAGE_OBJ_SPEC_TREE,
                ctx.getMessage(ResourceList.SPECS_IMAGE_SPEC_NODE_DETAILS) + ": " + StringUtils.escapeForHTML(path), 3, null, null);
        // The root shows only its name, not editable, and no shown_node_path, so takeFields
        // ignores a post from it.
        boolean root = node == spec.getRootNode();
        String name = StringUtils.escapeForHTML(node.getName());
        table.addRow(new String[] {ctx.getMessage(ResourceList.GENERAL_INFO_NAME),
                                   readonly || root ? name : "<input type=text name=node_name size=40 value=\"" + name + "\">"
                                   + "<input type=hidden name=shown_node_path value=\"" + StringUtils.escapeForHTML(path) + "\">", ""});
        if (root) {
            return table.displayTable();
        }
        // One row per attribute; TYPE and read-only views get no remove button.
        for (Iterator it = node.getAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String attribute = (String) e.getKey();
            table.addRow(new String[] {label(attribute), valueCell(path, attribute, e.getValue()),
                    readonly || SchemaFacetEnum.TYPE_ENUM.db.equals(attribute) ? ""
                    : button(ctx.getImage(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE), "return rem_node_detail(\"" + js + "\", \""
                             + StringUtils.escapeForHTML(StringUtils.escapeForJS(attribute)) + "\");")});
        }
        if (!readonly) {
            ArrayList names = new ArrayList();
            ArrayList labels = new ArrayList();
            // The drop-down offers only facets the node does not yet have, so add_attr never meets
            // one already present.
            String[] all = SchemaFacetEnum.getDbNames();
            for (int i = 0; i < all.length; i++) {
                if (!node.getAttributes().containsKey(all[i])) {
                    names.add(all[i]);
                    labels.add(label(all[i]));
                }
            }
            table.addRow(new String[] {UtilBean.dropDown(ctx, "new_node_attr_name", (String[]) names.toArray(new String[names.size()]),
                    (String[]) labels.toArray(new String[labels.size()]), null, null), "",
                    button(ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE), "return add_node_detail(\"" + js + "\");")});
        }
        return table.displayTable();
    }

    /**
     * The value of an attribute: the drop-down of the types for TYPE, a text field for a plain
     * attribute, and the values with a button to the enumeration or rule editor otherwise.
     */
    private String valueCell(String path, String attribute, Object value) {
        // The enumeration popup gets readonly or edit, while the rule editor below gets view or
        // edit.
        String edit = readonly ? "readonly" : "edit";
        // Values are joined with ", ": a list of a, b shows as "a, b".
        if (Node.isMultiValued(attribute)) {
            StringBuffer values = new StringBuffer();
            for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
                values.append(values.length() > 0 ? ", " : "").append(StringUtils.escapeForHTML((String) it.next()));
            }
            return values + " " + button(ctx.getImage(ResourceList.SPECS_IMAGE_SPEC_NODE_DETAILS), "return open_spec_popup(\""
                   + popupURL(ResourceList.PAGE_OBJ_SPEC_ENUM_POPUP, "type=" + attribute + "&nodepath=" + encode(path) + "&doit=" + edit) + "\");");
        }
        // Rule text over 60 characters is cut: a 75-character rule shows its first 60 followed by
        // "...".
        if (attribute.endsWith("_RULE")) {
            String text = (String) value;
            text = text.length() > 60 ? text.substring(0, 60) + "..." : text;
            return "<code>" + StringUtils.escapeForHTML(text) + "</code> " + button(ctx.getImage(ResourceList.SPECS_IMAGE_SPEC_NODE_DETAILS),
                   "return open_spec_popup(\"" + popupURL(ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR, "type=" + attribute
                   + "&nodepath=" + encode(path) + "&doit=" + (readonly ? "view" : "edit")) + "\");");
        }
        if (readonly) {
            return StringUtils.escapeForHTML((String) value);
        }
        // The TYPE drop-down is named attr_TYPE, so takeFields reads it back like a text field.
        if (SchemaFacetEnum.TYPE_ENUM.db.equals(attribute)) {
            return BasicTypeEnum.dropDown(ctx, "attr_" + attribute, (String) value);
        }
        return "<input type=text size=30 name=\"attr_" + StringUtils.escapeForHTML(attribute) + "\" value=\"" + StringUtils.escapeForHTML((String) value) + "\">";
    }

    /**
     * Names with no SchemaFacetEnum show as the raw name, escaped.
     */
    private String label(String attribute) {
        SchemaFacetEnum facet = SchemaFacetEnum.getEnumFromDbName(attribute);
        return facet == null ? StringUtils.escapeForHTML(attribute) : facet.toString(ctx);
    }

    /**
     * The trailing space separates buttons drawn side by side.
     */
    private String button(Object label, String onclick) {
        return UtilBean.getSubmitButtonJS(ctx, label, "onclick='" + onclick + "'", true) + " ";
    }

    /** The URL of the popup page with the query, written for a script string in an attribute. */
    private String popupURL(int pageId, String query) {
        // Escaped for JavaScript and then for HTML because the URL is placed in a script string
        // inside an attribute.
        return StringUtils.escapeForHTML(StringUtils.escapeForJS(Tools.getURL(ctx, pageId) + "?" + query));
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the exception is not expected; it is
     * still rethrown unchecked.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
