package com.ibm.ccd.common.web.webactions.gen;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Opens the page of the attributes of an entry checked out into collaboration areas: the entry
 * entry_id of the container container_id, of type "item" (a catalog's) or "category" (a
 * hierarchy's). Made from a request, it holds the request's values.
 */
public class ViewColAreaInfoWA extends WebAction
{
    private static final String NAME = "viewcolareainfo";
    private static final String[] FIELDS = { "container_id", "entry_id", "type" };

    private final int containerId;
    private final int entryId;
    private final String type;

    public ViewColAreaInfoWA(AustinContext ctx, HttpServletRequest request)
    {
        super(ctx, NAME, FIELDS, ResourceList.COMMON_IMAGE_VIEW_BUTTON);
        containerId = StringUtils.checkInt(request.getParameter("container_id"), -1);
        entryId = StringUtils.checkInt(request.getParameter("entry_id"), -1);
        type = StringUtils.checkString(request.getParameter("type"), "item");
        setArg(0, new Integer(containerId));
        setArg(1, new Integer(entryId));
        setArg(2, type);
    }

    public int getContainerId()
    {
        return containerId;
    }

    public int getEntryId()
    {
        return entryId;
    }

    public String getType()
    {
        return type;
    }

    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return getFormAndJS(ctx, bl, NAME, ResourceList.PAGE_OBJ_COL_AREA_INFO, FIELDS);
    }
}
