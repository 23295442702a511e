/*
 * Callbacks through which GameWapRequest reports a confirmation request, a success, an error code
 * with or without a message, or any network error.
 */
package com.solvanex.wellbet.game.detail.request;

import com.solvanex.wellbet.model.game.detail.GameWapResponseData;

public interface OnGameWapRequestListener {
    void onGameWapRequestConfirmation(GameWapResponseData gameWapResponseData);
    void onGameWapRequestSuccess(GameWapResponseData gameWapResponseData);
    void onGameWapRequestFail(String errorCode);
    void onGameWapRequestFail(String errorCode, String message);
    void onGameWapRequestConnectionLost();
}
