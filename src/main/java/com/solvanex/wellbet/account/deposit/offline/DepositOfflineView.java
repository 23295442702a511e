/*
 * Operations the offline-deposit presenter calls on its screen. These include getters for the raw
 * form text and the checkbox state, an error toggle for each field, visibility and enable switches
 * for the bank, other-account, progress and failure areas, and clipboard and success-dialog
 * output. The error dialog itself comes from DynamicErrorView.
 */
package com.solvanex.wellbet.account.deposit.offline;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;

public interface DepositOfflineView extends DynamicErrorView {
    /**
     * The presenter checks these values with TextUtil.isEmpty and sends them unchanged.
     */
    String getAmountValue();
    String getDepositorsValue();
    String getBankAccountValue();
    String getRemitterBankValue();
    String getTransferType();
    String getOtherAccountNameValue();
    String getOtherBankAccountValue();
    String getOtherBankNameValue();
    boolean isOtherBankCheckBoxCheck();

    void setOtherAccountNameErrorEnable(boolean enable);
    void setOtherBankAccountErrorEnable(boolean enable);
    void setOtherBankNameErrorEnable(boolean enable);
    void setAmountErrorEnable(boolean enable);
    void setDepositorsErrorEnable(boolean enable);
    void setBankAccountErrorEnable(boolean enable);
    void setRemitterBankErrorEnable(boolean enable);

    void setOtherAccountContainerVisible(boolean visible);
    void setBankDetailContainerVisible(boolean visible);
    void setBankSpinnerEnable(boolean enable);

    void setClipBoardString(String string);

    void setDepositCardDisplay(DepositOfflineData depositOfflineData);

    void setAmountValue(String string);

    void setFailToRetrieveScreenVisible(boolean visible);

    /**
     * The presenter always sets these two together and to opposite values.
     */
    void setDepositOfflineProgressIndicatorVisible(boolean visible);
    void setDepositOfflineContainerVisible(boolean visible);

    void setDepositSuccessfulDialog();
}
