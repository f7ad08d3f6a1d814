package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.error.AustinException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SQL texts of the catalog model and of the spec node queries the spec explorer builds, built as
 * text for the pages that run them as they are; the current rows are those of version
 * 999999999. The values given are ids, or text whose quotes the caller has doubled.
 */
public class SQLConstJava {

    /** The current child nodes of the tree (noh, nod) with their TYPE attribute (noa_type). */
    private static final String CHILDREN = " from noh, nod, noa noa_type where nod_id = noh_child_node_id"
            + " and nod_spec_id = noh_spec_id and nod_next_version_id = 999999999"
            + " and noh_next_version_id = 999999999 and noa_type.noa_node_id = nod_id and noa_type.noa_spec_id = nod_spec_id"
            + " and noa_type.noa_next_version_id = 999999999 and noa_type.noa_name = 'TYPE'";

    /**
     * The nodes to browse for a dynamic selection, name, id and type, in their order: those
     * under the node nodeId, or without one, those under the root node of the spec named
     * nodeStr.
     */
    public static String specExplorerServerDynamicSelectionBrowseNodeQuery(String nodeId, String nodeStr) {
        String parent = nodeId != null ? nodeId
                : "(select nod_id from nod, spc where spc_name = '" + nodeStr + "' and nod_spec_id = spc_id"
                  + " and nod_type = 'ROOTNODE' and nod_next_version_id = 999999999)";
        return "select nod_name, nod_id, noa_type.noa_value" + CHILDREN + " and noh_parent_node_id = " + parent
               + " order by noh_order";
    }

    /**
     * The nodes found under the node nodeId of the spec specId (those that are not groupings):
     * node id, node name, spec name and spec id.
     */
    public static String specExplorerServerSearchQuery(int specId, int nodeId) {
        return "select nod_id, nod_name, spc_name, spc_id" + CHILDREN.replace(" where ", ", spc where ") + " and noh_spec_id = "
               + specId + " and noh_parent_node_id = " + nodeId + " and spc_id = nod_spec_id and noa_type.noa_value <> 'GROUPING'";
    }

    /**
     * The FROM clause of the attribute selection's node queries: the node tree (noh), the nodes
     * (nod) and their TYPE attribute (noa_type), followed by moreTables (a list starting with a
     * comma) when given. bGroups adds the attribute groups (agr, agd); bLocalized joins the
     * LOCALIZED attribute as noa_localized, outer, so that a node without it has null there.
     */
    public static String attributeSelectionGetNodesQueryStrGetFromSubClause(String moreTables, String moreJoins,
                                                                            boolean bGroups, boolean bLocalized) {
        StringBuffer sb = new StringBuffer(" FROM noh, nod");
        sb.append(bGroups ? ", agr, agd" : "").append(moreTables == null ? "" : moreTables).append(", noa noa_type");
        if (bLocalized) {
            sb.append(" LEFT OUTER JOIN noa noa_localized ON noa_localized.noa_node_id = noa_type.noa_node_id")
              .append(" AND noa_localized.noa_spec_id = noa_type.noa_spec_id AND noa_localized.noa_name = 'LOCALIZED'")
              .append(" AND noa_localized.noa_next_version_id = 999999999");
        }
        return sb.append(moreJoins == null ? "" : " " + moreJoins).toString();
    }

    /** The joins of the node tables of that FROM clause that the caller's WHERE does not make. */
    public static String attributeSelectionGetNodesQueryStrGetWhereClauseJoins1() {
        return " AND nod_company_id = noh_company_id AND noa_type.noa_company_id = noh_company_id";
    }

    /**
     * Places the items that are in the category origCategoryId of hierarchy ctrId now also in the
     * category newCategoryId, as rows from versionId to nextVersionId.
     */
    public static String categoryToDBCloneCategorySetMappings(int newCategoryId, int versionId, int companyId,
                                                              int nextVersionId, int origCategoryId, int ctrId) {
        return "insert into tctg_icm_item_category_map (icm_company_id, icm_catalog_id, icm_item_id, icm_category_tree_id,"
                + " icm_category_id, icm_version_id, icm_next_version_id) select icm_company_id, icm_catalog_id, icm_item_id,"
                + " icm_category_tree_id, " + newCategoryId + ", " + versionId + ", " + nextVersionId
                + " from tctg_icm_item_category_map where icm_company_id = " + companyId + " and icm_category_tree_id = "
                + ctrId + " and icm_category_id = " + origCategoryId + " and icm_next_version_id = 999999999";
    }

    /**
     * The categories the hierarchy maps map the given categories onto at the version, each row its
     * hierarchy's id and its own.
     */
    public static String ccmGetAssociatedCategoriesFromQuery(int companyId, int versionId, MultiTypeList categoryIds) {
        StringBuffer ids = new StringBuffer("-1");
        for (int i = 0; i < categoryIds.size(); i++) {
            ids.append(", ").append(categoryIds.getInt(i));
        }
        return "select distinct ccm_dst_category_tree_id, ccm_dst_category_id from tctg_ccm_category_category_map"
                + " where ccm_company_id = " + companyId + " and ccm_src_category_id in (" + ids + ")"
                + " and ccm_version_id <= " + versionId + " and (ccm_next_version_id > " + versionId
                + " or ccm_next_version_id = 999999999) order by 1, 2";
    }

    /**
     * The date text dd-MM-yyyy (as DateInputCtrl.dateOnlyFormat writes it) as the database
     * comparisons read it: dd-MM-yyyy in ASCII digits; a text that is no such date is refused.
     */
    public static String getComparatorDateFormat(AustinContext ctx, String date) throws AustinException {
        try {
            SimpleDateFormat parser = new SimpleDateFormat("dd-MM-yyyy");
            parser.setLenient(false);
            return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(parser.parse(date));
        } catch (ParseException e) {
            throw new AustinException("The date " + date + " is not of the form dd-MM-yyyy.");
        }
    }
}
