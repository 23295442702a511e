package com.solvanex.wellbet.model.account.deposit;

import com.solvanex.wellbet.model.Response;

/**
 * Adds a DepositTypeData payload under a data field to the Response base class.
 */
public class DepositTypeResponseData extends Response {

    private DepositTypeData data;

    public DepositTypeData getData() {
        return data;
    }

    public void setData(DepositTypeData data) {
        this.data = data;
    }
}
