/*
 * Callbacks for an auto-login call: session data on success, a server error code on failure, or a
 * lost connection.
 */
package com.solvanex.wellbet.autologin;

import com.solvanex.wellbet.model.user.UserSessionData;

/**
 * auto login request listener
 */

public interface OnAutoLoginTaskListener {
    void onAutoLoginSuccess(UserSessionData userData);
    void onAutoLoginFail(String errorCode);
    void onAutoLoginConnectionLost();
}
