package com.ibm.ccd.common.locale;

import com.ibm.ccd.common.menu.PageRegistry;

/**
 * One page of the page registry: its id name ("PAGE_OBJ_..."), URL and title.
 */
public class AustinPage {

    private final int intRef;

    /** The page of a ResourceList page id. */
    public AustinPage(int intRef) {
        this.intRef = intRef;
    }

    /** The page's constant name, e.g. "PAGE_OBJ_MY_HOME". */
    public String getId() {
        return PageRegistry.getPageId(intRef);
    }

    public String getURL() {
        return PageRegistry.getURL(intRef);
    }

    public String getTitle() {
        // the registry keeps one title a page, the same for every session
        return PageRegistry.getTitle(null, intRef);
    }
}
