package com.ibm.ccd.common.gendb;

import java.util.Date;

/**
 * A row of tsec_lnk_mylinks: a bookmark of a user of a company, added at a time. The link is the
 * page's id name, or "page id|query string|title".
 */
public class GenSecLnkMylinks {

    private final int companyId;
    private final int userId;
    private final String link;
    private final Date date;

    public GenSecLnkMylinks(int companyId, int userId, String link, Date date) {
        this.companyId = companyId;
        this.userId = userId;
        this.link = link;
        this.date = date;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getUserId() {
        return userId;
    }

    public String getLink() {
        return link;
    }

    public Date getDate() {
        return date;
    }
}
