package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The users' saved rich searches, table trss_rsa_search_attr_group (rsa_attr_group_id,
 * rsa_company_id, rsa_user_id, rsa_type, rsa_container_id, rsa_ca_id, rsa_step_id).
 */
public class GenRssRsaSearchAttrGroupTable {

    /** Deletes the rich search kept as attribute group id; returns the number of rows deleted. */
    public static int delById(AustinContext ctx, int id) {
        return GenCtgAtgAttrGroupTable.delete(ctx, "trss_rsa_search_attr_group", "rsa_attr_group_id", id);
    }
}
