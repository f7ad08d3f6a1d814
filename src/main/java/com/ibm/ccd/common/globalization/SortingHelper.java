package com.ibm.ccd.common.globalization;

import com.ibm.icu.text.Collator;
import com.ibm.icu.util.ULocale;

import java.util.Locale;

/**
 * Sorting texts in the order of the user's language.
 */
public class SortingHelper
{
    /** The collator of the locale. */
    public static Collator getCollator(Locale locale)
    {
        return Collator.getInstance(ULocale.forLocale(locale));
    }
}
