/*
 * Shows a non-cancelable error prompt with a fixed title from a string resource and, as its
 * description, the message passed under the "error_message" argument. Only the positive button
 * closes it, apart from the automatic dismissal when the host pauses.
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
 * Error Message Dialog View
 */

public class ErrorMessageDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {
    public static final String TAG = ErrorMessageDialogViewImpl.class.getSimpleName();

    //UI Component
    private TextView title;
    private TextView description;
    private TextView positiveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because it is not cancelable, back presses and outside taps leave the prompt open, so
        // the user must press the positive button.
        this.setCancelable(false);
        View rootView = inflater.inflate(R.layout.dialog_error_prompt, container, false);

        String message = getArguments().getString("error_message");

        // The views must be bound before the title and description are set below.
        initializeView(rootView);

        title.setText(getResources().getString(R.string.lucky_tips));
        description.setText(message);

        return rootView;
    }

    /***
     * Initialize view function, setting UI components into custom functional method
     */
    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_error_prompt_title);
        description = (TextView ) rootView.findViewById(R.id.dialog_error_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_error_prompt_positive_button);

        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the positive button is registered, so any other id falls through without action.
        switch (v.getId()){
            case R.id.dialog_error_prompt_positive_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With state loss allowed, the prompt closes on pause instead of being restored later.
        dismissAllowingStateLoss();
    }
}
