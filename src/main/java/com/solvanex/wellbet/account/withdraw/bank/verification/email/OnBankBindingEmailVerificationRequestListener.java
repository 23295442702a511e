/*
 * Callbacks for BankBindingEmailVerificationRequest: success receives the parsed reply on a
 * SUCCESS status, fail receives the server error code, and connection-lost follows any Volley
 * error.
 */
package com.solvanex.wellbet.account.withdraw.bank.verification.email;

import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationResponseData;

public interface OnBankBindingEmailVerificationRequestListener {
    void onBankBindingEmailVerificationSuccess(BankBindingEmailVerificationResponseData bankBindingEmailVerificationResponseData);

    void onBankBindingEmailVerificationFail(String errorCode);

    void onBankBindingEmailVerificationConnectionLost();
}
