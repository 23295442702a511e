/*
 * Runs the two-step forgot-password flow. A submit click checks the login name, real name and
 * security code fields. If all are filled, a ForgotPasswordRequest is sent with the captcha data,
 * and the ForgotPasswordData it returns is handed to the view to show a dialog, with this
 * presenter as its listener. A click on the SMS or email card in that dialog sends a
 * SendForgotPasswordRequest. Every request start hides the form and shows the indicator, and every
 * success, failure or lost-connection callback reverses that.
 */
package com.solvanex.wellbet.login.forgotpassword;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.login.forgotpassword.dialog.SendForgotPasswordRequest;
import com.solvanex.wellbet.login.forgotpassword.request.ForgotPasswordRequest;
import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.login.ForgotPasswordData;
import com.solvanex.wellbet.model.login.ForgotPasswordRequestDataCaptcha;
import com.solvanex.wellbet.model.login.SendForgotPasswordRequestData;
import com.solvanex.wellbet.util.TextUtil;

/**
 * Implementation of the logic behind the forgot password page.
 */
public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {

    /**
     * The single view this presenter drives. It is set once in the constructor and used by every
     * callback.
     */
    private ForgotPasswordView forgotPasswordView;

    /**
     * Constructor.
     *
     * @param forgotPasswordView the forgot password view
     */
    public ForgotPasswordPresenterImpl(ForgotPasswordView forgotPasswordView) {
        this.forgotPasswordView = forgotPasswordView;
    }

    /**
     * Sets an asynchronous request for receiving the data in the forgot password page.
     *
     * @param forgotPasswordRequestDataCaptcha the forgot password request data
     */
    public void retrieveForgotPassword(ForgotPasswordRequestDataCaptcha forgotPasswordRequestDataCaptcha) {
        // The form is hidden before the request starts; each of the three forgot-password
        // callbacks shows it again.
        forgotPasswordView.setForgotPasswordContainerVisible(false);
        forgotPasswordView.setForgotPasswordIndicatorVisible(true);
        try {
            ForgotPasswordRequest request = new ForgotPasswordRequest(this);
            request.setForgotPasswordParams(forgotPasswordRequestDataCaptcha);
            request.execute();
        } catch (Exception e) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.forgot_password_submit_button:
                // Each emptiness flag is worked out once and reused for the error markers. The
                // field values are read again from the view when the request data is built.
                boolean isLoginNameValueEmpty = TextUtil.isEmpty(forgotPasswordView.getLoginNameFieldValue());
                boolean isRealNameValueEmpty = TextUtil.isEmpty(forgotPasswordView.getRealNameFieldValue());
                boolean isSecurityCodeValueEmpty = TextUtil.isEmpty(forgotPasswordView.getSecurityCodeFieldValue());
                // All three fields must be non-empty to send. Otherwise each field's error is set
                // from its own flag. Example: login name filled, real name and code empty gives
                // the login-name error cleared and the other two shown.
                if(!isLoginNameValueEmpty &&
                        !isRealNameValueEmpty && !isSecurityCodeValueEmpty) {
                    ForgotPasswordRequestDataCaptcha forgotPasswordRequestDataCaptcha = new ForgotPasswordRequestDataCaptcha();
                    forgotPasswordRequestDataCaptcha.setLoginName(forgotPasswordView.getLoginNameFieldValue());
                    forgotPasswordRequestDataCaptcha.setUserName(forgotPasswordView.getRealNameFieldValue());
                    forgotPasswordRequestDataCaptcha.setCaptchaCode(forgotPasswordView.getSecurityCodeFieldValue());
                    // The captcha URL comes from the view rather than from typed input, and it is
                    // not checked for emptiness.
                    forgotPasswordRequestDataCaptcha.setCaptchaUrl(forgotPasswordView.getCaptchaUrlValue());
                    retrieveForgotPassword(forgotPasswordRequestDataCaptcha);
                } else {
                    forgotPasswordView.setLoginNameErrorEnable(isLoginNameValueEmpty);
                    forgotPasswordView.setRealNameErrorEnable(isRealNameValueEmpty);
                    forgotPasswordView.setSecurityCodeErrorEnable(isSecurityCodeValueEmpty);
                }
                break;
            case R.id.forgot_password_captcha_refresh_button:
                forgotPasswordView.refreshCaptchaImage();
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForgotPasswordSuccess(ForgotPasswordData forgotPasswordData) {
        // The send dialog is shown first, and then the form is restored behind it.
        forgotPasswordView.showSendForgotPassword(forgotPasswordData);
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForgotPasswordFail(String errorCode) {
        // errorCode must not be null, since equals is called on it. With "A005" the captcha is
        // reloaded before the error dialog; any other code only gets the dialog.
        if(errorCode.equals("A005")) {
            forgotPasswordView.refreshCaptchaImage();
        }
        forgotPasswordView.setErrorDialogPrompt(errorCode);
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForgotPasswordConnectionLost() {
        // Only the form and indicator are reset here, with no dialog or captcha reload.
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSmsCardViewClick(ForgotPasswordData forgotPasswordData) {
        // The SMS and email paths copy the same login name, email and mobile. They differ only in
        // the flag: "0" here and "1" for email.
        SendForgotPasswordRequestData sendForgotPasswordRequestData = new SendForgotPasswordRequestData();
        sendForgotPasswordRequestData.setLoginName(forgotPasswordData.getLoginName());
        sendForgotPasswordRequestData.setEmail(forgotPasswordData.getEmail());
        sendForgotPasswordRequestData.setFlag("0");
        sendForgotPasswordRequestData.setMobile(forgotPasswordData.getMobile());
        sendForgotPasswordRequest(sendForgotPasswordRequestData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEmailCardViewClick(ForgotPasswordData forgotPasswordData) {
        SendForgotPasswordRequestData sendForgotPasswordRequestData = new SendForgotPasswordRequestData();
        sendForgotPasswordRequestData.setLoginName(forgotPasswordData.getLoginName());
        sendForgotPasswordRequestData.setEmail(forgotPasswordData.getEmail());
        sendForgotPasswordRequestData.setFlag("1");
        sendForgotPasswordRequestData.setMobile(forgotPasswordData.getMobile());
        sendForgotPasswordRequest(sendForgotPasswordRequestData);
    }

    /**
     * Sets an asynchronous request for sending the data in the forgot password page.
     *
     * @param sendForgotPasswordRequestData the send forgot password request data
     */
    private void sendForgotPasswordRequest(SendForgotPasswordRequestData sendForgotPasswordRequestData) {
        // Same hide-then-request pattern as retrieveForgotPassword. The send callbacks restore the
        // form.
        forgotPasswordView.setForgotPasswordContainerVisible(false);
        forgotPasswordView.setForgotPasswordIndicatorVisible(true);
        try {
            SendForgotPasswordRequest request = new SendForgotPasswordRequest(this);
            request.setSendForgotPasswordParams(sendForgotPasswordRequestData);
            request.execute();
        } catch (Exception e) {
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSendForgotPasswordSuccess(Response response) {
        // A fixed success code is shown, whatever the response contains.
        forgotPasswordView.setSuccessDialogPrompt("SC008");
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSendForgotPasswordFail(String errorCode) {
        // Unlike the first request's failure, no error code here triggers a captcha reload.
        forgotPasswordView.setErrorDialogPrompt(errorCode);
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSendForgotPasswordConnectionLost() {
        // A lost connection only restores the form, with no dialog.
        forgotPasswordView.setForgotPasswordContainerVisible(true);
        forgotPasswordView.setForgotPasswordIndicatorVisible(false);
    }
}
