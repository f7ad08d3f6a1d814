package com.ibm.ccd.common.austinBeans;

/**
 * The choices of the new lookup table wizard, kept in the session (SessionBeanBasket): the
 * table's name, its kind (a CatalogAttributeEnum name), the id of its lookup spec and how its
 * entries come in (an input type of SelectLookupTableInputType).
 */
public class LookupTableBean
{
    private String name;
    private String lkpType;
    private String lkpSpec;
    private String inputType;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getLkpType()
    {
        return lkpType;
    }

    public void setLkpType(String lkpType)
    {
        this.lkpType = lkpType;
    }

    /** The id of the spec, as posted. */
    public String getLkpSpec()
    {
        return lkpSpec;
    }

    public void setLkpSpec(String lkpSpec)
    {
        this.lkpSpec = lkpSpec;
    }

    public String getInputType()
    {
        return inputType;
    }

    public void setInputType(String inputType)
    {
        this.inputType = inputType;
    }
}
