/*
 * Plugs the data source's name into the generic string step by giving SelectStringBean a
 * StringBean that reads and writes the data source's name field. The inherited doSelect stores the
 * typed name, and this class then checks it against the company's other data sources.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSource;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSourceTable;

import javax.servlet.http.HttpServletRequest;

/**
 * The wizard step in which the data source's name is typed; the name is kept in the data source
 * itself. A name another data source of the company has is refused.
 */
public class SelectDataSourceName extends SelectStringBean
{
    private final AustinContext ctx;
    private final DataSourceBean dataSource;

    public SelectDataSourceName(AustinContext ctx, final DataSourceBean dataSource, String type)
    {
        // The anonymous StringBean holds no state of its own; each get and set goes straight to
        // the data source, so the step and the data source share one name.
        super(ctx, new StringBean()
        {
            public String getName()
            {
                return dataSource.get(DataSourceEnum.SOURCE_NAME_ENUM.db);
            }

            public void setName(String name)
            {
                dataSource.set(DataSourceEnum.SOURCE_NAME_ENUM.db, name);
            }
        }, "", type);
        this.ctx = ctx;
        this.dataSource = dataSource;
    }

    public String doSelect(HttpServletRequest request)
    {
        // The old name is read before super.doSelect can overwrite it, so a duplicate can be
        // rolled back.
        String before = getElementValue();
        String refused = super.doSelect(request);
        if (refused != null)
        {
            return refused;
        }
        GenCtgDsoDataSource other = GenCtgDsoDataSourceTable.getByName(ctx, ctx.getCompanyId(), getElementValue());
        // A match with the same id is this data source itself, so keeping its own name is
        // accepted.
        if (other != null && other.getId() != dataSource.getId())
        {
            // Restores the earlier name so that the data source does not keep a name another one
            // already has.
            dataSource.set(DataSourceEnum.SOURCE_NAME_ENUM.db, before);
            return "A data source named " + other.getName() + " already exists.";
        }
        return null;
    }
}
