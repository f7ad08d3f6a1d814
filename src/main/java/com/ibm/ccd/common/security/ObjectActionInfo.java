package com.ibm.ccd.common.security;

import java.util.HashMap;

/**
 * Names and ids of the object actions that access is checked on, such as "PAGE_OBJ_MY_HOME__view"
 * (viewing a page) or "Admin__access". Any name has an id, computed from the name so that it is
 * the same in every run; roles are granted actions by name (see SecurityContext).
 */
public class ObjectActionInfo {

    private static final HashMap idsByName = new HashMap();
    private static final HashMap namesById = new HashMap();

    /** Full administrative access; a role holding it sees every application script. */
    public static final int Admin__access = getObjectActionId("Admin__access");

    // Viewing the pages the content landing pages describe.
    public static final int PAGE_OBJ_CATALOG_DETAIL__view = getObjectActionId("PAGE_OBJ_CATALOG_DETAIL__view");
    public static final int PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN__view = getObjectActionId("PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN__view");
    public static final int PAGE_OBJ_CATEGORY_TREE_CONSOLE__view = getObjectActionId("PAGE_OBJ_CATEGORY_TREE_CONSOLE__view");
    public static final int PAGE_OBJ_CATEGORY_TREE_DETAIL__view = getObjectActionId("PAGE_OBJ_CATEGORY_TREE_DETAIL__view");
    public static final int PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE__view = getObjectActionId("PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE__view");
    public static final int PAGE_OBJ_CATEGORY_TREE_MAP_PARENT__view = getObjectActionId("PAGE_OBJ_CATEGORY_TREE_MAP_PARENT__view");
    public static final int PAGE_OBJ_CAT_BROWSE_SELECT__view = getObjectActionId("PAGE_OBJ_CAT_BROWSE_SELECT__view");
    public static final int PAGE_OBJ_CAT_CREATE__view = getObjectActionId("PAGE_OBJ_CAT_CREATE__view");
    public static final int PAGE_OBJ_CAT_DELETE__view = getObjectActionId("PAGE_OBJ_CAT_DELETE__view");
    public static final int PAGE_OBJ_CAT_DIFFERENCES__view = getObjectActionId("PAGE_OBJ_CAT_DIFFERENCES__view");
    public static final int PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC__view = getObjectActionId("PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC__view");
    public static final int PAGE_OBJ_CAT_MAP_CAT_GENERIC__view = getObjectActionId("PAGE_OBJ_CAT_MAP_CAT_GENERIC__view");
    public static final int PAGE_OBJ_CAT_PREVIEW_SELECT__view = getObjectActionId("PAGE_OBJ_CAT_PREVIEW_SELECT__view");
    public static final int PAGE_OBJ_CAT_ROLLBACK__view = getObjectActionId("PAGE_OBJ_CAT_ROLLBACK__view");
    public static final int PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT__view = getObjectActionId("PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT__view");
    public static final int PAGE_OBJ_CAT_USER_DEFINED_LOGS__view = getObjectActionId("PAGE_OBJ_CAT_USER_DEFINED_LOGS__view");
    public static final int PAGE_OBJ_CTG_CONSOLE__view = getObjectActionId("PAGE_OBJ_CTG_CONSOLE__view");
    public static final int PAGE_OBJ_CTG_TAB_VIEW__view = getObjectActionId("PAGE_OBJ_CTG_TAB_VIEW__view");
    public static final int PAGE_OBJ_CTG_VIEW__view = getObjectActionId("PAGE_OBJ_CTG_VIEW__view");
    public static final int PAGE_OBJ_CTR_CREATE__view = getObjectActionId("PAGE_OBJ_CTR_CREATE__view");
    public static final int PAGE_OBJ_CTR_DELETE__view = getObjectActionId("PAGE_OBJ_CTR_DELETE__view");
    public static final int PAGE_OBJ_CTR_ROLLBACK__view = getObjectActionId("PAGE_OBJ_CTR_ROLLBACK__view");
    public static final int PAGE_OBJ_CTR_VIEW__view = getObjectActionId("PAGE_OBJ_CTR_VIEW__view");
    public static final int PAGE_OBJ_EXPRESSION_EDITOR__view = getObjectActionId("PAGE_OBJ_EXPRESSION_EDITOR__view");
    public static final int PAGE_OBJ_IMPEXP_SPEC__view = getObjectActionId("PAGE_OBJ_IMPEXP_SPEC__view");
    public static final int PAGE_OBJ_IMPORT_SPEC__view = getObjectActionId("PAGE_OBJ_IMPORT_SPEC__view");
    public static final int PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES__view = getObjectActionId("PAGE_OBJ_ITEM_LOCATION_ATTRIBUTES__view");
    public static final int PAGE_OBJ_LKP_ADD__view = getObjectActionId("PAGE_OBJ_LKP_ADD__view");
    public static final int PAGE_OBJ_LKP_IMPORT_RES__view = getObjectActionId("PAGE_OBJ_LKP_IMPORT_RES__view");
    public static final int PAGE_OBJ_LKP_MAIN__view = getObjectActionId("PAGE_OBJ_LKP_MAIN__view");
    public static final int PAGE_OBJ_LKP_TABLE_POPUP__view = getObjectActionId("PAGE_OBJ_LKP_TABLE_POPUP__view");
    public static final int PAGE_OBJ_LOAD_CCM_MAP__view = getObjectActionId("PAGE_OBJ_LOAD_CCM_MAP__view");
    public static final int PAGE_OBJ_MAPPING_CONSOLE__view = getObjectActionId("PAGE_OBJ_MAPPING_CONSOLE__view");
    public static final int PAGE_OBJ_RELATION_CTG_CREATE__view = getObjectActionId("PAGE_OBJ_RELATION_CTG_CREATE__view");
    public static final int PAGE_OBJ_SELECTIONS_CONSOLE__view = getObjectActionId("PAGE_OBJ_SELECTIONS_CONSOLE__view");
    public static final int PAGE_OBJ_SELECT_MKT_CATEGORY__view = getObjectActionId("PAGE_OBJ_SELECT_MKT_CATEGORY__view");
    public static final int PAGE_OBJ_SELECT_SPEC_ATTRIB__view = getObjectActionId("PAGE_OBJ_SELECT_SPEC_ATTRIB__view");
    public static final int PAGE_OBJ_SPECS_CONSOLE__view = getObjectActionId("PAGE_OBJ_SPECS_CONSOLE__view");
    public static final int PAGE_OBJ_SPEC_MAP_PARENT__view = getObjectActionId("PAGE_OBJ_SPEC_MAP_PARENT__view");
    public static final int PAGE_OBJ_SPEC_MAP__view = getObjectActionId("PAGE_OBJ_SPEC_MAP__view");
    public static final int PAGE_OBJ_SPEC_TREE__view = getObjectActionId("PAGE_OBJ_SPEC_TREE__view");
    public static final int PAGE_OBJ_VALIDATION_RULE_EDITOR__view = getObjectActionId("PAGE_OBJ_VALIDATION_RULE_EDITOR__view");

    // Work on the items of a catalog.
    public static final int Catalog__add_items = getObjectActionId("Catalog__add_items");
    public static final int Catalog__clone_items = getObjectActionId("Catalog__clone_items");
    public static final int Catalog__delete_items = getObjectActionId("Catalog__delete_items");
    public static final int Catalog__modify_items = getObjectActionId("Catalog__modify_items");
    public static final int Catalog__recategorize_items = getObjectActionId("Catalog__recategorize_items");
    public static final int Catalog__summary_items = getObjectActionId("Catalog__summary_items");
    public static final int Catalog__view_items = getObjectActionId("Catalog__view_items");

    /**
     * Returns the id of the named action. The id is the name's hash code made positive; in the
     * unlikely case that another name already holds it, the next free id is taken.
     */
    public static int getObjectActionId(String name) {
        synchronized (idsByName) {
            Integer id = (Integer) idsByName.get(name);
            if (id == null) {
                int candidate = name.hashCode() & 0x7fffffff;
                if (candidate == 0) {
                    candidate = 1;
                }
                while (namesById.containsKey(new Integer(candidate))) {
                    candidate = candidate == Integer.MAX_VALUE ? 1 : candidate + 1;
                }
                id = new Integer(candidate);
                idsByName.put(name, id);
                namesById.put(id, name);
            }
            return id.intValue();
        }
    }

    /** Returns the name of the action with the given id, or "" for an id no name has. */
    public static String getObjectActionName(int id) {
        synchronized (idsByName) {
            String name = (String) namesById.get(new Integer(id));
            return name == null ? "" : name;
        }
    }
}
