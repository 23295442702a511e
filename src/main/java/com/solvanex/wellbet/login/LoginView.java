/*
 * Defines what the login presenter needs from the screen: reading the name, password and IMEI;
 * toggling the per-field empty errors, form visibility and the progress indicator; navigating to
 * account creation, password recovery, live chat or maintenance; and reporting a successful login.
 * Error dialogs come from DynamicErrorView.
 */
package com.solvanex.wellbet.login;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;

public interface LoginView extends DynamicErrorView {

    String getLoginNameFieldValue();
    String getPasswordFieldValue();
    void setUsernameEmptyErrorEnable(boolean isEnable);
    void setPasswordEmptyErrorEnable(boolean isEnable);
    void setLoginContainerVisible(boolean isVisible);
    void setLogInProgressIndicator(boolean isShown);
    void navigateToCreateAccount();
    void navigateToForgotPassword();
    void navigateToLiveChat(LiveChatResponseData liveChatResponseData);
    void showOpenBrowserPrompt();
    void navigateMaintenanceScreen(MaintenanceResponseData responseData);
    void loginInSuccessful();
    String getImei();
}
