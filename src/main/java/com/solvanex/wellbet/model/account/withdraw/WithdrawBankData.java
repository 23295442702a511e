/*
 * Serializable record of a bound withdrawal bank: id, bank name and account, account name, image
 * URL and status, all strings with getters and setters. Being Serializable, it can be put in a
 * Bundle or passed as an extra.
 */
package com.solvanex.wellbet.model.account.withdraw;

import java.io.Serializable;

public class WithdrawBankData implements Serializable {

    private String id;
    private String bankName;
    private String bankAccount;
    private String accountName;
    private String imageURL;
    /**
     * Status is free text, and this class defines no allowed values for it.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
