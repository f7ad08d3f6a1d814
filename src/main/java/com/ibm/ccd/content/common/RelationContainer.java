package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.ISpec;

/**
 * A relationship catalog with its inheritance rule (tctg_inr_inheritance_rule): the attribute
 * groups whose values its items inherit (tctg_ira_inh_rule_attr_group). A catalog gets its rule
 * the first time it is read as a relationship catalog.
 */
public class RelationContainer {

    private final ICatalog catalog;
    private final int ruleId;
    private final int[] inhAttrGroupIds;

    private RelationContainer(ICatalog catalog, int ruleId, int[] inhAttrGroupIds) {
        this.catalog = catalog;
        this.ruleId = ruleId;
        this.inhAttrGroupIds = inhAttrGroupIds;
    }

    /** The company's catalog of the id as a relationship catalog, with its rule as it stands. */
    public static RelationContainer getById(AustinContext ctx, int catalogId) throws AustinException {
        ICatalog catalog = ctx.getCatalogMgr().getCatalogById(catalogId);
        Object[] params = new Object[] {new Integer(catalogId), new Integer(ctx.getCompanyId())};
        String[][] rows = QueryExec.executeQuery(ctx, "select inr_id from tctg_inr_inheritance_rule where inr_catalog_id = ?"
                + " and inr_company_id = ?", params);
        int ruleId = rows.length > 0 ? Integer.parseInt(rows[0][0]) : QueryExec.executeInsert(ctx,
                "insert into tctg_inr_inheritance_rule (inr_catalog_id, inr_company_id) values (?, ?)", params);
        rows = QueryExec.executeQuery(ctx, "select ira_attr_group_id from tctg_ira_inh_rule_attr_group where ira_rule_id = ?"
                + " order by ira_order", new Object[] {new Integer(ruleId)});
        int[] groupIds = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            groupIds[i] = Integer.parseInt(rows[i][0]);
        }
        return new RelationContainer(catalog, ruleId, groupIds);
    }

    /** Makes the attribute groups of the ids, in their order, those the rule's items inherit. */
    public static void setInheritanceAttrGroups(AustinContext ctx, int ruleId, int[] attrGroupIds) {
        QueryExec.executeUpdate(ctx, "delete from tctg_ira_inh_rule_attr_group where ira_rule_id = ?",
                new Object[] {new Integer(ruleId)});
        for (int i = 0; i < attrGroupIds.length; i++) {
            QueryExec.executeUpdate(ctx, "insert into tctg_ira_inh_rule_attr_group (ira_rule_id, ira_attr_group_id, ira_order)"
                    + " values (?, ?, ?)", new Object[] {new Integer(ruleId), new Integer(attrGroupIds[i]), new Integer(i)});
        }
    }

    public int getRuleId() {
        return ruleId;
    }

    /** The spec of the catalog's items. */
    public ISpec getSpec() {
        return catalog.getSpec();
    }

    /** The ids of the attribute groups the items inherit, in their order. */
    public int[] getInhAttrGroupIds() {
        return inhAttrGroupIds;
    }
}
