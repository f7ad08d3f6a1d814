package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * A lookup table whose entries can change: a catalog built on a lookup spec.
 */
public class MutableLookupTable {

    /** Notes that the entries of the lookup table changed now (tctg_lkt_lkp_timestamp). */
    public static void updateLkpTimestamp(AustinContext ctx, int catalogId) {
        QueryExec.executeUpdate(ctx, "merge into tctg_lkt_lkp_timestamp (lkt_catalog_id, lkt_company_id, lkt_timestamp)"
                + " key (lkt_catalog_id) values (?, ?, current_timestamp)",
                new Object[] {new Integer(catalogId), new Integer(ctx.getCompanyId())});
    }
}
