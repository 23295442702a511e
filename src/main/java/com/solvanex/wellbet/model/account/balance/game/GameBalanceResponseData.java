/*
 * Balance reply that adds currency, balance and message strings to the inherited status and error
 * code. The balance stays a string, so any arithmetic needs parsing by the caller.
 */
package com.solvanex.wellbet.model.account.balance.game;

import com.solvanex.wellbet.model.Response;

public class GameBalanceResponseData extends Response {

    private String currency;
    private String balance;
    private String msg;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
