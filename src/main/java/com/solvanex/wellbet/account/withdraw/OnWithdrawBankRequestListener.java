/*
 * Callbacks for a withdrawal submit: the parsed response on success, an error code with or without
 * a server message, or lost connection.
 */
package com.solvanex.wellbet.account.withdraw;

import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;

public interface OnWithdrawBankRequestListener {
    void onWithdrawBankRequestSuccess(WithdrawSubmitResponseData withdrawSubmitResponseData);
    void onWithdrawBankRequestFail(String errorCode);
    void onWithdrawBankRequestFail(String errorCode,String message);
    void onWithdrawBankRequestConnectionLost();
}
