/*
 * Callbacks through which a home data request reports its response, a lost connection or an error
 * code.
 */
package com.solvanex.wellbet.home;

import com.solvanex.wellbet.model.home.HomeResponseData;

public interface OnHomeDataRequestListener {
    /**
     * The presenter saves the response only when its update time changed, then reloads stored
     * lists.
     */
    void onHomeDataRequestSuccess(HomeResponseData response);

    void onHomeDataRequestConnectionLost();

    void onHomeDataRequestFail(String errorCode);
}
