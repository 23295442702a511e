/*
 * Response that wraps one UserMobileValidationData under the name user, on top of the shared
 * Response base.
 */
package com.solvanex.wellbet.model.profile;

import com.solvanex.wellbet.model.Response;

public class UserMobileValidationResponseData extends Response {

    private UserMobileValidationData user;

    public UserMobileValidationData getUser() {
        return this.user;
    }

    public void setUser(UserMobileValidationData user) {
        this.user = user;
    }
}
