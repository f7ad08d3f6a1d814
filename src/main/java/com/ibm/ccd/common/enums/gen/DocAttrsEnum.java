package com.ibm.ccd.common.enums.gen;

/**
 * The attributes of a document of the document store, each with the name it is kept under (db).
 */
public class DocAttrsEnum extends AbstractEnum
{
    public static final DocAttrsEnum CONTENT_TYPE_ENUM = new DocAttrsEnum("CONTENT_TYPE", 0, "Content type");
    public static final DocAttrsEnum CHARSET_ENUM = new DocAttrsEnum("CHARSET", 1, "Character set");
    public static final DocAttrsEnum DOCUMENT_PERMISSION_ENUM = new DocAttrsEnum("DOCUMENT_PERMISSION", 2, "Permission");
    public static final DocAttrsEnum CATALOG_ID_ENUM = new DocAttrsEnum("CATALOG_ID", 3, "Catalog");
    public static final DocAttrsEnum GENERATED_ENUM = new DocAttrsEnum("GENERATED", 4, "Generated");
    /** Of a script: the id of the spec of the input parameters it is run with. */
    public static final DocAttrsEnum INPUT_SPEC_ID_ENUM = new DocAttrsEnum("INPUT_SPEC_ID", 5, "Input spec");

    private DocAttrsEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
