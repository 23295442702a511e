package com.solvanex.wellbet.login.dialog;

import java.io.Serializable;

/**
 * Listener for login/sign up dialog box.
 */
public interface LogInSignUpFirstDialogViewImpl$OnLogInSignUpFirstListener extends Serializable {
}
