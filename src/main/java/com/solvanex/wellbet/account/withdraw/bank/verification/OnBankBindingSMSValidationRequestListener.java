package com.solvanex.wellbet.account.withdraw.bank.verification;

import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationResponseData;

/**
 * Success or Fail follows a decrypted server reply, and ConnectionLost follows any Volley error.
 */
public interface OnBankBindingSMSValidationRequestListener {
    void onBankBindingSMSValidationSuccess(BankBindingSMSValidationResponseData bankBindingSMSValidationResponseData);

    void onBankBindingSMSValidationFail(String errorCode);

    void onBankBindingSMSValidationConnectionLost();
}
