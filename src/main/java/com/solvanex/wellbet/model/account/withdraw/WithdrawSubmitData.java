/*
 * Holds the id of the chosen bank and the amount to withdraw, both strings and null until set.
 */
package com.solvanex.wellbet.model.account.withdraw;

public class WithdrawSubmitData {

    private String bankId;
    private String amount;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
