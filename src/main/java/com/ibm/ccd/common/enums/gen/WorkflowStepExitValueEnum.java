package com.ibm.ccd.common.enums.gen;

/**
 * The exit values steps offer by default, each with the name it is stored under (db).
 */
public class WorkflowStepExitValueEnum extends AbstractEnum
{
    public static final WorkflowStepExitValueEnum DONE_ENUM = new WorkflowStepExitValueEnum("DONE", 0, "Done");
    public static final WorkflowStepExitValueEnum APPROVED_ENUM = new WorkflowStepExitValueEnum("APPROVED", 1, "Approved");
    public static final WorkflowStepExitValueEnum REJECTED_ENUM = new WorkflowStepExitValueEnum("REJECTED", 2, "Rejected");
    public static final WorkflowStepExitValueEnum SUCCESS_ENUM = new WorkflowStepExitValueEnum("SUCCESS", 3, "Success");
    public static final WorkflowStepExitValueEnum FAILURE_ENUM = new WorkflowStepExitValueEnum("FAILURE", 4, "Failure");

    private static final WorkflowStepExitValueEnum[] values = { DONE_ENUM, APPROVED_ENUM, REJECTED_ENUM, SUCCESS_ENUM, FAILURE_ENUM };

    private WorkflowStepExitValueEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static WorkflowStepExitValueEnum getEnumFromDbName(String db)
    {
        return (WorkflowStepExitValueEnum) find(values, db);
    }

    /** The db names of all the values. */
    public static String[] getDbNames()
    {
        return dbNames(values);
    }
}
