/*
 * Callbacks for the withdrawal bank list request: a bank array on success, an error code on
 * failure, or lost connection.
 */
package com.solvanex.wellbet.account.withdraw;

import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;

public interface OnUserAvailableWithdrawBankListRequestListener {
    void onWithdrawBankListRequestSuccess(WithdrawBankData[] bankList);
    void onWithdrawBankListRequestFail(String errorCode);
    void onWithdrawBankListRequestConnectionLost();
}
