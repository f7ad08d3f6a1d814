package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.ValidationErrorEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.content.common.CtgSubView;
import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.element.common.CatIdCtrId;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.rendering.common.Widget;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.serialized.common.EntryNode;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The editor of an item's location attributes (/ccd_content/edit_mapping_attributes_html.jsp):
 * the values of the item (the entry worked on in a data entry screen or a workflow step screen)
 * for the attributes of the location specs of one of its categories (IItem.getLocationSpecs),
 * each a field named by its exact path ("Spec/attribute#occurrence"). A group (a spec's root node
 * or a grouping node) can take its values from the item's values in the parent category (grp_inh),
 * and an attribute of several values gains (add) and loses (del) occurrences. Posted values go
 * into the item at once; the save checks the item's location attributes in all its categories and
 * writes the item when none has an error.
 */
public class LocationAttributesUiHelper {

    /** The frame set of the editor, which the screens open on an entry's category. */
    public static final String FRAMESET_URL = "/ccd_content/edit_mapping_attributes.jsp";

    /** The property of a screen's widget keeping the hierarchy it last showed. */
    private static final String PROPERTY_LIGHT_CTR = "LIGHT_CTR";

    /** What the editor shows: the item, its category and the errors there, and how. */
    public static class Info {

        public boolean ro;
        /** The tab of the view shown, -1 for a view without tabs. */
        public int iTab = -1;
        final Map pathToErrorMap;
        final int rootNodeId;
        final IItem item;
        final String[] categoryPath;
        final ICategory category;
        final Form form;

        /**
         * rootNodeId is the node whose attributes are shown (-1 for all); categoryPath the
         * category's display and raw path; form the form whose checks the fields join, or null.
         */
        public Info(AustinContext ctx, boolean ro, Map pathToErrorMap, int rootNodeId, IItem item, ICtgView view,
                    HttpServletRequest request, String[] categoryPath, ICategory category, Form form) {
            this.ro = ro;
            this.pathToErrorMap = pathToErrorMap;
            this.rootNodeId = rootNodeId;
            this.item = item;
            this.categoryPath = categoryPath;
            this.category = category;
            this.form = form;
        }
    }

    /** Forgets the hierarchy the screen's widget keeps when the editor now shows another (ctrId). */
    public static void restoreLightCtr(AustinContext ctx, IStandAloneWidget widget, int ctrId) {
        Widget top = widget.getTopWidget();
        ICategoryTree kept = (ICategoryTree) top.getProperty(PROPERTY_LIGHT_CTR);
        if (kept != null && ctrId != -1 && kept.getId() != ctrId) {
            top.setProperty(PROPERTY_LIGHT_CTR, null);
        }
    }

    /** Keeps on the screen's widget the hierarchy shown (ctrId), for the requests that name none. */
    public static void widgetPersistLightCtr(AustinContext ctx, IStandAloneWidget widget, int ctrId) throws AustinException {
        if (ctrId != -1) {
            widget.getTopWidget().setProperty(PROPERTY_LIGHT_CTR, ctx.getCatalogMgr().getCategoryTreeById(ctrId));
        }
    }

    /** The category of the id in the hierarchy, or in the one the widget keeps when ctr is null; null when none. */
    public static ICategory getCategory(ICategoryTree ctr, int catId, IStandAloneWidget widget) {
        ICategoryTree tree = ctr != null ? ctr : (ICategoryTree) widget.getTopWidget().getProperty(PROPERTY_LIGHT_CTR);
        return tree == null ? null : tree.getCategory(catId);
    }

    /** The collaboration area of the id, or null for -1. */
    public static ICollaborationArea getCollaborationArea(AustinContext ctx, int caId) {
        return caId == -1 ? null : ctx.getWorkflowMgr().getCollaborationAreaById(caId);
    }

    /** The view of the item's location screen in the hierarchy: the step's view in an area, else the catalog's default. */
    public static ICtgView getView(AustinContext ctx, IItem item, IStepAtPath stepAtPath, ICollaborationArea area, int ctrId)
            throws AustinException {
        ICatalog catalog = item.getCatalog();
        CtgSubView subView = new CtgSubView(CatalogViewEnum.ITEM_LOCATION_ENUM, ctrId);
        if (area != null && stepAtPath != null) {
            return ctx.getCtgViewMgr().getByName(catalog, ctx.getCtgViewMgr().getCollAreaWflStepViewName(area, stepAtPath.getStep()),
                    subView, stepAtPath.getStep());
        }
        return ctx.getCtgViewMgr().getDefault(catalog, subView);
    }

    /**
     * True when the entry cannot be changed here: in its catalog (caId -1), when the user may not
     * modify the catalog's items or the entry is checked out into a collaboration area; in an area,
     * when the user may not work on the step or the entry does not stand in it.
     */
    public static boolean checkEntryReadOnly(AustinContext ctx, ICollaborationArea area, IItem item, int caId, int stepId,
                                             IStepAtPath stepAtPath) {
        if (caId == -1) {
            return !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, item.getCatalog().getObjectGroupId())
                    || !item.getColAreaInfoNodes().getAllNames().isEmpty();
        }
        IStepAtPath step = stepAtPath != null ? stepAtPath : StepAtPath.getById(ctx, stepId);
        return area == null || step == null || !area.isStepAccessible(step.getStep())
                || !area.getEntryIdsInStep(step.getStep()).contains(new Integer(item.getId()));
    }

    /** Sets info's tab to the view's tab of the name (-1 when it has none of that name). */
    public static void setTabIndex(String tabName, ICtgView view, Info info) {
        ArrayList tabs = view.getTabs();
        info.iTab = -1;
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            if (((CtgTab) tabs.get(i)).getTabName().equals(tabName)) {
                info.iTab = i;
            }
        }
    }

    /** The errors (messages) of the category's location attributes by exact path. */
    public static Map buildPathToErrorMap(ICategory category, EntryValidationErrors errors) {
        HashMap map = new HashMap();
        List list = (List) errors.getLocals().get(new CatIdCtrId(category.getId(), category.getCategoryTreeId()));
        for (int i = 0; list != null && i < list.size(); i++) {
            ValidationError error = (ValidationError) list.get(i);
            map.put(error.getEntryNode().getExactPath(), error.getError());
        }
        return map;
    }

    /** Turns the group's inheritance from the parent category on or off. */
    public static void actionToggleGroupInh(EntryNode group) {
        group.setInherited(!group.isInherited());
    }

    /** The path of the attribute an exact path is an occurrence of: "Spec/prices#2" gives "Spec/prices". */
    public static String getMultiValueBasePath(String enPath) {
        int hash = enPath.lastIndexOf('#');
        return hash < 0 ? enPath : enPath.substring(0, hash);
    }

    /** Adds an empty value to the attribute of several values in the category. */
    public static void actionAddOccurrences(Info info, ICategory category, EntryNode attribute) {
        attribute.addOccurrence();
    }

    /** Deletes the value of occurrence iTab of the attribute in the category; returns the number of values left. */
    public static int actionDelOccurrences(Info info, ICategory category, EntryNode attribute, int iTab) {
        return attribute.deleteOccurrence(iTab);
    }

    /** The names of the company's catalogs, joined by "|": the catalogs an attribute may link to. */
    public static String renderInputForCatalogs(AustinContext ctx, HttpServletRequest request) throws AustinException {
        ICatalog[] catalogs = ctx.getCatalogMgr().getCatalogs();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < catalogs.length; i++) {
            names.append(i == 0 ? "" : "|").append(catalogs[i].getName());
        }
        return StringUtils.escapeForHTML(names.toString());
    }

    /** The places (EntryNode) of the value attributes of the location specs in the category, each occurrence. */
    private static ArrayList getValuePlaces(IItem item, ICategory category) {
        EntryNode root = item.getLocationRootEntryNode(category, true);
        ArrayList places = new ArrayList();
        for (Iterator it = item.getLocationSpecs(category).iterator(); it.hasNext();) {
            ArrayList nodes = ((ISpec) it.next()).getNodeList();
            for (int i = 0; i < nodes.size(); i++) {
                Node node = (Node) nodes.get(i);
                if (node.isValue()) {
                    int count = root.getEntryNode(node.getPath()).getOccurrenceCount();
                    for (int occurrence = 0; occurrence < count; occurrence++) {
                        places.add(root.getEntryNode(node.getPath() + "#" + occurrence));
                    }
                }
            }
        }
        return places;
    }

    /**
     * Takes the values posted for the location attributes of the category lastCatId into the
     * item: those not inherited, each by its exact path; an empty value clears the attribute.
     * lastCatId is one of the item's categories, in ctr or in the hierarchy the editor showed before.
     */
    public static void saveIntoItem(AustinContext ctx, HttpServletRequest request, IItem item, int lastCatId, ICategoryTree ctr,
                                    IStandAloneWidget widget) {
        ICategory category = null;
        for (Iterator it = item.getCategories().iterator(); it.hasNext();) {
            ICategory candidate = (ICategory) it.next();
            category = candidate.getId() == lastCatId ? candidate : category;
        }
        if (category == null || !item.isAvailableInLocation(lastCatId)) {
            return;
        }
        ArrayList places = getValuePlaces(item, category);
        for (int i = 0; i < places.size(); i++) {
            EntryNode place = (EntryNode) places.get(i);
            String posted = request.getParameter(place.getExactPath());
            if (posted != null && !place.isInherited()) {
                place.setValue(posted.trim().length() == 0 ? null : posted);
            }
        }
    }

    /**
     * Checks the location attributes of the work entry's item in each of its categories against
     * the rules of their nodes (a value required by MIN_OCCURRENCE, a number for a number node,
     * MAX_LENGTH); without errors, writes the item (a new version). The errors become the work
     * entry's and are returned. The save is the same whichever work list the entry is in.
     */
    public static EntryValidationErrors saveToDB(AustinContext ctx, IWorkEntry workEntry, WorkListHolder workList) {
        IItem item = (IItem) workEntry.getEntry();
        EntryValidationErrors errors = new EntryValidationErrors();
        ArrayList categories = item.getCategories();
        for (int c = 0; c < categories.size(); c++) {
            ICategory category = (ICategory) categories.get(c);
            ArrayList places = getValuePlaces(item, category);
            for (int i = 0; i < places.size(); i++) {
                EntryNode place = (EntryNode) places.get(i);
                if (place.isInherited()) {
                    continue;
                }
                Node node = (Node) place.getNode();
                boolean required = place.getEntryPath().getOccurrence() == 0 && StringUtils.checkInt(node.getAttributeValue("MIN_OCCURRENCE"), 0) > 0;
                Object value = place.getValue();
                String text = value == null ? "" : value.toString();
                String message = EntryNodeView.newValueCtrl(ctx, node, place.getExactPath(), text, required).validate().trim();
                if (message.length() > 0) {
                    errors.addLocal(new CatIdCtrId(category.getId(), category.getCategoryTreeId()), new ValidationError(place,
                            text.length() == 0 ? ValidationErrorEnum.REQUIRED_ENUM : ValidationErrorEnum.INVALID_VALUE_ENUM, message));
                }
            }
        }
        if (!errors.hasErrors()) {
            ctx.getDBContext().useTransaction();
            try {
                item.toDB(2);
                ctx.getDBContext().commit();
            } finally {
                ctx.getDBContext().rollback();
            }
        }
        workEntry.setValidationErrors(errors);
        return errors;
    }

    /**
     * Writes the location attributes of the item in each category of the list (the editor gives
     * its one category, whose root is root): a heading for each group with its inheritance
     * switch, and a row for each value attribute with a field for each occurrence (a value where
     * read-only or inherited), its add and delete buttons when it holds several, and its error.
     * The category's path heads them when showPath, with the area and step where given; the field
     * of enPath takes the cursor.
     */
    public static void renderView(AustinContext ctx, Writer out, ICtgView view, EntryNode root, Info info, boolean showPath,
                                  String enPath, List locations, IStepAtPath stepAtPath, ICollaborationArea area) throws IOException {
        for (int c = 0; c < locations.size(); c++) {
            ICategory category = (ICategory) locations.get(c);
            EntryNode location = category == info.category ? root : info.item.getLocationRootEntryNode(category, true);
            String title = showPath ? StringUtils.escapeForHTML((category == info.category ? info.categoryPath[0].replace('\uf8ff', '/')
                    : (String) category.getFullPaths("/", true).get(0))
                    + (area != null && stepAtPath != null ? " (" + area.getName() + " / " + stepAtPath.getStep().getDisplayName() + ")" : ""))
                    : "";
            out.write(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES, title, -1));
            out.write("<table border=0 cellpadding=2 cellspacing=0 width='100%'>\n");
            ArrayList specs = info.item.getLocationSpecs(category);
            if (specs.isEmpty()) {
                out.write("<tr><td>" + ctx.getMessage(ResourceList.ITEM_INFO_NO_LOCATION_ATTRIBUTES) + "</td></tr>\n");
            }
            for (int s = 0; s < specs.size(); s++) {
                ISpec spec = (ISpec) specs.get(s);
                ArrayList nodes = new ArrayList(spec.getNodeList());
                nodes.add(0, spec.getINode(spec.getName()));
                for (int i = 0; i < nodes.size(); i++) {
                    Node node = (Node) nodes.get(i);
                    if (info.rootNodeId == -1 || isUnder(node, spec.getINode(info.rootNodeId))) {
                        renderNode(ctx, out, location.getEntryNode(node.getPath()), info);
                    }
                }
            }
            out.write("</table>\n");
            out.write(ctx.getGUIContext().getLook().endParagraph());
        }
        if (enPath.length() > 0) {
            out.write("<script>LightUI.showAttribute(null, '" + StringUtils.escapeForJS(enPath) + "');</script>\n");
        }
    }

    /** True when the node is the other or stands under it. */
    private static boolean isUnder(Node node, Object other) {
        return other != null && (node == other || node.getPath().startsWith(((Node) other).getPath() + "/"));
    }

    /** The row of a group or of a value attribute (see renderView). */
    private static void renderNode(AustinContext ctx, Writer out, EntryNode place, Info info) throws IOException {
        Node node = (Node) place.getNode();
        String name = StringUtils.escapeForHTML(node.getEntryNodeDisplayName(ctx));
        boolean inherited = place.isInherited();
        if (place.isGroup()) {
            out.write("<tr><td colspan=2 class='paragraphTitle'><b>" + name + "</b>");
            if (inherited) {
                out.write(" <i>" + ctx.getMessage(ResourceList.ITEM_INFO_LOCATION_INHERITED) + "</i>");
            }
            if (!info.ro) {
                out.write(" " + UtilBean.getSubmitButtonJS(ctx, ctx.getMessage(inherited ? ResourceList.ITEM_INFO_OVERRIDE_INHERITED
                        : ResourceList.ITEM_INFO_INHERIT_FROM_PARENT), actionJS("grp_inh", place.getExactPath(), -1), true));
            }
            out.write("</td></tr>\n");
            return;
        }
        boolean required = StringUtils.checkInt(node.getAttributeValue("MIN_OCCURRENCE"), 0) > 0;
        out.write("<tr><td nowrap valign=top width='20%'>" + name);
        if (required) {
            out.write(" " + ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED, ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED),
                    16, 16, "absmiddle", 0));
        }
        out.write("</td><td>");
        boolean editable = !info.ro && !inherited;
        int count = place.getOccurrenceCount();
        for (int occurrence = 0; occurrence < count; occurrence++) {
            EntryNode value = place.getEntryNode(node.getPath() + "#" + occurrence);
            Object text = value.getValue();
            if (editable) {
                InputCtrl ctrl = EntryNodeView.newValueCtrl(ctx, node, value.getExactPath(), text == null ? "" : text.toString(),
                        required && occurrence == 0);
                if (info.form != null) {
                    info.form.addCtrl(ctrl);
                }
                out.write(ctrl.toString());
                if (place.isMultiDir()) {
                    out.write(" " + UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                            actionJS("del", value.getExactPath(), occurrence), true));
                }
            } else {
                out.write(text == null ? "&nbsp;" : StringUtils.escapeForHTML(text.toString()));
            }
            String error = (String) info.pathToErrorMap.get(value.getExactPath());
            if (error != null) {
                out.write(" <font color='red'>" + StringUtils.escapeForHTML(error) + "</font>");
            }
            out.write("<br>");
        }
        if (editable && place.isMultiDir() && count < node.getMaxOccurrence()) {
            out.write(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                    actionJS("add", node.getPath(), -1), true));
        }
        out.write("</td></tr>\n");
    }

    /** The onclick attribute posting the editor's form with the action on the path (and occurrence start). */
    private static String actionJS(String doit, String enPath, int start) {
        return "onclick=\"var f = document.getElementById('dataForm'); f.doit.value = '" + doit + "'; f.enPath.value = '"
                + StringUtils.escapeForHTML(StringUtils.escapeForJS(enPath)) + "';"
                + (start < 0 ? "" : " f.start.value = '" + start + "';") + " f.submit(); return false;\"";
    }

    /** Writes what is wrong with the category asked for: status 1, the item is not in it. */
    public static void renderError(AustinContext ctx, Writer out, int validationStatus) throws IOException {
        if (validationStatus == 1) {
            out.write(UtilBean.showError(ctx, ctx.getMessage(ResourceList.ITEM_INFO_ITEM_NOT_IN_LOCATION)));
        }
    }

    /**
     * The links opening the editor of the entry's location attributes in each of its categories,
     * from the screen's widget (caId and stepId -1 outside a collaboration area); "" for an item
     * in no category.
     */
    public static String getLocationLinks(AustinContext ctx, IStandAloneWidget widget, IItem item, int caId, int stepId)
            throws UnsupportedEncodingException {
        ArrayList categories = item.getCategories();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < categories.size(); i++) {
            ICategory category = (ICategory) categories.get(i);
            String url = FRAMESET_URL + "?sTopWidgetType=" + URLEncoder.encode(widget.getType(), "UTF-8") + "&sTopWidgetName="
                    + URLEncoder.encode(widget.getName(), "UTF-8") + "&ctrId=" + category.getCategoryTreeId() + "&catId=" + category.getId()
                    + "&caId=" + caId + "&stepId=" + stepId + "&ctgId=" + item.getCatalogId();
            sb.append(i == 0 ? "" : " | ").append("<a href='#' onclick=\"openTrigoPopupWin('").append(StringUtils.escapeForHTML(url))
              .append("'); return false\">").append(StringUtils.escapeForHTML((String) category.getFullPaths("/", true).get(0))).append("</a>");
        }
        if (sb.length() == 0) {
            return "";
        }
        return "<p>" + StringUtils.escapeForHTML(ctx.getPageTitle(ResourceList.PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES)) + ": " + sb + "</p>\n";
    }
}
