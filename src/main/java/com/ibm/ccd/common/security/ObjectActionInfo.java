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

    // Viewing the pages the scheduler landing page describes.
    public static final int PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view = getObjectActionId("PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view");
    public static final int PAGE_OBJ_JOB_CONSOLE__view = getObjectActionId("PAGE_OBJ_JOB_CONSOLE__view");
    public static final int PAGE_OBJ_SCH_SCHEDULE_STATUS__view = getObjectActionId("PAGE_OBJ_SCH_SCHEDULE_STATUS__view");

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
