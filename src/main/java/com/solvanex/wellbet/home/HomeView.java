package com.solvanex.wellbet.home;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.game.detail.GameDetailViewImpl;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.model.version.VersionResponseData;
import com.solvanex.wellbet.user.OnUserChangeListener;
import com.solvanex.wellbet.version.manager.DownloadView;

/**
 * <h1>Home View Interface</h1>
 * An interface that contains all the reference methods for implementing view
 * <p>
 * Provides mediator for {@link HomePresenterImpl} to execute interactions
 */
public interface HomeView extends DynamicErrorView,
        OnUserChangeListener, DownloadView {

    // Home View Tag
    String TAG = HomeView.class.getSimpleName();

    /**
     * Set and render game list adapter for the the view
     *
     * @param games {@link GameData} array data containing the games
     */
    void setGameList(GameData[] games);

    /**
     * Set game list UI to be visible or gone
     *
     * @param visibility boolean if the UI should be visible or not
     */
    void setGameListVisible(boolean visibility);

    /**
     * Set game list UI filter according the the search string or query text
     *
     * @param newText Text to filter the game list by
     */
    void filterGameList(CharSequence newText);

    /**
     * Set Promotion views for the sliders
     *
     * @param data {@link PromotionBannerData} data to be assign to
     */
    void setPromotionBanner(PromotionBannerData[] data);

    /**
     * Set the broadcast list based on
     * the {@link BroadcastData} array parameter
     *
     * @param data {@link BroadcastData} array data containing the broadcast list
     */
    void setBroadcastList(BroadcastData[] data);

    /**
     * Change text of the broadcast
     * And trigger animation
     */
    void setNextBroadcastTextAnimation();

    /**
     * Display broadcast details in the dialog
     */
    void displayBroadcastDialogDetail();

    /**
     * Display user options for user that are already logged in
     */
    void displayUserOptionListHasUser();

    /**
     * Change Adapter for bottom Navigation and set message count if any
     *
     * @param itemId Message count for bottom navigation, -1 if no user is logged in
     */
    void setBottomNavigatorAdapter(int itemId);

    /**
     * Set UI state that the game list is retrieving
     *
     * @param visible State if the retrieving is in progress or not
     */
    void setGameListProgressIndicatorVisible(boolean visible);

    /**
     * Set UI state if the Game retrieving list has an error
     *
     * @param failToRetrieve {@code true} to show the failed retrieve screen
     */
    void setFailToRetrieveScreenVisible(boolean failToRetrieve);

    /**
     * Navigate to Chat screen option page
     *
     * @param data {@link LiveChatResponseData} Chat URL data to be assign to
     */
    void navigateToChatScreenOption(LiveChatResponseData data);

    /**
     * Navigate to chat screen
     *
     * @param data {@link LiveChatResponseData} Chat URL data to be assign to
     */
    void navigateToChatScreen(LiveChatResponseData data);

    /**
     * Navigate to chat download link screen
     *
     * @param data {@link LiveChatResponseData} Chat URL data to be assign to
     */
    void navigateToChatDownloadLinkScreen(LiveChatResponseData data);

    /**
     * Navigate to Login Screen
     */
    void navigateToLogInScreen();

    /**
     * Navigate to the Register screen
     */
    void navigateToRegisterScreen();

    /**
     * Navigate to the About screen to show the about details of the application
     */
    void navigateToAboutScreen();

    /**
     * Call this method to close the application
     */
    void closeApplication();

    /**
     * Navigate to account screen
     */
    void navigateToAccountScreen();

    /**
     * Navigate to message screen
     */
    void navigateToMessageScreen();

    /**
     * Get Version data
     *
     * @return VersionResponseData
     */
    VersionResponseData getVersionData();


    /**
     * Navigate to profile screen
     */
    void navigateToProfileScreen();

    /**
     * Set the favorite state of the game list
     *
     * @param favoriteState {@code true} if favorites and {@code false} otherwise
     */
    void setFavoriteState(boolean favoriteState);

    /**
     * Navigate to game detail screen
     *
     * @param fragment {@link GameDetailViewImpl} view for detail
     */
    void navigateToGameDetailScreen(GameDetailViewImpl fragment);

    /**
     * Navigate to the broadcast list screen
     */
    void navigateBroadcastListScreen();

    /**
     * Sends the share text loaded for bottom bar item 3. HomePresenterImpl calls this only with a
     * non-null message, after it has been read from local storage.
     */
    void navigateMessageIntent(String sendMessage);

    /**
     * Getting the current data update time
     */
    String getDataUpdateTime();

    /**
     * Set the data update time
     *
     * @param updateTime Update time of the home data
     */
    void setDataUpdateTime(String updateTime);

    /**
     * Offers the update when the given version is newer than the installed one
     *
     * @param versionResponseData The latest version from the server
     */
    void navigateVersionUpdateDialog(VersionResponseData versionResponseData);

    /**
     * Whether the view is still attached; local loads that come back after it has gone are dropped
     *
     * @return {@code true} while the view is attached to its activity
     */
    boolean isAdded();
}
