package com.ibm.ccd.common.gendb;

/**
 * A row of tsec_scu_user, a user of a company (scu_user_id, scu_company_id, scu_username,
 * scu_first_name, scu_last_name, scu_log_flag).
 */
public class GenSecScuUser {

    private final int userId;
    private final int companyId;
    private final String username;
    private final String firstName;
    private final String lastName;
    private final int logFlag;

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

    public int getCompanyId() {
        return companyId;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLogFlag() {
        return logFlag;
    }
}
