/*
 * Asks the user whether to open a browser. It calls the listener's single method only when the
 * positive button is pressed. Any button press closes the dialog afterwards, and so does pausing.
 * Because the dialog is cancelable, back or an outside tap closes it without any callback.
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

public class OpenBrowserDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG =
            OpenBrowserDialogViewImpl.class.getSimpleName();

    public interface OnOpenBrowserDialogListener extends Serializable {
        void onOpenBrowserDialogYes();
    }

    private TextView title;
    private TextView description;
    private TextView positiveButton;
    private TextView negativeButton;

    private OnOpenBrowserDialogListener listener;

    @Override
    public void onPause() {
        super.onPause();

        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancelling is allowed here. A cancel therefore behaves like the negative button, closing
        // the dialog without notifying the listener.
        setCancelable(true);

        View rootView = inflater.inflate(R.layout.dialog_open_browser_prompt, container, false);

        // The listener is read from the "open_browser_listener" argument and must be present,
        // since a positive click calls it without a null check.
        listener = (OnOpenBrowserDialogListener) getArguments().getSerializable("open_browser_listener");

        initializeView(rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Only the positive button triggers the callback; the negative button falls through to the
        // shared dismiss below.
        switch (v.getId()) {
            case R.id.dialog_open_browser_prompt_positive_button:
                listener.onOpenBrowserDialogYes();
                break;
        }

        // Runs for both registered buttons, after the callback for the positive one.
        dismiss();
    }

    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_positive_button);
        negativeButton = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_negative_button);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }
}
