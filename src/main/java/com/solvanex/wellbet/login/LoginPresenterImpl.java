/*
 * Drives the login screen. It reads input from a LoginView, starts login, auto-login, maintenance,
 * live chat and IMEI requests, and turns each request's callbacks back into view updates. Login
 * and maintenance hide the form and show a progress indicator when they start, and every login,
 * auto-login and maintenance callback shows the form again and hides the indicator. Successful
 * login and auto-login both store the session in the UserProvider singleton and notify its
 * listeners before telling the view. cancelRequests cancels login, maintenance and live chat
 * requests by their tags.
 */
package com.solvanex.wellbet.login;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.autologin.AutoLoginRequest;
import com.solvanex.wellbet.autologin.OnAutoLoginTaskListener;
import com.solvanex.wellbet.chat.request.LiveChatRequest;
import com.solvanex.wellbet.chat.request.OnLiveChatRequestListener;
import com.solvanex.wellbet.login.request.ImeiData;
import com.solvanex.wellbet.login.request.LoginRequest;
import com.solvanex.wellbet.login.request.OnLoginTaskListener;
import com.solvanex.wellbet.login.request.SendImeiRequest;
import com.solvanex.wellbet.maintenance.MaintenanceRequest;
import com.solvanex.wellbet.maintenance.OnMaintenanceRequestListener;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.login.LoginRequestData;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class LoginPresenterImpl implements OnAutoLoginTaskListener, OnLiveChatRequestListener, LoginPresenter,
        OnLoginTaskListener, OnMaintenanceRequestListener {

    private LoginView loginView;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView = loginView;
    }

    //Live chat request
    public void retrieveLiveChatUrl() {
        // Reached after the user accepts the browser prompt; the result comes back to this
        // presenter's live chat callbacks.
        LiveChatRequest liveChatRequest = new LiveChatRequest(this);
        liveChatRequest.execute();
    }

    /**
     * The view is put into its loading state before the request is built.
     */
    public void login(LoginRequestData loginRequestData) {
        loginView.setLogInProgressIndicator(true);
        loginView.setLoginContainerVisible(false);

        final LoginRequest loginRequest = new LoginRequest(this);
        try {
            loginRequest.setLoginParams(loginRequestData);
            loginRequest.execute();
        } catch (Exception e) {
            // If building the parameters or queuing throws, no callback will arrive, so the form
            // is restored here at once.
            loginView.setLogInProgressIndicator(false);
            loginView.setLoginContainerVisible(true);
        }
    }

    @Override
    public void retrieveMaintenanceStatus() {
        loginView.setLoginContainerVisible(false);
        loginView.setLogInProgressIndicator(true);

        final MaintenanceRequest request = new MaintenanceRequest(this);
        request.execute();
    }

    @Override
    public void cancelRequests() {
        // Cancels queued or running requests by the same tags the request classes use when they
        // are executed.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(LoginRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(MaintenanceRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(LiveChatRequest.TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_sign_in_button:
                // Both fields are checked before any error is shown, so both errors can appear at
                // once. Example: name "abc" and an empty password turn the username error off and
                // the password error on.
                boolean isLoginNameValueEmpty = TextUtil.isEmpty(loginView.getLoginNameFieldValue());
                boolean isPasswordValueEmpty = TextUtil.isEmpty(loginView.getPasswordFieldValue());
                if (isLoginNameValueEmpty || isPasswordValueEmpty) {
                    // Passing the flag rather than only true also clears an error left from an
                    // earlier attempt.
                    loginView.setUsernameEmptyErrorEnable(isLoginNameValueEmpty);
                    loginView.setPasswordEmptyErrorEnable(isPasswordValueEmpty);
                } else {
                    LoginRequestData loginRequestData = new LoginRequestData();
                    loginRequestData.setLoginName(loginView.getLoginNameFieldValue());
                    loginRequestData.setPwd(loginView.getPasswordFieldValue());
                    login(loginRequestData);
                }
                break;
            case R.id.login_create_account_button:
                loginView.navigateToCreateAccount();
                break;
            case R.id.login_forgot_password:
                loginView.navigateToForgotPassword();
                break;
            case R.id.login_live_chat:
                // Live chat only shows a prompt here; the URL request starts from
                // onOpenBrowserDialogYes.
                loginView.showOpenBrowserPrompt();
                break;
            case R.id.login_send_imei:
                try {
                    // The IMEI request is built without a listener, and exceptions are only
                    // printed, so the view gets no feedback either way.
                    SendImeiRequest imeiRequest= new SendImeiRequest();
                    ImeiData imeiData = new ImeiData();
                    imeiData.setImei(loginView.getImei());
                    imeiRequest.setIMEIvalue(imeiData);
                    imeiRequest.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onLoginSuccess(UserSessionData user) {
        UserProvider userProvider = UserProvider.getInstance();
        // The session is stored before listeners are notified, so a listener that reads
        // UserProvider during notification sees the new user.
        userProvider.setUser(user);
        userProvider.notifyLoginListeners();
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        loginView.loginInSuccessful();
    }

    @Override
    public void onLoginFail(String errorCode) {
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        loginView.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onLoginConnectionLost() {
        // Every connection-lost callback in this presenter shows the same fixed error code.
        loginView.setErrorDialogPrompt("A010");
        loginView.setLoginContainerVisible(true);
        loginView.setLogInProgressIndicator(false);
    }

    @Override
    public void onLiveChatRequestSuccess(LiveChatResponseData liveChatResponseData) {
        loginView.navigateToLiveChat(liveChatResponseData);
    }

    @Override
    public void onLiveChatRequestFail(String errorCode) {
        loginView.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onLiveChatRequestConnectionLost() {
        loginView.setErrorDialogPrompt("A010");
    }

    @Override
    public void onOpenBrowserDialogYes() {
        retrieveLiveChatUrl();
    }

    @Override
    public void onMaintenanceRequestSuccess(MaintenanceResponseData responseData) {
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        // Only the value "1" opens the maintenance screen; any other value just leaves the form
        // usable.
        if (responseData.getIsMaintenance().equals("1")) {
            loginView.navigateMaintenanceScreen(responseData);
        }
    }

    @Override
    public void onMaintenanceRequestFail(String errorCode) {
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        loginView.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onMaintenanceRequestConnectionLost() {
        loginView.setErrorDialogPrompt("A010");
        loginView.setLoginContainerVisible(true);
        loginView.setLogInProgressIndicator(false);
    }

    @Override
    public void autoLogin(AutoLoginRequestData data) {
        // Unlike login, auto-login does not switch the view into its loading state first; setup
        // exceptions are only printed.
        try {
            AutoLoginRequest autoLoginRequest = new AutoLoginRequest(this);
            autoLoginRequest.setParameters(data);
            autoLoginRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoLoginSuccess(UserSessionData user) {
        // Same session handling and view reset as onLoginSuccess.
        UserProvider userProvider = UserProvider.getInstance();
        userProvider.setUser(user);
        userProvider.notifyLoginListeners();
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        loginView.loginInSuccessful();
    }

    @Override
    public void onAutoLoginFail(String errorCode) {
        loginView.setLogInProgressIndicator(false);
        loginView.setLoginContainerVisible(true);
        loginView.setErrorDialogPrompt(errorCode);
    }

    @Override
    public void onAutoLoginConnectionLost() {
        loginView.setErrorDialogPrompt("A010");
        loginView.setLoginContainerVisible(true);
        loginView.setLogInProgressIndicator(false);
    }
}
