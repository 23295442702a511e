package com.solvanex.wellbet.model.account.deposit.methods;

/**
 * Carries a login name, current time and md5str for a deposit-methods request. All three are plain
 * strings set by the caller; nothing here computes or checks them.
 */
public class DepositMethodsRequestData {

    private String loginName;
    private String currentTime;
    private String md5str;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getMd5str() {
        return md5str;
    }

    public void setMd5str(String md5str) {
        this.md5str = md5str;
    }

}
