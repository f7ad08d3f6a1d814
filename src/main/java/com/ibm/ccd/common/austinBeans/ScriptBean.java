package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;

/**
 * The script a wizard step chose (SelectScript), kept in the session between the steps: its name
 * in the document store folder of its type.
 */
public class ScriptBean
{
    private int type;
    private String name;

    /** The kind of script, a ScriptTypeEnum number. */
    public void setType(int type)
    {
        this.type = type;
    }

    public ScriptTypeEnum getType()
    {
        return ScriptTypeEnum.getEnumFromNum(type);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
