package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CatalogTypeEnum;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.ISpec;

/**
 * The lookup tables of the signed-in user's company (ctx.getLkpMgr()). A lookup table is a catalog
 * whose type (ctg_type) is a CatalogAttributeEnum kind and whose spec is a lookup spec; like every
 * catalog it has a primary hierarchy, made with it and named after it. Its entries are the
 * catalog's items.
 */
public class LkpMgr
{
    private final AustinContext ctx;

    public LkpMgr(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** True when the company has a catalog or a hierarchy of that name, which a new table would need. */
    public boolean exists(String name)
    {
        return QueryExec.executeQuery(ctx, "select ctg_id from tctg_ctg_catalog where ctg_company_id = ? and ctg_name = ?",
                new Object[] {new Integer(ctx.getCompanyId()), name}).length > 0 || ctx.getCatalogMgr().getCategoryTreeIdByName(name) != -1;
    }

    /** Makes the lookup table name of the kind type on the spec, in the company's default access control group. */
    public ICatalog newLookupTable(String name, ISpec spec, String type) throws AustinException
    {
        int objectGroupId = ctx.getSecurityContext().getDefaultObjectGroupId();
        ICategoryTree tree = ctx.getCatalogMgr().newCategoryTree(name, CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db, null, null, null,
                objectGroupId);
        tree.toDB(0, new EntryValidationErrors());
        int id = QueryExec.executeInsert(ctx, "insert into tctg_ctg_catalog (ctg_company_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id,"
                + " ctg_object_group_id, ctg_type) values (?, ?, ?, ?, ?, ?)", new Object[] {new Integer(ctx.getCompanyId()), name,
                new Integer(spec.getId()), new Integer(tree.getId()), new Integer(objectGroupId), type});
        MutableLookupTable.updateLkpTimestamp(ctx, id);
        return ctx.getCatalogMgr().getCatalogById(id);
    }

    /**
     * The company's lookup tables by name, each as {id, name, kind (ctg_type), spec id}: the
     * catalogs that ICatalog.isLookupTable takes for lookup tables.
     */
    public String[][] getLookupTables()
    {
        return QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_type, ctg_spec_id from tctg_ctg_catalog where ctg_company_id = ?"
                + " and (ctg_type <> ? or ctg_spec_id in (select spc_id from spc where spc_type = ?)) order by ctg_name",
                new Object[] {new Integer(ctx.getCompanyId()), CatalogTypeEnum.CATALOG_ENUM.db, SpecTypeEnum.LKP_SPEC_ENUM.db});
    }

    /**
     * Deletes the company's lookup table of that id: its entries end at a new version, the table
     * and its change time go, and so does its primary hierarchy.
     */
    public void deleteLookupTable(int catalogId) throws AustinException
    {
        ICatalog table = ctx.getCatalogMgr().getCatalogById(catalogId);
        if (!table.isLookupTable())
        {
            throw new AustinException(table.getName() + " is not a lookup table.");
        }
        ICategoryTree tree = table.getPrimaryCategoryTree();
        Object[] params = new Object[] {new Integer(ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM)), new Integer(catalogId)};
        QueryExec.executeUpdate(ctx, "update tctg_itm_item set itm_next_version_id = ? where itm_container_id = ?"
                + " and itm_next_version_id = 999999999", params);
        QueryExec.executeUpdate(ctx, "update tctg_ita_item_attributes set ita_next_version_id = ? where ita_catalog_id = ?"
                + " and ita_next_version_id = 999999999", params);
        QueryExec.executeUpdate(ctx, "update tctg_icm_item_category_map set icm_next_version_id = ? where icm_catalog_id = ?"
                + " and icm_next_version_id = 999999999", params);
        QueryExec.executeUpdate(ctx, "delete from tctg_lkt_lkp_timestamp where lkt_catalog_id = ?", new Object[] {new Integer(catalogId)});
        QueryExec.executeUpdate(ctx, "delete from tctg_ctg_catalog where ctg_id = ?", new Object[] {new Integer(catalogId)});
        tree.toDB(1, new EntryValidationErrors());
    }
}
