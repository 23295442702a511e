/*
 * Dialog fragment showing a change-password form and, after success, a confirmation panel.
 * onCreateView reads a serializable listener from the arguments, creates the presenter and then
 * wires the three buttons to it, so every click decision is made by the presenter, which calls
 * back into the view methods here. Server errors and connection loss open a FailDialogViewImpl
 * keyed by an error code. Pausing dismisses the dialog and detaching cancels any pending
 * change-password request.
 */
package com.solvanex.wellbet.profile.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;

import java.io.Serializable;

public class ChangePasswordDialogViewImpl extends BaseDialogFragment implements
        ChangePasswordDialogView {

    public static final String TAG = ChangePasswordDialogViewImpl.class.getSimpleName();
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private View container;
    private View successContainer;
    private View positiveButton;
    private View negativeButton;
    private View okButton;
    private ChangePasswordPresenter presenter;
    /**
     * Supplied through the arguments bundle; it is the only path back to the host screen after a
     * successful change.
     */
    private OnChangePasswordDialogListener listener;

    /**
     * Extends Serializable so an implementation can be stored in the arguments Bundle with
     * putSerializable.
     */
    public static interface OnChangePasswordDialogListener extends Serializable {
        void onChangePasswordDialogSuccess();
    }

    private void initializePresenter() {
        presenter = new ChangePasswordPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);
        // getArguments must be non-null and hold this key; otherwise this line throws, or listener
        // stays null and the OK button fails later.
        this.listener = (OnChangePasswordDialogListener)
                getArguments().getSerializable("change_password_listener");
        // The presenter has to exist before initializeView, which registers it as the click
        // listener; reversing the order would register null.
        initializePresenter();
        initializeView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog does not survive going to the background; state loss is allowed so dismissal
        // works even after state is saved.
        dismissAllowingStateLoss();
    }

    private void initializeView(View view) {
        this.container = view.findViewById(R.id.dialog_change_password_container);
        this.successContainer = view.findViewById(R.id.dialog_change_password_success_container);
        this.oldPassword = (EditText) view.findViewById(R.id.dialog_change_password_old_password);
        this.newPassword = (EditText) view.findViewById(R.id.dialog_change_password_new_password);
        this.confirmPassword = (EditText) view.findViewById(
                R.id.dialog_change_password_confirm_password);
        this.positiveButton = view.findViewById(
                R.id.dialog_change_password_prompt_positive_button);
        this.negativeButton = view.findViewById(
                R.id.dialog_change_password_prompt_negative_button);
        this.okButton = view.findViewById(
                R.id.dialog_change_password_ok);
        this.okButton.setOnClickListener(presenter);
        this.positiveButton.setOnClickListener(presenter);
        this.negativeButton.setOnClickListener(presenter);
        // Only the form is visible at start; the presenter swaps panels on success.
        setSuccessPromptContainerVisible(false);
    }

    @Override
    public String getOldPasswordValue() {
        return oldPassword.getText().toString();
    }

    @Override
    public String getNewPasswordValue() {
        return newPassword.getText().toString();
    }

    @Override
    public String getConfirmPasswordValue() {
        return confirmPassword.getText().toString();
    }

    @Override
    public void setPasswordNotMatchErrorEnable(boolean isEnable) {
        // Passing null clears the error, so calling with false removes any earlier mismatch
        // message from both fields.
        String errorMessage = (isEnable) ? getString(R.string.password_not_match) : null;
        newPassword.setError(errorMessage);
        confirmPassword.setError(errorMessage);
    }

    @Override
    public void setSuccessPromptContainerVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        successContainer.setVisibility(visibility);
    }

    @Override
    public void setConnectionLostPrompt() {
        Bundle bundle = new Bundle();
        // Uses the same bundle key as setErrorDialogPrompt, but with a fixed code instead of one
        // from the server.
        bundle.putString("error_code_tag", "A014");
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

    @Override
    public void setChangePasswordContainerVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void navigateToLogInScreen() {
        // Only notifies the host listener; the presenter dismisses the dialog right after this
        // call.
        listener.onChangePasswordDialogSuccess();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("error_code_tag", errorCode);
        FailDialogViewImpl dialogView = new FailDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling by tag stops any in-flight request from calling back into this detached view.
        presenter.cancelRequests();
    }
}
