/*
 * Gathers the transfer presenter's roles into one type: search queries, clicks, main-balance,
 * game-row, transfer, favourite and request callbacks, plus fetching the main balance and the game
 * list.
 */
package com.solvanex.wellbet.account.transfer;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.solvanex.wellbet.account.balance.main.OnMainBalanceRequestListener;
import com.solvanex.wellbet.game.favorite.OnFavoriteRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

public interface TransferPresenter extends SearchView.OnQueryTextListener, View.OnClickListener,
        OnMainBalanceRequestListener, AllGamesAdapter.OnGameAdapterItemListener, OnTransferCallback,
OnFavoriteRequestListener, RequestPresenter{

    void retrieveMainBalance();
    void retrieveAllGameList();
}
