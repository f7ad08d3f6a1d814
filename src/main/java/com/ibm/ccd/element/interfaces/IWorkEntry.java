package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.EntryValidationErrors;

/**
 * An entry being worked on in a screen, with the errors its last save found.
 */
public interface IWorkEntry {

    IEntry getEntry();

    /** The errors of the entry's last save, or null when it was not saved yet. */
    EntryValidationErrors getValidationErrors();

    void setValidationErrors(EntryValidationErrors errors);
}
