/*
 * Shows a confirmation prompt chosen by a success code read from the "success_code_tag" argument.
 * It reuses the error prompt's layout and view IDs. onCreateView binds the views before
 * initializeData fills them. initializeData maps each known SC code to a title and description,
 * with several codes sharing the same text. The single button and a pause both close the dialog,
 * and cancelling is off.
 */
package com.solvanex.wellbet.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;

/**
 * DialogFragment definition for Success Prompt Display
 */
public class SuccessDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG =
            SuccessDialogViewImpl.class.getSimpleName();

    private TextView title;
    private TextView description;

    private TextView positiveButton;

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses on pause, allowing state loss so the call does not throw after the host has
        // saved its state. The prompt is not restored when the user returns.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);

        // Inflates the error prompt layout, so the IDs used in initializeView are the
        // dialog_error_prompt ones.
        View rootView = inflater.inflate(R.layout.dialog_error_prompt, container, false);

        // The code must be non-null; a switch on a null String throws NullPointerException.
        String successCode = getArguments().getString("success_code_tag");

        initializeView(rootView);

        initializeData(successCode);

        return rootView;
    }

    /**
     * Looks up both strings through getResources() for each matched code. There is no default
     * branch, so an unrecognised code leaves both views blank.
     */
    private void initializeData(String successCode) {

        // These empty defaults are what an unmatched code such as "SC009" ends up displaying.
        String titleString = "";
        String descriptionString = "";

        switch (successCode) {
            case "SC005":
                titleString = getResources().getString(R.string.lucky_tips);
                descriptionString = getResources().getString(R.string.add_bank_successful_prompt);
                break;
            case "SC002":
                titleString = getResources().getString(R.string.lucky_tips);
                descriptionString = getResources().getString(R.string.add_favorite_successful);
                break;
            case "SC003":
                titleString = getResources().getString(R.string.lucky_tips);
                descriptionString = getResources().getString(R.string.remove_favorite_successful);
                break;
            // "SC001" and "SC006" are the only codes that use the email title instead of
            // lucky_tips.
            case "SC001":
            case "SC006":
                titleString = getResources().getString(R.string.email);
                descriptionString = getResources().getString(R.string.verification_email_successfully);
                break;
            // "SC004", "SC007" and "SC008" all produce the same title and SMS text; "SC008" simply
            // has its own case with identical assignments.
            case "SC004":
            case "SC007":
                titleString = getResources().getString(R.string.lucky_tips);
                descriptionString = getResources().getString(R.string.sms_verification_detail_sent_successfully);
                break;
            case "SC008":
                titleString = getResources().getString(R.string.lucky_tips);
                descriptionString = getResources().getString(R.string.sms_verification_detail_sent_successfully);
                break;
        }

        title.setText(titleString);
        description.setText(descriptionString);
    }

    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_error_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_error_prompt_description);
        // The button must exist in the layout, since its click listener is set immediately.
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_error_prompt_positive_button);

        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only registered view, so every click dismisses the dialog.
            case R.id.dialog_error_prompt_positive_button:
                dismiss();
                break;
        }
    }
}
