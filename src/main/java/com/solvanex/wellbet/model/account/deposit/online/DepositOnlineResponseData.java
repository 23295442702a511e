/*
 * Response with one extra data string alongside the inherited status and error code.
 */
package com.solvanex.wellbet.model.account.deposit.online;

import com.solvanex.wellbet.model.Response;

public class DepositOnlineResponseData extends Response {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
