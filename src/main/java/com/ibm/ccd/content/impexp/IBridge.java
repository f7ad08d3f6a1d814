package com.ibm.ccd.content.impexp;

import com.ibm.ccd.common.error.AustinException;

import org.w3c.dom.Document;

/**
 * Carries an object of the catalog model between the database and an XML document: a bridge
 * made of an object writes it as XML, one made of a document (XMLDBBridgeFactory) saves the
 * object the document describes.
 */
public interface IBridge {

    /** The object as an XML document. */
    Document toXML() throws AustinException;

    /** Saves the object the document describes as a new object of the company. */
    void toDB() throws AustinException;
}
