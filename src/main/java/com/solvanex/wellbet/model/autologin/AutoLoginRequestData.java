/*
 * Holds the single login name of an auto-login request; null until set.
 */
package com.solvanex.wellbet.model.autologin;

public class AutoLoginRequestData {

    private String loginName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
