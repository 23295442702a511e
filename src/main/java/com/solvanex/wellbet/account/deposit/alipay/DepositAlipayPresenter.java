/*
 * Defines the contract for the Alipay deposit screen's presenter. It gathers into one type every
 * callback the presenter must handle: text edits, clicks, spinner selection, checkbox toggles,
 * both request listeners, the account update dialog and the open-browser dialog.
 */
package com.solvanex.wellbet.account.deposit.alipay;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.solvanex.wellbet.account.deposit.alipay.records.OnDepositAlipayRecordsRequestListener;
import com.solvanex.wellbet.account.deposit.alipay.request.OnDepositAlipayRequestListener;
import com.solvanex.wellbet.account.deposit.alipay.update.UpdateAlipayAccountDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.util.RequestPresenter;

public interface DepositAlipayPresenter extends TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, OnDepositAlipayRecordsRequestListener, OnDepositAlipayRequestListener, UpdateAlipayAccountDialogViewImpl.OnAlipayUpdateDialogListener, OpenBrowserDialogViewImpl.OnOpenBrowserDialogListener, RequestPresenter{

    /**
     * Exposed so callers outside the click and dialog callbacks can trigger the records load that
     * fills the form.
     */
    void requestAlipayRecords();
}
