package com.ibm.ccd.common.enums.gen;

/**
 * The kinds of step deadlines, each with the name it is stored under (db).
 */
public class WorkflowDeadlineTypeEnum extends AbstractEnum
{
    public static final WorkflowDeadlineTypeEnum DATE_ENUM = new WorkflowDeadlineTypeEnum("DATE", 0, "Date");
    public static final WorkflowDeadlineTypeEnum DURATION_ENUM = new WorkflowDeadlineTypeEnum("DURATION", 1, "Duration");

    private WorkflowDeadlineTypeEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
