/*
 * Holds a single balance value as a string; null until set.
 */
package com.solvanex.wellbet.model.account.balance.main;

public class MainBalanceData {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
