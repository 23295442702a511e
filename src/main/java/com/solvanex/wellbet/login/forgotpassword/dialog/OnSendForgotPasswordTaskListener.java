/*
 * Callbacks by which the send-forgot-password request reports success, a server error code, or a
 * network failure.
 */
package com.solvanex.wellbet.login.forgotpassword.dialog;

import com.solvanex.wellbet.model.Response;

public interface OnSendForgotPasswordTaskListener {
    void onSendForgotPasswordSuccess(Response response);

    void onSendForgotPasswordFail(String errorCode);

    void onSendForgotPasswordConnectionLost();
}
