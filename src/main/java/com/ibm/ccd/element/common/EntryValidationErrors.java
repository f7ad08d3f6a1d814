package com.ibm.ccd.element.common;

import java.util.ArrayList;

/**
 * The errors found while saving entries or their containers, each a message.
 */
public class EntryValidationErrors {

    private final ArrayList errors = new ArrayList();

    public void add(String message) {
        errors.add(message);
    }

    public int size() {
        return errors.size();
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
