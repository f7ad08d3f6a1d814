package com.ibm.ccd.common.globalization;

import com.ibm.ccd.element.common.TypeConversionException;
import com.ibm.icu.math.BigDecimal;
import com.ibm.icu.text.NumberFormat;

import java.text.ParsePosition;
import java.util.Locale;

/**
 * Reads and writes numbers as the users of a locale type them (ICU4J's NumberFormat).
 */
public class NumberGlobalizationHelper {

    /** The number the whole text gives in the locale, e.g. "1,5" in German is 1.5. */
    public static Number parseLocalizedNumberString(String text, Locale locale) throws TypeConversionException {
        String s = text == null ? "" : text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = NumberFormat.getInstance(locale).parse(s, pos);
        if (n == null || s.length() == 0 || pos.getIndex() != s.length()) {
            throw new TypeConversionException("Not a number: " + text);
        }
        return n;
    }

    /** The number as the locale writes it, e.g. 1.5 in German is "1,5". */
    public static String formatNumberToLocalizedString(BigDecimal number, Locale locale) {
        NumberFormat format = NumberFormat.getInstance(locale);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(number.scale() < 0 ? 0 : number.scale());
        return format.format(number);
    }

    /** The number as the locale writes it, with the digits it has. */
    public static String formatNumberToLocalizedString(Double number, Locale locale) {
        return formatNumberToLocalizedString(number, -1, locale);
    }

    /**
     * The number as the locale writes it, with precision digits after the decimal point, or with
     * the digits it has when precision is negative.
     */
    public static String formatNumberToLocalizedString(Double number, int precision, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(precision < 0 ? 0 : precision);
        format.setMaximumFractionDigits(precision < 0 ? 15 : precision);
        return format.format(number.doubleValue());
    }
}
