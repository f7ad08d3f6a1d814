package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The spec nodes of the attribute groups, table tctg_agn_attr_group_node (agn_attr_group_id,
 * agn_node_id).
 */
public class GenCtgAgnAttrGroupNodeTable {

    /** Deletes the nodes of the attribute group; returns the number of rows deleted. */
    public static int delByAttrGroupId(AustinContext ctx, int attrGroupId) {
        return GenCtgAtgAttrGroupTable.delete(ctx, "tctg_agn_attr_group_node", "agn_attr_group_id", attrGroupId);
    }
}
