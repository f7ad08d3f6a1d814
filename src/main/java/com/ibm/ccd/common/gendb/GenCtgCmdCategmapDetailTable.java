package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The details of the categorization maps, table tctg_cmd_categmap_detail (cmd_company_id,
 * cmd_categmap_id, cmd_node_id, cmd_order).
 */
public class GenCtgCmdCategmapDetailTable {

    /** Deletes the details of the company's map. */
    public static void delByMapId(AustinContext ctx, int companyId, int categmapId) {
        QueryExec.executeUpdate(ctx, "delete from tctg_cmd_categmap_detail where cmd_company_id = ? and cmd_categmap_id = ?",
                new Object[] {new Integer(companyId), new Integer(categmapId)});
    }
}
