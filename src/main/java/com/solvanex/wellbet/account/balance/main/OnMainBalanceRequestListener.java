/*
 * Callbacks through which MainBalanceRequest reports the balance string, a server error code, or a
 * network error.
 */
package com.solvanex.wellbet.account.balance.main;

public interface OnMainBalanceRequestListener {
    void onMainBalanceRequestFail(String errorCode);

    void onMainBalanceRequestConnectionLost();

    void onMainBalanceRequestSuccess(String balance);
}
