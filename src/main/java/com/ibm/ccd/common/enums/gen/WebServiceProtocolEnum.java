package com.ibm.ccd.common.enums.gen;

/**
 * The protocols of web services, each with the name it is stored under (db).
 */
public class WebServiceProtocolEnum extends AbstractEnum
{
    public static final WebServiceProtocolEnum SOAP_HTTP_ENUM = new WebServiceProtocolEnum("SOAP_HTTP", 0, "SOAP over HTTP");

    private WebServiceProtocolEnum(String db, int num, String label)
    {
        super(db, num, label);
    }
}
