package com.ibm.ccd.common.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reading and writing XML documents.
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
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", !bValidate);
        return factory.newDocumentBuilder().parse(new InputSource(reader));
    }

    /** Writes the document (or node) as indented XML text to out and flushes out. */
    public static void write(Node node, Writer out) throws IOException
    {
        try
        {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(node), new StreamResult(out));
            out.flush();
        }
        catch (TransformerException e)
        {
            throw new IOException("Cannot write the XML: " + e.getMessage(), e);
        }
    }
}
