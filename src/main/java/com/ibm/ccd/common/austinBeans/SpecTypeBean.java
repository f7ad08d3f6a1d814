package com.ibm.ccd.common.austinBeans;

/**
 * The choices of the new-spec wizard, kept in the session between its steps: the spec's type
 * and name, and for a file spec its file type, delimiter and whether the file's first line is a
 * header to ignore.
 */
public class SpecTypeBean {

    public String name;
    public String fileType;
    public String delim;
    public String ignoreHeader;
    private String specType;

    /** The spec type chosen, a SpecTypeEnum name. */
    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }
}
