/*
 * Models a spec at one version in memory and writes it back. load fills the name, type, attributes
 * and node tree from five tables at the version asked for. The getters, path lookups and node
 * edits then work only on that memory, and nothing reaches the database until toDB. toDB takes a
 * new current version, inserts, updates or deletes the spc row by mode, closes the open spa, nod,
 * noa and noh rows unless the spec is new, and writes the whole spec again as rows of that
 * version. Node ids come from tctg_nod_seq when nodes are created, not when they are saved.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CommonAttributesEnum;
import com.ibm.ccd.common.enums.gen.CtgVersionEnum;
import com.ibm.ccd.common.enums.gen.NodeTypeEnum;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A spec read at one version: its row in spc, its attributes (spa) and its node tree (nod, noa,
 * noh). Saving it writes every row anew at a new version and closes the rows it had.
 */
public class Spec implements IMutableSpec {

    /** The type column of the nodes other than the root node. */
    private static final String NODE_TYPE = "NODE";

    private final AustinContext ctx;
    /**
     * -1 until load sets it or toDB mode 0 takes the id of the inserted spc row.
     */
    private int id = -1;
    private int companyId;
    private String name;
    private String type;
    private final LinkedHashMap attributes = new LinkedHashMap();
    /** The nodes by id (Integer), parents before their children. */
    private final LinkedHashMap nodes = new LinkedHashMap();
    /**
     * Every node's path starts with this node's name, since getPath climbs to the node with no
     * parent.
     */
    private Node root;

    /** A new spec, not yet saved. */
    public Spec(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** The spec of that id as it was at the version, if it is the company's or a system spec; else null. */
    public static Spec load(AustinContext ctx, int specId, int versionId) {
        // The spc row has no version condition, so name and type are the present ones even when an
        // older version is asked for.
        String[][] rows = QueryExec.executeQuery(ctx, "select spc_company_id, spc_name, spc_type from spc"
                + " where spc_id = ? and spc_company_id in (?, -2)", new Object[] {new Integer(specId), new Integer(ctx.getCompanyId())});
        if (rows.length == 0) {
            return null;
        }
        Spec spec = new Spec(ctx);
        spec.id = specId;
        spec.companyId = Integer.parseInt(rows[0][0]);
        spec.name = rows[0][1];
        spec.type = rows[0][2];
        // The version is bound twice after the spec id, for the range condition
        // QueryExec.holdsBetween adds to each of the four versioned queries.
        Object[] at = new Object[] {new Integer(specId), new Integer(versionId), new Integer(versionId)};
        rows = QueryExec.executeQuery(ctx, "select spa_name, spa_value from spa where spa_spec_id = ? and"
                + QueryExec.holdsBetween("spa") + "order by spa_name", at);
        for (int i = 0; i < rows.length; i++) {
            spec.attributes.put(rows[i][0], rows[i][1]);
        }
        // Nodes are read before their attributes and links, because those rows find their node by
        // id in this map.
        rows = QueryExec.executeQuery(ctx, "select nod_id, nod_name, nod_type from nod where nod_spec_id = ? and"
                + QueryExec.holdsBetween("nod") + "order by nod_id", at);
        for (int i = 0; i < rows.length; i++) {
            Node node = new Node(Integer.parseInt(rows[i][0]), rows[i][1], rows[i][2]);
            spec.nodes.put(new Integer(node.getId()), node);
            // The root is whichever node carries the ROOTNODE type; if several did, the last by
            // nod_id would win.
            if (NodeTypeEnum.ROOTNODE_ENUM.db.equals(node.getType())) {
                spec.root = node;
            }
        }
        rows = QueryExec.executeQuery(ctx, "select noa_node_id, noa_name, noa_value from noa where noa_spec_id = ? and"
                + QueryExec.holdsBetween("noa") + "order by noa_name", at);
        for (int i = 0; i < rows.length; i++) {
            Node node = (Node) spec.nodes.get(Integer.valueOf(rows[i][0]));
            // Attribute rows of nodes not read at this version are dropped.
            if (node != null) {
                node.putAttribute(rows[i][1], rows[i][2]);
            }
        }
        // Sorted by noh_order so each children list comes back in the order writeRows numbered it.
        rows = QueryExec.executeQuery(ctx, "select noh_parent_node_id, noh_child_node_id from noh where noh_spec_id = ? and"
                + QueryExec.holdsBetween("noh") + "order by noh_order", at);
        for (int i = 0; i < rows.length; i++) {
            Node parent = (Node) spec.nodes.get(Integer.valueOf(rows[i][0]));
            Node child = (Node) spec.nodes.get(Integer.valueOf(rows[i][1]));
            if (parent != null && child != null) {
                child.parent = parent;
                parent.children.add(child);
            }
        }
        return spec;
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

    /** The spec's type, a SpecTypeEnum name. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getAttributeValue(String attributeName) {
        return (String) attributes.get(attributeName);
    }

    public void setAttributeValue(String attributeName, String value) {
        attributes.put(attributeName, value);
    }

    public Map getAttributes() {
        return attributes;
    }

    public INode getINode(int nodeId) {
        return (INode) nodes.get(new Integer(nodeId));
    }

    public INode getINode(String path) {
        // Builds the whole path map on every call, so each lookup costs a pass over all nodes.
        return (INode) getPathMap().get(path);
    }

    public int getNodeIdFromPath(String path) {
        INode node = getINode(path);
        // An unknown path gives Checks.NODE_ID_DEFAULT_VALUE rather than an exception.
        return node == null ? Checks.NODE_ID_DEFAULT_VALUE : node.getId();
    }

    /**
     * Keyed by full path, e.g. a root "Shirt" with child "size" gives "Shirt" and "Shirt/size";
     * two nodes with the same path leave only the later one. The root keeps the name it was read
     * or created with, so setName does not change paths until the spec is saved and loaded again.
     */
    public HashMap getPathMap() {
        HashMap map = new HashMap();
        for (Iterator it = nodes.values().iterator(); it.hasNext();) {
            Node node = (Node) it.next();
            map.put(node.getPath(), node);
        }
        return map;
    }

    public int getPrimaryKeyNodeId() {
        // The PRIMARY_KEY attribute holds a node id as text; -1 is the default handed to
        // StringUtils.checkInt.
        return StringUtils.checkInt(getAttributeValue(CommonAttributesEnum.PRIMARY_KEY_ENUM.db), -1);
    }

    /** False: the specs of this program keep one value per attribute, in no locale. */
    public boolean isLocalized() {
        return false;
    }

    public Locale getDefaultLocale() {
        // Appending "_" and splitting with limit -1 always gives at least two parts: "en_US"
        // becomes "en", "US", "" and Locale("en", "US"), and a bare "en" becomes "en", "" and
        // Locale("en", "").
        String[] parts = (Const.DEFAULT_LOCALE + "_").split("_", -1);
        return new Locale(parts[0], parts[1]);
    }

    /** The nodes below the root node, each before the nodes under it, in their order. */
    public ArrayList getNodeList() {
        ArrayList list = new ArrayList();
        if (root != null) {
            // A spec with no root yet, such as a new one before getRootNode, gives an empty list.
            addNodes(root, list);
        }
        return list;
    }

    /**
     * Depth-first, each child before its own children; the node passed in is never added itself.
     */
    private static void addNodes(Node parent, ArrayList list) {
        for (int i = 0; i < parent.children.size(); i++) {
            Node child = (Node) parent.children.get(i);
            list.add(child);
            addNodes(child, list);
        }
    }

    /** The root node; a new spec gets one, named after it, on first use. */
    public IMutableNode getRootNode() {
        if (root == null) {
            // The root takes the spec's name at this moment, so if setName has not been called yet
            // it is created with a null name.
            root = new Node(ctx.getCatalogMgr().nextId("tctg_nod_seq"), name, NodeTypeEnum.ROOTNODE_ENUM.db);
            nodes.put(new Integer(root.getId()), root);
        }
        return root;
    }

    public IMutableNode addNode(String parentPath, String nodeName) {
        // Makes sure a new spec has its root, so the spec name can serve as the parent path of the
        // first node.
        getRootNode();
        Node parent = (Node) getINode(parentPath);
        if (parent == null) {
            // An unknown parent path adds nothing and returns null.
            return null;
        }
        // The id is taken from the sequence now, so a node added and then removed before saving
        // still uses up an id.
        Node node = new Node(ctx.getCatalogMgr().nextId("tctg_nod_seq"), nodeName, NODE_TYPE);
        node.parent = parent;
        parent.children.add(node);
        nodes.put(new Integer(node.getId()), node);
        return node;
    }

    /** Takes the node and those under it out; the spec loses its primary key when it is among them. */
    public void removeNode(String path) {
        Node node = (Node) getINode(path);
        // The root cannot be removed, and an unknown path is ignored.
        if (node == null || node == root) {
            return;
        }
        node.parent.children.remove(node);
        ArrayList removed = new ArrayList();
        removed.add(node);
        // Collects the descendants too so they leave the id map; writeRows writes every node in
        // the map, so any left there would be saved.
        addNodes(node, removed);
        for (int i = 0; i < removed.size(); i++) {
            Node n = (Node) removed.get(i);
            nodes.remove(new Integer(n.getId()));
            // Clears PRIMARY_KEY if it names any removed node, so the saved key never points at a
            // node that is gone.
            if (n.getId() == getPrimaryKeyNodeId()) {
                attributes.remove(CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
            }
        }
    }

    public int toDB(int mode) {
        CatalogMgr mgr = ctx.getCatalogMgr();
        // One version per save: every row closed and every row written uses it.
        int version = mgr.newVersion(CtgVersionEnum.CURRENT_ENUM);
        // Mode 0 inserts a new spc row and takes its generated id; a new spec has no open rows to
        // close.
        if (mode == 0) {
            id = QueryExec.executeInsert(ctx, "insert into spc (spc_company_id, spc_name, spc_type, spc_version_id)"
                    + " values (?, ?, ?, ?)", new Object[] {new Integer(companyId), name, type, new Integer(version)});
        } else {
            // Every other mode first closes the open rows at the new version.
            closeRows(version);
        }
        if (mode == 1) {
            // Mode 1 deletes: the spc row goes, and the closed rows are not written again.
            QueryExec.executeUpdate(ctx, "delete from spc where spc_id = ?", new Object[] {new Integer(id)});
            return id;
        }
        // Mode 2 also rewrites name and type; a mode other than 0, 1 or 2 rewrites only the
        // versioned rows.
        if (mode == 2) {
            QueryExec.executeUpdate(ctx, "update spc set spc_name = ?, spc_type = ? where spc_id = ?",
                    new Object[] {name, type, new Integer(id)});
        }
        // Makes sure a root row is written even for a spec that has no nodes.
        getRootNode();
        writeRows(version);
        return id;
    }

    /** Closes the current rows of the spec's attributes and nodes at the version. */
    private void closeRows(int version) {
        String[] tables = {"spa", "nod", "noa", "noh"};
        for (int i = 0; i < tables.length; i++) {
            String p = tables[i];
            // Rows still open carry 999999999 in next_version_id; setting it to the new version
            // ends them where the new rows begin.
            QueryExec.executeUpdate(ctx, "update " + p + " set " + p + "_next_version_id = ? where " + p
                    + "_spec_id = ? and " + p + "_next_version_id = 999999999", new Object[] {new Integer(version), new Integer(id)});
        }
    }

    /** Writes the spec's attributes and node tree as rows of the version; the root node bears the spec's name. */
    private void writeRows(int version) {
        Integer v = new Integer(version);
        Integer specId = new Integer(id);
        Integer company = new Integer(companyId);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            QueryExec.executeUpdate(ctx, "insert into spa (spa_spec_id, spa_company_id, spa_name, spa_value, spa_version_id)"
                    + " values (?, ?, ?, ?, ?)", new Object[] {specId, company, e.getKey(), e.getValue(), v});
        }
        for (Iterator it = nodes.values().iterator(); it.hasNext();) {
            Node node = (Node) it.next();
            // The root row always takes the spec's current name and the ROOTNODE type, whatever
            // name the root node itself holds.
            String nodeName = node == root ? name : node.getName();
            QueryExec.executeUpdate(ctx, "insert into nod (nod_id, nod_spec_id, nod_company_id, nod_name, nod_type, nod_version_id)"
                    + " values (?, ?, ?, ?, ?, ?)", new Object[] {new Integer(node.getId()), specId, company, nodeName,
                    node == root ? NodeTypeEnum.ROOTNODE_ENUM.db : NODE_TYPE, v});
            for (Iterator a = node.attributes.entrySet().iterator(); a.hasNext();) {
                Map.Entry e = (Map.Entry) a.next();
                // An enumeration's list is written as one noa row per value and other attributes
                // as one row; load's putAttribute gathers such rows back into a list.
                Collection values = e.getValue() instanceof Collection ? (Collection) e.getValue()
                                                                       : Collections.singleton(e.getValue());
                for (Iterator value = values.iterator(); value.hasNext();) {
                    QueryExec.executeUpdate(ctx, "insert into noa (noa_node_id, noa_spec_id, noa_company_id, noa_name, noa_value,"
                            + " noa_version_id) values (?, ?, ?, ?, ?, ?)",
                            new Object[] {new Integer(node.getId()), specId, company, e.getKey(), value.next(), v});
                }
            }
            for (int i = 0; i < node.children.size(); i++) {
                // noh_order is the child's index, which load sorts by, so the order left by
                // moveUp, moveDown and moveBefore survives a save.
                QueryExec.executeUpdate(ctx, "insert into noh (noh_spec_id, noh_company_id, noh_parent_node_id,"
                        + " noh_child_node_id, noh_order, noh_version_id) values (?, ?, ?, ?, ?, ?)",
                        new Object[] {specId, company, new Integer(node.getId()),
                        new Integer(((Node) node.children.get(i)).getId()), new Integer(i), v});
            }
        }
    }
}
