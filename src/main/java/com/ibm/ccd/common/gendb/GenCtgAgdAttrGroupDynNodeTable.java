package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The spec nodes the attribute groups hold by spec, table tctg_agd_attr_group_dyn_node
 * (agd_attr_group_id, agd_spec_id, agd_node_id).
 */
public class GenCtgAgdAttrGroupDynNodeTable {

    /** Deletes the dynamic nodes of the attribute group; returns the number of rows deleted. */
    public static int delByAttrGroupId(AustinContext ctx, int attrGroupId) {
        return GenCtgAtgAttrGroupTable.delete(ctx, "tctg_agd_attr_group_dyn_node", "agd_attr_group_id", attrGroupId);
    }
}
