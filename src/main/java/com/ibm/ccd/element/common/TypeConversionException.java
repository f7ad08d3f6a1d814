package com.ibm.ccd.element.common;

/**
 * A value that cannot be read as the type asked for, such as a number typed wrongly.
 */
public class TypeConversionException extends Exception {

    public TypeConversionException(String message) {
        super(message);
    }
}
