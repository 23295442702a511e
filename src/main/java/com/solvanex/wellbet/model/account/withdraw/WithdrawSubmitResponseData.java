/*
 * Withdrawal reply that adds an end balance and a message to the inherited status and error code.
 * It is Serializable, so the whole reply can be stored in a Bundle.
 */
package com.solvanex.wellbet.model.account.withdraw;

import com.solvanex.wellbet.model.Response;

import java.io.Serializable;

public class WithdrawSubmitResponseData extends Response implements Serializable {

    private String endBalance;
    private String msg;

    public String getEndBalance() {
        return endBalance;
    }

    public void setEndBalance(String endBalance) {
        this.endBalance = endBalance;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
