/*
 * Presenter contract for the withdraw screen: it listens to the amount field, clicks, bank spinner
 * selection and both request results, can cancel its requests, and loads the bank list on demand.
 */
package com.solvanex.wellbet.account.withdraw;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.util.RequestPresenter;

public interface WithdrawPresenter extends TextWatcher, View.OnClickListener,
        AdapterView.OnItemSelectedListener, OnUserAvailableWithdrawBankListRequestListener,OnWithdrawBankRequestListener,RequestPresenter {
    void retrieveBankList();
}
