package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LookEnum;
import com.ibm.ccd.common.menu.ColorScheme;
import com.ibm.ccd.common.menu.Look;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;

import java.util.HashMap;

/**
 * The display state of a session: the look the pages are drawn in, the page being shown and the
 * forward a page asks for, done by the page's footer once the page has run.
 */
public class GUIContext
{
    private AustinContext ctx;
    private Look look;
    private int currentSubMenu = -1;
    private String jspForwardURL;
    private HashMap jspForwardParams = new HashMap();

    public GUIContext(AustinContext ctx)
    {
        this.ctx = ctx;
        this.look = new Look(ctx, LookEnum.PROF_LOOK_ENUM);
    }

    /**
     * Sets the page the footer forwards to, keeping the parameters set for the forward before or
     * after it; null (no forward, as the footer sets once it forwards) drops them.
     */
    public void setJSPForwardURL(String url)
    {
        jspForwardURL = url;
        if (url == null)
        {
            jspForwardParams = new HashMap();
        }
    }

    public String getJSPForwardURL()
    {
        return jspForwardURL;
    }

    /** Whether a page asked for a forward. */
    public boolean isJSPForwardSet()
    {
        return jspForwardURL != null;
    }

    /** Adds a query parameter to the forward. */
    public void setJSPForwardParam(String name, String value)
    {
        jspForwardParams.put(name, value);
    }

    /** The query parameters of the forward, name to value. */
    public HashMap getJSPForwardParams()
    {
        return jspForwardParams;
    }

    /** Records the page (its id) being shown. */
    public void setCurrentSubMenu(int subMenu)
    {
        currentSubMenu = subMenu;
    }

    /** The look the pages of this session are drawn in. */
    public Look getLook()
    {
        return look;
    }

    /** Switches to the look of the given name (a LookEnum db name); an unknown name changes nothing. */
    public void buildLook(String name)
    {
        LookEnum lookEnum = LookEnum.getEnumFromDbName(name);
        if (lookEnum != null)
        {
            look = new Look(ctx, lookEnum);
        }
    }

    /** The colour scheme of the given name (see the page registry). */
    public IColorScheme getColorScheme(String name)
    {
        return ColorScheme.get(name);
    }
}
