/*
 * Callbacks for RemoveWithdrawBankBindingRequest: success gets the parsed reply when its status is
 * SUCCESS, fail gets the server error code, and connection-lost follows any Volley error.
 */
package com.solvanex.wellbet.account.withdraw.bank.remove;

import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;

public interface OnRemoveWithdrawBankBindingRequestListener {

    void onRemoveWithdrawBankBindingRequestSuccess(WithdrawAddBankResponse withdrawAddBankResponse);

    void onRemoveWithdrawBankBindingRequestFail(String errorCode);

    void onRemoveWithdrawBankBindingRequestConnectionLost();
}
