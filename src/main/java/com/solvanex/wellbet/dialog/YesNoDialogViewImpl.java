/*
 * Dialog fragment that shows a title and description taken from its arguments and calls a
 * serializable listener when the positive button is tapped. The arguments Bundle must carry
 * "title", "description" and "yes_no_dialog_listener". onCreateView binds the views through
 * initializeView before filling them and reading the listener. Any button click dismisses the
 * dialog, and onPause also dismisses it, so it does not stay up once the host is paused.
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

public class YesNoDialogViewImpl extends BaseDialogFragment implements View.OnClickListener {
	public static final String TAG = YesNoDialogViewImpl.class.getSimpleName();
    
    private OnYesNoDialogListener listener;

    private TextView title;
    private TextView description;
    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * Extends Serializable so an implementation can travel in the arguments Bundle and be read
     * back with getSerializable in onCreateView.
     */
    public interface OnYesNoDialogListener extends Serializable {
    	void onYesNoDialogYes();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The allowing-state-loss variant is used because plain dismiss() throws
        // IllegalStateException once the host's state has been saved, which can happen around
        // pause.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set dialog to be cancelable
        setCancelable(true);

        // Setup Views
        View rootView = inflater.inflate(R.layout.dialog_open_browser_prompt, container, false);
        // Must run before the setText calls, since the TextView fields stay null until
        // initializeView assigns them.
        this.initializeView(rootView);

        // text
        title.setText(getArguments().getString("title"));
        description.setText(getArguments().getString("description"));

        // action listener
        this.listener = (OnYesNoDialogListener) getArguments().getSerializable("yes_no_dialog_listener");

        return rootView;
    }

    @Override
    public void onClick(View view) {

        // select the button clicked
        switch (view.getId()) {
            // positive button clicked
            case R.id.dialog_open_browser_prompt_positive_button:
                // Only the positive button reaches the listener; the negative button skips the
                // switch and just dismisses below.
                listener.onYesNoDialogYes();
                break;
        }

        // dismiss dialog box
        this.dismiss();
    }

    private void initializeView(View rootView) {
        title = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_title);
        description = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_description);
        positiveButton = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_positive_button);
        negativeButton = (TextView) rootView.findViewById(R.id.dialog_open_browser_prompt_negative_button);

        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }
}
