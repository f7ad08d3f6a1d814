package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.rendering.common.Widget;

/**
 * The holder of one entry of a work list: the entry (property PROPERTY_ENTRY) and the errors of
 * its last save.
 */
public class WorkEntryHolder extends Widget implements IWorkEntry {

    public static final String PROPERTY_ENTRY = "ENTRY";

    private EntryValidationErrors validationErrors;

    public WorkEntryHolder(IEntry entry) {
        setProperty(PROPERTY_ENTRY, entry);
    }

    /** The holder is its own work entry. */
    public IWorkEntry getWorkEntry() {
        return this;
    }

    public IEntry getEntry() {
        return (IEntry) getProperty(PROPERTY_ENTRY);
    }

    public EntryValidationErrors getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(EntryValidationErrors errors) {
        validationErrors = errors;
    }
}
