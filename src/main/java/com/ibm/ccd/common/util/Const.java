package com.ibm.ccd.common.util;

/**
 * Constants the pages share: the character set of every page and the server's default locale
 * (setting default_locale, "en_US" when unset).
 */
public class Const {

    /** Character set of the pages; HTTPUtils sets it on each HTML response. */
    public static final String CHARSET_VALUE = "UTF-8";

    /** The server's default locale, as language_COUNTRY. */
    public static final String DEFAULT_LOCALE = Configuration.getValue("default_locale", "en_US");
}
