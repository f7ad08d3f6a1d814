package com.ibm.ccd.common.security.gui;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The password table of the user view: the fields new_password and confirm_password of the form
 * usr_info_form, and for a stored user the signed-in user may change, a button that resets the
 * password (doit reset_password) once the script has found the two equal.
 */
public class PasswordTable
{
    /**
     * The script check_reset_password_form(submit, doit2): false, after telling the user, when
     * the new password and its confirmation differ; else, when submit, it posts the form with
     * doit reset_password.
     */
    public String getJS(AustinContext ctx)
    {
        return "<script language=\"JavaScript\">\n"
               + "function check_reset_password_form(submit, doit2)\n{\n"
               + "    var f = document.usr_info_form;\n"
               + "    if (f.new_password.value != f.confirm_password.value)\n    {\n"
               + "        showFormError(\"" + StringUtils.escapeForJS(ctx.getMessage(ResourceList.SECURITY_ERROR_PASSWORDS_DO_NOT_MATCH))
               + "\");\n        return false;\n    }\n"
               + "    if (submit)\n    {\n"
               + "        f.doit.value = \"reset_password\";\n"
               + "        f.submit();\n    }\n"
               + "    return true;\n}\n"
               + "</script>\n";
    }

    /** The table for the page's action doit; a new user's password (doit2 add_new_user) has no button. */
    public String getHTML(HttpServletRequest request, AustinContext ctx, int subMenu, String doit, String doit2, int userId)
    {
        return table(ctx, subMenu, !"add_new_user".equals(doit2) && !"new_user".equals(doit)
                                   && GenSecScuUserTable.getById(ctx, userId) != null && UserView.canChangeUser(ctx, userId));
    }

    /** The table of the stored user userId. */
    public String getTable(HttpServletRequest request, AustinContext ctx, int subMenu, int userId)
    {
        return table(ctx, subMenu, GenSecScuUserTable.getById(ctx, userId) != null && UserView.canChangeUser(ctx, userId));
    }

    private static String table(AustinContext ctx, int subMenu, boolean withButton)
    {
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getMessage(ResourceList.SECURITY_INFO_PASSWORD), 2,
                                        null, new String[] {"30%", "70%"});
        table.addRow(new String[] {ctx.getMessage(ResourceList.SECURITY_INFO_NEW_PASSWORD),
            "<input class=\"form\" type=password name=new_password size=40 value=\"\">"});
        table.addRow(new String[] {ctx.getMessage(ResourceList.SECURITY_INFO_CONFIRM_PASSWORD),
            "<input class=\"form\" type=password name=confirm_password size=40 value=\"\">"});
        if (withButton)
        {
            table.addRow(new String[] {"", UtilBean.getSubmitButtonJS(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_RESET_PASSWORD),
                "onclick='check_reset_password_form(true, document.usr_info_form.doit2); return false'", true)});
        }
        return table.displayTable();
    }
}
