package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * The catalog and hierarchy access privileges of the roles, table tsec_cma_cap_role_object_map
 * (cma_company_id, cma_role_id, cma_object_action_name: the container).
 */
public class GenSecCmaCapRoleObjectMapTable {

    private static final String COLUMNS = "select cma_role_id, cma_object_action_name"
            + " from tsec_cma_cap_role_object_map";

    /** The privileges of the role. */
    public static GenSecCmaCapRoleObjectMap[] getByRole(AustinContext ctx, int roleId) {
        return query(ctx, COLUMNS + " where cma_role_id = ? order by cma_object_action_name", new Object[] {new Integer(roleId)});
    }

    /** The company's privileges on containers whose names start with prefix (CATALOG_, CATEGORY_TREE_). */
    public static GenSecCmaCapRoleObjectMap[] getByCompanyPrefix(AustinContext ctx, int companyId, String prefix) {
        return query(ctx, COLUMNS + " where cma_company_id = ? and cma_object_action_name like ?"
                + " order by cma_object_action_name, cma_role_id", new Object[] {new Integer(companyId), prefix + "%"});
    }

    /** Deletes the company's privilege of the role on the container. */
    public static int delete(AustinContext ctx, int companyId, int roleId, String objectName) {
        return QueryExec.executeUpdate(ctx, "delete from tsec_cma_cap_role_object_map where cma_company_id = ?"
                + " and cma_role_id = ? and cma_object_action_name = ?",
                new Object[] {new Integer(companyId), new Integer(roleId), objectName});
    }

    private static GenSecCmaCapRoleObjectMap[] query(AustinContext ctx, String sql, Object[] params) {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        GenSecCmaCapRoleObjectMap[] maps = new GenSecCmaCapRoleObjectMap[rows.length];
        for (int i = 0; i < rows.length; i++) {
            maps[i] = new GenSecCmaCapRoleObjectMap(Integer.parseInt(rows[i][0]), rows[i][1]);
        }
        return maps;
    }
}
