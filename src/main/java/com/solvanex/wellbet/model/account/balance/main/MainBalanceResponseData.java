/*
 * Holds the main balance payload of a server reply in a MainBalanceData field, on top of the
 * Response base class.
 */
package com.solvanex.wellbet.model.account.balance.main;

import com.solvanex.wellbet.model.Response;

public class MainBalanceResponseData extends Response {

    private MainBalanceData data;

    public MainBalanceData getData() {
        return data;
    }

    public void setData(MainBalanceData data) {
        this.data = data;
    }
}
