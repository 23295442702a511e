/*
 * Operations the presenter calls on the transfer-in dialog: visibility of the form, progress,
 * confirm, inline error, retry and bonus panels, reading and setting the amount, filling the
 * promotion list, and opening result dialogs or closing.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;

public interface TransferInView extends DynamicErrorView {

    void setFailToRetrieveScreenVisible(boolean visible);
    void setTransferInProgressIndicatorVisible(boolean visible);
    void setTransferInContainerVisible(boolean visible);
    void setTransferInContainerForErrorVisible(boolean visible);
    void setTransferInConfirmContainerVisible(boolean visible);
    String getGameType();
    String getAmountValue();
    void setAmountValue(String value);
    void setErrorMessage(String string);
    void setTransferInConfirmDescription(String string);
    void setSuccessMessage();
    void setPromotionList(PromotionData[] promotionData);
    void closeTransferInDialog();
    void setBonusListVisible(boolean visible);
    /**
     * true shows an empty-input error on the amount field; false clears it.
     */
    void setAmountErrorEnable(boolean visible);
}
