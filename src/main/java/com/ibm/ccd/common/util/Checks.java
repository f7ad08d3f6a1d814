package com.ibm.ccd.common.util;

/**
 * Parses and checks ids taken from requests and tables. An id that is missing or not a number
 * becomes -1, which no valid id equals.
 */
public class Checks {

    /** Returns s read as a page id, or -1 when it is missing or not a number. */
    public static int checkPageId(String s) {
        return StringUtils.checkInt(s, -1);
    }

    /** A page id is valid when it is positive; 0 and -1 mean "no page". */
    public static boolean isPageIdValid(int pageId) {
        return pageId > 0;
    }
}
