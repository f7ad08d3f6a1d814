package com.ibm.ccd.common.gendb;

/**
 * A row of tctg_dso_data_source: a data source of a company, with its type (protocol, a
 * DataSourceTypeEnum db name) and the details the type needs.
 */
public class GenCtgDsoDataSource
{
    private final int id;
    private final String name;
    private final String protocolId;
    private final String host;
    private final String username;
    private final String password;
    private final String path;

    public GenCtgDsoDataSource(int id, String name, String protocolId, String host, String username, String password,
                               String path)
    {
        this.id = id;
        this.name = name;
        this.protocolId = protocolId;
        this.host = host;
        this.username = username;
        this.password = password;
        this.path = path;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getProtocolId()
    {
        return protocolId;
    }

    public String getHost()
    {
        return host;
    }

    public String getUsername()
    {
        return username;
    }

    public String getPassword()
    {
        return password;
    }

    public String getPath()
    {
        return path;
    }
}
