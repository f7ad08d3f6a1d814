/*
 * Keeps in memory the current mapping from the categories of one source hierarchy to those of one
 * destination hierarchy, for the context's company. The constructor loads it from the rows whose
 * next version is still 999999999. The getters answer from that in-memory map. setMappings
 * replaces one source category's destinations: it checks them, closes the open rows under a new
 * version, inserts the new rows at that version, and then updates the map so it matches the table.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The current map of a source hierarchy's categories onto a destination hierarchy's, read from
 * tctg_ccm_category_category_map and changed there one source category at a time.
 */
public class CategoryTreeMap implements ICategoryTreeMap {

    private final AustinContext ctx;
    private final int srcId;
    private final int dstId;
    /** The destination category ids (MultiTypeList) by source category id (Integer). */
    private final LinkedHashMap mappings = new LinkedHashMap();

    /**
     * The query orders by source and then destination, so each list fills in ascending destination
     * order and the map keeps source ids ascending. For example, rows (5,7), (5,9), (6,2) become 5
     * → [7,9] and 6 → [2].
     */
    CategoryTreeMap(AustinContext ctx, int srcId, int dstId) {
        this.ctx = ctx;
        this.srcId = srcId;
        this.dstId = dstId;
        String[][] rows = QueryExec.executeQuery(ctx, "select ccm_src_category_id, ccm_dst_category_id from"
                + " tctg_ccm_category_category_map where ccm_company_id = ? and ccm_src_category_tree_id = ?"
                + " and ccm_dst_category_tree_id = ? and ccm_next_version_id = 999999999"
                + " order by ccm_src_category_id, ccm_dst_category_id",
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(srcId), new Integer(dstId)});
        for (int i = 0; i < rows.length; i++) {
            Integer src = Integer.valueOf(rows[i][0]);
            MultiTypeList dst = (MultiTypeList) mappings.get(src);
            if (dst == null) {
                dst = new MultiTypeList();
                mappings.put(src, dst);
            }
            dst.addInt(Integer.parseInt(rows[i][1]));
        }
    }

    public int getSrcId() {
        return srcId;
    }

    public int getDstId() {
        return dstId;
    }

    /**
     * This is the map's live key view, so sources added or removed later by setMappings show
     * through it.
     */
    public Set getSrcCategoryIdSet() {
        return mappings.keySet();
    }

    /**
     * An unmapped source gets a new empty list that is not stored. A mapped source gets the stored
     * list itself, so changing it alters the in-memory map but not the table.
     */
    public MultiTypeList getDstCategoryIdList(int srcCategoryId) {
        MultiTypeList dst = (MultiTypeList) mappings.get(new Integer(srcCategoryId));
        return dst == null ? new MultiTypeList() : dst;
    }

    /**
     * Every destination is checked before anything is written, so one null or foreign category
     * leaves both the table and the map untouched. An empty list closes the source's rows and
     * inserts none.
     */
    public void setMappings(ICategory srcCategory, ArrayList dstCategories) throws AustinException {
        MultiTypeList dst = new MultiTypeList();
        for (int i = 0; i < dstCategories.size(); i++) {
            ICategory category = (ICategory) dstCategories.get(i);
            if (category == null || category.getCategoryTreeId() != dstId) {
                throw new AustinException("A category the map names is not in the destination hierarchy.");
            }
            dst.addInt(category.getId());
        }
        // One version both closes the old rows and stamps the new ones, so readers at any version
        // see either the old set or the new set.
        Integer version = new Integer(ctx.getCatalogMgr().newVersion(CtgVersionEnum.CURRENT_ENUM));
        Integer company = new Integer(ctx.getCompanyId());
        Integer src = new Integer(srcCategory.getId());
        QueryExec.executeUpdate(ctx, "update tctg_ccm_category_category_map set ccm_next_version_id = ? where ccm_company_id = ?"
                + " and ccm_src_category_tree_id = ? and ccm_src_category_id = ? and ccm_dst_category_tree_id = ?"
                + " and ccm_next_version_id = 999999999", new Object[] {version, company, new Integer(srcId), src, new Integer(dstId)});
        for (int i = 0; i < dst.size(); i++) {
            QueryExec.executeUpdate(ctx, "insert into tctg_ccm_category_category_map (ccm_company_id, ccm_src_category_tree_id,"
                    + " ccm_src_category_id, ccm_dst_category_tree_id, ccm_dst_category_id, ccm_version_id) values (?, ?, ?, ?, ?, ?)",
                    new Object[] {company, new Integer(srcId), src, new Integer(dstId), new Integer(dst.getInt(i)), version});
        }
        // The map follows the table: a source left with no destinations is dropped, so it stops
        // appearing in getSrcCategoryIdSet.
        if (dst.size() == 0) {
            mappings.remove(src);
        } else {
            mappings.put(src, dst);
        }
    }
}
