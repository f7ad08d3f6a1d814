package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of step performers, each with the name it is stored under (db).
 */
public class WorkflowPerformerTypeEnum extends AbstractEnum
{
    public static final WorkflowPerformerTypeEnum USER_ENUM = new WorkflowPerformerTypeEnum("USER", 0, "User");
    public static final WorkflowPerformerTypeEnum ROLE_ENUM = new WorkflowPerformerTypeEnum("ROLE", 1, "Role");

    private WorkflowPerformerTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
