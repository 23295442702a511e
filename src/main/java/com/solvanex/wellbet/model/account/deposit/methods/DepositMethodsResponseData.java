package com.solvanex.wellbet.model.account.deposit.methods;

import com.solvanex.wellbet.model.Response;

/**
 * Adds a DepositMethodsData payload under a data field to the Response base class.
 */
public class DepositMethodsResponseData extends Response {

    private DepositMethodsData data;

    public DepositMethodsData getData() {
        return data;
    }

    public void setData(DepositMethodsData data) {
        this.data = data;
    }
}
