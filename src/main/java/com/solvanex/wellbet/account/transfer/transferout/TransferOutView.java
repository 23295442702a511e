/*
 * View contract for the transfer-out dialog: visibility switches for the progress, form, retry and
 * error areas, access to the amount text and the selected game, the success and close actions, and
 * the error dialog prompt inherited from DynamicErrorView.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.game.GameData;

public interface TransferOutView extends DynamicErrorView {

    void setTransferOutProgressIndicatorVisible(boolean visible);
    void setTransferOutContainerVisible(boolean visible);
    void setFailToRetrieveScreenVisible(boolean visible);
    void setTransferOutContainerForErrorVisible(boolean visible);
    void setErrorMessage(String message);
    String getAmountValue();
    void setAmountValue(String value);
    GameData getGame();
    void closeTransferOutDialog();
    void setSuccessMessage();
    void setAmountErrorEnable(boolean isEmpty);


}
