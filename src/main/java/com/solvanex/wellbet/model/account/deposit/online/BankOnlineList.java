package com.solvanex.wellbet.model.account.deposit.online;

import com.solvanex.wellbet.model.Response;

/**
 * Extends Response with an array of BankOnline entries, which the getter returns as stored.
 */
public class BankOnlineList extends Response {

    private BankOnline[] bankOnlines;

    public BankOnline[] getBankOnlines() {
        return bankOnlines;
    }

    public void setBankOnlines(BankOnline[] bankOnlines) {
        this.bankOnlines = bankOnlines;
    }
}
