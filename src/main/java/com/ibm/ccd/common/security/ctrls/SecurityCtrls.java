package com.ibm.ccd.common.security.ctrls;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.web.webobjects.controls.SelectIdCtrl;

import java.sql.SQLException;

/**
 * Form controls for security objects.
 */
public class SecurityCtrls
{
    /**
     * A drop-down of the company's access control groups by name, the group selectedId chosen
     * (its default group first made when the company has none yet).
     */
    public static SelectIdCtrl newDropDownObgs(AustinContext ctx, String name, int selectedId) throws SQLException
    {
        ctx.getSecurityContext().getDefaultObjectGroupId();
        GenSecObgObjectGroup[] obgs = GenSecObgObjectGroupTable.getByCompanyId(ctx, ctx.getCompanyId());
        String[] labels = new String[obgs.length];
        int[] ids = new int[obgs.length];
        for (int i = 0; i < obgs.length; i++)
        {
            labels[i] = obgs[i].getName();
            ids[i] = obgs[i].getId();
        }
        return new SelectIdCtrl(ctx, name, labels, ids, selectedId);
    }

    /**
     * A drop-down of the company's users by user name, the user selectedId chosen, led by the
     * option "All" that stands for no user (-1).
     */
    public static SelectIdCtrl newDropDownUsers(AustinContext ctx, String name, int selectedId)
    {
        GenSecScuUser[] users = GenSecScuUserTable.getByCompanyOrderedUsername(ctx, ctx.getCompanyId());
        String[] labels = new String[users.length];
        int[] ids = new int[users.length];
        for (int i = 0; i < users.length; i++)
        {
            labels[i] = users[i].getUsername();
            ids[i] = users[i].getUserId();
        }
        SelectIdCtrl ctrl = new SelectIdCtrl(ctx, name, labels, ids, selectedId);
        ctrl.setSelectStr(ctx.getMessage(ResourceList.GENERAL_INFO_ALL));
        return ctrl;
    }
}
