package com.ibm.ccd.customization.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

/**
 * Writes the parameters of the signed-in user's module instances (tper_pap_parameters): the save
 * page deletes an instance's old parameters and adds the posted ones in one transaction.
 */
public class SaveParams
{
    /** Deletes every parameter of the user's module instance. */
    public static void deleteOldParams(AustinContext ctx, int instanceId)
    {
        QueryExec.executeUpdate(ctx, "delete from tper_pap_parameters where pap_company_id = ? and pap_user_id = ?"
                + " and pap_instance_id = ?", new Object[] { new Integer(ctx.getCompanyId()),
                new Integer(ctx.getSecurityContext().getUserId()), new Integer(instanceId) });
    }

    /** Adds one value of the parameter name to the user's module instance, after those it has. */
    public static void addNewParam(AustinContext ctx, int instanceId, String name, String value)
    {
        QueryExec.executeUpdate(ctx, "insert into tper_pap_parameters (pap_company_id, pap_user_id, pap_instance_id,"
                + " pap_name, pap_value) values (?, ?, ?, ?, ?)", new Object[] { new Integer(ctx.getCompanyId()),
                new Integer(ctx.getSecurityContext().getUserId()), new Integer(instanceId), name, value });
    }
}
