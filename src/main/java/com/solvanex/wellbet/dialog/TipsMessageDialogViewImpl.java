/*
 * Shows a free-text message from the "tips_message" argument under the lucky_tips title, reusing
 * the error prompt layout. Pressing its single button calls one of two listener methods, chosen by
 * the "tips_auto_login" flag, and then dismisses the dialog. Cancelling is off, and a pause also
 * dismisses it.
 */
package com.solvanex.wellbet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;

import java.io.Serializable;

public class TipsMessageDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG =
            TipsMessageDialogViewImpl.class.getSimpleName();

    /**
     * Serializable so that an implementation can be carried in the arguments Bundle under
     * "tips_listener".
     */
    public interface OnTipsMessageDialogListener extends Serializable {
        void onTipsMessageDialogOk();
        void onTipsMessageDialogOkStartDownloading();
    }

    private TextView title;
    private TextView description;
    private TextView positiveButton;
    private OnTipsMessageDialogListener listener;

    private boolean autoLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);

        View rootView = inflater.inflate(R.layout.dialog_error_prompt, container, false);

        String message = getArguments().getString("tips_message");

        // Bundle.getBoolean returns false when the key is absent, so a missing flag leads to the
        // downloading callback.
        autoLogin = getArguments().getBoolean("tips_auto_login");

        // Must be supplied, because the button click calls it with no null check.
        listener = (OnTipsMessageDialogListener) getArguments().getSerializable("tips_listener");

        initializeView(rootView);

        // The title is fixed; only the description comes from the caller.
        title.setText(getResources().getString(R.string.lucky_tips));
        description.setText(message);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses when the host pauses, without calling either listener method.
        dismissAllowingStateLoss();
    }

    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_error_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_error_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_error_prompt_positive_button);

        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_error_prompt_positive_button:
                // A true flag calls onTipsMessageDialogOk. A false or missing flag calls
                // onTipsMessageDialogOkStartDownloading.
                if (autoLogin)
                    listener.onTipsMessageDialogOk();
                else
                    listener.onTipsMessageDialogOkStartDownloading();

                // The dialog is dismissed only after the listener call returns.
                dismiss();
                break;
        }
    }
}
