package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The named attributes of the roles, table tsec_rat_role_attributes (rat_company_id, rat_role_id,
 * rat_name, rat_attr_value). Its instance reads the rows of a query on the table (columns
 * rat_role_id, rat_name, rat_attr_value) into GenSecRatRoleAttributes.
 */
public class GenSecRatRoleAttributesTable implements IGenTable {

    private static final GenSecRatRoleAttributesTable INSTANCE = new GenSecRatRoleAttributesTable();

    public static GenSecRatRoleAttributesTable inst() {
        return INSTANCE;
    }

    public Object fromRows(String[][] rows) {
        GenSecRatRoleAttributes[] attrs = new GenSecRatRoleAttributes[rows.length];
        for (int i = 0; i < rows.length; i++) {
            attrs[i] = new GenSecRatRoleAttributes(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2]);
        }
        return attrs;
    }

    /** The value of the role's attribute, or null when the role has none of that name. */
    public static String getValue(AustinContext ctx, int roleId, String name) {
        String[][] rows = QueryExec.executeQuery(ctx, "select rat_attr_value from tsec_rat_role_attributes"
                + " where rat_role_id = ? and rat_name = ?", new Object[] {new Integer(roleId), name});
        return rows.length == 0 ? null : rows[0][0];
    }

    /** Sets the role's attribute, replacing its value. */
    public static int setValue(AustinContext ctx, int companyId, int roleId, String name, String value) {
        return QueryExec.executeUpdate(ctx, "merge into tsec_rat_role_attributes (rat_company_id, rat_role_id, rat_name,"
                + " rat_attr_value) key (rat_role_id, rat_name) values (?, ?, ?, ?)",
                new Object[] {new Integer(companyId), new Integer(roleId), name, value});
    }

    /** Deletes the role's attribute of that name. */
    public static int delete(AustinContext ctx, int roleId, String name) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_rat_role_attributes where rat_role_id = ? and rat_name = ?",
                new Object[] {new Integer(roleId), name});
    }

    /** Deletes every attribute of the role. */
    public static int deleteByRole(AustinContext ctx, int roleId) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_rat_role_attributes where rat_role_id = ?",
                new Object[] {new Integer(roleId)});
    }
}
