package com.ibm.ccd.content.interfaces;

import java.util.ArrayList;

/**
 * A catalog view: the attributes of a container's spec one screen shows, in their order.
 */
public interface ICtgView {

    /** The attributes (INode) the view shows. */
    ArrayList getNodeList();
}
