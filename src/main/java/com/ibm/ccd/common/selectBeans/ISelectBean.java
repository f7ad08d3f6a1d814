package com.ibm.ccd.common.selectBeans;

import javax.servlet.http.HttpServletRequest;

/**
 * One step of a SelectBeanManager wizard: it shows the fields for one choice, reads the choice
 * back from the posted form into the bean it keeps it in, and shows the choice once the step is
 * done.
 */
public interface ISelectBean {

    /** The name of the step, e.g. "Hierarchy name". */
    String getTitle();

    /**
     * Takes the choice from the request when the bean's fields were posted, and leaves the bean
     * as it is otherwise. Returns the error message when the posted choice is refused, else null.
     */
    String doSelect(HttpServletRequest request);

    /** The input fields of the step (HTML), placed in the wizard's form of the step. */
    String getSelectHTML();

    /** The choice the bean holds (HTML), shown for a step that is done. */
    String getSelectedHTML();
}
