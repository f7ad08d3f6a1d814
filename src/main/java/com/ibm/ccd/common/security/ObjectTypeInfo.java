package com.ibm.ccd.common.security;

/**
 * The kinds of objects access is granted on by access control group, each with its actions: the
 * object actions "<type>__<action>" of ObjectActionInfo.
 */
public class ObjectTypeInfo {

    public static final String Workflow = "Workflow";

    private static final String[][] ACTIONS = {
        { Workflow, "list", "delete" },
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
}
