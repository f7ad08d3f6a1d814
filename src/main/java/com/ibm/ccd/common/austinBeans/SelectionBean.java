package com.ibm.ccd.common.austinBeans;

import com.ibm.ccd.content.interfaces.ISelection;

/**
 * The selection of a catalog the user chose, kept in the session between pages
 * (SessionBeanBasket.getSelectionBean).
 */
public class SelectionBean
{
    private ISelection selection;

    /** The selection chosen last, or null. */
    public ISelection getBean()
    {
        return selection;
    }

    public void setBean(ISelection selection)
    {
        this.selection = selection;
    }
}
