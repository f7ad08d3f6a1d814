package com.ibm.ccd.console.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.console.interfaces.IConsole;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The forms of a console of a page: its table form, named by the console, posting to the page of
 * getFormAction (the console's own page unless it says otherwise), and the reload form. A console
 * writes its listing in display and counts its rows.
 */
public abstract class BasicConsole implements IConsole
{
    protected final AustinContext ctx;
    protected final HttpServletRequest request;
    protected final JspWriter out;
    protected final int subMenu;
    private final String formName;
    protected int totalRows;

    protected BasicConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int subMenu, String formName)
    {
        this.ctx = ctx;
        this.request = request;
        this.out = out;
        this.subMenu = subMenu;
        this.formName = formName;
    }

    /** The page the table form posts to. */
    protected int getFormAction()
    {
        return subMenu;
    }

    public void startTableForm() throws IOException
    {
        startTableForm(false);
    }

    public void startTableForm(boolean withRequestParameters) throws IOException
    {
        out.println("<form method=post name=" + formName + " action='" + Tools.getURL(ctx, getFormAction()) + "'>");
        if (withRequestParameters)
        {
            out.println(BackLink.makeHiddenOutOfRequestParameters(request));
        }
    }

    public void endTableForm() throws IOException
    {
        out.println("</form>");
    }

    public void displayReloadForm() throws IOException
    {
        startReloadForm();
        endReloadForm();
    }

    public void startReloadForm() throws IOException
    {
        out.println("<form method=post name=reload_table_form action='" + Tools.getURL(ctx, subMenu) + "'>");
        out.println("<input type=hidden name=doit value=''>");
    }

    public void endReloadForm() throws IOException
    {
        out.println("</form>");
    }

    public int getTotalRows()
    {
        return totalRows;
    }

    public String getBackLinkParameters()
    {
        return "";
    }
}
