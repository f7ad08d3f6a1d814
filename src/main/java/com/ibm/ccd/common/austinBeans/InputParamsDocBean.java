package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.common.context.AustinContext;

/**
 * An input parameters document of a script, kept in the session: a document of the document
 * store in the folder of the script's parameter documents (dir), by its name, holding values of
 * the script's input spec. The parameter documents of the script at path P are in the folder
 * /params/P/.
 */
public class InputParamsDocBean
{
    private String dir = "/params/";
    private String name;

    /** Takes up the parameter documents of the script; the document chosen for another script is dropped. */
    public void setForScript(AustinContext ctx, ScriptBean script)
    {
        String scriptDir = "/params" + script.getPath() + "/";
        if (!scriptDir.equals(dir))
        {
            dir = scriptDir;
            name = null;
        }
    }

    /** The folder of the documents, ending in "/". */
    public String getDir()
    {
        return dir;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** The document's path, or null while it has no name. */
    public String getPath()
    {
        return name == null ? null : dir + name;
    }
}
