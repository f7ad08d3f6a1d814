package com.ibm.ccd.element.interfaces;

/**
 * A spec that can be changed and saved.
 */
public interface IMutableSpec extends ISpec {

    void setName(String name);

    /** Sets the spec's type, a SpecTypeEnum name. */
    void setType(String type);

    void setCompanyId(int companyId);

    void setAttributeValue(String name, String value);

    /**
     * Saves the spec: mode 0 inserts it, 1 deletes it, 2 saves it as a new version. Returns the
     * spec's id.
     */
    int toDB(int mode);
}
