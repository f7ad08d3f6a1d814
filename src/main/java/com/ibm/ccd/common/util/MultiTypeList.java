package com.ibm.ccd.common.util;

import java.util.ArrayList;

/**
 * A list of ids and other values, with int accessors so that callers need not box them.
 */
public class MultiTypeList extends ArrayList {

    public MultiTypeList() {
    }

    public MultiTypeList(int initialCapacity) {
        super(initialCapacity);
    }

    public void addInt(int value) {
        add(new Integer(value));
    }

    public int getInt(int index) {
        return ((Integer) get(index)).intValue();
    }

    /** The values, as ints, in their order. */
    public int[] toArrayInt() {
        int[] values = new int[size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getInt(i);
        }
        return values;
    }
}
