package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.ICache;

import java.util.HashMap;

/**
 * The attribute groups read (AttrGroupDataGatherer.getById), kept by id for every user until a
 * group is saved or deleted.
 */
public class AttrGroupCache implements ICache {

    private static final AttrGroupCache instance = new AttrGroupCache();

    private final HashMap groups = new HashMap();

    public static AttrGroupCache getInstance() {
        return instance;
    }

    synchronized AttrGroup get(int id) {
        return (AttrGroup) groups.get(new Integer(id));
    }

    synchronized void put(AttrGroup group) {
        groups.put(new Integer(group.getId()), group);
    }

    synchronized void remove(int id) {
        groups.remove(new Integer(id));
    }

    public synchronized void flushCache() {
        groups.clear();
    }
}
