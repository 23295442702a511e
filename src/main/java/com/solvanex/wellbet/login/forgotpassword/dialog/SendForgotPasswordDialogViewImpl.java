/*
 * Shows a cancelable dialog with the account's email and mobile number, each marked verified or
 * not, and lets the user pick one as the channel for password recovery. The data and a
 * serializable listener arrive through the fragment arguments and are read in onCreateView before
 * the layout is filled in. Tapping either card hands the same data back to the listener and closes
 * the dialog. Pausing the host also closes it.
 */
package com.solvanex.wellbet.login.forgotpassword.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.login.ForgotPasswordData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import java.io.Serializable;

public class SendForgotPasswordDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = SendForgotPasswordDialogViewImpl.class.getSimpleName();

    private TextView email, emailStatus, sms, smsStatus;
    private View smsCard, emailCard;
    private ForgotPasswordData forgotPasswordData;
    /**
     * Read from the arguments bundle, so it must implement the nested Serializable interface to be
     * stored there.
     */
    private OnSendForgotPasswordListener listener;

    @Override
    public void onPause() {
        super.onPause();
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(true);
        // Whoever creates the dialog must set both argument keys. These reads must come before
        // initializeView, which uses forgotPasswordData straight away.
        forgotPasswordData = (ForgotPasswordData) getArguments().getSerializable("forgot_password_data");
        listener = (OnSendForgotPasswordListener) getArguments().getSerializable("send_forgot_password_listener");

        View rootView = inflater.inflate(R.layout.dialog_send_forgot_password, container, false);

        initializeView(rootView);

        // Analytics view events are sent only outside debug mode.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Send Forgot Password Dialog")
                    .putContentType("View"));
        }

        return rootView;
    }


    private void initializeView(View rootView) {
        email = (TextView) rootView.findViewById(R.id.send_forgot_password_email_mail);
        emailStatus = (TextView) rootView.findViewById(R.id.send_forgot_password_email_status);

        sms = (TextView) rootView.findViewById(R.id.send_forgot_password_sms_number);
        smsStatus = (TextView) rootView.findViewById(R.id.send_forgot_password_sms_status);

        smsCard = rootView.findViewById(R.id.send_forgot_password_sms_card);
        emailCard = rootView.findViewById(R.id.send_forgot_password_email_card);

        email.setText(forgotPasswordData.getEmail());
        String emailVerifyStatus;
        // The status is compared to the exact string "true", so any other value, for example
        // "TRUE" or "false", shows the not-verified text.
        if (forgotPasswordData.getEmailStatus().equals("true")) {
            emailVerifyStatus = getString(R.string.verified);
        } else {
            emailVerifyStatus = getString(R.string.not_verified);
        }
        emailStatus.setText(emailVerifyStatus);

        sms.setText(forgotPasswordData.getMobile());
        String smsVerifyStatus = forgotPasswordData.getMobileStatus().equals("true") ? getString(R.string.verified) : getString(R.string.not_verified);
        smsStatus.setText(smsVerifyStatus);

        smsCard.setOnClickListener(this);
        emailCard.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_forgot_password_email_card:
                listener.onEmailCardViewClick(forgotPasswordData);
                break;
            case R.id.send_forgot_password_sms_card:
                listener.onSmsCardViewClick(forgotPasswordData);
                break;
        }
        // Any click that reaches here closes the dialog, after the listener has been called.
        this.dismiss();
    }

    public interface OnSendForgotPasswordListener extends Serializable {
        void onEmailCardViewClick(ForgotPasswordData forgotPasswordData);

        void onSmsCardViewClick(ForgotPasswordData forgotPasswordData);
    }
}
