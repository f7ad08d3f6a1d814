package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.austinBeans.SpecBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AttrGroupDataGatherer;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which an attribute related to the catalog chosen is picked (field
 * sel_attr_csa): an attribute of the catalog's spec or of an item spec of the categories of the
 * hierarchy chosen, of the attribute collection chosen (SelectCtgRelatedAttributeGroup) when one
 * is. Its value is the attribute's CategorySpecAttrib flattened, "@@" standing for "||".
 */
public class SelectCtgRelatedAttr implements ISelectBean {

    private static final String FIELD = "sel_attr_csa";

    private final AustinContext ctx;
    private final CatalogBean catalogBean;
    private final CategoryTreeBean treeBean;
    private final SpecBean specBean;
    private final int objectActionId;
    private CategorySpecAttrib chosen;

    /** securityObject is what SecurityContext.getSelectBeanSecurityObject gave for seeing the catalog. */
    public SelectCtgRelatedAttr(AustinContext ctx, CatalogBean catalogBean, CategoryTreeBean treeBean, SpecBean specBean,
                                Object securityObject) {
        this.ctx = ctx;
        this.catalogBean = catalogBean;
        this.treeBean = treeBean;
        this.specBean = specBean;
        this.objectActionId = ((Integer) securityObject).intValue();
    }

    /**
     * The specs (ISpec) whose attributes are related to the catalog chosen: the spec the spec bean
     * holds when it holds one, else the catalog's spec and the item specs its items take in the
     * categories of the hierarchy chosen. None when no catalog is chosen or the user may not see it.
     */
    static ArrayList getSpecs(AustinContext ctx, CatalogBean catalogBean, CategoryTreeBean treeBean, SpecBean specBean,
                              int objectActionId) {
        ArrayList specs = new ArrayList();
        ICatalog catalog = catalogBean.getBean();
        if (catalog == null || !ctx.getSecurityContext().hasAccess(objectActionId, catalog.getObjectGroupId())) {
            return specs;
        }
        if (specBean.getBean() != null) {
            specs.add(specBean.getBean());
            return specs;
        }
        specs.add(catalog.getSpec());
        ICategoryTree tree = treeBean.getBean();
        if (tree != null) {
            Integer v = new Integer(tree.getVersionId());
            String[][] rows = QueryExec.executeQuery(ctx, "select distinct cis_spec_id from tctg_cis_category_item_spec"
                    + " where cis_category_tree_id = ? and cis_catalog_id in (?, -1) and" + QueryExec.holdsBetween("cis")
                    + "order by cis_spec_id", new Object[] {new Integer(tree.getId()), new Integer(catalog.getId()), v, v});
            for (int i = 0; i < rows.length; i++) {
                ISpec spec = ctx.getCatalogMgr().getSpecById(Integer.parseInt(rows[i][0]));
                if (spec != null && spec.getId() != catalog.getSpec().getId()) {
                    specs.add(spec);
                }
            }
        }
        return specs;
    }

    /** The attributes offered, in the order of the specs and their nodes. */
    private ArrayList getAttributes() {
        ArrayList attributes = new ArrayList();
        ArrayList specs = getSpecs(ctx, catalogBean, treeBean, specBean, objectActionId);
        int groupId = SelectCtgRelatedAttributeGroup.getChosenId(ctx);
        HashSet groupNodes = new HashSet();
        if (groupId != -1) {
            ArrayList nodes = new AttrGroupDataGatherer(ctx).getNodesOfAttrGroup(groupId);
            for (int i = 0; i < nodes.size(); i++) {
                groupNodes.add(new Integer(((INode) nodes.get(i)).getId()));
            }
        }
        ICategoryTree tree = treeBean.getBean();
        for (int i = 0; i < specs.size(); i++) {
            ISpec spec = (ISpec) specs.get(i);
            ArrayList nodes = spec.getNodeList();
            for (int j = 0; j < nodes.size(); j++) {
                INode node = (INode) nodes.get(j);
                if (!BasicTypeEnum.GROUPING_ENUM.db.equals(node.getAttributeValue("TYPE"))
                        && (groupId == -1 || groupNodes.contains(new Integer(node.getId())))) {
                    attributes.add(new CategorySpecAttrib(catalogBean.getBean().getId(), tree == null ? -1 : tree.getId(),
                            spec.getId(), node.getId(), node.getPath()));
                }
            }
        }
        return attributes;
    }

    public String getTitle() {
        return ctx.getMessage(ResourceList.CATALOG_INFO_ITEM_DIFF_ATTRIBUTE_TXT);
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        String flat = StringUtils.replaceString(value, "@@", "||");
        ArrayList attributes = getAttributes();
        for (int i = 0; i < attributes.size(); i++) {
            if (((CategorySpecAttrib) attributes.get(i)).flatten().equals(flat)) {
                chosen = (CategorySpecAttrib) attributes.get(i);
                return null;
            }
        }
        return "Please choose an attribute.";
    }

    public String getSelectHTML() {
        ArrayList attributes = getAttributes();
        String[] values = new String[attributes.size()];
        String[] names = new String[attributes.size()];
        for (int i = 0; i < values.length; i++) {
            CategorySpecAttrib attribute = (CategorySpecAttrib) attributes.get(i);
            values[i] = StringUtils.replaceString(attribute.flatten(), "||", "@@");
            names[i] = attribute.getDisplayAttributeName();
        }
        String selected = chosen == null ? null : StringUtils.replaceString(chosen.flatten(), "||", "@@");
        return UtilBean.dropDown(ctx, FIELD, values, names, selected, null) + " ";
    }

    public String getSelectedHTML() {
        return chosen == null ? "" : StringUtils.escapeForHTML(chosen.getDisplayAttributeName());
    }
}
