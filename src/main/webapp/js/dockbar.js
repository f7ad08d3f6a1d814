/*
 * dockbar.js: the shared header loads it after the toolbar position the user settings give
 * (UtilBean.getToolbarPos). No page of the header, help or frame pages calls into it; the
 * toolbar itself is laid out by the page's own HTML.
 */
