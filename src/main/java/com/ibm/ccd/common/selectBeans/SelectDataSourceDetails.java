package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.austinBeans.DataSourceBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DataSourceEnum;
import com.ibm.ccd.common.enums.gen.DataSourceTypeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The last wizard step of a data source: the details its type needs, each posted under its
 * DataSourceEnum db name. A pull-FTP source needs the server's host, the user, the password and
 * the file's path on the server; a document store source the path of the document; a browser
 * upload none.
 */
public class SelectDataSourceDetails implements ISelectBean
{
    private final AustinContext ctx;
    private final DataSourceBean dataSource;

    public SelectDataSourceDetails(AustinContext ctx, DataSourceBean dataSource)
    {
        this.ctx = ctx;
        this.dataSource = dataSource;
    }

    /** The fields of the data source's type. */
    private DataSourceEnum[] getFields()
    {
        String type = dataSource.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);
        if (DataSourceTypeEnum.PULL_FTP_ENUM.db.equals(type))
        {
            return new DataSourceEnum[] { DataSourceEnum.SOURCE_HOST_ENUM, DataSourceEnum.SOURCE_USER_ENUM,
                                          DataSourceEnum.SOURCE_PASSWORD_ENUM, DataSourceEnum.SOURCE_PATH_ENUM };
        }
        if (DataSourceTypeEnum.DOC_STORE_ENUM.db.equals(type))
        {
            return new DataSourceEnum[] { DataSourceEnum.SOURCE_PATH_ENUM };
        }
        return new DataSourceEnum[0];
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.DISTRIBUTION_INFO_ATTRIBUTES);
    }

    /** Takes each field that was posted. */
    public String doSelect(HttpServletRequest request)
    {
        DataSourceEnum[] fields = getFields();
        for (int i = 0; i < fields.length; i++)
        {
            String value = request.getParameter(fields[i].db);
            if (value != null)
            {
                dataSource.set(fields[i].db, value.trim());
            }
        }
        return null;
    }

    public String getSelectHTML()
    {
        DataSourceEnum[] fields = getFields();
        StringBuffer sb = new StringBuffer("<table border=0>");
        for (int i = 0; i < fields.length; i++)
        {
            boolean password = fields[i] == DataSourceEnum.SOURCE_PASSWORD_ENUM;
            sb.append("<tr><td><b>").append(fields[i].toString(ctx)).append("</b></td><td>")
              .append("<input type=").append(password ? "password" : "text").append(" size=40 name=").append(fields[i].db)
              .append(" value=\"").append(StringUtils.escapeForHTML(dataSource.get(fields[i].db)))
              .append("\"></td></tr>");
        }
        return sb.append("</table>").toString();
    }

    public String getSelectedHTML()
    {
        DataSourceEnum[] fields = getFields();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i] != DataSourceEnum.SOURCE_PASSWORD_ENUM)
            {
                sb.append("<b>").append(fields[i].toString(ctx)).append("</b> ")
                  .append(StringUtils.escapeForHTML(dataSource.get(fields[i].db))).append("<br>");
            }
        }
        return sb.toString();
    }
}
