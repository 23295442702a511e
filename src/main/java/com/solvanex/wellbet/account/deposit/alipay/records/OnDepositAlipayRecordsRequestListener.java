/*
 * Callback contract through which DepositAlipayRecordsRequest reports the parsed record array, a
 * server error code, or a transport failure.
 */
package com.solvanex.wellbet.account.deposit.alipay.records;

import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;

public interface OnDepositAlipayRecordsRequestListener {

    public void onDepositAlipayRecordsRequestFail(String errorCode);

    public void onDepositAlipayRecordsRequestSuccess(AlipayRecordsData[] data);

    public void onDepositAlipayRecordsRequestConnectionLost();

}
