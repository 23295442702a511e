/*
 * Screen operations the presenter calls: visibility switches for the list, spinner, retry and
 * empty-state containers, list binding, navigation, the per-bank option dialog and the success
 * dialog; error dialogs come from DynamicErrorView.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;

public interface BankManagementView extends DynamicErrorView {
    void setFailToRetrieveScreenVisible(boolean visible);
    void setBankManagementProgressIndicatorVisible(boolean visible);
    void setBankManagementContainerVisible(boolean visible);
    void setBankList(WithdrawBankData[] bankList);
    void navigateWithdrawAddBank();
    void displayBankManagementOptionMenu(WithdrawBankData withdrawBankData);
    void setEmptyBindingBankContainer(boolean visible);
    void setSuccessDialogPrompt(String successCode);
}
