package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.common.util.ButtonList;

import javax.servlet.http.HttpServletRequest;

/**
 * The spec editor's view of one spec, kept in the session while the user works on it: each
 * request's node actions change the spec in memory, and saving writes it.
 */
public interface ISpecView {

    /** The spec the view shows and edits. */
    IMutableSpec getSpec();

    /**
     * Carries out the action the request posts (doit with node_path, node_attr_name,
     * sub_spec_id, and the edited fields of the node shown) and returns the HTML of the spec:
     * its attributes, its node tree and the details of the node chosen. The view's buttons are
     * added to buttons.
     */
    String getHTML(HttpServletRequest request, ButtonList buttons);

    /** The scripts the HTML of getHTML calls. */
    String getFormJS(HttpServletRequest request);
}
