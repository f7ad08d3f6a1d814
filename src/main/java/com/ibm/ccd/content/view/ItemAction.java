package com.ibm.ccd.content.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.common.EntryValidationErrors;

/**
 * What the entry pages do with entries and their errors.
 */
public class ItemAction {

    /** The messages of the errors as HTML, one a line. */
    public static String renderAllErrors(AustinContext ctx, EntryValidationErrors errors) {
        return StringUtils.escapeForHTML(EntryValidationErrors.formatErrors(errors));
    }
}
