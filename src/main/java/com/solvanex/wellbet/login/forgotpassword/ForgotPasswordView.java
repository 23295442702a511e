package com.solvanex.wellbet.login.forgotpassword;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.login.ForgotPasswordData;

/**
 * View for the forgot password page.
 */
public interface ForgotPasswordView extends DynamicErrorView {
    /**
     * Sets Login Name input field empty error.
     *
     * @param enable true if there's error otherwise false
     */
    void setLoginNameErrorEnable(boolean enable);

    /**
     * Sets Real Name input field empty error.
     *
     * @param enable true if there's error otherwise false
     */
    void setRealNameErrorEnable(boolean enable);

    /**
     * Sets whether the forgot password progress indicator is visible or not.
     *
     * @param visible true if visible, false if invisible
     */
    void setForgotPasswordIndicatorVisible(boolean visible);

    /**
     * Sets whether the forgot password container visible or not.
     *
     * @param visible true if visible, false if invisible
     */
    void setForgotPasswordContainerVisible(boolean visible);

    /**
     * Displays the dialog for sending the forgot password.
     *
     * @param forgotPasswordData the forgot password data
     */
    void showSendForgotPassword(ForgotPasswordData forgotPasswordData);

    /**
     * Reloads the captcha image.
     */
    void refreshCaptchaImage();

    /**
     * Retrieves the value on Login Name text field.
     *
     * @return the value on Login Name text field
     */
    String getLoginNameFieldValue();

    /**
     * Retrieves the value on the Real Name text field.
     *
     * @return the value on the Real Name text field
     */
    String getRealNameFieldValue();

    /**
     * Retrieves the value on Security Code text field.
     *
     * @return the value on Security Code text field
     */
    String getSecurityCodeFieldValue();

    /**
     * Retrieves the url of the captcha image.
     *
     * @return the url of the captcha image
     */
    String getCaptchaUrlValue();

    /**
     * Sets Security Code input field empty error.
     *
     * @param enable true if there's error otherwise false
     */
    void setSecurityCodeErrorEnable(boolean enable);

    /**
     * Shows the success dialog with the success prompt given the success code.
     *
     * @param successCode the success code
     */
    void setSuccessDialogPrompt(String successCode);
}
