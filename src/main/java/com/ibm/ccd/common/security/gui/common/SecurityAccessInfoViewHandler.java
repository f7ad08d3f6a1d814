package com.ibm.ccd.common.security.gui.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.common.SecurityContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.util.Checks;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Saves the privileges of a role posted from the checkboxes of SecurityAccessInfoView: the
 * system-wide actions shown, the actions in each group the role holds actions in, and those in
 * the group chosen in new_obg.
 */
public class SecurityAccessInfoViewHandler {

    private static final SecurityAccessInfoViewHandler INSTANCE = new SecurityAccessInfoViewHandler();

    public static SecurityAccessInfoViewHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the role's privileges: params are the request, the page's doit, the role id (Integer)
     * and the group id (Integer). Returns what changed (HTML), or the error; nothing is saved when
     * the page does not edit the role.
     */
    public String handleSecurityAccessInfo(AustinContext ctx, Object[] params) {
        HttpServletRequest request = (HttpServletRequest) params[0];
        String doit = (String) params[1];
        int roleId = ((Integer) params[2]).intValue();
        SecurityContext security = ctx.getSecurityContext();
        if (!Checks.isRoleIdValid(roleId) || !SecurityAccessInfoView.isEditable(ctx, doit, roleId)) {
            return "";
        }
        int companyId = ctx.getCompanyId();
        StringBuffer messages = new StringBuffer();
        ctx.getDBContext().useTransaction();
        try {
            // The system-wide actions shown take the boxes' state; those not shown stay.
            ArrayList shown = SecurityAccessInfoView.getSystemWideActions();
            ArrayList systemWide = checked(request, shown, SecurityAccessInfoView.SYSTEM_WIDE);
            ArrayList held = security.getObjectActionNames(roleId, -1);
            for (int i = 0; i < held.size(); i++) {
                GenSecOacObjectAction action = ObjectActionInfo.getObjectAction(
                        ObjectActionInfo.getObjectActionId((String) held.get(i)));
                if (action != null && !shown.contains(action)) {
                    systemWide.add(action);
                }
            }
            security.replaceObjectActionsForRole(companyId, roleId, toArray(systemWide), -1);

            ArrayList groupActions = getGroupActions();
            String[][] mapped = QueryExec.getOrmByRoleId(ctx, roleId, companyId);
            for (int i = 0; i < mapped.length; i++) {
                int obgId = Integer.parseInt(mapped[i][0]);
                ArrayList actions = checked(request, groupActions, mapped[i][0]);
                append(messages, security.generatePrivilegeMessages(roleId, obgId, actions));
                security.replaceObjectActionsForRole(companyId, roleId, toArray(actions), obgId);
            }
            int newObgId = Checks.checkObjectGroupId(request.getParameter("new_obg"));
            ArrayList actions = checked(request, groupActions, SecurityAccessInfoView.NEW_GROUP);
            if (Checks.isObjectGroupIdValid(newObgId) && !actions.isEmpty()) {
                append(messages, security.generatePrivilegeMessages(roleId, newObgId, actions));
                security.updateObjectActionsForRole(companyId, roleId, toArray(actions), newObgId);
            }
            ctx.getDBContext().commit();
        } catch (RuntimeException e) {
            ctx.getDBContext().rollback();
            Logger.getLogger("security").error("Cannot save the privileges of role " + roleId, e);
            return ctx.getMessage(ResourceList.SECURITY_INFO_ERROR_SAVING_MAPPING);
        }
        return messages.toString();
    }

    /** The actions of the types whose objects belong to groups. */
    private static ArrayList getGroupActions() {
        GenSecOacObjectAction[] all = ObjectActionInfo.getObjectActions();
        ArrayList actions = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (!ObjectTypeInfo.isSystemWide(all[i].getName())) {
                actions.add(all[i]);
            }
        }
        return actions;
    }

    /** The actions whose boxes of the group were checked. */
    private static ArrayList checked(HttpServletRequest request, ArrayList actions, String group) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < actions.size(); i++) {
            GenSecOacObjectAction action = (GenSecOacObjectAction) actions.get(i);
            if ("on".equals(request.getParameter(SecurityAccessInfoView.getCheckBoxName(action.getName(), group)))) {
                result.add(action);
            }
        }
        return result;
    }

    private static GenSecOacObjectAction[] toArray(ArrayList actions) {
        return (GenSecOacObjectAction[]) actions.toArray(new GenSecOacObjectAction[actions.size()]);
    }

    private static void append(StringBuffer messages, String message) {
        if (message.length() > 0) {
            messages.append(messages.length() == 0 ? "" : "<br>").append(message);
        }
    }
}
