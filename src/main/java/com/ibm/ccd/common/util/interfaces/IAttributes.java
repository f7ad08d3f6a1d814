package com.ibm.ccd.common.util.interfaces;

import java.util.ArrayList;
import java.util.Set;

/**
 * Named values, each name holding one or more values.
 */
public interface IAttributes
{
    /** The names that hold values. */
    Set getAllNames();

    /** The values (String) of the name, in the order they were added; empty when it has none. */
    ArrayList getValues(String name);
}
