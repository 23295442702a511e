/*
 * Four-String request holder for mobile validation: update time, verification code, md5str value
 * and login name. Its fields match UserMobileValidationData one for one, but the two are separate
 * classes, so moving values between them means copying each field through the getters and setters.
 */
package com.solvanex.wellbet.model.profile;

public class UserMobileValidationRequestData {

    private String updateTime;

    private String verificationCode;

    private String md5str;

    private String loginName;

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVerificationCode() {
        return this.verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getMd5str() {
        return this.md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
