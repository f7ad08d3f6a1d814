package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.AttributeGroupTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.element.interfaces.IAttrGroup;

import java.util.Iterator;
import java.util.Set;

/**
 * An attribute group of a company (tctg_atg_attr_group) with its description, and the locales it
 * is restricted to (tctg_agl_attr_group_locale) once they are set.
 */
public class AttrGroup implements IAttrGroup {

    private final int companyId;
    private int id;
    private final String name;
    private final AttributeGroupTypeEnum type;
    private final String description;
    private Set locales;

    public AttrGroup(int companyId, int id, String name, AttributeGroupTypeEnum type, String description) {
        this.companyId = companyId;
        this.id = id;
        this.name = name;
        this.type = type;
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
        if (id == Checks.ATTR_GROUP_ID_DEFAULT_VALUE) {
            id = QueryExec.executeInsert(ctx, "insert into tctg_atg_attr_group (atg_company_id, atg_name, atg_description)"
                    + " values (?, ?, ?)", new Object[] {new Integer(companyId), name, description});
        } else if (QueryExec.executeUpdate(ctx, "update tctg_atg_attr_group set atg_name = ?, atg_description = ?"
                + " where atg_id = ? and atg_company_id = ?",
                new Object[] {name, description, new Integer(id), new Integer(companyId)}) == 0) {
            throw new AustinException("There is no attribute collection " + id);
        }
        if (locales != null) {
            QueryExec.executeUpdate(ctx, "delete from tctg_agl_attr_group_locale where agl_attr_group_id = ?",
                    new Object[] {new Integer(id)});
            for (Iterator it = locales.iterator(); it.hasNext();) {
                QueryExec.executeUpdate(ctx, "insert into tctg_agl_attr_group_locale (agl_attr_group_id, agl_locale) values (?, ?)",
                        new Object[] {new Integer(id), it.next().toString()});
            }
        }
    }
}
