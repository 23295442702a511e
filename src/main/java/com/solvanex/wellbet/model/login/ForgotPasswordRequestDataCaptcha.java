/*
 * Adds loginName and userName strings to what it inherits from CaptchaRequestData; both are null
 * until set.
 */
package com.solvanex.wellbet.model.login;

public class ForgotPasswordRequestDataCaptcha extends CaptchaRequestData {

    private String loginName;
    private String userName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
