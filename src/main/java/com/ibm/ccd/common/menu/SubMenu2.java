package com.ibm.ccd.common.menu;

/**
 * A page's node in the menu tree. Its id is the page's constant name ("PAGE_OBJ_..."), its main
 * page the page itself; it may hold further pages under it.
 */
public class SubMenu2 extends TopMenu2
{
    private PageRegistry.Page page;

    SubMenu2(PageRegistry.Page page)
    {
        super(page.getName(), page.getTitle(), page.getId(), page.getColorSchemeName());
        this.page = page;
    }

    /** The id of the page (a ResourceList constant). */
    public int getPageId()
    {
        return page.getId();
    }

    /** The registry entry of the page. */
    public PageRegistry.Page getPage()
    {
        return page;
    }
}
