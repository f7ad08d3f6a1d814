package com.ibm.ccd.modules.common;

import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;

/**
 * The modules of the left pane: each module type's script lives at
 * /js/uicomponents/modules/&lt;module&gt;.js, and the modules whose messages and URLs a page of
 * this program writes load that page too (&lt;module&gt;_dyn.jsp).
 */
public class LeftPane {

    private static final String MODULES_DIR = "/js/uicomponents/modules/";

    /** The scripts a page loads to show the module type. */
    public static String[] getScriptIncludesFor(LeftPaneModuleTypeEnum type) {
        String script = MODULES_DIR + type.db + ".js";
        if (type == LeftPaneModuleTypeEnum.CATALOGEXPLORER_ENUM || type == LeftPaneModuleTypeEnum.CATEGORYTREEEXPLORER_ENUM) {
            return new String[] {script};
        }
        return new String[] {script, MODULES_DIR + type.db + "_dyn.jsp"};
    }
}
