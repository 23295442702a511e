/*
 * Callbacks for BankBindingSMSVerificationRequest: success gets the parsed reply when status is
 * SUCCESS, fail gets the error code, connection-lost follows any Volley error.
 */
package com.solvanex.wellbet.account.withdraw.bank.verification.sms;

import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationResponseData;

public interface OnBankBindingSMSVerificationRequestListener {
    void onBankBindingSMSVerificationSuccess(BankBindingSMSVerificationResponseData bankBindingSMSVerificationResponseData);

    void onBankBindingSMSVerificationFail(String errorCode);

    void onBankBindingSMSVerificationConnectionLost();
}
