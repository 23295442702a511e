/*
 * Gathers the callbacks the online deposit screen routes to one object: text edits, clicks,
 * request results, the open-browser dialog answer and request cancellation.
 */
package com.solvanex.wellbet.account.deposit.online;

import android.text.TextWatcher;
import android.view.View;

import com.solvanex.wellbet.account.deposit.online.request.OnDepositOnlineRequestListener;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.util.RequestPresenter;

public interface DepositOnlinePresenter extends TextWatcher,
        View.OnClickListener,
        OnDepositOnlineRequestListener,
        OpenBrowserDialogViewImpl.OnOpenBrowserDialogListener,
        RequestPresenter {

}
