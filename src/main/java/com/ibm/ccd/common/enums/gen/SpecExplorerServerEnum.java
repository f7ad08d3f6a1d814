/*
 * Lists the eleven requests the spec explorer server handles. getEnumFromDbName maps a posted doit
 * name back to its constant by searching the values array. The lookup goes by the doit name, while
 * each constant's number is fixed and is not its position in the array.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The requests the spec explorer server answers, each with the doit name it is posted under
 * (db); the server chooses its work by the number.
 */
public class SpecExplorerServerEnum extends AbstractEnum
{
    public static final SpecExplorerServerEnum SEARCH_ENUM = new SpecExplorerServerEnum("search", 0, "Search specs and nodes");
    public static final SpecExplorerServerEnum CHILD_NODES_ENUM = new SpecExplorerServerEnum("childNodes", 1, "Child nodes");
    public static final SpecExplorerServerEnum DYNAMIC_SELECTION_ENUM = new SpecExplorerServerEnum("dynamicSelection", 2, "Dynamic selection");
    public static final SpecExplorerServerEnum ATTR_GROUP_SPECS_ENUM = new SpecExplorerServerEnum("attrGroupSpecs", 3, "Specs using an attribute collection");
    public static final SpecExplorerServerEnum ATTR_GROUP_NODES_ENUM = new SpecExplorerServerEnum("attrGroupNodes", 4, "Nodes of attribute collections");
    public static final SpecExplorerServerEnum LOCALES_ENUM = new SpecExplorerServerEnum("locales", 5, "Locales");
    /**
     * The save request is posted as commit, so its doit name and its label differ; match on db.
     */
    public static final SpecExplorerServerEnum COMMIT_ENUM = new SpecExplorerServerEnum("commit", 6, "Save");
    /**
     * No constant has number 7, so from here on each number is one more than the constant's
     * position in values; code must use num, not an index.
     */
    public static final SpecExplorerServerEnum DELETE_NODE_ENUM = new SpecExplorerServerEnum("deleteNode", 8, "Delete node");
    public static final SpecExplorerServerEnum MOVE_UP_ENUM = new SpecExplorerServerEnum("moveUp", 9, "Move up");
    public static final SpecExplorerServerEnum MOVE_DOWN_ENUM = new SpecExplorerServerEnum("moveDown", 10, "Move down");
    public static final SpecExplorerServerEnum MOVE_BEFORE_ENUM = new SpecExplorerServerEnum("moveBefore", 11, "Move before");

    /**
     * A request left out of this array is unknown to getEnumFromDbName, which then returns null
     * for its doit name.
     */
    private static final SpecExplorerServerEnum[] values = { SEARCH_ENUM, CHILD_NODES_ENUM, DYNAMIC_SELECTION_ENUM, ATTR_GROUP_SPECS_ENUM, ATTR_GROUP_NODES_ENUM, LOCALES_ENUM, COMMIT_ENUM, DELETE_NODE_ENUM, MOVE_UP_ENUM, MOVE_DOWN_ENUM, MOVE_BEFORE_ENUM };

    private SpecExplorerServerEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static SpecExplorerServerEnum getEnumFromDbName(String db)
    {
        return (SpecExplorerServerEnum) find(values, db);
    }
}
