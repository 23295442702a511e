/*
 * Holds the current session's user id, user name and real name as plain strings; each stays null
 * until its setter is called.
 */
package com.solvanex.wellbet.model.user;

public class UserSessionData {

    private String userId;
    private String userName;
    private String realName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
