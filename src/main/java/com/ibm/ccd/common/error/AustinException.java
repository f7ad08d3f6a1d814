package com.ibm.ccd.common.error;

/**
 * An error the program reports to the user with its own message. The pages' error path logs
 * every other Throwable as unexpected.
 */
public class AustinException extends Exception {

    public AustinException(String message) {
        super(message);
    }

    /** An error caused by source, with its message. */
    public AustinException(Throwable source) {
        super(source.getMessage(), source);
    }

    /** An error caused by source, which getSourceThrowable gives back. */
    public AustinException(String message, Throwable source) {
        super(message, source);
    }

    /** The error that caused this one, or null. */
    public Throwable getSourceThrowable() {
        return getCause();
    }
}
