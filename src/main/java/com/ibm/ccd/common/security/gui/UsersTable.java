package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Checks;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The actions of the user lists (doit): delete (ok_delete_user the user userIDField,
 * delete_users the users checked), enable and disable (enable_user, disable_user the user
 * userIDField; enable_users, disable_users the users checked). A checked user is a checkbox
 * user_chkbox whose value is "id#user name". Only users of the signed-in user's company that
 * the user may change (see UserView) are changed; the result is left as the request attribute
 * showMessage.
 */
public class UsersTable
{
    public void doAction(HttpServletRequest request, AustinContext ctx) throws Exception
    {
        String doit = UserView.getDoit(request);
        boolean single = doit.equals("ok_delete_user") || doit.equals("enable_user") || doit.equals("disable_user");
        if (!single && !doit.equals("delete_users") && !doit.equals("enable_users") && !doit.equals("disable_users"))
        {
            return;
        }
        ArrayList userIds = new ArrayList();
        if (single)
        {
            userIds.add(new Integer(Checks.checkUserId(request.getParameter("userIDField"))));
        }
        else
        {
            String[] checked = request.getParameterValues("user_chkbox");
            for (int i = 0; checked != null && i < checked.length; i++)
            {
                userIds.add(new Integer(Checks.checkUserId(checked[i].split("#")[0])));
            }
        }
        for (int i = 0; i < userIds.size(); i++)
        {
            int userId = ((Integer) userIds.get(i)).intValue();
            GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
            if (user == null || user.getCompanyId() != ctx.getCompanyId() || !UserView.canChangeRoles(ctx, userId))
            {
                request.setAttribute("showMessage", UserView.refused(ctx));
                return;
            }
        }
        ctx.getDBContext().useTransaction();
        int message;
        for (int i = 0; i < userIds.size(); i++)
        {
            int userId = ((Integer) userIds.get(i)).intValue();
            if (doit.indexOf("delete") >= 0)
            {
                GenSecUrmUserRoleMapTable.delByUser(ctx, userId);
                GenSecUomUserOrganizationMapTable.delByUser(ctx, userId);
                GenSecScuUserTable.delete(ctx, userId);
            }
            else
            {
                GenSecScuUserTable.setEnabled(ctx, userId, doit.startsWith("enable"));
            }
        }
        ctx.getDBContext().commit();
        if (doit.indexOf("delete") >= 0)
        {
            message = ResourceList.SECURITY_INFO_USERS_DELETED;
        }
        else
        {
            message = doit.startsWith("enable") ? ResourceList.SECURITY_INFO_USERS_ENABLED : ResourceList.SECURITY_INFO_USERS_DISABLED;
        }
        request.setAttribute("showMessage", UtilBean.showResult(ctx, ctx.getMessage(message)));
    }
}
