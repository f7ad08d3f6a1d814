package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Properties;

/**
 * Puts events on the queue of events waiting for delivery (table tevt_evq_event_queue): each
 * with its type (an event name of events.xml), its message and its data. EventProcessor
 * delivers them.
 */
public class Enqueue
{
    /** A trigger script (scriptName) was run for tokenId (user@host:address) at localTime. */
    public static void enQueueTriggerScriptInvoked(AustinContext ctx, String message, String tokenId, String scriptName,
                                                   String localTime, String extra) throws IOException
    {
        Properties data = new Properties();
        data.setProperty("token_id", tokenId);
        data.setProperty("script_name", scriptName);
        data.setProperty("local_time", localTime);
        if (extra != null)
        {
            data.setProperty("extra", extra);
        }
        enQueue(ctx, "TRIGGER_SCRIPT_INVOKED", message, data);
    }

    /** The approval request was approved by the user userId of the company companyId; message is the answer. */
    public static void enQueueRequestApproved(AustinContext ctx, String message, String companyId, String userId)
            throws IOException
    {
        enQueueRequest(ctx, "REQUEST_APPROVED", message, companyId, userId);
    }

    /** The approval request was rejected by the user userId of the company companyId; message is the answer. */
    public static void enQueueRequestRejected(AustinContext ctx, String message, String companyId, String userId)
            throws IOException
    {
        enQueueRequest(ctx, "REQUEST_REJECTED", message, companyId, userId);
    }

    /** The approval request was cancelled by the user userId of the company companyId. */
    public static void enQueueRequestCancelled(AustinContext ctx, String message, String companyId, String userId)
            throws IOException
    {
        enQueueRequest(ctx, "REQUEST_CANCELLED", message, companyId, userId);
    }

    private static void enQueueRequest(AustinContext ctx, String type, String message, String companyId, String userId)
            throws IOException
    {
        Properties data = new Properties();
        data.setProperty("company_id", companyId);
        data.setProperty("user_id", userId);
        enQueue(ctx, type, message, data);
    }

    /** The data source sourceName was added. */
    public static void enQueueDataSourceAdded(AustinContext ctx, String message, String sourceName)
            throws IOException
    {
        enQueueDataSource(ctx, "DATA_SOURCE_ADDED", message, sourceName);
    }

    /** The data source sourceName was changed. */
    public static void enQueueDataSourceModified(AustinContext ctx, String message, String sourceName)
            throws IOException
    {
        enQueueDataSource(ctx, "DATA_SOURCE_MODIFIED", message, sourceName);
    }

    private static void enQueueDataSource(AustinContext ctx, String type, String message, String sourceName)
            throws IOException
    {
        Properties data = new Properties();
        data.setProperty("source_name", sourceName);
        enQueue(ctx, type, message, data);
    }

    /**
     * The map of the hierarchy srcCtrId (srcCtrName) onto the hierarchy dstCtrId (dstCtrName) was
     * changed for its category srcCategoryId.
     */
    public static void enQueueCategoryTreeMapModified(AustinContext ctx, String message, String srcCtrId, String dstCtrId,
                                                      String srcCtrName, String dstCtrName, String srcCategoryId)
            throws IOException
    {
        Properties data = new Properties();
        data.setProperty("src_ctr_id", srcCtrId);
        data.setProperty("dst_ctr_id", dstCtrId);
        data.setProperty("src_ctr_name", srcCtrName);
        data.setProperty("dst_ctr_name", dstCtrName);
        data.setProperty("src_category_id", srcCategoryId);
        enQueue(ctx, "CATEGORY_TREE_MAP_MODIFIED", message, data);
    }

    /** A role was added. */
    public static void enQueueRoleAdded(AustinContext ctx, String message, String roleName)
    {
        enQueueRole(ctx, "ROLE_ADDED", message, roleName);
    }

    /** A role's name or description was changed. */
    public static void enQueueRoleModified(AustinContext ctx, String message, String roleName)
    {
        enQueueRole(ctx, "ROLE_MODIFIED", message, roleName);
    }

    /** A role was deleted. */
    public static void enQueueRoleDeleted(AustinContext ctx, String message, String roleName)
    {
        enQueueRole(ctx, "ROLE_DELETED", message, roleName);
    }

    /** A role's privileges in the access control groups were taken away. */
    public static void enQueueRoleObgsDeleted(AustinContext ctx, String message, String roleName)
    {
        enQueueRole(ctx, "ROLE_OBGS_DELETED", message, roleName);
    }

    private static void enQueueRole(AustinContext ctx, String type, String message, String roleName)
    {
        Properties data = new Properties();
        data.setProperty("role_name", roleName);
        try
        {
            enQueue(ctx, type, message, data);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Cannot enqueue the event " + type + ": " + e.getMessage(), e);
        }
    }

    private static void enQueue(AustinContext ctx, String type, String message, Properties data)
            throws IOException
    {
        StringWriter text = new StringWriter();
        data.store(text, null);
        QueryExec.executeUpdate(ctx, "insert into tevt_evq_event_queue (evq_company_id, evq_user_id, evq_type, evq_message,"
                + " evq_data, evq_date) values (?, ?, ?, ?, ?, ?)", new Object[] { new Integer(ctx.getCompanyId()),
                new Integer(ctx.getSecurityContext().getUserId()), type, message, text.toString(),
                new Timestamp(System.currentTimeMillis()) });
    }
}
