package com.ibm.ccd.common.fastcollections;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the entries of a FastIntObjectHashMap: next() moves to the next entry, whose key() and
 * value() it then gives.
 */
public class FastIntObjectIterator
{
    private final Iterator entries;
    private Map.Entry current;

    FastIntObjectIterator(Iterator entries)
    {
        this.entries = entries;
    }

    /** Moves to the next entry. */
    public void next()
    {
        current = (Map.Entry) entries.next();
    }

    public int key()
    {
        return ((Integer) current.getKey()).intValue();
    }

    public Object value()
    {
        return current.getValue();
    }
}
