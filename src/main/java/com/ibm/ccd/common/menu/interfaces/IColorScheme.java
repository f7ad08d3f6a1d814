package com.ibm.ccd.common.menu.interfaces;

import com.ibm.ccd.common.context.AustinContext;

/**
 * The colours and images a menu's pages are drawn in: the paragraph title bars, their borders and
 * the separator of the breadcrumb path.
 */
public interface IColorScheme
{
    /** The name the page registry gives the scheme. */
    String getName();

    /** The source of the background image of the title bars. */
    String getHeaderImgSrc(AustinContext ctx);

    /** The image tag put between two menus of the breadcrumb path. */
    String getSeparatorImgTag(AustinContext ctx);

    /** The colour of the title bars ("#rrggbb"). */
    String getHeaderColor();

    /** The colour of the paragraph borders and the bottom row. */
    String getBorderColor();

    /** The light background of the paragraph bodies. */
    String getBodyColor();
}
