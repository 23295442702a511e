/*
 * Wraps one ProfileData under the common Response fields; data stays null until setData is called.
 */
package com.solvanex.wellbet.model.profile;

import com.solvanex.wellbet.model.Response;

public class ProfileResponseData extends Response {

    private ProfileData data;

    public ProfileData getData() {
        return data;
    }

    public void setData(ProfileData data) {
        this.data = data;
    }
}
