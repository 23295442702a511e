/*
 * Presenter contract for the add-bank screen: it takes clicks, spinner selections and picks from
 * the bank search dialog, and it can load the list of banks that can be added. It also cancels its
 * requests through RequestPresenter.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.account.withdraw.bank.add.search.WithdrawableBanksDialogViewImpl;
import com.solvanex.wellbet.util.RequestPresenter;

public interface BankManagementAddPresenter extends View.OnClickListener, AdapterView.OnItemSelectedListener,
                                                    WithdrawableBanksDialogViewImpl.OnWithdrawableBankDialogListener,
                                                    RequestPresenter {

    public void retrieveAvailableWithdrawBank();
}
