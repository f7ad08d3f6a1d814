package com.ibm.ccd.common.web.webactions;

/**
 * A JavaScript expression given to a web action as an argument: the call takes its value in the
 * page when the action runs (e.g. the value of a drop-down), not a fixed value.
 */
public class Exp {

    private final String exp;

    public Exp(String exp) {
        this.exp = exp;
    }

    public String toString() {
        return exp;
    }
}
