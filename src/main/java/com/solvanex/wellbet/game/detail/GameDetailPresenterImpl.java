/*
 * Drives the game detail screen. It reads the login state and starts network requests for the
 * game's balance, the favorites list, a WAP launch URL and a native auto-login. Each request's
 * success, failure or lost-connection callback is turned into view updates. Two flags carry state
 * between calls: isGameFavorite chooses whether a favorite tap adds or removes the game, and
 * isUnderMaintenance blocks the transfer buttons. Loading begins in checkHasUser, and game launch
 * passes through dialog callbacks back into the view.
 */
package com.solvanex.wellbet.game.detail;

import android.util.Log;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.balance.game.GameBalanceRequest;
import com.solvanex.wellbet.game.detail.request.GameAutoLoginRequest;
import com.solvanex.wellbet.game.detail.request.GameWapRequest;
import com.solvanex.wellbet.game.favorite.AddFavoriteGameRequest;
import com.solvanex.wellbet.game.favorite.FavoriteGameRequest;
import com.solvanex.wellbet.game.favorite.RemoveFavoriteGameRequest;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapRequestData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameRequestData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class GameDetailPresenterImpl implements GameDetailPresenter {

    private GameDetailView gameDetailView;
    /**
     * Turned on when a favorites load matches this game's id, when an add succeeds, or when a
     * remove fails or loses its connection. onClick reads it to choose between add and remove.
     */
    private boolean isGameFavorite = false;
    /**
     * Changed only through setUnderMaintenance. While it is true, transfer-in and transfer-out
     * taps do nothing, but start game and favorite taps still run.
     */
    private boolean isUnderMaintenance = false;

    public GameDetailPresenterImpl(GameDetailView gameDetailView) {

        this.gameDetailView = gameDetailView;

    }

    @Override
    public void checkHasUser() {
        boolean hasUser = UserProvider.getInstance().hasLoggedInUser();

        // All four toggles follow the login state, so a logged-out user sees the detail disabled,
        // with no refresh button, description or favorite button.
        gameDetailView.setRefreshButtonVisible(hasUser);
        gameDetailView.setDescriptionVisible(hasUser);
        gameDetailView.setGameDetailEnabled(hasUser);
        gameDetailView.setFavoriteButtonVisible(hasUser);

        // Both requests are started back to back. The balance request reports through the refresh
        // spinner and the description, and the favorites request through the main progress
        // indicator and the container.
        if (hasUser){
            //retrieve balance
            retrieveBalance(gameDetailView.getGameData().getType());
            //retrieve favorite games
            retrieveFavoriteGames();
        }

    }

    @Override
    public void retrieveBalance(String type) {

        // The refresh button stays hidden until a balance callback runs. All four balance
        // callbacks show it again and hide the spinner.
        gameDetailView.setRefreshButtonVisible(false);
        gameDetailView.setRefreshProgressbarVisible(true);
        gameDetailView.setDescriptionText("loading");

        GameBalanceRequest gameBalanceRequest = new GameBalanceRequest(this);

        // An exception from setBalanceParams is caught here, and execute still runs after it.
        try{
            gameBalanceRequest.setBalanceParams(type);
        }catch(Exception e){

        }
        gameBalanceRequest.execute();

    }

    @Override
    public void retrieveWapUrl(String type) {
        // Forwards with an empty oddType, which starts the WAP flow. A confirmation response later
        // leads through the option dialog to onGameWapOptionItemClick, which calls the overload
        // below again with the chosen id.
        retrieveWapUrl(type,"");
    }

    @Override
    public void retrieveAndroidNativeGameAutoLogin(String type) {
        // The container stays hidden behind the progress indicator until an auto-login callback
        // runs. Success and failure show it again, while a lost connection shows the fail screen
        // instead.
        gameDetailView.setGameDetailProgressIndicatorVisible(true);
        gameDetailView.setContainerVisible(false);
        try{

            GameAutoLoginRequest gameAutoLoginRequest = new GameAutoLoginRequest(this);
            GameAutoLoginRequestData gameAutoLoginRequestData = new GameAutoLoginRequestData();
            gameAutoLoginRequestData.setType(type);
            gameAutoLoginRequest.setGameAutoLoginParams(gameAutoLoginRequestData);
            gameAutoLoginRequest.execute();

        }catch (Exception e){

        }

    }

    public void retrieveWapUrl(String type, String oddType) {
        // The same hiding pattern as auto-login applies here. Success, both failure overloads and
        // confirmation bring the container back, and a lost connection shows the fail screen in
        // its place.
        gameDetailView.setGameDetailProgressIndicatorVisible(true);
        gameDetailView.setContainerVisible(false);
        try{

            GameWapRequest gameWapRequest = new GameWapRequest(this);
            GameWapRequestData gameWapRequestData = new GameWapRequestData();
            gameWapRequestData.setType(type);
            gameWapRequestData.setOddType(oddType);
            // An empty oddType sends confirmation "false" for the first request. A non-empty one,
            // such as an option id picked in the WAP option dialog, sends "true". A null oddType
            // throws inside the try, so no request is sent and the progress indicator stays
            // visible.
            gameWapRequestData.setConfirmation(oddType.equals("") ? "false" : "true");
            gameWapRequest.setGameWapParams(gameWapRequestData);
            gameWapRequest.execute();

        }catch (Exception e){

        }

    }

    /**
     * Called from checkHasUser. Its result arrives in onFavoriteRequestSuccess, which sets
     * isGameFavorite by matching the current game's id.
     */
    public void retrieveFavoriteGames(){
        gameDetailView.setContainerVisible(false);
        gameDetailView.setGameDetailProgressIndicatorVisible(true);
        FavoriteGameRequest favoriteGameRequest = new FavoriteGameRequest(this);
        favoriteGameRequest.execute();

    }

    @Override
    public void onClick(View v) {

        // Login is checked on every click, so a logged-out user who taps any of these buttons is
        // sent to the log-in screen instead.
        boolean hasUser = UserProvider.getInstance().hasLoggedInUser();

        if(hasUser){

            switch(v.getId()){
                case R.id.game_detail_transfer_in_button:
                    if(!isUnderMaintenance){
                        gameDetailView.showTransferInDialogScreen();
                    }
                    break;
                case R.id.game_detail_transfer_out_button:
                    if(!isUnderMaintenance){
                        gameDetailView.showTransferOutDialogScreen();
                    }
                    break;
                case R.id.game_detail_start_game_button:
                    gameDetailView.navigateToGame();
                    break;
                case R.id.game_detail_favorite:

                    // Example: when isGameFavorite is true, the tap sends a remove request.
                    // onRemoveFavoriteRequestSuccess then sets the flag to false, so the next tap
                    // sends an add.
                    if(isGameFavorite){
                        removeFavoriteGame(gameDetailView.getGameData());
                    }else {
                        addFavoriteGame(gameDetailView.getGameData());
                    }

                    break;

            }

        }else{
            gameDetailView.navigateToLogInScreen();
        }

    }

    /**
     * Maintenance disables the detail and hides the favorite button, and clearing it restores
     * both. It is applied from each balance response except a lost connection, so a later
     * successful refresh clears it.
     */
    public void setUnderMaintenance(boolean isUnderMaintenance){
        gameDetailView.setGameDetailEnabled(!isUnderMaintenance);
        gameDetailView.setFavoriteButtonVisible(!isUnderMaintenance);
        this.isUnderMaintenance = isUnderMaintenance;
    }

    @Override
    public void onGameBalanceRequestSuccess(String currency, String credit){
        gameDetailView.setRefreshButtonVisible(true);
        gameDetailView.setRefreshProgressbarVisible(false);
        // Example: currency "USD" and credit "100" are shown as "USD 100".
        gameDetailView.setDescriptionText(currency+" "+credit);
        setUnderMaintenance(false);
    }

    @Override
    public void onGameBalanceRequestFail(String errorCode) {
        // The error code is passed to CredentialUtil.isUserAuthorized before the view shows its
        // error dialog.
        CredentialUtil.isUserAuthorized(errorCode);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setRefreshButtonVisible(true);
        gameDetailView.setRefreshProgressbarVisible(false);
        // Any code other than the maintenance one re-enables the detail and the favorite button,
        // even while the fail screen is shown.
        gameDetailView.setFailToRetrieveScreenVisible(true);
        // "4024": game under maintenance
        setUnderMaintenance(errorCode.equals("4024"));

    }

    @Override
    public void onGameBalanceRequestConnectionLost() {
        gameDetailView.setRefreshButtonVisible(true);
        gameDetailView.setRefreshProgressbarVisible(false);
        // A lost connection leaves isUnderMaintenance and the detail's enabled state unchanged,
        // unlike the other balance callbacks.
        gameDetailView.setDescriptionText("connection_lost");
    }

    @Override
    public void onGameBalanceRequestFail(String errorCode, String errorMessage) {
        gameDetailView.setRefreshButtonVisible(true);
        gameDetailView.setRefreshProgressbarVisible(false);
        gameDetailView.setDescriptionText(errorMessage);
        setUnderMaintenance(errorCode.equals("4024"));

    }

    @Override
    public void onGameWapRequestSuccess(GameWapResponseData gameWapResponseData){
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);
        // Success hands the launch data to the view to open the game. Confirmation, below, asks
        // the user to pick an option first.
        gameDetailView.setStartWapGame(gameWapResponseData);
    }

    @Override
    public void onGameWapRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);
    }

    /**
     * This overload shows the server's message, then the detail again, as the other one does.
     */
    @Override
    public void onGameWapRequestFail(String errorCode, String message){

        gameDetailView.setErrorMessage(message);
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);

    }

    @Override
    public void onGameWapRequestConfirmation(GameWapResponseData gameWapResponseData) {

        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);
        // The option the user picks returns through onGameWapOptionItemClick, which repeats the
        // request with the chosen id.
        gameDetailView.setWapOptionScreen(gameWapResponseData);

    }

    @Override
    public void onGameWapRequestConnectionLost() {
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        // The container stays hidden here, and the fail-to-retrieve screen takes its place.
        gameDetailView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onTransferSuccess() {

        // A completed transfer changes the game's balance, so the balance is fetched again for the
        // current game's type.
        retrieveBalance(gameDetailView.getGameData().getType());

    }

    @Override
    public void onTransferSuccessStartWap(String  url, String title) {

        gameDetailView.navigateToWebViewScreen(url,title);

    }

    @Override
    public void onFavoriteRequestSuccess(FavoriteGameData[] favoriteGames) {

        // Reset to not-favorite before scanning, so an empty array leaves the star and the flag
        // off. A matching id only ever turns them on, and duplicate ids have no further effect.
        gameDetailView.setFavoriteStatus(false);
        isGameFavorite = false;

        // Example: with favorites whose ids are A and B and a current game with id B, the second
        // entry turns the star and the flag on.
        for(int i=0;i<favoriteGames.length;i++){
            if(favoriteGames[i].getId().equals(gameDetailView.getGameData().getId())){
                gameDetailView.setFavoriteStatus(true);
                isGameFavorite = true;
            }
        }

        // The container is shown again only after the scan, undoing what retrieveFavoriteGames
        // hid.
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);

    }

    @Override
    public void onFavoriteRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        // Unlike the WAP and auto-login failures, this failure leaves the container hidden and
        // shows the fail screen.
        gameDetailView.setFailToRetrieveScreenVisible(true);

    }

    @Override
    public void onFavoriteRequestConnectionLost() {
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setFailToRetrieveScreenVisible(true);
    }

    /**
     * The favorite button is replaced by its spinner until an add callback runs. Success, failure
     * and lost connection all show the button again and hide the spinner.
     */
    private void addFavoriteGame(GameData gameData) {
        gameDetailView.setFavoriteButtonVisible(false);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(true);

        try{
            AddFavoriteGameRequest addFavoriteGameRequest = new AddFavoriteGameRequest(this);
            FavoriteGameRequestData favoriteGameRequestData = new FavoriteGameRequestData();
            favoriteGameRequestData.setGame_id(gameData.getId());
            addFavoriteGameRequest.setAddFavoriteParams(favoriteGameRequestData);
            addFavoriteGameRequest.execute();
        } catch(Exception e){

        }

    }

    /**
     * Mirrors addFavoriteGame, using the remove request and its callbacks.
     */
    private void removeFavoriteGame(GameData gameData) {
        gameDetailView.setFavoriteButtonVisible(false);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(true);
        try{
            RemoveFavoriteGameRequest removeFavoriteGameRequest = new RemoveFavoriteGameRequest(this);
            FavoriteGameRequestData favoriteGameRequestData = new FavoriteGameRequestData();
            favoriteGameRequestData.setGame_id(gameData.getId());
            removeFavoriteGameRequest.setRemoveFavoriteParams(favoriteGameRequestData);
            removeFavoriteGameRequest.execute();
        } catch(Exception e){

        }

    }

    @Override
    public void onAddFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData favoriteGameResponseAddRemoveData) {

        isGameFavorite = true;
        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);
        gameDetailView.setFavoriteStatus(true);
        // The prompt receives true for an add and false for a remove, so the view can tell which
        // one succeeded.
        gameDetailView.setFavoriteSuccessfulPrompt(true);

    }

    @Override
    public void onAddFavoriteRequestFail(String errorCode) {

        CredentialUtil.isUserAuthorized(errorCode);
        // A failed add restores the not-favorite state, so the next tap tries to add again.
        isGameFavorite = false;
        gameDetailView.setFavoriteStatus(false);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);

    }

    @Override
    public void onAddFavoriteRequestConnectionLost() {
        // Only the flag is reset here; the star is not updated, and the fail screen is shown.
        isGameFavorite = false;

        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);
        gameDetailView.setFailToRetrieveScreenVisible(true);

    }

    @Override
    public void onRemoveFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData favoriteGameResponseAddRemoveData) {

        isGameFavorite = false;
        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);
        gameDetailView.setFavoriteStatus(false);
        gameDetailView.setFavoriteSuccessfulPrompt(false);

    }

    @Override
    public void onRemoveFavoriteRequestFail(String errorCode) {

        CredentialUtil.isUserAuthorized(errorCode);

        // A failed remove restores the favorite state, so the next tap tries to remove again.
        isGameFavorite = true;
        gameDetailView.setFavoriteStatus(true);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);

    }

    @Override
    public void onRemoveFavoriteRequestConnectionLost() {

        isGameFavorite = true;
        gameDetailView.setFavoriteButtonVisible(true);
        gameDetailView.setFavoriteProgressbarIndicatorVisible(false);
        gameDetailView.setFailToRetrieveScreenVisible(true);

    }

    @Override
    public void onStartGameListenerStartDialog(int type) {

        // 0: native Android game, 1: WAP game
        switch(type){
            // Any other type value matches no case, and nothing happens.
            case 0:
                // Native games first check whether the game is installed. The view then leads
                // through the yes/no and tips dialogs, whose callbacks below call back into the
                // view.
                gameDetailView.checkIfGameAlreadyInstalled();
                break;
            case 1:
                gameDetailView.startWAPGame();
                break;

        }

    }

    @Override
    public void onStartGameListenerCloseDialog() {

    }

    @Override
    public void onYesNoDialogYes() {
        // Yes moves on to the download tips message. Its two OK variants either start the
        // installed game or start the download.
        gameDetailView.checkTipsMessageDownloadGame();
    }

    @Override
    public void onTipsMessageDialogOk() {
        gameDetailView.startAndroidGame();
    }

    @Override
    public void onTipsMessageDialogOkStartDownloading() {

        gameDetailView.startGameDownload();

    }

    @Override
    public void onGameWapOptionItemClick(String id) {
        Log.d("test","onGameWapOptionItemClick"+id);
        // The picked option id is sent as oddType, which turns confirmation to "true".
        retrieveWapUrl(gameDetailView.getGameData().getType(),id);

    }

    @Override
    public void onGameAutoLoginRequestSuccess(GameAutoLoginResponseData gameAutoLoginResponseData) {

        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);
        gameDetailView.setStartNativeGameViaUrl(gameAutoLoginResponseData);
    }

    @Override
    public void onGameAutoLoginRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        gameDetailView.setErrorDialogPrompt(errorCode);
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setContainerVisible(true);
    }

    @Override
    public void onGameAutoLoginRequestConnectionLost() {
        gameDetailView.setGameDetailProgressIndicatorVisible(false);
        gameDetailView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void cancelRequests() {

        // Cancels, by tag, the pending requests of each kind this presenter starts: balance,
        // auto-login, WAP, favorites list, add favorite and remove favorite.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameBalanceRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameBalanceRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameAutoLoginRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameWapRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(FavoriteGameRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(AddFavoriteGameRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(RemoveFavoriteGameRequest.TAG);



    }
}
