package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SortingOrderEnum;
import com.ibm.ccd.common.gendb.GenPerUcsUserConsoleSetting;
import com.ibm.ccd.common.gendb.GenPerUcsUserConsoleSettingTable;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Look;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A table of a page: a paragraph in the colours of the table's page, titled, holding a header row
 * and rows of HTML cells. Given the request, it shows one page of rows at a time with links to
 * the previous and next pages, and sorts by the sortable column whose header the user clicks;
 * those links post the form that displayForm writes. A table without column headers (the name and
 * value rows of a form) shows all its rows unless the page sets a page size, so that a save posts
 * every field of the form. A configurable table shows the columns,
 * sort and page size the user chose on the configure table page (tper_ucs_user_console_setting).
 */
public class TableBean
{
    /** The request parameter of the first row shown, counted from 0 (pages post it too). */
    private static final String START_AT_ROW = "table_start_at_row";
    private static final String SORT_COLUMN = "table_sort_column";
    private static final String SORT_ORDER = "table_sort_order";
    /**
     * The name of the table's form; a console whose own table form bears it sets a request
     * attribute of this name, and displayForm then writes no second form of that name.
     */
    public static final String FORM_NAME = "table_bean_form";
    private static final String HEADER_ROW_COLOR = "#c1ccde";
    private static final String[] ROW_COLORS = { "#ffffff", "#f1f4f8" };

    /**
     * A row as added: copies of its cells, their td attributes and their column spans; the tr's
     * attributes, and for a row whose cells after the first show on a click, the id of the
     * element holding them and the tooltip, show and hide labels of the link.
     */
    private static class Row
    {
        String[] cells;
        String[] attributes;
        int[] colspans;
        boolean header;
        String rowAttributes;
        String toggleId;
        String[] toggle;

        Row(String[] cells, String[] attributes, int[] colspans, boolean header)
        {
            this.cells = cells.clone();
            this.attributes = attributes == null ? null : attributes.clone();
            this.colspans = colspans == null ? null : colspans.clone();
            this.header = header;
        }
    }

    private final HttpServletRequest request;
    private final AustinContext ctx;
    private final int pageId;
    private final String title;
    private final int numColumns;
    private final String[] headers;
    private final String headerColor;
    private final String[] columnWidths;
    private String outerTableInfo;
    private int type;
    private final ArrayList rows = new ArrayList();
    private boolean[] sortColumns = new boolean[0];
    private int defaultSortColumn = -1;
    private boolean configurable;
    private boolean paged = true;
    private int pageSize = GenPerUcsUserConsoleSetting.DEFAULT_PAGE_SIZE;
    private String msgIfEmpty;
    private String rightCell = "";
    private GenPerUcsUserConsoleSetting setting;

    /**
     * A table of the page pageId titled title, of numColumns columns headed by headers (none when
     * null), the columns columnWidths wide (td width values; none when null), and tableInfo the
     * attributes of the table that holds it all (e.g. width="100%"). Without a request the rows
     * are neither paged nor sorted by the user.
     */
    public TableBean(HttpServletRequest request, AustinContext ctx, int pageId, String title, int numColumns,
                     String[] headers, String[] columnWidths, String tableInfo)
    {
        this(request, ctx, pageId, title, numColumns, headers, null, columnWidths, tableInfo);
    }

    public TableBean(HttpServletRequest request, AustinContext ctx, int pageId, String title, int numColumns,
                     String[] headers, String[] columnWidths)
    {
        this(request, ctx, pageId, title, numColumns, headers, null, columnWidths, "");
    }

    /** A table without a header row whose header rows (addHeader) have the colour headerColor. */
    public TableBean(HttpServletRequest request, AustinContext ctx, int pageId, String title, int numColumns,
                     Object headerColor, String[] columnWidths, String tableInfo)
    {
        this(request, ctx, pageId, title, numColumns, null, (String) headerColor, columnWidths, tableInfo);
    }

    private TableBean(HttpServletRequest request, AustinContext ctx, int pageId, String title, int numColumns,
                      String[] headers, String headerColor, String[] columnWidths, String tableInfo)
    {
        this.request = request;
        this.ctx = ctx;
        this.pageId = pageId;
        this.title = title;
        this.numColumns = numColumns;
        this.headers = headers == null ? null : headers.clone();
        this.headerColor = headerColor == null ? HEADER_ROW_COLOR : headerColor;
        this.columnWidths = columnWidths == null ? null : columnWidths.clone();
        this.outerTableInfo = tableInfo;
        this.pageSize = headers == null ? 0 : pageSize;
    }

    public void addRow(String[] cells)
    {
        rows.add(new Row(cells, null, null, false));
    }

    /** Adds a row whose cells get the td attributes of the same index (e.g. "colspan='2' align=center"). */
    public void addRow(String[] cells, String[] cellAttributes)
    {
        rows.add(new Row(cells, cellAttributes, null, false));
    }

    /** Adds a row whose cells span the numbers of columns of the same index. */
    public void addRow(String[] cells, int[] colspans)
    {
        rows.add(new Row(cells, null, colspans, false));
    }

    /**
     * Adds a row as addRow does with cellAttributes and colspans (null: none), as a header row
     * when header, with the tr attributes rowAttributes. When collapsible, its cells after the
     * first start hidden in the element rowId (made from the row's place when null) and show
     * and hide on a link labelled showLabel or hideLabel, titled title.
     */
    public void addRow(String[] cells, String[] cellAttributes, int[] colspans, boolean header, String rowId,
                       String rowAttributes, boolean collapsible, String title, String showLabel, String hideLabel)
    {
        Row row = new Row(cells, cellAttributes, colspans, header);
        row.rowAttributes = rowAttributes;
        if (collapsible)
        {
            row.toggleId = rowId == null ? "tableRow" + System.identityHashCode(this) + "_" + rows.size() : rowId;
            row.toggle = new String[] { title, showLabel, hideLabel };
        }
        rows.add(row);
    }

    /** Adds a header row among the rows, heading the rows added after it. */
    public void addHeader(String[] cells)
    {
        rows.add(new Row(cells, null, null, true));
    }

    /**
     * Starts the rows. With paged false all rows show on one page in the order they are added,
     * as a table grouped by header rows needs.
     */
    public void startTable(boolean paged)
    {
        this.paged = paged;
    }

    /** 0 (the default): the table in a titled paragraph; 1: the bare table, e.g. inside a cell. */
    public void setType(int type)
    {
        this.type = type;
    }

    /** The columns the user may sort by, by index; columns past its end are not sortable. */
    public void setSortColumns(boolean[] sortColumns)
    {
        this.sortColumns = sortColumns.clone();
    }

    /** The column the rows are sorted by (ascending) until the user chooses another. */
    public void setDefaultSortColumn(int column)
    {
        this.defaultSortColumn = column;
    }

    /** A configurable table has a link to the configure table page and shows what the user chose there. */
    public void setConfigurable(boolean configurable)
    {
        this.configurable = configurable;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    /** The message the table shows when it has no rows. */
    public void setMsgIfEmpty(String msgIfEmpty)
    {
        this.msgIfEmpty = msgIfEmpty;
    }

    /** The attributes of the table that holds the whole table, e.g. "width=100%". */
    public void setOuterTableInfo(String outerTableInfo)
    {
        this.outerTableInfo = outerTableInfo;
    }

    /** Cells (td elements) shown at the right of the title bar, e.g. a button. */
    public void setRightCell(String rightCell)
    {
        this.rightCell = rightCell;
    }

    public int getNumberOfRows()
    {
        return rows.size();
    }

    /** The first row shown (from 0): the request's, within the rows. */
    public int getTableStartAtRow()
    {
        int start = request == null ? 0 : StringUtils.checkInt(request.getParameter(START_AT_ROW), 0);
        int size = getEffectivePageSize();
        if (start >= rows.size() && size > 0)
        {
            start = rows.size() == 0 ? 0 : ((rows.size() - 1) / size) * size;
        }
        return start < 0 ? 0 : start;
    }

    private GenPerUcsUserConsoleSetting getSetting()
    {
        if (setting == null)
        {
            setting = GenPerUcsUserConsoleSettingTable.getUserConsoleSetting(ctx, ctx.getCompanyId(),
                    ctx.getSecurityContext().getUserId(), ctx.getPageId(pageId));
        }
        return setting;
    }

    private int getEffectivePageSize()
    {
        return configurable ? getSetting().getPageSize() : pageSize;
    }

    private boolean isPaged()
    {
        return request != null && paged && getEffectivePageSize() > 0;
    }

    private boolean isSortable(int column)
    {
        return column >= 0 && column < sortColumns.length && sortColumns[column];
    }

    private int indexOfHeader(String header)
    {
        return headers == null ? -1 : Arrays.asList(headers).indexOf(header);
    }

    /** The sort column and whether it is descending: the user's click, else the setting, else the default. */
    private int[] getSort()
    {
        if (request != null && paged && request.getParameter(SORT_COLUMN) != null)
        {
            int column = StringUtils.checkInt(request.getParameter(SORT_COLUMN), -1);
            if (isSortable(column))
            {
                return new int[] { column, SortingOrderEnum.DESCENDING_ENUM.db.equals(request.getParameter(SORT_ORDER)) ? 1 : 0 };
            }
        }
        if (configurable)
        {
            String sortData = getSetting().getSortData();
            int bar = sortData.indexOf('|');
            int column = indexOfHeader(bar < 0 ? sortData : sortData.substring(0, bar));
            if (isSortable(column))
            {
                return new int[] { column, sortData.endsWith("|" + SortingOrderEnum.DESCENDING_ENUM.db) ? 1 : 0 };
            }
        }
        return new int[] { defaultSortColumn, 0 };
    }

    /** Which columns the user hid on the configure table page. */
    private boolean[] getHiddenColumns()
    {
        boolean[] hidden = new boolean[headers == null ? 0 : headers.length];
        if (configurable)
        {
            List hideList = Arrays.asList(getSetting().getHideColumns().split("\\|"));
            for (int i = 0; i < hidden.length; i++)
            {
                hidden[i] = !StringUtils.isEmpty(headers[i]) && hideList.contains(headers[i]);
            }
        }
        return hidden;
    }

    /** Sorts the rows by column, each group of rows between header rows on its own. */
    private void sortRows(final int column, final boolean descending)
    {
        Comparator comparator = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                int c = compareCells(sortKey((Row) o1, column), sortKey((Row) o2, column));
                return descending ? -c : c;
            }
        };
        int from = 0;
        for (int i = 0; i <= rows.size(); i++)
        {
            if (i == rows.size() || ((Row) rows.get(i)).header)
            {
                Collections.sort(rows.subList(from, i), comparator);
                from = i + 1;
            }
        }
    }

    private static String sortKey(Row row, int column)
    {
        String cell = column < row.cells.length ? StringUtils.checkString(row.cells[column]) : "";
        return cell.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    /** Numbers by value and before text; text ignoring case. */
    private static int compareCells(String a, String b)
    {
        Double x = toNumber(a);
        Double y = toNumber(b);
        if (x != null && y != null)
        {
            return x.compareTo(y);
        }
        if (x != null || y != null)
        {
            return x != null ? -1 : 1;
        }
        return a.compareToIgnoreCase(b);
    }

    private static Double toNumber(String s)
    {
        try
        {
            return Double.valueOf(s);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /** The table's HTML. */
    public String displayTable()
    {
        Look look = ctx.getGUIContext().getLook();
        int[] sort = getSort();
        if (sort[0] >= 0 && paged)
        {
            sortRows(sort[0], sort[1] == 1);
        }
        boolean[] hidden = getHiddenColumns();
        int start = isPaged() ? getTableStartAtRow() : 0;
        int end = isPaged() ? Math.min(rows.size(), start + getEffectivePageSize()) : rows.size();

        StringBuffer sb = new StringBuffer();
        boolean outer = !StringUtils.isEmpty(outerTableInfo);
        if (outer)
        {
            sb.append("<table ").append(outerTableInfo).append(" border='0' cellspacing='0' cellpadding='0'><tr><td>\n");
        }
        if (type != 1)
        {
            String titleHtml = "<font color='" + look.getFontColor() + "'>&nbsp;" + StringUtils.checkString(title) + "</font>";
            sb.append(look.startNamedParagraph(pageId, titleHtml, -1, rightCell + getConfigureCell(look)));
        }
        sb.append("<table border='0' cellspacing='1' cellpadding='3' width='100%' bgcolor='")
          .append(look.getTableBackGroundColor()).append("'>\n");
        if (headers != null && headers.length > 0)
        {
            appendRow(sb, new Row(getHeaderCells(sort), null, null, true), hidden, headerColor);
        }
        for (int i = start; i < end; i++)
        {
            Row row = (Row) rows.get(i);
            appendRow(sb, row, hidden, row.header ? headerColor : ROW_COLORS[i % 2]);
        }
        if (rows.isEmpty() && msgIfEmpty != null)
        {
            sb.append("<tr bgcolor='").append(ROW_COLORS[0]).append("'><td colspan='").append(numColumns).append("'>")
              .append(msgIfEmpty).append("</td></tr>\n");
        }
        sb.append("</table>\n");
        if (isPaged() && rows.size() > end - start)
        {
            sb.append(getPagingLinks(start, end));
        }
        if (type != 1)
        {
            sb.append(look.endParagraph());
        }
        if (outer)
        {
            sb.append("</td></tr></table>\n");
        }
        return sb.toString();
    }

    /** The headers, those of sortable columns as links that sort by them (again: the other way). */
    private String[] getHeaderCells(int[] sort)
    {
        String[] cells = headers.clone();
        for (int i = 0; i < cells.length; i++)
        {
            if (request != null && paged && isSortable(i))
            {
                boolean descending = sort[0] == i && sort[1] == 0;
                String order = descending ? SortingOrderEnum.DESCENDING_ENUM.db : SortingOrderEnum.ASCENDING_ENUM.db;
                cells[i] = "<a href='#' onclick='submitTableBeanForm(0, " + i + ", \"" + order + "\"); return false'>"
                           + cells[i] + "</a>" + (sort[0] == i ? (sort[1] == 1 ? " &#9660;" : " &#9650;") : "");
            }
        }
        return cells;
    }

    private void appendRow(StringBuffer sb, Row row, boolean[] hidden, String color)
    {
        sb.append("<tr bgcolor='").append(color).append("'")
          .append(StringUtils.isEmpty(row.rowAttributes) ? "" : " " + row.rowAttributes).append(">");
        for (int i = 0; i < row.cells.length; i++)
        {
            if (i < hidden.length && hidden[i])
            {
                continue;
            }
            sb.append(row.header ? "<td nowrap" : "<td");
            if (columnWidths != null && i < columnWidths.length && !StringUtils.isEmpty(columnWidths[i]))
            {
                sb.append(" width='").append(columnWidths[i]).append("'");
            }
            if (row.attributes != null && i < row.attributes.length && !StringUtils.isEmpty(row.attributes[i]))
            {
                sb.append(' ').append(row.attributes[i]);
            }
            if (row.colspans != null && i < row.colspans.length)
            {
                sb.append(" colspan='").append(row.colspans[i]).append("'");
            }
            String cell = row.cells[i] == null ? "&nbsp;" : row.cells[i];
            if (row.toggle != null && i > 0)
            {
                cell = getToggle(row, i) + "<div id='" + row.toggleId + "_" + i + "' style='display: none'>" + cell + "</div>";
            }
            sb.append('>').append(row.header ? "<b>" + cell + "</b>" : cell).append("</td>");
        }
        sb.append("</tr>\n");
    }

    /** The link that shows and hides cell i of the row. */
    private static String getToggle(Row row, int i)
    {
        String show = StringUtils.escapeForHTML(StringUtils.escapeForJS(row.toggle[1]));
        String hide = StringUtils.escapeForHTML(StringUtils.escapeForJS(row.toggle[2]));
        return "<a href='#' title=\"" + StringUtils.escapeForHTML(row.toggle[0]) + "\" onclick=\"var d = document.getElementById('"
               + row.toggleId + "_" + i + "'); var shown = (d.style.display == 'none'); d.style.display = shown ? '' : 'none';"
               + " this.innerHTML = shown ? '" + hide + "' : '" + show + "'; return false;\">"
               + StringUtils.escapeForHTML(row.toggle[1]) + "</a>";
    }

    /** "Rows a-b of n" with links to the previous and the next page. */
    private String getPagingLinks(int start, int end)
    {
        int size = getEffectivePageSize();
        StringBuffer sb = new StringBuffer("<table border='0' cellspacing='0' cellpadding='3' width='100%'><tr><td align='right'>");
        if (start > 0)
        {
            sb.append("<a href='#' onclick='submitTableBeanForm(").append(Math.max(0, start - size))
              .append(", null, null); return false'>&laquo; Previous</a>&nbsp;&nbsp;");
        }
        sb.append("Rows ").append(start + 1).append("-").append(end).append(" of ").append(rows.size());
        if (end < rows.size())
        {
            sb.append("&nbsp;&nbsp;<a href='#' onclick='submitTableBeanForm(").append(end)
              .append(", null, null); return false'>Next &raquo;</a>");
        }
        return sb.append("</td></tr></table>\n").toString();
    }

    /**
     * The title bar cell linking to the configure table page, which takes the table's page id and
     * its headers as "h1|h2|...|" in quotes, a header marked "*" before when it cannot be hidden
     * (the first) and "*" after when it is sortable.
     */
    private String getConfigureCell(Look look)
    {
        if (!configurable || headers == null)
        {
            return "";
        }
        StringBuffer list = new StringBuffer("\"");
        boolean sortable = false;
        for (int i = 0; i < headers.length; i++)
        {
            list.append(i == 0 ? "*" : "").append(StringUtils.checkString(headers[i])).append(isSortable(i) ? "*" : "").append('|');
            sortable = sortable || isSortable(i);
        }
        list.append('"');
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_CONFIGURE_TABLE) + "?tableId=" + pageId + "&sortable=" + sortable
                     + "&headers=" + StringUtils.packQueryString(list.toString());
        String label = ctx.getMessage(ResourceList.TABLE_INFO_CONFIGURE_TABLE);
        return "<td class='paragraphTitle' nowrap align='right'><a href='#' onclick=\"openTrigoPopupWin('" + url
               + "', 500, 600); return false;\"><font color='" + look.getFontColor() + "'>"
               + StringUtils.escapeForHTML(label) + "</font></a>&nbsp;</td>\n";
    }

    /**
     * The form the table's sort and page links post back to the page pageId, carrying every
     * parameter of the request but doit, so a paged table does not redo the page's action.
     */
    public static String displayForm(AustinContext ctx, HttpServletRequest request, int pageId)
    {
        return displayForm(ctx, request, pageId, false);
    }

    /** The table's form; keepDoit true carries doit too, for a table that only its action (a search) shows. */
    public static String displayForm(AustinContext ctx, HttpServletRequest request, int pageId, boolean keepDoit)
    {
        if (request.getAttribute(FORM_NAME) != null)
        {
            return "";
        }
        List skipped = new ArrayList(Arrays.asList(new String[] { START_AT_ROW, SORT_COLUMN, SORT_ORDER }));
        if (!keepDoit)
        {
            skipped.add("doit");
        }
        return form(ctx, pageId, BackLink.makeHiddenOutOfRequestParameters(request, skipped),
                    request.getParameter(SORT_COLUMN), request.getParameter(SORT_ORDER));
    }

    /** The table's form carrying the given hidden fields (HTML). */
    public static String displayForm(AustinContext ctx, int pageId, String hiddenFields)
    {
        return form(ctx, pageId, hiddenFields, null, null);
    }

    private static String hiddenField(String name, String value)
    {
        return "<input type=hidden name=\"" + StringUtils.escapeForHTML(name) + "\" value=\""
               + StringUtils.escapeForHTML(value) + "\">\n";
    }

    private static String form(AustinContext ctx, int pageId, String hiddenFields, String sortColumn, String sortOrder)
    {
        return "<form method=post name=" + FORM_NAME + " action='" + Tools.getURL(ctx, pageId) + "'>\n"
               + StringUtils.checkString(hiddenFields)
               + hiddenField(START_AT_ROW, "0")
               + hiddenField(SORT_COLUMN, StringUtils.checkString(sortColumn))
               + hiddenField(SORT_ORDER, StringUtils.checkString(sortOrder))
               + "</form>\n"
               + "<script language='JavaScript'>\n"
               + "function submitTableBeanForm(start, column, order)\n{\n"
               + "    var f = document." + FORM_NAME + ";\n"
               + "    f." + START_AT_ROW + ".value = start;\n"
               + "    if (column != null)\n    {\n"
               + "        f." + SORT_COLUMN + ".value = column;\n"
               + "        f." + SORT_ORDER + ".value = order;\n    }\n"
               + "    f.submit();\n}\n"
               + "</script>\n";
    }
}
