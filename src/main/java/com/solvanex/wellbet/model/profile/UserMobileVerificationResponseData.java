package com.solvanex.wellbet.model.profile;

import com.solvanex.wellbet.model.Response;

/**
 * Reponse class for User mobile verification request
 */
public class UserMobileVerificationResponseData extends Response {

    /**
     * The same user part as the sibling validation response.
     */
    private UserMobileValidationData user;

    public UserMobileValidationData getUser() {
        return user;
    }

    public void setUser(UserMobileValidationData user) {
        this.user = user;
    }
}
