package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUomUserOrganizationMapTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The profile table of the user view: the user name, names, title, e-mail, address, phone and fax
 * as fields of the page's form usr_info_form, which the page's scripts post. A user the signed-in
 * user may change has a save button (modify_usr_profile_form), or a delete button while the page
 * asks to delete the user (ok_delete_user_roles_form); a new user's name can be typed.
 */
public class UserProfileTable
{
    /** The field names, in the table's order. */
    private static final String[] FIELDS = {"user_name", "first_name", "last_name", "title", "email", "address", "phone", "fax"};
    private static final int[] LABELS = {ResourceList.GENERAL_INFO_USER_NAME, ResourceList.GENERAL_INFO_FIRST_NAME,
        ResourceList.GENERAL_INFO_LAST_NAME, ResourceList.GENERAL_INFO_TITLE, ResourceList.GENERAL_INFO_EMAIL,
        ResourceList.GENERAL_INFO_ADDRESS, ResourceList.GENERAL_INFO_PHONE, ResourceList.GENERAL_INFO_FAX};

    /** The table's scripts: its buttons call the page's. */
    public String getJS(AustinContext ctx)
    {
        return "";
    }

    /**
     * The table of the user userId for the page's action doit; a user that is not stored (a new
     * one) shows the new names given, else those posted.
     */
    public String getHTML(HttpServletRequest request, AustinContext ctx, int subMenu, String doit, int userId,
                          String newUserName, String newFirstName, String newLastName)
    {
        GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
        if (user != null && user.getCompanyId() != ctx.getCompanyId())
        {
            user = null;
        }
        String[] values = new String[FIELDS.length];
        if (user == null)
        {
            for (int i = 0; i < FIELDS.length; i++)
            {
                values[i] = StringUtils.checkString(request.getParameter(FIELDS[i]));
            }
            values[0] = StringUtils.checkString(newUserName, values[0]);
            values[1] = StringUtils.checkString(newFirstName, values[1]);
            values[2] = StringUtils.checkString(newLastName, values[2]);
        }
        else
        {
            values = new String[] {user.getUsername(), user.getFirstName(), user.getLastName(), user.getUserTitle(),
                user.getUserEmail(), user.getUserAddress(), user.getUserPhone(), user.getUserFax()};
        }
        boolean editable = UserView.canChangeUser(ctx, user == null ? -1 : userId) && !doit.equals("delete_user");
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.SECURITY_INFO_USER_PROFILE), 2,
                                        null, new String[] {"30%", "70%"});
        for (int i = 0; i < FIELDS.length; i++)
        {
            String value = StringUtils.escapeForHTML(StringUtils.checkString(values[i]));
            String field;
            if (editable && (i > 0 || user == null))
            {
                field = "<input class=\"form\" type=text name=" + FIELDS[i] + " size=40 value=\"" + value + "\">";
            }
            else
            {
                field = value + "<input type=hidden name=" + FIELDS[i] + " value=\"" + value + "\">";
            }
            table.addRow(new String[] {ctx.getMessage(LABELS[i]), field});
        }
        String button = null;
        if (user != null && editable)
        {
            button = UtilBean.getSubmitButtonJS(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_SAVE_PROFILE),
                                                "onclick='modify_usr_profile_form(\"" + userId + "\"); return false'", true);
        }
        else if (user != null && doit.equals("delete_user") && UserView.canChangeUser(ctx, userId))
        {
            ArrayList organizations = GenSecUomUserOrganizationMapTable.getOrganizationIds(ctx, userId);
            StringBuffer args = new StringBuffer("\"" + userId + "\"");
            int[] order = {2, 1, 0, 3, 4, 5, 6, 7};
            for (int i = 0; i < order.length; i++)
            {
                args.append(", \"").append(StringUtils.escapeForHTML(StringUtils.escapeForJS(values[order[i]]))).append('"');
            }
            args.append(", \"").append(organizations.isEmpty() ? "-1" : (String) organizations.get(0)).append('"');
            button = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                                                "onclick='ok_delete_user_roles_form(" + args + "); return false'", true);
        }
        if (button != null)
        {
            table.addRow(new String[] {"", button});
        }
        return table.displayTable();
    }
}
