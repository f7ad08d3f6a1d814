/*
 * Keeps one attribute group's fields and writes them back. save inserts the group or updates its
 * row, replaces its locale rows when locales were set, and then replaces its node membership from
 * the current request's attr_group_path values if it has any. Membership lives in two tables:
 * nodes held by spec (tctg_agd_attr_group_dyn_node) and nodes held one by one
 * (tctg_agn_attr_group_node). saveNodes keeps the by-spec rows that are still posted and puts
 * every other posted node into the second table.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * An attribute group of a company (tctg_atg_attr_group) with its description, and the locales it
 * is restricted to (tctg_agl_attr_group_locale) once they are set, and the spec nodes it holds as
 * the collection page posts them with its save (attr_group_path, Spec/attribute paths).
 */
public class AttrGroup implements IAttrGroup {

    /**
     * Fixed at construction; the update's where clause and the spec lookups in saveNodes are both
     * scoped to it.
     */
    private final int companyId;
    /**
     * Not final because save replaces the default id with the one the insert returns, so a later
     * save updates that same row.
     */
    private int id;
    private final String name;
    private final AttributeGroupTypeEnum type;
    private final String description;
    /**
     * Null until setLocales is called, and while it stays null save leaves the locale rows as they
     * are.
     */
    private Set locales;

    public AttrGroup(int companyId, int id, String name, AttributeGroupTypeEnum type, String description) {
        this.companyId = companyId;
        this.id = id;
        this.name = name;
        this.type = type;
        // A null description is kept as the empty string, so save binds "" rather than null for
        // atg_description.
        this.description = description == null ? "" : description;
    }

    public int getId() {
        return id;
    }

    int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public AttributeGroupTypeEnum getType() {
        return type;
    }

    public void setLocales(Set locales) {
        this.locales = locales;
    }

    public void save(AustinContext ctx) throws AustinException {
        // The default id marks a group that has not been stored yet.
        if (id == Checks.ATTR_GROUP_ID_DEFAULT_VALUE) {
            id = QueryExec.executeInsert(ctx, "insert into tctg_atg_attr_group (atg_company_id, atg_name, atg_description)"
                    + " values (?, ?, ?)", new Object[] {new Integer(companyId), name, description});
        } else if (QueryExec.executeUpdate(ctx, "update tctg_atg_attr_group set atg_name = ?, atg_description = ?"
                + " where atg_id = ? and atg_company_id = ?",
                new Object[] {name, description, new Integer(id), new Integer(companyId)}) == 0) {
            // An update that touches no row means the id is not a group of this company.
            throw new AustinException("There is no attribute collection " + id);
        }
        // An empty set still deletes every locale row and inserts none, leaving the group with no
        // locales.
        if (locales != null) {
            QueryExec.executeUpdate(ctx, "delete from tctg_agl_attr_group_locale where agl_attr_group_id = ?",
                    new Object[] {new Integer(id)});
            for (Iterator it = locales.iterator(); it.hasNext();) {
                QueryExec.executeUpdate(ctx, "insert into tctg_agl_attr_group_locale (agl_attr_group_id, agl_locale) values (?, ?)",
                        new Object[] {new Integer(id), it.next().toString()});
            }
        }
        // Membership comes from the request, not from a field; with no current request or no
        // attr_group_path parameter the group's nodes stay as they are.
        HttpServletRequest request = FuzaoRequest.getCurrent();
        if (request != null && request.getParameterValues("attr_group_path") != null) {
            saveNodes(ctx, request.getParameterValues("attr_group_path"));
        }
    }

    /**
     * Makes the nodes of the paths the group's: those it holds by spec stay so, the others are held
     * node by node; a path of no node of the company's specs is left out.
     */
    private void saveNodes(AustinContext ctx, String[] paths) {
        Object[] group = {new Integer(id)};
        // A set, so a node posted twice is stored once.
        HashSet nodes = new HashSet();
        for (int i = 0; i < paths.length; i++) {
            // A path with no '/' names no spec and is skipped; otherwise the text before the first
            // '/' is the spec name and the whole path is looked up in that spec, e.g. "Shirt/size"
            // is looked up as node "Shirt/size" of spec "Shirt".
            ISpec spec = paths[i].indexOf('/') < 0 ? null
                    : ctx.getCatalogMgr().getMutableSpecByName(paths[i].substring(0, paths[i].indexOf('/')), companyId);
            INode node = spec == null ? null : spec.getINode(paths[i]);
            if (node != null) {
                nodes.add(new Integer(node.getId()));
            }
        }
        String[][] held = QueryExec.executeQuery(ctx, "select agd_node_id from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ?", group);
        for (int i = 0; i < held.length; i++) {
            // Removing a posted node that is already held by spec keeps its row and takes it out
            // of the set, so it is not inserted again one by one; held nodes that were not posted
            // lose their row. E.g. posted {5, 7} and held {7, 9}: 7 stays, 9's row is deleted, and
            // only 5 is left for the insert.
            if (!nodes.remove(Integer.valueOf(held[i][0]))) {
                QueryExec.executeUpdate(ctx, "delete from tctg_agd_attr_group_dyn_node where agd_attr_group_id = ? and agd_node_id = ?",
                        new Object[] {group[0], Integer.valueOf(held[i][0])});
            }
        }
        // The one-by-one rows are rebuilt wholesale from what is left in the set.
        QueryExec.executeUpdate(ctx, "delete from tctg_agn_attr_group_node where agn_attr_group_id = ?", group);
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            QueryExec.executeUpdate(ctx, "insert into tctg_agn_attr_group_node (agn_attr_group_id, agn_node_id) values (?, ?)",
                    new Object[] {group[0], it.next()});
        }
    }
}
