/*
 * Callbacks for a transaction-list request: records on success, a server error code, or network
 * failure.
 */
package com.solvanex.wellbet.account.logs.request;

import com.solvanex.wellbet.model.account.logs.TransactionsData;

public interface OnTransactionRequestListener {

    void onTransactionRequestSuccess(TransactionsData[] transactionsList);

    void onTransactionRequestFail(String errorCode);

    void onTransactionRequestConnectionLost();
}
