package com.ibm.ccd.common.austinBeans;

/**
 * The kinds of differences (DiffTypeEnum db names) chosen for the catalog differences, kept in the
 * session between the steps.
 */
public class DiffTypeBean {

    /** The chosen kinds as one string of their db names. */
    public String diff_type_ids;
}
