/*
 * Contract the transfer presenter drives: it toggles the spinner, list and retry panes, supplies
 * and filters the game list, sets balance text, and opens transfer, success and web screens, with
 * error dialogs inherited from DynamicErrorView.
 */
package com.solvanex.wellbet.account.transfer;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.game.GameData;

public interface TransferView extends DynamicErrorView {

    // CONTAINER
    void setTransferProgressIndicatorVisible(boolean isVisible);

    void setTransferContainerVisible(boolean isVisible);

    void setFailToRetrieveScreenVisible(boolean isVisible);

    // LIST
    void setGameList(GameData[] result);

    void filterTransferGameList(CharSequence query);

    // MAIN BALANCE
    void setMainBalanceText(String balanceText);

    // DIALOG PROMPT
    void setFavoriteSuccessfulPrompt(boolean isAdd);

    void showTransferInDialogScreen(GameData game);

    void showTransferOutDialogScreen(GameData game);

    // NAVIGATION
    void navigateToWebViewScreen(String url, String title);
}
