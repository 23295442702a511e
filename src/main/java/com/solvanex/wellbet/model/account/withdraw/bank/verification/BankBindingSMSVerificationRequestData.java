package com.solvanex.wellbet.model.account.withdraw.bank.verification;

import java.io.Serializable;

public class BankBindingSMSVerificationRequestData implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
