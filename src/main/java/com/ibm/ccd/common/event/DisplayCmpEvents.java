package com.ibm.ccd.common.event;

import com.ibm.ccd.common.context.AustinContext;

import java.util.Vector;

/**
 * The usage events of a company the usage details page lists, by usage (UsageXML).
 */
public class DisplayCmpEvents
{
    public DisplayCmpEvents(AustinContext ctx)
    {
    }

    /** The types of the usage events the usage (e.g. "SKUS") counts, in the order of UsageXML. */
    public Vector getEvtVector(String usage)
    {
        Vector types = new Vector();
        for (int i = 0; i < UsageXML.usgEvtMap.length; i++)
        {
            String entry = UsageXML.usgEvtMap[i];
            int colon = entry.indexOf(':');
            if (entry.substring(0, colon).equals(usage))
            {
                types.add(entry.substring(colon + 1));
            }
        }
        return types;
    }
}
