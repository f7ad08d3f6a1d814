package com.ibm.ccd.content.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.gendb.GenSecCviCtgView;
import com.ibm.ccd.common.gendb.GenSecCviCtgViewTable;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.Spec;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

/**
 * The catalog views of the signed-in user's company (ctx.getCtgViewMgr()): a view chooses the
 * attributes of a container's spec that an entry screen shows; the default view shows all those
 * that hold a value.
 * A view shows the same attributes on every screen (CtgSubView) it is asked for.
 */
public class CtgViewMgr {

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
            INode node = (INode) all.get(i);
            if (!"GROUPING".equals(node.getAttributeValue("TYPE"))) {
                nodes.add(node);
            }
        }
        return new CtgView(-1, "Default", nodes);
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
    }
}
