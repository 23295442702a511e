/*
 * Callback contract for DepositAlipayRequest: the full parsed response on success, the server
 * error code on failure, or a transport error.
 */
package com.solvanex.wellbet.account.deposit.alipay.request;

import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayResponseData;

public interface OnDepositAlipayRequestListener {

    public void onDepositAlipayRequestFail(String errorCode);

    public void onDepositAlipayRequestSuccess(DepositAlipayResponseData data);

    public void onDepositAlipayRequestConnectionLost();

}
