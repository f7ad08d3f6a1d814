package ccd.support;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;

import org.h2.tools.RunScript;

import com.ibm.ccd.common.db.Database;

/**
 * The catalog data of catalog_fixture.sql, loaded once into the tests' database, and the ids of
 * its rows by name.
 */
public class CatalogFixture {

    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        run("/catalog_fixture.sql");
        loaded = true;
    }

    private static boolean workflowsLoaded;

    /** The workflow data of workflow_fixture.sql, after the catalog data, loaded once. */
    public static synchronized void loadWorkflows() throws Exception {
        load();
        if (workflowsLoaded) {
            return;
        }
        run("/workflow_fixture.sql");
        workflowsLoaded = true;
    }

    private static boolean locationsLoaded;

    /** The location spec of location_fixture.sql, after the catalog data, loaded once. */
    public static synchronized void loadLocations() throws Exception {
        load();
        if (locationsLoaded) {
            return;
        }
        run("/location_fixture.sql");
        locationsLoaded = true;
    }

    private static void run(String resource) throws Exception {
        Connection con = Database.getConnection();
        try {
            con.setAutoCommit(true);
            RunScript.execute(con, new InputStreamReader(CatalogFixture.class.getResourceAsStream(resource), "UTF-8"));
        } finally {
            con.close();
        }
    }

    /** The version the fixture was written in. */
    public static int versionId() throws SQLException {
        return PageTestSupport.queryInt("select ver_id from tctg_ver_version where ver_name = 'Fixture'");
    }

    public static int catalogId() throws SQLException {
        return PageTestSupport.queryInt("select ctg_id from tctg_ctg_catalog where ctg_name = 'Footwear'");
    }

    public static int treeId(String name) throws SQLException {
        return PageTestSupport.queryInt("select ctr_id from tctg_ctr_category_tree where ctr_name = ?", name);
    }

    public static int categoryId(String name) throws SQLException {
        return PageTestSupport.queryInt("select distinct cat_id from tctg_cat_category where cat_name = ?", name);
    }

    public static int itemId(String sku) throws SQLException {
        return PageTestSupport.queryInt("select distinct itm_id from tctg_itm_item where itm_primary_key = ?", sku);
    }
}
