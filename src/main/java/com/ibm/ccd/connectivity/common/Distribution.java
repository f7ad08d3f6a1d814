package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.LocModeEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.EmailNotification;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * A distribution of a company (table tdis_dis_distribution): a named place exported files are
 * sent to, of a type (a LocModeEnum db name) whose fields are kept in the user, host name, path
 * and e-mail columns (see schema.sql). The distribution wizard keeps one in the session
 * (SessionBeanBasket.getDistribution) while the user fills it in; an id of -1 marks one that is
 * not in the database yet.
 */
public class Distribution
{
    private static final String COLUMNS = "select dis_id, dis_company_id, dis_name, dis_type, dis_userid,"
                                          + " dis_hostname, dis_path, dis_email from tdis_dis_distribution";

    private int distributionId;
    private int companyId;
    private String name;
    private String distributionType;
    private String userid;
    private String hostname;
    private String path;
    private String email;

    public Distribution()
    {
        invalidate();
    }

    private Distribution(String[] row)
    {
        distributionId = Integer.parseInt(row[0]);
        companyId = Integer.parseInt(row[1]);
        name = row[2];
        distributionType = row[3];
        userid = row[4];
        hostname = row[5];
        path = row[6];
        email = row[7];
    }

    /** Makes this a new distribution with no fields, of the first type (FTP). */
    public void invalidate()
    {
        distributionId = -1;
        name = null;
        distributionType = LocModeEnum.FTP_ENUM.db;
        userid = null;
        hostname = null;
        path = null;
        email = null;
    }

    /** Takes every field of the other distribution, its id too. */
    public void set(Distribution other)
    {
        distributionId = other.distributionId;
        companyId = other.companyId;
        name = other.name;
        distributionType = other.distributionType;
        userid = other.userid;
        hostname = other.hostname;
        path = other.path;
        email = other.email;
    }

    /**
     * Writes the distribution: a new one is added and gets its id, a stored one is updated. A
     * distribution needs a name and a known type.
     */
    public void commitToDb(AustinContext ctx) throws AustinException
    {
        if (StringUtils.isEmpty(name) || LocModeEnum.getEnumFromDbName(distributionType) == null)
        {
            throw new AustinException("A distribution needs a name and a type.");
        }
        Object[] fields = { name, distributionType, userid, hostname, path, email, new Integer(companyId),
                            new Integer(distributionId) };
        if (Checks.isDistIdValid(distributionId))
        {
            QueryExec.executeUpdate(ctx, "update tdis_dis_distribution set dis_name = ?, dis_type = ?, dis_userid = ?,"
                    + " dis_hostname = ?, dis_path = ?, dis_email = ? where dis_company_id = ? and dis_id = ?", fields);
        }
        else
        {
            distributionId = QueryExec.executeInsert(ctx, "insert into tdis_dis_distribution (dis_name, dis_type, dis_userid,"
                    + " dis_hostname, dis_path, dis_email, dis_company_id) values (?, ?, ?, ?, ?, ?, ?)",
                    Arrays.copyOf(fields, 7));
        }
    }

    /** The distribution of the signed-in user's company with the id, or null. */
    public static Distribution getById(AustinContext ctx, int id)
    {
        Distribution[] found = query(ctx, COLUMNS + " where dis_company_id = ? and dis_id = ?",
                new Object[] { new Integer(ctx.getCompanyId()), new Integer(id) });
        return found == null ? null : found[0];
    }

    /** The company's distributions by name, or null when it has none. */
    public static Distribution[] getByCompany(AustinContext ctx, int companyId)
    {
        return query(ctx, COLUMNS + " where dis_company_id = ? order by dis_name, dis_id", new Object[] { new Integer(companyId) });
    }

    /** The distributions of the group, in the group's order. */
    static Distribution[] getByGroup(AustinContext ctx, int groupId)
    {
        Distribution[] found = query(ctx, COLUMNS + ", tdis_dgm_dist_group_member where dgm_distribution_id = dis_id"
                + " and dgm_group_id = ? and dis_company_id = ? order by dgm_order",
                new Object[] { new Integer(groupId), new Integer(ctx.getCompanyId()) });
        return found == null ? new Distribution[0] : found;
    }

    /** Deletes the signed-in user's company's distribution with the id and takes it out of its groups. */
    public static void deleteById(AustinContext ctx, int id)
    {
        Object[] params = { new Integer(ctx.getCompanyId()), new Integer(id) };
        if (QueryExec.executeUpdate(ctx, "delete from tdis_dis_distribution where dis_company_id = ? and dis_id = ?", params) > 0)
        {
            QueryExec.executeUpdate(ctx, "delete from tdis_dgm_dist_group_member where dgm_distribution_id = ?",
                    new Object[] { new Integer(id) });
        }
    }

    private static Distribution[] query(AustinContext ctx, String sql, Object[] params)
    {
        String[][] rows = QueryExec.executeQuery(ctx, sql, params);
        if (rows.length == 0)
        {
            return null;
        }
        Distribution[] dists = new Distribution[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            dists[i] = new Distribution(rows[i]);
        }
        return dists;
    }

    /**
     * Sends a file of the name and content: a staging area's file is written into its folder of
     * the document store, an e-mail goes to the distribution's addresses with the name as its
     * subject, an HTTP post sends the content to the distribution's URL as its content type.
     * Files cannot be sent to the other types.
     */
    public void send(AustinContext ctx, String fileName, String content) throws AustinException, IOException
    {
        LocModeEnum type = LocModeEnum.getEnumFromDbName(distributionType);
        if (type == LocModeEnum.STAGING_AREA_ENUM)
        {
            ctx.getDocStoreMgr().create(path + fileName, true).setContent(content);
        }
        else if (type == LocModeEnum.EMAIL_ENUM)
        {
            if (!EmailNotification.sendNotification(ctx, content, email, fileName))
            {
                throw new AustinException("The e-mail to " + email + " could not be sent.");
            }
        }
        else if (type == LocModeEnum.HTTP_POST_ENUM)
        {
            HttpURLConnection con = (HttpURLConnection) new URL(hostname).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", StringUtils.isEmpty(userid) ? "text/plain; charset=UTF-8" : userid);
            OutputStream os = con.getOutputStream();
            try
            {
                os.write(content.getBytes("UTF-8"));
            }
            finally
            {
                os.close();
            }
            if (con.getResponseCode() >= 300)
            {
                throw new AustinException("The post to " + hostname + " was answered " + con.getResponseCode() + ".");
            }
        }
        else
        {
            throw new AustinException("Files cannot be sent to distributions of type " + distributionType + ".");
        }
    }

    public int getDistributionId()
    {
        return distributionId;
    }

    public void setCompanyId(int companyId)
    {
        this.companyId = companyId;
    }

    public String getName()
    {
        return name;
    }

    /** The name, as getName. */
    public String getDistributionName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /** The type, a LocModeEnum db name. */
    public String getDistributionType()
    {
        return distributionType;
    }

    public void setDistributionType(String distributionType)
    {
        this.distributionType = distributionType;
    }

    public String getUserid()
    {
        return userid;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    public String getHostname()
    {
        return hostname;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
