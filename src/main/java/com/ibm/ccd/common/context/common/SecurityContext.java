package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenSecCmpCompany;
import com.ibm.ccd.common.gendb.GenSecCmpCompanyTable;
import com.ibm.ccd.common.gendb.GenSecLotLoginTimes;
import com.ibm.ccd.common.gendb.GenSecLotLoginTimesTable;
import com.ibm.ccd.common.gendb.GenSecRatRoleAttributesTable;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.security.interfaces.IUserData;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Who is signed in to the session and what the user may do. Sign-in checks the company code,
 * user name and password against the company and user tables (tsec_cmp_company, tsec_scu_user;
 * the password is kept salted, see saltPassword, or in older rows as its SHA-256 in hex) and
 * loads the user's access from the user's roles
 * (tsec_urm_user_role_map, tsec_rol_role): a role with rol_full_access holds every object action,
 * any other role holds the actions granted to it by name in tsec_orm_obg_role_map, each in one
 * access control group of the company or, with the group -1, in every group. An action of a
 * system-wide object type holds only when granted in every group (ObjectTypeInfo). Access is
 * read from the tables on each check, so a change of a role's privileges holds at once.
 * A disabled user cannot sign in. Each sign-in is recorded in tsec_lot_login_times with the
 * service it was made to (setting svc_name), and so is its end.
 */
public class SecurityContext {

    /** The name of the access control group every company has. */
    private static final String DEFAULT_OBJECT_GROUP = "Default";

    /** The rounds of PBKDF2 a salted password takes. */
    private static final int PASSWORD_ITERATIONS = 100000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final AustinContext ctx;

    private boolean valid;
    private int userId;
    private int companyId;
    private int logFlag;
    private String username;
    private String companyName;
    private String companyCode;
    /** The company the session works in (named companyName): the user's, or the one a system user chose. */
    private int effCompanyId;
    /** The code of the company the session works in. */
    private String effCompanyCode;
    /** The tsec_lot_login_times row of the sign-in, or -1. */
    private int loginSessionId = -1;

    public SecurityContext(AustinContext ctx) {
        this.ctx = ctx;
    }

    /** True once a user has signed in successfully. */
    public boolean isValid() {
        return valid;
    }

    public int getUserId() {
        return userId;
    }

    /** The company of the signed-in user. */
    public int getCompanyId() {
        return companyId;
    }

    /**
     * The locales the company the session works in keeps its data in (java.util.Locale): those
     * the company attributes page chose for it (tsec_cml_company_locale); without any, those of
     * the setting company_locales (language_COUNTRY, comma separated), else the locales of the
     * program.
     */
    public ArrayList getCompanyLocales() {
        String[][] rows = QueryExec.executeQuery(ctx, "select cml_locale from tsec_cml_company_locale"
                + " where cml_company_id = ? order by cml_locale", new Object[] {new Integer(effCompanyId)});
        StringBuffer chosen = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            chosen.append(i == 0 ? "" : ",").append(rows[i][0]);
        }
        String setting = Configuration.getValue("company_locales", "");
        return LocaleUtils.getLocalesForCSVLocaleString(rows.length > 0 ? chosen.toString()
                : setting.trim().length() > 0 ? setting : String.join(",", LocaleUtils.getAvailableLocales()));
    }

    /** The signed-in user's user name. */
    public String getUsername() {
        return username;
    }

    /** The code of the signed-in user's company. */
    public String getCompanyCode() {
        return companyCode;
    }

    /** True when the signed-in user holds full administrative access (Admin__access). */
    public boolean isAdmin() {
        return hasAccess(ObjectActionInfo.Admin__access);
    }

    /** The user's activity log flags; bit 0 logs each page the user opens. */
    public int getLogFlag() {
        return logFlag;
    }

    /** The name of the company the session works in. */
    public String getEffCmpName() {
        return companyName;
    }

    /**
     * The id of the company the session works in: the signed-in user's company, or the one a
     * user of the company that runs the installation chose with setEffCmpUsingCode.
     */
    public int getEffCmpId() {
        return effCompanyId;
    }

    /**
     * Makes the session work in the company of the code. Only a user of the company that runs
     * the installation may; false for another user or a code no company has.
     */
    public boolean setEffCmpUsingCode(String code) {
        if (!ctx.isAustin()) {
            return false;
        }
        GenSecCmpCompany company = GenSecCmpCompanyTable.getByCode(ctx, code);
        if (company == null) {
            return false;
        }
        effCompanyId = company.getCompanyId();
        companyName = company.getCompanyName();
        effCompanyCode = code;
        return true;
    }

    /** The code of the company the session works in. */
    public String getEffCmpCode() {
        return effCompanyCode;
    }

    /**
     * What a select bean takes to offer only the objects the user may act on: the id of the
     * object action that is checked on each object it offers.
     */
    public Object getSelectBeanSecurityObject(int objectActionId) {
        return new Integer(objectActionId);
    }

    /**
     * True when the signed-in user's roles hold the object action on objects of the access
     * control group objectGroupId.
     */
    public boolean hasAccess(int objectActionId, int objectGroupId) {
        if (!valid) {
            return false;
        }
        return holds("r.rol_role_id in (select urm_role_id from tsec_urm_user_role_map where urm_user_id = ?"
                + " and urm_company_id = ?)", new Object[] {new Integer(userId), new Integer(companyId)},
                objectActionId, objectGroupId);
    }

    /** The id of the company's access control group 'Default', which is made on first use. */
    public int getDefaultObjectGroupId() {
        try {
            GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getByName(ctx, DEFAULT_OBJECT_GROUP, effCompanyId);
            if (obg == null) {
                obg = new GenSecObgObjectGroup(-1, effCompanyId, DEFAULT_OBJECT_GROUP, "");
                GenSecObgObjectGroupTable.insert(ctx, obg);
            }
            return obg.getId();
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read the default access control group: " + e.getMessage(), e);
        }
    }

    /**
     * True when the signed-in user's roles hold the object action with the given id: an action
     * of a group's objects in any access control group.
     */
    public boolean hasAccess(int objectActionId) {
        return hasAccess(objectActionId, -1);
    }

    /**
     * True when a role of roleWhere (a condition on tsec_rol_role r) has full access or holds the
     * action: a system-wide one in every group, another in the group objectGroupId, or in any
     * group when objectGroupId is no group.
     */
    private boolean holds(String roleWhere, Object[] roleParams, int objectActionId, int objectGroupId) {
        String name = ObjectActionInfo.getObjectActionName(objectActionId);
        ArrayList params = new ArrayList(Arrays.asList(roleParams));
        params.add(name);
        String groups = "";
        if (ObjectTypeInfo.isSystemWide(name)) {
            groups = " and o.orm_obg_id = -1";
        } else if (Checks.isObjectGroupIdValid(objectGroupId)) {
            groups = " and o.orm_obg_id in (-1, ?)";
            params.add(new Integer(objectGroupId));
        }
        return QueryExec.executeQuery(ctx, "select 1 from tsec_rol_role r where " + roleWhere
                + " and (r.rol_full_access or exists (select 1 from tsec_orm_obg_role_map o"
                + " where o.orm_role_id = r.rol_role_id and o.orm_object_action_name = ?" + groups + "))",
                params.toArray()).length > 0;
    }

    public String getFirstName() {
        return getUser().getFirstName();
    }

    public String getLastName() {
        return getUser().getLastName();
    }

    private GenSecScuUser getUser() {
        return GenSecScuUserTable.getById(ctx, userId);
    }

    /** "Y" when the user's names come from an LDAP directory, else "N". */
    public String getLdapFlag() {
        String[][] rows = QueryExec.executeQuery(ctx, "select scu_ldap_flag from tsec_scu_user where scu_user_id = ?",
                new Object[] {new Integer(userId)});
        return rows.length == 0 ? null : rows[0][0];
    }

    /** The name of the user's company. */
    public String getCompanyName() {
        String[][] rows = QueryExec.executeQuery(ctx, "select cmp_name from tsec_cmp_company where cmp_company_id = ?",
                new Object[] {new Integer(companyId)});
        return rows.length == 0 ? null : rows[0][0];
    }

    /** The locales (Locale) the user may see the values of the catalog in: the user's own. */
    public ArrayList getValidLocalesForUserForCatalog(int catalogId) {
        ArrayList locales = new ArrayList();
        locales.add(ctx.getLocaleContext().getLocale());
        return locales;
    }

    /**
     * Signs in: checks the credentials and, when they are right, makes this context valid for
     * the user. Any earlier sign-in ends first. Returns null on success, otherwise the reason
     * it failed.
     */
    public String login(String companyCode, String userName, String password) throws SQLException {
        logout("U");
        GenSecCmpCompany company = GenSecCmpCompanyTable.getByCode(ctx, companyCode);
        if (company == null) {
            return "Unknown company code";
        }
        int cmpId = company.getCompanyId();
        String cmpName = company.getCompanyName();

        String[][] users = QueryExec.executeQuery(ctx, "select scu_user_id, scu_password, scu_log_flag, scu_enabled"
                + " from tsec_scu_user where scu_company_id = ? and scu_username = ?",
                new Object[] {new Integer(cmpId), userName});
        if (users.length == 0) {
            return "Unknown user";
        }
        if (!checkPassword(password, users[0][1])) {
            return "Wrong password";
        }
        if (!Boolean.valueOf(users[0][3]).booleanValue()) {
            return "The user is disabled";
        }
        int scuId = Integer.parseInt(users[0][0]);
        int scuLogFlag = Integer.parseInt(users[0][2]);

        userId = scuId;
        username = userName;
        companyId = cmpId;
        companyName = cmpName;
        effCompanyId = cmpId;
        logFlag = scuLogFlag;
        this.companyCode = companyCode;
        effCompanyCode = companyCode;
        loginSessionId = GenSecLotLoginTimesTable.insert(ctx, new GenSecLotLoginTimes(-1, scuId, cmpId, new Date(),
                null, null, Configuration.getValue("svc_name")));
        valid = true;
        return null;
    }

    /**
     * Ends the sign-in, recording how it ended: "U" the user signed out (or signed in anew),
     * "T" the session timed out. The context is then invalid.
     */
    public void logout(String method) throws SQLException {
        if (valid && loginSessionId >= 0) {
            GenSecLotLoginTimesTable.updLogout(ctx, loginSessionId, new Date(), method);
        }
        invalidate();
    }

    /**
     * Makes the context act for the user of the company without a sign-in, as the background
     * run of a job the user made does; it holds the object actions of the user's roles.
     */
    public void runAs(int forUserId, int forCompanyId) {
        invalidate();
        userId = forUserId;
        companyId = forCompanyId;
        effCompanyId = forCompanyId;
        valid = true;
    }

    /** Ends the sign-in: the context is no longer valid and holds no user. */
    public void invalidate() {
        valid = false;
        userId = 0;
        username = null;
        companyId = 0;
        companyName = null;
        effCompanyId = 0;
        logFlag = 0;
        companyCode = null;
        effCompanyCode = null;
        loginSessionId = -1;
    }

    /**
     * The signed-in user's value of a setting (a UserSettingEnum's db name) for the given
     * instance, from tper_ust_user_setting; null when the user has none or nobody is signed in.
     */
    public String getUserSettingValue(String name, String instance) {
        return valid ? directGetUserSettingValue(userId, name, instance) : null;
    }

    /** The given user's value of a setting for the instance; null when the user has none. */
    public String directGetUserSettingValue(int forUserId, String name, String instance) {
        try {
            PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                    "select ust_value from tper_ust_user_setting"
                    + " where ust_user_id = ? and ust_name = ? and ust_instance = ?");
            try {
                ps.setInt(1, forUserId);
                ps.setString(2, name);
                ps.setString(3, instance);
                ResultSet rs = ps.executeQuery();
                return rs.next() ? rs.getString(1) : null;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            // The pages read settings on their error path too, so a failure gives no value.
            Logger.getLogger("security").error("Cannot read user setting " + name, e);
            return null;
        }
    }

    /** Stores the signed-in user's value of a setting for the instance. */
    public void setUserSettingValue(String name, String instance, String value) throws SQLException {
        directSetUserSettingValue(userId, name, instance, value);
    }

    /** Stores the given user's value of a setting for the instance, replacing the old one. */
    public void directSetUserSettingValue(int forUserId, String name, String instance, String value)
            throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "merge into tper_ust_user_setting (ust_company_id, ust_user_id, ust_name, ust_instance, ust_value)"
                + " key (ust_user_id, ust_name, ust_instance) values (?, ?, ?, ?, ?)");
        try {
            ps.setInt(1, companyId);
            ps.setInt(2, forUserId);
            ps.setString(3, name);
            ps.setString(4, instance);
            ps.setString(5, value);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** Deletes the signed-in user's value of a setting for the instance. */
    public void deleteUserSetting(String name, String instance) throws SQLException {
        directDeleteUserSetting(userId, name, instance);
    }

    /** Deletes the given user's value of a setting for the instance. */
    public void directDeleteUserSetting(int forUserId, String name, String instance) throws SQLException {
        PreparedStatement ps = ctx.getDBContext().getConnection().prepareStatement(
                "delete from tper_ust_user_setting where ust_user_id = ? and ust_name = ? and ust_instance = ?");
        try {
            ps.setInt(1, forUserId);
            ps.setString(2, name);
            ps.setString(3, instance);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** The profile of the user. */
    public IUserData getUserProfile(int forUserId) {
        return GenSecScuUserTable.getById(ctx, forUserId);
    }

    /** The profile of the company's user; null when the company has no such user. */
    public IUserData getUserData(int forUserId, int forCompanyId) {
        GenSecScuUser user = GenSecScuUserTable.getById(ctx, forUserId);
        return user != null && user.getCompanyId() == forCompanyId ? user : null;
    }

    /** Takes the role from the user. */
    public void deleteUserRole(int forUserId, int roleId) {
        GenSecUrmUserRoleMapTable.delByUserRole(ctx, forUserId, roleId);
    }

    /** True when one of the roles the user holds in the company has the object action. */
    public boolean hasAccessToObjectActionForUser(int forUserId, int forCompanyId, int objectActionId) {
        GenSecRolRole[] roles = getRolesForUser(forUserId, forCompanyId);
        for (int i = 0; i < roles.length; i++) {
            if (hasAccessToObjectActionForRole(roles[i].getRoleId(), objectActionId)) {
                return true;
            }
        }
        return false;
    }

    /** The roles the user holds in the company, by role id. */
    public GenSecRolRole[] getRolesForUser(int forUserId, int forCompanyId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select r.rol_role_id from tsec_urm_user_role_map m"
                + " join tsec_rol_role r on r.rol_role_id = m.urm_role_id"
                + " where m.urm_user_id = ? and m.urm_company_id = ? order by r.rol_role_id",
                new Object[] {new Integer(forUserId), new Integer(forCompanyId)});
        GenSecRolRole[] roles = new GenSecRolRole[rows.length];
        for (int i = 0; i < rows.length; i++) {
            roles[i] = new GenSecRolRole(Integer.parseInt(rows[i][0]));
        }
        return roles;
    }

    /** The users of the company, by user name. */
    public GenSecScuUser[] getUsersInCompany(int forCompanyId) {
        return GenSecScuUserTable.getByCompanyOrderedUsername(ctx, forCompanyId);
    }

    /** The roles of the company, by name. */
    public GenSecRolRole[] getAllRolesForCompany(int forCompanyId) {
        return GenSecRolRoleTable.getByCompany(ctx, forCompanyId);
    }

    /**
     * The ids (Integers) of the actions of the object type (an ObjectTypeInfo type) that the
     * user holds on objects of the access control group.
     */
    public ArrayList getObjectTypeActionIdListForObjectGroup(int objectTypeId, int objectGroupId) {
        ArrayList ids = new ArrayList();
        ArrayList actions = ObjectTypeInfo.getObjectActionsForObjectType(objectTypeId);
        for (int i = 0; i < actions.size(); i++) {
            if (hasAccess(((Integer) actions.get(i)).intValue(), objectGroupId)) {
                ids.add(actions.get(i));
            }
        }
        return ids;
    }

    /** True when the role has full access or has been granted the object action (in any group). */
    public boolean hasAccessToObjectActionForRole(int roleId, int objectActionId) {
        return holds("r.rol_role_id = ?", new Object[] {new Integer(roleId)}, objectActionId, -1);
    }

    // Roles, access control groups and their privileges (tsec_orm_obg_role_map).

    /** The role of the company with that id, or null. */
    public GenSecRolRole getRoleInfo(int roleId) {
        GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
        return role != null && role.getCompanyId() == companyId ? role : null;
    }

    /** Saves the role's name and description. */
    public void updateRole(GenSecRolRole role) {
        GenSecRolRoleTable.update(ctx, role);
    }

    /** Deletes the role of the company with its attributes, scripts and privileges. */
    public void deleteRole(GenSecRolRole role) {
        GenSecRatRoleAttributesTable.deleteByRole(ctx, role.getRoleId());
        QueryExec.executeUpdate(ctx, "delete from tsec_rsm_role_to_script_map where rsm_role_id = ?",
                new Object[] {new Integer(role.getRoleId())});
        removeObjectActionsForRole(role.getCompanyId(), role.getRoleId());
        GenSecRolRoleTable.delete(ctx, role);
    }

    /** Takes every privilege, in every access control group, from the role. */
    public void removeObjectActionsForRole(int forCompanyId, int roleId) {
        QueryExec.executeUpdate(ctx, "delete from tsec_orm_obg_role_map where orm_company_id = ? and orm_role_id = ?",
                new Object[] {new Integer(forCompanyId), new Integer(roleId)});
    }

    /**
     * Saves a new access control group and returns its id; a group that is saved already keeps
     * its id.
     */
    public int insertObjectGroup(GenSecObgObjectGroup obg) throws SQLException {
        if (!Checks.isObjectGroupIdValid(obg.getId())) {
            GenSecObgObjectGroupTable.insert(ctx, obg);
        }
        return obg.getId();
    }

    /** Saves the group's name and description. */
    public void updateObjectGroup(GenSecObgObjectGroup obg) throws SQLException {
        GenSecObgObjectGroupTable.update(ctx, obg);
    }

    /** The actions of system-wide object types the role holds (in every group). */
    public GenSecOacObjectAction[] getSystemWideObjectTypeActionsForRole(int roleId) {
        ArrayList held = getObjectActionNames(roleId, -1);
        ArrayList actions = new ArrayList();
        for (int i = 0; i < held.size(); i++) {
            String name = (String) held.get(i);
            GenSecOacObjectAction action = ObjectActionInfo.getObjectAction(ObjectActionInfo.getObjectActionId(name));
            if (action != null && ObjectTypeInfo.isSystemWide(name)) {
                actions.add(action);
            }
        }
        return (GenSecOacObjectAction[]) actions.toArray(new GenSecOacObjectAction[actions.size()]);
    }

    /** The names of the actions the role is granted in the group (-1: in every group), by name. */
    public ArrayList getObjectActionNames(int roleId, int objectGroupId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select orm_object_action_name from tsec_orm_obg_role_map"
                + " where orm_role_id = ? and orm_obg_id = ? order by orm_object_action_name",
                new Object[] {new Integer(roleId), new Integer(objectGroupId)});
        ArrayList names = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            names.add(rows[i][0]);
        }
        return names;
    }

    /**
     * What saving the actions (GenSecOacObjectAction) of a group's objects for the role in the
     * group would change: the actions it grants and takes away, as a line of HTML, or "".
     */
    public String generatePrivilegeMessages(int roleId, int objectGroupId, ArrayList objectActions) {
        ArrayList held = getObjectActionNames(roleId, objectGroupId);
        ArrayList wanted = new ArrayList();
        StringBuffer granted = new StringBuffer();
        for (int i = 0; i < objectActions.size(); i++) {
            String name = ((GenSecOacObjectAction) objectActions.get(i)).getName();
            wanted.add(name);
            if (!held.contains(name) && !ObjectTypeInfo.isSystemWide(name)) {
                granted.append(granted.length() == 0 ? "" : ", ").append(name);
            }
        }
        StringBuffer revoked = new StringBuffer();
        for (int i = 0; i < held.size(); i++) {
            String name = (String) held.get(i);
            if (!wanted.contains(name) && !ObjectTypeInfo.isSystemWide(name)) {
                revoked.append(revoked.length() == 0 ? "" : ", ").append(name);
            }
        }
        GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
        String roleName = StringUtils.escapeForHTML(role == null ? String.valueOf(roleId) : role.getRoleName());
        String groupName = String.valueOf(objectGroupId);
        try {
            GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getById(ctx, objectGroupId);
            if (obg != null) {
                groupName = StringUtils.escapeForHTML(obg.getName());
            }
        } catch (SQLException e) {
            throw new RuntimeException("Cannot read access control group " + objectGroupId + ": " + e.getMessage(), e);
        }
        StringBuffer sb = new StringBuffer();
        if (granted.length() > 0) {
            sb.append(ctx.getMessage(ResourceList.SECURITY_INFO_PRIVILEGES_GRANTED, new Object[] {roleName, groupName, granted}));
        }
        if (revoked.length() > 0) {
            sb.append(sb.length() == 0 ? "" : "<br>")
              .append(ctx.getMessage(ResourceList.SECURITY_INFO_PRIVILEGES_REVOKED, new Object[] {roleName, groupName, revoked}));
        }
        return sb.toString();
    }

    /**
     * Replaces the actions of a group's objects the role holds in the group with those given; the
     * system-wide actions among them are left to the role's privileges in every group.
     */
    public void replaceObjectActionsForRole(int forCompanyId, int roleId, GenSecOacObjectAction[] objectActions,
                                            int objectGroupId) {
        QueryExec.executeUpdate(ctx, "delete from tsec_orm_obg_role_map where orm_company_id = ? and orm_role_id = ?"
                + " and orm_obg_id = ?", new Object[] {new Integer(forCompanyId), new Integer(roleId), new Integer(objectGroupId)});
        updateObjectActionsForRole(forCompanyId, roleId, objectActions, objectGroupId);
    }

    /**
     * Grants the role the actions of a group's objects in the group, besides those it holds (-1:
     * the actions given, of any type, in every group).
     */
    public void updateObjectActionsForRole(int forCompanyId, int roleId, GenSecOacObjectAction[] objectActions,
                                           int objectGroupId) {
        ArrayList held = getObjectActionNames(roleId, objectGroupId);
        for (int i = 0; i < objectActions.length; i++) {
            String name = objectActions[i].getName();
            if (!held.contains(name) && (objectGroupId == -1 || !ObjectTypeInfo.isSystemWide(name))) {
                QueryExec.executeUpdate(ctx, "insert into tsec_orm_obg_role_map (orm_company_id, orm_role_id, orm_obg_id,"
                        + " orm_object_action_name) values (?, ?, ?, ?)", new Object[] {new Integer(forCompanyId),
                            new Integer(roleId), new Integer(objectGroupId), name});
                held.add(name);
            }
        }
    }

    /**
     * Kept for the callers that record which object types have actions in a group: the role map
     * answers that directly, so nothing is stored.
     */
    public void updateObjectTypesForObjectGroup(int forCompanyId, GenSecOacObjectAction[] objectActions, int objectGroupId) {
    }

    /** True when the actions of a role map row ("|name|name|", see QueryExec.getOrmByObgId) include the action. */
    public boolean hasAccessToObjectAction(String objectActions, int objectActionId) {
        return objectActions != null
               && objectActions.indexOf("|" + ObjectActionInfo.getObjectActionName(objectActionId) + "|") >= 0;
    }



    /** The SHA-256 of the password's UTF-8 bytes, in lower-case hex, as older rows of the user table keep it. */
    public static String hashPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
            StringBuffer sb = new StringBuffer(64);
            for (int i = 0; i < digest.length; i++) {
                sb.append(Character.forDigit((digest[i] >> 4) & 0xf, 16));
                sb.append(Character.forDigit(digest[i] & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 missing: " + e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 missing: " + e);
        }
    }

    /**
     * The password as the user table keeps it: a new random salt and the PBKDF2 (HMAC SHA-256) of
     * the password over it, each in base64 without padding, joined by "$".
     */
    public static String saltPassword(String password) {
        byte[] salt = new byte[12];
        RANDOM.nextBytes(salt);
        Base64.Encoder base64 = Base64.getEncoder().withoutPadding();
        return base64.encodeToString(salt) + "$" + base64.encodeToString(pbkdf2(password, salt));
    }

    /** True when the password is the one the user table keeps, salted (saltPassword) or as its SHA-256 in hex. */
    public static boolean checkPassword(String password, String stored) {
        int dollar = stored.indexOf('$');
        if (dollar < 0) {
            return hashPassword(password).equalsIgnoreCase(stored);
        }
        return MessageDigest.isEqual(pbkdf2(password, Base64.getDecoder().decode(stored.substring(0, dollar))),
                Base64.getDecoder().decode(stored.substring(dollar + 1)));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, PASSWORD_ITERATIONS, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2 missing: " + e);
        }
    }
}
