package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The current map of a source hierarchy's categories onto a destination hierarchy's, read from
 * tctg_ccm_category_category_map.
 */
public class CategoryTreeMap implements ICategoryTreeMap {

    private final int srcId;
    private final int dstId;
    /** The destination category ids (MultiTypeList) by source category id (Integer). */
    private final LinkedHashMap mappings = new LinkedHashMap();

    CategoryTreeMap(AustinContext ctx, int srcId, int dstId) {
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

    public Set getSrcCategoryIdSet() {
        return mappings.keySet();
    }

    public MultiTypeList getDstCategoryIdList(int srcCategoryId) {
        MultiTypeList dst = (MultiTypeList) mappings.get(new Integer(srcCategoryId));
        return dst == null ? new MultiTypeList() : dst;
    }
}
