package com.ibm.ccd.rendering.interfaces;

import com.ibm.ccd.rendering.common.Renderer;
import com.ibm.ccd.rendering.common.Widget;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

/**
 * A widget that makes a whole screen by itself, such as a data entry screen. It lives in the
 * session (ctx.getRenderingMgr()) under its type and name, so that its screen posts back to it
 * through the renderer page.
 */
public interface IStandAloneWidget {

    /** The widget's type, e.g. "content/ItemDataEntryScreen". */
    String getType();

    /** The name the widget is kept under, e.g. "/ITEM0". */
    String getName();

    /** The widget at the top of the screen, whose properties hold the screen's parts. */
    Widget getTopWidget();

    /** How the widget writes its screen. */
    Renderer getRenderer();

    /** Handles the request (its first one opens the screen, later ones its actions) and writes the screen to out. */
    void plug(HttpServletRequest request, Writer out) throws Exception;
}
