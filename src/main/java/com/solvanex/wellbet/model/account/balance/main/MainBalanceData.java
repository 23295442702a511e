package com.solvanex.wellbet.model.account.balance.main;

import java.io.Serializable;

public class MainBalanceData implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
