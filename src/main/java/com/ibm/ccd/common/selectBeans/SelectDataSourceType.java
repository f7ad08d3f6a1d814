/*
 * Offers a fixed list of data source types and writes a posted type into the data source's
 * SOURCE_TYPE field only when that type is on the list. The same field is read back to preselect
 * the drop-down and to show the chosen label. SelectDataSourceDetails reads this field to decide
 * which detail fields to ask for.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

/**
 * The wizard step in which the data source's type is picked from a drop-down (posted as
 * sel_data_source_type). Staging area data sources are made with their staging area, so that type
 * is not offered.
 */
public class SelectDataSourceType implements ISelectBean
{
    /**
     * This array sets the order of the drop-down and is also the only set of values doSelect
     * accepts.
     */
    private static final DataSourceTypeEnum[] TYPES = { DataSourceTypeEnum.DOC_STORE_ENUM, DataSourceTypeEnum.PULL_FTP_ENUM,
        DataSourceTypeEnum.PUSH_WWW_ENUM };
    private static final String FIELD = "sel_data_source_type";

    private final AustinContext ctx;
    private final DataSourceBean dataSource;

    public SelectDataSourceType(AustinContext ctx, DataSourceBean dataSource)
    {
        this.ctx = ctx;
        this.dataSource = dataSource;
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.GENERAL_INFO_TYPE);
    }

    public String doSelect(HttpServletRequest request)
    {
        String type = request.getParameter(FIELD);
        // A missing parameter means the field was not posted, so the stored type is left
        // unchanged.
        if (type == null)
        {
            return null;
        }
        // A value not in TYPES, such as the staging area type, falls through to the error, and the
        // stored type is kept.
        for (int i = 0; i < TYPES.length; i++)
        {
            if (TYPES[i].db.equals(type))
            {
                dataSource.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, type);
                return null;
            }
        }
        return "Please choose one of the types offered.";
    }

    public String getSelectHTML()
    {
        String[] values = new String[TYPES.length];
        String[] labels = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++)
        {
            values[i] = TYPES[i].db;
            labels[i] = TYPES[i].toString(ctx);
        }
        // The stored db name preselects the matching entry.
        return UtilBean.dropDown(ctx, FIELD, values, labels, dataSource.get(DataSourceEnum.SOURCE_TYPE_ENUM.db), null) + " ";
    }

    public String getSelectedHTML()
    {
        // When the stored name gives no enum, as the null check allows, the step shows an empty
        // label.
        DataSourceTypeEnum type = DataSourceTypeEnum.getEnumFromDbName(dataSource.get(DataSourceEnum.SOURCE_TYPE_ENUM.db));
        return type == null ? "" : type.toString(ctx);
    }
}
