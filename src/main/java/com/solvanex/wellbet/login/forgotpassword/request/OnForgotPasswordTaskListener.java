/*
 * Callbacks through which the forgot-password lookup reports the account data, a server error
 * code, or a network failure.
 */
package com.solvanex.wellbet.login.forgotpassword.request;

import com.solvanex.wellbet.model.login.ForgotPasswordData;

public interface OnForgotPasswordTaskListener {
    void onForgotPasswordSuccess(ForgotPasswordData forgotPasswordData);

    void onForgotPasswordFail(String errorCode);

    void onForgotPasswordConnectionLost();
}
