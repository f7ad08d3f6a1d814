package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.locale.AustinPage;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Const;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The locale the session's pages are shown in: the server's default locale until the user's
 * setting or a page's "locale" parameter changes it.
 */
public class LocaleContext {

    private Locale locale = toLocale(Const.DEFAULT_LOCALE);

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        if (locale != null) {
            this.locale = locale;
        }
    }

    /** Sets the locale given as language_COUNTRY_variant, e.g. "en_US"; "" leaves it as it is. */
    public void setLocale(String locale) {
        if (locale != null && locale.trim().length() > 0) {
            this.locale = toLocale(locale.trim());
        }
    }

    /** The registered page of the id name ("PAGE_OBJ_MY_HOME"), or null when there is no such page id. */
    public AustinPage getPage(String pageId) {
        int id = ResourceList.getId(pageId);
        return id == -1 ? null : new AustinPage(id);
    }

    private static Locale toLocale(String s) {
        String language = "";
        String country = "";
        String variant = "";
        StringTokenizer st = new StringTokenizer(s, "_");
        if (st.hasMoreTokens()) {
            language = st.nextToken();
            if (st.hasMoreTokens()) {
                country = st.nextToken();
                if (st.hasMoreTokens()) {
                    variant = st.nextToken();
                }
            }
        }
        return new Locale(language, country, variant);
    }
}
