package com.ibm.ccd.common.help;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.AustinHelpPage;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Links to the help pages and the help search. The help pages are the registry's pages whose id
 * starts with HELP_ or whose URL lies under /help/; the text searched is the static text each
 * page prints (its static text blocks, which every page keeps as ISO-8859-1 bytes) without
 * scripts, HTML comments and tags.
 */
public class HelpTools
{
    /** Around this many characters of text are shown on each side of a match. */
    private static final int EXCERPT = 100;

    /** Plain text of each help page, by page id (Integer -> String); built on first search. */
    private static HashMap helpTexts = null;

    private HelpTools()
    {
    }

    /** The URL of the help page with the given id, from the page registry. */
    public static String getURL(AustinContext ctx, int id)
    {
        return PageRegistry.getURL(id);
    }

    /** A link to the help page with the given id, showing the given text. */
    public static String getLink(AustinContext ctx, int id, String text)
    {
        return "<a href='" + getURL(ctx, id) + "'>" + text + "</a>";
    }

    /**
     * Searches the titles and the text of the help pages for the given text and returns the pages
     * that hold it (AustinHelpPage objects), the most matches first. The help search page passes
     * "-1" when no text was entered; that and an empty text find nothing.
     */
    public static ArrayList search(AustinContext ctx, String text, boolean caseSensitive)
    {
        final ArrayList result = new ArrayList();
        if (text == null || text.trim().length() == 0 || text.equals("-1"))
        {
            return result;
        }
        String wanted = caseSensitive ? text.trim() : text.trim().toLowerCase();
        final HashMap counts = new HashMap();

        HashMap texts = getHelpTexts();
        for (Iterator it = texts.keySet().iterator(); it.hasNext();)
        {
            Integer id = (Integer) it.next();
            String title = PageRegistry.getTitle(ctx, id.intValue());
            String body = (String) texts.get(id);
            String searchTitle = caseSensitive ? title : title.toLowerCase();
            String searchBody = caseSensitive ? body : body.toLowerCase();

            int count = countOf(searchTitle, wanted) + countOf(searchBody, wanted);
            if (count == 0)
            {
                continue;
            }
            String description;
            int at = searchBody.indexOf(wanted);
            if (at < 0)
            {
                description = excerpt(body, 0, 0);
            }
            else
            {
                description = excerpt(body, at, wanted.length());
            }
            AustinHelpPage page = new AustinHelpPage(id.intValue(), title, description);
            result.add(page);
            counts.put(page, new Integer(count));
        }

        Collections.sort(result, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                int diff = ((Integer) counts.get(b)).intValue() - ((Integer) counts.get(a)).intValue();
                if (diff != 0)
                {
                    return diff;
                }
                return ((AustinHelpPage) a).getTitle().compareToIgnoreCase(((AustinHelpPage) b).getTitle());
            }
        });
        return result;
    }

    private static int countOf(String text, String wanted)
    {
        int count = 0;
        int at = text.indexOf(wanted);
        while (at >= 0)
        {
            count++;
            at = text.indexOf(wanted, at + wanted.length());
        }
        return count;
    }

    /** The text around text[at, at + length), cut at word boundaries, with "..." where cut. */
    private static String excerpt(String text, int at, int length)
    {
        int start = Math.max(0, at - EXCERPT);
        int end = Math.min(text.length(), at + length + EXCERPT);
        if (start > 0)
        {
            int space = text.indexOf(' ', start);
            if (space >= 0 && space < at)
            {
                start = space + 1;
            }
        }
        if (end < text.length())
        {
            int space = text.lastIndexOf(' ', end);
            if (space > at + length)
            {
                end = space;
            }
        }
        return (start > 0 ? "... " : "") + text.substring(start, end) + (end < text.length() ? " ..." : "");
    }

    /** The plain text of every help page that has a class, read once. */
    private static synchronized HashMap getHelpTexts()
    {
        if (helpTexts != null)
        {
            return helpTexts;
        }
        HashMap texts = new HashMap();
        for (Iterator it = PageRegistry.getPageIds().iterator(); it.hasNext();)
        {
            int id = ((Integer) it.next()).intValue();
            String url = PageRegistry.getURL(id);
            if (id == ResourceList.HELP_SYSTEM_HELP_SEARCH
                    || (!PageRegistry.getPageId(id).startsWith("HELP_") && !url.startsWith("/help/")))
            {
                continue;
            }
            String text = readPageText(url);
            if (text != null)
            {
                texts.put(new Integer(id), text);
            }
        }
        helpTexts = texts;
        return helpTexts;
    }

    /**
     * Reads the static text blocks of the page class at the given URL (/dir/name.jsp is class
     * jsp_servlet._dir.__name) as plain text; null when there is no such class.
     */
    private static String readPageText(String url)
    {
        int query = url.indexOf('?');
        if (query >= 0)
        {
            url = url.substring(0, query);
        }
        if (!url.startsWith("/") || !url.endsWith(".jsp"))
        {
            return null;
        }
        String[] parts = url.substring(1, url.length() - ".jsp".length()).split("/");
        StringBuffer className = new StringBuffer("jsp_servlet");
        for (int i = 0; i < parts.length - 1; i++)
        {
            className.append("._").append(parts[i]);
        }
        className.append(".__").append(parts[parts.length - 1]);

        Class pageClass;
        try
        {
            pageClass = Class.forName(className.toString(), true, HelpTools.class.getClassLoader());
        }
        catch (Throwable e)
        {
            return null;
        }

        // every static text block of a page is kept as its ISO-8859-1 bytes (some pages keep
        // no String twin); the page's other Strings (encoding names, content types) are no text
        StringBuffer html = new StringBuffer();
        Field[] fields = pageClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i].getType() != byte[].class || !Modifier.isStatic(fields[i].getModifiers()))
            {
                continue;
            }
            try
            {
                fields[i].setAccessible(true);
                byte[] block = (byte[]) fields[i].get(null);
                if (block != null)
                {
                    html.append(new String(block, "ISO-8859-1")).append(' ');
                }
            }
            catch (Throwable e)
            {
                // a block that cannot be read adds no text
            }
        }
        return toPlainText(html.toString());
    }

    /** Drops scripts, styles, HTML comments and tags, and folds white space. */
    private static String toPlainText(String html)
    {
        String text = html.replaceAll("(?is)<script.*?</script>", " ");
        text = text.replaceAll("(?is)<style.*?</style>", " ");
        text = text.replaceAll("(?s)<!--.*?-->", " ");
        text = text.replaceAll("(?s)<[^>]*>", " ");
        text = text.replaceAll("(?i)&nbsp;", " ");
        return text.replaceAll("\\s+", " ").trim();
    }
}
