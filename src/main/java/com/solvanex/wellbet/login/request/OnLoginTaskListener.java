/*
 * Callback for a login attempt's outcome: session data on success, an error code on failure, or a
 * lost connection.
 */
package com.solvanex.wellbet.login.request;

import com.solvanex.wellbet.model.user.UserSessionData;

public interface OnLoginTaskListener {
    void onLoginSuccess(UserSessionData userSessionData);

    void onLoginFail(String errorCode);

    void onLoginConnectionLost();
}
