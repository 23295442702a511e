package com.solvanex.wellbet.model.account.withdraw.bank;

import java.io.Serializable;

public class WithdrawRemoveBankBinding implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
