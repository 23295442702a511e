/*
 * Runs the login screen: inflates the form and creates a LoginPresenterImpl, which takes every
 * button click and then drives this view back through the LoginView calls for progress, form
 * visibility, field errors, dialogs and navigation. Usernames that logged in before are kept as a
 * string array in shared preferences and offered as autocomplete suggestions, and a new name is
 * added after a successful login. If the fragment arguments hold a "token", it is decrypted,
 * parsed from JSON into AutoLoginRequestData and passed to the presenter's autoLogin. Maintenance
 * status is requested on each resume, and presenter requests are cancelled on pause and detach.
 * Analytics events go to Answers only when DEBUG_MODE is off.
 */
package com.solvanex.wellbet.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.autologin.AutoLoginRequest;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.login.forgotpassword.ForgotPasswordViewImpl;
import com.solvanex.wellbet.maintenance.MaintenanceViewImpl;
import com.solvanex.wellbet.model.autologin.AutoLoginRequestData;
import com.solvanex.wellbet.model.chat.LiveChatResponseData;
import com.solvanex.wellbet.model.maintenance.MaintenanceResponseData;
import com.solvanex.wellbet.util.EnDecryptionProvider;
import com.solvanex.wellbet.util.ErrorCode;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.util.Utils;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implementation of the login screen.
 */
public class LoginViewImpl extends BaseFragment implements LoginView {

    /**
     * Used as the log tag, and also inside the method name that setErrorDialogPrompt reports to
     * analytics.
     */
    public static final String TAG = LoginViewImpl.class.getSimpleName();
    protected TextView signInButton;
    protected TextView createAnAccountButton;
    protected TextView forgotPasswordButton;
    protected TextView liveChatButton;

    protected View progressbar;

    protected EditText passwordEditText;

    protected View imeiButton;

    protected View container;

    protected LoginPresenter presenter;

    protected ArrayAdapter<String> usernameHistoryAdapter;

    protected AutoCompleteTextView usernameEditText;

    /**
     * Saved history as read from preferences. loginInSuccessful replaces this array with a new
     * one, while the adapter keeps its own list, so both have to be updated together.
     */
    private String[] usernameHistory;

    /**
     * Preference key that initializeViews reads and loadInSuccessful writes, so the stored
     * username array lasts across launches.
     */
    protected final String USERNAME_HISTORY_KEY = "usernameHistory";

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // The presenter must exist before initializeViews, which registers it as the click
        // listener. autoLogin below also uses it.
        initializePresenter();
        initializeViews(rootView);
        setHasOptionsMenu(true);
        // In debug builds no screen-view event is sent.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance()
                    .logContentView(new ContentViewEvent()
                            .putContentName("Log In Page")
                            .putContentType("View"));
        }
        // A bundle of arguments means this screen was opened to log in automatically with the
        // token it carries.
        if(getArguments() != null) {
            String token = getArguments().getString("token");
            String decryptedData = EnDecryptionProvider.decrypt(EnDecryptionProvider.ANDROID_KEY, token);
            // JSON is parsed and auto-login starts only when decryption gives non-empty text.
            // Otherwise the screen just waits for manual input.
            if(!decryptedData.equals("")) {
                AutoLoginRequestData data = new Gson().fromJson(decryptedData, AutoLoginRequestData.class);
                presenter.autoLogin(data);
            }
        }
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Drops the presenter's requests while the screen is not in the foreground. onResume asks
        // for maintenance status again.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
        presenter.cancelRequests();
        // The auto-login of a token is released here alone, so a pause does not drop it.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(AutoLoginRequest.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu so this screen shows no option items from its host.
        menu.clear();
    }

    /**
     * Sets presenter instance.
     */
    private void initializePresenter() {
        presenter = new LoginPresenterImpl(this);
    }

    /**
     * Sets view instances.
     *
     * @param rootView the layout view
     */
    private void initializeViews(View rootView) {
        imeiButton = rootView.findViewById(R.id.login_send_imei);
        progressbar = rootView.findViewById(R.id.fragment_login_progress_bar_container);
        container = rootView.findViewById(R.id.fragment_login_container);
        signInButton = (TextView) rootView.findViewById(R.id.login_sign_in_button);
        createAnAccountButton = (TextView) rootView.findViewById(R.id.login_create_account_button);
        forgotPasswordButton = (TextView) rootView.findViewById(R.id.login_forgot_password);
        liveChatButton = (TextView) rootView.findViewById(R.id.login_live_chat);
        usernameEditText = (AutoCompleteTextView) rootView.findViewById(R.id.login_username_editText);
        // The stored array is wrapped in a new ArrayList before it reaches the adapter, so
        // usernameHistory and the adapter's list are separate objects.
        usernameHistory = Utils.getSharedPreferencesString(getActivity(), USERNAME_HISTORY_KEY);
        // Backed by a mutable list so new usernames can be added after login
        usernameHistoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(usernameHistory)));
        usernameEditText.setAdapter(usernameHistoryAdapter);
        passwordEditText = (EditText) rootView.findViewById(R.id.login_password_editText);

        // The same presenter instance handles clicks from all five views: sign in, create account,
        // forgot password, live chat and the IMEI button.
        signInButton.setOnClickListener(presenter);
        signInButton.setClickable(true);
        createAnAccountButton.setOnClickListener(presenter);
        forgotPasswordButton.setOnClickListener(presenter);
        liveChatButton.setOnClickListener(presenter);
        imeiButton.setOnClickListener(presenter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getScreenTitle() {
        return getString(R.string.log_in);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Maintenance status is requested once here, on every resume (creation included).
        presenter.retrieveMaintenanceStatus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showOpenBrowserPrompt() {
        Bundle bundle = new Bundle();
        OpenBrowserDialogViewImpl openBrowserDialogView = new OpenBrowserDialogViewImpl();
        // The presenter goes into the dialog's arguments as a Serializable listener, so the dialog
        // can call back into the same presenter that drives this screen.
        bundle.putSerializable("open_browser_listener", presenter);
        openBrowserDialogView.setArguments(bundle);
        openBrowserDialogView.show(getFragmentManager(), OpenBrowserDialogViewImpl.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateToCreateAccount() {
        // The query parameter uses the current time in milliseconds, so each opened URL is
        // different from the last.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://203.0.113.10:28080/zh/register.php?time=" +
                System.currentTimeMillis()));
        startActivity(browserIntent);
        // The host activity is finished once the browser is started, so the login screen does not
        // stay behind it.
        getActivity().finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateToLiveChat(LiveChatResponseData responseData) {
        // The chat URL comes from the live chat response as it is; this screen stays open.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseData.getLiveChatURL()));
        startActivity(browserIntent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateToForgotPassword() {
        // The navigator's other screens are removed before the forgot password screen is added on
        // top.
        getScreenNavigator().removeAllOtherScreens();
        getScreenNavigator().addScreen(new ForgotPasswordViewImpl(),
                ForgotPasswordViewImpl.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLoginNameFieldValue() {
        return TextUtil.getTextViewValue(usernameEditText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPasswordFieldValue() {
        return TextUtil.getTextViewValue(passwordEditText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLogInProgressIndicator(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLoginContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loginInSuccessful() {
        // A copy of the saved history is made as a list. The typed name is added only if it is
        // non-empty and not already present, using exact case-sensitive equality. Example: history
        // ["amy"] and typed "Amy" gives ["amy","Amy"], stored and added to suggestions; typed
        // "amy" or "" leaves everything unchanged.
        ArrayList<String> usernameList = new ArrayList<>(Arrays.asList(usernameHistory));
        if(!usernameList.contains(usernameEditText.getText().toString()) &&
                !usernameEditText.getText().toString().isEmpty()) {
            usernameList.add(usernameEditText.getText().toString());
            usernameHistory = usernameList.toArray(new String[usernameList.size()]);
            Utils.setSharedPreferencesString(getActivity(), USERNAME_HISTORY_KEY, usernameHistory);
            // The adapter is appended to directly, so the dropdown shows the new name without
            // being rebuilt from preferences.
            usernameHistoryAdapter.add(usernameEditText.getText().toString());
        }
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("loginInSuccessful")
                    .putSuccess(true));
        }
        // Runs whether or not the username was new, after the login event is logged.
        getScreenNavigator().removeAllOtherScreens();
    }

    /**
     * Clears the password field.
     */
    public void clearPasswordField() {
        passwordEditText.setText("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUsernameEmptyErrorEnable(boolean enable) {
        // A null error clears any marker already on the field.
        String error = enable ? getString(R.string.input_empty) : null;
        usernameEditText.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPasswordEmptyErrorEnable(boolean enable) {
        String error = enable ? getString(R.string.input_empty) : null;
        passwordEditText.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getImei() {
        // Reads the device ID from the telephony service. On Android this call needs the
        // phone-state permission.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void navigateMaintenanceScreen(MaintenanceResponseData responseData) {
        Bundle bundle = new Bundle();
        // The maintenance response travels to the next screen as a Serializable under that
        // screen's own key.
        bundle.putSerializable(MaintenanceViewImpl.MAINTENANCE_DATA,responseData);
        MaintenanceViewImpl view = new MaintenanceViewImpl();
        view.setArguments(bundle);
        getScreenNavigator().navigateToScreen(view, MaintenanceViewImpl.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Each error dialog is also logged as a failed login, with the error code as a custom
        // attribute.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod(TAG + " setErrorDialogPrompt")
                    .putSuccess(false)
                    .putCustomAttribute(ErrorCode.TAG, errorCode));
        }
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
        // The password is cleared after every error dialog, while the username is kept for the
        // next try.
        clearPasswordField();
    }
}
