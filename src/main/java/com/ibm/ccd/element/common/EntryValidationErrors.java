package com.ibm.ccd.element.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The errors found while saving entries or their containers, each a message, those of an
 * entry's values also by the value's node path; and the errors of an item's location
 * attributes (ValidationError) by location.
 */
public class EntryValidationErrors {

    private final ArrayList errors = new ArrayList();
    private final HashMap byPath = new HashMap();
    private final LinkedHashMap<CatIdCtrId, List<ValidationError>> locals = new LinkedHashMap<CatIdCtrId, List<ValidationError>>();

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

    /** The errors of the entry's own values (messages). */
    public List getGlobals() {
        return errors;
    }

    /** An error of a value of the item's location attributes in the category. */
    public void addLocal(CatIdCtrId location, ValidationError error) {
        List<ValidationError> list = locals.get(location);
        if (list == null) {
            list = new ArrayList<ValidationError>();
            locals.put(location, list);
        }
        list.add(error);
    }

    /** The errors of the location attributes by location, in the order found. */
    public Map<CatIdCtrId, List<ValidationError>> getLocals() {
        return locals;
    }

    /** The number of locations whose attributes have errors. */
    public int getInvalidLocationCnt() {
        return locals.size();
    }

    public boolean hasErrors() {
        return !errors.isEmpty() || !locals.isEmpty();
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
