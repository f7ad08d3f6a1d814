package com.ibm.ccd.common.gendb;

import com.ibm.ccd.common.security.interfaces.IUserData;

/**
 * A row of tsec_scu_user, a user of a company (scu_user_id, scu_company_id, scu_username,
 * scu_first_name, scu_last_name, scu_log_flag, the profile scu_title, scu_email, scu_address,
 * scu_phone, scu_fax, and scu_notify_email, scu_enabled).
 */
public class GenSecScuUser implements IUserData {

    private int userId;
    private int companyId;
    private String username;
    private String firstName;
    private String lastName;
    private int logFlag;
    private String userTitle = "";
    private String userEmail = "";
    private String userAddress = "";
    private String userPhone = "";
    private String userFax = "";
    private String notifyEmail = "";
    private boolean enabled = true;

    /** A row to fill with the setters, e.g. for the updates of GenSecScuUserTable. */
    public GenSecScuUser() {
    }

    public GenSecScuUser(int userId, int companyId, String username, String firstName, String lastName, int logFlag) {
        this.userId = userId;
        this.companyId = companyId;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.logFlag = logFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** The activity log flags: bit 0 logs the pages the user opens, bit 1 notifies the user. */
    public int getLogFlag() {
        return logFlag;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserFax() {
        return userFax;
    }

    public void setUserFax(String userFax) {
        this.userFax = userFax;
    }

    /** Where the activity log's notifications to the user go. */
    public String getNotifyEmail() {
        return notifyEmail;
    }

    public void setNotifyEmail(String notifyEmail) {
        this.notifyEmail = notifyEmail;
    }

    /** False for a disabled user, who cannot sign in. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The program keeps its users itself: "N". */
    public String getLdapFlag() {
        return "N";
    }

    public String getLdapEntryDn() {
        return "";
    }

    public String getLdapServerUrl() {
        return "";
    }
}
