/*
 * Plain holder for a captcha code and a captcha URL, both Strings with a getter and setter each;
 * unlike the response types here it extends no base class.
 */
package com.solvanex.wellbet.model.login;

public class CaptchaRequestData {
    private String captchaCode;

    private String captchaUrl;

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }
}
