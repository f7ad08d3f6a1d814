package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.error.AustinException;

import java.util.Set;

/**
 * An attribute group (attribute collection): a named set of spec nodes.
 */
public interface IAttrGroup {

    int getId();

    String getName();

    String getDescription();

    AttributeGroupTypeEnum getType();

    /** The locales (java.util.Locale) the group is restricted to, saved with it; none: no restriction. */
    void setLocales(Set locales);

    /**
     * Saves the group: a new one (id Checks.ATTR_GROUP_ID_DEFAULT_VALUE) is inserted and takes its
     * id, one of the company is updated. Fails for an id no group of the company has.
     */
    void save(AustinContext ctx) throws AustinException;
}
