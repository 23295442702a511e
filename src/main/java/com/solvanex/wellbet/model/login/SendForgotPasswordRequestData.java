/*
 * Holds loginName, email, mobile and flag strings for a forgot-password send request. Email and
 * mobile have setters only, while loginName and flag can be read back.
 */
package com.solvanex.wellbet.model.login;

public class SendForgotPasswordRequestData {

    private String loginName;
    private String email;
    private String mobile;
    private String flag;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
