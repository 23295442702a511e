package com.solvanex.wellbet.model.account.deposit.alipay;

import com.solvanex.wellbet.model.Response;

/**
 * Wraps a DepositAlipayRecordsData payload, which holds the records array, in a data field on top
 * of Response.
 */
public class DepositAlipayRecordsResponseData extends Response {

    private DepositAlipayRecordsData data;

    public DepositAlipayRecordsData getData() {
        return data;
    }

    public void setData(DepositAlipayRecordsData data) {
        this.data = data;
    }
}
