package com.ibm.ccd.common.gendb;

/**
 * A row of twfl_wfd_workflow_def, a workflow definition of a company (wfd_id, wfd_company_id,
 * wfd_name, wfd_desc, wfd_container_type, wfd_object_group_id, wfd_gui_available).
 */
public class GenWflWfdWorkflowDef {

    private final int id;
    private final String name;
    private final String desc;
    private final String containerType;
    private int objectGroupId;
    private final char guiAvailable;

    public GenWflWfdWorkflowDef(int id, String name, String desc, String containerType,
            int objectGroupId, char guiAvailable) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.containerType = containerType;
        this.objectGroupId = objectGroupId;
        this.guiAvailable = guiAvailable;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /** The ContainerTypeEnum name of the containers the workflow's collaboration areas hold. */
    public String getContainerType() {
        return containerType;
    }

    /** The access control group of the workflow. */
    public int getObjectGroupId() {
        return objectGroupId;
    }

    public void setObjectGroupId(int objectGroupId) {
        this.objectGroupId = objectGroupId;
    }

    /** 'T' when the workflow's graph can be viewed. */
    public char getGuiAvailable() {
        return guiAvailable;
    }
}
