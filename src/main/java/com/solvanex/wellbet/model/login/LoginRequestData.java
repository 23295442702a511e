/*
 * Holds the login name and password for a login request as plain strings, both null until set.
 */
package com.solvanex.wellbet.model.login;

public class LoginRequestData {

    private String loginName;
    private String pwd;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
