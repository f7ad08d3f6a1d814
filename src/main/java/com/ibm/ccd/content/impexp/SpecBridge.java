package com.ibm.ccd.content.impexp;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A spec as XML: the element spec (attributes name and type) holds an element attribute
 * (attribute name, the value as text) for each attribute of the spec and a node element (name)
 * for each node under the root node, which holds the node's attributes (one element per value of
 * an enumeration) and the nodes under it, in their order. The primary key is written as the
 * path of its node below the root node.
 */
public class SpecBridge implements IBridge {

    private final AustinContext ctx;
    private final IMutableSpec spec;
    private final Document document;

    /** The bridge of a spec, to write it as XML. */
    public SpecBridge(AustinContext ctx, IMutableSpec spec) {
        this.ctx = ctx;
        this.spec = spec;
        this.document = null;
    }

    /** The bridge of a spec's XML, to save it as a new spec. */
    SpecBridge(AustinContext ctx, Document document) {
        this.ctx = ctx;
        this.spec = null;
        this.document = document;
    }

    public Document toXML() throws AustinException {
        Document doc = newDocument();
        Element root = doc.createElement("spec");
        root.setAttribute("name", spec.getName());
        root.setAttribute("type", spec.getType());
        doc.appendChild(root);
        for (Iterator it = spec.getAttributes().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Object value = e.getValue();
            if (CommonAttributesEnum.PRIMARY_KEY_ENUM.db.equals(e.getKey())) {
                INode key = spec.getINode(spec.getPrimaryKeyNodeId());
                value = key == null ? null : belowRoot(key.getPath());
            }
            if (value != null) {
                appendAttribute(root, (String) e.getKey(), (String) value);
            }
        }
        appendNodes(root, spec.getRootNode().getChildren());
        return doc;
    }

    private static void appendNodes(Element parent, List nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            IMutableNode node = (IMutableNode) nodes.get(i);
            Element element = parent.getOwnerDocument().createElement("node");
            element.setAttribute("name", node.getName());
            parent.appendChild(element);
            for (Iterator it = node.getAttributes().entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                Collection values = e.getValue() instanceof Collection ? (Collection) e.getValue()
                                                                       : Collections.singleton(e.getValue());
                for (Iterator v = values.iterator(); v.hasNext();) {
                    appendAttribute(element, (String) e.getKey(), (String) v.next());
                }
            }
            appendNodes(element, node.getChildren());
        }
    }

    private static void appendAttribute(Element parent, String name, String value) {
        Element attribute = parent.getOwnerDocument().createElement("attribute");
        attribute.setAttribute("name", name);
        attribute.appendChild(parent.getOwnerDocument().createTextNode(value));
        parent.appendChild(attribute);
    }

    /** The path without its first part, the root node's name. */
    static String belowRoot(String path) {
        return path.substring(path.indexOf('/') + 1);
    }

    /**
     * Saves the spec of the document as a new spec of the company. A document that is not a
     * spec, names no spec type, or names a spec the company has is refused.
     */
    public void toDB() throws AustinException {
        Element root = document.getDocumentElement();
        String name = root.getAttribute("name").trim();
        if (!"spec".equals(root.getTagName()) || name.length() == 0
            || SpecTypeEnum.getEnumFromDbName(root.getAttribute("type")) == null) {
            throw new AustinException("The document does not describe a spec: a spec element with a name and a spec type is expected");
        }
        IMutableSpec newSpec = newSpec(ctx, name, root.getAttribute("type"));
        String keyPath = null;
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "attribute".equals(n.getNodeName())) {
                Element attribute = (Element) n;
                if (CommonAttributesEnum.PRIMARY_KEY_ENUM.db.equals(attribute.getAttribute("name"))) {
                    keyPath = attribute.getTextContent();
                } else {
                    newSpec.setAttributeValue(attribute.getAttribute("name"), attribute.getTextContent());
                }
            }
        }
        addNodes(newSpec, newSpec.getRootNode().getPath(), root);
        save(newSpec, keyPath);
    }

    /** A new spec of the company with the name and type; refused when the company has a spec of that name. */
    public static IMutableSpec newSpec(AustinContext ctx, String name, String type) throws AustinException {
        if (ctx.getCatalogMgr().getMutableSpecByName(name, ctx.getCompanyId()) != null) {
            throw new AustinException(ctx.getMessage(ResourceList.CATALOG_INFO_SPEC_WITH_NAME_EXISTS_TRY_ANOTHER_ONE) + " (" + name + ")");
        }
        IMutableSpec spec = ctx.getCatalogMgr().newSpec();
        spec.setCompanyId(ctx.getCompanyId());
        spec.setName(name);
        spec.setType(type);
        return spec;
    }

    /**
     * Sets the primary key, the node of keyPath (its path from the root node, or below it) when
     * given, and inserts the spec.
     */
    public static void save(IMutableSpec spec, String keyPath) throws AustinException {
        if (keyPath != null && keyPath.length() > 0) {
            String rootPath = spec.getRootNode().getPath();
            INode key = spec.getINode(keyPath.startsWith(rootPath + "/") ? keyPath : rootPath + "/" + keyPath);
            if (key == null) {
                throw new AustinException("The spec has no primary key node " + keyPath);
            }
            spec.setAttributeValue(CommonAttributesEnum.PRIMARY_KEY_ENUM.db, String.valueOf(key.getId()));
        }
        spec.toDB(0);
    }

    /** Adds a node for each node element under parent, with its attributes and nodes. */
    private static void addNodes(IMutableSpec spec, String parentPath, Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "node".equals(n.getNodeName())) {
                Element element = (Element) n;
                IMutableNode node = spec.addNode(parentPath, element.getAttribute("name"));
                for (Node a = element.getFirstChild(); a != null; a = a.getNextSibling()) {
                    if (a instanceof Element && "attribute".equals(a.getNodeName())) {
                        node.addToAttributeValues(((Element) a).getAttribute("name"), a.getTextContent());
                    }
                }
                addNodes(spec, node.getPath(), element);
            }
        }
    }

    static Document newDocument() throws AustinException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new AustinException("Cannot make an XML document: " + e.getMessage(), e);
        }
    }
}
