package com.ibm.ccd.content.common;

import com.ibm.ccd.common.austinBeans.CatalogVersionBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.SelectionTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgSelSelectionTable;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.ccd.element.view.SpecView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The catalog model of the signed-in user's company (ctx.getCatalogMgr()): reads catalogs,
 * hierarchies, specs and spec maps, current or at an earlier version, makes new ones, and keeps the
 * versions every save writes (tctg_ver_version).
 */
public class CatalogMgr {

    /** The version that stands for the current rows. */
    public static final int CURRENT_VERSION = 999999999;

    private final AustinContext ctx;

    public CatalogMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    public ICatalog getCatalogById(int catalogId) throws AustinException {
        return getCatalogByIdVersion(catalogId, CURRENT_VERSION);
    }

    /** The catalog as it was at the version: its items are read at that version. */
    public ICatalog getCatalogByIdVersion(int catalogId, int versionId) throws AustinException {
        return Catalog.load(ctx, "ctg_id = ?", new Integer(catalogId), versionId);
    }

    /** The company's catalogs, current, by name. */
    public ICatalog[] getCatalogs() throws AustinException {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctg_id from tctg_ctg_catalog where ctg_company_id = ?"
                + " order by ctg_name", new Object[] {new Integer(ctx.getCompanyId())});
        ICatalog[] catalogs = new ICatalog[rows.length];
        for (int i = 0; i < rows.length; i++) {
            catalogs[i] = getCatalogById(Integer.parseInt(rows[i][0]));
        }
        return catalogs;
    }

    public ICatalog getCatalogByName(String name) throws AustinException {
        return Catalog.load(ctx, "ctg_name = ?", name, CURRENT_VERSION);
    }

    public ICategoryTree getCategoryTreeById(int categoryTreeId) throws AustinException {
        return getCategoryTreeByIdVersion(categoryTreeId, CURRENT_VERSION);
    }

    /** The hierarchy with its categories as they were at the version. */
    public ICategoryTree getCategoryTreeByIdVersion(int categoryTreeId, int versionId) throws AustinException {
        return CategoryTree.load(ctx, categoryTreeId, versionId);
    }

    /** The name of the company's catalog of that id, or "" when there is none. */
    public String getCatalogNameById(int catalogId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctg_name from tctg_ctg_catalog where ctg_id = ? and ctg_company_id = ?",
                new Object[] {new Integer(catalogId), new Integer(ctx.getCompanyId())});
        return rows.length == 0 ? "" : rows[0][0];
    }

    /** The name of the company's hierarchy of that id, or "" when there is none. */
    public String getCategoryTreeNameById(int categoryTreeId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_name from tctg_ctr_category_tree where ctr_id = ? and ctr_company_id = ?",
                new Object[] {new Integer(categoryTreeId), new Integer(ctx.getCompanyId())});
        return rows.length == 0 ? "" : rows[0][0];
    }

    /** The id of the company's hierarchy of that name, or -1 when there is none. */
    public int getCategoryTreeIdByName(String name) {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_id from tctg_ctr_category_tree where ctr_company_id = ?"
                + " and ctr_name = ?", new Object[] {new Integer(ctx.getCompanyId()), name});
        return rows.length == 0 ? -1 : Integer.parseInt(rows[0][0]);
    }

    /** The company's current hierarchies of the type, by name. */
    public ICategoryTree[] getCategoryTreesByType(CategoryTreeTypeEnum type) {
        String[][] rows = QueryExec.executeQuery(ctx, "select ctr_id from tctg_ctr_category_tree where ctr_company_id = ?"
                + " and ctr_type = ? order by ctr_name", new Object[] {new Integer(ctx.getCompanyId()), type.db});
        ICategoryTree[] trees = new ICategoryTree[rows.length];
        for (int i = 0; i < rows.length; i++) {
            try {
                trees[i] = getCategoryTreeById(Integer.parseInt(rows[i][0]));
            } catch (AustinException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return trees;
    }

    /** The company's current hierarchies (ICategoryTree) of the types chosen, organization trees first, each by name. */
    public ArrayList getCategoryTreeSummary(boolean organizationTrees, boolean categoryTrees) {
        ArrayList trees = new ArrayList();
        if (organizationTrees) {
            trees.addAll(Arrays.asList(getCategoryTreesByType(CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM)));
        }
        if (categoryTrees) {
            trees.addAll(Arrays.asList(getCategoryTreesByType(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM)));
        }
        return trees;
    }

    /**
     * A new hierarchy, saved by toDB(0): its name, type (a CategoryTreeTypeEnum name), spec, the
     * paths of its display and path attributes, and its access control group.
     */
    public ICategoryTree newCategoryTree(String name, String type, ISpec spec, String displayAttribute,
                                         String pathAttribute, int objectGroupId) {
        return new CategoryTree(ctx, name, type, spec == null ? -1 : spec.getId(), displayAttribute, pathAttribute,
                objectGroupId);
    }

    /** A hierarchy that is none yet (id -1), as a bean holds before one is chosen. */
    public ICategoryTree newCategoryTree() {
        return new CategoryTree(ctx, null, null, -1, null, null, -1);
    }

    /** A new catalog (id -1), not saved, whose items are built on the spec its setSpec gives. */
    public ICatalog newCatalog() {
        return new Catalog(ctx);
    }

    /** The company's newest version of its catalog data. */
    public int getCurrentVersion() {
        String[][] rows = QueryExec.executeQuery(ctx, "select max(ver_id) from tctg_ver_version where ver_company_id = ?",
                new Object[] {new Integer(ctx.getCompanyId())});
        return rows[0][0] == null ? 0 : Integer.parseInt(rows[0][0]);
    }

    /** The company's stored selection of that id, over its catalog at the selection's version. */
    public ISelection getSelectionById(int selectionId) throws AustinException {
        String[] row = GenCtgSelSelectionTable.getById(ctx, selectionId);
        if (row == null) {
            throw new AustinException("No selection " + selectionId);
        }
        return getSelectionById(getCatalogByIdVersion(Integer.parseInt(row[1]), Integer.parseInt(row[4])), selectionId);
    }

    /**
     * The selection of that id over the catalog as given: its default selection (all its items)
     * for GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE, else the company's stored selection.
     * Only static selections can be read: a dynamic one's rule cannot be run here.
     */
    public ISelection getSelectionById(ICatalog catalog, int selectionId) throws AustinException {
        if (selectionId == GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE) {
            return new EntireCatalogSelection(ctx, catalog);
        }
        String[] row = GenCtgSelSelectionTable.getById(ctx, selectionId);
        if (row == null || Integer.parseInt(row[1]) != catalog.getId()) {
            throw new AustinException("No selection " + selectionId + " in catalog " + catalog.getName());
        }
        if (!SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(row[3])) {
            throw new AustinException("Selection " + row[2] + " is a " + row[3] + " selection, whose rule cannot be run");
        }
        return new StaticSelection(ctx, catalog, selectionId, row[2], Integer.parseInt(row[5]), Integer.parseInt(row[6]));
    }

    /** The differences of the catalog's items from the older version to the newer one. */
    public ICatalogDifferences getCatalogDifferences(ICatalog catalog, CatalogVersionBean older, CatalogVersionBean newer) {
        return new CatalogDifferences(ctx, catalog.getId(), older.getId(), newer.getId());
    }

    /** The items of the catalog with the ids. The flag (false for every caller) is not used. */
    public ItemSet getItemSet(ICatalog catalog, int[] itemIds, boolean flag) {
        return new ItemSet(ctx, catalog, itemIds);
    }

    /** The current spec of that id, or null. */
    public ISpec getSpecById(int specId) {
        return getMutableSpecById(specId);
    }

    /** The current spec of that id, for editing, or null. */
    public IMutableSpec getMutableSpecById(int specId) {
        return Spec.load(ctx, specId, CURRENT_VERSION);
    }

    /** The current spec of the company with that name, for editing, or null. */
    public IMutableSpec getMutableSpecByName(String name, int companyId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_id from spc where spc_company_id = ? and spc_name = ?",
                new Object[] {new Integer(companyId), name});
        return rows.length == 0 ? null : getMutableSpecById(Integer.parseInt(rows[0][0]));
    }

    /** The current spec holding the node, as it was at the version; null when there is none. */
    public ISpec getSpecByNodeIdVersion(int nodeId, int versionId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select nod_spec_id from nod where nod_id = ? and"
                + QueryExec.holdsBetween("nod"), new Object[] {new Integer(nodeId), new Integer(versionId), new Integer(versionId)});
        return rows.length == 0 ? null : Spec.load(ctx, Integer.parseInt(rows[0][0]), versionId);
    }

    /** The spec editor's view of the spec, read-only or for editing. */
    public ISpecView getSpecView(IMutableSpec spec, boolean readonly) {
        return new SpecView(ctx, spec, readonly);
    }

    /** The company's current spec map of that id, or null. */
    public ISpecMap getSpecMapById(int specMapId) throws AustinException {
        return SpecMap.load(ctx, specMapId, CURRENT_VERSION);
    }

    /** A new spec map of the type (a SpecMapType name) from src to dst, each an ISpec or an ICatalog. */
    public ISpecMap newSpecMap(String type, Object src, Object dst) {
        return new SpecMap(ctx, type, src, dst);
    }

    /** A new spec, saved by toDB(0). */
    public IMutableSpec newSpec() {
        return new Spec(ctx);
    }

    /** The name of the spec of that id, or "" when there is none. */
    public String getSpecNameById(int specId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_name from spc where spc_id = ?",
                new Object[] {new Integer(specId)});
        return rows.length == 0 ? "" : rows[0][0];
    }

    /**
     * How a version of the container is shown: "Current" for the current version, else the
     * version's name (its type when it has none) and its date.
     */
    public String getVersionDisplayName(IContainer container, int versionId) {
        if (versionId == CURRENT_VERSION) {
            return CtgVersionEnum.CURRENT_ENUM.toString(ctx);
        }
        String[][] rows = QueryExec.executeQuery(ctx, "select ver_name, ver_type, ver_date from tctg_ver_version"
                + " where ver_id = ? and ver_company_id = ?", new Object[] {new Integer(versionId), new Integer(ctx.getCompanyId())});
        if (rows.length == 0) {
            return String.valueOf(versionId);
        }
        String name = rows[0][0];
        if (name == null || name.length() == 0) {
            CtgVersionEnum type = CtgVersionEnum.getEnumFromDbName(rows[0][1]);
            name = type == null ? rows[0][1] : type.toString(ctx);
        }
        String date = rows[0][2];
        return name + " (" + (date.length() > 19 ? date.substring(0, 19) : date) + ")";
    }

    /** Writes a new version of the company's catalog data and returns its id. */
    public int newVersion(CtgVersionEnum type) {
        return QueryExec.executeInsert(ctx, "insert into tctg_ver_version (ver_company_id, ver_date, ver_type)"
                + " values (?, current_timestamp, ?)", new Object[] {new Integer(ctx.getCompanyId()), type.db});
    }

    /** The next id of the sequence (tctg_itm_seq, tctg_cat_seq, tctg_nod_seq). */
    public int nextId(String sequence) {
        return Integer.parseInt(QueryExec.executeQuery(ctx, "select next value for " + sequence, new Object[0])[0][0]);
    }
}
