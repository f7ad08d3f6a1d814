package com.ibm.ccd.content.impexp.xml_schema.impl.ccd;

import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.XMLUtils;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes a spec as an XML schema (XSD): one element named after the spec whose content is an
 * element for each node in its order. A grouping node (or one with nodes under it) is a complex
 * element; any other node a simple one whose type follows its TYPE, restricted by its maximum
 * length, precision and enumeration values. MIN_OCCURRENCE and MAX_OCCURRENCE give the
 * occurrences (at least 0 when not set), DEFAULT_VALUE the default.
 */
public class CreateXMLSchema {

    static final String XS = "http://www.w3.org/2001/XMLSchema";

    /** The node types and the schema types they are written as, in pairs. */
    private static final String[] TYPES = {BasicTypeEnum.STRING_ENUM.db, "string", BasicTypeEnum.INTEGER_ENUM.db, "integer",
                                           BasicTypeEnum.NUMBER_ENUM.db, "decimal", BasicTypeEnum.DATE_ENUM.db, "dateTime"};

    /**
     * The schema of the spec. With bSpecInfo, the schema's annotation keeps what the elements
     * cannot tell: an appinfo element spec with the spec's type and attributes, its primary key
     * as a path, and each node's other attributes (XMLSchemaBridge reads them back).
     */
    public static String createXMLSchema(IMutableSpec spec, boolean bSpecInfo) throws AustinException, IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new AustinException("Cannot make an XML document: " + e.getMessage(), e);
        }
        Element schema = xs(doc, "schema");
        schema.setAttribute("elementFormDefault", "qualified");
        doc.appendChild(schema);
        Element info = null;
        if (bSpecInfo) {
            info = doc.createElement("spec");
            info.setAttribute("type", spec.getType());
            for (Iterator it = spec.getAttributes().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                String value = (String) e.getValue();
                if (CommonAttributesEnum.PRIMARY_KEY_ENUM.db.equals(e.getKey())) {
                    INode key = spec.getINode(spec.getPrimaryKeyNodeId());
                    value = key == null ? null : key.getPath();
                }
                if (value != null) {
                    appendInfo(info, "attribute", null, (String) e.getKey(), value);
                }
            }
            Element appinfo = xs(doc, "appinfo");
            appinfo.appendChild(info);
            schema.appendChild(xs(doc, "annotation")).appendChild(appinfo);
        }
        Element top = xs(doc, "element");
        top.setAttribute("name", spec.getName());
        schema.appendChild(top);
        appendContent(top, spec.getRootNode().getChildren(), info);
        StringWriter out = new StringWriter();
        XMLUtils.write(doc, out);
        return out.toString();
    }

    /** The complex content of parent: a sequence of an element for each node. */
    private static void appendContent(Element parent, List nodes, Element info) {
        Document doc = parent.getOwnerDocument();
        Element sequence = xs(doc, "sequence");
        parent.appendChild(xs(doc, "complexType")).appendChild(sequence);
        for (int i = 0; i < nodes.size(); i++) {
            IMutableNode node = (IMutableNode) nodes.get(i);
            Map attributes = node.getAttributes();
            Element element = xs(doc, "element");
            element.setAttribute("name", node.getName());
            String min = node.getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db);
            element.setAttribute("minOccurs", min == null || min.length() == 0 ? "0" : min);
            setIfGiven(element, "maxOccurs", node.getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db));
            setIfGiven(element, "default", node.getAttributeValue(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db));
            sequence.appendChild(element);
            String type = node.getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db);
            if (BasicTypeEnum.GROUPING_ENUM.db.equals(type) || !node.getChildren().isEmpty()) {
                appendContent(element, node.getChildren(), info);
            } else {
                appendSimpleType(element, node);
            }
            if (info != null) {
                for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
                    Map.Entry e = (Map.Entry) it.next();
                    if (e.getValue() instanceof String && !isWrittenInElement((String) e.getKey())) {
                        appendInfo(info, "nodeAttribute", node.getPath(), (String) e.getKey(), (String) e.getValue());
                    }
                }
            }
        }
    }

    /** The simple type of a leaf node: its schema type restricted by its facets. */
    private static void appendSimpleType(Element element, IMutableNode node) {
        Document doc = element.getOwnerDocument();
        Element restriction = xs(doc, "restriction");
        restriction.setAttribute("base", "xs:" + xsdType(node.getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db)));
        appendFacet(restriction, "maxLength", node.getAttributeValue(SchemaFacetEnum.MAX_LENGTH_ENUM.db));
        appendFacet(restriction, "fractionDigits", node.getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db));
        String[] enumerations = {SchemaFacetEnum.STRING_ENUMERATION_ENUM.db, SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db};
        for (int i = 0; i < enumerations.length; i++) {
            Collection values = (Collection) node.getAttributes().get(enumerations[i]);
            if (values != null) {
                for (Iterator it = values.iterator(); it.hasNext();) {
                    appendFacet(restriction, "enumeration", (String) it.next());
                }
            }
        }
        element.appendChild(xs(doc, "simpleType")).appendChild(restriction);
    }

    /** True for the node attributes the element itself tells. */
    private static boolean isWrittenInElement(String attribute) {
        return SchemaFacetEnum.TYPE_ENUM.db.equals(attribute) || SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db.equals(attribute)
               || SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db.equals(attribute) || SchemaFacetEnum.DEFAULT_VALUE_ENUM.db.equals(attribute)
               || SchemaFacetEnum.MAX_LENGTH_ENUM.db.equals(attribute) || SchemaFacetEnum.PRECISION_ENUM.db.equals(attribute);
    }

    private static void appendFacet(Element restriction, String facet, String value) {
        if (value != null && value.length() > 0) {
            Element element = xs(restriction.getOwnerDocument(), facet);
            element.setAttribute("value", value);
            restriction.appendChild(element);
        }
    }

    private static void appendInfo(Element info, String tag, String path, String name, String value) {
        Element element = info.getOwnerDocument().createElement(tag);
        if (path != null) {
            element.setAttribute("path", path);
        }
        element.setAttribute("name", name);
        element.appendChild(info.getOwnerDocument().createTextNode(value));
        info.appendChild(element);
    }

    private static void setIfGiven(Element element, String attribute, String value) {
        if (value != null && value.length() > 0) {
            element.setAttribute(attribute, value);
        }
    }

    private static Element xs(Document doc, String name) {
        return doc.createElementNS(XS, "xs:" + name);
    }

    /** The schema type (without prefix) of the node type; string for a type it has none for. */
    static String xsdType(String nodeType) {
        for (int i = 0; i < TYPES.length; i += 2) {
            if (TYPES[i].equals(nodeType)) {
                return TYPES[i + 1];
            }
        }
        return "string";
    }

    /** The node type of the schema type (without prefix), by the kind of value it holds. */
    static String nodeType(String xsdType) {
        if (xsdType.matches("(?i).*(integer|int|long|short|byte)")) {
            return BasicTypeEnum.INTEGER_ENUM.db;
        }
        if (xsdType.matches("decimal|double|float")) {
            return BasicTypeEnum.NUMBER_ENUM.db;
        }
        if (xsdType.matches("date|dateTime|time")) {
            return BasicTypeEnum.DATE_ENUM.db;
        }
        return BasicTypeEnum.STRING_ENUM.db;
    }
}
