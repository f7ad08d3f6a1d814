package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.RequestTypeEnum;
import com.ibm.ccd.common.gendb.GenAppReqRequest;
import com.ibm.ccd.common.locale.ResourceList;

/**
 * Imports of files into the catalogs through their feeds: what follows an approved import
 * request. A feed whose request is no longer pending may load again (load_process.jsp).
 */
public class Aggregation
{
    /** Tells the requester of the approved import request, by e-mail, that its load may go on. */
    public static void completeLoad(AustinContext ctx, GenAppReqRequest req)
    {
        DbToMkt.mailRequester(ctx, req, RequestTypeEnum.AGGREGATION_ENUM.toString(ctx) + ctx.getMessage(ResourceList.ALERTS_INFO_APPROVED));
    }
}
