package com.ibm.ccd.common.lock;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;

/**
 * The locks of the signed-in user's company (ctx.getLockMgr()). A master lock (table
 * tlck_mlk_master_lock) is held on an object while a job works on it; no one may change the
 * object meanwhile.
 */
public class LockMgr {

    private final AustinContext ctx;

    public LockMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** True when the object of the type and id is master-locked. */
    public boolean isMasterLocked(LockObjectEnum type, int objectId) {
        return QueryExec.executeQuery(ctx, "select 1 from tlck_mlk_master_lock where mlk_company_id = ?"
                + " and mlk_object_type = ? and mlk_object_id = ?",
                new Object[] {new Integer(ctx.getCompanyId()), type.db, new Integer(objectId)}).length > 0;
    }
}
