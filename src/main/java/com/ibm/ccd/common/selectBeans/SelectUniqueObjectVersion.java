package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.UniqueBean;
import com.ibm.ccd.common.austinBeans.UniqueObjectVersionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which a version of the hierarchy in a UniqueBean is chosen: one of the
 * versions its categories, their values or their item specs were saved at, newest first. The
 * version is kept in the session's UniqueObjectVersionBean (SessionBeanBasket.getUniqueObjectVersion).
 */
public class SelectUniqueObjectVersion implements ISelectBean {

    private static final String FIELD = "sel_version_id";

    private final AustinContext ctx;
    private final UniqueBean bean;
    private final UniqueObjectVersionBean versionBean;

    /** The step for the versions of the hierarchy in bean. The flag (false for every caller) is not used. */
    public SelectUniqueObjectVersion(AustinContext ctx, UniqueBean bean, boolean flag) {
        this.ctx = ctx;
        this.bean = bean;
        this.versionBean = SessionBeanBasket.getUniqueObjectVersion(ctx);
    }

    public String getTitle() {
        return "Version";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(FIELD);
        if (value == null) {
            return null;
        }
        int versionId = StringUtils.checkInt(value, -1);
        if (!getVersionIds().contains(String.valueOf(versionId))) {
            return "Please choose a version of the hierarchy.";
        }
        versionBean.setId(versionId);
        return null;
    }

    /** The versions (ids as strings) the hierarchy was saved at, newest first. */
    private ArrayList getVersionIds() {
        ArrayList ids = new ArrayList();
        if (!(bean.getBean() instanceof ICategoryTree)) {
            return ids;
        }
        Integer treeId = new Integer(((ICategoryTree) bean.getBean()).getId());
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct v from (select cat_version_id v from tctg_cat_category"
                + " where cat_category_tree_id = ? union select caa_version_id from tctg_caa_category_attributes"
                + " where caa_category_tree_id = ? union select cis_version_id from tctg_cis_category_item_spec"
                + " where cis_category_tree_id = ?) order by v desc", new Object[] {treeId, treeId, treeId});
        for (int i = 0; i < rows.length; i++) {
            ids.add(rows[i][0]);
        }
        return ids;
    }

    public String getSelectHTML() {
        ArrayList ids = getVersionIds();
        String[] values = (String[]) ids.toArray(new String[ids.size()]);
        String[] names = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            names[i] = ctx.getCatalogMgr().getVersionDisplayName((ICategoryTree) bean.getBean(), Integer.parseInt(values[i]));
        }
        return UtilBean.dropDown(ctx, FIELD, values, names, String.valueOf(versionBean.getId()), null) + " ";
    }

    public String getSelectedHTML() {
        if (!(bean.getBean() instanceof ICategoryTree)) {
            return "";
        }
        return StringUtils.escapeForHTML(ctx.getCatalogMgr().getVersionDisplayName((ICategoryTree) bean.getBean(),
                versionBean.getId()));
    }
}
