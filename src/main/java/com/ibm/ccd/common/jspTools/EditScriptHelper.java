/*
 * Handles one request to the script editor: it reads the type, name, action and content from the
 * request, acts on the document store, then writes a TableBean form that posts back to the same
 * page with doit preset to save. The stored path is the type's dir followed by the name. The flag
 * bExists, set by the action taken, decides whether the name can still be edited and whether a
 * delete button appears. A save is compiled through ScriptCache first and stores nothing if
 * compilation fails.
 */
package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DocAttrsEnum;
import com.ibm.ccd.common.enums.gen.ScriptTypeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.interpreter.engine.ScriptCache;
import com.ibm.ccd.common.interpreter.engine.ScriptError;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.docstore.interfaces.IDoc;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The body of the script editor (/administration/edit_script.jsp). A script of a type
 * (script_type, its ScriptTypeEnum number) named script_name (or sel_script_name, as the reports
 * console posts it) is the document of that name in
 * the type's folder of the document store. doit: "new" an empty script, "edit" the stored one,
 * "save" the posted script_content (refused with the compiler's errors when it does not
 * compile), "delete" it. Users without the right to change scripts only see them.
 */
public class EditScriptHelper
{
    private final AustinContext ctx;
    private final HttpServletRequest request;
    private final JspWriter out;
    /**
     * Page id used for the table title, the form's action URL and the button scroller.
     */
    private final int subMenu;

    public EditScriptHelper(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu)
    {
        this.ctx = ctx;
        this.request = request;
        this.out = out;
        this.subMenu = subMenu;
    }

    /** Does the action and writes the editor. */
    public void display() throws IOException, AustinException
    {
        // A missing or non-numeric script_type falls back to the number of TRIGO_APP. A number
        // that getEnumFromNum maps to no type gives null, which the next check turns into
        // TRIGO_APP as well.
        ScriptTypeEnum type = ScriptTypeEnum.getEnumFromNum(StringUtils.checkInt(request.getParameter("script_type"),
                ScriptTypeEnum.TRIGO_APP_ENUM.num));
        if (type == null)
        {
            type = ScriptTypeEnum.TRIGO_APP_ENUM;
        }
        String doit = StringUtils.checkString(request.getParameter("doit"), "new");
        String name = StringUtils.checkString(request.getParameter("script_name"), StringUtils.checkString(request.getParameter("sel_script_name"))).trim();
        String content = StringUtils.checkString(request.getParameter("script_content"));
        boolean bAllowModify = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
        boolean bExists = false;

        // A name with a backslash is rejected. A name with a slash is rejected unless the type is
        // WFL_STEP, so "a/b" is kept only for workflow steps. A rejected name is cleared and the
        // request drops to "new", so no store call is made with it.
        if ((name.indexOf('/') >= 0 && type != ScriptTypeEnum.WFL_STEP_ENUM) || name.indexOf('\\') >= 0)
        {
            out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_INVALID_SCRIPT) + " "
                    + StringUtils.escapeForHTML(name)));
            name = "";
            doit = "new";
        }
        String path = "/" + type.dir + name;

        // Without modify rights a posted save skips this branch. With a non-empty name it reaches
        // the last branch, which only loads the stored script.
        if ("save".equals(doit) && bAllowModify)
        {
            if (name.length() == 0)
            {
                out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_NAME) + ": "
                        + ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED)));
            }
            else if (compiles(content, path))
            {
                IDoc doc = ctx.getDocStoreMgr().create(path, false);
                doc.setAttribute(DocAttrsEnum.CONTENT_TYPE_ENUM.db, "text/plain");
                doc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
                doc.setContent(content);
                out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CONSOLE_INFO_SCRIPT_SAVED,
                        new Object[] { StringUtils.escapeForHTML(name) })));
            }
            // The store is read again after the attempt. A new script that failed to compile keeps
            // an editable name and gets no delete button, and its posted content stays in the
            // textarea. A saved script locks its name.
            bExists = ctx.getDocStoreMgr().get(path) != null;
        }
        else if ("delete".equals(doit) && bAllowModify && name.length() > 0)
        {
            // Name and content are cleared after the delete, so the page shows a blank new script
            // with bExists false.
            ctx.getDocStoreMgr().delete(path, false);
            out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CONSOLE_INFO_SCRIPT_DELETED,
                    new Object[] { StringUtils.escapeForHTML(name) })));
            name = "";
            content = "";
        }
        else if (!"new".equals(doit) && name.length() > 0)
        {
            // A name with no stored document gives empty content and leaves the name editable, so
            // the user can create it.
            IDoc doc = ctx.getDocStoreMgr().get(path);
            bExists = doc != null;
            content = bExists ? doc.getContent() : "";
        }

        BackLink backLink = new BackLink(request);
        TableBean table = new TableBean(null, ctx, subMenu, ctx.getPageTitle(subMenu), 2, null, null, "width=\"100%\"");
        table.addRow(new String[] { ctx.getMessage(ResourceList.GENERAL_INFO_TYPE), type.toString(ctx) });
        // An existing script, or any script seen by a user without rights, shows its name as text
        // plus a hidden field. That name still posts back, but it cannot be changed, so a script
        // cannot be renamed here.
        String nameCell = bExists || !bAllowModify
                ? StringUtils.escapeForHTML(name) + "<input type=hidden name=script_name value=\"" + StringUtils.escapeForHTML(name) + "\">"
                : "<input type=text class=form name=script_name size=40 value=\"" + StringUtils.escapeForHTML(name) + "\">";
        table.addRow(new String[] { ctx.getMessage(ResourceList.GENERAL_INFO_NAME), nameCell });
        // The content is HTML-escaped so script text containing markup cannot close the textarea.
        // Users without modify rights get a readonly box.
        table.addRow(new String[] { "<textarea name=script_content rows=25 style=\"width: 100%; font-family: monospace\""
                + (bAllowModify ? "" : " readonly") + ">" + StringUtils.escapeForHTML(content) + "</textarea>" },
                new String[] { "colspan=2" });

        out.println("<form method=post name=edit_script_form action='" + Tools.getURL(ctx, subMenu) + "'>");
        // doit defaults to save, and the buttons' onclick handlers overwrite it before submitting.
        // script_type is posted back so the next request uses the same type folder.
        out.println("<input type=hidden name=doit value=save><input type=hidden name=script_type value=" + type.num + ">");
        out.println(table.displayTable());
        out.println(backLink.getIntoForm());
        out.println("</form>");

        ButtonList buttons = new ButtonList();
        buttons.addButton(ctx, backLink);
        if (bAllowModify)
        {
            buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                    "onclick='document.edit_script_form.doit.value=\"save\"; document.edit_script_form.submit(); return false'", true));
            if (bExists)
            {
                // The confirm text is escaped for JavaScript and then for HTML, because it sits
                // inside a JS string inside a single-quoted onclick attribute.
                buttons.addButton(UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                        "onclick='if (confirm(\"" + StringUtils.escapeForHTML(StringUtils.escapeForJS(
                        ctx.getMessage(ResourceList.CATALOG_JAVASCRIPT_DELETE) + " " + name + "?"))
                        + "\")) { document.edit_script_form.doit.value=\"delete\"; document.edit_script_form.submit(); } return false'", true));
            }
        }
        out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
        out.println(buttons.toString());
    }

    /** True when the script compiles; otherwise writes the compiler's errors and returns false. */
    private boolean compiles(String content, String path) throws IOException
    {
        // buildScript fills this list with ScriptError entries. They are read only when it throws
        // AustinException. A return without an exception counts as a successful compile.
        ArrayList errors = new ArrayList();
        try
        {
            ScriptCache.getInstance().buildScript(ctx, content, false, errors, path, false);
            return true;
        }
        catch (AustinException e)
        {
            StringBuffer sb = new StringBuffer("<b>").append(ctx.getMessage(ResourceList.CONSOLE_INFO_COMPILE_TIME_ERROR))
                    .append("</b><br>");
            for (int i = 0; i < errors.size(); i++)
            {
                sb.append(((ScriptError) errors.get(i)).toString(ctx)).append("<br>");
            }
            // The error block is written at once, above the form. display then still renders the
            // editor with the posted content.
            out.println(UtilBean.showError(ctx, sb.toString()));
            return false;
        }
    }
}
