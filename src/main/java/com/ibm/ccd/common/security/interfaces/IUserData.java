package com.ibm.ccd.common.security.interfaces;

/**
 * What the pages show of a user: the names and the profile. Users are the program's own (their
 * LDAP flag is "N"), so the LDAP entry and server are empty.
 */
public interface IUserData
{
    String getUsername();

    String getFirstName();

    String getLastName();

    String getUserTitle();

    String getUserEmail();

    String getUserAddress();

    String getUserPhone();

    String getUserFax();

    /** "Y" for a user kept in an LDAP directory, "N" for the program's own. */
    String getLdapFlag();

    String getLdapEntryDn();

    String getLdapServerUrl();
}
