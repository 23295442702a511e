/*
 * Response that wraps a single UserSessionData object on top of the shared Response base; the
 * session stays null until setUserSessionData is called.
 */
package com.solvanex.wellbet.model.login;

import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.user.UserSessionData;

public class LoginUserSessionData extends Response {

    private UserSessionData userSessionData;

    public UserSessionData getUserSessionData() {
        return userSessionData;
    }

    public void setUserSessionData(UserSessionData userSessionData) {
        this.userSessionData = userSessionData;
    }
}
