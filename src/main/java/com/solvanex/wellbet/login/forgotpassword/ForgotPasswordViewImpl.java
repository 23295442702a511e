/*
 * Runs the forgot-password screen. It builds two captcha URLs from the device's ANDROID_ID, loads
 * the captcha image, and wires the submit and captcha-refresh buttons to a
 * ForgotPasswordPresenterImpl. It then carries out the presenter's calls: reading the fields,
 * setting error markers, switching form and progress visibility, and showing dialogs. The full
 * captcha URL is loaded into the image, while the path-only form is what getCaptchaUrlValue gives
 * the presenter to send. The captcha is reloaded on each resume and whenever the presenter asks.
 */
package com.solvanex.wellbet.login.forgotpassword;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.login.forgotpassword.dialog.SendForgotPasswordDialogViewImpl;
import com.solvanex.wellbet.model.login.ForgotPasswordData;
import com.solvanex.wellbet.util.PicassoUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

/**
 * Implementation of the forgot password page.
 */
public class ForgotPasswordViewImpl extends BaseFragment implements ForgotPasswordView {

    public static final String TAG = ForgotPasswordViewImpl.class.getSimpleName();
    protected EditText loginName;
    protected EditText realName;
    protected EditText securityCode;
    protected View submitButton;
    protected View captchaRefreshButton;
    protected ImageView captchaView;
    /**
     * Full image URL loaded into captchaView; it is set once in onCreateView and never changed
     * afterwards.
     */
    protected String captchaURL;
    /**
     * Path-only form of the same captcha, returned to the presenter for the request data.
     */
    protected String captchaURLforService;
    protected View progressbar;
    protected View container;

    protected ForgotPasswordPresenter presenter;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Both URLs are built from the same ANDROID_ID, so the image shown and the value sent name
        // the same captcha. Example: for id X, the image URL ends in "/X.cap" and the service
        // value is "/X.cap".
        String androidId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        captchaURL = "http://captcha.example/" + androidId + ".cap";
        captchaURLforService = "/" + androidId + ".cap";
        // The URLs must exist before initializeViews loads the image, and the presenter must exist
        // before initializeViews sets it as click listener.
        initializePresenter();
        initializeViews(rootView);
        setHasOptionsMenu(true);
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance()
                    .logContentView(new ContentViewEvent()
                            .putContentName("Forgot Password Page")
                            .putContentType("View"));
        }
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    /**
     * Sets the presenter for the view.
     */
    private void initializePresenter() {
        presenter = new ForgotPasswordPresenterImpl(this);
    }

    /**
     * Sets the view.
     *
     * @param rootView the main root of the view
     */
    private void initializeViews(View rootView) {
        captchaRefreshButton = rootView.findViewById(R.id.forgot_password_captcha_refresh_button);
        captchaView = (ImageView) rootView.findViewById(R.id.forgot_password_captcha_image);
        loginName = (EditText) rootView.findViewById(R.id.forgot_password_login_name);
        realName = (EditText) rootView.findViewById(R.id.forgot_password_real_name);
        securityCode = (EditText) rootView.findViewById(R.id.forgot_password_security_code);
        submitButton = rootView.findViewById(R.id.forgot_password_submit_button);
        progressbar = rootView.findViewById(R.id.forgot_password_progress_bar_container);
        container = rootView.findViewById(R.id.forgot_password_container);
        submitButton.setOnClickListener(presenter);
        captchaRefreshButton.setOnClickListener(presenter);
        // First load of the captcha. onResume loads it again right after creation.
        PicassoUtil.loadImageUrlToImageViewCaptcha(getActivity().getApplicationContext(), captchaView, captchaURL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getScreenTitle() {
        return getString(R.string.forgot_password);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the captcha from the same URL.
        refreshCaptchaImage();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setForgotPasswordIndicatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the indicator takes no space while hidden.
        int visibility = visible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setForgotPasswordContainerVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSendForgotPassword(ForgotPasswordData forgotPasswordData) {
        Bundle bundle = new Bundle();
        // The dialog gets the returned data and the presenter as a Serializable listener, so its
        // card clicks reach onSmsCardViewClick or onEmailCardViewClick.
        bundle.putSerializable("forgot_password_data",
                forgotPasswordData);
        bundle.putSerializable("send_forgot_password_listener",
                presenter);
        SendForgotPasswordDialogViewImpl dialogView = new SendForgotPasswordDialogViewImpl();
        dialogView.setArguments(bundle);
        // Shown on the child fragment manager, tied to this fragment, while the success and fail
        // dialogs use getFragmentManager.
        dialogView.show(getChildFragmentManager(), SendForgotPasswordDialogViewImpl.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshCaptchaImage() {
        // captchaURL never changes, so a refresh depends on the captcha loader fetching the image
        // again instead of reusing the earlier one.
        PicassoUtil.loadImageUrlToImageViewCaptcha(getActivity().getApplicationContext(), captchaView, captchaURL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLoginNameFieldValue() {
        return TextUtil.getTextViewValue(loginName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getRealNameFieldValue() {
        return TextUtil.getTextViewValue(realName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSecurityCodeFieldValue() {
        return TextUtil.getTextViewValue(securityCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCaptchaUrlValue() {
        // Returns the path-only form, not the full URL that the image view loads.
        return captchaURLforService;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setLoginNameErrorEnable(boolean enable) {
        // A null error clears the marker, which the presenter relies on when a field becomes
        // filled.
        String error = enable ? getString(R.string.input_empty) : null;
        loginName.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRealNameErrorEnable(boolean enable) {
        String error = enable ? getString(R.string.input_empty) : null;
        realName.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSecurityCodeErrorEnable(boolean enable) {
        String error = enable ? getString(R.string.input_empty) : null;
        securityCode.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSuccessDialogPrompt(String successCode) {
        Bundle bundle = new Bundle();
        // The success code goes to the dialog under "success_code_tag", and the dialog turns it
        // into the message shown.
        bundle.putString("success_code_tag", successCode);
        SuccessDialogViewImpl dialogView = new SuccessDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        // Unlike the login screen, the error dialog here leaves all fields as typed.
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

}
