package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.util.ArraySet;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Reads the company's attribute collections (tctg_atg_attr_group) and the spec nodes they hold.
 * The collections saved for rich searches (trss_rsa_search_attr_group) are of their own kind; all
 * the others are GENERAL.
 */
public class AttrGroupDataGatherer {

    private final AustinContext ctx;

    public AttrGroupDataGatherer(AustinContext ctx) {
        this.ctx = ctx;
    }

    /**
     * The ids of the groups of the type that hold nodes of the spec, by name. Every group is of
     * the general type but those that keep a user's saved rich search.
     */
    public int[] getAttributeGroupIdsForSpec(int specId, AttributeGroupTypeEnum type) {
        String[][] rows = QueryExec.executeQuery(ctx, "select atg_id, atg_name from tctg_atg_attr_group where atg_company_id = ?"
                + " and (atg_id in (select agd_attr_group_id from tctg_agd_attr_group_dyn_node where agd_spec_id = ?)"
                + " or atg_id in (select agn_attr_group_id from tctg_agn_attr_group_node, nod where nod_id = agn_node_id"
                + " and nod_spec_id = ? and nod_next_version_id = 999999999))"
                + " and (? <> 'GENERAL' or atg_id not in (select rsa_attr_group_id from trss_rsa_search_attr_group))"
                + " order by atg_name, atg_id", new Object[] {new Integer(ctx.getCompanyId()), new Integer(specId),
                new Integer(specId), type.db});
        int[] ids = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            ids[i] = Integer.parseInt(rows[i][0]);
        }
        return ids;
    }

    /** The company's groups (AttrGroup) of the ids, in the order of the ids; an id of no group is left out. */
    public Set bulkGetByIds(int[] ids) {
        ArraySet groups = new ArraySet();
        for (int i = 0; i < ids.length; i++) {
            String[][] rows = QueryExec.executeQuery(ctx, "select atg_name from tctg_atg_attr_group where atg_id = ?"
                    + " and atg_company_id = ?", new Object[] {new Integer(ids[i]), new Integer(ctx.getCompanyId())});
            if (rows.length > 0) {
                groups.add(new AttrGroup(ids[i], rows[0][0]));
            }
        }
        return groups;
    }

    /** The company's attribute collections of the type, id (as a String) to name, by name. */
    public LinkedHashMap getAllAttrGroupIdNameByType(AttributeGroupTypeEnum type) {
        String[][] rows = QueryExec.executeQuery(ctx, "select atg_id, atg_name from tctg_atg_attr_group"
                + " where atg_company_id = ? and " + (type == AttributeGroupTypeEnum.GENERAL_ENUM ? "not " : "")
                + "exists (select 1 from trss_rsa_search_attr_group where rsa_attr_group_id = atg_id)"
                + " order by atg_name, atg_id", new Object[] {new Integer(ctx.getCompanyId())});
        LinkedHashMap groups = new LinkedHashMap();
        for (int i = 0; i < rows.length; i++) {
            groups.put(rows[i][0], rows[i][1]);
        }
        return groups;
    }

    /**
     * The spec nodes of the attribute collection: the nodes it holds (tctg_agn_attr_group_node)
     * and those it holds by spec (tctg_agd_attr_group_dyn_node), as the current specs have them.
     */
    public ArrayList getNodesOfAttrGroup(int attrGroupId) {
        Object[] id = {new Integer(attrGroupId)};
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct nod_spec_id, nod_id from nod"
                + " join tctg_agn_attr_group_node on agn_node_id = nod_id"
                + " where agn_attr_group_id = ? and nod_next_version_id = 999999999"
                + " union select agd_spec_id, agd_node_id from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?"
                + " order by 1, 2", new Object[] {id[0], id[0]});
        ArrayList nodes = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            ISpec spec = ctx.getCatalogMgr().getSpecById(Integer.parseInt(rows[i][0]));
            INode node = spec == null ? null : spec.getINode(Integer.parseInt(rows[i][1]));
            if (node != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }
}
