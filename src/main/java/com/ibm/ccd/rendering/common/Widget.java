package com.ibm.ccd.rendering.common;

import java.util.HashMap;

/**
 * A part of a screen that holds named properties, by which the pages opened from the screen find
 * its other parts (e.g. the work list of a data entry screen and the entry worked on).
 */
public class Widget {

    private final HashMap properties = new HashMap();

    /** The property of the name, or null. */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
