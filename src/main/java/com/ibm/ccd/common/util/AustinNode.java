package com.ibm.ccd.common.util;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An element of an XML document as a script walks it (e.g. the posted document a trigger
 * script gets as xmlRoot): its name, text, attributes and child elements.
 */
public class AustinNode
{
    private final Element element;

    public AustinNode(Element element)
    {
        this.element = element;
    }

    public String getName()
    {
        return element.getTagName();
    }

    /** The text the element holds, its children's included. */
    public String getText()
    {
        return element.getTextContent();
    }

    /** The value of the attribute, or null. */
    public String getAttribute(String name)
    {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    /** The child elements, in order. */
    public AustinNode[] getChildren()
    {
        NodeList nodes = element.getChildNodes();
        ArrayList children = new ArrayList();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE)
            {
                children.add(new AustinNode((Element) nodes.item(i)));
            }
        }
        return (AustinNode[]) children.toArray(new AustinNode[children.size()]);
    }
}
