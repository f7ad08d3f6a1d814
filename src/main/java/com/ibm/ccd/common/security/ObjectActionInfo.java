package com.ibm.ccd.common.security;

import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.menu.PageRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Names and ids of the object actions that access is checked on, such as "PAGE_OBJ_MY_HOME__view"
 * (viewing a page) or "Admin__access". Any name has an id, computed from the name so that it is
 * the same in every run; roles are granted actions by name (see SecurityContext). The actions
 * roles can be granted are the constants of this class and the view action of every page of the
 * page registry; the part of a name before "__" is its object type (ObjectTypeInfo).
 */
public class ObjectActionInfo {

    private static final HashMap idsByName = new HashMap();
    private static final HashMap namesById = new HashMap();

    /** Full administrative access; a role holding it sees every application script. */
    public static final int Admin__access = getObjectActionId("Admin__access");
    /** Seeing and deleting documents of the document store (of an access control group). */
    public static final int DocStore__view_files = getObjectActionId("DocStore__view_files");
    public static final int DocStore__delete_files = getObjectActionId("DocStore__delete_files");
    /** Creating, changing and deleting scripts. */
    public static final int Script__create_modify_scripts = getObjectActionId("Script__create_modify_scripts");
    /** Changing specs, and changing spec maps. */
    public static final int Spec__modify_spec = getObjectActionId("Spec__modify_spec");
    public static final int Spec__modify_spec_map = getObjectActionId("Spec__modify_spec_map");
    /** Changing roles and their access, such as a document's access control group. */
    public static final int Security__modify_roles_access = getObjectActionId("Security__modify_roles_access");
    public static final int PAGE_OBJ_SCRIPTS_CONSOLE__view = getObjectActionId("PAGE_OBJ_SCRIPTS_CONSOLE__view");
    public static final int PAGE_OBJ_ADM_SCRIPT_SANDBOX__view = getObjectActionId("PAGE_OBJ_ADM_SCRIPT_SANDBOX__view");
    /** Listing and deleting workflows (of an access control group), see ObjectTypeInfo.Workflow. */
    public static final int Workflow__list = getObjectActionId("Workflow__list");
    public static final int Workflow__delete = getObjectActionId("Workflow__delete");
    // Viewing the pages the workflow pages lead to.
    public static final int PAGE_OBJ_WORKFLOW_CONSOLE__view = getObjectActionId("PAGE_OBJ_WORKFLOW_CONSOLE__view");
    public static final int PAGE_OBJ_WORKFLOW_SETUP__view = getObjectActionId("PAGE_OBJ_WORKFLOW_SETUP__view");
    public static final int PAGE_OBJ_ITEM_WORKFLOW_STEP__view = getObjectActionId("PAGE_OBJ_ITEM_WORKFLOW_STEP__view");
    public static final int PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view = getObjectActionId("PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view");
    // Viewing the pages the collaboration landing page describes.
    public static final int PAGE_OBJ_COLLABORATION_CONSOLE__view = getObjectActionId("PAGE_OBJ_COLLABORATION_CONSOLE__view");
    public static final int PAGE_OBJ_COLLABORATION_AREA_SETUP__view = getObjectActionId("PAGE_OBJ_COLLABORATION_AREA_SETUP__view");
    public static final int PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP__view = getObjectActionId("PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP__view");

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

    /** Viewing the pages the administration landing pages list. */
    public static final int PAGE_OBJ_ACCESS_PARENT__view = getObjectActionId("PAGE_OBJ_ACCESS_PARENT__view");
    public static final int PAGE_OBJ_ACG_PARENT__view = getObjectActionId("PAGE_OBJ_ACG_PARENT__view");
    public static final int PAGE_OBJ_ADM_ALG_MAIN__view = getObjectActionId("PAGE_OBJ_ADM_ALG_MAIN__view");
    public static final int PAGE_OBJ_ADM_ALG_PARENT__view = getObjectActionId("PAGE_OBJ_ADM_ALG_PARENT__view");
    public static final int PAGE_OBJ_ADM_ALG_VIEWLOG__view = getObjectActionId("PAGE_OBJ_ADM_ALG_VIEWLOG__view");
    public static final int PAGE_OBJ_ADM_COMPANY_ATTRIBUTES__view = getObjectActionId("PAGE_OBJ_ADM_COMPANY_ATTRIBUTES__view");
    public static final int PAGE_OBJ_ADM_DISPLAY_USERS__view = getObjectActionId("PAGE_OBJ_ADM_DISPLAY_USERS__view");
    public static final int PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW__view = getObjectActionId("PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW__view");
    public static final int PAGE_OBJ_ADM_SEC_ROLES__view = getObjectActionId("PAGE_OBJ_ADM_SEC_ROLES__view");
    public static final int PAGE_OBJ_CAL_COMPANY_PREFERENCE__view = getObjectActionId("PAGE_OBJ_CAL_COMPANY_PREFERENCE__view");
    public static final int PAGE_OBJ_SITE_MAP__view = getObjectActionId("PAGE_OBJ_SITE_MAP__view");

    /** Creating, changing, enabling, disabling and deleting the company's users. */
    public static final int Security__modify_users = getObjectActionId("Security__modify_users");

    /** Viewing the pages of the access control groups and access privileges landing pages. */
    public static final int PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view = getObjectActionId("PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view");
    public static final int PAGE_OBJ_CTG_ACCESS_CONSOLE__view = getObjectActionId("PAGE_OBJ_CTG_ACCESS_CONSOLE__view");
    public static final int PAGE_OBJ_CTG_ACCESS_PRV__view = getObjectActionId("PAGE_OBJ_CTG_ACCESS_PRV__view");
    public static final int PAGE_OBJ_CTR_ACCESS_CONSOLE__view = getObjectActionId("PAGE_OBJ_CTR_ACCESS_CONSOLE__view");
    public static final int PAGE_OBJ_CTR_ACCESS_PRV__view = getObjectActionId("PAGE_OBJ_CTR_ACCESS_PRV__view");
    public static final int PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS__view = getObjectActionId("PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS__view");
    public static final int PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP__view = getObjectActionId("PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP__view");

    /** The actions roles can be granted, by name; made on first use. */
    private static GenSecOacObjectAction[] objectActions;
    // Viewing the pages the scheduler landing page describes.
    /** Seeing the jobs and entry processor runs of every user of the company, not only one's own. */
    public static final int Scheduler__view_company_jobs = getObjectActionId("Scheduler__view_company_jobs");
    public static final int PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view = getObjectActionId("PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view");
    public static final int PAGE_OBJ_JOB_CONSOLE__view = getObjectActionId("PAGE_OBJ_JOB_CONSOLE__view");
    public static final int PAGE_OBJ_SCH_SCHEDULE_STATUS__view = getObjectActionId("PAGE_OBJ_SCH_SCHEDULE_STATUS__view");

    // Hierarchies (of an access control group): deleting and rolling one back, and what may be
    // done with its categories.
    public static final int Hierarchy__delete = getObjectActionId("Hierarchy__delete");
    public static final int Hierarchy__rollback = getObjectActionId("Hierarchy__rollback");
    public static final int Hierarchy__view_hierarchy_nodes = getObjectActionId("Hierarchy__view_hierarchy_nodes");
    public static final int Hierarchy__add_hierarchy_nodes = getObjectActionId("Hierarchy__add_hierarchy_nodes");
    public static final int Hierarchy__clone_hierarchy_nodes = getObjectActionId("Hierarchy__clone_hierarchy_nodes");
    public static final int Hierarchy__delete_hierarchy_nodes = getObjectActionId("Hierarchy__delete_hierarchy_nodes");
    public static final int Hierarchy__modify_hierarchy_node_attributes = getObjectActionId("Hierarchy__modify_hierarchy_node_attributes");
    public static final int Hierarchy__recategorize_hierarchy_nodes = getObjectActionId("Hierarchy__recategorize_hierarchy_nodes");
    public static final int Hierarchy__specmap_hierarchy_nodes = getObjectActionId("Hierarchy__specmap_hierarchy_nodes");
    public static final int Hierarchy__summary_hierarchy_nodes = getObjectActionId("Hierarchy__summary_hierarchy_nodes");

    // Viewing the distribution and staging area pages; seeing a catalog's items.
    public static final int PAGE_OBJ_DISTRIBUTION__view = getObjectActionId("PAGE_OBJ_DISTRIBUTION__view");
    public static final int PAGE_OBJ_DISTRIBUTION_GROUP__view = getObjectActionId("PAGE_OBJ_DISTRIBUTION_GROUP__view");
    public static final int PAGE_OBJ_DISTRIBUTION_TABLE__view = getObjectActionId("PAGE_OBJ_DISTRIBUTION_TABLE__view");
    public static final int PAGE_OBJ_STAGING_AREA_CONSOLE__view = getObjectActionId("PAGE_OBJ_STAGING_AREA_CONSOLE__view");
    public static final int PAGE_OBJ_STAGING_AREA_CREATE__view = getObjectActionId("PAGE_OBJ_STAGING_AREA_CREATE__view");
    public static final int Catalog__view_items = getObjectActionId("Catalog__view_items");

    // Viewing the pages the data sources landing page describes.
    public static final int PAGE_OBJ_DATA_SRC_CONSOLE__view = getObjectActionId("PAGE_OBJ_DATA_SRC_CONSOLE__view");
    public static final int PAGE_OBJ_DATA_SOURCE_CREATE__view = getObjectActionId("PAGE_OBJ_DATA_SOURCE_CREATE__view");

    // Actions on the catalogs and selections of an access control group.
    public static final int Catalog__list = getObjectActionId("Catalog__list");
    public static final int Catalog__modify_items = getObjectActionId("Catalog__modify_items");
    public static final int Catalog__delete_items = getObjectActionId("Catalog__delete_items");
    public static final int Catalog__differences = getObjectActionId("Catalog__differences");
    /** Deleting and exporting the catalogs (and collaboration areas) of an access control group. */
    public static final int Catalog__delete = getObjectActionId("Catalog__delete");
    public static final int Catalog__export = getObjectActionId("Catalog__export");
    public static final int Selection__list = getObjectActionId("Selection__list");
    public static final int Selection__delete = getObjectActionId("Selection__delete");
    public static final int Selection__edit_rule = getObjectActionId("Selection__edit_rule");
    public static final int SelectionMembers__view_items = getObjectActionId("SelectionMembers__view_items");
    public static final int SelectionMembers__modify_items = getObjectActionId("SelectionMembers__modify_items");
    public static final int SelectionMembers__delete_items = getObjectActionId("SelectionMembers__delete_items");

    // Viewing the pages the alerts landing page describes.
    public static final int PAGE_OBJ_ALERTS_DISPLAY__view = getObjectActionId("PAGE_OBJ_ALERTS_DISPLAY__view");
    public static final int PAGE_OBJ_SHOW_ALERT_SUBS__view = getObjectActionId("PAGE_OBJ_SHOW_ALERT_SUBS__view");
    public static final int PAGE_OBJ_SUBSCRIBE_ALERTS__view = getObjectActionId("PAGE_OBJ_SUBSCRIBE_ALERTS__view");

    // Work on the items of a catalog.
    public static final int Catalog__add_items = getObjectActionId("Catalog__add_items");
    public static final int Catalog__clone_items = getObjectActionId("Catalog__clone_items");
    public static final int Catalog__recategorize_items = getObjectActionId("Catalog__recategorize_items");
    public static final int Catalog__summary_items = getObjectActionId("Catalog__summary_items");

    // Viewing the pages the reports and performance landing pages list.
    public static final int PAGE_OBJ_REPORT_CONSOLE__view = getObjectActionId("PAGE_OBJ_REPORT_CONSOLE__view");
    public static final int PAGE_OBJ_REPORT_DEF__view = getObjectActionId("PAGE_OBJ_REPORT_DEF__view");
    public static final int PAGE_OBJ_REPORT_VIEW__view = getObjectActionId("PAGE_OBJ_REPORT_VIEW__view");
    public static final int PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE__view = getObjectActionId("PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE__view");
    public static final int PAGE_OBJ_SUPPLIER_HISTORY__view = getObjectActionId("PAGE_OBJ_SUPPLIER_HISTORY__view");
    public static final int PAGE_OBJ_ADM_PERF_PROFILE__view = getObjectActionId("PAGE_OBJ_ADM_PERF_PROFILE__view");
    public static final int PAGE_OBJ_ADM_PERF_INFO__view = getObjectActionId("PAGE_OBJ_ADM_PERF_INFO__view");
    public static final int PAGE_OBJ_ADM_DB_PERF_INFO__view = getObjectActionId("PAGE_OBJ_ADM_DB_PERF_INFO__view");
    public static final int PAGE_OBJ_SPEC_CACHE__view = getObjectActionId("PAGE_OBJ_SPEC_CACHE__view");

    // Running a catalog's preview script; viewing the pages the attribute collections landing page describes.
    public static final int Catalog__run_preview_script = getObjectActionId("Catalog__run_preview_script");
    public static final int PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE__view = getObjectActionId("PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE__view");
    public static final int PAGE_OBJ_EDIT_ATTRIBUTE_GROUP__view = getObjectActionId("PAGE_OBJ_EDIT_ATTRIBUTE_GROUP__view");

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

    /** The actions roles can be granted: the constants of this class and every page's view action, by name. */
    public static synchronized GenSecOacObjectAction[] getObjectActions() {
        if (objectActions == null) {
            ArrayList names = new ArrayList();
            Field[] fields = ObjectActionInfo.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getType() == int.class && Modifier.isStatic(fields[i].getModifiers())) {
                    names.add(fields[i].getName());
                }
            }
            ArrayList pageIds = PageRegistry.getPageIds();
            for (int i = 0; i < pageIds.size(); i++) {
                String name = PageRegistry.getPageId(((Integer) pageIds.get(i)).intValue()) + "__view";
                if (name.startsWith("PAGE_OBJ_") && !names.contains(name)) {
                    names.add(name);
                }
            }
            Collections.sort(names);
            GenSecOacObjectAction[] actions = new GenSecOacObjectAction[names.size()];
            for (int i = 0; i < actions.length; i++) {
                String name = (String) names.get(i);
                actions[i] = new GenSecOacObjectAction(getObjectActionId(name), name,
                        ObjectTypeInfo.getObjectTypeId(ObjectTypeInfo.getObjectTypeName(name)));
            }
            objectActions = actions;
        }
        return objectActions;
    }

    /** The action of that id among those roles can be granted, or null. */
    public static GenSecOacObjectAction getObjectAction(int id) {
        GenSecOacObjectAction[] actions = getObjectActions();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].getId() == id) {
                return actions[i];
            }
        }
        return null;
    }
}
