/*
 * Callbacks from AvailableWithdrawBankListRequest: the bank array on success, the server's error
 * code on failure, or any Volley error.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;

public interface OnAvailableWithdrawBankListRequestListener {

    public void onAddBankListRequestSuccess(WithdrawAvailableAddBank[] list);
    public void onAddBankListRequestFail(String errorCode);
    public void onAddBankListRequestConnectionLost();
}
