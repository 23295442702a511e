/*
 * Callbacks through which the deposit request reports a parsed success response, a failure error
 * code, or any network-level error.
 */
package com.solvanex.wellbet.account.deposit.online.request;

import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;

public interface OnDepositOnlineRequestListener {
    void onDepositOnlineRequestSuccess(DepositOnlineResponseData depositOnlineResponseData);
    void onDepositOnlineRequestFail(String errorCode);
    void onDepositOnlineRequestConnectionLost();
}
