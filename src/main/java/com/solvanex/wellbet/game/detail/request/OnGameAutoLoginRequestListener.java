/*
 * Callbacks through which GameAutoLoginRequest reports a parsed success, a server error code, or
 * any Volley network error.
 */
package com.solvanex.wellbet.game.detail.request;

import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;

public interface OnGameAutoLoginRequestListener {
    void onGameAutoLoginRequestSuccess(GameAutoLoginResponseData gameAutoLoginResponseData);
    void onGameAutoLoginRequestFail(String errorCode);
    void onGameAutoLoginRequestConnectionLost();
}
