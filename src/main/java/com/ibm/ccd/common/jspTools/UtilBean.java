package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.util.StringUtils;

/**
 * HTML pieces the pages share: the message boxes, the buttons and the fonts and toolbar position
 * of the header.
 */
public class UtilBean
{
    private static final String DEFAULT_INSTANCE = "DEFAULT_INSTANCE";
    private static final int DEFAULT_BASE_FONT_SIZE = 8;

    private static String messageBox(String text, String color, String background)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<table border='0' cellspacing='0' cellpadding='4' width='100%'><tr>");
        sb.append("<td bgcolor='").append(background).append("' style='border: 1px solid ").append(color).append(";'>");
        sb.append("<font color='").append(color).append("'>");
        sb.append(text == null ? "" : text.replace("\n", "<br>\n"));
        sb.append("</font></td></tr></table>\n");
        return sb.toString();
    }

    /** A box showing an error; the text is HTML, its line breaks are kept. */
    public static String showError(AustinContext ctx, String text)
    {
        return messageBox(text, "#cc0000", "#fdeaea");
    }

    /** A box showing the result of an action; the text is HTML, its line breaks are kept. */
    public static String showResult(AustinContext ctx, String text)
    {
        return messageBox(text, "#1f5e1f", "#ecf6ec");
    }

    /**
     * A button: label (an image or HTML text) in a link whose attributes are given by
     * attributes (for example an onClick handler). A cool button is drawn flat until the mouse is
     * over it; caption, when given, is the tooltip.
     */
    public static String getSubmitButtonJS(AustinContext ctx, Object label, String attributes, boolean coolButton, Object caption)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<a href='#'");
        if (coolButton)
        {
            sb.append(" class='coolButton'");
        }
        if (caption != null)
        {
            sb.append(" title=\"").append(StringUtils.escapeForHTML(caption.toString())).append("\"");
        }
        if (attributes != null)
        {
            sb.append(" ").append(attributes);
        }
        sb.append(">").append(String.valueOf(label)).append("</a>");
        return sb.toString();
    }

    /** The font family of the pages, for the head of every page. */
    public static String getHeadFont()
    {
        return "<style type=\"text/css\">\n"
               + "body, td, th, p, input, select, textarea { font-family: Arial, Helvetica, sans-serif; }\n"
               + "</style>\n";
    }

    /** The font size the user chose in the user settings (BASE_FONT_SIZE, points). */
    public static String getAppFont(AustinContext ctx)
    {
        int size = StringUtils.checkInt(
                ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.BASE_FONT_SIZE_ENUM.db, DEFAULT_INSTANCE),
                DEFAULT_BASE_FONT_SIZE);
        return "<style type=\"text/css\">\n"
               + "body, td, th, p, input, select, textarea { font-size: " + size + "pt; }\n"
               + "</style>\n";
    }

    /** The toolbar position the user chose ("top" or "bottom"), as the script variable toolbarPos. */
    public static String getToolbarPos(AustinContext ctx)
    {
        String pos = StringUtils.checkString(
                ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TOOLBAR_POS_ENUM.db, DEFAULT_INSTANCE),
                "top");
        if (!"bottom".equals(pos))
        {
            pos = "top";
        }
        return "<script language=\"JavaScript\">var toolbarPos = \"" + pos + "\";</script>\n";
    }
}
