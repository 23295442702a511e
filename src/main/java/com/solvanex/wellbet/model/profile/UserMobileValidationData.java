/*
 * Four-String holder for a mobile validation user: update time, verification code, md5str value
 * and login name, each with a getter and setter. It has the same fields as
 * UserMobileValidationRequestData but is the type that UserMobileValidationResponseData holds as
 * its user.
 */
package com.solvanex.wellbet.model.profile;

public class UserMobileValidationData {

    private String updateTime;

    private String verificationCode;

    private String md5str;

    private String loginName;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
