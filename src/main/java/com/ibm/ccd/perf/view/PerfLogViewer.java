package com.ibm.ccd.perf.view;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.perf.common.PerfLog;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Shows a performance log as a tree of its spans, each with its time, share of the whole and
 * iterations; a span's inner spans show and hide on a click on it. The log is a live PerfLog or
 * a stored profile (ppi, ppr), e.g. that of a completed scheduled run.
 */
public class PerfLogViewer
{
    /** The style and the script the trees need, for the page's head or body. */
    public static String getStyleAndJs()
    {
        return "<style type=\"text/css\">\n"
               + ".perfLogChildren { margin-left: 18px; }\n"
               + ".perfLogNode { white-space: nowrap; padding: 1px; }\n"
               + "</style>\n"
               + "<script language=\"JavaScript\">\n"
               + "function perfLogToggle(id)\n{\n"
               + "    var d = document.getElementById(id);\n"
               + "    d.style.display = (d.style.display == 'none') ? '' : 'none';\n"
               + "    return false;\n}\n"
               + "</script>\n";
    }

    /** The tree of a live performance log; expandFully shows every span, else the outermost ones' children. */
    public static String getPerfLogDetailCollapsable(AustinContext ctx, int subMenu, PerfLog perfInfo, boolean expandFully)
    {
        return tree(ctx, subMenu, perfInfo == null ? new ArrayList() : perfInfo.getSpans(), expandFully);
    }

    /** The tree of the profile of the completed scheduled run of that index. */
    public static String getPerfLogDetailByScheduleIndex(AustinContext ctx, HttpServletRequest request, int subMenu, int index,
                                                         boolean expandFully) throws AustinException
    {
        ScheduleStatus run = ScheduleStatus.getByIndex(ctx, index);
        if (run == null)
        {
            return UtilBean.showResult(ctx, ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE_FOR_THIS_JOB));
        }
        return getPerfLogDetailByProfileId(ctx, request, subMenu, run.getPerfProfileId(), expandFully);
    }

    /** The tree of the stored profile profileId (none: an empty tree). */
    public static String getPerfLogDetailByProfileId(AustinContext ctx, HttpServletRequest request, int subMenu, int profileId,
                                                     boolean expandFully)
    {
        String[][] rows = QueryExec.executeQuery(ctx, "select ppr_name, ppr_depth, ppr_elapsed_time, ppr_count_iterations"
                + " from ppr where ppr_profile_id = ? order by _ROWID_", new Object[] { new Integer(profileId) });
        ArrayList spans = new ArrayList();
        for (int i = 0; i < rows.length; i++)
        {
            spans.add(new Object[] { rows[i][0], Integer.valueOf(rows[i][1]), Integer.valueOf(rows[i][2]), Integer.valueOf(rows[i][3]) });
        }
        return tree(ctx, subMenu, spans, expandFully);
    }

    /** The spans ({name, depth, milliseconds, iterations}, depth first) as nested elements. */
    private static String tree(AustinContext ctx, int subMenu, ArrayList spans, boolean expandFully)
    {
        StringBuffer sb = new StringBuffer(ctx.getGUIContext().getLook().startParagraph(subMenu,
                ctx.getMessage(ResourceList.ADMIN_INFO_BUTTON_STRING_PERFORMANCE), -1));
        if (spans.isEmpty())
        {
            sb.append(ctx.getMessage(ResourceList.SCHEDULER_INFO_NO_PERFORMANCE_INFO));
        }
        long whole = 0;
        for (int i = 0; i < spans.size(); i++)
        {
            Object[] span = (Object[]) spans.get(i);
            whole += ((Integer) span[1]).intValue() == 0 ? ((Integer) span[2]).intValue() : 0;
        }
        int open = 0;
        for (int i = 0; i < spans.size(); i++)
        {
            Object[] span = (Object[]) spans.get(i);
            int depth = ((Integer) span[1]).intValue();
            int millis = ((Integer) span[2]).intValue();
            for (; open > depth; open--)
            {
                sb.append("</div>\n");
            }
            boolean parent = i + 1 < spans.size() && ((Integer) ((Object[]) spans.get(i + 1))[1]).intValue() > depth;
            String id = "perfLog" + i;
            sb.append("<div class='perfLogNode'>");
            sb.append(parent ? "<a href='#' onClick='return perfLogToggle(\"" + id + "\")'>" : "");
            sb.append(StringUtils.escapeForHTML((String) span[0])).append(parent ? "</a>" : "");
            sb.append(" &mdash; ").append(millis).append(" ms").append(whole > 0 ? " (" + (millis * 100L / whole) + "%)" : "");
            sb.append(", ").append(ctx.getMessage(ResourceList.SCHEDULER_INFO_ITER)).append(": ").append(span[3]).append("</div>\n");
            if (parent)
            {
                sb.append("<div class='perfLogChildren' id='").append(id).append("'")
                  .append(expandFully || depth == 0 ? "" : " style='display: none'").append(">\n");
                open = depth + 1;
            }
        }
        for (; open > 0; open--)
        {
            sb.append("</div>\n");
        }
        return sb.append(ctx.getGUIContext().getLook().endParagraph()).toString();
    }
}
