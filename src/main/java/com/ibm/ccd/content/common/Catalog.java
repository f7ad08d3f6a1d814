/*
 * Loads one tctg_ctg_catalog row of the context's company and fixes the version at which its spec,
 * hierarchies and items are later read. The spec is loaded once and cached, while hierarchies are
 * reloaded on every call. The object group can be set in memory and is written by toDB, which
 * clears the set flag so later reads go back to the database. Only a catalog read at
 * CatalogMgr.CURRENT_VERSION reports itself latest and modifiable.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CatalogTypeEnum;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

/**
 * A catalog of the company (tctg_ctg_catalog) read at one version; its hierarchies and items are
 * read at that version too.
 */
public class Catalog implements ICatalog {

    private final AustinContext ctx;
    /**
     * Stays -1 for a catalog made by the constructor alone, until load fills it.
     */
    private int id = -1;
    private String name;
    private int specId;
    private int primaryCategoryTreeId;
    private int versionId;
    private int objectGroupId;
    /**
     * True from setObjectGroupId until toDB; while true, getObjectGroupId answers from memory
     * without a query.
     */
    private boolean objectGroupIdSet;
    private String type;
    /**
     * Null until getSpec loads it or setSpec gives it.
     */
    private Spec spec;

    Catalog(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** The company's catalog where the condition (one parameter) holds, at the version. */
    static Catalog load(AustinContext ctx, String where, Object param, int versionId) throws AustinException {
        // The condition is appended after the company filter and must hold exactly one
        // placeholder, bound to param; the company id is bound first, so only this company's
        // catalogs can match.
        String[][] rows = QueryExec.executeQuery(ctx, "select ctg_id, ctg_name, ctg_spec_id, ctg_primary_ctr_id,"
                + " ctg_object_group_id, ctg_type from tctg_ctg_catalog where ctg_company_id = ? and " + where,
                new Object[] {new Integer(ctx.getCompanyId()), param});
        // No match throws; when several rows match, only the first is used.
        if (rows.length == 0) {
            throw new AustinException("No catalog " + param);
        }
        Catalog catalog = new Catalog(ctx);
        catalog.id = Integer.parseInt(rows[0][0]);
        catalog.name = rows[0][1];
        catalog.specId = Integer.parseInt(rows[0][2]);
        catalog.primaryCategoryTreeId = Integer.parseInt(rows[0][3]);
        // The version is not read from the row but taken from the caller, so the same row can be
        // read at any version.
        catalog.versionId = versionId;
        catalog.objectGroupId = Integer.parseInt(rows[0][4]);
        catalog.type = rows[0][5];
        return catalog;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVersionId() {
        return versionId;
    }

    /** The catalog's spec as it was at the catalog's version. */
    public ContainerTypeEnum getContainerType() {
        return ContainerTypeEnum.CATALOG_ENUM;
    }

    public SessionBeanEnum getTypeEnum() {
        return SessionBeanEnum.CTG_ENUM;
    }

    public ISpec getSpec() {
        if (spec == null) {
            // Loaded at the catalog's version on first use; later calls return the cached object
            // even if the stored spec changes.
            spec = Spec.load(ctx, specId, versionId);
        }
        return spec;
    }

    public void setSpec(ISpec spec) {
        // The cast needs the Spec implementation. specId is kept in step so the id matches the
        // spec given.
        this.spec = (Spec) spec;
        specId = spec.getId();
    }

    public ArrayList getCategoryTreeList() {
        ArrayList trees = new ArrayList();
        // The primary hierarchy always comes first; the query excludes it so it is not listed
        // twice, and the others follow by ccr_order.
        trees.add(getPrimaryCategoryTree());
        String[][] rows = QueryExec.executeQuery(ctx, "select ccr_category_tree_id from tctg_ccr_catalog_category_tree"
                + " where ccr_catalog_id = ? and ccr_category_tree_id <> ? order by ccr_order",
                new Object[] {new Integer(id), new Integer(primaryCategoryTreeId)});
        for (int i = 0; i < rows.length; i++) {
            trees.add(getTree(Integer.parseInt(rows[i][0])));
        }
        return trees;
    }

    public ICategoryTree getPrimaryCategoryTree() {
        return getTree(primaryCategoryTreeId);
    }

    private ICategoryTree getTree(int categoryTreeId) {
        try {
            // A missing hierarchy turns the checked AustinException into an unchecked
            // IllegalStateException, so the list and primary getters declare no exception.
            return CategoryTree.load(ctx, categoryTreeId, versionId);
        } catch (AustinException e) {
            throw new IllegalStateException("Catalog " + name + " names a missing hierarchy: " + e.getMessage());
        }
    }

    public IItem getItemById(int itemId) throws AustinException {
        return Item.load(ctx, this, itemId);
    }

    public IItem newItem() {
        return new Item(ctx, this);
    }

    public ICategoryTree getCategoryTree(int categoryTreeId) {
        // Loads the whole list and returns the one with the id, or null when the catalog does not
        // hold that hierarchy.
        ArrayList trees = getCategoryTreeList();
        for (int i = 0; i < trees.size(); i++) {
            if (((ICategoryTree) trees.get(i)).getId() == categoryTreeId) {
                return (ICategoryTree) trees.get(i);
            }
        }
        return null;
    }

    /** The group set on this catalog until it is written, else as stored, read on each call so that a catalog kept in a session follows a move to another group. */
    public int getObjectGroupId() {
        if (objectGroupIdSet) {
            return objectGroupId;
        }
        String[][] rows = QueryExec.executeQuery(ctx, "select ctg_object_group_id from tctg_ctg_catalog where ctg_id = ?",
                new Object[] {new Integer(id)});
        // Falls back to the value read by load when the row is gone.
        return rows.length == 0 ? objectGroupId : Integer.parseInt(rows[0][0]);
    }

    public void setObjectGroupId(int objectGroupId) {
        this.objectGroupId = objectGroupId;
        this.objectGroupIdSet = true;
    }

    public void toDB(int mode) {
        QueryExec.executeUpdate(ctx, "update tctg_ctg_catalog set ctg_object_group_id = ? where ctg_id = ? and ctg_company_id = ?",
                new Object[] {new Integer(objectGroupId), new Integer(id), new Integer(ctx.getCompanyId())});
        // Cleared after the write so the next getObjectGroupId reads the stored value again.
        objectGroupIdSet = false;
    }

    public boolean isLookupTable() {
        // True when the catalog's type is not the plain catalog type, or when it is but its spec
        // is a lookup spec; the spec is loaded for the second test.
        return !CatalogTypeEnum.CATALOG_ENUM.db.equals(type)
                || getSpec() != null && SpecTypeEnum.LKP_SPEC_ENUM.db.equals(((Spec) getSpec()).getType());
    }

    public boolean isLatest() {
        // A catalog read at any earlier version is neither latest nor modifiable.
        return versionId == CatalogMgr.CURRENT_VERSION;
    }

    public boolean isModifiable() {
        return isLatest();
    }
}
