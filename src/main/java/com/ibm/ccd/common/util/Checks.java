/*
 * Reads ids of many kinds from text through one shared parse, and tells real ids from the
 * placeholder. Each checkX method forwards to check, which hands the string to
 * StringUtils.checkInt with -1 as the default, so every kind of id gets the same parse and the
 * same placeholder. Each isXValid method forwards to isValid, which refuses only that one value.
 * Page ids are the exception: isPageIdValid needs a positive value, so 0 is no page id but is a
 * valid id of every other kind. The class keeps no state, so its methods can be called in any
 * order.
 */
package com.ibm.ccd.common.util;

/**
 * Parses and checks ids taken from requests and tables. An id that is missing or not a number
 * becomes the default value -1, which no valid id equals; checkXId(s) reads an id of kind X and
 * isXIdValid(id) tells whether it is a real one.
 */
public class Checks {

    /** The id given for a missing or wrong value, of every kind. */
    private static final int DEFAULT_VALUE = -1;

    /**
     * These eleven public defaults are all the same -1, so code may compare an id of any of these
     * kinds with its constant and, where an isXValid method exists for the kind, get the same
     * answer as from that method.
     */
    public static final int ATTR_GROUP_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int CATALOG_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int CATEGORY_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int CATEGORY_TREE_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int COLLABORATION_AREA_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int ITEM_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int NODE_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int SELECTION_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int SPEC_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int STEP_ID_DEFAULT_VALUE = DEFAULT_VALUE;
    public static final int USER_ID_DEFAULT_VALUE = DEFAULT_VALUE;

    /** Returns s read as a page id, or -1 when it is missing or not a number. */
    public static int checkPageId(String s) {
        // Page ids share the parse and -1 default of every other kind; only their validity test
        // differs.
        return check(s);
    }

    /** A page id is valid when it is positive; 0 and -1 mean "no page". */
    public static boolean isPageIdValid(int pageId) {
        // Unlike isValid, which passes 0, this also refuses 0 and any negative value:
        // checkPageId("0") gives 0, and isPageIdValid(0) is false while isCatalogIdValid(0) is
        // true.
        return pageId > 0;
    }

    private static int check(String s) {
        // Every checkX method ends here, so changing this default changes the placeholder of every
        // kind at once, and it must stay in step with isValid and the public constants.
        return StringUtils.checkInt(s, DEFAULT_VALUE);
    }

    private static boolean isValid(int id) {
        // Only -1 is refused; 0 and other negatives such as -5 count as valid here, so code that
        // needs positive ids must test for that itself.
        return id != DEFAULT_VALUE;
    }

    public static int checkActionableId(String s) {
        return check(s);
    }

    public static int checkAlertDescId(String s) {
        return check(s);
    }

    public static int checkCatalogId(String s) {
        return check(s);
    }

    public static int checkCategoryId(String s) {
        return check(s);
    }

    public static int checkCategoryTreeId(String s) {
        return check(s);
    }

    public static int checkCollaborationAreaId(String s) {
        return check(s);
    }

    public static int checkCtgViewId(String s) {
        return check(s);
    }

    public static int checkDataSourceId(String s) {
        return check(s);
    }

    public static int checkDistId(String s) {
        return check(s);
    }

    public static int checkFeedId(String s) {
        return check(s);
    }

    public static int checkGroupId(String s) {
        return check(s);
    }

    public static int checkItemId(String s) {
        return check(s);
    }

    public static int checkJobId(String s) {
        return check(s);
    }

    public static int checkNodeId(String s) {
        return check(s);
    }

    public static int checkObjectGroupId(String s) {
        return check(s);
    }

    public static int checkReportInstanceId(String s) {
        return check(s);
    }

    public static int checkRequestId(String s) {
        return check(s);
    }

    public static int checkRoleId(String s) {
        return check(s);
    }

    public static int checkScheduleId(String s) {
        return check(s);
    }

    /**
     * An index rather than an id, but it still takes -1 for a missing value, so
     * isScheduleIndexValid keeps index 0 as valid.
     */
    public static int checkScheduleIndex(String s) {
        return check(s);
    }

    public static int checkSelectionId(String s) {
        return check(s);
    }

    public static int checkSpecId(String s) {
        return check(s);
    }

    public static int checkStepId(String s) {
        return check(s);
    }

    public static int checkUserId(String s) {
        return check(s);
    }

    public static int checkVersionId(String s) {
        return check(s);
    }

    public static int checkWorkflowId(String s) {
        return check(s);
    }

    public static boolean isAlertDescIdValid(int id) {
        return isValid(id);
    }

    public static boolean isCatalogIdValid(int id) {
        return isValid(id);
    }

    public static boolean isCategoryIdValid(int id) {
        return isValid(id);
    }

    public static boolean isCategoryTreeIdValid(int id) {
        return isValid(id);
    }

    public static boolean isCollaborationAreaIdValid(int id) {
        return isValid(id);
    }

    public static boolean isCtgViewIdValid(int id) {
        return isValid(id);
    }

    public static boolean isDataSourceIdValid(int id) {
        return isValid(id);
    }

    public static boolean isDistIdValid(int id) {
        return isValid(id);
    }

    public static boolean isFeedIdValid(int id) {
        return isValid(id);
    }

    public static boolean isGroupIdValid(int id) {
        return isValid(id);
    }

    public static boolean isItemIdValid(int id) {
        return isValid(id);
    }

    public static boolean isJobIdValid(int id) {
        return isValid(id);
    }

    public static boolean isNodeIdValid(int id) {
        return isValid(id);
    }

    public static boolean isObjectGroupIdValid(int id) {
        return isValid(id);
    }

    public static boolean isRequestIdValid(int id) {
        return isValid(id);
    }

    public static boolean isRoleIdValid(int id) {
        return isValid(id);
    }

    public static boolean isScheduleIdValid(int id) {
        return isValid(id);
    }

    public static boolean isScheduleIndexValid(int id) {
        return isValid(id);
    }

    public static boolean isSelectionIdValid(int id) {
        return isValid(id);
    }

    public static boolean isSpecIdValid(int id) {
        return isValid(id);
    }

    public static boolean isUserIdValid(int id) {
        return isValid(id);
    }

    public static boolean isVersionIdValid(int id) {
        return isValid(id);
    }

    public static boolean isWorkflowIdValid(int id) {
        return isValid(id);
    }
}
