package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSource;
import com.ibm.ccd.common.gendb.GenCtgDsoDataSourceTable;

import java.util.HashMap;

/**
 * A data source of a company as the data source wizard fills it in and the feed pages read it:
 * its fields (DataSourceEnum db names) by name, and whether it is a stored one being edited
 * (edit "true") or a new one.
 */
public class DataSourceBean
{
    /** "true" while the bean holds a stored data source, "false" for a new one. */
    public String edit = "false";

    private AustinContext ctx;
    private int companyId;
    private int id = -1;
    private final HashMap fields = new HashMap();

    /** An empty bean; init gives it its company. */
    public DataSourceBean()
    {
    }

    /** A new data source of the company. */
    public DataSourceBean(AustinContext ctx, int companyId)
    {
        init(ctx, companyId);
    }

    /** Makes the bean a new, empty data source of the company. */
    public void init(AustinContext ctx, int companyId)
    {
        this.ctx = ctx;
        this.companyId = companyId;
        id = -1;
        edit = "false";
        fields.clear();
    }

    /** Loads the company's stored data source of the id, to edit; AustinException when there is none. */
    public void getById(int sourceId) throws AustinException
    {
        GenCtgDsoDataSource row = GenCtgDsoDataSourceTable.getById(ctx, companyId, sourceId);
        if (row == null)
        {
            throw new AustinException("There is no data source " + sourceId + ".");
        }
        init(ctx, companyId);
        id = sourceId;
        edit = "true";
        set(DataSourceEnum.SOURCE_NAME_ENUM.db, row.getName());
        set(DataSourceEnum.SOURCE_TYPE_ENUM.db, row.getProtocolId());
        set(DataSourceEnum.SOURCE_HOST_ENUM.db, row.getHost());
        set(DataSourceEnum.SOURCE_USER_ENUM.db, row.getUsername());
        set(DataSourceEnum.SOURCE_PASSWORD_ENUM.db, row.getPassword());
        set(DataSourceEnum.SOURCE_PATH_ENUM.db, row.getPath());
    }

    /** The field of that name, or null when it is not set. */
    public String get(String name)
    {
        return (String) fields.get(name);
    }

    public void set(String name, String value)
    {
        fields.put(name, value);
    }

    /** The id of the stored data source, -1 for a new one. */
    public int getId()
    {
        return id;
    }

    /** Stores the new data source; the bean then holds the stored one. */
    public void insert()
    {
        id = GenCtgDsoDataSourceTable.insert(ctx, companyId, get(DataSourceEnum.SOURCE_NAME_ENUM.db),
                get(DataSourceEnum.SOURCE_TYPE_ENUM.db), get(DataSourceEnum.SOURCE_HOST_ENUM.db),
                get(DataSourceEnum.SOURCE_USER_ENUM.db), get(DataSourceEnum.SOURCE_PASSWORD_ENUM.db),
                get(DataSourceEnum.SOURCE_PATH_ENUM.db));
        edit = "true";
    }

    /** Writes the fields to the stored data source. */
    public void update()
    {
        GenCtgDsoDataSourceTable.update(ctx, companyId, id, get(DataSourceEnum.SOURCE_NAME_ENUM.db),
                get(DataSourceEnum.SOURCE_TYPE_ENUM.db), get(DataSourceEnum.SOURCE_HOST_ENUM.db),
                get(DataSourceEnum.SOURCE_USER_ENUM.db), get(DataSourceEnum.SOURCE_PASSWORD_ENUM.db),
                get(DataSourceEnum.SOURCE_PATH_ENUM.db));
    }
}
