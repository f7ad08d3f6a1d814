package com.ibm.ccd.common.fastcollections;

import java.util.LinkedHashMap;

/**
 * A map from int keys to objects, in the order the keys were first put.
 */
public class FastIntObjectHashMap
{
    private final LinkedHashMap map = new LinkedHashMap();

    /** Puts the value under the key, in place of any value there. */
    public void put(int key, Object value)
    {
        map.put(new Integer(key), value);
    }

    /** The value under the key, or null. */
    public Object get(int key)
    {
        return map.get(new Integer(key));
    }

    public int size()
    {
        return map.size();
    }

    /** An iterator over the keys and values, in order. */
    public FastIntObjectIterator getIterator()
    {
        return new FastIntObjectIterator(map.entrySet().iterator());
    }
}
