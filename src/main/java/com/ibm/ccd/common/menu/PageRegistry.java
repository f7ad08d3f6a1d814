package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * The page registry: reads pages.properties once and answers, for each page id (a ResourceList
 * constant), its URL, title, colour scheme, flags and its node in the menu tree.
 * <p>
 * The file holds one line per tab, "TAB.&lt;tab id&gt; = label | main page | colour scheme", in
 * menu bar order, and one line per page, "&lt;PAGE id&gt; = url | title | parent menu | colour
 * scheme | flags". The parent menu is a tab id or another page id; the flags, comma separated, are
 * austinOnly, bookmarkable, add (listed in the menus) and show (opens as a sub menu when it has
 * pages under it).
 */
public final class PageRegistry
{
    private static final String FILE = "/pages.properties";
    private static final String TAB_PREFIX = "TAB.";

    /** One page of the registry. */
    public static final class Page
    {
        private int id;
        private String name;
        private String url;
        private String title;
        private String parentName;
        private String colorSchemeName;
        private boolean austinOnly;
        private boolean bookmarkable;
        private boolean add;
        private boolean show;

        public int getId()
        {
            return id;
        }

        /** The constant name of the page ("PAGE_OBJ_..."). */
        public String getName()
        {
            return name;
        }

        public String getTitle()
        {
            return title;
        }

        public String getColorSchemeName()
        {
            return colorSchemeName;
        }

        public boolean getShowFlag()
        {
            return show;
        }
    }

    private static final HashMap pagesById = new HashMap();
    private static final HashMap pagesByName = new HashMap();
    private static final HashMap menusById = new HashMap();
    private static final ArrayList topMenus = new ArrayList();

    static
    {
        try
        {
            load();
        }
        catch (IOException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    private PageRegistry()
    {
    }

    private static void load() throws IOException
    {
        InputStream in = PageRegistry.class.getResourceAsStream(FILE);
        if (in == null)
        {
            throw new IOException(FILE + " not found on the class path");
        }
        ArrayList pages = new ArrayList();
        HashMap tabsById = new HashMap();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try
        {
            String line;
            int lineNo = 0;
            while ((line = reader.readLine()) != null)
            {
                lineNo++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#"))
                {
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq < 0)
                {
                    throw new IOException(FILE + " line " + lineNo + ": no '='");
                }
                String key = line.substring(0, eq).trim();
                String[] fields = split(line.substring(eq + 1));
                if (key.startsWith(TAB_PREFIX))
                {
                    if (fields.length != 3)
                    {
                        throw new IOException(FILE + " line " + lineNo + ": a tab needs label | main page | colour scheme");
                    }
                    String tabId = key.substring(TAB_PREFIX.length());
                    int mainPageId = ResourceList.getId(fields[1]);
                    if (mainPageId == -1)
                    {
                        throw new IOException(FILE + " line " + lineNo + ": unknown page " + fields[1]);
                    }
                    TopMenu2 tab = new TopMenu2(tabId, fields[0], mainPageId, fields[2]);
                    tabsById.put(tabId, tab);
                    topMenus.add(tab);
                }
                else
                {
                    if (fields.length != 5)
                    {
                        throw new IOException(FILE + " line " + lineNo + ": a page needs url | title | parent | colour scheme | flags");
                    }
                    int id = ResourceList.getId(key);
                    if (id == -1)
                    {
                        throw new IOException(FILE + " line " + lineNo + ": unknown page " + key);
                    }
                    Page page = new Page();
                    page.id = id;
                    page.name = key;
                    page.url = fields[0];
                    page.title = fields[1];
                    page.parentName = fields[2];
                    page.colorSchemeName = fields[3];
                    StringTokenizer flags = new StringTokenizer(fields[4], ", ");
                    while (flags.hasMoreTokens())
                    {
                        String flag = flags.nextToken();
                        if (flag.equals("austinOnly"))
                            page.austinOnly = true;
                        else if (flag.equals("bookmarkable"))
                            page.bookmarkable = true;
                        else if (flag.equals("add"))
                            page.add = true;
                        else if (flag.equals("show"))
                            page.show = true;
                        else
                            throw new IOException(FILE + " line " + lineNo + ": unknown flag " + flag);
                    }
                    pages.add(page);
                    pagesById.put(new Integer(id), page);
                    pagesByName.put(key, page);
                    menusById.put(new Integer(id), new SubMenu2(page));
                }
            }
        }
        finally
        {
            reader.close();
        }

        // hang each page under its parent, in file order
        for (Iterator it = pages.iterator(); it.hasNext();)
        {
            Page page = (Page) it.next();
            TopMenu2 parent = (TopMenu2) tabsById.get(page.parentName);
            if (parent == null)
            {
                Page parentPage = (Page) pagesByName.get(page.parentName);
                if (parentPage == null || parentPage == page)
                {
                    throw new IOException(FILE + ": page " + page.name + " has unknown parent " + page.parentName);
                }
                parent = (TopMenu2) menusById.get(new Integer(parentPage.id));
            }
            parent.addSubMenu((SubMenu2) menusById.get(new Integer(page.id)));
        }
    }

    private static String[] split(String value)
    {
        ArrayList fields = new ArrayList();
        int start = 0;
        int bar;
        while ((bar = value.indexOf('|', start)) >= 0)
        {
            fields.add(value.substring(start, bar).trim());
            start = bar + 1;
        }
        fields.add(value.substring(start).trim());
        return (String[]) fields.toArray(new String[fields.size()]);
    }

    private static Page getPage(int id)
    {
        return (Page) pagesById.get(new Integer(id));
    }

    /** The URL of the page, or "" when the id is no page. */
    public static String getURL(int id)
    {
        Page page = getPage(id);
        return page == null ? "" : page.url;
    }

    /** The constant name of the page ("PAGE_OBJ_MY_HOME"), or "" when the id is unknown. */
    public static String getPageId(int id)
    {
        Page page = getPage(id);
        if (page != null)
        {
            return page.name;
        }
        String name = ResourceList.getName(id);
        return name == null ? "" : name;
    }

    /** The title of the page. */
    public static String getTitle(AustinContext ctx, int id)
    {
        Page page = getPage(id);
        return page == null ? getPageId(id) : page.title;
    }

    /** The name of the colour scheme of the page, or "" when the id is no page. */
    public static String getColorScheme(int id)
    {
        Page page = getPage(id);
        return page == null ? "" : page.colorSchemeName;
    }

    /** The ids of every page of the registry (Integer objects). */
    public static ArrayList getPageIds()
    {
        return new ArrayList(pagesById.keySet());
    }

    /** The page's node in the menu tree, or null when the id is no page. */
    public static TopMenu2 getMenu(int id)
    {
        return (TopMenu2) menusById.get(new Integer(id));
    }

    /** The tabs of the menu bar, in order (TopMenu2 objects). */
    public static ArrayList getTopMenus()
    {
        return topMenus;
    }

    public static boolean isAustinOnly(int id)
    {
        Page page = getPage(id);
        return page != null && page.austinOnly;
    }

    /** Same as isAustinOnly(int), by constant name ("PAGE_OBJ_..."). */
    public static boolean isAustinOnly(String pageId)
    {
        Page page = (Page) pagesByName.get(pageId);
        return page != null && page.austinOnly;
    }

    public static boolean isBookmarkable(int id)
    {
        Page page = getPage(id);
        return page != null && page.bookmarkable;
    }

    /** Whether the page is listed in the menus. */
    public static boolean isAddable(int id)
    {
        Page page = getPage(id);
        return page != null && page.add;
    }
}
