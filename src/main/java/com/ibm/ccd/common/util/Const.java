package com.ibm.ccd.common.util;

/**
 * Constants the pages share: the character set of every page, the server's default locale
 * (setting default_locale, "en_US" when unset) and the top folder of the installation's files.
 */
public class Const {

    /** Character set of the pages; HTTPUtils sets it on each HTML response. */
    public static final String CHARSET_VALUE = "UTF-8";

    /** The server's default locale, as language_COUNTRY. */
    public static final String DEFAULT_LOCALE = Configuration.getValue("default_locale", "en_US");

    /**
     * The top folder of the installation (setting top_dir), holding the data and log folders;
     * the pages put it before the folders they name (TOP + "/logs/", TOP + supplier_base_dir).
     */
    public static final String TOP = Configuration.getValue("top_dir", ".");

    /** The server's error stream as a writer, for the errors and warnings of scripts. */
    public static final java.io.PrintWriter SYSTEM_ERR_PW = new java.io.PrintWriter(System.err, true);

    /** An empty String array. */
    public static final String[] JAVA_LANG_STRING_EMPTY_ARRAY = new String[0];
}
