package com.ibm.ccd.common.gendb;

/**
 * A row of tdoc_sta_staging_area: a staging area of a company, by name.
 */
public class GenDocStaStagingArea
{
    private final int id;
    private final int companyId;
    private final String name;

    public GenDocStaStagingArea(int id, int companyId, String name)
    {
        this.id = id;
        this.companyId = companyId;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public int getCompanyId()
    {
        return companyId;
    }

    public String getName()
    {
        return name;
    }
}
