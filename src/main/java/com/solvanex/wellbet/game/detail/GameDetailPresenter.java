/*
 * Defines the presenter contract for the game detail screen. It folds view clicks, the callbacks
 * of the balance, transfer, WAP, auto-login and favorite requests, and several dialog listeners
 * into one type, so the same object can be passed to each of those requests and dialogs. The four
 * methods below are the entry points that start work, and the inherited callbacks carry the
 * results back.
 */
package com.solvanex.wellbet.game.detail;

import android.view.View;

import com.solvanex.wellbet.account.balance.game.OnGameBalanceRequestListener;
import com.solvanex.wellbet.account.transfer.OnTransferCallback;
import com.solvanex.wellbet.dialog.TipsMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.game.detail.dialog.GameWapOptionDialogImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.game.detail.request.OnGameAutoLoginRequestListener;
import com.solvanex.wellbet.game.detail.request.OnGameWapRequestListener;
import com.solvanex.wellbet.game.favorite.OnAddFavoriteRequestListener;
import com.solvanex.wellbet.game.favorite.OnFavoriteRequestListener;
import com.solvanex.wellbet.game.favorite.OnRemoveFavoriteRequestListener;
import com.solvanex.wellbet.login.dialog.LogInSignUpFirstDialogViewImpl;
import com.solvanex.wellbet.util.RequestPresenter;

public interface GameDetailPresenter extends View.OnClickListener,
        OnGameBalanceRequestListener, OnTransferCallback,
        TipsMessageDialogViewImpl.OnTipsMessageDialogListener, YesNoDialogViewImpl.OnYesNoDialogListener,
        GameWapOptionDialogImpl.OnGameWapOptionItemClickListener, StartGameDialogViewImpl.OnStartGameDialogListener,
        OnGameAutoLoginRequestListener, OnGameWapRequestListener, OnAddFavoriteRequestListener,
        OnFavoriteRequestListener,OnRemoveFavoriteRequestListener, LogInSignUpFirstDialogViewImpl.OnLogInSignUpFirstListener,
        RequestPresenter {

    /**
     * Decides from the login state what the screen shows and, when a user is logged in, starts
     * loading the balance and the favorites.
     */
    public void checkHasUser();
    public void retrieveBalance(String  type);
    /**
     * Starts the first WAP launch request for the given game type. The implementation sends it
     * with an empty odd type.
     */
    public void retrieveWapUrl(String  type);
    public void retrieveAndroidNativeGameAutoLogin(String type);

}
