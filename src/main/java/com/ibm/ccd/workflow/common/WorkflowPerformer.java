package com.ibm.ccd.workflow.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.WorkflowPerformerTypeEnum;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;

/**
 * A performer of a workflow step: a user or a role, by id, with the name it is shown by.
 */
public class WorkflowPerformer {

    private final AustinContext ctx;
    private final int id;
    private final String name;
    private final WorkflowPerformerTypeEnum type;

    public WorkflowPerformer(AustinContext ctx, int id, String name, WorkflowPerformerTypeEnum type) {
        this.ctx = ctx;
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /** The user's or the role's id. */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name the performer is shown by as an administrator of a collaboration area. */
    public String getAdminPerformerName() {
        return name;
    }

    /** USER_ENUM or ROLE_ENUM. */
    public WorkflowPerformerTypeEnum getType() {
        return type;
    }

    /** The user a user performer stands for, or null. */
    public GenSecScuUser getUserDBPerformer() {
        return type == WorkflowPerformerTypeEnum.USER_ENUM ? GenSecScuUserTable.getById(ctx, id) : null;
    }
}
