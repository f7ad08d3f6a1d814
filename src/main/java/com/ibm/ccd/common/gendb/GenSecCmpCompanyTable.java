package com.ibm.ccd.common.gendb;

/**
 * The companies, table tsec_cmp_company.
 */
public class GenSecCmpCompanyTable
{
    /** The company id of a row that names no company. */
    public static final int COMPANY_ID_DEFAULT_VALUE = -1;
}
