package com.solvanex.wellbet.model.account.withdraw.bank.verification;

import java.io.Serializable;

public class BankBindingSMSValidationRequestData implements Serializable {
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
