package com.ibm.ccd.common.austinBeans;

/**
 * A named value a wizard keeps in the session (SessionBeanBasket), such as the character set
 * of a file to read.
 */
public class NameValuePairBean
{
    private String name;
    private String value;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
