/*
 * Holds the single id string of a bank binding removal request.
 */
package com.solvanex.wellbet.model.account.withdraw.bank;

public class WithdrawRemoveBankBinding {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
