package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenAppReqRequest;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.EmailNotification;
import com.ibm.ccd.common.util.StringUtils;

/**
 * Exports of catalogs to their destinations: what follows an approved export request.
 */
public class DbToMkt
{
    /**
     * Tells the requester of the approved export request, by e-mail (when the user has an
     * address), that the export is generated; the mail holds the request's text.
     */
    public static void sendCompletionMessages(AustinContext ctx, GenAppReqRequest req)
    {
        String subject = ctx.getMessage(ResourceList.MKTPLACES_INFO_CATALOG_EXPORT_GENERATION_COMPLETED)
                         + ctx.getMessage(ResourceList.ALERTS_INFO_APPROVED);
        GenSecScuUser requester = GenSecScuUserTable.getById(ctx, req.getRequesterId());
        if (requester != null && !StringUtils.isEmpty(requester.getUserEmail()))
        {
            EmailNotification.sendNotification(ctx, StringUtils.checkString(req.getRequestTxt()), requester.getUserEmail(), subject);
        }
    }
}
