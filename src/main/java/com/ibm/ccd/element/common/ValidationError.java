package com.ibm.ccd.element.common;

import com.ibm.ccd.common.enums.gen.ValidationErrorEnum;
import com.ibm.ccd.serialized.common.EntryNode;

/**
 * The error of one value of an entry: where it stands, its kind and its description.
 */
public class ValidationError {

    private final EntryNode entryNode;
    private final ValidationErrorEnum type;
    private final String error;

    public ValidationError(EntryNode entryNode, ValidationErrorEnum type, String error) {
        this.entryNode = entryNode;
        this.type = type;
        this.error = error;
    }

    public EntryNode getEntryNode() {
        return entryNode;
    }

    public ValidationErrorEnum getType() {
        return type;
    }

    public String getError() {
        return error;
    }
}
