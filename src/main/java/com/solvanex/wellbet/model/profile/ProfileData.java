/*
 * Holds a user's profile as plain fields: names, contact details, birthday, balance and level as
 * strings, and two boolean status flags for email and mobile. No getter or setter checks or
 * converts its value, so whatever a caller stores is what later readers see.
 */
package com.solvanex.wellbet.model.profile;

public class ProfileData {

    private String loginName;
    private String userName;
    private String email;
    private String mobile;
    /**
     * The birthday is kept as text, in whatever form the caller stores it.
     */
    private String birthDay;
    /**
     * The balance is a String, not a number, so any sum or comparison needs the caller to parse it
     * first.
     */
    private String balance;
    private String userLevel;
    /**
     * Both status flags start false until set, so a profile that was never filled in reads as
     * unconfirmed for email and mobile.
     */
    private boolean emailStatus;
    private boolean mobileStatus;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public boolean isMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(boolean mobileStatus) {
        this.mobileStatus = mobileStatus;
    }
}
