/*
 * The drop-down offers every CatalogAttributeEnum by db name and localized label, with the bean's
 * current kind preselected. doSelect keeps a posted value only when it maps back to an enum, so
 * the bean holds either a known db name or what it held before.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogAttributeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;

import javax.servlet.http.HttpServletRequest;

/**
 * A wizard step in which the kind of a new lookup table (a CatalogAttributeEnum) is chosen from a
 * drop-down (field sel_lookup_table_type); the kind is kept in the LookupTableBean.
 */
public class SelectLookupTableType implements ISelectBean
{
    private final AustinContext ctx;
    private final LookupTableBean bean;

    public SelectLookupTableType(AustinContext ctx, LookupTableBean bean)
    {
        this.ctx = ctx;
        this.bean = bean;
    }

    public String getTitle()
    {
        return "Lookup table type";
    }

    public String doSelect(HttpServletRequest request)
    {
        // A missing field means this step was not posted, so nothing changes and no error is
        // shown.
        String value = request.getParameter("sel_lookup_table_type");
        if (value == null)
        {
            return null;
        }
        // Unknown db names are refused and the bean keeps its earlier kind.
        if (CatalogAttributeEnum.getEnumFromDbName(value) == null)
        {
            return "Please choose a lookup table type.";
        }
        bean.setLkpType(value);
        return null;
    }

    public String getSelectHTML()
    {
        return UtilBean.dropDown(ctx, "sel_lookup_table_type", CatalogAttributeEnum.getDbNames(),
                CatalogAttributeEnum.getLabels(ctx), bean.getLkpType(), null) + " ";
    }

    public String getSelectedHTML()
    {
        CatalogAttributeEnum type = CatalogAttributeEnum.getEnumFromDbName(bean.getLkpType());
        // A kind that was never chosen, or that maps to no enum, is shown as blank.
        return type == null ? "" : type.toString(ctx);
    }
}
