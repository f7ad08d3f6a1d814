package com.ibm.ccd.common.gendb;

/**
 * A row of twfl_coa_collaboration_area, a collaboration area of a company (coa_id,
 * coa_company_id, coa_name, coa_workflow_id).
 */
public class GenWflCoaCollaborationArea {

    private final int id;
    private final String name;
    private final int workflowId;

    public GenWflCoaCollaborationArea(int id, String name, int workflowId) {
        this.id = id;
        this.name = name;
        this.workflowId = workflowId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The workflow the area runs its entries through. */
    public int getWorkflowId() {
        return workflowId;
    }
}
