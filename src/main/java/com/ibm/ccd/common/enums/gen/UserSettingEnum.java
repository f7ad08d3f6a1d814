package com.ibm.ccd.common.enums.gen;

/**
 * The user settings, each with the name it is stored under in the user setting table (db).
 */
public class UserSettingEnum {

    /** The user's locale, as language_COUNTRY. */
    public static final UserSettingEnum LOCALE_ENUM = new UserSettingEnum("LOCALE");
    /** Whether the left navigation pane is hidden ("true"/"false"). */
    public static final UserSettingEnum HIDE_LEFT_NAV_PANE_ENUM = new UserSettingEnum("HIDE_LEFT_NAV_PANE");
    /** The base font size of the pages. */
    public static final UserSettingEnum BASE_FONT_SIZE_ENUM = new UserSettingEnum("BASE_FONT_SIZE");
    /** Where the toolbar sits. */
    public static final UserSettingEnum TOOLBAR_POS_ENUM = new UserSettingEnum("TOOLBAR_POS");
    /** The URL of the page the main frame opens first. */
    public static final UserSettingEnum TRIGO_APPLICATIONS_AS_START_PAGE_ENUM = new UserSettingEnum("TRIGO_APPLICATIONS_AS_START_PAGE");

    /** The name of the setting in the database. */
    public final String db;

    private UserSettingEnum(String db) {
        this.db = db;
    }
}
