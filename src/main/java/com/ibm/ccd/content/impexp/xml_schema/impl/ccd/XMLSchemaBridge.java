package com.ibm.ccd.content.impexp.xml_schema.impl.ccd;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.impexp.IBridge;
import com.ibm.ccd.content.impexp.SpecBridge;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML schema (XSD) read as a new spec. The spec's nodes are the elements of one top-level
 * element: an element of complex content becomes a grouping node holding the elements of its
 * content (a named complex type is expanded again under at most maxAncestors ancestors of the
 * same type), any other a node whose type and facets follow its simple type. The occurrences
 * and default of an element become node attributes. What a schema written by CreateXMLSchema
 * keeps in its appinfo (the spec's type, attributes and primary key, the nodes' other
 * attributes) is taken too, where the import does not say otherwise.
 */
public class XMLSchemaBridge implements IBridge {

    private final AustinContext ctx;
    private final Document schema;
    private final String specName;
    private final String specType;
    private final String primaryKeyPath;
    private final int maxAncestors;
    private final String topLevelName;

    /**
     * The bridge of the schema to the spec specName of the type specType (a SpecTypeEnum name)
     * with the primary key node of primaryKeyPath, built on the top-level element topLevelName
     * (the first top-level element when empty).
     */
    public XMLSchemaBridge(AustinContext ctx, Document schema, String specName, String specType, String primaryKeyPath,
                           String maxAncestors, String topLevelName) {
        this.ctx = ctx;
        this.schema = schema;
        this.specName = StringUtils.checkString(specName, "").trim();
        this.specType = specType;
        this.primaryKeyPath = StringUtils.checkString(primaryKeyPath, "").trim();
        this.maxAncestors = StringUtils.checkInt(maxAncestors, 0);
        this.topLevelName = StringUtils.checkString(topLevelName, "").trim();
    }

    public Document toXML() {
        return schema;
    }

    public void toDB() throws AustinException {
        Element root = schema.getDocumentElement();
        if (!isXS(root, "schema")) {
            throw new AustinException("The document is not an XML schema");
        }
        Element info = child(child(child(root, "annotation"), "appinfo"), null);
        info = info != null && "spec".equals(info.getLocalName()) ? info : null;
        Element top = null;
        for (Node n = root.getFirstChild(); n != null && top == null; n = n.getNextSibling()) {
            if (isXS(n, "element") && (topLevelName.length() == 0 || topLevelName.equals(((Element) n).getAttribute("name")))) {
                top = (Element) n;
            }
        }
        String type = SpecTypeEnum.getEnumFromDbName(specType) != null ? specType : info == null ? null : info.getAttribute("type");
        if (top == null || specName.length() == 0 || SpecTypeEnum.getEnumFromDbName(type) == null) {
            throw new AustinException("The spec name, a spec type and a top-level element of the schema are needed");
        }
        IMutableSpec spec = SpecBridge.newSpec(ctx, specName, type);
        addContent(spec, spec.getRootNode(), top, new ArrayList());
        String keyPath = primaryKeyPath;
        for (Node n = info == null ? null : info.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            String value = e.getTextContent();
            if ("nodeAttribute".equals(e.getNodeName())) {
                String path = e.getAttribute("path");
                IMutableNode node = (IMutableNode) spec.getINode(spec.getName() + path.substring(path.indexOf('/')));
                if (node != null) {
                    node.addToAttributeValues(e.getAttribute("name"), value);
                }
            } else if (CommonAttributesEnum.PRIMARY_KEY_ENUM.db.equals(e.getAttribute("name"))) {
                keyPath = keyPath.length() > 0 ? keyPath : value.substring(value.indexOf('/') + 1);
            } else {
                spec.setAttributeValue(e.getAttribute("name"), value);
            }
        }
        SpecBridge.save(spec, keyPath);
    }

    /** Adds a node under parent for each element of the complex content of the element. */
    private void addContent(IMutableSpec spec, IMutableNode parent, Element element, List ancestorTypes) {
        Element complex = typeOf(element, "complexType");
        if (complex != null) {
            addElements(spec, parent, complex, ancestorTypes);
        }
    }

    /** Adds the elements of a complex type or compositor (sequence, all, choice), in their order. */
    private void addElements(IMutableSpec spec, IMutableNode parent, Element content, List ancestorTypes) {
        for (Node n = content.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (isXS(n, "sequence") || isXS(n, "all") || isXS(n, "choice") || isXS(n, "complexContent") || isXS(n, "extension")) {
                Element base = isXS(n, "extension") ? global("complexType", ((Element) n).getAttribute("base")) : null;
                if (base != null) {
                    addElements(spec, parent, base, ancestorTypes);
                }
                addElements(spec, parent, (Element) n, ancestorTypes);
            } else if (isXS(n, "element")) {
                Element use = (Element) n;
                Element decl = use.hasAttribute("ref") ? global("element", use.getAttribute("ref")) : use;
                if (decl == null) {
                    continue;
                }
                IMutableNode node = spec.addNode(parent.getPath(), decl.getAttribute("name"));
                // the type first, set below
                node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.GROUPING_ENUM.db);
                setIfGiven(node, SchemaFacetEnum.MIN_OCCURRENCE_ENUM, use.getAttribute("minOccurs"));
                setIfGiven(node, SchemaFacetEnum.MAX_OCCURRENCE_ENUM, use.getAttribute("maxOccurs"));
                setIfGiven(node, SchemaFacetEnum.DEFAULT_VALUE_ENUM, decl.getAttribute("default"));
                if (typeOf(decl, "complexType") != null) {
                    String typeName = localName(decl.getAttribute("type"));
                    Object typeKey = typeName.length() > 0 ? typeName : decl;
                    if (Collections.frequency(ancestorTypes, typeKey) <= maxAncestors) {
                        List ancestors = new ArrayList(ancestorTypes);
                        ancestors.add(typeKey);
                        addContent(spec, node, decl, ancestors);
                    }
                } else {
                    setSimpleType(node, decl);
                }
            }
        }
    }

    /**
     * Sets the node's type from the element's simple type, following its restrictions down to a
     * built-in type, and takes the facets met on the way (the nearest one of each).
     */
    private void setSimpleType(IMutableNode node, Element decl) {
        String base = localName(decl.getAttribute("type"));
        Element simple = typeOf(decl, "simpleType");
        ArrayList enumerations = new ArrayList();
        int enumerationDepth = -1;
        for (int depth = 0; simple != null && depth < 20; depth++) {
            Element restriction = child(simple, "restriction");
            if (restriction == null) {
                break;
            }
            for (Node n = restriction.getFirstChild(); n != null; n = n.getNextSibling()) {
                String value = n instanceof Element ? ((Element) n).getAttribute("value") : null;
                if (isXS(n, "maxLength") && node.getAttributeValue(SchemaFacetEnum.MAX_LENGTH_ENUM.db) == null) {
                    node.addToAttributeValues(SchemaFacetEnum.MAX_LENGTH_ENUM.db, value);
                } else if (isXS(n, "fractionDigits") && node.getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db) == null) {
                    node.addToAttributeValues(SchemaFacetEnum.PRECISION_ENUM.db, value);
                } else if (isXS(n, "enumeration") && (enumerationDepth < 0 || enumerationDepth == depth)) {
                    enumerations.add(value);
                    enumerationDepth = depth;
                }
            }
            base = localName(restriction.getAttribute("base"));
            simple = child(restriction, "simpleType") != null ? child(restriction, "simpleType") : global("simpleType", base);
        }
        String type = CreateXMLSchema.nodeType(base.length() == 0 ? "string" : base);
        node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, type);
        String enumeration = BasicTypeEnum.STRING_ENUM.db.equals(type) || BasicTypeEnum.DATE_ENUM.db.equals(type)
                             ? SchemaFacetEnum.STRING_ENUMERATION_ENUM.db : SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db;
        for (int i = 0; i < enumerations.size(); i++) {
            node.addToAttributeValues(enumeration, (String) enumerations.get(i));
        }
    }

    /** The element's type of the kind (complexType, simpleType): its own, or the top-level one it names. */
    private Element typeOf(Element decl, String kind) {
        Element own = child(decl, kind);
        return own != null ? own : global(kind, localName(decl.getAttribute("type")));
    }

    /** The schema's top-level declaration of the kind named name, or null. */
    private Element global(String kind, String name) {
        String local = localName(name);
        for (Node n = schema.getDocumentElement().getFirstChild(); n != null && local.length() > 0; n = n.getNextSibling()) {
            if (isXS(n, kind) && local.equals(((Element) n).getAttribute("name"))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static void setIfGiven(IMutableNode node, SchemaFacetEnum facet, String value) {
        if (value != null && value.length() > 0) {
            node.addToAttributeValues(facet.db, value);
        }
    }

    /** The first child element of parent with the schema's local name (any element when null), or null. */
    private static Element child(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name == null ? n instanceof Element : isXS(n, name)) {
                return (Element) n;
            }
        }
        return null;
    }

    private static boolean isXS(Node n, String name) {
        return n instanceof Element && CreateXMLSchema.XS.equals(n.getNamespaceURI()) && name.equals(n.getLocalName());
    }

    private static String localName(String qname) {
        return qname == null ? "" : qname.substring(qname.indexOf(':') + 1);
    }
}
