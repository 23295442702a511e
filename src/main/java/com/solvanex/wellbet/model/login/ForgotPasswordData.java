/*
 * Serializable account details for password recovery: login name, email and mobile, each with a
 * status string beside it. The status values are plain strings whose meaning is not defined here.
 * ForgotPasswordResponseData carries one of these as its data.
 */
package com.solvanex.wellbet.model.login;

import java.io.Serializable;

public class ForgotPasswordData implements Serializable {

    private String loginName;
    private String email;
    private String emailStatus;
    private String mobile;
    private String mobileStatus;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(String mobileStatus) {
        this.mobileStatus = mobileStatus;
    }
}
