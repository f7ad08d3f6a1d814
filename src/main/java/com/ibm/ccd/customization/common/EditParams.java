/*
 * Builds the edit-parameters fields for one of a user's home page modules. The module name is read
 * first, and its page title heads the paragraph; a missing instance throws before any HTML is
 * produced. The HTML has a setupForSubmit script, a text input per saved parameter row named after
 * that parameter, and a row for a new name and value. On submit, the script copies a non-blank new
 * name into a hidden field of that name and disables the new-row inputs and every empty text
 * input, so the browser does not post them.
 */
package com.ibm.ccd.customization.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.PageRegistry;
import com.ibm.ccd.common.util.StringUtils;

/**
 * The fields of the edit parameters page (per_form) for one of the user's module instances: an
 * input per saved value, named after its parameter, and a row for a new parameter. The form's
 * setupForSubmit turns the new row into a field of its own and leaves out emptied values, since
 * the save page stores every field it is posted.
 */
public class EditParams
{
    /**
     * These reserved names mark the new-parameter row; the script disables both fields so they are
     * never saved as parameters themselves.
     */
    private static final String NEW_NAME = "__new_param_name__";
    private static final String NEW_VALUE = "__new_param_value__";

    public static String getScreenHTML(AustinContext ctx, int instanceId, int subMenu, int companyId, int userId)
            throws AustinException
    {
        // Throws AustinException when the user has no module with this instance id.
        String moduleName = getModuleName(ctx, companyId, userId, instanceId);
        String[][] params = MyHome.getModuleParams(ctx, companyId, userId, instanceId);
        String title = PageRegistry.getTitle(ctx, ResourceList.getId(moduleName));

        StringBuffer sb = new StringBuffer();
        // The script trims the new name, so a new name " color " with value "red" posts color=red.
        // A cleared existing value is disabled and so is not posted at all.
        sb.append("<script>\nfunction setupForSubmit()\n{\n  var f = document.per_form;\n")
          .append("  var name = f." + NEW_NAME + ".value.replace(/^\\s+|\\s+$/g, '');\n")
          .append("  if (name != '')\n  {\n    var h = document.createElement('input');\n")
          .append("    h.type = 'hidden'; h.name = name; h.value = f." + NEW_VALUE + ".value;\n")
          .append("    f.appendChild(h);\n  }\n")
          .append("  for (var i = 0; i < f.elements.length; i++)\n  {\n    var e = f.elements[i];\n")
          .append("    if (e.name == '" + NEW_NAME + "' || e.name == '" + NEW_VALUE + "' || (e.type == 'text' && e.value == ''))\n")
          .append("      e.disabled = true;\n  }\n  return true;\n}\n</script>\n");
        sb.append(ctx.getGUIContext().getLook().startParagraph(subMenu, StringUtils.escapeForHTML(title), -1));
        sb.append("<table border=0 cellspacing=0 cellpadding=3>\n<tr><th align=left>")
          .append(ctx.getMessage(ResourceList.GENERAL_INFO_NAME)).append("</th><th align=left>")
          .append(ctx.getMessage(ResourceList.GENERAL_INFO_VALUE)).append("</th></tr>\n");
        for (int i = 0; i < params.length; i++)
        {
            // The escaped name serves as both the label and the input's name; a parameter saved
            // with several values gives several inputs sharing that name.
            String name = StringUtils.escapeForHTML(params[i][0]);
            sb.append("<tr><td>").append(name).append("</td><td><input type=text size=40 name=\"").append(name)
              .append("\" value=\"").append(StringUtils.escapeForHTML(params[i][1])).append("\"></td></tr>\n");
        }
        sb.append("<tr><td><input type=text size=20 name=" + NEW_NAME + "></td>")
          .append("<td><input type=text size=40 name=" + NEW_VALUE + "> ")
          .append(ctx.getMessage(ResourceList.PER_MAP_ADD)).append("</td></tr>\n</table>\n");
        sb.append(ctx.getGUIContext().getLook().endParagraph());
        return sb.toString();
    }

    /** The module name ("PAGE_OBJ_...") of the user's module instance. */
    private static String getModuleName(AustinContext ctx, int companyId, int userId, int instanceId)
            throws AustinException
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select prf_module_name from tper_prf_preferences"
                + " where prf_company_id = ? and prf_user_id = ? and prf_instance_id = ? and prf_module_name is not null",
                new Object[] { new Integer(companyId), new Integer(userId), new Integer(instanceId) });
        // The "is not null" condition skips page rows, so an instance id that matches only a page
        // row also throws here.
        if (rows.length == 0)
        {
            throw new AustinException("There is no module " + instanceId + " on your home pages.");
        }
        // If several rows match, the first one's module name is used.
        return rows[0][0];
    }
}
