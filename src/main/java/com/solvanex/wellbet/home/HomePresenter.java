/*
 * Defines the home screen presenter as a single object that receives all of the home screen's UI
 * events and request callbacks. It does this by extending listener interfaces for dialogs, clicks,
 * animations, list item selection, search, chat, favorites, user options, login prompts, message
 * counts, version checks and application downloads. Its own methods start the user-account action
 * and the data loads.
 */
package com.solvanex.wellbet.home;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.SearchView;

import com.solvanex.wellbet.chat.ChatOptionDialogViewImpl;
import com.solvanex.wellbet.chat.request.OnLiveChatRequestListener;
import com.solvanex.wellbet.dialog.ForceUpdateDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.game.GameGridAdapter;
import com.solvanex.wellbet.game.favorite.OnFavoriteRequestListener;
import com.solvanex.wellbet.home.user.UserOptionViewImpl;
import com.solvanex.wellbet.login.dialog.LogInSignUpFirstDialogViewImpl.OnLogInSignUpFirstListener;
import com.solvanex.wellbet.message.OnMessageCountRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;
import com.solvanex.wellbet.version.OnVersionRequestListener;
import com.solvanex.wellbet.version.manager.DownloadApplicationWorkerListener;

public interface HomePresenter extends
        DialogInterface.OnCancelListener,
        View.OnClickListener,
        Animation.AnimationListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener,
        SearchView.OnQueryTextListener,
        ChatOptionDialogViewImpl.OnChatOptionDialogListener,
        OnLiveChatRequestListener,
        ForceUpdateDialogViewImpl.OnForceUpdateListener,
        OpenBrowserDialogViewImpl.OnOpenBrowserDialogListener,
        GameGridAdapter.OnGameGridAdapterItemClickListener,
        OnFavoriteRequestListener,
        UserOptionViewImpl.OnUserOptionItemClickListener,
        OnLogInSignUpFirstListener,
        OnMessageCountRequestListener,
        RequestPresenter,
        OnVersionRequestListener,
        DownloadApplicationWorkerListener
{
    void userAccountClick();
    void retrieveHomeData();
    /**
     * The retrieve methods pair with inherited listener interfaces: the message count with
     * OnMessageCountRequestListener, the version update with OnVersionRequestListener, and the
     * favorite games with OnFavoriteRequestListener.
     */
    void retrieveMessageCount();
    void retrieveVersionUpdate();
    void retrieveFavoriteGames();
}
