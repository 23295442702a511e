package com.solvanex.wellbet.model.account.logs;

import com.solvanex.wellbet.model.Response;

/**
 * Here data is an array of TransactionsData rather than a single object, on top of the Response
 * base class.
 */
public class TransactionsResponseData extends Response {

    private TransactionsData[] data;

    public TransactionsData[] getData() {
        return data;
    }

    public void setData(TransactionsData[] data) {
        this.data = data;
    }
}
