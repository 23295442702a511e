/*
 * Runs the bank-management screen. It turns user actions from the view into network requests and
 * turns each request's success, failure or lost-connection callback back into view updates. Each
 * request first hides the bank list and shows the progress indicator. Each callback then either
 * restores the screen or, after a successful removal or SMS validation, calls
 * retrieveAllWithdrawBank again so the list is reloaded from the server. The only state is the
 * view passed to the constructor, and each request object gets this presenter as its callback
 * target.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.withdraw.UserAvailableWithdrawBankListRequest;
import com.solvanex.wellbet.account.withdraw.bank.remove.RemoveWithdrawBankBindingRequest;
import com.solvanex.wellbet.account.withdraw.bank.verification.BankBindingSMSValidationRequest;
import com.solvanex.wellbet.account.withdraw.bank.verification.email.BankBindingEmailVerificationRequest;
import com.solvanex.wellbet.account.withdraw.bank.verification.sms.BankBindingSMSVerificationRequest;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawRemoveBankBinding;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingEmailVerificationResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSValidationResponseData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationRequestData;
import com.solvanex.wellbet.model.account.withdraw.bank.verification.BankBindingSMSVerificationResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class BankManagementPresenterImpl implements BankManagementPresenter {

    /**
     * Set once by the constructor; every screen change made by this presenter goes through this
     * reference.
     */
    private BankManagementView bankManagementView;

    public BankManagementPresenterImpl(BankManagementView bankManagementView) {
        this.bankManagementView = bankManagementView;
    }

    @Override
    public void onBankManagementAdapterItemClick(WithdrawBankData bank) {
        // No request is made here; the view opens the option dialog for this bank and hands this
        // presenter to it as its listener.
        bankManagementView.displayBankManagementOptionMenu(bank);
    }

    @Override
    public void retrieveAllWithdrawBank() {
        // The list is hidden before the spinner is shown so that only the spinner is visible while
        // loading; the result arrives in one of the onWithdrawBankListRequest callbacks.
        bankManagementView.setBankManagementContainerVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(true);
        UserAvailableWithdrawBankListRequest request = new UserAvailableWithdrawBankListRequest(this);
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Only the empty-state and retry containers register this presenter as their click
        // listener in the view, so other ids do nothing.
        switch(v.getId()) {
            case R.id.bank_management_empty_container:
                bankManagementView.navigateWithdrawAddBank();
                break;
            case R.id.fragment_bank_management_failed_to_retrieve_container:
                // The retry screen is hidden before reloading so that the reload's spinner appears
                // alone instead of on top of it.
                bankManagementView.setFailToRetrieveScreenVisible(false);
                retrieveAllWithdrawBank();
                break;
        }
    }

    @Override
    public void onWithdrawBankListRequestSuccess(WithdrawBankData[] list) {
        // Expects a non-null array. For example, 2 banks hide the empty container and show the
        // list, while 0 banks show the empty container and leave the list hidden by
        // retrieveAllWithdrawBank.
        if(list.length != 0) { // has binding banks
            bankManagementView.setEmptyBindingBankContainer(false);
            bankManagementView.setBankList(list);
            bankManagementView.setBankManagementContainerVisible(true);
        } else { // has no binding banks
            bankManagementView.setEmptyBindingBankContainer(true);
        }
        // Both branches clear the retry screen and the spinner, so a successful retry always
        // leaves the loading state.
        bankManagementView.setFailToRetrieveScreenVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onWithdrawBankListRequestFail(String errorCode) {
        // The list stays hidden and the retry screen is shown, so a tap on it re-runs
        // retrieveAllWithdrawBank through onClick.
        CredentialUtil.isUserAuthorized(errorCode);
        bankManagementView.setErrorDialogPrompt(errorCode);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
        bankManagementView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onWithdrawBankListRequestConnectionLost() {
        // Handled like a failure, but no error dialog is shown because no error code was returned.
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
        bankManagementView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onBankManagementItemRemove(WithdrawBankData withdrawBankData) {
        // The removal payload carries only the selected bank's id; the outcome arrives in one of
        // the onRemoveWithdrawBankBindingRequest callbacks.
        bankManagementView.setBankManagementContainerVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(true);
        WithdrawRemoveBankBinding withdrawRemoveBankBinding = new WithdrawRemoveBankBinding();
        withdrawRemoveBankBinding.setId(withdrawBankData.getId());

        RemoveWithdrawBankBindingRequest request = new RemoveWithdrawBankBindingRequest(this);
        try {
            request.setWithdrawBankParams(withdrawRemoveBankBinding);
            request.execute();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBankManagementItemVerificationSubmit(WithdrawBankData withdrawBankData, String verificationCode) {
        bankManagementView.setBankManagementContainerVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(true);
        try {
            BankBindingSMSValidationRequest request = new BankBindingSMSValidationRequest(this);
            BankBindingSMSValidationRequestData data = new BankBindingSMSValidationRequestData();
            data.setId(withdrawBankData.getId());
            data.setVerificationCode(verificationCode);
            request.setBankBindingSMSValidationParams(data);
            request.execute();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBankManagementItemEmailVerificationRequest(WithdrawBankData withdrawBankData) {
        bankManagementView.setBankManagementContainerVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(true);
        try {
            BankBindingEmailVerificationRequest request = new BankBindingEmailVerificationRequest(this);
            BankBindingEmailVerificationRequestData requestData = new BankBindingEmailVerificationRequestData();
            requestData.setId(withdrawBankData.getId());
            requestData.setBankName(withdrawBankData.getBankName());
            requestData.setAccountName(withdrawBankData.getAccountName());
            requestData.setBankAccount(withdrawBankData.getBankAccount());
            request.setBankBindingEmailVerificationParams(requestData);
            request.execute();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBankManagementItemSMSVerificationRequest(WithdrawBankData withdrawBankData) {
        bankManagementView.setBankManagementContainerVisible(false);
        bankManagementView.setBankManagementProgressIndicatorVisible(true);
        try {
            BankBindingSMSVerificationRequest request = new BankBindingSMSVerificationRequest(this);
            BankBindingSMSVerificationRequestData requestData = new BankBindingSMSVerificationRequestData();
            requestData.setId(withdrawBankData.getId());
            request.setBankBindingSMSVerificationParams(requestData);
            request.execute();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRemoveWithdrawBankBindingRequestSuccess(WithdrawAddBankResponse withdrawAddBankResponse) {
        retrieveAllWithdrawBank();
    }

    @Override
    public void onRemoveWithdrawBankBindingRequestConnectionLost() {
        // The list is shown again as it was, without reloading and without a dialog.
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onRemoveWithdrawBankBindingRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        bankManagementView.setErrorDialogPrompt(errorCode);
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingSMSValidationSuccess(BankBindingSMSValidationResponseData bankBindingSMSValidationResponseData) {
        retrieveAllWithdrawBank();
    }

    @Override
    public void onBankBindingSMSValidationFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        bankManagementView.setErrorDialogPrompt(errorCode);
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingSMSValidationConnectionLost() {
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingEmailVerificationSuccess(BankBindingEmailVerificationResponseData bankBindingEmailVerificationResponseData) {
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
        bankManagementView.setSuccessDialogPrompt("SC001");
    }

    @Override
    public void onBankBindingEmailVerificationFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        bankManagementView.setErrorDialogPrompt(errorCode);
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingEmailVerificationConnectionLost() {
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingSMSVerificationSuccess(BankBindingSMSVerificationResponseData bankBindingSMSVerificationResponseData) {
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
        bankManagementView.setSuccessDialogPrompt("SC004");
    }

    @Override
    public void onBankBindingSMSVerificationFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        bankManagementView.setErrorDialogPrompt(errorCode);
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void onBankBindingSMSVerificationConnectionLost() {
        bankManagementView.setBankManagementContainerVisible(true);
        bankManagementView.setBankManagementProgressIndicatorVisible(false);
    }

    @Override
    public void cancelRequests() {
        VolleyWorkerImpl.getInstance().cancelRequestByTag(UserAvailableWithdrawBankListRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(BankBindingSMSValidationRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(BankBindingEmailVerificationRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(BankBindingSMSVerificationRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(RemoveWithdrawBankBindingRequest.TAG);
    }
}
