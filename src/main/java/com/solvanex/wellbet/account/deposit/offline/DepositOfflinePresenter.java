/*
 * Gathers every listener role the offline-deposit screen needs (text watching, clicks, spinner
 * selection, checkbox changes, request callbacks) together with RequestPresenter into one type, so
 * one object can be registered for all of them.
 */
package com.solvanex.wellbet.account.deposit.offline;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.solvanex.wellbet.util.RequestPresenter;

public interface DepositOfflinePresenter extends TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, OnDepositOfflineRequestListener, RequestPresenter {
}
