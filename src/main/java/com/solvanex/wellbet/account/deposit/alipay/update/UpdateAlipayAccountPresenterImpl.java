/*
 * Drives the Alipay account update dialog. When the save button is tapped it checks both fields,
 * and if neither is empty it hides the form, shows the progress bar and sends an update request
 * with itself as listener. The request's callbacks then show the success panel, bring the form
 * back with an error dialog, or show the retry panel. Tapping the retry panel resends the values
 * still held in the edit fields, which keep their contents while the form is hidden.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRecordUpdateRequestData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class UpdateAlipayAccountPresenterImpl implements UpdateAlipayAccountPresenter {

    private UpdateAlipayAccountDialogView view;

    public UpdateAlipayAccountPresenterImpl(UpdateAlipayAccountDialogView updateAlipayDialogView) {
        this.view = updateAlipayDialogView;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.dialog_alipay_update_positive_button:
            // Both flags are applied before returning, so each field shows or clears its own
            // indicator on the same tap. For example, account "abc" with an empty name marks only
            // the name field, and no request is sent.
            boolean isAccountError = TextUtil.isEmpty(view.getAccountValue());
            boolean isAccountNameError = TextUtil.isEmpty(view.getAccountNameValue());
            view.setAccountErrorEnable(isAccountError);
            view.setAccountNameErrorEnable(isAccountNameError);
            if(isAccountError || isAccountNameError){
                return;
            }
            requestUpdateAlipayAccount(view.getAccountValue(), view.getAccountNameValue());
            break;
        case R.id.dialog_alipay_update_negative_button:
        // Cancel and the OK button on the success panel both simply close the dialog.
        case R.id.dialog_alipay_update_ok:
            view.dismissDialog();
            break;
        case R.id.dialog_alipay_update_failed_to_retrieve_container:
            // Retry hides the retry panel and reads the fields again. They still hold the last
            // values entered, because the form was only hidden.
            view.setFailToRetrieve(false);
            requestUpdateAlipayAccount(view.getAccountValue(), view.getAccountNameValue());
            break;
        }

    }

    /**
     * Switches the view to the loading state first, then builds a new request object on each call,
     * with the record id taken from the view. If building the parameters throws, the exception is
     * printed and no request is sent.
     */
    public void requestUpdateAlipayAccount(String account, String accountName){
        view.setProgressbarContainerVisible(true);
        view.setContainerVisible(false);
        view.setSuccessPromptContainerVisible(false);
        try {
            DepositAlipayRecordUpdateRequest request = new DepositAlipayRecordUpdateRequest(this);
            DepositAlipayRecordUpdateRequestData data = new DepositAlipayRecordUpdateRequestData();
            data.setAlipayAccount(account);
            data.setRealName(accountName);
            data.setId(view.getAlipayId());
            request.setDepositAlipayRecordParams(data);
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }   
    }


    @Override
    public void onDepositAlipayRecordUpdateRequestSuccess() {
        view.setProgressbarContainerVisible(false);
        view.setContainerVisible(false);
        // Shows the success panel before notifying the host. The dialog stays open until OK is
        // tapped or the host pauses.
        view.setSuccessPromptContainerVisible(true);
        view.successCallback();
    }

    @Override
    public void onDepositAlipayRecordUpdateRequestFail(String errorCode) {
        // The error code is checked by CredentialUtil before the error dialog is shown.
        CredentialUtil.isUserAuthorized(errorCode);
        view.setErrorDialogPrompt(errorCode);
        view.setProgressbarContainerVisible(false);
        // The form comes back so the user can correct the values and submit again.
        view.setContainerVisible(true);
        view.setSuccessPromptContainerVisible(false);
    }

    @Override
    public void onDepositAlipayRecordUpdateRequestConnectionLost() {
        // Only the retry panel stays visible; tapping it triggers another attempt through onClick.
        view.setFailToRetrieve(true);
        view.setProgressbarContainerVisible(false);
        view.setContainerVisible(false);
        view.setSuccessPromptContainerVisible(false);    
    }

    @Override
    public void cancelRequests() {
        // Cancels by the update request's tag, so any pending update requests are dropped when the
        // dialog detaches.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(DepositAlipayRecordUpdateRequest.TAG);     
    }
}
