package com.ibm.ccd.common.gendb;

/**
 * A row of tdoc_sta_staging_area: a staging area of a company, by name.
 */
public class GenDocStaStagingArea
{
    private final String name;

    public GenDocStaStagingArea(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
