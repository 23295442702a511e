package com.solvanex.wellbet.util;

import com.solvanex.wellbet.user.UserProvider;

public class CredentialUtil {

    /**
     * @param responseCode of the request from server
     * @return true if the response code indicates that user is authorized; returns false if not.
     */
    public static boolean isUserAuthorized(String responseCode) {
        if (responseCode != null) {
            if (responseCode.equals("A004") || responseCode.equals("A002") ||
                    responseCode.equals("0007")) {
                removeUser();
                return false;
            }
        }

        return true;
    }

    public static void removeUser() {
        UserProvider.getInstance().setUser(null);
        UserProvider.getInstance().notifyLogOutListeners();
    }
}
