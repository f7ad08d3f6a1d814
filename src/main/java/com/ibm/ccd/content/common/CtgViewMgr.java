package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecCviCtgView;
import com.ibm.ccd.common.gendb.GenSecCviCtgViewTable;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import java.util.ArrayList;

/**
 * The catalog views of the signed-in user's company (ctx.getCtgViewMgr()): a view chooses the
 * attributes of a container's spec that an entry screen shows; the default view shows all those
 * that hold a value.
 * A view shows the same attributes on every screen (CtgSubView) it is asked for.
 */
public class CtgViewMgr {

    /** The name the default view (getDefault) goes by where a view is asked for by name. */
    public static final String SYSTEM_DEFAULT_VIEW_NAME = "[System Default]";

    private final AustinContext ctx;

    public CtgViewMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /**
     * The view of the id of the catalog; when the catalog has no such view, the default view if
     * defaultIfMissing, else null.
     */
    public ICtgView getById(IContainer container, int viewId, CtgSubView subView, boolean defaultIfMissing) {
        GenSecCviCtgView row = GenSecCviCtgViewTable.getById(ctx, ctx.getCompanyId(), viewId);
        if (row == null || row.cvi_object_id != container.getId() || !SessionBeanEnum.CTG_ENUM.db.equals(row.cvi_object_type)) {
            return defaultIfMissing ? getDefault(container, subView) : null;
        }
        Spec spec = (Spec) container.getSpec();
        ArrayList nodes = new ArrayList();
        int[] ids = GenSecCviCtgViewTable.getNodeIds(ctx, viewId);
        for (int i = 0; i < ids.length; i++) {
            Node node = spec == null ? null : (Node) spec.getINode(ids[i]);
            if (node != null) {
                nodes.add(node);
            }
        }
        return new CtgView(viewId, row.cvi_name, nodes);
    }

    /**
     * The default view of the container on a screen: every attribute of its spec that holds a
     * value (no grouping), in the spec's order.
     */
    public ICtgView getDefault(IContainer container, CtgSubView subView) {
        ArrayList nodes = new ArrayList();
        ISpec spec = container.getSpec();
        ArrayList all = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < all.size(); i++) {
            if (((Node) all.get(i)).isValue()) {
                nodes.add(all.get(i));
            }
        }
        return new CtgView(-1, "Default", nodes);
    }

    /**
     * The stored view the screens of the object (of the type: a catalog's views are kept under
     * CTG) start on. No stored view is marked so here: the screens start on the default view
     * (getDefault) until the user chooses another, so there is none (null).
     */
    public GenSecCviCtgView getDefaultDbView(int objectId, SessionBeanEnum type) {
        return null;
    }

    /** The name of the view the container's screens start on (see getDefaultDbView). */
    public String getDefaultCtgViewName(IContainer container) {
        GenSecCviCtgView view = getDefaultDbView(container.getId(), SessionBeanEnum.CTG_ENUM);
        return view == null ? SYSTEM_DEFAULT_VIEW_NAME : view.getViewName();
    }

    /**
     * The name of the view the step's screens of the area show: the step's view when it is one of
     * the area's container, else the name the container's screens start on.
     */
    public String getCollAreaWflStepViewName(ICollaborationArea area, IWorkflowStep step) throws AustinException {
        IContainer container = area.getSrcContainer();
        GenSecCviCtgView view = GenSecCviCtgViewTable.getById(ctx, ctx.getCompanyId(), step.getViewId());
        if (view != null && view.cvi_object_id == container.getId()
                && SessionBeanEnum.CTG_ENUM.db.equals(view.cvi_object_type)) {
            return view.getViewName();
        }
        return getDefaultCtgViewName(container);
    }

    /**
     * The container's stored view of the name on the screen, or the default view when it has none
     * of that name. The step whose screen asks changes nothing: a view is the same in every step.
     */
    public ICtgView getByName(IContainer container, String name, CtgSubView subView, IWorkflowStep step) {
        GenSecCviCtgView[] views = GenSecCviCtgViewTable.getByCmpObject(ctx, ctx.getCompanyId(), container.getId(),
                SessionBeanEnum.CTG_ENUM.db);
        for (int i = 0; i < views.length; i++) {
            if (views[i].getViewName().equals(name)) {
                return getById(container, views[i].getViewId(), subView, true);
            }
        }
        return getDefault(container, subView);
    }

    /** The view of the name on the screen (see getByName), outside a workflow step. */
    public ICtgView getByName(IContainer container, String name, CatalogViewEnum screen) {
        return getByName(container, name, new CtgSubView(screen, 0), null);
    }

    /** The view of the name on the screen of the step (see getByName). */
    public ICtgView getByName(IContainer container, String name, CatalogViewEnum screen, IWorkflowStep step) {
        return getByName(container, name, new CtgSubView(screen, 0), step);
    }

    /** A view as the manager reads it. */
    private static class CtgView implements ICtgView {

        private final int id;
        private final String name;
        private final ArrayList nodes;

        CtgView(int id, String name, ArrayList nodes) {
            this.id = id;
            this.name = name;
            this.nodes = nodes;
        }

        public int getViewId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList getNodeList() {
            return nodes;
        }

        /** Null: the views here lay their attributes out without tabs. */
        public ArrayList getTabs() {
            return null;
        }

        public CtgTab getTabForNodeId(int nodeId) {
            return null;
        }
    }
}
