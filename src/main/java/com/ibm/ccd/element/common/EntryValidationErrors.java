package com.ibm.ccd.element.common;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The errors found while saving entries or their containers, each a message, those of an
 * entry's values also by the value's node path.
 */
public class EntryValidationErrors {

    private final ArrayList errors = new ArrayList();
    private final HashMap byPath = new HashMap();

    public void add(String message) {
        errors.add(message);
    }

    /** An error of the value at the node path. */
    public void add(String path, String message) {
        errors.add(message);
        byPath.put(path, message);
    }

    public int size() {
        return errors.size();
    }

    /** The error of the value at the node path, or null when it has none. */
    public String getError(String path) {
        return (String) byPath.get(path);
    }

    /** The messages of the errors, one a line. */
    public static String formatErrors(EntryValidationErrors errors) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < errors.errors.size(); i++) {
            sb.append(errors.errors.get(i)).append('\n');
        }
        return sb.toString();
    }
}
