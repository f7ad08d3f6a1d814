package com.ibm.ccd.common.error;

/**
 * Checks of what the code takes for granted: a check that fails stops the request with an
 * error naming the place it failed.
 */
public class Assertion {

    /** Fails when the condition is false. */
    public static void failIfNot(boolean condition) {
        if (!condition) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            throw new IllegalStateException("Assertion failed" + (trace.length > 1 ? " at " + trace[1] : ""));
        }
    }
}
