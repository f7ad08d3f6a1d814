package com.ibm.ccd.common.security.gui.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.generate.GenLocale;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The privileges of a role on the role page, as checkboxes named obg_cb_&lt;group&gt;_&lt;action&gt;:
 * the actions of a group's objects, one column for each access control group the role holds
 * actions in and one (group "new") for a group chosen in new_obg, and the system-wide actions
 * (group -1), the screens (the pages' view actions) among them. The boxes can be changed when the
 * page edits the role (SecurityAccessInfoViewHandler saves them), by a user who may change roles,
 * and the role has not full access.
 */
public class SecurityAccessInfoView {

    /** The checkbox group of the system-wide actions and of a group chosen for the role. */
    static final String SYSTEM_WIDE = "-1";
    static final String NEW_GROUP = "new";

    private static final SecurityAccessInfoView INSTANCE = new SecurityAccessInfoView();

    private static final String[] EDITING = {"new_role", "edit_role", "ok_edit_role", "add_new_role", "delete_role_locale"};

    public static SecurityAccessInfoView getInstance() {
        return INSTANCE;
    }

    static String getCheckBoxName(String actionName, String group) {
        return "obg_cb_" + group + "_" + actionName;
    }

    /** True when the page edits the role's privileges. */
    static boolean isEditable(AustinContext ctx, String doit, int roleId) {
        return Arrays.asList(EDITING).contains(doit)
               && ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)
               && !ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
    }

    /** The actions of the system-wide table: every system-wide action but full access, screens last. */
    static ArrayList getSystemWideActions() {
        GenSecOacObjectAction[] all = ObjectActionInfo.getObjectActions();
        ArrayList actions = new ArrayList();
        ArrayList screens = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            String name = all[i].getName();
            if (ObjectTypeInfo.isSystemWide(name) && all[i].getObjectTypeId() != ObjectTypeInfo.Admin) {
                (name.startsWith("PAGE_OBJ_") ? screens : actions).add(all[i]);
            }
        }
        actions.addAll(screens);
        return actions;
    }

    /**
     * Fills the role's tables: params are the page's doit, the role id (Integer), the group id
     * (Integer), the table of the groups' privileges (as many columns as the role's groups, one
     * for the action and one for a new group when the role lacks some) and the table of the
     * system-wide ones (two columns).
     */
    public void getView(AustinContext ctx, Object[] params) throws Exception {
        String doit = (String) params[0];
        int roleId = ((Integer) params[1]).intValue();
        TableBean groupTable = (TableBean) params[3];
        TableBean systemTable = (TableBean) params[4];
        String disabled = isEditable(ctx, doit, roleId) ? "" : " disabled";

        String[][] mapped = QueryExec.getOrmByRoleId(ctx, roleId, ctx.getCompanyId());
        GenSecObgObjectGroup[] groups = GenSecObgObjectGroupTable.getAll(ctx, ctx.getCompanyId());
        ArrayList newValues = new ArrayList();
        ArrayList newLabels = new ArrayList();
        newValues.add("-1");
        newLabels.add("");
        for (int i = 0; i < groups.length; i++) {
            boolean isMapped = false;
            for (int j = 0; j < mapped.length; j++) {
                isMapped = isMapped || mapped[j][0].equals(String.valueOf(groups[i].getId()));
            }
            if (!isMapped) {
                newValues.add(String.valueOf(groups[i].getId()));
                newLabels.add(groups[i].getName());
            }
        }
        boolean newColumn = newValues.size() > 1;
        int columns = 1 + mapped.length + (newColumn ? 1 : 0);

        groupTable.startTable(false);
        boolean first = true;
        ArrayList typeIds = ObjectTypeInfo.getObjectTypeIds();
        for (int t = 0; t < typeIds.size(); t++) {
            int typeId = ((Integer) typeIds.get(t)).intValue();
            String typeName = ObjectTypeInfo.getObjectType(typeId).getName();
            if (ObjectTypeInfo.isSystemWide(typeName)) {
                continue;
            }
            String[] header = new String[columns];
            header[0] = getObjectTypeDisplayName(ctx, typeName);
            for (int j = 0; j < mapped.length; j++) {
                header[j + 1] = StringUtils.escapeForHTML(mapped[j][1]);
            }
            if (newColumn) {
                header[columns - 1] = first ? ctx.getMessage(ResourceList.GENERAL_INFO_ACG) + " "
                        + UtilBean.dropDown(ctx, "new_obg", (String[]) newValues.toArray(new String[0]),
                                            (String[]) newLabels.toArray(new String[0]), "-1", disabled) : "";
            }
            first = false;
            groupTable.addHeader(header);
            ArrayList actionIds = ObjectTypeInfo.getObjectActionsForObjectType(typeId);
            for (int a = 0; a < actionIds.size(); a++) {
                GenSecOacObjectAction action = ObjectActionInfo.getObjectAction(((Integer) actionIds.get(a)).intValue());
                String[] row = new String[columns];
                row[0] = ObjectTypeActionsView.getDisplayNameForObjectAction(action.getName(), ctx);
                for (int j = 0; j < mapped.length; j++) {
                    row[j + 1] = checkbox(action.getName(), mapped[j][0],
                            ctx.getSecurityContext().hasAccessToObjectAction(mapped[j][2], action.getId()), disabled);
                }
                if (newColumn) {
                    row[columns - 1] = checkbox(action.getName(), NEW_GROUP, false, disabled);
                }
                groupTable.addRow(row);
            }
        }

        systemTable.startTable(false);
        ArrayList held = ctx.getSecurityContext().getObjectActionNames(roleId, -1);
        ArrayList actions = getSystemWideActions();
        String lastType = null;
        for (int i = 0; i < actions.size(); i++) {
            GenSecOacObjectAction action = (GenSecOacObjectAction) actions.get(i);
            String typeName = ObjectTypeInfo.getObjectTypeName(action.getName());
            String heading = typeName.startsWith("PAGE_OBJ_") ? ctx.getMessage(ResourceList.SECURITY_INFO_SCREENS)
                             : getObjectTypeDisplayName(ctx, typeName);
            if (!heading.equals(lastType)) {
                systemTable.addHeader(new String[] {heading, ""});
                lastType = heading;
            }
            systemTable.addRow(new String[] {ObjectTypeActionsView.getDisplayNameForObjectAction(action.getName(), ctx),
                checkbox(action.getName(), SYSTEM_WIDE, held.contains(action.getName()), disabled)});
        }
    }

    /** The type's name as the messages give it, else the type's own name. */
    static String getObjectTypeDisplayName(AustinContext ctx, String typeName) {
        int id = ResourceList.getId(GenLocale.getObjectTypeNameMsg(typeName));
        return id < 0 ? typeName : ctx.getMessage(id);
    }

    private static String checkbox(String actionName, String group, boolean checked, String disabled) {
        return "<input type=checkbox name=\"" + getCheckBoxName(actionName, group) + "\"" + (checked ? " checked" : "")
               + disabled + ">";
    }
}
