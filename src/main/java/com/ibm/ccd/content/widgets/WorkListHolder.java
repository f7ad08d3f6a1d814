package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.common.Widget;

/**
 * The work list of a data entry screen (its property WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER):
 * the holder of the entry being worked on is its property PROPERTY_ACTIVE_HOLDER.
 */
public class WorkListHolder extends Widget {

    public static final String PROPERTY_ACTIVE_HOLDER = "ACTIVE_HOLDER";

    /** Makes the entry the one worked on, in a new holder; returns the holder. */
    public WorkEntryHolder activate(IEntry entry) {
        WorkEntryHolder holder = new WorkEntryHolder(entry);
        setProperty(PROPERTY_ACTIVE_HOLDER, holder);
        return holder;
    }

    /** The entry worked on, or null. */
    public IEntry getActiveEntry() {
        WorkEntryHolder holder = (WorkEntryHolder) getProperty(PROPERTY_ACTIVE_HOLDER);
        return holder == null ? null : holder.getEntry();
    }
}
