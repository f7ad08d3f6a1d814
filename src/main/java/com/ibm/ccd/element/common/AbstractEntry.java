package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.util.Map;

/**
 * The common part of the entries (items and categories): what a script run on an entry is
 * given besides the entry itself.
 */
public abstract class AbstractEntry {

    /**
     * Puts into a script's variables where the entry is worked on: the collaboration area
     * (colArea) and its step (step), as the step scripts get them, when given; and the category
     * of the id in the hierarchy (location), when the hierarchy holds it.
     */
    public static void initScriptContextForWorkflowAndLocation(Map variables, IStepAtPath stepAtPath, ICollaborationArea area,
                                                               ICategoryTree tree, int categoryId) {
        if (area != null) {
            variables.put("colArea", area);
        }
        if (stepAtPath != null) {
            variables.put("step", stepAtPath.getStep());
        }
        ICategory location = tree == null ? null : tree.getCategory(categoryId);
        if (location != null) {
            variables.put("location", location);
        }
    }
}
