/*
 * View contract driven by the change-password presenter: reads the three password fields, toggles
 * the mismatch error and the form and success panels, and shows error dialogs or leaves.
 */
package com.solvanex.wellbet.profile.password;

import com.solvanex.wellbet.dialog.DynamicErrorView;

public interface ChangePasswordDialogView extends DynamicErrorView {

    String getOldPasswordValue();
    String getNewPasswordValue();
    String getConfirmPasswordValue();

    void setPasswordNotMatchErrorEnable(boolean isEnable);
    void setSuccessPromptContainerVisible(boolean isVisible);
    void setChangePasswordContainerVisible(boolean isVisible);

    void dismissDialog();
    void navigateToLogInScreen();
    void setConnectionLostPrompt();

}
