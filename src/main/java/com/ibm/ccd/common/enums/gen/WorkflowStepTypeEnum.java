package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of workflow steps, each with the name it is stored and posted under (db).
 */
public class WorkflowStepTypeEnum extends AbstractEnum
{
    public static final WorkflowStepTypeEnum GENERAL_ENUM = new WorkflowStepTypeEnum("GENERAL", 0, "General");
    public static final WorkflowStepTypeEnum INITIAL_ENUM = new WorkflowStepTypeEnum("INITIAL", 1, "Initial");
    public static final WorkflowStepTypeEnum SUCCESS_ENUM = new WorkflowStepTypeEnum("SUCCESS", 2, "Success");
    public static final WorkflowStepTypeEnum FAILURE_ENUM = new WorkflowStepTypeEnum("FAILURE", 3, "Failure");
    public static final WorkflowStepTypeEnum FIXIT_ENUM = new WorkflowStepTypeEnum("FIXIT", 4, "Fixit");
    public static final WorkflowStepTypeEnum NESTED_WORKFLOW_ENUM = new WorkflowStepTypeEnum("NESTED_WORKFLOW", 5, "Nested workflow");

    private static final WorkflowStepTypeEnum[] values = { GENERAL_ENUM, INITIAL_ENUM, SUCCESS_ENUM, FAILURE_ENUM, FIXIT_ENUM, NESTED_WORKFLOW_ENUM };

    private WorkflowStepTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /** The value stored under the given name, or null. */
    public static WorkflowStepTypeEnum getEnumFromDbName(String db)
    {
        return (WorkflowStepTypeEnum) find(values, db);
    }

    /** All the values. */
    public static WorkflowStepTypeEnum[] getEnums()
    {
        return values;
    }
}
