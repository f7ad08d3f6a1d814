package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.util.ArrayList;

/**
 * The organizations users belong to, table tsec_uom_user_organization_map (uom_user_id,
 * uom_organization_id, uom_company_id).
 */
public class GenSecUomUserOrganizationMapTable {

    /** The ids of the user's organizations, as strings. */
    public static ArrayList getOrganizationIds(AustinContext ctx, int userId) {
        return selectIds(ctx, "select uom_organization_id from tsec_uom_user_organization_map where uom_user_id = ?"
                + " order by uom_organization_id", userId);
    }

    /** The ids of the organization's users, as strings. */
    public static ArrayList getUserIds(AustinContext ctx, int organizationId) {
        return selectIds(ctx, "select uom_user_id from tsec_uom_user_organization_map where uom_organization_id = ?"
                + " order by uom_user_id", organizationId);
    }

    /** Puts the user of the company in the organization. */
    public static int insert(AustinContext ctx, int userId, int organizationId, int companyId) {
        return QueryExec.executeUpdate(ctx, "insert into tsec_uom_user_organization_map (uom_user_id, uom_organization_id, uom_company_id)"
                + " values (?, ?, ?)",
                new Object[] {new Integer(userId), new Integer(organizationId), new Integer(companyId)});
    }

    /** Takes the user out of every organization. */
    public static int delByUser(AustinContext ctx, int userId) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_uom_user_organization_map where uom_user_id = ?",
                new Object[] {new Integer(userId)});
    }

    /** Takes the user out of the organization. */
    public static int delByUserOrganization(AustinContext ctx, int userId, int organizationId) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_uom_user_organization_map where uom_user_id = ? and uom_organization_id = ?",
                new Object[] {new Integer(userId), new Integer(organizationId)});
    }

    private static ArrayList selectIds(AustinContext ctx, String sql, int param) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, new Object[] {new Integer(param)});
        ArrayList ids = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            ids.add(rows[i][0]);
        }
        return ids;
    }
}
