package com.solvanex.wellbet.user;

import com.solvanex.wellbet.model.user.UserSessionData;

/**
 * The interface of event listener when user state change, be it login, or log out.
 */
public interface OnUserChangeListener {
    void onUserLogin(UserSessionData user);

    void onUserLogOut();
}
