package com.ibm.ccd.element.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The specs a session reads at their current version, kept in the session with the version that
 * was current when they were read (the latest version their nodes were written at: each save of
 * a spec writes its nodes anew). preFetchCachedSpecCurrentVersionIds reads the current version of
 * each of the company's specs in one query and drops the kept specs saved since; getCurrentSpec
 * then gives a kept spec without reading it again.
 */
public class SpecLoader {

    private static final String SPECS = "SpecLoader.specs";
    private static final String VERSIONS = "SpecLoader.versions";

    /** Reads the current version ids of the company's specs and drops the kept specs that are older. */
    public static void preFetchCachedSpecCurrentVersionIds(AustinContext ctx) {
        String[][] rows = QueryExec.executeQuery(ctx, "select nod_spec_id, max(nod_version_id) from nod"
                + " where nod_company_id = ? group by nod_spec_id", new Object[] {new Integer(ctx.getCompanyId())});
        HashMap versions = new HashMap();
        for (int i = 0; i < rows.length; i++) {
            versions.put(Integer.valueOf(rows[i][0]), Integer.valueOf(rows[i][1]));
        }
        HashMap specs = specs(ctx);
        HashMap kept = (HashMap) ctx.getSessionContext().getFromSession(VERSIONS);
        synchronized (specs) {
            for (Iterator it = specs.keySet().iterator(); it.hasNext();) {
                Object id = it.next();
                Object version = versions.get(id);
                if (kept == null || version == null || !version.equals(kept.get(id))) {
                    it.remove();
                }
            }
        }
        ctx.getSessionContext().saveIntoSession(VERSIONS, versions);
    }

    /** The spec of that id at its current version, as kept in the session, or read and kept; null when there is none. */
    public static ISpec getCurrentSpec(AustinContext ctx, int specId) {
        HashMap specs = specs(ctx);
        Integer id = new Integer(specId);
        synchronized (specs) {
            ISpec spec = (ISpec) specs.get(id);
            if (spec == null) {
                spec = ctx.getCatalogMgr().getSpecById(specId);
                if (spec != null) {
                    specs.put(id, spec);
                }
            }
            return spec;
        }
    }

    private static HashMap specs(AustinContext ctx) {
        synchronized (ctx.getSessionContext()) {
            HashMap specs = (HashMap) ctx.getSessionContext().getFromSession(SPECS);
            if (specs == null) {
                specs = new HashMap();
                ctx.getSessionContext().saveIntoSession(SPECS, specs);
            }
            return specs;
        }
    }
}
