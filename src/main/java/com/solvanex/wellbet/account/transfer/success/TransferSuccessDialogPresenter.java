/*
 * Declares one presenter for the transfer-success dialog. It handles the dialog's clicks, the
 * callbacks of the child tips, yes/no, WAP-option and start-game dialogs, the results of the WAP
 * and auto-login requests, and request cancellation.
 */
package com.solvanex.wellbet.account.transfer.success;

import android.view.View;

import com.solvanex.wellbet.dialog.TipsMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.game.detail.dialog.GameWapOptionDialogImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.game.detail.request.OnGameAutoLoginRequestListener;
import com.solvanex.wellbet.game.detail.request.OnGameWapRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface TransferSuccessDialogPresenter extends View.OnClickListener,
        TipsMessageDialogViewImpl.OnTipsMessageDialogListener, YesNoDialogViewImpl.OnYesNoDialogListener,
        GameWapOptionDialogImpl.OnGameWapOptionItemClickListener,
        StartGameDialogViewImpl.OnStartGameDialogListener,OnGameAutoLoginRequestListener,OnGameWapRequestListener,
        RequestPresenter
{
    /**
     * Starts a WAP URL request for the game type with no odd type chosen yet.
     */
    void retrieveWapUrl(String gameType);
    void retrieveAndroidNativeGameAutoLogin(String gameType);
}
