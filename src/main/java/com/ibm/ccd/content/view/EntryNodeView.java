package com.ibm.ccd.content.view;

import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.element.common.EntryValidationErrors;

/**
 * The view of an entry's attributes on an entry page: the action (doit) its form posts next, the
 * errors of the attributes last saved, and the extra HTML shown above the entry in a tab view.
 */
public abstract class EntryNodeView {

    private String doit;
    private EntryValidationErrors invalidAttribs = new EntryValidationErrors();
    private StringBuffer entryPaneCtrInfoExtra = new StringBuffer();

    protected EntryNodeView(String doit) {
        this.doit = doit;
    }

    /** The action the view's form posts. */
    public String getDoit() {
        return doit;
    }

    public void setDoit(String doit) {
        this.doit = doit;
    }

    /** True when the view shows the entry on tabs, with its preview control on the summary. */
    public abstract boolean isTabView();

    /** The errors of the attributes, which the view marks. */
    public void setInvalidAttribs(EntryValidationErrors invalidAttribs) {
        this.invalidAttribs = invalidAttribs;
    }

    protected EntryValidationErrors getInvalidAttribs() {
        return invalidAttribs;
    }

    /** HTML shown above the entry's tabs. */
    public void setEntryPaneCtrInfoExtra(StringBuffer entryPaneCtrInfoExtra) {
        this.entryPaneCtrInfoExtra = entryPaneCtrInfoExtra;
    }

    protected StringBuffer getEntryPaneCtrInfoExtra() {
        return entryPaneCtrInfoExtra;
    }

    /** The preview control of a tab view's summary (HTML). */
    public abstract String getPreviewEntryCtrl2();

    /** Adds the entry's preview control to the buttons. */
    public abstract void getPreviewEntryCtrl(ButtonList buttons);
}
