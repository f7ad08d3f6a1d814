package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.common.SecurityContext;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMap;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.common.CategoryTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A user's view: the tables of the user view page (profile, password, roles and parent
 * organizations) and the actions their form posts (doit): add_new_user, save_usr_info,
 * modify_usr_profile, reset_password and modify_user_roles on the user userIDField. The result
 * is left as the request attribute showMessage, and a new user's id and name as userIDField and
 * userNameField. Users are changed by those who hold Security__modify_users, users with full
 * administrative access only by administrators, and a user's own profile and password by the
 * user; roles only with Security__modify_users, and roles with full administrative access only by
 * administrators.
 */
public class UserView
{
    private final UserProfileTable userProfileTable = new UserProfileTable();
    private final PasswordTable passwordTable = new PasswordTable();
    private final UserRoleTable userRoleTable = new UserRoleTable();
    private final UserParentOrganizationsTable userParentOrganizationsTable = new UserParentOrganizationsTable();

    public UserProfileTable getUserProfileTable()
    {
        return userProfileTable;
    }

    public PasswordTable getPasswordTable()
    {
        return passwordTable;
    }

    public UserRoleTable getUserRoleTable()
    {
        return userRoleTable;
    }

    public UserParentOrganizationsTable getUserParentOrganizationsTable()
    {
        return userParentOrganizationsTable;
    }

    /** The request's action: the parameter doit, else the attribute doit, else "-1". */
    static String getDoit(HttpServletRequest request)
    {
        String doit = StringUtils.checkString(request.getParameter("doit"), "-1");
        return doit.equals("-1") ? StringUtils.checkString((String) request.getAttribute("doit"), "-1") : doit;
    }

    /** True when the signed-in user may change the user (an invalid id: add a user). */
    static boolean canChangeUser(AustinContext ctx, int userId)
    {
        SecurityContext security = ctx.getSecurityContext();
        boolean right = security.hasAccess(ObjectActionInfo.Security__modify_users);
        if (!right || security.hasAccessToObjectActionForUser(userId, ctx.getCompanyId(), ObjectActionInfo.Admin__access))
        {
            right = security.isAdmin() || userId == security.getUserId();
        }
        return right;
    }

    /** True when the signed-in user may change the user's roles. */
    static boolean canChangeRoles(AustinContext ctx, int userId)
    {
        return canChangeUser(ctx, userId) && (ctx.getSecurityContext().isAdmin()
                || ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users));
    }

    /** True when the signed-in user may give the role; one with full administrative access only an administrator may. */
    static boolean canGrantRole(AustinContext ctx, int roleId)
    {
        return ctx.getSecurityContext().isAdmin()
               || !ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
    }

    /** Does the action the request's doit names, if it is one of this view's. */
    public void doAction(HttpServletRequest request, AustinContext ctx) throws Exception
    {
        String doit = getDoit(request);
        int userId = Checks.checkUserId(request.getParameter("userIDField"));
        String message;
        if (doit.equals("add_new_user"))
        {
            message = addUser(request, ctx);
        }
        else if (doit.equals("save_usr_info") || doit.equals("modify_usr_profile") || doit.equals("modify_user_roles"))
        {
            message = saveUser(request, ctx, userId, !doit.equals("modify_user_roles"), !doit.equals("modify_usr_profile"));
        }
        else if (doit.equals("reset_password"))
        {
            message = resetPassword(request, ctx, userId);
        }
        else
        {
            return;
        }
        request.setAttribute("showMessage", message);
    }

    private String addUser(HttpServletRequest request, AustinContext ctx)
    {
        if (!canChangeRoles(ctx, Checks.checkUserId(null)))
        {
            return refused(ctx);
        }
        String userName = StringUtils.checkString(request.getParameter("user_name")).trim();
        if (userName.length() == 0)
        {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_USER_NAME_REQUIRED));
        }
        if (GenSecScuUserTable.getByCompanyUsername(ctx, ctx.getCompanyId(), userName) != null)
        {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_USER_NAME_EXISTS,
                                                          new Object[] {StringUtils.escapeForHTML(userName)}));
        }
        String passwordError = checkPassword(request, ctx);
        if (passwordError != null)
        {
            return passwordError;
        }
        GenSecScuUser user = readProfile(request);
        user.setCompanyId(ctx.getCompanyId());
        user.setUsername(userName);
        ctx.getDBContext().useTransaction();
        int userId = GenSecScuUserTable.insert(ctx, user, SecurityContext.saltPassword(request.getParameter("new_password")));
        saveRoles(request, ctx, userId);
        int organizationId = Checks.checkCategoryId(request.getParameter("organization_id"));
        ArrayList organization = new ArrayList(Arrays.asList(new String[] {String.valueOf(organizationId)}));
        if (CategoryTree.getDisplayPathsForCategories(ctx, organization, CatalogMgr.CURRENT_VERSION, "/", "/", "/").size() > 0)
        {
            GenSecUomUserOrganizationMapTable.insert(ctx, userId, organizationId, ctx.getCompanyId());
        }
        ctx.getDBContext().commit();
        request.setAttribute("userIDField", String.valueOf(userId));
        request.setAttribute("userNameField", userName);
        return UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_USER_ADDED,
                                                       new Object[] {StringUtils.escapeForHTML(userName)}));
    }

    /** Saves the user's profile, roles or both. */
    private String saveUser(HttpServletRequest request, AustinContext ctx, int userId, boolean profile, boolean roles)
    {
        GenSecScuUser stored = GenSecScuUserTable.getById(ctx, userId);
        if (stored == null || stored.getCompanyId() != ctx.getCompanyId()
            || !canChangeUser(ctx, userId) || (roles && !canChangeRoles(ctx, userId)))
        {
            return refused(ctx);
        }
        ctx.getDBContext().useTransaction();
        if (profile)
        {
            GenSecScuUser user = readProfile(request);
            user.setUserId(userId);
            GenSecScuUserTable.update(ctx, user);
        }
        if (roles)
        {
            GenSecUrmUserRoleMapTable.delByUser(ctx, userId);
            saveRoles(request, ctx, userId);
        }
        ctx.getDBContext().commit();
        return UtilBean.showResult(ctx, ctx.getMessage(profile ? ResourceList.SECURITY_INFO_USER_INFO_UPDATED
                                                               : ResourceList.SECURITY_INFO_USER_ROLES_UPDATED));
    }

    private String resetPassword(HttpServletRequest request, AustinContext ctx, int userId)
    {
        GenSecScuUser stored = GenSecScuUserTable.getById(ctx, userId);
        if (stored == null || stored.getCompanyId() != ctx.getCompanyId() || !canChangeUser(ctx, userId))
        {
            return refused(ctx);
        }
        String passwordError = checkPassword(request, ctx);
        if (passwordError != null)
        {
            return passwordError;
        }
        GenSecScuUserTable.updPassword(ctx, userId, SecurityContext.saltPassword(request.getParameter("new_password")));
        return UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_PASSWORD_RESET));
    }

    /** The error when the new password is empty or its confirmation differs, else null. */
    private static String checkPassword(HttpServletRequest request, AustinContext ctx)
    {
        String password = StringUtils.checkString(request.getParameter("new_password"));
        if (password.length() == 0)
        {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_PASSWORD_REQUIRED));
        }
        if (!password.equals(request.getParameter("confirm_password")))
        {
            return UtilBean.showError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_PASSWORDS_DO_NOT_MATCH));
        }
        return null;
    }

    /** The names and profile of the profile table's fields. */
    private static GenSecScuUser readProfile(HttpServletRequest request)
    {
        GenSecScuUser user = new GenSecScuUser();
        user.setFirstName(StringUtils.checkString(request.getParameter("first_name")).trim());
        user.setLastName(StringUtils.checkString(request.getParameter("last_name")).trim());
        user.setUserTitle(StringUtils.checkString(request.getParameter("title")).trim());
        user.setUserEmail(StringUtils.checkString(request.getParameter("email")).trim());
        user.setUserAddress(StringUtils.checkString(request.getParameter("address")).trim());
        user.setUserPhone(StringUtils.checkString(request.getParameter("phone")).trim());
        user.setUserFax(StringUtils.checkString(request.getParameter("fax")).trim());
        return user;
    }

    /** Gives the user the company's roles checked in the role table (role_stat) that the signed-in user may give. */
    private static void saveRoles(HttpServletRequest request, AustinContext ctx, int userId)
    {
        String[] checked = request.getParameterValues("role_stat");
        List chosen = checked == null ? new ArrayList() : Arrays.asList(checked);
        GenSecRolRole[] roles = GenSecRolRoleTable.getByCompanyOrderedName(ctx, ctx.getCompanyId());
        for (int i = 0; i < roles.length; i++)
        {
            if (chosen.contains(String.valueOf(roles[i].getRoleId())) && canGrantRole(ctx, roles[i].getRoleId()))
            {
                GenSecUrmUserRoleMapTable.insert(ctx, new GenSecUrmUserRoleMap(userId, roles[i].getRoleId(), ctx.getCompanyId()));
            }
        }
    }

    static String refused(AustinContext ctx)
    {
        return UtilBean.showError(ctx, ctx.getMessage(ResourceList.ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES));
    }
}
