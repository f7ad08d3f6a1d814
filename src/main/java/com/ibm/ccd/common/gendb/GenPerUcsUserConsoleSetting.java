package com.ibm.ccd.common.gendb;

/**
 * A row of tper_ucs_user_console_setting: how a user wants one configurable table (by its page
 * id name) shown: rows a page, the sort column and order as "column|order", and the hidden
 * columns as header names joined by '|'.
 */
public class GenPerUcsUserConsoleSetting {

    /** The rows a page of a table the user has not configured. */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private final int companyId;
    private final int userId;
    private final String pageId;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private String sortData = "";
    private String hideColumns = "";

    public GenPerUcsUserConsoleSetting(int companyId, int userId, String pageId) {
        this.companyId = companyId;
        this.userId = userId;
        this.pageId = pageId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getPageId() {
        return pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The sort column's header and the order (a SortingOrderEnum db name) as "column|order". */
    public String getSortData() {
        return sortData;
    }

    public void setSortData(String sortData) {
        this.sortData = sortData;
    }

    /** The headers of the hidden columns, joined by '|'. */
    public String getHideColumns() {
        return hideColumns;
    }

    public void setHideColumns(String hideColumns) {
        this.hideColumns = hideColumns;
    }
}
