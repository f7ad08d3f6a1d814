package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;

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
