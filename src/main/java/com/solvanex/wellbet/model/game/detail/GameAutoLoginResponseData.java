/*
 * Extends Response with seven String values in two blocks of fields: currentTime, md5str, type and
 * androidAutoLoginURL, then agentCode, ipAddress and loginName. Each getter returns the stored
 * reference and each setter replaces it, with no parsing or checks.
 */
package com.solvanex.wellbet.model.game.detail;

import com.solvanex.wellbet.model.Response;

public class GameAutoLoginResponseData extends Response {

    /**
     * currentTime is kept as text, so a caller that compares it or does arithmetic with it must
     * first parse it and handle null or malformed values.
     */
    private String currentTime;
    private String md5str;
    private String type;
    private String androidAutoLoginURL;

    private String agentCode;
    private String ipAddress;
    private String loginName;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAndroidAutoLoginURL() {
        return androidAutoLoginURL;
    }

    public void setAndroidAutoLoginURL(String androidAutoLoginURL) {
        this.androidAutoLoginURL = androidAutoLoginURL;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
