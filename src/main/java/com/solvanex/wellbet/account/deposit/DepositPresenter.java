/*
 * Presenter contract for the deposit screen. It takes clicks on the screen's views and the
 * deposit-methods request callbacks, and adds retrieveDepositAuthorization to start the check on
 * whether the user may deposit.
 */
package com.solvanex.wellbet.account.deposit;

import android.view.View;

import com.solvanex.wellbet.account.deposit.methods.OnDepositMethodsRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface DepositPresenter extends View.OnClickListener, OnDepositMethodsRequestListener,
		RequestPresenter {
	void retrieveDepositAuthorization();
}
