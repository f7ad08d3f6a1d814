package ccd.support;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import weblogic.servlet.Launcher;

import com.ibm.ccd.common.db.Database;

/**
 * Base class of the page tests: runs the server in-process on a free port with a fresh data
 * folder (once per test class), and requests pages over HTTP keeping each test's own cookies.
 * Rows a test needs are written through the program's own database connections.
 */
public abstract class PageTestSupport {

    static {
        try {
            File dir = Files.createTempDirectory("ccd-test").toFile();
            System.setProperty("top_dir", dir.getPath());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected static Server server;
    protected static int port;

    /** When true, get and post follow a redirect with a GET of its Location. */
    protected boolean followRedirects;

    private final Map cookies = new LinkedHashMap();
    private int lastStatus;
    private String lastLocation;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Launcher.start(0);
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** GETs pathAndQuery and returns the body. */
    protected String get(String pathAndQuery) throws IOException {
        return request("GET", pathAndQuery, null);
    }

    /** POSTs the name, value pairs form-urlencoded (ISO-8859-1) to path and returns the body. */
    protected String post(String path, String... namesAndValues) throws IOException {
        StringBuffer form = new StringBuffer();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(namesAndValues[i], "ISO-8859-1")).append('=')
                    .append(URLEncoder.encode(namesAndValues[i + 1], "ISO-8859-1"));
        }
        return request("POST", path, form.toString());
    }

    /** The HTTP status of the last request. */
    protected int lastStatus() {
        return lastStatus;
    }

    /** The Location header of the last request, or null. */
    protected String lastLocation() {
        return lastLocation;
    }

    /** The value of the cookie the server set for this test, or null. */
    protected String cookie(String name) {
        return (String) cookies.get(name);
    }

    /** Signs in through the login form as the seed admin. */
    protected void signIn() throws IOException {
        signIn("acme", "admin", "admin");
    }

    /** Posts the login form to the home page and returns the answer. */
    protected String signIn(String company, String user, String password) throws IOException {
        return post("/my_home.jsp", "trigo_login", "1", "company_code", company, "user_name", user,
                "password", password);
    }

    /** Runs an insert, update or delete on the program's database, committed at once. */
    protected static void update(String sql, Object... params) throws SQLException {
        Connection con = Database.getConnection();
        try {
            con.setAutoCommit(true);
            PreparedStatement ps = prepare(con, sql, params);
            ps.executeUpdate();
            ps.close();
        } finally {
            con.close();
        }
    }

    /** The int in the first column of the query's first row, or -1 when there is no row. */
    protected static int queryInt(String sql, Object... params) throws SQLException {
        Connection con = Database.getConnection();
        try {
            PreparedStatement ps = prepare(con, sql, params);
            ResultSet rs = ps.executeQuery();
            int value = rs.next() ? rs.getInt(1) : -1;
            ps.close();
            return value;
        } finally {
            con.close();
        }
    }

    /** The string in the first column of the query's first row, or null when there is no row. */
    protected static String queryString(String sql, Object... params) throws SQLException {
        Connection con = Database.getConnection();
        try {
            PreparedStatement ps = prepare(con, sql, params);
            ResultSet rs = ps.executeQuery();
            String value = rs.next() ? rs.getString(1) : null;
            ps.close();
            return value;
        } finally {
            con.close();
        }
    }

    private static PreparedStatement prepare(Connection con, String sql, Object[] params) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /** Adds a role of company 1 without full access, granted the named object actions in every group; returns its id. */
    protected static int addRole(String name, String... actions) throws SQLException {
        update("insert into tsec_rol_role (rol_company_id, rol_role_name, rol_full_access) values (1, ?, false)", name);
        int roleId = queryInt("select rol_role_id from tsec_rol_role where rol_company_id = 1 and rol_role_name = ?", name);
        for (int i = 0; i < actions.length; i++) {
            update("insert into tsec_orm_obg_role_map (orm_company_id, orm_role_id, orm_obg_id, orm_object_action_name)"
                    + " values (1, ?, -1, ?)", new Integer(roleId), actions[i]);
        }
        return roleId;
    }

    /** The id of the seed role Admin, which holds every access. */
    protected static int adminRoleId() throws SQLException {
        return queryInt("select rol_role_id from tsec_rol_role where rol_company_id = 1 and rol_role_name = 'Admin'");
    }

    /** Adds a user of company 1 (acme) holding the role; returns the user's id. */
    protected static int addUser(String name, String password, int logFlag, int roleId) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] digest = md.digest(password.getBytes("UTF-8"));
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            hex.append(String.format("%02x", new Integer(digest[i] & 0xff)));
        }
        update("insert into tsec_scu_user (scu_company_id, scu_username, scu_password, scu_log_flag) values (1, ?, ?, ?)",
                name, hex.toString(), new Integer(logFlag));
        int userId = queryInt("select scu_user_id from tsec_scu_user where scu_company_id = 1 and scu_username = ?", name);
        update("insert into tsec_urm_user_role_map (urm_user_id, urm_role_id, urm_company_id) values (?, ?, 1)",
                new Integer(userId), new Integer(roleId));
        return userId;
    }

    /** The text kept for a message key in messages.properties, as a page shows it without arguments. */
    protected static String message(String key) throws IOException {
        Properties p = new Properties();
        InputStream in = PageTestSupport.class.getResourceAsStream("/messages.properties");
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return new MessageFormat(p.getProperty(key)).format(new Object[0]);
    }

    /**
     * POSTs a multipart/form-data upload to path: the name, value pairs as fields, then the file
     * content under fileField, sent as fileName. Returns the body.
     */
    protected String postMultipart(String path, String fileField, String fileName, byte[] content,
                                   String... namesAndValues) throws IOException {
        String boundary = "----ccdtest" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + namesAndValues[i] + "\"\r\n\r\n"
                    + namesAndValues[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        body.write(content);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        return request("POST", path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    private String request(String method, String pathAndQuery, String form) throws IOException {
        return request(method, pathAndQuery, form == null ? null : form.getBytes("ISO-8859-1"),
                "application/x-www-form-urlencoded");
    }

    private String request(String method, String pathAndQuery, byte[] form, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://localhost:" + port
                + pathAndQuery).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setRequestMethod(method);
        if (!cookies.isEmpty()) {
            StringBuffer header = new StringBuffer();
            for (Iterator it = cookies.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(e.getKey()).append('=').append(e.getValue());
            }
            conn.setRequestProperty("Cookie", header.toString());
        }
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream os = conn.getOutputStream();
            os.write(form);
            os.close();
        }
        lastStatus = conn.getResponseCode();
        lastLocation = conn.getHeaderField("Location");
        List setCookies = (List) conn.getHeaderFields().get("Set-Cookie");
        if (setCookies != null) {
            for (int i = 0; i < setCookies.size(); i++) {
                String c = ((String) setCookies.get(i)).split(";")[0];
                int eq = c.indexOf('=');
                cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
            }
        }
        String body = readBody(conn);
        if (followRedirects && lastStatus >= 300 && lastStatus < 400 && lastLocation != null) {
            URL target = new URL(new URL("http://localhost:" + port + pathAndQuery), lastLocation);
            String next = target.getPath() + (target.getQuery() == null ? "" : "?" + target.getQuery());
            return request("GET", next, null);
        }
        return body;
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        String charset = "ISO-8859-1";
        String type = conn.getContentType();
        if (type != null && type.toLowerCase().indexOf("charset=") >= 0) {
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).trim();
        }
        return new String(bytes.toByteArray(), charset);
    }
}
