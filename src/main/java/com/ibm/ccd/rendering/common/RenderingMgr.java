package com.ibm.ccd.rendering.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.content.widgets.CategoryDataEntryScreen;
import com.ibm.ccd.content.widgets.ItemDataEntryScreen;
import com.ibm.ccd.content.widgets.LookupTablePopup;
import com.ibm.ccd.content.widgets.WorkflowStepScreen;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.util.HashMap;

/**
 * The stand-alone widgets of a session (ctx.getRenderingMgr()), by type and name. A page makes a
 * new widget of a type and plugs it in; its screen posts back to it through the renderer page,
 * which finds it again by type and name.
 */
public class RenderingMgr {

    private final AustinContext ctx;
    /** type + name -> IStandAloneWidget */
    private final HashMap widgets = new HashMap();

    public RenderingMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /**
     * A new widget of the type, kept under the name in place of any widget there, for the page
     * pageId; null for a type that is no widget.
     */
    public IStandAloneWidget getNewStandAloneWidget(String type, String name, int pageId) {
        IStandAloneWidget widget;
        if ("content/ItemDataEntryScreen".equals(type)) {
            widget = new ItemDataEntryScreen(ctx, type, name, pageId);
        } else if ("content/CategoryDataEntryScreen".equals(type)) {
            widget = new CategoryDataEntryScreen(ctx, type, name, pageId);
        } else if ("content/LookupTablePopup".equals(type)) {
            widget = new LookupTablePopup(ctx, type, name, pageId);
        } else if ("content/WorkflowStepScreen".equals(type)) {
            widget = new WorkflowStepScreen(ctx, type, name, pageId);
        } else {
            return null;
        }
        synchronized (widgets) {
            widgets.put(type + name, widget);
        }
        return widget;
    }

    /** The widget of the type kept under the name, or null. */
    public IStandAloneWidget getExistingStandAloneWidget(String type, String name, int pageId) {
        synchronized (widgets) {
            return (IStandAloneWidget) widgets.get(type + name);
        }
    }

    /** Forgets the widget. */
    public void freeStandAloneWidget(IStandAloneWidget widget) {
        synchronized (widgets) {
            widgets.remove(widget.getType() + widget.getName());
        }
    }
}
