package com.ibm.ccd.common.generate;

/**
 * The names of the message texts (ResourceList constants) of generated names, such as the
 * display names of the object types.
 */
public class GenLocale {

    /** The constant of an object type's display name: SECURITY_INFO_OBJECT_TYPE_ and the type in capitals. */
    public static String getObjectTypeNameMsg(String objectTypeName) {
        return "SECURITY_INFO_OBJECT_TYPE_" + objectTypeName.toUpperCase();
    }
}
