package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which one of the company's hierarchies is chosen, posted as ctr_id; the
 * hierarchy is kept in a CategoryTreeBean. Only the hierarchies on whose access control group
 * the user holds the object action of the security object (SecurityContext.getSelectBeanSecurityObject)
 * are offered, and given a catalog bean only those of its catalog. A page choosing two hierarchies
 * names its steps: a named step posts its choice as sel_ctr_&lt;name&gt; and its select string
 * (getSelectBeanString) as doit, and a step given the bean of the other hierarchy does not offer
 * that one.
 */
public class SelectCategoryTree implements ISelectBean {

    private final AustinContext ctx;
    private final CategoryTreeBean bean;
    private final CategoryTreeBean otherBean;
    private final CatalogBean catalogBean;
    private final int objectActionId;
    private final String name;
    private final String field;

    public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean, Object securityObject) {
        this(ctx, bean, null, null, securityObject, null);
    }

    /** Offers only the hierarchies of the catalog the catalog bean holds, once it holds one. */
    public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean, CatalogBean catalogBean, Object securityObject) {
        this(ctx, bean, null, catalogBean, securityObject, null);
    }

    /** The step named name (e.g. "Hierarchy to map from"). */
    public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean, Object securityObject, String name) {
        this(ctx, bean, null, null, securityObject, name);
    }

    /** The step named name, not offering the hierarchy otherBean holds. */
    public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean, CategoryTreeBean otherBean, Object securityObject,
                              String name) {
        this(ctx, bean, otherBean, null, securityObject, name);
    }

    private SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean, CategoryTreeBean otherBean, CatalogBean catalogBean,
                               Object securityObject, String name) {
        this.ctx = ctx;
        this.bean = bean;
        this.otherBean = otherBean;
        this.catalogBean = catalogBean;
        this.objectActionId = ((Integer) securityObject).intValue();
        this.name = name;
        this.field = name == null ? "ctr_id" : "sel_ctr_" + name.replaceAll("[^A-Za-z0-9]", "_");
    }

    public String getTitle() {
        return name == null ? "Hierarchy" : name;
    }

    /** The doit a named step posts with its choice. */
    public String getSelectBeanString() {
        return "select_" + field;
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(field);
        if (value == null) {
            return null;
        }
        int ctrId = Checks.checkCategoryTreeId(value);
        if (!getIds().contains(String.valueOf(ctrId))) {
            return "Please choose a hierarchy.";
        }
        try {
            bean.setBean(ctx.getCatalogMgr().getCategoryTreeById(ctrId));
        } catch (AustinException e) {
            return e.getMessage();
        }
        return null;
    }

    /** The ids and names of the hierarchies offered, by name. */
    private String[][] getTrees() {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_id, ctr_name, ctr_object_group_id from tctg_ctr_category_tree"
                + " where ctr_company_id = ? order by ctr_name", new Object[] {new Integer(ctx.getCompanyId())});
        ICatalog catalog = catalogBean == null ? null : catalogBean.getBean();
        ArrayList catalogTrees = new ArrayList();
        if (catalog != null) {
            for (Iterator it = catalog.getCategoryTreeList().iterator(); it.hasNext();) {
                catalogTrees.add(String.valueOf(((ICategoryTree) it.next()).getId()));
            }
        }
        ArrayList trees = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            boolean other = otherBean != null && otherBean.getBean() != null && rows[i][0].equals(String.valueOf(otherBean.getBean().getId()));
            if (!other && (catalog == null || catalogTrees.contains(rows[i][0]))
                    && ctx.getSecurityContext().hasAccess(objectActionId, Integer.parseInt(rows[i][2]))) {
                trees.add(rows[i]);
            }
        }
        return (String[][]) trees.toArray(new String[trees.size()][]);
    }

    private ArrayList getIds() {
        String[][] trees = getTrees();
        ArrayList ids = new ArrayList();
        for (int i = 0; i < trees.length; i++) {
            ids.add(trees[i][0]);
        }
        return ids;
    }

    public String getSelectHTML() {
        String[][] trees = getTrees();
        String[] ids = new String[trees.length];
        String[] names = new String[trees.length];
        for (int i = 0; i < trees.length; i++) {
            ids[i] = trees[i][0];
            names[i] = trees[i][1];
        }
        String selected = bean.getBean() == null ? null : String.valueOf(bean.getBean().getId());
        return UtilBean.dropDown(ctx, field, ids, names, selected, null) + " "
               + (name == null ? "" : "<input type=hidden name=doit value=\"" + getSelectBeanString() + "\">");
    }

    public String getSelectedHTML() {
        return bean.getBean() == null ? "" : StringUtils.escapeForHTML(StringUtils.checkString(bean.getBean().getName()));
    }
}
