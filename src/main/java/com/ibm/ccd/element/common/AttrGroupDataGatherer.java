package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.ArraySet;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.LocaleUtils;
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
                + " and atg_id " + (type == AttributeGroupTypeEnum.GENERAL_ENUM ? "not " : "")
                + "in (select rsa_attr_group_id from trss_rsa_search_attr_group)"
                + " order by atg_name, atg_id", new Object[] {new Integer(ctx.getCompanyId()), new Integer(specId),
                new Integer(specId)});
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
            AttrGroup group = getById(ids[i]);
            if (group != null) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The company's group of that id, through AttrGroupCache, or null. */
    public AttrGroup getById(int id) {
        AttrGroup group = AttrGroupCache.getInstance().get(id);
        if (group == null) {
            String[][] rows = QueryExec.executeQuery(ctx, "select atg_company_id, atg_name, atg_description from tctg_atg_attr_group"
                    + " where atg_id = ?", new Object[] {new Integer(id)});
            if (rows.length == 0) {
                return null;
            }
            group = new AttrGroup(Integer.parseInt(rows[0][0]), id, rows[0][1], AttributeGroupTypeEnum.GENERAL_ENUM, rows[0][2]);
            AttrGroupCache.getInstance().put(group);
        }
        return group.getCompanyId() == ctx.getCompanyId() ? group : null;
    }

    /** The id of the company's group of that name, or Checks.ATTR_GROUP_ID_DEFAULT_VALUE. */
    public int getIdByName(String name) {
        String[][] rows = QueryExec.executeQuery(ctx, "select atg_id from tctg_atg_attr_group where atg_company_id = ?"
                + " and atg_name = ?", new Object[] {new Integer(ctx.getCompanyId()), name});
        return rows.length == 0 ? Checks.ATTR_GROUP_ID_DEFAULT_VALUE : Integer.parseInt(rows[0][0]);
    }

    /** Deletes the company's group with its nodes and locales; fails when it has no group of that id. */
    public void delete(int id) throws AustinException {
        Object[] params = {new Integer(id), new Integer(ctx.getCompanyId())};
        if (QueryExec.executeUpdate(ctx, "delete from tctg_atg_attr_group where atg_id = ? and atg_company_id = ?", params) == 0) {
            throw new AustinException("There is no attribute collection " + id);
        }
        Object[] group = {params[0]};
        QueryExec.executeUpdate(ctx, "delete from tctg_agn_attr_group_node where agn_attr_group_id = ?", group);
        QueryExec.executeUpdate(ctx, "delete from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?", group);
        QueryExec.executeUpdate(ctx, "delete from tctg_agl_attr_group_locale where agl_attr_group_id = ?", group);
        AttrGroupCache.getInstance().remove(id);
    }

    /**
     * The locales (java.util.Locale) the group is restricted to, by name. Only the current
     * version (999999999) of a group is kept, so that is the version asked for.
     */
    public Set getLocalesFromDb(int id, int versionId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select agl_locale from tctg_agl_attr_group_locale"
                + " where agl_attr_group_id = ? order by agl_locale", new Object[] {new Integer(id)});
        StringBuffer csv = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            csv.append(i == 0 ? "" : ",").append(rows[i][0]);
        }
        return LocaleUtils.getLocalesFromCSVLocaleString(csv.toString());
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
     * and those it holds by spec (tctg_agd_attr_group_dyn_node), as the current specs have them;
     * each spec is read once, its rows coming together.
     */
    public ArrayList getNodesOfAttrGroup(int attrGroupId) {
        Object[] id = {new Integer(attrGroupId)};
        String[][] rows = QueryExec.executeQuery(ctx, "select distinct nod_spec_id, nod_id from nod"
                + " join tctg_agn_attr_group_node on agn_node_id = nod_id"
                + " where agn_attr_group_id = ? and nod_next_version_id = 999999999"
                + " union select agd_spec_id, agd_node_id from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?"
                + " order by 1, 2", new Object[] {id[0], id[0]});
        ArrayList nodes = new ArrayList();
        ISpec spec = null;
        for (int i = 0; i < rows.length; i++) {
            int specId = Integer.parseInt(rows[i][0]);
            if (spec == null || spec.getId() != specId) {
                spec = ctx.getCatalogMgr().getSpecById(specId);
            }
            INode node = spec == null ? null : spec.getINode(Integer.parseInt(rows[i][1]));
            if (node != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }
}
