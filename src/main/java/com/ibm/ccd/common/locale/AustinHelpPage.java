package com.ibm.ccd.common.locale;

/**
 * One help page found by a help search: its page id, its title and a short description (the text
 * around the first match).
 */
public class AustinHelpPage
{
    private int intRef;
    private String title;
    private String description;

    public AustinHelpPage(int intRef, String title, String description)
    {
        this.intRef = intRef;
        this.title = title;
        this.description = description;
    }

    /** The page id (a ResourceList constant) of the help page. */
    public int getIntRef()
    {
        return intRef;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }
}
