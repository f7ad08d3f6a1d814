package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.UtilBean;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Locale tests the pages use for page direction and for picking localised images, and the
 * choice of locales of the user settings page.
 */
public class LocaleUtils {

    /** Languages written right to left. */
    private static final String[] BIDI_LANGUAGES = {"ar", "he", "iw", "fa", "ur", "yi", "ji"};

    /** The request parameter of selectLocalesForUserSetting's choice. */
    private static final String SELECTED_LOCALES = "selected_locales";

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

    /** The locales the program is translated to (language_COUNTRY), for the users to choose from. */
    public static String[] getAvailableLocales() {
        return (String[]) G1_LOCALES.clone();
    }

    /** The name of the locale (language_COUNTRY) in the user's language. */
    public static String getDisplayName(AustinContext ctx, String locale) {
        String[] parts = locale.split("_");
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "").getDisplayName(ctx.getLocaleContext().getLocale());
    }

    /**
     * The locales chosen in the control of selectLocalesForUserSetting, comma separated; null
     * when none was chosen.
     */
    public static String getSelectedLocales(HttpServletRequest request) {
        String[] chosen = request.getParameterValues(SELECTED_LOCALES);
        return chosen == null ? null : String.join(",", chosen);
    }

    /** A multiple choice, in the form formName, of the locales, with the comma separated ones of value chosen. */
    public static String selectLocalesForUserSetting(AustinContext ctx, String formName, String value) {
        String[] locales = getAvailableLocales();
        String chosen = "," + StringUtils.checkString(value) + ",";
        StringBuffer sb = new StringBuffer("<select name='" + SELECTED_LOCALES + "' multiple size=5>\n");
        for (int i = 0; i < locales.length; i++) {
            sb.append("<option value=\"").append(locales[i]).append("\"")
              .append(chosen.indexOf("," + locales[i] + ",") >= 0 ? " selected" : "").append(">")
              .append(StringUtils.escapeForHTML(getDisplayName(ctx, locales[i]))).append("</option>\n");
        }
        return sb.append("</select>").toString();
    }

    /** The comma separated locales of value, by name. */
    public static String viewLocalesForUserSetting(AustinContext ctx, String value) {
        String[] locales = StringUtils.checkString(value).split(",");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < locales.length; i++) {
            if (locales[i].trim().length() > 0) {
                sb.append(sb.length() == 0 ? "" : ", ").append(StringUtils.escapeForHTML(getDisplayName(ctx, locales[i].trim())));
            }
        }
        return sb.toString();
    }
}
