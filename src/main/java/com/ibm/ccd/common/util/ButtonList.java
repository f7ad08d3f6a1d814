package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.selectBeans.BackLink;

import java.util.ArrayList;

/**
 * A row of buttons (HTML) in the order they are added, written by display (or toString) in an
 * element of its own id, which Look.getScroller keeps in view.
 */
public class ButtonList
{
    private final ArrayList buttons = new ArrayList();

    public void addButton(String button)
    {
        buttons.add(button);
    }

    /** Adds a button before the others. */
    public void addFirstButton(String button)
    {
        buttons.add(0, button);
    }

    /** Adds the button back to the newest page of the back link (nothing when it has none). */
    public void addButton(AustinContext ctx, BackLink backLink)
    {
        buttons.add(backLink.displayBackButton(ctx));
    }

    /** Adds a gap between the buttons before and after it. */
    public void addSpace()
    {
        buttons.add("&nbsp;&nbsp;&nbsp;");
    }

    /** The id of the element display writes. */
    public String getId()
    {
        return "buttonList" + System.identityHashCode(this);
    }

    public String display()
    {
        StringBuffer sb = new StringBuffer("<div class='buttonList' id='").append(getId()).append("'>");
        for (int i = 0; i < buttons.size(); i++)
        {
            sb.append(buttons.get(i)).append("&nbsp;");
        }
        return sb.append("</div>\n").toString();
    }

    public String toString()
    {
        return display();
    }
}
