package com.solvanex.wellbet.model.account.balance.game;

import java.io.Serializable;

public class BalanceRequestData implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
