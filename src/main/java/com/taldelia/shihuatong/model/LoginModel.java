package com.taldelia.shihuatong.model;

/**
 * Result of a login or account bind: the session token and the user. When interceptFlag and
 * belongToLZ are both set, the login waits for a company verification.
 */
public class LoginModel {
    /**
     * Session token for later requests; keep it out of logs.
     */
    private String accessToken;
    private long userId;
    private String userName;
    private String phone;
    private boolean belongToLZ;
    private boolean interceptFlag;

    public String getAccessToken() {
        return accessToken;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getBelongToLZ() {
        return belongToLZ;
    }

    /**
     * The login waits for company verification only when this and getBelongToLZ() are both true.
     */
    public boolean getInterceptFlag() {
        return interceptFlag;
    }
}
