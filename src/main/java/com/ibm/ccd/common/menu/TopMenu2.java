package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;

import java.util.Vector;

/**
 * A node of the menu tree read from the page registry. A top menu is one tab of the menu bar: its
 * id is the tab id (for example "DEFAULT_LAYOUT_HOME_TAB"), its name the tab's label and its main
 * page the page the tab leads to. Its sub menus are the pages listed under it, in registry order.
 */
public class TopMenu2
{
    protected String id;
    protected String name;
    protected int mainPageId;
    protected String colorSchemeName;
    protected TopMenu2 parentMenu;
    protected Vector subMenus = new Vector();

    TopMenu2(String id, String name, int mainPageId, String colorSchemeName)
    {
        this.id = id;
        this.name = name;
        this.mainPageId = mainPageId;
        this.colorSchemeName = colorSchemeName;
    }

    /** The tab id of a top menu; the page constant name ("PAGE_OBJ_...") of a sub menu. */
    public String getId()
    {
        return id;
    }

    /** The label of the menu. */
    public String getName()
    {
        return name;
    }

    /** The id of the page this menu leads to. */
    public int getMainPageId()
    {
        return mainPageId;
    }

    /** The title of the page this menu leads to. */
    public String getMainPageName(AustinContext ctx)
    {
        return PageRegistry.getTitle(ctx, mainPageId);
    }

    /** The menu above this one, or null for a top menu. */
    public TopMenu2 getParentMenu()
    {
        return parentMenu;
    }

    /** The name of the colour scheme the pages of this menu are drawn in. */
    public String getColorSchemeName()
    {
        return colorSchemeName;
    }

    /** The menus directly under this one (SubMenu2 objects), in registry order. */
    public Vector getSubMenus()
    {
        return subMenus;
    }

    void addSubMenu(SubMenu2 subMenu)
    {
        subMenu.parentMenu = this;
        subMenus.add(subMenu);
    }
}
