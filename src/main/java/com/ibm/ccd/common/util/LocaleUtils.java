package com.ibm.ccd.common.util;

import java.util.Locale;

/**
 * Locale tests the pages use for page direction and for picking localised images.
 */
public class LocaleUtils {

    /** Languages written right to left. */
    private static final String[] BIDI_LANGUAGES = {"ar", "he", "iw", "fa", "ur", "yi", "ji"};

    /** The first group of translated locales, which have images of their own. */
    private static final String[] G1_LOCALES = {
        "en_US", "de_DE", "es_ES", "fr_FR", "it_IT", "ja_JP", "ko_KR", "pt_BR", "zh_CN", "zh_TW"
    };

    /** True when the locale's language is written right to left. */
    public static boolean isBidiRegion(Locale locale) {
        if (locale == null) {
            return false;
        }
        String language = locale.getLanguage();
        for (int i = 0; i < BIDI_LANGUAGES.length; i++) {
            if (BIDI_LANGUAGES[i].equals(language)) {
                return true;
            }
        }
        return false;
    }

    /** True when the locale (as language_COUNTRY, e.g. "de_DE") is one of the first group. */
    public static boolean isG1Languages(String locale) {
        for (int i = 0; i < G1_LOCALES.length; i++) {
            if (G1_LOCALES[i].equals(locale)) {
                return true;
            }
        }
        return false;
    }
}
