/*
 * Drives the transfer-out dialog by reacting to clicks and amount edits from the view, sending a
 * transfer-out request, and switching the view's areas according to the result. A submit hides the
 * form and the error area and shows progress. Each callback then hides progress and brings back
 * the form, an inline error message, or the success flow. The presenter is itself the request's
 * listener, so every result returns here and becomes view calls. cancelRequests drops pending
 * requests by tag when the view detaches.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.transfer.TransferResponseData;
import com.solvanex.wellbet.model.account.transfer.transferout.TransferOutRequestData;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

public class TransferOutPresenterImpl implements TransferOutPresenter {

    private TransferOutView transferOutView;

    public TransferOutPresenterImpl(TransferOutView transferOutView) {
        this.transferOutView = transferOutView;
    }

    @Override
    public void onClick(View v) {
        // The failed-to-retrieve container works as a retry: it hides itself and then submits
        // again.
        switch (v.getId()) {
            case R.id.fragment_transfer_out_ok:
                transferOutView.closeTransferOutDialog();
                break;
            case R.id.fragment_transfer_out_submit_button:
                submitTransfer();
                break;
            case R.id.fragment_transfer_out_failed_to_retrieve_container:
                transferOutView.setFailToRetrieveScreenVisible(false);
                submitTransfer();
                break;
        }
    }

    /**
     * When TextUtil reports the amount empty, no request is made and the view only shows the
     * empty-input error on the field.
     */
    private void submitTransfer() {
        boolean isEmpty = TextUtil.isEmpty(transferOutView.getAmountValue());
        if (!isEmpty) {
            submitTransferOut(transferOutView.getAmountValue(), transferOutView.getGame());
        } else {
            transferOutView.setAmountErrorEnable(isEmpty);
        }

    }

    /**
     * A new TransferOutRequest is built on every submit with this presenter as its listener, and
     * the amount is sent as the typed string together with the game's type.
     */
    public void submitTransferOut(String amount, GameData gameData) {
        Log.d("submitTransferOut", new Gson().toJson(gameData));
        transferOutView.setTransferOutContainerForErrorVisible(false);
        transferOutView.setTransferOutContainerVisible(false);
        transferOutView.setTransferOutProgressIndicatorVisible(true);
        TransferOutRequest transferOutRequest = new TransferOutRequest(this);
        TransferOutRequestData transferOutRequestData = new TransferOutRequestData();
        transferOutRequestData.setAmount(amount);
        transferOutRequestData.setGameType(gameData.getType());
        // If building the encrypted params throws, execute is skipped and the form comes back with
        // progress hidden; no request callback fires in that case.
        try {
            transferOutRequest.setTransferOutParams(transferOutRequestData);
            transferOutRequest.execute();
        } catch (Exception e) {
            transferOutView.setTransferOutContainerVisible(true);
            transferOutView.setTransferOutProgressIndicatorVisible(false);
        }
    }

    @Override
    public void onTransferOutRequestSuccess(TransferResponseData transferResponseData) {
        // The view's success handling runs first, then the error container is shown and progress
        // hidden.
        transferOutView.setSuccessMessage();
        transferOutView.setTransferOutContainerForErrorVisible(true);
        transferOutView.setTransferOutProgressIndicatorVisible(false);
    }

    @Override
    public void onTransferOutRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        // A code-only failure shows the fail dialog for that code and returns the user to the
        // form, with the inline error area hidden.
        transferOutView.setErrorDialogPrompt(errorCode);
        transferOutView.setTransferOutContainerVisible(true);
        transferOutView.setTransferOutContainerForErrorVisible(false);
        transferOutView.setTransferOutProgressIndicatorVisible(false);
    }



    @Override
    public void onTransferOutRequestFail(String errorCode, String message) {
        // A failure that carries a message shows it inline in the error container instead of a
        // dialog, and the form stays hidden.
        transferOutView.setErrorMessage(message);
        transferOutView.setTransferOutContainerForErrorVisible(true);
        transferOutView.setTransferOutProgressIndicatorVisible(false);
    }


    @Override
    public void onTransferOutRequestConnectionLost() {
        // A network failure restores the form without any message, so the user can simply submit
        // again.
        transferOutView.setTransferOutContainerVisible(true);
        transferOutView.setTransferOutProgressIndicatorVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.matches needs the whole text to fit the pattern, so only an amount of exactly "0"
        // or "." is cleared. For example, typing "0" as the first character empties the field,
        // while "10" or a pasted "0.5" is kept. Clearing re-enters this method with an empty
        // string, which does not match, so it does not repeat.
        if (transferOutView.getAmountValue().matches("^[0.]")) {
            transferOutView.setAmountValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void cancelRequests() {
        // Cancellation uses TransferOutRequest.TAG, the tag each request sets on itself in
        // execute.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(TransferOutRequest.TAG);
    }
}
