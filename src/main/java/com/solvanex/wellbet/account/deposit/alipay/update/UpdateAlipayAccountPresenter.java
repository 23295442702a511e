/*
 * Presenter contract that combines click handling, the update request callbacks and request
 * cancellation, so one object fills all three roles.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

import android.view.View;

import com.solvanex.wellbet.util.RequestPresenter;

public interface UpdateAlipayAccountPresenter extends View.OnClickListener, OnDepositAlipayRecordUpdateRequestListener, RequestPresenter{

}
