/*
 * Fragment that shows the mobile verification form and delegates all logic to
 * MobileVerificationPresenterImpl. On creation it reads a serializable success listener from its
 * arguments, builds the presenter, binds the views, registers the presenter as the click listener
 * and immediately requests a verification code. The presenter toggles the container, progress bar
 * and retry screen through the view setters. Dialogs are shown as fragments. On detach the
 * presenter cancels any pending requests.
 */
package com.solvanex.wellbet.profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;

public class MobileVerificationViewImpl extends BaseFragment implements MobileVerificationView {

    public static final String TAG = MobileVerificationViewImpl.class.getSimpleName();
    /**
     * Argument key under which callers must store the OnMobileVerificationListener before adding
     * this fragment.
     */
    public static final String LISTENER = TAG + "listener";

    protected EditText verificationCodeText;
    protected View resendCodeButton;
    protected View cancelButton;
    protected View confirmButton;
    protected View container;
    protected View progressbar;
    protected View failToRetrieveContainer;
    protected MobileVerificationPresenter presenter;
    protected OnMobileVerificationListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_mobile_verification, container, false);

        // Requires arguments to be set. navigateProfileScreen later calls this listener without a
        // null check.
        listener = (OnMobileVerificationListener)getArguments().getSerializable(LISTENER);

        // The order matters. The presenter must exist before initializeViews registers it as a
        // click listener, and the views must be bound before the code request's callbacks toggle
        // them.
        initializePresenter();
        initializeViews(view);
        presenter.requestUserMobileVerificationCode();

        setHasOptionsMenu(true);

        // Content-view analytics are sent only in non-debug builds.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("User Mobile Verification Page")
                    .putContentType("View"));
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels both verification requests by tag once the fragment leaves its activity.
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu leaves this screen with no options menu items.
        menu.clear();
    }

    private void initializePresenter() {
        presenter = new MobileVerificationPresenterImpl(this);
    }

    private void initializeViews(View view) {
        verificationCodeText = (EditText)view.findViewById(R.id.user_mobile_verification_code);
        resendCodeButton = view.findViewById(R.id.user_mobile_verification_resend_button);
        cancelButton = view.findViewById(R.id.user_mobile_verification_code_cancel_button);
        confirmButton = view.findViewById(R.id.user_mobile_verification_code_confirm_button);
        container = view.findViewById(R.id.user_mobile_verification_container);
        progressbar = view.findViewById(R.id.user_mobile_verification_progress_bar);
        failToRetrieveContainer = view.findViewById(R.id.user_mobile_verification_fail_to_retrieve);

        resendCodeButton.setOnClickListener(presenter);
        cancelButton.setOnClickListener(presenter);
        confirmButton.setOnClickListener(presenter);
        failToRetrieveContainer.setOnClickListener(presenter);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.mobile_verification);
    }

    @Override
    public String getVerificationValue() {
        return verificationCodeText.getText().toString();
    }

    @Override
    public void setVerificationError(boolean error) {
        // A null error removes any error indicator from the field.
        String errorToDisplay = error ? getString(R.string.input_empty) : null;
        verificationCodeText.setError(errorToDisplay);
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean state) {
        int visibility = state ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setProgressIndicatorVisible(boolean state) {
        int visibility = state ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setContainerVisible(boolean state) {
        int visibility = state ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void setUserMobileVerificationSuccess() {
        Bundle bundle = new Bundle();
        // The success dialog receives a fixed success code under "success_code_tag", read there by
        // that key.
        bundle.putString("success_code_tag", "SC007");
        SuccessDialogViewImpl dialogView = new SuccessDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public void navigateProfileScreen() {
        // The presenter calls this for both the cancel button and a successful validation, so the
        // listener is notified in both cases before the screen is popped.
        listener.onMobileVerificationSuccess();
        getScreenNavigator().removeTopScreen();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        // The failure dialog reads the server error code under "error_code_tag".
        bundle.putString("error_code_tag", errorCode);

        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

    /**
     * Serializable so it can be passed in the fragment's argument Bundle under LISTENER.
     */
    public interface OnMobileVerificationListener extends Serializable {
        void onMobileVerificationSuccess();
    }
}
