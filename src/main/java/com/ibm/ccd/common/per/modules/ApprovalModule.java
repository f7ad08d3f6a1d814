package com.ibm.ccd.common.per.modules;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.RequestStatusEnum;
import com.ibm.ccd.common.locale.MessageBundle;

/**
 * The approvals a user takes part in: how a request's status is shown.
 */
public class ApprovalModule
{
    /** The image of the status, labelled with the status's name. */
    public static MessageBundle.Image getStatusImage(AustinContext ctx, RequestStatusEnum status)
    {
        return new MessageBundle.Image(status.toString(ctx), null);
    }
}
