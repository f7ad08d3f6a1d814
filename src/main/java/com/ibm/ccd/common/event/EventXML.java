package com.ibm.ccd.common.event;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The events of the program and their groups, read once from events.xml on the class path. Each
 * group has its name (groups), the abbreviation of its form fields (groupsAbbr) and the
 * ResourceList name of its label (groupsIndex); each event its name (eventName, the type the
 * event queue keeps), its group (eventGroup), its level (eventLevel, an AlertLevelEnum db name)
 * and the ResourceList name of its description (eventDesc). The events marked fired="false",
 * which nothing in the program fires, are in notFired.
 */
public class EventXML
{
    public static final String[] groups;
    public static final String[] groupsAbbr;
    public static final String[] groupsIndex;

    public static final String[] eventName;
    public static final String[] eventGroup;
    public static final String[] eventLevel;
    public static final String[] eventDesc;

    /** The names of the events nothing in the program fires (fired="false"). */
    static final HashSet notFired = new HashSet();

    static
    {
        ArrayList groupRows = new ArrayList();
        ArrayList eventRows = new ArrayList();
        try
        {
            InputStream in = EventXML.class.getResourceAsStream("/events.xml");
            try
            {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                NodeList groupNodes = doc.getDocumentElement().getElementsByTagName("group");
                for (int i = 0; i < groupNodes.getLength(); i++)
                {
                    Element group = (Element) groupNodes.item(i);
                    String name = group.getAttribute("name");
                    groupRows.add(new String[] { name, group.getAttribute("abbr"), group.getAttribute("desc") });
                    NodeList eventNodes = group.getElementsByTagName("event");
                    for (int j = 0; j < eventNodes.getLength(); j++)
                    {
                        Element event = (Element) eventNodes.item(j);
                        eventRows.add(new String[] { event.getAttribute("name"), name, event.getAttribute("level"),
                                                     event.getAttribute("desc") });
                        if ("false".equals(event.getAttribute("fired")))
                        {
                            notFired.add(event.getAttribute("name"));
                        }
                    }
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new ExceptionInInitializerError(e);
        }
        groups = column(groupRows, 0);
        groupsAbbr = column(groupRows, 1);
        groupsIndex = column(groupRows, 2);
        eventName = column(eventRows, 0);
        eventGroup = column(eventRows, 1);
        eventLevel = column(eventRows, 2);
        eventDesc = column(eventRows, 3);
    }

    private static String[] column(ArrayList rows, int index)
    {
        String[] values = new String[rows.size()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = ((String[]) rows.get(i))[index];
        }
        return values;
    }

    /** The index of the event of that name in the event arrays, or -1. */
    public static int getEventId(String name)
    {
        for (int i = 0; i < eventName.length; i++)
        {
            if (eventName[i].equals(name))
            {
                return i;
            }
        }
        return -1;
    }
}
