package com.ibm.ccd.console.userDefinedLog;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.console.common.BasicConsole;
import com.ibm.ccd.content.common.UserDefinedLog;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The entries of a user-defined log on the log's detail page: for each, the entry of the container
 * it was written for, its date and its text, and a delete button calling the page's script
 * submitDeleteLogEntry(log entry id, entry id), which posts the reload form.
 */
public class UDLConsole extends BasicConsole
{
    private final UserDefinedLog log;

    public UDLConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu, UserDefinedLog log)
    {
        super(ctx, request, out, subMenu, "udl_console_form");
        this.log = log;
    }

    public String getTitle()
    {
        return log.getName();
    }

    public void display() throws IOException
    {
        String[] headers = {"Entry", "Date", "Text", ""};
        TableBean table = new TableBean(null, ctx, subMenu, StringUtils.escapeForHTML(getTitle()), headers.length, headers, null);
        table.setMsgIfEmpty("The log has no entries.");
        String[][] entries = log.getLogEntries();
        for (int i = 0; i < entries.length; i++)
        {
            String date = entries[i][3].length() > 19 ? entries[i][3].substring(0, 19) : entries[i][3];
            table.addRow(new String[] {
                StringUtils.escapeForHTML(StringUtils.checkString(entries[i][2], entries[i][1])),
                date,
                StringUtils.escapeForHTML(StringUtils.checkString(entries[i][4])),
                UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                        "onclick=\"submitDeleteLogEntry('" + entries[i][0] + "', '" + entries[i][1] + "'); return false\"", true, null)});
        }
        totalRows = entries.length;
        out.println(table.displayTable());
    }
}
