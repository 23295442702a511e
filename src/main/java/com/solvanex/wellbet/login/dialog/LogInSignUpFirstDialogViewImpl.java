package com.solvanex.wellbet.login.dialog;

import com.solvanex.framework.BaseDialogFragment;

import java.io.Serializable;

/**
 * Dialog asking the user to log in or sign up first.
 */
public class LogInSignUpFirstDialogViewImpl extends BaseDialogFragment {

    /**
     * Listener for login/sign up dialog box.
     */
    public interface OnLogInSignUpFirstListener extends Serializable {
    }
}
