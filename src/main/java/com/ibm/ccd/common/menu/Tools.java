package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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

    /** The URL that shows the content of the document at path of the document store. */
    public static String getDocURL(AustinContext ctx, String path)
    {
        try
        {
            return getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT) + "?docstore_selected_path="
                   + URLEncoder.encode(path, Const.CHARSET_VALUE);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(Const.CHARSET_VALUE + " missing: " + e);
        }
    }

    /** The title of the page id, escaped for the title element of the page. */
    public static String displayTitle(AustinContext ctx, int pageId)
    {
        return StringUtils.escapeForHTML(PageRegistry.getTitle(ctx, pageId));
    }
}
