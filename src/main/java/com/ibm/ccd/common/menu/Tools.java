package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;

/**
 * Page helpers: the URL and the window title of a page, from the page registry.
 */
public class Tools
{
    /** The URL of the page id (a ResourceList constant). */
    public static String getURL(AustinContext ctx, int pageId)
    {
        return PageRegistry.getURL(pageId);
    }

    /** The title of the page id, escaped for the title element of the page. */
    public static String displayTitle(AustinContext ctx, int pageId)
    {
        return StringUtils.escapeForHTML(PageRegistry.getTitle(ctx, pageId));
    }
}
