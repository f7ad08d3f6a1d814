package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The attribute groups, table tctg_atg_attr_group (atg_id, atg_company_id, atg_name).
 */
public class GenCtgAtgAttrGroupTable {

    /** Deletes the attribute group; returns the number of rows deleted. */
    public static int delById(AustinContext ctx, int id) {
        return delete(ctx, "tctg_atg_attr_group", "atg_id", id);
    }

    /** Deletes the rows of the table whose int column holds value; returns their number. */
    static int delete(AustinContext ctx, String table, String column, int value) {
        return QueryExec.executeUpdate(ctx, "delete from " + table + " where " + column + " = ?",
                new Object[] {new Integer(value)});
    }
}
