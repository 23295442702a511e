package com.solvanex.wellbet.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.chat.request.LiveChatRequest;
import com.solvanex.wellbet.game.GameDataWorkerImpl;
import com.solvanex.wellbet.game.OnLoadGamesTaskListener;
import com.solvanex.wellbet.game.OnSaveGamesTaskListener;
import com.solvanex.wellbet.game.detail.GameDetailViewImpl;
import com.solvanex.wellbet.game.favorite.FavoriteGameRequest;
import com.solvanex.wellbet.home.broadcast.BroadcastDataWorkerImpl;
import com.solvanex.wellbet.home.broadcast.OnLoadBroadcastTaskListener;
import com.solvanex.wellbet.home.broadcast.OnSaveBroadcastTaskListener;
import com.solvanex.wellbet.home.promotion.OnLoadPromotionBannerTaskListener;
import com.solvanex.wellbet.home.promotion.OnSavePromotionBannerTaskListener;
import com.solvanex.wellbet.home.promotion.PromotionBannerDataWorkerImpl;
import com.solvanex.wellbet.message.MessageCountRequest;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;
import com.solvanex.wellbet.model.home.HomeResponseData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.share.OnLoadShareMessageTaskListener;
import com.solvanex.wellbet.share.OnSaveShareMessageTaskListener;
import com.solvanex.wellbet.share.ShareMessageDataWorkerImpl;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.version.VersionRequest;
import com.solvanex.wellbet.version.manager.DownloadApplicationWorkerImpl;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <h1>Home Presenter Implementation</h1>
 * Presenter implementation of the Home
 * Executes interactions between {@link HomeView} and {@link HomePresenterImpl} class.
 * <p>
 * Implements View click, Animation, Item Selection, Item Click and etc.
 */
public class HomePresenterImpl implements OnLoadGamesTaskListener,
        OnSaveGamesTaskListener, HomePresenter, OnHomeDataRequestListener,
        OnLoadBroadcastTaskListener, OnSaveBroadcastTaskListener,
        OnLoadPromotionBannerTaskListener, OnSavePromotionBannerTaskListener,
        OnLoadShareMessageTaskListener, OnSaveShareMessageTaskListener {

    /**
     * Main {@link HomeView}
     */
    protected HomeView view;

    /**
     * List of {@link GameData} data to be stored here
     */
    protected GameData[] games;

    /**
     * List of {@link FavoriteGameData} data to be stored here
     */
    protected FavoriteGameData[] favoriteGameData;

    /**
     * Temporary {@link LiveChatResponseData} data to be stored here for rapid retrieval
     */
    protected LiveChatResponseData liveChatResponseData;

    /**
     * Asynchronous task worker for downloading Application
     */
    protected DownloadApplicationWorkerImpl downloadApplicationWorker;

    /**
     * The presenter keeps this view for its whole life and calls it from every request and worker
     * callback below.
     */
    public HomePresenterImpl(HomeView view) {
        this.view = view;
    }

    /**
     * Extract Game List to contain all mobile supported Game
     *
     * @param servedGames {@link GameData} list to determined mobile supported game
     * @return GameData Array of mobile supported data
     */
    private GameData[] filterMobileSupportGame(GameData[] servedGames) {
        // Keeps a game when any of the three platform flags is the exact text "true", in its
        // original order. Each flag must be non-null, since equals is called on it. An empty input
        // gives an empty array.
        boolean isMobileSupported = false;
        ArrayList<GameData> mobileSupportedGame =
                new ArrayList<>();
        // The copy holds the same GameData objects as the input array, not copies of them.
        ArrayList<GameData> gameList =
                new ArrayList<>(Arrays.asList(servedGames));

        for (int i = 0; i < gameList.size(); i++) {
            GameData game = gameList.get(i);
            isMobileSupported = (game.getAvailableInAndroid().equals("true") ||
                    game.getAvailableInWap().equals("true") ||
                    game.getAvailableIniOS().equals("true"));
            if (isMobileSupported) mobileSupportedGame.add(gameList.get(i));
        }
        return mobileSupportedGame.toArray(new GameData[mobileSupportedGame.size()]);
    }

    /**
     * Extract Game List to contain all Favorite games
     * Favorite games are determined by matching Game Id of {@link FavoriteGameData}
     * to individual {@link GameData} data
     *
     * @param servedGames         {@link GameData} list to filter favorite games
     * @param servedFavoriteGames {@link FavoriteGameData} list to sort game favorite games
     * @return GameData Array of favorite games
     */
    private GameData[] filterFavoriteGame(GameData[] servedGames, FavoriteGameData[] servedFavoriteGames) {
        // Walks every game against every favorite, so the cost is games times favorites. A game
        // whose id appears twice in the favorites is added twice. A null games array throws on
        // Arrays.asList.
        boolean isFavorite = false;
        ArrayList<GameData> favoriteGame =
                new ArrayList<>();
        ArrayList<GameData> gameList =
                new ArrayList<>(Arrays.asList(servedGames));
        for (int i = 0; i < gameList.size(); i++) {
            for (int j = 0; j < servedFavoriteGames.length; j++) {
                isFavorite = (gameList.get(i).getId().equals(servedFavoriteGames[j].getId()));
                if (isFavorite) {
                    // This sets the flag on the shared objects held in games, and this class never
                    // sets it back to false. The flag therefore stays on in later Featured or
                    // Mobile Support lists.
                    gameList.get(i).setIsFavorite(true);
                    favoriteGame.add(gameList.get(i));
                }
            }

        }
        return favoriteGame.toArray(new GameData[favoriteGame.size()]);
    }

    /**
     * Message count request callback if successful
     * If the count cannot be parsed, set default value to 0
     *
     * @param messageCount Number of messages
     */
    @Override
    public void onMessageCountRequestSuccess(String messageCount) {
        // Integer.valueOf throws on null or non-numeric text, so "12" shows 12 and "abc" shows 0.
        // The value -1 means no user is logged in, which retrieveMessageCount sends.
        try {
            view.setBottomNavigatorAdapter(Integer.valueOf(messageCount));
        } catch (Exception e) {
            view.setBottomNavigatorAdapter(0);
        }
    }

    /**
     * Message count request callback if unsuccessful
     * If unsuccessful, check for user authorization
     *
     * @param errorCode Error Code
     */
    @Override
    public void onMessageCountRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);

        view.setErrorDialogPrompt(errorCode);
        view.setFailToRetrieveScreenVisible(true);
    }

    /**
     * Message count request callback if fail due to network error
     */
    @Override
    public void onMessageCountRequestConnectionLost() {
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    /**
     * Retrieve all Promotion, {@link PromotionBannerData}, Broadcast {@link BroadcastData},
     * Home Game {@link GameData} data
     */
    @Override
    public void retrieveHomeData() {
        // The list is hidden while loading. onHomeDataRequestSuccess shows it again, and the fail
        // callbacks show the retry screen instead.
        view.setGameListProgressIndicatorVisible(true);
        view.setGameListVisible(false);
        try {
            HomeDataRequest homeDataRequest =
                    new HomeDataRequest(this);
            // The stored update time is sent, so the response can be compared with it in
            // onHomeDataRequestSuccess.
            homeDataRequest.setParams(view.getDataUpdateTime());
            homeDataRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Retrieve version update data
     */
    @Override
    public void retrieveVersionUpdate() {
        VersionRequest versionRequest =
                new VersionRequest(this);
        versionRequest.execute();
    }

    /**
     * Call live chat request. If a live chat response was already
     * retrieved, reuse it from memory instead
     */
    public void retrieveLiveChatUrl() {
        // Nothing in this class clears the cached response. Later calls reuse the first successful
        // one and send no new request.
        if (liveChatResponseData == null) {
            view.setGameListProgressIndicatorVisible(true);
            view.setGameListVisible(false);
            LiveChatRequest chatRequest = new LiveChatRequest(this);
            chatRequest.execute();
        } else {
            onLiveChatRequestSuccess(liveChatResponseData);
        }
    }

    /**
     * Display user option list for a logged in user
     */
    @Override
    public void userAccountClick() {
        view.displayUserOptionListHasUser();
    }


    /**
     * Retrieve Message count request
     */
    @Override
    public void retrieveMessageCount() {
        // A user has to be logged in before a count is requested. Otherwise a count still on its
        // way is dropped, and -1 tells the view there is no user.
        if (UserProvider.getInstance().hasLoggedInUser()) {
            MessageCountRequest messageCountRequest =
                    new MessageCountRequest(this);
            messageCountRequest.execute();
        } else {
            VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageCountRequest.TAG);
            view.setBottomNavigatorAdapter(-1);
        }
    }

    /**
     * Retrieve Favorite games
     * Retrieve list of favorite games from server
     */
    @Override
    public void retrieveFavoriteGames() {
        // onItemSelected calls this only when games is non-null. onFavoriteRequestSuccess relies
        // on that to filter the list.
        view.setFailToRetrieveScreenVisible(false);
        view.setGameListProgressIndicatorVisible(true);
        view.setGameListVisible(false);
        FavoriteGameRequest mGameFavoriteRequest
                = new FavoriteGameRequest(this);
        mGameFavoriteRequest.execute();
    }


    /**
     * Create and start Asynchronous task for Downloading New Application
     */
    public void startDownloadNewApplication() {

        // Without version data there is nothing to download. The version is fetched again, and the
        // update dialog from onVersionRequestSuccess has to be confirmed once more.
        if (view.getVersionData() != null) {
            downloadApplicationWorker =
                    new DownloadApplicationWorkerImpl(this);
            downloadApplicationWorker.execute(view.getVersionData());
        } else {
            retrieveVersionUpdate();
        }
    }

    /**
     * Implementation Item Click Listener
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter named view shadows the field, so the HomeView is reached as this.view
        // here.
        switch (parent.getId()) {
            case R.id.bottom_bar:
                // Bottom bar items must be Integer values; any other type throws
                // ClassCastException. Only ids 0 to 3 do anything.
                int itemId = (int) parent.getItemAtPosition(position);
                switch (itemId) {
                    case 0:
                        // Account and Messages both need a logged-in user and send anyone else to
                        // the login screen.
                        if (UserProvider.getInstance().hasLoggedInUser()) {
                            this.view.navigateToAccountScreen();
                        } else {
                            this.view.navigateToLogInScreen();
                        }
                        break;
                    case 1:
                        if (UserProvider.getInstance().hasLoggedInUser()) {
                            this.view.navigateToMessageScreen();
                        } else {
                            this.view.navigateToLogInScreen();
                        }
                        break;
                    case 2:
                        retrieveLiveChatUrl();
                        break;
                    case 3:
                        ShareMessageDataWorkerImpl shareMessageDataWorker = new ShareMessageDataWorkerImpl();
                        shareMessageDataWorker.loadShareMessage(this);
                        break;
                }
                break;
        }
    }


    /**
     * User Option Click Listener. Navigate To Login Screen
     */
    @Override
    public void onUserOptionItemLogin() {
        view.navigateToLogInScreen();
    }

    /**
     * User Option Click Listener. Navigate To Sign Up Screen
     */
    @Override
    public void onUserOptionItemSignUp() {
        view.navigateToRegisterScreen();
    }

    /**
     * User Option Click Listener. Navigate To About Screen
     */
    @Override
    public void onUserOptionItemAbout() {
        view.navigateToAboutScreen();
    }

    /**
     * User Option Click Listener. Close Application
     */
    @Override
    public void onUserOptionItemClose() {
        view.closeApplication();
    }

    /**
     * User Option Click Listener. Navigate To Profile Screen
     */
    @Override
    public void onUserOptionItemProfile() {
        view.navigateToProfileScreen();
    }

    /**
     * User Option Click Listener.
     * Log out the current user via calling {@link UserProvider}
     */
    @Override
    public void onUserOptionItemLogOut() {
        // The user is cleared before the listeners are notified, so they already see the
        // logged-out state.
        UserProvider.getInstance().setUser(null);
        UserProvider.getInstance().notifyLogOutListeners();
    }

    /**
     * Implementation of onClick View listener
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.game_list_failed_to_retrieve_container:
                // The retry screen is hidden after both requests start. Their fail or
                // connection-lost callbacks make it visible again.
                retrieveHomeData();
                retrieveVersionUpdate();
                view.setFailToRetrieveScreenVisible(false);
                break;
            case R.id.broadcast_container:
                view.displayBroadcastDialogDetail();
                break;
            case R.id.broadcast_show_more:
                view.navigateBroadcastListScreen();
                break;
        }
    }

    /**
     * Game grid item click.
     * Create new instance of {@link GameDetailViewImpl} and Navigate
     * to the GameDetailScreen
     */
    @Override
    public void onGameGridAdapterItemClick(GameData gameData) {
        GameDetailViewImpl gameDetailView = new GameDetailViewImpl();
        Bundle bundle = new Bundle();
        // The game goes into the bundle as a Serializable under a plain string key. Whoever reads
        // these arguments must use the same text.
        bundle.putSerializable("game_detail_argument_tag", gameData);
        gameDetailView.setArguments(bundle);
        view.navigateToGameDetailScreen(gameDetailView);
    }

    /**
     * Implements Animation Start listener
     *
     * @param animation Animation object
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Implements Animation End listener
     *
     * @param animation Animation object
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * Implements Animation Repeat listener.
     * Set text animation to the next Broadcast.
     *
     * @param animation Animation object
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        view.setNextBroadcastTextAnimation();
    }

    /**
     * Implement query text submit listener
     *
     * @param query String of user query
     * @return always false
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default handling after the list is filtered.
        view.filterGameList(query);
        return false;
    }

    /**
     * Implement query text change listener
     *
     * @param query String of user query
     * @return always false
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // The list is filtered on every change, not only on submit.
        view.filterGameList(query);
        return false;
    }

    /**
     * Implementation of Item Selected Listener for Spinner Views
     * Set favorite state
     *
     * @param parent   Parent view that calls the method
     * @param view     View that calls the method
     * @param position Position of the data where this item was selected from
     * @param id       id of the data
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The parameter named view shadows the field, hence this.view. Positions are 0 Featured, 1
        // Favorite and 2 Mobile Support. Until games has loaded, no list is changed.
        switch (position) {
            case 0:
                this.view.setFavoriteState(false);
                Log.d("onItemSelected", "Featured");
                if (games != null)
                    this.view.setGameList(games);
                break;
            case 1:
                Log.d("onItemSelected", "Favorite");
                if (games != null) {
                    // The favorite state turns on as soon as the request starts, before favorites
                    // arrive. Without a logged-in user, Favorite shows the Mobile Support list
                    // instead.
                    if (UserProvider.getInstance().hasLoggedInUser()) {
                        retrieveFavoriteGames();
                        this.view.setFavoriteState(true);
                    } else {
                        this.view.setFavoriteState(false);
                        this.view.setGameList(filterMobileSupportGame(games));
                    }
                }

                break;
            case 2:
                this.view.setFavoriteState(false);
                Log.d("onItemSelected", "Mobile Support");
                if (games != null)
                    this.view.setGameList(filterMobileSupportGame(games));
                break;
        }

    }

    /**
     * Implementation of Nothing Selected Listener for Spinner.
     * Implementation is not needed.
     *
     * @param parent {@link AdapterView} that calls this method
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Implementation of Success Listener for live chat request.
     * Keep the response in memory and navigate to the chat screen option
     *
     * @param responseData Response data of live chat request
     */
    @Override
    public void onLiveChatRequestSuccess(LiveChatResponseData responseData) {
        // The response is cached here so retrieveLiveChatUrl can reuse it without a new request.
        liveChatResponseData = responseData;
        view.setGameListProgressIndicatorVisible(false);
        view.setGameListVisible(true);
        view.navigateToChatScreenOption(responseData);
    }

    /**
     * Implementation of Failed Listener for live chat request.
     * Check if user is still authorized
     * and set error dialog prompt and set failed retrieve screen to be visible
     *
     * @param errorCode Error code of live chat request
     */
    @Override
    public void onLiveChatRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    /**
     * Implementation of Failed Listener for Live Chat request due to connection lost.
     * Set error dialog to standard ErrorDialog Prompt and show the failed retrieve screen.
     */
    @Override
    public void onLiveChatRequestConnectionLost() {
        // Uses the same code as the other connection-lost callbacks in this class.
        view.setErrorDialogPrompt("A010");
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    /**
     * Implementation of Dialog Listener
     * Call retrieveLiveChatUrl
     */
    @Override
    public void onOpenBrowserDialogYes() {
        retrieveLiveChatUrl();
    }

    /**
     * Favorite game request success callback
     *
     * @param response Favorite games of the user
     */
    @Override
    public void onFavoriteRequestSuccess(FavoriteGameData[] response) {
        // games must be non-null here. The only request started in this class comes from
        // onItemSelected after that check.
        this.favoriteGameData = response;
        view.setGameList(filterFavoriteGame(games, response));
        view.setGameListVisible(true);
        view.setGameListProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(false);
    }

    /**
     * Favorite game request fail callback
     */
    @Override
    public void onFavoriteRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
        view.setGameListProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(true);
    }

    /**
     * Favorite game request network error callback
     */
    @Override
    public void onFavoriteRequestConnectionLost() {
        view.setGameListProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(true);
    }

    /**
     * Implementation of version request success callback
     *
     * @param versionResponseData Version data from the server
     */
    @Override
    public void onVersionRequestSuccess(VersionResponseData versionResponseData) {
        view.navigateVersionUpdateDialog(versionResponseData);
    }

    /**
     * Implementation of version request connection lost callback
     */
    @Override
    public void onVersionRequestConnectionLost() {
        view.setErrorDialogPrompt("A010");
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    /**
     * Implementation of version request fail callback
     *
     * @param errorCode Error code of the version request
     */
    @Override
    public void onVersionRequestFail(String errorCode) {
        view.setErrorDialogPrompt(errorCode);
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    /**
     * Implementation of onForceUpdateSubmit Dialog Listener
     * This method should start DownloadWorkerTask
     */
    @Override
    public void onForceUpdateSubmit() {
        // Starts the download, or fetches the version again if no version data is held.
        startDownloadNewApplication();
    }

    /**
     * On download application Initialize the download worker
     * Set screen wake lock enable
     * And show the download progress bar
     */
    @Override
    public void initializeDownloadWorker() {
        // The wake lock stays on for the download. Both the error and the success callback turn it
        // off again.
        view.setWakeLockEnable(true);
        view.setDownloadProgressBarVisible(true);
    }

    /**
     * Setting of the progress bar length value
     *
     * @param lengthValue Integer value of the length
     */
    @Override
    public void setProgressLengthValue(Integer lengthValue) {
        view.setDownloadProgressLength(lengthValue);
    }

    /**
     * On Error Download. Set the visibility of download layout to false.
     * And Toast a message for the user.
     */
    @Override
    public void onDownloadApplicationError() {
        view.toastDownloadError();
        view.setDownloadProgressBarVisible(false);
        view.setWakeLockEnable(false);
    }

    /**
     * On Download Application successful
     * Set the Download layout visibility to false, wake lock to false
     * and start installing the application.
     */
    @Override
    public void onDownloadApplicationSuccessful() {
        // The version data is read again here. If it is null, the download ends without an
        // install.
        view.setDownloadProgressBarVisible(false);
        view.setWakeLockEnable(false);
        if (view.getVersionData() != null) {
            view.installApplication(view.getVersionData());
        }

    }

    /**
     * On dialog cancel, cancel the download worker
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // downloadApplicationWorker is only set in startDownloadNewApplication. It is null if no
        // download has been started.
        downloadApplicationWorker.cancel(true);
    }


    /**
     * Cancel all requests by tag
     */
    @Override
    public void cancelRequests() {
        // Only Volley requests with these five tags are cancelled. The data workers and the
        // download worker are not touched here.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(VersionRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(LiveChatRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MessageCountRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(FavoriteGameRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(HomeDataRequest.TAG);
    }

    /**
     * A server update time that differs from the stored one, including a stored null, saves the
     * new games, banners, broadcasts and share message and then stores the new time. The loads
     * below run either way, so the cached data is shown even when nothing changed. getUpdateTime
     * must be non-null.
     */
    @Override
    public void onHomeDataRequestSuccess(HomeResponseData responseData) {
        view.setGameListVisible(true);
        view.setGameListProgressIndicatorVisible(false);
        if (!responseData.getUpdateTime().equals(view.getDataUpdateTime())) {
            GameDataWorkerImpl gameDataWorker =
                    new GameDataWorkerImpl();
            gameDataWorker.saveGames(this, responseData.getGameList());

            PromotionBannerDataWorkerImpl promotionBannerDataWorker =
                    new PromotionBannerDataWorkerImpl();
            promotionBannerDataWorker.savePromotionBanner(this, responseData.getPromotionBanners());

            BroadcastDataWorkerImpl broadcastDataWorker =
                    new BroadcastDataWorkerImpl();
            broadcastDataWorker.saveBroadcasts(this, responseData.getBroadcastData());

            ShareMessageDataWorkerImpl shareMessageDataWorker =
                    new ShareMessageDataWorkerImpl();
            shareMessageDataWorker.saveShareMessage(this, responseData.getShareMessage());

            view.setDataUpdateTime(responseData.getUpdateTime());

        }

        GameDataWorkerImpl gameDataWorker =
                new GameDataWorkerImpl();
        gameDataWorker.loadGames(this);

        PromotionBannerDataWorkerImpl promotionBannerDataWorker =
                new PromotionBannerDataWorkerImpl();
        promotionBannerDataWorker.loadPromotionBanner(this);

        BroadcastDataWorkerImpl broadcastDataWorker =
                new BroadcastDataWorkerImpl();
        broadcastDataWorker.loadBroadcasts(this);
    }

    @Override
    public void onHomeDataRequestConnectionLost() {
        view.setErrorDialogPrompt("A010");
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    @Override
    public void onHomeDataRequestFail(String errorCode) {
        view.setErrorDialogPrompt(errorCode);
        view.setFailToRetrieveScreenVisible(true);
        view.setGameListProgressIndicatorVisible(false);
    }

    @Override
    public void onLoadGamesSuccess(GameData[] data) {
        // The loaded games are kept so the spinner filters in onItemSelected can work without a
        // new request.
        games = data;
        if (view.isAdded()) {
            view.setGameList(data);
        }
    }

    /**
     * Results of the local save and load workers that carry no data are ignored. The screen keeps
     * whatever it already shows.
     */
    @Override
    public void onLoadGamesFail() {

    }

    @Override
    public void onSaveGamesSuccess() {

    }

    @Override
    public void onSaveGamesFail() {

    }

    @Override
    public void onSavePromotionBannerSuccess() {

    }

    @Override
    public void onSavePromotionBannerFail() {

    }

    @Override
    public void onLoadPromotionBannerSuccess(PromotionBannerData[] data) {
        if (view.isAdded()) {
            view.setPromotionBanner(data);
        }
    }

    @Override
    public void onLoadPromotionBannerFail() {

    }

    @Override
    public void onSaveBroadcastSuccess() {

    }

    @Override
    public void onSaveBroadcastFail() {

    }

    @Override
    public void onLoadBroadcastSuccess(BroadcastData[] data) {
        if (view.isAdded()) {
            view.setBroadcastList(data);
        }
    }

    @Override
    public void onLoadBroadcastFail() {

    }

    @Override
    public void onStartListenerStartDialog(int which,LiveChatResponseData data) {
        // 0 opens the download-link screen and 1 opens the chat screen. Any other value does
        // nothing.
        switch (which) {
            case 0:
                view.navigateToChatDownloadLinkScreen(data);
                break;
            case 1:
                view.navigateToChatScreen(data);
                break;
        }
    }

    @Override
    public void onStartListenerCloseDialog() {

    }

    @Override
    public void onSaveShareMessageSuccess() {
    }

    @Override
    public void onSaveShareMessageFail() {

    }

    @Override
    public void onLoadShareMessageSuccess(String shareMessage) {
        // A null message means nothing is shared.
        if (shareMessage != null && view.isAdded()) {
            view.navigateMessageIntent(shareMessage);
        }
    }

    @Override
    public void onLoadShareMessageFail() {

    }
}
