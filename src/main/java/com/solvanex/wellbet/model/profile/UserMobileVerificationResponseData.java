/*
 * Wraps one UserMobileVerificationData as its user field on top of the shared Response base; the
 * user stays null until set.
 */
package com.solvanex.wellbet.model.profile;

import com.solvanex.wellbet.model.Response;

/**
 * Reponse class for User mobile verification request
 */
public class UserMobileVerificationResponseData extends Response {

    private UserMobileVerificationData user;

    public UserMobileVerificationData getUser() {
        return user;
    }

    public void setUser(UserMobileVerificationData user) {
        this.user = user;
    }
}
