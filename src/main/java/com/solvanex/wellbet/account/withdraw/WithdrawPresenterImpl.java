/*
 * Drives the withdraw screen between its WithdrawView and the two network requests.
 * retrieveBankList shows progress and fetches the user's banks; the success callback filters them
 * by status and fills the spinner, whose selection stores bankId. The submit click checks that the
 * amount is not empty and that a bank was picked, then sends a WithdrawBankRequest. Its callbacks
 * show success, an error, or the retry screen. cancelRequests drops both kinds of pending request
 * by tag.
 */
package com.solvanex.wellbet.account.withdraw;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

import java.util.ArrayList;

public class WithdrawPresenterImpl implements WithdrawPresenter{
    private WithdrawView withdrawView;
    /**
     * Id of the bank last picked in the spinner; it stays null until onItemSelected runs, and
     * while null it blocks submission.
     */
    private String bankId;

    public WithdrawPresenterImpl(WithdrawView view){
        this.withdrawView = view;
    }

    @Override
    public void retrieveBankList() {
        // Hides the form and shows progress until one of the bank list callbacks answers.
        withdrawView.setWithdrawProgressIndicatorVisible(true);
        withdrawView.setWithdrawContainerVisible(false);
        UserAvailableWithdrawBankListRequest userAvailableWithdrawBankListRequest
                = new UserAvailableWithdrawBankListRequest(this);
        userAvailableWithdrawBankListRequest.execute();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.withdraw_bank_empty_verified_binding_bank:
            case R.id.withdraw_bank_management_button:
                withdrawView.navigateToBankManagementScreen();
                break;
            case R.id.withdraw_submit_button:
                // An empty amount only flags the amount field. A non-empty one goes on to
                // submitWithdrawBank, which still needs a selected bank.
                boolean isAmountValueEmpty = TextUtil.isEmpty(withdrawView.getAmountValue());
                if(!isAmountValueEmpty){
                    submitWithdrawBank(withdrawView.getAmountValue());
                }else{
                    withdrawView.setAmountErrorEnable(isAmountValueEmpty);
                }
                break;
            case R.id.fragment_withdraw_empty_container:
                withdrawView.navigateToAddWithdrawBankScreen();
                break;
            // Retry from the failure screen: hide it and fetch the bank list again.
            case R.id.fragment_withdraw_failed_to_retrieve_container:
                withdrawView.setFailToRetrieveScreenVisible(false);
                retrieveBankList();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the id of the chosen bank for the next submit.
        WithdrawBankData bankData = (WithdrawBankData) parent.getAdapter().getItem(position);
        bankId = bankData.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Without a selected bank, the view gets error code "A013" and no request is sent. With one,
     * the amount and bank id are packed into WithdrawSubmitData and passed to
     * setWithdrawBankParams before execute, because the request carries no params until then.
     */
    public void submitWithdrawBank(String amount){
        WithdrawBankRequest bankRequest = new WithdrawBankRequest(this);
        if(bankId != null) {
            try {
                WithdrawSubmitData data = new WithdrawSubmitData();
                data.setAmount(amount);
                data.setBankId(bankId);
                bankRequest.setWithdrawBankParams(data);
                bankRequest.execute();
            } catch (Exception e) {

            }
        }else{
            withdrawView.setErrorDialogPrompt("A013");
        }
    }

    @Override
    public void onWithdrawBankListRequestSuccess(WithdrawBankData[] bankList) {
        // An empty list shows the empty binding bank container and leaves the form hidden;
        // otherwise the form is shown.
        boolean isBindingBankEmpty = bankList.length == 0;

        withdrawView.setEmptyBindingBankContainerVisible(isBindingBankEmpty);
        if(!isBindingBankEmpty){
            ArrayList<WithdrawBankData> verifiedUnverifiedBank = new ArrayList<>();
            for(int i = 0; i < bankList.length;i++){
                // Only banks with status "1" or "2" are offered. If three banks have statuses "1",
                // "0" and "2", two reach the spinner. If none match, the spinner is hidden and the
                // empty verified banks view is shown instead.
                if(bankList[i].getStatus().equals("1") || bankList[i].getStatus().equals("2")){
                    verifiedUnverifiedBank.add(bankList[i]);
                }
            }
            boolean isVerifiedBindingBankEmpty = verifiedUnverifiedBank.size() == 0;
            withdrawView.setWithdrawContainerVisible(true);
            withdrawView.setBankSpinnerVisible(!isVerifiedBindingBankEmpty);
            withdrawView.setEmptyVerifiedBindingBankVisible(isVerifiedBindingBankEmpty);
            if(!isVerifiedBindingBankEmpty){
                withdrawView.setBankList(verifiedUnverifiedBank.toArray(
                        new WithdrawBankData[verifiedUnverifiedBank.size()]
                ));
            }
        }
        // Progress is hidden on every path through this method.
        withdrawView.setWithdrawProgressIndicatorVisible(false);
    }

    @Override
    public void onWithdrawBankListRequestFail(String errorCode) {
        // The return value is ignored; the error code is handed to CredentialUtil before the
        // prompt is shown.
        CredentialUtil.isUserAuthorized(errorCode);
        withdrawView.setErrorDialogPrompt(errorCode);
        withdrawView.setWithdrawProgressIndicatorVisible(false);
        withdrawView.setWithdrawContainerVisible(false);
        // A failed list load swaps the form for the retry screen, whose click calls
        // retrieveBankList again.
        withdrawView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onWithdrawBankListRequestConnectionLost() {
        withdrawView.setWithdrawProgressIndicatorVisible(false);
        withdrawView.setWithdrawContainerVisible(false);
        withdrawView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onWithdrawBankRequestSuccess(WithdrawSubmitResponseData submitResponseData) {
        withdrawView.setWithdrawSuccessful(submitResponseData);
    }

    @Override
    public void onWithdrawBankRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        withdrawView.setErrorDialogPrompt(errorCode);
        withdrawView.setWithdrawProgressIndicatorVisible(false);
    }
    @Override
    public void onWithdrawBankRequestFail(String errorCode,String message) {
        withdrawView.setErrorMessage(message);
        withdrawView.setWithdrawProgressIndicatorVisible(false);
    }

    @Override
    public void onWithdrawBankRequestConnectionLost() {
        // A lost connection during submit shows the same retry screen as a failed bank list load.
        withdrawView.setWithdrawContainerVisible(false);
        withdrawView.setWithdrawProgressIndicatorVisible(false);
        withdrawView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // matches needs the whole text to fit the pattern, so only a value of exactly "0" or "."
        // is cleared, while "0.5" or "05" stay.
        String value = withdrawView.getAmountValue();
        if(value.matches("^[0.]")){
            withdrawView.setAmountValue("");
        }
    }

    @Override
    public void cancelRequests() {
        // Cancels by the tags each request sets in execute, so both a pending list load and a
        // pending submit are dropped.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(UserAvailableWithdrawBankListRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(WithdrawBankRequest.TAG);
    }
}
