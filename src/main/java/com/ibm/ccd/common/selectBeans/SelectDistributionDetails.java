/*
 * Maps the distribution's type to the input fields it needs, renders them prefilled from the
 * distribution, and on submit copies whichever of the four fields were posted into it.
 * Distribution has only four slots (userid, hostname, path and email), so some types reuse them
 * under other labels; for example, type 2 keeps its URL in hostname and its content type in
 * userid. getFields drives both rendering methods, while doSelect ignores the type.
 */
package com.ibm.ccd.common.selectBeans;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.Distribution;

import javax.servlet.http.HttpServletRequest;

/**
 * The last wizard step of a distribution: the fields its type needs, e.g. user, host and path of
 * an FTP distribution (the distribution table shows them by the same type numbers). The fields
 * post doit=commit, so that the page writes the distribution when the step is done.
 */
public class SelectDistributionDetails implements ISelectBean
{
    /**
     * Each name is both the posted parameter name and the key getValue maps to a Distribution
     * getter.
     */
    private static final String USERID = "dist_userid";
    private static final String HOSTNAME = "dist_hostname";
    private static final String PATH = "dist_path";
    private static final String EMAIL = "dist_email";

    private final AustinContext ctx;
    private final Distribution distribution;

    /** The step filling in distribution. The page and back link are not used. */
    public SelectDistributionDetails(AustinContext ctx, Distribution distribution, int pageId, BackLink backLink)
    {
        this.ctx = ctx;
        this.distribution = distribution;
    }

    /** The fields of the distribution's type, each as {label message id, field name}. */
    private Object[][] getFields()
    {
        LocModeEnum mode = LocModeEnum.getEnumFromDbName(distribution.getDistributionType());
        // An unknown db name gives a null mode, which becomes -1 and hits the default, so no
        // fields are shown; types 0 and 4 share user, host and path.
        switch (mode == null ? -1 : mode.num)
        {
            case 0:
            case 4:
                return new Object[][] { { new Integer(ResourceList.DISTRIBUTION_INFO_USER), USERID },
                                        { new Integer(ResourceList.DISTRIBUTION_INFO_HOST), HOSTNAME },
                                        { new Integer(ResourceList.DISTRIBUTION_INFO_PATH), PATH } };
            case 1:
                return new Object[][] { { new Integer(ResourceList.DISTRIBUTION_INFO_EMAIL), EMAIL } };
            case 2:
                return new Object[][] { { new Integer(ResourceList.DISTRIBUTION_INFO_URL), HOSTNAME },
                                        { new Integer(ResourceList.DISTRIBUTION_INFO_CONTENT_TYPE), USERID } };
            // Type 3 keeps its catalog name in hostname, its upload type in userid and its file
            // type in email.
            case 3:
                return new Object[][] { { new Integer(ResourceList.DISTRIBUTION_INFO_CATALOG_NAME), HOSTNAME },
                                        { new Integer(ResourceList.DISTRIBUTION_INFO_UPLOAD_TYPE), USERID },
                                        { new Integer(ResourceList.DISTRIBUTION_INFO_FILE_TYPE), EMAIL } };
            default:
                return new Object[0][];
        }
    }

    /**
     * Only userid, hostname and path are matched explicitly; any other name, not just EMAIL, reads
     * the email slot.
     */
    private String getValue(String field)
    {
        if (USERID.equals(field))
        {
            return distribution.getUserid();
        }
        if (HOSTNAME.equals(field))
        {
            return distribution.getHostname();
        }
        return PATH.equals(field) ? distribution.getPath() : distribution.getEmail();
    }

    public String getTitle()
    {
        return ctx.getMessage(ResourceList.DISTRIBUTION_INFO_ATTRIBUTES);
    }

    /** Takes each field that was posted. */
    public String doSelect(HttpServletRequest request)
    {
        // Each parameter is checked on its own and trimmed, and an absent one leaves that slot
        // unchanged; a field posted outside the current type's list is still stored.
        if (request.getParameter(USERID) != null)
        {
            distribution.setUserid(request.getParameter(USERID).trim());
        }
        if (request.getParameter(HOSTNAME) != null)
        {
            distribution.setHostname(request.getParameter(HOSTNAME).trim());
        }
        if (request.getParameter(PATH) != null)
        {
            distribution.setPath(request.getParameter(PATH).trim());
        }
        if (request.getParameter(EMAIL) != null)
        {
            distribution.setEmail(request.getParameter(EMAIL).trim());
        }
        return null;
    }

    public String getSelectHTML()
    {
        Object[][] fields = getFields();
        StringBuffer sb = new StringBuffer("<table border=0>");
        for (int i = 0; i < fields.length; i++)
        {
            String field = (String) fields[i][1];
            sb.append("<tr><td><b>").append(ctx.getMessage(((Integer) fields[i][0]).intValue())).append("</b></td><td>")
              .append("<input type=text size=40 name=").append(field).append(" value=\"")
              .append(StringUtils.escapeForHTML(getValue(field))).append("\"></td></tr>");
        }
        // The hidden doit=commit is appended even when the type has no fields, so submitting the
        // step always asks the page to commit.
        return sb.append("</table><input type=hidden name=doit value=commit>").toString();
    }

    public String getSelectedHTML()
    {
        Object[][] fields = getFields();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i++)
        {
            // Every field of the type is listed here with its escaped value, because none of them
            // is a password.
            sb.append("<b>").append(ctx.getMessage(((Integer) fields[i][0]).intValue())).append("</b> ")
              .append(StringUtils.escapeForHTML(getValue((String) fields[i][1]))).append("<br>");
        }
        return sb.toString();
    }
}
