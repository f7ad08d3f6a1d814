package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of spec nodes, each with the name kept in the node's type column (db).
 */
public class NodeTypeEnum extends AbstractEnum
{
    public static final NodeTypeEnum ROOTNODE_ENUM = new NodeTypeEnum("ROOTNODE", 0, "Root node");

    private NodeTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
