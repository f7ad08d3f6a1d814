package com.ibm.ccd.search.common;

import com.ibm.ccd.common.context.AustinContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select rsa_attr_group_id, atg_name, rsa_container_id, rsa_type, rsa_ca_id, rsa_step_id"
                    + " from trss_rsa_search_attr_group join tctg_atg_attr_group on atg_id = rsa_attr_group_id"
                    + " where rsa_company_id = ? and rsa_user_id = ? order by atg_name, rsa_attr_group_id");
            try {
                ps.setInt(1, ctx.getCompanyId());
                ps.setInt(2, ctx.getSecurityContext().getUserId());
                ResultSet rs = ps.executeQuery();
                LinkedHashMap groups = new LinkedHashMap();
                while (rs.next()) {
                    groups.put(rs.getString(1), new String[] {rs.getString(2), rs.getString(3), rs.getString(4),
                            rs.getString(5), rs.getString(6)});
                }
                return groups;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the rich searches: " + e.getMessage(), e);
        }
    }
}
