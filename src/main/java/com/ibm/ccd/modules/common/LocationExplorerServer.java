package com.ibm.ccd.modules.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.content.widgets.WorkflowStepScreen;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import javax.servlet.http.HttpServletRequest;

/**
 * The location explorer's side of the server: the frames of an entry's locations
 * (/ccd_content/edit_mapping_attributes.jsp and the pages it opens) name the screen whose entry
 * they show by sTopWidgetType and sTopWidgetName.
 */
public class LocationExplorerServer {

    /** The entry worked on in the screen the request names, or null when it names none. */
    public static IEntry getItem(AustinContext ctx, HttpServletRequest request) {
        String type = request.getParameter("sTopWidgetType");
        String name = request.getParameter("sTopWidgetName");
        IStandAloneWidget widget = type == null || name == null ? null
                : ctx.getRenderingMgr().getExistingStandAloneWidget(type, name, ResourceList.PAGE_OBJ_RENDERER);
        WorkListHolder list = widget == null ? null
                : (WorkListHolder) widget.getTopWidget().getProperty(WorkflowStepScreen.PROPERTY_WORKLIST_HOLDER);
        return list == null ? null : list.getActiveEntry();
    }
}
