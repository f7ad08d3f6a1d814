package com.ibm.ccd.connectivity.staging;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSourceTable;
import com.ibm.ccd.common.gendb.GenDocStaStagingAreaTable;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;

/**
 * A staging area of the signed-in user's company: a named folder of the document store
 * (/staging_area/&lt;name&gt;/) that exported files are sent to and feeds fetch files from. Its
 * row is in tdoc_sta_staging_area; a distribution and a data source of type STAGING_AREA, named
 * after it, lead to it. Like any document store folder, it holds the files sent to it.
 */
public class StagingArea
{
    private static final String ROOT = "/staging_area/";

    private final AustinContext ctx;
    private final String name;

    /** The company's staging area of that name, stored or not yet. */
    public StagingArea(AustinContext ctx, String name)
    {
        this.ctx = ctx;
        this.name = name;
    }

    /** The staging area's folder in the document store, ending in "/". */
    public String getDocStorePath()
    {
        return ROOT + name + "/";
    }

    /**
     * Adds the staging area with its data source and distribution. A name that is empty or that
     * another staging area of the company has is refused.
     */
    public void commit() throws AustinException
    {
        int companyId = ctx.getCompanyId();
        if (StringUtils.isEmpty(name))
        {
            throw new AustinException("A staging area needs a name.");
        }
        if (GenDocStaStagingAreaTable.getByName(ctx, companyId, name) != null)
        {
            throw new AustinException("A staging area named " + name + " already exists.");
        }
        GenDocStaStagingAreaTable.insert(ctx, companyId, name);
        GenCtgDsoDataSourceTable.insert(ctx, companyId, name, DataSourceTypeEnum.STAGING_AREA_ENUM.db, null, null, null, null);
        Distribution distribution = new Distribution();
        distribution.setCompanyId(companyId);
        distribution.setName(name);
        distribution.setDistributionType(LocModeEnum.STAGING_AREA_ENUM.db);
        distribution.setPath(getDocStorePath());
        distribution.commitToDb(ctx);
    }
}
