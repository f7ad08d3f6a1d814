package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.connectivity.common.Distribution;

import javax.servlet.http.HttpServletRequest;

/**
 * The wizard step in which the distribution's type is picked from a drop-down (posted as
 * sel_distribution_type). Staging area distributions are made with their staging area, so that
 * type is offered only when the caller names it.
 */
public class SelectDistributionType implements ISelectBean
{
    private static final LocModeEnum[] USER_TYPES = { LocModeEnum.FTP_ENUM, LocModeEnum.EMAIL_ENUM,
        LocModeEnum.HTTP_POST_ENUM, LocModeEnum.CATALOG_UPLOAD_ENUM, LocModeEnum.INCOMING_FTP_ENUM, LocModeEnum.SCRIPT_ENUM };

    private final AustinContext ctx;
    private final Distribution distribution;
    private final LocModeEnum[] types;

    /** The step offering every type a user may make. */
    public SelectDistributionType(AustinContext ctx, Distribution distribution)
    {
        this(ctx, distribution, USER_TYPES);
    }

    /** The step offering only the given types. */
    public SelectDistributionType(AustinContext ctx, Distribution distribution, LocModeEnum[] types)
    {
        this.ctx = ctx;
        this.distribution = distribution;
        this.types = types;
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TYPE);
    }

    public String doSelect(HttpServletRequest request)
    {
        String type = request.getParameter("sel_distribution_type");
        if (type == null)
        {
            return null;
        }
        for (int i = 0; i < types.length; i++)
        {
            if (types[i] != null && types[i].db.equals(type))
            {
                distribution.setDistributionType(type);
                return null;
            }
        }
        return "Please choose one of the types offered.";
    }

    public String getSelectHTML()
    {
        int n = 0;
        for (int i = 0; i < types.length; i++)
        {
            n += types[i] == null ? 0 : 1;
        }
        String[] values = new String[n];
        String[] labels = new String[n];
        n = 0;
        for (int i = 0; i < types.length; i++)
        {
            if (types[i] != null)
            {
                values[n] = types[i].db;
                labels[n++] = types[i].toString(ctx);
            }
        }
        return UtilBean.dropDown(ctx, "sel_distribution_type", values, labels, distribution.getDistributionType(), null) + " ";
    }

    public String getSelectedHTML()
    {
        LocModeEnum type = LocModeEnum.getEnumFromDbName(distribution.getDistributionType());
        return type == null ? "" : type.toString(ctx);
    }
}
