/*
 * Presenter for the transfer screen: it reacts to clicks, search text and game-adapter events, and
 * drives the TransferView from load results. A game load stores its result in games, then starts
 * the favorites request, whose success merges both into one ordered list. Balance loads run
 * separately and send sentinel strings that the view maps to display text.
 */
package com.solvanex.wellbet.account.transfer;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.balance.main.MainBalanceRequest;
import com.solvanex.wellbet.game.GameDataWorkerImpl;
import com.solvanex.wellbet.game.OnLoadGamesTaskListener;
import com.solvanex.wellbet.game.favorite.FavoriteGameRequest;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

import java.util.ArrayList;
import java.util.Arrays;

public class TransferPresenterImpl implements TransferPresenter, OnLoadGamesTaskListener {

    private TransferView view;
    /**
     * Null until the first game load succeeds; onFavoriteRequestSuccess reads it, so favorites
     * must only be requested after that load.
     */
    private GameData[] games;

    public TransferPresenterImpl(TransferView view) {
        this.view = view;
    }

    @Override
    public void retrieveAllGameList() {
        // The spinner stays up across both loads, because onGameRequestSuccess restarts it through
        // retrieveFavoriteGames.
        view.setTransferContainerVisible(false);
        view.setTransferProgressIndicatorVisible(true);
        new GameDataWorkerImpl().loadGames(this);
    }

    @Override
    public void retrieveMainBalance() {
        view.setMainBalanceText("loading");
        MainBalanceRequest request = new MainBalanceRequest(this);
        request.execute();
    }

    public void retrieveFavoriteGames() {
        view.setTransferContainerVisible(false);
        view.setTransferProgressIndicatorVisible(true);


        FavoriteGameRequest request = new FavoriteGameRequest(this);
        request.execute();
    }

    @Override
    public void onGameAdapterTransferIn(GameData data) {
        view.showTransferInDialogScreen(data);
    }

    @Override
    public void onGameAdapterTransferOut(GameData data) {
        view.showTransferOutDialogScreen(data);
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.fragment_transfer_main_balance_refresh_button: {
                retrieveMainBalance();
                break;

            }
            case R.id.fragment_transfer_failed_to_retrieve_container: {
                view.setFailToRetrieveScreenVisible(false);
                retrieveAllGameList();
                break;
            }
        }
    }

    /**
     * Filters on submit and on every change; returning false leaves the SearchView's default
     * action in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        view.filterTransferGameList(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        view.filterTransferGameList(query);
        return false;
    }

    @Override
    public void onGameAdapterAddFavoriteError(GameData data, String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onGameAdapterRemoveFavoriteError(GameData data, String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onGameAdapterAddFavoriteSuccess() {
        view.setFavoriteSuccessfulPrompt(true);
    }

    @Override
    public void onGameAdapterRemoveFavoriteSuccess() {
        view.setFavoriteSuccessfulPrompt(false);
    }

    @Override
    public void onGameAdapterConnectionLost() {

    }

    /**
     * Stores the list, then at once starts the favorites request, which hides the container again
     * until favorites return.
     */
    public void onGameRequestSuccess(GameData[] result) {
        this.games = result;
        view.setTransferContainerVisible(true);
        view.setTransferProgressIndicatorVisible(false);
        retrieveFavoriteGames();
    }

    /**
     * Returns the games with favorites first, each flagged true, followed by the rest, flagged
     * false, both groups kept in the order of gameData. Example: games A, B, C with favorite ids
     * {C} give [C, A, B] with only C flagged. The flags are set on the same GameData objects held
     * in games, and an empty favorites array keeps the order with every flag false.
     */
    private GameData[] sortFavoriteGame(GameData[] gameData, FavoriteGameData[] favoriteGameData) {

        ArrayList<GameData> favoriteGame = new ArrayList<>();
        ArrayList<GameData> gameList = new ArrayList<>(Arrays.asList(gameData));


        for (int i = 0; i < gameList.size(); i++) {
            for (int j = 0; j < favoriteGameData.length; j++) {
                if (gameList.get(i).getId().equals(favoriteGameData[j].getId())) {
                    gameList.get(i).setIsFavorite(true);
                    favoriteGame.add(gameList.get(i));
                }
            }
        }

        // List.remove(Object) drops the first element equal to each favorite, leaving only
        // non-favorites in gameList.
        for (int i = 0; i < favoriteGame.size(); i++) {
            gameList.remove(favoriteGame.get(i));
        }

        for (int i = 0; i < gameList.size(); i++) {
            gameList.get(i).setIsFavorite(false);
            favoriteGame.add(gameList.get(i));
        }

        return favoriteGame.toArray(new GameData[favoriteGame.size()]);
    }

    @Override
    public void onMainBalanceRequestSuccess(String amount) {
        // The "RMB: " prefix means a real amount can never match one of the sentinel strings the
        // view translates.
        view.setMainBalanceText("RMB: " + amount);
    }

    @Override
    public void onMainBalanceRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
        view.setMainBalanceText("ERROR");
    }

    @Override
    public void onMainBalanceRequestConnectionLost() {
        view.setMainBalanceText("connection_lost");
    }

    @Override
    public void onFavoriteRequestSuccess(FavoriteGameData[] result) {
        view.setGameList(sortFavoriteGame(games, result));
        view.setTransferContainerVisible(true);
        view.setTransferProgressIndicatorVisible(false);
    }

    @Override
    public void onFavoriteRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
        // The container stays hidden and the retry panel appears; tapping it reruns
        // retrieveAllGameList through onClick.
        view.setTransferProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onFavoriteRequestConnectionLost() {
        view.setTransferProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onTransferSuccess() {
        retrieveAllGameList();
        retrieveMainBalance();
    }

    @Override
    public void onTransferSuccessStartWap(String url, String title) {
        view.navigateToWebViewScreen(url, title);
    }

    @Override
    public void cancelRequests() {
        // Cancels pending balance and favorites requests by their tags; the view calls this from
        // onPause and onDetach.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MainBalanceRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(FavoriteGameRequest.TAG);
    }

    @Override
    public void onLoadGamesSuccess(GameData[] result) {
        // The game worker's result enters here and is forwarded to onGameRequestSuccess.
        onGameRequestSuccess(result);
    }

    @Override
    public void onLoadGamesFail() {

    }
}
