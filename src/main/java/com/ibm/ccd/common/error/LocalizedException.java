package com.ibm.ccd.common.error;

import com.ibm.ccd.common.context.AustinContext;

/**
 * An error whose text is a message of ResourceList, shown in the user's language.
 */
public class LocalizedException extends AustinException {

    private final int msgId;
    private final Object[] args;

    /** The error of message msgId with its arguments; detail tells the log what happened. */
    public LocalizedException(int msgId, Object[] args, String detail, Throwable source) {
        super(detail, source);
        this.msgId = msgId;
        this.args = args;
    }

    /** The message in the user's language, followed by the detail. */
    public String toString(AustinContext ctx) {
        return ctx.getMessage(msgId, args) + " " + getMessage();
    }
}
