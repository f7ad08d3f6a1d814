/*
 * Lists the user settings as fixed constants. Each carries the key it is stored under in the user
 * setting table, a number from 0 to 43 in declaration order, and the text the settings page shows.
 * Only the private constructor creates instances, so the constants below are the whole set.
 * Callers refer to a constant directly; unlike several sibling enums, this class keeps no array of
 * its values and offers no lookup by stored name.
 */
package com.ibm.ccd.common.enums.gen;

/**
 * The user settings, each with the name it is stored under in the user setting table (db) and the
 * text the settings page shows for it.
 */
public class UserSettingEnum extends AbstractEnum {

    /** The user's locale, as language_COUNTRY. */
    public static final UserSettingEnum LOCALE_ENUM = new UserSettingEnum("LOCALE", 0, "Locale");
    /** Whether the left navigation pane is hidden ("true"/"false"). */
    public static final UserSettingEnum HIDE_LEFT_NAV_PANE_ENUM = new UserSettingEnum("HIDE_LEFT_NAV_PANE", 1, "Hide the left navigation pane");
    /** The base font size of the pages. */
    public static final UserSettingEnum BASE_FONT_SIZE_ENUM = new UserSettingEnum("BASE_FONT_SIZE", 2, "Base font size");
    /** Where the toolbar sits. */
    public static final UserSettingEnum TOOLBAR_POS_ENUM = new UserSettingEnum("TOOLBAR_POS", 3, "Toolbar position");
    /** The URL of the page the main frame opens first. */
    public static final UserSettingEnum TRIGO_APPLICATIONS_AS_START_PAGE_ENUM = new UserSettingEnum("TRIGO_APPLICATIONS_AS_START_PAGE", 4, "Start page");
    /**
     * These three collaboration area console settings are separate keys, so each is stored and
     * read on its own rather than as one combined value.
     */
    public static final UserSettingEnum HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM = new UserSettingEnum("HIDE_EMPTY_STEPS_ON_CA_CONSOLE", 5, "Hide empty steps on the collaboration area console");
    public static final UserSettingEnum HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM = new UserSettingEnum("HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE", 6, "Hide inaccessible steps on the collaboration area console");
    public static final UserSettingEnum HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM = new UserSettingEnum("HIDE_EMPTY_CAS_ON_CA_CONSOLE", 7, "Hide empty collaboration areas on the collaboration area console");
    /** The rows per page of a table; the instance is the table's name. */
    public static final UserSettingEnum TABLE_ROWS_PER_PAGE_ENUM = new UserSettingEnum("TABLE_ROWS_PER_PAGE", 8, "Rows per page");
    /**
     * TimezoneEnum keeps its ids here, such as "GMT+05:00" for an offset of 5 hours or "GMT-03:00"
     * for -3. When the stored value is missing or is none of its 27 ids,
     * TimezoneEnum.getEnumFromDbName falls back to the zone of the server's raw offset truncated
     * to whole hours, so +5:30 gives "GMT+05:00". Its drop-down then preselects that zone.
     */
    public static final UserSettingEnum TIMEZONE_ENUM = new UserSettingEnum("TIMEZONE", 9, "Time zone");
    public static final UserSettingEnum ALERT_EMAIL_NOTIFY_ENUM = new UserSettingEnum("ALERT_EMAIL_NOTIFY", 10, "Send alerts by e-mail");
    public static final UserSettingEnum ALWAYS_DISPLAY_HELP_TEXT_ENUM = new UserSettingEnum("ALWAYS_DISPLAY_HELP_TEXT", 11, "Always display the help text");
    public static final UserSettingEnum ATTRIB_DISPLAY_TYPE_ENUM = new UserSettingEnum("ATTRIB_DISPLAY_TYPE", 12, "Display the type of a node");
    /**
     * The db string is the key existing rows are stored under, so changing it leaves values saved
     * under the old key unread through this constant.
     */
    public static final UserSettingEnum CATEGORY_SEARCH_ATTRIBUTE_ENUM = new UserSettingEnum("CATEGORY_SEARCH_ATTRIBUTE", 13, "Category search attribute");
    /**
     * The save and synchronization thresholds of data entry are two keys, so changing one leaves
     * the other as stored.
     */
    public static final UserSettingEnum DATAENTRY_SAVE_THRESHOLD_ENUM = new UserSettingEnum("DATAENTRY_SAVE_THRESHOLD", 14, "Entries saved at a time in data entry");
    public static final UserSettingEnum DATAENTRY_SYNC_THRESHOLD_ENUM = new UserSettingEnum("DATAENTRY_SYNC_THRESHOLD", 15, "Entries synchronized at a time in data entry");
    /**
     * Input and output date formats sit under separate keys, so the format a user types dates in
     * can differ from the one dates are shown in.
     */
    public static final UserSettingEnum DATETIMEINPUTFORMAT_ENUM = new UserSettingEnum("DATETIMEINPUTFORMAT", 16, "Date input format");
    public static final UserSettingEnum DATETIMEOUTPUTFORMAT_ENUM = new UserSettingEnum("DATETIMEOUTPUTFORMAT", 17, "Date output format");
    public static final UserSettingEnum GROUPED_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum("GROUPED_ATTRIBUTE_DISPLAY", 18, "Grouped attribute display");
    /**
     * This setting holds a locale, and RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE further
     * down is a separate key for limiting the display to the selected locale.
     */
    public static final UserSettingEnum ITEM_CATEGORY_DISPLAY_LOCALE_ENUM = new UserSettingEnum("ITEM_CATEGORY_DISPLAY_LOCALE", 19, "Display locale of items and categories");
    public static final UserSettingEnum ITEM_SEARCH_ATTRIBUTE_ENUM = new UserSettingEnum("ITEM_SEARCH_ATTRIBUTE", 20, "Item search attribute");
    /**
     * LAST_SAVED_CATEGORY_TREE and REMEMBERED_CATEGORY_TREE_ID are separate keys: the first is the
     * remember option, the second the tree remembered.
     */
    public static final UserSettingEnum LAST_SAVED_CATEGORY_TREE_ENUM = new UserSettingEnum("LAST_SAVED_CATEGORY_TREE", 21, "Remember the last category tree");
    public static final UserSettingEnum MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM = new UserSettingEnum("MULTIEDIT_DROPDOWN_THRESHHOLD", 22, "Drop-down threshold in multi-edit");
    public static final UserSettingEnum MULTIEDIT_SORT_IN_PAGE_ENUM = new UserSettingEnum("MULTIEDIT_SORT_IN_PAGE", 23, "Sort within the page in multi-edit");
    public static final UserSettingEnum MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum("MULTIVALUED_ATTRIBUTE_DISPLAY", 24, "Multi-valued attribute display");
    public static final UserSettingEnum REMEMBERED_CATEGORY_TREE_ID_ENUM = new UserSettingEnum("REMEMBERED_CATEGORY_TREE_ID", 25, "Remembered category tree");
    public static final UserSettingEnum RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM = new UserSettingEnum("RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE", 26, "Show items and categories in the selected locale only");
    public static final UserSettingEnum SEARCH_RESULT_REPORT_THRESHHOLD_ENUM = new UserSettingEnum("SEARCH_RESULT_REPORT_THRESHHOLD", 27, "Search result report threshold");
    public static final UserSettingEnum SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM = new UserSettingEnum("SHOW_CATEGORY_SPECS_MULTI_EDIT", 28, "Show category specs in multi-edit");
    public static final UserSettingEnum SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT_ENUM = new UserSettingEnum("SHOW_DISPLAY_ATTRIBUTE_MULTI_EDIT", 29, "Show the display attribute in multi-edit");
    public static final UserSettingEnum SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT_ENUM = new UserSettingEnum("SHOW_HIERARCHY_MAPPINGS_MULTI_EDIT", 30, "Show hierarchy mappings in multi-edit");
    public static final UserSettingEnum SHOW_LOADING_ENUM = new UserSettingEnum("SHOW_LOADING", 31, "Show the loading screen");
    public static final UserSettingEnum SHOW_LOCK_ICON_ON_CONSOLES_ENUM = new UserSettingEnum("SHOW_LOCK_ICON_ON_CONSOLES", 32, "Show the lock icon on consoles");
    public static final UserSettingEnum SHOW_UOM_BROWSER_ENUM = new UserSettingEnum("SHOW_UOM_BROWSER", 33, "Show the unit of measure browser");
    public static final UserSettingEnum SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS_ENUM = new UserSettingEnum("SINGLEEDIT_RENDER_ATTR_OPTIONS_BUTTONS", 34, "Show attribute option buttons in single-edit");
    public static final UserSettingEnum SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION_ENUM = new UserSettingEnum("SINGLE_EDIT_COMMON_ATTRIBUTES_DEFAULT_PRESENTATION", 35, "Common attributes in single-edit");
    public static final UserSettingEnum SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION_ENUM = new UserSettingEnum("SINGLE_EDIT_MAPPED_HIERARCHY_NODES_DEFAULT_PRESENTATION", 36, "Mapped hierarchy nodes in single-edit");
    public static final UserSettingEnum SORT_ITEM_LIST_BY_DEFAULT_ENUM = new UserSettingEnum("SORT_ITEM_LIST_BY_DEFAULT", 37, "Sort the item list by default");
    public static final UserSettingEnum SPEC_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum("SPEC_ATTRIBUTE_DISPLAY", 38, "Spec attribute display");
    public static final UserSettingEnum SPEC_DISPLAY_FANCY_ENUM = new UserSettingEnum("SPEC_DISPLAY_FANCY", 39, "Fancy spec display");
    public static final UserSettingEnum SPEC_DISPLAY_TYPE_ENUM = new UserSettingEnum("SPEC_DISPLAY_TYPE", 40, "Spec display type");
    public static final UserSettingEnum TEXT_FIELD_THRESHHOLD_ENUM = new UserSettingEnum("TEXT_FIELD_THRESHHOLD", 41, "Text area threshold");
    public static final UserSettingEnum USE_DATA_ENTRY_ENUM = new UserSettingEnum("USE_DATA_ENTRY", 42, "Use data entry");
    /**
     * Numbers run from 0 here to 43 without a gap, in declaration order; a setting added after
     * this one would take 44 to keep that run.
     */
    public static final UserSettingEnum USE_ONE_ITEM_LIST_ENUM = new UserSettingEnum("USE_ONE_ITEM_LIST", 43, "Use one item list");

    /**
     * Private, so no code outside this class can add a setting at run time; db, num and label go
     * unchanged to AbstractEnum.
     */
    private UserSettingEnum(String db, int num, String label) {
        super(db, num, label);
    }
}
