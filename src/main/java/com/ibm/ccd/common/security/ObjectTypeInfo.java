package com.ibm.ccd.common.security;

import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.gendb.GenSecObtObjectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The object types of the object actions: the part of an action's name before "__" (Catalog of
 * Catalog__view_items, PAGE_OBJ_MY_HOME of PAGE_OBJ_MY_HOME__view). The objects of some types
 * each belong to an access control group, and a role is granted their actions per group; the
 * actions of every other type are system-wide. A type's id comes from the same register of names
 * as the actions' ids (ObjectActionInfo.getObjectActionId).
 */
public class ObjectTypeInfo {

    /** The types whose objects each belong to an access control group. */
    private static final List GROUP_TYPES = Arrays.asList(new String[] {
        "Catalog", "Hierarchy", "DocStore", "Selection", "SelectionMembers", "Workflow", "CollaborationArea"});

    public static final int Admin = getObjectTypeId("Admin");
    public static final int ObjectType = getObjectTypeId("ObjectType");
    public static final int Catalog = getObjectTypeId("Catalog");
    public static final int Hierarchy = getObjectTypeId("Hierarchy");
    public static final int Workflow = getObjectTypeId("Workflow");
    public static final int Selection = getObjectTypeId("Selection");
    public static final int Import = getObjectTypeId("Import");
    public static final int DocStore = getObjectTypeId("DocStore");
    public static final int CollaborationArea = getObjectTypeId("CollaborationArea");

    public static int getObjectTypeId(String name) {
        return ObjectActionInfo.getObjectActionId(name);
    }

    /** The type of the action name: the part before "__". */
    public static String getObjectTypeName(String actionName) {
        int sep = actionName.indexOf("__");
        return sep < 0 ? actionName : actionName.substring(0, sep);
    }

    /** True when the action (by name) holds in every access control group. */
    public static boolean isSystemWide(String actionName) {
        return !GROUP_TYPES.contains(getObjectTypeName(actionName));
    }

    /** The ids (Integer) of the types of the actions roles can be granted, in the actions' order. */
    public static ArrayList getObjectTypeIds() {
        GenSecOacObjectAction[] actions = ObjectActionInfo.getObjectActions();
        ArrayList ids = new ArrayList();
        for (int i = 0; i < actions.length; i++) {
            Integer id = new Integer(actions[i].getObjectTypeId());
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The type of that id, or null when no action is of it. */
    public static GenSecObtObjectType getObjectType(int id) {
        GenSecOacObjectAction[] actions = ObjectActionInfo.getObjectActions();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].getObjectTypeId() == id) {
                String name = getObjectTypeName(actions[i].getName());
                boolean systemWide = isSystemWide(name);
                return new GenSecObtObjectType(id, name, systemWide ? "System-wide actions of " + name
                        : "Actions on the " + name + " objects of an access control group", systemWide ? "Y" : "N");
            }
        }
        return null;
    }

    /** The ids (Integer) of the actions of the type. */
    public static ArrayList getObjectActionsForObjectType(int objectTypeId) {
        GenSecOacObjectAction[] actions = ObjectActionInfo.getObjectActions();
        ArrayList ids = new ArrayList();
        for (int i = 0; i < actions.length; i++) {
            if (actions[i].getObjectTypeId() == objectTypeId) {
                ids.add(new Integer(actions[i].getId()));
            }
        }
        return ids;
    }
}
