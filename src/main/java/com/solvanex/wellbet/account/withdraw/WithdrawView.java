/*
 * Screen operations the withdraw presenter calls: showing or hiding the form, progress, empty and
 * retry states, filling the bank spinner, reading and resetting the amount, and showing error text
 * or a successful result. It also moves to the bank management or add bank screens.
 * setErrorDialogPrompt, which the presenter uses, is inherited through DynamicErrorView.
 */
package com.solvanex.wellbet.account.withdraw;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;

public interface WithdrawView extends DynamicErrorView{
    void setEmptyBindingBankContainerVisible(boolean visible);
    void setWithdrawContainerVisible(boolean visible);
    void setEmptyVerifiedBindingBankVisible(boolean visible);
    void setWithdrawSuccessful(WithdrawSubmitResponseData submitResponseData);
    void navigateToBankManagementScreen();
    void navigateToAddWithdrawBankScreen();
    void setBankList(WithdrawBankData[] bankList);
    void setBankSpinnerVisible(boolean visible);
    void setWithdrawProgressIndicatorVisible(boolean visible);
    void setFailToRetrieveScreenVisible(boolean visible);
    void setAmountErrorEnable(boolean visible);
    void setAmountValue(String value);
    String getAmountValue();
    void setErrorMessage(String message);
}
