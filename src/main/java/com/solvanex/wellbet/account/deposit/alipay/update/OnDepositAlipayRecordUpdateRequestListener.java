/*
 * Callback contract for DepositAlipayRecordUpdateRequest: success, a server error code, or a
 * transport failure.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

public interface OnDepositAlipayRecordUpdateRequestListener {

    public void onDepositAlipayRecordUpdateRequestFail(String errorCode);

    public void onDepositAlipayRecordUpdateRequestSuccess();

    public void onDepositAlipayRecordUpdateRequestConnectionLost();

}
