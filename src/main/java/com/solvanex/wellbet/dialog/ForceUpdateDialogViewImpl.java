/*
 * Shows an update prompt whose title, description and critical flag all come from fragment
 * arguments. When the update is critical, the negative button is hidden, so the prompt cannot be
 * closed: cancelling is off and onPause does not dismiss it. The positive button only notifies an
 * OnForceUpdateListener read from the arguments and leaves the dialog open. The negative button,
 * when shown, dismisses the dialog.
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

public class ForceUpdateDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG =
            ForceUpdateDialogViewImpl.class.getSimpleName();
    /**
     * The argument key is built from TAG, giving "ForceUpdateDialogViewImpl_listener". Callers
     * must store the listener under this exact key.
     */
    public static final String LISTENER =
            TAG + "_listener";

    /**
     * The listener extends Serializable so it can be put into and read back from the arguments
     * Bundle.
     */
    public interface OnForceUpdateListener extends Serializable {
        void onForceUpdateSubmit();
    }

    private TextView title;
    private TextView description;
    private TextView positiveButton;
    private TextView negativeButton;
    private boolean criticalUpdate;
    private OnForceUpdateListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);

        View rootView = inflater.inflate(R.layout.dialog_force_update_prompt, container, false);

        initializeView(rootView);

        title.setText(getArguments().getString("title"));
        description.setText(getArguments().getString("description"));

        // Bundle.getBoolean returns false for a missing key, so without this argument the update
        // is treated as optional and the negative button stays visible.
        criticalUpdate = getArguments().getBoolean("critical_update");

        setNegativeButtonVisible(!criticalUpdate);

        // The positive-button click calls this listener with no null check, so it must be supplied
        // under LISTENER.
        listener = (OnForceUpdateListener) getArguments().getSerializable(LISTENER);

        return rootView;
    }

    @Override
    public void onPause() {
        // Unlike the sibling dialogs, pausing does not dismiss this one, so it remains in place
        // when the user returns.
        super.onPause();
    }

    private void setNegativeButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        negativeButton.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_force_update_prompt_positive_button:
                // No dismiss here: the dialog stays open after the callback, and any closing is
                // left to the listener's implementation.
                listener.onForceUpdateSubmit();
                break;
            case R.id.dialog_force_update_prompt_negative_button:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_force_update_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_force_update_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_force_update_prompt_positive_button);
        negativeButton = (TextView) rootView.findViewById(R.id.dialog_force_update_prompt_negative_button);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }
}
