/*
 * Names the twenty variables a script is given as constants, numbered 0 to 19, each with a label.
 * Nineteen labels are literal strings, and one comes from a message id. There is no values array
 * and no lookup, so callers refer to the constants directly.
 */
package com.ibm.ccd.common.enums.gen;

import com.ibm.ccd.common.locale.ResourceList;

/**
 * The variables a script is given, each with its name in the script (db).
 */
public class ScriptContextEnum extends AbstractEnum
{
    /**
     * Short names such as ctx, out, err and wrn are the exact identifiers a script sees, so
     * changing a db string changes what scripts must write.
     */
    public static final ScriptContextEnum CTX_ENUM = new ScriptContextEnum("ctx", 0, "Context");
    public static final ScriptContextEnum OUT_ENUM = new ScriptContextEnum("out", 1, "Output");
    public static final ScriptContextEnum ERR_ENUM = new ScriptContextEnum("err", 2, "Errors");
    public static final ScriptContextEnum WRN_ENUM = new ScriptContextEnum("wrn", 3, "Warnings");
    public static final ScriptContextEnum IN_ENUM = new ScriptContextEnum("in", 4, "Input");
    public static final ScriptContextEnum REQUEST_ENUM = new ScriptContextEnum("request", 5, "Request parameters");
    public static final ScriptContextEnum HTTP_REQUEST_ENUM = new ScriptContextEnum("httpRequest", 6, "HTTP request");
    public static final ScriptContextEnum HTTP_RESPONSE_ENUM = new ScriptContextEnum("httpResponse", 7, "HTTP response");
    public static final ScriptContextEnum MULTI_REQUEST_ENUM = new ScriptContextEnum("multiRequest", 8, "Multipart request");
    public static final ScriptContextEnum XML_ROOT_ENUM = new ScriptContextEnum("xmlRoot", 9, "XML root");
    /**
     * The current entry is called item in the script, not entry, while ITEMS_ENUM below is items;
     * the two names differ only by the final s.
     */
    public static final ScriptContextEnum CURRENT_ENTRY_ENUM = new ScriptContextEnum("item", 10, "Current entry");
    public static final ScriptContextEnum CURRENT_ENTRY_SET_ENUM = new ScriptContextEnum("entrySet", 11, "Current entry set");
    public static final ScriptContextEnum CURRENT_CONTAINER_ENUM = new ScriptContextEnum("container", 12, "Current container");
    public static final ScriptContextEnum CURRENT_MESSAGE_ENUM = new ScriptContextEnum("message", 13, "Current message");
    public static final ScriptContextEnum ITEMS_ENUM = new ScriptContextEnum("items", 14, "Items");
    /**
     * This is the only label taken from a message id, set through the int constructor instead of a
     * fixed string.
     */
    public static final ScriptContextEnum CTG_ENUM = new ScriptContextEnum("ctg", 15, ResourceList.GENERAL_INFO_CATALOG);
    public static final ScriptContextEnum CTG_VIEW_NAME_ENUM = new ScriptContextEnum("ctgViewName", 16, "Catalog view");
    public static final ScriptContextEnum RULE_RESULT_ENUM = new ScriptContextEnum("res", 17, "Rule result");
    public static final ScriptContextEnum SPECMAP_SCRIPT_DEST_ATTRIB_ENUM = new ScriptContextEnum("destAttribs", 18, "Destination attributes");
    public static final ScriptContextEnum CATEGORY_ENUM = new ScriptContextEnum("category", 19, "Category");

    private ScriptContextEnum(String db, int num, String label)
    {
        super(db, num, label);
    }

    /**
     * Used only by CTG_ENUM; it passes the message id to AbstractEnum in place of a label.
     */
    private ScriptContextEnum(String db, int num, int msgId)
    {
        super(db, num, msgId);
    }
}
