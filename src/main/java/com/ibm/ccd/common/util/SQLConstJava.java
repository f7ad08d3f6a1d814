package com.ibm.ccd.common.util;

/**
 * Statements of the catalog model built as text for the pages that run them as they are; every
 * value they take is a number.
 */
public class SQLConstJava {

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
}
