package com.solvanex.wellbet.login.forgotpassword;

import android.view.View;

import com.solvanex.wellbet.login.forgotpassword.dialog.OnSendForgotPasswordTaskListener;
import com.solvanex.wellbet.login.forgotpassword.dialog.SendForgotPasswordDialogViewImpl;
import com.solvanex.wellbet.login.forgotpassword.request.OnForgotPasswordTaskListener;

/**
 * Presenter for the forgot password page.
 */
public interface ForgotPasswordPresenter extends View.OnClickListener,OnSendForgotPasswordTaskListener,
        SendForgotPasswordDialogViewImpl.OnSendForgotPasswordListener, OnForgotPasswordTaskListener{
}
