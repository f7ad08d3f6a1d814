package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.scheduler.common.Executable;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.util.Iterator;

/**
 * The jobs the hierarchy pages schedule, registered in ExecutableCache: deleting a hierarchy
 * (CTR_DELETE, job value ctr_id), rolling one back to a version (CTR_ROLLBACK, ctr_id and
 * version_id) and placing items by a hierarchy map (CCMUPDATEITEMS, src_cat_tree_id and
 * dst_cat_tree_id). The first two hold the hierarchy's master lock while they run.
 */
public class CategoryTreeJobs {

    /** The work a job does on a hierarchy while it holds its master lock, in one transaction. */
    abstract static class LockedTreeWork implements Executable {

        public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception {
            int ctrId = job.getAttributes().getIntValue("ctr_id");
            ICategoryTree tree = ctx.getCatalogMgr().getCategoryTreeById(ctrId);
            if (!ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, ctrId)) {
                throw new AustinException(ctx.getMessage(ResourceList.CATEGORY_ERROR_TREE_ALREADY_IN_USE));
            }
            try {
                ctx.getDBContext().useTransaction();
                String result = work(ctx, job, (CategoryTree) tree, run);
                ctx.getDBContext().commit();
                run.debug(result);
                return result;
            } finally {
                ctx.getDBContext().rollback();
                ctx.getLockMgr().releaseMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, ctrId);
            }
        }

        abstract String work(AustinContext ctx, Job job, CategoryTree tree, RunningInfoPlus run) throws AustinException;
    }

    /** Deletes the hierarchy with its categories, unless it is the primary hierarchy of a catalog. */
    public static class Delete extends LockedTreeWork {

        String work(AustinContext ctx, Job job, CategoryTree tree, RunningInfoPlus run) throws AustinException {
            String warning = tree.checkIfCanDelete(1);
            if (warning != null) {
                throw new AustinException(warning);
            }
            EntryValidationErrors errors = new EntryValidationErrors();
            tree.toDB(1, errors);
            if (errors.size() > 0) {
                throw new AustinException(EntryValidationErrors.formatErrors(errors));
            }
            return "Hierarchy " + tree.getName() + " deleted.";
        }
    }

    /**
     * Rolls the hierarchy back to the version version_id: at a new version of the kind ROLLBACK,
     * its categories, their values and item specs are again what they were at that version.
     */
    public static class Rollback extends LockedTreeWork {

        private static final String[][] TABLES = {
            {"tctg_cat_category", "cat", "cat_id, cat_company_id, cat_category_tree_id, cat_parent_id, cat_primary_key, cat_name"},
            {"tctg_caa_category_attributes", "caa",
             "caa_company_id, caa_category_tree_id, caa_category_id, caa_node_id, caa_occurrence, caa_value"},
            {"tctg_cis_category_item_spec", "cis",
             "cis_company_id, cis_category_tree_id, cis_category_id, cis_spec_id, cis_catalog_id"},
        };

        String work(AustinContext ctx, Job job, CategoryTree tree, RunningInfoPlus run) throws AustinException {
            int versionId = job.getAttributes().getIntValue("version_id");
            Integer v = new Integer(ctx.getCatalogMgr().newVersion(CtgVersionEnum.ROLLBACK_ENUM));
            Integer treeId = new Integer(tree.getId());
            Integer at = new Integer(versionId);
            int rows = 0;
            for (int i = 0; i < TABLES.length; i++) {
                String table = TABLES[i][0];
                String p = TABLES[i][1];
                String columns = TABLES[i][2];
                QueryExec.executeUpdate(ctx, "update " + table + " set " + p + "_next_version_id = ? where " + p
                        + "_category_tree_id = ? and " + p + "_next_version_id = 999999999", new Object[] {v, treeId});
                rows += QueryExec.executeUpdate(ctx, "insert into " + table + " (" + columns + ", " + p + "_version_id) select "
                        + columns + ", ? from " + table + " where " + p + "_category_tree_id = ? and" + QueryExec.holdsBetween(p),
                        new Object[] {v, treeId, at, at});
            }
            return "Hierarchy " + tree.getName() + " rolled back to version " + versionId + " (" + rows + " rows).";
        }
    }

    /**
     * Places the items of each catalog that has both hierarchies of the map, which are in a mapped
     * source category, in the destination categories it is mapped onto.
     */
    public static class MapUpdate implements Executable {

        public String execute(AustinContext ctx, Job job, RunningInfoPlus run) throws Exception {
            ICategoryTree src = ctx.getCatalogMgr().getCategoryTreeById(job.getAttributes().getIntValue("src_cat_tree_id"));
            ICategoryTree dst = ctx.getCatalogMgr().getCategoryTreeById(job.getAttributes().getIntValue("dst_cat_tree_id"));
            ICategoryTreeMap map = src.getCategoryTreeMap(dst);
            Integer company = new Integer(ctx.getCompanyId());
            Integer srcId = new Integer(src.getId());
            Integer dstId = new Integer(dst.getId());
            String has = " (ctg_primary_ctr_id = ? or exists (select 1 from tctg_ccr_catalog_category_tree"
                    + " where ccr_catalog_id = ctg_id and ccr_category_tree_id = ?))";
            String[][] catalogs = QueryExec.executeQuery(ctx, "select ctg_id from tctg_ctg_catalog where ctg_company_id = ? and"
                    + has + " and" + has + " order by ctg_id", new Object[] {company, srcId, srcId, dstId, dstId});
            ctx.getDBContext().useTransaction();
            try {
                int placed = 0;
                for (int c = 0; c < catalogs.length && !run.isStopRequested(); c++) {
                    ICatalog catalog = ctx.getCatalogMgr().getCatalogById(Integer.parseInt(catalogs[c][0]));
                    for (Iterator it = map.getSrcCategoryIdSet().iterator(); it.hasNext();) {
                        Integer srcCategory = (Integer) it.next();
                        MultiTypeList targets = map.getDstCategoryIdList(srcCategory.intValue());
                        String[][] items = QueryExec.executeQuery(ctx, "select distinct icm_item_id from tctg_icm_item_category_map"
                                + " where icm_catalog_id = ? and icm_category_tree_id = ? and icm_category_id = ?"
                                + " and icm_next_version_id = 999999999", new Object[] {new Integer(catalog.getId()), srcId, srcCategory});
                        for (int i = 0; i < items.length; i++) {
                            placed += place(catalog.getItemById(Integer.parseInt(items[i][0])), dst, targets);
                        }
                    }
                    run.progress(placed, "Catalog " + catalog.getId() + " done.");
                }
                ctx.getDBContext().commit();
                String result = placed + " item placements added to hierarchy " + dst.getName() + " by its map from "
                        + src.getName() + ".";
                run.debug(result);
                return result;
            } finally {
                ctx.getDBContext().rollback();
            }
        }

        /**
         * Places the item in the target categories of the hierarchy it is not in yet, leaving "no
         * category" there, and saves it when it placed it anywhere; returns in how many. A target
         * the hierarchy no longer has is passed over.
         */
        private int place(IItem item, ICategoryTree dst, MultiTypeList targets) throws AustinException {
            int placed = 0;
            for (int j = 0; j < targets.size(); j++) {
                ICategory category = dst.getCategory(targets.getInt(j));
                if (category != null && !item.isAvailableInLocation(category.getId())) {
                    item.addToCategoryMapAndCCMCategories(category);
                    placed++;
                }
            }
            if (placed > 0) {
                item.toDB(2);
            }
            return placed;
        }
    }
}
