package com.solvanex.wellbet.model.account.deposit.online;

/**
 * Holds the fields of an online deposit request as plain strings supplied by the caller. Nothing
 * here computes md5str or currentTime or checks that any field is set.
 */
public class DepositOnlineRequestData {

    private String loginName;
    /**
     * Kept as text, so no numeric format, sign or range is enforced here.
     */
    private String amountDeposited;
    private String method;
    private String currentTime;
    private String md5str;
    /**
     * Declared last, but its accessors come first; field order does not change how the class
     * behaves.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAmountDeposited() {
        return amountDeposited;
    }

    public void setAmountDeposited(String amountDeposited) {
        this.amountDeposited = amountDeposited;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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
