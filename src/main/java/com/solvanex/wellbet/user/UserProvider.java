package com.solvanex.wellbet.user;

import solvanex.wellbet.util.Constant;

import com.solvanex.wellbet.model.user.UserSessionData;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class to store the logged in user data.
 */
public class UserProvider {

    public static final String TAG = UserProvider.class.getSimpleName();
    private static UserProvider sSingleton = new UserProvider();

    private UserSessionData userSessionData;
    private List<OnUserChangeListener> mListenersOnUserChange;

    private UserProvider() {
        mListenersOnUserChange = new ArrayList<>();
    }

    /**
     * Gets instance of UserProvider.
     *
     * @return instance
     */
    public static synchronized UserProvider getInstance() {
        return sSingleton;
    }

    /**
     * Gets user.
     *
     * @return user
     */
    public UserSessionData getUser() {
        return userSessionData;
    }

    /**
     * Sets user.
     *
     * @param user session data
     */
    public void setUser(UserSessionData user) {
        this.userSessionData = user;
        if (userSessionData != null) {
            logUser();
        }
    }

    private void logUser() {
        if (!Constant.DEBUG_MODE) {
            Crashlytics.setUserIdentifier(userSessionData.getUserId());
            Crashlytics.setUserName(userSessionData.getUserName());
        }
    }

    /**
     * Faster way to check whether user variable is null or not.
     *
     * @return true if userSessionData is not null (meaning logged in); false otherwise
     */
    public boolean hasLoggedInUser() {
        return userSessionData != null;
    }

    /**
     * Add as listener for when the user status has changed {@link OnUserChangeListener}.
     *
     * @param listener instance of listener
     */
    public void addUserChangeListener(OnUserChangeListener listener) {
        mListenersOnUserChange.add(listener);
    }

    /**
     * Remove as listener for when the user status has changed {@link OnUserChangeListener}.
     *
     * @param listener instance of listener
     */
    public void removeUserChangeListener(OnUserChangeListener listener) {
        mListenersOnUserChange.remove(listener);
    }

    /**
     * Notify {@link #mListenersOnUserChange} that the user just logged in.
     */
    public void notifyLoginListeners() {
        for (OnUserChangeListener listener : mListenersOnUserChange) {
            listener.onUserLogin(userSessionData);
        }
    }

    /**
     * Notify {@link #mListenersOnUserChange} that the user just logged out.
     */
    public void notifyLogOutListeners() {
        for (OnUserChangeListener listener : mListenersOnUserChange) {
            listener.onUserLogOut();
        }
    }
}
