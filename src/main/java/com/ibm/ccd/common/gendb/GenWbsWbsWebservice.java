package com.ibm.ccd.common.gendb;

/**
 * A row of twbs_wbs_webservice: a web service of a company, with its description and protocol (a
 * WebServiceProtocolEnum db name).
 */
public class GenWbsWbsWebservice
{
    private final int id;
    private final String name;
    private final String desc;
    private final String protocol;

    public GenWbsWbsWebservice(int id, String name, String desc, String protocol)
    {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.protocol = protocol;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getProtocol()
    {
        return protocol;
    }
}
