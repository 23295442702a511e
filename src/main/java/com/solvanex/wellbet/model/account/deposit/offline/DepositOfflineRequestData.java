/*
 * Collects the fields of an offline deposit request: cardId, defaultChoose, transferType, account
 * name, bank accounts and bank name, the deposited amount, and the remitter's name, account and
 * bank. Only cardId and amountDeposited have getters, while the rest have setters only, so once
 * set they cannot be read back through this class.
 */
package com.solvanex.wellbet.model.account.deposit.offline;

public class DepositOfflineRequestData {

    private String cardId;
    /**
     * Stored as a String, not a boolean.
     */
    private String defaultChoose;
    private String transferType;
    private String accountName;
    private String bankAccounts;
    private String bankName;
    /**
     * Text, not a number; no format is checked here.
     */
    private String amountDeposited;
    private String remitter;
    private String remitterAccount;
    private String remitterBank;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDefaultChoose(String defaultChoose) {
        this.defaultChoose = defaultChoose;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankAccounts(String bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAmountDeposited() {
        return amountDeposited;
    }

    public void setAmountDeposited(String amountDeposited) {
        this.amountDeposited = amountDeposited;
    }

    public void setRemitter(String remitter) {
        this.remitter = remitter;
    }

    public void setRemitterAccount(String remitterAccount) {
        this.remitterAccount = remitterAccount;
    }

    public void setRemitterBank(String remitterBank) {
        this.remitterBank = remitterBank;
    }
}
