package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The items of the catalogs by version, table tctg_itm_item.
 */
public class GenCtgItmItemTable {

    /**
     * The latest row of the item of the catalog written at or before the version whose next
     * version is nextVersionId (-1 for any), or null: a deleted item still has its old rows.
     */
    public static GenCtgItmItem getByIdCtgVersion(AustinContext ctx, int companyId, int catalogId, int itemId,
                                                  int versionId, int nextVersionId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select itm_primary_key, itm_version_id, itm_next_version_id"
                + " from tctg_itm_item where itm_company_id = ? and itm_container_id = ? and itm_id = ?"
                + " and itm_version_id <= ? and (? = -1 or itm_next_version_id = ?) order by itm_version_id desc",
                new Object[] {new Integer(companyId), new Integer(catalogId), new Integer(itemId), new Integer(versionId),
                new Integer(nextVersionId), new Integer(nextVersionId)});
        return rows.length == 0 ? null : new GenCtgItmItem(itemId, catalogId, rows[0][0], Integer.parseInt(rows[0][1]),
                Integer.parseInt(rows[0][2]));
    }
}
