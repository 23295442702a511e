/*
 * Lists what the online deposit presenter may ask of its screen: toggling the progress, form and
 * failure areas, reading and writing the amount, and launching the browser prompt or the deposit
 * URL; the error dialog call comes from DynamicErrorView.
 */
package com.solvanex.wellbet.account.deposit.online;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;

public interface DepositOnlineView
        extends DynamicErrorView {

    void setFailToRetrieveScreenVisible(boolean visible);

    void setDepositOnlineProgressIndicatorVisible(boolean visible);

    void setDepositOnlineContainerVisible(boolean visible);

    String getAmountValue();

    void setAmountValue(String amountValue);

    void setDepositOnlineSuccess(DepositOnlineResponseData
                                         depositOnlineResponseData);

    void showOpenBrowserPrompt();

    void setAmountErrorEnable(boolean isEmpty);
}
