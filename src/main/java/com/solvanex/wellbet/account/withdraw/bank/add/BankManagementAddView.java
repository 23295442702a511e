/*
 * View contract the presenter drives: show or hide the form, the progress indicator and the retry
 * screen, fill the bank spinner, read and flag the three form fields, open the bank search dialog,
 * and finish after a successful add.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;

public interface BankManagementAddView extends DynamicErrorView {

    public void setBankList(WithdrawAvailableAddBank[] bankList);
    public void setFailToRetrieveScreenVisible(boolean visible);
    public void setAddWithdrawBankProgressIndicatorVisible(boolean visible);
    public void setAddWithdrawBankContainerVisible(boolean visible);
    public void addBankSuccessfully();
    public String getBankAccountValue();
    public String getBankAddressValue();
    public String getRemarksValue();
    /**
     * true shows the empty-input error on the field; false clears it. The same holds for the two
     * setters below.
     */
    public void setBankAccountErrorEnable(boolean enable);
    public void setBankAddressErrorEnable(boolean enable);
    public void setRemarksErrorEnable(boolean enable);
    public void showWithdrawableBankDialog();
    public void setBankSpinnerValue(WithdrawAvailableAddBank bank);
}
