package com.ibm.ccd.common.lock;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;

import java.sql.Timestamp;

/**
 * The master locks of the session's company (ctx.getLockMgr(), table tlck_mlk_master_lock): a
 * user's job holds the lock of an object (a hierarchy, an item) while it changes it, and other
 * work on that object is refused until the lock is released.
 */
public class LockMgr {

    private final AustinContext ctx;

    public LockMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** True while some user holds the master lock of the object. */
    public boolean isMasterLocked(LockObjectEnum type, int objectId) {
        return QueryExec.executeQuery(ctx, "select mlk_user_id from tlck_mlk_master_lock where mlk_company_id = ?"
                + " and mlk_object_type = ? and mlk_object_id = ?", key(type, objectId)).length > 0;
    }

    /** Takes the master lock of the object for the user; false when it is held already. */
    public boolean acquireMasterLock(LockObjectEnum type, int objectId) {
        Object[] key = key(type, objectId);
        return QueryExec.executeUpdate(ctx, "insert into tlck_mlk_master_lock (mlk_company_id, mlk_object_type,"
                + " mlk_object_id, mlk_user_id, mlk_date) select ?, ?, ?, ?, ? from dual where not exists (select 1"
                + " from tlck_mlk_master_lock where mlk_company_id = ? and mlk_object_type = ? and mlk_object_id = ?)",
                new Object[] {key[0], key[1], key[2], new Integer(ctx.getSecurityContext().getUserId()),
                new Timestamp(System.currentTimeMillis()), key[0], key[1], key[2]}) == 1;
    }

    /** Releases the master lock of the object. */
    public void releaseMasterLock(LockObjectEnum type, int objectId) {
        QueryExec.executeUpdate(ctx, "delete from tlck_mlk_master_lock where mlk_company_id = ? and mlk_object_type = ?"
                + " and mlk_object_id = ?", key(type, objectId));
    }

    private Object[] key(LockObjectEnum type, int objectId) {
        return new Object[] {new Integer(ctx.getCompanyId()), type.db, new Integer(objectId)};
    }
}
