package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;

import java.util.HashMap;

/**
 * The colour schemes named in the page registry, one for each tab of the menu bar. An unknown
 * name gets the scheme of the home tab.
 */
public class ColorScheme implements IColorScheme
{
    private static final HashMap schemes = new HashMap();

    /** The scheme used when a name is unknown. */
    public static final String DEFAULT_NAME = "home";

    static
    {
        add("home", "#336699", "#1f4e79", "#eef3f8");
        add("content", "#4a7a3a", "#2f5625", "#f0f6ec");
        add("collaboration", "#2e7d7d", "#1b5656", "#ebf5f5");
        add("import", "#b86b1f", "#7f4913", "#fbf2e8");
        add("export", "#6a4c93", "#463163", "#f3eff8");
        add("datamodel", "#8a6d3b", "#5e4a27", "#f7f2e9");
        add("admin", "#5b6770", "#3b444a", "#f1f3f4");
        add("security", "#9b3333", "#6a2222", "#f8eded");
        add("help", "#2d4f8a", "#1c335a", "#edf1f8");
    }

    private String name;
    private String headerColor;
    private String borderColor;
    private String bodyColor;

    private ColorScheme(String name, String headerColor, String borderColor, String bodyColor)
    {
        this.name = name;
        this.headerColor = headerColor;
        this.borderColor = borderColor;
        this.bodyColor = bodyColor;
    }

    private static void add(String name, String headerColor, String borderColor, String bodyColor)
    {
        schemes.put(name, new ColorScheme(name, headerColor, borderColor, bodyColor));
    }

    /** The scheme of the given name, or the default scheme when there is none of that name. */
    public static IColorScheme get(String name)
    {
        IColorScheme scheme = name == null ? null : (IColorScheme) schemes.get(name);
        return scheme == null ? (IColorScheme) schemes.get(DEFAULT_NAME) : scheme;
    }

    public String getName()
    {
        return name;
    }

    public String getHeaderImgSrc(AustinContext ctx)
    {
        return "/images/newlook/" + name + "_header_bg.gif";
    }

    public String getSeparatorImgTag(AustinContext ctx)
    {
        return "<img src='/images/newlook/prof_separator_arrow.gif' border='0' align='absmiddle'>";
    }

    public String getHeaderColor()
    {
        return headerColor;
    }

    public String getBorderColor()
    {
        return borderColor;
    }

    public String getBodyColor()
    {
        return bodyColor;
    }
}
