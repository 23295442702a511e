/*
 * Pairs a binding id with the verification code to check. Both are strings, so a code with leading
 * zeros keeps them.
 */
package com.solvanex.wellbet.model.account.withdraw.bank.verification;

public class BankBindingSMSValidationRequestData {

    private String id;
    private String verificationCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
