package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.error.AustinException;

/**
 * A user-defined log of a catalog or a hierarchy (table tctg_udl_user_defined_log): a named log
 * with a description, to which entries of the container (its items or categories) are written
 * (table tctg_ule_udl_entry). A running log keeps every entry written to it; the flag is kept for
 * the scripts that write them.
 */
public class UserDefinedLog
{
    private final AustinContext ctx;
    private int id = -1;
    private String name;
    private int containerId;
    private ContainerTypeEnum containerType;
    private String description;
    private boolean runningLog;

    /** A new log of the container (containerType a ContainerTypeEnum number), saved by toDb(0). */
    public UserDefinedLog(AustinContext ctx, String name, int containerId, int containerType, String description,
                          boolean runningLog)
    {
        this.ctx = ctx;
        this.name = name;
        this.containerId = containerId;
        this.containerType = ContainerTypeEnum.getEnumFromNum(containerType);
        this.description = description;
        this.runningLog = runningLog;
    }

    private static final String COLUMNS = "select udl_id, udl_name, udl_container_id, udl_container_type, udl_description,"
            + " udl_running_log from tctg_udl_user_defined_log where udl_company_id = ?";

    private static UserDefinedLog[] load(AustinContext ctx, String where, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, COLUMNS + where + " order by udl_name, udl_id", params);
        UserDefinedLog[] logs = new UserDefinedLog[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            logs[i] = new UserDefinedLog(ctx, rows[i][1], Integer.parseInt(rows[i][2]),
                    ContainerTypeEnum.getEnumFromDbName(rows[i][3]).num, rows[i][4], "Y".equals(rows[i][5]));
            logs[i].id = Integer.parseInt(rows[i][0]);
        }
        return logs;
    }

    /** The company's log of that id. */
    public static UserDefinedLog getLogById(AustinContext ctx, int id) throws AustinException
    {
        UserDefinedLog[] logs = load(ctx, " and udl_id = ?", new Object[] {new Integer(ctx.getCompanyId()), new Integer(id)});
        if (logs.length == 0)
        {
            throw new AustinException("There is no user-defined log " + id + ".");
        }
        return logs[0];
    }

    /** The logs of the container (containerType a ContainerTypeEnum name), by name. */
    public static UserDefinedLog[] getLogByContainerIdContainerType(AustinContext ctx, int containerId, String containerType)
    {
        return load(ctx, " and udl_container_id = ? and udl_container_type = ?",
                new Object[] {new Integer(ctx.getCompanyId()), new Integer(containerId), containerType});
    }

    /** Saves the log: mode 0 inserts it, 1 deletes it with its entries, 2 writes its name, description and flag. */
    public void toDb(int mode) throws AustinException
    {
        if (mode != 1 && (name == null || name.trim().length() == 0))
        {
            throw new AustinException("A user-defined log needs a name.");
        }
        String running = runningLog ? "Y" : "N";
        if (mode == 0)
        {
            id = QueryExec.executeInsert(ctx, "insert into tctg_udl_user_defined_log (udl_company_id, udl_name, udl_container_id,"
                    + " udl_container_type, udl_description, udl_running_log) values (?, ?, ?, ?, ?, ?)", new Object[] {
                    new Integer(ctx.getCompanyId()), name, new Integer(containerId), containerType.db, description, running});
        }
        else if (mode == 1)
        {
            QueryExec.executeUpdate(ctx, "delete from tctg_ule_udl_entry where ule_udl_id = ?", new Object[] {new Integer(id)});
            QueryExec.executeUpdate(ctx, "delete from tctg_udl_user_defined_log where udl_id = ?", new Object[] {new Integer(id)});
        }
        else
        {
            QueryExec.executeUpdate(ctx, "update tctg_udl_user_defined_log set udl_name = ?, udl_description = ?, udl_running_log = ?"
                    + " where udl_id = ?", new Object[] {name, description, running, new Integer(id)});
        }
    }

    /** Deletes the log's entry logEntryId, which was written for the container's entry entryId. */
    public void deleteLogEntryById(int logEntryId, int entryId) throws AustinException
    {
        if (QueryExec.executeUpdate(ctx, "delete from tctg_ule_udl_entry where ule_id = ? and ule_udl_id = ? and ule_entry_id = ?",
                new Object[] {new Integer(logEntryId), new Integer(id), new Integer(entryId)}) == 0)
        {
            throw new AustinException("The log " + name + " has no entry " + logEntryId + ".");
        }
    }

    /**
     * The log's entries, newest first, each as {log entry id, entry id, the entry's primary key (an
     * item's, or a category's name), date, text}.
     */
    public String[][] getLogEntries()
    {
        String key = containerType == ContainerTypeEnum.CATALOG_ENUM
                ? "(select max(itm_primary_key) from tctg_itm_item where itm_id = ule_entry_id and itm_container_id = ?)"
                : "(select max(cat_name) from tctg_cat_category where cat_id = ule_entry_id and cat_category_tree_id = ?)";
        return QueryExec.executeQuery(ctx, "select ule_id, ule_entry_id, " + key + ", ule_date, ule_text from tctg_ule_udl_entry"
                + " where ule_udl_id = ? order by ule_date desc, ule_id desc", new Object[] {new Integer(containerId), new Integer(id)});
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean getRunningLog()
    {
        return runningLog;
    }

    public void setRunningLog(boolean runningLog)
    {
        this.runningLog = runningLog;
    }

    /** The container's kind, as the user reads it. */
    public String getContainerTypeStr()
    {
        return containerType.toString(ctx);
    }

    /** The name of the catalog or hierarchy the log belongs to. */
    public String getContainerNameById()
    {
        return containerType == ContainerTypeEnum.CATALOG_ENUM ? ctx.getCatalogMgr().getCatalogNameById(containerId)
               : ctx.getCatalogMgr().getCategoryTreeNameById(containerId);
    }
}
