/*
 * Turns transfer-success dialog events into game requests and routes each request outcome back to
 * TransferSuccessDialogView. Launching a WAP game is a two-step exchange. The first request
 * carries an empty odd type, and a confirmation reply makes the view list options. The chosen
 * option id is then sent in a second request. Native launches with auto-login request a URL first,
 * and success hands the response to the view and dismisses the dialog. The view reference is the
 * only state, and cancelRequests drops pending requests of both kinds by tag.
 */
package com.solvanex.wellbet.account.transfer.success;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.game.detail.request.GameAutoLoginRequest;
import com.solvanex.wellbet.game.detail.request.GameWapRequest;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginRequestData;
import com.solvanex.wellbet.model.game.detail.GameAutoLoginResponseData;
import com.solvanex.wellbet.model.game.detail.GameWapRequestData;
import com.solvanex.wellbet.model.game.detail.GameWapResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class TransferSuccessDialogPresenterImpl implements TransferSuccessDialogPresenter
{
    /**
     * The single view that every callback reports to; the view calls cancelRequests from onDetach.
     */
    private TransferSuccessDialogView transferSuccessDialogView;

    public TransferSuccessDialogPresenterImpl(TransferSuccessDialogView transferSuccessDialogView)
    {
        this.transferSuccessDialogView = transferSuccessDialogView;
    }

    @Override
    public void retrieveWapUrl(String gameType)
    {
        // The empty odd type marks the first step, so the request goes out with confirmation
        // "false".
        retrieveWapUrl(gameType,"");
    }

    /**
     * The second step comes from onGameWapOptionItemClick. For option id "2", the odd type is "2"
     * and confirmation becomes "true".
     */
    public void retrieveWapUrl(String gameType, String oddType)
    {
        try
        {
        GameWapRequest request = new GameWapRequest(this);
        GameWapRequestData  gameWapRequestData = new GameWapRequestData();
        gameWapRequestData.setType(gameType);
        gameWapRequestData.setOddType(oddType);
        // An empty odd type means no option has been chosen yet
        gameWapRequestData.setConfirmation(oddType.equals("") ? "false" : "true");
        request.setGameWapParams(gameWapRequestData);
        request.execute();

        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void retrieveAndroidNativeGameAutoLogin(String gameType)
    {
        try
        {
            GameAutoLoginRequest gameAutoLoginRequest = new GameAutoLoginRequest(this);
            GameAutoLoginRequestData gameAutoLoginRequestData = new GameAutoLoginRequestData();
            gameAutoLoginRequestData.setType(gameType);
            gameAutoLoginRequest.setGameAutoLoginParams(gameAutoLoginRequestData);
            gameAutoLoginRequest.execute();
        }
        catch(Exception e)
        {

        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.dialog_transfer_prompt_continue_game_button:
                transferSuccessDialogView.dismissDialog();
                break;
            case R.id.dialog_transfer_prompt_start_game_button:
                transferSuccessDialogView.navigateGame();
                break;
            // Tapping the retry area re-sends the first-step WAP request; nothing happens while
            // the view reports no game type.
            case R.id.dialog_transfer_prompt_failed_to_retrieve_container:
                if(transferSuccessDialogView.getGameType() != null)
                    retrieveWapUrl(transferSuccessDialogView.getGameType());
                break;
        }
    }

    @Override
    public void onGameWapRequestSuccess(GameWapResponseData gameWapResponseData)
    {
        transferSuccessDialogView.setStartWapGame(gameWapResponseData);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void onGameWapRequestFail(String errorCode)
    {
        CredentialUtil.isUserAuthorized(errorCode);
        transferSuccessDialogView.setErrorDialogPrompt(errorCode);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void onGameWapRequestFail(String errorCode,String errorMessage)
    {
        // This failure variant only shows the message text and leaves the dialog open.
        transferSuccessDialogView.setErrorMessage(errorMessage);
    }

    @Override
    public void onGameWapRequestConfirmation(GameWapResponseData gameWapResponseData)
    {
        // A confirmation reply makes the view list the reply's options; picking one calls
        // onGameWapOptionItemClick.
        transferSuccessDialogView.setWapOptionScreen(gameWapResponseData);
    }

    @Override
    public void onGameWapRequestConnectionLost()
    {
        // Connection loss reveals the retry container and hides the progress indicator before
        // dismissing, the same steps as the auto-login case.
        transferSuccessDialogView.setFailToRetrieveScreenVisible(true);
        transferSuccessDialogView.setTransferDialogProgressIndicatorVisible(false);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void onStartGameListenerStartDialog(int type)
    {
        // 0 starts the Android app, 1 starts the WAP game
        switch (type)
        {
            case 0:
                // The native route checks installation first, which leads either to launching the
                // app or to the download prompt.
                transferSuccessDialogView.checkIfGameAlreadyInstalled();
                break;

            case 1:
                transferSuccessDialogView.startWAPGame();
                break;
        }
    }

    @Override
    public void onStartGameListenerCloseDialog()
    {

    }

    @Override
    public void onYesNoDialogYes()
    {
        // After the user agrees to download, the view may show a tips dialog for certain app ids
        // before the download starts.
        transferSuccessDialogView.checkTipsMessageDownloadGame();
    }

    @Override
    public void onTipsMessageDialogOk()
    {
        transferSuccessDialogView.startAndroidGame();
    }

    @Override
    public void onTipsMessageDialogOkStartDownloading()
    {
        transferSuccessDialogView.startGameDownload();
    }

    @Override
    public void onGameWapOptionItemClick(String id)
    {
        // The chosen option id becomes the odd type, which sends the second-step request with
        // confirmation "true".
        retrieveWapUrl(transferSuccessDialogView.getGameType(),id);
    }

    @Override
    public void onGameAutoLoginRequestSuccess(GameAutoLoginResponseData autoLoginResponseData)
    {
        // The view either opens the auto-login URL directly or launches the app with the URL's
        // query values as extras.
        transferSuccessDialogView.setStartNativeGameViaUrl(autoLoginResponseData);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void onGameAutoLoginRequestFail(String errorCode)
    {
        CredentialUtil.isUserAuthorized(errorCode);
        transferSuccessDialogView.setErrorDialogPrompt(errorCode);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void onGameAutoLoginRequestConnectionLost()
    {
        transferSuccessDialogView.setFailToRetrieveScreenVisible(true);
        transferSuccessDialogView.setTransferDialogProgressIndicatorVisible(false);
        transferSuccessDialogView.dismissDialog();
    }

    @Override
    public void cancelRequests()
    {
        // Both request kinds are cancelled by tag on the shared Volley worker, whichever one is
        // pending.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameWapRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(GameAutoLoginRequest.TAG);
    }
}
