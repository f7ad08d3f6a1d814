package com.ibm.ccd.common.globalization;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numbers written as the user's language writes them.
 */
public class NumberGlobalizationHelper
{
    /**
     * The number in the locale's form, with precision digits after the decimal point, or with
     * the digits it has when precision is negative.
     */
    public static String formatNumberToLocalizedString(Double number, int precision, Locale locale)
    {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(precision < 0 ? 0 : precision);
        format.setMaximumFractionDigits(precision < 0 ? 15 : precision);
        return format.format(number.doubleValue());
    }
}
