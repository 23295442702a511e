/*
 * Serializable record of a bank card for offline deposit: id, bank name and image, account name,
 * card number and address. It has no setters, so none of this class's methods fill the fields.
 */
package com.solvanex.wellbet.model.account.deposit;

import java.io.Serializable;

public class DepositOfflineData implements Serializable {

    private String id;
    private String bankName;
    private String bankImg;
    private String accountName;
    private String cardNo;
    private String address;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankImg() {
        return bankImg;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddress() {
        return address;
    }
}
