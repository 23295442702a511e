/*
 * Callbacks through which a GameBalanceRequest reports each response: the currency and balance, a
 * failure code with or without the server message, or a network error.
 */
package com.solvanex.wellbet.account.balance.game;

public interface OnGameBalanceRequestListener {

    void onGameBalanceRequestFail(String errorCode);

    void onGameBalanceRequestConnectionLost();

    void onGameBalanceRequestSuccess(String currency, String balance);

    void onGameBalanceRequestFail(String errorCode, String message);

}
