package com.ibm.ccd.common.ldap;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.logger.Logger;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * Reads what an LDAP directory holds about the users whose LDAP flag is set: each such user has
 * the DN of its entry and the URL of its directory in the user table (scu_ldap_entry_dn,
 * scu_ldap_server_url). The entry is read anonymously.
 */
public class LDAPMgr {

    private final AustinContext ctx;

    public LDAPMgr(AustinContext ctx) {
        this.ctx = ctx;
    }

    /**
     * The user's names from the entry's givenName and sn. When the directory cannot be read the
     * names are null, and the failure is logged.
     */
    public LDAPUserData populateLDAPUserData(int userId) {
        String[][] rows = QueryExec.executeQuery(ctx, "select scu_ldap_entry_dn, scu_ldap_server_url from tsec_scu_user"
                + " where scu_user_id = ?", new Object[] {new Integer(userId)});
        if (rows.length == 0 || rows[0][0] == null || rows[0][1] == null) {
            return new LDAPUserData(null, null);
        }
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, rows[0][1]);
        try {
            DirContext dir = new InitialDirContext(env);
            try {
                Attributes attributes = dir.getAttributes(rows[0][0], new String[] {"givenName", "sn"});
                return new LDAPUserData(value(attributes.get("givenName")), value(attributes.get("sn")));
            } finally {
                dir.close();
            }
        } catch (NamingException e) {
            Logger.getLogger("ldap").error("Cannot read " + rows[0][0] + " from " + rows[0][1], e);
            return new LDAPUserData(null, null);
        }
    }

    private static String value(Attribute attribute) throws NamingException {
        return attribute == null ? null : String.valueOf(attribute.get());
    }

    /** A user's names as the directory holds them. */
    public static class LDAPUserData {

        private final String firstName;
        private final String lastName;

        LDAPUserData(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
