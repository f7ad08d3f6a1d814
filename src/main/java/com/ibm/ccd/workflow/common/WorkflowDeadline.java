package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.enums.gen.WorkflowDeadlineTypeEnum;

import java.util.Date;

/**
 * The deadline of a workflow step: a date, or a duration in milliseconds from the time an entry
 * enters the step. A deadline of no type has neither.
 */
public class WorkflowDeadline {

    private final WorkflowDeadlineTypeEnum type;
    private Date date;
    private long duration = -1;

    /** No deadline. */
    public WorkflowDeadline() {
        this(null);
    }

    public WorkflowDeadline(WorkflowDeadlineTypeEnum type) {
        this.type = type;
    }

    /** The deadline stored as a date (null: none) or else a duration (-1: none); null when it has neither. */
    public static WorkflowDeadline of(Date date, long duration) {
        if (date != null) {
            WorkflowDeadline deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DATE_ENUM);
            deadline.setDate(date);
            return deadline;
        }
        if (duration > 0) {
            WorkflowDeadline deadline = new WorkflowDeadline(WorkflowDeadlineTypeEnum.DURATION_ENUM);
            deadline.setDuration(duration);
            return deadline;
        }
        return null;
    }

    /** DATE_ENUM, DURATION_ENUM, or null for no deadline. */
    public WorkflowDeadlineTypeEnum getType() {
        return type;
    }

    /** The date of a date deadline, otherwise null. */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /** The milliseconds of a duration deadline, otherwise -1. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
