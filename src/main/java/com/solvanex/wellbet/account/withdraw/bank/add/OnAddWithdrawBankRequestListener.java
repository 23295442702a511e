/*
 * Callbacks from AddWithdrawBankRequest: success with the parsed response, failure with the
 * server's error code, or any Volley error.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;

public interface OnAddWithdrawBankRequestListener {

    public void onAddBankRequestSuccess(WithdrawAddBankResponse withdrawAddBankResponse);
    public void onAddBankRequestFail(String errorCode);
    public void onAddBankRequestConnectionLost();
}
