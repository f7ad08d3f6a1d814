package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.element.interfaces.IMutableNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a spec (table nod), with its attributes (noa) and its place in the node tree (noh).
 * An enumeration attribute (NUMBER_ENUMERATION, STRING_ENUMERATION) holds a list of values, one
 * noa row each; every other attribute holds one value.
 */
public class Node implements IMutableNode {

    private final int id;
    private String name;
    private final String type;
    final LinkedHashMap attributes = new LinkedHashMap();
    Node parent;
    final ArrayList children = new ArrayList();

    Node(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The node's type column: ROOTNODE for the root node, NODE for the others. */
    String getType() {
        return type;
    }

    public String getPath() {
        return parent == null ? name : parent.getPath() + "/" + name;
    }

    /** The value of the attribute, or null when it has none or holds a list of values. */
    public String getAttributeValue(String attributeName) {
        Object value = attributes.get(attributeName);
        return value instanceof String ? (String) value : null;
    }

    /** True for the attributes that hold a list of values. */
    public static boolean isMultiValued(String attributeName) {
        return SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db.equals(attributeName)
               || SchemaFacetEnum.STRING_ENUMERATION_ENUM.db.equals(attributeName);
    }

    /** Keeps a value read from the database: added to the list of an enumeration, else set. */
    void putAttribute(String attributeName, String value) {
        if (isMultiValued(attributeName)) {
            Collection values = (Collection) attributes.get(attributeName);
            if (values == null) {
                values = new ArrayList();
                attributes.put(attributeName, values);
            }
            values.add(value);
        } else {
            attributes.put(attributeName, value);
        }
    }

    /**
     * Sets the attribute to the value, or adds the value to the list of an enumeration. An
     * enumeration refuses (false) a value it holds already, a number enumeration one that is not
     * a number.
     */
    public boolean addToAttributeValues(String attributeName, String value) {
        if (!isMultiValued(attributeName)) {
            attributes.put(attributeName, value);
            return true;
        }
        if (SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db.equals(attributeName)) {
            try {
                Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        Collection values = (Collection) attributes.get(attributeName);
        if (values == null) {
            values = new ArrayList();
            attributes.put(attributeName, values);
        }
        if (values.contains(value)) {
            return false;
        }
        values.add(value);
        return true;
    }

    /** The attributes by name, in their order: a String, or a Collection for an enumeration. */
    public Map getAttributes() {
        return attributes;
    }

    /** The digits after the decimal point of the node's numbers (attribute PRECISION), -1 when not set. */
    public int getPrecision() {
        return StringUtils.checkInt(getAttributeValue("PRECISION"), -1);
    }

    public List getChildren() {
        return children;
    }

    public void moveUp() {
        move(-1);
    }

    public void moveDown() {
        move(1);
    }

    /** Moves the node among its siblings by the step, when there is room. */
    private void move(int step) {
        if (parent == null) {
            return;
        }
        int i = parent.children.indexOf(this);
        if (i + step >= 0 && i + step < parent.children.size()) {
            parent.children.set(i, parent.children.get(i + step));
            parent.children.set(i + step, this);
        }
    }

    /** Moves the node to just before the other node, under the other node's parent. */
    public void moveBefore(IMutableNode other) {
        Node before = (Node) other;
        if (parent == null || before.parent == null || before == this) {
            return;
        }
        parent.children.remove(this);
        parent = before.parent;
        parent.children.add(parent.children.indexOf(before), this);
    }

    /** The node's name: the specs of this program keep no other display name. */
    public String getEntryNodeDisplayName(AustinContext ctx) {
        return name;
    }

    public BasicTypeEnum getBasicType() {
        return BasicTypeEnum.getEnumFromDbName(getAttributeValue("TYPE"));
    }

    public String getDefaultValue() {
        return getAttributeValue(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db);
    }

    public boolean isMultiOccurrence() {
        return getMaxOccurrence() > 1;
    }

    public int getMaxOccurrence() {
        return StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db), 1);
    }

    /** False: the dates of this program's specs keep their time. */
    public boolean isDateOnly() {
        return false;
    }

    /** True for a node of numbers: TYPE INTEGER or NUMBER. */
    public boolean isNumber() {
        String type = getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db);
        return BasicTypeEnum.INTEGER_ENUM.db.equals(type) || BasicTypeEnum.NUMBER_ENUM.db.equals(type);
    }

    /** True for a node that holds a value, false for one that only groups others. */
    public boolean isValue() {
        return !BasicTypeEnum.GROUPING_ENUM.db.equals(getAttributeValue("TYPE"));
    }
}
