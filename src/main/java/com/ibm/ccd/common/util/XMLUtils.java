package com.ibm.ccd.common.util;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reading XML documents.
 */
public class XMLUtils
{
    /**
     * Parses the XML text of reader; checked against its DTD when bValidate, with its
     * namespaces when bNamespaceAware. External entities are not read.
     */
    public static Document read(Reader reader, boolean bValidate, boolean bNamespaceAware)
            throws IOException, SAXException, ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(bValidate);
        factory.setNamespaceAware(bNamespaceAware);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", !bValidate);
        return factory.newDocumentBuilder().parse(new InputSource(reader));
    }
}
