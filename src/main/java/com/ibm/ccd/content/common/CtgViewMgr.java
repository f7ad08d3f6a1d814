package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import java.util.ArrayList;

/**
 * The catalog views of the session's company (ctx.getCtgViewMgr()).
 */
public class CtgViewMgr {

    /**
     * The default view of the container on a screen: every attribute of its spec that holds a
     * value (no grouping), in the spec's order.
     */
    public ICtgView getDefault(IContainer container, CtgSubView subView) {
        final ArrayList nodes = new ArrayList();
        ISpec spec = container.getSpec();
        ArrayList all = spec == null ? new ArrayList() : spec.getNodeList();
        for (int i = 0; i < all.size(); i++) {
            INode node = (INode) all.get(i);
            if (!"GROUPING".equals(node.getAttributeValue("TYPE"))) {
                nodes.add(node);
            }
        }
        return new ICtgView() {
            public ArrayList getNodeList() {
                return nodes;
            }
        };
    }
}
