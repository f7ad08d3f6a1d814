package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.CtgTab;

import java.util.ArrayList;

/**
 * A view of a catalog or hierarchy: the attributes of a container's spec an entry screen shows,
 * in their order.
 */
public interface ICtgView {

    /** The view's id; -1 for the default view, which shows every attribute of the spec. */
    int getViewId();

    String getName();

    /** The attributes (element.common.Node) the view shows. */
    ArrayList getNodeList();

    /** The view's tabs (CtgTab), or null for a view that lays its attributes out without tabs. */
    ArrayList getTabs();

    /** The tab showing the node, or null. */
    CtgTab getTabForNodeId(int nodeId);
}
