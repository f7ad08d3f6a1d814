package com.ibm.ccd.content.widgets;

import java.util.HashMap;

/**
 * The widget that shows or hides the options of an attribute on the data entry screens. It keeps,
 * for each user, which attribute options are shown; the state lasts until the user opens the main
 * frame again.
 */
public class ToggleAttributeOptionsWidget
{
    /** user id -> that user's toggle state */
    private static final HashMap stateByUserId = new HashMap();

    /** Forgets the toggle state of the user. */
    public static void clearStateByUserId(int userId)
    {
        synchronized (stateByUserId)
        {
            stateByUserId.remove(new Integer(userId));
        }
    }
}
