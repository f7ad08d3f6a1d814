package com.ibm.ccd.common.util;

/**
 * The companies of the installation, as the pages name them in requests.
 */
public class Companies {

    /** s read as a company id, or -1 when it is missing or not a number. */
    public static int check(String s) {
        return StringUtils.checkInt(s, -1);
    }
}
