package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UsageReportDataTypeEnum;

import java.sql.Timestamp;

/**
 * Records the usage events the usage report counts (table tusg_usg_usage), and turns the names
 * of usages and usage events into the ones shown and back.
 */
public class CountUsage
{
    private final AustinContext ctx;

    public CountUsage(AustinContext ctx)
    {
        this.ctx = ctx;
    }

    /** Records a usage event of the type for the session's company and user, now. */
    public void count(UsageReportDataTypeEnum type, String description)
    {
        QueryExec.executeUpdate(ctx, "insert into tusg_usg_usage (usg_company_id, usg_user_id, usg_type, usg_date,"
                + " usg_description) values (?, ?, ?, ?, ?)", new Object[] {new Integer(ctx.getCompanyId()),
                new Integer(ctx.getSecurityContext().getUserId()), type.db, new Timestamp(System.currentTimeMillis()),
                description});
    }

    /** The shown name of the usage event type (e.g. "Items added" for ITEM_ADDED). */
    public String change(String type)
    {
        UsageReportDataTypeEnum e = UsageReportDataTypeEnum.getEnumFromDbName(type);
        return e == null ? type : e.toString(ctx);
    }

    /** The usage of UsageXML of a shown usage: the report's heading in capitals ("SKUs" is SKUS). */
    public String reChangeName(String usage)
    {
        return usage.trim().toUpperCase();
    }
}
