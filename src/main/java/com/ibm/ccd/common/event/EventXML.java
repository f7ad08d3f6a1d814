package com.ibm.ccd.common.event;

import com.ibm.ccd.common.util.XMLUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The event types of the program and their groups, read from events.xml on the class path. The
 * arrays of groups run in parallel (name, short name, message name of the title), and so do the
 * arrays of events (name, message name of the description, group name); a message name is the
 * name of a ResourceList constant.
 */
public class EventXML
{
    public static final String[] groups;
    public static final String[] groupsAbbr;
    public static final String[] groupsIndex;

    public static final String[] eventName;
    public static final String[] eventDesc;
    public static final String[] eventGroup;

    /** The names of the event types nothing in the program fires (fired="false"). */
    static final HashSet notFired = new HashSet();

    static
    {
        ArrayList g = new ArrayList();
        ArrayList e = new ArrayList();
        try
        {
            Reader in = new InputStreamReader(EventXML.class.getResourceAsStream("/events.xml"), "UTF-8");
            try
            {
                NodeList groupNodes = XMLUtils.read(in, false, false).getElementsByTagName("group");
                for (int i = 0; i < groupNodes.getLength(); i++)
                {
                    Element group = (Element) groupNodes.item(i);
                    g.add(group);
                    NodeList events = group.getElementsByTagName("event");
                    for (int j = 0; j < events.getLength(); j++)
                    {
                        e.add(events.item(j));
                    }
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception ex)
        {
            throw new ExceptionInInitializerError(ex);
        }
        groups = new String[g.size()];
        groupsAbbr = new String[g.size()];
        groupsIndex = new String[g.size()];
        for (int i = 0; i < groups.length; i++)
        {
            Element group = (Element) g.get(i);
            groups[i] = group.getAttribute("name");
            groupsAbbr[i] = group.getAttribute("abbr");
            groupsIndex[i] = group.getAttribute("message");
        }
        eventName = new String[e.size()];
        eventDesc = new String[e.size()];
        eventGroup = new String[e.size()];
        for (int i = 0; i < eventName.length; i++)
        {
            Element event = (Element) e.get(i);
            eventName[i] = event.getAttribute("name");
            eventDesc[i] = event.getAttribute("message");
            eventGroup[i] = ((Element) event.getParentNode()).getAttribute("name");
            if ("false".equals(event.getAttribute("fired")))
            {
                notFired.add(eventName[i]);
            }
        }
    }
}
