package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which an attribute collection related to the catalog chosen is picked (field
 * sel_attr_group_id): one of the type given that holds attributes of the specs related to the
 * catalog and hierarchy chosen (SelectCtgRelatedAttr.getSpecs), or all attributes (-1). The choice
 * is kept in the session, where SelectCtgRelatedAttr reads it.
 */
public class SelectCtgRelatedAttributeGroup implements ISelectBean {

    private static final String FIELD = "sel_attr_group_id";

    /** The session name of the collection chosen. */
    private static final String CHOSEN = "SelectCtgRelatedAttributeGroup.chosen";

    private final AustinContext ctx;
    private final CatalogBean catalogBean;
    private final CategoryTreeBean treeBean;
    private final SpecBean specBean;
    private final int objectActionId;
    private final AttributeGroupTypeEnum type;

    /** attrGroupType is an AttributeGroupTypeEnum number; securityObject is as for SelectCtgRelatedAttr. */
    public SelectCtgRelatedAttributeGroup(AustinContext ctx, CatalogBean catalogBean, CategoryTreeBean treeBean,
                                          SpecBean specBean, Object securityObject, int attrGroupType) {
        this.ctx = ctx;
        this.catalogBean = catalogBean;
        this.treeBean = treeBean;
        this.specBean = specBean;
        this.objectActionId = ((Integer) securityObject).intValue();
        this.type = AttributeGroupTypeEnum.getEnumFromNum(attrGroupType);
    }

    /** The id of the collection chosen last, or -1 for all attributes. */
    static int getChosenId(AustinContext ctx) {
        return StringUtils.checkInt((String) ctx.getSessionContext().getFromSession(CHOSEN), -1);
    }

    /** The collections offered, id (as a String) to name, -1 (all attributes) first. */
    private LinkedHashMap getGroups() {
        LinkedHashMap groups = new LinkedHashMap();
        groups.put("-1", ctx.getMessage(ResourceList.GENERAL_INFO_ALL));
        if (type == null) {
            return groups;
        }
        AttrGroupDataGatherer gatherer = new AttrGroupDataGatherer(ctx);
        ArrayList specs = SelectCtgRelatedAttr.getSpecs(ctx, catalogBean, treeBean, specBean, objectActionId);
        for (int i = 0; i < specs.size(); i++) {
            int[] ids = gatherer.getAttributeGroupIdsForSpec(((ISpec) specs.get(i)).getId(), type);
            for (Iterator it = gatherer.bulkGetByIds(ids).iterator(); it.hasNext();) {
                IAttrGroup group = (IAttrGroup) it.next();
                groups.put(String.valueOf(group.getId()), group.getName());
            }
        }
        return groups;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.ATTRIBUTE_INFO_ATTRIBUTE_COLLECTION);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        if (!getGroups().containsKey(value)) {
            return "Please choose an attribute collection.";
        }
        ctx.getSessionContext().saveIntoSession(CHOSEN, value);
        return null;
    }

    public String getSelectHTML() {
        LinkedHashMap groups = getGroups();
        return UtilBean.dropDown(ctx, FIELD, (String[]) groups.keySet().toArray(new String[groups.size()]),
                (String[]) groups.values().toArray(new String[groups.size()]), String.valueOf(getChosenId(ctx)), null) + " ";
    }

    public String getSelectedHTML() {
        Object name = getGroups().get(String.valueOf(getChosenId(ctx)));
        return name == null ? "" : StringUtils.escapeForHTML((String) name);
    }
}
