package com.solvanex.wellbet.model.account.deposit.alipay;

import com.solvanex.wellbet.model.Response;

/**
 * Adds a single DepositAlipayData payload under a data field to the Response base class.
 */
public class DepositAlipayResponseData extends Response {

    private DepositAlipayData data;

    public DepositAlipayData getData() {
        return data;
    }

    public void setData(DepositAlipayData data) {
        this.data = data;
    }
}
