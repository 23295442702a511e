/*
 * Holds an id with bank name, account name and bank account for an email verification request.
 * Only the id can be read back, because the other three have setters only.
 */
package com.solvanex.wellbet.model.account.withdraw.bank.verification;

public class BankBindingEmailVerificationRequestData {

    private String id;
    private String bankName;
    private String accountName;
    private String bankAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
