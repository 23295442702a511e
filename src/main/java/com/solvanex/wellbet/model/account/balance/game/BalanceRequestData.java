/*
 * Holds one type string for a balance request; null until set.
 */
package com.solvanex.wellbet.model.account.balance.game;

public class BalanceRequestData {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
