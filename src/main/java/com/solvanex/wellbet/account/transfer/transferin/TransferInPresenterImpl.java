/*
 * Drives the transfer-in dialog: it loads the promotions for a game type, records the chosen
 * promotion, checks the amount and submits the transfer, then turns each request callback into
 * visibility changes on the view. A transfer goes out first with confirmation false; if the server
 * asks for confirmation, the confirm panel appears and its positive button resubmits the form with
 * confirmation true. The selected promotion id is the only state kept between calls, and
 * cancelRequests stops both request kinds by their tags.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.transfer.transferin.promotion.PromotionRequest;
import com.solvanex.wellbet.model.account.transfer.TransferResponseData;
import com.solvanex.wellbet.model.account.transfer.transferin.TransferInRequestData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;
import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionRequestData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

import java.util.ArrayList;
import java.util.Arrays;

public class TransferInPresenterImpl implements TransferInPresenter {

    /**
     * Bonus id sent with each transfer; it starts as "0", the same id given to the placeholder
     * entry, so a transfer with no promotion picked sends "0".
     */
    private String promotionId = "0";

    private TransferInView transferInView;

    public TransferInPresenterImpl(TransferInView transferInView) {
        this.transferInView = transferInView;
    }

    @Override
    public void retrievePromotionList(String type){
        // The form stays hidden behind the progress indicator until the promotion callbacks show
        // it or the retry screen.
        transferInView.setTransferInContainerVisible(false);
        transferInView.setTransferInProgressIndicatorVisible(true);
        try {
            PromotionRequestData promotionRequestData = new PromotionRequestData();
            promotionRequestData.setType(type);
            PromotionRequest promotionRequest = new PromotionRequest(this);
            promotionRequest.setPromotionRequestParams(promotionRequestData);
            promotionRequest.execute();
        } catch (Exception e) {
            // A failure while building the request (e.g. encryption) offers the retry screen.
            transferInView.setTransferInProgressIndicatorVisible(false);
            transferInView.setFailToRetrieveScreenVisible(true);
        }
    }

    /**
     @param amount
     @param type

     @param confirm Send a confirmation flag if its true or false because
     the response might not be CONFIRMATION_REQUIRED,

     if the api will return CONFIRMATION_REQUIRED the first time then a successful call should
     set this to true.

     */
    public void submitTransferIn(String amount, String type, boolean confirm){
        // The form and confirm panel are hidden while the request runs; the callback that arrives
        // decides which panel comes back.
        transferInView.setTransferInConfirmContainerVisible(false);
        transferInView.setTransferInContainerVisible(false);
        transferInView.setTransferInProgressIndicatorVisible(true);
        TransferInRequestData transferInRequestData = new TransferInRequestData();
        transferInRequestData.setAmount(amount);
        transferInRequestData.setBonusId(promotionId);
        // Sent as the text "true" or "false" through string concatenation.
        transferInRequestData.setConfirmation(confirm+"");
        transferInRequestData.setGameType(type);
        try {
            TransferInRequest request = new TransferInRequest(this);
            request.setTransferInParams(transferInRequestData);
            request.execute();
        } catch (Exception e) {
            // A failure while building the request (e.g. encryption) shows the form again.
            transferInView.setTransferInContainerVisible(true);
            transferInView.setTransferInProgressIndicatorVisible(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Submit sends an unconfirmed transfer and the confirm panel's positive button a confirmed
        // one; OK and the negative button close the dialog; tapping the retry screen hides it and
        // loads the promotions again.
        switch (v.getId()){
            case R.id.transfer_in_submit_button:
                confirmTransfer(false);
                break;
            case R.id.fragment_transfer_in_ok:
            case R.id.transfer_in_container_for_confirm_negative_button:
                transferInView.closeTransferInDialog();
                break;
            case R.id.transfer_in_container_for_confirm_positive_button:
                confirmTransfer(true);
                break;
            case R.id.fragment_transfer_in_failed_to_retrieve_container:
                transferInView.setFailToRetrieveScreenVisible(false);
                retrievePromotionList(transferInView.getGameType());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's adapter holds PromotionData items from setPromotionList; picking the
        // placeholder sets the id back to "0".
        PromotionData promotionData = (PromotionData) parent.getAdapter().getItem(position);
        promotionId = promotionData.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void confirmTransfer(boolean confirm){
        // An empty amount stops the submit and marks the field with an error; a non-empty one is
        // read again from the view and sent.
        boolean isAmountValueEmpty = TextUtil.isEmpty(transferInView.getAmountValue());
        if (!isAmountValueEmpty) {
            submitTransferIn(transferInView.getAmountValue(),
                    transferInView.getGameType(),confirm);
        }else {
            // isAmountValueEmpty is always true in this branch, so the field always gets the error
            // text.
            transferInView.setAmountErrorEnable(isAmountValueEmpty);
        }
    }

    @Override
    public void onPromotionRequestSuccess(PromotionData[] promotionData) {
        // With no promotion the bonus list is hidden and the spinner gets no new adapter.
        // Otherwise a placeholder with id "0" goes first. For example, 3 promotions give 4
        // entries, and one promotion gives 2.
        if (promotionData.length != 0) {
            ArrayList<PromotionData> promotionRequestDataArrayList = new ArrayList<>(Arrays.asList(promotionData));
            PromotionData nonePromotionData = new PromotionData();
            // Label of the placeholder entry that heads the spinner.
            nonePromotionData.setBonusName("选择优惠类型");
            nonePromotionData.setId("0");
            // add blank data
            promotionRequestDataArrayList.add(0,nonePromotionData);
            PromotionData[] promotionDatas = promotionRequestDataArrayList.toArray(new
                    PromotionData[promotionRequestDataArrayList.size()]);
            transferInView.setPromotionList(promotionDatas);
        }else {
            transferInView.setBonusListVisible(false);
        }
        transferInView.setTransferInContainerVisible(true);
        transferInView.setTransferInProgressIndicatorVisible(false);
    }

    @Override
    public void onPromotionRequestFail(String errorCode) {
        // The code is passed to CredentialUtil, then to the view's fail dialog, before the retry
        // screen is shown.
        CredentialUtil.isUserAuthorized(errorCode);
        transferInView.setErrorDialogPrompt(errorCode);
        transferInView.setTransferInProgressIndicatorVisible(false);
        transferInView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onPromotionRequestConnectionLost() {
        transferInView.setTransferInProgressIndicatorVisible(false);
        transferInView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onTransferInRequestSuccess(TransferResponseData transferResponseData) {
        transferInView.setSuccessMessage();
        transferInView.setTransferInConfirmContainerVisible(false);
        transferInView.setTransferInContainerForErrorVisible(false);
        transferInView.setTransferInProgressIndicatorVisible(false);
    }

    @Override
    public void onTransferInRequestConfirmation(TransferResponseData transferResponseData) {
        // The server's message becomes the confirm text; the positive button then resubmits
        // through confirmTransfer(true).
        transferInView.setTransferInConfirmDescription(transferResponseData.getMsg());
        transferInView.setTransferInConfirmContainerVisible(true);
        transferInView.setTransferInContainerForErrorVisible(false);
        transferInView.setTransferInContainerVisible(false);
        transferInView.setTransferInProgressIndicatorVisible(false);
    }

    @Override
    public void onTransferInRequestFail(String errorCode) {
        // Error codes outside 4010 to 4016 arrive here; the view opens a separate fail dialog for
        // them.
        CredentialUtil.isUserAuthorized(errorCode);
        transferInView.setErrorDialogPrompt(errorCode);
        transferInView.setTransferInContainerForErrorVisible(false);
        transferInView.setTransferInProgressIndicatorVisible(false);
    }

    @Override
    public void onTransferInRequestFail(String errorCode, String message) {
        // Codes 4010 to 4016 arrive here with the server message, which is shown inside this
        // dialog's error panel; the form stays hidden from the submit.
        transferInView.setErrorMessage(message);
        transferInView.setTransferInContainerForErrorVisible(true);
        transferInView.setTransferInProgressIndicatorVisible(false);
    }

    @Override
    public void onTransferInRequestConnectionLost() {
        // Shows the form again along with the retry screen; tapping the retry screen reloads the
        // promotions, not the transfer.
        transferInView.setTransferInContainerVisible(true);
        transferInView.setTransferInProgressIndicatorVisible(false);
        transferInView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.matches must match the whole text, so only an amount of exactly "0" or "." is
        // cleared, which stops a zero or point being typed first; "05" or "0.5" pasted at once
        // stays.
        if (transferInView.getAmountValue().matches("^[0.]")) {
            transferInView.setAmountValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     Call this function to cancel requests that are running with this request adapter.
     */
    @Override
    public void cancelRequests(){
        // Both tags are set in the requests' execute methods, so this cancels any of them still
        // queued.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(PromotionRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(TransferInRequest.TAG);
    }
}
