/*
 * Drives the mobile verification screen with two requests: one asks the server to send a code, the
 * other validates the code the user typed. Each request start hides the form and shows progress,
 * and the callbacks restore the view or show a retry screen. Click handling maps the resend,
 * retry, cancel and confirm buttons onto these actions. Failures show an error dialog with the
 * server's code. Both requests can be cancelled by their tags when the view detaches.
 */
package com.solvanex.wellbet.profile.view;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.profile.UserMobileValidationRequestData;
import com.solvanex.wellbet.model.profile.UserMobileValidationResponseData;
import com.solvanex.wellbet.model.profile.UserMobileVerificationResponseData;
import com.solvanex.wellbet.profile.mobile.UserMobileVerificationRequest;
import com.solvanex.wellbet.profile.mobile.validation.UserMobileValidationRequest;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class MobileVerificationPresenterImpl implements MobileVerificationPresenter {

    private MobileVerificationView view;

    public MobileVerificationPresenterImpl(MobileVerificationView view) {
        this.view = view;
    }

    @Override
    public void requestUserMobileVerificationCode() {
        // The form stays hidden while the request runs; every callback except connection-lost
        // makes it visible again.
        view.setContainerVisible(false);
        view.setProgressIndicatorVisible(true);

        UserMobileVerificationRequest request = new UserMobileVerificationRequest(this);
        request.execute();
    }

    /**
     * Not part of the presenter interface; it is reached only through the confirm button in
     * onClick.
     */
    public void requestUserMobileValidation(String verificationCode) {
        view.setContainerVisible(false);
        view.setProgressIndicatorVisible(true);

        try {
            UserMobileValidationRequest request = new UserMobileValidationRequest(this);

            UserMobileValidationRequestData data = new UserMobileValidationRequestData();
            data.setVerificationCode(verificationCode);

            request.setUserMobileValidationParams(data);
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The resend button and the fail-to-retrieve screen share this case, so tapping the
            // retry screen asks for a new code.
            case R.id.user_mobile_verification_resend_button:
            case R.id.user_mobile_verification_fail_to_retrieve:
                requestUserMobileVerificationCode();
                break;

            case R.id.user_mobile_verification_code_cancel_button:
                view.navigateProfileScreen();
                break;

            case R.id.user_mobile_verification_code_confirm_button:
                // When the field is empty, the error is shown and nothing is sent. When it is not,
                // passing false clears any earlier error, and the field value is read again for
                // the request.
                boolean valueEmpty = TextUtil.isEmpty(view.getVerificationValue());
                view.setVerificationError(valueEmpty);
                if (!valueEmpty) {
                    requestUserMobileValidation(view.getVerificationValue());
                }
                break;
        }
    }

    @Override
    public void onUserMobileVerificationRequestSuccess(UserMobileVerificationResponseData data) {
        view.setContainerVisible(true);
        view.setProgressIndicatorVisible(false);
    }

    @Override
    public void onUserMobileVerificationRequestFail(String errorCode) {
        // The error code goes to CredentialUtil before the error dialog is shown.
        CredentialUtil.isUserAuthorized(errorCode);

        view.setErrorDialogPrompt(errorCode);
        view.setContainerVisible(true);
        view.setProgressIndicatorVisible(false);
    }

    @Override
    public void onUserMobileVerificationRequestConnectionLost() {
        // Unlike the other callbacks, this hides both the form and the progress and shows the
        // clickable retry screen.
        view.setContainerVisible(false);
        view.setProgressIndicatorVisible(false);
        view.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onUserMobileValidationRequestSuccess(UserMobileValidationResponseData data) {
        view.setContainerVisible(true);
        view.setProgressIndicatorVisible(false);

        // The success dialog is shown first, then navigation leaves the screen.
        view.setUserMobileVerificationSuccess();
        view.navigateProfileScreen();
    }

    @Override
    public void onUserMobileValidationRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);

        view.setContainerVisible(true);
        view.setProgressIndicatorVisible(false);

        view.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onUserMobileValidationRequestConnectionLost() {

    }

    /**
     * Called by the view on detach. The tags match those the two request classes set in execute.
     */
    @Override
    public void cancelRequests() {
        VolleyWorkerImpl.getInstance().cancelRequestByTag(UserMobileVerificationRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(UserMobileValidationRequest.TAG);
    }
}
