package com.ibm.ccd.common.security;

import com.ibm.ccd.common.gendb.GenSecObtObjectType;

/**
 * The kinds of objects access is granted on by access control group, each with its actions: the
 * object actions "<type>__<action>" of ObjectActionInfo.
 */
public class ObjectTypeInfo {

    public static final String Workflow = "Workflow";
    public static final String Hierarchy = "Hierarchy";

    private static final String[][] ACTIONS = {
        { Workflow, "list", "delete" },
        { Hierarchy, "delete", "rollback", "view_hierarchy_nodes", "add_hierarchy_nodes", "clone_hierarchy_nodes",
          "delete_hierarchy_nodes", "modify_hierarchy_node_attributes", "recategorize_hierarchy_nodes",
          "specmap_hierarchy_nodes", "summary_hierarchy_nodes" },
    };

    /** The ids of the object actions of the type; none for an unknown type. */
    public static int[] getObjectActionIds(String type) {
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i][0].equals(type)) {
                int[] ids = new int[ACTIONS[i].length - 1];
                for (int j = 0; j < ids.length; j++) {
                    ids[j] = ObjectActionInfo.getObjectActionId(type + "__" + ACTIONS[i][j + 1]);
                }
                return ids;
            }
        }
        return new int[0];
    }

    /** The kind of object of that name, numbered by its place among the kinds (-1 for an unknown one). */
    public static GenSecObtObjectType getObjectType(String type) {
        GenSecObtObjectType objectType = new GenSecObtObjectType();
        objectType.setName(type);
        for (int i = 0; i < ACTIONS.length; i++) {
            if (ACTIONS[i][0].equals(type)) {
                objectType.setId(i);
            }
        }
        return objectType;
    }
}
