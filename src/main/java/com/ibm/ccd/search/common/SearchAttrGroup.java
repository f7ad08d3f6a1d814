package com.ibm.ccd.search.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.util.LinkedHashMap;

/**
 * A rich search a user saved: an attribute group of the attributes searched on, with what it
 * searches (table trss_rsa_search_attr_group joined to tctg_atg_attr_group).
 */
public class SearchAttrGroup {

    /**
     * The signed-in user's rich searches by name: attribute group id (as a String) to {name,
     * container id, type ("IRS", "HRS" or "WRS"), collaboration area id, workflow step id}.
     */
    public static LinkedHashMap getSearchAttrGroupNamesAndTypes(AustinContext ctx) {
        String[][] rows = QueryExec.executeQuery(ctx, "select rsa_attr_group_id, atg_name, rsa_container_id, rsa_type, rsa_ca_id,"
                + " rsa_step_id from trss_rsa_search_attr_group join tctg_atg_attr_group on atg_id = rsa_attr_group_id"
                + " where rsa_company_id = ? and rsa_user_id = ? order by atg_name, rsa_attr_group_id",
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(ctx.getSecurityContext().getUserId())});
        LinkedHashMap groups = new LinkedHashMap();
        for (int i = 0; i < rows.length; i++) {
            groups.put(rows[i][0], new String[] {rows[i][1], rows[i][2], rows[i][3], rows[i][4], rows[i][5]});
        }
        return groups;
    }
}
