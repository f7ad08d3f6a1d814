/*
 * Drives the distribution pages through the web session and checks the rendered pages against the
 * distribution, group and group-member tables. The wizard takes a name at sequence 2 and a type at
 * sequence 3. At sequence 4 it takes either the type's details or a script choice, and that post
 * commits the distribution. Posting sequence 3 with a distribution id reopens a stored one at its
 * details. Groups are saved with their members as a pipe-separated list of distribution ids, and
 * an empty groupId makes a new group.
 */
package ccd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ccd.support.PageTestSupport;

/**
 * The distribution pages: the landing page, the wizard that makes and changes a distribution
 * (details or script by its type), the console of distributions and groups with its deletes, and
 * the group page with its members.
 */
public class DistributionPagesTest extends PageTestSupport {

    private static final String WIZARD = "/ccd_connectivity/distribution.jsp";
    private static final String TABLE = "/ccd_connectivity/distribution_table.jsp";
    private static final String GROUP = "/ccd_connectivity/distribution_group.jsp";

    /** Walks the wizard from a new distribution to its type's step; returns that step's page. */
    private String startDistribution(String name, String type) throws Exception {
        // Sequence -1 with no selected id starts a new distribution, and the first step must show
        // an empty name field.
        String first = post(WIZARD, "sequence", "-1", "selected_distribution_id", "", "dist_types", "");
        assertTrue("a new distribution starts at its name", first.contains("name=\"sel_Distribution name\" value=\"\""));
        post(WIZARD, "sel_Distribution name", name, "sequence", "2");
        return post(WIZARD, "sel_distribution_type", type, "sequence", "3");
    }

    /**
     * Looks up a distribution of company 1 by its name.
     */
    private static int distId(String name) throws Exception {
        return queryInt("select dis_id from tdis_dis_distribution where dis_company_id = 1 and dis_name = ?", name);
    }

    @Test
    public void landingPageOffersTheDistributionPages() throws Exception {
        signIn();
        String page = get("/ccd_connectivity/distribution_parent.jsp");
        assertTrue(page, page.contains(message("PAGE_OBJ_DISTRIBUTION_TABLE.description")));
        assertTrue(page.contains(message("PAGE_OBJ_DISTRIBUTION.description")));
        assertTrue(page.contains(message("PAGE_OBJ_DISTRIBUTION_GROUP.description")));
    }

    @Test
    public void wizardMakesAndChangesAnFtpDistribution() throws Exception {
        signIn();
        String details = startDistribution("Partner FTP", "FTP");
        assertTrue(details, details.contains("step 3 of 3"));
        assertTrue(details.contains("name=dist_hostname value=\"\""));
        // The details post with doit commit stores the distribution.
        String done = post(WIZARD, "dist_userid", "bob", "dist_hostname", "ftp.example.test", "dist_path", "/in",
                "doit", "commit", "sequence", "4");
        assertTrue(done, done.contains(message("DISTRIBUTION_INFO_COMMIT_SUCCESSFUL")));
        int id = distId("Partner FTP");
        assertEquals("FTP", queryString("select dis_type from tdis_dis_distribution where dis_id = ?", new Integer(id)));

        // Reopening with the stored id lands on the details step with the saved host filled in.
        String edit = post(WIZARD, "sequence", "3", "selected_distribution_id", String.valueOf(id), "dist_types", "");
        assertTrue(edit, edit.contains("name=dist_hostname value=\"ftp.example.test\""));
        post(WIZARD, "dist_userid", "alice", "dist_hostname", "ftp2.example.test", "dist_path", "/out", "doit", "commit",
                "sequence", "4");
        // The edit overwrites the user, host and path of the same row; the count below shows that
        // no second row was made.
        assertEquals("alice|ftp2.example.test|/out", queryString("select dis_userid || '|' || dis_hostname || '|' || dis_path"
                + " from tdis_dis_distribution where dis_id = ?", new Integer(id)));
        assertEquals(1, queryInt("select count(*) from tdis_dis_distribution where dis_name = 'Partner FTP'"));
    }

    @Test
    public void scriptDistributionTakesTheChosenScript() throws Exception {
        signIn();
        // Saves a script named push_files through the script editor, so the SCRIPT type can offer
        // it.
        post("/administration/edit_script.jsp", "doit", "save", "script_type", "16", "script_name", "push_files",
                "script_content", "out.println('sent');");
        String step = startDistribution("Scripted", "SCRIPT");
        assertTrue(step, step.contains("<option value=\"push_files\">push_files</option>"));
        // A script distribution asks for a script instead of the host and path fields.
        assertFalse("the details are not asked for a script", step.contains("name=dist_path"));
        String done = post(WIZARD, "sel_script_name", "push_files", "sequence", "4");
        assertTrue(done, done.contains(message("DISTRIBUTION_INFO_COMMIT_SUCCESSFUL")));
        // The chosen script's name is stored in the path column.
        assertEquals("push_files", queryString("select dis_path from tdis_dis_distribution where dis_id = ?",
                new Integer(distId("Scripted"))));
    }

    @Test
    public void tableShowsDistributionsAndGroupsAndDeletesThem() throws Exception {
        // Both tables are emptied first, so the console shows its no-distributions message.
        update("delete from tdis_dis_distribution");
        update("delete from tdis_dgr_distribution_group");
        signIn();
        String empty = get(TABLE);
        assertTrue(empty, empty.contains(message("DISTRIBUTION_INFO_NO_DISTRIBUTION_ROUTES_AVAILABLE")));

        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type, dis_email) values (1, 'Mail sales', 'EMAIL', 'sales@example.test')");
        // For HTTP_POST, the URL sits in the host column and text/xml in the user column, and the
        // console shows both.
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type, dis_hostname, dis_userid)"
                + " values (1, 'Web shop', 'HTTP_POST', 'http://localhost/in', 'text/xml')");
        int mail = distId("Mail sales");
        // Members are listed as distribution ids, each followed by a pipe. The empty groupId makes
        // a new group.
        post(GROUP, "doit", "save", "group_name", "Everyone", "distributions", mail + "|" + distId("Web shop") + "|", "groupId", "");
        int group = queryInt("select dgr_id from tdis_dgr_distribution_group where dgr_name = 'Everyone'");

        String table = get(TABLE);
        assertTrue(table, table.contains("<td>sales@example.test</td>"));
        assertTrue(table.contains("<td>http://localhost/in</td>") && table.contains("<td>text/xml</td>"));
        // The group's members are listed by name, each followed by a BR tag, in the order they
        // were posted here.
        assertTrue(table.contains("Everyone") && table.contains("Mail sales<BR>Web shop<BR>"));
        assertTrue(table.contains("editGroup(\"" + group + "\")"));

        // Deleting a distribution also takes it out of its group, leaving the group with one
        // member.
        String deleted = post(TABLE, "doit", "delete", "selected_distribution_id", String.valueOf(mail));
        assertTrue(deleted.contains(message("DISTRIBUTION_INFO_COMMIT_SUCCESSFUL")));
        assertFalse(deleted.contains("Mail sales"));
        assertEquals("the deleted distribution leaves its group", 1,
                queryInt("select count(*) from tdis_dgm_dist_group_member where dgm_group_id = ?", new Integer(group)));
        // Groups are deleted through a separate doitGroup parameter, after which the group query
        // reads -1.
        deleted = post(TABLE, "doitGroup", "deleteGroup", "selected_distribution_group_id", String.valueOf(group));
        assertFalse(deleted.contains("Everyone"));
        assertEquals(-1, queryInt("select dgr_id from tdis_dgr_distribution_group where dgr_id = ?", new Integer(group)));
    }

    @Test
    public void groupKeepsItsMembersInOrder() throws Exception {
        signIn();
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type) values (1, 'First', 'EMAIL')");
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type) values (1, 'Second', 'EMAIL')");
        update("insert into tdis_dis_distribution (dis_company_id, dis_name, dis_type) values (1, 'Inbound', 'INCOMING_FTP')");
        String first = String.valueOf(distId("First"));
        String second = String.valueOf(distId("Second"));
        String page = get(GROUP);
        assertTrue(page, page.contains("<input type='text' name='group_name' size=30 maxlength=30>"));
        // The group page never offers an incoming-FTP distribution as a member.
        assertFalse("incoming FTP is never offered", page.contains(">Inbound</option>"));

        // Second is posted before First, and the reopened group must list its selected members in
        // that order.
        String saved = post(GROUP, "doit", "save", "group_name", "Pair", "distributions", second + "|" + first + "|", "groupId", "");
        assertTrue(saved, saved.contains(message("DISTRIBUTION_INFO_COMMIT_SUCCESSFUL")));
        String group = String.valueOf(queryInt("select dgr_id from tdis_dgr_distribution_group where dgr_name = 'Pair'"));
        String reopened = post(GROUP, "sequence", "2", "groupId", group);
        // Only the part of the page from the selected-members list onward is searched, so names
        // earlier on the page cannot match first.
        String selected = reopened.substring(reopened.indexOf("name=\"userList\""));
        assertTrue(selected, selected.indexOf(">Second</option>") < selected.indexOf(">First</option>"));
        // A stored group's name is shown read-only: the field drops focus as soon as it gets it.
        assertTrue(reopened.contains("onfocus='blur()' name='group_name' size=30 maxlength=30 value='Pair'"));

        // Saving the group again with one member replaces its member list, leaving just First.
        post(GROUP, "doit", "save", "group_name", "Pair", "distributions", first + "|", "groupId", group);
        assertEquals(Integer.parseInt(first), queryInt("select dgm_distribution_id from tdis_dgm_dist_group_member"
                + " where dgm_group_id = ?", new Integer(group)));
        assertEquals(1, queryInt("select count(*) from tdis_dgm_dist_group_member where dgm_group_id = ?", new Integer(group)));
    }
}
