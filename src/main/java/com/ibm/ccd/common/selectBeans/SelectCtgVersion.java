/*
 * Lists the versions of the catalog in the CatalogBean, checks a posted version id and stores it
 * in the CatalogVersionBean. The first and second steps differ only in whether another bean is
 * given, which decides their field name, their title and whether a version is left out. The second
 * step reads the other bean's id each time it renders. The first step's choice must therefore be
 * stored before the second step renders if it is to be excluded.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CatalogVersionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.interfaces.ICatalog;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which a version of the catalog of a CatalogBean is chosen from a drop-down:
 * the current version and each version in which the catalog's items changed, newest first. The
 * version is kept in a CatalogVersionBean. A step given another step's bean is the second
 * version: it leaves out the version chosen there.
 */
public class SelectCtgVersion implements ISelectBean {

    private final AustinContext ctx;
    private final CatalogBean catalogBean;
    private final CatalogVersionBean bean;
    private final CatalogVersionBean other;

    public SelectCtgVersion(AustinContext ctx, CatalogBean catalogBean, CatalogVersionBean bean) {
        this(ctx, catalogBean, bean, null);
    }

    public SelectCtgVersion(AustinContext ctx, CatalogBean catalogBean, CatalogVersionBean bean, CatalogVersionBean other) {
        this.ctx = ctx;
        this.catalogBean = catalogBean;
        this.bean = bean;
        this.other = other;
    }

    /**
     * The two steps use separate parameter names, so both can be posted in one form without one
     * overwriting the other.
     */
    private String field() {
        return other == null ? "sel_ctg_version_one" : "sel_ctg_version_two";
    }

    public String getTitle() {
        return other == null ? "First version" : "Second version";
    }

    public String doSelect(HttpServletRequest request) {
        String value = request.getParameter(field());
        if (value == null) {
            return null;
        }
        // Text that fails isVersionIdValid is refused, and the bean keeps its previous id.
        int versionId = Checks.checkVersionId(value);
        if (!Checks.isVersionIdValid(versionId)) {
            return "Please choose a version.";
        }
        bean.setId(versionId);
        return null;
    }

    public String getSelectHTML() {
        ICatalog catalog = catalogBean.getBean();
        ArrayList ids = new ArrayList();
        ArrayList names = new ArrayList();
        if (catalog != null) {
            Integer ctg = new Integer(catalog.getId());
            // Gathers every version in which the catalog's items, their next versions, their
            // attributes or their category maps appear, limited to the company's versions; union
            // drops duplicates and the list is ordered newest first.
            String[][] rows = QueryExec.executeQuery(ctx, "select ver_id from tctg_ver_version where ver_company_id = ?"
                    + " and ver_id in (select itm_version_id from tctg_itm_item where itm_container_id = ?"
                    + " union select itm_next_version_id from tctg_itm_item where itm_container_id = ?"
                    + " union select ita_version_id from tctg_ita_item_attributes where ita_catalog_id = ?"
                    + " union select icm_version_id from tctg_icm_item_category_map where icm_catalog_id = ?)"
                    + " order by ver_id desc", new Object[] {new Integer(ctx.getCompanyId()), ctg, ctg, ctg, ctg});
            // The current version always comes first, ahead of the stored versions.
            ids.add(String.valueOf(CatalogMgr.CURRENT_VERSION));
            for (int i = 0; i < rows.length; i++) {
                ids.add(rows[i][0]);
            }
            if (other != null) {
                // remove(Object) drops the entry equal to the other step's id; for example, if the
                // first step chose 7, "7" is not offered here.
                ids.remove(String.valueOf(other.getId()));
            }
            // Names are built after the removal so that names.get(i) always belongs to ids.get(i).
            for (int i = 0; i < ids.size(); i++) {
                names.add(ctx.getCatalogMgr().getVersionDisplayName(catalog, Integer.parseInt((String) ids.get(i))));
            }
        }
        return UtilBean.dropDown(ctx, field(), (String[]) ids.toArray(new String[ids.size()]),
                (String[]) names.toArray(new String[names.size()]), String.valueOf(bean.getId()), null) + " ";
    }

    public String getSelectedHTML() {
        ICatalog catalog = catalogBean.getBean();
        // With no catalog the step shows nothing.
        return catalog == null ? "" : StringUtils.escapeForHTML(ctx.getCatalogMgr().getVersionDisplayName(catalog, bean.getId()));
    }
}
