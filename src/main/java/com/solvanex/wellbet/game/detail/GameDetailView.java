/*
 * Lists what the game detail presenter can ask of its screen: show or hide progress indicators,
 * buttons and the detail container, show balance text and errors, open transfer dialogs or other
 * screens, and receive WAP or auto-login results to start a game. The presenter reads the current
 * game only through getGameData, using its type for requests and its id for favorites.
 */
package com.solvanex.wellbet.game.detail;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;

interface GameDetailView extends DynamicErrorView {

    void setRefreshButtonVisible(boolean isVisible);
    void setRefreshProgressbarVisible(boolean isVisible);
    void setDescriptionText(String text);
    void setGameDetailProgressIndicatorVisible(boolean isVisible);
    void setContainerVisible(boolean isVisible);
    void setFailToRetrieveScreenVisible(boolean isVisible);
    void setStartWapGame(GameWapResponseData gameWapResponseData);
    void setWapOptionScreen(GameWapResponseData gameWapResponseData);
    void setErrorMessage(String errorMessage);
    void showTransferInDialogScreen();
    void showTransferOutDialogScreen();
    void navigateToWebViewScreen(String url, String title);
    void navigateToLogInScreen();
    void setGameDetailEnabled(boolean isEnabled);
    void setFavoriteButtonVisible(boolean isVisible);
    void setFavoriteStatus(boolean isFavorite);
    void setFavoriteProgressbarIndicatorVisible(boolean isVisible);
    void setFavoriteSuccessfulPrompt(boolean isAddFavorite);
    void setStartNativeGameViaUrl(GameAutoLoginResponseData gameAutoLoginResponseData);
    void checkIfGameAlreadyInstalled();
    void checkTipsMessageDownloadGame();
    void startAndroidGame();
    void navigateToGame();
    void setDescriptionVisible(boolean isVisible);
    void startGameDownload();
    void startWAPGame();
    /**
     * Called when balance, WAP and favorite requests are built and when favorites are matched, so
     * it must return the current game from the moment the presenter starts loading.
     */
    GameData getGameData();



}
