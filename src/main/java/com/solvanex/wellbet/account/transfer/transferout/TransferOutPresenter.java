/*
 * Gathers the roles the transfer-out presenter plays: amount text watcher, click handler, request
 * callback and request canceller.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import android.text.TextWatcher;
import android.view.View;

import com.solvanex.wellbet.util.RequestPresenter;

public interface TransferOutPresenter extends TextWatcher, View.OnClickListener, OnTransferOutRequestListener, RequestPresenter {
}
