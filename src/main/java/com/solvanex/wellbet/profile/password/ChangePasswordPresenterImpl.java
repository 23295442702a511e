/*
 * Mediates between the change-password dialog and ChangePasswordRequest. onClick routes each
 * dialog button by its id: the positive button checks that the new and confirm values match before
 * building and executing a request, and the request's three callbacks then update the view.
 * cancelRequests relies on the request being tagged with ChangePasswordRequest.TAG.
 */
package com.solvanex.wellbet.profile.password;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.profile.ChangePasswordRequestData;
import com.solvanex.wellbet.profile.password.request.ChangePasswordRequest;
import com.solvanex.wellbet.profile.password.request.OnChangePasswordRequestListener;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter,
        OnChangePasswordRequestListener {

    private ChangePasswordDialogView view;

    public ChangePasswordPresenterImpl(ChangePasswordDialogView view) {
        this.view = view;
    }

    /**
     * A new request object is built per submission; only the old and new values are sent, since
     * confirmation is checked locally.
     */
    public void submitChangePassword() {
        ChangePasswordRequest request = new ChangePasswordRequest(this);
        ChangePasswordRequestData requestData = new ChangePasswordRequestData();
        requestData.setOldpwd(view.getOldPasswordValue());
        requestData.setNewpwd(view.getNewPasswordValue());
        try {
            request.setChangePasswordParams(requestData);
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChangePasswordRequestSuccess() {
        // Hide the form before showing the success panel so only one is visible.
        view.setChangePasswordContainerVisible(false);
        view.setSuccessPromptContainerVisible(true);
    }

    @Override
    public void onChangePasswordRequestFail(String errorCode) {
        view.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onChangePasswordRequestConnectionLost() {
        view.setConnectionLostPrompt();
    }

    @Override
    public void cancelRequests() {
        VolleyWorkerImpl.getInstance().cancelRequestByTag(ChangePasswordRequest.TAG);
    }

    @Override
    public void onClick(View view) {
        // The parameter shadows the view field, so the dialog is reached through this.view in each
        // case.
        switch (view.getId()) {
            case R.id.dialog_change_password_prompt_positive_button:
                // Exact, case-sensitive comparison: "abc" against "abd" shows the mismatch error
                // and sends nothing; equal values clear the error and submit.
                if (this.view.getNewPasswordValue().equals(
                        this.view.getConfirmPasswordValue())) {
                    this.view.setPasswordNotMatchErrorEnable(false);
                    submitChangePassword();
                } else {
                    this.view.setPasswordNotMatchErrorEnable(true);
                }
                break;
            case  R.id.dialog_change_password_prompt_negative_button:
                //dismiss change dialog prompt.
                this.view.dismissDialog();
                break;
            case  R.id.dialog_change_password_ok:
                //navigate to login screen.
                //dismiss change dialog prompt.
                this.view.navigateToLogInScreen();
                this.view.dismissDialog();
                break;
        }
    }
}
