package com.ibm.ccd.common.gendb;

import java.sql.Timestamp;

/**
 * A row of twfl_coa_collaboration_area, a collaboration area of a company (coa_id,
 * coa_company_id, coa_name, coa_workflow_id, coa_desc, coa_container_id, coa_object_group_id,
 * coa_delete_on_exit, coa_deadline_date, coa_deadline_duration).
 */
public class GenWflCoaCollaborationArea {

    private int id;
    private int companyId;
    private String name;
    private int workflowId;
    private String desc;
    private int containerId = -1;
    private int objectGroupId = -1;
    private boolean deleteOnExit;
    private Timestamp deadlineDate;
    private long deadlineDuration = -1;

    public GenWflCoaCollaborationArea(int id, String name, int workflowId) {
        this.id = id;
        this.name = name;
        this.workflowId = workflowId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The workflow the area runs its entries through. */
    public int getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(int workflowId) {
        this.workflowId = workflowId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The catalog or hierarchy whose entries the area holds; -1 for none. */
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getObjectGroupId() {
        return objectGroupId;
    }

    public void setObjectGroupId(int objectGroupId) {
        this.objectGroupId = objectGroupId;
    }

    public boolean getDeleteOnExit() {
        return deleteOnExit;
    }

    public void setDeleteOnExit(boolean deleteOnExit) {
        this.deleteOnExit = deleteOnExit;
    }

    /** The date of a date deadline, or null. */
    public Timestamp getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Timestamp deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    /** The milliseconds of a duration deadline, -1 for none. */
    public long getDeadlineDuration() {
        return deadlineDuration;
    }

    public void setDeadlineDuration(long deadlineDuration) {
        this.deadlineDuration = deadlineDuration;
    }
}
