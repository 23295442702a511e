/*
 * Lists what the presenter asks of the transfer-success dialog: launching native or WAP games,
 * starting a download, showing option, error and retry screens, and dismissing.
 * setErrorDialogPrompt comes from DynamicErrorView.
 */
package com.solvanex.wellbet.account.transfer.success;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;

public interface TransferSuccessDialogView extends DynamicErrorView
{
    void startAndroidGame();
    void startWAPGame();
    void startGameDownload();
    void navigateGame();
    /**
     * Used as the game type for every WAP and auto-login request.
     */
    String getGameType();
    void checkIfGameAlreadyInstalled();
    void checkTipsMessageDownloadGame();
    void dismissDialog();
    void setTransferDialogProgressIndicatorVisible(boolean visible);
    void setErrorMessage(String errorMessage);
    void setWapOptionScreen(GameWapResponseData gameWapResponseData);
    void setStartWapGame(GameWapResponseData gameWapResponseData);
    void setFailToRetrieveScreenVisible(boolean visible);
    void setStartNativeGameViaUrl(GameAutoLoginResponseData gameAutoLoginResponseData);
}
