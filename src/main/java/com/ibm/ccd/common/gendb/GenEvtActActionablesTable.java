package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;

import java.sql.Timestamp;

/**
 * The users' actionables, table tevt_act_actionables (act_id, act_company_id, act_user_id,
 * act_type, act_desc_sub_id, act_event_group_name, act_event_name, act_level, act_text,
 * act_time_stamp); queries that select COLUMNS hand their rows back through inst().
 */
public class GenEvtActActionablesTable implements IGenTable
{
    /** The columns fromRows reads, in its order. */
    public static final String COLUMNS = "select act_company_id, act_user_id, act_type, act_desc_sub_id,"
            + " act_event_group_name, act_event_name, act_level, act_text, act_time_stamp from tevt_act_actionables";

    private static final GenEvtActActionablesTable INSTANCE = new GenEvtActActionablesTable();

    public static GenEvtActActionablesTable inst()
    {
        return INSTANCE;
    }

    public Object fromRows(String[][] rows)
    {
        GenEvtActActionables[] acts = new GenEvtActActionables[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            String[] r = rows[i];
            acts[i] = new GenEvtActActionables(Integer.parseInt(r[0]), Integer.parseInt(r[1]), r[2], Integer.parseInt(r[3]),
                    r[4], r[5], r[6], r[7], Timestamp.valueOf(r[8]));
        }
        return acts;
    }

    /** The company's actionable with the id. */
    public static GenEvtActActionables getById(AustinContext ctx, int companyId, int id) throws AustinException
    {
        GenEvtActActionables[] found = (GenEvtActActionables[]) INSTANCE.fromRows(QueryExec.executeQuery(ctx,
                COLUMNS + " where act_company_id = ? and act_id = ?", new Object[] { new Integer(companyId), new Integer(id) }));
        if (found.length == 0)
        {
            throw new AustinException("No alert with the id " + id);
        }
        return found[0];
    }

    /** The number of actionables of the type and alert (or message) id that the user has. */
    public static int countByTypeDescIdUser(AustinContext ctx, int companyId, String type, int descId, int userId)
    {
        return Integer.parseInt(QueryExec.executeQuery(ctx, "select count(*) from tevt_act_actionables where act_company_id = ?"
                + " and act_type = ? and act_desc_sub_id = ? and act_user_id = ?",
                new Object[] { new Integer(companyId), type, new Integer(descId), new Integer(userId) })[0][0]);
    }

    /** Adds the actionable. */
    public static void insert(AustinContext ctx, GenEvtActActionables act)
    {
        QueryExec.executeUpdate(ctx, "insert into tevt_act_actionables (act_company_id, act_user_id, act_type, act_desc_sub_id,"
                + " act_event_group_name, act_event_name, act_level, act_text, act_time_stamp) values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] { new Integer(act.getCompanyId()), new Integer(act.getUserId()), act.getType(),
                               new Integer(act.getDescSubId()), act.getEventGroupName(), act.getEventName(), act.getLevel(),
                               act.getText(), new Timestamp(act.getTimeStamp().getTime()) });
    }

    /** Deletes the company's actionables of the type and alert (or message) id. */
    public static void delByTypeDescId(AustinContext ctx, int companyId, String type, int descId)
    {
        QueryExec.executeUpdate(ctx, "delete from tevt_act_actionables where act_company_id = ? and act_type = ?"
                + " and act_desc_sub_id = ?", new Object[] { new Integer(companyId), type, new Integer(descId) });
    }
}
