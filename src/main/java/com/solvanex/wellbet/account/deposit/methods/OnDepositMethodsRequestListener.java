/*
 * Callbacks through which DepositMethodsRequest reports a parsed successful reply, a server error
 * code, or a transport failure.
 */
package com.solvanex.wellbet.account.deposit.methods;

import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsResponseData;

public interface OnDepositMethodsRequestListener {
    void onDepositMethodsRequestSuccess(DepositMethodsResponseData depositMethodsResponseData);
    void onDepositMethodsRequestFail(String errorCode);
    void onDepositMethodsRequestConnectionLost();
}
